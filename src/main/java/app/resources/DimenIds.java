/*
 * Holds a flat table of named int values, one public static field per name, with no methods and no
 * logic of its own; other code gets a number by reading the field with the matching name. The
 * class is abstract and its members are all static, so nothing needs an instance to use them. None
 * of the fields is final, so each value is read from the field at run time, and a reassignment
 * anywhere is seen by every later reader. Values rise in declaration order, mostly in steps of
 * one, with gaps where one group of names ends and the next begins.
 */
package app.resources;

/**
 * Declared abstract with no abstract members and no explicit constructor, so it can't be created
 * with new directly; all 317 fields are static and are reached through the class name.
 */
public abstract class DimenIds {
  /**
   * Every field here is a mutable static int: assigning a new value changes what all code reads
   * afterward. Because no field is final, no value is copied into calling classes at compile time,
   * so replacing a number here takes effect without recompiling the callers.
   */
  public static int account_category_border_width = 2131165265;
  public static int account_category_height = 2131165266;
  public static int account_category_width = 2131165267;
  public static int account_image_radius = 2131165268;
  public static int account_image_size = 2131165269;
  public static int account_large_station_radius = 2131165270;
  public static int account_large_station_size = 2131165271;
  public static int account_large_station_tick_size = 2131165272;
  public static int account_page_edit_height = 2131165273;
  public static int account_page_indicator_size = 2131165274;
  public static int account_page_vertical_padding_size = 2131165275;
  public static int account_station_radius = 2131165276;
  public static int account_station_size = 2131165277;
  public static int account_station_tick_size = 2131165278;
  public static int account_title_margin_bottom = 2131165279;
  public static int account_title_margin_top = 2131165280;
  public static int alert_padding = 2131165281;
  /**
   * The run of consecutive values breaks here: alert_padding holds 2131165281 and this field holds
   * 2131165283, so no field in this class holds 2131165282.
   */
  public static int article_image_height = 2131165283;
  public static int article_next_panel_height = 2131165284;
  public static int article_sponsor_height = 2131165285;
  public static int article_sponsor_width = 2131165286;
  public static int banner_carousel_height = 2131165287;
  public static int banner_dot_size = 2131165288;
  public static int banner_large_height = 2131165289;
  public static int banner_medium_height = 2131165290;
  public static int banner_small_height = 2131165291;
  public static int border_button_corner_radius = 2131165292;
  public static int border_button_height = 2131165293;
  public static int border_line_width = 2131165294;
  public static int browser_progress_height = 2131165297;
  public static int button_close_height = 2131165298;
  public static int button_close_width = 2131165299;
  /**
   * The values jump from 2131165299 on the line above to 2131165339 here, a gap of 40 that no
   * field in this class fills.
   */
  public static int category_button_height = 2131165339;
  public static int category_button_image_margin = 2131165340;
  public static int category_button_image_size = 2131165341;
  public static int choose_categories_button_image_radius = 2131165342;
  public static int choose_categories_button_image_size = 2131165343;
  public static int collection_show_series_counter_margin = 2131165345;
  public static int collection_show_series_counter_radius = 2131165346;
  public static int collection_show_series_counter_size = 2131165347;
  public static int collection_show_series_height = 2131165348;
  public static int collection_show_series_image_height = 2131165349;
  public static int collection_show_series_info_height = 2131165350;
  public static int collection_show_series_logo_margin_top = 2131165351;
  public static int collection_show_series_logo_radius = 2131165352;
  public static int collection_show_series_logo_size = 2131165353;
  public static int collection_show_series_more_size = 2131165354;
  public static int collection_show_series_play_pause_size = 2131165355;
  public static int collection_show_series_width = 2131165356;
  public static int collection_title_image_size = 2131165357;
  public static int contact_button_icon_height = 2131165381;
  public static int contact_button_icon_width = 2131165382;
  public static int contact_button_width = 2131165383;
  /**
   * The default_* fields run from 2131165387 to 2131165399, but 2131165391 is skipped between
   * default_button_width and default_divider. default_divider and default_divider_height are
   * separate fields with separate values, 2131165392 and 2131165393, so reading one never yields
   * the other.
   */
  public static int default_border = 2131165387;
  public static int default_button_corner_radius = 2131165388;
  public static int default_button_height = 2131165389;
  public static int default_button_width = 2131165390;
  public static int default_divider = 2131165392;
  public static int default_divider_height = 2131165393;
  public static int default_elevation = 2131165394;
  public static int default_footer_height = 2131165395;
  public static int default_header_height = 2131165396;
  public static int default_narrow_button_width = 2131165397;
  public static int default_spacing = 2131165398;
  public static int default_text_size = 2131165399;
  /**
   * The largest gap in the early part of the table falls here, from 2131165399 to 2131165502,
   * where the discover_* group starts.
   */
  public static int discover_featured_height = 2131165502;
  public static int discover_featured_width = 2131165503;
  public static int discover_live_now_height = 2131165504;
  public static int discover_live_now_icon_height = 2131165505;
  public static int discover_live_now_icon_width = 2131165506;
  public static int discover_live_now_image_crop_offset = 2131165507;
  public static int discover_live_now_image_height = 2131165508;
  public static int discover_live_now_info_height = 2131165509;
  public static int discover_live_now_logo_size = 2131165510;
  public static int discover_live_now_play_pause_height = 2131165511;
  public static int discover_live_now_sponsor_size = 2131165512;
  public static int discover_live_now_width = 2131165513;
  public static int discover_new_release_height = 2131165514;
  public static int discover_new_release_image_height = 2131165515;
  public static int discover_new_release_info_height = 2131165516;
  public static int discover_new_release_logo_margin_top = 2131165517;
  public static int discover_new_release_logo_radius = 2131165518;
  public static int discover_new_release_logo_size = 2131165519;
  public static int discover_new_release_more_size = 2131165520;
  public static int discover_new_release_play_pause_size = 2131165521;
  public static int discover_new_release_width = 2131165522;
  public static int discover_recommended_height = 2131165523;
  public static int discover_recommended_image_height = 2131165524;
  public static int discover_recommended_info_height = 2131165525;
  public static int discover_recommended_logo_margin_top = 2131165526;
  public static int discover_recommended_logo_radius = 2131165527;
  public static int discover_recommended_logo_size = 2131165528;
  public static int discover_recommended_more_size = 2131165529;
  public static int discover_recommended_play_pause_size = 2131165530;
  public static int discover_recommended_width = 2131165531;
  public static int downloads_button_background_height = 2131165532;
  public static int downloads_nav_button_height = 2131165533;
  public static int downloads_sign_in_button_margin_bottom = 2131165534;
  public static int downloads_sign_in_button_margin_top = 2131165535;
  public static int episode_stack_padding = 2131165536;
  public static int event_detail_image_size = 2131165537;
  public static int event_height = 2131165538;
  public static int event_image_size = 2131165539;
  public static int extra_large_spacing = 2131165575;
  public static int feed_article_banner_height = 2131165579;
  public static int feed_article_banner_width = 2131165580;
  public static int feed_article_height = 2131165581;
  public static int feed_article_image_size = 2131165582;
  public static int feed_article_live_height = 2131165583;
  public static int feed_article_live_width = 2131165584;
  public static int feed_article_sponsor_height = 2131165585;
  public static int feed_article_sponsor_width = 2131165586;
  public static int feed_live_image_height = 2131165587;
  public static int feed_podcast_button_size = 2131165588;
  public static int feed_podcast_height = 2131165589;
  public static int feed_podcast_image_size = 2131165590;
  public static int feed_video_image_size = 2131165591;
  public static int feed_video_large_image_size = 2131165592;
  public static int filter_padding = 2131165593;
  public static int filter_padding_top = 2131165594;
  public static int filter_sort_dialog_button_height = 2131165595;
  /**
   * The eight font_*_size fields hold consecutive values 2131165596 through 2131165603. The number
   * inside each name is part of the name only: nothing here derives it from the stored value or
   * checks the two against each other.
   */
  public static int font_10_size = 2131165596;
  public static int font_12_size = 2131165597;
  public static int font_13_size = 2131165598;
  public static int font_14_size = 2131165599;
  public static int font_15_size = 2131165600;
  public static int font_17_size = 2131165601;
  public static int font_24_size = 2131165602;
  public static int font_36_size = 2131165603;
  public static int giga_spacing = 2131165604;
  /**
   * Holds 2131165605, one above giga_spacing; this class gives it no special handling beyond what
   * every other field has.
   */
  public static int gone = 2131165605;
  public static int input_text_corner_radius = 2131165613;
  public static int input_text_padding = 2131165614;
  public static int intro_logo_height = 2131165615;
  public static int intro_logo_margin = 2131165616;
  public static int intro_logo_width = 2131165617;
  public static int large_spacing = 2131165621;
  public static int list_footer_height = 2131165622;
  public static int login_button_width = 2131165623;
  public static int login_divider_height = 2131165624;
  public static int login_field_height = 2131165625;
  public static int login_field_width = 2131165626;
  public static int login_logo_height = 2131165627;
  public static int login_logo_margin_top = 2131165628;
  public static int login_logo_width = 2131165629;
  public static int login_signup_foot_size = 2131165630;
  public static int login_signup_shuffle_logo = 2131165631;
  public static int login_terms_text_margin_bottom = 2131165632;
  public static int login_text_margin_x = 2131165633;
  /**
   * The values jump from 2131165633 (login_text_margin_x) to 2131166022 here, a gap of 389 that no
   * field in this class fills.
   */
  public static int main_dial_height = 2131166022;
  public static int main_dial_width = 2131166023;
  public static int main_downloads_counter_size = 2131166024;
  public static int main_navbar_height = 2131166025;
  public static int main_navbar_icon_bottom_padding = 2131166026;
  public static int main_navbar_icon_height = 2131166027;
  public static int main_navbar_icon_top_padding = 2131166028;
  public static int main_navbar_icon_width = 2131166029;
  public static int main_navbar_text_bottom_padding = 2131166030;
  public static int main_navbar_text_height = 2131166031;
  public static int main_play_bar_border_width = 2131166032;
  public static int main_play_bar_corner_radius = 2131166033;
  /**
   * main_play_bar_height (2131166034), main_playbar_height (2131166037) and playbar_height
   * (2131166354) are three distinct fields with three distinct values, so switching from one name
   * to another changes which number a caller gets.
   */
  public static int main_play_bar_height = 2131166034;
  public static int main_play_bar_icon_size = 2131166035;
  public static int main_play_bar_margin_bottom = 2131166036;
  public static int main_playbar_height = 2131166037;
  public static int manage_subscription_subscribe_button_margin_top = 2131166038;
  public static int manage_subscriptions_series_height = 2131166039;
  public static int manage_subscriptions_series_image_size = 2131166040;
  public static int manage_subscriptions_title_margin_top = 2131166041;
  public static int medium_spacing = 2131166083;
  public static int menu_button_height = 2131166084;
  public static int menu_button_icon_size = 2131166085;
  public static int music_mood_music_logo_margin_top = 2131166299;
  public static int music_mood_music_width = 2131166300;
  public static int music_mood_size = 2131166301;
  public static int music_music_image_height = 2131166302;
  public static int music_music_logo_margin_top = 2131166303;
  public static int music_music_logo_size = 2131166304;
  public static int music_music_width = 2131166305;
  public static int music_play_pause_size = 2131166306;
  public static int network_header_height = 2131166307;
  /**
   * Holds 2131166308 like any other entry here; the stored int is not zero.
   */
  public static int no_spacing = 2131166308;
  public static int now_playing_controls_horiz_margin = 2131166324;
  public static int now_playing_image_size = 2131166325;
  public static int now_playing_play_button_corner_radius = 2131166326;
  public static int now_playing_play_button_size = 2131166327;
  public static int now_playing_progress_spinner_size = 2131166328;
  public static int now_playing_progress_width = 2131166329;
  public static int now_playing_seek_bar_height = 2131166330;
  public static int now_playing_seek_thumb_size = 2131166331;
  public static int now_playing_sponsor_size = 2131166332;
  public static int now_playing_station_image_radius = 2131166333;
  public static int now_playing_station_image_size = 2131166334;
  public static int on_demand_bottom_padding = 2131166335;
  public static int on_demand_image_size = 2131166336;
  public static int on_demand_left_padding = 2131166337;
  public static int on_demand_more_button_padding = 2131166338;
  public static int on_demand_more_button_size = 2131166339;
  public static int on_demand_play_pause_button_padding = 2131166340;
  public static int on_demand_play_pause_button_size = 2131166341;
  public static int on_demand_right_padding = 2131166342;
  public static int on_demand_top_padding = 2131166343;
  public static int onboarding_button_background_height = 2131166344;
  public static int onboarding_main_image_height = 2131166345;
  public static int onboarding_main_image_margin_top = 2131166346;
  public static int onboarding_main_image_pager_padding = 2131166347;
  public static int onboarding_main_image_width = 2131166348;
  public static int onboarding_scroll_indicator_height = 2131166349;
  public static int onboarding_shield_height = 2131166350;
  public static int onboarding_shield_short_height = 2131166351;
  public static int onboarding_text_horizontal_margin = 2131166352;
  /**
   * The third of the play-bar height names; its value 2131166354 sits far from the main_* pair
   * because the fields are ordered by name, not by what they are used for.
   */
  public static int playbar_height = 2131166354;
  public static int player_audio_button_size = 2131166355;
  public static int player_seek_bar_height = 2131166356;
  public static int player_seek_thumb_size = 2131166357;
  public static int player_station_header_height = 2131166358;
  public static int podcast_dialog_button_height = 2131166359;
  public static int podcast_dialog_image_size = 2131166360;
  public static int podcast_edit_circle_border_width = 2131166361;
  public static int podcast_edit_circle_radius = 2131166362;
  public static int podcast_edit_circle_size = 2131166363;
  public static int podcast_episode_button_size = 2131166364;
  public static int podcast_episode_image_size = 2131166365;
  public static int podcast_height = 2131166366;
  public static int podcast_image_size = 2131166367;
  public static int podcast_play_pause_height = 2131166368;
  public static int podcast_play_pause_icon_size = 2131166369;
  public static int podcast_play_pause_radius = 2131166370;
  public static int podcast_premium_height = 2131166371;
  public static int podcast_premium_width = 2131166372;
  public static int podcast_trailer_height = 2131166373;
  public static int podcast_trailer_image_size = 2131166374;
  public static int podcast_width = 2131166375;
  public static int podcasts_category_logo_size = 2131166376;
  public static int podcasts_category_size = 2131166377;
  public static int podcasts_grid_spacing = 2131166378;
  public static int podcasts_publisher_logo_size = 2131166379;
  public static int podcasts_publisher_size = 2131166380;
  public static int profile_bottom_space = 2131166388;
  public static int profile_header_height = 2131166389;
  public static int radio_live_button_height = 2131166390;
  /**
   * Callers must use this exact spelling. Any renamed or added field must keep its value distinct,
   * because every value in the table is different from the rest.
   */
  public static int radio_live_button_radiue = 2131166391;
  public static int radio_live_button_width = 2131166392;
  public static int radio_live_time_gradient_height = 2131166393;
  public static int radio_live_time_margin_bottom = 2131166394;
  public static int radio_live_up_next_max_width = 2131166395;
  public static int radio_main_image = 2131166396;
  public static int radio_schedule_image_size = 2131166397;
  public static int schedule_image_width = 2131166398;
  public static int schedule_row_height = 2131166399;
  public static int schedule_row_info_bottom_margin = 2131166400;
  public static int schedule_row_info_left_margin = 2131166401;
  public static int schedule_row_width = 2131166402;
  public static int scroll_indicator_margin = 2131166403;
  public static int scroll_indicator_size = 2131166404;
  public static int search_more_button_height = 2131166405;
  public static int search_query_divider_height = 2131166406;
  public static int series_image_size = 2131166407;
  public static int series_image_top_margin = 2131166408;
  public static int series_share_button_padding = 2131166409;
  public static int series_share_button_right_margin = 2131166410;
  public static int series_share_button_size = 2131166411;
  public static int series_show_image_size = 2131166412;
  public static int series_sponsor_image_margin_left = 2131166413;
  public static int series_sponsor_image_margin_top = 2131166414;
  public static int series_sponsor_image_size = 2131166415;
  public static int series_subscribe_button_corner_radius = 2131166416;
  public static int series_subscribe_button_height = 2131166417;
  public static int series_type_image_height = 2131166418;
  public static int series_type_image_width = 2131166419;
  public static int show_image_size = 2131166420;
  public static int show_image_top_margin = 2131166421;
  public static int show_play_pause_button_margin_top = 2131166422;
  public static int show_play_pause_button_size = 2131166423;
  public static int show_search_button_right_margin = 2131166424;
  public static int show_search_button_size = 2131166425;
  public static int show_search_button_top_margin = 2131166426;
  public static int show_sponsor_image_margin_left = 2131166427;
  public static int show_sponsor_image_margin_top = 2131166428;
  public static int show_sponsor_image_size = 2131166429;
  public static int sign_in_buttons_vert_offset = 2131166441;
  /**
   * The spacing fields are scattered through the table by name: large_spacing is 2131165621,
   * medium_spacing 2131166083, small_spacing 2131166442 and very_small_spacing 2131166482. Their
   * numbers follow the alphabetical position of the names, not any ordering the names might
   * suggest.
   */
  public static int small_spacing = 2131166442;
  public static int splash_animation_size = 2131166443;
  public static int stack_large_size = 2131166444;
  public static int stack_small_size = 2131166445;
  public static int station_catch_up_height = 2131166446;
  public static int station_info_margin = 2131166447;
  public static int station_listen_back_button_corner_radius = 2131166448;
  public static int station_listen_back_button_height = 2131166449;
  public static int station_listen_back_button_width = 2131166450;
  public static int station_primary_card_view_diam = 2131166451;
  public static int station_primary_height = 2131166452;
  public static int station_primary_item_diam = 2131166453;
  public static int station_primary_padding = 2131166454;
  public static int stations_on_now_bottom_margin = 2131166455;
  public static int stations_on_now_image_size = 2131166456;
  public static int stations_on_now_play_pause_size = 2131166457;
  public static int stations_on_now_sponsor_margin_left = 2131166458;
  public static int stations_on_now_sponsor_margin_top = 2131166459;
  public static int stations_on_now_sponsor_size = 2131166460;
  public static int stations_on_now_top_margin = 2131166461;
  public static int stations_station_padding = 2131166462;
  public static int stations_station_size = 2131166463;
  public static int sub_unsub_height = 2131166464;
  public static int sub_unsub_margin_bottom = 2131166465;
  public static int subscribed_unsubscribed_circle_radius = 2131166466;
  public static int subscribed_unsubscribed_circle_size = 2131166467;
  public static int subscription_top_margin = 2131166468;
  public static int subscription_type_height = 2131166469;
  public static int tab_bar_height = 2131166470;
  public static int tab_indicator_height = 2131166471;
  public static int text_fading_edge_width = 2131166472;
  /**
   * very_large_spacing (2131166481) and very_small_spacing (2131166482) are adjacent values only
   * because their names sort next to each other.
   */
  public static int very_large_spacing = 2131166481;
  public static int very_small_spacing = 2131166482;
  public static int white_button_corner_radius = 2131166483;
  public static int white_button_height = 2131166484;
  /**
   * The last field, and with 2131166485 the highest value in the table; the lowest is
   * account_category_border_width at 2131165265, so every value falls in that range.
   */
  public static int white_button_width = 2131166485;
}

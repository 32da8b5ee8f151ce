/*
 * Maps layout tag strings to layout ids held in LayoutIds, built once by a static initializer when
 * the class is first used. Every key has the form "layout/" + name + "_0", and name is also the
 * LayoutIds field whose value is stored. A caller looking up a tag gets that value as an Integer,
 * or null for an unknown tag, which throws a NullPointerException if unboxed into an int. The map
 * is a plain HashMap: its contents stay mutable behind the final reference, and it has no
 * synchronization for writes made after initialization.
 */
package app.resources;

import java.util.HashMap;

/**
 * Maps layout tags to the layout resource IDs of the application.
 */
public abstract class LayoutNames {

    /**
     * The initial capacity of 106 equals the number of entries added below. HashMap rounds it up
     * to a table of 128, and the default load factor of 0.75 sets the resize threshold at 96. The
     * 97th put therefore grows the table once, to 256, during initialization. Changing the
     * capacity argument only changes when that resize happens, never what a lookup returns.
     */
    public static final HashMap<String, Integer> layouts = new HashMap<String, Integer>( 106);

    static {
        // Example: the tag "layout/activity_account_create_0" maps to the value of
        // LayoutIds.activity_account_create. Looking up "layout/activity_account_create" without
        // the suffix, or with different letter case, returns null, because HashMap compares the
        // strings exactly.
        layouts.put("layout/activity_account_create_0", LayoutIds.activity_account_create);
        layouts.put("layout/activity_all_category_0", LayoutIds.activity_all_category);
        layouts.put("layout/activity_almost_done_0", LayoutIds.activity_almost_done);
        layouts.put("layout/activity_browser_0", LayoutIds.activity_browser);
        layouts.put("layout/activity_choose_interest_0", LayoutIds.activity_choose_interest);
        layouts.put("layout/activity_choose_spin_station_0", LayoutIds.activity_choose_spin_station);
        layouts.put("layout/activity_choose_station_0", LayoutIds.activity_choose_station);
        layouts.put("layout/activity_email_verif_0", LayoutIds.activity_email_verif);
        layouts.put("layout/activity_forgot_password_0", LayoutIds.activity_forgot_password);
        layouts.put("layout/activity_help_0", LayoutIds.activity_help);
        layouts.put("layout/activity_help_info_0", LayoutIds.activity_help_info);
        layouts.put("layout/activity_intro_0", LayoutIds.activity_intro);
        layouts.put("layout/activity_login_0", LayoutIds.activity_login);
        layouts.put("layout/activity_login_signup_0", LayoutIds.activity_login_signup);
        layouts.put("layout/activity_notification_detail_0", LayoutIds.activity_notification_detail);
        layouts.put("layout/activity_notifications_0", LayoutIds.activity_notifications);
        layouts.put("layout/activity_onboarding_0", LayoutIds.activity_onboarding);
        layouts.put("layout/activity_password_0", LayoutIds.activity_password);
        layouts.put("layout/activity_profile_0", LayoutIds.activity_profile);
        // Keys must stay unique across all 106 puts. A repeated key would replace the earlier
        // value without any error, because HashMap.put overwrites, and the map would end up with
        // fewer entries than there are puts.
        layouts.put("layout/button_choose_interest_0", LayoutIds.button_choose_interest);
        layouts.put("layout/button_choose_station_0", LayoutIds.button_choose_station);
        layouts.put("layout/button_music_mood_0", LayoutIds.button_music_mood);
        layouts.put("layout/button_podcast_category_0", LayoutIds.button_podcast_category);
        layouts.put("layout/button_podcast_publisher_0", LayoutIds.button_podcast_publisher);
        layouts.put("layout/fragment_account_create_0", LayoutIds.fragment_account_create);
        layouts.put("layout/fragment_alert_0", LayoutIds.fragment_alert);
        layouts.put("layout/fragment_all_category_0", LayoutIds.fragment_all_category);
        layouts.put("layout/fragment_almost_done_0", LayoutIds.fragment_almost_done);
        layouts.put("layout/fragment_contact_dialog_0", LayoutIds.fragment_contact_dialog);
        layouts.put("layout/fragment_email_verif_0", LayoutIds.fragment_email_verif);
        layouts.put("layout/fragment_filter_sort_dialog_0", LayoutIds.fragment_filter_sort_dialog);
        layouts.put("layout/fragment_forgot_password_0", LayoutIds.fragment_forgot_password);
        layouts.put("layout/fragment_info_dialog_0", LayoutIds.fragment_info_dialog);
        layouts.put("layout/fragment_introduction_overlay_0", LayoutIds.fragment_introduction_overlay);
        layouts.put("layout/fragment_listen_back_dialog_0", LayoutIds.fragment_listen_back_dialog);
        layouts.put("layout/fragment_login_signup_0", LayoutIds.fragment_login_signup);
        layouts.put("layout/fragment_music_moods_0", LayoutIds.fragment_music_moods);
        layouts.put("layout/fragment_offline_dialog_0", LayoutIds.fragment_offline_dialog);
        // The numbered onboarding layouts keep their digit in front of the _0 suffix. For example,
        // "layout/fragment_onboarding1_0" maps to LayoutIds.fragment_onboarding1, so code building
        // such a key must append _0 after the number, not replace the number with it.
        layouts.put("layout/fragment_onboarding1_0", LayoutIds.fragment_onboarding1);
        layouts.put("layout/fragment_onboarding2_0", LayoutIds.fragment_onboarding2);
        layouts.put("layout/fragment_onboarding3_0", LayoutIds.fragment_onboarding3);
        layouts.put("layout/fragment_onboarding4_0", LayoutIds.fragment_onboarding4);
        layouts.put("layout/fragment_onboarding5_0", LayoutIds.fragment_onboarding5);
        layouts.put("layout/fragment_onboarding_text1_0", LayoutIds.fragment_onboarding_text1);
        layouts.put("layout/fragment_onboarding_text2_0", LayoutIds.fragment_onboarding_text2);
        layouts.put("layout/fragment_onboarding_text3_0", LayoutIds.fragment_onboarding_text3);
        layouts.put("layout/fragment_onboarding_text4_0", LayoutIds.fragment_onboarding_text4);
        layouts.put("layout/fragment_onboarding_text5_0", LayoutIds.fragment_onboarding_text5);
        layouts.put("layout/fragment_password_0", LayoutIds.fragment_password);
        layouts.put("layout/fragment_player_0", LayoutIds.fragment_player);
        layouts.put("layout/fragment_podcast_categories_0", LayoutIds.fragment_podcast_categories);
        layouts.put("layout/fragment_podcast_detail_0", LayoutIds.fragment_podcast_detail);
        layouts.put("layout/fragment_podcast_dialog_0", LayoutIds.fragment_podcast_dialog);
        layouts.put("layout/fragment_podcast_network_0", LayoutIds.fragment_podcast_network);
        layouts.put("layout/fragment_podcast_publishers_0", LayoutIds.fragment_podcast_publishers);
        layouts.put("layout/fragment_podcast_subscription_dialog_0", LayoutIds.fragment_podcast_subscription_dialog);
        layouts.put("layout/fragment_queue_0", LayoutIds.fragment_queue);
        layouts.put("layout/fragment_schedule_0", LayoutIds.fragment_schedule);
        layouts.put("layout/fragment_schedule_day_0", LayoutIds.fragment_schedule_day);
        layouts.put("layout/fragment_search_0", LayoutIds.fragment_search);
        layouts.put("layout/fragment_search_articles_0", LayoutIds.fragment_search_articles);
        layouts.put("layout/fragment_search_podcasts_0", LayoutIds.fragment_search_podcasts);
        layouts.put("layout/fragment_series_0", LayoutIds.fragment_series);
        layouts.put("layout/fragment_series_detail_0", LayoutIds.fragment_series_detail);
        layouts.put("layout/fragment_series_filter_sort_0", LayoutIds.fragment_series_filter_sort);
        layouts.put("layout/fragment_show_detail_0", LayoutIds.fragment_show_detail);
        layouts.put("layout/fragment_show_detail_page_0", LayoutIds.fragment_show_detail_page);
        layouts.put("layout/fragment_sleep_dialog_0", LayoutIds.fragment_sleep_dialog);
        layouts.put("layout/fragment_streams_0", LayoutIds.fragment_streams);
        layouts.put("layout/fragment_un_like_dialog_0", LayoutIds.fragment_un_like_dialog);
        layouts.put("layout/fragment_webview_0", LayoutIds.fragment_webview);
        // From here to the row_ entries, the keys do not share the activity_, button_ or fragment_
        // prefixes. The order of the puts has no effect on lookups, because HashMap keeps no
        // insertion order.
        layouts.put("layout/free_listen_0", LayoutIds.free_listen);
        layouts.put("layout/login_activity_template_0", LayoutIds.login_activity_template);
        layouts.put("layout/playbar_0", LayoutIds.playbar);
        layouts.put("layout/podcast_hero_0", LayoutIds.podcast_hero);
        layouts.put("layout/podcast_hero_premium_0", LayoutIds.podcast_hero_premium);
        // The row_ entries run up to row_title. Like all the others, their values are read from
        // LayoutIds at the moment this initializer runs. If a LayoutIds field can be reassigned, a
        // later change to it is not seen here.
        layouts.put("layout/row_all_category_0", LayoutIds.row_all_category);
        layouts.put("layout/row_all_category_show_0", LayoutIds.row_all_category_show);
        layouts.put("layout/row_article_0", LayoutIds.row_article);
        layouts.put("layout/row_button_0", LayoutIds.row_button);
        layouts.put("layout/row_edit_title_0", LayoutIds.row_edit_title);
        layouts.put("layout/row_event_0", LayoutIds.row_event);
        layouts.put("layout/row_listen_back_0", LayoutIds.row_listen_back);
        layouts.put("layout/row_mood_list_0", LayoutIds.row_mood_list);
        layouts.put("layout/row_notification_0", LayoutIds.row_notification);
        layouts.put("layout/row_podcast_0", LayoutIds.row_podcast);
        layouts.put("layout/row_podcasts_list_0", LayoutIds.row_podcasts_list);
        layouts.put("layout/row_publisher_list_0", LayoutIds.row_publisher_list);
        layouts.put("layout/row_queue_0", LayoutIds.row_queue);
        layouts.put("layout/row_schedule_0", LayoutIds.row_schedule);
        layouts.put("layout/row_series_0", LayoutIds.row_series);
        layouts.put("layout/row_series_feed_0", LayoutIds.row_series_feed);
        layouts.put("layout/row_series_list_0", LayoutIds.row_series_list);
        layouts.put("layout/row_series_search_0", LayoutIds.row_series_search);
        layouts.put("layout/row_show_list_0", LayoutIds.row_show_list);
        layouts.put("layout/row_show_search_0", LayoutIds.row_show_search);
        layouts.put("layout/row_stack_0", LayoutIds.row_stack);
        layouts.put("layout/row_stack_content_0", LayoutIds.row_stack_content);
        layouts.put("layout/row_stack_large_0", LayoutIds.row_stack_large);
        layouts.put("layout/row_stack_list_0", LayoutIds.row_stack_list);
        layouts.put("layout/row_stack_small_0", LayoutIds.row_stack_small);
        layouts.put("layout/row_stream_0", LayoutIds.row_stream);
        layouts.put("layout/row_stream_list_0", LayoutIds.row_stream_list);
        layouts.put("layout/row_title_0", LayoutIds.row_title);
        layouts.put("layout/sign_up_progress_0", LayoutIds.sign_up_progress);
        // This is the 106th and last entry, so after it the map holds exactly 106 keys, matching
        // the capacity argument. A tag added to LayoutIds can only be found through this map once
        // a matching put is added here.
        layouts.put("layout/trailer_episode_0", LayoutIds.trailer_episode);
    }
}

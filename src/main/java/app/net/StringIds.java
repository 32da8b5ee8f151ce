/*
 * Holds a flat table of 260 named int values, all public static fields of one abstract class,
 * which callers read by qualified name such as StringIds.app_name. There are no methods or
 * instances: the only state is these fields, assigned by the class's static initialization and
 * shared by every reader in the same class loader. The values rise strictly with the ASCII order
 * of the field names, from 2131886087 at the first field to 2131887396 at the last, so no two
 * fields share a value. Because the fields are not final, reading any of them triggers class
 * initialization and returns the field's current value, not a copy built into the caller at
 * compile time.
 */
package app.net;

/**
 * Declared abstract with no abstract members and no explicit constructor, so it is never created
 * directly with new; the implicit public constructor serves only a subclass, and such an instance
 * would carry no state of its own because every member is static.
 */
public abstract class StringIds {

    /**
     * The 27 fields from here through abc_toolbar_collapse_description take every value from
     * 2131886087 to 2131886113, each one above the field before it; 2131886113 minus 2131886087 is
     * 26, which matches 27 fields with no skipped value. Each field is a plain public static int,
     * so any class may reassign it, and later reads from everywhere then see the new number.
     */
    public static int abc_action_bar_home_description = 2131886087;
    public static int abc_action_bar_up_description = 2131886088;
    public static int abc_action_menu_overflow_description = 2131886089;
    public static int abc_action_mode_done = 2131886090;
    public static int abc_activity_chooser_view_see_all = 2131886091;
    public static int abc_activitychooserview_choose_application = 2131886092;
    public static int abc_capital_off = 2131886093;
    public static int abc_capital_on = 2131886094;
    public static int abc_menu_alt_shortcut_label = 2131886095;
    public static int abc_menu_ctrl_shortcut_label = 2131886096;
    public static int abc_menu_delete_shortcut_label = 2131886097;
    public static int abc_menu_enter_shortcut_label = 2131886098;
    public static int abc_menu_function_shortcut_label = 2131886099;
    public static int abc_menu_meta_shortcut_label = 2131886100;
    public static int abc_menu_shift_shortcut_label = 2131886101;
    public static int abc_menu_space_shortcut_label = 2131886102;
    public static int abc_menu_sym_shortcut_label = 2131886103;
    public static int abc_prepend_shortcut_label = 2131886104;
    public static int abc_search_hint = 2131886105;
    public static int abc_searchview_description_clear = 2131886106;
    public static int abc_searchview_description_query = 2131886107;
    public static int abc_searchview_description_search = 2131886108;
    public static int abc_searchview_description_submit = 2131886109;
    public static int abc_searchview_description_voice = 2131886110;
    public static int abc_shareactionprovider_share_with = 2131886111;
    public static int abc_shareactionprovider_share_with_application = 2131886112;
    public static int abc_toolbar_collapse_description = 2131886113;
    /**
     * The value jumps from 2131886113 to 2131886131 here, a gap of 18 with no field between; the
     * order of values still follows the order of names, since aim_ sorts after abc_.
     */
    public static int aim_basic_communication = 2131886131;
    public static int aim_playback_control = 2131886132;
    /**
     * Takes 2131886140, leaving 2131886133 to 2131886139 without a field; the strict increase
     * holds here too, and that strict increase is what keeps every value in the table distinct.
     */
    public static int androidx_startup = 2131886140;
    /**
     * The eight fields from app_disabled_dialog_error_text through appbar_scrolling_view_behavior
     * run without a gap from 2131886142 to 2131886149.
     */
    public static int app_disabled_dialog_error_text = 2131886142;
    public static int app_disabled_dialog_exit_button_text = 2131886143;
    public static int app_disabled_dialog_title_text = 2131886144;
    public static int app_disabled_for_app_version_dialog_error_text = 2131886145;
    public static int app_disabled_for_device_dialog_error_text = 2131886146;
    public static int app_level_control = 2131886147;
    /**
     * Like every field here, app_name is not final, so it is not a constant expression: it cannot
     * appear as a case label in a switch, and callers have to compare it with == in if chains
     * instead.
     */
    public static int app_name = 2131886148;
    public static int appbar_scrolling_view_behavior = 2131886149;
    /**
     * From here to bottomsheet_action_expand_halfway the values step by 5, 2 and 3 (2131886151,
     * 2131886156, 2131886158, 2131886161), so adding one to a field does not in general give the
     * next field's value, and neighbours in this table must each be read by name.
     */
    public static int auth_network_error = 2131886151;
    public static int back_button_text = 2131886156;
    public static int bottom_sheet_behavior = 2131886158;
    public static int bottomsheet_action_expand_halfway = 2131886161;
    /**
     * The seven call_notification_ fields sit on consecutive values, 2131886164 to 2131886170.
     */
    public static int call_notification_answer_action = 2131886164;
    public static int call_notification_answer_video_action = 2131886165;
    public static int call_notification_decline_action = 2131886166;
    public static int call_notification_hang_up_action = 2131886167;
    public static int call_notification_incoming_text = 2131886168;
    public static int call_notification_ongoing_text = 2131886169;
    public static int call_notification_screening_text = 2131886170;
    public static int cannot_complete_operation_storage_not_mounted = 2131886172;
    public static int car_app_library_version = 2131886174;
    /**
     * From car_app_library_version at 2131886174 to casting_to at 2131886227 is a step of 53, and
     * none of the 52 values in between belongs to any field.
     */
    public static int casting_to = 2131886227;
    public static int character_counter_content_description = 2131886231;
    public static int character_counter_overflowed_content_description = 2131886232;
    public static int character_counter_pattern = 2131886233;
    public static int clear_text_end_icon_content_description = 2131886239;
    /**
     * The 18 common_ fields run contiguously from 2131886266 to 2131886283; the five connectivity_
     * fields after them resume three higher, at 2131886286.
     */
    public static int common_google_play_services_enable_button = 2131886266;
    public static int common_google_play_services_enable_text = 2131886267;
    public static int common_google_play_services_enable_title = 2131886268;
    public static int common_google_play_services_install_button = 2131886269;
    public static int common_google_play_services_install_text = 2131886270;
    public static int common_google_play_services_install_title = 2131886271;
    public static int common_google_play_services_notification_channel_name = 2131886272;
    public static int common_google_play_services_notification_ticker = 2131886273;
    public static int common_google_play_services_unknown_issue = 2131886274;
    public static int common_google_play_services_unsupported_text = 2131886275;
    public static int common_google_play_services_update_button = 2131886276;
    public static int common_google_play_services_update_text = 2131886277;
    public static int common_google_play_services_update_title = 2131886278;
    public static int common_google_play_services_updating_text = 2131886279;
    public static int common_google_play_services_wear_update_text = 2131886280;
    public static int common_open_on_phone = 2131886281;
    public static int common_signin_button_text = 2131886282;
    public static int common_signin_button_text_long = 2131886283;
    public static int connectivity_dialog_error_text = 2131886286;
    public static int connectivity_dialog_exit_button_text = 2131886287;
    public static int connectivity_dialog_settings_button_text = 2131886288;
    public static int connectivity_dialog_title_text = 2131886289;
    public static int connectivity_error = 2131886290;
    public static int copy = 2131886299;
    public static int copy_toast_msg = 2131886300;
    /**
     * The largest gap in the table comes before error_icon_content_description: copy_toast_msg
     * holds 2131886300 and this field 2131886549, a jump of 249.
     */
    public static int error_icon_content_description = 2131886549;
    public static int error_message_description_text = 2131886550;
    public static int error_message_text = 2131886551;
    /**
     * From exo_controls_cc_disabled_description through expand_button_title, 55 fields take every
     * value from 2131886566 to 2131886620, the longest gap-free run in the table; 2131886620 minus
     * 2131886566 is 54.
     */
    public static int exo_controls_cc_disabled_description = 2131886566;
    public static int exo_controls_cc_enabled_description = 2131886567;
    public static int exo_controls_custom_playback_speed = 2131886568;
    public static int exo_controls_fastforward_description = 2131886569;
    public static int exo_controls_fullscreen_enter_description = 2131886570;
    public static int exo_controls_fullscreen_exit_description = 2131886571;
    public static int exo_controls_hide = 2131886572;
    public static int exo_controls_next_description = 2131886573;
    public static int exo_controls_overflow_hide_description = 2131886574;
    public static int exo_controls_overflow_show_description = 2131886575;
    public static int exo_controls_pause_description = 2131886576;
    public static int exo_controls_play_description = 2131886577;
    public static int exo_controls_playback_speed = 2131886578;
    public static int exo_controls_playback_speed_normal = 2131886579;
    public static int exo_controls_previous_description = 2131886580;
    public static int exo_controls_repeat_all_description = 2131886581;
    public static int exo_controls_repeat_off_description = 2131886582;
    public static int exo_controls_repeat_one_description = 2131886583;
    public static int exo_controls_rewind_description = 2131886584;
    public static int exo_controls_seek_bar_description = 2131886585;
    public static int exo_controls_settings_description = 2131886586;
    public static int exo_controls_show = 2131886587;
    public static int exo_controls_shuffle_off_description = 2131886588;
    public static int exo_controls_shuffle_on_description = 2131886589;
    public static int exo_controls_stop_description = 2131886590;
    public static int exo_controls_time_placeholder = 2131886591;
    public static int exo_controls_vr_description = 2131886592;
    public static int exo_download_completed = 2131886593;
    public static int exo_download_description = 2131886594;
    public static int exo_download_downloading = 2131886595;
    public static int exo_download_failed = 2131886596;
    public static int exo_download_notification_channel_name = 2131886597;
    public static int exo_download_paused = 2131886598;
    public static int exo_download_paused_for_network = 2131886599;
    public static int exo_download_paused_for_wifi = 2131886600;
    public static int exo_download_removing = 2131886601;
    public static int exo_item_list = 2131886602;
    public static int exo_track_bitrate = 2131886603;
    public static int exo_track_mono = 2131886604;
    public static int exo_track_resolution = 2131886605;
    public static int exo_track_role_alternate = 2131886606;
    public static int exo_track_role_closed_captions = 2131886607;
    public static int exo_track_role_commentary = 2131886608;
    public static int exo_track_role_supplementary = 2131886609;
    public static int exo_track_selection_auto = 2131886610;
    public static int exo_track_selection_none = 2131886611;
    public static int exo_track_selection_title_audio = 2131886612;
    public static int exo_track_selection_title_text = 2131886613;
    public static int exo_track_selection_title_video = 2131886614;
    public static int exo_track_stereo = 2131886615;
    public static int exo_track_surround = 2131886616;
    public static int exo_track_surround_5_point_1 = 2131886617;
    public static int exo_track_surround_7_point_1 = 2131886618;
    public static int exo_track_unknown = 2131886619;
    public static int expand_button_title = 2131886620;
    public static int exposed_dropdown_menu_content_description = 2131886622;
    public static int fab_transformation_scrim_behavior = 2131886623;
    public static int fab_transformation_sheet_behavior = 2131886624;
    public static int fallback_image_content_descriptor = 2131886627;
    public static int fallback_menu_item_copy_link = 2131886628;
    public static int fallback_menu_item_open_in_browser = 2131886629;
    public static int fallback_menu_item_share_link = 2131886630;
    public static int gps_required_dialog_error_text = 2131886685;
    public static int gps_required_dialog_exit_button_text = 2131886686;
    public static int gps_required_dialog_settings_button_text = 2131886687;
    public static int gps_required_dialog_title_text = 2131886688;
    public static int hide_bottom_view_on_scroll_behavior = 2131886712;
    public static int icon_content_description = 2131886713;
    public static int internet_stream = 2131886719;
    public static int item_view_role_description = 2131886730;
    public static int local_file = 2131886741;
    /**
     * material_clock_display_divider and material_clock_toggle_content_description take 2131886893
     * and 2131886894, after a jump of 152 from local_file at 2131886741; the value 2131886895 is
     * then skipped before material_hour_selection.
     */
    public static int material_clock_display_divider = 2131886893;
    public static int material_clock_toggle_content_description = 2131886894;
    public static int material_hour_selection = 2131886896;
    public static int material_hour_suffix = 2131886897;
    public static int material_minute_selection = 2131886898;
    public static int material_minute_suffix = 2131886899;
    public static int material_motion_easing_accelerated = 2131886900;
    public static int material_motion_easing_decelerated = 2131886901;
    public static int material_motion_easing_emphasized = 2131886902;
    public static int material_motion_easing_linear = 2131886903;
    public static int material_motion_easing_standard = 2131886904;
    public static int material_slider_range_end = 2131886905;
    public static int material_slider_range_start = 2131886906;
    public static int material_timepicker_am = 2131886908;
    public static int material_timepicker_clock_mode_description = 2131886909;
    public static int material_timepicker_hour = 2131886910;
    public static int material_timepicker_minute = 2131886911;
    public static int material_timepicker_pm = 2131886912;
    public static int material_timepicker_select_time = 2131886913;
    public static int material_timepicker_text_input_mode_description = 2131886914;
    public static int media_session_custom_action_name_fast_forward = 2131886917;
    public static int media_session_custom_action_name_rewind = 2131886918;
    /**
     * The 25 mr_ fields and mtrl_badge_numberless_content_description form one gap-free run of 26
     * values, 2131886969 to 2131886994, so a shared value range here does not mean a shared name
     * prefix.
     */
    public static int mr_button_content_description = 2131886969;
    public static int mr_cast_button_connected = 2131886970;
    public static int mr_cast_button_connecting = 2131886971;
    public static int mr_cast_button_disconnected = 2131886972;
    public static int mr_cast_dialog_title_view_placeholder = 2131886973;
    public static int mr_chooser_searching = 2131886974;
    public static int mr_chooser_title = 2131886975;
    public static int mr_controller_album_art = 2131886976;
    public static int mr_controller_casting_screen = 2131886977;
    public static int mr_controller_close_description = 2131886978;
    public static int mr_controller_collapse_group = 2131886979;
    public static int mr_controller_disconnect = 2131886980;
    public static int mr_controller_expand_group = 2131886981;
    public static int mr_controller_no_info_available = 2131886982;
    public static int mr_controller_no_media_selected = 2131886983;
    public static int mr_controller_pause = 2131886984;
    public static int mr_controller_play = 2131886985;
    public static int mr_controller_stop = 2131886986;
    public static int mr_controller_stop_casting = 2131886987;
    public static int mr_controller_volume_slider = 2131886988;
    public static int mr_dialog_default_group_name = 2131886989;
    public static int mr_dialog_groupable_header = 2131886990;
    public static int mr_dialog_transferable_header = 2131886991;
    public static int mr_system_route_name = 2131886992;
    public static int mr_user_route_category_name = 2131886993;
    public static int mtrl_badge_numberless_content_description = 2131886994;
    /**
     * The values cross into the 2131887000s here, with 2131887006 coming 12 after 2131886994, and
     * the mtrl_picker_ fields that follow skip single values at 2131887011, 2131887013,
     * 2131887020, 2131887025, 2131887034 and 2131887041.
     */
    public static int mtrl_chip_close_icon_content_description = 2131887006;
    public static int mtrl_exceed_max_badge_number_content_description = 2131887007;
    public static int mtrl_exceed_max_badge_number_suffix = 2131887008;
    public static int mtrl_picker_a11y_next_month = 2131887009;
    public static int mtrl_picker_a11y_prev_month = 2131887010;
    public static int mtrl_picker_announce_current_selection = 2131887012;
    public static int mtrl_picker_cancel = 2131887014;
    public static int mtrl_picker_confirm = 2131887015;
    public static int mtrl_picker_date_header_selected = 2131887016;
    public static int mtrl_picker_date_header_title = 2131887017;
    public static int mtrl_picker_date_header_unselected = 2131887018;
    public static int mtrl_picker_day_of_week_column_header = 2131887019;
    public static int mtrl_picker_invalid_format = 2131887021;
    public static int mtrl_picker_invalid_format_example = 2131887022;
    public static int mtrl_picker_invalid_format_use = 2131887023;
    public static int mtrl_picker_invalid_range = 2131887024;
    public static int mtrl_picker_navigate_to_year_description = 2131887026;
    public static int mtrl_picker_out_of_range = 2131887027;
    public static int mtrl_picker_range_header_only_end_selected = 2131887028;
    public static int mtrl_picker_range_header_only_start_selected = 2131887029;
    public static int mtrl_picker_range_header_selected = 2131887030;
    public static int mtrl_picker_range_header_title = 2131887031;
    public static int mtrl_picker_range_header_unselected = 2131887032;
    public static int mtrl_picker_save = 2131887033;
    public static int mtrl_picker_text_input_date_hint = 2131887035;
    public static int mtrl_picker_text_input_date_range_end_hint = 2131887036;
    public static int mtrl_picker_text_input_date_range_start_hint = 2131887037;
    public static int mtrl_picker_text_input_day_abbr = 2131887038;
    public static int mtrl_picker_text_input_month_abbr = 2131887039;
    public static int mtrl_picker_text_input_year_abbr = 2131887040;
    public static int mtrl_picker_toggle_to_calendar_input_mode = 2131887042;
    public static int mtrl_picker_toggle_to_day_selection = 2131887043;
    public static int mtrl_picker_toggle_to_text_input_mode = 2131887044;
    public static int mtrl_picker_toggle_to_year_selection = 2131887045;
    /**
     * After mtrl_picker_toggle_to_year_selection at 2131887045 the spacing widens: not_set is 18
     * higher at 2131887063, and password_toggle_content_description is 50 higher again at
     * 2131887113.
     */
    public static int not_set = 2131887063;
    public static int password_toggle_content_description = 2131887113;
    /**
     * The four path_password_ fields and playback_error are contiguous, 2131887115 to 2131887119.
     */
    public static int path_password_eye = 2131887115;
    public static int path_password_eye_mask_strike_through = 2131887116;
    public static int path_password_eye_mask_visible = 2131887117;
    public static int path_password_strike_through = 2131887118;
    public static int playback_error = 2131887119;
    /**
     * From playlist_parse_error to the end most fields stand alone, with steps such as 48
     * (2131887130 to 2131887178) and 73 (2131887178 to 2131887251).
     */
    public static int playlist_parse_error = 2131887130;
    public static int preference_copied = 2131887178;
    public static int search_menu_title = 2131887251;
    public static int send_email = 2131887261;
    public static int share_with = 2131887271;
    public static int status_bar_notification_info_overflow = 2131887304;
    public static int summary_collapsed_preference_list = 2131887311;
    /**
     * The six talkback_ fields are spread out, at 2131887315, 2131887321, 2131887357, 2131887360,
     * 2131887376 and 2131887380, so a check for "is this a talkback_ value" has to compare against
     * each field rather than a range.
     */
    public static int talkback_buffering_button = 2131887315;
    public static int talkback_disconnect = 2131887321;
    public static int talkback_pause_button = 2131887357;
    public static int talkback_play_button = 2131887360;
    public static int talkback_stop_button = 2131887376;
    public static int talkback_volume_control = 2131887380;
    /**
     * v7_preference_off and v7_preference_on are one apart, 2131887391 and 2131887392.
     */
    public static int v7_preference_off = 2131887391;
    public static int v7_preference_on = 2131887392;
    /**
     * The last and highest value; the table spans 2131887396 minus 2131886087, that is 1309, so
     * 1310 possible values of which only 260 carry a field. Every value is positive and stays
     * below Integer.MAX_VALUE, 2147483647, by at least 15596251, so all of them fit an int without
     * overflow.
     */
    public static int widgets_app_starting_up = 2131887396;
}

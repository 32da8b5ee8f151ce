/*
 * Holds string resource ids as public static int fields, with no methods and no state other than
 * the fields. Each field carries only an id, so the text is fetched separately through that id,
 * and an assignment to a field changes which id later readers get.
 */
package app.resources2;

/**
 * String resource ids.
 */

public abstract class StringIds {

    /**
     * facebook_app_id, web_client_id and fb_login_protocol_scheme hold ids of string resources,
     * not the values themselves. Because the fields lack final, they are not compile-time
     * constants and cannot be used as switch case labels.
     */
    public static int facebook_app_id = 2131886625;
    public static int password_toggle_content_description = 2131887113;
    public static int common_signin_button_text_long = 2131886283;
    public static int abc_toolbar_collapse_description = 2131886113;
    public static int com_facebook_loginview_log_out_action = 2131886254;
    public static int status_bar_notification_info_overflow = 2131887304;
    public static int web_client_id = 2131887394;
    /**
     * The afb_* ids fill one block from 2131886114 (afb_affinity) to 2131886130
     * (afb_network_error); across the 17 fields in that group, each number in the range is used
     * exactly once.
     */
    public static int afb_firebase_invalid_password = 2131886121;
    public static int common_google_play_services_enable_button = 2131886266;
    public static int abc_searchview_description_submit = 2131886109;
    public static int mtrl_chip_close_icon_content_description = 2131887006;
    public static int abc_action_bar_home_description = 2131886087;
    public static int abc_searchview_description_clear = 2131886106;
    public static int afb_firebase_email_address_in_use_by_another_account = 2131886119;
    public static int fb_login_protocol_scheme = 2131886631;
    public static int common_signin_button_text = 2131886282;
    /**
     * The path_password_* ids run from 2131887115 to 2131887118, two above
     * password_toggle_content_description at 2131887113.
     */
    public static int path_password_eye_mask_visible = 2131887117;
    public static int character_counter_pattern = 2131886233;
    public static int abc_search_hint = 2131886105;
    public static int afb_google_sign_in_progress = 2131886128;
    /**
     * Fields named *_behavior, such as appbar_scrolling_view_behavior and bottom_sheet_behavior,
     * are plain string ids like the rest; nothing in this class ties them to any type.
     */
    public static int appbar_scrolling_view_behavior = 2131886149;
    public static int fab_transformation_scrim_behavior = 2131886623;
    public static int com_facebook_loginview_log_in_button = 2131886251;
    public static int abc_shareactionprovider_share_with = 2131886111;
    public static int abc_prepend_shortcut_label = 2131886104;
    public static int hide_bottom_view_on_scroll_behavior = 2131886712;
    public static int abc_menu_ctrl_shortcut_label = 2131886096;
    public static int abc_shareactionprovider_share_with_application = 2131886112;
    public static int abc_menu_function_shortcut_label = 2131886099;
    public static int com_facebook_smart_device_instructions = 2131886260;
    public static int com_facebook_device_auth_instructions = 2131886243;
    public static int abc_menu_delete_shortcut_label = 2131886097;
    public static int common_google_play_services_unsupported_text = 2131886275;
    /**
     * Declaration order is not numeric order; app_name (2131886148) follows fields in the
     * 2131886200s, so code must not assume the fields are sorted by value.
     */
    public static int app_name = 2131886148;
    public static int afb_firebase_invalid_credential = 2131886120;
    public static int abc_menu_shift_shortcut_label = 2131886101;
    public static int fab_transformation_sheet_behavior = 2131886624;
    public static int common_google_play_services_install_button = 2131886269;
    public static int bottom_sheet_behavior = 2131886158;
    public static int afb_affinity = 2131886114;
    public static int com_facebook_like_button_liked = 2131886247;
    public static int abc_capital_off = 2131886093;
    public static int abc_menu_enter_shortcut_label = 2131886098;
    public static int com_facebook_smart_login_confirmation_continue_as = 2131886263;
    public static int abc_menu_meta_shortcut_label = 2131886100;
    public static int common_google_play_services_update_text = 2131886277;
    public static int com_facebook_tooltip_default = 2131886265;
    public static int common_google_play_services_update_button = 2131886276;
    public static int afb_google_sign_in_internal_error = 2131886127;
    public static int abc_menu_space_shortcut_label = 2131886102;
    public static int character_counter_content_description = 2131886231;
    public static int afb_firebase_weak_password = 2131886123;
    public static int common_open_on_phone = 2131886281;
    public static int afb_firebase_account_disabled = 2131886117;
    public static int com_facebook_like_button_not_liked = 2131886248;
    public static int afb_google_sign_in_required = 2131886129;
    public static int abc_activity_chooser_view_see_all = 2131886091;
    public static int com_facebook_share_button_text = 2131886259;
    /**
     * The afb_facebook_, afb_firebase_ and afb_google_sign_in_ ids sit inside the afb_ block, with
     * the Firebase ones at 2131886116 to 2131886123 and the Google sign-in ones at 2131886124 to
     * 2131886129.
     */
    public static int afb_facebook_generic_error = 2131886115;
    public static int common_google_play_services_notification_channel_name = 2131886272;
    public static int search_menu_title = 2131887251;
    public static int afb_google_sign_in_failed = 2131886126;
    public static int common_google_play_services_wear_update_text = 2131886280;
    public static int com_facebook_internet_permission_error_message = 2131886245;
    public static int path_password_eye = 2131887115;
    public static int com_facebook_image_download_unknown_error = 2131886244;
    public static int abc_menu_alt_shortcut_label = 2131886095;
    public static int common_google_play_services_enable_title = 2131886268;
    public static int path_password_strike_through = 2131887118;
    public static int abc_activitychooserview_choose_application = 2131886092;
    public static int com_facebook_loginview_cancel_action = 2131886250;
    public static int afb_firebase_user_not_found = 2131886122;
    public static int com_facebook_loginview_log_in_button_continue = 2131886252;
    public static int com_facebook_smart_login_confirmation_title = 2131886264;
    public static int com_facebook_send_button_text = 2131886258;
    public static int common_google_play_services_install_title = 2131886271;
    public static int com_facebook_loginview_log_in_button_long = 2131886253;
    public static int abc_capital_on = 2131886094;
    public static int path_password_eye_mask_strike_through = 2131887116;
    public static int afb_firebase_account_already_exists_with_different_credentials = 2131886116;
    public static int com_facebook_loginview_logged_in_as = 2131886256;
    public static int afb_google_sign_in_account_invalid = 2131886124;
    public static int common_google_play_services_notification_ticker = 2131886273;
    public static int afb_google_sign_in_canceled = 2131886125;
    public static int com_facebook_smart_device_instructions_or = 2131886261;
    public static int afb_firebase_badly_formatted_email = 2131886118;
    public static int common_google_play_services_updating_text = 2131886279;
    public static int abc_searchview_description_search = 2131886108;
    public static int abc_action_menu_overflow_description = 2131886089;
    /**
     * afb_network_error (2131886130) is the highest id in the afb_ block.
     */
    public static int afb_network_error = 2131886130;
    public static int com_facebook_loginview_logged_in_using_facebook = 2131886257;
    public static int common_google_play_services_enable_text = 2131886267;
    public static int com_facebook_smart_login_confirmation_cancel = 2131886262;
    public static int abc_action_mode_done = 2131886090;
    public static int abc_action_bar_up_description = 2131886088;
    public static int abc_searchview_description_voice = 2131886110;
    public static int common_google_play_services_unknown_issue = 2131886274;
    public static int abc_searchview_description_query = 2131886107;
    /**
     * messenger_send_button_text (2131886919) stands apart from the com_facebook_ ids, which run
     * from 2131886243 to 2131886265.
     */
    public static int messenger_send_button_text = 2131886919;
    public static int com_facebook_internet_permission_error_title = 2131886246;
    public static int com_facebook_loading = 2131886249;
    public static int abc_menu_sym_shortcut_label = 2131886103;
    public static int com_facebook_loginview_log_out_button = 2131886255;
    public static int common_google_play_services_install_text = 2131886270;
    /**
     * The class is abstract and declares only fields, so it is never created with new, and its
     * fields are read through the class name.
     */
    public static int common_google_play_services_update_title = 2131886278;
}

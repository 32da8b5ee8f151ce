/*
 * Declares one public static int per named string entry, with values that rise strictly in the
 * same alphabetical order as the names. The fields are not final, so Java does not treat them as
 * constant expressions. Each read fetches the current value at run time, none can serve as a
 * switch case label, and an assignment from any code is seen by every later reader. Because no two
 * values are equal, a value identifies exactly one field.
 */
package app.http;

public abstract class StringRes {
    /**
     * This starts the first contiguous run. The 27 fields from here down to
     * abc_toolbar_collapse_description take the consecutive values 2131886087 through 2131886113,
     * so within this block each value is the previous one plus 1.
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
     * The run breaks here: 2131886113 is followed by 2131886131, a jump of 18, so code must not
     * derive one field's value by adding an offset to another field across blocks.
     */
    public static int aim_basic_communication = 2131886131;

    public static int aim_playback_control = 2131886132;

    /**
     * This entry has gaps on both sides, from 2131886132 up to 2131886140 and then on to
     * 2131886142, so neighbouring names are not guaranteed neighbouring values.
     */
    public static int androidx_startup = 2131886140;

    /**
     * The five dialog texts here and the three names after them fill the unbroken range 2131886142
     * to 2131886149, so these eight fields are consecutive.
     */
    public static int app_disabled_dialog_error_text = 2131886142;

    public static int app_disabled_dialog_exit_button_text = 2131886143;

    public static int app_disabled_dialog_title_text = 2131886144;

    public static int app_disabled_for_app_version_dialog_error_text = 2131886145;

    public static int app_disabled_for_device_dialog_error_text = 2131886146;

    public static int app_level_control = 2131886147;

    public static int app_name = 2131886148;

    public static int appbar_scrolling_view_behavior = 2131886149;

    /**
     * auth_network_error at 2131886151 skips 2131886150, and the next field skips six more values
     * to reach 2131886158.
     */
    public static int auth_network_error = 2131886151;

    public static int bottom_sheet_behavior = 2131886158;

    public static int bottomsheet_action_expand_halfway = 2131886161;

    /**
     * The seven call notification names form a run from 2131886164 to 2131886170; 2131886171 is
     * skipped before the storage message at 2131886172.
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
     * The values jump from 2131886174 to 2131886231, a gap of 57, then take three consecutive
     * character counter values before another skip to 2131886239.
     */
    public static int character_counter_content_description = 2131886231;

    public static int character_counter_overflowed_content_description = 2131886232;

    public static int character_counter_pattern = 2131886233;

    public static int clear_text_end_icon_content_description = 2131886239;

    /**
     * The four connectivity dialog texts and connectivity_error run from 2131886286 to 2131886290
     * without a gap.
     */
    public static int connectivity_dialog_error_text = 2131886286;

    public static int connectivity_dialog_exit_button_text = 2131886287;

    public static int connectivity_dialog_settings_button_text = 2131886288;

    public static int connectivity_dialog_title_text = 2131886289;

    public static int connectivity_error = 2131886290;

    /**
     * This is the largest jump so far, from 2131886290 to 2131886549, a difference of 259.
     * Exposed_dropdown and the two fab behaviors then sit at 2131886622, 2131886623 and
     * 2131886624.
     */
    public static int error_icon_content_description = 2131886549;

    public static int exposed_dropdown_menu_content_description = 2131886622;

    public static int fab_transformation_scrim_behavior = 2131886623;

    public static int fab_transformation_sheet_behavior = 2131886624;

    /**
     * The four gps dialog texts are consecutive, 2131886685 to 2131886688, arranged like the
     * connectivity dialog texts above.
     */
    public static int gps_required_dialog_error_text = 2131886685;

    public static int gps_required_dialog_exit_button_text = 2131886686;

    public static int gps_required_dialog_settings_button_text = 2131886687;

    public static int gps_required_dialog_title_text = 2131886688;

    public static int hide_bottom_view_on_scroll_behavior = 2131886712;

    public static int icon_content_description = 2131886713;

    public static int item_view_role_description = 2131886730;

    /**
     * The clock divider and toggle take 2131886893 and 2131886894, but 2131886895 is skipped
     * before material_hour_selection at 2131886896.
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

    /**
     * The run from 2131886896 to 2131886906 ends at material_slider_range_start;
     * material_timepicker_am resumes at 2131886908 after 2131886907 is skipped.
     */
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
     * From here the values climb without a gap from 2131886969 through
     * mtrl_badge_numberless_content_description at 2131886994, 26 fields in one run.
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
     * The values jump to 2131887006 here. The picker entries after it skip single values such as
     * 2131887011, 2131887013 and 2131887020, so gaps also occur inside one name prefix.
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
     * password_toggle_content_description at 2131887113 follows 2131887045, and the path_password
     * entries continue after 2131887114 is skipped.
     */
    public static int password_toggle_content_description = 2131887113;

    public static int path_password_eye = 2131887115;

    public static int path_password_eye_mask_strike_through = 2131887116;

    public static int path_password_eye_mask_visible = 2131887117;

    public static int path_password_strike_through = 2131887118;

    public static int playback_error = 2131887119;

    /**
     * The last four fields stand apart: 2131887251, 2131887261, 2131887271 and 2131887304, each
     * after a gap, with the highest value closing the ascending order.
     */
    public static int search_menu_title = 2131887251;

    public static int send_email = 2131887261;

    public static int share_with = 2131887271;

    public static int status_bar_notification_info_overflow = 2131887304;

}

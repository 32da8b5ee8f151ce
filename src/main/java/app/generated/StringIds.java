/*
 * Holds integer ids for named strings as public static fields of an abstract class, so they are
 * read without an instance. The fields are not final, so they are not compile-time constants:
 * every read sees the current value, an assignment at runtime changes it for all readers, and they
 * cannot be used as switch case labels. The values rise in the same order as the names, which are
 * sorted alphabetically, with gaps between some groups.
 */
package app.generated;

public abstract class StringIds {

    /**
     * The 27 abc_ ids from here through abc_toolbar_collapse_description run one apart from
     * 2131886087 to 2131886113, so each equals the first plus its position; abc_capital_off, the
     * seventh, is 2131886087 + 6 = 2131886093.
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
     * The ids jump from 2131886113 to 2131886131 here, so the sequence is not contiguous across
     * name groups and one id cannot be computed from another outside a consecutive run.
     */
    public static int aim_basic_communication = 2131886131;

    public static int aim_playback_control = 2131886132;

    public static int androidx_startup = 2131886140;

    public static int app_level_control = 2131886147;

    public static int app_name = 2131886148;

    public static int auth_network_error = 2131886151;

    /**
     * The seven call_notification_ ids are consecutive, 2131886164 to 2131886170, in name order.
     */
    public static int call_notification_answer_action = 2131886164;

    public static int call_notification_answer_video_action = 2131886165;

    public static int call_notification_decline_action = 2131886166;

    public static int call_notification_hang_up_action = 2131886167;

    public static int call_notification_incoming_text = 2131886168;

    public static int call_notification_ongoing_text = 2131886169;

    public static int call_notification_screening_text = 2131886170;

    public static int cannot_complete_operation_storage_not_mounted = 2131886172;

    public static int connectivity_error = 2131886290;

    /**
     * The two media_session_custom_action_name_ ids are adjacent, 2131886917 and 2131886918.
     */
    public static int media_session_custom_action_name_fast_forward = 2131886917;

    public static int media_session_custom_action_name_rewind = 2131886918;

    /**
     * The 25 mr_ ids are consecutive from 2131886969 to 2131886993 and follow the alphabetical
     * order of their names.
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

    /**
     * The last three entries are widely spaced, at 2131887119, 2131887251 and 2131887304, the
     * highest value here.
     */
    public static int playback_error = 2131887119;

    public static int search_menu_title = 2131887251;

    public static int status_bar_notification_info_overflow = 2131887304;
}

/*
 * Holds layout resource ids as public static int fields, with no methods. LayoutNameMap reads
 * thirteen of these fields once, when it is initialized, and stores their values under string
 * keys. Because the fields are not final, code can assign to them at run time, and any such change
 * made after LayoutNameMap is loaded is not reflected in that map.
 */
package app.resources2;

/**
 * Layout resource ids.
 */

public abstract class LayoutIds {

    /**
     * The fields lack final, so they are not compile-time constants: each reader loads the current
     * value at run time instead of having the number inlined, and none of them can be used as a
     * switch case label. The six activity_afb_* ids here run from 2131558429 to 2131558434.
     */
    public static int activity_afb_account_create = 2131558429;
    public static int abc_action_bar_up_container = 2131558401;
    /**
     * Ids not named in LayoutNameMap, such as the notification_, abc_ and design_ entries, can
     * only be reached through the field itself; looking one of them up in that map returns null.
     */
    public static int notification_action = 2131558756;
    public static int abc_action_menu_layout = 2131558403;
    public static int design_menu_item_action_area = 2131558489;
    public static int notification_template_part_time = 2131558770;
    public static int activity_afb_login_sign_up = 2131558433;
    public static int abc_alert_dialog_title_material = 2131558410;
    /**
     * afb_activity_template (2131558455) is the only mapped id outside the activity_afb_* and
     * fragment_afb_* groups; LayoutNameMap stores it under the key
     * "layout/afb_activity_template_0".
     */
    public static int afb_activity_template = 2131558455;
    public static int support_simple_spinner_dropdown_item = 2131558834;
    /**
     * The six fragment_afb_* ids run from 2131558615 to 2131558620, each 186 above the
     * activity_afb_* id with the same suffix; for example, 2131558615 - 2131558429 = 186 for
     * account_create.
     */
    public static int fragment_afb_account_create = 2131558615;
    public static int com_facebook_login_fragment = 2131558478;
    public static int abc_select_dialog_material = 2131558426;
    public static int notification_media_cancel_action = 2131558759;
    public static int custom_dialog = 2131558482;
    public static int abc_cascading_menu_item_layout = 2131558411;
    public static int notification_template_custom_big = 2131558764;
    public static int abc_action_mode_bar = 2131558404;
    public static int abc_search_view = 2131558425;
    public static int activity_afb_email_verif = 2131558431;
    public static int abc_action_menu_item_layout = 2131558402;
    public static int fragment_afb_login_sign_up = 2131558619;
    /**
     * Declaration order is not numeric order; view_date_picker (2131558836) sits between entries
     * in the 2131558400s, so code must not assume the fields are sorted by value.
     */
    public static int view_date_picker = 2131558836;
    public static int design_navigation_item = 2131558490;
    public static int select_dialog_multichoice_material = 2131558826;
    public static int browser_actions_context_menu_row = 2131558463;
    public static int abc_list_menu_item_radio = 2131558417;
    public static int mtrl_layout_snackbar = 2131558741;
    public static int com_facebook_activity_layout = 2131558476;
    public static int activity_afb_forgot_password = 2131558432;
    public static int abc_activity_chooser_view = 2131558406;
    public static int design_layout_tab_text = 2131558488;
    public static int browser_actions_context_menu_page = 2131558462;
    public static int notification_template_media = 2131558767;
    public static int abc_list_menu_item_layout = 2131558416;
    public static int fragment_afb_forgot_password = 2131558618;
    public static int notification_action_tombstone = 2131558757;
    public static int design_navigation_item_header = 2131558491;
    public static int notification_media_action = 2131558758;
    public static int abc_tooltip = 2131558427;
    public static int messenger_button_send_white_large = 2131558706;
    public static int abc_screen_toolbar = 2131558423;
    public static int abc_list_menu_item_icon = 2131558415;
    public static int abc_popup_menu_item_layout = 2131558419;
    public static int abc_search_dropdown_item_icons_2line = 2131558424;
    public static int abc_alert_dialog_material = 2131558409;
    public static int design_navigation_item_separator = 2131558492;
    public static int abc_action_bar_title_item = 2131558400;
    public static int select_dialog_singlechoice_material = 2131558827;
    public static int abc_expanded_menu_layout = 2131558413;
    public static int design_navigation_item_subheader = 2131558493;
    public static int com_facebook_tooltip_bubble = 2131558480;
    public static int notification_template_big_media = 2131558760;
    /**
     * activity_afb_almost_done is read by LayoutNameMap for the key
     * "layout/activity_afb_almost_done_0"; renaming the field means updating that lookup key's
     * source line as well.
     */
    public static int activity_afb_almost_done = 2131558430;
    public static int view_time_picker_dialog = 2131558837;
    public static int notification_template_lines_media = 2131558766;
    public static int com_facebook_device_auth_dialog_fragment = 2131558477;
    public static int design_navigation_menu_item = 2131558495;
    public static int abc_screen_simple_overlay_action_mode = 2131558422;
    public static int design_layout_tab_icon = 2131558487;
    public static int notification_template_big_media_narrow_custom = 2131558763;
    public static int select_dialog_item_material = 2131558825;
    public static int abc_popup_menu_header_item_layout = 2131558418;
    public static int messenger_button_send_blue_large = 2131558703;
    public static int notification_template_part_chronometer = 2131558769;
    public static int design_layout_snackbar_include = 2131558486;
    public static int abc_action_mode_close_item_material = 2131558405;
    public static int notification_template_icon_group = 2131558765;
    public static int abc_screen_content_include = 2131558420;
    public static int mtrl_layout_snackbar_include = 2131558742;
    public static int abc_dialog_title_material = 2131558412;
    public static int abc_screen_simple = 2131558421;
    public static int fragment_afb_almost_done = 2131558616;
    public static int messenger_button_send_blue_small = 2131558705;
    public static int com_facebook_smart_device_dialog_fragment = 2131558479;
    public static int messenger_button_send_white_round = 2131558707;
    public static int notification_template_media_custom = 2131558768;
    /**
     * fragment_afb_password is the last entry in LayoutNameMap's static block, under
     * "layout/fragment_afb_password_0".
     */
    public static int fragment_afb_password = 2131558620;
    public static int abc_activity_chooser_view_list_item = 2131558407;
    public static int design_layout_snackbar = 2131558485;
    public static int fragment_afb_email_verif = 2131558617;
    public static int design_bottom_sheet_dialog = 2131558484;
    public static int notification_template_big_media_custom = 2131558761;
    public static int design_bottom_navigation_item = 2131558483;
    public static int messenger_button_send_white_small = 2131558708;
    public static int notification_template_big_media_narrow = 2131558762;
    public static int messenger_button_send_blue_round = 2131558704;
    /**
     * activity_afb_password (2131558434) is the highest of the activity_afb_* ids.
     */
    public static int activity_afb_password = 2131558434;
    public static int abc_alert_dialog_button_bar_material = 2131558408;
    public static int abc_list_menu_item_checkbox = 2131558414;
    /**
     * Removing or renaming any activity_afb_*, fragment_afb_* or afb_activity_template field stops
     * LayoutNameMap from compiling, because its static block names each of them directly.
     */
    public static int design_navigation_menu = 2131558494;
}

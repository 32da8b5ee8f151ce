/*
 * Gives each of 188 names a fixed int through a public static field, with no methods or other
 * state; code reads a value by field name, such as DrawableResources.tooltip_frame_light, which
 * yields 2131231981. The values strictly rise in declaration order from 2131230763 to 2131231981,
 * so no two fields share one, but they come in runs broken by gaps. None of them falls in the
 * AnimatorResources range of 2130837506 to 2130837539, so across the two classes a value still
 * maps back to a single field.
 */
package app.resources3;

/**
 * Abstract and holding only static fields, so it cannot be instantiated directly. Since the fields
 * are not final they are not compile-time constants: each read fetches the current value at run
 * time, and they cannot be used as switch case labels, so code matching an int against them needs
 * if tests.
 */
public abstract class DrawableResources {
    /**
     * The abc_ run is unbroken: its 79 fields take every value from 2131230763 to 2131230841, one
     * more per line, so giving a new field the next number in this run would collide with the
     * field that already holds it.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 2131230763;
    public static int abc_action_bar_item_background_material = 2131230764;
    public static int abc_btn_borderless_material = 2131230765;
    public static int abc_btn_check_material = 2131230766;
    public static int abc_btn_check_material_anim = 2131230767;
    public static int abc_btn_check_to_on_mtrl_000 = 2131230768;
    public static int abc_btn_check_to_on_mtrl_015 = 2131230769;
    public static int abc_btn_colored_material = 2131230770;
    public static int abc_btn_default_mtrl_shape = 2131230771;
    public static int abc_btn_radio_material = 2131230772;
    public static int abc_btn_radio_material_anim = 2131230773;
    public static int abc_btn_radio_to_on_mtrl_000 = 2131230774;
    public static int abc_btn_radio_to_on_mtrl_015 = 2131230775;
    public static int abc_btn_switch_to_on_mtrl_00001 = 2131230776;
    public static int abc_btn_switch_to_on_mtrl_00012 = 2131230777;
    public static int abc_cab_background_internal_bg = 2131230778;
    public static int abc_cab_background_top_material = 2131230779;
    public static int abc_cab_background_top_mtrl_alpha = 2131230780;
    public static int abc_control_background_material = 2131230781;
    public static int abc_dialog_material_background = 2131230782;
    public static int abc_edit_text_material = 2131230783;
    public static int abc_ic_ab_back_material = 2131230784;
    public static int abc_ic_arrow_drop_right_black_24dp = 2131230785;
    public static int abc_ic_clear_material = 2131230786;
    public static int abc_ic_commit_search_api_mtrl_alpha = 2131230787;
    public static int abc_ic_go_search_api_material = 2131230788;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230789;
    public static int abc_ic_menu_cut_mtrl_alpha = 2131230790;
    public static int abc_ic_menu_overflow_material = 2131230791;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230792;
    public static int abc_ic_menu_selectall_mtrl_alpha = 2131230793;
    public static int abc_ic_menu_share_mtrl_alpha = 2131230794;
    public static int abc_ic_search_api_material = 2131230795;
    public static int abc_ic_voice_search_api_material = 2131230796;
    public static int abc_item_background_holo_dark = 2131230797;
    public static int abc_item_background_holo_light = 2131230798;
    public static int abc_list_divider_material = 2131230799;
    public static int abc_list_divider_mtrl_alpha = 2131230800;
    public static int abc_list_focused_holo = 2131230801;
    public static int abc_list_longpressed_holo = 2131230802;
    public static int abc_list_pressed_holo_dark = 2131230803;
    public static int abc_list_pressed_holo_light = 2131230804;
    public static int abc_list_selector_background_transition_holo_dark = 2131230805;
    public static int abc_list_selector_background_transition_holo_light = 2131230806;
    public static int abc_list_selector_disabled_holo_dark = 2131230807;
    public static int abc_list_selector_disabled_holo_light = 2131230808;
    public static int abc_list_selector_holo_dark = 2131230809;
    public static int abc_list_selector_holo_light = 2131230810;
    public static int abc_menu_hardkey_panel_mtrl_mult = 2131230811;
    public static int abc_popup_background_mtrl_mult = 2131230812;
    public static int abc_ratingbar_indicator_material = 2131230813;
    public static int abc_ratingbar_material = 2131230814;
    public static int abc_ratingbar_small_material = 2131230815;
    public static int abc_scrubber_control_off_mtrl_alpha = 2131230816;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230817;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230818;
    public static int abc_scrubber_primary_mtrl_alpha = 2131230819;
    public static int abc_scrubber_track_mtrl_alpha = 2131230820;
    public static int abc_seekbar_thumb_material = 2131230821;
    public static int abc_seekbar_tick_mark_material = 2131230822;
    public static int abc_seekbar_track_material = 2131230823;
    public static int abc_spinner_mtrl_am_alpha = 2131230824;
    public static int abc_spinner_textfield_background_material = 2131230825;
    public static int abc_star_black_48dp = 2131230826;
    public static int abc_star_half_black_48dp = 2131230827;
    public static int abc_switch_thumb_material = 2131230828;
    public static int abc_switch_track_mtrl_alpha = 2131230829;
    public static int abc_tab_indicator_material = 2131230830;
    public static int abc_tab_indicator_mtrl_alpha = 2131230831;
    public static int abc_text_cursor_material = 2131230832;
    public static int abc_text_select_handle_left_mtrl = 2131230833;
    public static int abc_text_select_handle_middle_mtrl = 2131230834;
    public static int abc_text_select_handle_right_mtrl = 2131230835;
    public static int abc_textfield_activated_mtrl_alpha = 2131230836;
    public static int abc_textfield_default_mtrl_alpha = 2131230837;
    public static int abc_textfield_search_activated_mtrl_alpha = 2131230838;
    public static int abc_textfield_search_default_mtrl_alpha = 2131230839;
    public static int abc_textfield_search_material = 2131230840;
    public static int abc_vector_test = 2131230841;
    /**
     * A gap precedes this field: after abc_vector_test at 2131230841 the next value is 2131230852,
     * so no field here holds 2131230842 through 2131230851. avd_hide_password and
     * m3_avd_hide_password (2131231705) are different values, so the prefix picks a different
     * entry.
     */
    public static int avd_hide_password = 2131230852;
    public static int avd_show_password = 2131230853;
    /**
     * The eight btn_ fields run without a gap from 2131230863 to 2131230870; nine values,
     * 2131230854 through 2131230862, are skipped before them.
     */
    public static int btn_checkbox_checked_mtrl = 2131230863;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230864;
    public static int btn_checkbox_unchecked_mtrl = 2131230865;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230866;
    public static int btn_radio_off_mtrl = 2131230867;
    public static int btn_radio_off_to_on_mtrl_animation = 2131230868;
    public static int btn_radio_on_mtrl = 2131230869;
    public static int btn_radio_on_to_off_mtrl_animation = 2131230870;
    /**
     * The widest gap in the class opens here: from 2131230870 the sequence jumps to 2131231008,
     * skipping 137 values, and the five design_ fields then take 2131231008 to 2131231012 in
     * order.
     */
    public static int design_fab_background = 2131231008;
    public static int design_ic_visibility = 2131231009;
    public static int design_ic_visibility_off = 2131231010;
    public static int design_password_eye = 2131231011;
    public static int design_snackbar_background = 2131231012;
    /**
     * The ic_ fields are sparse, single values or short runs separated by gaps:
     * ic_arrow_back_black_24 sits at 2131231273 and ic_call_answer ten higher at 2131231283, after
     * which the six ic_call_ fields fill 2131231283 to 2131231288.
     */
    public static int ic_arrow_back_black_24 = 2131231273;
    public static int ic_call_answer = 2131231283;
    public static int ic_call_answer_low = 2131231284;
    public static int ic_call_answer_video = 2131231285;
    public static int ic_call_answer_video_low = 2131231286;
    public static int ic_call_decline = 2131231287;
    public static int ic_call_decline_low = 2131231288;
    /**
     * ic_clear_black_24 and ic_clock_black_24dp are adjacent at 2131231307 and 2131231308, while
     * ic_keyboard_black_24dp jumps 65 higher to 2131231373.
     */
    public static int ic_clear_black_24 = 2131231307;
    public static int ic_clock_black_24dp = 2131231308;
    public static int ic_keyboard_black_24dp = 2131231373;
    /**
     * The three ic_m3_chip_ fields take 2131231388 to 2131231390 and the four ic_mtrl_ fields
     * below take 2131231530 to 2131231533, so an m3 and an mtrl icon with similar names never
     * share a value.
     */
    public static int ic_m3_chip_check = 2131231388;
    public static int ic_m3_chip_checked_circle = 2131231389;
    public static int ic_m3_chip_close = 2131231390;
    public static int ic_mtrl_checked_circle = 2131231530;
    public static int ic_mtrl_chip_checked_black = 2131231531;
    public static int ic_mtrl_chip_checked_circle = 2131231532;
    public static int ic_mtrl_chip_close_circle = 2131231533;
    public static int ic_search_black_24 = 2131231596;
    public static int indeterminate_static = 2131231672;
    /**
     * From here the m3_ fields and the material_ fields that follow form one gapless run of 21
     * values, 2131231705 to 2131231725, with material_cursor_drawable at 2131231716 directly after
     * m3_tabs_transparent_background.
     */
    public static int m3_avd_hide_password = 2131231705;
    public static int m3_avd_show_password = 2131231706;
    public static int m3_bottom_sheet_drag_handle = 2131231707;
    public static int m3_password_eye = 2131231708;
    public static int m3_popupmenu_background_overlay = 2131231709;
    public static int m3_radiobutton_ripple = 2131231710;
    public static int m3_selection_control_ripple = 2131231711;
    public static int m3_tabs_background = 2131231712;
    public static int m3_tabs_line_indicator = 2131231713;
    public static int m3_tabs_rounded_line_indicator = 2131231714;
    public static int m3_tabs_transparent_background = 2131231715;
    public static int material_cursor_drawable = 2131231716;
    public static int material_ic_calendar_black_24dp = 2131231717;
    public static int material_ic_clear_black_24dp = 2131231718;
    public static int material_ic_edit_black_24dp = 2131231719;
    public static int material_ic_keyboard_arrow_left_black_24dp = 2131231720;
    public static int material_ic_keyboard_arrow_next_black_24dp = 2131231721;
    public static int material_ic_keyboard_arrow_previous_black_24dp = 2131231722;
    public static int material_ic_keyboard_arrow_right_black_24dp = 2131231723;
    public static int material_ic_menu_arrow_down_black_24dp = 2131231724;
    public static int material_ic_menu_arrow_up_black_24dp = 2131231725;
    /**
     * The 37 mtrl_ fields fill 2131231776 to 2131231812 with no gap, starting 51 above the last
     * material_ value at 2131231725.
     */
    public static int mtrl_bottomsheet_drag_handle = 2131231776;
    public static int mtrl_checkbox_button = 2131231777;
    /**
     * Names that differ only in word order hold different values:
     * mtrl_checkbox_button_checked_unchecked is 2131231778 and
     * mtrl_checkbox_button_unchecked_checked is 2131231786, so the order of the two state words in
     * a name must be kept exactly.
     */
    public static int mtrl_checkbox_button_checked_unchecked = 2131231778;
    public static int mtrl_checkbox_button_icon = 2131231779;
    public static int mtrl_checkbox_button_icon_checked_indeterminate = 2131231780;
    public static int mtrl_checkbox_button_icon_checked_unchecked = 2131231781;
    public static int mtrl_checkbox_button_icon_indeterminate_checked = 2131231782;
    public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231783;
    public static int mtrl_checkbox_button_icon_unchecked_checked = 2131231784;
    public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231785;
    public static int mtrl_checkbox_button_unchecked_checked = 2131231786;
    public static int mtrl_dialog_background = 2131231787;
    public static int mtrl_dropdown_arrow = 2131231788;
    public static int mtrl_ic_arrow_drop_down = 2131231789;
    public static int mtrl_ic_arrow_drop_up = 2131231790;
    public static int mtrl_ic_cancel = 2131231791;
    public static int mtrl_ic_check_mark = 2131231792;
    public static int mtrl_ic_checkbox_checked = 2131231793;
    public static int mtrl_ic_checkbox_unchecked = 2131231794;
    public static int mtrl_ic_error = 2131231795;
    public static int mtrl_ic_indeterminate = 2131231796;
    public static int mtrl_navigation_bar_item_background = 2131231797;
    public static int mtrl_popupmenu_background = 2131231798;
    public static int mtrl_popupmenu_background_overlay = 2131231799;
    public static int mtrl_switch_thumb = 2131231800;
    public static int mtrl_switch_thumb_checked = 2131231801;
    public static int mtrl_switch_thumb_checked_pressed = 2131231802;
    /**
     * Likewise mtrl_switch_thumb_checked_unchecked (2131231803) and
     * mtrl_switch_thumb_unchecked_checked (2131231808) are distinct, as are
     * mtrl_switch_thumb_pressed_checked (2131231805) and mtrl_switch_thumb_checked_pressed
     * (2131231802).
     */
    public static int mtrl_switch_thumb_checked_unchecked = 2131231803;
    public static int mtrl_switch_thumb_pressed = 2131231804;
    public static int mtrl_switch_thumb_pressed_checked = 2131231805;
    public static int mtrl_switch_thumb_pressed_unchecked = 2131231806;
    public static int mtrl_switch_thumb_unchecked = 2131231807;
    public static int mtrl_switch_thumb_unchecked_checked = 2131231808;
    public static int mtrl_switch_thumb_unchecked_pressed = 2131231809;
    public static int mtrl_switch_track = 2131231810;
    public static int mtrl_switch_track_decoration = 2131231811;
    public static int mtrl_tabs_default_indicator = 2131231812;
    /**
     * navigation_empty_icon at 2131231829 stands between gaps: 16 values are skipped after
     * mtrl_tabs_default_indicator and 2 before notification_action_background.
     */
    public static int navigation_empty_icon = 2131231829;
    /**
     * The nine notification_ fields from here run without a gap from 2131231832 to 2131231840.
     */
    public static int notification_action_background = 2131231832;
    public static int notification_bg = 2131231833;
    public static int notification_bg_low = 2131231834;
    public static int notification_bg_low_normal = 2131231835;
    public static int notification_bg_low_pressed = 2131231836;
    public static int notification_bg_normal = 2131231837;
    public static int notification_bg_normal_pressed = 2131231838;
    public static int notification_icon_background = 2131231839;
    public static int notification_oversize_large_icon_bg = 2131231840;
    /**
     * Five values, 2131231841 to 2131231845, are skipped before this field; it and the next two
     * take 2131231846 to 2131231848, and notify_panel_notification_icon_bg follows at 2131231850
     * after skipping one.
     */
    public static int notification_template_icon_bg = 2131231846;
    public static int notification_template_icon_low_bg = 2131231847;
    public static int notification_tile_bg = 2131231848;
    public static int notify_panel_notification_icon_bg = 2131231850;
    /**
     * test_level_drawable jumps 127 values past 2131231850 to 2131231977.
     */
    public static int test_level_drawable = 2131231977;
    /**
     * The last two fields are adjacent at 2131231980 and 2131231981, and 2131231981 is the highest
     * value in the class.
     */
    public static int tooltip_frame_dark = 2131231980;
    public static int tooltip_frame_light = 2131231981;
}

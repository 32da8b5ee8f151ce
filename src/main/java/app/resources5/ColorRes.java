/*
 * Maps colour names to fixed int values through public static fields, with no methods; being
 * abstract, the class is used only through its static members. Values rise in step with the field
 * names sorted by character code, and the run has gaps, so no value can be worked out from its
 * neighbour. The fields are not final and therefore not compile-time constants: any code may
 * reassign them at run time, and they cannot be used as switch case labels.
 */
package app.resources5;

/**
 * Silences the two named inspections for the whole class; javac ignores warning names it does not
 * recognise, so this changes nothing at run time.
 */
@SuppressWarnings({"UnusedDeclaration", "WeakerAccess"})
public abstract class ColorRes {

    // Where a name ending in _dark has a twin ending in _light, the twin is the next field and
    // exactly one higher, as with 2131099648 here and 2131099649 below; names such as
    // design_dark_default_color_primary_dark have no such twin.
    public static int abc_background_cache_hint_selector_material_dark = 2131099648;
    public static int abc_background_cache_hint_selector_material_light = 2131099649;
    public static int abc_btn_colored_borderless_text_material = 2131099650;
    public static int abc_btn_colored_text_material = 2131099651;
    public static int abc_color_highlight_material = 2131099652;
    public static int abc_decor_view_status_guard = 2131099653;
    public static int abc_decor_view_status_guard_light = 2131099654;
    public static int abc_hint_foreground_material_dark = 2131099655;
    public static int abc_hint_foreground_material_light = 2131099656;
    public static int abc_primary_text_disable_only_material_dark = 2131099657;
    public static int abc_primary_text_disable_only_material_light = 2131099658;
    public static int abc_primary_text_material_dark = 2131099659;
    public static int abc_primary_text_material_light = 2131099660;
    public static int abc_search_url_text = 2131099661;
    public static int abc_search_url_text_normal = 2131099662;
    public static int abc_search_url_text_pressed = 2131099663;
    public static int abc_search_url_text_selected = 2131099664;
    public static int abc_secondary_text_material_dark = 2131099665;
    public static int abc_secondary_text_material_light = 2131099666;
    public static int abc_tint_btn_checkable = 2131099667;
    public static int abc_tint_default = 2131099668;
    public static int abc_tint_edittext = 2131099669;
    public static int abc_tint_seek_thumb = 2131099670;
    public static int abc_tint_spinner = 2131099671;
    public static int abc_tint_switch_track = 2131099672;
    // The values jump from 2131099672 to 2131099674 here, skipping 2131099673, so a value cannot
    // be placed by adding one to the field above it; jumps like this recur through the class.
    public static int accent_material_dark = 2131099674;
    public static int accent_material_light = 2131099675;
    public static int androidx_core_ripple_material_light = 2131099677;
    public static int androidx_core_secondary_text_default_material_light = 2131099678;
    public static int background_floating_material_dark = 2131099679;
    public static int background_floating_material_light = 2131099680;
    public static int background_material_dark = 2131099681;
    public static int background_material_light = 2131099682;
    // Three values, 2131099683 to 2131099685, lie between background_material_light and this
    // field, and four more, 2131099692 to 2131099695, come before button_material_dark.
    public static int bright_foreground_disabled_material_dark = 2131099686;
    public static int bright_foreground_disabled_material_light = 2131099687;
    public static int bright_foreground_inverse_material_dark = 2131099688;
    public static int bright_foreground_inverse_material_light = 2131099689;
    public static int bright_foreground_material_dark = 2131099690;
    public static int bright_foreground_material_light = 2131099691;
    public static int button_material_dark = 2131099696;
    public static int button_material_light = 2131099697;
    public static int call_notification_answer_color = 2131099698;
    public static int call_notification_decline_color = 2131099699;
    // carColorBlue sorts before cardview because capital C (code 67) is lower than d (code 100),
    // and the values keep that order: 2131099700 to 2131099703 for the four car colours, then
    // 2131099704 for cardview_dark_background.
    public static int carColorBlue = 2131099700;
    public static int carColorGreen = 2131099701;
    public static int carColorRed = 2131099702;
    public static int carColorYellow = 2131099703;
    public static int cardview_dark_background = 2131099704;
    public static int cardview_light_background = 2131099705;
    public static int cardview_shadow_end_color = 2131099706;
    public static int cardview_shadow_start_color = 2131099707;
    // After cardview_shadow_start_color at 2131099707 the values resume at 2131099757, skipping 49
    // values.
    public static int design_bottom_navigation_shadow_color = 2131099757;
    public static int design_box_stroke_color = 2131099758;
    // The design_dark_default_color_ block sorts before design_default_color_ because a comes
    // before e after the shared prefix. Both blocks hold the same 13 suffixes in the same order,
    // so each design_dark field is 13 below its counterpart, for example on_background at
    // 2131099761 and 2131099774.
    public static int design_dark_default_color_background = 2131099759;
    public static int design_dark_default_color_error = 2131099760;
    public static int design_dark_default_color_on_background = 2131099761;
    public static int design_dark_default_color_on_error = 2131099762;
    public static int design_dark_default_color_on_primary = 2131099763;
    public static int design_dark_default_color_on_secondary = 2131099764;
    public static int design_dark_default_color_on_surface = 2131099765;
    public static int design_dark_default_color_primary = 2131099766;
    public static int design_dark_default_color_primary_dark = 2131099767;
    public static int design_dark_default_color_primary_variant = 2131099768;
    public static int design_dark_default_color_secondary = 2131099769;
    public static int design_dark_default_color_secondary_variant = 2131099770;
    public static int design_dark_default_color_surface = 2131099771;
    public static int design_default_color_background = 2131099772;
    public static int design_default_color_error = 2131099773;
    public static int design_default_color_on_background = 2131099774;
    public static int design_default_color_on_error = 2131099775;
    public static int design_default_color_on_primary = 2131099776;
    public static int design_default_color_on_secondary = 2131099777;
    public static int design_default_color_on_surface = 2131099778;
    public static int design_default_color_primary = 2131099779;
    public static int design_default_color_primary_dark = 2131099780;
    public static int design_default_color_primary_variant = 2131099781;
    public static int design_default_color_secondary = 2131099782;
    public static int design_default_color_secondary_variant = 2131099783;
    public static int design_default_color_surface = 2131099784;
    public static int design_error = 2131099785;
    public static int design_fab_shadow_end_color = 2131099786;
    public static int design_fab_shadow_mid_color = 2131099787;
    public static int design_fab_shadow_start_color = 2131099788;
    public static int design_fab_stroke_end_inner_color = 2131099789;
    public static int design_fab_stroke_end_outer_color = 2131099790;
    public static int design_fab_stroke_top_inner_color = 2131099791;
    public static int design_fab_stroke_top_outer_color = 2131099792;
    public static int design_icon_tint = 2131099793;
    public static int design_snackbar_background_color = 2131099794;
    // The values jump from design_snackbar_background_color at 2131099794 to 2131099829, skipping
    // 34 values.
    public static int dim_foreground_disabled_material_dark = 2131099829;
    public static int dim_foreground_disabled_material_light = 2131099830;
    public static int dim_foreground_material_dark = 2131099831;
    public static int dim_foreground_material_light = 2131099832;
    public static int error_color_material_dark = 2131099835;
    public static int error_color_material_light = 2131099836;
    public static int foreground_material_dark = 2131099846;
    public static int foreground_material_light = 2131099847;
    public static int highlighted_text_material_dark = 2131099850;
    public static int highlighted_text_material_light = 2131099851;
    // The widest jump in the class: 446 values separate highlighted_text_material_light at
    // 2131099851 from this field at 2131100297.
    public static int material_blue_grey_800 = 2131100297;
    public static int material_blue_grey_900 = 2131100298;
    public static int material_blue_grey_950 = 2131100299;
    public static int material_cursor_color = 2131100300;
    public static int material_deep_teal_200 = 2131100301;
    public static int material_deep_teal_500 = 2131100302;
    // The grey shades follow character order rather than numeric order: material_grey_50 at
    // 2131100379 comes after material_grey_300 at 2131100378 because 5 sorts after 3, and before
    // material_grey_600 at 2131100380. Seventy-four values, 2131100303 to 2131100376, are skipped
    // before this field.
    public static int material_grey_100 = 2131100377;
    public static int material_grey_300 = 2131100378;
    public static int material_grey_50 = 2131100379;
    public static int material_grey_600 = 2131100380;
    public static int material_grey_800 = 2131100381;
    public static int material_grey_850 = 2131100382;
    public static int material_grey_900 = 2131100383;
    public static int material_on_background_disabled = 2131100388;
    public static int material_on_background_emphasis_high_type = 2131100389;
    public static int material_on_background_emphasis_medium = 2131100390;
    public static int material_on_primary_disabled = 2131100391;
    public static int material_on_primary_emphasis_high_type = 2131100392;
    public static int material_on_primary_emphasis_medium = 2131100393;
    public static int material_on_surface_disabled = 2131100394;
    public static int material_on_surface_emphasis_high_type = 2131100395;
    public static int material_on_surface_emphasis_medium = 2131100396;
    public static int material_on_surface_stroke = 2131100397;
    // After material_on_surface_stroke at 2131100397 the values resume here at 2131100450. From
    // this field through mtrl_scrim_color at 2131100517 they run without a gap: 68 fields holding
    // 68 consecutive values.
    public static int material_slider_active_tick_marks_color = 2131100450;
    public static int material_slider_active_track_color = 2131100451;
    public static int material_slider_halo_color = 2131100452;
    public static int material_slider_inactive_tick_marks_color = 2131100453;
    public static int material_slider_inactive_track_color = 2131100454;
    public static int material_slider_thumb_color = 2131100455;
    public static int material_timepicker_button_background = 2131100456;
    public static int material_timepicker_button_stroke = 2131100457;
    public static int material_timepicker_clock_text_color = 2131100458;
    public static int material_timepicker_clockface = 2131100459;
    public static int material_timepicker_modebutton_tint = 2131100460;
    public static int mr_cast_meta_black_scrim = 2131100461;
    public static int mr_cast_meta_default_background = 2131100462;
    public static int mr_cast_meta_default_text_color = 2131100463;
    public static int mr_cast_progressbar_background_dark = 2131100464;
    public static int mr_cast_progressbar_background_light = 2131100465;
    public static int mr_cast_progressbar_progress_and_thumb_dark = 2131100466;
    public static int mr_cast_progressbar_progress_and_thumb_light = 2131100467;
    public static int mr_cast_route_divider_dark = 2131100468;
    public static int mr_cast_route_divider_light = 2131100469;
    public static int mr_dynamic_dialog_background_dark = 2131100470;
    public static int mr_dynamic_dialog_background_light = 2131100471;
    public static int mr_dynamic_dialog_header_text_color_dark = 2131100472;
    public static int mr_dynamic_dialog_header_text_color_light = 2131100473;
    public static int mr_dynamic_dialog_icon_dark = 2131100474;
    public static int mr_dynamic_dialog_icon_light = 2131100475;
    public static int mr_dynamic_dialog_route_text_color_dark = 2131100476;
    public static int mr_dynamic_dialog_route_text_color_light = 2131100477;
    public static int mtrl_btn_bg_color_selector = 2131100478;
    public static int mtrl_btn_ripple_color = 2131100479;
    public static int mtrl_btn_stroke_color_selector = 2131100480;
    public static int mtrl_btn_text_btn_bg_color_selector = 2131100481;
    public static int mtrl_btn_text_btn_ripple_color = 2131100482;
    public static int mtrl_btn_text_color_disabled = 2131100483;
    public static int mtrl_btn_text_color_selector = 2131100484;
    public static int mtrl_btn_transparent_bg_color = 2131100485;
    public static int mtrl_calendar_item_stroke_color = 2131100486;
    public static int mtrl_calendar_selected_range = 2131100487;
    public static int mtrl_card_view_foreground = 2131100488;
    public static int mtrl_card_view_ripple = 2131100489;
    public static int mtrl_chip_background_color = 2131100490;
    public static int mtrl_chip_close_icon_tint = 2131100491;
    public static int mtrl_chip_surface_color = 2131100492;
    public static int mtrl_chip_text_color = 2131100493;
    public static int mtrl_choice_chip_background_color = 2131100494;
    public static int mtrl_choice_chip_ripple_color = 2131100495;
    public static int mtrl_choice_chip_text_color = 2131100496;
    public static int mtrl_error = 2131100497;
    public static int mtrl_fab_bg_color_selector = 2131100498;
    public static int mtrl_fab_icon_text_color_selector = 2131100499;
    public static int mtrl_fab_ripple_color = 2131100500;
    public static int mtrl_filled_background_color = 2131100501;
    public static int mtrl_filled_icon_tint = 2131100502;
    public static int mtrl_filled_stroke_color = 2131100503;
    public static int mtrl_indicator_text_color = 2131100504;
    public static int mtrl_navigation_bar_colored_item_tint = 2131100505;
    public static int mtrl_navigation_bar_colored_ripple_color = 2131100506;
    public static int mtrl_navigation_bar_item_tint = 2131100507;
    public static int mtrl_navigation_bar_ripple_color = 2131100508;
    public static int mtrl_navigation_item_background_color = 2131100509;
    public static int mtrl_navigation_item_icon_tint = 2131100510;
    public static int mtrl_navigation_item_text_color = 2131100511;
    public static int mtrl_on_primary_text_btn_text_color_selector = 2131100512;
    public static int mtrl_on_surface_ripple_color = 2131100513;
    public static int mtrl_outlined_icon_tint = 2131100514;
    public static int mtrl_outlined_stroke_color = 2131100515;
    public static int mtrl_popupmenu_overlay_color = 2131100516;
    public static int mtrl_scrim_color = 2131100517;
    // mtrl_tabs_colored_ripple_color resumes at 2131100522, four past mtrl_scrim_color, so a gap
    // can occur even between fields that share a prefix.
    public static int mtrl_tabs_colored_ripple_color = 2131100522;
    public static int mtrl_tabs_icon_color_selector = 2131100523;
    public static int mtrl_tabs_icon_color_selector_colored = 2131100524;
    public static int mtrl_tabs_legacy_text_color_selector = 2131100525;
    public static int mtrl_tabs_ripple_color = 2131100526;
    public static int mtrl_text_btn_text_color_selector = 2131100527;
    public static int mtrl_textinput_default_box_stroke_color = 2131100528;
    public static int mtrl_textinput_disabled_color = 2131100529;
    public static int mtrl_textinput_filled_box_default_background_color = 2131100530;
    public static int mtrl_textinput_focused_box_stroke_color = 2131100531;
    public static int mtrl_textinput_hovered_box_stroke_color = 2131100532;
    public static int notification_action_color_filter = 2131100533;
    public static int notification_background = 2131100534;
    public static int notification_icon_bg_color = 2131100535;
    public static int notification_material_background_media_default_color = 2131100536;
    public static int notification_tint = 2131100537;
    // Eleven values, 2131100538 to 2131100548, separate notification_tint from this field.
    public static int primary_dark_material_dark = 2131100549;
    public static int primary_dark_material_light = 2131100550;
    public static int primary_material_dark = 2131100551;
    public static int primary_material_light = 2131100552;
    public static int primary_text_default_material_dark = 2131100553;
    public static int primary_text_default_material_light = 2131100554;
    public static int primary_text_disabled_material_dark = 2131100555;
    public static int primary_text_disabled_material_light = 2131100556;
    // ripple_material_light at 2131100562 and secondary_text_default_material_dark at 2131100564
    // are two apart, a gap of one inside a run that otherwise steps by one.
    public static int ripple_material_dark = 2131100561;
    public static int ripple_material_light = 2131100562;
    public static int secondary_text_default_material_dark = 2131100564;
    public static int secondary_text_default_material_light = 2131100565;
    public static int secondary_text_disabled_material_dark = 2131100566;
    public static int secondary_text_disabled_material_light = 2131100567;
    // Twenty values, 2131100568 to 2131100587, are skipped before this field.
    public static int switch_thumb_disabled_material_dark = 2131100588;
    public static int switch_thumb_disabled_material_light = 2131100589;
    public static int switch_thumb_material_dark = 2131100590;
    public static int switch_thumb_material_light = 2131100591;
    public static int switch_thumb_normal_material_dark = 2131100592;
    public static int switch_thumb_normal_material_light = 2131100593;
    public static int tooltip_background_dark = 2131100596;
    // The highest value in the class; with the lowest, 2131099648, the 228 fields spread over a
    // range of 950 values.
    public static int tooltip_background_light = 2131100597;

}

/*
 * Lists layout resource ids as public static int fields named after their layouts, with values
 * rising in the same order as the names. The fields are not final, so each read happens at run
 * time and an assignment anywhere changes what later readers see. LayoutIdMap and
 * DataBinderMapperImpl copy confirm_password_dialog into their tables during their own static
 * initialisation. The values do not form one continuous run, so code should read each id by its
 * field name rather than compute it from a neighbour.
 */
package com.renvolia.framework.authentication.provider.firebase;

/**
 * Layout resource ids.
 */
public abstract class LayoutIds {
  /**
   * The 28 abc_ fields form one unbroken run from 2131558400 to 2131558427, each one above the
   * field before it.
   */
  public static int abc_action_bar_title_item = 2131558400;

  public static int abc_action_bar_up_container = 2131558401;

  public static int abc_action_menu_item_layout = 2131558402;

  public static int abc_action_menu_layout = 2131558403;

  public static int abc_action_mode_bar = 2131558404;

  public static int abc_action_mode_close_item_material = 2131558405;

  public static int abc_activity_chooser_view = 2131558406;

  public static int abc_activity_chooser_view_list_item = 2131558407;

  public static int abc_alert_dialog_button_bar_material = 2131558408;

  public static int abc_alert_dialog_material = 2131558409;

  public static int abc_alert_dialog_title_material = 2131558410;

  public static int abc_cascading_menu_item_layout = 2131558411;

  public static int abc_dialog_title_material = 2131558412;

  public static int abc_expanded_menu_layout = 2131558413;

  public static int abc_list_menu_item_checkbox = 2131558414;

  public static int abc_list_menu_item_icon = 2131558415;

  public static int abc_list_menu_item_layout = 2131558416;

  public static int abc_list_menu_item_radio = 2131558417;

  public static int abc_popup_menu_header_item_layout = 2131558418;

  public static int abc_popup_menu_item_layout = 2131558419;

  public static int abc_screen_content_include = 2131558420;

  public static int abc_screen_simple = 2131558421;

  public static int abc_screen_simple_overlay_action_mode = 2131558422;

  public static int abc_screen_toolbar = 2131558423;

  public static int abc_search_dropdown_item_icons_2line = 2131558424;

  public static int abc_search_view = 2131558425;

  public static int abc_select_dialog_material = 2131558426;

  public static int abc_tooltip = 2131558427;

  /**
   * The value after abc_tooltip (2131558427) is 2131558461, a jump of 34, so adding one to the
   * last abc_ value gives no field in this class.
   */
  public static int bottom_sheet_share_dialog = 2131558461;

  public static int browser_actions_context_menu_page = 2131558462;

  public static int browser_actions_context_menu_row = 2131558463;

  /**
   * Used in LayoutIdMap for the tag "layout/confirm_password_dialog_0" and as the key mapped to
   * local id 1 in the firebase DataBinderMapperImpl; reassigning it after those classes initialise
   * leaves their stored copy at 2131558481.
   */
  public static int confirm_password_dialog = 2131558481;

  public static int custom_dialog = 2131558482;

  /**
   * The 15 design_ fields run from 2131558483 to 2131558497, and together with the two dialog
   * fields above they make an unbroken run of 17 values starting at 2131558481.
   */
  public static int design_bottom_navigation_item = 2131558483;

  public static int design_bottom_sheet_dialog = 2131558484;

  public static int design_layout_snackbar = 2131558485;

  public static int design_layout_snackbar_include = 2131558486;

  public static int design_layout_tab_icon = 2131558487;

  public static int design_layout_tab_text = 2131558488;

  public static int design_menu_item_action_area = 2131558489;

  public static int design_navigation_item = 2131558490;

  public static int design_navigation_item_header = 2131558491;

  public static int design_navigation_item_separator = 2131558492;

  public static int design_navigation_item_subheader = 2131558493;

  public static int design_navigation_menu = 2131558494;

  public static int design_navigation_menu_item = 2131558495;

  public static int design_text_input_end_icon = 2131558496;

  public static int design_text_input_start_icon = 2131558497;

  /**
   * After design_text_input_start_icon (2131558497) the next value is 2131558597, a jump of 100;
   * the four equalizer_ fields then run from 2131558597 to 2131558600.
   */
  public static int equalizer_bar = 2131558597;

  public static int equalizer_bar_wrapper = 2131558598;

  public static int equalizer_layout = 2131558599;

  public static int equalizer_preset_spinner_item = 2131558600;

  /**
   * The fields from here to layout_verticalseekbar stand alone or in short runs: 2131558613, then
   * 2131558674 and 2131558675, then 2131558677.
   */
  public static int expandable_playbar = 2131558613;

  public static int ime_base_split_test_activity = 2131558674;

  public static int ime_secondary_split_test_activity = 2131558675;

  public static int layout_verticalseekbar = 2131558677;

  /**
   * The 14 material_ fields run without a break from 2131558685 to 2131558698.
   */
  public static int material_chip_input_combo = 2131558685;

  public static int material_clock_display = 2131558686;

  public static int material_clock_display_divider = 2131558687;

  public static int material_clock_period_toggle = 2131558688;

  public static int material_clock_period_toggle_land = 2131558689;

  public static int material_clockface_textview = 2131558690;

  public static int material_clockface_view = 2131558691;

  public static int material_radial_view_group = 2131558692;

  public static int material_textinput_timepicker = 2131558693;

  public static int material_time_chip = 2131558694;

  public static int material_time_input = 2131558695;

  public static int material_timepicker = 2131558696;

  public static int material_timepicker_dialog = 2131558697;

  public static int material_timepicker_textinput_display = 2131558698;

  /**
   * The 15 mr_ fields run from 2131558709 to 2131558723, and the six mtrl_alert fields carry
   * straight on to 2131558729.
   */
  public static int mr_cast_dialog = 2131558709;

  public static int mr_cast_group_item = 2131558710;

  public static int mr_cast_group_volume_item = 2131558711;

  public static int mr_cast_header_item = 2131558712;

  public static int mr_cast_media_metadata = 2131558713;

  public static int mr_cast_route_item = 2131558714;

  public static int mr_chooser_dialog = 2131558715;

  public static int mr_chooser_list_item = 2131558716;

  public static int mr_controller_material_dialog_b = 2131558717;

  public static int mr_controller_volume_item = 2131558718;

  public static int mr_picker_dialog = 2131558719;

  public static int mr_picker_header_item = 2131558720;

  public static int mr_picker_route_item = 2131558721;

  public static int mr_playback_control = 2131558722;

  public static int mr_volume_control = 2131558723;

  public static int mtrl_alert_dialog = 2131558724;

  public static int mtrl_alert_dialog_actions = 2131558725;

  public static int mtrl_alert_dialog_title = 2131558726;

  public static int mtrl_alert_select_dialog_item = 2131558727;

  public static int mtrl_alert_select_dialog_multichoice = 2131558728;

  public static int mtrl_alert_select_dialog_singlechoice = 2131558729;

  /**
   * No field holds 2131558730, so mtrl_calendar_day is 2131558731 rather than one above
   * mtrl_alert_select_dialog_singlechoice (2131558729); the ten mtrl_calendar fields end at
   * 2131558740.
   */
  public static int mtrl_calendar_day = 2131558731;

  public static int mtrl_calendar_day_of_week = 2131558732;

  public static int mtrl_calendar_days_of_week = 2131558733;

  public static int mtrl_calendar_horizontal = 2131558734;

  public static int mtrl_calendar_month = 2131558735;

  public static int mtrl_calendar_month_labeled = 2131558736;

  public static int mtrl_calendar_month_navigation = 2131558737;

  public static int mtrl_calendar_months = 2131558738;

  public static int mtrl_calendar_vertical = 2131558739;

  public static int mtrl_calendar_year = 2131558740;

  /**
   * The 13 values from mtrl_layout_snackbar (2131558741) through mtrl_picker_text_input_date_range
   * (2131558753) form an unbroken run.
   */
  public static int mtrl_layout_snackbar = 2131558741;

  public static int mtrl_layout_snackbar_include = 2131558742;

  public static int mtrl_navigation_rail_item = 2131558743;

  public static int mtrl_picker_actions = 2131558744;

  public static int mtrl_picker_dialog = 2131558745;

  public static int mtrl_picker_fullscreen = 2131558746;

  public static int mtrl_picker_header_dialog = 2131558747;

  public static int mtrl_picker_header_fullscreen = 2131558748;

  public static int mtrl_picker_header_selection_text = 2131558749;

  public static int mtrl_picker_header_title_text = 2131558750;

  public static int mtrl_picker_header_toggle = 2131558751;

  public static int mtrl_picker_text_input_date = 2131558752;

  public static int mtrl_picker_text_input_date_range = 2131558753;

  /**
   * The 15 notification_ fields run from 2131558756 to 2131558770, starting three above the last
   * mtrl_picker value.
   */
  public static int notification_action = 2131558756;

  public static int notification_action_tombstone = 2131558757;

  public static int notification_media_action = 2131558758;

  public static int notification_media_cancel_action = 2131558759;

  public static int notification_template_big_media = 2131558760;

  public static int notification_template_big_media_custom = 2131558761;

  public static int notification_template_big_media_narrow = 2131558762;

  public static int notification_template_big_media_narrow_custom = 2131558763;

  public static int notification_template_custom_big = 2131558764;

  public static int notification_template_icon_group = 2131558765;

  public static int notification_template_lines_media = 2131558766;

  public static int notification_template_media = 2131558767;

  public static int notification_template_media_custom = 2131558768;

  public static int notification_template_part_chronometer = 2131558769;

  public static int notification_template_part_time = 2131558770;

  /**
   * The fields from here on are sparse: play_and_progress_button at 2131558772 and progress_dialog
   * at 2131558793 are 21 apart.
   */
  public static int play_and_progress_button = 2131558772;

  public static int progress_dialog = 2131558793;

  /**
   * The three select_dialog fields and share_intent_row form a short run from 2131558825 to
   * 2131558828.
   */
  public static int select_dialog_item_material = 2131558825;

  public static int select_dialog_multichoice_material = 2131558826;

  public static int select_dialog_singlechoice_material = 2131558827;

  public static int share_intent_row = 2131558828;

  /**
   * This is the largest value in the class; every field here lies between 2131558400 and
   * 2131558834.
   */
  public static int support_simple_spinner_dropdown_item = 2131558834;
}

/*
 * Holds int resource identifiers for layout files, one public static final constant per layout,
 * for use with Android's layout inflation calls. The class has no methods or mutable state, so no
 * call order matters. Each value is a compile-time constant, so Java copies it into every class
 * that reads it, and changing a number here only reaches callers once they are recompiled too.
 * Names are in alphabetical order and values strictly increase in that same order.
 */
package com.talvivel.lib_pickview;

/**
 * Declared final so it cannot be subclassed; it exists only to group the constants below.
 */
public final class R$layout {
  /**
   * The abc_ entries run from here through abc_tooltip with consecutive values, 2131492882 up to
   * 2131492909, each one more than the entry before it.
   */
  public static final int abc_action_bar_title_item = 2131492882;

  public static final int abc_action_bar_up_container = 2131492883;

  public static final int abc_action_menu_item_layout = 2131492884;

  public static final int abc_action_menu_layout = 2131492885;

  public static final int abc_action_mode_bar = 2131492886;

  public static final int abc_action_mode_close_item_material = 2131492887;

  public static final int abc_activity_chooser_view = 2131492888;

  public static final int abc_activity_chooser_view_list_item = 2131492889;

  public static final int abc_alert_dialog_button_bar_material = 2131492890;

  public static final int abc_alert_dialog_material = 2131492891;

  public static final int abc_alert_dialog_title_material = 2131492892;

  public static final int abc_cascading_menu_item_layout = 2131492893;

  public static final int abc_dialog_title_material = 2131492894;

  public static final int abc_expanded_menu_layout = 2131492895;

  public static final int abc_list_menu_item_checkbox = 2131492896;

  public static final int abc_list_menu_item_icon = 2131492897;

  public static final int abc_list_menu_item_layout = 2131492898;

  public static final int abc_list_menu_item_radio = 2131492899;

  public static final int abc_popup_menu_header_item_layout = 2131492900;

  public static final int abc_popup_menu_item_layout = 2131492901;

  public static final int abc_screen_content_include = 2131492902;

  public static final int abc_screen_simple = 2131492903;

  public static final int abc_screen_simple_overlay_action_mode = 2131492904;

  public static final int abc_screen_toolbar = 2131492905;

  public static final int abc_search_dropdown_item_icons_2line = 2131492906;

  public static final int abc_search_view = 2131492907;

  public static final int abc_select_dialog_material = 2131492908;

  public static final int abc_tooltip = 2131492909;

  /**
   * The values jump here, from 2131492909 to 2131492978, so neighbouring names need not have
   * neighbouring numbers.
   */
  public static final int custom_dialog = 2131492978;

  /**
   * This entry, layout_basepickerview and the two pickerview_ entries further down are the only
   * ones whose names mention the picker.
   */
  public static final int include_pickerview_topbar = 2131493074;

  public static final int layout_basepickerview = 2131493147;

  /**
   * The notification_ entries are consecutive, from 2131493230 to 2131493244.
   */
  public static final int notification_action = 2131493230;

  public static final int notification_action_tombstone = 2131493231;

  public static final int notification_media_action = 2131493232;

  public static final int notification_media_cancel_action = 2131493233;

  public static final int notification_template_big_media = 2131493234;

  public static final int notification_template_big_media_custom = 2131493235;

  public static final int notification_template_big_media_narrow = 2131493236;

  public static final int notification_template_big_media_narrow_custom = 2131493237;

  public static final int notification_template_custom_big = 2131493238;

  public static final int notification_template_icon_group = 2131493239;

  public static final int notification_template_lines_media = 2131493240;

  public static final int notification_template_media = 2131493241;

  public static final int notification_template_media_custom = 2131493242;

  public static final int notification_template_part_chronometer = 2131493243;

  public static final int notification_template_part_time = 2131493244;

  /**
   * pickerview_options and pickerview_time are adjacent values, 2131493248 and 2131493249.
   */
  public static final int pickerview_options = 2131493248;

  public static final int pickerview_time = 2131493249;

  /**
   * The three select_dialog_ entries are consecutive, from 2131493274 to 2131493276. The last
   * entry skips one value, to 2131493278.
   */
  public static final int select_dialog_item_material = 2131493274;

  public static final int select_dialog_multichoice_material = 2131493275;

  public static final int select_dialog_singlechoice_material = 2131493276;

  public static final int support_simple_spinner_dropdown_item = 2131493278;
}

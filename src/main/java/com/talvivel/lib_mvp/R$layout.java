/*
 * Maps each layout name to a fixed int identifier, held as public static final constants in a
 * final class that has no methods and no state, so other code only reads the values by field name.
 * Because every field is a compile-time constant, javac copies its value into each class that
 * reads it. Changing a number here therefore has no effect on callers that are already compiled
 * until they are recompiled too.
 */
package com.talvivel.lib_mvp;

public final class R$layout {
  /**
   * Every value shares the upper half 0x7f0c and differs only in the lower 16 bits. The lower
   * halves rise in declaration order and no two fields repeat a value, so each name resolves to
   * one distinct id.
   */
  public static final int abc_action_bar_title_item = 0x7f0c0012;
  public static final int abc_action_bar_up_container = 0x7f0c0013;
  public static final int abc_action_menu_item_layout = 0x7f0c0014;
  public static final int abc_action_menu_layout = 0x7f0c0015;
  public static final int abc_action_mode_bar = 0x7f0c0016;
  public static final int abc_action_mode_close_item_material = 0x7f0c0017;
  public static final int abc_activity_chooser_view = 0x7f0c0018;
  public static final int abc_activity_chooser_view_list_item = 0x7f0c0019;
  public static final int abc_alert_dialog_button_bar_material = 0x7f0c001a;
  public static final int abc_alert_dialog_material = 0x7f0c001b;
  public static final int abc_alert_dialog_title_material = 0x7f0c001c;
  public static final int abc_cascading_menu_item_layout = 0x7f0c001d;
  public static final int abc_dialog_title_material = 0x7f0c001e;
  public static final int abc_expanded_menu_layout = 0x7f0c001f;
  public static final int abc_list_menu_item_checkbox = 0x7f0c0020;
  public static final int abc_list_menu_item_icon = 0x7f0c0021;
  public static final int abc_list_menu_item_layout = 0x7f0c0022;
  public static final int abc_list_menu_item_radio = 0x7f0c0023;
  public static final int abc_popup_menu_header_item_layout = 0x7f0c0024;
  public static final int abc_popup_menu_item_layout = 0x7f0c0025;
  public static final int abc_screen_content_include = 0x7f0c0026;
  public static final int abc_screen_simple = 0x7f0c0027;
  public static final int abc_screen_simple_overlay_action_mode = 0x7f0c0028;
  public static final int abc_screen_toolbar = 0x7f0c0029;
  public static final int abc_search_dropdown_item_icons_2line = 0x7f0c002a;
  public static final int abc_search_view = 0x7f0c002b;
  public static final int abc_select_dialog_material = 0x7f0c002c;
  public static final int abc_tooltip = 0x7f0c002d;
  /**
   * The numbering jumps here from 0x002d to 0x0072, and again before the notification group, so
   * the ids do not form a contiguous range. Code must not compute one id from another by offset or
   * index.
   */
  public static final int custom_dialog = 0x7f0c0072;
  public static final int notification_action = 0x7f0c016e;
  public static final int notification_action_tombstone = 0x7f0c016f;
  public static final int notification_media_action = 0x7f0c0170;
  public static final int notification_media_cancel_action = 0x7f0c0171;
  public static final int notification_template_big_media = 0x7f0c0172;
  public static final int notification_template_big_media_custom = 0x7f0c0173;
  public static final int notification_template_big_media_narrow = 0x7f0c0174;
  public static final int notification_template_big_media_narrow_custom = 0x7f0c0175;
  public static final int notification_template_custom_big = 0x7f0c0176;
  public static final int notification_template_icon_group = 0x7f0c0177;
  public static final int notification_template_lines_media = 0x7f0c0178;
  public static final int notification_template_media = 0x7f0c0179;
  public static final int notification_template_media_custom = 0x7f0c017a;
  public static final int notification_template_part_chronometer = 0x7f0c017b;
  public static final int notification_template_part_time = 0x7f0c017c;
  /**
   * After 0x017c the next id is 0x019a. The last entry is 0x019e, and no field here holds 0x019d,
   * so the run ends with a gap too.
   */
  public static final int select_dialog_item_material = 0x7f0c019a;
  public static final int select_dialog_multichoice_material = 0x7f0c019b;
  public static final int select_dialog_singlechoice_material = 0x7f0c019c;
  public static final int support_simple_spinner_dropdown_item = 0x7f0c019e;
}

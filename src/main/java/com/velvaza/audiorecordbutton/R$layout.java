/*
 * Gives each layout resource a fixed int id as a public static final field, so code can name a
 * layout by a compile-time constant instead of looking up a string at run time. The class is final
 * and has no methods or instance state, and callers read its fields directly. Because each field
 * is a static final primitive set from a literal, Java inlines its value into any class that reads
 * it, so changing a value here only reaches callers once they are recompiled.
 */
package com.velvaza.audiorecordbutton;

/**
 * Every value in this class shares the upper bits 0x7f0c and no two fields hold the same value, so
 * an id found at run time maps back to exactly one field name here.
 */
public final class R$layout {
    /**
     * custom_dialog and dialog_audio_record_button sit apart from the prefixed groups below, at
     * 0x7f0c0072 and 0x7f0c0082, and their declaration order does not follow their numeric order.
     */
    public static final int custom_dialog = 0x7f0c0072;
    public static final int dialog_audio_record_button = 0x7f0c0082;
    /**
     * The abc_ entries run without gaps from 0x7f0c0012 to 0x7f0c002d, 28 ids for 28 fields, in
     * the same order as they are declared.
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
     * The notification_ entries also run without gaps, from 0x7f0c016e to 0x7f0c017c, which is 15
     * ids for 15 fields.
     */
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
     * The three select_dialog_ entries take 0x7f0c019a to 0x7f0c019c and
     * support_simple_spinner_dropdown_item takes 0x7f0c019e, so 0x7f0c019d is not assigned to any
     * field in this class.
     */
    public static final int select_dialog_item_material = 0x7f0c019a;
    public static final int select_dialog_multichoice_material = 0x7f0c019b;
    public static final int select_dialog_singlechoice_material = 0x7f0c019c;
    public static final int support_simple_spinner_dropdown_item = 0x7f0c019e;
}

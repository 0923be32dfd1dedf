/*
 * Maps layout names to fixed int identifiers held as public static final constants, so other code
 * can name a layout instead of writing a raw number. The class has no methods and no mutable
 * state, so there is no call order to respect. Each value is a compile-time constant that javac
 * copies into every class reading it, so callers keep an old number until they are recompiled.
 */
package com.chad.library;

/**
 * Every member is static, so an instance made through the implicit public constructor would carry
 * nothing.
 */
public final class R$layout {
        /**
         * Values here are distinct and rise in declaration order, but not contiguously:
         * abc_tooltip is 0x7f0c002d and the next shown value is 0x7f0c0065, so no identifier
         * should be computed from another by offset.
         */
        public static final int abc_action_bar_title_item =0x7f0c0012;
        public static final int abc_action_bar_up_container =0x7f0c0013;
        public static final int abc_action_menu_item_layout =0x7f0c0014;
        public static final int abc_action_menu_layout =0x7f0c0015;
        public static final int abc_action_mode_bar =0x7f0c0016;
        public static final int abc_action_mode_close_item_material =0x7f0c0017;
        public static final int abc_activity_chooser_view =0x7f0c0018;
        public static final int abc_activity_chooser_view_list_item =0x7f0c0019;
        public static final int abc_alert_dialog_button_bar_material =0x7f0c001a;
        public static final int abc_alert_dialog_material =0x7f0c001b;
        public static final int abc_alert_dialog_title_material =0x7f0c001c;
        public static final int abc_cascading_menu_item_layout =0x7f0c001d;
        public static final int abc_dialog_title_material =0x7f0c001e;
        public static final int abc_expanded_menu_layout =0x7f0c001f;
        public static final int abc_list_menu_item_checkbox =0x7f0c0020;
        public static final int abc_list_menu_item_icon =0x7f0c0021;
        public static final int abc_list_menu_item_layout =0x7f0c0022;
        public static final int abc_list_menu_item_radio =0x7f0c0023;
        public static final int abc_popup_menu_header_item_layout =0x7f0c0024;
        public static final int abc_popup_menu_item_layout =0x7f0c0025;
        public static final int abc_screen_content_include =0x7f0c0026;
        public static final int abc_screen_simple =0x7f0c0027;
        public static final int abc_screen_simple_overlay_action_mode =0x7f0c0028;
        public static final int abc_screen_toolbar =0x7f0c0029;
        public static final int abc_search_dropdown_item_icons_2line =0x7f0c002a;
        public static final int abc_search_view =0x7f0c002b;
        public static final int abc_select_dialog_material =0x7f0c002c;
        public static final int abc_tooltip =0x7f0c002d;
        /**
         *加载更多
         */
        public static final int brvah_quick_view_load_more =0x7f0c0065;
        /**
         *自定义对话框
         */
        public static final int custom_dialog =0x7f0c0072;
        /**
         * Because every value in this class is distinct, these constants can serve as case labels
         * in a single switch over a layout identifier; a duplicate value would make such a switch
         * fail to compile.
         */
        public static final int notification_action =0x7f0c016e;
        public static final int notification_action_tombstone =0x7f0c016f;
        public static final int notification_template_custom_big =0x7f0c0176;
        public static final int notification_template_icon_group =0x7f0c0177;
        public static final int notification_template_part_chronometer =0x7f0c017b;
        public static final int notification_template_part_time =0x7f0c017c;
        public static final int select_dialog_item_material =0x7f0c019a;
        public static final int select_dialog_multichoice_material =0x7f0c019b;
        public static final int select_dialog_singlechoice_material =0x7f0c019c;
        public static final int support_simple_spinner_dropdown_item =0x7f0c019e;
    }

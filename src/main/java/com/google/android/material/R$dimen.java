/*
 * Gives names to 32-bit integer identifiers that other code reads as static fields of this class.
 * Every value shares the upper half 0x7f07 and differs only in its low 16 bits. Most fields are
 * compile-time constants, which other classes copy in when they are compiled. The rest are blank
 * finals that the static block at the end assigns once, during class initialization. Reading a
 * constant field does not initialize the class, but reading a blank final does, so the static
 * block runs before any blank-final value is seen.
 */
package com.google.android.material;

/**
 * Final, so the class can't be subclassed, and it has no instance state, so every value is reached
 * through the class name. The dollar sign is a legal Java identifier character, so the type name
 * is used exactly as written, R$dimen. Adding, renaming or removing a field changes this type's
 * API for every class that compiles against it.
 */
public final class R$dimen {
    /**
     * A static final int initialized with a literal is a compile-time constant. Referencing
     * classes copy the literal into themselves when they are compiled, so changing a value here
     * has no effect on them until they are recompiled. Such fields can serve as switch case labels
     * and annotation values, and reading them never triggers this class's initialization. Going
     * down the declared list the values only increase, starting here at 0x7f070001, then
     * 0x7f070002 on the next line, and so on.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f070001;
    /**
     * Consecutive names here take consecutive values, one apart. That pattern does not hold across
     * the whole class, as the later gaps show, so no identifier should be computed by adding an
     * offset to a neighbor's value.
     */
    public static final int abc_action_bar_content_inset_with_nav = 0x7f070002;
    public static final int abc_action_bar_default_height_material = 0x7f070003;
    public static final int abc_action_bar_default_padding_end_material = 0x7f070004;
    public static final int abc_action_bar_default_padding_start_material = 0x7f070005;
    public static final int abc_action_bar_elevation_material = 0x7f070006;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f070007;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f070008;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f070009;
    public static final int abc_action_bar_stacked_max_height = 0x7f07000a;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f07000b;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f07000c;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f07000d;
    public static final int abc_action_button_min_height_material = 0x7f07000e;
    public static final int abc_action_button_min_width_material = 0x7f07000f;
    public static final int abc_action_button_min_width_overflow_material = 0x7f070010;
    public static final int abc_alert_dialog_button_bar_height = 0x7f070011;
    public static final int abc_alert_dialog_button_dimen = 0x7f070012;
    public static final int abc_button_inset_horizontal_material = 0x7f070013;
    public static final int abc_button_inset_vertical_material = 0x7f070014;
    public static final int abc_button_padding_horizontal_material = 0x7f070015;
    public static final int abc_button_padding_vertical_material = 0x7f070016;
    public static final int abc_cascading_menus_min_smallest_width = 0x7f070017;
    public static final int abc_config_prefDialogWidth = 0x7f070018;
    public static final int abc_control_corner_material = 0x7f070019;
    public static final int abc_control_inset_material = 0x7f07001a;
    public static final int abc_control_padding_material = 0x7f07001b;
    public static final int abc_dialog_corner_radius_material = 0x7f07001c;
    public static final int abc_dialog_fixed_height_major = 0x7f07001d;
    public static final int abc_dialog_fixed_height_minor = 0x7f07001e;
    public static final int abc_dialog_fixed_width_major = 0x7f07001f;
    public static final int abc_dialog_fixed_width_minor = 0x7f070020;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070021;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f070022;
    public static final int abc_dialog_min_width_major = 0x7f070023;
    public static final int abc_dialog_min_width_minor = 0x7f070024;
    public static final int abc_dialog_padding_material = 0x7f070025;
    public static final int abc_dialog_padding_top_material = 0x7f070026;
    public static final int abc_dialog_title_divider_material = 0x7f070027;
    /**
     * Like every other field, this one is a plain int identifier whose value the code never reads
     * or computes with here. Nothing in the class stores or converts a fractional quantity.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f070028;
    public static final int abc_disabled_alpha_material_light = 0x7f070029;
    public static final int abc_dropdownitem_icon_width = 0x7f07002a;
    public static final int abc_dropdownitem_text_padding_left = 0x7f07002b;
    public static final int abc_dropdownitem_text_padding_right = 0x7f07002c;
    public static final int abc_edit_text_inset_bottom_material = 0x7f07002d;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f07002e;
    public static final int abc_edit_text_inset_top_material = 0x7f07002f;
    public static final int abc_floating_window_z = 0x7f070030;
    public static final int abc_list_item_height_large_material = 0x7f070031;
    public static final int abc_list_item_height_material = 0x7f070032;
    public static final int abc_list_item_height_small_material = 0x7f070033;
    public static final int abc_list_item_padding_horizontal_material = 0x7f070034;
    public static final int abc_panel_menu_list_width = 0x7f070035;
    public static final int abc_progress_bar_height_material = 0x7f070036;
    public static final int abc_search_view_preferred_height = 0x7f070037;
    public static final int abc_search_view_preferred_width = 0x7f070038;
    public static final int abc_seekbar_track_background_height_material = 0x7f070039;
    public static final int abc_seekbar_track_progress_height_material = 0x7f07003a;
    public static final int abc_select_dialog_padding_start_material = 0x7f07003b;
    public static final int abc_switch_padding = 0x7f07003c;
    public static final int abc_text_size_body_1_material = 0x7f07003d;
    public static final int abc_text_size_body_2_material = 0x7f07003e;
    public static final int abc_text_size_button_material = 0x7f07003f;
    public static final int abc_text_size_caption_material = 0x7f070040;
    public static final int abc_text_size_display_1_material = 0x7f070041;
    public static final int abc_text_size_display_2_material = 0x7f070042;
    public static final int abc_text_size_display_3_material = 0x7f070043;
    public static final int abc_text_size_display_4_material = 0x7f070044;
    public static final int abc_text_size_headline_material = 0x7f070045;
    public static final int abc_text_size_large_material = 0x7f070046;
    public static final int abc_text_size_medium_material = 0x7f070047;
    public static final int abc_text_size_menu_header_material = 0x7f070048;
    public static final int abc_text_size_menu_material = 0x7f070049;
    public static final int abc_text_size_small_material = 0x7f07004a;
    public static final int abc_text_size_subhead_material = 0x7f07004b;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f07004c;
    public static final int abc_text_size_title_material = 0x7f07004d;
    public static final int abc_text_size_title_material_toolbar = 0x7f07004e;
    /**
     * The run of values that rises by one per line, starting at 0x7f070001, continues without a
     * hole up to this value, 0x7f07004f, and the next line at 0x7f070050.
     */
    public static final int action_bar_size = 0x7f07004f;
    public static final int appcompat_dialog_background_inset = 0x7f070050;
    /**
     * The sequence skips here: the previous value is 0x7f070050 and this one is 0x7f070054. No
     * field in this class holds 0x7f070051 through 0x7f070053, so a lookup by one of those numbers
     * finds no name in this class.
     */
    public static final int cardview_compat_inset_shadow = 0x7f070054;
    public static final int cardview_default_elevation = 0x7f070055;
    public static final int cardview_default_radius = 0x7f070056;
    /**
     * Another jump in the low half, from 0x7f070056 on the previous line to 0x7f070067 here, with
     * no field in between. Code that maps a value back to a name must handle such unused values
     * rather than assume the range is dense.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f070067;
    public static final int compat_button_inset_vertical_material = 0x7f070068;
    public static final int compat_button_padding_horizontal_material = 0x7f070069;
    public static final int compat_button_padding_vertical_material = 0x7f07006a;
    public static final int compat_control_corner_material = 0x7f07006b;
    public static final int compat_notification_large_icon_max_height = 0x7f07006c;
    public static final int compat_notification_large_icon_max_width = 0x7f07006d;
    /**
     * The value 0x7f07006e has no field, since the list goes from 0x7f07006d straight to
     * 0x7f07006f. From this value up to 0x7f07009f, every number in the range belongs to some
     * field, counting the ones the static block assigns.
     */
    public static final int default_dimension = 0x7f07006f;
    /**
     * A blank final: no initializer, so it is not a constant expression. Other classes read it at
     * run time instead of copying a literal, and it cannot be a switch case label or an annotation
     * value. Its value comes from the static block at the end, here 0x7f070070, one above
     * default_dimension's 0x7f07006f. The first read of a field like this from another class runs
     * the class initialization.
     */
    public static final int design_appbar_elevation;
    public static final int design_bottom_navigation_active_item_max_width;
    public static final int design_bottom_navigation_active_item_min_width;
    /**
     * Declared values and block-assigned values interleave to fill one sequence. Here the two
     * blank finals above get 0x7f070071 and 0x7f070072 in the static block, and this constant
     * takes 0x7f070073. Traced further, 0x7f070074 is declared on the next line, and 0x7f070075
     * through 0x7f07007a go to the six blank finals that follow.
     */
    public static final int design_bottom_navigation_active_text_size = 0x7f070073;
    public static final int design_bottom_navigation_elevation = 0x7f070074;
    public static final int design_bottom_navigation_height;
    public static final int design_bottom_navigation_icon_size;
    public static final int design_bottom_navigation_item_max_width;
    public static final int design_bottom_navigation_item_min_width;
    public static final int design_bottom_navigation_margin;
    public static final int design_bottom_navigation_shadow_height;
    public static final int design_bottom_navigation_text_size = 0x7f07007b;
    public static final int design_bottom_sheet_elevation = 0x7f07007c;
    public static final int design_bottom_sheet_modal_elevation = 0x7f07007d;
    public static final int design_bottom_sheet_peek_height_min;
    public static final int design_fab_border_width = 0x7f07007f;
    public static final int design_fab_elevation = 0x7f070080;
    public static final int design_fab_image_size = 0x7f070081;
    /**
     * These two blank finals receive 0x7f070082 and 0x7f070083 in the static block. That places
     * them between design_fab_image_size at 0x7f070081 above and
     * design_fab_translation_z_hovered_focused at 0x7f070084 below, so the ascending order still
     * holds when both kinds of field are counted.
     */
    public static final int design_fab_size_mini;
    public static final int design_fab_size_normal;
    public static final int design_fab_translation_z_hovered_focused = 0x7f070084;
    public static final int design_fab_translation_z_pressed = 0x7f070085;
    public static final int design_navigation_elevation = 0x7f070086;
    public static final int design_navigation_icon_padding = 0x7f070087;
    public static final int design_navigation_icon_size;
    public static final int design_navigation_item_horizontal_padding = 0x7f070089;
    public static final int design_navigation_item_icon_padding = 0x7f07008a;
    public static final int design_navigation_max_width = 0x7f07008b;
    public static final int design_navigation_padding_bottom = 0x7f07008c;
    public static final int design_navigation_separator_vertical_padding;
    public static final int design_snackbar_action_inline_max_width = 0x7f07008e;
    public static final int design_snackbar_action_text_color_alpha = 0x7f07008f;
    public static final int design_snackbar_background_corner_radius = 0x7f070090;
    public static final int design_snackbar_elevation = 0x7f070091;
    public static final int design_snackbar_extra_spacing_horizontal = 0x7f070092;
    public static final int design_snackbar_max_width = 0x7f070093;
    public static final int design_snackbar_min_width = 0x7f070094;
    public static final int design_snackbar_padding_horizontal = 0x7f070095;
    public static final int design_snackbar_padding_vertical;
    public static final int design_snackbar_padding_vertical_2lines;
    public static final int design_snackbar_text_size = 0x7f070098;
    public static final int design_tab_max_width = 0x7f070099;
    public static final int design_tab_scrollable_min_width;
    public static final int design_tab_text_size = 0x7f07009b;
    public static final int design_tab_text_size_2line;
    public static final int design_textinput_caption_translate_y;
    public static final int disabled_alpha_material_dark = 0x7f07009e;
    public static final int disabled_alpha_material_light = 0x7f07009f;
    /**
     * The biggest jump in the class: from 0x7f07009f on the previous line to 0x7f070231 here. This
     * class has no field in the range between them, and from here the values rise by one again
     * through 0x7f07023d.
     */
    public static final int fastscroll_default_thickness = 0x7f070231;
    public static final int fastscroll_margin = 0x7f070232;
    public static final int fastscroll_minimum_range = 0x7f070233;
    public static final int highlight_alpha_material_colored = 0x7f070234;
    public static final int highlight_alpha_material_dark = 0x7f070235;
    public static final int highlight_alpha_material_light = 0x7f070236;
    public static final int hint_alpha_material_dark = 0x7f070237;
    public static final int hint_alpha_material_light = 0x7f070238;
    public static final int hint_pressed_alpha_material_dark = 0x7f070239;
    public static final int hint_pressed_alpha_material_light = 0x7f07023a;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f07023b;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f07023c;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f07023d;
    /**
     * One value is skipped again. The list goes from 0x7f07023d to 0x7f07023f, and no field,
     * declared or assigned in the static block, takes 0x7f07023e.
     */
    public static final int material_emphasis_disabled = 0x7f07023f;
    public static final int material_emphasis_high_type = 0x7f070240;
    public static final int material_emphasis_medium = 0x7f070241;
    public static final int material_text_view_test_line_height = 0x7f070242;
    public static final int material_text_view_test_line_height_override = 0x7f070243;
    public static final int mtrl_alert_dialog_background_inset_bottom = 0x7f070244;
    public static final int mtrl_alert_dialog_background_inset_end = 0x7f070245;
    public static final int mtrl_alert_dialog_background_inset_start = 0x7f070246;
    public static final int mtrl_alert_dialog_background_inset_top = 0x7f070247;
    public static final int mtrl_alert_dialog_picker_background_inset = 0x7f070248;
    /**
     * The four badge blank finals starting here take 0x7f070249 through 0x7f07024c in the static
     * block. The constant that follows them, mtrl_badge_text_size, then picks up at 0x7f07024d, so
     * the run from 0x7f070244 to 0x7f070250 stays unbroken once both kinds of field are counted.
     */
    public static final int mtrl_badge_horizontal_edge_offset;
    public static final int mtrl_badge_long_text_horizontal_padding;
    public static final int mtrl_badge_radius;
    public static final int mtrl_badge_text_horizontal_edge_offset;
    public static final int mtrl_badge_text_size = 0x7f07024d;
    public static final int mtrl_badge_with_text_radius;
    public static final int mtrl_bottomappbar_fabOffsetEndMode;
    public static final int mtrl_bottomappbar_fab_bottom_margin;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f070251;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f070252;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f070253;
    public static final int mtrl_bottomappbar_height = 0x7f070254;
    public static final int mtrl_btn_corner_radius = 0x7f070255;
    public static final int mtrl_btn_dialog_btn_min_width = 0x7f070256;
    public static final int mtrl_btn_disabled_elevation = 0x7f070257;
    public static final int mtrl_btn_disabled_z = 0x7f070258;
    public static final int mtrl_btn_elevation = 0x7f070259;
    public static final int mtrl_btn_focused_z = 0x7f07025a;
    public static final int mtrl_btn_hovered_z = 0x7f07025b;
    public static final int mtrl_btn_icon_btn_padding_left = 0x7f07025c;
    public static final int mtrl_btn_icon_padding = 0x7f07025d;
    public static final int mtrl_btn_inset = 0x7f07025e;
    public static final int mtrl_btn_letter_spacing = 0x7f07025f;
    public static final int mtrl_btn_padding_bottom = 0x7f070260;
    public static final int mtrl_btn_padding_left = 0x7f070261;
    public static final int mtrl_btn_padding_right = 0x7f070262;
    public static final int mtrl_btn_padding_top = 0x7f070263;
    public static final int mtrl_btn_pressed_z = 0x7f070264;
    public static final int mtrl_btn_stroke_size = 0x7f070265;
    public static final int mtrl_btn_text_btn_icon_padding = 0x7f070266;
    public static final int mtrl_btn_text_btn_padding_left = 0x7f070267;
    public static final int mtrl_btn_text_btn_padding_right = 0x7f070268;
    public static final int mtrl_btn_text_size = 0x7f070269;
    public static final int mtrl_btn_z = 0x7f07026a;
    public static final int mtrl_calendar_action_height = 0x7f07026b;
    public static final int mtrl_calendar_action_padding = 0x7f07026c;
    public static final int mtrl_calendar_bottom_padding;
    public static final int mtrl_calendar_content_padding;
    public static final int mtrl_calendar_day_corner = 0x7f07026f;
    public static final int mtrl_calendar_day_height;
    public static final int mtrl_calendar_day_horizontal_padding = 0x7f070271;
    public static final int mtrl_calendar_day_today_stroke = 0x7f070272;
    public static final int mtrl_calendar_day_vertical_padding = 0x7f070273;
    public static final int mtrl_calendar_day_width;
    public static final int mtrl_calendar_days_of_week_height;
    public static final int mtrl_calendar_dialog_background_inset;
    public static final int mtrl_calendar_header_content_padding = 0x7f070277;
    public static final int mtrl_calendar_header_content_padding_fullscreen = 0x7f070278;
    public static final int mtrl_calendar_header_divider_thickness = 0x7f070279;
    public static final int mtrl_calendar_header_height = 0x7f07027a;
    public static final int mtrl_calendar_header_height_fullscreen = 0x7f07027b;
    public static final int mtrl_calendar_header_selection_line_height = 0x7f07027c;
    public static final int mtrl_calendar_header_text_padding = 0x7f07027d;
    public static final int mtrl_calendar_header_toggle_margin_bottom = 0x7f07027e;
    public static final int mtrl_calendar_header_toggle_margin_top = 0x7f07027f;
    public static final int mtrl_calendar_landscape_header_width = 0x7f070280;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis;
    public static final int mtrl_calendar_month_horizontal_padding;
    public static final int mtrl_calendar_month_vertical_padding;
    public static final int mtrl_calendar_navigation_bottom_padding;
    public static final int mtrl_calendar_navigation_height;
    public static final int mtrl_calendar_navigation_top_padding;
    public static final int mtrl_calendar_pre_l_text_clip_padding = 0x7f070287;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f070288;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f070289;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f07028a;
    public static final int mtrl_calendar_selection_text_baseline_to_top = 0x7f07028b;
    public static final int mtrl_calendar_text_input_padding_top = 0x7f07028c;
    public static final int mtrl_calendar_title_baseline_to_top = 0x7f07028d;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f07028e;
    public static final int mtrl_calendar_year_corner = 0x7f07028f;
    public static final int mtrl_calendar_year_height = 0x7f070290;
    public static final int mtrl_calendar_year_horizontal_padding = 0x7f070291;
    public static final int mtrl_calendar_year_vertical_padding = 0x7f070292;
    public static final int mtrl_calendar_year_width = 0x7f070293;
    public static final int mtrl_card_checked_icon_margin;
    public static final int mtrl_card_checked_icon_size;
    public static final int mtrl_card_corner_radius = 0x7f070296;
    public static final int mtrl_card_dragged_z = 0x7f070297;
    public static final int mtrl_card_elevation = 0x7f070298;
    public static final int mtrl_card_spacing = 0x7f070299;
    public static final int mtrl_chip_pressed_translation_z = 0x7f07029a;
    public static final int mtrl_chip_text_size = 0x7f07029b;
    public static final int mtrl_edittext_rectangle_top_offset;
    public static final int mtrl_exposed_dropdown_menu_popup_elevation;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f07029e;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding;
    public static final int mtrl_extended_fab_bottom_padding = 0x7f0702a0;
    public static final int mtrl_extended_fab_corner_radius = 0x7f0702a1;
    public static final int mtrl_extended_fab_disabled_elevation = 0x7f0702a2;
    public static final int mtrl_extended_fab_disabled_translation_z = 0x7f0702a3;
    public static final int mtrl_extended_fab_elevation = 0x7f0702a4;
    public static final int mtrl_extended_fab_end_padding = 0x7f0702a5;
    public static final int mtrl_extended_fab_end_padding_icon = 0x7f0702a6;
    public static final int mtrl_extended_fab_icon_size = 0x7f0702a7;
    public static final int mtrl_extended_fab_icon_text_spacing = 0x7f0702a8;
    public static final int mtrl_extended_fab_min_height = 0x7f0702a9;
    public static final int mtrl_extended_fab_min_width = 0x7f0702aa;
    public static final int mtrl_extended_fab_start_padding = 0x7f0702ab;
    public static final int mtrl_extended_fab_start_padding_icon = 0x7f0702ac;
    public static final int mtrl_extended_fab_top_padding = 0x7f0702ad;
    public static final int mtrl_extended_fab_translation_z_base = 0x7f0702ae;
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 0x7f0702af;
    public static final int mtrl_extended_fab_translation_z_pressed = 0x7f0702b0;
    public static final int mtrl_fab_elevation = 0x7f0702b1;
    /**
     * Its value, 0x7f0702b2, is set in the static block and lies between mtrl_fab_elevation at
     * 0x7f0702b1 and the constant at 0x7f0702b3 on the next line. Anything switching on this
     * identifier has to use if-else comparisons, because a blank final is not a constant
     * expression.
     */
    public static final int mtrl_fab_min_touch_target;
    public static final int mtrl_fab_translation_z_hovered_focused = 0x7f0702b3;
    public static final int mtrl_fab_translation_z_pressed = 0x7f0702b4;
    public static final int mtrl_high_ripple_default_alpha = 0x7f0702b5;
    public static final int mtrl_high_ripple_focused_alpha = 0x7f0702b6;
    public static final int mtrl_high_ripple_hovered_alpha = 0x7f0702b7;
    public static final int mtrl_high_ripple_pressed_alpha = 0x7f0702b8;
    public static final int mtrl_large_touch_target = 0x7f0702b9;
    public static final int mtrl_low_ripple_default_alpha = 0x7f0702ba;
    public static final int mtrl_low_ripple_focused_alpha = 0x7f0702bb;
    public static final int mtrl_low_ripple_hovered_alpha = 0x7f0702bc;
    public static final int mtrl_low_ripple_pressed_alpha = 0x7f0702bd;
    public static final int mtrl_min_touch_target_size;
    public static final int mtrl_navigation_elevation = 0x7f0702bf;
    public static final int mtrl_navigation_item_horizontal_padding = 0x7f0702c0;
    public static final int mtrl_navigation_item_icon_padding = 0x7f0702c1;
    public static final int mtrl_navigation_item_icon_size = 0x7f0702c2;
    public static final int mtrl_navigation_item_shape_horizontal_margin = 0x7f0702c3;
    public static final int mtrl_navigation_item_shape_vertical_margin = 0x7f0702c4;
    public static final int mtrl_shape_corner_size_large_component = 0x7f0702c5;
    public static final int mtrl_shape_corner_size_medium_component = 0x7f0702c6;
    public static final int mtrl_shape_corner_size_small_component;
    public static final int mtrl_slider_halo_radius = 0x7f0702c8;
    public static final int mtrl_slider_label_padding;
    public static final int mtrl_slider_label_radius = 0x7f0702ca;
    public static final int mtrl_slider_label_square_side = 0x7f0702cb;
    public static final int mtrl_slider_thumb_elevation = 0x7f0702cc;
    public static final int mtrl_slider_thumb_radius = 0x7f0702cd;
    public static final int mtrl_slider_track_height = 0x7f0702ce;
    public static final int mtrl_slider_track_side_padding;
    public static final int mtrl_slider_track_top;
    public static final int mtrl_slider_widget_height;
    public static final int mtrl_snackbar_action_text_color_alpha = 0x7f0702d2;
    public static final int mtrl_snackbar_background_corner_radius;
    public static final int mtrl_snackbar_background_overlay_color_alpha = 0x7f0702d4;
    public static final int mtrl_snackbar_margin = 0x7f0702d5;
    public static final int mtrl_switch_thumb_elevation;
    public static final int mtrl_textinput_box_corner_radius_medium = 0x7f0702d7;
    public static final int mtrl_textinput_box_corner_radius_small = 0x7f0702d8;
    public static final int mtrl_textinput_box_label_cutout_padding;
    public static final int mtrl_textinput_box_stroke_width_default;
    public static final int mtrl_textinput_box_stroke_width_focused;
    public static final int mtrl_textinput_counter_margin_start;
    public static final int mtrl_textinput_end_icon_margin_start = 0x7f0702dd;
    public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f0702de;
    public static final int mtrl_textinput_start_icon_margin_end = 0x7f0702df;
    public static final int mtrl_toolbar_default_height = 0x7f0702e0;
    public static final int mtrl_tooltip_arrowSize;
    public static final int mtrl_tooltip_cornerSize = 0x7f0702e2;
    public static final int mtrl_tooltip_minHeight = 0x7f0702e3;
    public static final int mtrl_tooltip_minWidth = 0x7f0702e4;
    public static final int mtrl_tooltip_padding = 0x7f0702e5;
    public static final int mtrl_transition_shared_axis_slide_distance = 0x7f0702e6;
    public static final int notification_action_icon_size = 0x7f0702e7;
    public static final int notification_action_text_size = 0x7f0702e8;
    public static final int notification_big_circle_margin = 0x7f0702e9;
    public static final int notification_content_margin_start = 0x7f0702ea;
    public static final int notification_large_icon_height = 0x7f0702eb;
    public static final int notification_large_icon_width = 0x7f0702ec;
    public static final int notification_main_column_padding_top = 0x7f0702ed;
    public static final int notification_media_narrow_margin = 0x7f0702ee;
    public static final int notification_right_icon_size = 0x7f0702ef;
    public static final int notification_right_side_padding_top = 0x7f0702f0;
    public static final int notification_small_icon_background_padding = 0x7f0702f1;
    public static final int notification_small_icon_size_as_large = 0x7f0702f2;
    public static final int notification_subtext_size = 0x7f0702f3;
    public static final int notification_top_pad = 0x7f0702f4;
    public static final int notification_top_pad_large_text = 0x7f0702f5;
    /**
     * The low half jumps from 0x7f0702f5 on the previous line to 0x7f07031d here, leaving a range
     * with no field in this class. After this the values run up by one through the end of the
     * list.
     */
    public static final int test_mtrl_calendar_day_cornerSize = 0x7f07031d;
    public static final int tooltip_corner_radius = 0x7f07031e;
    public static final int tooltip_horizontal_padding = 0x7f07031f;
    public static final int tooltip_margin = 0x7f070320;
    public static final int tooltip_precise_anchor_extra_offset = 0x7f070321;
    public static final int tooltip_precise_anchor_threshold = 0x7f070322;
    public static final int tooltip_vertical_padding = 0x7f070323;
    public static final int tooltip_y_offset_non_touch = 0x7f070324;
    /**
     * The highest value in the class is 0x7f070325. Counting the declared constants and the
     * static-block assignments, no other field exceeds it and none falls below 0x7f070001.
     */
    public static final int tooltip_y_offset_touch = 0x7f070325;

    static {
        // Runs once, when the class is initialized. Java requires each blank final to be
        // definitely assigned exactly once here, so dropping a line or repeating one is a compile
        // error. Each line assigns only a literal and reads no other field, so the order of the
        // lines has no effect on the results. Moving a field between this block and an inline
        // initializer changes whether other classes copy its value in at compile time.
        design_appbar_elevation = 0x7f070070;
        design_bottom_navigation_active_item_max_width = 0x7f070071;
        design_bottom_navigation_active_item_min_width = 0x7f070072;
        design_bottom_navigation_height = 0x7f070075;
        design_bottom_navigation_icon_size = 0x7f070076;
        design_bottom_navigation_item_max_width = 0x7f070077;
        design_bottom_navigation_item_min_width = 0x7f070078;
        design_bottom_navigation_margin = 0x7f070079;
        design_bottom_navigation_shadow_height = 0x7f07007a;
        design_bottom_sheet_peek_height_min = 0x7f07007e;
        design_fab_size_mini = 0x7f070082;
        design_fab_size_normal = 0x7f070083;
        design_navigation_icon_size = 0x7f070088;
        design_navigation_separator_vertical_padding = 0x7f07008d;
        design_snackbar_padding_vertical = 0x7f070096;
        design_snackbar_padding_vertical_2lines = 0x7f070097;
        design_tab_scrollable_min_width = 0x7f07009a;
        design_tab_text_size_2line = 0x7f07009c;
        design_textinput_caption_translate_y = 0x7f07009d;
        // The assignments from here on cover the blank finals whose names begin with mtrl, in the
        // same ascending order as their declarations. The first four fill 0x7f070249 to
        // 0x7f07024c, just below the declared 0x7f07024d.
        mtrl_badge_horizontal_edge_offset = 0x7f070249;
        mtrl_badge_long_text_horizontal_padding = 0x7f07024a;
        mtrl_badge_radius = 0x7f07024b;
        mtrl_badge_text_horizontal_edge_offset = 0x7f07024c;
        mtrl_badge_with_text_radius = 0x7f07024e;
        mtrl_bottomappbar_fabOffsetEndMode = 0x7f07024f;
        mtrl_bottomappbar_fab_bottom_margin = 0x7f070250;
        mtrl_calendar_bottom_padding = 0x7f07026d;
        mtrl_calendar_content_padding = 0x7f07026e;
        mtrl_calendar_day_height = 0x7f070270;
        mtrl_calendar_day_width = 0x7f070274;
        mtrl_calendar_days_of_week_height = 0x7f070275;
        mtrl_calendar_dialog_background_inset = 0x7f070276;
        mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f070281;
        mtrl_calendar_month_horizontal_padding = 0x7f070282;
        mtrl_calendar_month_vertical_padding = 0x7f070283;
        mtrl_calendar_navigation_bottom_padding = 0x7f070284;
        mtrl_calendar_navigation_height = 0x7f070285;
        mtrl_calendar_navigation_top_padding = 0x7f070286;
        mtrl_card_checked_icon_margin = 0x7f070294;
        mtrl_card_checked_icon_size = 0x7f070295;
        mtrl_edittext_rectangle_top_offset = 0x7f07029c;
        mtrl_exposed_dropdown_menu_popup_elevation = 0x7f07029d;
        mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f07029f;
        mtrl_fab_min_touch_target = 0x7f0702b2;
        mtrl_min_touch_target_size = 0x7f0702be;
        mtrl_shape_corner_size_small_component = 0x7f0702c7;
        mtrl_slider_label_padding = 0x7f0702c9;
        mtrl_slider_track_side_padding = 0x7f0702cf;
        mtrl_slider_track_top = 0x7f0702d0;
        mtrl_slider_widget_height = 0x7f0702d1;
        mtrl_snackbar_background_corner_radius = 0x7f0702d3;
        mtrl_switch_thumb_elevation = 0x7f0702d6;
        mtrl_textinput_box_label_cutout_padding = 0x7f0702d9;
        mtrl_textinput_box_stroke_width_default = 0x7f0702da;
        mtrl_textinput_box_stroke_width_focused = 0x7f0702db;
        mtrl_textinput_counter_margin_start = 0x7f0702dc;
        // The last assignment, 0x7f0702e1, lands between mtrl_toolbar_default_height at 0x7f0702e0
        // and mtrl_tooltip_cornerSize at 0x7f0702e2. No other field shares it.
        mtrl_tooltip_arrowSize = 0x7f0702e1;
    }
}

/*
 * Maps drawable names to int identifiers, held as public static final fields that other code reads
 * through the class name. Most fields get their value where they are declared, which makes them
 * constant variables: javac copies each value into every class that reads it. The rest are
 * declared blank and are set once by the static initializer at the end, so readers fetch them from
 * this class at run time. The class declares no methods and keeps no other state. Its one ordering
 * rule comes from the language: each blank final must be assigned before class initialization
 * finishes.
 */
package com.talvivel.lib_common;

/**
 * Final and made only of static fields, so it is never subclassed and callers need no instance to
 * use it.
 */
public final class R$drawable {

    /**
     * Because this value is a constant expression, a class that reads
     * material_ic_menu_arrow_up_black_24dp has 2131231412 compiled into its own bytecode. Changing
     * the number here does not reach that class until it is recompiled too.
     */
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231412;

    /**
     * Field order does not follow numeric order: x holds 2131231944, the largest value in this
     * class, while the next field drops back to 2131230922.
     */
    public static final int x = 2131231944;
    /**
     * Names that share a prefix sit on adjacent numbers, here 2131230922 and 2131230923.
     */
    public static final int brvah_sample_footer_loading = 2131230922;
    public static final int brvah_sample_footer_loading_progress = 2131230923;
    public static final int shape_cococo = 2131231692;
    public static final int shape_dfdfdf_4 = 2131231696;
    /**
     * The numbers follow name sort order across declarations. shape_gradient_25 (2131231723, set
     * in the static block) sorts before _report, _retry and _retry_two, which take 2131231725,
     * 2131231726 and 2131231727.
     */
    public static final int shape_gradient_report = 2131231725;
    public static final int shape_gradient_retry = 2131231726;
    public static final int shape_gradient_retry_two = 2131231727;

    public static final int shape_line = 2131231735;
    public static final int shape_login_dark_solid = 2131231736;
    public static final int shape_origin = 2131231747;
    public static final int shape_qa_meesag = 2131231769;

    public static final int test_custom_background = 2131231837;

    public static final int card_placeholder = 2131230946;


    /**
     * These four have no initializer, so the static block must assign each exactly once. Leaving
     * one out, or assigning one twice, fails to compile. Because they are not constant
     * expressions, they also cannot be used as switch case labels.
     */
    public static final int log_back_other;
    public static final int log_back_other_light;
    public static final int log_back_self;
    public static final int log_back_self_light;


    public static final int discove_default_bg = 2131231074;

    public static final int dialog_diamond = 2131231065;
    public static final int profile_like_success_dui = 2131231607;

    /**
     * These six run from 2131231406 to 2131231411, and the arrow_up entry declared at the top
     * continues the run at 2131231412.
     */
    public static final int material_ic_calendar_black_24dp = 2131231406;
    public static final int material_ic_clear_black_24dp = 2131231407;
    public static final int material_ic_edit_black_24dp = 2131231408;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231409;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231410;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231411;


    public static final int utils_toast_bg = 2131231881;

    public static final int me_faq_arrow = 2131231418;

    /**
     * _xpopup_shadow holds 2131230727, the smallest value in this class. The abc_ entries that
     * follow climb one by one from 2131230728 to 2131230813, so their declared order matches their
     * numeric order.
     */
    public static final int _xpopup_shadow = 2131230727;
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230728;
    public static final int abc_action_bar_item_background_material = 2131230729;
    public static final int abc_btn_borderless_material = 2131230730;
    public static final int abc_btn_check_material = 2131230731;
    public static final int abc_btn_check_material_anim = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230733;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230734;
    public static final int abc_btn_colored_material = 2131230735;
    public static final int abc_btn_default_mtrl_shape = 2131230736;
    public static final int abc_btn_radio_material = 2131230737;
    public static final int abc_btn_radio_material_anim = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230739;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230741;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230742;
    public static final int abc_cab_background_internal_bg = 2131230743;
    public static final int abc_cab_background_top_material = 2131230744;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230745;
    public static final int abc_control_background_material = 2131230746;
    public static final int abc_dialog_material_background = 2131230747;
    public static final int abc_edit_text_material = 2131230748;
    public static final int abc_ic_ab_back_material = 2131230749;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230750;
    public static final int abc_ic_clear_material = 2131230751;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230752;
    public static final int abc_ic_go_search_api_material = 2131230753;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230754;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230755;
    public static final int abc_ic_menu_overflow_material = 2131230756;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230757;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230758;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230759;
    public static final int abc_ic_search_api_material = 2131230760;
    public static final int abc_ic_star_black_16dp = 2131230761;
    public static final int abc_ic_star_black_36dp = 2131230762;
    public static final int abc_ic_star_black_48dp = 2131230763;
    public static final int abc_ic_star_half_black_16dp = 2131230764;
    public static final int abc_ic_star_half_black_36dp = 2131230765;
    public static final int abc_ic_star_half_black_48dp = 2131230766;
    public static final int abc_ic_voice_search_api_material = 2131230767;
    public static final int abc_item_background_holo_dark = 2131230768;
    public static final int abc_item_background_holo_light = 2131230769;
    public static final int abc_list_divider_material = 2131230770;
    public static final int abc_list_divider_mtrl_alpha = 2131230771;
    public static final int abc_list_focused_holo = 2131230772;
    public static final int abc_list_longpressed_holo = 2131230773;
    public static final int abc_list_pressed_holo_dark = 2131230774;
    public static final int abc_list_pressed_holo_light = 2131230775;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230776;
    public static final int abc_list_selector_background_transition_holo_light = 2131230777;
    public static final int abc_list_selector_disabled_holo_dark = 2131230778;
    public static final int abc_list_selector_disabled_holo_light = 2131230779;
    public static final int abc_list_selector_holo_dark = 2131230780;
    public static final int abc_list_selector_holo_light = 2131230781;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230782;
    public static final int abc_popup_background_mtrl_mult = 2131230783;
    public static final int abc_ratingbar_indicator_material = 2131230784;
    public static final int abc_ratingbar_material = 2131230785;
    public static final int abc_ratingbar_small_material = 2131230786;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230787;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230788;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230789;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230790;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230791;
    public static final int abc_seekbar_thumb_material = 2131230792;
    public static final int abc_seekbar_tick_mark_material = 2131230793;
    public static final int abc_seekbar_track_material = 2131230794;
    public static final int abc_spinner_mtrl_am_alpha = 2131230795;
    public static final int abc_spinner_textfield_background_material = 2131230796;
    public static final int abc_switch_thumb_material = 2131230797;
    public static final int abc_switch_track_mtrl_alpha = 2131230798;
    public static final int abc_tab_indicator_material = 2131230799;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230800;
    public static final int abc_text_cursor_material = 2131230801;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230802;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230803;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230804;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230805;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230806;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230807;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230808;
    public static final int abc_textfield_default_mtrl_alpha = 2131230809;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230810;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230811;
    public static final int abc_textfield_search_material = 2131230812;
    public static final int abc_vector_test = 2131230813;
    /**
     * Numbering jumps from 2131230813 to 2131230829 here, so neighbouring declarations need not
     * hold neighbouring values.
     */
    public static final int avd_hide_password = 2131230829;
    public static final int avd_show_password = 2131230830;
    public static final int btn_checkbox_checked_mtrl = 2131230927;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230928;
    public static final int btn_checkbox_unchecked_mtrl = 2131230929;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230930;
    public static final int btn_radio_off_mtrl = 2131230934;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230935;
    public static final int btn_radio_on_mtrl = 2131230936;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230937;
    /**
     * The design_ entries step from 2131231059 to 2131231064. dialog_diamond, declared near the
     * top, continues that run at 2131231065.
     */
    public static final int design_bottom_navigation_item_background = 2131231059;
    public static final int design_fab_background = 2131231060;
    public static final int design_ic_visibility = 2131231061;
    public static final int design_ic_visibility_off = 2131231062;
    public static final int design_password_eye = 2131231063;
    public static final int design_snackbar_background = 2131231064;
    /**
     * These five are blank finals, assigned 2131231132 through 2131231136 in the static block.
     * Reading one from another class makes the JVM initialize this class first, which constant
     * fields do not require.
     */
    public static final int female1;
    public static final int female2;
    public static final int female3;
    public static final int female4;
    public static final int female5;
    /**
     * The four ic_mtrl_ entries take 2131231211 to 2131231214, just below icon1 at 2131231215.
     */
    public static final int ic_mtrl_checked_circle = 2131231211;
    public static final int ic_mtrl_chip_checked_black = 2131231212;
    public static final int ic_mtrl_chip_checked_circle = 2131231213;
    public static final int ic_mtrl_chip_close_circle = 2131231214;
    public static final int mtrl_dialog_background = 2131231453;
    public static final int mtrl_dropdown_arrow = 2131231454;
    public static final int mtrl_ic_arrow_drop_down = 2131231455;
    public static final int mtrl_ic_arrow_drop_up = 2131231456;
    public static final int mtrl_ic_cancel = 2131231457;
    public static final int mtrl_ic_error = 2131231458;
    public static final int mtrl_popupmenu_background = 2131231459;
    public static final int mtrl_popupmenu_background_dark = 2131231460;
    public static final int mtrl_tabs_default_indicator = 2131231461;
    /**
     * The notification_ entries step one at a time from 2131231485 to 2131231495, and
     * notify_panel_notification_icon_bg follows at 2131231496.
     */
    public static final int navigation_empty_icon = 2131231471;
    public static final int notification_action_background = 2131231485;
    public static final int notification_bg = 2131231486;
    public static final int notification_bg_low = 2131231487;
    public static final int notification_bg_low_normal = 2131231488;
    public static final int notification_bg_low_pressed = 2131231489;
    public static final int notification_bg_normal = 2131231490;
    public static final int notification_bg_normal_pressed = 2131231491;
    public static final int notification_icon_background = 2131231492;
    public static final int notification_template_icon_bg = 2131231493;
    public static final int notification_template_icon_low_bg = 2131231494;
    public static final int notification_tile_bg = 2131231495;
    public static final int notify_panel_notification_icon_bg = 2131231496;
    /**
     * Like the female entries, these are blank and get 2131231344 through 2131231348 in the static
     * block.
     */
    public static final int male1;
    public static final int male2;
    public static final int male3;
    public static final int male4;
    public static final int male5;
    /**
     * icon1 to icon5 are inline constants from 2131231215 to 2131231219. icon_arrow_down, declared
     * much further down, continues at 2131231220.
     */
    public static final int icon1 = 2131231215;
    public static final int icon2 = 2131231216;
    public static final int icon3 = 2131231217;
    public static final int icon4 = 2131231218;
    public static final int icon5 = 2131231219;
    public static final int shape_close_letter_bg = 2131231691;
    public static final int shape_profile_white_bg = 2131231767;
    public static final int shape_profile_white_bg_two = 2131231768;
    public static final int profile_more_block = 2131231609;
    public static final int emoji = 2131231126;
    public static final int meet_send = 2131231437;
    public static final int meet_send_close = 2131231438;
    public static final int meet_send_jiao = 2131231439;
    public static final int shape_oval_c4 = 2131231748;
    public static final int shape_c4_16 = 2131231674;
    /**
     * Blank field declared among inline constants. It receives 2131231723 only when the static
     * block runs, so its value is read at run time rather than compiled into callers.
     */
    public static final int shape_gradient_25;
    public static final int shape_c4_10 = 2131231673;
    public static final int shape_empty_button = 2131231708;
    public static final int cursor_height = 2131231004;
    public static final int shape_et = 2131231709;
    public static final int edit = 2131231122;
    public static final int shape_toast = 2131231788;
    public static final int shape_f5f5f5_6 = 2131231716;
    public static final int shape_vip_think = 2131231797;
    public static final int shape_oval_white_vip = 2131231752;
    public static final int vip_speak_more_delete = 2131231925;
    public static final int vip_speak_more_report = 2131231926;
    public static final int vip_speak_more_shield = 2131231927;
    /**
     * Blank field set to 2131231610, one above profile_more_block (2131231609) declared earlier,
     * in line with name sort order.
     */
    public static final int profile_more_shield;
    public static final int vip_speak_more_top = 2131231928;
    public static final int shape_choose_county = 2131231689;
    public static final int shape_aeaeae = 2131231663;
    public static final int shape_style_tran_10 = 2131231784;
    public static final int shape_style_tran_4 = 2131231785;
    public static final int letter_bg = 2131231310;
    public static final int letter_bg_two = 2131231311;
    public static final int icon_arrow_up = 2131231221;
    public static final int videocall_balance_zuanshi = 2131231893;
    /**
     * The five videocall_report_ values are declared out of order. Sorted by name (blood,
     * false_sex, other, porn, spam), they read 2131231894 to 2131231898.
     */
    public static final int videocall_report_false_sex = 2131231895;
    public static final int videocall_report_porn = 2131231897;
    public static final int videocall_report_spam = 2131231898;
    public static final int videocall_report_blood = 2131231894;
    public static final int videocall_report_other = 2131231896;
    public static final int shape_c4c4c4_tran_10 = 2131231680;
    public static final int shape_c4c4c4_tran_20 = 2131231681;
    public static final int shape_c4_6 = 2131231677;
    public static final int leaderboard_rule_close = 2131231304;
    public static final int shape_bottom_1b3d = 2131231672;
    public static final int shape_aeaeae_tran_25 = 2131231665;
    public static final int shape_aeaeae_tran_30 = 2131231666;
    public static final int shape_aeaeae_30 = 2131231664;
    public static final int shape_charm_tip = 2131231688;
    public static final int shape_red_shop_tag_10 = 2131231773;
    public static final int shop_hot = 2131231815;
    public static final int shape_store_bg = 2131231782;
    public static final int me_profile_edit = 2131231421;
    public static final int shape_c4c4c4_tran_4 = 2131231682;
    /**
     * The two rateus entries are consecutive, 2131231429 and 2131231430.
     */
    public static final int me_setting_rateus_xing1 = 2131231429;
    public static final int me_setting_rateus_xing2 = 2131231430;
    public static final int shape_about_us = 2131231659;
    /**
     * The shape_profile_ colour entries are blank here and are assigned in the static block. Their
     * numbers run d4eaff 2131231755, e9e3fc 2131231756, ffd5f0 2131231761, ffe3e3 2131231762,
     * ffedd2 2131231763 and normal 2131231764, by name rather than by this declaration order.
     */
    public static final int shape_profile_ffedd2;
    public static final int shape_profile_e9e3fc;
    public static final int shape_profile_d4eaff;
    public static final int shape_profile_ffe3e3;
    public static final int flag_stoke = 2131231140;
    public static final int icon_dialog_close = 2131231222;
    public static final int icon_diamond = 2131231224;
    public static final int icon_save = 2131231242;
    public static final int im_kong = 2131231259;
    public static final int im_kong_no_text = 2131231260;
    public static final int shop_pay_paytm = 2131231816;
    public static final int icon_arrow_down = 2131231220;
    public static final int shape_profile_ffd5f0;
    public static final int shape_profile_normal;
    public static final int new_empty = 2131231474;
    /**
     * Blank field set to 2131231675 in the static block, between shape_c4_16 (2131231674) and
     * shape_c4_6 (2131231677). Sorted as text, 25 comes before 6.
     */
    public static final int shape_c4_25;
    public static final int icon_price_bg = 2131231240;
    public static final int bg_snap_up = 2131230856;
    public static final int bg_snap_up_red = 2131230857;
    public static final int bg_snap_up_two = 2131230858;
    public static final int black_return = 2131230915;
    public static final int divider = 2131231075;
    public static final int hot_404 = 2131231200;
    public static final int shape_robot_message = 2131231776;
    /**
     * The dark and light variants are one apart, 2131231847 and 2131231848.
     */
    public static final int tooltip_frame_dark = 2131231847;
    public static final int tooltip_frame_light = 2131231848;

    // Assigned here rather than inline, so these are not compile-time constants
    static {
        // The block runs once, when the class is initialized. The assignments are sorted by field
        // name rather than by declaration order, and none reads another field, so reordering them
        // changes nothing.
        female1 = 2131231132;
        female2 = 2131231133;
        female3 = 2131231134;
        female4 = 2131231135;
        female5 = 2131231136;
        // The four log_back_ entries take 2131231320 to 2131231323: other, other_light, self,
        // self_light.
        log_back_other = 2131231320;
        log_back_other_light = 2131231321;
        log_back_self = 2131231322;
        log_back_self_light = 2131231323;
        // male1 to male5 match the pattern of female1 to female5, one apart from 2131231344.
        male1 = 2131231344;
        male2 = 2131231345;
        male3 = 2131231346;
        male4 = 2131231347;
        male5 = 2131231348;
        // profile_more_shield, shape_c4_25 and shape_gradient_25 each get a single value. Each is
        // declared blank above, so each must be assigned here exactly once.
        profile_more_shield = 2131231610;
        shape_c4_25 = 2131231675;
        shape_gradient_25 = 2131231723;
        // The six shape_profile_ assignments complete the set declared blank above, and the block
        // ends once each has its value.
        shape_profile_d4eaff = 2131231755;
        shape_profile_e9e3fc = 2131231756;
        shape_profile_ffd5f0 = 2131231761;
        shape_profile_ffe3e3 = 2131231762;
        shape_profile_ffedd2 = 2131231763;
        shape_profile_normal = 2131231764;
    }
}

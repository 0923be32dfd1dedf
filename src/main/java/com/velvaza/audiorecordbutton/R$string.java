/*
 * Gives each string resource a fixed int id as a public static final field. The class is final and
 * has no methods, and callers read its fields directly, with each value inlined into the reading
 * class at compile time.
 */
package com.velvaza.audiorecordbutton;

/**
 * All values share the upper bits 0x7f11 and are distinct, so each id maps to one field name here.
 */
public final class R$string {
    /**
     * These first five ids are not in ascending order: press_record at 0x7f1102c1 is declared
     * before move_up_cancel at 0x7f110220, so declaration order says nothing about numeric order.
     */
    public static final int press_record = 0x7f1102c1;
    public static final int release_cancel = 0x7f1102fb;
    public static final int move_up_cancel = 0x7f110220;
    public static final int record_to_short = 0x7f1102ee;
    public static final int timer_default = 0x7f110352;
    /**
     * The abc_ entries run without gaps from 0x7f110082 to 0x7f11009c, 27 ids for 27 fields, in
     * declaration order.
     */
    public static final int abc_action_bar_home_description = 0x7f110082;
    public static final int abc_action_bar_up_description = 0x7f110083;
    public static final int abc_action_menu_overflow_description = 0x7f110084;
    public static final int abc_action_mode_done = 0x7f110085;
    public static final int abc_activity_chooser_view_see_all = 0x7f110086;
    public static final int abc_activitychooserview_choose_application = 0x7f110087;
    public static final int abc_capital_off = 0x7f110088;
    public static final int abc_capital_on = 0x7f110089;
    public static final int abc_menu_alt_shortcut_label = 0x7f11008a;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f11008b;
    public static final int abc_menu_delete_shortcut_label = 0x7f11008c;
    public static final int abc_menu_enter_shortcut_label = 0x7f11008d;
    public static final int abc_menu_function_shortcut_label = 0x7f11008e;
    public static final int abc_menu_meta_shortcut_label = 0x7f11008f;
    public static final int abc_menu_shift_shortcut_label = 0x7f110090;
    public static final int abc_menu_space_shortcut_label = 0x7f110091;
    public static final int abc_menu_sym_shortcut_label = 0x7f110092;
    public static final int abc_prepend_shortcut_label = 0x7f110093;
    public static final int abc_search_hint = 0x7f110094;
    public static final int abc_searchview_description_clear = 0x7f110095;
    public static final int abc_searchview_description_query = 0x7f110096;
    public static final int abc_searchview_description_search = 0x7f110097;
    public static final int abc_searchview_description_submit = 0x7f110098;
    public static final int abc_searchview_description_voice = 0x7f110099;
    public static final int abc_shareactionprovider_share_with = 0x7f11009a;
    public static final int abc_shareactionprovider_share_with_application = 0x7f11009b;
    public static final int abc_toolbar_collapse_description = 0x7f11009c;
    /**
     * search_menu_title at 0x7f110324 and status_bar_notification_info_overflow at 0x7f110344 fall
     * outside that run.
     */
    public static final int search_menu_title = 0x7f110324;
    public static final int status_bar_notification_info_overflow = 0x7f110344;
}

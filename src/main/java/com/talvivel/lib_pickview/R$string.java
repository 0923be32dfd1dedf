/*
 * Holds int resource identifiers for strings, for lookup through Android's resource APIs such as
 * Context.getString. The class has no logic or state, only compile-time constants that Java copies
 * into the classes that read them, so callers see a changed value only after they are recompiled.
 */
package com.talvivel.lib_pickview;

public final class R$string {
  /**
   * Height and Save come first because uppercase letters sort before lowercase ones. Values rise
   * in that same order: 2131820577, then 2131820635, then 2131820674.
   */
  public static final int Height = 2131820577;

  public static final int Save = 2131820635;

  /**
   * The abc_ strings are consecutive, from 2131820674 to 2131820700.
   */
  public static final int abc_action_bar_home_description = 2131820674;

  public static final int abc_action_bar_up_description = 2131820675;

  public static final int abc_action_menu_overflow_description = 2131820676;

  public static final int abc_action_mode_done = 2131820677;

  public static final int abc_activity_chooser_view_see_all = 2131820678;

  public static final int abc_activitychooserview_choose_application = 2131820679;

  public static final int abc_capital_off = 2131820680;

  public static final int abc_capital_on = 2131820681;

  public static final int abc_menu_alt_shortcut_label = 2131820682;

  public static final int abc_menu_ctrl_shortcut_label = 2131820683;

  public static final int abc_menu_delete_shortcut_label = 2131820684;

  public static final int abc_menu_enter_shortcut_label = 2131820685;

  public static final int abc_menu_function_shortcut_label = 2131820686;

  public static final int abc_menu_meta_shortcut_label = 2131820687;

  public static final int abc_menu_shift_shortcut_label = 2131820688;

  public static final int abc_menu_space_shortcut_label = 2131820689;

  public static final int abc_menu_sym_shortcut_label = 2131820690;

  public static final int abc_prepend_shortcut_label = 2131820691;

  public static final int abc_search_hint = 2131820692;

  public static final int abc_searchview_description_clear = 2131820693;

  public static final int abc_searchview_description_query = 2131820694;

  public static final int abc_searchview_description_search = 2131820695;

  public static final int abc_searchview_description_submit = 2131820696;

  public static final int abc_searchview_description_voice = 2131820697;

  public static final int abc_shareactionprovider_share_with = 2131820698;

  public static final int abc_shareactionprovider_share_with_application = 2131820699;

  public static final int abc_toolbar_collapse_description = 2131820700;

  public static final int app_name = 2131820730;

  /**
   * Eight consecutive pickerview_ strings, 2131821177 to 2131821184, are listed alphabetically
   * from cancel to year.
   */
  public static final int pickerview_cancel = 2131821177;

  public static final int pickerview_day = 2131821178;

  public static final int pickerview_hours = 2131821179;

  public static final int pickerview_minutes = 2131821180;

  public static final int pickerview_month = 2131821181;

  public static final int pickerview_seconds = 2131821182;

  public static final int pickerview_submit = 2131821183;

  public static final int pickerview_year = 2131821184;

  /**
   * The last two entries are 2131821348 and 2131821380, the largest values in the class.
   */
  public static final int search_menu_title = 2131821348;

  public static final int status_bar_notification_info_overflow = 2131821380;
}

/*
 * Holds int identifiers for string resources as public static final fields, read by name wherever
 * a string identifier is needed. The class has no behavior of its own. Each value is a
 * compile-time constant, so referencing classes embed the number instead of reading the field at
 * run time.
 */
package com.bumptech.glide.integration.recyclerview;

public final class R$string {
  /**
   * From here to abc_toolbar_collapse_description the values climb by one per field in name order,
   * 0x7f1223d3 through 0x7f1223ed.
   */
  public static final int abc_action_bar_home_description = 0x7f1223d3;
  public static final int abc_action_bar_up_description = 0x7f1223d4;
  public static final int abc_action_menu_overflow_description = 0x7f1223d5;
  public static final int abc_action_mode_done = 0x7f1223d6;
  public static final int abc_activity_chooser_view_see_all = 0x7f1223d7;
  public static final int abc_activitychooserview_choose_application = 0x7f1223d8;
  public static final int abc_capital_off = 0x7f1223d9;
  public static final int abc_capital_on = 0x7f1223da;
  public static final int abc_menu_alt_shortcut_label = 0x7f1223db;
  public static final int abc_menu_ctrl_shortcut_label = 0x7f1223dc;
  public static final int abc_menu_delete_shortcut_label = 0x7f1223dd;
  public static final int abc_menu_enter_shortcut_label = 0x7f1223de;
  public static final int abc_menu_function_shortcut_label = 0x7f1223df;
  public static final int abc_menu_meta_shortcut_label = 0x7f1223e0;
  public static final int abc_menu_shift_shortcut_label = 0x7f1223e1;
  public static final int abc_menu_space_shortcut_label = 0x7f1223e2;
  public static final int abc_menu_sym_shortcut_label = 0x7f1223e3;
  public static final int abc_prepend_shortcut_label = 0x7f1223e4;
  public static final int abc_search_hint = 0x7f1223e5;
  public static final int abc_searchview_description_clear = 0x7f1223e6;
  public static final int abc_searchview_description_query = 0x7f1223e7;
  public static final int abc_searchview_description_search = 0x7f1223e8;
  public static final int abc_searchview_description_submit = 0x7f1223e9;
  public static final int abc_searchview_description_voice = 0x7f1223ea;
  public static final int abc_shareactionprovider_share_with = 0x7f1223eb;
  public static final int abc_shareactionprovider_share_with_application = 0x7f1223ec;
  public static final int abc_toolbar_collapse_description = 0x7f1223ed;
  /**
   * The last two fields leave that run with larger, non-adjacent values, 0x7f122717 and
   * 0x7f12278f, yet keep the list in ascending order.
   */
  public static final int search_menu_title = 0x7f122717;
  public static final int status_bar_notification_info_overflow = 0x7f12278f;

  /**
   * Private and empty, so this final class is never instantiated and serves only as a holder of
   * static constants.
   */
  private R$string() {
  }
}

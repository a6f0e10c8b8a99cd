/*
 * Maps layout names to int identifiers, one public static final field per layout, with no methods
 * and no instances. Callers read a field such as abc_tooltip and pass its value wherever a layout
 * identifier is expected. Each field is a compile-time constant set from a literal, so Java copies
 * the number into every class that references it, and changing a value here does not reach classes
 * already compiled against it.
 */
package com.bumptech.glide.integration.recyclerview;

public final class R$layout {
  /**
   * From here through abc_tooltip the values rise by exactly one per field in name order,
   * 0x7f0d0011 to 0x7f0d002c; no two fields in the class share a value.
   */
  public static final int abc_action_bar_title_item = 0x7f0d0011;
  public static final int abc_action_bar_up_container = 0x7f0d0012;
  public static final int abc_action_menu_item_layout = 0x7f0d0013;
  public static final int abc_action_menu_layout = 0x7f0d0014;
  public static final int abc_action_mode_bar = 0x7f0d0015;
  public static final int abc_action_mode_close_item_material = 0x7f0d0016;
  public static final int abc_activity_chooser_view = 0x7f0d0017;
  public static final int abc_activity_chooser_view_list_item = 0x7f0d0018;
  public static final int abc_alert_dialog_button_bar_material = 0x7f0d0019;
  public static final int abc_alert_dialog_material = 0x7f0d001a;
  public static final int abc_alert_dialog_title_material = 0x7f0d001b;
  public static final int abc_cascading_menu_item_layout = 0x7f0d001c;
  public static final int abc_dialog_title_material = 0x7f0d001d;
  public static final int abc_expanded_menu_layout = 0x7f0d001e;
  public static final int abc_list_menu_item_checkbox = 0x7f0d001f;
  public static final int abc_list_menu_item_icon = 0x7f0d0020;
  public static final int abc_list_menu_item_layout = 0x7f0d0021;
  public static final int abc_list_menu_item_radio = 0x7f0d0022;
  public static final int abc_popup_menu_header_item_layout = 0x7f0d0023;
  public static final int abc_popup_menu_item_layout = 0x7f0d0024;
  public static final int abc_screen_content_include = 0x7f0d0025;
  public static final int abc_screen_simple = 0x7f0d0026;
  public static final int abc_screen_simple_overlay_action_mode = 0x7f0d0027;
  public static final int abc_screen_toolbar = 0x7f0d0028;
  public static final int abc_search_dropdown_item_icons_2line = 0x7f0d0029;
  public static final int abc_search_view = 0x7f0d002a;
  public static final int abc_select_dialog_material = 0x7f0d002b;
  public static final int abc_tooltip = 0x7f0d002c;
  /**
   * Past this point values keep ascending with the names but leave gaps, e.g. custom_dialog at
   * 0x7f0d0142 after abc_tooltip at 0x7f0d002c.
   */
  public static final int custom_dialog = 0x7f0d0142;
  public static final int notification_action = 0x7f0d07f5;
  public static final int notification_action_tombstone = 0x7f0d07f6;
  public static final int notification_template_custom_big = 0x7f0d0804;
  public static final int notification_template_icon_group = 0x7f0d0805;
  public static final int notification_template_part_chronometer = 0x7f0d0809;
  public static final int notification_template_part_time = 0x7f0d080a;
  /**
   * The three select_dialog entries take consecutive values, 0x7f0d0856 to 0x7f0d0858.
   */
  public static final int select_dialog_item_material = 0x7f0d0856;
  public static final int select_dialog_multichoice_material = 0x7f0d0857;
  public static final int select_dialog_singlechoice_material = 0x7f0d0858;
  public static final int support_simple_spinner_dropdown_item = 0x7f0d08a3;

  /**
   * Private and empty, so with the final modifier the class can be neither instantiated nor
   * subclassed, and all use goes through the static fields.
   */
  private R$layout() {
  }
}

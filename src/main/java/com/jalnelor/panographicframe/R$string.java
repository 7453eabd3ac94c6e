/*
 * Maps string resource names to int ids through public static final int constants, which Android
 * resource lookups accept in place of the text itself. Because each value is a compile-time
 * constant, Java copies it into any class that reads it, so changing a value here without
 * recompiling those classes leaves them holding the old id.
 */
package com.jalnelor.panographicframe;

/**
 * The class is final and holds only static constants, so nothing reads or changes state after
 * class loading.
 */
public final class R$string {
  /**
   * Fields are declared in name order, not value order: this one is 0x7f070000, yet the
   * font-family entries below jump to 0x7f070020 before abc_search_hint goes back to 0x7f070008,
   * so code scanning by value must not assume declaration order.
   */
  public static final int abc_action_bar_home_description=0x7f070000;
  
  public static final int abc_action_bar_up_description=0x7f070001;
  
  public static final int abc_action_menu_overflow_description=0x7f070002;
  
  public static final int abc_action_mode_done=0x7f070003;
  
  public static final int abc_activity_chooser_view_see_all=0x7f070004;
  
  public static final int abc_activitychooserview_choose_application=0x7f070005;
  
  public static final int abc_capital_off=0x7f070006;
  
  public static final int abc_capital_on=0x7f070007;
  
  /**
   * The twelve font-family ids run without gaps from 0x7f070020 through 0x7f07002b.
   */
  public static final int abc_font_family_body_1_material=0x7f070020;
  
  public static final int abc_font_family_body_2_material=0x7f070021;
  
  public static final int abc_font_family_button_material=0x7f070022;
  
  public static final int abc_font_family_caption_material=0x7f070023;
  
  public static final int abc_font_family_display_1_material=0x7f070024;
  
  public static final int abc_font_family_display_2_material=0x7f070025;
  
  public static final int abc_font_family_display_3_material=0x7f070026;
  
  public static final int abc_font_family_display_4_material=0x7f070027;
  
  public static final int abc_font_family_headline_material=0x7f070028;
  
  public static final int abc_font_family_menu_material=0x7f070029;
  
  public static final int abc_font_family_subhead_material=0x7f07002a;
  
  public static final int abc_font_family_title_material=0x7f07002b;
  
  public static final int abc_search_hint=0x7f070008;
  
  public static final int abc_searchview_description_clear=0x7f070009;
  
  public static final int abc_searchview_description_query=0x7f07000a;
  
  public static final int abc_searchview_description_search=0x7f07000b;
  
  public static final int abc_searchview_description_submit=0x7f07000c;
  
  public static final int abc_searchview_description_voice=0x7f07000d;
  
  public static final int abc_shareactionprovider_share_with=0x7f07000e;
  
  public static final int abc_shareactionprovider_share_with_application=0x7f07000f;
  
  public static final int abc_toolbar_collapse_description=0x7f070010;
  
  /**
   * app_name takes 0x7f07002c, the next value after abc_font_family_title_material's 0x7f07002b.
   */
  public static final int app_name=0x7f07002c;
  
  public static final int app_word=0x7f07002d;
  
  public static final int appbar_scrolling_view_behavior=0x7f07002e;
  
  public static final int bottom_sheet_behavior=0x7f07002f;
  
  public static final int character_counter_pattern=0x7f070030;
  
  public static final int colorpicker_dialog_cancel=0x7f070031;
  
  public static final int colorpicker_dialog_ok=0x7f070032;
  
  public static final int colorpicker_dialog_title=0x7f070033;
  
  public static final int common_google_play_services_unknown_issue=0x7f070011;
  
  public static final int password_toggle_content_description=0x7f070034;
  
  public static final int path_password_eye=0x7f070035;
  
  public static final int path_password_eye_mask_strike_through=0x7f070036;
  
  public static final int path_password_eye_mask_visible=0x7f070037;
  
  public static final int path_password_strike_through=0x7f070038;
  
  /**
   * s1 through s7 hold the consecutive values 0x7f070012 to 0x7f070018, so s7 minus s1 equals 6.
   */
  public static final int s1=0x7f070012;
  
  public static final int s2=0x7f070013;
  
  public static final int s3=0x7f070014;
  
  public static final int s4=0x7f070015;
  
  public static final int s5=0x7f070016;
  
  public static final int s6=0x7f070017;
  
  public static final int s7=0x7f070018;
  
  public static final int search_menu_title=0x7f070019;
  
  public static final int status_bar_notification_info_overflow=0x7f07001a;
  
  /**
   * This id, 0x7f07001e, is higher than the three following ucrop entries (0x7f07001b to
   * 0x7f07001d) but below ucrop_mutate_exception_hint at 0x7f07001f.
   */
  public static final int ucrop_error_input_data_is_absent=0x7f07001e;
  
  public static final int ucrop_label_edit_photo=0x7f07001b;
  
  public static final int ucrop_label_original=0x7f07001c;
  
  public static final int ucrop_menu_crop=0x7f07001d;
  
  public static final int ucrop_mutate_exception_hint=0x7f07001f;
  
  /**
   * The public no-argument constructor builds an instance with no fields of its own, and every id
   * stays reachable statically.
   */
  public R$string() {}
}

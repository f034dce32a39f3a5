/*
 * Gives each listed string resource a named int identifier, so code can refer to a string through
 * a Java field instead of a raw number. The class has only constants, with no state, no methods
 * and no required call order.
 */
package android.support.design;

/**
 * Final and made only of static fields, so it is used through the class name and never needs an
 * instance.
 */
public final class R$string {
   /**
    * Like every field here, this is a compile-time constant. Readers get the number copied in at
    * compile time, so a changed value reaches them only after they are recompiled.
    */
   public static final int abc_action_bar_home_description = 2131623936;
   /**
    * Values increase by one through each run, 2131623936 and then 2131623937 here. All values in
    * the class are distinct, so an id names exactly one string.
    */
   public static final int abc_action_bar_home_description_format = 2131623937;
   public static final int abc_action_bar_home_subtitle_description_format = 2131623938;
   public static final int abc_action_bar_up_description = 2131623939;
   public static final int abc_action_menu_overflow_description = 2131623940;
   public static final int abc_action_mode_done = 2131623941;
   public static final int abc_activity_chooser_view_see_all = 2131623942;
   public static final int abc_activitychooserview_choose_application = 2131623943;
   public static final int abc_capital_off = 2131623944;
   public static final int abc_capital_on = 2131623945;
   public static final int abc_font_family_body_1_material = 2131623946;
   public static final int abc_font_family_body_2_material = 2131623947;
   public static final int abc_font_family_button_material = 2131623948;
   public static final int abc_font_family_caption_material = 2131623949;
   public static final int abc_font_family_display_1_material = 2131623950;
   public static final int abc_font_family_display_2_material = 2131623951;
   public static final int abc_font_family_display_3_material = 2131623952;
   public static final int abc_font_family_display_4_material = 2131623953;
   public static final int abc_font_family_headline_material = 2131623954;
   public static final int abc_font_family_menu_material = 2131623955;
   public static final int abc_font_family_subhead_material = 2131623956;
   public static final int abc_font_family_title_material = 2131623957;
   public static final int abc_search_hint = 2131623958;
   public static final int abc_searchview_description_clear = 2131623959;
   public static final int abc_searchview_description_query = 2131623960;
   public static final int abc_searchview_description_search = 2131623961;
   public static final int abc_searchview_description_submit = 2131623962;
   public static final int abc_searchview_description_voice = 2131623963;
   public static final int abc_shareactionprovider_share_with = 2131623964;
   public static final int abc_shareactionprovider_share_with_application = 2131623965;
   public static final int abc_toolbar_collapse_description = 2131623966;
   /**
    * The ordering stays ascending across the whole class. A new field must take a number that no
    * other field here uses, or code comparing ids could not tell the two apart.
    */
   public static final int appbar_scrolling_view_behavior = 2131623972;
   public static final int bottom_sheet_behavior = 2131623973;
   public static final int character_counter_pattern = 2131623976;
   public static final int password_toggle_content_description = 2131624021;
   public static final int path_password_eye = 2131624022;
   public static final int path_password_eye_mask_strike_through = 2131624023;
   public static final int path_password_eye_mask_visible = 2131624024;
   public static final int path_password_strike_through = 2131624025;
   public static final int search_menu_title = 2131624037;
   public static final int status_bar_notification_info_overflow = 2131624038;
}

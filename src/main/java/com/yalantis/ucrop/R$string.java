/*
 * Maps string resource names to fixed int identifiers. Code passes these identifiers to Android
 * resource lookups such as Context.getString instead of the text itself; the class holds only
 * constants and keeps no state.
 */
package com.yalantis.ucrop;

/**
 * Each field is a static final int set from a literal, which makes it a compile-time constant that
 * Java copies into every class reading it, so classes built against an older value keep it until
 * rebuilt.
 */
public final class R$string {
    /**
     * These two values lie far from the rest in numeric order; where a field appears in the source
     * has no effect on its value.
     */
    public static final int search_menu_title = 0x7f120243;
    public static final int status_bar_notification_info_overflow = 0x7f120255;

    /**
     * Values in this group rise by exactly one per field, so each name maps to a distinct
     * identifier.
     */
    public static final int abc_action_bar_home_description = 0x7f120006;
    public static final int abc_action_bar_up_description = 0x7f120007;
    public static final int abc_action_menu_overflow_description = 0x7f120008;
    public static final int abc_action_mode_done = 0x7f120009;
    public static final int abc_activity_chooser_view_see_all = 0x7f12000a;
    public static final int abc_activitychooserview_choose_application = 0x7f12000b;
    public static final int abc_capital_off = 0x7f12000c;
    public static final int abc_capital_on = 0x7f12000d;
    public static final int abc_menu_alt_shortcut_label = 0x7f12000e;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f12000f;
    public static final int abc_menu_delete_shortcut_label = 0x7f120010;
    public static final int abc_menu_enter_shortcut_label = 0x7f120011;
    public static final int abc_menu_function_shortcut_label = 0x7f120012;
    public static final int abc_menu_meta_shortcut_label = 0x7f120013;
    public static final int abc_menu_shift_shortcut_label = 0x7f120014;
    public static final int abc_menu_space_shortcut_label = 0x7f120015;
    public static final int abc_menu_sym_shortcut_label = 0x7f120016;
    public static final int abc_prepend_shortcut_label = 0x7f120017;
    public static final int abc_search_hint = 0x7f120018;
    public static final int abc_searchview_description_clear = 0x7f120019;
    public static final int abc_searchview_description_query = 0x7f12001a;
    public static final int abc_searchview_description_search = 0x7f12001b;
    public static final int abc_searchview_description_submit = 0x7f12001c;
    public static final int abc_searchview_description_voice = 0x7f12001d;
    public static final int abc_shareactionprovider_share_with = 0x7f12001e;
    public static final int abc_shareactionprovider_share_with_application = 0x7f12001f;
    public static final int abc_toolbar_collapse_description = 0x7f120020;

    /**
     * Source order differs from numeric order: ucrop_crop is one below
     * ucrop_error_input_data_is_absent.
     */
    public static final int ucrop_error_input_data_is_absent = 0x7f120339;
    public static final int ucrop_label_edit_photo = 0x7f12033a;
    public static final int ucrop_label_original = 0x7f12033b;
    public static final int ucrop_crop = 0x7f120338;
    public static final int ucrop_menu_crop = 0x7f12033c;
    public static final int ucrop_mutate_exception_hint = 0x7f12033d;
    public static final int ucrop_rotate = 0x7f12033e;
    public static final int ucrop_scale = 0x7f12033f;

    /**
     * The private constructor prevents instances; fields are read statically.
     */
    private R$string() {
    }
}

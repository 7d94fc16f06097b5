/*
 * Holds named int constants for drawable resources, each a static final int set from a hexadecimal
 * literal. Because these are compile-time constants, the Java compiler copies their values into
 * any class that reads them, so a changed value reaches those classes only after they are
 * recompiled. Every value here shares the high 16 bits 0x7f07, which keeps it apart from the
 * 0x7f0c and 0x7f10 values in the other id classes of this package. The low 16 bits rise in
 * declaration order.
 */
package app.res.ids;

/*
 * Drawable resource ids.
 */
public final class DrawableIds {

    /**
     * As a worked number, 0x7f07000f is 0x7f070000 plus 15, which is 2131165199 in decimal. All
     * values in this class are below 0x7fffffff, so they are positive as Java ints and compare in
     * the same order as their hex form.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f07000f;

    /**
     * Because these fields are constant variables, they can serve as case labels in a switch over
     * an int id. Two labels with the same value in one switch would not compile, so the values
     * must stay distinct.
     */
    public static final int abc_action_bar_item_background_material = 0x7f070010;

    public static final int abc_btn_borderless_material = 0x7f070011;

    public static final int abc_btn_check_material = 0x7f070012;

    public static final int abc_btn_check_material_anim = 0x7f070013;

    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f070014;

    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f070015;

    public static final int abc_btn_colored_material = 0x7f070016;

    public static final int abc_btn_default_mtrl_shape = 0x7f070017;

    public static final int abc_btn_radio_material = 0x7f070018;

    public static final int abc_btn_radio_material_anim = 0x7f070019;

    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f07001a;

    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f07001b;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f07001c;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f07001d;

    public static final int abc_cab_background_internal_bg = 0x7f07001e;

    public static final int abc_cab_background_top_material = 0x7f07001f;

    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070020;

    /**
     * The sequence skips from 0x7f070020 to 0x7f070025 here. The values are not contiguous, so one
     * id cannot be derived from its neighbor by adding one.
     */
    public static final int abc_control_background_material = 0x7f070025;

    public static final int abc_dialog_material_background = 0x7f070026;

    public static final int abc_edit_text_material = 0x7f070027;

    public static final int abc_ic_ab_back_material = 0x7f070029;

    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07002a;

    public static final int abc_ic_clear_material = 0x7f07002b;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07002c;

    public static final int abc_ic_go_search_api_material = 0x7f07002d;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f07002e;

    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f07002f;

    public static final int abc_ic_menu_overflow_material = 0x7f070030;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070031;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070032;

    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070033;

    public static final int abc_ic_search_api_material = 0x7f070034;

    public static final int abc_ic_star_black_16dp = 0x7f070035;

    public static final int abc_ic_star_black_36dp = 0x7f070036;

    public static final int abc_ic_star_black_48dp = 0x7f070037;

    public static final int abc_ic_star_half_black_16dp = 0x7f070038;

    public static final int abc_ic_star_half_black_36dp = 0x7f070039;

    public static final int abc_ic_star_half_black_48dp = 0x7f07003a;

    public static final int abc_ic_voice_search_api_material = 0x7f07003b;

    public static final int abc_item_background_holo_dark = 0x7f07003c;

    public static final int abc_item_background_holo_light = 0x7f07003d;

    public static final int abc_list_divider_material = 0x7f07003e;

    public static final int abc_list_divider_mtrl_alpha = 0x7f07003f;

    public static final int abc_list_focused_holo = 0x7f070040;

    public static final int abc_list_longpressed_holo = 0x7f070041;

    public static final int abc_list_pressed_holo_dark = 0x7f070042;

    public static final int abc_list_pressed_holo_light = 0x7f070043;

    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070044;

    public static final int abc_list_selector_background_transition_holo_light = 0x7f070045;

    public static final int abc_list_selector_disabled_holo_dark = 0x7f070046;

    public static final int abc_list_selector_disabled_holo_light = 0x7f070047;

    public static final int abc_list_selector_holo_dark = 0x7f070048;

    public static final int abc_list_selector_holo_light = 0x7f070049;

    /**
     * Another skip, from 0x7f070049 to 0x7f07004f. Code that walks a range of these ids by
     * arithmetic would land on values that no constant in this class holds.
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07004f;

    public static final int abc_popup_background_mtrl_mult = 0x7f070050;

    public static final int abc_ratingbar_indicator_material = 0x7f070051;

    public static final int abc_ratingbar_material = 0x7f070052;

    public static final int abc_ratingbar_small_material = 0x7f070053;

    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070054;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070055;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070056;

    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070057;

    public static final int abc_scrubber_track_mtrl_alpha = 0x7f070058;

    public static final int abc_seekbar_thumb_material = 0x7f070059;

    public static final int abc_seekbar_tick_mark_material = 0x7f07005a;

    public static final int abc_seekbar_track_material = 0x7f07005b;

    public static final int abc_spinner_mtrl_am_alpha = 0x7f07005c;

    public static final int abc_spinner_textfield_background_material = 0x7f07005d;

    /**
     * The value 0x7f07005e is skipped between abc_spinner_textfield_background_material and this
     * constant, one more break in an otherwise step-by-one run.
     */
    public static final int abc_switch_thumb_material = 0x7f07005f;

    public static final int abc_switch_track_mtrl_alpha = 0x7f070060;

    public static final int abc_tab_indicator_material = 0x7f070061;

    public static final int abc_tab_indicator_mtrl_alpha = 0x7f070062;

    public static final int abc_text_cursor_material = 0x7f070063;

    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070064;

    public static final int abc_text_select_handle_left_mtrl_light = 0x7f070065;

    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070066;

    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070067;

    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070068;

    public static final int abc_text_select_handle_right_mtrl_light = 0x7f070069;

    public static final int abc_textfield_activated_mtrl_alpha = 0x7f07006a;

    public static final int abc_textfield_default_mtrl_alpha = 0x7f07006b;

    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f07006c;

    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f07006d;

    public static final int abc_textfield_search_material = 0x7f07006e;

    /**
     * The low half jumps from 0x006e to 0x0071 here, and then to 0x007c on the next constant. The
     * btn_ group therefore begins at a value that does not follow from the last abc_ entry.
     */
    public static final int abc_vector_test = 0x7f070071;

    public static final int btn_checkbox_checked_mtrl = 0x7f07007c;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f07007d;

    public static final int btn_checkbox_unchecked_mtrl = 0x7f07007e;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07007f;

    public static final int btn_radio_off_mtrl = 0x7f070080;

    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070081;

    public static final int btn_radio_on_mtrl = 0x7f070082;

    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070083;

    /**
     * The largest jump in this class is here, from 0x7f070083 to 0x7f070160, a difference of 221.
     * The constants that follow still keep ascending order.
     */
    public static final int notification_action_background = 0x7f070160;

    /**
     * The value 0x7f070161 is skipped, so notification_action_background and notification_bg are
     * two apart, not one.
     */
    public static final int notification_bg = 0x7f070162;

    public static final int notification_bg_low = 0x7f070163;

    public static final int notification_bg_low_normal = 0x7f070164;

    public static final int notification_bg_low_pressed = 0x7f070165;

    public static final int notification_bg_normal = 0x7f070166;

    public static final int notification_bg_normal_pressed = 0x7f070167;

    public static final int notification_icon_background = 0x7f070168;

    public static final int notification_template_icon_bg = 0x7f070169;

    public static final int notification_template_icon_low_bg = 0x7f07016a;

    public static final int notification_tile_bg = 0x7f07016b;

    public static final int notify_panel_notification_icon_bg = 0x7f07016c;

    /**
     * The two tooltip values, 0x7f07018e and 0x7f07018f, are the highest in this class. A new
     * constant placed after them needs a larger low half to keep the ascending order the class
     * otherwise holds.
     */
    public static final int tooltip_frame_dark = 0x7f07018e;

    public static final int tooltip_frame_light = 0x7f07018f;
}

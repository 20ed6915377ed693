/*
 * Holds named int constants and nothing else: there are no methods and no instance fields. Each
 * constant is a static final int set from a literal, so Java treats it as a compile-time constant
 * and copies the number into every class that reads it. After a value changes here, every reader
 * must be recompiled, or it keeps the old number. Every value begins with 0x7f07, while
 * DrawableRes uses 0x7f08 and IdRes uses 0x7f0a, so no constant here can equal one in those
 * classes. Values rise strictly from top to bottom in the same order as the names sort, so no two
 * constants share a value.
 */
package ui.res;

/**
 * The class is final and declares no constructor, so the compiler adds a public no-argument one.
 * An instance would carry no data, and callers read the fields statically, as in
 * DimenRes.abc_floating_window_z.
 */
public final class DimenRes {
    /**
     * Opens an unbroken run of 48 constants, 0x7f0702f8 through 0x7f070327, each exactly one
     * greater than the line above. The run ends at abc_floating_window_z.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f0702f8;

    public static final int abc_action_bar_content_inset_with_nav = 0x7f0702f9;

    public static final int abc_action_bar_default_height_material = 0x7f0702fa;

    public static final int abc_action_bar_default_padding_end_material = 0x7f0702fb;

    public static final int abc_action_bar_default_padding_start_material = 0x7f0702fc;

    public static final int abc_action_bar_elevation_material = 0x7f0702fd;

    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0702fe;

    public static final int abc_action_bar_overflow_padding_end_material = 0x7f0702ff;

    public static final int abc_action_bar_overflow_padding_start_material = 0x7f070300;

    public static final int abc_action_bar_stacked_max_height = 0x7f070301;

    public static final int abc_action_bar_stacked_tab_max_width = 0x7f070302;

    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f070303;

    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070304;

    public static final int abc_action_button_min_height_material = 0x7f070305;

    public static final int abc_action_button_min_width_material = 0x7f070306;

    public static final int abc_action_button_min_width_overflow_material = 0x7f070307;

    public static final int abc_alert_dialog_button_bar_height = 0x7f070308;

    public static final int abc_alert_dialog_button_dimen = 0x7f070309;

    public static final int abc_button_inset_horizontal_material = 0x7f07030a;

    public static final int abc_button_inset_vertical_material = 0x7f07030b;

    public static final int abc_button_padding_horizontal_material = 0x7f07030c;

    public static final int abc_button_padding_vertical_material = 0x7f07030d;

    public static final int abc_cascading_menus_min_smallest_width = 0x7f07030e;

    public static final int abc_config_prefDialogWidth = 0x7f07030f;

    public static final int abc_control_corner_material = 0x7f070310;

    public static final int abc_control_inset_material = 0x7f070311;

    public static final int abc_control_padding_material = 0x7f070312;

    public static final int abc_dialog_corner_radius_material = 0x7f070313;

    public static final int abc_dialog_fixed_height_major = 0x7f070314;

    public static final int abc_dialog_fixed_height_minor = 0x7f070315;

    public static final int abc_dialog_fixed_width_major = 0x7f070316;

    public static final int abc_dialog_fixed_width_minor = 0x7f070317;

    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070318;

    public static final int abc_dialog_list_padding_top_no_title = 0x7f070319;

    public static final int abc_dialog_min_width_major = 0x7f07031a;

    public static final int abc_dialog_min_width_minor = 0x7f07031b;

    public static final int abc_dialog_padding_material = 0x7f07031c;

    public static final int abc_dialog_padding_top_material = 0x7f07031d;

    public static final int abc_dialog_title_divider_material = 0x7f07031e;

    /**
     * The _dark and _light pair holds adjacent but different values, 0x7f07031f and 0x7f070320.
     * Using the wrong name of the pair passes a different int with no compile error.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f07031f;

    public static final int abc_disabled_alpha_material_light = 0x7f070320;

    public static final int abc_dropdownitem_icon_width = 0x7f070321;

    public static final int abc_dropdownitem_text_padding_left = 0x7f070322;

    public static final int abc_dropdownitem_text_padding_right = 0x7f070323;

    public static final int abc_edit_text_inset_bottom_material = 0x7f070324;

    public static final int abc_edit_text_inset_horizontal_material = 0x7f070325;

    public static final int abc_edit_text_inset_top_material = 0x7f070326;

    public static final int abc_floating_window_z = 0x7f070327;

    /**
     * The sequence jumps here from 0x7f070327 to 0x7f07032b, skipping three numbers. No constant
     * can be found by adding one to its neighbour, so refer to each one by name.
     */
    public static final int abc_list_item_padding_horizontal_material = 0x7f07032b;

    public static final int abc_panel_menu_list_width = 0x7f07032c;

    public static final int abc_progress_bar_height_material = 0x7f07032d;

    public static final int abc_search_view_preferred_height = 0x7f07032e;

    public static final int abc_search_view_preferred_width = 0x7f07032f;

    public static final int abc_seekbar_track_background_height_material = 0x7f070330;

    public static final int abc_seekbar_track_progress_height_material = 0x7f070331;

    public static final int abc_select_dialog_padding_start_material = 0x7f070332;

    /**
     * Another jump, from 0x7f070332 to 0x7f070336, starts a run of 19 consecutive values that ends
     * at 0x7f070348 with abc_text_size_title_material_toolbar.
     */
    public static final int abc_switch_padding = 0x7f070336;

    public static final int abc_text_size_body_1_material = 0x7f070337;

    public static final int abc_text_size_body_2_material = 0x7f070338;

    public static final int abc_text_size_button_material = 0x7f070339;

    public static final int abc_text_size_caption_material = 0x7f07033a;

    public static final int abc_text_size_display_1_material = 0x7f07033b;

    public static final int abc_text_size_display_2_material = 0x7f07033c;

    public static final int abc_text_size_display_3_material = 0x7f07033d;

    public static final int abc_text_size_display_4_material = 0x7f07033e;

    public static final int abc_text_size_headline_material = 0x7f07033f;

    public static final int abc_text_size_large_material = 0x7f070340;

    public static final int abc_text_size_medium_material = 0x7f070341;

    public static final int abc_text_size_menu_header_material = 0x7f070342;

    public static final int abc_text_size_menu_material = 0x7f070343;

    public static final int abc_text_size_small_material = 0x7f070344;

    public static final int abc_text_size_subhead_material = 0x7f070345;

    public static final int abc_text_size_subtitle_material_toolbar = 0x7f070346;

    public static final int abc_text_size_title_material = 0x7f070347;

    public static final int abc_text_size_title_material_toolbar = 0x7f070348;

    /**
     * Names without the abc_ prefix start here at 0x7f07034e. The alphabetical order continues
     * because 'b' follows 'a', and the values keep rising.
     */
    public static final int button_elevation_material = 0x7f07034e;

    public static final int button_internal_padding = 0x7f07034f;

    public static final int button_min_height = 0x7f070350;

    public static final int button_pressed_z_material = 0x7f070351;

    public static final int button_text_padding = 0x7f070352;

    /**
     * compat_button_inset_horizontal_material (0x7f070357) and
     * abc_button_inset_horizontal_material (0x7f07030a) differ only in prefix but hold different
     * values, so they are not interchangeable. The same holds for the other compat_ and abc_
     * pairs.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f070357;

    public static final int compat_button_inset_vertical_material = 0x7f070358;

    public static final int compat_button_padding_horizontal_material = 0x7f070359;

    public static final int compat_button_padding_vertical_material = 0x7f07035a;

    public static final int compat_control_corner_material = 0x7f07035b;

    public static final int compat_notification_large_icon_max_height = 0x7f07035c;

    public static final int compat_notification_large_icon_max_width = 0x7f07035d;

    /**
     * disabled_alpha_material_dark is 0x7f070397, while abc_disabled_alpha_material_dark above is
     * 0x7f07031f. The prefix alone separates two distinct constants.
     */
    public static final int disabled_alpha_material_dark = 0x7f070397;

    public static final int disabled_alpha_material_light = 0x7f070398;

    /**
     * A run of seven consecutive values, 0x7f07039f to 0x7f0703a5, with each _dark and _light pair
     * next to each other.
     */
    public static final int highlight_alpha_material_colored = 0x7f07039f;

    public static final int highlight_alpha_material_dark = 0x7f0703a0;

    public static final int highlight_alpha_material_light = 0x7f0703a1;

    public static final int hint_alpha_material_dark = 0x7f0703a2;

    public static final int hint_alpha_material_light = 0x7f0703a3;

    public static final int hint_pressed_alpha_material_dark = 0x7f0703a4;

    public static final int hint_pressed_alpha_material_light = 0x7f0703a5;

    /**
     * The largest jump in the class, from 0x7f0703a5 to 0x7f07049f, opens a run of 15 consecutive
     * notification_ values that ends at 0x7f0704ad.
     */
    public static final int notification_action_icon_size = 0x7f07049f;

    public static final int notification_action_text_size = 0x7f0704a0;

    public static final int notification_big_circle_margin = 0x7f0704a1;

    public static final int notification_content_margin_start = 0x7f0704a2;

    public static final int notification_large_icon_height = 0x7f0704a3;

    public static final int notification_large_icon_width = 0x7f0704a4;

    public static final int notification_main_column_padding_top = 0x7f0704a5;

    public static final int notification_media_narrow_margin = 0x7f0704a6;

    public static final int notification_right_icon_size = 0x7f0704a7;

    public static final int notification_right_side_padding_top = 0x7f0704a8;

    public static final int notification_small_icon_background_padding = 0x7f0704a9;

    public static final int notification_small_icon_size_as_large = 0x7f0704aa;

    public static final int notification_subtext_size = 0x7f0704ab;

    public static final int notification_top_pad = 0x7f0704ac;

    public static final int notification_top_pad_large_text = 0x7f0704ad;

    /**
     * stroke_width stands alone between two gaps: it follows 0x7f0704ad and comes before
     * 0x7f0704d9.
     */
    public static final int stroke_width = 0x7f0704cc;

    /**
     * The last run is eight consecutive tooltip_ values, 0x7f0704d9 to 0x7f0704e0.
     */
    public static final int tooltip_corner_radius = 0x7f0704d9;

    public static final int tooltip_horizontal_padding = 0x7f0704da;

    public static final int tooltip_margin = 0x7f0704db;

    public static final int tooltip_precise_anchor_extra_offset = 0x7f0704dc;

    public static final int tooltip_precise_anchor_threshold = 0x7f0704dd;

    public static final int tooltip_vertical_padding = 0x7f0704de;

    public static final int tooltip_y_offset_non_touch = 0x7f0704df;

    /**
     * Holds the largest value in the class, 0x7f0704e0. A constant added in ascending order
     * belongs below this line only if its value exceeds that number.
     */
    public static final int tooltip_y_offset_touch = 0x7f0704e0;
}

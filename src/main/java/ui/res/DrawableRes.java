/*
 * Holds named int constants and nothing else: there are no methods and no instance state, and
 * other code reads them as DrawableRes.name. Each is a compile-time constant copied into its
 * readers, so a changed value needs those readers recompiled. All values begin with 0x7f08, which
 * keeps them distinct from DimenRes (0x7f07) and IdRes (0x7f0a). Within the class the values rise
 * strictly, in the same order as the names sort, so each value appears once and a name's position
 * in the list also tells where its number falls.
 */
package ui.res;

/**
 * The class is final but keeps the implicit public constructor, since none is declared. An
 * instance holds nothing.
 */
public final class DrawableRes {
    /**
     * The first run goes from 0x7f080007 to 0x7f08000a, each value one apart.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

    public static final int abc_action_bar_item_background_material = 0x7f080008;

    public static final int abc_btn_borderless_material = 0x7f080009;

    public static final int abc_btn_check_material = 0x7f08000a;

    /**
     * The value skips 0x7f08000b here, so consecutive lines are not always one apart. Look each
     * constant up by name, never by offset from a neighbour.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;

    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;

    public static final int abc_btn_colored_material = 0x7f08000e;

    public static final int abc_btn_default_mtrl_shape = 0x7f08000f;

    public static final int abc_btn_radio_material = 0x7f080010;

    /**
     * After skipping 0x7f080011, an unbroken run of 52 values starts, 0x7f080012 through
     * 0x7f080045, ending at abc_spinner_textfield_background_material.
     */
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;

    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;

    public static final int abc_cab_background_internal_bg = 0x7f080016;

    public static final int abc_cab_background_top_material = 0x7f080017;

    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;

    public static final int abc_control_background_material = 0x7f080019;

    public static final int abc_dialog_material_background = 0x7f08001a;

    public static final int abc_edit_text_material = 0x7f08001b;

    public static final int abc_ic_ab_back_material = 0x7f08001c;

    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;

    public static final int abc_ic_clear_material = 0x7f08001e;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;

    public static final int abc_ic_go_search_api_material = 0x7f080020;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;

    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;

    public static final int abc_ic_menu_overflow_material = 0x7f080023;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;

    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;

    public static final int abc_ic_search_api_material = 0x7f080027;

    public static final int abc_ic_voice_search_api_material = 0x7f080028;

    public static final int abc_item_background_holo_dark = 0x7f080029;

    public static final int abc_item_background_holo_light = 0x7f08002a;

    public static final int abc_list_divider_material = 0x7f08002b;

    public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;

    public static final int abc_list_focused_holo = 0x7f08002d;

    public static final int abc_list_longpressed_holo = 0x7f08002e;

    public static final int abc_list_pressed_holo_dark = 0x7f08002f;

    public static final int abc_list_pressed_holo_light = 0x7f080030;

    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;

    public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;

    public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;

    public static final int abc_list_selector_disabled_holo_light = 0x7f080034;

    public static final int abc_list_selector_holo_dark = 0x7f080035;

    public static final int abc_list_selector_holo_light = 0x7f080036;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;

    public static final int abc_popup_background_mtrl_mult = 0x7f080038;

    public static final int abc_ratingbar_indicator_material = 0x7f080039;

    public static final int abc_ratingbar_material = 0x7f08003a;

    public static final int abc_ratingbar_small_material = 0x7f08003b;

    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;

    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;

    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;

    public static final int abc_seekbar_thumb_material = 0x7f080041;

    public static final int abc_seekbar_tick_mark_material = 0x7f080042;

    public static final int abc_seekbar_track_material = 0x7f080043;

    public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;

    public static final int abc_spinner_textfield_background_material = 0x7f080045;

    /**
     * The value jumps from 0x7f080045 to 0x7f080048, skipping two.
     */
    public static final int abc_switch_thumb_material = 0x7f080048;

    public static final int abc_switch_track_mtrl_alpha = 0x7f080049;

    public static final int abc_tab_indicator_material = 0x7f08004a;

    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;

    public static final int abc_text_cursor_material = 0x7f08004c;

    /**
     * The value jumps from 0x7f08004c to 0x7f080050. abc_vector_test at 0x7f080055 is the last
     * abc_ constant.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;

    public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;

    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;

    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;

    public static final int abc_textfield_search_material = 0x7f080054;

    public static final int abc_vector_test = 0x7f080055;

    /**
     * Names without the abc_ prefix begin here, after a gap from 0x7f080055 to 0x7f080075. The
     * five button_ values that follow are one apart.
     */
    public static final int button_animator = 0x7f080075;

    public static final int button_pressed = 0x7f080076;

    public static final int button_section_shape = 0x7f080077;

    public static final int button_states = 0x7f080078;

    public static final int button_unpressed = 0x7f080079;

    /**
     * live_talk and live_talk1 are separate constants with adjacent values, 0x7f0800f9 and
     * 0x7f0800fa, so passing one for the other gives a different int. media_play and media_play1
     * below follow the same pattern.
     */
    public static final int live_talk = 0x7f0800f9;

    public static final int live_talk1 = 0x7f0800fa;

    public static final int media_play = 0x7f080107;

    public static final int media_play1 = 0x7f080108;

    /**
     * Twelve consecutive values, 0x7f08011d to 0x7f080128, all with names beginning with
     * notification or notify.
     */
    public static final int notification_action_background = 0x7f08011d;

    public static final int notification_bg = 0x7f08011e;

    public static final int notification_bg_low = 0x7f08011f;

    public static final int notification_bg_low_normal = 0x7f080120;

    public static final int notification_bg_low_pressed = 0x7f080121;

    public static final int notification_bg_normal = 0x7f080122;

    public static final int notification_bg_normal_pressed = 0x7f080123;

    public static final int notification_icon_background = 0x7f080124;

    public static final int notification_template_icon_bg = 0x7f080125;

    public static final int notification_template_icon_low_bg = 0x7f080126;

    public static final int notification_tile_bg = 0x7f080127;

    public static final int notify_panel_notification_icon_bg = 0x7f080128;

    /**
     * phone_call and phone_call1 hold 0x7f08012e and 0x7f08012f, after a gap following 0x7f080128.
     */
    public static final int phone_call = 0x7f08012e;

    public static final int phone_call1 = 0x7f08012f;

    /**
     * rect (0x7f08013c) sorts before root_view_rounded (0x7f08013f) because 'e' precedes 'o',
     * which matches the rising values.
     */
    public static final int rect = 0x7f08013c;

    public static final int root_view_rounded = 0x7f08013f;

    public static final int rounded_left = 0x7f080140;

    public static final int rounded_left_right = 0x7f080141;

    /**
     * rounded_right is 0x7f080143, which skips 0x7f080142 after rounded_left_right.
     */
    public static final int rounded_right = 0x7f080143;

    /**
     * tooltip_frame_dark and tooltip_frame_light close the class with its two largest values,
     * 0x7f08015a and 0x7f08015b.
     */
    public static final int tooltip_frame_dark = 0x7f08015a;

    public static final int tooltip_frame_light = 0x7f08015b;

}

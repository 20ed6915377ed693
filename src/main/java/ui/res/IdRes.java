/*
 * Holds named int constants with no methods and no instance state. Each is a compile-time
 * constant, so readers get the literal copied in and must be recompiled when a value changes. All
 * values begin with 0x7f0a, which sets them apart from DimenRes and DrawableRes. Apart from
 * rootView, which is declared first, the constants are listed in strictly rising value and in name
 * order, so each value occurs once.
 */
package ui.res;

/**
 * 布局中的相关id.
 */
public final class IdRes {

    /**
     * 根布局视图的id.
     */
    public static final int rootView = 0x7f0a028c;

    /**
     * Opens a run of 20 consecutive values, 0x7f0a0035 through 0x7f0a0048, ending at add.
     */
    public static final int action_bar = 0x7f0a0035;

    public static final int action_bar_activity_content = 0x7f0a0036;

    public static final int action_bar_container = 0x7f0a0037;

    public static final int action_bar_root = 0x7f0a0038;

    public static final int action_bar_spinner = 0x7f0a0039;

    public static final int action_bar_subtitle = 0x7f0a003a;

    public static final int action_bar_title = 0x7f0a003b;

    public static final int action_container = 0x7f0a003c;

    public static final int action_context_bar = 0x7f0a003d;

    public static final int action_divider = 0x7f0a003e;

    public static final int action_image = 0x7f0a003f;

    public static final int action_menu_divider = 0x7f0a0040;

    public static final int action_menu_presenter = 0x7f0a0041;

    public static final int action_mode_bar = 0x7f0a0042;

    public static final int action_mode_bar_stub = 0x7f0a0043;

    public static final int action_mode_close_button = 0x7f0a0044;

    public static final int action_text = 0x7f0a0045;

    public static final int actions = 0x7f0a0046;

    public static final int activity_chooser_view_content = 0x7f0a0047;

    public static final int add = 0x7f0a0048;

    /**
     * From alertTitle on, the values are no longer one apart and the gaps vary. For example, the
     * value goes from 0x7f0a005d at async to 0x7f0a0071 at blocking.
     */
    public static final int alertTitle = 0x7f0a004e;

    public static final int async = 0x7f0a005d;

    public static final int blocking = 0x7f0a0071;

    public static final int bottom = 0x7f0a0072;

    public static final int buttonPanel = 0x7f0a007f;

    public static final int checkbox = 0x7f0a008f;

    public static final int chronometer = 0x7f0a0096;

    /**
     * content and contentPanel are adjacent, 0x7f0a00a5 and 0x7f0a00a6. They are distinct
     * constants despite the shared stem.
     */
    public static final int content = 0x7f0a00a5;

    public static final int contentPanel = 0x7f0a00a6;

    public static final int custom = 0x7f0a00b4;

    public static final int customPanel = 0x7f0a00b7;

    public static final int decor_content_parent = 0x7f0a00c4;

    public static final int default_activity_button = 0x7f0a00c7;

    public static final int edit_query = 0x7f0a00fd;

    public static final int end = 0x7f0a0105;

    public static final int expand_activities_button = 0x7f0a0121;

    public static final int expanded_menu = 0x7f0a0122;

    public static final int forever = 0x7f0a0133;

    public static final int group_divider = 0x7f0a0148;

    public static final int home = 0x7f0a0161;

    public static final int icon = 0x7f0a016e;

    public static final int icon_group = 0x7f0a0173;

    public static final int image = 0x7f0a0179;

    public static final int info = 0x7f0a018b;

    public static final int italic = 0x7f0a018f;

    public static final int left = 0x7f0a0196;

    public static final int line1 = 0x7f0a01a7;

    public static final int line3 = 0x7f0a01a8;

    /**
     * listMode comes before list_item because uppercase M sorts before the underscore in character
     * order. The values 0x7f0a01aa and 0x7f0a01ac agree with that order.
     */
    public static final int listMode = 0x7f0a01aa;

    public static final int list_item = 0x7f0a01ac;

    public static final int message = 0x7f0a01d5;

    /**
     * These are plain ints, not an enum. The compiler accepts any int where one of these is meant,
     * including a constant from DimenRes or DrawableRes.
     */
    public static final int multiply = 0x7f0a0205;

    public static final int none = 0x7f0a0218;

    public static final int normal = 0x7f0a0219;

    public static final int notification_background = 0x7f0a021c;

    public static final int notification_main_column = 0x7f0a021d;

    public static final int notification_main_column_container = 0x7f0a021e;

    public static final int parentPanel = 0x7f0a0231;

    public static final int progress_circular = 0x7f0a0253;

    public static final int progress_horizontal = 0x7f0a0254;

    public static final int radio = 0x7f0a0258;

    public static final int right = 0x7f0a027c;

    public static final int right_icon = 0x7f0a028a;

    public static final int right_side = 0x7f0a028b;

    /**
     * screen (0x7f0a0298) follows right_side (0x7f0a028b). rootView's value, 0x7f0a028c, declared
     * at the top, fits between them, so every value is listed in order except that one.
     */
    public static final int screen = 0x7f0a0298;

    public static final int scrollIndicatorDown = 0x7f0a029a;

    public static final int scrollIndicatorUp = 0x7f0a029b;

    public static final int scrollView = 0x7f0a029c;

    /**
     * Ten consecutive values, 0x7f0a029e to 0x7f0a02a7, all named search_.
     */
    public static final int search_badge = 0x7f0a029e;

    public static final int search_bar = 0x7f0a029f;

    public static final int search_button = 0x7f0a02a0;

    public static final int search_close_btn = 0x7f0a02a1;

    public static final int search_edit_frame = 0x7f0a02a2;

    public static final int search_go_btn = 0x7f0a02a3;

    public static final int search_mag_icon = 0x7f0a02a4;

    public static final int search_plate = 0x7f0a02a5;

    public static final int search_src_text = 0x7f0a02a6;

    public static final int search_voice_btn = 0x7f0a02a7;

    public static final int select_dialog_listview = 0x7f0a02ae;

    public static final int shortcut = 0x7f0a02bf;

    public static final int spacer = 0x7f0a02d5;

    public static final int split_action_bar = 0x7f0a02da;

    /**
     * src_atop, src_in and src_over are consecutive, 0x7f0a02df to 0x7f0a02e1, and start follows
     * at 0x7f0a02e3.
     */
    public static final int src_atop = 0x7f0a02df;

    public static final int src_in = 0x7f0a02e0;

    public static final int src_over = 0x7f0a02e1;

    public static final int start = 0x7f0a02e3;

    public static final int submenuarrow = 0x7f0a02f1;

    public static final int submit_area = 0x7f0a02f2;

    public static final int tabMode = 0x7f0a0301;

    /**
     * Three consecutive tag_ values, 0x7f0a030d to 0x7f0a030f.
     */
    public static final int tag_transition_group = 0x7f0a030d;

    public static final int tag_unhandled_key_event_manager = 0x7f0a030e;

    public static final int tag_unhandled_key_listeners = 0x7f0a030f;

    public static final int text = 0x7f0a0317;

    public static final int text2 = 0x7f0a0318;

    public static final int textSpacerNoButtons = 0x7f0a031a;

    public static final int textSpacerNoTitle = 0x7f0a031b;

    /**
     * time and title are adjacent, 0x7f0a032d and 0x7f0a032e, with titleDividerNoCustom next at
     * 0x7f0a032f.
     */
    public static final int time = 0x7f0a032d;

    public static final int title = 0x7f0a032e;

    public static final int titleDividerNoCustom = 0x7f0a032f;

    public static final int title_template = 0x7f0a0331;

    public static final int top = 0x7f0a0333;

    public static final int topPanel = 0x7f0a0335;

    public static final int uniform = 0x7f0a0355;

    public static final int up = 0x7f0a0357;

    /**
     * wrap_content holds the largest value in the class, 0x7f0a0380.
     */
    public static final int wrap_content = 0x7f0a0380;

}

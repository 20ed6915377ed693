/*
 * Maps 902 public names to distinct int constants that form one unbroken run, from 2131361792 for
 * the first declaration to 2131362693 for the last, one step per declaration. Declarations are
 * ordered by the character codes of their names, so upper-case names come before lower-case ones,
 * digits compare as characters rather than as numbers, and an underscore sorts after every letter.
 * As a result, the value of any name equals 2131361792 plus its zero-based position in the list.
 * The class holds no state or behaviour beyond these constants, and each one is a compile-time
 * constant that referencing classes copy into their own compiled code.
 */
package app.viewids;

/**
 * Marking the class final stops subclassing. Every member is a static constant read as
 * ViewIds.NAME, so callers never need an instance. Because each field is a constant variable
 * initialised from a literal, reading one from another class does not trigger initialisation of
 * this class.
 */
public final class ViewIds {
  /**
   * ALT holds the lowest value, 2131361792, and each later declaration is exactly one higher than
   * the one before it. So the k-th name, counted from zero, holds 2131361792 + k. For example,
   * CTRL is at position 3 and holds 2131361795, and SHIFT is at position 7 and holds 2131361799.
   */
  public static final int ALT = 2131361792;

  /**
   * The fourteen upper-case names come first because 'A' to 'Z' (codes 65 to 90) sort below 'a' to
   * 'z' (97 to 122). BOTTOM_END precedes BOTTOM_START because 'E' sorts below 'S'.
   */
  public static final int BOTTOM_END = 2131361793;

  public static final int BOTTOM_START = 2131361794;

  public static final int CTRL = 2131361795;

  public static final int FUNCTION = 2131361796;

  public static final int META = 2131361797;

  public static final int NO_DEBUG = 2131361798;

  /**
   * SHIFT sorts before SHOW_ALL because the third letters compare as 'I' (73) against 'O' (79).
   */
  public static final int SHIFT = 2131361799;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS share the prefix SHOW_ and hold three adjacent values,
   * 2131361800 to 2131361802. They are ordered by the letter after the underscore, and then 'A'
   * before 'R' separates PATH from PROGRESS.
   */
  public static final int SHOW_ALL = 2131361800;

  public static final int SHOW_PATH = 2131361801;

  public static final int SHOW_PROGRESS = 2131361802;

  public static final int SYM = 2131361803;

  public static final int TOP_END = 2131361804;

  /**
   * TOP_START closes the upper-case block at 2131361805, which makes accelerate, the first
   * lower-case name, hold 2131361806. Adding an upper-case name while keeping the sorted, gapless
   * run would push every lower-case value up by one.
   */
  public static final int TOP_START = 2131361805;

  public static final int accelerate = 2131361806;

  /**
   * accessibility_action_clickable_span precedes the accessibility_custom_action_ group because
   * "action" and "custom" first differ at 'a' against 'c'.
   */
  public static final int accessibility_action_clickable_span = 2131361807;

  /**
   * The 32 accessibility_custom_action_ names hold the 32 consecutive values 2131361808 to
   * 2131361839, in string order rather than numeric order. After _0 and _1 come _10 through _19,
   * then _2, _20 through _29, _3, _30 and _31, and then _4 through _9. So the suffix is not an
   * offset from _0: _2 holds 2131361820, which is 12 above _0's 2131361808, and _9 holds
   * 2131361839.
   */
  public static final int accessibility_custom_action_0 = 2131361808;

  public static final int accessibility_custom_action_1 = 2131361809;

  public static final int accessibility_custom_action_10 = 2131361810;

  public static final int accessibility_custom_action_11 = 2131361811;

  public static final int accessibility_custom_action_12 = 2131361812;

  public static final int accessibility_custom_action_13 = 2131361813;

  public static final int accessibility_custom_action_14 = 2131361814;

  public static final int accessibility_custom_action_15 = 2131361815;

  public static final int accessibility_custom_action_16 = 2131361816;

  public static final int accessibility_custom_action_17 = 2131361817;

  public static final int accessibility_custom_action_18 = 2131361818;

  public static final int accessibility_custom_action_19 = 2131361819;

  /**
   * accessibility_custom_action_2 holds 2131361820 because ten two-digit names starting with 1
   * sort ahead of it. Code that indexes this group must map each suffix to its constant by name,
   * not by adding the suffix to the value of _0.
   */
  public static final int accessibility_custom_action_2 = 2131361820;

  public static final int accessibility_custom_action_20 = 2131361821;

  public static final int accessibility_custom_action_21 = 2131361822;

  public static final int accessibility_custom_action_22 = 2131361823;

  public static final int accessibility_custom_action_23 = 2131361824;

  public static final int accessibility_custom_action_24 = 2131361825;

  public static final int accessibility_custom_action_25 = 2131361826;

  public static final int accessibility_custom_action_26 = 2131361827;

  public static final int accessibility_custom_action_27 = 2131361828;

  public static final int accessibility_custom_action_28 = 2131361829;

  public static final int accessibility_custom_action_29 = 2131361830;

  public static final int accessibility_custom_action_3 = 2131361831;

  public static final int accessibility_custom_action_30 = 2131361832;

  public static final int accessibility_custom_action_31 = 2131361833;

  /**
   * accessibility_custom_action_4 through _9 take the last six values of the group, 2131361834 to
   * 2131361839. No two-digit suffix in 40 to 99 exists to sit between them.
   */
  public static final int accessibility_custom_action_4 = 2131361834;

  public static final int accessibility_custom_action_5 = 2131361835;

  public static final int accessibility_custom_action_6 = 2131361836;

  public static final int accessibility_custom_action_7 = 2131361837;

  public static final int accessibility_custom_action_8 = 2131361838;

  public static final int accessibility_custom_action_9 = 2131361839;

  public static final int account_message = 2131361840;

  /**
   * action0 sorts before actionDown because the digit '0' (48) is below 'D' (68). actionDownUp
   * follows actionDown because a name that is a prefix of another sorts first.
   */
  public static final int action0 = 2131361841;

  public static final int actionDown = 2131361842;

  public static final int actionDownUp = 2131361843;

  /**
   * actionUp sorts before action_bar because 'U' (85) is below the underscore (95). The same rule
   * places every camel-case continuation of a prefix ahead of its underscore-joined relatives
   * throughout the list.
   */
  public static final int actionUp = 2131361844;

  /**
   * The action_bar family holds 2131361845 to 2131361851. action_bar itself comes first as the
   * shortest shared prefix, then action_bar_activity_content, action_bar_container and the rest
   * follow in letter order of the text after the second underscore.
   */
  public static final int action_bar = 2131361845;

  public static final int action_bar_activity_content = 2131361846;

  public static final int action_bar_container = 2131361847;

  public static final int action_bar_root = 2131361848;

  public static final int action_bar_spinner = 2131361849;

  public static final int action_bar_subtitle = 2131361850;

  public static final int action_bar_title = 2131361851;

  public static final int action_container = 2131361852;

  public static final int action_context_bar = 2131361853;

  public static final int action_divider = 2131361854;

  public static final int action_image = 2131361855;

  public static final int action_menu_divider = 2131361856;

  public static final int action_menu_presenter = 2131361857;

  public static final int action_mode_bar = 2131361858;

  public static final int action_mode_bar_stub = 2131361859;

  public static final int action_mode_close_button = 2131361860;

  public static final int action_text = 2131361861;

  public static final int actions = 2131361862;

  public static final int activity_chooser_view_content = 2131361863;

  /**
   * add precedes addNewProfileCard because it is a prefix of it, and adjust_height follows because
   * 'd' in "add" sorts below 'j' in "adj".
   */
  public static final int add = 2131361864;

  public static final int addNewProfileCard = 2131361865;

  public static final int adjust_height = 2131361866;

  public static final int adjust_width = 2131361867;

  public static final int adsLayout = 2131361868;

  public static final int alertImg = 2131361869;

  public static final int alertTitle = 2131361870;

  public static final int aligned = 2131361871;

  /**
   * all and allStates are adjacent at 2131361872 and 2131361873 under the prefix rule. always
   * (2131361875) sorts after alreadyBoughtSubTxt (2131361874) because 'r' is below 'w' at the
   * fourth character.
   */
  public static final int all = 2131361872;

  public static final int allStates = 2131361873;

  public static final int alreadyBoughtSubTxt = 2131361874;

  public static final int always = 2131361875;

  public static final int alwaysHide = 2131361876;

  public static final int alwaysShow = 2131361877;

  public static final int alwaysShowAfterTouch = 2131361878;

  public static final int animateToEnd = 2131361879;

  public static final int animateToStart = 2131361880;

  public static final int antiClockwise = 2131361881;

  public static final int anticipate = 2131361882;

  public static final int arc = 2131361883;

  public static final int asConfigured = 2131361884;

  public static final int async = 2131361885;

  public static final int auto = 2131361886;

  public static final int autoComplete = 2131361887;

  public static final int autoCompleteToEnd = 2131361888;

  public static final int autoCompleteToStart = 2131361889;

  /**
   * backLowRating2 precedes backSurveyBtn2, which precedes backSurveyBtn3 and backSurveyBtnEnd.
   * The digits '2' and '3' sort below 'E', so the End variant holds 2131361893, above both
   * numbered ones.
   */
  public static final int backLowRating2 = 2131361890;

  public static final int backSurveyBtn2 = 2131361891;

  public static final int backSurveyBtn3 = 2131361892;

  public static final int backSurveyBtnEnd = 2131361893;

  /**
   * The three backgroundNoise names sort after the back-prefixed names because "backg" compares
   * 'g' against the upper-case 'L' and 'S' of "backL" and "backS", and lower-case letters sort
   * higher.
   */
  public static final int backgroundNoiseLayout = 2131361894;

  public static final int backgroundNoiseSeekBar = 2131361895;

  public static final int backgroundNoiseTxtView = 2131361896;

  public static final int barrier = 2131361897;

  public static final int baseline = 2131361898;

  public static final int basicAdvancedSelection = 2131361899;

  public static final int bassSeekBarLayout = 2131361900;

  public static final int bassSeekbar = 2131361901;

  public static final int beginOnFirstDraw = 2131361902;

  public static final int beginning = 2131361903;

  public static final int bestChoice = 2131361904;

  public static final int blocking = 2131361905;

  /**
   * bottom (2131361906) precedes bottomSheetPlayBtn (2131361907) and bottom_con (2131361908). Here
   * the prefix rule and the rule that 'S' sorts below the underscore both apply.
   */
  public static final int bottom = 2131361906;

  public static final int bottomSheetPlayBtn = 2131361907;

  public static final int bottom_con = 2131361908;

  public static final int bounce = 2131361909;

  public static final int bounceBoth = 2131361910;

  public static final int bounceEnd = 2131361911;

  public static final int bounceStart = 2131361912;

  /**
   * btnDone and btnDone_tuts are adjacent at 2131361913 and 2131361914, as are btnNext and
   * btnNext_tuts at 2131361916 and 2131361917. btnLR falls between the pairs at 2131361915 because
   * 'L' sorts between 'D' and 'N'.
   */
  public static final int btnDone = 2131361913;

  public static final int btnDone_tuts = 2131361914;

  public static final int btnLR = 2131361915;

  public static final int btnNext = 2131361916;

  public static final int btnNext_tuts = 2131361917;

  public static final int btnPressedLR = 2131361918;

  /**
   * buttonPanel sorts after every btn name because the second character 'u' is above 't'. The
   * name-based ordering therefore does not keep buttons grouped together.
   */
  public static final int buttonPanel = 2131361919;

  public static final int buyPremium = 2131361920;

  public static final int cache_measures = 2131361921;

  public static final int cancelBtn = 2131361922;

  public static final int cancelSave = 2131361923;

  public static final int cancel_action = 2131361924;

  public static final int cancel_button = 2131361925;

  public static final int canhearing = 2131361926;

  public static final int cardHeading = 2131361927;

  public static final int cardOne = 2131361928;

  public static final int carryVelocity = 2131361929;

  public static final int center = 2131361930;

  public static final int center_horizontal = 2131361931;

  public static final int center_vertical = 2131361932;

  public static final int chain = 2131361933;

  public static final int chains = 2131361934;

  public static final int checkbox = 2131361935;

  public static final int checked = 2131361936;

  /**
   * chip, chip1, chip2, chip3 and chip_group hold 2131361937 to 2131361941. The digits sort below
   * the underscore, so chip_group comes last in the run.
   */
  public static final int chip = 2131361937;

  public static final int chip1 = 2131361938;

  public static final int chip2 = 2131361939;

  public static final int chip3 = 2131361940;

  public static final int chip_group = 2131361941;

  public static final int chronometer = 2131361942;

  public static final int circleIndicator = 2131361943;

  public static final int circle_center = 2131361944;

  public static final int clear_text = 2131361945;

  public static final int clip_horizontal = 2131361946;

  public static final int clip_vertical = 2131361947;

  public static final int clockwise = 2131361948;

  public static final int closest = 2131361949;

  public static final int collapseActionView = 2131361950;

  /**
   * confirm, confirmFeedbackBtn, confirmSurveyBtn and confirm_button run from 2131361951 to
   * 2131361954, with the underscore form last.
   */
  public static final int confirm = 2131361951;

  public static final int confirmFeedbackBtn = 2131361952;

  public static final int confirmSurveyBtn = 2131361953;

  public static final int confirm_button = 2131361954;

  public static final int constraint = 2131361955;

  public static final int container = 2131361956;

  public static final int content = 2131361957;

  public static final int contentPanel = 2131361958;

  public static final int content_box = 2131361959;

  public static final int contiguous = 2131361960;

  public static final int continuousVelocity = 2131361961;

  public static final int coordinator = 2131361962;

  public static final int cos = 2131361963;

  public static final int counterclockwise = 2131361964;

  public static final int createAccountBackButton = 2131361965;

  public static final int create_account_button = 2131361966;

  /**
   * currentDBtxtView precedes currentPlan because the upper-case 'D' sorts below 'P'. The five
   * current names hold 2131361967 to 2131361971.
   */
  public static final int currentDBtxtView = 2131361967;

  public static final int currentPlan = 2131361968;

  public static final int currentSelection = 2131361969;

  public static final int currentState = 2131361970;

  public static final int currentStep = 2131361971;

  public static final int custom = 2131361972;

  public static final int customFeedbackEditText = 2131361973;

  public static final int customFeedbackTitleTextView = 2131361974;

  public static final int customPanel = 2131361975;

  public static final int cut = 2131361976;

  public static final int dark = 2131361977;

  public static final int dataBinding = 2131361978;

  public static final int date_picker_actions = 2131361979;

  /**
   * The six db names are ordered as strings, not by their numeric suffix: db1000 = 2131361980,
   * db125 = 2131361981, db2000 = 2131361982, db4000 = 2131361983, db500 = 2131361984 and db8000 =
   * 2131361985. So db125 is one above db1000, and db500 sits above db4000.
   */
  public static final int db1000 = 2131361980;

  public static final int db125 = 2131361981;

  public static final int db2000 = 2131361982;

  public static final int db4000 = 2131361983;

  public static final int db500 = 2131361984;

  public static final int db8000 = 2131361985;

  public static final int decelerate = 2131361986;

  public static final int decelerateAndComplete = 2131361987;

  public static final int decor_content_parent = 2131361988;

  /**
   * defaultManualSetting precedes defaultSetting because 'M' sorts below 'S', and
   * default_activity_button follows both at 2131361991 because of the underscore.
   */
  public static final int defaultManualSetting = 2131361989;

  public static final int defaultSetting = 2131361990;

  public static final int default_activity_button = 2131361991;

  public static final int deleteBar = 2131361992;

  public static final int deleteProfileIcon = 2131361993;

  public static final int deleteRecordingListBtn = 2131361994;

  public static final int deltaRelative = 2131361995;

  /**
   * The demo names run from demoBody (2131361996) to demoText (2131362008). demoFeatureDesc2 and
   * demoFeatureTitle2 each directly follow their unsuffixed base name under the prefix rule.
   */
  public static final int demoBody = 2131361996;

  public static final int demoEnvSolutions = 2131361997;

  public static final int demoFeatureBtn = 2131361998;

  public static final int demoFeatureDesc = 2131361999;

  public static final int demoFeatureDesc2 = 2131362000;

  public static final int demoFeatureText = 2131362001;

  public static final int demoFeatureTitle = 2131362002;

  public static final int demoFeatureTitle2 = 2131362003;

  public static final int demoHeader = 2131362004;

  public static final int demoModeBackBtn = 2131362005;

  public static final int demoSection = 2131362006;

  public static final int demoSlowPlayBtn = 2131362007;

  public static final int demoText = 2131362008;

  /**
   * dependency_ordering and the design_ names are ordered by their fourth character, 'e' against
   * 'i'.
   */
  public static final int dependency_ordering = 2131362009;

  public static final int design_bottom_sheet = 2131362010;

  public static final int design_menu_item_action_area = 2131362011;

  public static final int design_menu_item_action_area_stub = 2131362012;

  public static final int design_menu_item_text = 2131362013;

  public static final int design_navigation_view = 2131362014;

  public static final int dialog_button = 2131362015;

  public static final int dimensions = 2131362016;

  public static final int direct = 2131362017;

  public static final int disableHome = 2131362018;

  public static final int disableIntraAutoTransition = 2131362019;

  public static final int disablePostScroll = 2131362020;

  public static final int disableScroll = 2131362021;

  public static final int discountDialogPrice = 2131362022;

  public static final int discountDialogTabs = 2131362023;

  public static final int disjoint = 2131362024;

  public static final int dots = 2131362025;

  /**
   * The eight drag names hold 2131362026 to 2131362033, sorted by the letter after "drag" (A, C,
   * D, E, L, R, S, U). So dragDown and dragUp are not adjacent.
   */
  public static final int dragAnticlockwise = 2131362026;

  public static final int dragClockwise = 2131362027;

  public static final int dragDown = 2131362028;

  public static final int dragEnd = 2131362029;

  public static final int dragLeft = 2131362030;

  public static final int dragRight = 2131362031;

  public static final int dragStart = 2131362032;

  public static final int dragUp = 2131362033;

  public static final int dropdown_menu = 2131362034;

  public static final int earSide = 2131362035;

  public static final int earphoneImg = 2131362036;

  public static final int earphoneLeftAnim = 2131362037;

  public static final int earphoneRightAnim = 2131362038;

  public static final int easeIn = 2131362039;

  public static final int easeInOut = 2131362040;

  public static final int easeOut = 2131362041;

  public static final int east = 2131362042;

  public static final int editProfileIcon = 2131362043;

  public static final int editRecordingList = 2131362044;

  public static final int edit_query = 2131362045;

  public static final int elastic = 2131362046;

  /**
   * emailEditTxtLayout, emailToSendPromo and emailTxtView precede email_CA, email_FP and
   * email_Login because every upper-case letter sorts below the underscore. Among the underscore
   * forms, 'C' < 'F' < 'L' gives 2131362050, 2131362051 and 2131362052.
   */
  public static final int emailEditTxtLayout = 2131362047;

  public static final int emailToSendPromo = 2131362048;

  public static final int emailTxtView = 2131362049;

  public static final int email_CA = 2131362050;

  public static final int email_FP = 2131362051;

  public static final int email_Login = 2131362052;

  /**
   * end, endToStart and end_padder hold 2131362053 to 2131362055.
   */
  public static final int end = 2131362053;

  public static final int endToStart = 2131362054;

  public static final int end_padder = 2131362055;

  public static final int enterAlways = 2131362056;

  public static final int enterAlwaysCollapsed = 2131362057;

  public static final int envDialogCard1 = 2131362058;

  public static final int envDialogCard2 = 2131362059;

  public static final int envFeatureImg = 2131362060;

  public static final int eq16RecyclerView = 2131362061;

  public static final int eqLayout = 2131362062;

  /**
   * eqMenuItem, eqNavIcon and eqNavText are each directly followed by their Disabled variant, one
   * value higher. For example, eqNavIcon = 2131362065 and eqNavIconDisabled = 2131362066.
   */
  public static final int eqMenuItem = 2131362063;

  public static final int eqMenuItemDisabled = 2131362064;

  public static final int eqNavIcon = 2131362065;

  public static final int eqNavIconDisabled = 2131362066;

  public static final int eqNavText = 2131362067;

  public static final int eqNavTextDisabled = 2131362068;

  public static final int eqTitle = 2131362069;

  public static final int equalizerHeader = 2131362070;

  public static final int exitBtn = 2131362071;

  public static final int exitRatingLayout = 2131362072;

  public static final int exitSurvey = 2131362073;

  /**
   * exitSurveyBtn, exitSurveyBtn1, exitSurveyBtn2, exitSurveyBtn3 and exitSurveyBtnEnd hold
   * 2131362074 to 2131362078. The base name comes first, then the digits, then 'E'.
   */
  public static final int exitSurveyBtn = 2131362074;

  public static final int exitSurveyBtn1 = 2131362075;

  public static final int exitSurveyBtn2 = 2131362076;

  public static final int exitSurveyBtn3 = 2131362077;

  public static final int exitSurveyBtnEnd = 2131362078;

  public static final int exitSurveyLayout = 2131362079;

  public static final int exitUntilCollapsed = 2131362080;

  public static final int expand_activities_button = 2131362081;

  public static final int expanded_menu = 2131362082;

  public static final int fade = 2131362083;

  public static final int featureDemoBtn = 2131362084;

  public static final int featureDescription = 2131362085;

  public static final int featurePicture = 2131362086;

  public static final int featurePremium = 2131362087;

  public static final int featureTextSection = 2131362088;

  public static final int featureTitle = 2131362089;

  /**
   * fill, fill_horizontal and fill_vertical are consecutive, and filled follows at 2131362093
   * because the underscore sorts below 'e'.
   */
  public static final int fill = 2131362090;

  public static final int fill_horizontal = 2131362091;

  public static final int fill_vertical = 2131362092;

  public static final int filled = 2131362093;

  public static final int fitToContents = 2131362094;

  public static final int fixed = 2131362095;

  public static final int flip = 2131362096;

  public static final int floating = 2131362097;

  public static final int footer = 2131362098;

  public static final int forever = 2131362099;

  public static final int forgotPwdBackButton = 2131362100;

  public static final int forgot_pwd_textview = 2131362101;

  /**
   * fragment_container and fragment_container_view_tag are adjacent, 2131362102 and 2131362103,
   * under the prefix rule.
   */
  public static final int fragment_container = 2131362102;

  public static final int fragment_container_view_tag = 2131362103;

  /**
   * freq16 precedes freq_indicator because the digit '1' sorts below the underscore.
   */
  public static final int freq16 = 2131362104;

  public static final int freq_indicator = 2131362105;

  public static final int frequenciesTxtView = 2131362106;

  public static final int frost = 2131362107;

  public static final int ghost_view = 2131362108;

  public static final int ghost_view_holder = 2131362109;

  public static final int give_us_a_review_landmine_button = 2131362110;

  public static final int give_us_a_review_landmine_main_layout = 2131362111;

  public static final int give_us_a_review_landmine_text_1 = 2131362112;

  public static final int give_us_a_review_landmine_text_2 = 2131362113;

  public static final int glide_custom_view_target_tag = 2131362114;

  public static final int gone = 2131362115;

  public static final int googleBtn = 2131362116;

  /**
   * graph, graphLegend and graph_wrap hold 2131362117 to 2131362119.
   */
  public static final int graph = 2131362117;

  public static final int graphLegend = 2131362118;

  public static final int graph_wrap = 2131362119;

  public static final int group_divider = 2131362120;

  public static final int grouping = 2131362121;

  public static final int groups = 2131362122;

  public static final int guideline = 2131362123;

  public static final int guideline2 = 2131362124;

  public static final int hasDiscountTxtView = 2131362125;

  public static final int header_title = 2131362126;

  /**
   * The hearing names from hearingBtns (2131362127) to hearingTestRecyclerView (2131362140) form
   * one camel-case run, and hearing_test_item and hearing_test_msg follow at 2131362141 and
   * 2131362142.
   */
  public static final int hearingBtns = 2131362127;

  public static final int hearingDisplayGraph = 2131362128;

  public static final int hearingGraph = 2131362129;

  public static final int hearingGraphLayout = 2131362130;

  public static final int hearingGraphLayoutFrag = 2131362131;

  public static final int hearingMatchItem = 2131362132;

  public static final int hearingProfileHeader = 2131362133;

  public static final int hearingTestBackBtn = 2131362134;

  public static final int hearingTestImageLayout = 2131362135;

  public static final int hearingTestMenuItem = 2131362136;

  public static final int hearingTestName = 2131362137;

  public static final int hearingTestNavIcon = 2131362138;

  public static final int hearingTestNavText = 2131362139;

  public static final int hearingTestRecyclerView = 2131362140;

  public static final int hearing_test_item = 2131362141;

  public static final int hearing_test_msg = 2131362142;

  public static final int helpBtn = 2131362143;

  public static final int hideable = 2131362144;

  /**
   * home, homeAsUp and the other home-prefixed camel-case names precede home_item (2131362154).
   */
  public static final int home = 2131362145;

  public static final int homeAsUp = 2131362146;

  public static final int homeFragment = 2131362147;

  public static final int homeMenuItem = 2131362148;

  public static final int homeNavIcon = 2131362149;

  public static final int homeNavText = 2131362150;

  public static final int homeTabLayout = 2131362151;

  public static final int homeTabs = 2131362152;

  public static final int homeViewPager = 2131362153;

  public static final int home_item = 2131362154;

  public static final int honorRequest = 2131362155;

  public static final int horizontal = 2131362156;

  public static final int horizontal_only = 2131362157;

  /**
   * icon is followed by iconImage, iconImageLayout and iconRecyclerView before icon_frame,
   * icon_group, icon_header and icon_only. The camel-case group fills 2131362159 to 2131362161 and
   * the underscore group fills 2131362162 to 2131362165.
   */
  public static final int icon = 2131362158;

  public static final int iconImage = 2131362159;

  public static final int iconImageLayout = 2131362160;

  public static final int iconRecyclerView = 2131362161;

  public static final int icon_frame = 2131362162;

  public static final int icon_group = 2131362163;

  public static final int icon_header = 2131362164;

  public static final int icon_only = 2131362165;

  public static final int ifRoom = 2131362166;

  public static final int ignore = 2131362167;

  public static final int ignoreRequest = 2131362168;

  public static final int image = 2131362169;

  public static final int imageView = 2131362170;

  public static final int imgIndoor = 2131362171;

  public static final int imgOutdoor = 2131362172;

  public static final int imgTV = 2131362173;

  public static final int imgUser = 2131362174;

  public static final int immediateStop = 2131362175;

  /**
   * imvClose and imvClose_tuts are adjacent at 2131362176 and 2131362177. The lower-case
   * imv_player_more and imv_volume_tune come last among the imv names, after imvShare, at
   * 2131362184 and 2131362185.
   */
  public static final int imvClose = 2131362176;

  public static final int imvClose_tuts = 2131362177;

  public static final int imvDelete = 2131362178;

  public static final int imvDots = 2131362179;

  public static final int imvModeInfo = 2131362180;

  public static final int imvRadio = 2131362181;

  public static final int imvRename = 2131362182;

  public static final int imvShare = 2131362183;

  public static final int imv_player_more = 2131362184;

  public static final int imv_volume_tune = 2131362185;

  public static final int included = 2131362186;

  public static final int info = 2131362187;

  public static final int inside = 2131362188;

  public static final int invisible = 2131362189;

  public static final int inward = 2131362190;

  public static final int italic = 2131362191;

  public static final int item_touch_helper_previous_elevation = 2131362192;

  public static final int jumpToEnd = 2131362193;

  public static final int jumpToStart = 2131362194;

  public static final int labeled = 2131362195;

  public static final int later = 2131362196;

  public static final int layout = 2131362197;

  public static final int left = 2131362198;

  public static final int leftNav = 2131362199;

  public static final int leftRightRadioGroup = 2131362200;

  public static final int leftToRight = 2131362201;

  /**
   * The eleven leftTone names follow string order: leftTone1 = 2131362202, leftTone10 =
   * 2131362203, leftTone11 = 2131362204, and then leftTone2 to leftTone9 = 2131362205 to
   * 2131362212. So for n from 2 to 9, leftTone n equals 2131362203 + n; for example, leftTone5 is
   * 2131362208.
   */
  public static final int leftTone1 = 2131362202;

  public static final int leftTone10 = 2131362203;

  public static final int leftTone11 = 2131362204;

  public static final int leftTone2 = 2131362205;

  public static final int leftTone3 = 2131362206;

  public static final int leftTone4 = 2131362207;

  public static final int leftTone5 = 2131362208;

  public static final int leftTone6 = 2131362209;

  public static final int leftTone7 = 2131362210;

  public static final int leftTone8 = 2131362211;

  public static final int leftTone9 = 2131362212;

  public static final int legacy = 2131362213;

  public static final int light = 2131362214;

  /**
   * line1 and line3 are consecutive values, 2131362215 and 2131362216, even though no line2
   * exists. Gaps in name suffixes never create gaps in values.
   */
  public static final int line1 = 2131362215;

  public static final int line3 = 2131362216;

  public static final int linear = 2131362217;

  public static final int listMode = 2131362218;

  public static final int list_date = 2131362219;

  public static final int list_item = 2131362220;

  public static final int list_title = 2131362221;

  /**
   * The eight ll_ names hold 2131362222 to 2131362229. ll_EQadvanced precedes ll_EQbasic, and
   * ll_hearingProfile and ll_hearingTestMainGraph sit between the upper-case EQ names and
   * ll_indoor.
   */
  public static final int ll_EQadvanced = 2131362222;

  public static final int ll_EQbasic = 2131362223;

  public static final int ll_hearingProfile = 2131362224;

  public static final int ll_hearingTestMainGraph = 2131362225;

  public static final int ll_indoor = 2131362226;

  public static final int ll_outdoor = 2131362227;

  public static final int ll_premium = 2131362228;

  public static final int ll_tv = 2131362229;

  public static final int loginLayout = 2131362230;

  public static final int lowRatingResponseEditTxt = 2131362231;

  public static final int lrBtn = 2131362232;

  public static final int lytButtons = 2131362233;

  public static final int mainMenu = 2131362234;

  public static final int mainMenuSep = 2131362235;

  /**
   * main_volume holds 2131362236, and its counterpart second_volume holds 2131362472. Paired names
   * are placed independently by sorting, so their values differ by 236 and cannot be derived from
   * each other.
   */
  public static final int main_volume = 2131362236;

  public static final int masked = 2131362237;

  public static final int match_constraint = 2131362238;

  public static final int match_parent = 2131362239;

  /**
   * The material_ names run from 2131362240 to 2131362258. material_clock_period_am_button,
   * material_clock_period_pm_button and material_clock_period_toggle are consecutive because 'a' <
   * 'p' < 't' after the shared prefix.
   */
  public static final int material_clock_display = 2131362240;

  public static final int material_clock_face = 2131362241;

  public static final int material_clock_hand = 2131362242;

  public static final int material_clock_period_am_button = 2131362243;

  public static final int material_clock_period_pm_button = 2131362244;

  public static final int material_clock_period_toggle = 2131362245;

  public static final int material_hour_text_input = 2131362246;

  public static final int material_hour_tv = 2131362247;

  public static final int material_label = 2131362248;

  public static final int material_minute_text_input = 2131362249;

  public static final int material_minute_tv = 2131362250;

  public static final int material_textinput_timepicker = 2131362251;

  public static final int material_timepicker_cancel_button = 2131362252;

  public static final int material_timepicker_container = 2131362253;

  public static final int material_timepicker_edit_text = 2131362254;

  public static final int material_timepicker_mode_button = 2131362255;

  public static final int material_timepicker_ok_button = 2131362256;

  public static final int material_timepicker_view = 2131362257;

  public static final int material_value_index = 2131362258;

  public static final int media_actions = 2131362259;

  public static final int media_controller_compat_view_tag = 2131362260;

  public static final int message = 2131362261;

  public static final int messageTextView = 2131362262;

  public static final int micSelectionIcon = 2131362263;

  public static final int midSeparator = 2131362264;

  public static final int middle = 2131362265;

  public static final int middleSeekBarLayout = 2131362266;

  public static final int middleSeekbar = 2131362267;

  public static final int mini = 2131362268;

  /**
   * modeDemoFeature1 to modeDemoFeature4 are consecutive, 2131362269 to 2131362272, and
   * modeDemoSeparator and modeDemoTitle follow. Here the single-digit suffixes do match numeric
   * order.
   */
  public static final int modeDemoFeature1 = 2131362269;

  public static final int modeDemoFeature2 = 2131362270;

  public static final int modeDemoFeature3 = 2131362271;

  public static final int modeDemoFeature4 = 2131362272;

  public static final int modeDemoSeparator = 2131362273;

  public static final int modeDemoTitle = 2131362274;

  public static final int modeGroup = 2131362275;

  public static final int modeHeader = 2131362276;

  public static final int month_grid = 2131362277;

  public static final int month_navigation_bar = 2131362278;

  public static final int month_navigation_fragment_toggle = 2131362279;

  public static final int month_navigation_next = 2131362280;

  public static final int month_navigation_previous = 2131362281;

  public static final int month_title = 2131362282;

  public static final int monthlySelection = 2131362283;

  public static final int moreProfileOption = 2131362284;

  public static final int motion_base = 2131362285;

  /**
   * The mtrl_ names occupy 2131362286 to 2131362308 in one run, ordered by the characters after
   * "mtrl_".
   */
  public static final int mtrl_anchor_parent = 2131362286;

  public static final int mtrl_calendar_day_selector_frame = 2131362287;

  public static final int mtrl_calendar_days_of_week = 2131362288;

  public static final int mtrl_calendar_frame = 2131362289;

  public static final int mtrl_calendar_main_pane = 2131362290;

  public static final int mtrl_calendar_months = 2131362291;

  public static final int mtrl_calendar_selection_frame = 2131362292;

  public static final int mtrl_calendar_text_input_frame = 2131362293;

  public static final int mtrl_calendar_year_selector_frame = 2131362294;

  public static final int mtrl_card_checked_layer_id = 2131362295;

  public static final int mtrl_child_content_container = 2131362296;

  public static final int mtrl_internal_children_alpha_tag = 2131362297;

  public static final int mtrl_motion_snapshot_view = 2131362298;

  public static final int mtrl_picker_fullscreen = 2131362299;

  public static final int mtrl_picker_header = 2131362300;

  public static final int mtrl_picker_header_selection_text = 2131362301;

  public static final int mtrl_picker_header_title_and_selection = 2131362302;

  public static final int mtrl_picker_header_toggle = 2131362303;

  public static final int mtrl_picker_text_input_date = 2131362304;

  public static final int mtrl_picker_text_input_range_end = 2131362305;

  public static final int mtrl_picker_text_input_range_start = 2131362306;

  public static final int mtrl_picker_title_text = 2131362307;

  public static final int mtrl_view_tag_bottom_padding = 2131362308;

  public static final int multiply = 2131362309;

  public static final int nameLayout = 2131362310;

  /**
   * name_CA (2131362311) follows nameLayout (2131362310) because 'L' sorts below the underscore.
   */
  public static final int name_CA = 2131362311;

  public static final int navigation_bar_item_icon_view = 2131362312;

  public static final int navigation_bar_item_labels_group = 2131362313;

  public static final int navigation_bar_item_large_label_view = 2131362314;

  public static final int navigation_bar_item_small_label_view = 2131362315;

  public static final int navigation_header_container = 2131362316;

  public static final int nestedScrollView = 2131362317;

  public static final int never = 2131362318;

  public static final int neverCompleteToEnd = 2131362319;

  public static final int neverCompleteToStart = 2131362320;

  /**
   * new_name and new_name2 are adjacent, 2131362321 and 2131362322, under the prefix rule.
   */
  public static final int new_name = 2131362321;

  public static final int new_name2 = 2131362322;

  public static final int nextSurveyBtn = 2131362323;

  public static final int noHearingTestsTxtView = 2131362324;

  public static final int noRecording = 2131362325;

  public static final int noScroll = 2131362326;

  /**
   * noState precedes none because 'S' (83) sorts below 'n' (110) at the third character. noScroll
   * precedes both because "noSc" sorts below "noSt".
   */
  public static final int noState = 2131362327;

  public static final int none = 2131362328;

  public static final int normal = 2131362329;

  public static final int north = 2131362330;

  public static final int notHearing = 2131362331;

  public static final int notification_background = 2131362332;

  public static final int notification_main_column = 2131362333;

  public static final int notification_main_column_container = 2131362334;

  public static final int number = 2131362335;

  public static final int off = 2131362336;

  public static final int on = 2131362337;

  /**
   * onAttachStateChangeListener and onDateChanged precede onboarding_view_pager because upper-case
   * 'A' and 'D' sort below the lower-case 'b'.
   */
  public static final int onAttachStateChangeListener = 2131362338;

  public static final int onDateChanged = 2131362339;

  public static final int onboarding_view_pager = 2131362340;

  public static final int other = 2131362341;

  public static final int otherEditTxt = 2131362342;

  public static final int otherPlan = 2131362343;

  public static final int outline = 2131362344;

  public static final int outward = 2131362345;

  public static final int overshoot = 2131362346;

  public static final int packed = 2131362347;

  public static final int pageTitle = 2131362348;

  public static final int pager = 2131362349;

  public static final int parallax = 2131362350;

  public static final int parent = 2131362351;

  /**
   * parentLayout, parentPanel and parentRelative precede parent_matrix in the run 2131362352 to
   * 2131362355.
   */
  public static final int parentLayout = 2131362352;

  public static final int parentPanel = 2131362353;

  public static final int parentRelative = 2131362354;

  public static final int parent_matrix = 2131362355;

  public static final int partnerCode = 2131362356;

  public static final int partnerCodeEnterBtn = 2131362357;

  public static final int password_CA = 2131362358;

  public static final int password_Login = 2131362359;

  public static final int password_toggle = 2131362360;

  public static final int path = 2131362361;

  public static final int pathRelative = 2131362362;

  public static final int paymentPlans = 2131362363;

  /**
   * The four paywall names hold 2131362364 to 2131362367, ordered by the letters after "paywall"
   * (E, H, L, R).
   */
  public static final int paywallExitBtn = 2131362364;

  public static final int paywallHeader = 2131362365;

  public static final int paywallLayout = 2131362366;

  public static final int paywallRadioBtn = 2131362367;

  public static final int peekHeight = 2131362368;

  public static final int peekPart = 2131362369;

  public static final int percent = 2131362370;

  public static final int phoneLayout = 2131362371;

  public static final int pin = 2131362372;

  public static final int player_seekbar = 2131362373;

  public static final int player_sheet = 2131362374;

  public static final int position = 2131362375;

  public static final int postLayout = 2131362376;

  public static final int powerBtn = 2131362377;

  public static final int preMsg = 2131362378;

  public static final int preTestConditionsTxt = 2131362379;

  public static final int premiumBadge = 2131362380;

  public static final int premiumBanner = 2131362381;

  public static final int premiumFeatures = 2131362382;

  public static final int premiumViewPager = 2131362383;

  /**
   * privacyTxtView and privacyTxtView2 are adjacent at 2131362384 and 2131362385.
   */
  public static final int privacyTxtView = 2131362384;

  public static final int privacyTxtView2 = 2131362385;

  public static final int profileSpinner = 2131362386;

  public static final int progress_circular = 2131362387;

  public static final int progress_horizontal = 2131362388;

  public static final int promoLayout = 2131362389;

  public static final int promoTxtView = 2131362390;

  public static final int promotionExitBtn = 2131362391;

  public static final int radio = 2131362392;

  public static final int radioEqualizer = 2131362393;

  public static final int radioGroupMicro = 2131362394;

  public static final int radioHearingTest = 2131362395;

  /**
   * radioLeft and radioRight hold 2131362396 and 2131362397. Every radio-prefixed camel-case name
   * sorts after radio itself at 2131362392.
   */
  public static final int radioLeft = 2131362396;

  public static final int radioRight = 2131362397;

  public static final int range = 2131362398;

  public static final int ratingBar = 2131362399;

  public static final int ratingBarResult = 2131362400;

  public static final int ratingDialog = 2131362401;

  public static final int ratio = 2131362402;

  /**
   * The record names mix camel case and one underscore form. record_max_duration at 2131362408
   * follows recordTimeLeft, and recordingCheckbox follows at 2131362409 because the underscore
   * sorts below 'i'.
   */
  public static final int recordElapsedTime = 2131362403;

  public static final int recordItemTopPart = 2131362404;

  public static final int recordRadioBtn = 2131362405;

  public static final int recordRadioBtnCircle = 2131362406;

  public static final int recordTimeLeft = 2131362407;

  public static final int record_max_duration = 2131362408;

  public static final int recordingCheckbox = 2131362409;

  public static final int recordingCounter = 2131362410;

  public static final int recordingItem = 2131362411;

  public static final int recordingItemTop = 2131362412;

  public static final int recordingListHeader = 2131362413;

  public static final int recordingListLayout = 2131362414;

  public static final int recordingListView = 2131362415;

  public static final int recordingMenuItem = 2131362416;

  public static final int recordingNavIcon = 2131362417;

  public static final int recordingNavText = 2131362418;

  /**
   * recording_item (2131362419) follows every recordingX camel-case name, closing the recording
   * group before rectangles.
   */
  public static final int recording_item = 2131362419;

  public static final int rectangles = 2131362420;

  public static final int recycler_view = 2131362421;

  public static final int resetEQBtn = 2131362422;

  public static final int reset_pwd_btn = 2131362423;

  public static final int responseEditTxt = 2131362424;

  public static final int restartTesting = 2131362425;

  public static final int restore_message = 2131362426;

  public static final int reverseSawtooth = 2131362427;

  public static final int right = 2131362428;

  public static final int rightNav = 2131362429;

  public static final int rightToLeft = 2131362430;

  /**
   * rightTone mirrors leftTone in string order: rightTone1 = 2131362431, rightTone10 = 2131362432,
   * rightTone11 = 2131362433, then rightTone2 to rightTone9 = 2131362434 to 2131362441. Each
   * rightTone is 229 above the leftTone with the same suffix; for example, rightTone7 = 2131362439
   * and leftTone7 = 2131362210.
   */
  public static final int rightTone1 = 2131362431;

  public static final int rightTone10 = 2131362432;

  public static final int rightTone11 = 2131362433;

  public static final int rightTone2 = 2131362434;

  public static final int rightTone3 = 2131362435;

  public static final int rightTone4 = 2131362436;

  public static final int rightTone5 = 2131362437;

  public static final int rightTone6 = 2131362438;

  public static final int rightTone7 = 2131362439;

  public static final int rightTone8 = 2131362440;

  public static final int rightTone9 = 2131362441;

  public static final int right_icon = 2131362442;

  public static final int right_side = 2131362443;

  public static final int rootView = 2131362444;

  public static final int rounded = 2131362445;

  public static final int row_index_key = 2131362446;

  /**
   * saveBtn, saveManualSetting, saveProfileBtn and saveSetting precede save_non_transition_alpha
   * and save_overlay_view in the run 2131362447 to 2131362452.
   */
  public static final int saveBtn = 2131362447;

  public static final int saveManualSetting = 2131362448;

  public static final int saveProfileBtn = 2131362449;

  public static final int saveSetting = 2131362450;

  public static final int save_non_transition_alpha = 2131362451;

  public static final int save_overlay_view = 2131362452;

  public static final int sawtooth = 2131362453;

  public static final int sbTxtView = 2131362454;

  public static final int scale = 2131362455;

  public static final int screen = 2131362456;

  public static final int scroll = 2131362457;

  public static final int scrollIndicatorDown = 2131362458;

  public static final int scrollIndicatorUp = 2131362459;

  public static final int scrollView = 2131362460;

  public static final int scrollable = 2131362461;

  /**
   * The ten search_ names hold 2131362462 to 2131362471, ordered by the text after "search_".
   */
  public static final int search_badge = 2131362462;

  public static final int search_bar = 2131362463;

  public static final int search_button = 2131362464;

  public static final int search_close_btn = 2131362465;

  public static final int search_edit_frame = 2131362466;

  public static final int search_go_btn = 2131362467;

  public static final int search_mag_icon = 2131362468;

  public static final int search_plate = 2131362469;

  public static final int search_src_text = 2131362470;

  public static final int search_voice_btn = 2131362471;

  public static final int second_volume = 2131362472;

  /**
   * seekbar, seekbar16 and seekbar_value are consecutive at 2131362473 to 2131362475, with the
   * digit suffix before the underscore.
   */
  public static final int seekbar = 2131362473;

  public static final int seekbar16 = 2131362474;

  public static final int seekbar_value = 2131362475;

  public static final int selectMic = 2131362476;

  public static final int selectModeTabLayout = 2131362477;

  public static final int select_dialog_listview = 2131362478;

  public static final int selected = 2131362479;

  public static final int selectionFreeTrial = 2131362480;

  public static final int selectionPrice = 2131362481;

  public static final int selection_type = 2131362482;

  /**
   * settingMenuItem, settingName, settingNavIcon and settingNavText sort by 'M' < 'N', then by
   * "Nam" < "Nav", and by 'I' < 'T'. setting_item follows at 2131362487, and the plural settings
   * names follow after it because the underscore sorts below 's'.
   */
  public static final int settingMenuItem = 2131362483;

  public static final int settingName = 2131362484;

  public static final int settingNavIcon = 2131362485;

  public static final int settingNavText = 2131362486;

  public static final int setting_item = 2131362487;

  public static final int settingsBuyPremiumBtn = 2131362488;

  public static final int settingsEmail = 2131362489;

  public static final int settingsHeader = 2131362490;

  public static final int settingsPreferenceContainer = 2131362491;

  public static final int settingsTopPart = 2131362492;

  public static final int sharedValueSet = 2131362493;

  public static final int sharedValueUnset = 2131362494;

  public static final int shortcut = 2131362495;

  public static final int showCustom = 2131362496;

  public static final int showHome = 2131362497;

  public static final int showTitle = 2131362498;

  public static final int showWhenTouch = 2131362499;

  public static final int sign_in_button = 2131362500;

  public static final int sign_up_layout = 2131362501;

  public static final int signin_layout = 2131362502;

  public static final int signup_layout = 2131362503;

  public static final int sin = 2131362504;

  public static final int single = 2131362505;

  public static final int skipCollapsed = 2131362506;

  public static final int skipped = 2131362507;

  public static final int slide = 2131362508;

  public static final int slowPlaySwitch = 2131362509;

  public static final int slowplayTxtView = 2131362510;

  public static final int snackbar_action = 2131362511;

  public static final int snackbar_text = 2131362512;

  public static final int snap = 2131362513;

  public static final int snapMargins = 2131362514;

  public static final int soundItem = 2131362515;

  public static final int south = 2131362516;

  public static final int spacer = 2131362517;

  public static final int special_effects_controller_view_tag = 2131362518;

  public static final int spinner = 2131362519;

  public static final int spinnerCard = 2131362520;

  public static final int spline = 2131362521;

  public static final int split_action_bar = 2131362522;

  /**
   * spread and spread_inside are adjacent, 2131362523 and 2131362524.
   */
  public static final int spread = 2131362523;

  public static final int spread_inside = 2131362524;

  public static final int spring = 2131362525;

  public static final int square = 2131362526;

  /**
   * src_atop, src_in and src_over hold 2131362527 to 2131362529, ordered by the letter after the
   * underscore.
   */
  public static final int src_atop = 2131362527;

  public static final int src_in = 2131362528;

  public static final int src_over = 2131362529;

  public static final int standard = 2131362530;

  /**
   * start, startApp, startHorizontal, startSurveyBtn, startTestLayout, startToEnd and
   * startVertical run from 2131362531 to 2131362537. startTestLayout precedes startToEnd because
   * 'e' sorts below 'o'.
   */
  public static final int start = 2131362531;

  public static final int startApp = 2131362532;

  public static final int startHorizontal = 2131362533;

  public static final int startSurveyBtn = 2131362534;

  public static final int startTestLayout = 2131362535;

  public static final int startToEnd = 2131362536;

  public static final int startVertical = 2131362537;

  public static final int staticLayout = 2131362538;

  public static final int staticPostLayout = 2131362539;

  public static final int status_bar_latest_event_content = 2131362540;

  public static final int stop = 2131362541;

  public static final int storeRatingMessageTextView = 2131362542;

  public static final int storeRatingTitleTextView = 2131362543;

  public static final int stretch = 2131362544;

  public static final int submenuarrow = 2131362545;

  public static final int submit_area = 2131362546;

  public static final int subscriptionNotification = 2131362547;

  public static final int supportScrollUp = 2131362548;

  /**
   * The eleven survey names hold 2131362549 to 2131362559. surveyThankYou is directly followed by
   * surveyThankYouMsg under the prefix rule.
   */
  public static final int surveyChoices = 2131362549;

  public static final int surveyCountdown = 2131362550;

  public static final int surveyEntireLayout = 2131362551;

  public static final int surveyImage = 2131362552;

  public static final int surveyQuestion = 2131362553;

  public static final int surveyRadioGroup = 2131362554;

  public static final int surveyScroll = 2131362555;

  public static final int surveyStepsLayout = 2131362556;

  public static final int surveyThankYou = 2131362557;

  public static final int surveyThankYouMsg = 2131362558;

  public static final int surveyTitle = 2131362559;

  public static final int switchWidget = 2131362560;

  public static final int tabMode = 2131362561;

  public static final int tab_layout = 2131362562;

  public static final int tabs = 2131362563;

  /**
   * The thirteen tag_ names hold the consecutive values 2131362564 to 2131362576, from
   * tag_accessibility_actions to tag_window_insets_animation_callback.
   */
  public static final int tag_accessibility_actions = 2131362564;

  public static final int tag_accessibility_clickable_spans = 2131362565;

  public static final int tag_accessibility_heading = 2131362566;

  public static final int tag_accessibility_pane_title = 2131362567;

  public static final int tag_on_apply_window_listener = 2131362568;

  public static final int tag_on_receive_content_listener = 2131362569;

  public static final int tag_on_receive_content_mime_types = 2131362570;

  public static final int tag_screen_reader_focusable = 2131362571;

  public static final int tag_state_description = 2131362572;

  public static final int tag_transition_group = 2131362573;

  public static final int tag_unhandled_key_event_manager = 2131362574;

  public static final int tag_unhandled_key_listeners = 2131362575;

  public static final int tag_window_insets_animation_callback = 2131362576;

  /**
   * testResultText precedes test_checkbox_android_button_tint because 'R' sorts below the
   * underscore. The four test_ names then precede testingLayout because the underscore sorts below
   * 'i'.
   */
  public static final int testResultText = 2131362577;

  public static final int test_checkbox_android_button_tint = 2131362578;

  public static final int test_checkbox_app_button_tint = 2131362579;

  public static final int test_radiobutton_android_button_tint = 2131362580;

  public static final int test_radiobutton_app_button_tint = 2131362581;

  public static final int testingLayout = 2131362582;

  public static final int text = 2131362583;

  public static final int text2 = 2131362584;

  public static final int textEnd = 2131362585;

  public static final int textSpacerNoButtons = 2131362586;

  public static final int textSpacerNoTitle = 2131362587;

  public static final int textStart = 2131362588;

  public static final int textTop = 2131362589;

  /**
   * textView, textView2, textView4, textView5 and textView7 hold the consecutive values 2131362590
   * to 2131362594. For example, textView7 is only two above textView4.
   */
  public static final int textView = 2131362590;

  public static final int textView2 = 2131362591;

  public static final int textView4 = 2131362592;

  public static final int textView5 = 2131362593;

  public static final int textView7 = 2131362594;

  public static final int textWatcher = 2131362595;

  /**
   * The text_input_ names precede the textinput_ names because the underscore (95) sorts below 'i'
   * (105). The two groups fill 2131362596 to 2131362598 and 2131362599 to 2131362604.
   */
  public static final int text_input_end_icon = 2131362596;

  public static final int text_input_error_icon = 2131362597;

  public static final int text_input_start_icon = 2131362598;

  public static final int textinput_counter = 2131362599;

  public static final int textinput_error = 2131362600;

  public static final int textinput_helper_text = 2131362601;

  public static final int textinput_placeholder = 2131362602;

  public static final int textinput_prefix_text = 2131362603;

  public static final int textinput_suffix_text = 2131362604;

  public static final int time = 2131362605;

  public static final int title = 2131362606;

  public static final int titleDividerNoCustom = 2131362607;

  public static final int titleTextView = 2131362608;

  public static final int title_template = 2131362609;

  public static final int toggle = 2131362610;

  public static final int top = 2131362611;

  public static final int topLayout = 2131362612;

  public static final int topPanel = 2131362613;

  public static final int touch_outside = 2131362614;

  public static final int transitionToEnd = 2131362615;

  public static final int transitionToStart = 2131362616;

  /**
   * The five transition_ names follow transitionToEnd and transitionToStart, covering 2131362617
   * to 2131362621.
   */
  public static final int transition_current_scene = 2131362617;

  public static final int transition_layout_save = 2131362618;

  public static final int transition_position = 2131362619;

  public static final int transition_scene_layoutid_cache = 2131362620;

  public static final int transition_transform = 2131362621;

  public static final int trebleSeekBarLayout = 2131362622;

  public static final int trebleSeekbar = 2131362623;

  public static final int triangle = 2131362624;

  /**
   * tuneLeftImg, tuneLeftLayout and tuneLeftTxtView (2131362625 to 2131362627) are mirrored three
   * values higher by the tuneRight names (2131362628 to 2131362630), because "Left" sorts below
   * "Righ".
   */
  public static final int tuneLeftImg = 2131362625;

  public static final int tuneLeftLayout = 2131362626;

  public static final int tuneLeftTxtView = 2131362627;

  public static final int tuneRightImg = 2131362628;

  public static final int tuneRightLayout = 2131362629;

  public static final int tuneRightTxtView = 2131362630;

  /**
   * tuningSeekbar, tuningSeekbarLeft and tuningSeekbarRight are consecutive at 2131362631 to
   * 2131362633.
   */
  public static final int tuningSeekbar = 2131362631;

  public static final int tuningSeekbarLeft = 2131362632;

  public static final int tuningSeekbarRight = 2131362633;

  public static final int tv_content = 2131362634;

  public static final int tv_dismiss = 2131362635;

  public static final int tv_skip = 2131362636;

  public static final int tv_title = 2131362637;

  public static final int txtAdvanced = 2131362638;

  public static final int txtBasic = 2131362639;

  public static final int txtIndoor = 2131362640;

  public static final int txtMode = 2131362641;

  public static final int txtOutdoor = 2131362642;

  public static final int txtTV = 2131362643;

  public static final int unchecked = 2131362644;

  public static final int uniform = 2131362645;

  public static final int unlabeled = 2131362646;

  public static final int up = 2131362647;

  public static final int useBothLR = 2131362648;

  public static final int useLogo = 2131362649;

  public static final int userFirstChar = 2131362650;

  public static final int vertical = 2131362651;

  public static final int vertical_only = 2131362652;

  /**
   * viewAdvanced through viewTV hold 2131362653 to 2131362657. view_eq and the other underscore
   * forms follow, and viewpager at 2131362666 sorts after all of them because 'p' is above the
   * underscore.
   */
  public static final int viewAdvanced = 2131362653;

  public static final int viewBasic = 2131362654;

  public static final int viewIndoor = 2131362655;

  public static final int viewOutdoor = 2131362656;

  public static final int viewTV = 2131362657;

  public static final int view_eq = 2131362658;

  public static final int view_offset_helper = 2131362659;

  public static final int view_pager_tutorial = 2131362660;

  public static final int view_recording = 2131362661;

  public static final int view_transition = 2131362662;

  public static final int view_tree_lifecycle_owner = 2131362663;

  public static final int view_tree_saved_state_registry_owner = 2131362664;

  public static final int view_tree_view_model_store_owner = 2131362665;

  public static final int viewpager = 2131362666;

  public static final int visible = 2131362667;

  public static final int visible_removing_fragment_view_tag = 2131362668;

  /**
   * The volLeft triple (2131362669 to 2131362671) and volRight triple (2131362672 to 2131362674)
   * sit three values apart, as the tune and tuning groups do. volumeItem follows because "volu"
   * sorts above "volR".
   */
  public static final int volLeftImg = 2131362669;

  public static final int volLeftLayout = 2131362670;

  public static final int volLeftTxtView = 2131362671;

  public static final int volRightImg = 2131362672;

  public static final int volRightLayout = 2131362673;

  public static final int volRightTxtView = 2131362674;

  public static final int volumeItem = 2131362675;

  public static final int volumeSeekBar = 2131362676;

  /**
   * volumeSeekBar, volumeSeekBarLeft and volumeSeekBarRight are consecutive at 2131362676 to
   * 2131362678, and volume_layout and volume_layout1 follow at 2131362679 and 2131362680.
   */
  public static final int volumeSeekBarLeft = 2131362677;

  public static final int volumeSeekBarRight = 2131362678;

  public static final int volume_layout = 2131362679;

  public static final int volume_layout1 = 2131362680;

  public static final int weeklySelection = 2131362681;

  public static final int west = 2131362682;

  public static final int whyChooseThisRatingTxtView = 2131362683;

  public static final int wide = 2131362684;

  public static final int withText = 2131362685;

  public static final int withinBounds = 2131362686;

  public static final int wrap = 2131362687;

  /**
   * wrap_content and wrap_content_constrained are adjacent, 2131362688 and 2131362689, under the
   * prefix rule.
   */
  public static final int wrap_content = 2131362688;

  public static final int wrap_content_constrained = 2131362689;

  /**
   * x_left and x_right hold 2131362690 and 2131362691, and yearlySelection follows because 'x'
   * sorts below 'y'.
   */
  public static final int x_left = 2131362690;

  public static final int x_right = 2131362691;

  public static final int yearlySelection = 2131362692;

  /**
   * zero_corner_chip holds the highest value, 2131362693, which is 2131361792 + 901 for position
   * 901 of 902. All values are distinct, so any subset can serve as switch case labels, and a
   * value-to-name map is one-to-one. Integer.MAX_VALUE leaves 16120954 values of headroom above
   * this constant.
   */
  public static final int zero_corner_chip = 2131362693;
}

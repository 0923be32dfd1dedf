/*
 * Holds the int id constants of this library as public static final fields on one final class,
 * with no methods and no state that changes. Each initializer is a literal, so every field is a
 * compile-time constant that javac copies into any class that reads it; editing a value here does
 * not reach callers that were compiled earlier until they are rebuilt. The fields are ordered by
 * name in plain character-code order, and their values rise strictly from 2131296257 to 2131297804
 * in that same order. No two fields share a value, so any pair of them can appear as case labels
 * in one switch.
 */
package com.talvivel.lib_common;

/**
 * Declares no constructor, so Java supplies a public no-argument one; an instance would carry no
 * data, because every member is static. Code reads the ids through the class name, for example
 * R$id.mRv gives 2131297193.
 */
public final class R$id {
    /**
     * Names that start with capital letters come first because upper-case letters have lower
     * character codes than lower-case ones, so BOTTOM_END (2131296257) sorts ahead of
     * BaseQuickAdapter_databinding_support (2131296259) even though a is before O in the alphabet.
     */
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    /**
     * These four fields hold consecutive values, 2131296259 to 2131296262, while the values just
     * before them skip one number. Values in this class are never guaranteed to be contiguous, so
     * code should name each field and not step from one value to the next.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131296259;
    public static final int BaseQuickAdapter_dragging_support = 2131296260;
    public static final int BaseQuickAdapter_swiping_support = 2131296261;
    public static final int BaseQuickAdapter_viewholder_support = 2131296262;
    /**
     * The value jumps here from 2131296262 to 2131296287, a step of 25, with no field in between.
     * Arithmetic such as BaseQuickAdapter_viewholder_support + 1 does not land on TOP_END.
     */
    public static final int TOP_END = 2131296287;
    public static final int TOP_START = 2131296288;
    /**
     * The underscore, character code 95, sorts after every capital letter and before every small
     * letter. That is why _ll_temp sits between TOP_START and the lower-case names, and why its
     * value 2131296293 falls between theirs.
     */
    public static final int _ll_temp = 2131296293;
    public static final int accessibility_action_clickable_span = 2131296295;
    /**
     * The 32 fields accessibility_custom_action_0 through _31 are numbered in text order, not
     * numeric order, because the suffix is compared as characters. After _1 (2131296297) comes _10
     * (2131296298), not _2. A loop that computes accessibility_custom_action_0 + n gets the id of
     * the n-th name in that text order: n = 2 yields 2131296298, the value of _10.
     */
    public static final int accessibility_custom_action_0 = 2131296296;
    public static final int accessibility_custom_action_1 = 2131296297;
    public static final int accessibility_custom_action_10 = 2131296298;
    public static final int accessibility_custom_action_11 = 2131296299;
    public static final int accessibility_custom_action_12 = 2131296300;
    public static final int accessibility_custom_action_13 = 2131296301;
    public static final int accessibility_custom_action_14 = 2131296302;
    public static final int accessibility_custom_action_15 = 2131296303;
    public static final int accessibility_custom_action_16 = 2131296304;
    public static final int accessibility_custom_action_17 = 2131296305;
    public static final int accessibility_custom_action_18 = 2131296306;
    public static final int accessibility_custom_action_19 = 2131296307;
    /**
     * accessibility_custom_action_2 comes only after the whole run _10 to _19, so its value is
     * 2131296308. The numeric suffix and the offset from _0 agree only for _0 and _1.
     */
    public static final int accessibility_custom_action_2 = 2131296308;
    public static final int accessibility_custom_action_20 = 2131296309;
    public static final int accessibility_custom_action_21 = 2131296310;
    public static final int accessibility_custom_action_22 = 2131296311;
    public static final int accessibility_custom_action_23 = 2131296312;
    public static final int accessibility_custom_action_24 = 2131296313;
    public static final int accessibility_custom_action_25 = 2131296314;
    public static final int accessibility_custom_action_26 = 2131296315;
    public static final int accessibility_custom_action_27 = 2131296316;
    public static final int accessibility_custom_action_28 = 2131296317;
    public static final int accessibility_custom_action_29 = 2131296318;
    public static final int accessibility_custom_action_3 = 2131296319;
    public static final int accessibility_custom_action_30 = 2131296320;
    public static final int accessibility_custom_action_31 = 2131296321;
    public static final int accessibility_custom_action_4 = 2131296322;
    public static final int accessibility_custom_action_5 = 2131296323;
    public static final int accessibility_custom_action_6 = 2131296324;
    public static final int accessibility_custom_action_7 = 2131296325;
    public static final int accessibility_custom_action_8 = 2131296326;
    public static final int accessibility_custom_action_9 = 2131296327;
    /**
     * action0 follows the accessibility_ run because its third character, t, is compared with the
     * c in accessibility and is greater. Its value 2131296328 continues the run without a gap.
     */
    public static final int action0 = 2131296328;
    public static final int action_bar = 2131296329;
    public static final int action_bar_activity_content = 2131296330;
    public static final int action_bar_container = 2131296331;
    public static final int action_bar_root = 2131296332;
    public static final int action_bar_spinner = 2131296333;
    public static final int action_bar_subtitle = 2131296334;
    public static final int action_bar_title = 2131296335;
    /**
     * The values skip 2131296336 between action_bar_title and action_container, so
     * action_bar_title + 1 is not a field of this class.
     */
    public static final int action_container = 2131296337;
    public static final int action_context_bar = 2131296338;
    public static final int action_divider = 2131296339;
    public static final int action_image = 2131296340;
    public static final int action_menu_divider = 2131296341;
    public static final int action_menu_presenter = 2131296342;
    public static final int action_mode_bar = 2131296343;
    public static final int action_mode_bar_stub = 2131296344;
    public static final int action_mode_close_button = 2131296345;
    public static final int action_text = 2131296346;
    public static final int actions = 2131296347;
    public static final int activity_chooser_view_content = 2131296348;
    public static final int add = 2131296349;
    /**
     * From here on the gaps grow uneven, for example 2131296349 for add and 2131296353 for
     * alertTitle. Any code that caches or indexes these ids has to key on the exact value, not on
     * its position in the list.
     */
    public static final int alertTitle = 2131296353;
    public static final int async = 2131296359;
    public static final int attachPopupContainer = 2131296360;
    public static final int auto = 2131296361;
    public static final int blocking = 2131296366;
    public static final int bottom = 2131296367;
    public static final int bottomPopupContainer = 2131296369;
    public static final int bubbleContainer = 2131296387;
    public static final int buttonPanel = 2131296389;
    public static final int cancel_action = 2131296391;
    public static final int cancel_button = 2131296392;
    public static final int center = 2131296395;
    public static final int centerPopupContainer = 2131296396;
    public static final int check_view = 2131296403;
    public static final int checkbox = 2131296404;
    public static final int checked = 2131296405;
    public static final int chip = 2131296406;
    /**
     * chip, chip1, chip2 and chip3 take four consecutive values, 2131296406 to 2131296409, with
     * chip_group right after at 2131296410. chip1 + 1 equals chip2 here, but that holds only for
     * these exact values.
     */
    public static final int chip1 = 2131296407;
    public static final int chip2 = 2131296408;
    public static final int chip3 = 2131296409;
    public static final int chip_group = 2131296410;
    public static final int chronometer = 2131296411;
    public static final int clear_text = 2131296413;
    /**
     * colon_hour and colon_minute are two separate fields with consecutive values, 2131296418 and
     * 2131296419. Swapping one for the other silently points at a different id, and the compiler
     * cannot catch it, because both are plain ints.
     */
    public static final int colon_hour = 2131296418;
    public static final int colon_minute = 2131296419;
    public static final int confirm_button = 2131296432;
    public static final int container = 2131296434;
    public static final int content = 2131296435;
    public static final int contentPanel = 2131296436;
    public static final int coordinator = 2131296442;
    public static final int custom = 2131296444;
    public static final int customPanel = 2131296445;
    public static final int cut = 2131296446;
    public static final int date_picker_actions = 2131296448;
    public static final int decor_content_parent = 2131296451;
    public static final int default_activity_button = 2131296452;
    public static final int design_bottom_sheet = 2131296453;
    public static final int design_menu_item_action_area = 2131296454;
    public static final int design_menu_item_action_area_stub = 2131296455;
    public static final int design_menu_item_text = 2131296456;
    public static final int design_navigation_view = 2131296457;
    public static final int dialog_button = 2131296458;
    public static final int drawerContentContainer = 2131296464;
    public static final int drawerLayout = 2131296465;
    public static final int dropdown_menu = 2131296467;
    public static final int edit_query = 2131296468;
    public static final int end = 2131296471;
    public static final int end_padder = 2131296472;
    public static final int et_input = 2131296476;
    public static final int expand_activities_button = 2131296478;
    public static final int expanded_menu = 2131296479;
    public static final int fab = 2131296480;
    public static final int fade = 2131296482;
    public static final int fill = 2131296483;
    public static final int filled = 2131296489;
    public static final int fixed = 2131296495;
    public static final int floating = 2131296497;
    public static final int forever = 2131296499;
    public static final int fragment_container_view_tag = 2131296500;
    public static final int fullPopupContainer = 2131296502;
    public static final int ghost_view = 2131296504;
    public static final int ghost_view_holder = 2131296505;
    public static final int glide_custom_view_target_tag = 2131296508;
    public static final int gone = 2131296509;
    public static final int group_divider = 2131296511;
    public static final int home = 2131296515;
    public static final int icon = 2131296521;
    public static final int icon_group = 2131296522;
    public static final int image = 2131296526;
    public static final int info = 2131296543;
    public static final int invisible = 2131296547;
    public static final int italic = 2131296548;
    public static final int item_touch_helper_previous_elevation = 2131296551;
    /**
     * iv_image (2131296573) is distinct from image (2131296526) and mNetImageIv. Similar names
     * here never share a value, so choosing the wrong field compiles cleanly but names a different
     * id.
     */
    public static final int iv_image = 2131296573;
    public static final int labeled = 2131296605;
    public static final int largeLabel = 2131296607;
    public static final int left = 2131296617;
    public static final int line1 = 2131296621;
    public static final int line3 = 2131296622;
    public static final int listMode = 2131296623;
    public static final int list_item = 2131296624;
    public static final int ll_loading = 2131296627;
    public static final int load_more_load_complete_view = 2131296635;
    public static final int load_more_load_end_view = 2131296636;
    public static final int load_more_load_fail_view = 2131296637;
    public static final int load_more_loading_view = 2131296638;
    public static final int loading_progress = 2131296640;
    public static final int loading_text = 2131296641;
    public static final int loadview = 2131296642;
    public static final int log_back = 2131296645;
    public static final int log_text = 2131296646;
    /**
     * The long run of names that begin with a small m starts here. Within it, capital letters
     * after the m sort by character code, so mArrowTv comes before mBioCountTv, and mBioCountTv
     * before mBioEt because the capital C, code 67, is less than the capital E, code 69.
     */
    public static final int mArrowTv = 2131296663;
    public static final int mBioCountTv = 2131296673;
    public static final int mBioEt = 2131296674;
    public static final int mBioNameTv = 2131296676;
    public static final int mBioSaveTv = 2131296677;
    public static final int mBlockTv = 2131296680;
    /**
     * mCancelTv (2131296690) and mCancleTv (2131296691) are two distinct fields with adjacent
     * values. Code must use exactly the one that matches the id it needs, because the two are not
     * interchangeable.
     */
    public static final int mCancelTv = 2131296690;
    public static final int mCancleTv = 2131296691;
    public static final int mCloseIv = 2131296700;
    public static final int mContent = 2131296709;
    public static final int mDecTv = 2131296720;
    public static final int mDialogContent = 2131296730;
    public static final int mDialogCountyIv = 2131296731;
    public static final int mDialogCountyTv = 2131296732;
    public static final int mDialogDiamondShopPayTv = 2131296733;
    public static final int mDialogReplyTv = 2131296734;
    public static final int mDiamondDialogCountTv = 2131296737;
    public static final int mDiamondDialogPriceTv = 2131296738;
    public static final int mDiamondDialogSaveTv = 2131296739;
    public static final int mDiamondShopBuyTv = 2131296742;
    public static final int mDiamondShopIv = 2131296745;
    public static final int mDiamondShopPriceTv = 2131296746;
    public static final int mDiamondTv = 2131296749;
    public static final int mDiamondsIcon = 2131296751;
    /**
     * Fields named with spelled-out numbers sort as words, not as numbers. mEightSpace
     * (2131296787) comes before mElevenSpace (2131296788), and mFiveSpace before mFourSpace. No
     * numeric order of the number words can be read off their values.
     */
    public static final int mEightSpace = 2131296787;
    public static final int mElevenSpace = 2131296788;
    public static final int mEmptyImageIv = 2131296789;
    public static final int mEmptyText = 2131296792;
    public static final int mFeedbackCancelTv = 2131296797;
    public static final int mFeedbackSaveTv = 2131296803;
    public static final int mFiveIv = 2131296804;
    public static final int mFiveSpace = 2131296805;
    public static final int mFiveTv = 2131296806;
    public static final int mFourIv = 2131296808;
    public static final int mFourSpace = 2131296809;
    public static final int mFourTv = 2131296810;
    public static final int mHotTv = 2131296848;
    public static final int mItemDialogCl = 2131296875;
    public static final int mItemScreenTv = 2131296938;
    public static final int mJiao = 2131296948;
    /**
     * mLl1, mLl3, mLl4 and mLl5 hold the consecutive values 2131296963 to 2131296966, so no value
     * lies between mLl1 and mLl3. mLl1 + 1 gives mLl3's value, not a separate id.
     */
    public static final int mLl1 = 2131296963;
    public static final int mLl3 = 2131296964;
    public static final int mLl4 = 2131296965;
    public static final int mLl5 = 2131296966;
    public static final int mLlBg = 2131296967;
    /**
     * The value leaps from 2131296967 for mLlBg to 2131297053 for mMeetLetterLlBg, a gap of 86.
     * That is the widest step in this part of the list and again shows that neighbouring names
     * need not hold neighbouring values.
     */
    public static final int mMeetLetterLlBg = 2131297053;
    public static final int mMyBottomLetterTv = 2131297059;
    public static final int mNetImageIv = 2131297064;
    public static final int mNetImageRetryTv = 2131297065;
    public static final int mNickCountTv = 2131297067;
    public static final int mNickSaveTv = 2131297069;
    public static final int mNicknameEt = 2131297070;
    public static final int mNicknameNameTv = 2131297071;
    public static final int mNineSpace = 2131297073;
    public static final int mOkTv = 2131297081;
    public static final int mOneIv = 2131297082;
    public static final int mOneSpace = 2131297087;
    public static final int mOneTv = 2131297088;
    public static final int mPingfenDescTv = 2131297096;
    public static final int mProfileDislikeCancelTv = 2131297106;
    public static final int mProfileDislikeOkTv = 2131297107;
    public static final int mProfileDislikeTv = 2131297108;
    public static final int mQuxiaoTv = 2131297147;
    public static final int mRateUsButton = 2131297153;
    public static final int mRateUsDescTv = 2131297154;
    public static final int mRegisterXieYiTv = 2131297178;
    public static final int mReloadButton = 2131297179;
    public static final int mReplyMeetTimeTv = 2131297184;
    public static final int mRowViewArrowIv = 2131297188;
    public static final int mRowViewInstructionsTv = 2131297189;
    public static final int mRowViewIv = 2131297190;
    public static final int mRowViewTv = 2131297191;
    public static final int mRuleClose = 2131297192;
    public static final int mRv = 2131297193;
    public static final int mSaveTv = 2131297194;
    public static final int mSevenSpace = 2131297214;
    public static final int mSevenTv = 2131297215;
    public static final int mShieldTv = 2131297216;
    public static final int mSixSpace = 2131297218;
    public static final int mSixTv = 2131297219;
    public static final int mStarLl = 2131297228;
    public static final int mStoreTv = 2131297230;
    public static final int mSv = 2131297235;
    public static final int mTabIv = 2131297237;
    public static final int mTenSpace = 2131297242;
    public static final int mThreeIv = 2131297243;
    public static final int mThreeSpace = 2131297247;
    public static final int mThreeTv = 2131297248;
    public static final int mTv = 2131297260;
    public static final int mTwelveSpace = 2131297261;
    public static final int mTwoSpace = 2131297266;
    public static final int mTwoTv = 2131297267;
    /**
     * The underscore in mWeekly_rankingTv does not affect its place, because the names are already
     * told apart by their third character. The e of Weekly is less than the r of WriteLetter, so
     * 2131297382 sorts below the mWrite fields that follow at 2131297384 to 2131297388.
     */
    public static final int mWeekly_rankingTv = 2131297382;
    public static final int mWriteLetterCloseIv = 2131297384;
    public static final int mWriteLetterEt = 2131297385;
    public static final int mWriteLetterPhotoIv = 2131297386;
    public static final int mWriteLetterTv = 2131297387;
    public static final int mWriteSendTv = 2131297388;
    public static final int masked = 2131297394;
    public static final int media_actions = 2131297395;
    public static final int message = 2131297398;
    public static final int mini = 2131297401;
    public static final int month_grid = 2131297404;
    public static final int month_navigation_bar = 2131297405;
    public static final int month_navigation_fragment_toggle = 2131297406;
    public static final int month_navigation_next = 2131297407;
    public static final int month_navigation_previous = 2131297408;
    public static final int month_title = 2131297409;
    /**
     * The mtrl_ run sorts after the month_ names, because t is greater than o at the second
     * character, and before multiply, because t is less than u. Its 21 fields run consecutively
     * from 2131297411 to 2131297431, with multiply right after at 2131297432.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131297411;
    public static final int mtrl_calendar_days_of_week = 2131297412;
    public static final int mtrl_calendar_frame = 2131297413;
    public static final int mtrl_calendar_main_pane = 2131297414;
    public static final int mtrl_calendar_months = 2131297415;
    public static final int mtrl_calendar_selection_frame = 2131297416;
    public static final int mtrl_calendar_text_input_frame = 2131297417;
    public static final int mtrl_calendar_year_selector_frame = 2131297418;
    public static final int mtrl_card_checked_layer_id = 2131297419;
    public static final int mtrl_child_content_container = 2131297420;
    public static final int mtrl_internal_children_alpha_tag = 2131297421;
    public static final int mtrl_motion_snapshot_view = 2131297422;
    public static final int mtrl_picker_fullscreen = 2131297423;
    public static final int mtrl_picker_header = 2131297424;
    public static final int mtrl_picker_header_selection_text = 2131297425;
    public static final int mtrl_picker_header_title_and_selection = 2131297426;
    public static final int mtrl_picker_header_toggle = 2131297427;
    public static final int mtrl_picker_text_input_date = 2131297428;
    public static final int mtrl_picker_text_input_range_end = 2131297429;
    public static final int mtrl_picker_text_input_range_start = 2131297430;
    public static final int mtrl_picker_title_text = 2131297431;
    public static final int multiply = 2131297432;
    public static final int navigation_header_container = 2131297436;
    public static final int none = 2131297442;
    public static final int normal = 2131297443;
    public static final int notification_background = 2131297444;
    public static final int notification_main_column = 2131297445;
    public static final int notification_main_column_container = 2131297446;
    public static final int off = 2131297448;
    public static final int on = 2131297449;
    public static final int outline = 2131297455;
    public static final int packed = 2131297457;
    public static final int pager = 2131297460;
    public static final int parallax = 2131297463;
    public static final int parent = 2131297464;
    public static final int parentPanel = 2131297465;
    public static final int parent_matrix = 2131297466;
    public static final int password_toggle = 2131297467;
    public static final int percent = 2131297471;
    public static final int photoViewContainer = 2131297476;
    public static final int pin = 2131297486;
    public static final int placeholderView = 2131297487;
    public static final int positionPopupContainer = 2131297490;
    public static final int progress_circular = 2131297497;
    public static final int progress_horizontal = 2131297498;
    public static final int radio = 2131297501;
    public static final int recyclerView = 2131297505;
    public static final int right = 2131297510;
    public static final int right_icon = 2131297511;
    public static final int right_side = 2131297512;
    public static final int rounded = 2131297531;
    /**
     * row_index_key (2131297532) is an ordinary int constant like the rest. Nothing in this class
     * ties it to any one kind of use; callers decide what it keys.
     */
    public static final int row_index_key = 2131297532;
    public static final int save_non_transition_alpha = 2131297536;
    public static final int save_overlay_view = 2131297537;
    public static final int scale = 2131297538;
    public static final int screen = 2131297540;
    public static final int scrollIndicatorDown = 2131297542;
    public static final int scrollIndicatorUp = 2131297543;
    public static final int scrollView = 2131297544;
    public static final int scrollable = 2131297546;
    public static final int search_badge = 2131297547;
    public static final int search_bar = 2131297548;
    public static final int search_button = 2131297549;
    public static final int search_close_btn = 2131297550;
    public static final int search_edit_frame = 2131297551;
    public static final int search_go_btn = 2131297552;
    public static final int search_mag_icon = 2131297553;
    public static final int search_plate = 2131297554;
    public static final int search_src_text = 2131297555;
    public static final int search_voice_btn = 2131297556;
    public static final int select_dialog_listview = 2131297560;
    public static final int selected = 2131297561;
    public static final int shortcut = 2131297563;
    public static final int slide = 2131297568;
    public static final int smallLabel = 2131297570;
    public static final int snackbar_action = 2131297571;
    public static final int snackbar_text = 2131297572;
    public static final int spacer = 2131297576;
    public static final int split_action_bar = 2131297578;
    public static final int spread = 2131297579;
    public static final int spread_inside = 2131297580;
    public static final int src_atop = 2131297581;
    public static final int src_in = 2131297582;
    public static final int src_over = 2131297583;
    /**
     * star1 to star5 hold the consecutive values 2131297589 to 2131297593, so star1 + 4 equals
     * star5. Code that walks them by offset depends on this exact run and breaks if any of those
     * values changes, so naming each field is the safer choice.
     */
    public static final int star1 = 2131297589;
    public static final int star2 = 2131297590;
    public static final int star3 = 2131297591;
    public static final int star4 = 2131297592;
    public static final int star5 = 2131297593;
    public static final int start = 2131297594;
    public static final int status_bar_latest_event_content = 2131297600;
    public static final int stretch = 2131297606;
    public static final int submenuarrow = 2131297607;
    public static final int submit_area = 2131297608;
    public static final int tabMode = 2131297612;
    /**
     * The eight tag_ fields run consecutively from 2131297613 to 2131297620 and are followed
     * directly by the four test_ fields, 2131297621 to 2131297624, with no gap between the two
     * groups.
     */
    public static final int tag_accessibility_actions = 2131297613;
    public static final int tag_accessibility_clickable_spans = 2131297614;
    public static final int tag_accessibility_heading = 2131297615;
    public static final int tag_accessibility_pane_title = 2131297616;
    public static final int tag_screen_reader_focusable = 2131297617;
    public static final int tag_transition_group = 2131297618;
    public static final int tag_unhandled_key_event_manager = 2131297619;
    public static final int tag_unhandled_key_listeners = 2131297620;
    public static final int test_checkbox_android_button_tint = 2131297621;
    public static final int test_checkbox_app_button_tint = 2131297622;
    public static final int test_radiobutton_android_button_tint = 2131297623;
    public static final int test_radiobutton_app_button_tint = 2131297624;
    public static final int text = 2131297625;
    public static final int text2 = 2131297626;
    public static final int textSpacerNoButtons = 2131297628;
    public static final int textSpacerNoTitle = 2131297629;
    public static final int text_input_end_icon = 2131297631;
    public static final int text_input_start_icon = 2131297632;
    public static final int textinput_counter = 2131297637;
    public static final int textinput_error = 2131297638;
    public static final int textinput_helper_text = 2131297639;
    public static final int textinput_placeholder = 2131297640;
    public static final int textinput_prefix_text = 2131297641;
    public static final int textinput_suffix_text = 2131297642;
    /**
     * time (2131297644) and title (2131297648) are three values apart, with no field between them.
     * Their gap, like the others, cannot be used to work out any value.
     */
    public static final int time = 2131297644;
    public static final int title = 2131297648;
    public static final int titleDividerNoCustom = 2131297650;
    public static final int title_template = 2131297652;
    public static final int toast_text_image_iv = 2131297653;
    public static final int top = 2131297656;
    public static final int topPanel = 2131297657;
    public static final int topPopupContainer = 2131297658;
    public static final int touch_outside = 2131297661;
    public static final int transition_current_scene = 2131297662;
    public static final int transition_layout_save = 2131297663;
    public static final int transition_position = 2131297664;
    public static final int transition_scene_layoutid_cache = 2131297665;
    public static final int transition_transform = 2131297666;
    public static final int tv_cancel = 2131297675;
    public static final int tv_confirm = 2131297679;
    public static final int tv_content = 2131297681;
    /**
     * The clock digit fields come in pairs: hour, minute and second each have a decade field and a
     * unit field with adjacent values, such as tv_hour_decade 2131297691 and tv_hour_unit
     * 2131297692. The pairs themselves are not adjacent to one another: tv_min_decade is
     * 2131297704.
     */
    public static final int tv_hour_decade = 2131297691;
    public static final int tv_hour_unit = 2131297692;
    public static final int tv_min_decade = 2131297704;
    public static final int tv_min_unit = 2131297705;
    public static final int tv_pager_indicator = 2131297716;
    public static final int tv_prompt = 2131297718;
    public static final int tv_save = 2131297725;
    public static final int tv_sec_decade = 2131297727;
    public static final int tv_sec_unit = 2131297728;
    public static final int tv_text = 2131297737;
    public static final int tv_title = 2131297738;
    public static final int unchecked = 2131297757;
    public static final int uniform = 2131297758;
    public static final int unlabeled = 2131297760;
    public static final int up = 2131297761;
    /**
     * The four utv fields run consecutively, from 2131297763 to 2131297766, in the alphabetical
     * order Bottom, Left, Right, Top, not in any screen order. Mapping a side to an id by offset
     * would follow that alphabetical order.
     */
    public static final int utvBottomIconView = 2131297763;
    public static final int utvLeftIconView = 2131297764;
    public static final int utvRightIconView = 2131297765;
    public static final int utvTopIconView = 2131297766;
    public static final int view_offset_helper = 2131297777;
    public static final int visible = 2131297785;
    public static final int visible_removing_fragment_view_tag = 2131297786;
    public static final int vv_divider = 2131297787;
    public static final int withinBounds = 2131297793;
    public static final int wrap = 2131297794;
    public static final int wrap_content = 2131297795;
    /**
     * xpopup_divider, xpopup_divider1 and xpopup_divider2 take 2131297800, 2131297801 and
     * 2131297802. The name without a suffix sorts first because a shorter name that is a prefix of
     * another ranks before it.
     */
    public static final int xpopup_divider = 2131297800;
    public static final int xpopup_divider1 = 2131297801;
    public static final int xpopup_divider2 = 2131297802;
    /**
     * zero_corner_chip holds 2131297804, the largest value in this class, so every id here lies
     * between 2131296257 and 2131297804.
     */
    public static final int zero_corner_chip = 2131297804;
}

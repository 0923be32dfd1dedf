/*
 * Maps each named string resource of the app to the int ID that Android resource lookups accept,
 * as one flat table of 926 public static final int fields and nothing else. No text lives here: a
 * caller passes a field such as app_name to a resource lookup, and the string comes from the
 * packaged resources. The IDs run without gaps from 0x7f110000 to 0x7f11039d. They follow the raw
 * character-code order of the field names, so a name's place in that sort fixes its number. There
 * is no state, no method and no call order; the class is read only through its static fields.
 */
package com.ralvadex.seeuchat;

/**
 * Declared final and holding only static fields, so code reads it as R$string.name and never needs
 * an instance. Each field is a constant variable, a static final int set from a literal. javac
 * therefore copies the number into every class that references it, and the field can serve as a
 * switch case label. A class compiled against one version of this table keeps the old number until
 * it is recompiled. Values changed here must be rebuilt together with their callers.
 */
public final class R$string {

	/**
	 * First and lowest ID: 0x7f110000, which is 2131820544 in decimal. Each later field is exactly
	 * one more than the field above it, so a field's value equals 0x7f110000 plus its zero-based
	 * position in the table. With 926 entries, the last one lands at 0x7f110000 + 925 =
	 * 0x7f11039d. Under the platform's resource ID layout the top byte is the package and the next
	 * byte the type. Every entry here therefore shares the 0x7f11 prefix and differs only in its
	 * low 16 bits, all well below 0x80000000, so each value is a positive int.
	 */
	public static final int AI_reply_Intercept=0x7f110000;
	public static final int AI_waiting_reply=0x7f110001;
	public static final int Access_my_viewers=0x7f110002;
	public static final int Access_my_viewers_desc=0x7f110003;
	public static final int Allow_All=0x7f110004;
	public static final int Allow_permissions=0x7f110005;
	public static final int Allow_ser=0x7f110006;
	/**
	 * Anchor_recommendation (0x7f110007) and the lowercase anchor_recommendation (0x7f1100b8) are
	 * separate resources with separate IDs, far apart in the table because of case. Because Java
	 * names are case sensitive, the compiler accepts either one, and choosing the wrong spelling
	 * resolves to a different entry and possibly different text.
	 */
	public static final int Anchor_recommendation=0x7f110007;
	public static final int Blacklist=0x7f110008;
	public static final int Camera=0x7f110009;
	/**
	 * Cancel (0x7f11000a), Cancle (0x7f11000b) and cancel further down (0x7f1100e0) are three
	 * distinct IDs. A lookup with any of them succeeds, but each names its own entry, so switching
	 * between them changes which string a screen shows. Search for all three spellings when you
	 * edit cancel labels.
	 */
	public static final int Cancel=0x7f11000a;
	public static final int Cancle=0x7f11000b;
	public static final int Connecting=0x7f11000c;
	/**
	 * Customer_service (0x7f11000d) and customer_service (0x7f110120) form another pair that
	 * differs only by case. Rate_Us / rate_us, VIP / Vip and Xteam / x_team are similar
	 * near-duplicates, each with its own number. Code that must show the same text in several
	 * places has to use one field consistently.
	 */
	public static final int Customer_service=0x7f11000d;
	/**
	 * Singular and plural forms are separate plain entries: Day (0x7f11000e) and days
	 * (0x7f110123), Month (0x7f11004b) and Months (0x7f11004c), minute (0x7f11021d) and minutes
	 * (0x7f11021e). Code that shows a count has to pick the field itself, for example by testing
	 * whether the count equals 1.
	 */
	public static final int Day=0x7f11000e;
	public static final int Delete_title=0x7f11000f;
	public static final int Delete_top_failed=0x7f110010;
	public static final int Delete_top_success=0x7f110011;
	public static final int Details=0x7f110012;
	public static final int Diamonds=0x7f110013;
	public static final int Done=0x7f110014;
	/**
	 * Eduction (0x7f110015) is a single capitalized entry. It is unrelated by number to the
	 * education_0..education_5 group (0x7f110139 to 0x7f11013e), so indexing from it does not
	 * reach those entries.
	 */
	public static final int Eduction=0x7f110015;
	public static final int Exclusive_Privilege=0x7f110016;
	public static final int Facebook=0x7f110017;
	public static final int Find_out_who=0x7f110018;
	public static final int Find_out_who_desc=0x7f110019;
	public static final int Free_Message_Chat=0x7f11001a;
	public static final int Free_Message_desc=0x7f11001b;
	public static final int Free_Say_Hi_times=0x7f11001c;
	public static final int Free_Say_Hi_times_desc=0x7f11001d;
	public static final int Gift=0x7f11001e;
	public static final int Gift_received=0x7f11001f;
	public static final int Google=0x7f110020;
	public static final int Height=0x7f110021;
	public static final int HindiEnglish=0x7f110022;
	public static final int IAgree=0x7f110023;
	public static final int Incentive_ads_button=0x7f110024;
	public static final int Incentive_ads_copywriting=0x7f110025;
	public static final int Incentive_ads_probability=0x7f110026;
	public static final int Incentive_ads_title=0x7f110027;
	public static final int Indonesian=0x7f110028;
	/**
	 * Interest tags 0 to 27 take the 28 IDs 0x7f110029 through 0x7f110044, but the suffixes sort
	 * as text, not as numbers. Interest_tag_1 is 0x7f11002a, and the next ID, 0x7f11002b, belongs
	 * to Interest_tag_10, not Interest_tag_2. Interest_tag_2 only comes at 0x7f110035, after tags
	 * 10 to 19. So base + n gives the wrong tag for any n from 2 up. For n = 2, 0x7f110029 + 2 =
	 * 0x7f11002b, which is tag 10. Callers must map an index through an explicit array of these
	 * fields.
	 */
	public static final int Interest_tag_0=0x7f110029;
	public static final int Interest_tag_1=0x7f11002a;
	public static final int Interest_tag_10=0x7f11002b;
	public static final int Interest_tag_11=0x7f11002c;
	public static final int Interest_tag_12=0x7f11002d;
	public static final int Interest_tag_13=0x7f11002e;
	public static final int Interest_tag_14=0x7f11002f;
	public static final int Interest_tag_15=0x7f110030;
	public static final int Interest_tag_16=0x7f110031;
	public static final int Interest_tag_17=0x7f110032;
	public static final int Interest_tag_18=0x7f110033;
	public static final int Interest_tag_19=0x7f110034;
	/**
	 * Interest_tag_2 sits at 0x7f110035, right after Interest_tag_19 at 0x7f110034.
	 * Interest_tag_20 through Interest_tag_27 follow at 0x7f110036 to 0x7f11003d. A two-digit tag
	 * sorts directly after its one-digit leading digit because its first character matches.
	 */
	public static final int Interest_tag_2=0x7f110035;
	public static final int Interest_tag_20=0x7f110036;
	public static final int Interest_tag_21=0x7f110037;
	public static final int Interest_tag_22=0x7f110038;
	public static final int Interest_tag_23=0x7f110039;
	public static final int Interest_tag_24=0x7f11003a;
	public static final int Interest_tag_25=0x7f11003b;
	public static final int Interest_tag_26=0x7f11003c;
	public static final int Interest_tag_27=0x7f11003d;
	/**
	 * Interest_tag_3 (0x7f11003e) to Interest_tag_9 (0x7f110044) close the block in numeric order,
	 * since no two-digit tag starting with 3 to 9 exists. For example, Interest_tag_9 = 0x7f11003e
	 * + 6.
	 */
	public static final int Interest_tag_3=0x7f11003e;
	public static final int Interest_tag_4=0x7f11003f;
	public static final int Interest_tag_5=0x7f110040;
	public static final int Interest_tag_6=0x7f110041;
	public static final int Interest_tag_7=0x7f110042;
	public static final int Interest_tag_8=0x7f110043;
	public static final int Interest_tag_9=0x7f110044;
	public static final int Let_m_think_again=0x7f110045;
	public static final int Like_success=0x7f110046;
	/**
	 * MatchDescriptionTitle is camel case with no underscores and sits among the capitalized names
	 * at 0x7f110047. Its lowercase companions match_description_content1..3 sit at 0x7f1101d2 to
	 * 0x7f1101d4, so the title and contents are not adjacent IDs.
	 */
	public static final int MatchDescriptionTitle=0x7f110047;
	public static final int Matched=0x7f110048;
	public static final int Microphone=0x7f110049;
	public static final int Missed=0x7f11004a;
	public static final int Month=0x7f11004b;
	public static final int Months=0x7f11004c;
	public static final int Nearby=0x7f11004d;
	public static final int No_opportunities=0x7f11004e;
	public static final int No_video=0x7f11004f;
	public static final int Off=0x7f110050;
	public static final int Ok=0x7f110051;
	public static final int Only=0x7f110052;
	public static final int Password=0x7f110053;
	public static final int Phone=0x7f110054;
	public static final int RankList=0x7f110055;
	public static final int Rate_Us=0x7f110056;
	public static final int Refuse=0x7f110057;
	public static final int Reminder=0x7f110058;
	public static final int Reply=0x7f110059;
	public static final int Retry=0x7f11005a;
	public static final int Save=0x7f11005b;
	public static final int Search_friends=0x7f11005c;
	public static final int See_details=0x7f11005d;
	public static final int Select_region=0x7f11005e;
	public static final int Select_type=0x7f11005f;
	public static final int Send=0x7f110060;
	public static final int Sign_Up=0x7f110061;
	/**
	 * The uppercase block is sorted by character code as well. Stat_Period precedes Storage and
	 * Store because 'a' (0x61) sorts before 'o' (0x6f). Store sorts before Submitted_successfully
	 * because 'o' precedes 'u'.
	 */
	public static final int Stat_Period=0x7f110062;
	public static final int Storage=0x7f110063;
	public static final int Store=0x7f110064;
	public static final int Submitted_successfully=0x7f110065;
	public static final int Super_Boost=0x7f110066;
	public static final int Super_Boost_desc=0x7f110067;
	public static final int Switch_country=0x7f110068;
	public static final int Switch_country_desc=0x7f110069;
	public static final int Tamil=0x7f11006a;
	public static final int Think_About_it=0x7f11006b;
	public static final int Top_failed=0x7f11006c;
	public static final int Top_success=0x7f11006d;
	public static final int Unlock_Video_Call=0x7f11006e;
	public static final int Unlock_Video_Call_desc=0x7f11006f;
	public static final int Unlock_drift_bottles_desc=0x7f110070;
	public static final int Urdu=0x7f110071;
	/**
	 * VIP (0x7f110072) comes before VIP_Badge because a name that is a prefix of a longer name
	 * sorts first. The whole VIP_ run, through VIP_recharge_next at 0x7f110077, precedes
	 * Valid_time because 'I' (0x49) sorts below 'a' (0x61).
	 */
	public static final int VIP=0x7f110072;
	public static final int VIP_Badge=0x7f110073;
	public static final int VIP_Badge_desc=0x7f110074;
	public static final int VIP_for_free=0x7f110075;
	public static final int VIP_guided_recharge=0x7f110076;
	public static final int VIP_recharge_next=0x7f110077;
	public static final int Valid_time=0x7f110078;
	public static final int View_Reply=0x7f110079;
	public static final int View_original_photo=0x7f11007a;
	/**
	 * Vip at 0x7f11007b lands after View_original_photo, since 'e' precedes 'p'. It is also far
	 * from VIP (0x7f110072) and from the lowercase vip_ entries that start at 0x7f11036b, so these
	 * names are three separate lookups.
	 */
	public static final int Vip=0x7f11007b;
	public static final int Visitors_space=0x7f11007c;
	public static final int Wallet=0x7f11007d;
	public static final int Weekly_content=0x7f11007e;
	public static final int Weekly_ranking=0x7f11007f;
	public static final int Wordsinput=0x7f110080;
	public static final int Xteam=0x7f110081;
	/**
	 * First lowercase name. All capitalized names above take 0x7f110000 through 0x7f110081, 130
	 * entries, because uppercase letters sort below lowercase ones in character code. The table is
	 * ordered by raw code, not by dictionary order, which is why a capitalized name and its
	 * lowercase twin end up far apart.
	 */
	public static final int abc_action_bar_home_description=0x7f110082;
	public static final int abc_action_bar_up_description=0x7f110083;
	public static final int abc_action_menu_overflow_description=0x7f110084;
	public static final int abc_action_mode_done=0x7f110085;
	public static final int abc_activity_chooser_view_see_all=0x7f110086;
	public static final int abc_activitychooserview_choose_application=0x7f110087;
	public static final int abc_capital_off=0x7f110088;
	public static final int abc_capital_on=0x7f110089;
	public static final int abc_menu_alt_shortcut_label=0x7f11008a;
	public static final int abc_menu_ctrl_shortcut_label=0x7f11008b;
	public static final int abc_menu_delete_shortcut_label=0x7f11008c;
	public static final int abc_menu_enter_shortcut_label=0x7f11008d;
	public static final int abc_menu_function_shortcut_label=0x7f11008e;
	public static final int abc_menu_meta_shortcut_label=0x7f11008f;
	public static final int abc_menu_shift_shortcut_label=0x7f110090;
	public static final int abc_menu_space_shortcut_label=0x7f110091;
	public static final int abc_menu_sym_shortcut_label=0x7f110092;
	public static final int abc_prepend_shortcut_label=0x7f110093;
	public static final int abc_search_hint=0x7f110094;
	public static final int abc_searchview_description_clear=0x7f110095;
	public static final int abc_searchview_description_query=0x7f110096;
	public static final int abc_searchview_description_search=0x7f110097;
	public static final int abc_searchview_description_submit=0x7f110098;
	public static final int abc_searchview_description_voice=0x7f110099;
	public static final int abc_shareactionprovider_share_with=0x7f11009a;
	public static final int abc_shareactionprovider_share_with_application=0x7f11009b;
	public static final int abc_toolbar_collapse_description=0x7f11009c;
	public static final int account_association_confirm=0x7f11009d;
	public static final int account_association_popup=0x7f11009e;
	public static final int account_hint=0x7f11009f;
	public static final int address=0x7f1100a0;
	/**
	 * Names that share a prefix sort next to each other, so each prefix group holds an unbroken ID
	 * range. The agentweb_ entries run from 0x7f1100a1 to 0x7f1100b3, 19 in all, and agora_
	 * follows at 0x7f1100b4 because 'e' precedes 'o'.
	 */
	public static final int agentweb_camera=0x7f1100a1;
	public static final int agentweb_cancel=0x7f1100a2;
	public static final int agentweb_click_open=0x7f1100a3;
	public static final int agentweb_coming_soon_download=0x7f1100a4;
	public static final int agentweb_current_downloaded_length=0x7f1100a5;
	public static final int agentweb_current_downloading_progress=0x7f1100a6;
	public static final int agentweb_default_page_error=0x7f1100a7;
	public static final int agentweb_download=0x7f1100a8;
	public static final int agentweb_download_fail=0x7f1100a9;
	public static final int agentweb_download_task_has_been_exist=0x7f1100aa;
	public static final int agentweb_file_chooser=0x7f1100ab;
	public static final int agentweb_file_download=0x7f1100ac;
	public static final int agentweb_honeycomblow=0x7f1100ad;
	public static final int agentweb_leave=0x7f1100ae;
	public static final int agentweb_leave_app_and_go_other_page=0x7f1100af;
	public static final int agentweb_loading=0x7f1100b0;
	public static final int agentweb_max_file_length_limit=0x7f1100b1;
	public static final int agentweb_tips=0x7f1100b2;
	public static final int agentweb_trickter=0x7f1100b3;
	public static final int agora_access_token=0x7f1100b4;
	public static final int agora_app_id=0x7f1100b5;
	/**
	 * anchor_recommend_status_0 (0x7f1100b6) and _1 (0x7f1100b7) come before anchor_recommendation
	 * (0x7f1100b8). After the shared text anchor_recommend, '_' (0x5f) sorts below 'a' (0x61). A
	 * status value of 0 or 1 maps to 0x7f1100b6 + status. Any other status has no entry in this
	 * table.
	 */
	public static final int anchor_recommend_status_0=0x7f1100b6;
	public static final int anchor_recommend_status_1=0x7f1100b7;
	public static final int anchor_recommendation=0x7f1100b8;
	public static final int androidx_camera_default_config_provider=0x7f1100b9;
	public static final int app_name=0x7f1100ba;
	public static final int appbar_scrolling_view_behavior=0x7f1100bb;
	public static final int apps_flyer_appkey=0x7f1100bc;
	public static final int audio_call=0x7f1100bd;
	public static final int audio_chat=0x7f1100be;
	public static final int avatar_fail=0x7f1100bf;
	public static final int banner_adapter_null_error=0x7f1100c0;
	public static final int banner_adapter_use_error=0x7f1100c1;
	public static final int basic_information=0x7f1100c2;
	/**
	 * beginner_guide_0 through beginner_guide_6 have only one-digit suffixes, so text order equals
	 * numeric order. Step n maps to 0x7f1100c3 + n; for step 6 that is 0x7f1100c9. An eighth step
	 * would take a new suffix and, under this numbering, shift every later ID by one.
	 */
	public static final int beginner_guide_0=0x7f1100c3;
	public static final int beginner_guide_1=0x7f1100c4;
	public static final int beginner_guide_2=0x7f1100c5;
	public static final int beginner_guide_3=0x7f1100c6;
	public static final int beginner_guide_4=0x7f1100c7;
	public static final int beginner_guide_5=0x7f1100c8;
	public static final int beginner_guide_6=0x7f1100c9;
	public static final int bio=0x7f1100ca;
	public static final int birthday_hint=0x7f1100cb;
	public static final int blacklist_remove=0x7f1100cc;
	public static final int blocked_copywriting=0x7f1100cd;
	/**
	 * bothSidesLike sorts before bottle_status_4 because 'h' precedes 't' after the shared "bot".
	 * The table has no bottom-half names mixed in between, so the bottle_status_ group stays
	 * contiguous.
	 */
	public static final int bothSidesLike=0x7f1100ce;
	/**
	 * bottle_status_ starts at 4; no entries exist for 0 to 3. Status n, for n from 4 to 7, maps
	 * to 0x7f1100cf + (n - 4), so 7 gives 0x7f1100d2. A status outside 4..7 has no field here and
	 * must be handled before any lookup.
	 */
	public static final int bottle_status_4=0x7f1100cf;
	public static final int bottle_status_5=0x7f1100d0;
	public static final int bottle_status_6=0x7f1100d1;
	public static final int bottle_status_7=0x7f1100d2;
	public static final int bottom_sheet_behavior=0x7f1100d3;
	/**
	 * brvah_load_complete, brvah_load_end and brvah_load_failed precede brvah_loading because '_'
	 * (0x5f) sorts below 'i' (0x69). The four IDs run from 0x7f1100d4 to 0x7f1100d7 in that order.
	 */
	public static final int brvah_load_complete=0x7f1100d4;
	public static final int brvah_load_end=0x7f1100d5;
	public static final int brvah_load_failed=0x7f1100d6;
	public static final int brvah_loading=0x7f1100d7;
	public static final int call=0x7f1100d8;
	public static final int call_busy=0x7f1100d9;
	public static final int call_connection=0x7f1100da;
	public static final int call_ended_in_seconds=0x7f1100db;
	/**
	 * call_status_0 to call_status_2 take 0x7f1100dc to 0x7f1100de, so status s maps to 0x7f1100dc
	 * + s for s from 0 to 2. call_time_out follows at 0x7f1100df because 't' sorts after 's'.
	 */
	public static final int call_status_0=0x7f1100dc;
	public static final int call_status_1=0x7f1100dd;
	public static final int call_status_2=0x7f1100de;
	public static final int call_time_out=0x7f1100df;
	public static final int cancel=0x7f1100e0;
	public static final int cancel_blackout=0x7f1100e1;
	public static final int character_counter_content_description=0x7f1100e2;
	public static final int character_counter_overflowed_content_description=0x7f1100e3;
	public static final int character_counter_pattern=0x7f1100e4;
	public static final int charm_top_50=0x7f1100e5;
	/**
	 * chat_Top (0x7f1100e6) precedes chat_say_hi (0x7f1100e7) because uppercase 'T' (0x54) sorts
	 * below lowercase 's' (0x73). The capital letter in the middle of a name places it before
	 * all-lowercase siblings.
	 */
	public static final int chat_Top=0x7f1100e6;
	public static final int chat_say_hi=0x7f1100e7;
	public static final int chip_text=0x7f1100e8;
	public static final int choose_payment_channel=0x7f1100e9;
	public static final int city=0x7f1100ea;
	public static final int clear_text_end_icon_content_description=0x7f1100eb;
	public static final int client_aos=0x7f1100ec;
	public static final int client_ios=0x7f1100ed;
	public static final int com_crashlytics_android_build_id=0x7f1100ee;
	public static final int com_facebook_device_auth_instructions=0x7f1100ef;
	public static final int com_facebook_image_download_unknown_error=0x7f1100f0;
	public static final int com_facebook_internet_permission_error_message=0x7f1100f1;
	public static final int com_facebook_internet_permission_error_title=0x7f1100f2;
	public static final int com_facebook_like_button_liked=0x7f1100f3;
	public static final int com_facebook_like_button_not_liked=0x7f1100f4;
	public static final int com_facebook_loading=0x7f1100f5;
	public static final int com_facebook_loginview_cancel_action=0x7f1100f6;
	public static final int com_facebook_loginview_log_in_button=0x7f1100f7;
	public static final int com_facebook_loginview_log_in_button_continue=0x7f1100f8;
	public static final int com_facebook_loginview_log_in_button_long=0x7f1100f9;
	public static final int com_facebook_loginview_log_out_action=0x7f1100fa;
	public static final int com_facebook_loginview_log_out_button=0x7f1100fb;
	public static final int com_facebook_loginview_logged_in_as=0x7f1100fc;
	public static final int com_facebook_loginview_logged_in_using_facebook=0x7f1100fd;
	public static final int com_facebook_send_button_text=0x7f1100fe;
	public static final int com_facebook_share_button_text=0x7f1100ff;
	public static final int com_facebook_smart_device_instructions=0x7f110100;
	public static final int com_facebook_smart_device_instructions_or=0x7f110101;
	public static final int com_facebook_smart_login_confirmation_cancel=0x7f110102;
	public static final int com_facebook_smart_login_confirmation_continue_as=0x7f110103;
	public static final int com_facebook_smart_login_confirmation_title=0x7f110104;
	public static final int com_facebook_tooltip_default=0x7f110105;
	public static final int commodity_center=0x7f110106;
	public static final int common_google_play_services_enable_button=0x7f110107;
	public static final int common_google_play_services_enable_text=0x7f110108;
	public static final int common_google_play_services_enable_title=0x7f110109;
	public static final int common_google_play_services_install_button=0x7f11010a;
	public static final int common_google_play_services_install_text=0x7f11010b;
	public static final int common_google_play_services_install_title=0x7f11010c;
	public static final int common_google_play_services_notification_channel_name=0x7f11010d;
	public static final int common_google_play_services_notification_ticker=0x7f11010e;
	public static final int common_google_play_services_unknown_issue=0x7f11010f;
	public static final int common_google_play_services_unsupported_text=0x7f110110;
	public static final int common_google_play_services_update_button=0x7f110111;
	public static final int common_google_play_services_update_text=0x7f110112;
	public static final int common_google_play_services_update_title=0x7f110113;
	public static final int common_google_play_services_updating_text=0x7f110114;
	public static final int common_google_play_services_wear_update_text=0x7f110115;
	public static final int common_open_on_phone=0x7f110116;
	public static final int common_signin_button_text=0x7f110117;
	public static final int common_signin_button_text_long=0x7f110118;
	public static final int congratulations=0x7f110119;
	public static final int connected_user_broadcaster=0x7f11011a;
	/**
	 * current_state_0 through current_state_4 span 0x7f11011b to 0x7f11011f, one-digit suffixes in
	 * numeric order. State 3 therefore maps to 0x7f11011b + 3 = 0x7f11011e.
	 */
	public static final int current_state_0=0x7f11011b;
	public static final int current_state_1=0x7f11011c;
	public static final int current_state_2=0x7f11011d;
	public static final int current_state_3=0x7f11011e;
	public static final int current_state_4=0x7f11011f;
	public static final int customer_service=0x7f110120;
	public static final int data=0x7f110121;
	public static final int day_before=0x7f110122;
	public static final int days=0x7f110123;
	public static final int default_web_client_id=0x7f110124;
	public static final int delete_message=0x7f110125;
	public static final int delete_message_confirm=0x7f110126;
	public static final int diamond=0x7f110127;
	public static final int diamond_detainment_content=0x7f110128;
	public static final int diamond_detainment_tip=0x7f110129;
	public static final int diamond_detainment_tip2=0x7f11012a;
	public static final int diamond_detainment_tip3=0x7f11012b;
	public static final int diamond_detainment_title=0x7f11012c;
	public static final int diamond_shop=0x7f11012d;
	public static final int diamonds_recharge_push=0x7f11012e;
	/**
	 * The dkplayer_ entries occupy eight consecutive IDs, 0x7f11012f to 0x7f110136. They are
	 * ordered by name (continue_play, error_message, lock_tip, locked, …), not by any player
	 * state, and lock_tip precedes locked because '_' sorts below 'e'.
	 */
	public static final int dkplayer_continue_play=0x7f11012f;
	public static final int dkplayer_error_message=0x7f110130;
	public static final int dkplayer_lock_tip=0x7f110131;
	public static final int dkplayer_locked=0x7f110132;
	public static final int dkplayer_replay=0x7f110133;
	public static final int dkplayer_retry=0x7f110134;
	public static final int dkplayer_unlocked=0x7f110135;
	public static final int dkplayer_wifi_tip=0x7f110136;
	public static final int do_better=0x7f110137;
	public static final int downloading=0x7f110138;
	/**
	 * education_0 through education_5 run from 0x7f110139 to 0x7f11013e. Level n maps to
	 * 0x7f110139 + n for n from 0 to 5. email_format_error follows directly because "em" sorts
	 * after "ed".
	 */
	public static final int education_0=0x7f110139;
	public static final int education_1=0x7f11013a;
	public static final int education_2=0x7f11013b;
	public static final int education_3=0x7f11013c;
	public static final int education_4=0x7f11013d;
	public static final int education_5=0x7f11013e;
	public static final int email_format_error=0x7f11013f;
	public static final int error=0x7f110140;
	public static final int error_icon_content_description=0x7f110141;
	public static final int exit_app=0x7f110142;
	public static final int exposed_dropdown_menu_content_description=0x7f110143;
	public static final int fab_transformation_scrim_behavior=0x7f110144;
	public static final int fab_transformation_sheet_behavior=0x7f110145;
	public static final int facebook_app_id=0x7f110146;
	public static final int faq_button=0x7f110147;
	public static final int faq_string=0x7f110148;
	public static final int fast_matching=0x7f110149;
	public static final int fb_login_protocol_scheme=0x7f11014a;
	public static final int feedback_button=0x7f11014b;
	public static final int feedback_desc_et=0x7f11014c;
	public static final int feedback_description=0x7f11014d;
	public static final int feedback_pop_ups=0x7f11014e;
	/**
	 * feedback_type_0 through feedback_type_3 take 0x7f11014f to 0x7f110152, right after
	 * feedback_pop_ups because 't' follows 'p'. Type t maps to 0x7f11014f + t for t from 0 to 3.
	 */
	public static final int feedback_type_0=0x7f11014f;
	public static final int feedback_type_1=0x7f110150;
	public static final int feedback_type_2=0x7f110151;
	public static final int feedback_type_3=0x7f110152;
	public static final int feedback_upload=0x7f110153;
	public static final int female=0x7f110154;
	public static final int find_another=0x7f110155;
	public static final int find_another_fail=0x7f110156;
	/**
	 * footer_failed to footer_release (0x7f110157 to 0x7f11015d) use the same seven suffixes as
	 * srl_footer_failed to srl_footer_release (0x7f11033c to 0x7f110342). Each srl_ entry is 0x1e5
	 * above its footer_ twin; for failed, 0x7f110157 + 0x1e5 = 0x7f11033c. The two sets remain
	 * separate resources.
	 */
	public static final int footer_failed=0x7f110157;
	public static final int footer_finish=0x7f110158;
	public static final int footer_loading=0x7f110159;
	public static final int footer_nothing=0x7f11015a;
	public static final int footer_pulling=0x7f11015b;
	public static final int footer_refreshing=0x7f11015c;
	public static final int footer_release=0x7f11015d;
	public static final int free_call_countdown=0x7f11015e;
	public static final int free_call_opp_popup=0x7f11015f;
	public static final int free_call_text=0x7f110160;
	public static final int free_time=0x7f110161;
	public static final int free_video=0x7f110162;
	/**
	 * Weekday names are scattered by the alphabetical numbering: friday 0x7f110163, monday
	 * 0x7f11021f, saturday 0x7f110307, sunday 0x7f110347, thursday 0x7f11034f, tuesday 0x7f110355,
	 * wednesday 0x7f11038d. A day-of-week index cannot be turned into an ID by arithmetic and
	 * needs an explicit lookup array.
	 */
	public static final int friday=0x7f110163;
	public static final int friends_list=0x7f110164;
	public static final int friends_list_Fans=0x7f110165;
	public static final int friends_list_chum=0x7f110166;
	public static final int gcm_defaultSenderId=0x7f110167;
	public static final int gender_reminder=0x7f110168;
	public static final int get_discount=0x7f110169;
	/**
	 * gift_001 to gift_020 are zero-padded, so text order matches numeric order across the 20
	 * entries. Gift n maps to 0x7f11016a + (n - 1); gift 10 gives 0x7f110173 and gift 20 gives
	 * 0x7f11017d. A gift number of 0 or above 20 has no entry.
	 */
	public static final int gift_001=0x7f11016a;
	public static final int gift_002=0x7f11016b;
	public static final int gift_003=0x7f11016c;
	public static final int gift_004=0x7f11016d;
	public static final int gift_005=0x7f11016e;
	public static final int gift_006=0x7f11016f;
	public static final int gift_007=0x7f110170;
	public static final int gift_008=0x7f110171;
	public static final int gift_009=0x7f110172;
	public static final int gift_010=0x7f110173;
	public static final int gift_011=0x7f110174;
	public static final int gift_012=0x7f110175;
	public static final int gift_013=0x7f110176;
	public static final int gift_014=0x7f110177;
	public static final int gift_015=0x7f110178;
	public static final int gift_016=0x7f110179;
	public static final int gift_017=0x7f11017a;
	public static final int gift_018=0x7f11017b;
	public static final int gift_019=0x7f11017c;
	public static final int gift_020=0x7f11017d;
	public static final int gift_common_text=0x7f11017e;
	public static final int gift_message=0x7f11017f;
	public static final int gift_send=0x7f110180;
	public static final int gift_shop=0x7f110181;
	public static final int gift_want_text=0x7f110182;
	public static final int give_up=0x7f110183;
	public static final int google_api_key=0x7f110184;
	public static final int google_app_id=0x7f110185;
	public static final int google_crash_reporting_api_key=0x7f110186;
	public static final int google_pingfen=0x7f110187;
	public static final int google_storage_bucket=0x7f110188;
	public static final int got_it=0x7f110189;
	public static final int gravity_center=0x7f11018a;
	public static final int gravity_left=0x7f11018b;
	public static final int gravity_right=0x7f11018c;
	public static final int has_been_blocked=0x7f11018d;
	public static final int have_xxx_diamonds=0x7f11018e;
	public static final int have_xxx_vip=0x7f11018f;
	/**
	 * height_lower_limit, height_unit and height_upper_limit (0x7f110190 to 0x7f110192) come in
	 * the same relative order as weight_lower_limit, weight_unit and weight_upper_limit
	 * (0x7f11038e to 0x7f110390): lower, unit, upper, because 'l' < 'u' and "unit" < "upper".
	 */
	public static final int height_lower_limit=0x7f110190;
	public static final int height_unit=0x7f110191;
	public static final int height_upper_limit=0x7f110192;
	public static final int hello_blank_fragment=0x7f110193;
	public static final int hide_bottom_view_on_scroll_behavior=0x7f110194;
	public static final int history_empty_text=0x7f110195;
	public static final int hot_none=0x7f110196;
	public static final int hot_none_two=0x7f110197;
	public static final int hot_select_region=0x7f110198;
	public static final int hung_up=0x7f110199;
	public static final int icon_content_description=0x7f11019a;
	public static final int im_faq=0x7f11019b;
	/**
	 * im_tab_0 to im_tab_2 (0x7f11019c to 0x7f11019e) sort before im_time_ because 'a' precedes
	 * 'i'. They are unrelated to tab_0 and tab_1, which sit at 0x7f110349 and 0x7f11034a.
	 */
	public static final int im_tab_0=0x7f11019c;
	public static final int im_tab_1=0x7f11019d;
	public static final int im_tab_2=0x7f11019e;
	/**
	 * im_time_0 through im_time_9 take ten IDs, 0x7f11019f to 0x7f1101a8, with one-digit suffixes
	 * in numeric order. Index n maps to 0x7f11019f + n, so 9 gives 0x7f1101a8.
	 */
	public static final int im_time_0=0x7f11019f;
	public static final int im_time_1=0x7f1101a0;
	public static final int im_time_2=0x7f1101a1;
	public static final int im_time_3=0x7f1101a2;
	public static final int im_time_4=0x7f1101a3;
	public static final int im_time_5=0x7f1101a4;
	public static final int im_time_6=0x7f1101a5;
	public static final int im_time_7=0x7f1101a6;
	public static final int im_time_8=0x7f1101a7;
	public static final int im_time_9=0x7f1101a8;
	public static final int image_message=0x7f1101a9;
	public static final int indicator_color_error=0x7f1101aa;
	public static final int indicator_null_error=0x7f1101ab;
	public static final int information=0x7f1101ac;
	public static final int initiate_call=0x7f1101ad;
	public static final int insufficient_balance=0x7f1101ae;
	public static final int interest_add=0x7f1101af;
	public static final int interest_edit=0x7f1101b0;
	public static final int interest_tag=0x7f1101b1;
	public static final int item_view_role_description=0x7f1101b2;
	public static final int item_vip_7=0x7f1101b3;
	public static final int item_vip_7_title=0x7f1101b4;
	public static final int item_vip_8_title=0x7f1101b5;
	public static final int join_room_success_welcome=0x7f1101b6;
	public static final int just=0x7f1101b7;
	public static final int language_settings=0x7f1101b8;
	/**
	 * Each leaderboard_ help entry follows its base name directly because the base is a prefix of
	 * it. leaderboard_boy is 0x7f1101b9 and leaderboard_boy_help is 0x7f1101ba. The gril pair
	 * follows at 0x7f1101bb and 0x7f1101bc, and leaderboard_rule and leaderboard_rule_content
	 * close the group at 0x7f1101bd and 0x7f1101be.
	 */
	public static final int leaderboard_boy=0x7f1101b9;
	public static final int leaderboard_boy_help=0x7f1101ba;
	public static final int leaderboard_gril=0x7f1101bb;
	public static final int leaderboard_gril_help=0x7f1101bc;
	public static final int leaderboard_rule=0x7f1101bd;
	public static final int leaderboard_rule_content=0x7f1101be;
	public static final int liked_push=0x7f1101bf;
	public static final int link_invited=0x7f1101c0;
	public static final int link_invited_countdown=0x7f1101c1;
	public static final int log_out=0x7f1101c2;
	public static final int login_account=0x7f1101c3;
	public static final int login_birthday=0x7f1101c4;
	public static final int login_birthday_save=0x7f1101c5;
	public static final int login_facebook=0x7f1101c6;
	public static final int login_google=0x7f1101c7;
	public static final int login_policy_agreement=0x7f1101c8;
	public static final int login_quick=0x7f1101c9;
	public static final int lucky_draw=0x7f1101ca;
	public static final int lucky_draw_chance=0x7f1101cb;
	public static final int magic_call=0x7f1101cc;
	public static final int magic_call_false=0x7f1101cd;
	public static final int male=0x7f1101ce;
	public static final int manLike=0x7f1101cf;
	public static final int match_both_sides_like=0x7f1101d0;
	public static final int match_charge_tip_content=0x7f1101d1;
	/**
	 * match_description_content1..3 put the digit right after the letters with no underscore. They
	 * still sort in numeric order because there are only three, at 0x7f1101d2 to 0x7f1101d4.
	 * match_log_tip1 and match_log_tip2 follow the same pattern at 0x7f1101dc and 0x7f1101dd.
	 */
	public static final int match_description_content1=0x7f1101d2;
	public static final int match_description_content2=0x7f1101d3;
	public static final int match_description_content3=0x7f1101d4;
	public static final int match_empty_content=0x7f1101d5;
	public static final int match_empty_refresh=0x7f1101d6;
	public static final int match_ends_centent=0x7f1101d7;
	public static final int match_fail=0x7f1101d8;
	public static final int match_free=0x7f1101d9;
	public static final int match_history_title=0x7f1101da;
	public static final int match_like_click=0x7f1101db;
	public static final int match_log_tip1=0x7f1101dc;
	public static final int match_log_tip2=0x7f1101dd;
	public static final int match_people_tip=0x7f1101de;
	public static final int match_question_click=0x7f1101df;
	public static final int match_robot_like=0x7f1101e0;
	public static final int match_tip_voice=0x7f1101e1;
	public static final int match_user_like=0x7f1101e2;
	public static final int match_waiting_tip=0x7f1101e3;
	public static final int matching=0x7f1101e4;
	public static final int matching_loging=0x7f1101e5;
	public static final int material_slider_range_end=0x7f1101e6;
	public static final int material_slider_range_start=0x7f1101e7;
	public static final int me_change_nickname=0x7f1101e8;
	public static final int me_coins_balance=0x7f1101e9;
	public static final int me_coins_records=0x7f1101ea;
	public static final int me_exchange_vip=0x7f1101eb;
	public static final int me_friends_list=0x7f1101ec;
	public static final int me_get_coins=0x7f1101ed;
	public static final int me_help_center=0x7f1101ee;
	/**
	 * me_information_0 through me_information_3 take 0x7f1101ef to 0x7f1101f2. Index n maps to
	 * 0x7f1101ef + n for n from 0 to 3.
	 */
	public static final int me_information_0=0x7f1101ef;
	public static final int me_information_1=0x7f1101f0;
	public static final int me_information_2=0x7f1101f1;
	public static final int me_information_3=0x7f1101f2;
	public static final int me_paid_videos=0x7f1101f3;
	public static final int me_paid_videos_description=0x7f1101f4;
	public static final int me_profile_avatar_upload=0x7f1101f5;
	public static final int me_profile_bio_upload=0x7f1101f6;
	public static final int me_profile_interests_remind=0x7f1101f7;
	public static final int me_profile_modify=0x7f1101f8;
	public static final int me_profile_save=0x7f1101f9;
	public static final int me_profile_view=0x7f1101fa;
	public static final int me_setting=0x7f1101fb;
	public static final int meet_history_record=0x7f1101fc;
	public static final int message=0x7f1101fd;
	/**
	 * mgc_0 to mgc_30 fill 31 IDs, 0x7f1101fe to 0x7f11021c, in text order. mgc_0 and mgc_1 come
	 * first, then mgc_10 to mgc_19 (0x7f110200 to 0x7f110209), then mgc_2 at 0x7f11020a, mgc_20 to
	 * mgc_29, mgc_3, mgc_30 and finally mgc_4 to mgc_9. For example, 0x7f1101fe + 2 = 0x7f110200
	 * is mgc_10, not mgc_2. Index-to-field mapping must go through an explicit list.
	 */
	public static final int mgc_0=0x7f1101fe;
	public static final int mgc_1=0x7f1101ff;
	public static final int mgc_10=0x7f110200;
	public static final int mgc_11=0x7f110201;
	public static final int mgc_12=0x7f110202;
	public static final int mgc_13=0x7f110203;
	public static final int mgc_14=0x7f110204;
	public static final int mgc_15=0x7f110205;
	public static final int mgc_16=0x7f110206;
	public static final int mgc_17=0x7f110207;
	public static final int mgc_18=0x7f110208;
	public static final int mgc_19=0x7f110209;
	public static final int mgc_2=0x7f11020a;
	public static final int mgc_20=0x7f11020b;
	public static final int mgc_21=0x7f11020c;
	public static final int mgc_22=0x7f11020d;
	public static final int mgc_23=0x7f11020e;
	public static final int mgc_24=0x7f11020f;
	public static final int mgc_25=0x7f110210;
	public static final int mgc_26=0x7f110211;
	public static final int mgc_27=0x7f110212;
	public static final int mgc_28=0x7f110213;
	public static final int mgc_29=0x7f110214;
	public static final int mgc_3=0x7f110215;
	public static final int mgc_30=0x7f110216;
	/**
	 * mgc_4 (0x7f110217) to mgc_9 (0x7f11021c) are the only run where base + n would look right by
	 * accident. Single-digit suffixes 4 to 9 have no two-digit followers in this group, so they
	 * sit last and in order.
	 */
	public static final int mgc_4=0x7f110217;
	public static final int mgc_5=0x7f110218;
	public static final int mgc_6=0x7f110219;
	public static final int mgc_7=0x7f11021a;
	public static final int mgc_8=0x7f11021b;
	public static final int mgc_9=0x7f11021c;
	public static final int minute=0x7f11021d;
	public static final int minutes=0x7f11021e;
	public static final int monday=0x7f11021f;
	public static final int move_up_cancel=0x7f110220;
	/**
	 * The mtrl_ group holds 35 consecutive IDs, 0x7f110221 to 0x7f110243. Its picker entries are
	 * sorted by full name, so the date-header, range-header and text-input strings form sub-blocks
	 * rather than following the order in which a picker uses them.
	 */
	public static final int mtrl_badge_numberless_content_description=0x7f110221;
	public static final int mtrl_chip_close_icon_content_description=0x7f110222;
	public static final int mtrl_exceed_max_badge_number_content_description=0x7f110223;
	public static final int mtrl_exceed_max_badge_number_suffix=0x7f110224;
	public static final int mtrl_picker_a11y_next_month=0x7f110225;
	public static final int mtrl_picker_a11y_prev_month=0x7f110226;
	public static final int mtrl_picker_announce_current_selection=0x7f110227;
	public static final int mtrl_picker_cancel=0x7f110228;
	public static final int mtrl_picker_confirm=0x7f110229;
	public static final int mtrl_picker_date_header_selected=0x7f11022a;
	public static final int mtrl_picker_date_header_title=0x7f11022b;
	public static final int mtrl_picker_date_header_unselected=0x7f11022c;
	public static final int mtrl_picker_day_of_week_column_header=0x7f11022d;
	public static final int mtrl_picker_invalid_format=0x7f11022e;
	public static final int mtrl_picker_invalid_format_example=0x7f11022f;
	public static final int mtrl_picker_invalid_format_use=0x7f110230;
	public static final int mtrl_picker_invalid_range=0x7f110231;
	public static final int mtrl_picker_navigate_to_year_description=0x7f110232;
	public static final int mtrl_picker_out_of_range=0x7f110233;
	public static final int mtrl_picker_range_header_only_end_selected=0x7f110234;
	public static final int mtrl_picker_range_header_only_start_selected=0x7f110235;
	public static final int mtrl_picker_range_header_selected=0x7f110236;
	public static final int mtrl_picker_range_header_title=0x7f110237;
	public static final int mtrl_picker_range_header_unselected=0x7f110238;
	public static final int mtrl_picker_save=0x7f110239;
	public static final int mtrl_picker_text_input_date_hint=0x7f11023a;
	public static final int mtrl_picker_text_input_date_range_end_hint=0x7f11023b;
	public static final int mtrl_picker_text_input_date_range_start_hint=0x7f11023c;
	public static final int mtrl_picker_text_input_day_abbr=0x7f11023d;
	public static final int mtrl_picker_text_input_month_abbr=0x7f11023e;
	public static final int mtrl_picker_text_input_year_abbr=0x7f11023f;
	public static final int mtrl_picker_toggle_to_calendar_input_mode=0x7f110240;
	public static final int mtrl_picker_toggle_to_day_selection=0x7f110241;
	public static final int mtrl_picker_toggle_to_text_input_mode=0x7f110242;
	public static final int mtrl_picker_toggle_to_year_selection=0x7f110243;
	public static final int mute_text=0x7f110244;
	public static final int net=0x7f110245;
	public static final int net_error=0x7f110246;
	public static final int new_time=0x7f110247;
	public static final int new_user_vip_countdown_hint=0x7f110248;
	public static final int new_user_vip_diamonds_hint=0x7f110249;
	public static final int new_users_welcome=0x7f11024a;
	public static final int nickname=0x7f11024b;
	public static final int nickname_hint=0x7f11024c;
	public static final int nickname_no_input=0x7f11024d;
	/**
	 * The nim_status_bar_ group holds 11 consecutive IDs, 0x7f11024e to 0x7f110258, one per
	 * message kind in alphabetical order from audio to video. Adding or removing a kind elsewhere
	 * in the table would not split the group, because shared prefixes always sort together.
	 */
	public static final int nim_status_bar_audio_message=0x7f11024e;
	public static final int nim_status_bar_custom_message=0x7f11024f;
	public static final int nim_status_bar_file_message=0x7f110250;
	public static final int nim_status_bar_hidden_msg_content=0x7f110251;
	public static final int nim_status_bar_image_message=0x7f110252;
	public static final int nim_status_bar_location_message=0x7f110253;
	public static final int nim_status_bar_multi_messages_incoming=0x7f110254;
	public static final int nim_status_bar_notification_message=0x7f110255;
	public static final int nim_status_bar_ticker_text=0x7f110256;
	public static final int nim_status_bar_unsupported_message=0x7f110257;
	public static final int nim_status_bar_video_message=0x7f110258;
	public static final int no_data=0x7f110259;
	public static final int no_device=0x7f11025a;
	public static final int no_gift=0x7f11025b;
	public static final int no_miss=0x7f11025c;
	public static final int no_need_to_wait=0x7f11025d;
	public static final int no_network=0x7f11025e;
	public static final int novice_package=0x7f11025f;
	public static final int number=0x7f110260;
	/**
	 * on_line (0x7f110263) precedes on_line_busy, on_line_mac, on_line_pc and on_line_web
	 * (0x7f110264 to 0x7f110267) because it is their prefix. off_line sits one ID before the group
	 * at 0x7f110261, and official_news comes between them at 0x7f110262.
	 */
	public static final int off_line=0x7f110261;
	public static final int official_news=0x7f110262;
	public static final int on_line=0x7f110263;
	public static final int on_line_busy=0x7f110264;
	public static final int on_line_mac=0x7f110265;
	public static final int on_line_pc=0x7f110266;
	public static final int on_line_web=0x7f110267;
	public static final int one_key_say_hi_presentation=0x7f110268;
	public static final int one_key_say_hi_title=0x7f110269;
	public static final int online_service=0x7f11026a;
	public static final int open_gps=0x7f11026b;
	public static final int password_hint=0x7f11026c;
	public static final int password_toggle_content_description=0x7f11026d;
	public static final int path_password_eye=0x7f11026e;
	public static final int path_password_eye_mask_strike_through=0x7f11026f;
	public static final int path_password_eye_mask_visible=0x7f110270;
	public static final int path_password_strike_through=0x7f110271;
	/**
	 * pay_ailed, pay_cancel, pay_closed and pay_success take 0x7f110272 to 0x7f110275. Code that
	 * maps a payment result to text picks one of these four fields directly. Nothing in the
	 * numbering ties a result code to an ID.
	 */
	public static final int pay_ailed=0x7f110272;
	public static final int pay_cancel=0x7f110273;
	public static final int pay_closed=0x7f110274;
	public static final int pay_success=0x7f110275;
	public static final int payer_contact_detall=0x7f110276;
	public static final int payment_channel_confirm=0x7f110277;
	public static final int per_day=0x7f110278;
	/**
	 * The pickerview_ entries (0x7f110279 to 0x7f110280) run cancel, day, hours, minutes, month,
	 * seconds, submit, year. That is alphabetical, not time-unit order, so a picker column index
	 * cannot be added to a base ID.
	 */
	public static final int pickerview_cancel=0x7f110279;
	public static final int pickerview_day=0x7f11027a;
	public static final int pickerview_hours=0x7f11027b;
	public static final int pickerview_minutes=0x7f11027c;
	public static final int pickerview_month=0x7f11027d;
	public static final int pickerview_seconds=0x7f11027e;
	public static final int pickerview_submit=0x7f11027f;
	public static final int pickerview_year=0x7f110280;
	/**
	 * The picture_ group is the largest prefix run, 62 consecutive IDs from 0x7f110281 to
	 * 0x7f1102be. picture_camera, picture_camera_roll and picture_camera_roll_num sit together
	 * because each name is a prefix of the next.
	 */
	public static final int picture_all_audio=0x7f110281;
	public static final int picture_audio=0x7f110282;
	public static final int picture_audio_empty=0x7f110283;
	public static final int picture_audio_error=0x7f110284;
	public static final int picture_camera=0x7f110285;
	public static final int picture_camera_roll=0x7f110286;
	public static final int picture_camera_roll_num=0x7f110287;
	public static final int picture_cancel=0x7f110288;
	public static final int picture_choose_limit_seconds=0x7f110289;
	public static final int picture_choose_max_seconds=0x7f11028a;
	public static final int picture_choose_min_seconds=0x7f11028b;
	public static final int picture_completed=0x7f11028c;
	public static final int picture_confirm=0x7f11028d;
	public static final int picture_data_exception=0x7f11028e;
	public static final int picture_data_null=0x7f11028f;
	public static final int picture_done=0x7f110290;
	public static final int picture_done_front_num=0x7f110291;
	public static final int picture_empty=0x7f110292;
	public static final int picture_empty_audio_title=0x7f110293;
	public static final int picture_empty_title=0x7f110294;
	public static final int picture_error=0x7f110295;
	public static final int picture_gif_tag=0x7f110296;
	public static final int picture_go_setting=0x7f110297;
	public static final int picture_jurisdiction=0x7f110298;
	public static final int picture_know=0x7f110299;
	public static final int picture_long_chart=0x7f11029a;
	public static final int picture_message_audio_max_num=0x7f11029b;
	public static final int picture_message_max_num=0x7f11029c;
	public static final int picture_message_video_max_num=0x7f11029d;
	public static final int picture_min_img_num=0x7f11029e;
	public static final int picture_min_video_num=0x7f11029f;
	public static final int picture_not_crop_data=0x7f1102a0;
	public static final int picture_original_image=0x7f1102a1;
	public static final int picture_pause_audio=0x7f1102a2;
	public static final int picture_photo_camera=0x7f1102a3;
	public static final int picture_photo_pictures=0x7f1102a4;
	public static final int picture_photo_recording=0x7f1102a5;
	public static final int picture_photograph=0x7f1102a6;
	public static final int picture_play_audio=0x7f1102a7;
	public static final int picture_please=0x7f1102a8;
	public static final int picture_please_select=0x7f1102a9;
	public static final int picture_preview=0x7f1102aa;
	public static final int picture_preview_image_num=0x7f1102ab;
	public static final int picture_preview_num=0x7f1102ac;
	public static final int picture_prompt=0x7f1102ad;
	public static final int picture_prompt_content=0x7f1102ae;
	public static final int picture_quit_audio=0x7f1102af;
	public static final int picture_record_video=0x7f1102b0;
	public static final int picture_recording_time_is_short=0x7f1102b1;
	public static final int picture_review=0x7f1102b2;
	public static final int picture_rule=0x7f1102b3;
	public static final int picture_save_error=0x7f1102b4;
	public static final int picture_save_success=0x7f1102b5;
	public static final int picture_select=0x7f1102b6;
	public static final int picture_send=0x7f1102b7;
	public static final int picture_send_num=0x7f1102b8;
	public static final int picture_stop_audio=0x7f1102b9;
	public static final int picture_take_picture=0x7f1102ba;
	public static final int picture_tape=0x7f1102bb;
	public static final int picture_video_error=0x7f1102bc;
	public static final int picture_video_toast=0x7f1102bd;
	public static final int picture_warning=0x7f1102be;
	public static final int please_log_in_again=0x7f1102bf;
	public static final int postal_code=0x7f1102c0;
	public static final int press_record=0x7f1102c1;
	public static final int primary=0x7f1102c2;
	public static final int private_video=0x7f1102c3;
	/**
	 * profession_0 to profession_20 fill 21 IDs, 0x7f1102c4 to 0x7f1102d8, in text order. _0 and
	 * _1 come first, then _10 to _19 at 0x7f1102c6 to 0x7f1102cf, then _2 at 0x7f1102d0, _20 at
	 * 0x7f1102d1, and _3 to _9 at 0x7f1102d2 to 0x7f1102d8. Profession 2 is therefore 0x7f1102c4 +
	 * 12, not + 2.
	 */
	public static final int profession_0=0x7f1102c4;
	public static final int profession_1=0x7f1102c5;
	public static final int profession_10=0x7f1102c6;
	public static final int profession_11=0x7f1102c7;
	public static final int profession_12=0x7f1102c8;
	public static final int profession_13=0x7f1102c9;
	public static final int profession_14=0x7f1102ca;
	public static final int profession_15=0x7f1102cb;
	public static final int profession_16=0x7f1102cc;
	public static final int profession_17=0x7f1102cd;
	public static final int profession_18=0x7f1102ce;
	public static final int profession_19=0x7f1102cf;
	public static final int profession_2=0x7f1102d0;
	public static final int profession_20=0x7f1102d1;
	public static final int profession_3=0x7f1102d2;
	public static final int profession_4=0x7f1102d3;
	public static final int profession_5=0x7f1102d4;
	public static final int profession_6=0x7f1102d5;
	public static final int profession_7=0x7f1102d6;
	public static final int profession_8=0x7f1102d7;
	public static final int profession_9=0x7f1102d8;
	public static final int profile_report=0x7f1102d9;
	public static final int profile_report_feedback=0x7f1102da;
	public static final int profile_shield=0x7f1102db;
	public static final int profile_show=0x7f1102dc;
	/**
	 * prohibitions1 to prohibitions3 (0x7f1102dd to 0x7f1102df) precede prohibitions_dialog_title
	 * (0x7f1102e0) because the digits 0x31 to 0x33 sort below '_' (0x5f).
	 */
	public static final int prohibitions1=0x7f1102dd;
	public static final int prohibitions2=0x7f1102de;
	public static final int prohibitions3=0x7f1102df;
	public static final int prohibitions_dialog_title=0x7f1102e0;
	public static final int project_id=0x7f1102e1;
	public static final int pull_black=0x7f1102e2;
	public static final int pull_black_feedback=0x7f1102e3;
	public static final int pull_black_message_interception=0x7f1102e4;
	public static final int push_start=0x7f1102e5;
	public static final int qikichen=0x7f1102e6;
	public static final int quit=0x7f1102e7;
	public static final int rateUs_desc=0x7f1102e8;
	public static final int rate_us=0x7f1102e9;
	public static final int receive=0x7f1102ea;
	/**
	 * recharg (0x7f1102eb) and recharge (0x7f1102ec) are two fields whose names differ by one
	 * letter. The shorter name sorts first as a prefix, and each has its own resource and number.
	 */
	public static final int recharg=0x7f1102eb;
	public static final int recharge=0x7f1102ec;
	public static final int recharge_text=0x7f1102ed;
	public static final int record_to_short=0x7f1102ee;
	public static final int refresh_now=0x7f1102ef;
	public static final int refresh_time_left=0x7f1102f0;
	public static final int refresh_token_fail=0x7f1102f1;
	/**
	 * region_0 through region_6 take 0x7f1102f2 to 0x7f1102f8. Region r maps to 0x7f1102f2 + r for
	 * r from 0 to 6. There is no entry for 7 or higher.
	 */
	public static final int region_0=0x7f1102f2;
	public static final int region_1=0x7f1102f3;
	public static final int region_2=0x7f1102f4;
	public static final int region_3=0x7f1102f5;
	public static final int region_4=0x7f1102f6;
	public static final int region_5=0x7f1102f7;
	public static final int region_6=0x7f1102f8;
	public static final int register_xieyi=0x7f1102f9;
	public static final int relationship_like_remind=0x7f1102fa;
	public static final int release_cancel=0x7f1102fb;
	public static final int report_feedback_button=0x7f1102fc;
	/**
	 * report_reason_0 to report_reason_4 span 0x7f1102fd to 0x7f110301, one-digit suffixes in
	 * numeric order, so reason n maps to 0x7f1102fd + n.
	 */
	public static final int report_reason_0=0x7f1102fd;
	public static final int report_reason_1=0x7f1102fe;
	public static final int report_reason_2=0x7f1102ff;
	public static final int report_reason_3=0x7f110300;
	public static final int report_reason_4=0x7f110301;
	/**
	 * reward_feedback_ has only the suffixes 0, 1 and 4, at 0x7f110302, 0x7f110303 and 0x7f110304.
	 * Suffix 4 is base + 2, not base + 4, and suffixes 2 and 3 have no entry.
	 * reward_feedback_confirm follows at 0x7f110305 because digits sort below 'c'.
	 */
	public static final int reward_feedback_0=0x7f110302;
	public static final int reward_feedback_1=0x7f110303;
	public static final int reward_feedback_4=0x7f110304;
	public static final int reward_feedback_confirm=0x7f110305;
	public static final int rich_top_50=0x7f110306;
	public static final int saturday=0x7f110307;
	public static final int save_13=0x7f110308;
	/**
	 * sayHi_0 to sayHi_11 fill 0x7f110309 to 0x7f110314 in text order: _0, _1, _10, _11, then _2
	 * at 0x7f11030d through _9 at 0x7f110314. The whole sayHi_ group precedes say_hi_limit because
	 * 'H' (0x48) sorts below '_' (0x5f).
	 */
	public static final int sayHi_0=0x7f110309;
	public static final int sayHi_1=0x7f11030a;
	public static final int sayHi_10=0x7f11030b;
	public static final int sayHi_11=0x7f11030c;
	public static final int sayHi_2=0x7f11030d;
	public static final int sayHi_3=0x7f11030e;
	public static final int sayHi_4=0x7f11030f;
	public static final int sayHi_5=0x7f110310;
	public static final int sayHi_6=0x7f110311;
	public static final int sayHi_7=0x7f110312;
	public static final int sayHi_8=0x7f110313;
	public static final int sayHi_9=0x7f110314;
	public static final int say_hi_limit=0x7f110315;
	public static final int say_hi_text=0x7f110316;
	/**
	 * say_hi_text_01 to say_hi_text_12 are zero-padded, so they stay in numeric order. Text n maps
	 * to 0x7f110317 + (n - 1), and 12 gives 0x7f110322. The unsuffixed say_hi_text sits one ID
	 * before at 0x7f110316 because it is their prefix.
	 */
	public static final int say_hi_text_01=0x7f110317;
	public static final int say_hi_text_02=0x7f110318;
	public static final int say_hi_text_03=0x7f110319;
	public static final int say_hi_text_04=0x7f11031a;
	public static final int say_hi_text_05=0x7f11031b;
	public static final int say_hi_text_06=0x7f11031c;
	public static final int say_hi_text_07=0x7f11031d;
	public static final int say_hi_text_08=0x7f11031e;
	public static final int say_hi_text_09=0x7f11031f;
	public static final int say_hi_text_10=0x7f110320;
	public static final int say_hi_text_11=0x7f110321;
	public static final int say_hi_text_12=0x7f110322;
	/**
	 * sayhi_time (0x7f110323) sorts after every say_hi_ name because '_' (0x5f) precedes 'h'
	 * (0x68). It also sorts far from sayHi_ (0x7f110309 onward) because of the capital H.
	 */
	public static final int sayhi_time=0x7f110323;
	public static final int search_menu_title=0x7f110324;
	public static final int second=0x7f110325;
	public static final int secretId=0x7f110326;
	public static final int seeu_interpret=0x7f110327;
	public static final int send_image_fail=0x7f110328;
	public static final int send_text=0x7f110329;
	public static final int send_text_fail=0x7f11032a;
	public static final int server_client_id=0x7f11032b;
	public static final int setting_about_us=0x7f11032c;
	public static final int setting_bind=0x7f11032d;
	public static final int setting_bind_status_0=0x7f11032e;
	public static final int setting_bind_status_1=0x7f11032f;
	public static final int setting_blacklist=0x7f110330;
	public static final int setting_feedback=0x7f110331;
	public static final int setting_language=0x7f110332;
	/**
	 * setting_language_0 to setting_language_2 (0x7f110333 to 0x7f110335) follow setting_language
	 * (0x7f110332), their prefix. Option n maps to 0x7f110333 + n for n from 0 to 2.
	 */
	public static final int setting_language_0=0x7f110333;
	public static final int setting_language_1=0x7f110334;
	public static final int setting_language_2=0x7f110335;
	public static final int setting_privacy_policy=0x7f110336;
	public static final int setting_user_agreement=0x7f110337;
	public static final int show_image_failure=0x7f110338;
	public static final int show_location=0x7f110339;
	public static final int srl_component_falsify=0x7f11033a;
	public static final int srl_content_empty=0x7f11033b;
	public static final int srl_footer_failed=0x7f11033c;
	public static final int srl_footer_finish=0x7f11033d;
	public static final int srl_footer_loading=0x7f11033e;
	public static final int srl_footer_nothing=0x7f11033f;
	public static final int srl_footer_pulling=0x7f110340;
	public static final int srl_footer_refreshing=0x7f110341;
	public static final int srl_footer_release=0x7f110342;
	public static final int start=0x7f110343;
	public static final int status_bar_notification_info_overflow=0x7f110344;
	public static final int street=0x7f110345;
	public static final int submit=0x7f110346;
	public static final int sunday=0x7f110347;
	public static final int supper_Star=0x7f110348;
	public static final int tab_0=0x7f110349;
	public static final int tab_1=0x7f11034a;
	public static final int test_time=0x7f11034b;
	public static final int test_um_appkey=0x7f11034c;
	public static final int text_withdraw=0x7f11034d;
	public static final int thank_love=0x7f11034e;
	public static final int thursday=0x7f11034f;
	public static final int time=0x7f110350;
	public static final int time_left=0x7f110351;
	public static final int timer_default=0x7f110352;
	public static final int top=0x7f110353;
	public static final int total=0x7f110354;
	public static final int tuesday=0x7f110355;
	public static final int typing_text=0x7f110356;
	/**
	 * The ucrop_ group takes nine consecutive IDs, 0x7f110357 to 0x7f11035f. um_appkey follows at
	 * 0x7f110360 because "um" sorts after "uc".
	 */
	public static final int ucrop_crop=0x7f110357;
	public static final int ucrop_error_input_data_is_absent=0x7f110358;
	public static final int ucrop_gif_tag=0x7f110359;
	public static final int ucrop_label_edit_photo=0x7f11035a;
	public static final int ucrop_label_original=0x7f11035b;
	public static final int ucrop_menu_crop=0x7f11035c;
	public static final int ucrop_mutate_exception_hint=0x7f11035d;
	public static final int ucrop_rotate=0x7f11035e;
	public static final int ucrop_scale=0x7f11035f;
	public static final int um_appkey=0x7f110360;
	public static final int unlike_popup=0x7f110361;
	public static final int unlike_popup_button_0=0x7f110362;
	public static final int video_busy=0x7f110363;
	public static final int video_call=0x7f110364;
	public static final int video_call_unit=0x7f110365;
	public static final int video_chat=0x7f110366;
	public static final int video_chat_btn=0x7f110367;
	public static final int video_chat_no_btn=0x7f110368;
	public static final int video_room_message=0x7f110369;
	public static final int video_room_message1=0x7f11036a;
	/**
	 * vip_8 (0x7f11036b) sorts before vip_chat_desc because the digit '8' precedes 'c'. It is
	 * unrelated by number to item_vip_8_title at 0x7f1101b5.
	 */
	public static final int vip_8=0x7f11036b;
	/**
	 * Each vip_*_desc field is followed by its vip_*_desc_prefix twin, one ID higher, because the
	 * shorter name is a prefix of the longer. chat is 0x7f11036c / 0x7f11036d, gift 0x7f110377 /
	 * 0x7f110378, photo 0x7f11037b / 0x7f11037c, and video_chat 0x7f110383 / 0x7f110384.
	 */
	public static final int vip_chat_desc=0x7f11036c;
	public static final int vip_chat_desc_prefix=0x7f11036d;
	public static final int vip_chat_for_about=0x7f11036e;
	public static final int vip_chat_for_chat=0x7f11036f;
	public static final int vip_chat_for_match=0x7f110370;
	public static final int vip_detainment_content=0x7f110371;
	public static final int vip_disclaimer=0x7f110372;
	public static final int vip_discount1=0x7f110373;
	public static final int vip_discount2=0x7f110374;
	public static final int vip_discount3=0x7f110375;
	public static final int vip_for_day=0x7f110376;
	public static final int vip_gift_desc=0x7f110377;
	public static final int vip_gift_desc_prefix=0x7f110378;
	public static final int vip_match_prompt=0x7f110379;
	public static final int vip_match_voice_tip=0x7f11037a;
	public static final int vip_photo_desc=0x7f11037b;
	public static final int vip_photo_desc_prefix=0x7f11037c;
	public static final int vip_recharge_push=0x7f11037d;
	/**
	 * vip_type_chat, vip_type_match, vip_type_photo, vip_type_send_gift and vip_type_video_chat
	 * take 0x7f11037e to 0x7f110382, in alphabetical order. They do not line up with the desc
	 * fields above, which interleave with other vip_ names.
	 */
	public static final int vip_type_chat=0x7f11037e;
	public static final int vip_type_match=0x7f11037f;
	public static final int vip_type_photo=0x7f110380;
	public static final int vip_type_send_gift=0x7f110381;
	public static final int vip_type_video_chat=0x7f110382;
	public static final int vip_video_chat_desc=0x7f110383;
	public static final int vip_video_chat_desc_prefix=0x7f110384;
	public static final int visitor_blocking=0x7f110385;
	public static final int visitor_push=0x7f110386;
	/**
	 * visitor_time_0 and visitor_time_1 take 0x7f110387 and 0x7f110388, directly after
	 * visitor_push. Index 0 or 1 maps to 0x7f110387 + index.
	 */
	public static final int visitor_time_0=0x7f110387;
	public static final int visitor_time_1=0x7f110388;
	public static final int voice_messages=0x7f110389;
	public static final int wait_user_number=0x7f11038a;
	public static final int waiting=0x7f11038b;
	public static final int waiting_typing=0x7f11038c;
	public static final int wednesday=0x7f11038d;
	public static final int weight_lower_limit=0x7f11038e;
	public static final int weight_unit=0x7f11038f;
	public static final int weight_upper_limit=0x7f110390;
	public static final int with=0x7f110391;
	public static final int womanLike=0x7f110392;
	public static final int work_hard=0x7f110393;
	public static final int write_letter=0x7f110394;
	public static final int write_suggestion=0x7f110395;
	public static final int x_team=0x7f110396;
	/**
	 * The xpopup_ group fills six consecutive IDs, 0x7f110397 to 0x7f11039c, in alphabetical
	 * order: cancel, image_not_exist, ok, save, saved_fail, saved_to_gallery.
	 */
	public static final int xpopup_cancel=0x7f110397;
	public static final int xpopup_image_not_exist=0x7f110398;
	public static final int xpopup_ok=0x7f110399;
	public static final int xpopup_save=0x7f11039a;
	public static final int xpopup_saved_fail=0x7f11039b;
	public static final int xpopup_saved_to_gallery=0x7f11039c;
	/**
	 * Last and highest ID, 0x7f11039d, which is 2131821469 in decimal, the 926th value counting
	 * from 0x7f110000. Under this gap-free, name-sorted numbering, a new name sorting after
	 * yesterday would take 0x7f11039e. A name sorting anywhere earlier would push every later
	 * entry up by one, which is why stored numeric IDs are never used in place of these fields.
	 */
	public static final int yesterday=0x7f11039d;
}

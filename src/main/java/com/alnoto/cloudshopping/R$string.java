/*
 * Holds one named integer constant per string resource of the app, in the shape of Android's
 * resource class, so code can name a string by a checked identifier instead of a bare number.
 * Every field is a public static final int set from a literal. The compiler therefore copies each
 * value into any class that reads it, and a change here reaches those readers only when they are
 * rebuilt as well. Fields are declared in name order, but the values follow an order of their own,
 * so neighbouring names seldom hold neighbouring ids. Nothing here changes at run time, and no
 * order of calls is needed.
 */
package com.alnoto.cloudshopping;

/**
 * Declared final so no subclass can add or shadow ids. The dollar sign is an ordinary identifier
 * character in Java, so other code names this top-level class as R$string, not through a dot as it
 * would a nested member.
 */
public final class R$string {
    /**
     * Values do not follow declaration order: a_week, declared second, is 2131362185, one below
     * a_month's 2131362186. Together with all at 2131362184, three_month at 2131362187 and
     * additional at 2131362188, these five fields make one unbroken run of values, though they are
     * declared on far-apart lines.
     */
    public static final int a_month = 2131362186;
    public static final int a_week = 2131362185;
    public static final int about = 2131362251;
    public static final int account_num = 2131362023;
    /**
     * action_settings at 2131361793 sits far from the other action_* values. Those run from
     * action_pay at 2131361818 to action_sourch_null at 2131361826, and getting_all_access,
     * pay_result_callback_msg and order_success take 2131361822 to 2131361824 inside that span. A
     * shared prefix therefore does not mark a contiguous block, and a range test on a prefix would
     * catch unrelated ids.
     */
    public static final int action_cancel = 2131361825;
    public static final int action_count = 2131361820;
    public static final int action_pay = 2131361818;
    public static final int action_settings = 2131361793;
    public static final int action_share = 2131361821;
    public static final int action_sourch_null = 2131361826;
    public static final int action_stream = 2131361819;
    public static final int add = 2131362482;
    /**
     * add_address at 2131362124 and add_new_address at 2131362160 lie 36 apart and well outside
     * the address_* block further down. Names that read alike do not share a range, so each must
     * be reached through its own field.
     */
    public static final int add_address = 2131362124;
    public static final int add_new_address = 2131362160;
    public static final int add_success = 2131362572;
    public static final int add_to_cart = 2131361857;
    public static final int addfriends = 2131362481;
    public static final int additional = 2131362188;
    public static final int addr_info = 2131362163;
    public static final int addr_manage = 2131362116;
    /**
     * The 26 address_* fields, from address_manager at 2131362362 to address_default_cannot_delete
     * at 2131362387, fill 26 consecutive values. A field and its _hint twin sit next to each
     * other: address_edit_phone is 2131362368 and address_edit_phone_hint is 2131362369.
     */
    public static final int address_add = 2131362365;
    public static final int address_add_new = 2131362364;
    public static final int address_default_cannot_delete = 2131362387;
    public static final int address_edit = 2131362363;
    public static final int address_edit_addr = 2131362374;
    /**
     * The messages for the address text form one run: address_edit_addr_null_tips at 2131362376,
     * more_than_limited at 2131362377, less_than_limited at 2131362378 and format_error at
     * 2131362379. Name order, by contrast, puts format_error first.
     */
    public static final int address_edit_addr_format_error = 2131362379;
    public static final int address_edit_addr_hint = 2131362375;
    public static final int address_edit_addr_less_than_limited = 2131362378;
    public static final int address_edit_addr_more_than_limited = 2131362377;
    public static final int address_edit_addr_null_tips = 2131362376;
    public static final int address_edit_area = 2131362370;
    public static final int address_edit_area_hint = 2131362371;
    public static final int address_edit_is_default = 2131362382;
    public static final int address_edit_phone = 2131362368;
    public static final int address_edit_phone_hint = 2131362369;
    public static final int address_edit_receiptor = 2131362366;
    public static final int address_edit_receiptor_hint = 2131362367;
    /**
     * By value, select_province (2131362383), select_city (2131362384), select_district
     * (2131362385) and select_street (2131362386) run in that order, though declaration order puts
     * city first. Any code that steps through these by index must follow the numbers, not the
     * lines.
     */
    public static final int address_edit_select_city = 2131362384;
    public static final int address_edit_select_district = 2131362385;
    public static final int address_edit_select_province = 2131362383;
    public static final int address_edit_select_street = 2131362386;
    public static final int address_edit_street = 2131362372;
    public static final int address_edit_street_hint = 2131362373;
    public static final int address_edit_zip = 2131362380;
    public static final int address_edit_zip_hint = 2131362381;
    public static final int address_manager = 2131362362;
    public static final int agreement = 2131362309;
    public static final int all = 2131362184;
    public static final int all_comment = 2131362040;
    public static final int all_shopping_record = 2131361991;
    public static final int allow = 2131362517;
    public static final int alter = 2131362214;
    public static final int alter_avatar = 2131362219;
    public static final int alter_nickname = 2131362212;
    public static final int alter_signature = 2131362213;
    public static final int amount = 2131362122;
    public static final int announce = 2131361979;
    public static final int announced_the_countdown = 2131361990;
    public static final int announced_time = 2131362005;
    /**
     * app_name at 2131361792 is the smallest value in the class, and cube_ptr_seconds_ago at
     * 2131362609 is the largest, a spread of 817. Just above app_name come action_settings at
     * 2131361793, pay_title at 2131361794, app_tip at 2131361795 and app_send at 2131361796.
     */
    public static final int app_name = 2131361792;
    public static final int app_send = 2131361796;
    public static final int app_tip = 2131361795;
    public static final int arithmetic = 2131362024;
    public static final int ask_for_friend = 2131362515;
    public static final int back = 2131362355;
    public static final int backto_order_confirm = 2131362408;
    /**
     * bank1 at 2131362063 and bank2 at 2131362064 are adjacent. Even so, nothing here maps a digit
     * to a field, so each name must be used directly.
     */
    public static final int bank1 = 2131362063;
    public static final int bank2 = 2131362064;
    public static final int bind_action_fails = 2131362345;
    public static final int bind_phone_now = 2131362051;
    public static final int binding_and_login = 2131362306;
    public static final int binding_email = 2131362235;
    public static final int binding_phone = 2131362233;
    public static final int birthday = 2131362221;
    public static final int birthday_alter_limit = 2131362223;
    public static final int button_send = 2131362037;
    public static final int button_total = 2131362056;
    public static final int buy = 2131361814;
    public static final int buy_num = 2131362075;
    public static final int calculate_method = 2131362020;
    public static final int can_used_balance = 2131362117;
    public static final int cancel = 2131361883;
    public static final int cancel_all_task = 2131362350;
    public static final int cannot_share = 2131362442;
    public static final int cart = 2131362054;
    public static final int cart_is_empty = 2131362069;
    public static final int change = 2131362310;
    public static final int change_friends = 2131362489;
    public static final int channel = 2131362121;
    public static final int chat = 2131362484;
    public static final int check_all_comment = 2131362039;
    public static final int check_all_shaidan = 2131362009;
    public static final int check_calculator_process = 2131362008;
    public static final int check_detail = 2131362010;
    public static final int check_express = 2131362151;
    public static final int check_fail = 2131362153;
    public static final int check_more = 2131362514;
    public static final int check_shopping_record = 2131362065;
    public static final int choose = 2131362210;
    public static final int city = 2131362131;
    public static final int classify_search_hint_text = 2131362600;
    public static final int clean = 2131361884;
    public static final int clean_all = 2131362523;
    public static final int clean_cache = 2131362245;
    public static final int clean_completed = 2131362246;
    public static final int clean_ing = 2131362247;
    public static final int click_bt_submit = 2131361810;
    public static final int click_to_chat = 2131362490;
    public static final int click_to_get_more = 2131361874;
    public static final int close = 2131362021;
    public static final int code_input_error = 2131361926;
    public static final int code_rno = 2131361896;
    public static final int comment_more_shaidan = 2131362035;
    public static final int commit = 2131362254;
    public static final int complete = 2131361880;
    public static final int confirm = 2131361853;
    public static final int confirm_address = 2131362147;
    public static final int confirm_address1 = 2131362161;
    public static final int confirm_deliver = 2131362440;
    public static final int confirm_deliver_success = 2131362450;
    public static final int confirm_deliver_success_tips = 2131362451;
    public static final int confirm_deliver_success_tips_refuse = 2131362452;
    public static final int confirm_dialog_tips = 2131362407;
    public static final int confirm_dialog_title = 2131362406;
    public static final int confirm_order_details = 2131362388;
    public static final int confirm_order_phone = 2131362445;
    public static final int confirm_order_receiptor = 2131362444;
    public static final int confirm_order_reciipt_msg = 2131362439;
    public static final int confirm_receipt = 2131362427;
    public static final int confirm_receipt_address = 2131362479;
    public static final int confirm_recharge = 2131362111;
    public static final int confirm_release = 2131362166;
    public static final int confirm_to_pay = 2131362062;
    public static final int confirm_un_deliver = 2131362441;
    public static final int congratulations = 2131362181;
    /**
     * conn_error at 2131362575 is one below conn_success at 2131362576. wifi at 2131362577 and
     * mobile_network at 2131362578 come next, while report_log at 2131362573 and get_info_error at
     * 2131362574 come just before.
     */
    public static final int conn_error = 2131362575;
    public static final int conn_success = 2131362576;
    public static final int consume_detail = 2131362115;
    public static final int consume_record = 2131362118;
    public static final int continue_shopping = 2131362066;
    public static final int convert_data = 2131362022;
    public static final int copyright = 2131362259;
    public static final int cropper_warning = 2131362209;
    /**
     * The nine cube_ptr_* fields take 2131362601 to 2131362609 in the same order as their names.
     * This is one of the few places where line order and value order agree, and the run ends at
     * the largest value in the class.
     */
    public static final int cube_ptr_hours_ago = 2131362601;
    public static final int cube_ptr_last_update = 2131362602;
    public static final int cube_ptr_minutes_ago = 2131362603;
    public static final int cube_ptr_pull_down = 2131362604;
    public static final int cube_ptr_pull_down_to_refresh = 2131362605;
    public static final int cube_ptr_refresh_complete = 2131362606;
    public static final int cube_ptr_refreshing = 2131362607;
    public static final int cube_ptr_release_to_refresh = 2131362608;
    public static final int cube_ptr_seconds_ago = 2131362609;
    public static final int current_live = 2131362226;
    public static final int current_passwd = 2131362281;
    public static final int current_version_is = 2131362249;
    public static final int customer_service_hotline = 2131362241;
    public static final int daojishi = 2131361998;
    /**
     * date_today at 2131361906 and date_yesterday at 2131361907 come before date_pm at 2131361908
     * and date_am at 2131361909. The am value is therefore one above pm, the reverse of
     * declaration order.
     */
    public static final int date_am = 2131361909;
    public static final int date_pm = 2131361908;
    public static final int date_today = 2131361906;
    public static final int date_yesterday = 2131361907;
    public static final int day = 2131362286;
    public static final int delete = 2131362125;
    public static final int deliver = 2131362148;
    /**
     * detail_1 to detail_3 hold 2131362012 to 2131362014, straight after time_announced_goods at
     * 2131362011. msg_calculating at 2131362015 follows them.
     */
    public static final int detail_1 = 2131362012;
    public static final int detail_2 = 2131362013;
    public static final int detail_3 = 2131362014;
    public static final int detail_address = 2131362133;
    public static final int dial_on = 2131362242;
    public static final int dialog_auto_buy_next_notice_content1 = 2131362105;
    public static final int dialog_auto_buy_next_notice_title = 2131362104;
    public static final int dialog_tips_portion_goods_is_full = 2131362103;
    public static final int dialog_title_prompt = 2131361828;
    public static final int distribution_address = 2131362466;
    public static final int district = 2131362132;
    public static final int double_zero = 2131362017;
    public static final int edit = 2131362126;
    public static final int edit_info = 2131362228;
    public static final int edit_password = 2131362229;
    public static final int end_app = 2131361923;
    /**
     * These three camel-case names sit among snake-case ones. Java names are case-sensitive, so
     * each must be spelled exactly as here. Their values, 2131362085 to 2131362087, follow
     * inputPayPwd at 2131362084 and precede input_pay_password at 2131362088.
     */
    public static final int errorPayPwd = 2131362085;
    public static final int errorPayPwdTooMuch = 2131362086;
    public static final int errorPayPwdTooMuch_AndTime = 2131362087;
    public static final int et_goods_recharge_hint = 2131362398;
    public static final int et_goods_recharge_hint_num = 2131362399;
    public static final int et_goods_remarks = 2131362400;
    public static final int et_input_money = 2131361804;
    public static final int et_input_order_des = 2131361805;
    public static final int et_receiptor_identify = 2131362393;
    public static final int express_info = 2131362423;
    public static final int express_num_is = 2131362432;
    public static final int express_step_info = 2131362438;
    public static final int fail_payed_goods = 2131362067;
    public static final int feedback_information = 2131362240;
    public static final int filesize = 2131361935;
    public static final int forgotPass = 2131362329;
    public static final int four = 2131362028;
    public static final int friends = 2131362485;
    public static final int friends_request = 2131362510;
    /**
     * By value, gainer_first (2131362569), gainer_middle (2131362570) and gainer_end (2131362571)
     * run first, middle, end, while name order lists end first. The same first, middle, end
     * pattern holds for msg_search_goods_count_* at 2131362534 to 2131362536 and
     * msg_search_user_count_* at 2131362537 to 2131362539.
     */
    public static final int gainer_end = 2131362571;
    public static final int gainer_first = 2131362569;
    public static final int gainer_middle = 2131362570;
    public static final int get_access_token_fail = 2131361799;
    public static final int get_access_token_succ = 2131361798;
    public static final int get_info_error = 2131362574;
    public static final int get_more_ing = 2131361875;
    public static final int get_prepayid_fail = 2131361801;
    public static final int get_prepayid_succ = 2131361800;
    public static final int get_verify_code = 2131362315;
    public static final int getting_access_token = 2131361797;
    public static final int getting_all_access = 2131361822;
    public static final int getting_citys = 2131362222;
    public static final int getting_prepayid = 2131361802;
    public static final int go_shopping = 2131361856;
    public static final int goods_camera = 2131361985;
    public static final int goods_info = 2131362162;
    public static final int goods_jewelry = 2131361988;
    public static final int goods_other = 2131361989;
    public static final int goods_pc = 2131361986;
    /**
     * goods_whole at 2131361983 opens a seven-value run that ends at goods_other, 2131361989. In
     * between, by value, come phone, camera, pc, ppc and jewelry, not the alphabetic order used
     * for the declarations.
     */
    public static final int goods_phone = 2131361984;
    public static final int goods_ppc = 2131361987;
    public static final int goods_whole = 2131361983;
    public static final int greater_one = 2131361811;
    public static final int has_stop_jioning = 2131361913;
    public static final int has_stop_selling = 2131361912;
    public static final int has_submited = 2131362060;
    public static final int hello_world = 2131361852;
    public static final int help_center = 2131362239;
    /**
     * hint_recipients at 2131362136 through hint_zip_code at 2131362146 form one run. Yet
     * tips_province at 2131362141 sits inside it, between hint_province at 2131362140 and
     * hint_city at 2131362142, so a prefix does not tell which run a field belongs to.
     */
    public static final int hint_area = 2131362139;
    public static final int hint_city = 2131362142;
    public static final int hint_detail_address = 2131362145;
    public static final int hint_district = 2131362143;
    public static final int hint_input_amount = 2131362110;
    public static final int hint_input_email = 2131362275;
    public static final int hint_input_new_phone = 2131362268;
    public static final int hint_input_phone_verify = 2131362265;
    public static final int hint_mobile = 2131362138;
    public static final int hint_postsingle_testimonials = 2131362165;
    public static final int hint_postsingle_title = 2131362164;
    public static final int hint_province = 2131362140;
    public static final int hint_recipients = 2131362136;
    public static final int hint_search_friends = 2131362516;
    public static final int hint_street = 2131362144;
    public static final int hint_tel = 2131362137;
    public static final int hint_zip_code = 2131362146;
    public static final int hints_input_pwd = 2131362320;
    public static final int hints_input_pwd_no_tips = 2131362321;
    public static final int hints_set_pwd = 2131362319;
    public static final int hometown = 2131362227;
    public static final int hot_recommend = 2131361949;
    public static final int hot_search = 2131362528;
    public static final int hotline_num = 2131362243;
    public static final int html_load_error = 2131361915;
    public static final int identift_upload = 2131362455;
    public static final int identify_photo_is_too_more = 2131362446;
    public static final int identify_photo_type_is_error = 2131362447;
    public static final int if_shop_fail_auto_next = 2131362102;
    public static final int ignore = 2131362518;
    public static final int image_path_is_null = 2131362203;
    public static final int improve_delivery_address = 2131362182;
    public static final int info_track = 2131362467;
    public static final int inputPass = 2131362300;
    public static final int inputPayPwd = 2131362084;
    public static final int input_pay_password = 2131362088;
    public static final int input_pwd_format = 2131362349;
    public static final int input_recharge_card_num = 2131362194;
    public static final int input_recharge_card_pwd = 2131362195;
    public static final int inputnewnum = 2131362301;
    public static final int inputnum = 2131362302;
    public static final int intent_dial_on = 2131362244;
    public static final int jiexiao = 2131361997;
    public static final int last_update_time = 2131362357;
    public static final int limit_goods = 2131362565;
    public static final int limit_shopiing = 2131361920;
    public static final int limit_tiimes_full = 2131362567;
    public static final int limit_times = 2131362566;
    public static final int load_fail = 2131361925;
    public static final int load_more_release_text = 2131362354;
    public static final int loaded_image_fail = 2131362587;
    public static final int loading = 2131361815;
    public static final int loading_map = 2131362532;
    public static final int loading_more = 2131362352;
    public static final int login = 2131362303;
    public static final int login_email = 2131362318;
    public static final int login_immediately = 2131362071;
    public static final int login_ing = 2131361879;
    public static final int login_or_register = 2131362304;
    public static final int logistics_info = 2131362422;
    public static final int logout = 2131362253;
    public static final int long_click_tocopy = 2131362579;
    public static final int makesure_alter = 2131362314;
    public static final int max_buy_limited = 2131362076;
    public static final int max_buy_limited_this_goods = 2131362077;
    public static final int max_buy_limited_this_time = 2131362078;
    public static final int maxlimited_4_address = 2131362411;
    public static final int measure_order_confirm = 2131362409;
    public static final int message = 2131362180;
    public static final int messages_center = 2131362508;
    public static final int millisecond = 2131362001;
    public static final int minute = 2131361999;
    public static final int mobile_network = 2131362578;
    public static final int month = 2131362285;
    public static final int more = 2131362361;
    public static final int msg_act = 2131362289;
    public static final int msg_buy_count_this_period = 2131362554;
    public static final int msg_buy_countend = 2131362555;
    public static final int msg_calculating = 2131362015;
    public static final int msg_cannot_pick = 2131361917;
    public static final int msg_chat = 2131362291;
    public static final int msg_confirm_address = 2131362541;
    public static final int msg_countend = 2131362527;
    public static final int msg_gainer = 2131362553;
    public static final int msg_get_goods_count = 2131362540;
    public static final int msg_get_picture_fail = 2131362189;
    public static final int msg_has_confirm_address = 2131362529;
    public static final int msg_link_net_fail = 2131361892;
    public static final int msg_loading_submiting = 2131361888;
    public static final int msg_loading_uncompleted = 2131361893;
    public static final int msg_location_find_result = 2131362552;
    public static final int msg_map_marks_count_middle = 2131362526;
    public static final int msg_map_marks_count_start = 2131362525;
    public static final int msg_no_data_to_clean = 2131362520;
    public static final int msg_search_goods_count_end = 2131362536;
    public static final int msg_search_goods_count_first = 2131362534;
    public static final int msg_search_goods_count_middle = 2131362535;
    public static final int msg_search_user_count_end = 2131362539;
    public static final int msg_search_user_count_first = 2131362537;
    public static final int msg_search_user_count_middle = 2131362538;
    public static final int msg_setting = 2131362288;
    public static final int msg_submit_fail = 2131361891;
    public static final int msg_submit_success = 2131361890;
    public static final int msg_wait_for_submiting = 2131361889;
    public static final int my_obtained_goods = 2131362113;
    public static final int my_shaidan = 2131362114;
    public static final int my_shopping_records = 2131362112;
    public static final int myfriends = 2131362480;
    /**
     * nav01 to nav04 hold 2131361956 to 2131361959, one apart in name order. search_goods_hint at
     * 2131361960, today_announce at 2131361961 and tomorrow_timed_shopping at 2131361962 follow
     * them.
     */
    public static final int nav01 = 2131361956;
    public static final int nav02 = 2131361957;
    public static final int nav03 = 2131361958;
    public static final int nav04 = 2131361959;
    public static final int never_warning = 2131362560;
    public static final int newUserRegister = 2131362328;
    public static final int new_name_verify_fail = 2131362205;
    public static final int new_passwd = 2131362282;
    public static final int new_passwd_comfirm = 2131362283;
    public static final int new_pwd_verify_fail = 2131362204;
    public static final int new_shaidan = 2131362033;
    public static final int new_token = 2131361813;
    public static final int new_version_file = 2131361936;
    public static final int newest = 2131361982;
    public static final int newest_announced = 2131362358;
    public static final int nextsteup = 2131362305;
    public static final int nickname = 2131362218;
    public static final int no_drawing_mode = 2131362237;
    public static final int no_drawing_mode_tips = 2131362238;
    public static final int no_gps_warning = 2131362563;
    public static final int no_map_server_warning = 2131362564;
    public static final int no_more_date = 2131361910;
    public static final int no_more_recomm_friends = 2131362506;
    public static final int no_msg_act = 2131362290;
    public static final int no_msg_chat = 2131362292;
    /**
     * no_network_check at 2131361859 lies below no_network at 2131361860 and no_network_click at
     * 2131361861. no_record and its three variants continue at 2131361862 to 2131361865, where
     * no_record_for_time is the highest of them although it is declared second.
     */
    public static final int no_network = 2131361860;
    public static final int no_network_check = 2131361859;
    public static final int no_network_click = 2131361861;
    public static final int no_record = 2131361862;
    public static final int no_record_for_time = 2131361865;
    public static final int no_record_nearly = 2131361863;
    public static final int no_record_to_look_more = 2131361864;
    public static final int no_token_id = 2131361812;
    public static final int no_wifi_warning = 2131362562;
    public static final int not_login = 2131362106;
    public static final int not_login_empty_cart = 2131362070;
    public static final int notice_blindphone = 2131362299;
    /**
     * notify_shound_open at 2131362294 is one below notify_shound_close at 2131362295.
     * notify_vibrate_open at 2131362297 and notify_vibrate_close at 2131362298 follow the same
     * pattern, although close is declared first in both pairs. Each base name sits one below its
     * open value.
     */
    public static final int notify_shound = 2131362293;
    public static final int notify_shound_close = 2131362295;
    public static final int notify_shound_open = 2131362294;
    public static final int notify_vibrate = 2131362296;
    public static final int notify_vibrate_close = 2131362298;
    public static final int notify_vibrate_open = 2131362297;
    public static final int obtain = 2131362511;
    public static final int obtained_goods = 2131362030;
    public static final int obtained_goods_info = 2131362410;
    /**
     * one, two, three and four are 2131362025, 2131362026, 2131362027 and 2131362028, counting up
     * by value. They are declared on scattered lines because four sorts before one and three
     * before two.
     */
    public static final int one = 2131362025;
    public static final int order_confirm_state = 2131362389;
    public static final int order_confirm_state_tips = 2131362390;
    public static final int order_has_bean_shared = 2131362159;
    public static final int order_has_been_cacelled = 2131362156;
    public static final int order_has_been_completed = 2131362157;
    public static final int order_id = 2131361817;
    /**
     * Each order_progress_state_* value is paired with a _tips value one above it. check is
     * 2131362412 and check_tips 2131362413; check_fail and its tips are 2131362414 and 2131362415;
     * un_deliver takes 2131362416 and 2131362417, is_deliver 2131362418 and 2131362419, completed
     * 2131362420 and 2131362421.
     */
    public static final int order_progress_state_check = 2131362412;
    public static final int order_progress_state_check_fail = 2131362414;
    public static final int order_progress_state_check_fail_tips = 2131362415;
    public static final int order_progress_state_check_tips = 2131362413;
    public static final int order_progress_state_completed = 2131362420;
    public static final int order_progress_state_completed_tips = 2131362421;
    public static final int order_progress_state_is_deliver = 2131362418;
    public static final int order_progress_state_is_deliver_tips = 2131362419;
    public static final int order_progress_state_un_deliver = 2131362416;
    public static final int order_progress_state_un_deliver_tips = 2131362417;
    /**
     * The three step texts hold 2131362468 to 2131362470 in suffix order, well above the state
     * block. info_track at 2131362467 comes just before them, and receipt_user_name at 2131362471
     * just after.
     */
    public static final int order_progress_step1_text = 2131362468;
    public static final int order_progress_step2_text = 2131362469;
    public static final int order_progress_step3_text = 2131362470;
    public static final int order_query = 2131361816;
    public static final int order_state_is = 2131362433;
    public static final int order_success = 2131361824;
    public static final int other_login_type = 2131362346;
    public static final int over = 2131361995;
    public static final int over_tips = 2131362057;
    public static final int package_added = 2131361894;
    public static final int package_removed = 2131361895;
    public static final int particioated_num = 2131361950;
    /**
     * pay_title at 2131361794 lies among the first values. The remaining pay_* fields run from
     * pay_success_prompt at 2131361829 to pay_title_qq at 2131361841, with pay_title_zfb one below
     * pay_title_qq. The four st_pay_* fields continue at 2131361842 to 2131361845.
     */
    public static final int pay_qq_order_no = 2131361838;
    public static final int pay_rcode_info = 2131361830;
    public static final int pay_result_callback_msg = 2131361823;
    public static final int pay_spay_info = 2131361839;
    public static final int pay_str_btnOk = 2131361833;
    public static final int pay_str_txtCancel = 2131361834;
    public static final int pay_success_prompt = 2131361829;
    public static final int pay_title = 2131361794;
    public static final int pay_title_qq = 2131361841;
    public static final int pay_title_zfb = 2131361840;
    public static final int pay_unFinished = 2131361832;
    public static final int pay_wx_state_info = 2131361835;
    public static final int pay_zfb_order_no = 2131361837;
    public static final int pay_zfb_rcode_info = 2131361831;
    public static final int pay_zfb_scan_state_info = 2131361836;
    public static final int paying = 2131361803;
    public static final int per_times = 2131362004;
    public static final int personal_card = 2131362032;
    public static final int phone_has_be_binding = 2131362307;
    public static final int photoalbum = 2131362177;
    public static final int photograph = 2131362176;
    public static final int picture_text_detail = 2131361992;
    public static final int picture_text_detail_describe = 2131361993;
    public static final int please_choose_pay_type = 2131362072;
    public static final int please_select = 2131362453;
    public static final int please_select_recharge_type = 2131362183;
    public static final int popular = 2131361980;
    public static final int popular_shaidan = 2131362034;
    public static final int post = 2131362108;
    public static final int post_success = 2131362178;
    public static final int prefect_address = 2131362149;
    public static final int press_again_to_cancel_upload = 2131362454;
    public static final int previous_period_gainer = 2131362018;
    public static final int price = 2131361981;
    public static final int process = 2131362262;
    public static final int province = 2131362130;
    public static final int publish_comment = 2131362038;
    /**
     * Both pull_to_refresh_* sets run pull, release, refreshing by value: 2131361846 to 2131361848
     * for the plain labels and 2131361849 to 2131361851 for the from_bottom labels. Name order
     * places refreshing before release. hello_world at 2131361852 comes next.
     */
    public static final int pull_to_refresh_from_bottom_pull_label = 2131361849;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131361851;
    public static final int pull_to_refresh_from_bottom_release_label = 2131361850;
    public static final int pull_to_refresh_pull_label = 2131361846;
    public static final int pull_to_refresh_refreshing_label = 2131361848;
    public static final int pull_to_refresh_release_label = 2131361847;
    public static final int qq = 2131362224;
    public static final int qq_tips = 2131362225;
    public static final int qqlogin = 2131362334;
    public static final int query_ing = 2131361877;
    public static final int questions = 2131362263;
    public static final int read_and_agree = 2131362308;
    public static final int receipt_address_tips = 2131362231;
    public static final int receipt_user_address = 2131362476;
    public static final int receipt_user_area = 2131362474;
    public static final int receipt_user_mobile = 2131362472;
    public static final int receipt_user_name = 2131362471;
    public static final int receipt_user_street = 2131362475;
    public static final int receipt_user_tel = 2131362473;
    public static final int receipt_user_zip_code = 2131362477;
    public static final int receiptor_num_is = 2131362428;
    /**
     * The recharge_card_* values run from recharge_card at 2131362191 to recharge_card_success at
     * 2131362202. Inside that range, the two input_recharge_card_* fields take 2131362194 and
     * 2131362195, between recharge_card_pwd at 2131362193 and recharge_card_price at 2131362196.
     */
    public static final int recharge = 2131362107;
    public static final int recharge_card = 2131362191;
    public static final int recharge_card_has_freeze = 2131362200;
    public static final int recharge_card_has_used = 2131362198;
    public static final int recharge_card_num = 2131362192;
    public static final int recharge_card_price = 2131362196;
    public static final int recharge_card_pwd = 2131362193;
    public static final int recharge_card_pwd_error = 2131362201;
    public static final int recharge_card_success = 2131362202;
    public static final int recharge_card_un_active = 2131362197;
    public static final int recharge_card_un_existed = 2131362199;
    public static final int recharge_detail = 2131362119;
    public static final int recharge_net_pay = 2131362190;
    public static final int recipients = 2131362128;
    public static final int recommend = 2131362359;
    public static final int recommend_progress_message = 2131361953;
    public static final int recriptor_identify_tips = 2131362405;
    public static final int recriptor_info = 2131362404;
    public static final int recriptor_info_upload = 2131362403;
    public static final int refresh_release_text = 2131362353;
    public static final int refreshing = 2131362351;
    public static final int register_complete = 2131362313;
    public static final int register_name_check = 2131362332;
    public static final int reload = 2131361858;
    /**
     * remind_off at 2131361954 is one below remind_on at 2131361955, which in turn sits just below
     * nav01 at 2131361956.
     */
    public static final int remind_off = 2131361954;
    public static final int remind_on = 2131361955;
    public static final int report_log = 2131362573;
    public static final int report_log_content = 2131362580;
    public static final int request_done = 2131362519;
    public static final int reselect = 2131361882;
    public static final int resend = 2131362280;
    public static final int retry = 2131361868;
    public static final int rl_share_xzing = 2131362596;
    public static final int rotate = 2131362179;
    /**
     * rule1 to rule5 and the four rule5_* entries occupy 2131361969 to 2131361977 in line order.
     * They start directly after timed_announce_rule at 2131361968.
     */
    public static final int rule1 = 2131361969;
    public static final int rule2 = 2131361970;
    public static final int rule3 = 2131361971;
    public static final int rule4 = 2131361972;
    public static final int rule5 = 2131361973;
    public static final int rule5_1 = 2131361974;
    public static final int rule5_2 = 2131361975;
    public static final int rule5_3 = 2131361976;
    public static final int rule5_4 = 2131361977;
    /**
     * rule_identift_upload_for_normal0 to normal4 take 2131362456 to 2131362460. identift_upload
     * at 2131362455 sits just below them, and the three tips_identift_upload_for_* fields at
     * 2131362461 to 2131362463 sit above. By value those three run cross_border, direct_mail, car,
     * though car is declared first.
     */
    public static final int rule_identift_upload_for_normal0 = 2131362456;
    public static final int rule_identift_upload_for_normal1 = 2131362457;
    public static final int rule_identift_upload_for_normal2 = 2131362458;
    public static final int rule_identift_upload_for_normal3 = 2131362459;
    public static final int rule_identift_upload_for_normal4 = 2131362460;
    public static final int rules = 2131362261;
    public static final int sack = 2131361994;
    public static final int safecenter = 2131362234;
    public static final int save = 2131362356;
    public static final int scan_tdcode = 2131362258;
    public static final int sdcard_error = 2131361937;
    public static final int search_friends = 2131362512;
    public static final int search_goods_hint = 2131361960;
    public static final int search_no_such_friends = 2131362513;
    public static final int search_result_all_count = 2131361945;
    public static final int searching = 2131362531;
    /**
     * minute at 2131361999, second at 2131362000 and millisecond at 2131362001 count up by value.
     * tips_calculator at 2131362002 follows them.
     */
    public static final int second = 2131362000;
    public static final int select = 2131362255;
    public static final int select_bank_to_pay = 2131362059;
    public static final int select_from_album = 2131362465;
    public static final int select_from_taking_photo = 2131362464;
    public static final int select_pay_type = 2131361809;
    public static final int select_receipt_address = 2131362478;
    public static final int send = 2131362483;
    public static final int send_chat = 2131362488;
    public static final int send_ing = 2131361878;
    public static final int service_agreement = 2131362252;
    public static final int service_connect_fail = 2131361916;
    public static final int set_default = 2131362127;
    public static final int set_default_addr = 2131362135;
    public static final int set_pwd = 2131362348;
    public static final int setting = 2131362207;
    public static final int sex = 2131362220;
    public static final int shaidan = 2131362031;
    public static final int shaidan_goods_info = 2131362036;
    public static final int share_download = 2131362597;
    public static final int share_fail = 2131361873;
    /**
     * The share_* fields split in two. share_subject at 2131361869 to share_fail at 2131361873 sit
     * among the low values. share_to and its variants start at 2131362581, and
     * share_wx_download_title and share_wx_download_text close that upper group at 2131362598 and
     * 2131362599. zxing_wx_friend, zxing_wx_fricircle and rl_share_xzing take 2131362594 to
     * 2131362596 inside it.
     */
    public static final int share_goods_content = 2131361870;
    public static final int share_shaidan = 2131362360;
    public static final int share_shaidan_next_content = 2131361872;
    public static final int share_shaidan_prev_content = 2131361871;
    public static final int share_subject = 2131361869;
    public static final int share_to = 2131362581;
    public static final int share_to_quickly = 2131362584;
    public static final int share_to_request = 2131362585;
    public static final int share_to_show_off = 2131362582;
    public static final int share_to_show_off_friends = 2131362583;
    public static final int share_to_timeline = 2131362589;
    public static final int share_to_tips = 2131362590;
    public static final int share_to_weichat = 2131362588;
    public static final int share_to_wx_goods_details = 2131362593;
    public static final int share_to_wx_goods_title = 2131362592;
    public static final int share_to_wx_post_title = 2131362591;
    public static final int share_wx_download_text = 2131362599;
    public static final int share_wx_download_title = 2131362598;
    public static final int shipped = 2131362155;
    public static final int shopping_code = 2131362007;
    public static final int shopping_record = 2131362029;
    public static final int shopping_time = 2131362006;
    public static final int show_password = 2131362311;
    public static final int signature = 2131362217;
    public static final int splash_go_home = 2131361929;
    public static final int st_pay_info = 2131361842;
    public static final int st_pay_info_dg = 2131361843;
    public static final int st_pay_tel_cib = 2131361845;
    public static final int st_pay_tel_dg = 2131361844;
    public static final int step_executant = 2131362434;
    public static final int step_official_tel = 2131362437;
    public static final int step_operating_carrier = 2131362435;
    public static final int step_order_no = 2131362436;
    public static final int stockuping = 2131362150;
    public static final int stop_selling = 2131361911;
    /**
     * str_download_app at 2131361930 to str_download_over at 2131361934 form one run.
     * str_download_apk_existed, str_download_re_download and str_download_install_now sit eight to
     * ten above str_download_over, past filesize, new_version_file, sdcard_error, update_fail,
     * update_unnecessary, upgrade and tips_not_pointout_later.
     */
    public static final int str_download_apk_existed = 2131361942;
    public static final int str_download_app = 2131361930;
    public static final int str_download_error = 2131361932;
    public static final int str_download_install = 2131361933;
    public static final int str_download_install_now = 2131361944;
    public static final int str_download_over = 2131361934;
    public static final int str_download_re_download = 2131361943;
    public static final int str_wait_for_downloading = 2131361931;
    public static final int submit = 2131361881;
    public static final int submit_again = 2131362154;
    public static final int submit_and_binding = 2131362273;
    public static final int submit_complete = 2131362312;
    public static final int submit_data = 2131362061;
    public static final int submit_ing = 2131361876;
    public static final int submit_pay = 2131361806;
    public static final int success_payed_goods = 2131362068;
    public static final int surplus_num = 2131361952;
    public static final int surplus_this_goods = 2131362079;
    public static final int system_messages = 2131362509;
    public static final int tel = 2131362129;
    public static final int telephone = 2131362266;
    public static final int telephone_format_limit = 2131362333;
    public static final int test = 2131361854;
    public static final int the_current_phone_is = 2131362267;
    public static final int the_goods_has_stop_sell = 2131362019;
    public static final int the_order_no_is = 2131362449;
    public static final int the_other_express = 2131362448;
    /**
     * the_person_time at 2131361897 to yuan at 2131361904 form one run. Within it,
     * the_period_start (2131361898) and the_period_end (2131361899) come before the_period
     * (2131361900), and the surplus pair at 2131361901 and 2131361902 precede the_person_time_and
     * at 2131361903.
     */
    public static final int the_period = 2131361900;
    public static final int the_period_end = 2131361899;
    public static final int the_period_start = 2131361898;
    public static final int the_person_time = 2131361897;
    public static final int the_person_time_and = 2131361903;
    public static final int the_person_time_surplus_end = 2131361902;
    public static final int the_person_time_surplus_start = 2131361901;
    public static final int the_price = 2131361978;
    public static final int theme = 2131362287;
    public static final int three = 2131362027;
    public static final int three_month = 2131362187;
    public static final int time = 2131362120;
    /**
     * time_10 to time_23 hold 2131361963 to 2131361967, one apart. The suffix digits do not step
     * with the values, so no time_ field can be found by computing from its suffix.
     */
    public static final int time_10 = 2131361963;
    public static final int time_13 = 2131361964;
    public static final int time_15 = 2131361965;
    public static final int time_21 = 2131361966;
    public static final int time_23 = 2131361967;
    public static final int time_announced_goods = 2131362011;
    public static final int time_limit = 2131361996;
    public static final int timed_announce_rule = 2131361968;
    public static final int timed_newest = 2131361947;
    public static final int tips_account_frozen = 2131362343;
    public static final int tips_account_not_actived = 2131362344;
    public static final int tips_account_not_existed = 2131362342;
    public static final int tips_add_addr_order_confirm = 2131362402;
    public static final int tips_add_friends_too_more = 2131362491;
    public static final int tips_announced_countdown = 2131362016;
    public static final int tips_binding_tel_num = 2131362327;
    public static final int tips_buy_num_is_max = 2131361918;
    public static final int tips_calculator = 2131362002;
    public static final int tips_canno_chat = 2131362499;
    public static final int tips_cart_limit = 2131362080;
    public static final int tips_cart_limit_un_active = 2131362081;
    public static final int tips_cart_unactive = 2131362092;
    public static final int tips_confirm_delete = 2131361866;
    public static final int tips_confirm_delete_all = 2131361867;
    public static final int tips_confirm_to_back = 2131362094;
    public static final int tips_confirm_to_delete_friend = 2131362522;
    public static final int tips_content = 2131362257;
    public static final int tips_content_send_too_ofen = 2131362521;
    public static final int tips_cropper = 2131362211;
    public static final int tips_cs_telephone = 2131362401;
    public static final int tips_default = 2131361928;
    public static final int tips_delete_success = 2131361905;
    public static final int tips_email_binding = 2131362274;
    public static final int tips_exit_app = 2131361855;
    public static final int tips_find_pass = 2131362316;
    public static final int tips_get_auth_error = 2131361922;
    public static final int tips_get_personal_info_fail = 2131362208;
    public static final int tips_getting_payment = 2131362099;
    public static final int tips_give_up_unsend_success_msg = 2131362507;
    public static final int tips_goods_recharge = 2131362396;
    public static final int tips_goods_recharge_is = 2131362397;
    public static final int tips_goods_remarks = 2131362394;
    public static final int tips_goods_remarks_is = 2131362395;
    public static final int tips_goods_un_active = 2131362082;
    public static final int tips_goon_waitting = 2131362097;
    public static final int tips_has_send_msg = 2131362325;
    public static final int tips_has_send_msg_email = 2131362326;
    public static final int tips_identift_upload_for_car = 2131362463;
    public static final int tips_identift_upload_for_cross_border = 2131362461;
    public static final int tips_identift_upload_for_direct_mail = 2131362462;
    public static final int tips_input_content = 2131362500;
    public static final int tips_input_email_verify = 2131362271;
    public static final int tips_input_goods_shopnum = 2131362083;
    public static final int tips_input_phone_verify = 2131362270;
    public static final int tips_input_receiptor = 2131362392;
    public static final int tips_input_receiptor_identify = 2131362391;
    public static final int tips_input_search_keyword = 2131362533;
    public static final int tips_input_verifycode = 2131361927;
    public static final int tips_is_need_redown_after_clean = 2131362248;
    public static final int tips_isqqlogin_no_edit_pw_permit = 2131362230;
    public static final int tips_isupdate = 2131362089;
    public static final int tips_join_shop_is_max = 2131361919;
    public static final int tips_limit_times = 2131361921;
    public static final int tips_login_fail = 2131362340;
    public static final int tips_login_submit_exception = 2131362339;
    public static final int tips_login_too_ofen = 2131362338;
    public static final int tips_nickname = 2131362215;
    public static final int tips_nickname_is_null = 2131362216;
    public static final int tips_no_address = 2131362123;
    public static final int tips_no_chat = 2131362497;
    public static final int tips_no_data_confirm_goods = 2131362550;
    public static final int tips_no_data_confirm_user = 2131362551;
    public static final int tips_no_data_found = 2131362547;
    public static final int tips_no_data_found_in_area = 2131362549;
    public static final int tips_no_friend_no_chat = 2131362498;
    public static final int tips_no_next_one = 2131362558;
    public static final int tips_no_pay_again = 2131362090;
    public static final int tips_no_previous_one = 2131362559;
    public static final int tips_not_get_verify_infomation = 2131362322;
    public static final int tips_not_pointout_later = 2131361941;
    public static final int tips_number_is = 2131362443;
    public static final int tips_only_friends_can_chat = 2131362496;
    public static final int tips_password_error = 2131362341;
    public static final int tips_pay_fail = 2131362073;
    public static final int tips_phone_binding = 2131362269;
    public static final int tips_phone_remove_binding = 2131362264;
    /**
     * tips_postsingle at 2131362167 and tips_postsingle1 to tips_postsingle8 at 2131362168 to
     * 2131362175 rise by one per suffix digit. They follow hint_postsingle_title at 2131362164,
     * hint_postsingle_testimonials at 2131362165 and confirm_release at 2131362166.
     */
    public static final int tips_postsingle = 2131362167;
    public static final int tips_postsingle1 = 2131362168;
    public static final int tips_postsingle2 = 2131362169;
    public static final int tips_postsingle3 = 2131362170;
    public static final int tips_postsingle4 = 2131362171;
    public static final int tips_postsingle5 = 2131362172;
    public static final int tips_postsingle6 = 2131362173;
    public static final int tips_postsingle7 = 2131362174;
    public static final int tips_postsingle8 = 2131362175;
    public static final int tips_province = 2131362141;
    /**
     * The tips_publish* values span tips_publishing at 2131362041 to tips_publish_fail at
     * 2131362053. unpay_for_shopping at 2131362047 and bind_phone_now at 2131362051 sit inside
     * that span. Declaration order, starting fail, fail_more_than_150, fail_with_invalid, differs
     * from value order.
     */
    public static final int tips_publish_fail = 2131362053;
    public static final int tips_publish_fail_more_than_150 = 2131362052;
    public static final int tips_publish_fail_with_invalid = 2131362046;
    public static final int tips_publish_more_than_30_one_day = 2131362049;
    public static final int tips_publish_success = 2131362045;
    public static final int tips_publish_to_ofen = 2131362044;
    public static final int tips_publish_to_shaidan_more_than_10 = 2131362048;
    public static final int tips_publish_unbind_phone = 2131362050;
    public static final int tips_publish_with_content = 2131362043;
    public static final int tips_publish_with_more_than_3 = 2131362042;
    public static final int tips_publishing = 2131362041;
    public static final int tips_resend_email_verify = 2131362276;
    public static final int tips_resend_email_verify_attention = 2131362277;
    public static final int tips_resend_phone_verify = 2131362272;
    public static final int tips_send_email_successed = 2131362278;
    public static final int tips_send_email_successed_message = 2131362279;
    public static final int tips_send_fail = 2131362502;
    public static final int tips_send_fail_with_more_than_150 = 2131362503;
    public static final int tips_send_friends_request_success = 2131362494;
    public static final int tips_send_success = 2131362501;
    public static final int tips_set_pwd = 2131362323;
    public static final int tips_shopping_records = 2131362095;
    public static final int tips_tel = 2131362256;
    public static final int tips_tel_num = 2131362324;
    public static final int tips_the_goods_is_unalive = 2131362074;
    public static final int tips_to_home = 2131362093;
    public static final int tips_to_shopping_records = 2131362096;
    public static final int tips_tocheck_record = 2131362091;
    public static final int tips_top_limit_goods = 2131362568;
    public static final int tips_un_login_or_timeout = 2131362232;
    public static final int tips_unfind_end = 2131362544;
    public static final int tips_unfind_end_goods = 2131362543;
    public static final int tips_unfind_end_user = 2131362546;
    public static final int tips_unfind_first = 2131362542;
    public static final int tips_unfind_first_user = 2131362545;
    public static final int tips_user_no_allow_add = 2131362492;
    public static final int tips_user_was_friend = 2131362493;
    public static final int tips_validate_identify_input = 2131362429;
    public static final int tips_validate_identify_select = 2131362431;
    public static final int tips_validate_receiptor_info = 2131362430;
    public static final int tips_verify_code = 2131362317;
    public static final int tips_wait_for_details_point = 2131362548;
    public static final int tips_wait_out_of_time = 2131362098;
    public static final int tips_warning_text = 2131362505;
    public static final int tips_warning_text1 = 2131362504;
    /**
     * tips_weichat_pay_up at 2131362100 and its _msg at 2131362101 sit between
     * tips_getting_payment at 2131362099 and if_shop_fail_auto_next at 2131362102.
     */
    public static final int tips_weichat_pay_up = 2131362100;
    public static final int tips_weichat_pay_up_msg = 2131362101;
    public static final int tips_you_are_no_friends = 2131362495;
    public static final int tips_yyg_location = 2131362524;
    /**
     * tips_zoomin_max at 2131362556 and tips_zoomout_min at 2131362557 open a run that continues
     * through tips_no_next_one, tips_no_previous_one, never_warning and to_open_now. It reaches
     * the three no_*_warning fields at 2131362562 to 2131362564.
     */
    public static final int tips_zoomin_max = 2131362556;
    public static final int tips_zoomout_min = 2131362557;
    public static final int to_add_friends = 2131362486;
    public static final int to_edit = 2131362109;
    public static final int to_look_logistics = 2131362424;
    public static final int to_open_now = 2131362561;
    public static final int to_remove_friends = 2131362487;
    public static final int to_search = 2131362530;
    public static final int to_share = 2131362426;
    public static final int to_share_order = 2131362158;
    public static final int to_share_post = 2131362425;
    public static final int today_announce = 2131361961;
    public static final int today_timed_shopping = 2131361946;
    public static final int tomorrow_announce = 2131361948;
    public static final int tomorrow_timed_shopping = 2131361962;
    public static final int total = 2131362058;
    public static final int total_amount = 2131362055;
    public static final int total_num = 2131361951;
    public static final int total_shopping = 2131362003;
    public static final int two = 2131362026;
    public static final int type = 2131361914;
    public static final int un_binding = 2131362236;
    public static final int un_install_weichat = 2131361885;
    public static final int un_support_openapi = 2131361886;
    public static final int un_support_timeline = 2131362586;
    public static final int unpay_for_shopping = 2131362047;
    public static final int update_fail = 2131361938;
    public static final int update_unnecessary = 2131361939;
    public static final int upgrade = 2131361940;
    public static final int upgrade_tips = 2131361924;
    public static final int upload_photo_is_too_more = 2131362206;
    public static final int uploading = 2131362330;
    public static final int uploading_to_wait = 2131362331;
    public static final int verify_key_error = 2131362347;
    public static final int version_update = 2131362250;
    /**
     * versions_check_ok at 2131361807 is one below versions_check_no at 2131361808. Name order is
     * the reverse, so the pair cannot be read off the line positions.
     */
    public static final int versions_check_no = 2131361808;
    public static final int versions_check_ok = 2131361807;
    public static final int wait_for_check = 2131362152;
    public static final int wft_title = 2131361827;
    public static final int what_we_are = 2131362260;
    public static final int wifi = 2131362577;
    public static final int wx_regiest_fail = 2131361887;
    /**
     * qqlogin at 2131362334, then wxlogin, wxlogin_auth_error and wxlogin_auth_fail at 2131362335
     * to 2131362337, lead into a login error block. That block runs from tips_login_too_ofen at
     * 2131362338 to input_pwd_format at 2131362349 and includes the three tips_account_* fields at
     * 2131362342 to 2131362344.
     */
    public static final int wxlogin = 2131362335;
    public static final int wxlogin_auth_error = 2131362336;
    public static final int wxlogin_auth_fail = 2131362337;
    /**
     * By value, year (2131362284), month (2131362285) and day (2131362286) run in that order, with
     * theme at 2131362287 next. By declaration they appear as day, month, year, on distant lines.
     */
    public static final int year = 2131362284;
    public static final int yuan = 2131361904;
    public static final int zip_code = 2131362134;
    /**
     * zxing_wx_fricircle at 2131362595 is one above zxing_wx_friend at 2131362594, the reverse of
     * their declaration order. rl_share_xzing at 2131362596 follows them.
     */
    public static final int zxing_wx_fricircle = 2131362595;
    public static final int zxing_wx_friend = 2131362594;

    /**
     * The public no-argument constructor does nothing. Every field is static, so an instance
     * carries no data, and lookups go through the class name.
     */
    public R$string() {
    }
}

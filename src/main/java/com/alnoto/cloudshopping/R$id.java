/*
 * Holds fixed int constants, one per named element, as public static final fields of a single
 * final class that has no methods and no mutable state, so no call order applies. Each field is a
 * constant variable, so a class that reads one keeps its own copy of the number from the time it
 * was compiled; changing a value here reaches such a class only once it is recompiled. Because the
 * fields are constants they can serve as case labels in a switch, and a switch that lists two
 * fields with equal values fails to compile.
 */
package com.alnoto.cloudshopping;

/**
 * Ids for view elements.
 */
public final class R$id {
	/**
	 * Its value, 2131297269, sits just below iv_chat_face (2131297270), btn_chat_send (2131297271)
	 * and et_chat (2131297272). Code should still match ids by equality, one field per element,
	 * and not by offsets from this value: nothing in the class keeps such runs stable, and any
	 * renumbering would quietly break that arithmetic.
	 */
	public static final int FaceRelativeLayout = 2131297269;

	/**
	 * Java names are case sensitive, so Horizontal (2131296300) and horizontal (2131296273) are
	 * two separate ids. A lookup or switch case written with one spelling never matches an element
	 * tagged with the other. Vertical and vertical differ in the same way.
	 */
	public static final int Horizontal = 2131296300;

	/**
	 * The value 2131297089 is directly followed by item_image (2131297090), view_line (2131297091)
	 * and tv_num (2131297092). Each keeps its own number, so code that handles several of them
	 * must name each field.
	 */
	public static final int RelativeLayout_Item = 2131297089;

	/**
	 * Vertical is 2131296301, one above Horizontal (2131296300), while the lower-case vertical is
	 * 2131296274. A check such as id == R$id.vertical is therefore false for an element tagged
	 * Vertical.
	 */
	public static final int Vertical = 2131296301;

	public static final int a1 = 2131296380;

	/**
	 * At 2131297546 this id comes right after zoomout (2131297545) and zoomin (2131297544), which
	 * carry their own comments below. Because it is a plain int, the type system will not stop it
	 * being passed where some other kind of int is expected, so callers have to pick the right
	 * field themselves.
	 */
	public static final int action_settings = 2131297546;

	/**
	 * 边界对齐
	 */
	public static final int alignBounds = 2131296275;

	/**
	 * 边界距离
	 */
	public static final int alignMargins = 2131296276;

	/**
	 * 自动对焦
	 */
	public static final int auto_focus = 2131296256;

	/**
	 * The value 2131297368 sits just below progress_drawable (2131297369) and btn_kb_1
	 * (2131297370). It has no link to the alignment and fill group near 2131296275, despite the
	 * generic name.
	 */
	public static final int background = 2131297368;
	/**
	 * The payment-form names make an unbroken run in which the value order differs from the
	 * alphabetical order of the declarations: money 2131297479, body 2131297480, mchId 2131297481,
	 * notifyUrl 2131297482, orderNo 2131297483, signKey 2131297484, appId 2131297485, seller_id
	 * 2131297486, submitPay 2131297487. Code reading these elements should name each field rather
	 * than step through the numbers.
	 */
	public static final int appId = 2131297485;
	public static final int body = 2131297480;
	/**
	 * Together with disabled (2131296292), manualOnly (2131296293), pullDownFromTop (2131296294),
	 * pullFromEnd, pullFromStart, pullUpFromBottom, flip and rotate (2131296299), this id fills
	 * the run from 2131296291 to 2131296299. Every value in that run is distinct, so a switch can
	 * list them all as separate cases.
	 */
	public static final int both = 2131296291;

	/**
	 * 底对齐
	 */
	public static final int bottom = 2131296277;
	/**
	 * bottomDivider (2131297053) and bottomLable (2131297051) have tv_convertdate (2131297052)
	 * between them. Ids that sit next to each other here need not belong to the same screen.
	 */
	public static final int bottomDivider = 2131297053;
	public static final int bottomLable = 2131297051;
	/**
	 * The name is used as it stands. Its value, 2131296853, sits between titlebar_edit_address
	 * (2131296852) and tv_tips_recriptor_name_error (2131296854), at the head of the et_address_*
	 * inputs that run from 2131296855 to 2131296861.
	 */
	public static final int bth_submit_address = 2131296853;
	/**
	 * btnCancel (2131296752) and btnOk (2131296754) have line_img (2131296753) between them. A
	 * click switch can tell the two apart only because their values differ.
	 */
	public static final int btnCancel = 2131296752;
	public static final int btnOk = 2131296754;
	public static final int btn_action_get_goods = 2131297074;
	public static final int btn_add = 2131297228;
	public static final int btn_add_to_cart = 2131296445;
	/**
	 * The value is 2131297102. Code deciding which button was pressed should compare with ==
	 * against this field, because the numeric order of ids carries no meaning.
	 */
	public static final int btn_addshopcar_clouddetails = 2131297102;
	public static final int btn_allow = 2131297032;
	public static final int btn_attr_describe_bottom = 2131296821;
	public static final int btn_backto_order_confirm = 2131296778;
	public static final int btn_bind_and_login = 2131296826;
	public static final int btn_bottom = 2131296558;
	public static final int btn_calculation = 2131296464;
	public static final int btn_camera = 2131296791;
	/**
	 * This value, 2131297386, belongs to a close run of pay-password elements: rl_input_pay_pwd
	 * 2131297385, tv_input_pay_pwd 2131297387, gpv_input_pay_pwd 2131297388, with the
	 * keypad-related cb_show_keyboard 2131297383 and view_keyboard 2131297384 just below.
	 */
	public static final int btn_cancel_pay_pwd = 2131297386;
	/**
	 * The name is used as it stands. btn_cancle (2131296742), btnCancel (2131296752) and
	 * btn_dialog_cancel (2131296729) are three distinct ids. A handler written for one of them is
	 * not triggered by an element tagged with another.
	 */
	public static final int btn_cancle = 2131296742;
	public static final int btn_chat = 2131297229;
	public static final int btn_chat_add_friebds = 2131296378;
	public static final int btn_chat_send = 2131297271;
	public static final int btn_check_all_comment = 2131296694;
	public static final int btn_check_detail = 2131296443;
	public static final int btn_check_get_goods = 2131297073;
	public static final int btn_check_more_comment = 2131297352;
	public static final int btn_check_shopping_record = 2131296584;
	public static final int btn_choose = 2131296488;
	public static final int btn_close = 2131296429;
	public static final int btn_confim_card_recharge = 2131297412;
	public static final int btn_confirm_receipt_order_progress = 2131296925;
	public static final int btn_confirm_recharge = 2131297398;
	public static final int btn_confirm_to_pay = 2131296591;
	public static final int btn_current_period = 2131297101;
	/**
	 * btn_decrease (2131296739) and btn_increase (2131296740) surround et_count (2131296738) and
	 * tv_surplus_count (2131296737) in numeric order. Each still needs its own case, because one
	 * field cannot be derived from another in any safe, fixed way.
	 */
	public static final int btn_decrease = 2131296739;
	public static final int btn_delete = 2131296433;
	public static final int btn_delete_record = 2131296974;
	public static final int btn_dialog_cancel = 2131296729;
	public static final int btn_dialog_confirm = 2131296716;
	public static final int btn_gallery = 2131296792;
	/**
	 * btn_getVerify (2131296815), btn_get_verify_code (2131296868) and btn_resend_verify
	 * (2131296838) are separate ids. Code wired to one name will not see clicks on an element that
	 * uses another.
	 */
	public static final int btn_getVerify = 2131296815;
	public static final int btn_get_verify_code = 2131296868;
	public static final int btn_go_shopping = 2131296444;
	public static final int btn_go_shopping_limit_goods = 2131297337;
	public static final int btn_ignore = 2131297031;
	public static final int btn_increase = 2131296740;
	/**
	 * The digit keys are not in digit order. btn_kb_1 through btn_kb_9 run from 2131297370 to
	 * 2131297378, then btn_kb_clear is 2131297379 and btn_kb_0 is 2131297380. Mapping a digit d to
	 * btn_kb_0 + d gives the wrong key: for d = 1, 2131297380 + 1 = 2131297381, which is
	 * ibtn_kb_delete.
	 */
	public static final int btn_kb_0 = 2131297380;
	public static final int btn_kb_1 = 2131297370;
	public static final int btn_kb_2 = 2131297371;
	public static final int btn_kb_3 = 2131297372;
	public static final int btn_kb_4 = 2131297373;
	public static final int btn_kb_5 = 2131297374;
	public static final int btn_kb_6 = 2131297375;
	public static final int btn_kb_7 = 2131297376;
	public static final int btn_kb_8 = 2131297377;
	public static final int btn_kb_9 = 2131297378;
	/**
	 * btn_kb_clear (2131297379) sits between btn_kb_9 (2131297378) and btn_kb_0 (2131297380). That
	 * is why a range test from btn_kb_1 to btn_kb_0 would also catch the clear key.
	 */
	public static final int btn_kb_clear = 2131297379;
	/**
	 * btn_login (2131296308) directly follows layout_not_login (2131296306) and tv_not_login
	 * (2131296307). btn_login_email, by contrast, is 2131296869, so the two login buttons need
	 * separate handling.
	 */
	public static final int btn_login = 2131296308;
	public static final int btn_login_email = 2131296869;
	public static final int btn_login_user_delete = 2131297064;
	public static final int btn_logout = 2131296679;
	public static final int btn_look_logistics_order_progress = 2131296924;
	public static final int btn_measure_order_confirm = 2131296779;
	public static final int btn_more_announced = 2131297413;
	public static final int btn_negative = 2131296783;
	public static final int btn_next = 2131296830;

	/**
	 * 确认下单
	 */
	public static final int btn_order_confirm = 2131296893;
	public static final int btn_pay = 2131296370;
	public static final int btn_positive = 2131296785;
	public static final int btn_posted_share = 2131297163;
	public static final int btn_re_submit_order_progress = 2131296928;
	public static final int btn_recharge = 2131296320;
	public static final int btn_request_location = 2131296520;
	public static final int btn_resend = 2131296851;
	public static final int btn_resend_verify = 2131296838;
	public static final int btn_rotate = 2131296432;
	public static final int btn_search_friends = 2131296633;
	public static final int btn_search_myfriends = 2131296639;
	public static final int btn_send = 2131296338;
	public static final int btn_share_order_progress = 2131296923;
	public static final int btn_share_post_order_progress = 2131296927;
	public static final int btn_submit = 2131296428;
	public static final int btn_submit_and_binding = 2131296843;
	public static final int btn_submit_complete = 2131296847;
	public static final int btn_tips_close = 2131297275;
	public static final int btn_titlebar_center_left = 2131297439;
	public static final int btn_titlebar_center_right = 2131297440;
	public static final int btn_to_share_order_progress = 2131296926;
	public static final int btn_un_posted_share = 2131297169;
	public static final int btn_wx_bind_and_login = 2131297013;
	public static final int btn_zoomin = 2131296522;
	public static final int btn_zoomout = 2131296523;
	/**
	 * The balance controls run layout_balance 2131296569, cb_balance 2131296570, tv_balance1
	 * 2131296571, tv_deducted_balance 2131296572. tv_balance, at 2131296319, is far away and a
	 * different id from tv_balance1.
	 */
	public static final int cb_balance = 2131296570;
	public static final int cb_dialog = 2131296741;
	/**
	 * The score controls run layout_score 2131296564, cb_score 2131296565, tv_score 2131296566,
	 * tv_score1 2131296567, tv_deducted_score 2131296568. They form a pattern parallel to the
	 * balance group that starts at 2131296569.
	 */
	public static final int cb_score = 2131296565;
	public static final int cb_select = 2131297234;
	/**
	 * cb_show_keyboard (2131297383) comes right after linear_bottom_pay_pwd_verify (2131297382)
	 * and ibtn_kb_delete (2131297381), and right before view_keyboard (2131297384).
	 */
	public static final int cb_show_keyboard = 2131297383;
	public static final int cb_sort = 2131297242;
	public static final int cb_timeshopping_remind = 2131297009;
	public static final int cb_web_pay = 2131297250;

	/**
	 * 中部对齐
	 */
	public static final int center = 2131296278;
	/**
	 * center2Button (2131297438) is followed by btn_titlebar_center_left (2131297439) and
	 * btn_titlebar_center_right (2131297440), and preceded by tv_titlebar_center (2131297437).
	 */
	public static final int center2Button = 2131297438;

	/**
	 * 中轴对齐（水平方向）
	 */
	public static final int center_horizontal = 2131296279;

	/**
	 * 中轴对齐（垂直方向）
	 */
	public static final int center_vertical = 2131296280;

	/**
	 * The value is 2131297448. Like every field here it is a compile-time constant, so code that
	 * reads it keeps whatever value was current when that code was compiled.
	 */
	public static final int cet_search = 2131297448;
	public static final int checkbox = 2131296831;
	public static final int clb_inner = 2131297533;
	/**
	 * The alignment and fill names form one unbroken alphabetical run: alignBounds 2131296275,
	 * alignMargins 2131296276, bottom 2131296277, center 2131296278 and so on up to top
	 * 2131296290. clip_horizontal and clip_vertical take 2131296281 and 2131296282 in that run.
	 */
	public static final int clip_horizontal = 2131296281;
	public static final int clip_vertical = 2131296282;

	/**
	 * The login-form ids run cloud_login 2131296470, linear_logon 2131296471, linear_login_tel
	 * 2131296472, shopping_telephone 2131296473, iv_deletephone1 2131296474, shopping_pass_number
	 * 2131296475, iv_deletephone2 2131296476, shopping_login 2131296477. Each clear icon sits
	 * right after its input field.
	 */
	public static final int cloud_login = 2131296470;
	public static final int content = 2131296750;
	public static final int cropper = 2131296396;
	public static final int cv_msg_unread = 2131297145;
	public static final int cv_titlebar_mark_left = 2131297435;
	public static final int cv_titlebar_mark_right = 2131297436;
	public static final int cv_version_tips = 2131296675;
	public static final int day = 2131296736;
	public static final int dctv_telephone_order_confirm = 2131296919;
	public static final int dctv_telephone_order_progress = 2131296956;
	/**
	 * decode, decode_failed and decode_succeeded take 2131296257 to 2131296259. They are followed
	 * by encode_failed (2131296260), encode_succeeded (2131296261), launch_product_query, quit,
	 * restart_preview, return_scan_result and the two search_book_contents ids, ending at
	 * 2131296267, with auto_focus at 2131296256 just before.
	 */
	public static final int decode = 2131296257;
	public static final int decode_failed = 2131296258;
	public static final int decode_succeeded = 2131296259;
	public static final int delete = 2131297543;
	public static final int dialog = 2131296787;
	public static final int dialog_prompt = 2131297478;
	public static final int dialog_view = 2131296757;
	public static final int disabled = 2131296292;
	public static final int divider = 2131297056;
	public static final int divider_all = 2131297244;
	public static final int divider_limit_goods = 2131297332;
	public static final int divider_recharge_type = 2131296616;
	public static final int down_tv = 2131296800;
	/**
	 * The value is 2131296849. Because the field is a plain int, nothing at compile time ties it
	 * to a text input, so callers must make sure the element they look up has the kind they
	 * expect.
	 */
	public static final int edit_text = 2131296849;
	public static final int elv_record_detail = 2131296515;
	public static final int empty_agreement = 2131296335;
	public static final int empty_friends_request = 2131296872;
	public static final int empty_help = 2131297540;
	public static final int empty_map_goods_search_result = 2131296885;
	public static final int empty_map_goods_sort = 2131296886;
	public static final int empty_msg_center = 2131296889;
	public static final int empty_myfriends = 2131296507;
	public static final int empty_order_confirm = 2131296892;
	public static final int empty_order_progress = 2131296921;
	public static final int empty_search_friends = 2131296635;
	public static final int empty_sys_msg = 2131296983;
	/**
	 * emptyview (2131296305), emptyview1 (2131296342), view_empty (2131296353), fl_empty
	 * (2131296352), emptyview_address (2131296809) and emptyview_limit_goods (2131296469) are six
	 * separate ids. The similar names do not make them interchangeable.
	 */
	public static final int emptyview = 2131296305;
	public static final int emptyview1 = 2131296342;
	public static final int emptyview_address = 2131296809;
	public static final int emptyview_limit_goods = 2131296469;
	public static final int encode_failed = 2131296260;
	public static final int encode_succeeded = 2131296261;
	/**
	 * end (2131296283) and start (2131296289) are distinct from right (2131296288) and left
	 * (2131296287). A switch that handles left and right does not also cover start and end.
	 */
	public static final int end = 2131296283;
	public static final int et_address_addr = 2131296860;
	public static final int et_address_area = 2131296857;
	public static final int et_address_name = 2131296855;
	public static final int et_address_phone = 2131296856;
	public static final int et_address_street = 2131296859;
	public static final int et_address_zip = 2131296861;
	public static final int et_bind_and_login_pwd = 2131296825;
	public static final int et_binding_verify = 2131296842;
	public static final int et_chat = 2131297272;
	public static final int et_comment = 2131296339;
	public static final int et_content = 2131296438;
	public static final int et_count = 2131296738;
	/**
	 * The password form runs et_current_passwd 2131296423, view_line_first 2131296424,
	 * et_new_passwd 2131296425, view_line_second 2131296426, et_new_passwd_confirm 2131296427,
	 * btn_submit 2131296428. So the inputs are two apart, with a divider id between each pair.
	 */
	public static final int et_current_passwd = 2131296423;
	public static final int et_dialog = 2131296755;
	public static final int et_email_binding = 2131296835;
	public static final int et_find_pwd_telephone = 2131296866;
	/**
	 * et_goods_recharge (2131296916) comes right after layout_goods_recharge (2131296915).
	 * Likewise et_goods_remarks (2131296918) comes right after layout_goods_remarks (2131296917).
	 */
	public static final int et_goods_recharge = 2131296916;
	public static final int et_goods_remarks = 2131296918;
	public static final int et_new_passwd = 2131296425;
	public static final int et_new_passwd_confirm = 2131296427;
	public static final int et_new_phone_num = 2131296812;
	public static final int et_nickname = 2131296355;
	public static final int et_other = 2131297404;
	public static final int et_password = 2131296845;
	public static final int et_phone_binding = 2131296840;
	public static final int et_qq = 2131296358;
	public static final int et_receiptor_identify = 2131296905;
	public static final int et_receiptor_identify_progress = 2131296943;
	public static final int et_recharge_card_num = 2131297409;
	public static final int et_recharge_card_pwd = 2131297410;
	public static final int et_search_friends = 2131296632;
	public static final int et_search_myfriends = 2131296638;
	public static final int et_signature = 2131296359;
	public static final int et_telephone = 2131296437;
	public static final int et_title = 2131296618;
	public static final int et_verify_num = 2131296817;
	public static final int et_verifycode = 2131297458;
	public static final int et_wx_bind_and_login_pwd = 2131297012;

	/**
	 * 填充
	 */
	public static final int fill = 2131296284;

	/**
	 * 横向填充
	 */
	public static final int fill_horizontal = 2131296285;

	/**
	 * 纵向填充
	 */
	public static final int fill_vertical = 2131296286;
	/**
	 * fl_banner (2131297304) heads a run made of sriv_big_ad 2131297305, then sriv_small_ad0 to
	 * sriv_small_ad3 at 2131297306 to 2131297309, then layout_announced1 to layout_announced4 at
	 * 2131297310 to 2131297313.
	 */
	public static final int fl_banner = 2131297304;
	public static final int fl_check_all_comment = 2131296693;
	public static final int fl_check_more = 2131296560;
	public static final int fl_empty = 2131296352;
	public static final int fl_goods = 2131297301;
	public static final int fl_inner = 2131297532;
	public static final int fl_recharge = 2131296617;
	public static final int fl_tab_bg = 2131297462;
	public static final int fl_view_more = 2131297252;
	/**
	 * flip is 2131296298 and rotate is 2131296299, both within the run that starts at both
	 * (2131296291). btn_rotate, at 2131296432, is a separate id.
	 */
	public static final int flip = 2131296298;
	/**
	 * fragment_container (2131296272) closes the low run that begins with gridview 2131296268,
	 * webview 2131296269, scrollview 2131296270 and scrapped_view 2131296271, and it is followed
	 * by horizontal 2131296273 and vertical 2131296274.
	 */
	public static final int fragment_container = 2131296272;
	public static final int gallery_indicator_ads = 2131297265;
	public static final int gl_classify = 2131296386;
	/**
	 * The value 2131296387 sits between gl_classify (2131296386) and rg_type (2131296388). Despite
	 * the generic name, it is just one more distinct element id.
	 */
	public static final int layout = 2131296387;
	public static final int goods_title = 2131297193;
	public static final int gpv_input_pay_pwd = 2131297388;
	public static final int gridview = 2131296268;
	public static final int gv_hot_search = 2131296529;
	public static final int gv_search = 2131296971;
	public static final int hlv_recommend = 2131297322;
	public static final int hlv_sort = 2131296533;
	public static final int holder = 2131297542;
	public static final int horizontal = 2131296273;
	public static final int ibtn_add_to_cart_limit_goods = 2131297336;
	public static final int ibtn_cart_delete = 2131297038;
	public static final int ibtn_clear = 2131296807;
	public static final int ibtn_close = 2131296606;
	public static final int ibtn_kb_delete = 2131297381;
	public static final int ibtn_next_point = 2131297347;
	public static final int ibtn_previous_point = 2131297346;
	public static final int ibtn_recriptor_edit_address = 2131297016;
	public static final int im_shoppingcar_pic = 2131297238;
	public static final int image = 2131297362;
	/**
	 * imageView1 (2131297471) and imageview1 (2131297205) differ only in case, yet they are
	 * unrelated ids. The same holds for imageView2 (2131297473) and imageview2 (2131297208).
	 */
	public static final int imageView1 = 2131297471;
	public static final int imageView2 = 2131297473;
	public static final int imagelayout = 2131296822;
	public static final int imageview = 2131296703;
	/**
	 * The imageview, uploading and prb names form four triples, one id apart: imageview1
	 * 2131297205, uploading1 2131297206, prb1 2131297207, then imageview2 2131297208, and so on up
	 * to prb4 2131297216. Index N does not map to a value by a simple step, because the triples
	 * are three apart.
	 */
	public static final int imageview1 = 2131297205;
	public static final int imageview2 = 2131297208;
	public static final int imageview3 = 2131297211;
	public static final int imageview4 = 2131297214;
	public static final int imageview_sort = 2131297221;
	public static final int img = 2131297520;
	public static final int img_txt = 2131297516;
	public static final int imgv_cart_animation = 2131296461;
	public static final int imgv_goods_cart = 2131296447;
	public static final int indicator = 2131297536;
	public static final int indicator_goods_short = 2131296537;
	public static final int item_image = 2131297090;
	public static final int iv = 2131296436;
	/**
	 * Each date filter option is an ll, tv and iv_check triple in steps of three: ll_all
	 * 2131297414 to iv_all_check 2131297416, ll_a_week 2131297417 to iv_a_week_check 2131297419,
	 * ll_a_month 2131297420 to iv_a_month_check 2131297422, ll_three_month 2131297423 to
	 * iv_three_month_check 2131297425.
	 */
	public static final int iv_a_month_check = 2131297422;
	public static final int iv_a_week_check = 2131297419;
	public static final int iv_accountpic = 2131296310;
	public static final int iv_all_check = 2131297416;
	public static final int iv_animation = 2131296980;
	public static final int iv_arrow_express_info_order_progress = 2131296933;
	public static final int iv_arrows = 2131297174;
	public static final int iv_arrows_update = 2131296674;
	public static final int iv_auto_buy_notice = 2131296366;
	public static final int iv_back = 2131296382;
	public static final int iv_birthday_arrow = 2131296409;
	public static final int iv_cart = 2131296978;
	public static final int iv_change = 2131297267;
	public static final int iv_chat_face = 2131297270;
	public static final int iv_check = 2131297024;
	public static final int iv_checked = 2131297243;
	public static final int iv_classify_item_icon = 2131297054;
	public static final int iv_clear = 2131296356;
	public static final int iv_crop = 2131296487;
	public static final int iv_deletephone1 = 2131296474;
	public static final int iv_deletephone2 = 2131296476;
	public static final int iv_email_arrows = 2131296656;
	public static final int iv_gainer_indicator = 2131297253;
	public static final int iv_go_home = 2131297469;
	public static final int iv_goods_label_cart = 2131297035;
	public static final int iv_goods_label_obtained_goods = 2131297183;
	public static final int iv_goods_label_shopping_record = 2131297236;
	public static final int iv_goods_search_icon = 2131297133;
	public static final int iv_goods_search_pic = 2131297131;
	public static final int iv_goodslabel = 2131296994;
	public static final int iv_goodspic = 2131296985;
	public static final int iv_goodspic_get_goods = 2131297066;
	public static final int iv_hotgoods_goodspic1 = 2131297108;
	public static final int iv_hotgoods_goodspic2 = 2131297112;
	/**
	 * iv_icon1 (2131296323), iv_icon2 (2131296325), iv_icon3 (2131296330) and iv_icon4
	 * (2131296333) are not evenly spaced. They must each be named, not computed from an index.
	 */
	public static final int iv_icon1 = 2131296323;
	public static final int iv_icon2 = 2131296325;
	public static final int iv_icon3 = 2131296330;
	public static final int iv_icon4 = 2131296333;
	public static final int iv_imgstate = 2131297522;
	public static final int iv_label_announced_gainer = 2131297260;
	public static final int iv_label_get_goods = 2131297067;
	public static final int iv_label_goods_state = 2131297302;
	public static final int iv_label_header_reacord_details = 2131297095;
	public static final int iv_label_myrecord = 2131297172;
	public static final int iv_label_recommend = 2131297223;
	public static final int iv_label_searchgoods = 2131297230;
	public static final int iv_limit_goods = 2131297331;
	public static final int iv_line = 2131296480;
	public static final int iv_list_share = 2131297125;
	public static final int iv_login_qq = 2131296484;
	public static final int iv_login_wx = 2131296485;
	public static final int iv_msg_image = 2131297149;
	public static final int iv_mycloud_zxing_pic = 2131296794;
	public static final int iv_notice_arrow = 2131297361;
	public static final int iv_obtained_goods = 2131296326;
	public static final int iv_payType = 2131297510;
	public static final int iv_pay_image = 2131297491;
	public static final int iv_personal_back = 2131296960;
	public static final int iv_phone_arrows = 2131296649;
	public static final int iv_pic = 2131297155;
	public static final int iv_postpic = 2131297170;
	public static final int iv_progress_express_details = 2131297057;
	public static final int iv_put_in_cart = 2131297026;
	public static final int iv_put_in_cart_myclouddetail = 2131297178;
	public static final int iv_qq_arrow = 2131296414;
	public static final int iv_receiptor_order_confirm = 2131296898;
	public static final int iv_receiptor_order_progress = 2131296936;
	public static final int iv_reload = 2131296804;
	public static final int iv_safecenter_arrows = 2131296653;
	public static final int iv_search = 2131297444;
	public static final int iv_send_fail = 2131297047;
	/**
	 * iv_shaidan_pic1 to iv_shaidan_pic3 take 2131297082 to 2131297084, with tv_envy_num right
	 * after at 2131297085. The three pictures can be listed in an array of these fields in order.
	 */
	public static final int iv_shaidan_pic1 = 2131297082;
	public static final int iv_shaidan_pic2 = 2131297083;
	public static final int iv_shaidan_pic3 = 2131297084;
	public static final int iv_share = 2131296701;
	public static final int iv_splash = 2131297246;
	public static final int iv_splash_im_03 = 2131297468;
	public static final int iv_step = 2131297467;
	public static final int iv_tabview_icon = 2131297463;
	public static final int iv_tdcode = 2131296304;
	public static final int iv_test_cropper = 2131296397;
	public static final int iv_three_month_check = 2131297425;
	public static final int iv_timeshopping_accountpic = 2131296999;
	public static final int iv_timeshopping_goodspic = 2131296996;
	public static final int iv_tip = 2131296730;
	public static final int iv_tips_close = 2131296379;
	public static final int iv_title_right_indicator = 2131296963;
	public static final int iv_titlebar_cart = 2131297450;
	public static final int iv_titlebar_left = 2131297432;
	public static final int iv_titlebar_right = 2131297433;
	public static final int iv_tochat = 2131296595;
	public static final int iv_top_limit_goods = 2131297338;
	public static final int iv_type = 2131297447;
	public static final int iv_user_search_icon = 2131297139;
	public static final int iv_verifycode = 2131297459;
	public static final int iv_view_cart = 2131296561;
	public static final int iv_web_pay = 2131297249;
	public static final int launch_product_query = 2131296262;
	public static final int layBack = 2131297488;
	public static final int layout_accountinfo = 2131296309;
	public static final int layout_addr = 2131297185;
	public static final int layout_address_item = 2131297015;
	public static final int layout_allgoods = 2131296340;
	/**
	 * layout_announced1 to layout_announced4 run from 2131297310 to 2131297313, while
	 * layout_announced itself is 2131297098. The unnumbered name is not a base for the numbered
	 * ones.
	 */
	public static final int layout_announced = 2131297098;
	public static final int layout_announced1 = 2131297310;
	public static final int layout_announced2 = 2131297311;
	public static final int layout_announced3 = 2131297312;
	public static final int layout_announced4 = 2131297313;
	public static final int layout_announced_detail_gainer = 2131296455;
	public static final int layout_announced_gainer_codes = 2131296457;
	public static final int layout_attr_describe_bottom = 2131296820;
	public static final int layout_auto_buy_tips = 2131297461;
	public static final int layout_balance = 2131296569;
	public static final int layout_balance_pay = 2131296563;
	public static final int layout_bank_pay = 2131296574;
	public static final int layout_bank_recharge = 2131297408;
	public static final int layout_behind = 2131297283;
	public static final int layout_bottom = 2131296441;
	public static final int layout_bottom_buttons_order_progress = 2131296922;
	public static final int layout_button = 2131296583;
	public static final int layout_cart = 2131296446;
	public static final int layout_commentpic = 2131296691;
	public static final int layout_confirm_dialog_button = 2131296777;
	public static final int layout_confirm_dialog_goods = 2131296769;
	public static final int layout_confirm_dialog_receiptor_id = 2131296768;
	public static final int layout_edit = 2131297039;
	public static final int layout_edit_address_set_default = 2131296862;
	public static final int layout_express_info_order_progress = 2131296931;
	public static final int layout_fail_goods = 2131296585;
	public static final int layout_flag_image = 2131296686;
	public static final int layout_get_goods = 2131297065;
	public static final int layout_getter = 2131297237;
	public static final int layout_goods_content = 2131296458;
	public static final int layout_goods_express_details = 2131297287;
	public static final int layout_goods_recharge = 2131296915;
	public static final int layout_goods_remarks = 2131296917;
	public static final int layout_goods_state = 2131296456;
	public static final int layout_goods_type = 2131296914;
	public static final int layout_goodspic = 2131296995;
	public static final int layout_identify_upload = 2131296875;
	public static final int layout_in_progress = 2131297175;
	public static final int layout_input = 2131296828;
	public static final int layout_latest_announced = 2131297317;
	public static final int layout_left = 2131297079;
	/**
	 * layout_limit_goods_1 (2131297122) and layout_limit_goods_2 (2131297123) are consecutive.
	 * linear_share_button follows at 2131297124.
	 */
	public static final int layout_limit_goods_1 = 2131297122;
	public static final int layout_limit_goods_2 = 2131297123;
	public static final int layout_loading_attr_describe = 2131296819;
	public static final int layout_login_type = 2131296483;
	public static final int layout_login_type_tips = 2131296482;
	public static final int layout_map_point_details_tips = 2131297345;
	public static final int layout_map_point_details_tips_top = 2131296525;
	public static final int layout_myfriends = 2131297151;
	public static final int layout_not_login = 2131296306;
	public static final int layout_notify = 2131296497;
	public static final int layout_other = 2131296478;
	public static final int layout_pay = 2131296363;
	public static final int layout_personal_card = 2131296961;
	public static final int layout_pic = 2131297088;
	public static final int layout_previous = 2131297284;
	public static final int layout_previous_period_gainer = 2131296459;
	public static final int layout_raffle = 2131297396;
	public static final int layout_receiptor_identify = 2131296902;
	public static final int layout_receiptor_identify_progress = 2131296940;
	public static final int layout_receiptor_order_confirm = 2131296897;
	public static final int layout_receiptor_order_progress = 2131296935;
	public static final int layout_recriptor_info_order_progress = 2131296944;
	public static final int layout_recriptor_info_order_progress_upload = 2131296946;
	public static final int layout_recriptor_info_upload = 2131296906;
	public static final int layout_recriptor_info_upload_checkbox = 2131296908;
	public static final int layout_reload = 2131296803;
	public static final int layout_result = 2131296578;
	public static final int layout_right = 2131297460;
	public static final int layout_root = 2131297199;
	public static final int layout_rule_identify_upload = 2131296878;
	public static final int layout_score = 2131296564;
	public static final int layout_setting = 2131296490;
	public static final int layout_shaidan2 = 2131297326;
	public static final int layout_sort = 2131297220;
	public static final int layout_splash = 2131297245;
	public static final int layout_submit = 2131296575;
	public static final int layout_success_goods = 2131296588;
	public static final int layout_tips = 2131296990;
	public static final int layout_upload_identify_upload = 2131297117;
	public static final int layout_web_pay = 2131297248;
	/**
	 * left (2131296287) lies in the alignment run between fill_vertical (2131296286) and right
	 * (2131296288). layout_left, at 2131297079, is unrelated.
	 */
	public static final int left = 2131296287;
	public static final int linaer_map_tips = 2131297348;
	public static final int line_img = 2131296753;
	public static final int linear_addfriend = 2131296597;
	public static final int linear_bottom = 2131297143;
	public static final int linear_bottom_pay_pwd_verify = 2131297382;
	public static final int linear_buttons = 2131296593;
	public static final int linear_change = 2131297266;
	public static final int linear_chat_edit = 2131296374;
	public static final int linear_chat_tips = 2131297274;
	public static final int linear_chat_warning = 2131297043;
	public static final int linear_content = 2131297046;
	public static final int linear_find_pwd_verifycode = 2131296867;
	public static final int linear_gainer = 2131297254;
	public static final int linear_goodsname = 2131297036;
	public static final int linear_login_tel = 2131296472;
	public static final int linear_login_user_select = 2131297062;
	public static final int linear_logon = 2131296471;
	public static final int linear_lookfor = 2131296505;
	public static final int linear_msg_act = 2131296491;
	public static final int linear_msg_chat = 2131296494;
	public static final int linear_msg_content = 2131297146;
	public static final int linear_msg_sound = 2131296498;
	public static final int linear_msg_vibrate = 2131296501;
	public static final int linear_navigation = 2131297353;
	public static final int linear_personalpage_buttons = 2131297389;
	public static final int linear_phone_binding_verifycode = 2131296829;
	public static final int linear_register_verifycode = 2131296964;
	public static final int linear_removefriend = 2131296598;
	public static final int linear_search = 2131296631;
	public static final int linear_search_myfriends = 2131296637;
	public static final int linear_search_myfriends_layout = 2131296636;
	public static final int linear_share_button = 2131297124;
	public static final int linear_share_to_timeline = 2131296557;
	public static final int linear_share_to_timeline_post_success = 2131296611;
	public static final int linear_share_to_weichat = 2131296556;
	public static final int linear_share_to_weichat_post_success = 2131296610;
	public static final int linear_text = 2131297028;
	public static final int linear_tochat = 2131296594;
	public static final int linear_top = 2131296958;
	public static final int linear_top_personal_page_selectors = 2131296959;
	public static final int linear_user_top = 2131297152;
	public static final int linear_verifycode = 2131297457;
	public static final int listview = 2131297226;
	public static final int listview_allcomment = 2131296336;
	public static final int listview_check_calculate = 2131296381;
	public static final int listview_consume_detisl = 2131296394;
	public static final int listview_infoselectdialog = 2131296790;
	public static final int listview_mypost = 2131296508;
	public static final int listview_myrecord = 2131296513;
	public static final int listview_obtained_goods = 2131296541;
	public static final int listview_personalpage = 2131296957;
	public static final int listview_purchase_record = 2131296612;
	public static final int listview_select = 2131296756;
	public static final int listview_shaidan = 2131296680;
	public static final int listview_shaidan_comment = 2131296682;
	public static final int ll = 2131297198;
	public static final int ll_a_month = 2131297420;
	public static final int ll_a_week = 2131297417;
	public static final int ll_account = 2131296317;
	public static final int ll_all = 2131297414;
	public static final int ll_allgoods_classify_price = 2131296350;
	public static final int ll_alter_nickname = 2131296354;
	public static final int ll_alter_qq = 2131296357;
	public static final int ll_arithmetic = 2131297276;
	public static final int ll_avatar = 2131296400;
	public static final int ll_binding_verify = 2131296841;
	public static final int ll_birthday = 2131296406;
	public static final int ll_blindphone_notice = 2131296579;
	public static final int ll_bottom = 2131296751;
	public static final int ll_cancel = 2131296398;
	public static final int ll_cart = 2131296559;
	public static final int ll_choose = 2131296399;
	public static final int ll_codes = 2131297251;
	public static final int ll_comment = 2131296692;
	public static final int ll_content = 2131297021;
	public static final int ll_current_live = 2131296416;
	public static final int ll_current_phone = 2131296813;
	public static final int ll_email_binding = 2131296834;
	public static final int ll_express = 2131296544;
	public static final int ll_goods_short = 2131296536;
	/**
	 * The value is 2131296316. Since fields here are plain constants with no grouping type, the
	 * name is the only guide to which screen an id belongs to.
	 */
	public static final int ll_gray_next = 2131296316;
	public static final int ll_hometown = 2131296418;
	public static final int ll_hot_search = 2131296527;
	public static final int ll_info_track = 2131296546;
	public static final int ll_info_track_step_layout = 2131296547;
	public static final int ll_logout = 2131296678;
	public static final int ll_mapView = 2131296518;
	public static final int ll_map_point_details_map = 2131297344;
	public static final int ll_member_info_edit = 2131296641;
	public static final int ll_member_setting = 2131296644;
	public static final int ll_menu = 2131297454;
	public static final int ll_message_notify = 2131296321;
	public static final int ll_name = 2131296312;
	public static final int ll_new_phone_num = 2131296811;
	public static final int ll_nickname = 2131296402;
	public static final int ll_notify = 2131296797;
	public static final int ll_obtained_goods = 2131297392;
	public static final int ll_phone_binding = 2131296839;
	public static final int ll_photo = 2131296619;
	public static final int ll_posted = 2131297156;
	public static final int ll_purchase_record = 2131297390;
	public static final int ll_qq = 2131296411;
	public static final int ll_root = 2131297103;
	public static final int ll_screening_type = 2131296395;
	public static final int ll_scroll = 2131296542;
	public static final int ll_search_result_goods = 2131296532;
	public static final int ll_search_result_user = 2131296530;
	public static final int ll_sex = 2131296404;
	public static final int ll_shaidan = 2131297393;
	public static final int ll_signature = 2131296420;
	public static final int ll_state = 2131297521;
	public static final int ll_three_month = 2131297423;
	public static final int ll_title = 2131296748;
	public static final int ll_title_option = 2131296345;
	public static final int ll_top_info = 2131296543;
	public static final int ll_type = 2131297445;
	public static final int ll_un_posted = 2131297164;
	public static final int ll_verify_num = 2131296816;
	public static final int ll_zxing_cancle = 2131296793;
	/**
	 * load_more (2131297341), tv_loadmore (2131297342) and tv_reload_more (2131297343) are
	 * consecutive, directly after ts_gainer_limit_goods (2131297340).
	 */
	public static final int load_more = 2131297341;
	public static final int lv_address = 2131296810;
	public static final int lv_allgoods = 2131296341;
	public static final int lv_cart = 2131296372;
	public static final int lv_chat = 2131296375;
	public static final int lv_express_details = 2131296865;
	public static final int lv_fail_goods = 2131296587;
	public static final int lv_friends_request = 2131296871;
	public static final int lv_goods_sort = 2131296343;
	public static final int lv_histroy_search = 2131296973;
	public static final int lv_home = 2131296465;
	public static final int lv_msg_center = 2131296890;
	public static final int lv_myfriends = 2131296506;
	public static final int lv_newest = 2131296539;
	public static final int lv_order_sort = 2131296344;
	public static final int lv_period = 2131296592;
	public static final int lv_point_details = 2131296524;
	public static final int lv_search = 2131296976;
	public static final int lv_search_friends = 2131296634;
	public static final int lv_search_myfriends = 2131296640;
	public static final int lv_search_result = 2131296884;
	public static final int lv_search_result_goods = 2131296535;
	public static final int lv_search_result_user = 2131296531;
	public static final int lv_share_to = 2131296745;
	public static final int lv_success_goods = 2131296589;
	public static final int lv_sys_msg = 2131296982;
	public static final int lv_titlebar_menu = 2131297456;
	public static final int manualOnly = 2131296293;
	public static final int mchId = 2131297481;
	public static final int micropay_help_img = 2131297466;
	public static final int money = 2131297479;
	/**
	 * year, month and day take 2131296734, 2131296735 and 2131296736, in that order, right before
	 * tv_surplus_count (2131296737).
	 */
	public static final int month = 2131296735;
	public static final int notifyContent = 2131297363;
	public static final int notifyUrl = 2131297482;
	public static final int on_time = 2131296850;
	public static final int orderNo = 2131297483;
	/**
	 * The name is used as it stands. participaton (2131297006) and participation (2131296988) are
	 * distinct ids, so a lookup by one will not find an element tagged with the other.
	 * participation_gray (2131296989) and participation_num (2131297177) are further separate ids.
	 */
	public static final int participaton = 2131297006;
	public static final int participation = 2131296988;
	public static final int participation_gray = 2131296989;
	public static final int participation_num = 2131297177;
	public static final int paying_times = 2131297194;
	public static final int pay_complete = 2131297513;
	/**
	 * The name is used as it stands. pay_finsh is 2131297489, directly after layBack (2131297488),
	 * and is unrelated to pay_complete (2131297513).
	 */
	public static final int pay_finsh = 2131297489;

	/**
	 * 支付帮助图标
	 */
	public static final int pay_help_ico = 2131297517;
	public static final int pay_img_lay = 2131297490;
	public static final int pay_lay_back = 2131297515;
	public static final int pay_lay_titlebar = 2131297514;
	public static final int pay_logo_lay = 2131297493;
	public static final int pay_logo_title = 2131297494;
	public static final int pay_stop = 2131296786;
	public static final int pay_title = 2131297518;
	public static final int pay_tv_dialog = 2131296788;
	public static final int pay_tv_info = 2131297526;
	public static final int pay_wx_str = 2131297523;
	public static final int pb_identify_photo = 2131296747;
	public static final int pb_loading = 2131296758;
	public static final int pb_participation = 2131297364;
	public static final int pb_sending = 2131297048;
	public static final int pb_upload_identify_upload = 2131297119;
	public static final int pb_uploading_confirm_dialog = 2131297328;
	public static final int pgb_progress = 2131296450;
	public static final int pn_goods = 2131297025;
	public static final int pn_goods_limit_goods = 2131297335;
	public static final int pn_hotgoods_1 = 2131297110;
	public static final int pn_hotgoods_2 = 2131297114;
	public static final int pn_recommend_goods = 2131297225;
	public static final int pn_timeshopping = 2131297007;
	public static final int pn_timeshopping_gray = 2131297008;
	public static final int pro_download = 2131296802;
	public static final int progress = 2131297537;
	public static final int progress_drawable = 2131297369;
	public static final int progress_goods_sort = 2131296887;
	/**
	 * prb1 to prb4 take 2131297207, 2131297210, 2131297213 and 2131297216, three apart.
	 * prb_loading, at 2131296972, is a separate id.
	 */
	public static final int prb1 = 2131297207;
	public static final int prb2 = 2131297210;
	public static final int prb3 = 2131297213;
	public static final int prb4 = 2131297216;
	public static final int prb_loading = 2131296972;
	public static final int ptr_cart_refresh = 2131296371;
	/**
	 * The classic-header ids run text 2131296709, title 2131296710, last_update 2131296711,
	 * rotate_view 2131296712, progressbar 2131296713. So the rotate_view id itself lies in the
	 * middle of its own sub-ids.
	 */
	public static final int ptr_classic_header_rotate_view = 2131296712;
	public static final int ptr_classic_header_rotate_view_header_last_update = 2131296711;
	public static final int ptr_classic_header_rotate_view_header_text = 2131296709;
	public static final int ptr_classic_header_rotate_view_header_title = 2131296710;
	public static final int ptr_classic_header_rotate_view_progressbar = 2131296713;
	/**
	 * pullDownFromTop (2131296294) and pullUpFromBottom (2131296297) have pullFromEnd (2131296295)
	 * and pullFromStart (2131296296) between them, all inside the run from both to rotate.
	 */
	public static final int pullDownFromTop = 2131296294;
	public static final int pullFromEnd = 2131296295;
	public static final int pullFromStart = 2131296296;
	public static final int pullUpFromBottom = 2131296297;
	/**
	 * The pull_to_refresh ids are one run: header 2131297527, text 2131297528, updated_at
	 * 2131297529, progress 2131297530, image 2131297531, center 2131297534, sub_text 2131297535.
	 * fl_inner and clb_inner take 2131297532 and 2131297533 in between.
	 */
	public static final int pull_to_refresh_center = 2131297534;
	public static final int pull_to_refresh_header = 2131297527;
	public static final int pull_to_refresh_image = 2131297531;
	public static final int pull_to_refresh_lv_limit_goods = 2131296468;
	public static final int pull_to_refresh_progress = 2131297530;
	public static final int pull_to_refresh_sub_text = 2131297535;
	public static final int pull_to_refresh_text = 2131297528;
	public static final int pull_to_refresh_updated_at = 2131297529;
	public static final int pv_identify_photo = 2131296746;
	public static final int pv_test = 2131296486;

	/**
	 * QQ扫码支付
	 */
	public static final int qq_scan = 2131297474;

	/**
	 * 退出
	 */
	public static final int quit = 2131296263;
	/**
	 * The record filter buttons run rb_whole 2131296510, rb_progress 2131296511, rb_announced
	 * 2131296512. A separate group, rg_type 2131296388, rb_recharge 2131296389 and rb_consume
	 * 2131296390, shows that radio ids follow their group id rather than sharing one range.
	 */
	public static final int rb_announced = 2131296512;
	public static final int rb_consume = 2131296390;
	public static final int rb_progress = 2131296511;
	public static final int rb_recharge = 2131296389;
	public static final int rb_recharge_card = 2131296615;
	public static final int rb_recharge_net = 2131296614;
	public static final int rb_whole = 2131296510;
	public static final int recommend_divider = 2131297321;
	public static final int refresh_hint = 2131297538;
	public static final int refresh_time = 2131297539;
	public static final int relativelayout_left = 2131297153;

	/**
	 * 重新扫描
	 */
	public static final int restart_preview = 2131296264;

	/**
	 * 返回扫描结果
	 */
	public static final int return_scan_result = 2131296265;
	/**
	 * rg_recharge_type (2131296613) is followed by rb_recharge_net (2131296614), rb_recharge_card
	 * (2131296615) and divider_recharge_type (2131296616).
	 */
	public static final int rg_recharge_type = 2131296613;
	public static final int rg_type = 2131296388;
	public static final int rgp_dot = 2131296607;
	public static final int right = 2131296288;
	public static final int riv_chat_user_header = 2131297045;
	public static final int riv_confirm_dialog_goods_pic = 2131296771;
	public static final int riv_goods_express_details = 2131297288;
	public static final int riv_goods_order_confirm = 2131296910;
	public static final int riv_goods_order_progress = 2131296949;
	public static final int riv_identify_confirm_dialog = 2131297327;
	public static final int riv_map_area_user_header = 2131297127;
	public static final int riv_map_user_header = 2131297135;
	public static final int riv_msg_center = 2131297141;
	public static final int riv_preview_identify_upload = 2131297120;
	public static final int riv_upload_example_identify_upload = 2131297121;
	public static final int riv_upload_identify_upload = 2131297118;
	public static final int riv_user_header = 2131297027;
	public static final int rl = 2131297186;
	public static final int rl1 = 2131297094;
	public static final int rl_about = 2131296676;
	public static final int rl_account = 2131297179;
	public static final int rl_addr_manage = 2131296643;
	public static final int rl_all_shaidan = 2131297298;
	public static final int rl_announced_code = 2131296462;
	public static final int rl_avatar = 2131296642;
	public static final int rl_binding_email = 2131296654;
	public static final int rl_binding_phone = 2131296646;
	public static final int rl_bottom = 2131296431;
	public static final int rl_calculating = 2131296449;
	public static final int rl_cart = 2131296977;
	public static final int rl_chat_tips = 2131296376;
	public static final int rl_check = 2131296965;
	public static final int rl_clear_cache = 2131296669;
	public static final int rl_close = 2131296718;
	public static final int rl_comment = 2131296698;
	public static final int rl_consume_detail = 2131296332;
	public static final int rl_content = 2131296311;
	public static final int rl_countdown = 2131296451;
	public static final int rl_customer_service_hotline = 2131296661;
	public static final int rl_edit_password = 2131296645;
	public static final int rl_envy = 2131296695;
	public static final int rl_feedback_information = 2131296660;
	public static final int rl_gainer_goods = 2131297258;
	public static final int rl_getter = 2131296991;
	public static final int rl_goods = 2131297397;
	public static final int rl_goods_info = 2131296548;
	public static final int rl_goods_order_confirm = 2131296909;
	public static final int rl_goods_order_progress = 2131296948;
	public static final int rl_goodspic = 2131296550;
	public static final int rl_help_center = 2131296659;
	public static final int rl_input = 2131296337;
	public static final int rl_input_pay_pwd = 2131297385;
	public static final int rl_item_header_record = 2131297093;
	public static final int rl_layout = 2131297023;
	public static final int rl_left = 2131297107;
	public static final int rl_limit_goods = 2131297330;
	public static final int rl_mapnearly = 2131296517;
	public static final int rl_more_announced = 2131297314;
	public static final int rl_more_recommend = 2131297318;
	public static final int rl_more_shaidan = 2131297323;
	public static final int rl_msg_setting = 2131296667;
	public static final int rl_myfriends = 2131296331;
	public static final int rl_no_drawing_mode = 2131296663;
	public static final int rl_obtained_goods = 2131296324;
	public static final int rl_obtained_goods_tips = 2131296327;
	public static final int rl_pay_mch = 2131297499;
	public static final int rl_pay_success_orderNo = 2131297495;
	public static final int rl_pay_success_state = 2131297503;
	public static final int rl_pay_success_time = 2131297507;
	public static final int rl_recharge_type_select = 2131297405;
	public static final int rl_right = 2131297111;
	public static final int rl_root = 2131296440;
	public static final int rl_root_myrecord = 2131296509;
	public static final int rl_safecenter = 2131296651;
	public static final int rl_search = 2131297443;
	public static final int rl_service_agreement = 2131296677;
	public static final int rl_shaidan = 2131296329;
	public static final int rl_share = 2131296700;
	public static final int rl_share_zxing = 2131296334;
	public static final int rl_shopping_record = 2131296322;
	public static final int rl_showgoodsinfo = 2131297096;
	public static final int rl_timeshoppingitem_account = 2131296998;
	public static final int rl_title = 2131296717;
	public static final int rl_title_cart = 2131297449;
	public static final int rl_titlebar_menu = 2131297452;
	public static final int rl_version_update = 2131296672;
	public static final int rl_zoom = 2131296521;
	public static final int root_myrecord_detail = 2131296514;
	public static final int rotate = 2131296299;
	/**
	 * sb_edit_address_set_default (2131296863) follows layout_edit_address_set_default
	 * (2131296862), closing the address-editing run that starts at 2131296852.
	 */
	public static final int sb_edit_address_set_default = 2131296863;
	public static final int scrapped_view = 2131296271;
	public static final int scrollview = 2131296270;
	public static final int search_book_contents_failed = 2131296266;
	public static final int search_book_contents_succeeded = 2131296267;
	public static final int seller_id = 2131297486;
	public static final int share_friend = 2131296795;
	public static final int share_timeline = 2131296796;
	public static final int shopping_login = 2131296477;
	public static final int shopping_pass_number = 2131296475;
	public static final int shopping_telephone = 2131296473;
	public static final int shoppingcar_mantime = 2131297240;
	public static final int shoppingcar_title = 2131297239;
	public static final int shoppingcar_worths = 2131297241;
	public static final int signKey = 2131297484;
	public static final int siv_goods = 2131297104;
	/**
	 * siv_goods1 to siv_goods3 (2131297426, 2131297428, 2131297430) are interleaved with tv_title1
	 * to tv_title3 (2131297427, 2131297429, 2131297431), so each picture is one below its title.
	 */
	public static final int siv_goods1 = 2131297426;
	public static final int siv_goods2 = 2131297428;
	public static final int siv_goods3 = 2131297430;
	/**
	 * siv_shaidan_summary1 to siv_shaidan_summary3 take 2131297202 to 2131297204, after
	 * tv_shaidan_time (2131297200) and tv_shaidan_summary (2131297201).
	 */
	public static final int siv_shaidan_summary1 = 2131297202;
	public static final int siv_shaidan_summary2 = 2131297203;
	public static final int siv_shaidan_summary3 = 2131297204;
	public static final int space_identify_upload = 2131297116;
	public static final int spinner = 2131296435;
	public static final int splash_bg = 2131296702;
	public static final int split1 = 2131296364;
	public static final int split2 = 2131296367;
	public static final int sriv_avatar = 2131296401;
	public static final int sriv_big_ad = 2131297305;
	public static final int sriv_gainer_goods = 2131297259;
	public static final int sriv_goods = 2131297188;
	public static final int sriv_goodspic = 2131296551;
	/**
	 * sriv_small_ad0 to sriv_small_ad3 run from 2131297306 to 2131297309, so index 0 is the
	 * lowest. An array of these four fields in order lines up with that index.
	 */
	public static final int sriv_small_ad0 = 2131297306;
	public static final int sriv_small_ad1 = 2131297307;
	public static final int sriv_small_ad2 = 2131297308;
	public static final int sriv_small_ad3 = 2131297309;
	/**
	 * start (2131296289) falls between right (2131296288) and top (2131296290). It is not an alias
	 * for left (2131296287).
	 */
	public static final int start = 2131296289;
	public static final int submitPay = 2131297487;
	public static final int sv_identify_upload = 2131296874;
	public static final int sv_tips_order_confirm = 2131296894;
	public static final int sv_tips_order_progress = 2131296929;
	public static final int tb_address = 2131296808;
	public static final int tb_allgoods = 2131296346;
	public static final int tb_auto_buy = 2131296365;
	public static final int tb_classify = 2131296384;
	public static final int tb_express_details = 2131296864;
	public static final int tb_goods_detail = 2131296460;
	public static final int tb_homepage = 2131296466;
	public static final int tb_identify_upload = 2131296873;
	public static final int tb_msg_act = 2131296493;
	public static final int tb_msg_chat = 2131296496;
	public static final int tb_msg_sound = 2131296500;
	public static final int tb_msg_vibrate = 2131296503;
	public static final int tb_no_drawing_mode = 2131296666;
	public static final int tb_order_confirm = 2131296891;
	public static final int tb_order_progress = 2131296920;
	public static final int tb_show_password = 2131296846;
	public static final int textview = 2131297235;
	public static final int tips_notice_ems_phone = 2131296966;
	public static final int tips_set_password = 2131296848;
	public static final int title = 2131296749;
	public static final int title_bar = 2131296302;
	public static final int title_msg_setting = 2131296489;
	public static final int titlebar = 2131296590;
	public static final int titlebar_bind_and_login = 2131296823;
	public static final int titlebar_binding_qq = 2131296844;
	public static final int titlebar_chat = 2131296373;
	public static final int titlebar_edit_address = 2131296852;
	public static final int titlebar_friends_request = 2131296870;
	public static final int titlebar_hdweb = 2131296706;
	public static final int titlebar_limit_goods = 2131296467;
	public static final int titlebar_msg_center = 2131296888;
	public static final int titlebar_myfriends = 2131296504;
	public static final int titlebar_post_success = 2131296609;
	public static final int titlebar_search_friends = 2131296630;
	public static final int titlebar_sys_msg = 2131296981;
	public static final int titlebar_wx_bind_and_login = 2131297010;
	public static final int titlebar_wx_setpwd = 2131297014;
	public static final int top = 2131296290;
	public static final int total_amount = 2131296562;
	public static final int ts_gainer_limit_goods = 2131297340;
	public static final int tv = 2131296832;
	public static final int tv0 = 2131297279;
	public static final int tv1 = 2131297075;
	public static final int tv2 = 2131297076;
	public static final int tv3 = 2131297077;
	public static final int tv4 = 2131297078;
	public static final int tv9 = 2131297281;
	/**
	 * tv_1 to tv_4 (2131296719, 2131296721, 2131296723, 2131296725) alternate with tv_rule_5_1 to
	 * tv_rule_5_4 (2131296720, 2131296722, 2131296724, 2131296726), so each tv_N is one below the
	 * matching rule line.
	 */
	public static final int tv_1 = 2131296719;
	/**
	 * The amount labels follow amount order: tv_50 2131297399, tv_100 2131297400, tv_200
	 * 2131297401, tv_500 2131297402, tv_1000 2131297403, and et_other 2131297404 after them. The
	 * field value is an id, not the amount shown, so passing it as a sum gives 2131297400, not
	 * 100.
	 */
	public static final int tv_100 = 2131297400;
	public static final int tv_1000 = 2131297403;
	public static final int tv_2 = 2131296721;
	public static final int tv_200 = 2131297401;
	public static final int tv_3 = 2131296723;
	public static final int tv_4 = 2131296725;
	public static final int tv_50 = 2131297399;
	public static final int tv_500 = 2131297402;
	public static final int tv_a_month = 2131297421;
	public static final int tv_a_week = 2131297418;
	public static final int tv_accountaddr = 2131297217;
	public static final int tv_accountname = 2131296683;
	public static final int tv_acount_limit_goods = 2131297333;
	public static final int tv_address = 2131296545;
	public static final int tv_address_street = 2131296858;
	public static final int tv_address_tips = 2131296600;
	public static final int tv_agreement = 2131296833;
	public static final int tv_align_bottom = 2131297106;
	public static final int tv_align_top = 2131297105;
	public static final int tv_all = 2131297415;
	public static final int tv_allgoods_classify_announce = 2131296347;
	public static final int tv_allgoods_classify_newest = 2131296349;
	public static final int tv_allgoods_classify_popular = 2131296348;
	public static final int tv_allgoods_classify_price = 2131296351;
	public static final int tv_amount = 2131296393;
	public static final int tv_announce_time = 2131297285;
	public static final int tv_announced_code = 2131296463;
	public static final int tv_announced_time = 2131297100;
	public static final int tv_announcetime = 2131296993;
	public static final int tv_balance = 2131296319;
	public static final int tv_balance1 = 2131296571;
	public static final int tv_bank = 2131297511;
	public static final int tv_bind_and_login_tips = 2131296824;
	public static final int tv_binding_email = 2131296655;
	public static final int tv_binding_email_state = 2131296657;
	public static final int tv_binding_phone = 2131296647;
	public static final int tv_binding_phone_state = 2131296650;
	public static final int tv_birthday = 2131296410;
	public static final int tv_birthday_text = 2131296407;
	public static final int tv_birthday_tips = 2131296408;
	public static final int tv_blindphone_notice = 2131296580;
	public static final int tv_buy_count = 2131296708;
	public static final int tv_buy_times = 2131297218;
	public static final int tv_buytimes = 2131296684;
	public static final int tv_cache_size = 2131296671;
	public static final int tv_calculate_details = 2131297293;
	public static final int tv_card_info = 2131297411;
	public static final int tv_cart_count = 2131296448;
	public static final int tv_cart_counter = 2131296979;
	public static final int tv_change = 2131297268;
	public static final int tv_channel = 2131296392;
	public static final int tv_chat_content = 2131297049;
	public static final int tv_chat_tips = 2131296377;
	public static final int tv_chat_warning = 2131297044;
	public static final int tv_classify_item_content = 2131297055;
	public static final int tv_classify_search = 2131296385;
	public static final int tv_clear_cache = 2131296670;
	public static final int tv_code = 2131296992;
	public static final int tv_code_num = 2131297097;
	public static final int tv_comment = 2131296699;
	public static final int tv_comment_count = 2131297300;
	public static final int tv_comment_num = 2131297086;
	public static final int tv_communication = 2131297297;
	public static final int tv_confirm_dialog_address = 2131296765;
	public static final int tv_confirm_dialog_goods_attr = 2131296774;
	public static final int tv_confirm_dialog_goods_name = 2131296772;
	public static final int tv_confirm_dialog_goods_price = 2131296773;
	public static final int tv_confirm_dialog_phone = 2131296764;
	public static final int tv_confirm_dialog_receiptor = 2131296763;
	public static final int tv_confirm_dialog_receiptor_id = 2131296767;
	public static final int tv_confirm_dialog_remark = 2131296776;

	/**
	 * 对话框提示
	 */
	public static final int tv_confirm_dialog_tips = 2131296761;

	/**
	 * 对话框title
	 */
	public static final int tv_confirm_dialog_title = 2131296760;
	public static final int tv_content = 2131296690;
	public static final int tv_convertdate = 2131297052;
	public static final int tv_count = 2131297041;
	public static final int tv_countdown = 2131296837;
	public static final int tv_current_live_name = 2131296417;
	public static final int tv_current_phone = 2131296814;
	public static final int tv_customer_service_hotline = 2131296662;
	public static final int tv_daojishi = 2131296984;
	public static final int tv_data = 2131297182;
	public static final int tv_date = 2131296689;
	public static final int tv_deducted_balance = 2131296572;
	public static final int tv_deducted_score = 2131296568;
	public static final int tv_degree = 2131296315;
	public static final int tv_detail = 2131297294;
	public static final int tv_dialog = 2131296727;
	public static final int tv_dialog1 = 2131296728;
	public static final int tv_dialog_content1 = 2131296715;
	public static final int tv_dialog_title = 2131296714;
	public static final int tv_done = 2131297033;
	public static final int tv_ebank_payment = 2131296573;

	/**
	 * 绑定邮箱文本
	 */
	public static final int tv_email = 2131296836;

	/**
	 * 绑定邮箱地址
	 */
	public static final int tv_email_address = 2131296658;

	/**
	 * 羡慕
	 */
	public static final int tv_envy = 2131296696;
	/**
	 * tv_envy_anim (2131296697) follows rl_envy (2131296695) and tv_envy (2131296696).
	 * tv_envy_num, at 2131297085, sits elsewhere.
	 */
	public static final int tv_envy_anim = 2131296697;
	public static final int tv_envy_num = 2131297085;
	public static final int tv_express_info_order_progress = 2131296932;
	public static final int tv_express_name = 2131297290;
	public static final int tv_express_number = 2131297291;
	public static final int tv_express_time = 2131297292;
	public static final int tv_expressage = 2131297059;
	public static final int tv_fileSize = 2131296801;
	public static final int tv_flag_fufen = 2131296687;
	public static final int tv_forgetpassword = 2131296479;
	public static final int tv_fufen = 2131296318;
	public static final int tv_gainer_addr = 2131297395;
	public static final int tv_gainer_address = 2131297255;
	public static final int tv_gainer_goods_price = 2131297262;
	public static final int tv_gainer_goodsname = 2131297261;
	public static final int tv_gainer_luck_code = 2131297256;
	public static final int tv_gainer_nickname = 2131297394;
	public static final int tv_getter = 2131297099;
	public static final int tv_go_shaidan = 2131297154;
	public static final int tv_goods_attrs_order_progress = 2131296953;

	/**
	 * 云购码
	 */
	public static final int tv_goods_code_get_goods = 2131297069;
	public static final int tv_goods_info = 2131296549;
	public static final int tv_goods_label = 2131297190;
	public static final int tv_goods_lucky_code = 2131296553;
	public static final int tv_goods_name = 2131296552;
	public static final int tv_goods_name_order_confirm = 2131296911;
	public static final int tv_goods_name_order_progress = 2131296950;
	public static final int tv_goods_order_no_confirm = 2131296913;
	public static final int tv_goods_order_no_order_progress = 2131296952;
	public static final int tv_goods_over = 2131297303;
	public static final int tv_goods_price = 2131297224;
	public static final int tv_goods_price_order_confirm = 2131296912;
	public static final int tv_goods_price_order_progress = 2131296951;
	public static final int tv_goods_search_confirm = 2131297134;
	public static final int tv_goods_search_name = 2131297132;
	public static final int tv_goods_time = 2131296554;
	public static final int tv_goods_time_get_goods = 2131297071;
	public static final int tv_goodslabel = 2131297231;
	public static final int tv_goodslable = 2131297173;
	public static final int tv_goodsname = 2131296986;
	public static final int tv_goodsname_get_goods = 2131297068;
	public static final int tv_goodsprice = 2131296987;
	public static final int tv_histroy_search = 2131296967;
	public static final int tv_hometown = 2131296602;
	public static final int tv_hometown_name = 2131296419;
	public static final int tv_hometown_tips = 2131296601;
	public static final int tv_hot_search = 2131296528;
	public static final int tv_hotgoods_price1 = 2131297109;
	public static final int tv_hotgoods_price2 = 2131297113;
	/**
	 * tv_hour (2131297050) is far from tv_min (2131296452), tv_sec (2131296453) and tv_msec
	 * (2131296454), which follow rl_countdown (2131296451). Code that fills a time display must
	 * name each field.
	 */
	public static final int tv_hour = 2131297050;
	public static final int tv_id_num_identify_upload = 2131296877;
	public static final int tv_identify_name_confirm_dialog = 2131297329;
	public static final int tv_index = 2131296430;
	public static final int tv_indicator = 2131296608;
	public static final int tv_info = 2131297492;
	public static final int tv_info_express_details = 2131297058;
	public static final int tv_infoselectdialog_title = 2131296789;
	public static final int tv_input_pay_pwd = 2131297387;
	public static final int tv_isupdate = 2131297037;
	public static final int tv_item_title_identify_upload = 2131297115;
	public static final int tv_level = 2131296604;
	public static final int tv_level_tips = 2131296603;
	public static final int tv_list_share = 2131297126;
	public static final int tv_loading_tips = 2131296759;
	public static final int tv_loadmore = 2131297342;
	public static final int tv_login_user_name = 2131297063;
	public static final int tv_logistics_info_order_progress = 2131296934;
	public static final int tv_map_area_goods_name = 2131297128;
	public static final int tv_map_area_search_address = 2131297349;
	public static final int tv_map_area_search_count = 2131297350;
	public static final int tv_map_area_user_buy = 2131297130;
	public static final int tv_map_area_user_name = 2131297129;
	public static final int tv_map_user_confirm_addr = 2131297140;
	public static final int tv_map_user_got_goods = 2131297138;
	public static final int tv_map_user_level = 2131297137;
	public static final int tv_map_user_name = 2131297136;
	public static final int tv_menu_item = 2131297247;
	public static final int tv_min = 2131296452;
	public static final int tv_mod = 2131297278;
	public static final int tv_money = 2131297512;
	public static final int tv_more_announced = 2131297316;
	public static final int tv_more_recommend = 2131297320;
	public static final int tv_more_shaidan = 2131297325;
	public static final int tv_msec = 2131296454;
	public static final int tv_msg_act = 2131296492;
	public static final int tv_msg_chat = 2131296495;
	public static final int tv_msg_content = 2131297144;
	public static final int tv_msg_more = 2131297150;
	public static final int tv_msg_setting = 2131296668;
	public static final int tv_msg_sound = 2131296499;
	public static final int tv_msg_time = 2131297042;
	public static final int tv_msg_tips = 2131297148;
	public static final int tv_msg_title = 2131297147;
	public static final int tv_msg_type = 2131297142;
	public static final int tv_msg_vibrate = 2131296502;
	public static final int tv_name = 2131296313;
	public static final int tv_nav_map = 2131297356;
	public static final int tv_nav_new_recommend = 2131297354;
	public static final int tv_nav_recharge = 2131297357;
	public static final int tv_nav_shaidan = 2131297355;
	public static final int tv_net_recharge_money = 2131297407;
	public static final int tv_newest_tips = 2131297315;
	public static final int tv_nickname = 2131296403;
	public static final int tv_no_drawing_mode = 2131296664;
	public static final int tv_no_drawing_mode_tips = 2131296665;
	public static final int tv_not_login = 2131296307;
	public static final int tv_not_login_tips = 2131296362;
	public static final int tv_notice_announce = 2131297360;
	public static final int tv_notice_content = 2131297358;
	public static final int tv_notice_name = 2131297359;
	/**
	 * tv_notify_title (2131296798) and tv_notify_message (2131296799) follow ll_notify
	 * (2131296797) and come before down_tv (2131296800), tv_fileSize (2131296801) and pro_download
	 * (2131296802).
	 */
	public static final int tv_notify_message = 2131296799;
	public static final int tv_notify_title = 2131296798;
	public static final int tv_num = 2131297092;
	public static final int tv_num_tips = 2131297040;
	public static final int tv_obtained_amount = 2131297184;
	public static final int tv_obtained_goods = 2131296685;
	public static final int tv_obtained_goods_num = 2131296328;
	public static final int tv_operator = 2131297187;
	public static final int tv_orderNo = 2131297501;
	public static final int tv_order_no_get_goods = 2131297070;
	public static final int tv_order_state = 2131297506;
	public static final int tv_order_success_time_title = 2131297508;
	public static final int tv_order_success_title = 2131297496;
	public static final int tv_order_time = 2131297509;
	public static final int tv_over_tips = 2131297034;
	public static final int tv_participate = 2131297176;
	public static final int tv_participated_num = 2131297365;
	public static final int tv_payMoney = 2131297519;
	public static final int tv_pay_body = 2131297497;
	public static final int tv_pay_has_submited = 2131296576;
	public static final int tv_pay_info = 2131297524;
	public static final int tv_pay_mch = 2131297498;
	public static final int tv_pay_mch_order = 2131297500;
	public static final int tv_pay_result = 2131296581;
	public static final int tv_pay_result_num = 2131296582;
	public static final int tv_pay_tel = 2131297525;
	public static final int tv_pay_to_wait_for_result = 2131296577;
	public static final int tv_pay_transNo = 2131297502;
	public static final int tv_pay_wx_order = 2131297505;
	public static final int tv_percent = 2131296781;
	public static final int tv_period = 2131297081;
	public static final int tv_period1 = 2131297195;
	public static final int tv_period2 = 2131297196;
	public static final int tv_period3 = 2131297197;
	public static final int tv_personal_card = 2131296962;
	public static final int tv_phone_num = 2131296648;
	public static final int tv_plus = 2131297280;
	public static final int tv_portrait = 2131296383;
	public static final int tv_posted_content = 2131297158;
	public static final int tv_posted_state = 2131297160;
	public static final int tv_posted_time = 2131297159;
	public static final int tv_posted_title = 2131297157;
	public static final int tv_posted_un_check_reason = 2131297161;
	public static final int tv_price = 2131297181;
	public static final int tv_purchase_record = 2131297391;
	public static final int tv_qq = 2131296415;
	public static final int tv_qq_text = 2131296412;
	public static final int tv_qq_tips = 2131296413;
	public static final int tv_receiptor_addr_order_confirm = 2131296901;
	public static final int tv_receiptor_addr_order_progress = 2131296939;
	public static final int tv_receiptor_name_order_confirm = 2131296899;
	public static final int tv_receiptor_name_order_progress = 2131296937;
	public static final int tv_receiptor_phone_order_confirm = 2131296900;
	public static final int tv_receiptor_phone_order_progress = 2131296938;
	public static final int tv_recharge_order_progress = 2131296954;
	public static final int tv_recharge_type_select = 2131297406;
	public static final int tv_recommend_tips = 2131297319;
	public static final int tv_recriptor_addr_address = 2131297020;
	public static final int tv_recriptor_default_address = 2131297018;
	public static final int tv_recriptor_info_order_progress = 2131296945;
	public static final int tv_recriptor_info_upload = 2131296907;
	public static final int tv_recriptor_name_address = 2131297017;
	public static final int tv_recriptor_phone_address = 2131297019;
	/**
	 * tv_reload1 is 2131296806 and tv_reload2 is 2131296805, so the suffix number runs against the
	 * value order. They follow layout_reload (2131296803) and iv_reload (2131296804).
	 */
	public static final int tv_reload1 = 2131296806;
	public static final int tv_reload2 = 2131296805;
	public static final int tv_reload_more = 2131297343;
	public static final int tv_remark_order_progress = 2131296955;
	public static final int tv_report_log = 2131296439;
	public static final int tv_result = 2131297282;
	/**
	 * tv_rule_1 to tv_rule_8 run unbroken from 2131296621 to 2131296628. tv_rule_5 (2131296625) is
	 * not the same id as tv_rule_5_1 (2131296720).
	 */
	public static final int tv_rule_1 = 2131296621;
	public static final int tv_rule_2 = 2131296622;
	public static final int tv_rule_3 = 2131296623;
	public static final int tv_rule_4 = 2131296624;
	public static final int tv_rule_5 = 2131296625;
	public static final int tv_rule_5_1 = 2131296720;
	public static final int tv_rule_5_2 = 2131296722;
	public static final int tv_rule_5_3 = 2131296724;
	public static final int tv_rule_5_4 = 2131296726;
	public static final int tv_rule_6 = 2131296626;
	public static final int tv_rule_7 = 2131296627;
	public static final int tv_rule_8 = 2131296628;

	/**
	 * 规则1
	 */
	public static final int tv_rule_identify_upload0 = 2131296879;

	/**
	 * 规则2
	 */
	public static final int tv_rule_identify_upload1 = 2131296880;

	/**
	 * 规则3
	 */
	public static final int tv_rule_identify_upload2 = 2131296881;

	/**
	 * 规则4
	 */
	public static final int tv_rule_identify_upload3 = 2131296882;

	/**
	 * 规则5
	 */
	public static final int tv_rule_identify_upload4 = 2131296883;
	public static final int tv_sack = 2131296442;
	public static final int tv_safecenter = 2131296652;
	public static final int tv_score = 2131296566;
	public static final int tv_score1 = 2131296567;
	public static final int tv_search_result = 2131296975;
	public static final int tv_search_result_goods_count = 2131296534;
	public static final int tv_sec = 2131296453;
	public static final int tv_select = 2131297233;
	public static final int tv_sex = 2131296405;
	public static final int tv_sex_tips = 2131296599;
	public static final int tv_shaidan = 2131297296;
	public static final int tv_shaidan_count = 2131297299;
	public static final int tv_shaidan_summary = 2131297201;
	public static final int tv_shaidan_time = 2131297200;
	public static final int tv_shaidan_tips = 2131297324;
	public static final int tv_shaidan_title = 2131297080;
	public static final int tv_share_tips = 2131296555;
	public static final int tv_share_to = 2131296743;
	public static final int tv_shopingnum = 2131297191;
	public static final int tv_shopping_date = 2131297219;
	public static final int tv_shopping_record = 2131297295;
	public static final int tv_shopping_time = 2131297257;

	/**
	 * signature
	 */
	public static final int tv_signature = 2131296422;
	public static final int tv_signature_text = 2131296421;
	public static final int tv_signature_tips = 2131296605;
	public static final int tv_size_scale = 2131296782;
	public static final int tv_sort = 2131297222;
	public static final int tv_state = 2131297171;
	public static final int tv_state_get_goods = 2131297072;
	public static final int tv_statistics = 2131296368;
	public static final int tv_statistics_price = 2131296369;
	public static final int tv_stop_selling_tips = 2131297232;
	public static final int tv_sum = 2131297277;
	public static final int tv_surplus_count = 2131296737;
	public static final int tv_surplus_num = 2131297367;
	public static final int tv_tab_top = 2131297087;
	public static final int tv_tabview_count = 2131297464;
	public static final int tv_tabview_text = 2131297465;
	public static final int tv_tel = 2131296314;
	public static final int tv_text = 2131297022;
	public static final int tv_three_month = 2131297424;
	public static final int tv_time = 2131296391;
	public static final int tv_times = 2131297180;
	public static final int tv_timeshopping_account = 2131297001;
	public static final int tv_timeshopping_code = 2131297002;
	public static final int tv_timeshopping_countdown = 2131296997;
	public static final int tv_timeshopping_goodsname = 2131297004;
	public static final int tv_timeshopping_goodsprice = 2131297005;
	public static final int tv_timeshopping_time = 2131297003;
	public static final int tv_tips = 2131296620;
	public static final int tv_tips_add_addr_order_confirm = 2131296896;
	public static final int tv_tips_back = 2131296586;
	public static final int tv_tips_goods_express_details = 2131297289;
	public static final int tv_tips_identify_upload = 2131296876;
	public static final int tv_tips_input_receiptor_identify = 2131296904;
	public static final int tv_tips_input_receiptor_identify_progress = 2131296942;
	public static final int tv_tips_limit_goods = 2131297334;
	public static final int tv_tips_order_confirm = 2131296895;
	public static final int tv_tips_order_progress = 2131296930;
	public static final int tv_tips_phone = 2131296827;
	public static final int tv_tips_receiptor_identify = 2131296903;
	public static final int tv_tips_receiptor_identify_progress = 2131296941;
	public static final int tv_tips_recriptor_info_order_progress_upload = 2131296947;
	public static final int tv_tips_recriptor_name_error = 2131296854;
	public static final int tv_tips_text = 2131297286;
	public static final int tv_tips_top_limit_goods = 2131297339;
	public static final int tv_title = 2131296688;
	public static final int tv_title1 = 2131297427;
	public static final int tv_title2 = 2131297429;
	public static final int tv_title3 = 2131297431;
	public static final int tv_titlebar_center = 2131297437;
	public static final int tv_titlebar_count = 2131297451;
	public static final int tv_titlebar_left = 2131297434;
	public static final int tv_titlebar_right = 2131297441;
	public static final int tv_titlebar_right_in = 2131297442;
	public static final int tv_to_edit = 2131297162;
	public static final int tv_tochat = 2131296596;
	public static final int tv_top_count = 2131296526;
	public static final int tv_total_num = 2131297366;
	public static final int tv_type = 2131297446;
	public static final int tv_un_posted = 2131297168;
	public static final int tv_un_posted_code = 2131297166;
	public static final int tv_un_posted_goods_name = 2131297165;
	public static final int tv_un_posted_time = 2131297167;
	public static final int tv_user_address = 2131297227;
	public static final int tv_user_content = 2131297030;
	public static final int tv_user_name = 2131297029;
	public static final int tv_version = 2131296303;
	public static final int tv_version_update = 2131296673;
	public static final int tv_wx_bind_and_login_tips = 2131297011;
	/**
	 * The name is used as it stands. tvregister is 2131296481, right after iv_line (2131296480)
	 * and before layout_login_type_tips (2131296482).
	 */
	public static final int tvregister = 2131296481;
	public static final int tx_pay_wx_title = 2131297504;
	public static final int uploading1 = 2131297206;
	public static final int uploading2 = 2131297209;
	public static final int uploading3 = 2131297212;
	public static final int uploading4 = 2131297215;
	public static final int v_divider = 2131296516;
	public static final int vertical = 2131296274;
	public static final int view = 2131297351;
	public static final int view1 = 2131296360;
	public static final int view2 = 2131296361;
	public static final int viewGroup = 2131296705;
	public static final int view_account_pic_bg = 2131297000;
	public static final int view_background = 2131297453;
	public static final int view_content = 2131297541;
	public static final int view_divider = 2131296731;
	public static final int view_divider1 = 2131296732;
	public static final int view_divider2 = 2131296733;
	public static final int view_divider_bottom = 2131297263;
	public static final int view_driver = 2131297060;
	public static final int view_empty = 2131296353;
	public static final int view_full_count = 2131297189;
	public static final int view_keyboard = 2131297384;
	public static final int view_line = 2131297091;
	public static final int view_line_first = 2131296424;
	public static final int view_line_second = 2131296426;
	public static final int view_map_click = 2131296519;
	public static final int view_pay_result_divider = 2131297192;
	public static final int view_shadow = 2131296540;
	public static final int view_space_divider = 2131296784;
	public static final int view_stroke_bottom = 2131297273;
	public static final int view_stroke_goods = 2131296770;
	public static final int view_stroke_receiptor = 2131296766;
	public static final int view_stroke_remark = 2131296775;
	public static final int view_stroke_share = 2131296744;
	public static final int view_stroke_top = 2131296762;
	public static final int view_top = 2131297455;
	/**
	 * view_underline0 (2131296968) and view_underline1 (2131296969) sit between tv_histroy_search
	 * (2131296967) and vp_search (2131296970).
	 */
	public static final int view_underline0 = 2131296968;
	public static final int view_underline1 = 2131296969;
	public static final int view_user_select_divider = 2131297061;
	public static final int viewpager = 2131296704;
	public static final int viewpager_ads = 2131297264;
	public static final int viewpager_goods_short = 2131296538;
	public static final int vp_photos = 2131296434;
	public static final int vp_search = 2131296970;
	/**
	 * webview (2131296269), webview_safecenter (2131296629), webview_hdweb (2131296707) and
	 * webview_attr_describe_bottom (2131296818) are four distinct ids, so each page's web element
	 * is looked up by its own field.
	 */
	public static final int webview = 2131296269;
	public static final int webview_attr_describe_bottom = 2131296818;
	public static final int webview_hdweb = 2131296707;
	public static final int webview_safecenter = 2131296629;
	/**
	 * The payment-choice ids interleave with two image ids: wx_scan 2131297470, imageView1
	 * 2131297471, wxpay 2131297472, imageView2 2131297473, qq_scan 2131297474, zfb_scan
	 * 2131297475, wx_app 2131297476, zfb_app 2131297477.
	 */
	public static final int wx_app = 2131297476;

	/**
	 * 微信扫码支付
	 */
	public static final int wx_scan = 2131297470;
	/**
	 * wxpay (2131297472) has imageView1 and imageView2 on either side of it. A range check from
	 * wx_scan to zfb_app would therefore also match those two images.
	 */
	public static final int wxpay = 2131297472;
	/**
	 * year (2131296734) comes right after view_divider2 (2131296733) and before month (2131296735)
	 * and day (2131296736).
	 */
	public static final int year = 2131296734;

	/**
	 * 支付宝
	 */
	public static final int zfb_app = 2131297477;

	/**
	 * 支付宝扫码支付
	 */
	public static final int zfb_scan = 2131297475;

	/**
	 * 放大
	 */
	public static final int zoomin = 2131297544;

	/**
	 * 缩小
	 */
	public static final int zoomout = 2131297545;
}

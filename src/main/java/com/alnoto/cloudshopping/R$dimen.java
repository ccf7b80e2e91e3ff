/*
 * Lists the app's dimension resource IDs: 199 constants with type byte 0x08 and entries 0x0000 to
 * 0x00c6, sorted by name rather than by index. Each ID stands for a size that the platform
 * resolves for the current configuration, so one ID can yield different pixel values on different
 * screens while the int here stays fixed. Resources turns it into pixels in three ways:
 * getDimension returns a float, getDimensionPixelOffset truncates to an int, and
 * getDimensionPixelSize rounds and keeps any nonzero size at least one pixel, while zero stays
 * zero.
 */
package com.alnoto.cloudshopping;

public final class R$dimen {
    /**
     * A compile-time constant: each reading class keeps its own copy of 0x7f080028, so a change
     * reaches callers only once they are recompiled. Being constant, it can also serve as a switch
     * case label.
     */
    public static final int about_top_height=0x7f080028;
    public static final int act_dropdown_login_verticaloffset=0x7f0800a8;
    public static final int activity_add_coupon_iv_img=0x7f080037;
    /**
     * Holds entry 0x0000: 0x7f080000 splits into package 0x7f, type 0x08 and entry 0x0000.
     */
    public static final int activity_horizontal_margin=0x7f080000;
    public static final int activity_order_details_item_height=0x7f08003c;
    public static final int activity_order_details_item_height_1=0x7f08003b;
    public static final int activity_order_suceess_height=0x7f08004f;
    public static final int activity_pay_margin_top=0x7f08000c;
    public static final int activity_pindding_bottom=0x7f080048;
    public static final int activity_pindding_top=0x7f080047;
    /**
     * Entry 0x0001, exactly one above activity_horizontal_margin, although the field between them
     * in the list is far away by index.
     */
    public static final int activity_vertical_margin=0x7f080001;
    public static final int allgoods_classify_icon_price_margin=0x7f0800bc;
    public static final int allgoods_classify_tab_height=0x7f0800ba;
    public static final int allgoods_classify_tab_margin=0x7f0800bb;
    public static final int allgoods_classify_tab_textsize=0x7f0800b9;
    public static final int auto_complete_textview_dropdown_max_height=0x7f0800a7;
    /**
     * The bodyfont family covers entries 0x62 to 0x68. By index the suffixes run 14, 13, 15, 16,
     * 18, 10, and the bare name comes last at 0x68, while name order puts it first.
     */
    public static final int bodyfont=0x7f080068;
    public static final int bodyfont_10=0x7f080067;
    public static final int bodyfont_13=0x7f080063;
    public static final int bodyfont_14=0x7f080062;
    public static final int bodyfont_15=0x7f080064;
    public static final int bodyfont_16=0x7f080065;
    public static final int bodyfont_18=0x7f080066;
    public static final int bottom_qrcode_width=0x7f080033;
    public static final int bottom_size=0x7f080014;
    public static final int bottom_text_size_small=0x7f080023;
    public static final int bottombar_height=0x7f080007;
    public static final int bottombar_text_size=0x7f08003a;
    public static final int button_height=0x7f080035;
    /**
     * Entries 0x92 and 0x93 sit next to each other, yet button_height is at 0x35. Related names
     * give no clue to the distance between IDs.
     */
    public static final int button_height_large=0x7f080092;
    public static final int button_height_small=0x7f080093;
    public static final int button_login_height=0x7f08003f;
    public static final int button_margin_horizontal=0x7f080094;
    public static final int button_margin_vertical=0x7f080095;
    public static final int button_pay_height=0x7f08001f;
    public static final int button_pay_result_bottom=0x7f080031;
    public static final int button_pay_result_height=0x7f080027;
    public static final int button_text_large=0x7f080091;
    public static final int button_textsize=0x7f080036;
    /**
     * The classify_item fields take entries 0xc3 to 0xc6 and the classify_search fields 0xbd to
     * 0xc2. Among them, classify_item_margin_bootom holds the highest dimension index, 0xc6.
     */
    public static final int classify_item_image_margin_bootom=0x7f0800c3;
    public static final int classify_item_image_margin_top=0x7f0800c4;
    public static final int classify_item_margin_bootom=0x7f0800c6;
    public static final int classify_item_margin_top=0x7f0800c5;
    public static final int classify_search_height=0x7f0800c1;
    public static final int classify_search_icon_pandding=0x7f0800c2;
    public static final int classify_search_margin_bottom=0x7f0800be;
    public static final int classify_search_margin_left=0x7f0800bf;
    public static final int classify_search_margin_right=0x7f0800c0;
    public static final int classify_search_margin_top=0x7f0800bd;
    /**
     * The five corner_ fields take entries 0x6d to 0x71 in exactly their listed order, one of the
     * few runs where name order and index order agree.
     */
    public static final int corner_radiu=0x7f08006d;
    public static final int corner_radiu_dialog=0x7f08006e;
    public static final int corner_radiu_title=0x7f08006f;
    public static final int corner_stroke=0x7f080070;
    public static final int corner_stroke_bold=0x7f080071;
    public static final int coupon_detail_text_size=0x7f080039;
    public static final int coupon_listview_height=0x7f080053;
    public static final int coupon_listview_item_bottom=0x7f080040;
    public static final int coupon_listview_item_img_hight=0x7f080044;
    public static final int coupon_listview_item_img_margin=0x7f080042;
    public static final int coupon_listview_item_img_width=0x7f080043;
    public static final int coupon_listview_item_iv_coupon_check_hight=0x7f080046;
    public static final int coupon_listview_item_iv_coupon_check_width=0x7f080045;
    public static final int coupon_listview_item_top=0x7f080041;
    public static final int coupon_listview_item_tv_money=0x7f080034;
    public static final int coupon_listview_item_tv_size=0x7f080038;
    public static final int cropper_border_horizontal_margin=0x7f08006a;
    public static final int cropper_border_paint_width=0x7f08006b;
    public static final int default_gap=0x7f08005a;
    /**
     * The divider height and width are 0x60 and 0x61. The platform resolves each separately, so
     * equal names imply nothing about equal sizes.
     */
    public static final int divider_height=0x7f080060;
    public static final int divider_width=0x7f080061;
    public static final int edittext_height_large=0x7f080097;
    public static final int edittext_text=0x7f080096;
    public static final int frame_margin_horizontal=0x7f08009a;
    public static final int frame_margin_vertical=0x7f08009b;
    public static final int framelayout_height=0x7f08001b;
    public static final int gap_small=0x7f080052;
    public static final int guide_height=0x7f080010;
    public static final int guide_size=0x7f080011;
    public static final int guide_size_input=0x7f080012;
    public static final int guide_top=0x7f080013;
    public static final int guide_top_height=0x7f080015;
    /**
     * Entries 0x5e and 0x5f. Padding read with getDimensionPixelOffset is truncated, so a resolved
     * 2.7 px becomes 2, while getDimensionPixelSize would give 3.
     */
    public static final int header_footer_left_right_padding=0x7f08005e;
    public static final int header_footer_top_bottom_padding=0x7f08005f;
    public static final int horizontal_margin_normal=0x7f080074;
    public static final int identify_fail_tips_icon_size=0x7f0800b6;
    public static final int identify_id_num_fail_tips_icon_size=0x7f0800b8;
    public static final int identify_service_tel_icon_size=0x7f0800b7;
    public static final int image_marginBottom=0x7f080057;
    public static final int image_margin_top=0x7f08003e;
    public static final int indicator_corner_radius=0x7f08005c;
    public static final int indicator_internal_padding=0x7f08005d;
    public static final int indicator_right_padding=0x7f08005b;
    public static final int introd_botm_height=0x7f08001a;
    public static final int introd_title=0x7f080017;
    public static final int introd_title1=0x7f080018;
    public static final int introd_top_height=0x7f080019;
    public static final int item_size=0x7f080024;
    /**
     * By index the keyboard_text_size fields run small 0x9e, normal 0x9f, medium 0xa0, large 0xa1,
     * which is the reverse of the alphabetical order shown.
     */
    public static final int keyboard_text_size_large=0x7f0800a1;
    public static final int keyboard_text_size_medium=0x7f0800a0;
    public static final int keyboard_text_size_normal=0x7f08009f;
    public static final int keyboard_text_size_small=0x7f08009e;
    public static final int keyborad_height=0x7f08001e;
    public static final int layout_left=0x7f08004a;
    public static final int layout_n_line_margin_left=0x7f08004c;
    public static final int layout_n_line_margin_right=0x7f08004d;
    public static final int layout_right=0x7f08004b;
    public static final int limit_goods_textswitcher_height=0x7f0800a6;
    public static final int list_head_textsize=0x7f080051;
    public static final int listview_margin_horizontal=0x7f080098;
    public static final int listview_margin_vertical=0x7f080099;
    public static final int login_margin_height=0x7f08000b;
    public static final int message_largebutton_height=0x7f0800a5;
    public static final int money_text_size=0x7f080020;
    public static final int money_uppercase_text_size=0x7f08000d;
    public static final int net_bank_pay_item_heigth=0x7f0800a2;
    public static final int order_item_height=0x7f08000a;
    public static final int order_item_width=0x7f080008;
    public static final int order_money_height=0x7f080056;
    public static final int oval_tips_height_and_width=0x7f0800a3;
    public static final int oval_tips_text_size=0x7f0800a4;
    public static final int paddingLeft=0x7f080069;
    /**
     * By index the order is padding_small 0x76, padding_normal 0x77, padding_large 0x78,
     * padding_xlarge 0x79. Name sorting places xlarge last only by chance.
     */
    public static final int padding_large=0x7f080078;
    public static final int padding_normal=0x7f080077;
    public static final int padding_small=0x7f080076;
    public static final int padding_xlarge=0x7f080079;
    public static final int pay_bottom=0x7f08002a;
    public static final int pay_displaymoney_height=0x7f08001c;
    public static final int pay_keyboard_view=0x7f08001d;
    public static final int pay_order_stream_ll_height=0x7f080025;
    public static final int pay_titlebar_height=0x7f080006;
    public static final int pay_type_height=0x7f080059;
    public static final int person_detail_gridlayout_height=0x7f080055;
    public static final int raffle_view_stroke=0x7f080081;
    public static final int setting_content_text=0x7f080085;
    public static final int setting_item_height=0x7f080088;
    public static final int setting_item_height_small=0x7f080089;
    public static final int setting_ll_height=0x7f08000f;
    public static final int setting_margin_horizontal=0x7f08008a;
    public static final int setting_margin_vertical=0x7f08008b;
    public static final int setting_padding_large=0x7f08008d;
    public static final int setting_padding_normal=0x7f08008c;
    public static final int setting_subtitle_text=0x7f080086;
    public static final int setting_tips_text=0x7f080087;
    public static final int shop_keeper_popwindow_height=0x7f080054;
    public static final int stroke=0x7f080072;
    public static final int stroke_grid_pwd_view=0x7f080073;
    public static final int tab_height=0x7f08006c;
    public static final int tab_selector_heigth=0x7f08009c;
    public static final int tab_selector_textSize=0x7f08009d;
    public static final int tap_heght=0x7f080016;
    /**
     * The text_ fields span 0x7a to 0x80. text_padding_normal is lowest, at 0x7a, and text_title
     * is highest, at 0x80, although the names sort differently.
     */
    public static final int text_large=0x7f08007b;
    public static final int text_medium=0x7f08007c;
    public static final int text_micro=0x7f08007e;
    public static final int text_padding_normal=0x7f08007a;
    public static final int text_paint_marginBottom=0x7f080058;
    public static final int text_small=0x7f08007d;
    public static final int text_super_micro=0x7f08007f;
    public static final int text_title=0x7f080080;
    public static final int textsize_content=0x7f080009;
    public static final int textsize_title=0x7f080022;
    public static final int title_bar_height=0x7f080082;
    public static final int title_centre_textsize=0x7f080049;
    public static final int title_text_size=0x7f080021;
    public static final int title_textsize=0x7f08002e;
    public static final int titlebar_radiobutton_text=0x7f080083;
    public static final int titlebar_title_text=0x7f080084;
    public static final int toggle_padding_horizontal=0x7f08008f;
    public static final int toggle_padding_vertical=0x7f080090;
    public static final int toggle_stroke=0x7f08008e;
    public static final int top_qrcode_width=0x7f080032;
    public static final int tv_money_uppercase_top=0x7f08000e;
    public static final int tv_order_details_size=0x7f080026;
    /**
     * These two fields are entries 0x03 and 0x02. Together with the titlebar-left fields at 0x04
     * and 0x05, they fill the low indexes after the two activity margins.
     */
    public static final int tv_order_success_title_paddingLeft=0x7f080003;
    public static final int tv_pay_state_marginTop=0x7f080002;
    public static final int vertical_margin_normal=0x7f080075;
    public static final int view_qrcode_height=0x7f08002f;
    public static final int view_qrcode_titlebar_height=0x7f08004e;
    public static final int view_qrcode_width=0x7f080030;
    /**
     * The height is 0x05 and the width 0x04, so this pair runs width-first by index but
     * height-first by name.
     */
    public static final int view_titlear_left_height=0x7f080005;
    public static final int view_titlear_left_width=0x7f080004;
    public static final int view_titlear_right=0x7f08002b;
    public static final int view_titlear_right_height=0x7f08002d;
    public static final int view_titlear_right_width=0x7f08002c;
    public static final int weblcome_image_height=0x7f08003d;
    public static final int welcome_forget_pwd=0x7f080050;
    public static final int welcome_margin_height=0x7f080029;
    /**
     * The zxing fields cover 13 entries, from 0xa9 to 0xb5. The cancle_ ones take 0xb2 to 0xb5.
     */
    public static final int zxing_cancle_height=0x7f0800b4;
    public static final int zxing_cancle_marginright=0x7f0800b3;
    public static final int zxing_cancle_margintop=0x7f0800b2;
    public static final int zxing_cancle_width=0x7f0800b5;
    public static final int zxing_height=0x7f0800aa;
    public static final int zxing_icon_height=0x7f0800ad;
    public static final int zxing_icon_margin=0x7f0800ac;
    public static final int zxing_icon_marginboom=0x7f0800b0;
    public static final int zxing_icon_margintop=0x7f0800b1;
    public static final int zxing_margintop=0x7f0800ab;
    public static final int zxing_text_marginboom=0x7f0800af;
    public static final int zxing_text_margintop=0x7f0800ae;
    /**
     * Entry 0xa9 is the lowest of the zxing group, though name order lists it last: 0x7f0800a9 =
     * package 0x7f, type 0x08, entry 0x00a9.
     */
    public static final int zxing_width=0x7f0800a9;
}

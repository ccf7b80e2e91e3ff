/*
 * Maps each color resource name to its int ID: 88 constants in package 0x7f with type byte 0x07,
 * spanning entries 0x0000 to 0x0057. An ID is a lookup key, not a color. The ARGB value, or a
 * color state list, comes from the platform's Resources at run time, so drawing with the raw int
 * would paint the ID itself as a color, 0x7f070012 for arc_gray. Fields are ordered by name; the
 * entry index gives the order in the resource table instead.
 */
package com.alnoto.cloudshopping;

public final class R$color {
    /**
     * Compile-time constant: each reading class keeps its own copy of the value, so a renumbering
     * only reaches callers once they are recompiled as well.
     */
    public static final int arc_gray=0x7f070012;
    public static final int arc_orange=0x7f070011;
    public static final int background=0x7f07001a;
    public static final int background_divider=0x7f07001d;
    public static final int bg_color=0x7f070005;
    public static final int bg_setting_right_text=0x7f070010;
    public static final int black=0x7f07000b;
    public static final int black_alpha_background=0x7f070034;
    public static final int black_alpha_background_dim=0x7f070035;
    public static final int black_alpha_text=0x7f07001c;
    public static final int black_text=0x7f07001b;
    public static final int blue=0x7f070032;
    public static final int bottom_text=0x7f070026;
    /**
     * These two IDs are adjacent, 0x3b and 0x3c, matching their listed order. Most neighbours in
     * this list are not adjacent by index.
     */
    public static final int button_bg_qqlogin_normal=0x7f07003b;
    public static final int button_bg_qqlogin_press=0x7f07003c;
    public static final int button_enable_fasle=0x7f07003d;
    public static final int cart_goodsname=0x7f07004a;
    public static final int cart_price=0x7f07004b;
    public static final int citem_tx_color=0x7f07000d;
    public static final int click_bg_color=0x7f07002a;
    public static final int click_bg_color_alpha=0x7f07002c;
    public static final int cropper_back=0x7f07002f;
    public static final int cyan_text=0x7f070022;
    public static final int declare_text=0x7f07001e;
    public static final int dialog_button_click_bg_color=0x7f07002b;
    /**
     * Sorts before dimgrey because uppercase 'R' (0x52) precedes lowercase 'g' (0x67) in ASCII,
     * not because of its index 0x3e.
     */
    public static final int dimRed=0x7f07003e;
    public static final int dimgrey=0x7f070030;
    public static final int dimorange=0x7f070033;
    public static final int divider=0x7f070024;
    public static final int gray=0x7f070031;
    public static final int gray_text=0x7f07001f;
    public static final int green_text=0x7f070028;
    public static final int home_background=0x7f070017;
    public static final int identify_upload_background=0x7f070047;
    public static final int identify_upload_fail=0x7f070048;
    public static final int identify_upload_success=0x7f070049;
    public static final int item_left_color=0x7f07000c;
    public static final int limit_goods_background=0x7f07003a;
    public static final int link_text=0x7f070023;
    public static final int login_background=0x7f070015;
    public static final int main_background=0x7f070018;
    public static final int notice_blackground=0x7f070045;
    public static final int notice_divild_blackground=0x7f070046;
    public static final int orange_alpha_text=0x7f070021;
    public static final int orange_text=0x7f070020;
    public static final int oreder_success=0x7f07000a;
    public static final int personal_page_selector_background=0x7f070039;
    public static final int personal_tab_text=0x7f07004c;
    public static final int possible_result_points=0x7f070003;
    public static final int press_text_orange_black=0x7f07004d;
    public static final int red=0x7f070007;
    public static final int red_text=0x7f070027;
    public static final int result_view=0x7f070001;
    public static final int select_photo=0x7f07004e;
    public static final int setting_background=0x7f070014;
    public static final int setting_tx_color=0x7f07000f;
    public static final int share_dialog_background=0x7f070044;
    public static final int signature_text=0x7f07002d;
    public static final int signature_text_light=0x7f07002e;
    public static final int sort_text_state=0x7f07004f;
    public static final int stroke=0x7f07003f;
    public static final int stroke_light=0x7f070040;
    public static final int subtitle=0x7f070041;
    public static final int tab_background=0x7f070016;
    public static final int tab_text_normal=0x7f070019;
    public static final int tab_top_selector=0x7f070050;
    public static final int text_gray2orange=0x7f070051;
    public static final int text_orange2white=0x7f070052;
    public static final int text_orange_enable=0x7f070053;
    public static final int text_type_selector=0x7f070054;
    public static final int text_view_more=0x7f070055;
    public static final int text_view_more_codes=0x7f070056;
    public static final int theme=0x7f070013;
    public static final int tips_text=0x7f070029;
    /**
     * Holds the highest color index, 0x57: 0x7f070057 is package 0x7f, type 0x07, entry 0x0057.
     */
    public static final int title_text=0x7f070057;
    /**
     * The normal and pressed entries are 0x42 and 0x43, one apart. Code still has to name each
     * field rather than add one to the other.
     */
    public static final int title_text_state_normal=0x7f070042;
    public static final int title_text_state_pressed=0x7f070043;
    public static final int transparent=0x7f070004;
    public static final int tv_color_stream=0x7f070006;
    public static final int tx_color=0x7f07000e;
    public static final int viewfinder_frame=0x7f070002;
    /**
     * Holds entry 0x0000, the lowest color index, although name order lists it near the end.
     */
    public static final int viewfinder_mask=0x7f070000;
    public static final int white=0x7f070009;
    public static final int white_alpha_background=0x7f070037;
    public static final int white_alpha_background_simple=0x7f070036;
    public static final int white_alpha_light_background=0x7f070038;
    public static final int white_gray=0x7f070008;
    /**
     * The last field by name is entry 0x25; name order and table order only agree by coincidence.
     */
    public static final int white_text=0x7f070025;
}

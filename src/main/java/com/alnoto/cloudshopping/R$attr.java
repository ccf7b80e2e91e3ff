/*
 * Lists the IDs of the app's own attributes: package 0x7f, type byte 0x01, and 63 constants
 * spanning entries 0x0000 to 0x003e. Each ID names one attribute that layouts and styles can set
 * and that the platform's styled-attribute lookup resolves. Fields are sorted by name, so position
 * in the list says nothing about the entry index. Code must use the field itself rather than
 * arithmetic on a neighbour's value.
 */
package com.alnoto.cloudshopping;

public final class R$attr {
    /**
     * Uppercase letters sort before lowercase in ASCII, so this field heads the list even though
     * its entry index is 0x30.
     */
    public static final int Oriental=0x7f010030;
    public static final int alignmentMode=0x7f010004;
    public static final int arc_color=0x7f010028;
    public static final int arc_width=0x7f010027;
    public static final int border_color=0x7f010010;
    public static final int border_width=0x7f01000f;
    public static final int circle_size=0x7f010026;
    public static final int columnCount=0x7f010002;
    public static final int columnOrderPreserved=0x7f010006;
    public static final int corner_radius=0x7f01000e;
    public static final int dotted_line_width=0x7f010029;
    public static final int inner_padding=0x7f01002a;
    public static final int is_oval=0x7f010012;
    /**
     * The layout_ attributes occupy entries 0x07 to 0x0d. By index the order is layout_row,
     * layout_rowSpan, layout_rowWeight, layout_column, layout_columnSpan, layout_columnWeight,
     * then layout_gravity.
     */
    public static final int layout_column=0x7f01000a;
    public static final int layout_columnSpan=0x7f01000b;
    public static final int layout_columnWeight=0x7f01000c;
    public static final int layout_gravity=0x7f01000d;
    public static final int layout_row=0x7f010007;
    public static final int layout_rowSpan=0x7f010008;
    public static final int layout_rowWeight=0x7f010009;
    public static final int logo_center=0x7f01002b;
    public static final int maxLine=0x7f01002f;
    /**
     * Holds the lowest index of this type: 0x7f010000 splits into package 0x7f, type 0x01 and
     * entry 0x0000.
     */
    public static final int orientation=0x7f010000;
    /**
     * The camel-case ptr fields cover entries 0x13 to 0x25, but name order and index order
     * diverge. For example, ptrAdapterViewBackground is 0x23, while ptrAnimationStyle, listed
     * after it, is 0x1f.
     */
    public static final int ptrAdapterViewBackground=0x7f010023;
    public static final int ptrAnimationStyle=0x7f01001f;
    public static final int ptrDrawable=0x7f010019;
    public static final int ptrDrawableBottom=0x7f010025;
    public static final int ptrDrawableEnd=0x7f01001b;
    public static final int ptrDrawableStart=0x7f01001a;
    public static final int ptrDrawableTop=0x7f010024;
    public static final int ptrHeaderBackground=0x7f010014;
    public static final int ptrHeaderSubTextColor=0x7f010016;
    public static final int ptrHeaderTextAppearance=0x7f01001d;
    public static final int ptrHeaderTextColor=0x7f010015;
    public static final int ptrListViewExtrasEnabled=0x7f010021;
    public static final int ptrMode=0x7f010017;
    public static final int ptrOverScroll=0x7f01001c;
    public static final int ptrRefreshableViewBackground=0x7f010013;
    public static final int ptrRotateDrawableWhilePulling=0x7f010022;
    public static final int ptrScrollingWhileRefreshingEnabled=0x7f010020;
    public static final int ptrShowIndicator=0x7f010018;
    public static final int ptrSubHeaderTextAppearance=0x7f01001e;
    /**
     * The ptr_ fields sort after every camel-case ptr field because '_' (0x5F) is above the
     * uppercase letters in ASCII. They take entries 0x36 to 0x3e.
     */
    public static final int ptr_content=0x7f010038;
    public static final int ptr_duration_to_close=0x7f01003b;
    public static final int ptr_duration_to_close_header=0x7f01003c;
    public static final int ptr_header=0x7f010037;
    public static final int ptr_keep_header_when_refresh=0x7f01003e;
    public static final int ptr_pull_to_fresh=0x7f01003d;
    public static final int ptr_ratio_of_header_height_to_refresh=0x7f01003a;
    public static final int ptr_resistance=0x7f010039;
    public static final int ptr_rotate_ani_time=0x7f010036;
    public static final int round_background=0x7f010011;
    public static final int rowCount=0x7f010001;
    public static final int rowOrderPreserved=0x7f010005;
    /**
     * By index, text is 0x2c, textSize 0x2d and textColor 0x2e, so the last two appear here in the
     * reverse of their index order.
     */
    public static final int text=0x7f01002c;
    public static final int textColor=0x7f01002e;
    public static final int textSize=0x7f01002d;
    public static final int titlebar_background=0x7f010031;
    public static final int titlebar_indicator=0x7f010035;
    public static final int titlebar_search_bg=0x7f010032;
    public static final int titlebar_textColor=0x7f010034;
    public static final int titlebar_titleColor=0x7f010033;
    public static final int useDefaultMargins=0x7f010003;
}

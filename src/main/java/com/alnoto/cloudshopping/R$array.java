/*
 * Holds the IDs of the app's array resources, all with type byte 0x0d. Fields are sorted by name,
 * not by ID, so softId holds entry 0x0000 although it is listed near the end.
 */
package com.alnoto.cloudshopping;

public final class R$array {
    public static final int chat_text_filter=0x7f0d0004;
    public static final int classify_string=0x7f0d0008;
    public static final int delivery_time=0x7f0d0003;
    public static final int feedback_theme=0x7f0d0002;
    public static final int map_search_type=0x7f0d0005;
    public static final int recipit_filter=0x7f0d0007;
    public static final int sex_selections=0x7f0d0006;
    public static final int softId=0x7f0d0000;
    public static final int tab_items_value=0x7f0d0001;
}

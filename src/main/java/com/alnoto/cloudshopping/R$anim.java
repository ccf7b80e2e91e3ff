/*
 * Holds the int IDs of the app's animation resources, one public static final constant per
 * animation. Each value follows the Android resource ID layout 0xPPTTEEEE: package byte 0x7f for
 * the app's own package, type byte 0x04 shared by every field here, and a 16-bit entry index. The
 * 34 fields span entries 0x0000 to 0x0021, so anim_rotate is 0x7f040000. The values must match the
 * resource table packaged with the app.
 */
package com.alnoto.cloudshopping;

public final class R$anim {
    /**
     * A compile-time constant: Java copies its value into each class that reads it, so a changed
     * value only reaches callers after they are recompiled too.
     */
    public static final int anim_rotate=0x7f040000;
    public static final int anim_rotate_180=0x7f040001;
    public static final int anim_rotate_180_back=0x7f040002;
    public static final int cycleinterpolator=0x7f040003;
    public static final int envy_anim=0x7f040004;
    public static final int fade_in=0x7f040005;
    public static final int fade_in1=0x7f040006;
    public static final int fade_in2=0x7f040007;
    public static final int fade_out=0x7f040008;
    public static final int fade_out1=0x7f040009;
    public static final int fade_out2=0x7f04000a;
    public static final int hide_from_bottom=0x7f04000b;
    public static final int in=0x7f04000c;
    public static final int in_from_bottom=0x7f04000d;
    public static final int in_from_bottom1=0x7f04000e;
    public static final int in_from_left=0x7f04000f;
    public static final int in_from_right=0x7f040010;
    public static final int in_from_top=0x7f040011;
    public static final int in_from_top1=0x7f040012;
    public static final int out=0x7f040013;
    public static final int out_to_bottom=0x7f040014;
    public static final int out_to_bottom1=0x7f040015;
    public static final int out_to_left=0x7f040016;
    public static final int out_to_right=0x7f040017;
    public static final int out_to_top=0x7f040018;
    public static final int out_to_top1=0x7f040019;
    public static final int push_top_in2=0x7f04001a;
    public static final int push_top_out2=0x7f04001b;
    public static final int shake=0x7f04001c;
    public static final int show_from_top=0x7f04001d;
    public static final int slide_in_from_bottom=0x7f04001e;
    public static final int slide_in_from_top=0x7f04001f;
    public static final int slide_out_to_bottom=0x7f040020;
    public static final int slide_out_to_top=0x7f040021;
}

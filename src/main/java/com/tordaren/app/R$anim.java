/*
 * Lists the app's animation resource IDs as compile-time int constants. The Java compiler copies
 * such constants into every class that reads them, so a changed value only takes effect once those
 * callers are recompiled too.
 */
package com.tordaren.app;

public final class R$anim {
    public static final int anim_bottom_in = 2130771980;

    public static final int anim_bottom_out = 2130771981;

    public static final int anim_left_in = 2130771982;

    public static final int anim_left_out = 2130771983;

    public static final int anim_right_in = 2130771984;

    public static final int anim_right_out = 2130771985;

    public static final int anim_top_in = 2130771986;

    public static final int anim_top_out = 2130771987;

    public static final int loading_animation = 2130772009;

    private R$anim() {}
}

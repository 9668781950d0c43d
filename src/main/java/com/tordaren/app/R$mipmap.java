/*
 * Holds the int IDs of the two launcher icon resources, which are resolved through Resources.
 */
package com.tordaren.app;

public final class R$mipmap {
    public static final int ic_launcher = 2131689472;

    public static final int ic_launcher_round = 2131689473;

    private R$mipmap() {}
}

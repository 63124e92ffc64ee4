package com.torbeto.xdfly;

/**
 * Launcher icon IDs. The private constructor prevents instances.
 */
public final class R$mipmap {
    public static int ic_launcher = 2131755008;
    public static int ic_launcher_round = 2131755009;

    private R$mipmap() {}
}

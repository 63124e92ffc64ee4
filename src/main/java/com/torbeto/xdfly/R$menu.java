package com.torbeto.xdfly;

/**
 * Menu resource ID. The private constructor prevents instances.
 */
public final class R$menu {
    public static int params_nav_menu = 2131689472;

    private R$menu() {}
}

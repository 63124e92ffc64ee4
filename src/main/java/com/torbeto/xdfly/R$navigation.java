package com.torbeto.xdfly;

/**
 * Navigation graph ID. It differs from R$id.mobile_navigation, which has the same name.
 */
public final class R$navigation {
    public static int mobile_navigation = 2131820544;

    private R$navigation() {}
}

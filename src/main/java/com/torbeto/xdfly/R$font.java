package com.torbeto.xdfly;

/**
 * Font resource ID. The private constructor prevents instances.
 */
public final class R$font {
    public static int digital_7mono = 2131296256;

    private R$font() {}
}

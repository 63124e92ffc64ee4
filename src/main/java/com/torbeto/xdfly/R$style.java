package com.torbeto.xdfly;

/**
 * Style resource IDs. The private constructor prevents instances.
 */
public final class R$style {
    public static int MyRadioButton = 2132083010;
    public static int Theme_CyberLink = 2132083300;

    private R$style() {}
}

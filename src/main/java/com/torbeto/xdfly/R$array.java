package com.torbeto.xdfly;

/**
 * Array resource IDs. The private constructor keeps this a holder of values only.
 */
public final class R$array {
    public static int language = 2130903042;
    public static int log_switch = 2130903043;
    public static int protocol_switch = 2130903044;

    private R$array() {}
}

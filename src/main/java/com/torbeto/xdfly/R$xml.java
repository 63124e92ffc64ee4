package com.torbeto.xdfly;

/**
 * XML resource IDs. The private constructor prevents instances.
 */
public final class R$xml {
    public static int backup_rules = 2132213760;
    public static int data_extraction_rules = 2132213761;
    public static int network_security_config = 2132213762;

    private R$xml() {}
}

package com.torbeto.xdfly;

/**
 * Dimension IDs follow name sort order, not size: dp_10 is 2131165337 and dp_2 is 2131165339. Do
 * not assume a larger ID means a larger dimension.
 */
public final class R$dimen {
    public static int activity_horizontal_margin = 2131165269;
    public static int activity_vertical_margin = 2131165270;
    public static int dp_0_5 = 2131165335;
    public static int dp_1 = 2131165336;
    public static int dp_10 = 2131165337;
    public static int dp_14 = 2131165338;
    public static int dp_2 = 2131165339;
    public static int dp_3 = 2131165340;
    public static int dp_4 = 2131165341;
    public static int dp_40 = 2131165342;
    public static int dp_5 = 2131165343;
    public static int dp_8 = 2131165344;

    private R$dimen() {}
}

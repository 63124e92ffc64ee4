package com.torbeto.xdfly;

/**
 * Attribute IDs. The arrays in R$styleable hold these same values, so ccName 2130968778 is also
 * ComboChart[0] there.
 */
public final class R$attr {
    /**
     * These fields are static but not final, so they are not constant expressions and cannot be
     * used as switch case labels.
     */
    public static int bbBgColor = 2130968689;
    public static int bbIcon = 2130968690;
    public static int bbIsState = 2130968691;
    public static int bbText = 2130968692;
    public static int bbTextColor = 2130968693;
    public static int bbTextSize = 2130968694;
    public static int bblrBgColor = 2130968695;
    public static int bblrIcon = 2130968696;
    public static int bblrIsState = 2130968697;
    public static int bblrText = 2130968698;
    public static int bblrTextColor = 2130968699;
    public static int bblrTextSize = 2130968700;
    public static int bgColor = 2130968713;
    public static int bgShadowColor = 2130968714;
    public static int ccName = 2130968778;
    public static int ccNameColor = 2130968779;
    public static int ccNameSize = 2130968780;
    public static int cchName = 2130968781;
    public static int cchNameColor = 2130968782;
    public static int cchNameSize = 2130968783;
    public static int f_centerColor = 2130969106;
    public static int f_duration = 2130969107;
    public static int f_endAngle = 2130969108;
    public static int f_endBgAngle = 2130969109;
    public static int f_endColor = 2130969110;
    public static int f_endProgress = 2130969111;
    public static int f_progress = 2130969112;
    public static int f_ringBgColor = 2130969113;
    public static int f_ringColor = 2130969114;
    public static int f_roundWidth = 2130969115;
    public static int f_startAngle = 2130969116;
    public static int f_startBgAngle = 2130969117;
    public static int f_startColor = 2130969118;
    public static int f_startProgress = 2130969119;
    public static int f_strokeCap = 2130969120;
    public static int f_strokeJoin = 2130969121;
    public static int f_useGradient = 2130969122;
    public static int mdName = 2130969519;
    public static int mdNameColor = 2130969520;
    public static int mdNameSize = 2130969521;
    public static int mdValue = 2130969522;
    public static int mdValueColor = 2130969523;
    public static int mdValueSize = 2130969524;
    public static int mitName = 2130969538;
    public static int mitNameColor = 2130969539;
    public static int mitNameSize = 2130969540;
    public static int mitValue = 2130969541;
    public static int mitValueColor = 2130969542;
    public static int mitValueSize = 2130969543;
    /**
     * ringSweepAngle and ringWidthScale sit among the ring attributes by name, but R$styleable
     * lists them only in RingProgress, not in RingChart.
     */
    public static int ringBgColor = 2130969761;
    public static int ringCount = 2130969762;
    public static int ringInnerRadius = 2130969763;
    public static int ringSpace = 2130969764;
    public static int ringSweepAngle = 2130969765;
    public static int ringWidth = 2130969766;
    public static int ringWidthScale = 2130969767;
    public static int rotate = 2130969769;
    public static int showBackground = 2130969808;
    public static int showBackgroundShadow = 2130969809;
    public static int showRingCorner = 2130969817;
    public static int srlLottie = 2130969919;
    public static int typefaceAsset = 2130970162;

    private R$attr() {}
}

package com.torbeto.xdfly;

/**
 * Each int[] lists attribute IDs in ascending order. Each Name_attr constant is a position in the
 * array of the same name. If an array's order changes without its index constants, reads return a
 * different attribute.
 */
public final class R$styleable {
    /**
     * ComboChart holds R$attr.ccName, ccNameColor and ccNameSize, at indices 0 to 2.
     */
    public static int[] ComboChart = {
        2130968778, 2130968779, 2130968780
    };
    public static int[] ComboHChart = {
        2130968781, 2130968782, 2130968783
    };
    public static int ComboChart_ccName = 0;
    public static int ComboChart_ccNameColor = 1;
    public static int ComboChart_ccNameSize = 2;
    public static int ComboHChart_cchName = 0;
    public static int ComboHChart_cchNameColor = 1;
    public static int ComboHChart_cchNameSize = 2;
    public static int FontTextView_typefaceAsset = 0;
    public static int[] FontTextView = {
        2130970162
    };
    public static int LottieHeader_srlLottie = 0;
    public static int[] LottieHeader = {
        2130969919
    };
    public static int MyBtnLR_bblrBgColor = 0;
    public static int MyBtnLR_bblrIcon = 1;
    public static int MyBtnLR_bblrIsState = 2;
    public static int MyBtnLR_bblrText = 3;
    public static int MyBtnLR_bblrTextColor = 4;
    public static int MyBtnLR_bblrTextSize = 5;
    public static int MyBtnTB_bbBgColor = 0;
    public static int MyBtnTB_bbIcon = 1;
    public static int MyBtnTB_bbIsState = 2;
    public static int MyBtnTB_bbText = 3;
    public static int MyBtnTB_bbTextColor = 4;
    public static int MyBtnTB_bbTextSize = 5;
    /**
     * MyBtnLR_bblrBgColor (0) through MyBtnLR_bblrTextSize (5) map to 2130968695 through
     * 2130968700, which are the bblr values in R$attr.
     */
    public static int[] MyBtnLR = {
        2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700
    };
    public static int[] MyBtnTB = {
        2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694
    };
    public static int MyDigital_mdName = 0;
    public static int MyDigital_mdNameColor = 1;
    public static int MyDigital_mdNameSize = 2;
    public static int MyDigital_mdValue = 3;
    public static int MyDigital_mdValueColor = 4;
    public static int MyDigital_mdValueSize = 5;
    public static int MyItemText_mitName = 0;
    public static int MyItemText_mitNameColor = 1;
    public static int MyItemText_mitNameSize = 2;
    public static int MyItemText_mitValue = 3;
    public static int MyItemText_mitValueColor = 4;
    public static int MyItemText_mitValueSize = 5;
    public static int[] MyDigital = {
        2130969519, 2130969520, 2130969521, 2130969522, 2130969523, 2130969524
    };
    public static int[] MyItemText = {
        2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969543
    };
    public static int RingChart_ringBgColor = 0;
    public static int RingChart_ringCount = 1;
    public static int RingChart_ringInnerRadius = 2;
    public static int RingChart_ringSpace = 3;
    public static int RingChart_ringWidth = 4;
    /**
     * RingChart has five entries. ringSweepAngle and ringWidthScale are not among them, so
     * RingChart_ringWidth is index 4, which holds 2130969766.
     */
    public static int[] RingChart = {
        2130969761, 2130969762, 2130969763, 2130969764, 2130969766
    };
    public static int RingProgressView_f_centerColor = 0;
    public static int RingProgressView_f_duration = 1;
    public static int RingProgressView_f_endAngle = 2;
    public static int RingProgressView_f_endBgAngle = 3;
    public static int RingProgressView_f_endColor = 4;
    public static int RingProgressView_f_endProgress = 5;
    public static int RingProgressView_f_progress = 6;
    public static int RingProgressView_f_ringBgColor = 7;
    public static int RingProgressView_f_ringColor = 8;
    public static int RingProgressView_f_roundWidth = 9;
    public static int RingProgressView_f_startAngle = 10;
    public static int RingProgressView_f_startBgAngle = 11;
    public static int RingProgressView_f_startColor = 12;
    public static int RingProgressView_f_startProgress = 13;
    public static int RingProgressView_f_strokeCap = 14;
    public static int RingProgressView_f_strokeJoin = 15;
    public static int RingProgressView_f_useGradient = 16;
    public static int RingProgress_bgColor = 0;
    public static int RingProgress_bgShadowColor = 1;
    public static int RingProgress_ringSweepAngle = 2;
    public static int RingProgress_ringWidthScale = 3;
    public static int RingProgress_rotate = 4;
    public static int RingProgress_showBackground = 5;
    public static int RingProgress_showBackgroundShadow = 6;
    public static int RingProgress_showRingCorner = 7;
    /**
     * Worked example: RingProgress_ringSweepAngle is 2, and RingProgress[2] is 2130969765, which
     * equals R$attr.ringSweepAngle.
     */
    public static int[] RingProgress = {
        2130968713, 2130968714, 2130969765, 2130969767, 2130969769, 2130969808, 2130969809, 2130969817
    };
    /**
     * Seventeen entries, indices 0 to 16. RingProgressView_f_useGradient is 16, and
     * RingProgressView[16] is 2130969122, which is R$attr.f_useGradient.
     */
    public static int[] RingProgressView = {
        2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122
    };

    private R$styleable() {}
}

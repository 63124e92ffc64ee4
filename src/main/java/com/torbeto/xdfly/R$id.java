package com.torbeto.xdfly;

/**
 * View, destination and action IDs. Names ending in _to_ are separate IDs from the destinations
 * they join: navHome is 2131362236 and navHome_to_navData is 2131362237.
 */
public final class R$id {
    /**
     * These fields are not final, so a switch on a clicked view's ID cannot use them as case
     * labels.
     */
    public static int bevel = 2131361918;
    public static int bleName = 2131361920;
    public static int btnAccept = 2131361938;
    public static int btnBack = 2131361939;
    public static int btnCheck = 2131361940;
    public static int btnClick = 2131361941;
    public static int btnConnect = 2131361942;
    public static int btnData = 2131361943;
    public static int btnFirmware = 2131361944;
    public static int btnHistory = 2131361945;
    public static int btnParams = 2131361946;
    public static int btnReset = 2131361947;
    public static int btnSave = 2131361948;
    public static int btnSetting = 2131361949;
    public static int btnUpdate = 2131361950;
    public static int butt = 2131361954;
    public static int card = 2131361960;
    public static int ccCurrent = 2131361962;
    public static int ccEscTemp = 2131361963;
    public static int ccMotorTemp = 2131361964;
    public static int ccRpm = 2131361965;
    public static int ccTh = 2131361966;
    public static int ccVolt = 2131361967;
    public static int container = 2131361990;
    public static int currentChart = 2131361999;
    /**
     * database, firmware, hardware and model also exist in R$string, with other values. For
     * example, firmware is 2131362061 here and 2132017238 there.
     */
    public static int database = 2131362005;
    public static int escChart = 2131362051;
    public static int firmware = 2131362061;
    public static int flow = 2131362070;
    public static int frameLayout = 2131362073;
    public static int hardware = 2131362084;
    public static int home = 2131362088;
    public static int itemChart = 2131362114;
    public static int itemDefault = 2131362115;
    public static int itemImage = 2131362116;
    public static int itemLayout = 2131362117;
    public static int itemName = 2131362118;
    public static int itemParent = 2131362119;
    public static int itemSeekbar = 2131362120;
    public static int itemState = 2131362121;
    public static int itemValue = 2131362122;
    public static int ivLoading = 2131362124;
    public static int layoutRv = 2131362129;
    public static int lineChart = 2131362135;
    /**
     * loading_lottie here (2131362144) differs from R$layout.loading_lottie (2131558556). Take the
     * qualifier from the call being made.
     */
    public static int loading_lottie = 2131362144;
    public static int mdCurrent = 2131362176;
    public static int mdEscTemp = 2131362177;
    public static int mdMahUsed = 2131362178;
    public static int mdMotorTemp = 2131362179;
    public static int mdRpm = 2131362180;
    public static int mdState = 2131362181;
    public static int mdThInput = 2131362182;
    public static int mdThOutput = 2131362183;
    public static int mdVolt = 2131362184;
    public static int miter = 2131362189;
    /**
     * mobile_navigation here (2131362190) is not R$navigation.mobile_navigation (2131820544). The
     * two are not interchangeable.
     */
    public static int mobile_navigation = 2131362190;
    public static int model = 2131362191;
    public static int motorChart = 2131362199;
    public static int name = 2131362224;
    public static int navChart = 2131362225;
    public static int navChart_to_navData = 2131362226;
    public static int navData = 2131362227;
    public static int navData_to_navChart = 2131362228;
    public static int navData_to_navHistory = 2131362229;
    public static int navData_to_navHome = 2131362230;
    public static int navFirmware = 2131362231;
    public static int navFirmware_to_navHome = 2131362232;
    public static int navFirmware_to_navUpdate = 2131362233;
    public static int navHistory = 2131362234;
    public static int navHistory_to_navData = 2131362235;
    public static int navHome = 2131362236;
    public static int navHome_to_navData = 2131362237;
    public static int navHome_to_navFirmware = 2131362238;
    public static int navHome_to_navParams = 2131362239;
    public static int navHome_to_navSettings = 2131362240;
    public static int navParams = 2131362241;
    public static int navParams_to_navHome = 2131362242;
    public static int navSettings = 2131362243;
    public static int navSettings_to_navHome = 2131362244;
    public static int navSplash = 2131362245;
    public static int navSplash_to_navHome = 2131362246;
    public static int navUpdate = 2131362247;
    public static int navUpdate_to_navFirmware = 2131362248;
    public static int nav_host_fragment = 2131362250;
    public static int nowValue = 2131362270;
    public static int pinEditText = 2131362306;
    public static int radio = 2131362314;
    public static int round = 2131362326;
    public static int rpmChart = 2131362329;
    public static int rvBle = 2131362331;
    public static int rvChoice = 2131362332;
    public static int rvDevices = 2131362333;
    public static int rvFirmware = 2131362334;
    public static int rvSettings = 2131362335;
    public static int section_name = 2131362356;
    public static int spb_vertical = 2131362381;
    public static int square = 2131362390;
    public static int srl = 2131362394;
    public static int status = 2131362408;
    public static int text_home = 2131362437;
    public static int thChart = 2131362447;
    public static int tips = 2131362449;
    public static int title = 2131362450;
    public static int titleContent = 2131362451;
    public static int toolbar = 2131362455;
    public static int tvContent = 2131362470;
    public static int tvTips = 2131362471;
    public static int version = 2131362495;
    public static int voltChart = 2131362506;
    public static int wheel = 2131362509;

    private R$id() {}
}

package com.torbeto.xdfly;

/** The app's resource ids, one nested class per resource type. */
public final class R {
    /**
     * Array resource IDs. The private constructor keeps this a holder of values only.
     */
    public static final class array {
        public static int language = 2130903042;
        public static int log_switch = 2130903043;
        public static int protocol_switch = 2130903044;

        private array() {}
    }

    /**
     * Attribute IDs. The arrays in R$styleable hold these same values, so ccName 2130968778 is also
     * ComboChart[0] there.
     */
    public static final class attr {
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

        private attr() {}
    }

    /**
     * Color resource IDs. They rise with name order but skip numbers: black is 2131099688 and
     * blanched_almond is 2131099701. Never derive one color ID from another by arithmetic.
     */
    public static final class color {
        /**
         * These fields are static but not final, so a switch on a color ID cannot use them as case
         * labels. Use if/else comparisons instead.
         */
        public static int alice_blue = 2131099675;
        public static int antique_white = 2131099678;
        public static int aqua = 2131099679;
        public static int aquamarine = 2131099680;
        public static int azure = 2131099681;
        public static int beige = 2131099686;
        public static int bisque = 2131099687;
        public static int black = 2131099688;
        public static int blanched_almond = 2131099701;
        public static int blue = 2131099702;
        public static int blue_violet = 2131099703;
        public static int brown = 2131099710;
        public static int btn_bg_color = 2131099711;
        public static int btn_selected_bg = 2131099712;
        public static int btn_text_color = 2131099713;
        public static int btn_unselected_bg = 2131099714;
        public static int burly_wood = 2131099715;
        public static int cadet_blue = 2131099718;
        public static int chartreuse = 2131099725;
        public static int chocolate = 2131099726;
        public static int coral = 2131099730;
        public static int corn_silk = 2131099731;
        public static int cornflower_blue = 2131099732;
        public static int crimson = 2131099733;
        public static int cyan = 2131099734;
        public static int dark_blue = 2131099736;
        public static int dark_cyan = 2131099737;
        public static int dark_goldenrod = 2131099738;
        public static int dark_gray = 2131099739;
        public static int dark_green = 2131099740;
        public static int dark_khaki = 2131099741;
        public static int dark_magenta = 2131099742;
        public static int dark_olive_green = 2131099743;
        public static int dark_orange = 2131099744;
        public static int dark_orchid = 2131099745;
        public static int dark_red = 2131099746;
        public static int dark_salmon = 2131099747;
        public static int dark_sea_green = 2131099748;
        public static int dark_slate_blue = 2131099749;
        public static int dark_slate_gray = 2131099750;
        public static int dark_turquoise = 2131099751;
        public static int dark_violet = 2131099752;
        public static int deep_pink = 2131099753;
        public static int deep_sky_blue = 2131099754;
        public static int desc_text_color = 2131099755;
        public static int device_bg = 2131099794;
        public static int digital_color = 2131099850;
        public static int dim_gray = 2131099855;
        public static int dodger_blue = 2131099856;
        public static int firebrick = 2131099860;
        public static int floral_white = 2131099861;
        public static int forest_green = 2131099864;
        public static int fuchsia = 2131099865;
        public static int gainsboro = 2131099866;
        public static int ghost_white = 2131099867;
        public static int gold = 2131099868;
        public static int goldenrod = 2131099869;
        public static int gray = 2131099870;
        public static int green = 2131099871;
        public static int green_yellow = 2131099872;
        public static int half_transparent = 2131099873;
        public static int honeydew = 2131099876;
        public static int hot_pink = 2131099877;
        public static int ic_launcher_background = 2131099878;
        public static int indian_red = 2131099879;
        public static int indigo = 2131099880;
        public static int ivory = 2131099881;
        public static int khaki = 2131099882;
        public static int lavender = 2131099883;
        public static int lavender_blush = 2131099884;
        public static int lawn_green = 2131099885;
        public static int lemon_chiffon = 2131099886;
        public static int light_blue = 2131099888;
        public static int light_coral = 2131099889;
        public static int light_cyan = 2131099890;
        public static int light_goldenrod_yellow = 2131099891;
        public static int light_gray = 2131099892;
        public static int light_green = 2131099893;
        public static int light_pink = 2131099894;
        public static int light_salmon = 2131099895;
        public static int light_sea_green = 2131099896;
        public static int light_sky_blue = 2131099897;
        public static int light_slate_gray = 2131099898;
        public static int light_steel_blue = 2131099899;
        public static int light_yellow = 2131099900;
        public static int lime = 2131099901;
        public static int lime_green = 2131099902;
        public static int linen = 2131099903;
        /**
         * Names sort by character code, and uppercase sorts before lowercase. So mPointViewBgColor
         * (2131100339) comes before magenta (2131100340).
         */
        public static int mPointViewBgColor = 2131100339;
        public static int magenta = 2131100340;
        public static int maroon = 2131100341;
        public static int medium_aquamarine = 2131100506;
        public static int medium_blue = 2131100507;
        public static int medium_orchid = 2131100508;
        public static int medium_purple = 2131100509;
        public static int medium_sea_green = 2131100510;
        public static int medium_slate_blue = 2131100511;
        public static int medium_spring_green = 2131100512;
        public static int medium_turquoise = 2131100513;
        public static int medium_violet_red = 2131100514;
        public static int mid_night_blue = 2131100515;
        public static int mint_cream = 2131100516;
        public static int misty_rose = 2131100517;
        public static int moccasin = 2131100518;
        public static int navajo_white = 2131100574;
        public static int navy = 2131100575;
        public static int old_lace = 2131100579;
        public static int olive = 2131100580;
        public static int olive_drab = 2131100581;
        public static int orange = 2131100582;
        public static int orange_red = 2131100583;
        public static int orchid = 2131100584;
        public static int pale_goldenrod = 2131100585;
        public static int pale_green = 2131100586;
        public static int pale_turquoise = 2131100587;
        public static int pale_violet_red = 2131100588;
        public static int papaya_whip = 2131100589;
        public static int params_bg = 2131100590;
        public static int peach_puff = 2131100591;
        public static int peru = 2131100592;
        public static int pink = 2131100593;
        public static int plum = 2131100594;
        public static int powder_blue = 2131100595;
        /**
         * purple, purple_200, purple_500 and purple_700 are four unrelated IDs. The numeric suffix has
         * no meaning at the Java level.
         */
        public static int purple = 2131100604;
        public static int purple_200 = 2131100605;
        public static int purple_500 = 2131100606;
        public static int purple_700 = 2131100607;
        public static int red = 2131100608;
        public static int rosy_brown = 2131100611;
        public static int royal_blue = 2131100612;
        public static int saddle_brown = 2131100613;
        public static int salmon = 2131100614;
        public static int sandy_brown = 2131100615;
        public static int sea_green = 2131100616;
        public static int seashell = 2131100617;
        public static int sienna = 2131100622;
        public static int silver = 2131100623;
        public static int sky_blue = 2131100624;
        public static int slate_blue = 2131100625;
        public static int slate_gray = 2131100626;
        public static int snow = 2131100627;
        public static int spring_green = 2131100628;
        public static int steel_blue = 2131100629;
        public static int stroke_color = 2131100630;
        public static int tan = 2131100637;
        public static int teal = 2131100638;
        public static int teal_200 = 2131100639;
        public static int teal_700 = 2131100640;
        public static int text_bg_color = 2131100641;
        public static int text_color = 2131100642;
        public static int text_disabled_bg_color = 2131100643;
        public static int text_light_gray = 2131100644;
        public static int text_state_color = 2131100645;
        public static int thistle = 2131100646;
        public static int title_text_color = 2131100647;
        public static int tomato = 2131100648;
        public static int transparent = 2131100651;
        public static int turquoise = 2131100652;
        public static int violet = 2131100653;
        public static int wheat = 2131100654;
        public static int white = 2131100655;
        public static int white_smoke = 2131100668;
        public static int yellow = 2131100669;

        private color() {}
    }

    /**
     * Dimension IDs follow name sort order, not size: dp_10 is 2131165337 and dp_2 is 2131165339. Do
     * not assume a larger ID means a larger dimension.
     */
    public static final class dimen {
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

        private dimen() {}
    }

    /**
     * Drawable resource IDs. A shared prefix creates no link in Java. For example, ic_export,
     * ic_export_normal and ic_export_pressed are three separate values: 2131230922, 2131230923 and
     * 2131230924.
     */
    public static final class drawable {
        /**
         * These fields are not final, so they cannot serve as switch case labels.
         */
        public static int arrow_left = 2131230839;
        public static int arrow_right = 2131230840;
        public static int arrow_right_white = 2131230841;
        public static int bg_shadow = 2131230844;
        public static int btn_corner_normal = 2131230851;
        public static int connect_status = 2131230891;
        public static int ic_arrow_left = 2131230904;
        public static int ic_arrow_left_hide = 2131230905;
        public static int ic_arrow_left_normal = 2131230906;
        public static int ic_arrow_left_normal_white = 2131230907;
        public static int ic_arrow_right_hide = 2131230908;
        public static int ic_arrow_right_normal = 2131230909;
        public static int ic_arrow_right_normal_white = 2131230910;
        public static int ic_connected = 2131230919;
        public static int ic_dashboard_black_24dp = 2131230920;
        public static int ic_disconnect = 2131230921;
        public static int ic_export = 2131230922;
        public static int ic_export_normal = 2131230923;
        public static int ic_export_pressed = 2131230924;
        public static int ic_failed = 2131230925;
        public static int ic_firmware = 2131230926;
        public static int ic_general = 2131230927;
        public static int ic_general_normal = 2131230928;
        public static int ic_general_pressed = 2131230929;
        public static int ic_governor = 2131230930;
        public static int ic_governor_normal = 2131230931;
        public static int ic_governor_pressed = 2131230932;
        public static int ic_home_black_24dp = 2131230933;
        public static int ic_home_ble = 2131230934;
        public static int ic_home_ble_normal = 2131230935;
        public static int ic_home_ble_pressed = 2131230936;
        public static int ic_home_ble_selected = 2131230937;
        public static int ic_home_data = 2131230938;
        public static int ic_home_data_normal = 2131230939;
        public static int ic_home_data_pressed = 2131230940;
        public static int ic_home_firmware = 2131230941;
        public static int ic_home_firmware_normal = 2131230942;
        public static int ic_home_firmware_pressed = 2131230943;
        public static int ic_home_params = 2131230944;
        public static int ic_home_params_normal = 2131230945;
        public static int ic_home_params_pressed = 2131230946;
        public static int ic_home_settings = 2131230947;
        public static int ic_home_settings_normal = 2131230948;
        public static int ic_home_settings_pressed = 2131230949;
        public static int ic_import = 2131230950;
        public static int ic_import_normal = 2131230951;
        public static int ic_import_pressed = 2131230952;
        /**
         * ic_launcher_background here (2131230954) is a different value from
         * R$color.ic_launcher_background (2131099878). Pass the one whose type the receiving call
         * expects.
         */
        public static int ic_launcher_background = 2131230954;
        public static int ic_launcher_foreground = 2131230955;
        public static int ic_loading = 2131230956;
        public static int ic_notifications_black_24dp = 2131230964;
        public static int ic_params = 2131230965;
        public static int ic_protection = 2131230966;
        public static int ic_protection_normal = 2131230967;
        public static int ic_protection_pressed = 2131230968;
        public static int ic_reset = 2131230969;
        public static int ic_reset_normal = 2131230970;
        public static int ic_reset_pressed = 2131230971;
        public static int ic_save = 2131230972;
        public static int ic_save_normal = 2131230973;
        public static int ic_save_pressed = 2131230974;
        public static int ic_settings = 2131230976;
        public static int ic_success = 2131230977;
        public static int ic_throttle = 2131230978;
        public static int ic_throttle_normal = 2131230979;
        public static int ic_throttle_pressed = 2131230980;
        public static int ic_wheel = 2131230982;
        public static int main_bg = 2131230995;

        private drawable() {}
    }

    /**
     * Font resource ID. The private constructor prevents instances.
     */
    public static final class font {
        public static int digital_7mono = 2131296256;

        private font() {}
    }

    /**
     * View, destination and action IDs. Names ending in _to_ are separate IDs from the destinations
     * they join: navHome is 2131362236 and navHome_to_navData is 2131362237.
     */
    public static final class id {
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

        private id() {}
    }

    /**
     * Layout resource IDs, in name order. They are distinct from any R$id value that has the same
     * name.
     */
    public static final class layout {
        public static int activity_main = 2131558428;
        public static int cardview_device = 2131558430;
        public static int cardview_digital = 2131558431;
        public static int cardview_empty = 2131558432;
        public static int cardview_firmware = 2131558433;
        public static int cardview_item_text = 2131558434;
        public static int cardview_my_btn = 2131558435;
        public static int cardview_my_btn_lr = 2131558436;
        public static int cardview_normal = 2131558437;
        public static int cardview_params = 2131558438;
        public static int cardview_record = 2131558439;
        public static int cardview_seekbar = 2131558440;
        public static int combo_chart = 2131558441;
        public static int combo_hchart = 2131558442;
        public static int dialog_device = 2131558459;
        public static int dialog_loading = 2131558460;
        public static int dialog_privacy_policy = 2131558462;
        public static int dialog_pwd = 2131558463;
        public static int fragment_ble = 2131558465;
        public static int fragment_chart = 2131558466;
        public static int fragment_data = 2131558467;
        public static int fragment_firmware = 2131558468;
        public static int fragment_history = 2131558469;
        public static int fragment_home = 2131558470;
        public static int fragment_params = 2131558471;
        public static int fragment_settings = 2131558472;
        public static int fragment_splash = 2131558473;
        public static int fragment_update = 2131558474;
        public static int layout_choice_item = 2131558498;
        public static int layout_recycler_view = 2131558555;
        /**
         * Shares its name with R$id.loading_lottie but has a different value, 2131558556.
         */
        public static int loading_lottie = 2131558556;
        public static int params_disabled = 2131558626;
        public static int params_header = 2131558627;
        public static int params_hide = 2131558628;
        public static int params_normal = 2131558629;
        public static int state_fail = 2131558635;
        public static int state_firmware = 2131558636;
        public static int state_loading = 2131558637;
        public static int state_success = 2131558638;
        public static int state_updating = 2131558639;
        public static int top_toolbar = 2131558641;

        private layout() {}
    }

    /**
     * Menu resource ID. The private constructor prevents instances.
     */
    public static final class menu {
        public static int params_nav_menu = 2131689472;

        private menu() {}
    }

    /**
     * Launcher icon IDs. The private constructor prevents instances.
     */
    public static final class mipmap {
        public static int ic_launcher = 2131755008;
        public static int ic_launcher_round = 2131755009;

        private mipmap() {}
    }

    /**
     * Navigation graph ID. It differs from R$id.mobile_navigation, which has the same name.
     */
    public static final class navigation {
        public static int mobile_navigation = 2131820544;

        private navigation() {}
    }

    /**
     * String resource IDs, in name order and not consecutive: motor_temperature is 2132017314 and no
     * is 2132017379.
     */
    public static final class string {
        /**
         * These fields are not final, so they cannot be switch case labels.
         */
        public static int accept = 2132017182;
        public static int app_name = 2132017184;
        public static int available_device = 2132017186;
        public static int back = 2132017187;
        public static int ble_not_enabled = 2132017188;
        public static int btn_continue = 2132017199;
        public static int cancel = 2132017207;
        public static int check_failed = 2132017211;
        public static int check_update = 2132017212;
        public static int confirm_replace = 2132017214;
        public static int confirm_replace_params = 2132017215;
        public static int confirm_replace_params_tips = 2132017216;
        public static int confirm_replace_tips = 2132017217;
        public static int connect = 2132017218;
        public static int connect_failed = 2132017219;
        public static int connected = 2132017220;
        public static int connecting = 2132017221;
        public static int current = 2132017222;
        /**
         * database, firmware, hardware and model also appear in R$id with other numbers. Using the
         * wrong class yields the wrong resource type.
         */
        public static int database = 2132017223;
        public static int default_password = 2132017224;
        public static int do_update = 2132017226;
        public static int english = 2132017227;
        public static int esc_temperature = 2132017230;
        public static int factory_reset_failed = 2132017234;
        public static int factory_reset_success = 2132017235;
        public static int factory_reset_tips = 2132017236;
        public static int find_new_version = 2132017237;
        public static int firmware = 2132017238;
        public static int firmware_update = 2132017239;
        public static int firmware_upgrade = 2132017240;
        public static int firmware_upgrade_tips = 2132017241;
        public static int get_info_failed = 2132017242;
        public static int get_params_failed = 2132017243;
        public static int hardware = 2132017244;
        public static int hardware_version = 2132017245;
        public static int history = 2132017247;
        public static int import_file = 2132017249;
        public static int input_pwd = 2132017250;
        public static int language = 2132017252;
        public static int load_file_failed = 2132017254;
        public static int loading = 2132017255;
        public static int location_not_enabled = 2132017256;
        public static int log = 2132017257;
        /**
         * log_switch here (2132017258) is distinct from R$array.log_switch (2130903043), even though
         * the names match.
         */
        public static int log_switch = 2132017258;
        public static int mahUsed = 2132017275;
        public static int max_current = 2132017298;
        public static int max_mos_temperature = 2132017299;
        public static int max_motor_temperature = 2132017300;
        public static int max_rpm = 2132017301;
        public static int menu_data = 2132017302;
        public static int menu_firmware = 2132017303;
        public static int menu_params = 2132017304;
        public static int menu_settings = 2132017305;
        public static int min_voltage = 2132017306;
        public static int model = 2132017307;
        public static int modify_name = 2132017308;
        public static int modify_name_failed = 2132017309;
        public static int modify_name_succeeded = 2132017310;
        public static int modify_pwd = 2132017311;
        public static int modify_pwd_failed = 2132017312;
        public static int modify_pwd_succeeded = 2132017313;
        public static int motor_temperature = 2132017314;
        public static int no = 2132017379;
        public static int normal = 2132017380;
        public static int notify_enable_failed = 2132017381;
        public static int off = 2132017382;
        public static int ok = 2132017383;
        public static int on = 2132017384;
        public static int params = 2132017386;
        public static int permission_denied = 2132017393;
        public static int policy_detail = 2132017396;
        public static int press_again_to_exit = 2132017397;
        public static int privacy_policy = 2132017398;
        public static int protocol = 2132017399;
        public static int protocol_failed = 2132017400;
        public static int protocol_failed_has_file = 2132017401;
        public static int protocol_success = 2132017402;
        public static int pwd_failed = 2132017403;
        public static int pwd_timeout = 2132017404;
        public static int replace_failed = 2132017405;
        public static int replace_success = 2132017406;
        public static int reset = 2132017407;
        public static int rpm = 2132017408;
        public static int same_version = 2132017409;
        public static int save = 2132017410;
        public static int save_params_failed = 2132017411;
        public static int save_params_success = 2132017412;
        public static int save_params_tips = 2132017413;
        public static int select_target = 2132017418;
        public static int simplified_chinese = 2132017421;
        public static int splash = 2132017422;
        public static int state = 2132017440;
        public static int target = 2132017442;
        public static int thInput = 2132017443;
        public static int thOutput = 2132017444;
        public static int throttle = 2132017445;
        public static int uniquecode = 2132017446;
        public static int update = 2132017447;
        public static int update_failed = 2132017449;
        public static int update_succeeded = 2132017451;
        public static int update_tips = 2132017452;
        public static int voltage = 2132017454;
        public static int yes = 2132017455;

        private string() {}
    }

    /**
     * Style resource IDs. The private constructor prevents instances.
     */
    public static final class style {
        public static int MyRadioButton = 2132083010;
        public static int Theme_CyberLink = 2132083300;

        private style() {}
    }

    /**
     * Each int[] lists attribute IDs in ascending order. Each Name_attr constant is a position in the
     * array of the same name. If an array's order changes without its index constants, reads return a
     * different attribute.
     */
    public static final class styleable {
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

        private styleable() {}
    }

    /**
     * XML resource IDs. The private constructor prevents instances.
     */
    public static final class xml {
        public static int backup_rules = 2132213760;
        public static int data_extraction_rules = 2132213761;
        public static int network_security_config = 2132213762;

        private xml() {}
    }
    private R() {}
}

package com.torbeto.xdfly;

/**
 * Color resource IDs. They rise with name order but skip numbers: black is 2131099688 and
 * blanched_almond is 2131099701. Never derive one color ID from another by arithmetic.
 */
public final class R$color {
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

    private R$color() {}
}

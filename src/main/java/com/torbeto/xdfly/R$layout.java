package com.torbeto.xdfly;

/**
 * Layout resource IDs, in name order. They are distinct from any R$id value that has the same
 * name.
 */
public final class R$layout {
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

    private R$layout() {}
}

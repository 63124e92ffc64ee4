package com.torbeto.xdfly;

/**
 * Drawable resource IDs. A shared prefix creates no link in Java. For example, ic_export,
 * ic_export_normal and ic_export_pressed are three separate values: 2131230922, 2131230923 and
 * 2131230924.
 */
public final class R$drawable {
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

    private R$drawable() {}
}

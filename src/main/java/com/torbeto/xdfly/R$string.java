package com.torbeto.xdfly;

/**
 * String resource IDs, in name order and not consecutive: motor_temperature is 2132017314 and no
 * is 2132017379.
 */
public final class R$string {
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

    private R$string() {}
}

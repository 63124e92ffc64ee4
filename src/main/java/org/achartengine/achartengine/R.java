package org.achartengine.achartengine;

public final class R {
    private R() {}

    public static final class attr {
        public static int font = 2130969213;
        public static int fontProviderAuthority = 2130969215;
        public static int fontProviderCerts = 2130969216;
        public static int fontProviderFetchStrategy = 2130969217;
        public static int fontProviderFetchTimeout = 2130969218;
        public static int fontProviderPackage = 2130969219;
        public static int fontProviderQuery = 2130969220;
        public static int fontStyle = 2130969222;
        public static int fontWeight = 2130969224;

        private attr() {}
    }

    public static final class bool {
        public static int abc_action_bar_embed_tabs = 2131034112;

        private bool() {}
    }

    public static final class color {
        public static int notification_action_color_filter = 2131100576;
        public static int notification_icon_bg_color = 2131100577;
        public static int notification_material_background_media_default_color = 2131100578;
        public static int primary_text_default_material_dark = 2131100600;
        public static int ripple_material_light = 2131100610;
        public static int secondary_text_default_material_dark = 2131100618;
        public static int secondary_text_default_material_light = 2131100619;

        private color() {}
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165276;
        public static int compat_button_inset_vertical_material = 2131165277;
        public static int compat_button_padding_horizontal_material = 2131165278;
        public static int compat_button_padding_vertical_material = 2131165279;
        public static int compat_control_corner_material = 2131165280;
        public static int notification_action_icon_size = 2131165981;
        public static int notification_action_text_size = 2131165982;
        public static int notification_big_circle_margin = 2131165983;
        public static int notification_content_margin_start = 2131165984;
        public static int notification_large_icon_height = 2131165985;
        public static int notification_large_icon_width = 2131165986;
        public static int notification_main_column_padding_top = 2131165987;
        public static int notification_media_narrow_margin = 2131165988;
        public static int notification_right_icon_size = 2131165989;
        public static int notification_right_side_padding_top = 2131165990;
        public static int notification_small_icon_background_padding = 2131165991;
        public static int notification_small_icon_size_as_large = 2131165992;
        public static int notification_subtext_size = 2131165993;
        public static int notification_top_pad = 2131165994;
        public static int notification_top_pad_large_text = 2131165995;

        private dimen() {}
    }

    public static final class drawable {
        public static int notification_action_background = 2131231044;
        public static int notification_bg = 2131231045;
        public static int notification_bg_low = 2131231046;
        public static int notification_bg_low_normal = 2131231047;
        public static int notification_bg_low_pressed = 2131231048;
        public static int notification_bg_normal = 2131231049;
        public static int notification_bg_normal_pressed = 2131231050;
        public static int notification_icon_background = 2131231051;
        public static int notification_template_icon_bg = 2131231053;
        public static int notification_template_icon_low_bg = 2131231054;
        public static int notification_tile_bg = 2131231055;
        public static int notify_panel_notification_icon_bg = 2131231056;

        private drawable() {}
    }

    public static final class id {
        public static int action0 = 2131361869;
        public static int action_container = 2131361880;
        public static int action_divider = 2131361882;
        public static int action_image = 2131361883;
        public static int action_text = 2131361889;
        public static int actions = 2131361890;
        public static int async = 2131361907;
        public static int blocking = 2131361921;
        public static int cancel_action = 2131361958;
        public static int chronometer = 2131361978;
        public static int end_padder = 2131362048;
        public static int forever = 2131362071;
        public static int icon = 2131362093;
        public static int icon_group = 2131362094;
        public static int info = 2131362109;
        public static int italic = 2131362113;
        public static int line1 = 2131362133;
        public static int line3 = 2131362134;
        public static int media_actions = 2131362185;
        public static int normal = 2131362265;
        public static int notification_background = 2131362267;
        public static int notification_main_column = 2131362268;
        public static int notification_main_column_container = 2131362269;
        public static int right_icon = 2131362324;
        public static int right_side = 2131362325;
        public static int status_bar_latest_event_content = 2131362409;
        public static int tag_transition_group = 2131362425;
        public static int text = 2131362429;
        public static int text2 = 2131362430;
        public static int time = 2131362448;
        public static int title = 2131362450;

        private id() {}
    }

    public static final class integer {
        public static int cancel_button_image_alpha = 2131427332;
        public static int status_bar_notification_info_maxnum = 2131427396;

        private integer() {}
    }

    public static final class layout {
        public static int notification_action = 2131558611;
        public static int notification_action_tombstone = 2131558612;
        public static int notification_media_action = 2131558613;
        public static int notification_media_cancel_action = 2131558614;
        public static int notification_template_big_media = 2131558615;
        public static int notification_template_big_media_custom = 2131558616;
        public static int notification_template_big_media_narrow = 2131558617;
        public static int notification_template_big_media_narrow_custom = 2131558618;
        public static int notification_template_custom_big = 2131558619;
        public static int notification_template_icon_group = 2131558620;
        public static int notification_template_lines_media = 2131558621;
        public static int notification_template_media = 2131558622;
        public static int notification_template_media_custom = 2131558623;
        public static int notification_template_part_chronometer = 2131558624;
        public static int notification_template_part_time = 2131558625;

        private layout() {}
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2132017441;

        private string() {}
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2132083201;
        public static int TextAppearance_Compat_Notification_Info = 2132083202;
        public static int TextAppearance_Compat_Notification_Info_Media = 2132083203;
        public static int TextAppearance_Compat_Notification_Line2 = 2132083204;
        public static int TextAppearance_Compat_Notification_Line2_Media = 2132083205;
        public static int TextAppearance_Compat_Notification_Media = 2132083206;
        public static int TextAppearance_Compat_Notification_Time = 2132083207;
        public static int TextAppearance_Compat_Notification_Time_Media = 2132083208;
        public static int TextAppearance_Compat_Notification_Title = 2132083209;
        public static int TextAppearance_Compat_Notification_Title_Media = 2132083210;
        public static int Widget_Compat_NotificationActionContainer = 2132083571;
        public static int Widget_Compat_NotificationActionText = 2132083572;

        private style() {}
    }

    public static final class styleable {
        public static int[] FontFamily = new int[] {
            2130969215,
            2130969216,
            2130969217,
            2130969218,
            2130969219,
            2130969220,
            2130969221
        };
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFetchStrategy = 2;
        public static int FontFamily_fontProviderFetchTimeout = 3;
        public static int FontFamily_fontProviderPackage = 4;
        public static int FontFamily_fontProviderQuery = 5;
        public static int FontFamily_fontProviderSystemFontFamily = 6;
        public static int[] FontFamilyFont = new int[] {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130969213,
            2130969222,
            2130969223,
            2130969224,
            2130970161
        };
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;

        private styleable() {}
    }
}

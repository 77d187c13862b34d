package com.android.databinding.library;

public final class R {
    private R() {
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] FontFamily = new int[]{
                2130968826,
                2130968827,
                2130968828,
                2130968829,
                2130968830,
                2130968831
        };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = new int[]{
                16844082,
                16844083,
                16844095,
                16844143,
                16844144,
                2130968823,
                2130968832,
                2130968833,
                2130968834,
                2130969188
        };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
    }


    public static final class style {
        private style() {
        }

        public static final int TextAppearance_Compat_Notification = 2131820900;
        public static final int TextAppearance_Compat_Notification_Info = 2131820901;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820903;
        public static final int TextAppearance_Compat_Notification_Time = 2131820906;
        public static final int TextAppearance_Compat_Notification_Title = 2131820908;
        public static final int Widget_Compat_NotificationActionContainer = 2131821079;
        public static final int Widget_Compat_NotificationActionText = 2131821080;
    }


    public static final class string {
        private string() {
        }

        public static final int status_bar_notification_info_overflow = 2131755372;
    }


    public static final class layout {
        private layout() {
        }

        public static final int notification_action = 2131558503;
        public static final int notification_action_tombstone = 2131558504;
        public static final int notification_template_custom_big = 2131558511;
        public static final int notification_template_icon_group = 2131558512;
        public static final int notification_template_part_chronometer = 2131558516;
        public static final int notification_template_part_time = 2131558517;
    }


    public static final class integer {
        private integer() {
        }

        public static final int status_bar_notification_info_maxnum = 2131427344;
    }


    public static final class id {
        private id() {
        }

        public static final int action_container = 2131361811;
        public static final int action_divider = 2131361813;
        public static final int action_image = 2131361814;
        public static final int action_text = 2131361821;
        public static final int actions = 2131361822;
        public static final int async = 2131361854;
        public static final int blocking = 2131361860;
        public static final int chronometer = 2131361901;
        public static final int dataBinding;
        public static final int forever = 2131361988;
        public static final int icon = 2131362010;
        public static final int icon_group = 2131362012;
        public static final int info = 2131362019;
        public static final int italic = 2131362022;
        public static final int line1 = 2131362049;
        public static final int line3 = 2131362050;
        public static final int normal = 2131362105;
        public static final int notification_background = 2131362106;
        public static final int notification_main_column = 2131362107;
        public static final int notification_main_column_container = 2131362108;
        public static final int right_icon = 2131362150;
        public static final int right_side = 2131362151;
        public static final int text = 2131362231;
        public static final int text2 = 2131362232;
        public static final int time = 2131362247;
        public static final int title = 2131362248;

        static {
            dataBinding = 2131361918;
        }
    }


    public static final class drawable {
        private drawable() {
        }

        public static final int notification_action_background = 2131230956;
        public static final int notification_bg = 2131230957;
        public static final int notification_bg_low = 2131230958;
        public static final int notification_bg_low_normal = 2131230959;
        public static final int notification_bg_low_pressed = 2131230960;
        public static final int notification_bg_normal = 2131230961;
        public static final int notification_bg_normal_pressed = 2131230962;
        public static final int notification_icon_background = 2131230963;
        public static final int notification_template_icon_bg = 2131230964;
        public static final int notification_template_icon_low_bg = 2131230965;
        public static final int notification_tile_bg = 2131230966;
        public static final int notify_panel_notification_icon_bg = 2131230967;
    }


    public static final class dimen {
        private dimen() {
        }

        public static final int compat_button_inset_horizontal_material = 2131165932;
        public static final int compat_button_inset_vertical_material = 2131165933;
        public static final int compat_button_padding_horizontal_material = 2131165934;
        public static final int compat_button_padding_vertical_material = 2131165935;
        public static final int compat_control_corner_material = 2131165936;
        public static final int notification_action_icon_size = 2131166051;
        public static final int notification_action_text_size = 2131166052;
        public static final int notification_big_circle_margin = 2131166053;
        public static final int notification_content_margin_start = 2131166054;
        public static final int notification_large_icon_height = 2131166055;
        public static final int notification_large_icon_width = 2131166056;
        public static final int notification_main_column_padding_top = 2131166057;
        public static final int notification_media_narrow_margin = 2131166058;
        public static final int notification_right_icon_size = 2131166059;
        public static final int notification_right_side_padding_top = 2131166060;
        public static final int notification_small_icon_background_padding = 2131166061;
        public static final int notification_small_icon_size_as_large = 2131166062;
        public static final int notification_subtext_size = 2131166063;
        public static final int notification_top_pad = 2131166064;
        public static final int notification_top_pad_large_text = 2131166065;
    }


    public static final class color {
        private color() {
        }

        public static final int notification_action_color_filter = 2131099779;
        public static final int notification_icon_bg_color = 2131099780;
        public static final int ripple_material_light = 2131099800;
        public static final int secondary_text_default_material_light = 2131099802;
    }


    public static final class bool {
        private bool() {
        }

        public static final int abc_action_bar_embed_tabs = 2131034112;
    }


    public static final class attr {
        private attr() {
        }

        public static final int font = 2130968823;
        public static final int fontProviderAuthority = 2130968826;
        public static final int fontProviderCerts = 2130968827;
        public static final int fontProviderFetchStrategy = 2130968828;
        public static final int fontProviderFetchTimeout = 2130968829;
        public static final int fontProviderPackage = 2130968830;
        public static final int fontProviderQuery = 2130968831;
        public static final int fontStyle = 2130968832;
        public static final int fontWeight = 2130968834;
    }

}

package com.altemex.sdk.service.utils;

public final class R {
    private R() {}

    public static final class attr {
        public static final int font = 2130969208;
        public static final int fontProviderAuthority = 2130969210;
        public static final int fontProviderCerts = 2130969211;
        public static final int fontProviderFetchStrategy = 2130969212;
        public static final int fontProviderFetchTimeout = 2130969213;
        public static final int fontProviderPackage = 2130969214;
        public static final int fontProviderQuery = 2130969215;
        public static final int fontStyle = 2130969216;
        public static final int fontWeight = 2130969218;

        private attr() {}
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {}
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131100142;
        public static final int notification_icon_bg_color = 2131100143;
        public static final int notification_material_background_media_default_color = 2131100144;
        public static final int primary_text_default_material_dark = 2131100187;
        public static final int ripple_material_light = 2131100225;
        public static final int secondary_text_default_material_dark = 2131100235;
        public static final int secondary_text_default_material_light = 2131100236;

        private color() {}
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165294;
        public static final int compat_button_inset_vertical_material = 2131165295;
        public static final int compat_button_padding_horizontal_material = 2131165296;
        public static final int compat_button_padding_vertical_material = 2131165297;
        public static final int compat_control_corner_material = 2131165298;
        public static final int notification_action_icon_size = 2131165668;
        public static final int notification_action_text_size = 2131165669;
        public static final int notification_big_circle_margin = 2131165670;
        public static final int notification_content_margin_start = 2131165671;
        public static final int notification_large_icon_height = 2131165672;
        public static final int notification_large_icon_width = 2131165673;
        public static final int notification_main_column_padding_top = 2131165674;
        public static final int notification_media_narrow_margin = 2131165675;
        public static final int notification_right_icon_size = 2131165676;
        public static final int notification_right_side_padding_top = 2131165677;
        public static final int notification_small_icon_background_padding = 2131165678;
        public static final int notification_small_icon_size_as_large = 2131165679;
        public static final int notification_subtext_size = 2131165680;
        public static final int notification_top_pad = 2131165681;
        public static final int notification_top_pad_large_text = 2131165682;

        private dimen() {}
    }

    public static final class drawable {
        public static final int button_left = 2131230985;
        public static final int button_right = 2131230986;
        public static final int custom_pop_bg = 2131231080;
        public static final int custom_pop_close_bg = 2131231081;
        public static final int custom_pop_delete_bg = 2131231082;
        public static final int fanyi_popup_beijing = 2131231180;

        public static final int notification_action_background = 2131231377;
        public static final int notification_bg = 2131231378;
        public static final int notification_bg_low = 2131231379;
        public static final int notification_bg_low_normal = 2131231380;
        public static final int notification_bg_low_pressed = 2131231381;
        public static final int notification_bg_normal = 2131231382;
        public static final int notification_bg_normal_pressed = 2131231383;
        public static final int notification_icon_background = 2131231384;
        public static final int notification_template_icon_bg = 2131231385;
        public static final int notification_template_icon_low_bg = 2131231386;
        public static final int notification_tile_bg = 2131231387;
        public static final int notify_panel_notification_icon_bg = 2131231389;

        private drawable() {}
    }

    public static final class id {
        public static final int action0 = 2131296348;
        public static final int action_container = 2131296358;
        public static final int action_divider = 2131296360;
        public static final int action_image = 2131296362;
        public static final int action_text = 2131296368;
        public static final int actions = 2131296370;
        public static final int async = 2131296438;
        public static final int blocking = 2131296494;
        public static final int cancel_action = 2131296582;
        public static final int chronometer = 2131296640;
        public static final int end_padder = 2131297030;
        public static final int fill = 2131297110;
        public static final int forever = 2131297156;
        public static final int icon = 2131297264;
        public static final int icon_group = 2131297265;
        public static final int info = 2131297375;
        public static final int italic = 2131297405;
        public static final int layoutRoot = 2131297575;
        public static final int line1 = 2131297600;
        public static final int line3 = 2131297601;
        public static final int media_actions = 2131297902;
        public static final int none = 2131298064;
        public static final int normal = 2131298065;
        public static final int notification_background = 2131298067;
        public static final int notification_main_column = 2131298068;
        public static final int notification_main_column_container = 2131298069;
        public static final int rlBody = 2131298481;
        public static final int right_icon = 2131298478;
        public static final int right_side = 2131298479;
        public static final int status_bar_latest_event_content = 2131298735;
        public static final int tag_transition_group = 2131298815;
        public static final int text = 2131298847;
        public static final int text2 = 2131298849;
        public static final int time = 2131298877;
        public static final int title = 2131298898;

        public static final int tvLeft = 2131298984;

        public static final int tvRight = 2131298999;

        public static final int txtContent = 2131299340;

        private id() {}
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361797;
        public static final int status_bar_notification_info_maxnum = 2131361814;

        private integer() {}
    }

    public static final class layout {
        public static final int layout_custom_pop = 2131493304;
        public static final int notification_action = 2131493376;
        public static final int notification_action_tombstone = 2131493377;
        public static final int notification_media_action = 2131493378;
        public static final int notification_media_cancel_action = 2131493379;
        public static final int notification_template_big_media = 2131493380;
        public static final int notification_template_big_media_custom = 2131493381;
        public static final int notification_template_big_media_narrow = 2131493382;
        public static final int notification_template_big_media_narrow_custom = 2131493383;
        public static final int notification_template_custom_big = 2131493384;
        public static final int notification_template_icon_group = 2131493385;
        public static final int notification_template_lines_media = 2131493386;
        public static final int notification_template_media = 2131493387;
        public static final int notification_template_media_custom = 2131493388;
        public static final int notification_template_part_chronometer = 2131493389;
        public static final int notification_template_part_time = 2131493390;

        private layout() {}
    }

    public static final class string {
        public static final int app_name = 2131820623;

        public static final int status_bar_notification_info_overflow = 2131821155;

        public static final int tts_asr_no_net = 2131821180;

        public static final int tts_asr_time_out = 2131821181;

        public static final int tts_not_support = 2131821182;

        public static final int tts_wake_up = 2131821183;

        private string() {}
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131886532;
        public static final int TextAppearance_Compat_Notification_Info = 2131886533;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131886534;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131886535;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131886536;
        public static final int TextAppearance_Compat_Notification_Media = 2131886537;
        public static final int TextAppearance_Compat_Notification_Time = 2131886538;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131886539;
        public static final int TextAppearance_Compat_Notification_Title = 2131886540;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131886541;
        public static final int Widget_Compat_NotificationActionContainer = 2131886789;
        public static final int Widget_Compat_NotificationActionText = 2131886790;

        private style() {}
    }

    public static final class styleable {
        public static final int[] FontFamily = {2130969210, 2130969211, 2130969212, 2130969213,
            2130969214, 2130969215};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143,
            16844144, 2130969208, 2130969216, 2130969217, 2130969218, 2130969995};
        public static final int FontFamilyFont_android_font = 0x00000000;
        public static final int FontFamilyFont_android_fontStyle = 0x00000002;
        public static final int FontFamilyFont_android_fontVariationSettings = 0x00000004;
        public static final int FontFamilyFont_android_fontWeight = 0x00000001;
        public static final int FontFamilyFont_android_ttcIndex = 0x00000003;
        public static final int FontFamilyFont_font = 0x00000005;
        public static final int FontFamilyFont_fontStyle = 0x00000006;
        public static final int FontFamilyFont_fontVariationSettings = 0x00000007;
        public static final int FontFamilyFont_fontWeight = 0x00000008;
        public static final int FontFamilyFont_ttcIndex = 0x00000009;
        public static final int FontFamily_fontProviderAuthority = 0x00000000;
        public static final int FontFamily_fontProviderCerts = 0x00000001;
        public static final int FontFamily_fontProviderFetchStrategy = 0x00000002;
        public static final int FontFamily_fontProviderFetchTimeout = 0x00000003;
        public static final int FontFamily_fontProviderPackage = 0x00000004;
        public static final int FontFamily_fontProviderQuery = 0x00000005;

        private styleable() {}
    }
}

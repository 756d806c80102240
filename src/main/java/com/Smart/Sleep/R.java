package com.Smart.Sleep;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int default_screen_bg=0x7f040001;
        public static final int light_gray_header_color=0x7f040004;
        public static final int rounded_container_bg=0x7f040002;
        public static final int rounded_container_border=0x7f040003;
        public static final int transparent=0x7f040000;
    }
    public static final class dimen {
        public static final int activity_sleep_text_size=0x7f050001;
        public static final int text_size=0x7f050000;
    }
    public static final class drawable {
        public static final int alarm_clock_green=0x7f020000;
        public static final int alarm_clock_red=0x7f020001;
        public static final int alarm_clock_yellow=0x7f020002;
        public static final int background_view_rounded_single=0x7f020003;
        public static final int bg_btn=0x7f020004;
        public static final int bg_simplerow_green=0x7f020005;
        public static final int bg_simplerow_red=0x7f020006;
        public static final int bg_simplerow_yellow=0x7f020007;
        public static final int bg_sleep=0x7f020008;
        public static final int bg_textview_sleep=0x7f020009;
        public static final int bg_textview_wakeup=0x7f02000a;
        public static final int btn_back=0x7f02000b;
        public static final int btn_back_help=0x7f02000c;
        public static final int btn_help=0x7f02000d;
        public static final int btn_home=0x7f02000e;
        public static final int btn_next=0x7f02000f;
        public static final int btn_next_help=0x7f020010;
        public static final int btn_save=0x7f020011;
        public static final int ic_launcher=0x7f020012;
        public static final int icon_app=0x7f020013;
        public static final int icon_help=0x7f020014;
        public static final int icon_home=0x7f020015;
        public static final int progressbar=0x7f020016;
    }
    public static final class id {
        public static final int ImageView1=0x7f09000c;
        public static final int LanguageInterface=0x7f090022;
        public static final int LinearLayout1=0x7f090000;
        public static final int LinearLayoutSetTime=0x7f090011;
        public static final int LinearLayout_buttons=0x7f09000d;
        public static final int Other_programs=0x7f090024;
        public static final int RelativeLayout2=0x7f090005;
        public static final int RelativeLayout_Ad_mob=0x7f090004;
        public static final int RelativeLayout_btn=0x7f09001d;
        public static final int RelativeLayout_set_time_to_sleep=0x7f090017;
        public static final int RelativeLayout_set_time_to_wake_up=0x7f090015;
        public static final int ScrollView_help=0x7f09001b;
        public static final int Settings=0x7f090023;
        public static final int TextView_Day=0x7f090013;
        public static final int TextView_date=0x7f09001e;
        public static final int TextView_help=0x7f09001c;
        public static final int TextView_set_time_to_sleep=0x7f090018;
        public static final int TextView_set_time_to_wake_up=0x7f090016;
        public static final int TextView_title=0x7f090001;
        public static final int TextView_title_settings=0x7f090009;
        public static final int TextView_title_time=0x7f090010;
        public static final int View1=0x7f090002;
        public static final int btn_back=0x7f090006;
        public static final int btn_help=0x7f090008;
        public static final int btn_home=0x7f090007;
        public static final int btn_next=0x7f090014;
        public static final int btn_save=0x7f09000b;
        public static final int btn_time_to_sleep=0x7f09000f;
        public static final int btn_time_to_wake_up=0x7f09000e;
        public static final int gridView1=0x7f090003;
        public static final int group1=0x7f090021;
        public static final int imageView1=0x7f09001f;
        public static final int listMenu=0x7f090019;
        public static final int popup_element=0x7f09001a;
        public static final int rowTextView=0x7f090020;
        public static final int share_app=0x7f090025;
        public static final int timePicker1=0x7f090012;
        public static final int volume_bar=0x7f09000a;
    }
    public static final class layout {
        public static final int activity_data=0x7f030000;
        public static final int activity_settings=0x7f030001;
        public static final int activity_sleep=0x7f030002;
        public static final int activity_time=0x7f030003;
        public static final int activitysleep=0x7f030004;
        public static final int menu_language=0x7f030005;
        public static final int popup_help=0x7f030006;
        public static final int simplerow_btn=0x7f030007;
        public static final int simplerow_item_language=0x7f030008;
    }
    public static final class menu {
        public static final int activity_app=0x7f080000;
        public static final int activity_s=0x7f080001;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070002;
        public static final int AppTheme=0x7f070000;
        public static final int WindowTitleBackground=0x7f070001;
    }
}

package com.daldavel.duiduipeng;

public final class R {
    public static final class anim {
        public static final int timeout=0x7f040000;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int about_btn=0x7f020000;
        public static final int about_btn_style=0x7f020001;
        public static final int about_prs_btn=0x7f020002;
        public static final int background=0x7f020003;
        public static final int bg=0x7f020004;
        public static final int bg_h=0x7f020005;
        public static final int buttom=0x7f020006;
        public static final int buttom_h=0x7f020007;
        public static final int cursor1=0x7f020008;
        public static final int cursor2=0x7f020009;
        public static final int first_progress=0x7f02000a;
        public static final int first_progress_red=0x7f02000b;
        public static final int gameover=0x7f02000c;
        public static final int gologo=0x7f02000d;
        public static final int help_btn=0x7f02000e;
        public static final int help_btn_style=0x7f02000f;
        public static final int help_prs_btn=0x7f020010;
        public static final int icon=0x7f020011;
        public static final int imgscore=0x7f020012;
        public static final int logo=0x7f020013;
        public static final int menu_pause=0x7f020014;
        public static final int num01=0x7f020015;
        public static final int pause=0x7f020016;
        public static final int progress_bg=0x7f020017;
        public static final int progressbar_style=0x7f020018;
        public static final int progressbar_style_red=0x7f020019;
        public static final int retry_btn=0x7f02001a;
        public static final int retry_btn_style=0x7f02001b;
        public static final int retry_prs_btn=0x7f02001c;
        public static final int set_btn=0x7f02001d;
        public static final int set_btn_style=0x7f02001e;
        public static final int set_prs_btn=0x7f02001f;
        public static final int share_btn=0x7f020020;
        public static final int share_btn_style=0x7f020021;
        public static final int share_m_btn_style=0x7f020022;
        public static final int share_prs_btn=0x7f020023;
        public static final int star0=0x7f020024;
        public static final int star1=0x7f020025;
        public static final int star2=0x7f020026;
        public static final int star3=0x7f020027;
        public static final int star4=0x7f020028;
        public static final int star5=0x7f020029;
        public static final int star6=0x7f02002a;
        public static final int star7=0x7f02002b;
        public static final int start_btn=0x7f02002c;
        public static final int start_btn_style=0x7f02002d;
        public static final int start_prs_btn=0x7f02002e;
        public static final int timeout=0x7f02002f;
        public static final int top=0x7f020030;
        public static final int top_h=0x7f020031;
    }
    public static final class id {
        public static final int about=0x7f07000d;
        public static final int bgtit=0x7f070010;
        public static final int ck_bgmusic=0x7f070011;
        public static final int ck_sound=0x7f070013;
        public static final int getscore=0x7f070005;
        public static final int help=0x7f07000c;
        public static final int highscore=0x7f070003;
        public static final int highscroetit=0x7f070004;
        public static final int loading=0x7f07000e;
        public static final int logo=0x7f070014;
        public static final int logout=0x7f070015;
        public static final int overlogo=0x7f070009;
        public static final int pause=0x7f070016;
        public static final int pausetit=0x7f070001;
        public static final int pausev=0x7f070000;
        public static final int retry=0x7f070007;
        public static final int scroetit=0x7f070006;
        public static final int set=0x7f07000b;
        public static final int setlayout=0x7f07000f;
        public static final int share=0x7f070008;
        public static final int sotit=0x7f070012;
        public static final int start=0x7f07000a;
        public static final int timeouttit=0x7f070002;
    }
    public static final class layout {
        public static final int gameoprate=0x7f030000;
        public static final int gameover=0x7f030001;
        public static final int main=0x7f030002;
        public static final int progress=0x7f030003;
        public static final int set=0x7f030004;
        public static final int welcome=0x7f030005;
    }
    public static final class menu {
        public static final int conmenu=0x7f060000;
    }
    public static final class string {
        public static final int about=0x7f050003;
        public static final int app_name=0x7f050000;
        public static final int help=0x7f050002;
        public static final int ok=0x7f050005;
        public static final int start=0x7f050001;
        public static final int version=0x7f050004;
    }
}

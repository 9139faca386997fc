package com.selvoro.particle.virtualcandle;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int adshandy_logo=0x7f020000;
        public static final int applist=0x7f020001;
        public static final int applist_background=0x7f020002;
        public static final int applist_check=0x7f020003;
        public static final int applist_close=0x7f020004;
        public static final int ic_launcher=0x7f020005;
        public static final int pread=0x7f020006;
        public static final int start=0x7f020007;
    }
    public static final class id {
        public static final int ButtonRatingClose=0x7f070013;
        public static final int ButtonRatingSend=0x7f070012;
        public static final int EditTextRating=0x7f070011;
        public static final int FrameLayoutAppListMain=0x7f070000;
        public static final int FrameLayoutMain=0x7f070003;
        public static final int FrameLayoutVideoAd=0x7f070018;
        public static final int ImageViewAppListClose=0x7f070002;
        public static final int ImageViewPostad=0x7f070006;
        public static final int ImageViewPread=0x7f07000a;
        public static final int ImageViewStart=0x7f070014;
        public static final int LinearLayoutAppListContainer=0x7f070001;
        public static final int LinearLayoutMainAd=0x7f070004;
        public static final int LinearLayoutStartAd=0x7f070015;
        public static final int RatingBarRating=0x7f07000f;
        public static final int TextViewRatingComment=0x7f070010;
        public static final int TextViewRatingIntro=0x7f07000e;
        public static final int TextViewVideoAd=0x7f070019;
        public static final int ViewPostadIdle=0x7f070007;
        public static final int ViewPostadNo=0x7f070009;
        public static final int ViewPostadYes=0x7f070008;
        public static final int ViewPreadIdle=0x7f07000b;
        public static final int ViewPreadNo=0x7f07000d;
        public static final int ViewPreadYes=0x7f07000c;
        public static final int WebViewAdMain1=0x7f070016;
        public static final int WebViewAdMain2=0x7f070017;
        public static final int WebViewMainAd=0x7f070005;
    }
    public static final class layout {
        public static final int applist=0x7f030000;
        public static final int main=0x7f030001;
        public static final int postad=0x7f030002;
        public static final int pread=0x7f030003;
        public static final int rating=0x7f030004;
        public static final int start=0x7f030005;
        public static final int videoad=0x7f030006;
    }
    public static final class raw {
        public static final int candle=0x7f040000;
        public static final int match=0x7f040001;
    }
    public static final class string {
        public static final int all_no=0x7f050003;
        public static final int all_yes=0x7f050002;
        public static final int app_name=0x7f050000;
        public static final int app_version=0x7f050001;
        public static final int no_conn=0x7f050004;
        public static final int rating_button=0x7f050008;
        public static final int rating_button_close=0x7f050009;
        public static final int rating_text_intro1=0x7f050005;
        public static final int rating_text_intro2=0x7f050006;
        public static final int rating_text_market=0x7f05000a;
        public static final int rating_title=0x7f050007;
    }
    public static final class style {
        public static final int AppTheme=0x7f060000;
        public static final int Theme_Black_NoTitleBar_Fullscreen_NoAnimation=0x7f060001;
    }
}

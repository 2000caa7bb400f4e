package com.quaviro.star.gl;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static final int slide_out_right=0x7f010037;
        public static final int slide_still=0x7f010038;
    }
    public static final class attr {
        private attr() {}

        public static final int middleIv=0x7f0302d5;
        public static final int middleIv_height=0x7f0302d6;
        public static final int middleIv_width=0x7f0302d7;
    }
    public static final class color {
        private color() {}

        public static final int black=0x7f050080;
        public static final int purple_200=0x7f05032c;
        public static final int purple_500=0x7f05032d;
        public static final int purple_700=0x7f05032e;
        public static final int teal_200=0x7f05036f;
        public static final int teal_700=0x7f050370;
        public static final int transparent=0x7f050377;
        public static final int white=0x7f05037a;
    }
    public static final class drawable {
        private drawable() {}

        public static final int addcash=0x7f070056;
        public static final int anim_loading=0x7f070057;
        public static final int back=0x7f07005a;
        public static final int bg_shape_4285f4_radius_23=0x7f07005b;
        public static final int bg_shape_e57f3c_radius_23=0x7f07005c;
        public static final int bg_shape_ffffff_round_10=0x7f07005d;
        public static final int btn_dialog_left_selector=0x7f070062;
        public static final int btn_dialog_right_selector=0x7f070063;
        public static final int custom_loading_progress_bar=0x7f070092;
        public static final int ic_launcher_background=0x7f0700a7;
        public static final int ic_launcher_foreground=0x7f0700a8;
        public static final int icon_bingo=0x7f0700b0;
        public static final int icon_dialog_bg=0x7f0700b1;
        public static final int icon_dialog_cancel=0x7f0700b2;
        public static final int icon_dialog_close=0x7f0700b3;
        public static final int icon_dialog_confirm=0x7f0700b4;
        public static final int icon_login_bg=0x7f0700b5;
        public static final int icon_topbar_overflow=0x7f0700b6;
        public static final int loading_dialog_bg=0x7f0700b7;
        public static final int loading_small_1=0x7f0700b8;
        public static final int loading_small_2=0x7f0700b9;
        public static final int loading_small_3=0x7f0700ba;
        public static final int loading_small_4=0x7f0700bb;
        public static final int progressbar_style=0x7f0700ee;
    }
    public static final class id {
        private id() {}

        public static final int FBInitiatedCheckoutEvent=0x7f080004;
        public static final int FBPurchasedEvent=0x7f080005;
        public static final int _iv_bg=0x7f080010;
        public static final int btn_1=0x7f080070;
        public static final int btn_2=0x7f080071;
        public static final int btn_dialog_cancel=0x7f080072;
        public static final int btn_dialog_sure=0x7f080073;
        public static final int button=0x7f080075;
        public static final int button1=0x7f080076;
        public static final int button2=0x7f080077;
        public static final int button3=0x7f080078;
        public static final int button4=0x7f080079;
        public static final int button5=0x7f08007a;
        public static final int button_ceshi=0x7f08007c;
        public static final int button_google_login=0x7f080080;
        public static final int button_niming=0x7f080082;
        public static final int dfb_addcash=0x7f0800cc;
        public static final int dfb_back=0x7f0800cd;
        public static final int empty_button=0x7f0800ed;
        public static final int iv_close=0x7f080138;
        public static final int iv_loading=0x7f080139;
        public static final int layout_for_test=0x7f08013f;
        public static final int ll_cancel_sure=0x7f08014a;
        public static final int ll_centent=0x7f08014b;
        public static final int ll_main_content=0x7f08014c;
        public static final int main_container=0x7f08014e;
        public static final int qmuidemo=0x7f0801dd;
        public static final int rl_btn=0x7f0801e8;
        public static final int rl_dfb_content=0x7f0801e9;
        public static final int sign_in_button=0x7f08020c;
        public static final int topbar=0x7f08025d;
        public static final int topbar_right_about_button=0x7f08025e;
        public static final int topbar_right_change_button=0x7f08025f;
        public static final int tv_tips=0x7f08026a;
        public static final int tv_title=0x7f08026b;
        public static final int web_content_view=0x7f08027f;
        public static final int web_progress_bar=0x7f080280;
    }
    public static final class layout {
        private layout() {}

        public static final int activity_facebook=0x7f0a001c;
        public static final int activity_google_sign=0x7f0a001d;
        public static final int activity_google_sign_in=0x7f0a001e;
        public static final int activity_login=0x7f0a001f;
        public static final int activity_main=0x7f0a0020;
        public static final int activity_web_view=0x7f0a0021;
        public static final int activity_welcom_page=0x7f0a0022;
        public static final int dialog_cancel_confirm_view=0x7f0a003a;
        public static final int dialog_loading=0x7f0a003b;
        public static final int drag_floating_button=0x7f0a003c;
        public static final int view_cancel_and_sure_layout=0x7f0a00b1;
    }
    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher=0x7f0c0000;
        public static final int ic_launcher_logo=0x7f0c0001;
        public static final int ic_launcher_logo_round=0x7f0c0002;
        public static final int ic_launcher_round=0x7f0c0003;
        public static final int ic_sign_in_as_guest_logo=0x7f0c0004;
        public static final int ic_sign_in_with_google_logo=0x7f0c0005;
    }
    public static final class string {
        private string() {}

        public static final int app_name=0x7f0f001c;
        public static final int default_web_client_id=0x7f0f004f;
        public static final int facebook_application_id=0x7f0f0054;
        public static final int facebook_client_token=0x7f0f0055;
        public static final int gcm_defaultSenderId=0x7f0f00b8;
        public static final int google_api_key=0x7f0f00b9;
        public static final int google_app_id=0x7f0f00ba;
        public static final int google_crash_reporting_api_key=0x7f0f00bb;
        public static final int google_storage_bucket=0x7f0f00bc;
        public static final int project_id=0x7f0f0117;
    }
    public static final class style {
        private style() {}

        public static final int AppStartTheme=0x7f10000b;
        public static final int AppTheme=0x7f10000c;
        public static final int LoadingDialog=0x7f10015c;
        public static final int Theme_BingoSuperStar=0x7f100286;
        public static final int dialog=0x7f10049b;
    }
    public static final class styleable {
        private styleable() {}

        public static final int[] DragFloatButton = { 0x7f0302d5, 0x7f0302d6, 0x7f0302d7 };
        public static final int DragFloatButton_middleIv = 0;
        public static final int DragFloatButton_middleIv_height = 1;
        public static final int DragFloatButton_middleIv_width = 2;
    }
    public static final class xml {
        private xml() {}

        public static final int backup_rules=0x7f120000;
        public static final int data_extraction_rules=0x7f120001;
        public static final int filepaths=0x7f120002;
        public static final int network_security_config=0x7f120004;
    }
}

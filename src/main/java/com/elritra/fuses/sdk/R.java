package com.elritra.fuses.sdk;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static int jz_common_dialog_btn_ok;
        public static int jz_common_dialog_btn_cancel;
        public static int jz_common_dialog_btn_divider;
        public static int jz_common_dialog_title_bar;
        public static int jz_common_dialog_content;
        public static int jz_btn_pay;
        public static int jz_tv_wechat;
        public static int jz_tv_alipay;
        public static int jz_tv_pay_money;
        public static int jz_et_username;
        public static int jz_et_password;
        public static int jz_layer_title_text;
        public static int jz_layer_back_image;
        public static int jz_common_dialog_title_text;
        public static int jz_common_dialog_bottom_bar;
        public static int jz_tv_use_test_account;
        public static int jz_tv_goto_login;
        public static int jz_tv_goto_register;
        public static int jz_common_title_bar;
        public static int jz_v_status_bar;
        public static int jz_tv_pay_intro;
        public static int jz_tv_dialog_message;
    }

    public static final class layout {
        private layout() {
        }

        public static int jz_common_dialog;
        public static int jz_dialog_pay_select;
        public static int jz_activity_debug_pay;
        public static int jz_dialog_debug_register;
        public static int jz_dialog_debug_login;
        public static int jz_common_title_bar;
        public static int jz_common_dialog_text;
    }

    public static final class raw {
        private raw() {
        }

        public static int jz_union_version;
    }

    public static final class string {
        private string() {
        }

        public static int jz_dialog_title;
        public static int jz_dialog_ensure;
        public static int jz_dialog_cancel;
        public static int jz_pay_select;
        public static int jz_pay_alipay;
        public static int jz_pay_wechat;
        public static int jz_username;
        public static int jz_password;
        public static int jz_input_username;
        public static int jz_input_password;
        public static int jz_goto_login;
        public static int jz_goto_register;
        public static int jz_use_test_account;
        public static int elritra_shortcut_item;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int jz_common_item_height;
        public static int jz_common_medium;
        public static int jz_common_larger;
        public static int jz_common_small;
        public static int jz_common_little;
        public static int jz_common_large;
    }

    public static final class color {
        private color() {
        }

        public static int jz_color_DDDDDD;
        public static int jz_color_333333;
        public static int jz_color_666666;
        public static int jz_color_FF8B01;
        public static int jz_color_FDBD00;
        public static int jz_color_transparent;
        public static int jz_color_white;
        public static int jz_color_FF8500;
        public static int jz_color_00C0FF;
        public static int jz_title_color;
        public static int jz_common_black;
    }

    public static final class style {
        private style() {
        }

        public static int JzSDKUnion;
        public static int JzSDKUnionDialog;
        public static int JzSDKUnion_TranslucentStatus;
        public static int JzSDKUnion_Permission;
        public static int JzSDKUnion_Divider;
        public static int JzSDKUnion_Divider_Vertical;
        public static int JzSDKUnion_Divider_Horizontal;
        public static int elritra_short_sys;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int jz_dialog_title_default_bg;
        public static int jz_dialog_bg;
        public static int jz_ic_back;
        public static int jz_selector_dialog_button;
        public static int jz_ic_wechat_logo;
        public static int jz_ic_alipay_logo;
        public static int jz_et_input;
        public static int elritra_png_splash;
        public static int short_elritra_home_page;
    }

    public static final class xml {
        private xml() {
        }

        public static int elritra_short_sys;
        public static int elritra_filepths;
    }
}

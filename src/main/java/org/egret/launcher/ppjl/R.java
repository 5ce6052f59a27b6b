package org.egret.launcher.ppjl;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f020000;
        public static final int activity_vertical_margin=0x7f020001;
        public static final int eg_common_item_height=0x7f020002;
        public static final int eg_common_large=0x7f020003;
        public static final int eg_common_larger=0x7f020004;
        public static final int eg_common_little=0x7f020005;
        public static final int eg_common_medium=0x7f020006;
        public static final int eg_common_small=0x7f020007;
    }
    public static final class string {
        public static final int app_name_cwxjl=0x7f070000;
        public static final int app_name_ppjl=0x7f070001;
        public static final int eg_change_account_success_and_ready_to_restart=0x7f070002;
        public static final int eg_check_your_network=0x7f070003;
        public static final int eg_comfirm_dialog_title=0x7f070004;
        public static final int eg_connecting_server_and_wait=0x7f070005;
        public static final int eg_dialog_cancel=0x7f070006;
        public static final int eg_dialog_ensure=0x7f070007;
        public static final int eg_exit_game=0x7f070008;
        public static final int eg_goto_login=0x7f070009;
        public static final int eg_goto_register=0x7f07000a;
        public static final int eg_has_used_high_grade_test_account=0x7f07000b;
        public static final int eg_i_want_to_download=0x7f07000c;
        public static final int eg_if_sure_to_exit_game=0x7f07000d;
        public static final int eg_input_password=0x7f07000e;
        public static final int eg_input_password_register=0x7f07000f;
        public static final int eg_input_username=0x7f070010;
        public static final int eg_input_username_register=0x7f070011;
        public static final int eg_knowed=0x7f070012;
        public static final int eg_login=0x7f070013;
        public static final int eg_login_failed=0x7f070014;
        public static final int eg_login_failed_and_try=0x7f070015;
        public static final int eg_login_success=0x7f070016;
        public static final int eg_login_unusual=0x7f070017;
        public static final int eg_logining_and_wait=0x7f070018;
        public static final int eg_messages_of_submit=0x7f070019;
        public static final int eg_need_login_first=0x7f07001a;
        public static final int eg_order_cannot_be_empty=0x7f07001b;
        public static final int eg_order_submit_failed_and_try=0x7f07001c;
        public static final int eg_password=0x7f07001d;
        public static final int eg_pay_failed=0x7f07001e;
        public static final int eg_pay_need_login_first=0x7f07001f;
        public static final int eg_pay_params_cannot_be_empty=0x7f070020;
        public static final int eg_pay_success=0x7f070021;
        public static final int eg_pay_title=0x7f070022;
        public static final int eg_pay_with_coin=0x7f070023;
        public static final int eg_paying_and_wait=0x7f070024;
        public static final int eg_price_must_lager_then_zero=0x7f070025;
        public static final int eg_pwd_cannot_be_empty=0x7f070026;
        public static final int eg_ready_to_accelerate=0x7f070027;
        public static final int eg_register=0x7f070028;
        public static final int eg_register_success=0x7f070029;
        public static final int eg_register_unusual=0x7f07002a;
        public static final int eg_registering_and_wait=0x7f07002b;
        public static final int eg_rmb_unit=0x7f07002c;
        public static final int eg_sdk_not_init=0x7f07002d;
        public static final int eg_stop_accelerating=0x7f07002e;
        public static final int eg_submitting_order_and_waiting=0x7f07002f;
        public static final int eg_use_test_account=0x7f070030;
        public static final int eg_username=0x7f070031;
        public static final int eg_username_cannot_be_empty=0x7f070032;
        public static final int eg_using_accelerate_mode=0x7f070033;
        public static final int eg_warm_hint_1=0x7f070034;
    }
    public static final class style {
        public static final int AppTheme=0x7f080000;
        public static final int EgSDK=0x7f080001;
        public static final int EgSDK_Divider=0x7f080002;
        public static final int EgSDK_Divider_Horizontal=0x7f080003;
        public static final int EgSDK_Divider_Vertical=0x7f080004;
        public static final int EgSdkDialog=0x7f080005;
    }
    public static final class drawable {
        public static final int eg_close_normal=0x7f030000;
        public static final int eg_close_pressed=0x7f030001;
        public static final int eg_edit_input=0x7f030002;
        public static final int eg_selector_btn_title=0x7f030003;
        public static final int eg_selector_close_btn=0x7f030004;
        public static final int eg_selector_dialog_btn=0x7f030005;
        public static final int eg_selector_dialog_btn_bottom=0x7f030006;
        public static final int eg_shape_dialog_round_corner=0x7f030007;
        public static final int eg_shape_dialog_title_bg=0x7f030008;
        public static final int eg_title_back=0x7f030009;
        public static final int eg_title_menu=0x7f03000a;
        public static final int icon_cwxjl=0x7f03000b;
        public static final int icon_ppjl=0x7f03000c;
    }
    public static final class id {
        public static final int activity_main=0x7f040000;
        public static final int eg_btn_pay=0x7f040001;
        public static final int eg_common_dialog_bottom_bar=0x7f040002;
        public static final int eg_common_dialog_btn_cancel=0x7f040003;
        public static final int eg_common_dialog_btn_divider=0x7f040004;
        public static final int eg_common_dialog_btn_ok=0x7f040005;
        public static final int eg_common_dialog_close_img=0x7f040006;
        public static final int eg_common_dialog_content=0x7f040007;
        public static final int eg_common_dialog_title_text=0x7f040008;
        public static final int eg_common_diaog_title_bar=0x7f040009;
        public static final int eg_common_layout=0x7f04000a;
        public static final int eg_common_title_bar=0x7f04000b;
        public static final int eg_dialog_btn_diver=0x7f04000c;
        public static final int eg_et_password=0x7f04000d;
        public static final int eg_et_username=0x7f04000e;
        public static final int eg_layer_back_image=0x7f04000f;
        public static final int eg_layer_right_image=0x7f040010;
        public static final int eg_layer_title_text=0x7f040011;
        public static final int eg_tv_dialog_message=0x7f040012;
        public static final int eg_tv_money=0x7f040013;
        public static final int eg_tv_pay_intro=0x7f040014;
        public static final int eg_tv_title=0x7f040015;
        public static final int rootLayout=0x7f040016;
    }
    public static final class layout {
        public static final int activity_main=0x7f050000;
        public static final int eg_activity_recharge=0x7f050001;
        public static final int eg_dialog_common=0x7f050002;
        public static final int eg_dialog_common_bottom=0x7f050003;
        public static final int eg_dialog_common_text=0x7f050004;
        public static final int eg_dialog_common_titlebar=0x7f050005;
        public static final int eg_dialog_login=0x7f050006;
        public static final int eg_dialog_pay=0x7f050007;
        public static final int eg_dialog_register=0x7f050008;
    }
    public static final class raw {
        public static final int eg_ver=0x7f060000;
    }
    public static final class color {
        public static final int colorAccent=0x7f010000;
        public static final int colorPrimary=0x7f010001;
        public static final int colorPrimaryDark=0x7f010002;
        public static final int eg_background=0x7f010003;
        public static final int eg_black=0x7f010004;
        public static final int eg_blue=0x7f010005;
        public static final int eg_blue_deep=0x7f010006;
        public static final int eg_blue_lighter=0x7f010007;
        public static final int eg_btn_pressed=0x7f010008;
        public static final int eg_divider=0x7f010009;
        public static final int eg_gray_darker=0x7f01000a;
        public static final int eg_gray_lighter=0x7f01000b;
        public static final int eg_gray_more_lighter=0x7f01000c;
        public static final int eg_gray_normal=0x7f01000d;
        public static final int eg_green=0x7f01000e;
        public static final int eg_green_light=0x7f01000f;
        public static final int eg_hint_color=0x7f010010;
        public static final int eg_main_color=0x7f010011;
        public static final int eg_orange=0x7f010012;
        public static final int eg_red=0x7f010013;
        public static final int eg_red_light=0x7f010014;
        public static final int eg_title_btn_pressed=0x7f010015;
        public static final int eg_translucence=0x7f010016;
        public static final int eg_translucence_lighter=0x7f010017;
        public static final int eg_transparent=0x7f010018;
        public static final int eg_white=0x7f010019;
        public static final int egn_gray_pressed=0x7f01001a;
    }
}

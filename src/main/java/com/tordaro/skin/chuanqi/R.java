package com.tordaro.skin.chuanqi;

public final class R {
    public static final class attr {
        public static final int banner_show_left_btn=0x7f020000;
        /** title 标题栏右侧按钮是否可见标签
         */
        public static final int banner_show_right_btn=0x7f020001;
        /** title 标签文字颜色
         */
        public static final int banner_text_color=0x7f020002;
        /** title 标签文字大小
         */
        public static final int banner_text_size=0x7f020003;
        /** title 标签文字
         */
        public static final int banner_title=0x7f020004;
        /**
         * 相对其父元素的纵横比率
         */
        public static final int layout_aspectRatio=0x7f020005;
        /** 百分比高度归一后的高度值
         */
        public static final int layout_heightPercent=0x7f020006;
        /** 相对于父视图的下边距高度归一后的值
         */
        public static final int layout_marginBottomPercent=0x7f020007;
        /** 相对于父视图的右边距
         */
        public static final int layout_marginEndPercent=0x7f020008;
        /** 相对于父视图的左边距
         */
        public static final int layout_marginLeftPercent=0x7f020009;
        /** 相对于父视图的边距
         */
        public static final int layout_marginPercent=0x7f02000a;
        /** 相对于父视图的右边距
         */
        public static final int layout_marginRightPercent=0x7f02000b;
        /** 相对于父视图的左边距
         */
        public static final int layout_marginStartPercent=0x7f02000c;
        /** 相对于父视图的上边距高度归一后的值
         */
        public static final int layout_marginTopPercent=0x7f02000d;
        /** 百分比宽度归一后的宽度值
         */
        public static final int layout_widthPercent=0x7f02000e;
    }
    public static final class anim {
        public static final int tordaro_login_enter_anim=0x7f010000;
        public static final int tordaro_login_exit_anim=0x7f010001;
    }
    public static final class color {
        /** 黑色
         */
        public static final int tordaro_black=0x7f030000;
        /** 输入框文字颜色
         */
        public static final int tordaro_input_text_color=0x7f030001;
        /** 输入框提示文字颜色
         */
        public static final int tordaro_input_text_hint_color=0x7f030002;
        /** 线条颜色
         */
        public static final int tordaro_line_color=0x7f030003;
        /** 主要文字颜色
         */
        public static final int tordaro_main_text_color=0x7f030004;
        /** 标准颜色
         */
        public static final int tordaro_primary=0x7f030005;
        public static final int tordaro_primary_accent=0x7f030006;
        public static final int tordaro_primary_dark=0x7f030007;
        /** 透明颜色
         */
        public static final int tordaro_transparent=0x7f030008;
        /** 白色
         */
        public static final int tordaro_white=0x7f030009;
    }
    public static final class dimen {
        /** 标准字体尺寸
         */
        public static final int tordaro_20=0x7f040000;
        /** 标准外边距
         */
        public static final int tordaro_margin_size=0x7f040001;
        public static final int tordaro_option_item_marginLeft=0x7f040002;
        /** 登陆界面用户行为与账号输入框间距
         */
        public static final int tordaro_option_margin_top=0x7f040003;
        /** 充值提示内容约定
         */
        public static final int tordaro_pay_tip_text_size=0x7f040004;
        /** 平台图标约定尺寸
         */
        public static final int tordaro_platform_image_size=0x7f040005;
        /** 主体界面跳转行为文字尺寸
         */
        public static final int tordaro_portrait_add_text_size=0x7f040006;
        /** 注册协议文字尺寸
         */
        public static final int tordaro_register_agreement_text_size=0x7f040007;
    }
    public static final class drawable {
        /** 账号图标
         */
        public static final int tordaro_account_account=0x7f050000;
        /** gift相关图标
         */
        public static final int tordaro_account_gift=0x7f050001;
        public static final int tordaro_account_gift2=0x7f050002;
        /** 切号图标
         */
        public static final int tordaro_account_logout=0x7f050003;
        /** 客服图标
         */
        public static final int tordaro_account_service=0x7f050004;
        /** 通用向右方向指向助记图标
         */
        public static final int tordaro_arrows_right=0x7f050005;
        public static final int tordaro_background=0x7f050006;
        public static final int tordaro_banner_line=0x7f050007;
        /** 通用关闭标识按钮
         */
        public static final int tordaro_big_close=0x7f050008;
        public static final int tordaro_btn_default=0x7f050009;
        /** 适用于SDK内部各UI的checkbox状态
         */
        public static final int tordaro_checkbox_gray_false=0x7f05000a;
        public static final int tordaro_checkbox_gray_true=0x7f05000b;
        /** 二维码图标
         */
        public static final int tordaro_code=0x7f05000c;
        /** 通用item背景选择器
         */
        public static final int tordaro_common_item_bg=0x7f05000d;
        /** 用于历史账号删除
         */
        public static final int tordaro_del=0x7f05000e;
        /** 列表或者水平线分隔
         */
        public static final int tordaro_divider=0x7f05000f;
        /** 角标向左方向
         */
        public static final int tordaro_double_arrow_lift=0x7f050010;
        /** 角标向右方向
         */
        public static final int tordaro_double_arrow_right=0x7f050011;
        /** SDK退出标识
         */
        public static final int tordaro_exit=0x7f050012;
        public static final int tordaro_getcode_succe=0x7f050013;
        /** 礼包相关
         */
        public static final int tordaro_gift_icon=0x7f050014;
        /** 历史账号切换选择框下拉图标选择器
         */
        public static final int tordaro_history_dropdown_select=0x7f050015;
        public static final int tordaro_ic_account_yyb=0x7f050016;
        /** 返回登录类型 点亮
         */
        public static final int tordaro_ic_back_dl=0x7f050017;
        /** 联系客服常用图标
         */
        public static final int tordaro_ic_contact_add=0x7f050018;
        public static final int tordaro_ic_contact_online=0x7f050019;
        public static final int tordaro_ic_contact_players=0x7f05001a;
        public static final int tordaro_ic_contact_telephone=0x7f05001b;
        public static final int tordaro_ic_green_btn_false=0x7f05001c;
        public static final int tordaro_ic_green_btn_true=0x7f05001d;
        /** 个人中心登陆方式未点亮图标
         */
        public static final int tordaro_ic_personal_dl=0x7f05001e;
        public static final int tordaro_ic_phone_dl=0x7f05001f;
        public static final int tordaro_ic_qq_dl=0x7f050020;
        /** 登陆刷新
         */
        public static final int tordaro_ic_refurbish=0x7f050021;
        /** 引导升级图标
         */
        public static final int tordaro_ic_upgrade=0x7f050022;
        /** 错峰等待图标
         */
        public static final int tordaro_ic_waite_a=0x7f050023;
        public static final int tordaro_ic_waite_b=0x7f050024;
        public static final int tordaro_ic_waite_c=0x7f050025;
        public static final int tordaro_ic_wechat_dl=0x7f050026;
        /** 微信
         */
        public static final int tordaro_ic_wechat_zf=0x7f050027;
        public static final int tordaro_icon_lock=0x7f050028;
        public static final int tordaro_image_loading=0x7f050029;
        /** 通用进度图标
         */
        public static final int tordaro_loading_dialog_progressbar=0x7f05002a;
        public static final int tordaro_loading_progress=0x7f05002b;
        /** 登陆界面选择控件相关图标
         */
        public static final int tordaro_login_default_del=0x7f05002c;
        public static final int tordaro_login_dropdown=0x7f05002d;
        public static final int tordaro_login_dropdown_icon=0x7f05002e;
        public static final int tordaro_login_dropup_icon=0x7f05002f;
        public static final int tordaro_login_remote=0x7f050030;
        /** 切号背景
         */
        public static final int tordaro_logout_bg=0x7f050031;
        /** 标题图标icon
         */
        public static final int tordaro_n_back_left=0x7f050032;
        public static final int tordaro_n_close_right=0x7f050033;
        /** 角标
         */
        public static final int tordaro_name_authentication=0x7f050034;
        public static final int tordaro_name_registrate_ic=0x7f050035;
        /** 充值图标约定
         */
        public static final int tordaro_pay_apple=0x7f050036;
        public static final int tordaro_pay_bank=0x7f050037;
        /** 充值图标相关
         */
        public static final int tordaro_pay_notify_anim=0x7f050038;
        public static final int tordaro_pay_record_select=0x7f050039;
        public static final int tordaro_pay_wx=0x7f05003a;
        public static final int tordaro_pay_zfb=0x7f05003b;
        public static final int tordaro_phone=0x7f05003c;
        /** 悬浮菜单背景选择器
         */
        public static final int tordaro_pop_account=0x7f05003d;
        public static final int tordaro_pop_account_name=0x7f05003e;
        public static final int tordaro_pop_account_off=0x7f05003f;
        public static final int tordaro_pop_account_phone=0x7f050040;
        public static final int tordaro_pop_account_psd=0x7f050041;
        public static final int tordaro_pop_announcement=0x7f050042;
        public static final int tordaro_pop_bbs=0x7f050043;
        public static final int tordaro_pop_gift=0x7f050044;
        public static final int tordaro_pop_service=0x7f050045;
        public static final int tordaro_pop_title=0x7f050046;
        public static final int tordaro_pop_verification_number=0x7f050047;
        public static final int tordaro_pop_web=0x7f050048;
        /** 浮窗背景图标
         */
        public static final int tordaro_popbackground_left=0x7f050049;
        public static final int tordaro_popbackground_right=0x7f05004a;
        public static final int tordaro_progress_bar=0x7f05004b;
        public static final int tordaro_psd=0x7f05004c;
        /** 提醒红点约定
         */
        public static final int tordaro_red_dot=0x7f05004d;
        public static final int tordaro_select_payrecord_moretime=0x7f05004e;
        public static final int tordaro_selector_checkbox=0x7f05004f;
        public static final int tordaro_selector_hide_show=0x7f050050;
        public static final int tordaro_selector_rg_left=0x7f050051;
        public static final int tordaro_selector_rg_right=0x7f050052;
        public static final int tordaro_selector_transparent_item=0x7f050053;
        public static final int tordaro_shape__gray_round_up_null=0x7f050054;
        public static final int tordaro_shape__gray_stroke_while_content=0x7f050055;
        public static final int tordaro_shape_gift_bag_round=0x7f050056;
        public static final int tordaro_shape_gift_round=0x7f050057;
        public static final int tordaro_shape_gray_all_round=0x7f050058;
        public static final int tordaro_shape_login_child_bg=0x7f050059;
        public static final int tordaro_shape_primary_round=0x7f05005a;
        public static final int tordaro_sound_1=0x7f05005b;
        public static final int tordaro_sound_2=0x7f05005c;
        public static final int tordaro_sound_3=0x7f05005d;
        public static final int tordaro_sound_4=0x7f05005e;
        /** 腾讯接入引用编号
         */
        public static final int tordaro_tencent_button_qq_nor=0x7f05005f;
        public static final int tordaro_tencent_button_qq_sel=0x7f050060;
        public static final int tordaro_tencent_button_wx_nor=0x7f050061;
        public static final int tordaro_tencent_button_wx_sel=0x7f050062;
        public static final int tordaro_tencent_button_yk_nor=0x7f050063;
        public static final int tordaro_tencent_button_yk_sel=0x7f050064;
        public static final int tordaro_tencent_wxlogin_seletor=0x7f050065;
        public static final int tordaro_tencent_yklogin_seletor=0x7f050066;
        public static final int tordaro_tencentlogin_seletor=0x7f050067;
        public static final int tordaro_text_color_selector=0x7f050068;
        /** 右侧按钮背景选择器
         */
        public static final int tordaro_toolbar_normalbtn=0x7f050069;
        /** 左侧按钮背景选择器
         */
        public static final int tordaro_toolbar_normalbtn_left=0x7f05006a;
        /** 左侧带有渠道号按钮背景选择器
         */
        public static final int tordaro_toolbar_normalbtn_left_qudao=0x7f05006b;
        /** 左侧带有提示按钮背景带有红点提示按钮背景选择器
         */
        public static final int tordaro_toolbar_normalbtn_left_reddot=0x7f05006c;
        /** 右侧带有渠道号按钮背景选择器
         */
        public static final int tordaro_toolbar_normalbtn_qudao=0x7f05006d;
        /** 右侧带有提示按钮背景带有红点提示按钮背景选择器
         */
        public static final int tordaro_toolbar_normalbtn_reddot=0x7f05006e;
        public static final int tordaro_transparent=0x7f05006f;
        /** 密码可见与不可见切换图标选择器
         */
        public static final int tordaro_upgrade_eye_close=0x7f050070;
        public static final int tordaro_upgrade_eye_open=0x7f050071;
        /** sdk中资源复用
         */
        public static final int tordaro_user=0x7f050072;
        public static final int tordaro_user_center_logo=0x7f050073;
        public static final int tordaro_user_gray=0x7f050074;
        public static final int tordaro_usercenter_bg=0x7f050075;
        public static final int tordaro_usercenter_bg_land=0x7f050076;
    }
    public static final class id {
        public static final int btn_autonym=0x7f060000;
        public static final int btn_submit_close_dialog=0x7f060001;
        public static final int btn_submit_logout=0x7f060002;
        public static final int btn_wait_autonym=0x7f060003;
        public static final int tordaro_account_hint=0x7f060004;
        /** 文本输入框
         */
        public static final int tordaro_account_input_account=0x7f060005;
        public static final int tordaro_account_is_select=0x7f060006;
        public static final int tordaro_account_iv=0x7f060007;
        public static final int tordaro_account_login_account=0x7f060008;
        public static final int tordaro_account_login_more=0x7f060009;
        public static final int tordaro_account_login_password=0x7f06000a;
        public static final int tordaro_account_login_reg=0x7f06000b;
        public static final int tordaro_account_phone=0x7f06000c;
        public static final int tordaro_account_reddot_iv=0x7f06000d;
        public static final int tordaro_account_tv=0x7f06000e;
        public static final int tordaro_again_new_psd=0x7f06000f;
        public static final int tordaro_banner_title_center_tv=0x7f060010;
        public static final int tordaro_banner_title_left_iv=0x7f060011;
        public static final int tordaro_banner_title_right_iv=0x7f060012;
        public static final int tordaro_bindphone_afterregsuc=0x7f060013;
        public static final int tordaro_btn_bind_phone=0x7f060014;
        public static final int tordaro_btn_entergame_afterregsuc=0x7f060015;
        public static final int tordaro_btn_get_code=0x7f060016;
        public static final int tordaro_btn_getgift=0x7f060017;
        public static final int tordaro_btn_getselect_payrecord_date=0x7f060018;
        public static final int tordaro_btn_getverificationcode=0x7f060019;
        public static final int tordaro_btn_login_account=0x7f06001a;
        public static final int tordaro_btn_login_phonenum=0x7f06001b;
        public static final int tordaro_btn_pay_record=0x7f06001c;
        public static final int tordaro_btn_set_psd=0x7f06001d;
        public static final int tordaro_btn_submit=0x7f06001e;
        public static final int tordaro_btn_swi_account=0x7f06001f;
        public static final int tordaro_btn_upgrade_account=0x7f060020;
        public static final int tordaro_cb_accept_agreement=0x7f060021;
        public static final int tordaro_cb_account_login_hide_show=0x7f060022;
        public static final int tordaro_cb_auto_login=0x7f060023;
        public static final int tordaro_cb_remember_pad=0x7f060024;
        public static final int tordaro_cb_upgrade_hide_show=0x7f060025;
        public static final int tordaro_change_psd=0x7f060026;
        /** 文本输入框
         */
        public static final int tordaro_et_account_login_account=0x7f060027;
        public static final int tordaro_et_account_login_password=0x7f060028;
        public static final int tordaro_et_authentication=0x7f060029;
        /** 文本输入框
         */
        public static final int tordaro_et_input_code=0x7f06002a;
        public static final int tordaro_et_input_id=0x7f06002b;
        public static final int tordaro_et_ungraccount_password=0x7f06002c;
        public static final int tordaro_exit_cencal=0x7f06002d;
        public static final int tordaro_exit_sure=0x7f06002e;
        public static final int tordaro_exit_tips=0x7f06002f;
        public static final int tordaro_fl_gift_content=0x7f060030;
        public static final int tordaro_fl_notice=0x7f060031;
        public static final int tordaro_fl_titlebar=0x7f060032;
        public static final int tordaro_getgiftcode_copy=0x7f060033;
        public static final int tordaro_gift_gameicon=0x7f060034;
        public static final int tordaro_gift_gameicon_detail=0x7f060035;
        public static final int tordaro_giftcode=0x7f060036;
        public static final int tordaro_giftname_detail=0x7f060037;
        public static final int tordaro_history_account=0x7f060038;
        public static final int tordaro_img_backtologintype=0x7f060039;
        public static final int tordaro_img_icon_giftdetail=0x7f06003a;
        public static final int tordaro_img_onekeyenter=0x7f06003b;
        public static final int tordaro_img_qqlogin=0x7f06003c;
        public static final int tordaro_img_select=0x7f06003d;
        public static final int tordaro_img_verificationcode=0x7f06003e;
        public static final int tordaro_img_wxlogin=0x7f06003f;
        public static final int tordaro_imgbtn_qq=0x7f060040;
        public static final int tordaro_imgbtn_wx=0x7f060041;
        public static final int tordaro_imgbtn_yk=0x7f060042;
        /** 文本输入框
         */
        public static final int tordaro_input_account=0x7f060043;
        /** 文本输入框
         */
        public static final int tordaro_input_newpsd=0x7f060044;
        public static final int tordaro_input_newpsd_again=0x7f060045;
        /** 文本输入框
         */
        public static final int tordaro_input_phone=0x7f060046;
        /** SDK内部item,可供复用
         */
        public static final int tordaro_iv_close_dia=0x7f060047;
        public static final int tordaro_iv_contact_online_reddot=0x7f060048;
        public static final int tordaro_iv_del_account=0x7f060049;
        public static final int tordaro_iv_pay_notify=0x7f06004a;
        public static final int tordaro_iv_personicon=0x7f06004b;
        public static final int tordaro_iv_red_dot=0x7f06004c;
        public static final int tordaro_iv_saoma=0x7f06004d;
        public static final int tordaro_linearlayout_account=0x7f06004e;
        public static final int tordaro_linearlayout_checkbox_login=0x7f06004f;
        public static final int tordaro_linearlayout_getverdifycode=0x7f060050;
        public static final int tordaro_linearlayout_logincontrol=0x7f060051;
        public static final int tordaro_linearlayout_password=0x7f060052;
        public static final int tordaro_linearlayout_register_account=0x7f060053;
        public static final int tordaro_linearlayout_register_password=0x7f060054;
        public static final int tordaro_ll_blank_view=0x7f060055;
        public static final int tordaro_ll_forgetpsd_verdifycode=0x7f060056;
        public static final int tordaro_ll_getverdifycode=0x7f060057;
        public static final int tordaro_ll_giftbag_notify=0x7f060058;
        public static final int tordaro_ll_inputpassword=0x7f060059;
        public static final int tordaro_ll_notify=0x7f06005a;
        public static final int tordaro_ll_oldpsd_input=0x7f06005b;
        public static final int tordaro_ll_oldpsdagain_input=0x7f06005c;
        public static final int tordaro_ll_pay_select=0x7f06005d;
        public static final int tordaro_ll_pay_select_content=0x7f06005e;
        public static final int tordaro_ll_phoneverdifycode_input=0x7f06005f;
        public static final int tordaro_ll_price=0x7f060060;
        public static final int tordaro_ll_progress=0x7f060061;
        public static final int tordaro_ll_reg_bindphone=0x7f060062;
        public static final int tordaro_ll_roleinfo=0x7f060063;
        public static final int tordaro_ll_saoma=0x7f060064;
        public static final int tordaro_ll_saveaccount=0x7f060065;
        public static final int tordaro_ll_savepsd=0x7f060066;
        public static final int tordaro_ll_title=0x7f060067;
        public static final int tordaro_ll_top=0x7f060068;
        public static final int tordaro_ll_wxpay=0x7f060069;
        public static final int tordaro_ll_yhkpay=0x7f06006a;
        public static final int tordaro_ll_zfbpay=0x7f06006b;
        public static final int tordaro_llayout_phoneregister=0x7f06006c;
        public static final int tordaro_login_del_account=0x7f06006d;
        public static final int tordaro_login_del_password=0x7f06006e;
        public static final int tordaro_login_forget_password=0x7f06006f;
        public static final int tordaro_login_progress=0x7f060070;
        public static final int tordaro_login_regaccount=0x7f060071;
        public static final int tordaro_login_remote=0x7f060072;
        public static final int tordaro_ls_select_payrecord_data=0x7f060073;
        public static final int tordaro_lv_gift_bag=0x7f060074;
        public static final int tordaro_lv_history_announcement=0x7f060075;
        public static final int tordaro_lv_number_case=0x7f060076;
        public static final int tordaro_lv_pay_record=0x7f060077;
        public static final int tordaro_main_text_content=0x7f060078;
        public static final int tordaro_new_psd=0x7f060079;
        public static final int tordaro_old_psd=0x7f06007a;
        public static final int tordaro_pay_record_date=0x7f06007b;
        public static final int tordaro_pay_record_money=0x7f06007c;
        public static final int tordaro_pay_record_time=0x7f06007d;
        public static final int tordaro_pay_record_title=0x7f06007e;
        public static final int tordaro_phonenum_input=0x7f06007f;
        public static final int tordaro_progress=0x7f060080;
        public static final int tordaro_psd_hint=0x7f060081;
        public static final int tordaro_rb_new_notice=0x7f060082;
        public static final int tordaro_rb_select_case_number=0x7f060083;
        public static final int tordaro_rb_select_gift=0x7f060084;
        /** 选择框
         */
        public static final int tordaro_rb_select_history=0x7f060085;
        /** 单选框
         */
        public static final int tordaro_rbtn_float_account_left=0x7f060086;
        public static final int tordaro_rbtn_float_account_right=0x7f060087;
        public static final int tordaro_rbtn_float_customservice_left=0x7f060088;
        public static final int tordaro_rbtn_float_customservice_right=0x7f060089;
        public static final int tordaro_rbtn_float_gift_left=0x7f06008a;
        public static final int tordaro_rbtn_float_gift_right=0x7f06008b;
        public static final int tordaro_rbtn_float_package_left=0x7f06008c;
        public static final int tordaro_rbtn_float_package_right=0x7f06008d;
        public static final int tordaro_relat_giftcode=0x7f06008e;
        public static final int tordaro_relativelayout_register_checkbox=0x7f06008f;
        public static final int tordaro_rg_float_radiogroup_left=0x7f060090;
        public static final int tordaro_rg_float_radiogroup_right=0x7f060091;
        public static final int tordaro_rg_notice=0x7f060092;
        public static final int tordaro_rg_select_gift=0x7f060093;
        public static final int tordaro_rl_backtologintype=0x7f060094;
        public static final int tordaro_rl_contact_online=0x7f060095;
        public static final int tordaro_rl_select_date=0x7f060096;
        public static final int tordaro_rl_select_moon=0x7f060097;
        public static final int tordaro_rl_select_year=0x7f060098;
        /** 空替代
         */
        public static final int tordaro_spacer=0x7f060099;
        public static final int tordaro_srv_authentication_content=0x7f06009a;
        public static final int tordaro_sv_middle_content=0x7f06009b;
        /** 返回按钮
         */
        public static final int tordaro_title_left_btn_id=0x7f06009c;
        /** TitleBar 进度条ID
         */
        public static final int tordaro_title_progress_bar_id=0x7f06009d;
        /** 右侧按钮 可显示为邮件，人，关闭ICONID
         */
        public static final int tordaro_title_right_btn_id=0x7f06009e;
        /** 标题文字描述
         */
        public static final int tordaro_title_txt_id=0x7f06009f;
        public static final int tordaro_tv_accept_agreement=0x7f0600a0;
        public static final int tordaro_tv_account=0x7f0600a1;
        public static final int tordaro_tv_account_upgrade=0x7f0600a2;
        public static final int tordaro_tv_add_qq=0x7f0600a3;
        public static final int tordaro_tv_add_qq_group=0x7f0600a4;
        public static final int tordaro_tv_alreadyaccount=0x7f0600a5;
        public static final int tordaro_tv_announcement=0x7f0600a6;
        public static final int tordaro_tv_back_login=0x7f0600a7;
        public static final int tordaro_tv_back_login_notify=0x7f0600a8;
        public static final int tordaro_tv_backtologintype=0x7f0600a9;
        public static final int tordaro_tv_binding_phone=0x7f0600aa;
        public static final int tordaro_tv_bindphone_notify=0x7f0600ab;
        public static final int tordaro_tv_call_phone=0x7f0600ac;
        public static final int tordaro_tv_confirm=0x7f0600ad;
        public static final int tordaro_tv_customer_service=0x7f0600ae;
        public static final int tordaro_tv_dialog_content=0x7f0600af;
        public static final int tordaro_tv_dialog_lift=0x7f0600b0;
        public static final int tordaro_tv_dialog_right=0x7f0600b1;
        /** 弹出界面中的标题
         */
        public static final int tordaro_tv_dialog_title=0x7f0600b2;
        public static final int tordaro_tv_download_tips=0x7f0600b3;
        public static final int tordaro_tv_end_time=0x7f0600b4;
        public static final int tordaro_tv_forum=0x7f0600b5;
        public static final int tordaro_tv_game_hint=0x7f0600b6;
        public static final int tordaro_tv_game_name=0x7f0600b7;
        public static final int tordaro_tv_gift_bag=0x7f0600b8;
        public static final int tordaro_tv_gift_code=0x7f0600b9;
        public static final int tordaro_tv_gift_content=0x7f0600ba;
        public static final int tordaro_tv_gift_content_detail=0x7f0600bb;
        public static final int tordaro_tv_gift_deadline=0x7f0600bc;
        public static final int tordaro_tv_gift_deadline_detail=0x7f0600bd;
        public static final int tordaro_tv_gift_getgift_detail=0x7f0600be;
        public static final int tordaro_tv_gift_name=0x7f0600bf;
        public static final int tordaro_tv_gift_name_detail=0x7f0600c0;
        public static final int tordaro_tv_gift_surplus=0x7f0600c1;
        public static final int tordaro_tv_gift_surplus_detail=0x7f0600c2;
        public static final int tordaro_tv_giftcode=0x7f0600c3;
        public static final int tordaro_tv_hint=0x7f0600c4;
        public static final int tordaro_tv_loading_text=0x7f0600c5;
        public static final int tordaro_tv_notify=0x7f0600c6;
        public static final int tordaro_tv_official_website=0x7f0600c7;
        public static final int tordaro_tv_pay_record_money=0x7f0600c8;
        public static final int tordaro_tv_percent=0x7f0600c9;
        public static final int tordaro_tv_phonelogin=0x7f0600ca;
        public static final int tordaro_tv_phonenum_title=0x7f0600cb;
        public static final int tordaro_tv_price=0x7f0600cc;
        public static final int tordaro_tv_price_discount=0x7f0600cd;
        /** 跳转到注册界面
         */
        public static final int tordaro_tv_registeraccount=0x7f0600ce;
        public static final int tordaro_tv_registration=0x7f0600cf;
        public static final int tordaro_tv_regqucik_notify=0x7f0600d0;
        public static final int tordaro_tv_saoma=0x7f0600d1;
        public static final int tordaro_tv_sdkversion=0x7f0600d2;
        public static final int tordaro_tv_select_moon=0x7f0600d3;
        public static final int tordaro_tv_select_payrecord_data=0x7f0600d4;
        public static final int tordaro_tv_select_year=0x7f0600d5;
        public static final int tordaro_tv_service_name=0x7f0600d6;
        public static final int tordaro_tv_time=0x7f0600d7;
        /** 用户中心右侧按钮提示
         */
        public static final int tordaro_tv_tips_button=0x7f0600d8;
        /** 标题内容
         */
        public static final int tordaro_tv_title=0x7f0600d9;
        public static final int tordaro_tv_top_title=0x7f0600da;
        public static final int tordaro_tv_unsubscribe=0x7f0600db;
        public static final int tordaro_tv_user_account=0x7f0600dc;
        public static final int tordaro_tv_version_code=0x7f0600dd;
        public static final int tordaro_tv_version_upgrade=0x7f0600de;
        public static final int tordaro_tvcontact_online=0x7f0600df;
        public static final int tordaro_txt_authentication_content=0x7f0600e0;
        /** 用户中心账号
         */
        public static final int tordaro_user_center_account=0x7f0600e1;
        /** 用户中心Title
         */
        public static final int tordaro_user_center_banner_tv=0x7f0600e2;
        public static final int tordaro_user_center_lv=0x7f0600e3;
        /** 文本输入框 VerificationCodeInput
         */
        public static final int tordaro_verificationcode_input=0x7f0600e4;
        public static final int tordaro_web_recharge=0x7f0600e5;
        public static final int tordaro_webview_notice=0x7f0600e6;
        public static final int tordaro_webview_pb=0x7f0600e7;
        public static final int tordaro_webview_redpoint=0x7f0600e8;
        public static final int tordaro_wv_notice=0x7f0600e9;
        public static final int tordaro_zise=0x7f0600ea;
        public static final int img_floatwindows=0x7f0600eb;
        public static final int iv_account=0x7f0600ec;
        public static final int iv_loadview=0x7f0600ed;
        public static final int iv_login_refurbish=0x7f0600ee;
        public static final int listView=0x7f0600ef;
        public static final int scrollView=0x7f0600f0;
        public static final int shengyu=0x7f0600f1;
        public static final int sp=0x7f0600f2;
        public static final int testLinearLayout=0x7f0600f3;
        public static final int tv_loadview_msg=0x7f0600f4;
    }
    public static final class layout {
        /** 网页加载模板
         */
        public static final int tordaro_activity_common_webview=0x7f070000;
        public static final int tordaro_dialog_account=0x7f070001;
        /** 账号 首次登陆实名未认证完成提醒
         */
        public static final int tordaro_dialog_account_authenticationnotice_n=0x7f070002;
        public static final int tordaro_dialog_account_upgrade=0x7f070003;
        public static final int tordaro_dialog_account_upgrade_hint=0x7f070004;
        public static final int tordaro_dialog_authentication=0x7f070005;
        public static final int tordaro_dialog_binding_phone=0x7f070006;
        public static final int tordaro_dialog_changepsd=0x7f070007;
        /** 通用dialog
         */
        public static final int tordaro_dialog_commom=0x7f070008;
        /** 账号 联系客服
         */
        public static final int tordaro_dialog_contact_customer=0x7f070009;
        public static final int tordaro_dialog_download=0x7f07000a;
        public static final int tordaro_dialog_download_tips=0x7f07000b;
        public static final int tordaro_dialog_forget_psd=0x7f07000c;
        public static final int tordaro_dialog_getgift_code=0x7f07000d;
        public static final int tordaro_dialog_gift_bag=0x7f07000e;
        public static final int tordaro_dialog_gift_content=0x7f07000f;
        /** 加载数据对话框
         */
        public static final int tordaro_dialog_loading=0x7f070010;
        /** 实名认证后切号
         */
        public static final int tordaro_dialog_logout_afterupdataaccount=0x7f070011;
        public static final int tordaro_dialog_notice=0x7f070012;
        /** 登陆界面公告
         */
        public static final int tordaro_dialog_notice_beforelogin=0x7f070013;
        public static final int tordaro_dialog_pay=0x7f070014;
        public static final int tordaro_dialog_pay_record=0x7f070015;
        public static final int tordaro_dialog_register_quick=0x7f070016;
        /** 选择交易记录时间段
         */
        public static final int tordaro_dialog_select_payrecord_date=0x7f070017;
        public static final int tordaro_dialog_set_psd=0x7f070018;
        public static final int tordaro_dialog_swiaccountloading=0x7f070019;
        public static final int tordaro_dialog_user_center=0x7f07001a;
        public static final int tordaro_dialog_user_center_n=0x7f07001b;
        public static final int tordaro_exit_fragment=0x7f07001c;
        public static final int tordaro_floatview_left_bg=0x7f07001d;
        public static final int tordaro_floatview_right_bg=0x7f07001e;
        public static final int tordaro_fragment_gift_bag=0x7f07001f;
        /** 游戏公告活动 界面
         */
        public static final int tordaro_fragment_history_announce=0x7f070020;
        public static final int tordaro_fragment_notice_list=0x7f070021;
        public static final int tordaro_fragment_notice_newmessage=0x7f070022;
        public static final int tordaro_fragment_number_case=0x7f070023;
        public static final int tordaro_inc_close_dia=0x7f070024;
        public static final int tordaro_inc_dialog_head=0x7f070025;
        public static final int tordaro_item_account=0x7f070026;
        public static final int tordaro_item_gift_bag=0x7f070027;
        public static final int tordaro_item_history_announcement=0x7f070028;
        public static final int tordaro_item_notice=0x7f070029;
        public static final int tordaro_item_number_case=0x7f07002a;
        public static final int tordaro_item_pay_record=0x7f07002b;
        public static final int tordaro_item_select_payrecord_date=0x7f07002c;
        /** 账号登陆
         */
        public static final int tordaro_login_account=0x7f07002d;
        /** 腾讯平台接入主界面 账号
         */
        public static final int tordaro_login_account_tencent=0x7f07002e;
        public static final int tordaro_login_child=0x7f07002f;
        public static final int tordaro_login_child_tencent=0x7f070030;
        public static final int tordaro_login_history_popup=0x7f070031;
        /** 手机登陆
         */
        public static final int tordaro_login_mobile=0x7f070032;
        /** 手机登陆
         */
        public static final int tordaro_login_phonenum=0x7f070033;
        public static final int tordaro_login_phonenum_tencent=0x7f070034;
        public static final int tordaro_pop_select_payrecord_date=0x7f070035;
        public static final int tordaro_pop_swiaccountloading=0x7f070036;
        /** 快速注册
         */
        public static final int tordaro_register_quick=0x7f070037;
        public static final int tordaro_register_quick_tencent=0x7f070038;
        public static final int tordaro_service_floatwindow=0x7f070039;
        /** 个人中心公用标题
         */
        public static final int tordaro_slide_menu_banner=0x7f07003a;
        /** 腾讯游戏登陆链接
         */
        public static final int tordaro_tencentlogin_layout=0x7f07003b;
        /** 显示SDK版本的窗口
         */
        public static final int tordaro_view_versionundate=0x7f07003c;
        public static final int tordaro_web_recharge=0x7f07003d;
    }
    public static final class string {
        public static final int tordaro_authenticateion_tips=0x7f090001;
        public static final int tordaro_authentication_afterlogin=0x7f090002;
        public static final int tordaro_authentication_beforepay=0x7f090003;
        public static final int tordaro_clicktofast=0x7f090004;
        public static final int tordaro_get_verification_code=0x7f090005;
        public static final int tordaro_is_loading=0x7f090006;
        public static final int tordaro_loaddata_fail=0x7f090007;
        public static final int tordaro_loadingdata=0x7f090008;
        /** 公用提示约定
         */
        public static final int tordaro_network_error=0x7f090009;
        public static final int tordaro_progress_wait=0x7f09000a;
        /** 扫码支付
         */
        public static final int tordaro_saoma_pay=0x7f09000b;
        public static final int tordaro_serverentering=0x7f09000c;
        public static final int tordaro_show_cancel=0x7f09000d;
        public static final int tordaro_show_ensure=0x7f09000e;
        public static final int tordaro_title_back=0x7f09000f;
        public static final int tordaro_title_exit=0x7f090010;
        /** 标题栏辅助控件
         */
        public static final int tordaro_topbar_ret=0x7f090011;
        public static final int tordaro_unknown_error=0x7f090012;
    }
    public static final class style {
        public static final int FragmentDialogAnimation=0x7f0a0000;
        public static final int tordaro_AppTheme=0x7f0a0001;
        public static final int tordaro_CustomDialog=0x7f0a0002;
        public static final int tordaro_LoginDialog=0x7f0a0003;
        /** 透明Activity主题
         */
        public static final int tordaro_activity_transparent_Theme=0x7f0a0004;
        /** 通用文本协议样式
         */
        public static final int tordaro_common_text_clause=0x7f0a0005;
        /** 主要主体容器样式
         */
        public static final int tordaro_content_text_style=0x7f0a0006;
        /** 对话框默认样式
         */
        public static final int tordaro_dialog_text_style=0x7f0a0007;
        public static final int tordaro_login_input_area=0x7f0a0008;
        public static final int tordaro_login_textview_style=0x7f0a0009;
        public static final int tordaro_option_edittext_style=0x7f0a000a;
        /** 登陆界面上下间距样式
         */
        public static final int tordaro_option_item_margin_style=0x7f0a000b;
        /** 登陆界面用户行为与账号输入框间距样式
         */
        public static final int tordaro_option_margin_style=0x7f0a000c;
        /** 登陆界面
         */
        public static final int tordaro_option_textview_style=0x7f0a000d;
        public static final int tordaro_pay_choice_view_style=0x7f0a000e;
        public static final int tordaro_pay_inner_area=0x7f0a000f;
        public static final int tordaro_pay_text_clause=0x7f0a0010;
        public static final int tordaro_pay_text_yellow=0x7f0a0011;
        public static final int tordaro_pay_text_yellow_more=0x7f0a0012;
        public static final int tordaro_sec_dialog_animations=0x7f0a0013;
        /** 通用基础文字
         */
        public static final int tordaro_textview_0=0x7f0a0014;
        /** 标题栏主题按钮定义
         */
        public static final int tordaro_title_btn_text_style=0x7f0a0015;
        /** 标题栏主题文本定义
         */
        public static final int tordaro_title_text_style=0x7f0a0016;
    }
}

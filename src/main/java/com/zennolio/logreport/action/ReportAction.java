/*
 * Holds the string constants that the reporting code uses as event ids and keys. Most are
 * numeric-string codes for SDK screens being opened and for taps or verification results, and they
 * are sent to ReportBus through BusReporter. The rest are a preference key for first-launch
 * detection, purchase-related names and key texts, and the two names that BusReporter.onReport
 * reads to change session settings.
 */
package com.zennolio.logreport.action;

/**
 * Event codes are compared as strings, so only the exact text matters. Most go up in steps of ten
 * from "10" to "700", with SDK_VIEW_* marking screens opened and SDK_ACTION_* marking taps or
 * verification results. Declaration order does not always follow code order: "230" is declared
 * before "220". A new code should not reuse any existing text, or two events would be reported
 * alike.
 */
public class ReportAction {

    /*游戏接入*/
    /**
     * 初始化
     **/
    public static final String SDK_START = "10";

    /**
     * 打开注册界面
     **/
    public static final String SDK_VIEW_OPEN_REGISTER = "20";

    /**
     * 打开登录界面
     **/
    public static final String SDK_VIEW_OPEN_LOGIN = "30";

    /**
     * 关闭登录界面
     **/
    public static final String SDK_VIEW_CLOSE_LOGIN = "40";

    /**
     * 点随机按钮
     **/
    public static final String SDK_ACTION_CLICK_RANDOM_ACCOUNT = "50";

    /**
     * 点注册按钮
     **/
    public static final String SDK_ACTION_CLICK_REGISTER = "60";


    /**
     * 点登录手机
     **/
    public static final String SDK_ACTION_CLICK_LOGIN_PHONE = "70";

    /**
     * 点获取验证码
     **/
    public static final String SDK_ACTION_CLICK_GET_AUTH_CODE = "80";

    /**
     * 点登录
     **/
    public static final String SDK_ACTION_CLICK_LOGIN = "90";

    /**
     * 点已有账号
     **/
    public static final String SDK_ACTION_CLICK_HAS_ACCOUNT = "100";

    /**
     * 点忘记密码
     **/
    public static final String SDK_ACTION_CLICK_FORGET_PASSWORD = "110";

    /**
     * 点确定（忘记密码）
     **/
    public static final String SDK_ACTION_CLICK_OK_FORGET_PASSWORD = "120";

    /**
     * 打开强制性实名认证
     **/
    public static final String SDK_VIEW_OPEN_MANDATORY_REALNAME = "130";

    /**
     * 打开强制绑定手机号
     **/
    public static final String SDK_VIEW_OPEN_MANDATORY_BIND_PHONE = "140";

    /**
     * 点悬浮按钮
     **/
    public static final String SDK_ACTION_CLICK_FLOAT = "150";

    /**
     * 打开信息对话框
     **/
    public static final String SDK_VIEW_OPEN_INFO_DIALOG = "160";

    /**
     * 点充值记录
     **/
    public static final String SDK_ACTION_CLICK_RECHARGE_RECORD = "170";

    /**
     * 打开充值记录
     **/
    public static final String SDK_VIEW_OPEN_RECHARGE_RECORD = "180";

    /**
     * 点个人中心
     **/
    public static final String SDK_ACTION_CLICK_CENTER_ACCOUNT = "190";

    /**
     * 打开个人中心
     **/
    public static final String SDK_VIEW_OPEN_ACCOUNT = "200";

    /**
     * 点账号升级
     **/
    public static final String SDK_ACTION_CLICK_ACCOUNT_UPGRADE = "210";

    /**
     * 打开账号升级
     **/
    public static final String SDK_VIEW_OPEN_ACCOUNT_UPGRADE = "230";

    /**
     * 打开引导绑定手机号（账号升级）
     **/
    public static final String SDK_VIEW_OPEN_GUIDE_BIND_PHONE_FROM_ACCOUNT_UPGRADE = "220";

    /**
     * 点获取验证码（账号升级）
     **/
    public static final String SDK_ACTION_CLICK_ACCOUNT_UPGRADE_GET_AUTH_CODE = "240";

    /**
     * 点升级账号
     **/
    public static final String SDK_ACTION_CLICK_ACCOUNT_UPGRADE_UPGRADE_ACCOUNT = "250";

    /**
     * 点修改密码
     **/
    public static final String SDK_ACTION_CLICK_MODITY_PASSWORD = "260";

    /**
     * 打开引导绑定手机号（修改密码）
     **/
    public static final String SDK_VIEW_OPEN_GUIDE_BIND_PHONE_FROM_MODITY_PASSWORD = "270";

    /**
     * 打开修改密码
     **/
    public static final String SDK_VIEW_OPEN_MODITY_PASSWORD = "280";

    /**
     * 点确定密码（修改密码）
     **/
    public static final String SDK_ACTION_CLICK_OK_MODITY_PASSWORD = "290";

    /**
     * 点绑定手机
     **/
    public static final String SDK_ACTION_CLICK_BIND_PHONE = "300";

    /**
     * 打开绑定手机
     **/
    public static final String SDK_VIEW_OPEN_BIND_PHONE = "310";

    /**
     * 点获取验证码（绑定手机）
     **/
    public static final String SDK_ACTION_CLICK_BIND_PHONE_GET_AUTH_CODE = "320";

    /**
     * 点绑定
     **/
    public static final String SDK_ACTION_CLICK_BIND_PHONE_BINDING = "330";

    /**
     * 点实名验证
     **/
    public static final String SDK_ACTION_CLICK_REALNAME = "340";

    /**
     * 打开实名验证
     **/
    public static final String SDK_VIEW_OPEN_REALNAME = "350";

    /**
     * 点实名验证确定
     **/
    public static final String SDK_ACTION_CLICK_OK_REALNAME = "360";

    /**
     * 点注销
     **/
    public static final String SDK_ACTION_CLICK_LOGOUT = "370";

    /**
     * 点打官网
     **/
    public static final String SDK_ACTION_CLICK_OFFICIAL_WEBSITE = "380";

    /**
     * 打开官网
     **/
    public static final String SDK_VIEW_OPEN_OFFICIAL_WEBSITE = "390";

    /**
     * 点福利
     **/
    public static final String SDK_ACTION_CLICK_GIFT_BAG = "400";

    /**
     * 打开礼包
     **/
    public static final String SDK_VIEW_OPEN_GIFT_BAG = "410";

    /**
     * 点礼包盒子
     **/
    public static final String SDK_ACTION_CLICK_GIFT_BAG_DETAIL = "420";

    /**
     * 点领取
     **/
    public static final String SDK_ACTION_CLICK_GIFT_BAG_GET = "430";

    /**
     * 礼包领取码
     **/
    public static final String SDK_ACTION_CLICK_GIFT_BAG_SAVE = "440";

    /**
     * 打开保存礼包
     **/
    public static final String SDK_VIEW_OPEN_GIFT_BAG_SAVE = "450";

    /**
     * 点公告
     **/
    public static final String SDK_ACTION_CLICK_ANNOUNCEMENT = "460";

    /**
     * 点最新消息
     **/
    public static final String SDK_ACTION_CLICK_ANNOUNCEMENT_NEW_NEWS = "470";

    /**
     * 打开最新消息
     **/
    public static final String SDK_VIEW_OPEN_ANNOUNCEMENT_NEW_NEWS = "480";

    /**
     * 点历史消息
     **/
    public static final String SDK_ACTION_CLICK_ANNOUNCEMENT_HISTORY_NEWS = "490";

    /**
     * 打开历史消息
     **/
    public static final String SDK_VIEW_OPEN_ANNOUNCEMENT_HISTORY_NEWS = "500";

    /**
     * 点游戏中心
     **/
    public static final String SDK_ACTION_CLICK_GAME_HUB = "510";

    /**
     * 打开游戏中心
     **/
    public static final String SDK_VIEW_OPEN_GAME_HUB = "520";

    /**
     * 点进客服界面
     **/
    public static final String SDK_ACTION_CLICK_CUSTOMER_SERVICE = "530";

    /**
     * 打开客服界面
     **/
    public static final String SDK_VIEW_OPEN_CUSTOMER_SERVICE = "540";

    /**
     * 点拨打电话
     **/
    public static final String SDK_ACTION_CLICK_CUSTOMER_SERVICE_CALL_PHONE = "550";


    /**
     * 打开客服拨打电话
     **/
    public static final String SDK_VIEW_OPEN_CUSTOMER_SERVICE_CALL_PHONE = "560";

    /**
     * 点添加QQ
     **/
    public static final String SDK_ACTION_CLICK_CUSTOMER_SERVICE_ADD_QQ = "570";


    /**
     * 打开客服添加QQ
     **/
    public static final String SDK_VIEW_OPEN_CUSTOMER_SERVICE_ADD_QQ = "580";

    /**
     * 点添加QQ群
     **/
    public static final String SDK_ACTION_CLICK_CUSTOMER_SERVICE_ADD_QQ_GROUP = "590";

    /**
     * 点连接在线客服
     **/
    public static final String SDK_ACTION_CLICK_CUSTOMER_SERVICE_ONLINE = "610";

    /**
     * 打开在线客服
     **/
    public static final String SDK_VIEW_OPEN_CUSTOMER_SERVICE_ONLINE = "620";

    /**
     * 点游戏退出（关闭游戏界面）
     **/
    public static final String SDK_ACTION_CLICK_EXIT_SDK = "630";

    /**
     * 打开游戏退出（关闭游戏界面）
     **/
    public static final String SDK_VIEW_OPEN_EXIT_SDK = "640";

    /**
     * 点取消游戏退出（关闭游戏界面）
     **/
    public static final String SDK_ACTION_CLICK_EXIT_SDK_CANCEL = "650";

    /**
     * 点确定游戏退出（关闭游戏界面）
     **/
    public static final String SDK_ACTION_CLICK_EXIT_SDK_OK = "660";

    /**
     * 点X游戏退出（关闭游戏界面）
     **/
    public static final String SDK_ACTION_CLICK_EXIT_SDK_CLOSE = "670";

    /**
     * 滑动验证显示
     **/
    public static final String SDK_ACTION_CLICK_VERIFY_SHOW = "680";

    /**
     * 滑动验证通过
     **/
    public static final String SDK_ACTION_CLICK_VERIFY_SUCCEED = "690";

    /**
     * 滑动验证失败
     **/
    public static final String SDK_ACTION_CLICK_VERIFY_FAIL = "700";

    //first-install
    public static final String SP_FIRST_SDK_START = "active_app";
    /**
     * BusReporter sends "9" on the first launch, when the preference stored under
     * SP_FIRST_SDK_START, with key text "active_app", is still unset and defaults to true. Every
     * later launch sends SDK_START, "10". "9" is lower than every other event code here.
     */
    public static final String FIRST_SDK_START = "9";


    /*******************************上报的数据统计*************************************/
    //SDK_PURCHASE 事件类型名
    public static final String SDK_PURCHASE = "SDK_PURCHASE";
    //SDK_PURCHASE 事件类型id
    public static final String SDK_PURCHASE_ID = "SDK_PURCHASE_ID";
    /**
     * "12" marks opening the purchase screen and "13" marks starting a recharge; both lie between
     * "10" and "20" rather than on the ten-step sequence. SDK_PURCHASE and SDK_PURCHASE_ID above
     * hold their own names as text, not numeric codes.
     */
    public static final String SDK_VIEW_PURCHASE_OPEN = "12";
    public static final String SDK_ACTION_PURCHASE_TYPE = "13";//启动充值

    //SDK_PURCHASE_EXT 预留字段
    public static final String SDK_PURCHASE_EXT_ORDER_ID = "ornum";
    /**
     * These two constants hold key text, "ornum" and "gameroleid", rather than event codes.
     * Renaming a constant leaves the key text unchanged, but editing the string changes the key
     * that is produced.
     */
    public static final String SDK_PURCHASE_EXT_PAY_TYPE = "gameroleid";



    /**
     * The string equals the constant's own name.
     */
    public static final String SDK_DES_DATA = "SDK_DES_DATA";//desData

    /**
     * Serves as a JSON key in BusReporter.onReport, where the session length is read as a long in
     * milliseconds; values below 5000 force sessions to be skipped.
     */
    public static final String SDK_SESSION_TIME = "SDK_SESSION_TIME";
    /**
     * Serves both as the action that marks session settings and as the key of the boolean skip
     * flag. For example, action "SDK_SESSION_SWITCH" with
     * {"SDK_SESSION_TIME":120000,"SDK_SESSION_SWITCH":false} enables sessions of 120000 ms, while
     * the same object with time 4000 ends with sessions skipped.
     */
    public static final String SDK_SESSION_SWITCH = "SDK_SESSION_SWITCH";

}

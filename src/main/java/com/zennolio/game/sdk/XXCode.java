/*
 * Integer result codes passed to XXSDK.onResult, which sends each group to one callback method,
 * plus the name of a manifest meta-data key.
 */
package com.zennolio.game.sdk;

/**
 * 结果码与 meta-data 键
 */
public class XXCode {
    public static final int CODE_INIT_SUCCESS = 1;
    public static final int CODE_INIT_FAIL = 2;
    public static final int CODE_LOGOUT_SUCCESS = 8;
    public static final int CODE_PAY_SUCCESS = 10;
    public static final int CODE_PAY_FAIL = 11;
    public static final int CODE_PAY_CANCEL = 33;
    public static final int CODE_PAY_UNKNOWN = 39;
    public static final int CODE_EXIT = 54;

    /** meta-data：应用宝引导，打开登录框时直接进入账号登录 */
    public static final String XINXIN_IS_YYB_GUIDE = "XINXIN_IS_YYB_GUIDE";
}

/*
 * Holds the method names sent to the web page, plus a check on the current skin logo string.
 */
package com.zennolio.skin.redpacket.constant;

import com.zennolio.gamesdk.net.status.XxBaseInfo;

/**
 * 融合SDK网页（XxBaseInfo.MIXED_SDK_URL）的方法名
 */
public class MethodConstant {
    public static final String BIND_PHONE = "bindPhone";
    public static final String CUSTOMERCENTER = "customerCenter";
    public static final String REAL_NAME = "realName";

    /**
     * 皮肤 mori 的账号功能都走融合SDK网页
     */
    public static boolean MORI_SDK_URL() {
        // Calling equals on the literal means a null logo simply gives false.
        return "mori".equals(XxBaseInfo.gXinxinLogo);
    }
}

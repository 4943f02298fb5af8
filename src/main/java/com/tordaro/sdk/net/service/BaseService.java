/*
 * Reads HB_BASE_URL from HbSdk's parameters on every call; nothing is cached.
 */
package com.tordaro.sdk.net.service;

import com.tordaro.HbSdk;

public class BaseService {

    /**
     * SDK服务器地址：assets/hb_developer_config.properties的HB_BASE_URL
     */
    public static String getURL_LOGIN() {
        return HbSdk.getInstance().getSDKParams().getString("HB_BASE_URL");
    }
}

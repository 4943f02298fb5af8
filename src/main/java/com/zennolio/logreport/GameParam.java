/*
 * Produces the app, SDK, signature and device attributes that ReportBus attaches to reports. They
 * are computed once, on the first request, and the same map is returned afterwards. Values come
 * from the XxBaseInfo globals, from DeviceParam, and from signature and id helpers run against the
 * application held by Inspector.
 */
package com.zennolio.logreport;

import com.zennolio.gamesdk.base.CommonFunctionUtils;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.utils.GetSingInfoUtils;
import com.zennolio.reportbus.DeviceParam;
import com.zennolio.reportbus.IGameParam;
import com.zennolio.reportbus.Inspector;

import java.util.HashMap;

public class GameParam implements IGameParam {
    /**
     * Null until the first getGameParams call, then returned as is, so later changes to XxBaseInfo
     * or device state are not picked up.
     */
    private HashMap<String, String> gameParams;

    /**
     * 获取游戏参数
     *
     * @return 首次调用时生成并缓存的游戏参数
     */
    @Override
    public HashMap<String, String> getGameParams() {
        // On later calls the cached map returns here without reading any device or signature value
        // again.
        if (this.gameParams != null)
            return this.gameParams;
        String version = DeviceParam.getAppVersionName();

        gameParams = new HashMap<>();
        gameParams.put("appid", XxBaseInfo.gAppId);
        gameParams.put("app_key", XxBaseInfo.gAppKey);
        gameParams.put("version", version);
        // versionCode and game_version_code receive the same app version code.
        gameParams.put("versionCode", DeviceParam.getAppVersionCode());
        gameParams.put("game_version_code", DeviceParam.getAppVersionCode());
        // The SDK version is fixed text, and its digits joined as "354" appear under two keys,
        // sdkversionCode and sdk_version_code.
        gameParams.put("sdkversion", "3.5.4");
        gameParams.put("sdkversionCode", "354");
        gameParams.put("sdk_version_code", "354");
        // The channel id is sent under the key "mtype".
        gameParams.put("mtype", XxBaseInfo.gChannelId);
        // Agent and place ids are looked up by CommonFunctionUtils using the application from
        // Inspector.
        gameParams.put("agent_id", CommonFunctionUtils.getAgentId(Inspector.getInspector().getApplication()));
        gameParams.put("placeid", CommonFunctionUtils.getSiteId(Inspector.getInspector().getApplication()));
        // MD5, SHA1 and SHA256 signature digests of the application are each stored under their
        // own key.
        gameParams.put("signatureMD5", GetSingInfoUtils.signatureMD5(Inspector.getInspector().getApplication()));
        gameParams.put("signatureSHA1", GetSingInfoUtils.signatureSHA1(Inspector.getInspector().getApplication()));
        gameParams.put("signatureSHA256", GetSingInfoUtils.signatureSHA256(Inspector.getInspector().getApplication()));
        gameParams.put("os", DeviceParam.getOs());
        gameParams.put("devicebrand", DeviceParam.getDeviceBrand());
        gameParams.put("model", DeviceParam.getDeviceModel());
        gameParams.put("systemversion", DeviceParam.getSystemVersion());
        gameParams.put("mnos", DeviceParam.getNetWordType());
        gameParams.put("uuid", DeviceParam.getUUID());
        gameParams.put("memory", DeviceParam.getMemoy());
        gameParams.put("cpu_name", DeviceParam.getCpuHardWare());
        // cpu_count is converted with String.valueOf because the map holds only strings.
        gameParams.put("cpu_count", String.valueOf(DeviceParam.getCpuCount()));
        gameParams.put("cpu_max_frequency", DeviceParam.getCpuMaxFrequency());
        gameParams.put("disk_size", DeviceParam.getDiskSize());
        gameParams.put("remain_disk_size", DeviceParam.getRemainDiskSize());
        gameParams.put("resolution", DeviceParam.getResolution());

        return gameParams;
    }
}

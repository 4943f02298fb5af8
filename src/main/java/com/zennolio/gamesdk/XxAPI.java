/*
 * Single entry point the game calls. initSDK registers the game's callback with XXSDK, sets the
 * server base URL, app identity and third-party login from manifest meta-data, then asks the
 * server for config. Login, logout, pay, exit and role-data calls hand off to other SDK
 * components, and results reach the game through XXSDK.getInstance().onResult with an XXCode
 * value. Logout and pay check XXSDK's current user first. Of the lifecycle hooks the game
 * forwards, only onDestroy and onActivityResult do anything.
 */
package com.zennolio.gamesdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.xx.sdk.BuildConfig;
import com.zennolio.game.sdk.XXCode;
import com.zennolio.game.sdk.XXPayParams;
import com.zennolio.game.sdk.XXSDK;
import com.zennolio.game.sdk.XXUserExtraData;
import com.zennolio.game.sdk.XxSDKCallBack;
import com.zennolio.gamesdk.base.XxAppInfo;
import com.zennolio.gamesdk.callback.UnLoginServiceCallback;
import com.zennolio.gamesdk.callback.XxExitListener;
import com.zennolio.gamesdk.dialog.XxExitDialog;
import com.zennolio.gamesdk.floatView.FloatView;
import com.zennolio.gamesdk.net.http.Callback;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.ConfigBean;
import com.zennolio.gamesdk.net.service.BaseService;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.utils.DataUtil;
import com.zennolio.gamesdk.utils.JsonUtils;
import com.zennolio.gamesdk.utils.LogUtil;
import com.zennolio.gamesdk.utils.SPUtils;
import com.zennolio.gamesdk.utils.ServicesUtil;
import com.zennolio.logreport.LogReportUtils;
import com.zennolio.logreport.action.ReportAction;
import com.zennolio.thirdlogin.OauthApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏调用的 SDK 入口。结果都经 XXSDK 回到 initSDK 传入的 XxSDKCallBack。
 */
public class XxAPI {

    /**
     * Created lazily by getInstance and holds no state of its own.
     */
    private static XxAPI instance;

    public static XxAPI getInstance() {
        if (instance == null) {
            instance = new XxAPI();
        }
        return instance;
    }

    /**
     * Returns the meta-data value as text, or an empty string when the key is absent. Non-string
     * values are converted, so an integer 123 comes back as "123".
     */
    private static String meta(Bundle metaData, String key) {
        Object value = metaData.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * 读取 meta-data（XINXIN_APPID、XINXIN_APPKEY、XINXIN_CHANNELID、XINXIN_ISYSDK、XX_BASE_URL、XINXIN_LOGO、
     * XINXIN_WXAPPID、XINXIN_QQAPPID），
     * 向服务器拉取配置：成功回调 1，失败回调 2
     */
    public void initSDK(Activity activity, Bundle metaData, XxSDKCallBack callBack) {
        // The game's callback is registered first because every later result, including the init
        // outcome below, is reported through XXSDK.
        XXSDK.getInstance().init(activity.getApplication(), callBack);
        // getString falls back to BuildConfig.FLAVOR_NAME when XINXIN_LOGO is missing or is not
        // stored as a string.
        XxBaseInfo.gXinxinLogo = metaData.getString("XINXIN_LOGO", BuildConfig.FLAVOR_NAME);
        BaseService.init(metaData.getString("XX_BASE_URL"));
        // This is built from BaseService.BASE_URL, so it must come after BaseService.init.
        XxBaseInfo.MIXED_SDK_URL = BaseService.BASE_URL + "/web/mixed";
        // The boolean uses getBoolean, so a missing key reads as false. The last argument is a
        // fixed value stored as floatViewPosition.
        ControlCenter.getInstance().inital(new XxAppInfo(meta(metaData, "XINXIN_APPID"), meta(metaData, "XINXIN_APPKEY"),
                activity, meta(metaData, "XINXIN_CHANNELID"), metaData.getBoolean("XINXIN_ISYSDK"), 10026));
        LogReportUtils.getDefault().onCreateReport(activity, null);
        OauthApi.initialize(activity, meta(metaData, "XINXIN_WXAPPID"), meta(metaData, "XINXIN_QQAPPID"));
        // The parameters are read from XxBaseInfo globals rather than from metaData, so this
        // request must stay after the setup steps above.
        XxHttpUtils.getInstance().postBASE_URL().addDo("init")
                .addParams("appid", XxBaseInfo.gAppId)
                .addParams("appkey", XxBaseInfo.gAppKey)
                .addParams("channel_id", XxBaseInfo.gChannelId)
                .build().execute(new Callback<ConfigBean>(ConfigBean.class) {
            @Override
            protected void onNext(ConfigBean configBean) {
                // The config is stored before the report is built, so it is kept even if building
                // the report JSON fails.
                DataUtil.getInstance().setConfig(configBean);
                try {
                    LogReportUtils.getDefault().onReport(ReportAction.SDK_SESSION_SWITCH, new JSONObject()
                            .put(ReportAction.SDK_SESSION_TIME, configBean.getSdk_session_time())
                            .put(ReportAction.SDK_SESSION_SWITCH, configBean.isSdk_session_switch()));
                } catch (JSONException e) {
                    // A report failure is only logged, and init is still reported as successful.
                    LogUtil.e("session switch: " + e);
                }
                XXSDK.getInstance().onResult(XXCode.CODE_INIT_SUCCESS, "init success");
            }

            @Override
            protected void onError(int ret, String msg) {
                // Any request failure reports CODE_INIT_FAIL with the message received.
                XXSDK.getInstance().onResult(XXCode.CODE_INIT_FAIL, msg);
            }
        });
    }

    public void login(Activity activity) {
        LoginControl.getInstance().login(activity);
    }

    public void logout(final Activity activity) {
        // Without a logged-in user, logout is reported as successful at once and no server call is
        // made.
        if (XXSDK.getInstance().getUser() == null) {
            XXSDK.getInstance().onResult(XXCode.CODE_LOGOUT_SUCCESS, "not login");
            return;
        }
        ServicesUtil.unLogin(activity, new UnLoginServiceCallback() {
            @Override
            public void onNext() {
                // The stored auto-login flag is turned off before the game is told the logout
                // succeeded.
                SPUtils.put(activity, "isautologin", false);
                XXSDK.getInstance().onResult(XXCode.CODE_LOGOUT_SUCCESS, "logout success");
            }

            @Override
            public void onError(int code, String msg) {
                // A failed server logout only shows a toast, and the game's callback receives no
                // result.
                ToastUtils.toastShow(activity, msg);
            }
        });
    }

    /**
     * 按皮肤与开关弹出支付框（ControlCenter.pay），支付框向服务器下单
     */
    public void pay(Activity activity, XXPayParams params) {
        // Paying without a user shows a toast and reports CODE_PAY_FAIL instead of opening the pay
        // dialog.
        if (XXSDK.getInstance().getUser() == null) {
            ToastUtils.toastShow(activity, "请先登录");
            XXSDK.getInstance().onResult(XXCode.CODE_PAY_FAIL, "not login");
            return;
        }
        ControlCenter.getInstance().pay(activity, XxBaseInfo.gChannelId, params);
    }

    public void exit(Activity activity) {
        // The dialog supplies the result code, which is passed to the game unchanged with the
        // message "exit".
        new XxExitDialog(new XxExitListener() {
            @Override
            public void exitSuccess(int code) {
                XXSDK.getInstance().onResult(code, "exit");
            }
        }).show(activity.getFragmentManager(), "XxExitDialog");
    }

    /**
     * 角色数据经上报通道发送，角色id 留给悬浮菜单的红包页
     */
    public void submitExtendData(Activity activity, XXUserExtraData extraData) {
        try {
            // The role data is turned into JSON through JsonUtils, and only its roleID is stored
            // locally, under role_id. optString stores an empty string when roleID is absent.
            JSONObject role = new JSONObject(JsonUtils.toJson(extraData));
            SPUtils.put(activity, "XINXIN_REDPACKET_USERDATA", new JSONObject().put("role_id", role.optString("roleID")));
            // The full role object is sent as the SDK_EXTEND_DATA report after the local save. An
            // exception from either step is logged and swallowed.
            LogReportUtils.getDefault().onReport("SDK_EXTEND_DATA", role);
        } catch (Exception e) {
            LogUtil.e("submitExtendData: " + e);
        }
    }

    /**
     * This and the other empty hooks take no action, so the game can call them at any time.
     */
    public void onLauncherCreate(Activity activity) {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        // Removes the floating view when the game's activity is destroyed.
        FloatView.getInstance().onDestroyFloatView();
    }

    public void onNewIntent(Intent intent) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // OauthApi is set up in initSDK, and this null check skips forwarding if that has not
        // happened.
        if (OauthApi.getInstance() != null) {
            OauthApi.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}

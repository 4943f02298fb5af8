/*
 * Routes each SDK operation by channel: for login, logout and exit, isOfficial chooses between the
 * SDK's own LoginControl, HTTP requests and FloatView, or UserPlugin. Pay always places an HTTP
 * order before ControlCenter.pay. Outcomes are reported through HbSdk.onResult with SDKListener's
 * codes. The single instance is made on the first getInstance and registers itself on EventBus in
 * its constructor, which is how PayResultEvent reaches onEventMainThread. initSDK must run first,
 * since it stores the activity and the game's callback in HbSdk.
 */
package com.tordaro.connect;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.tordaro.HbSdk;
import com.tordaro.PayParams;
import com.tordaro.SDKCallBack;
import com.tordaro.UserExtraData;
import com.tordaro.demo.eventbus.PayResultEvent;
import com.tordaro.plugin.UserPlugin;
import com.tordaro.sdk.ControlCenter;
import com.tordaro.sdk.HbApi;
import com.tordaro.sdk.LoginControl;
import com.tordaro.sdk.floatView.FloatView;
import com.tordaro.sdk.log.Log;
import com.tordaro.sdk.model.GetVerificationCodeResult;
import com.tordaro.sdk.model.LoginReturn;
import com.tordaro.sdk.model.PayOrderResult;
import com.tordaro.sdk.net.http.CallBackAdapter;
import com.tordaro.sdk.utils.HttpUtils;
import com.tordaro.sdk.utils.SPUtils;
import com.u2020.sdk.eventbus.EventBus;
import com.zennolio.thirdlogin.OauthApi;

/**
 * 把HbApi的调用转给SDK自己的界面（官方渠道，渠道id为1）或渠道插件（UserPlugin/PayPlugin）；
 * 生命周期交给HbSdk分发给各MainActivityCallback
 */
public class ConnectSDK {
    private static ConnectSDK instance;

    private ConnectSDK() {
        EventBus.getDefault().register(this);
    }

    public static ConnectSDK getInstance() {
        if (instance == null) {
            instance = new ConnectSDK();
        }
        return instance;
    }

    /**
     * Only channel "1" counts as official; any other value, null included, takes the plugin paths.
     */
    public static boolean isOfficial() {
        return "1".equals(HbApi.getChannel());
    }

    /**
     * 游戏的callBack收到之后的全部结果；渠道初始化的结果由渠道SDK给出
     */
    public void initSDK(Activity activity, Bundle savedInstanceState, SDKCallBack callBack) {
        // The context and callback are stored before any result is reported below.
        HbSdk.getInstance().setContext(activity);
        HbSdk.getInstance().setSDKListener(callBack);
        ControlCenter.getInstance().initPlatform(activity);
        if (isOfficial()) {
            // The official channel reports code 1 at once, with no server call.
            HbSdk.getInstance().onResult(1, "init success");
        } else {
            HbSdk.getInstance().initThird(activity);
        }
        // HbSdk.onCreate runs last, after init has been started.
        HbSdk.getInstance().onCreate(activity, savedInstanceState);
    }

    public void sdkLogin(Activity activity) {
        if (isOfficial()) {
            LoginControl.getInstance().login(activity, "");
        } else {
            UserPlugin.getInstance().login();
        }
    }

    public void sdkLogout(final Activity activity) {
        if (!isOfficial()) {
            UserPlugin.getInstance().logout();
            return;
        }
        // The float view is removed before the request is sent, so it is gone even if the logout
        // request fails.
        FloatView.getInstance().onDestroyFloatView();
        HttpUtils.getInstance().postBASE_URL().addDo("unlogin").isShowprogressDia(activity, true, "正在注销")
                .build().execute(new CallBackAdapter<LoginReturn>(LoginReturn.class) {
            // Only success is handled here: it clears the session id, stores false under
            // isautologin and reports 8.
            @Override
            protected void onNext(LoginReturn result) {
                // The user object stays set; only its session id is cleared.
                HbSdk.getInstance().getUser().setSessionId(null);
                SPUtils.put(activity, "isautologin", false);
                HbSdk.getInstance().onResult(8, "logout success");
            }
        });
    }

    /**
     * 未登录时先登录；下单成功后把订单号写入payParams，由ControlCenter.pay拉起支付
     */
    public void sdkPay(final Activity activity, final PayParams payParams) {
        // The requested payment is not kept or retried, so the game must call pay again after
        // login.
        if (HbSdk.getInstance().getUser() == null) {
            HbApi.getInstance().login(activity);
            return;
        }
        // Sends the username, the game's order id as cpOrderId, the product, price and buyNum as
        // decimal strings, the role id and the server id; the other PayParams fields are not sent.
        HttpUtils.getInstance().postBASE_URL().addDo("order")
                .addParams("uname", HbSdk.getInstance().getUser().getUsername())
                .addParams("cpOrderId", payParams.getOrderID())
                .addParams("productId", payParams.getProductId())
                .addParams("productName", payParams.getProductName())
                .addParams("price", String.valueOf(payParams.getPrice()))
                .addParams("buyNum", String.valueOf(payParams.getBuyNum()))
                .addParams("roleId", payParams.getRoleId())
                .addParams("serverId", payParams.getServerId())
                .build().execute(new CallBackAdapter<PayOrderResult>(PayOrderResult.class) {
            @Override
            protected void onNext(PayOrderResult result) {
                // This changes the caller's own object, so the game's reference now holds the
                // server's id, and ControlCenter.pay also receives the full order reply.
                payParams.setOrderID(result.getInfo().getDiscount().getOrderId());
                ControlCenter.getInstance().pay(activity, payParams, result);
            }

            @Override
            protected void onErrorAfterToast(int errorFlag, String error, String msg) {
                // A failed order reports 11, and no payment starts.
                HbSdk.getInstance().onResult(11, "pay fail");
            }
        });
    }

    /**
     * 官方渠道直接通知游戏退出
     */
    public void sdkExit(Activity activity) {
        // Code 34 is reported at once; on other channels any exit result depends on
        // UserPlugin.exit.
        if (isOfficial()) {
            HbSdk.getInstance().onResult(34, "exit success");
        } else {
            UserPlugin.getInstance().exit();
        }
    }

    public void extraChanged(int type, String keyPairs, Bundle bundle) {
        HbSdk.getInstance().extraChanged(type, keyPairs, bundle);
    }

    /**
     * 角色数据上报到SDK服务器；失败只记日志
     */
    public void reportBe(UserExtraData data) {
        // Sends dataType, the server id and the role's id, name and level; the reply body is
        // ignored.
        HttpUtils.getInstance().postBASE_URL().addDo("role")
                .addParams("dataType", String.valueOf(data.getDataType()))
                .addParams("serverID", data.getServerID())
                .addParams("roleID", data.getRoleID())
                .addParams("roleName", data.getRoleName())
                .addParams("roleLevel", String.valueOf(data.getRoleLevel()))
                .build().execute(new CallBackAdapter<GetVerificationCodeResult>(GetVerificationCodeResult.class) {
            @Override
            protected void onError(int code, String msg, String status) {
                Log.e("reportBe fail: " + msg);
            }

            @Override
            protected void onNext(GetVerificationCodeResult result) {
            }
        });
    }

    /**
     * PayControl（支付宝）的支付结果转给游戏
     */
    public void onEventMainThread(PayResultEvent event) {
        // Called for each PayResultEvent posted on EventBus, because the constructor registered
        // this instance.
        HbSdk.getInstance().onResult(event.getCode(), event.getMsg());
    }

    /**
     * These lifecycle methods hand their arguments to HbSdk unchanged; only onActivityResult adds
     * a step.
     */
    public void onStart(Activity activity) {
        HbSdk.getInstance().onStart(activity);
    }

    public void onRestart(Activity activity) {
        HbSdk.getInstance().onRestart(activity);
    }

    public void onResume(Activity activity) {
        HbSdk.getInstance().onResume(activity);
    }

    public void onPause(Activity activity) {
        HbSdk.getInstance().onPause(activity);
    }

    public void onStop(Activity activity) {
        HbSdk.getInstance().onStop(activity);
    }

    public void onDestroy(Activity activity) {
        HbSdk.getInstance().onDestroy(activity);
    }

    public void onNewIntent(Intent intent) {
        HbSdk.getInstance().onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 官方渠道的QQ登录结果交给OauthApi；渠道包由XxAPI.onActivityResult转交
        if (isOfficial() && OauthApi.getInstance() != null) {
            OauthApi.getInstance().onActivityResult(requestCode, resultCode, data);
        }
        // HbSdk receives every result too, after OauthApi when OauthApi exists.
        HbSdk.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        HbSdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onSaveInstanceState(Bundle outState) {
        HbSdk.getInstance().onSaveInstanceState(outState);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        HbSdk.getInstance().onConfigurationChanged(newConfig);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        HbSdk.getInstance().onWindowFocusChanged(hasFocus);
    }
}

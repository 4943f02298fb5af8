/*
 * Public entry point the game calls. It is a lazily created singleton whose methods mostly forward
 * lifecycle events, login, logout, pay and exit to the ConnectSDK singleton. Orientation,
 * authentication and phone binding go through ControlCenter. It keeps FloatView and the shared
 * BaseInfo.isShowFloatView flag in step. The account center and extended-data reporting add their
 * own checks before handing work on.
 */
package com.tordaro.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.tordaro.HbSdk;
import com.tordaro.PayParams;
import com.tordaro.SDKCallBack;
import com.tordaro.UserExtraData;
import com.tordaro.connect.ConnectSDK;
import com.tordaro.logreport.LogReportUtils;
import com.tordaro.plugin.UserPlugin;
import com.tordaro.sdk.dialog.AuthenticationDialog;
import com.tordaro.sdk.dialog.BindingPhoneDialog;
import com.tordaro.sdk.dialog.UserCenterDialog;
import com.tordaro.sdk.floatView.FloatView;
import com.tordaro.sdk.log.Log;
import com.tordaro.sdk.net.status.BaseInfo;
import com.tordaro.sdk.utils.CommonUtils;
import com.tordaro.sdk.utils.ToastUtils;

public class HbApi {
    private static HbApi mInstance;
    /**
     * 屏幕方向
     */

    /** 设置为竖屏 */
    public static final int SCREEN_ORIENTATION_PORTRAIT = 0;

    /** 设置为横屏 */
    public static final int SCREEN_ORIENTATION_LANDSCAPE = 1;

    /** 设置为自动 */
    public static final int SCREEN_ORIENTATION_AUTO = 2;


    private HbApi() {

    }

    /**
     * TORDARO_CHANNELID is read only while gChannelId is unset, and 0 maps to 1, so a zero entry
     * reports "1". Once the value is set, here or by ControlCenter.initPlatform, the stored value
     * is returned unchanged.
     */
    public static String getChannel(){
        if (BaseInfo.gChannelId == null) {
            int channelId = CommonUtils.getIntFromMateData(HbSdk.getInstance().getApplication(),
                    "TORDARO_CHANNELID");
            BaseInfo.gChannelId = String.valueOf(channelId == 0 ? 1 : channelId);
        }
        return BaseInfo. gChannelId;
    }

    /**
     * The one instance is made on the first call and reused after that; the private constructor
     * stops other classes from creating more.
     */
    public static HbApi getInstance() {
        if (mInstance == null) {
            mInstance = new HbApi();
        }
        return mInstance;
    }

    /**
     * 进入用户中心
     *
     * @param activity
     */
    public void accountCenter(Activity activity) {
        Log.i("unity accountCenter");
        // A user with an empty ID or an empty session counts as not logged in and is sent to
        // login. The user center dialog only opens for a user holding both.
        if (HbSdk.getInstance().getUser() == null) {
            getInstance().login(activity);
        } else {
            if (TextUtils.isEmpty(HbSdk.getInstance().getUser().getUserID()) ||
                    TextUtils.isEmpty(HbSdk.getInstance().getUser().getSessionId())) {
                getInstance().login(activity);
            } else {
                UserCenterDialog center = new UserCenterDialog();
                center.show(activity.getFragmentManager(), "userCenterDialog");
            }
        }

    }

    public void authentication(Activity activity, AuthenticationDialog.AuthenticationListener al) {
        ControlCenter.getInstance().authentication(activity, al);
    }

    public void bindPhone(Activity activity, BindingPhoneDialog.BindPhoneListener bpl) {
        ControlCenter.getInstance().bindPhone(activity, bpl);
    }

    /**
     * 退出
     *
     * @param activity
     */
    public void exit(Activity activity) {
        ConnectSDK.getInstance().sdkExit(activity);
    }

    public void extraChanged(int type, String keyPairs, Bundle bundle) {
        ConnectSDK.getInstance().extraChanged(type, keyPairs, bundle);
    }

    public String getUid(){
       return ControlCenter.getInstance().getUserID();

    }

    /**
     * 隐藏
     */
    public void hideFloatView() {
        // Both the shared flag and the view change here, while setFloatViewVisible changes only
        // the flag.
        BaseInfo.isShowFloatView = false;
        FloatView.getInstance().hideFloatView();
    }

    /**
     * 初始化
     *
     * @param activity
     */

    public void initSDK(Activity activity, Bundle savedInstanceState, SDKCallBack callBack) {
        ConnectSDK.getInstance().initSDK(activity, savedInstanceState, callBack);
    }

    /**
     * 登录
     *
     * @param activity
     */

    public void login(Activity activity) {
        // Login returns silently when there is no activity or when CommonUtils reports no network;
        // no callback or message is given here.
        if (activity == null) {
            return;
        }
        if (!CommonUtils.isNetWorkAvailable(activity)) {
            return;
        }
        ConnectSDK.getInstance().sdkLogin(activity);
    }

    public void logout(Activity activity) {
        ConnectSDK.getInstance().sdkLogout(activity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!TextUtils.isEmpty(BaseInfo.gQQAppId) && !TextUtils.isEmpty(BaseInfo.gWXAppId)) {
            CommonUtils.getBooleanFromMateData(BaseInfo.gContext, "TORDARO_ISTENCENT");
        }
        // The event reaches ConnectSDK whatever the app IDs hold.
        ConnectSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        ConnectSDK.getInstance().onConfigurationChanged(newConfig);
    }

    public void onDestroy(Activity activity) {
        ConnectSDK.getInstance().onDestroy(activity);
    }

    public void onLauncherCreate(Activity activity) {
        Log.e("onLauncherCreate");
        HbSdk.getInstance().onLauncherCreate(activity);
    }

    public void onLauncherNewIntent(Intent intent) {
        Log.e("onLauncherCreate");
        HbSdk.getInstance().onLauncherNewIntent(intent);
    }

    public void onLauncherResume(Activity activity) {
        HbSdk.getInstance().onLauncherResume(activity);
    }

    public void onNewIntent(Intent intent) {
        ConnectSDK.getInstance().onNewIntent(intent);
    }

    public void onPause(Activity activity) {
        // The float view is dismissed before ConnectSDK is told about the pause.
        FloatView.getInstance().onDismiss();
        ConnectSDK.getInstance().onPause(activity);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ConnectSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onRestart(Activity activity) {
        ConnectSDK.getInstance().onRestart(activity);
    }

    public void onResume(Activity activity) {
        //悬浮窗
        if (HbSdk.getInstance().getUser() != null)
            FloatView.getInstance().onResume();
        ConnectSDK.getInstance().onResume(activity);
    }

    public void onSaveInstanceState(Bundle outState) {
        ConnectSDK.getInstance().onSaveInstanceState(outState);
    }

    public void onStart(Activity activity) {
        ConnectSDK.getInstance().onStart(activity);
    }

    public void onStop(Activity activity) {
        ConnectSDK.getInstance().onStop(activity);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        ConnectSDK.getInstance().onWindowFocusChanged(hasFocus);
    }

    /**
     * 支付
     *
     * @param activity
     * @param payParams
     */

    public void pay(Activity activity, PayParams payParams) {
        ConnectSDK.getInstance().sdkPay(activity, payParams);
    }

    public void setFloatViewVisible(boolean visible){
        // Only the flag is set here. Unlike showFloatView and hideFloatView, the view itself is
        // neither shown nor hidden.
        BaseInfo.isShowFloatView = visible;
    }

    /**
     * 设置屏幕方向
     *
     * @param screenOri
     */
    public void setScreenOrientation(int screenOri) {
        ControlCenter.getInstance().setScreenOrientation(screenOri);
    }

    /**
     * 显示
     */
    public void showFloatView() {
        BaseInfo.isShowFloatView = true;
        FloatView.getInstance().showFloatView();
    }

    /**
     * 提交扩展数据
     *
     * @param activity
     * @param extraData
     */

    public void submitExtendData(Activity activity, UserExtraData extraData) {
        // Non-official builds also pass the data to the channel user plugin. This happens before
        // the type check, so data with an out-of-range type still reaches the plugin.
        if (!ConnectSDK.isOfficial()) {
            UserPlugin.getInstance().submitExtraData(extraData);
        }
        // Data types 1 to 6 pass the check. Type 0 or 7 only shows a toast, while type 3 goes to
        // reportBe and then to LogReportUtils.
        if (extraData.getDataType() < 1 || extraData.getDataType() > 6) {
            ToastUtils.toastShow(activity, "error datatype:"
                    + extraData.getDataType() + "!上报数据datatype不能大于5也不能小于0");
        } else {
            reportBe(extraData);
            //上报数据处理
            LogReportUtils.getDefault().submitExtendData(activity, extraData);
        }
    }

    /**
     * 子SDK对于BE的上报
     *
     * @param userExtraData
     */
    private void reportBe(UserExtraData userExtraData) {
        // Hands the extended data to ConnectSDK's own report; it is reached only for types 1 to 6.
        ConnectSDK.getInstance().reportBe(userExtraData);

    }

}

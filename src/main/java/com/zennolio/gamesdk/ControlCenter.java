/*
 * ControlCenter is a lazily created singleton that fronts SDK setup, login queries and payment.
 * inital copies an XxAppInfo into static XxBaseInfo fields and clears the session.
 * setScreenOrientation maps a 0/1/2 code to an Android orientation constant stored in XxBaseInfo.
 * The login queries read XxBaseInfo.gSessionObj and the XXSDK user. pay chooses one of three
 * dialog fragments from XxBaseInfo.gXinxinLogo and a DataUtil switch, then attaches it to the
 * calling Activity with the order parameters in a Bundle. autoLogin and registerSuccess both hand
 * off to LoginControl.
 */
package com.zennolio.gamesdk;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.zennolio.game.sdk.XXPayParams;
import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.base.XxAppInfo;
import com.zennolio.gamesdk.dialog.HbPayDialog;
import com.zennolio.gamesdk.dialog.PayDialog;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.utils.DataUtil;
import com.zennolio.gamesdk.utils.LoginInfoUtils;
import com.zennolio.logreport.PointUtils;
import com.zennolio.skin.redpacket.XxPayDialog_redpacket;

public class ControlCenter {
    private static final String TAG = "XxControlCenter";

    /**
     * Assigned on the first getInstance call and reused after that.
     */
    private static ControlCenter instance;
    /**
     * Starts true and is changed only through setContinue.
     */
    private boolean isContinue = true;
    private Activity mActivity;

    public boolean isContinue() {
        return isContinue;
    }

    public void setContinue(boolean aContinue) {
        isContinue = aContinue;
    }

    public static ControlCenter getInstance() {
        if (null == instance) {
            instance = new ControlCenter();
        }
        return instance;
    }

    /**
     * 判断用户是否登录
     */
    public boolean isLogin(Context context) {
        // Dereferences XxBaseInfo.gSessionObj, so that field must be non-null here, or a
        // NullPointerException is thrown. The uid is turned into a string before the emptiness
        // test.
        String userId = "" + XxBaseInfo.gSessionObj.getUid();
        return !TextUtils.isEmpty(userId);
    }

    /**
     * 返回账号信息
     * 不在判断是否登录
     */
    public String getAccount(Context context) {
        // Reads gSessionObj directly with no login check, so the same non-null precondition
        // applies.
        return XxBaseInfo.gSessionObj.getUname();
    }


    /**
     * 支付
     *
     * @param ctx    Context
     * @param params 传入参数
     */
    public void pay(final Context ctx, String paytype, final XXPayParams params) {

        // With null params, the user sees a toast, the "get_pay_params_null" point is recorded,
        // and no dialog is shown.
        if(null == params){
            ToastUtils.toastShow(ctx,"获取订单参数失败，请重新下单");
            PointUtils.getBurialPonit("get_pay_params_null","");
            return;
        }

        // The literal is on the left, so a null gXinxinLogo safely falls to the else branch.
        if ("redpacket".equals(XxBaseInfo.gXinxinLogo)) {
            XxPayDialog_redpacket xxPayDialogs = new XxPayDialog_redpacket();
            Bundle bundles = new Bundle();
            bundles.putSerializable("payParams", params);
            bundles.putString("payPlatform", paytype);
            xxPayDialogs.setArguments(bundles);
            // ctx must be an Activity, since the cast throws ClassCastException otherwise.
            // commitAllowingStateLoss lets the transaction commit even after the activity has
            // saved its state. This branch uses the tag "XxPayDialog", while the other branch uses
            // "xxPayDialog".
            if (!xxPayDialogs.isAdded() && !xxPayDialogs.isVisible() && !xxPayDialogs.isRemoving()) {
                ((Activity) ctx).getFragmentManager().beginTransaction().add(xxPayDialogs, "XxPayDialog").commitAllowingStateLoss();
            } else {
                ((Activity) ctx).getFragmentManager().beginTransaction().show(xxPayDialogs).commitAllowingStateLoss();
            }
        } else {
            android.app.DialogFragment payDialog;
            // A switch value of 1 selects HbPayDialog; any other value, such as 0, selects
            // PayDialog.
            if (DataUtil.getInstance().ALIHB_SWITCH() == 1) {
                payDialog = new HbPayDialog();
            } else {
                payDialog = new PayDialog();
            }
            // Uses the same argument keys, "payParams" and "payPlatform", as the red-packet
            // branch.
            Bundle bundle = new Bundle();
            bundle.putSerializable("payParams", params);
            bundle.putString("payPlatform", paytype);
            payDialog.setArguments(bundle);
            if (!payDialog.isAdded() && !payDialog.isVisible() && !payDialog.isRemoving()) {
                ((Activity) ctx).getFragmentManager().beginTransaction().add(payDialog, "xxPayDialog").commitAllowingStateLoss();
            } else {
                ((Activity) ctx).getFragmentManager().beginTransaction().show(payDialog).commitAllowingStateLoss();
            }
        }

    }


    /**
     * Setting gSessionObj to null drops any earlier session, so the login queries need it assigned
     * again before they are called.
     */
    public void inital(XxAppInfo xxAppInfo) {
        XxBaseInfo.gAppId = xxAppInfo.getAppId();
        XxBaseInfo.gAppKey = xxAppInfo.getAppKey();
        XxBaseInfo.gContext = xxAppInfo.getCtx();
        XxBaseInfo.gChannelId = xxAppInfo.getChannelId();
        XxBaseInfo.gSessionObj = null;
        XxBaseInfo.isYsdk = xxAppInfo.isYsdk();
        XxBaseInfo.gFloatViewPosition = xxAppInfo.getFloatViewPosition();
        LoginInfoUtils.setPath(xxAppInfo.getCtx());
    }

    public void setScreenOrientation(int screenOrientation) {
        int result;
        // For example, 1 maps to SENSOR_LANDSCAPE. Any code outside 0–2, such as 5, falls to the
        // default and gets SENSOR, the same as 2.
        switch (screenOrientation) {
            case 0:
                result = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
                break;
            case 1:
                result = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                break;
            case 2:
                result = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
                break;
            default:
                result = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
                break;
        }
        XxBaseInfo.screenOrientation = result;
    }


    /**
     * 自动登录
     */
    public void autoLogin(Context context, String userId, String userMail, String token, boolean falg) {
        // All arguments, including falg, are passed unchanged to LoginControl.
        LoginControl.getInstance().startAutoLogin(context, userId, userMail, token, falg);
    }

    /**
     * 获取Token，用于校验
     * 若用户没有登录，返回null
     * 成功返回token，否则返回null
     */
    public String getSessionId(Context context) {
        String token = null;
        // Yields null unless isLogin is true and XXSDK holds a user; otherwise it returns that
        // user's token.
        if (isLogin(context) && XXSDK.getInstance().getUser() != null) {
            token = XXSDK.getInstance().getUser().getToken();
        }
        return token;
    }

    /**
     * 获取UserID
     * 若用户没有登录，返回null
     * 成功返回UserID，否则返回null
     */
    public String getUserID() {
        String userID = null;
        // Only the XXSDK user is checked, not isLogin. The uid still comes from gSessionObj, so
        // that field must also be non-null.
        if (XXSDK.getInstance().getUser() != null) {
            userID = XxBaseInfo.gSessionObj.getUid() + "";
        }

        return userID;
    }

    /**
     * 获取SDK当前的版本
     */
    public String getVersion() {
        // A fixed string, not read from build data.
        return "3.5.5";
    }

    /**
     * 游戏用户注册成功
     */
    public void registerSuccess(Context context, String userId, String userMail, String token, boolean falg) {
        // Behaves exactly like autoLogin with the same arguments.
        autoLogin(context, userId, userMail, token, falg);
    }
}

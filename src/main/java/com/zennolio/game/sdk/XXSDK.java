/*
 * Singleton that holds the Application, the current XxUser and the game's XxSDKCallBack, and
 * passes results on to that callback. init must run before any result arrives, since onLoginResult
 * and onResult call the callback directly; init also clears any user. onLoginResult stores the
 * user before notifying, so getUser already returns it inside the callback.
 */
package com.zennolio.game.sdk;

import android.app.Application;

import com.zennolio.game.sdk.verify.XxUser;
import com.zennolio.gamesdk.floatView.FloatView;
import com.zennolio.gamesdk.utils.LogUtil;
import com.zennolio.logreport.LogReportUtils;

/**
 * SDK 核心：应用、当前用户与游戏回调
 */
public class XXSDK {
    private static XXSDK instance;
    private Application application;
    private XxUser user;
    private XxSDKCallBack callBack;

    public static XXSDK getInstance() {
        if (instance == null) {
            instance = new XXSDK();
        }
        return instance;
    }

    public void init(Application application, XxSDKCallBack callBack) {
        this.application = application;
        this.callBack = callBack;
        this.user = null;
    }

    public Application getApplication() {
        return application;
    }

    public XxUser getUser() {
        return user;
    }

    public void onLoginResult(XxUser user) {
        this.user = user;
        callBack.onLoginResult(user);
    }

    /**
     * 初始化、登出、支付、退出的结果都从这里回给游戏
     */
    public void onResult(int code, String msg) {
        LogUtil.i("onResult " + code + ": " + msg);
        // CODE_INIT_SUCCESS and CODE_INIT_FAIL go to onInitResult; CODE_LOGOUT_SUCCESS first
        // destroys the float view and notifies LogReportUtils; the four pay codes go to
        // onPayResult; CODE_EXIT reports true; any other code is only logged.
        switch (code) {
            case XXCode.CODE_INIT_SUCCESS:
            case XXCode.CODE_INIT_FAIL:
                callBack.onInitResult(code);
                break;
            case XXCode.CODE_LOGOUT_SUCCESS:
                FloatView.getInstance().onDestroyFloatView();
                LogReportUtils.getDefault().onLogoutResult();
                callBack.onLogoutResult(code);
                break;
            case XXCode.CODE_PAY_SUCCESS:
            case XXCode.CODE_PAY_FAIL:
            case XXCode.CODE_PAY_CANCEL:
            case XXCode.CODE_PAY_UNKNOWN:
                callBack.onPayResult(code);
                break;
            case XXCode.CODE_EXIT:
                callBack.onExitResult(true);
                break;
            default:
                break;
        }
    }
}

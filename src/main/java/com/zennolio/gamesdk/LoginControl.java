/*
 * Drives login. login shows either an auto-login prompt or the login dialog; startAutoLogin and
 * thirdLogin post to the server, and one shared callback turns a successful reply into the
 * session. startFloatViewService then closes the login dialog, saves the account, hands an XxUser
 * to XXSDK and fetches the login config before showing the float view. The session lives in
 * XxBaseInfo.gSessionObj, which the callback sets before startFloatViewService reads it.
 */
package com.zennolio.gamesdk;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;

import com.zennolio.game.sdk.XXSDK;
import com.zennolio.game.sdk.verify.XxUser;
import com.zennolio.gamesdk.dialog.DialogManager;
import com.zennolio.gamesdk.dialog.RegisterQuickDialog;
import com.zennolio.gamesdk.dialog.SwiAccountLoadingDialog;
import com.zennolio.gamesdk.dialog.callback.SwiAccountCallBack;
import com.zennolio.gamesdk.floatView.FloatView;
import com.zennolio.gamesdk.net.http.CallBackAdapter;
import com.zennolio.gamesdk.net.http.Callback;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.LoginConfigBean;
import com.zennolio.gamesdk.net.model.LoginReturn;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.utils.DataUtil;
import com.zennolio.gamesdk.utils.JsonUtils;
import com.zennolio.gamesdk.utils.LoginInfoUtils;
import com.zennolio.gamesdk.utils.SPUtils;
import com.zennolio.logreport.LogReportUtils;
import com.zennolio.skin.female.LoginDialog_female;
import com.zennolio.thirdlogin.pojo.AuthRespBean;

import java.util.Map;

/**
 * 登录流程：登录框、自动登录、登录成功后的回调与悬浮球
 */
public class LoginControl {

    private static LoginControl mLoginControl;

    public static LoginControl getInstance() {
        if (mLoginControl == null) {
            mLoginControl = new LoginControl();
        }
        return mLoginControl;
    }

    /**
     * 开启了自动登录且本机存有账号时先提示自动登录（可切换账号），否则弹出登录框
     */
    public void login(final Activity activity) {
        // Removes any float view left from an earlier session before a new login starts.
        FloatView.getInstance().onDestroyFloatView();
        Map<String, String> accounts = LoginInfoUtils.getLoginInfoFormSDCard();
        // Auto-login needs both the isautologin preference, which defaults to false, and at least
        // one saved account.
        if ((boolean) SPUtils.get(activity, "isautologin", false) && !accounts.isEmpty()) {
            // The first entry the map yields is the account used for both the prompt and the
            // auto-login.
            final String uname = accounts.keySet().iterator().next();
            final String pwd = accounts.get(uname);
            SwiAccountLoadingDialog dialog = new SwiAccountLoadingDialog();
            dialog.setSwiAccountCallBack(new SwiAccountCallBack() {
                @Override
                public void swiAccount() {
                    // Switching account turns auto-login off, so the next login call opens the
                    // dialog directly.
                    SPUtils.put(activity, "isautologin", false);
                    showLoginDialog(activity);
                }

                @Override
                public void timeOutLogin() {
                    // When the prompt times out with no switch, logs in with the saved name and
                    // password and an empty session token.
                    startAutoLogin(activity, uname, pwd, "", false);
                }
            }, uname);
            dialog.show(activity.getFragmentManager(), "SwiAccountLoadingDialog");
        } else {
            showLoginDialog(activity);
        }
    }

    private void showLoginDialog(Activity activity) {
        FragmentManager manager = activity.getFragmentManager();
        // The tag check keeps repeated calls from stacking a second login dialog;
        // commitAllowingStateLoss lets this run even after the activity's state is saved.
        if (manager.findFragmentByTag("logindialog") == null) {
            manager.beginTransaction().add(new LoginDialog_female(), "logindialog").commitAllowingStateLoss();
        }
    }

    /**
     * 登录框里的账号密码登录
     */
    public void login(Activity activity, String uname, String pwd) {
        startAutoLogin(activity, uname, pwd, "", false);
    }

    /**
     * 账号密码登录；密码为 32 位时是服务器下发的密文(type 2)。
     * showAccount：刚注册的账号，登录后展示账号密码
     */
    public void startAutoLogin(final Context context, final String uname, final String pwd, String token, final boolean showAccount) {
        XxHttpUtils.getInstance().postBASE_URL().addDo("login")
                .addParams("uname", uname)
                .addParams("pwd", pwd)
                .addParams("phpsessid", token)
                .addParams("type", pwd.length() == 32 ? "2" : "1")
                .isShowprogressDia(true, context, "登陆中...")
                .build().execute(loginCallBack(context, uname, pwd, showAccount));
    }

    /**
     * 微信/QQ 授权后在服务器登录：微信交授权码，QQ 交 openid
     */
    public void thirdLogin(Context context, boolean qq, AuthRespBean resp) {
        XxHttpUtils.getInstance().postBASE_URL().addDo("third_login")
                .addParams("type", qq ? "qq" : "wechat")
                .addParams(qq ? "openid" : "code", qq ? resp.getOpenId() : resp.getWxRespCode())
                .isShowprogressDia(true, context, "登陆中...")
                .build().execute(loginCallBack(context, null, "", false));
    }

    /**
     * 登录结果；uname 为 null 时（第三方登录）账号取服务器返回的，且不保存
     */
    private CallBackAdapter<LoginReturn> loginCallBack(final Context context, final String uname, final String pwd, final boolean showAccount) {
        return new CallBackAdapter<LoginReturn>(LoginReturn.class) {
            @Override
            protected void onNext(LoginReturn results) {
                // Set first, because startFloatViewService reads the session from this field
                // rather than from results.
                XxBaseInfo.gSessionObj = results;
                // Only a just-registered account gets the dialog showing its name and password;
                // context must be an Activity here and in the next call.
                if (showAccount) {
                    RegisterQuickDialog dialog = new RegisterQuickDialog();
                    dialog.setData(context, uname, pwd);
                    dialog.show(((Activity) context).getFragmentManager(), "RegisterQuickDialog");
                }
                startFloatViewService((Activity) context, uname == null ? results.getUname() : uname, pwd,
                        uname != null && (boolean) SPUtils.get(context, "savepsd", true));
                LogReportUtils.getDefault().onLoginReport(results);
            }

            @Override
            protected void onError(int ret, String msg) {
                // Errors appear only as a toast with the server's message; no state changes.
                ToastUtils.toastShow(context, msg);
            }

            @Override
            public void onErrorBySm(LoginReturn loginReturn) {
                // The dialog appears only when the reply sets is_sm_pop to 1, and it uses the
                // server's buttons and message.
                if (loginReturn.getIs_sm_pop() == 1) {
                    DialogManager.getDefault().showPreventIndulgenceTipsDialog(context, loginReturn.getSm_buttons(), loginReturn.getSm_message());
                }
            }
        };
    }

    /**
     * 登录成功（XxBaseInfo.gSessionObj 已设置）：关闭登录框、保存账号、通知游戏、拉取登录配置后显示悬浮球
     */
    public void startFloatViewService(final Activity activity, String uname, String p, boolean isSavePsd) {
        DialogFragment loginDialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("logindialog");
        // The dialog is absent after an auto-login from the prompt, because that path never opens
        // it.
        if (loginDialog != null) {
            loginDialog.dismissAllowingStateLoss();
        }
        if (isSavePsd) {
            LoginInfoUtils.addLoginInfoToSDCard(uname, p);
        }
        // Must already hold the session; loginCallBack sets it just before calling here.
        LoginReturn session = XxBaseInfo.gSessionObj;
        XXSDK.getInstance().onLoginResult(new XxUser(session.getUid(), session.getUname(), session.getSessionid()));
        XxHttpUtils.getInstance().postBASE_URL().addDo("get_login_config")
                .addParams("phpsessid", session.getSessionid())
                .build().execute(new Callback<LoginConfigBean>(LoginConfigBean.class) {
            @Override
            protected void onNext(LoginConfigBean config) {
                // The config is kept both in memory and as JSON under LOGINDATA.
                DataUtil.getInstance().setLoginConfig(config.getData());
                SPUtils.put(activity, "LOGINDATA", JsonUtils.toJson(config.getData()));
                FloatView.getInstance().startFloatView(activity);
            }

            @Override
            protected void onError(int ret, String msg) {
                // The float view still starts when the config request fails, only without new
                // config.
                FloatView.getInstance().startFloatView(activity);
            }
        });
    }
}

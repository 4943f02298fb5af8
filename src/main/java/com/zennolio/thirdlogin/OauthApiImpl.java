/*
 * Carries out WeChat and QQ authorization and hands the result to one stored OauthAPICallback.
 * Each login method checks its app id, records the callback and login type, then runs a Runnable
 * through doAction, which keeps all work on the main thread. WeChat requests go out through the
 * IWXAPI registered in the constructor, and their answer comes back through onWXResp. QQ results
 * arrive in iUiListener, either straight from Tencent or through onActivityResult. Each login call
 * replaces the stored callback, so only the latest caller is notified.
 */
package com.zennolio.thirdlogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zennolio.thirdlogin.model.OauthModel;
import com.zennolio.thirdlogin.model.OauthModelImpl;
import com.zennolio.thirdlogin.pojo.AuthRespBean;
import com.zennolio.thirdlogin.pojo.OauthConfig;

import org.json.JSONObject;

final class OauthApiImpl extends OauthApi {
    private Activity activity;
    private Context context;
    private OauthConfig oauthConfig;
    private OauthModel oauthModel;
    private int loginType;
    private IWXAPI iwxapi;
    private String wxAppId;
    private String qqAppId;
    /**
     * Shared by all flows and overwritten by each login call. Every success path reads it at
     * delivery time and skips delivery when it is null.
     */
    private OauthAPICallback oauthAPICallback;

    /**
     * Bound to the main looper, so posted actions, and the toasts they show, run on the UI thread.
     */
    private final Handler handler;

    OauthApiImpl(Activity context,String wxAppId,String qqAppId) {
        super();
        this.activity = context;
        // The application context serves toasts and the package check. The activity itself is
        // needed to create the WeChat API and to start QQ login.
        this.context = context.getApplicationContext();
        this.oauthConfig = new OauthConfig();
        this.oauthModel = new OauthModelImpl();
        this.wxAppId = wxAppId;
        this.qqAppId = qqAppId;
        // The API is created and registered with the given WeChat app id here, before any request
        // can be sent.
        iwxapi = WXAPIFactory.createWXAPI(activity,wxAppId,false);
        iwxapi.registerApp(wxAppId);
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Turns a token result into an AuthRespBean for the callback, or a failure into a toast, and
     * does either on the main thread through doAction. The failure log line runs at once on the
     * calling thread.
     */
    private final OauthModel.WXTokenCallback wxTokenCallback = new OauthModel.WXTokenCallback() {
        @Override
        public void onSuccess(final String openId, final String wxRespCode, final String access_token, final String refresh_token) {
            OauthApiImpl.this.doAction(new Runnable() {
                @Override
                public void run() {
                    AuthRespBean oauthResp = new AuthRespBean(openId,access_token,refresh_token,wxRespCode);
                    if (oauthAPICallback != null){
                        oauthAPICallback.onOauthCallback(oauthResp);
                    }
                }
            });
        }

        @Override
        public void onFailure(final String errMsg) {
            OauthApiImpl.this.doAction(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "申请微信用户授权失败 " + errMsg, Toast.LENGTH_SHORT).show();
                }
            });
            Log.i("OauthApi", "login fail with wx.");
        }
    };

    @Override
    public @RenderOauth int getLoginType() {
        return this.loginType;
    }

    @Override
    public void setLoginType(@RenderOauth int loginType) {
        this.loginType = loginType;
    }

    @Override
    public String getWXAppId() {
        // Read from oauthConfig, which the login methods fill from the constructor's ids just
        // before each request, not from the wxAppId field.
        return oauthConfig.getWXAppId();
    }

    @Override
    public String getWXAppKey() {
        return oauthConfig.getWXAppKey();
    }

    @Override
    public String getQQAppId() {
        return oauthConfig.getQQAppId();
    }

    @Override
    public void loginWithWXByRespCode(OauthAPICallback oauthAPICallback) {
        // An empty id throws here, while sendReqToWx and loginWithQQ only log and return.
        if (TextUtils.isEmpty(wxAppId)){
            throw new RuntimeException("wxAppId should not be null");
        }else {
            this.oauthAPICallback = oauthAPICallback;
            setLoginType(OauthApi.RenderOauth.WX2);
            oauthConfig.setWxAppId(wxAppId);
            MMAction action = new MMAction(wxAppId);
            // Must be set before doAction, because MMAction reads wxType when it runs and sends it
            // as the request state. If the action is posted, another call made in between can
            // change the value it sends.
            wxType = "xx_login_wx";
            doAction(action);
        }
    }


    /**
     * Holds "xx_login_wx" or "xx_bind_wx", set by the two WeChat entry points and read by
     * MMAction. It stays null until one of them runs.
     */
    private String wxType;
    @Override
    public void sendReqToWx(Activity activity,OauthAPICallback reqToWxListern) {
        if (TextUtils.isEmpty(wxAppId)){
            Log.e("xinxin","wxAppId is null!");
        }
        else
        {
            this.oauthAPICallback = reqToWxListern;
            setLoginType(OauthApi.RenderOauth.WX2);
            oauthConfig.setWxAppId(wxAppId);
            MMAction action = new MMAction(wxAppId);
            wxType = "xx_bind_wx";
            doAction(action);
        }

    }



    @Override
    public void loginWithQQ(OauthAPICallback oauthAPICallback) {
        if (TextUtils.isEmpty(qqAppId)){
            Log.e("xinxin","qqAppid is null!");
        }
        else {
            this.oauthAPICallback = oauthAPICallback;
            setLoginType(OauthApi.RenderOauth.QQ);
            oauthConfig.setQQAppId(qqAppId);
            doAction(new QQAction());
        }

    }

    @Override
    public void onWXResp(Bundle bundle,AuthRespBean oauthResp) {
        // Rebuilds the WeChat response from the bundle. WXTokenAction then decides, on the main
        // thread, whether to pass oauthResp on.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.fromBundle(bundle);
        doAction(new WXTokenAction(resp,oauthResp));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ login / app bar request codes
        if (requestCode == 11101 || requestCode == 10102){
            // Lets the Tencent SDK read the result and report it to iUiListener, the same listener
            // QQAction passes to login.
            Tencent.onActivityResultData(requestCode,resultCode,data,iUiListener);
            Log.i("OauthApi", "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        }
    }

    private class MMAction implements Runnable {
        private String wxAppId;
        public MMAction(String appId) {
            this.wxAppId = appId;
        }

        @Override
        public void run() {
            try {
                // Throws NameNotFoundException when the WeChat app is not installed. That skips
                // the request and shows the install toast below.
                context.getPackageManager().getPackageInfo("com.tencent.mm", 0);

                // Recreated here only when null. Unlike in the constructor, this path does not
                // call registerApp.
                if(iwxapi == null){
                    iwxapi = WXAPIFactory.createWXAPI(activity, wxAppId,false);
                }
                Log.i("xinxin","run: start wx login");
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact";
                req.state = wxType;
                // A false result means the request was not handed to WeChat, so only a toast is
                // shown.
                boolean isSendReq = iwxapi.sendReq(req);
                if (!isSendReq){
                    Toast.makeText(context, "申请微信授权失败!", Toast.LENGTH_LONG).show();
                }

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(context, "请安装微信客户端!", Toast.LENGTH_SHORT).show();
            }
        }


    }
    @Override
    public OauthAPICallback oauthCallback() {
        return this.oauthAPICallback;
    }



    private class QQAction implements Runnable{

        @Override
        public void run() {
            try {
                // A new Tencent instance is created on every run, using the QQ id that loginWithQQ
                // stored in oauthConfig.
                Tencent tencent = Tencent.createInstance(getQQAppId(),
                        context );
                //从这里开始调成sdk

                if (!tencent.isSessionValid()) {
                    // With a valid session the else branch logs out instead, so no result reaches
                    // the callback and a second call is needed to log in.
                    tencent.login(activity, null, iUiListener);
                } else {
                    tencent.logout(context);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    private final IUiListener iUiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            Log.i("OauthApi", "QQ onComplete() called");
            try {
                // The SDK result is turned into text and parsed as JSON. A ret of 0 with openid
                // and access_token gives a QQ AuthRespBean, and a non-zero ret shows the whole
                // JSON in a toast. A missing key or bad JSON lands in the catch and shows its
                // message.
                JSONObject jsonObject = new JSONObject(String.valueOf(o));
                int ret = jsonObject.getInt("ret");
                if (ret == 0) {
                    String openid = jsonObject.getString("openid");
                    String access_token = jsonObject.getString("access_token");
                    AuthRespBean oauthResp = new AuthRespBean(openid,access_token);
                    if (oauthAPICallback != null){
                        oauthAPICallback.onOauthCallback(oauthResp);
                    }

                } else {
                    Toast.makeText(context, "QQ授权登录失败！" + jsonObject.toString(), Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(UiError uiError) {
            Log.i("OauthApi", "QQ onError() called with: uiError = [" + uiError + "]");
            Toast.makeText(context, "QQ onError() called with: uiError = [" + uiError + "]", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            // Cancelling only logs, so the stored callback is not told.
            Log.i("OauthApi", "QQ onCancel() called");
        }
    };

    private class WXTokenAction implements Runnable{
        SendAuth.Resp resp;
        AuthRespBean oauthResp;
        public WXTokenAction(SendAuth.Resp r,AuthRespBean oauthResp){
            resp = r;
            this.oauthResp = oauthResp;
        }
        @Override
        public void run() {
            // ERR_OK = 0(用户同意) ERR_AUTH_DENIED = -4（用户拒绝授权） ERR_USER_CANCEL = -2（用户取消）
            Log.i("OauthApi", "onWXErrCode: " + resp.errCode + ":::" + resp.errStr);
            // On ERR_OK the callback gets the oauthResp handed to onWXResp unchanged. resp only
            // picks the branch and supplies the error code for the toast.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    Log.i("OauthApi", "onWXResp: code received");
                    if (oauthAPICallback != null){
                        oauthAPICallback.onOauthCallback(oauthResp);
                    }
                    break;
                default:
                    Toast.makeText(context, "申请微信用户授权失败,错误码: " + resp.errCode, Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Runs the action on the main thread either way: inline when already there, otherwise posted
     * to handler. A posted action runs later, and any state it reads, such as wxType, is read at
     * that point.
     */
    private void doAction(Runnable action) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            this.handler.post(action);
        } else {
            action.run();
        }

    }
}

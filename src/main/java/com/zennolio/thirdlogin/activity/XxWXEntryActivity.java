/*
 * Receives the WeChat SDK's callbacks for a login authorization and hands the outcome to OauthApi.
 * On creation it builds an IWXAPI with the app id that OauthApi supplies and passes the launching
 * Intent to handleIntent. A later Intent delivered to the same instance takes the same route, and
 * the SDK then calls onReq or onResp on this object. onResp forwards the result and finishes the
 * activity.
 */
package com.zennolio.thirdlogin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zennolio.thirdlogin.OauthApi;
import com.zennolio.thirdlogin.pojo.AuthRespBean;

public class XxWXEntryActivity extends Activity implements IWXAPIEventHandler {
    private final static String TAG = "xinxin";

    private String wxAppId;

    /**
     * Created in onCreate, so onNewIntent relies on onCreate having already run on this instance.
     */
    private IWXAPI iwxapi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, this + "WXEntryActivity onCreate() called with: savedInstanceState = [" + savedInstanceState + "]");
        // 初始化appid
        wxAppId = OauthApi.getInstance().getWXAppId();
        // 创建wxApi
        iwxapi = WXAPIFactory.createWXAPI(this, wxAppId, false);
        // 处理Intent
        iwxapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, this + "WXEntryActivity onNewIntent() called with: intent = [" + intent + "]");
        // 处理Intent
        iwxapi.handleIntent(intent, this);
    }

    /**
     * Requests from WeChat are ignored, and nothing here finishes the activity for them.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // The whole response is copied into a Bundle only so it can be logged.
        Bundle baseRespBundle = new Bundle();
        baseResp.toBundle(baseRespBundle);
        Log.d(TAG, this + "WXEntryActivity onResp() called with: baseResp = [" + baseRespBundle + "]");
        // 1: 登录授权的响应
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // 获取调用响应
            SendAuth.Resp response = (SendAuth.Resp) baseResp;
            // This Bundle holds every field of the auth response, and OauthApi receives it in both
            // the success and the error case.
            Bundle responseBundle = new Bundle();
            response.toBundle(responseBundle);
            // Only ERR_OK passes an AuthRespBean, its wxRespCode the auth code. Every other error code
            // falls through to default and passes null, which is what marks the call as an error.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    OauthApi.getInstance().onWXResp(responseBundle, new AuthRespBean(null, "", null, response.code));
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    // 授权失败
                case BaseResp.ErrCode.ERR_SENT_FAILED:
                    // 授权失败
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    // 授权失败
                case BaseResp.ErrCode.ERR_COMM:
                    // 授权失败
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    // 授权失败
                default:
                    // 授权失败，但仍需要call onWxResp, 用于error callback
                    OauthApi.getInstance().onWXResp(responseBundle, null);
                    finish();
            }
        } else {
            // Responses of any other type are not forwarded, and the activity just closes.
            finish();
        }
    }
}

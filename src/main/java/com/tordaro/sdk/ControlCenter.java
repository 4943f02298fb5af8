/*
 * Central helper behind HbApi. It turns orientation codes into ActivityInfo constants and copies
 * app, channel and social IDs from manifest metadata into the static fields of BaseInfo. pay asks
 * the server which pay platform to use, then either shows PayDialog or hands the order to
 * PayPlugin. It also reads the current user, routes registration into LoginControl's auto-login,
 * and shows the real-name and phone-binding dialogs.
 */
package com.tordaro.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

import com.tordaro.HbSdk;
import com.tordaro.PayParams;
import com.tordaro.connect.ConnectSDK;
import com.tordaro.logreport.LogReportUtils;
import com.tordaro.plugin.PayPlugin;
import com.tordaro.sdk.dialog.AuthenticationDialog;
import com.tordaro.sdk.dialog.AuthenticationNoticeDialog;
import com.tordaro.sdk.dialog.BindingPhoneDialog;
import com.tordaro.sdk.dialog.PayDialog;
import com.tordaro.sdk.log.Log;
import com.tordaro.sdk.model.PayOrderResult;
import com.tordaro.sdk.model.PayTypeResult;
import com.tordaro.sdk.net.http.CallBackAdapter;
import com.tordaro.sdk.net.service.BaseService;
import com.tordaro.sdk.net.status.BaseInfo;
import com.tordaro.sdk.utils.CommonUtils;
import com.tordaro.sdk.utils.HttpUtils;

public class ControlCenter {
	private static ControlCenter instance;
	private Activity mActivity;

	private final static String TAG = "TwControlCenter";
	private boolean isContinue = true;

	public static ControlCenter getInstance() {
		if (instance == null) {
			instance = new ControlCenter();
		}
		return instance;
	}

	public boolean isContinue() {
		return isContinue;
	}

	public void setContinue(boolean aContinue) {
		isContinue = aContinue;
	}

	/**
	 * 设置游戏的屏幕朝向 entity 0：竖屏， 1：横屏 ， 其他： 自动
	 * 
	 * @param entity
	 */
	public void setScreenOrientation(int entity) {
        // Any code other than portrait (0) or landscape (1), including SCREEN_ORIENTATION_AUTO
        // (2), keeps the sensor default, so rotation follows the device. The result is only stored
        // in BaseInfo.screenOrientation and is not applied to an activity here.
        int orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
		switch (entity) {
		case HbApi.SCREEN_ORIENTATION_PORTRAIT:
            orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
			break;
		case HbApi.SCREEN_ORIENTATION_LANDSCAPE:
            orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
			break;
		}
        BaseInfo. screenOrientation = orientation;
	}

	/**
	 * 初始化应用参数
	 * 
	 * @param mActivity
	 */
	public void initPlatform(Activity mActivity) {
		BaseInfo.gContext=mActivity;
		BaseInfo.gAppId=CommonUtils.getIntFromMateData(mActivity, "TORDARO_GAME_ID")+"";
		BaseInfo.gAppKey = CommonUtils.getStringFromMateData(mActivity, "TORDARO_APP_KEY");
		BaseInfo.gWXAppId=CommonUtils.getStringFromMateData(mActivity,"TORDARO_WXAPPID");
		BaseInfo.gQQAppId=CommonUtils.getStringFromMateData(mActivity,"TORDARO_QQAPPID");
		// The channel ID is read through the Application from HbSdk, not through the activity. A
		// missing or zero entry becomes channel 1, so a 0 entry stores "1" in gChannelId.
		int channelId = CommonUtils.getIntFromMateData(HbSdk.getInstance().getApplication(), "TORDARO_CHANNELID");
		if (channelId == 0) {
			channelId = 1;
		}
		BaseInfo. gChannelId = String.valueOf(channelId);
	}

	/**
	 * 获取登录返回后的 用户accountId
	 * 
	 * @param mContext
	 */
	public String getAccount(Context mContext) {
		// Returns the user name from the stored session. It returns "" when there is no session,
		// or when reading the session throws, for example if getInfo() returns null.
		try {
			if (BaseInfo.gSessionObj != null) {
				return BaseInfo.gSessionObj.getInfo().getUname();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("getAccount:LoginReturn is null");
			return "";
		}
		return "";
	}

	/**
	 * 获取游戏唯一的userId
	 * 
	 * @return
	 */
	public String getUserID() {
        // When no user is logged in this returns null, whereas getAccount returns "".
        if (HbSdk.getInstance().getUser() != null) {
            return	 HbSdk.getInstance().getUser().getUserID();
		} else
			return null;

	}

	/**
	 * 注册成功回调
	 * 
	 * @param mContext
	 * @param account
	 * @param passWord
	 */
	public void registerSuccess(Context mContext, String account,
			String passWord, boolean isRegister, String lsnChn,
			String phpSessionId) {
		autoLogin(mContext, account, passWord, isRegister, lsnChn, phpSessionId);
	}

	/**
	 * 自动登陆
	 */
	public void autoLogin(Context mContext, String account, String passWord,
			boolean isRegister, String lsnChn, String phpSessionId) {
		LoginControl.getInstance().startAutoLogin(mContext, account, passWord,
				isRegister, lsnChn, phpSessionId);
	}

	/**
	 * 获取支付方式并拉起支付
	 * 
	 * @param mActivity
	 * @param mPayParams
	 * @param orderResult
	 */
	public void pay(final Activity mActivity, final PayParams mPayParams, final PayOrderResult orderResult) {
		// Asks the login endpoint with do=pay for the pay platform of the current user name and
		// channel, showing a progress dialog meanwhile. HbSdk must already hold a user, because
		// getUsername() is called on it directly.
		HttpUtils.getInstance().post().url(BaseService.getURL_LOGIN()).addDo("pay")
				.addParams("uname",HbSdk.getInstance().getUser().getUsername())
				.addParams("platform", BaseInfo.gChannelId)
				.isShowprogressDia(mActivity, true, "下单成功，正在启动支付")
				.build().execute(new CallBackAdapter<PayTypeResult>(PayTypeResult.class) {
			@Override
			public void onErrorData(int status, String msg, String url,
									   String jsonStr) {
				// A server error is only reported through LogReportUtils with code 1; neither
				// PayDialog nor the plugin pay is started.
				LogReportUtils.getDefault().onErrReport(1,
						"pay: " + msg, url, jsonStr );
			}
			@Override
			protected void onNext(PayTypeResult result) {
				// A reply without info does nothing. The official build, or platform "1" from the
				// server, shows the SDK's own PayDialog with the order's discount. Any other
				// platform passes the params to the channel PayPlugin.
				if (result.getInfo()!=null){
					Log.i("PayType result: "+result.getInfo().getPlatform());
					if (ConnectSDK.isOfficial()||result.getInfo().getPlatform().equals("1")){
						PayDialog.payDiaShow(mActivity,
								result.getInfo().getPlatform(),orderResult.getInfo().getDiscount());
					}else{
						PayPlugin.getInstance().pay(mPayParams);
					}

				}
			}
		});
	}

	/**
	 * 实名认证
	 * 
	 * @param activity
	 * @param al
	 */
	public void authentication(Activity activity, AuthenticationDialog.AuthenticationListener al) {
		AuthenticationNoticeDialog ad = new AuthenticationNoticeDialog();
		ad.setAuthenticationListener(al);
		ad.show(activity.getFragmentManager(), "AuthenticationNoticeDialog");
	}

	/**
	 * 绑定手机方法
	 * @param activity
	 * @param bpl
	 */
	public void bindPhone(Activity activity, BindingPhoneDialog.BindPhoneListener bpl){
		BindingPhoneDialog bindingPhoneDialog = new BindingPhoneDialog();
		bindingPhoneDialog.setBindPhoneListener(bpl);
		bindingPhoneDialog.show(activity.getFragmentManager(), "bindingPhoneDialog");
	}

}

/*
 * Drives the SDK's login flows. login() either shows a cancellable auto-login popup, when
 * auto-login is enabled and a stored account exists, or adds a login dialog fragment under the tag
 * "logindialog". Password, auto and third-party logins all post to the server through HttpUtils.
 * On success each stores the response in BaseInfo.gSessionObj and reports it through
 * HbSdk.loginResult. startFloatViewService is the shared finishing step for password logins: it
 * dismisses the tagged dialog, may record the account, and shows the floating view and a welcome
 * toast.
 */
package com.tordaro.sdk;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tordaro.HbSdk;
import com.tordaro.OauthResp;
import com.tordaro.connect.ConnectSDK;
import com.tordaro.sdk.activity.ChooseLoginTypeActivity;
import com.tordaro.sdk.dialog.BaseDialogFragment;
import com.tordaro.sdk.dialog.LoginDialog;
import com.tordaro.sdk.dialog.RegisterQuickDialog;
import com.tordaro.sdk.dialog.callback.SwiAccountCallBack;
import com.tordaro.sdk.floatView.FloatView;
import com.tordaro.sdk.log.Log;
import com.tordaro.sdk.model.LoginReturn;
import com.tordaro.sdk.model.ThirdLogin;
import com.tordaro.sdk.net.http.CallBackAdapter;
import com.tordaro.sdk.net.status.BaseInfo;
import com.tordaro.sdk.net.utilss.MD5;
import com.tordaro.sdk.popwindows.SwiAccountLoadingPop;
import com.tordaro.sdk.utils.CommonUtils;
import com.tordaro.sdk.utils.HttpUtils;
import com.tordaro.sdk.utils.LoginInfoUtils;
import com.tordaro.sdk.utils.RUtils;
import com.tordaro.sdk.utils.SPUtils;
import com.tordaro.sdk.utils.ToastUtils;
import com.tordaro.sdk.widget.LoadingDialog;
import com.zennolio.thirdlogin.OauthApi;

public class LoginControl {

	/**
	 * Refreshed from the activity on every call to startFloatViewService; nothing in this class
	 * reads them afterwards.
	 */
	private String mSiteId,mAgentId,mDeviceId;

	private static LoginControl mLoginControl = null;

	private LoginControl() {

	}

	/**
	 * Creates the shared instance on the first call; every later call returns that same object.
	 */
	public static LoginControl getInstance() {
		if (mLoginControl == null) {
			mLoginControl = new LoginControl();
		}
		return mLoginControl;
	}

	/**
	 * 自动登录
	 * @param activity
	 * @param lsnChn
	 */
	private void initAutoLogin(final Activity activity,final String lsnChn){
		// The popup has two outcomes: switching account reopens the normal login, while timing out
		// logs in with the stored credentials.
		SwiAccountLoadingPop accountLoadingPop=new SwiAccountLoadingPop(activity);
		accountLoadingPop.setswiAccountCallBack(new SwiAccountCallBack() {
			@Override
			public void swiAccount() {//切换账号
				FloatView.getInstance().onDestroyFloatView();
				// The flag is cleared before calling login() so that login() takes the dialog
				// branch instead of reopening this popup.
				SPUtils.put(activity, "isautologin", false);
				// When the TORDARO_ISTENCENT metadata flag is set, no dialog is reopened here.
				if(!CommonUtils.getBooleanFromMateData(activity,"TORDARO_ISTENCENT")) {
					login(activity, lsnChn);
				}
			}

			@Override
			public void timeOutLogin() {//自动登录
				final String uname = RUtils.getStringKeyForValue(activity, "TORDARO_account");
				final String pwd = RUtils.getStringKeyForValue(activity, "TORDARO_password");
				int type = 1;
				// A 32-character stored password is sent with type 2 and any other length with
				// type 1; for example, a 10-character password gives type 1.
				if (pwd.length()==32) {
					type = 2;
				}
				HttpUtils
						.getInstance()
						.postBASE_URL()
						.addDo("login")
						.addParams("uname", uname)
						.addParams("pwd", pwd)
						.addParams("type",type+"")
						.build()
						.execute(new CallBackAdapter<LoginReturn>(LoginReturn.class) {
							@Override
							protected void onErrorJavaBean(LoginReturn result) {

							}

							@Override
							protected void onErrorAfterToast(int errorFlag,String error,String msg) {
								// Only the loading dialog is closed on failure; the auto-login
								// flag keeps its cleared state.
								LoadingDialog.cancelDialogForLoading();
							}

							@Override
							protected void onNext(LoginReturn results) {
								// A response without info counts as a failure even though it
								// reached onNext.
								if (results.getInfo() != null) {
									BaseInfo.gSessionObj = results;
									startFloatViewService(activity,results, pwd,true,lsnChn,true);
								}else {
									ToastUtils.toastShow(activity,"登录失败");
								}
							}
						});
			}
		});
		accountLoadingPop.setOutsideTouchable(false);
		accountLoadingPop.showPop();
	}

	/**
	 * 弹出logindialog窗口
	 * @param loginDialog
	 */
	private void showLoginDialog(FragmentManager manager, final BaseDialogFragment loginDialog){
		// Checks that the fragment is not already added, visible or being removed, so the same
		// dialog is never added twice.
		if(loginDialog != null && !loginDialog.isAdded() && !loginDialog.isVisible() && !loginDialog.isRemoving()){
			// On API 24 and later the add is committed synchronously. Older versions commit and
			// then flush pending transactions, so in both cases the dialog is attached before this
			// method returns. Allowing state loss keeps the commit from throwing after the state
			// has been saved.
			if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.N){
				manager.beginTransaction().add(loginDialog, "logindialog").commitNowAllowingStateLoss();
			}else{
				manager.beginTransaction().add(loginDialog, "logindialog").commitAllowingStateLoss();
				manager.executePendingTransactions();
			}
		}
	}

	/**
	 * 第三方登陆
	 * @param oauthResp
	 */
	public void ThirdLogin(Context context,OauthResp oauthResp){
		String openId= oauthResp.getWxRespCode();//微信交来的是授权码，由服务器换取openid
		String loginType="wechat";//默认值
		String idKey="code";

		// 258 为 QQ 登录
		if(oauthResp.getLoginType()==OauthApi.RenderOauth.QQ){
			loginType="qq";
			idKey="openId";
			openId= oauthResp.getOpenId();
		}
		// The sign is an MD5 of an MD5 of openId followed by loginType, with a fixed salt appended
		// before the outer hash. For QQ, for example, the inner input is the openId followed by
		// "qq".
		String loginSign = MD5.getMD5String(MD5.getMD5String(openId+loginType)+"LOGIN_SIGN_SALT");
		HttpUtils
				.getInstance()
				.postTHIRD_LOGIN_URL()
				.addParams(idKey, openId)
				.addParams("loginType", loginType)
				.addParams("loginSign", loginSign)
				.build()
				.execute(new CallBackAdapter<ThirdLogin>(ThirdLogin.class) {
					@Override
					protected void onNext(ThirdLogin results) {
						BaseInfo.gSessionObj = results;
						HbSdk.getInstance().loginResult(results);
					}
				});

	}

	/**
	 * 普通登陆
	 * @param activity
	 */
	public void login(Activity activity,String lsnChn) {
		// The floating view is destroyed before any check, so even the early return leaves it
		// removed.
		FloatView.getInstance().onDestroyFloatView();
		if(activity == null || activity.isFinishing()){
			Log.i("activity is null or isFinishing");
			return;
		}
		// 是否自动登录
		boolean isAutologin = (boolean) SPUtils.get(activity, "isautologin", false);
		// Auto-login needs the saved flag, a non-empty stored account and password, and that
		// account present in the SD card record; if any one is missing, the dialog is shown
		// instead.
		if(isAutologin && !TextUtils.isEmpty(RUtils.getStringKeyForValue(activity, "TORDARO_account")) && !TextUtils.isEmpty(RUtils.getStringKeyForValue(activity, "TORDARO_password")) && LoginInfoUtils.isHaveAccountFormSDCard(RUtils.getStringKeyForValue(activity, "TORDARO_account"))){
			 initAutoLogin( activity, lsnChn);
		}else{
			FragmentManager fragmentManager = activity.getFragmentManager() ;
			// A fragment already tagged "logindialog" is reused. A new one is created only when
			// none exists, and it is the login-type chooser when TORDARO_ISTENCENT is set.
			BaseDialogFragment dialog  = (BaseDialogFragment) fragmentManager.findFragmentByTag("logindialog") ;
			boolean isTencent = CommonUtils.getBooleanFromMateData(activity, "TORDARO_ISTENCENT");
			dialog = dialog == null ? (isTencent ? new ChooseLoginTypeActivity() : new LoginDialog()) : dialog ;
			showLoginDialog(fragmentManager, dialog);
		}
	}

	/**
	 * Logs in with explicit credentials and a session id while a progress dialog is shown. The
	 * context must be an Activity; a failed cast is caught and only printed.
	 */
	public void startAutoLogin(final Context context, final String uname, final String pwd,
			final boolean isAutologin,final String lsnChn,String phpSessionId){
		try {
			int type =1;
			if (pwd.length() == 32) {
				type = 2;
			}
			HttpUtils.getInstance()
					.postBASE_URL()
					.addDo("login")
					.addParams("uname", uname)
					.addParams("pwd", pwd)
					.addParams("phpsessid",phpSessionId)
					.addParams("type", type + "")
					.isShowprogressDia((Activity)context, true, "登陆中")
					.build()
					.execute(new CallBackAdapter<LoginReturn>(LoginReturn.class) {
						@Override
						protected void onErrorJavaBean(LoginReturn result) {

						}

						@Override
						protected void onErrorAfterToast(int errorFlag,String error,String msg) {
							LoadingDialog.cancelDialogForLoading();
						}

						@Override
						protected void onNext(LoginReturn results) {
							if (results.getInfo() != null) {
								BaseInfo.gSessionObj = results;
								// With isAutologin false, a successful response is only stored in
								// the session and is not reported further.
								if(isAutologin){
									// Uses BaseInfo.gContext rather than the passed context, so
									// that value must hold an Activity. The savepsd preference,
									// which defaults to true, decides whether the password is
									// saved.
									RegisterQuickDialog.startDialog((Activity) BaseInfo.gContext, results.getInfo().getUname(), pwd) ;
									startFloatViewService((Activity)BaseInfo.gContext,results, pwd,(boolean)SPUtils.get(BaseInfo.gContext,"savepsd",true),lsnChn,false);
								}
							}else {
								ToastUtils.toastShow(context,"登录失败");
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Finishes a successful password login. It reports the result first, then closes the loading
	 * dialog and the tagged login dialog. results.getInfo() must be non-null, and both callers
	 * check this first.
	 */
	public void startFloatViewService(Activity activity,LoginReturn results, String pwd, boolean isSavePsd, String lsnChn, boolean isAutoLogin) {
		HbSdk.getInstance().loginResult(results);
		mAgentId=CommonUtils.getAgentId(activity);//获取agentId
		mSiteId=CommonUtils.getSiteId(activity);
		mDeviceId=CommonUtils.getDeviceParams(activity);
		LoadingDialog.cancelDialogForLoading();
		BaseDialogFragment fragment = (BaseDialogFragment) activity.getFragmentManager() .findFragmentByTag("logindialog");
		if(fragment!=null){
			fragment.dismissAllowingStateLoss();
		}
		// The account is written to the SD card only when both the name and the password are
		// non-empty and ConnectSDK.isOfficial() returns true; isSavePsd is passed through.
		if(!(TextUtils.isEmpty(results.getInfo().getUname()) || TextUtils.isEmpty(pwd))){
			Log.e("no write ac");
			if (ConnectSDK.isOfficial()) {
				LoginInfoUtils.addLoginInfoToSDCard(activity,results.getInfo().getUname(),pwd,isSavePsd) ;
			}
		}

		FloatView.getInstance().startFloatView(activity);

		// The welcome message reuses the switch-account loading layout as a custom toast view
		// anchored at the top of the screen.
		View view = LayoutInflater.from(activity).inflate(RUtils.addRInfo("layout", "tordaro_dialog_swiaccountloading"),null);
		TextView textView = (TextView) view.findViewById(RUtils.addRInfo("id", "tordaro_tv_loading_text"));
		textView.setText("亲爱的" + results.getInfo().getUname() + ",欢迎回来");
		Toast toast = new Toast(activity);
		toast.setGravity(Gravity.TOP,0,0);
		toast.setView(view);
		toast.show();
		if (results.getInfo().getYs_wz_0001() != null ) {
			Log.e("results.getYs_wz_0001().getLogin() : " + results.getInfo().getYs_wz_0001().getLogin());
			results.getInfo().getYs_wz_0001().getLogin() ;
		}
	}

}

/*
 * Drives a third-party SDK through a fixed order: initSDK gives params to getParams, marks the
 * static state as initing and calls the subclass's init. The protected initSucc, loginSucc and
 * other Succ, Fail and Cancel methods move that state or send a code and message to HbSdk.
 * loginSDK logs in only once init has finished; called earlier, it queues the login through
 * loginAfterInit.
 */
package com.tordaro.third;

import com.tordaro.HbSdk;
import com.tordaro.PayParams;
import com.tordaro.SDKParams;
import com.tordaro.SDKTools;
import com.tordaro.UserExtraData;
import com.tordaro.sdk.log.Log;

public abstract class BaseTUserPay {

	private final String TAG = "com/tordaro";
	/**
	 * Set by loginSDK when it is called before init finishes; initSDK checks it right after init()
	 * returns, and Tsdk's init callback checks it again on success.
	 */
	protected boolean loginAfterInit;

	public static SDKState state = SDKState.StateDefault;

	/**
	 * The checks below compare ordinals, so these constants must stay in this order, from least to
	 * most progress.
	 */
	protected enum SDKState {
		StateDefault, StateIniting, StateInited, StateLogin, StateLogined
	}

	private void parseSDKParams(SDKParams params) {
		Log.i(TAG, "f get params");
		this.getParams(params);
	}

	public void initSDK(SDKParams params) {
		parseSDKParams(params);

		Log.i(TAG, "f initThird sdk");
		state = SDKState.StateIniting;
		this.init();

		if (this.loginAfterInit) {
			this.loginSDK();
		}
	}

	protected abstract void init();

	protected void initSucc() {

		state = SDKState.StateInited;

		HbSdk.getInstance()
                .onResult(1, "initThird success");

		Log.i(TAG, "initThird success");

	}

	public boolean isInvokeLogin() {
		// True only in StateLogin: a login has started and no result has moved state on yet.
		return state.ordinal() >= SDKState.StateLogin.ordinal() && state.ordinal() < SDKState.StateLogined.ordinal();
	}

	public boolean isLogined() {
		return state.ordinal() >= SDKState.StateLogined.ordinal();
	}

	protected abstract void login();

	public void loginSDK() {

		Log.i(TAG, "f login sdk");
		if (!isInited()) {
			Log.e(TAG, "not initThird");
			// Makes init's success follow with loginSDK. This call only starts init, and only
			// when no init is running, and does not log in.
			this.loginAfterInit = true;
			if (state != SDKState.StateIniting) {
				state = SDKState.StateIniting;
				this.init();
			}
		} else {
			// Without a network it returns at once: state is left as it was and nothing is
			// reported to HbSdk.
			if (!SDKTools.isNetworkAvailable(HbSdk.getInstance().getActivity())) {
				return;
			}
			state = SDKState.StateLogin;

			this.login();
		}
	}

	protected void loginSucc() {
		state = SDKState.StateLogined;
	}

	protected abstract void logout();

	public void logoutSDK() {

		Log.i(TAG, "f logout sdk");
		this.logout();
	}

	protected void logoutSucc() {
		HbSdk.getInstance()
                .onResult(8, "logout success");
	}

	protected abstract void submitExtraData(UserExtraData data);

	protected abstract void pay(PayParams params);

	public void paySDK(PayParams params) {
		Log.i(TAG, "f pay sdk");
		this.pay(params);
	}

	protected void paySucc() {
		HbSdk.getInstance()
                .onResult(10, "pay success");

	}

	protected void payFail() {
		HbSdk.getInstance()
                .onResult(11, "pay fail");

	}

	protected abstract void exit();

	protected void exitSucc() {
		HbSdk.getInstance()
                .onResult(34, "exit success");
	}

	private boolean isInited() {
		return state.ordinal() >= SDKState.StateInited.ordinal();
	}

	protected abstract void getParams(SDKParams params);

	protected void payCancel() {
		HbSdk.getInstance()
                .onResult(33, "pay cancel");

	}

}

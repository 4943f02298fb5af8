/*
 * Gives each abstract BaseTUserPay step an empty body and makes most of them public, so a subclass
 * overrides only the steps it needs and any other does nothing.
 */
package com.tordaro.third;

import com.tordaro.PayParams;
import com.tordaro.SDKParams;
import com.tordaro.UserExtraData;

public class SDKAdapter extends BaseTUserPay {

	@Override
	public void getParams(SDKParams params) {

	}

	@Override
	public void init() {

	}

	@Override
	public void login() {

	}

	@Override
	public void logout() {

	}

	@Override
	public void exit() {

	}

	@Override
	public void pay(PayParams param) {

	}

	@Override
	protected void submitExtraData(UserExtraData data) {

	}

}

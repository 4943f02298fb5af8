/*
 * Routes user calls from the framework's UserAdapter to the Tsdk singleton: login, exit, logout
 * and submitExtraData run the parent's version first, then the Tsdk step, and isSupportMethod
 * checks a name against a comma list of control types.
 */
package com.tordaro.third;

import android.app.Activity;

import com.tordaro.HbSdk;
import com.tordaro.UserExtraData;
import com.tordaro.sdk.utils.Arrays;
import com.tordaro.sdk.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class UserAdapter extends com.tordaro.UserAdapter {

	/**
	 * Creating an adapter starts init at once; a loginSDK that arrives before init ends is queued
	 * through loginAfterInit.
	 */
	public UserAdapter(Activity context) {
		// init
		Tsdk.getInstance().initSDK(
				HbSdk.getInstance().getSDKParams());
	}

	@Override
	public void login() {
		super.login();

		Tsdk.getInstance().loginSDK();
	}

	@Override
	public void exit() {
		super.exit();

		Tsdk.getInstance().exit();
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		String ability = CommonUtils.getControlType(HbSdk.getInstance().getActivity());
		List<String> abilityList = new ArrayList<String>();
		String abilityString;

		// split the comma separated control types
		while (ability.contains(",")) {

			// Splits at each comma without trimming: "login, pay" gives "login" and " pay", "pay,"
			// gives "pay" and an empty entry, and a string with no comma stays one entry.
			abilityString = ability.substring(0, ability.indexOf(","));
			ability = ability.substring(ability.indexOf(",") + 1, ability.length());
			abilityList.add(abilityString);
		}
		abilityList.add(ability);

		String[] abilitys = new String[abilityList.size()];
		for (int i = 0; i < abilityList.size(); i++) {
			abilitys[i] = abilityList.get(i);
		}

		if (Arrays.contain(abilitys, methodName))
			return true;
		return false;
	}

	@Override
	public void logout() {
		super.logout();
		Tsdk.getInstance().logoutSDK();
	}

	@Override
	public void submitExtraData(UserExtraData data) {
		super.submitExtraData(data);

		Tsdk.getInstance().submitExtraData(data);
	}
}

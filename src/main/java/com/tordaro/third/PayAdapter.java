/*
 * Answers true for any method name and sends each pay request to the Tsdk singleton's paySDK,
 * which logs it and calls Tsdk.pay.
 */
package com.tordaro.third;

import android.app.Activity;

import com.tordaro.PayInterface;
import com.tordaro.PayParams;

public class PayAdapter implements PayInterface {

	public PayAdapter(Activity context) {
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return true;
	}

	@Override
	public void pay(PayParams params) {
		Tsdk.getInstance()
				.paySDK(params);
	}
}

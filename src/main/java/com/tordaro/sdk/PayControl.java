/*
 * Starts an Alipay payment through MobileSecurePayer and turns its callback into a PayResultEvent
 * posted on the default EventBus. Success posts code 10, failure posts 11 with the order number
 * and result details, and cancel posts 33. The context given to the constructor must be an
 * Activity. alipayId is only stored and returned.
 */
package com.tordaro.sdk;

import android.app.Activity;
import android.content.Context;

import com.tordaro.alipay.AlipayResultCallBack;
import com.tordaro.alipay.MobileSecurePayer;
import com.tordaro.demo.eventbus.PayResultEvent;
import com.u2020.sdk.eventbus.EventBus;

public class PayControl {

	private Context mContext;
	private static final String TAG = "TwControlAllPay";
	private static final Object object = new Object();
	private String alipayId = null;

	public PayControl(Context context) {
		this.mContext = context;
	}

	/**
	 * 支付宝充值
	 * @param outTradeNo
	 * @param tokenId
	 */
	public void alipay(final String outTradeNo, String tokenId) {
		// The lock is static, so pay calls from all PayControl instances start one at a time; it
		// is held only while pay() runs.
		synchronized (object) {
			try {
				MobileSecurePayer msp = new MobileSecurePayer();
				// If the context is not an Activity, the cast throws and the exception is only
				// printed, so no event is posted.
				msp.pay(tokenId, (Activity) mContext, new AlipayResultCallBack() {
					@Override
					public void paySuccess(int errorCode, String result, String result1) {
						EventBus.getDefault().post(
								new PayResultEvent(10,
										"pay success"));
					}

					@Override
					public void payFail(int errorCode, String result, String resultinfo) {
						EventBus.getDefault().post(
								new PayResultEvent(
										11, "orderId "
												+ outTradeNo + "," + resultinfo
												+ ", result:" + result));
					}

					@Override
					public void payCancel(int errorCode, String result, String resultInfo) {
						EventBus.getDefault().post(
								new PayResultEvent(33,
										"pay cancel"));
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public String getAlipayId() {
		return alipayId;
	}


	public void setAlipayId(String alipayId) {
		this.alipayId = alipayId;
	}


}

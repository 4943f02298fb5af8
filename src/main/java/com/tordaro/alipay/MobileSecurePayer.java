/*
 * Runs PayTask.payV2 on a new thread because it blocks until the payment flow ends. The order
 * string tokenId is passed to it unchanged.
 */
package com.tordaro.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 把订单交给支付宝客户端，结果回到主线程：9000成功，6001用户取消，其余失败
 */
public class MobileSecurePayer {

    public void pay(final String tokenId, final Activity activity, final AlipayResultCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(activity).payV2(tokenId, true);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        String status = result.get("resultStatus");
                        // The int handed on is the parsed status, so paySuccess and payCancel
                        // always receive their one fixed number, while payFail gets whatever
                        // number came back.
                        int code = Integer.parseInt(status);
                        if ("9000".equals(status)) {
                            // The memo entry goes in the third argument.
                            callBack.paySuccess(code, result.get("result"), result.get("memo"));
                        } else if ("6001".equals(status)) {
                            callBack.payCancel(code, result.get("result"), result.get("memo"));
                        } else {
                            callBack.payFail(code, result.get("result"), result.get("memo"));
                        }
                    }
                });
            }
        }).start();
    }
}

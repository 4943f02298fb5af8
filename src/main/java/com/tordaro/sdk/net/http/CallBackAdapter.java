/*
 * Default error handling for Callback: onError toasts the server message using ContextHolder's
 * context, then forwards to onErrorAfterToast; onErrorData does nothing.
 */
package com.tordaro.sdk.net.http;

import com.tordaro.sdk.utils.ContextHolder;
import com.tordaro.sdk.utils.ToastUtils;

/**
 * 出错时提示服务器的msg，再调用onErrorAfterToast；子类只需实现onNext
 */
public abstract class CallBackAdapter<T> extends Callback<T> {

    public CallBackAdapter(Class<T> clazz) {
        super(clazz);
    }

    @Override
    protected void onError(int code, String msg, String status) {
        ToastUtils.toastShow(ContextHolder.getContext(), msg);
        // status goes second and msg last, so overrides must read the message from the third
        // parameter.
        onErrorAfterToast(code, status, msg);
    }

    @Override
    public void onErrorData(int status, String msg, String url, String jsonStr) {
    }

    /**
     * Empty by default; the error argument is null when the call comes from Callback.onResponse.
     */
    protected void onErrorAfterToast(int errorFlag, String error, String msg) {
    }
}

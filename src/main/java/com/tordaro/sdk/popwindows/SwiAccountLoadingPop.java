/*
 * Top-of-window popup that greets the saved account while auto-login waits. showPop posts
 * timeOutLogin to a main-looper Handler 2000 ms ahead. Tapping the switch button removes that
 * runnable before dismissing, so only one of the two callbacks fires. Both paths skip the callback
 * when none is set.
 */
package com.tordaro.sdk.popwindows;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tordaro.sdk.dialog.callback.SwiAccountCallBack;
import com.tordaro.sdk.utils.RUtils;

/**
 * 自动登录提示条：2 秒后自动登录上次的账号，期间可点“切换账号”
 */
public class SwiAccountLoadingPop extends PopupWindow implements View.OnClickListener {
    private final Activity mActivity;
    /**
     * Bound to the main looper, so timeOutLogin runs on the UI thread whichever thread built the
     * popup.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private SwiAccountCallBack swiAccountCallBack;
    /**
     * Dismisses first, so the popup is gone before auto-login starts.
     */
    private final Runnable timeOutLogin = new Runnable() {
        @Override
        public void run() {
            dismiss();
            if (swiAccountCallBack != null) {
                swiAccountCallBack.timeOutLogin();
            }
        }
    };

    public SwiAccountLoadingPop(Activity activity) {
        super(LayoutInflater.from(activity).inflate(RUtils.addRInfo("layout", "tordaro_pop_swiaccountloading"), null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mActivity = activity;
        ((TextView) getContentView().findViewById(RUtils.addRInfo("id", "tordaro_tv_loading_text")))
                .setText("亲爱的" + RUtils.getStringKeyForValue(activity, "TORDARO_account") + "，登录中");
        getContentView().findViewById(RUtils.addRInfo("id", "tordaro_btn_swi_account")).setOnClickListener(this);
    }

    /**
     * The field is read when an outcome fires, so a callback set after showPop is still used.
     */
    public void setswiAccountCallBack(SwiAccountCallBack swiAccountCallBack) {
        this.swiAccountCallBack = swiAccountCallBack;
    }

    public void showPop() {
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        mHandler.postDelayed(timeOutLogin, 2000);
    }

    @Override
    public void onClick(View v) {
        // Removing the runnable first stops the timer from firing after the user has chosen to
        // switch.
        mHandler.removeCallbacks(timeOutLogin);
        dismiss();
        if (swiAccountCallBack != null) {
            swiAccountCallBack.swiAccount();
        }
    }
}

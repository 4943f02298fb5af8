/*
 * Singleton that shows a floating ball in a PopupWindow, pinned to the left middle of an
 * activity's window; a tap opens the account center through HbApi. startFloatView tears down any
 * earlier popup before building one for the new activity. showFloatView shows it only when
 * BaseInfo.isShowFloatView is true, the popup isn't already showing and the activity isn't
 * finishing. onResume and onDismiss map host lifecycle calls onto show and hide.
 */
package com.tordaro.sdk.floatView;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.tordaro.sdk.HbApi;
import com.tordaro.sdk.net.status.BaseInfo;
import com.tordaro.sdk.utils.RUtils;

/**
 * 悬浮球：登录后贴在游戏界面左侧，点击打开用户中心；
 * BaseInfo.isShowFloatView 为 false 时不显示
 */
public class FloatView {
    /**
     * Created on the first getInstance call, with no locking.
     */
    private static FloatView mInstance;
    private Activity mActivity;
    private PopupWindow mPopupWindow;

    public static FloatView getInstance() {
        if (mInstance == null) {
            mInstance = new FloatView();
        }
        return mInstance;
    }

    public void startFloatView(final Activity activity) {
        // Clears the previous popup first, so only one ball exists at a time.
        onDestroyFloatView();
        mActivity = activity;
        View ball = LayoutInflater.from(activity).inflate(RUtils.addRInfo("layout", "tordaro_service_floatwindow"), null);
        ball.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HbApi.getInstance().accountCenter(activity);
            }
        });
        mPopupWindow = new PopupWindow(ball, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        showFloatView();
    }

    public void showFloatView() {
        // mPopupWindow and mActivity are always set and cleared together, so a non-null popup
        // means mActivity is usable here.
        if (mPopupWindow != null && BaseInfo.isShowFloatView && !mPopupWindow.isShowing() && !mActivity.isFinishing()) {
            mPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0);
        }
    }

    public void hideFloatView() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void onResume() {
        showFloatView();
    }

    public void onDismiss() {
        hideFloatView();
    }

    public void onDestroyFloatView() {
        hideFloatView();
        // After this, showFloatView does nothing until startFloatView runs again.
        mPopupWindow = null;
        mActivity = null;
    }
}

/*
 * Confirmation prompt for hiding the float ball. Both buttons are configured in its constructor.
 */
package com.zennolio.gamesdk.dialog;

import android.view.View;

import com.zennolio.gamesdk.floatView.FloatView;

/**
 * 确认隐藏悬浮球，重新登录后再显示
 */
public class XxTurnHideDialog extends XxCommomDialog {

    public XxTurnHideDialog() {
        setConfig("隐藏悬浮球", "隐藏后本次登录不再显示悬浮球，重新登录后恢复。确定隐藏吗？", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tears down the ball and its menu; they reappear only when startFloatView is
                // called again.
                FloatView.getInstance().onDestroyFloatView();
                dismiss();
            }
        });
    }
}

/*
 * Disables itself for 60 seconds after startTimer and shows the seconds left, then restores its
 * earlier text and enables itself again.
 */
package com.zennolio.gamesdk.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 获取验证码按钮，发送成功后倒计时60秒才能再次获取
 */
public class CountDownTimerButton extends Button {

    private CharSequence mText;

    public CountDownTimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startTimer() {
        // Saved before the countdown text replaces it, so onFinish can put the original label
        // back.
        mText = getText();
        setEnabled(false);
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division gives whole seconds, so 59400 ms left shows as 59.
                setText(millisUntilFinished / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                setText(mText);
                setEnabled(true);
            }
        }.start();
    }
}

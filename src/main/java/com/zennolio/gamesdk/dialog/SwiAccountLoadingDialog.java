/*
 * Shows a logging-in banner for an account with a switch-account button, and falls through to an
 * automatic login if the user does nothing for about two seconds. setSwiAccountCallBack must be
 * called before the dialog is shown, since initView puts the name into the text and both outcomes
 * call back into it. A java.util.Timer sends a message every second to mHandler, which counts down
 * duration on the thread the Handler was created on. The button path and the timeout path each
 * stop the timer before dismissing, so only one of swiAccount or timeOutLogin is reached. onStart
 * sizes the window by orientation and logo.
 */
package com.zennolio.gamesdk.dialog;

import android.app.FragmentManager;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolio.gamesdk.dialog.callback.SwiAccountCallBack;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.utils.NotchUtils;
import com.zennolio.gamesdk.utils.ScreenUtils;
import com.zennolio.gamesdk.utils.XxUtils;

import java.util.Timer;
import java.util.TimerTask;

public class SwiAccountLoadingDialog extends BaseDialogFragment implements View.OnClickListener {
    private Button xinxin_btn_swi_account;
    private TextView xinxin_tv_loading_text;

    private String name;

    /**
     * Remaining wait in milliseconds, reduced by 1000 for each handler message.
     */
    private long duration = 2000;
    private Timer mTimer;
    private TimerTask mTask;
    private LinearLayout ll_top;

    private SwiAccountCallBack swiAccountCallBack;

    public void setSwiAccountCallBack(SwiAccountCallBack swiAccountCallBack, String name) {
        this.swiAccountCallBack = swiAccountCallBack;
        this.name = name;
    }

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_swiaccountloading";
    }

    @Override
    public void initView(View view) {
        xinxin_btn_swi_account = (Button) view.findViewById(XxUtils.addRInfo("id", "xinxin_btn_swi_account"));
        ll_top = (LinearLayout) view.findViewById(XxUtils.addRInfo("id", "ll_top"));
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll_top.getLayoutParams();
        // These logos get no dimming behind the dialog and keep the layout's own top margin; all
        // others get a top margin of 16, plus the status bar height when the screen is portrait
        // with a notch.
        switch (XxBaseInfo.gXinxinLogo) {
            case "redpacket":
            case "rural":
            case "qiji":
            case "maoxian":
                getDialog().getWindow().setDimAmount(0);
                break;
            default:
                if (mContext != null && ScreenUtils.getScreenOrientation(mContext) == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT &&
                        NotchUtils.hasNotch(mContext)) {
                    // Pushes the top bar below the cutout; for example a 90 px status bar gives a
                    // 106 px margin.
                    lp.topMargin = NotchUtils.getStatusBarHeight(mContext) + 16;
                } else {
                    lp.topMargin = 16;
                }
                break;
        }

        ll_top.setLayoutParams(lp);
        xinxin_btn_swi_account.setVisibility(View.VISIBLE);
        xinxin_btn_swi_account.setOnClickListener(this);
        xinxin_tv_loading_text = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_loading_text"));
        xinxin_tv_loading_text.setText("亲爱的" + name + "，登录中");
        startTimer();
    }

    @Override
    public void onClick(View v) {
        stopTimer();
        swiAccountCallBack.swiAccount();
        dismiss();
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        super.show(fm, tag);
    }

    public void startTimer() {
        mTimer = new Timer();
        mTask = new TimerTask() {

            @Override
            public void run() {
                mHandler.sendEmptyMessage(1);
            }

        };
        // The first task runs at once, then every 1000 ms; the work is handed to mHandler because
        // the TimerTask runs on the Timer's own thread.
        mTimer.schedule(mTask, 0, 1000);
    }

    private void stopTimer() {
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    // 接收消息，超时后自动登录
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Starting from 2000, the messages leave 1000, then 0, and only the third, about two
            // seconds after start, goes below zero and triggers the timeout login.
            duration = duration - 1000;
            if (duration < 0) {
                stopTimer();
                dismissAllowingStateLoss();
                if (swiAccountCallBack != null) {
                    swiAccountCallBack.timeOutLogin();
                }
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        try {
            //获取屏幕的宽度和高度
            DisplayMetrics dmDisplayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dmDisplayMetrics);
            if (getDialog() != null && getDialog().getWindow() != null) {
                getDialog().getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                int width;
                int height;
                switch (XxBaseInfo.gXinxinLogo) {
                    case "redpacket":
                    case "rural":
                    case "qiji":
                    case "maoxian":
                        width = dmDisplayMetrics.widthPixels;
                        height = WindowManager.LayoutParams.MATCH_PARENT;
                        break;
                    default:
                        width = (int) (dmDisplayMetrics.widthPixels * 0.8);
                        height = dmDisplayMetrics.heightPixels;
                        break;
                }
                // Landscape always wins: a 2340x1080 screen gets a 1170x1080 window whatever the
                // logo, while the logo-specific size applies only in portrait, for example 864
                // wide on a default 1080 px screen.
                if (dmDisplayMetrics.widthPixels > dmDisplayMetrics.heightPixels) {
                    getDialog().getWindow().setLayout((int) (dmDisplayMetrics.widthPixels * 0.5), dmDisplayMetrics.heightPixels);
                } else {
                    getDialog().getWindow().setLayout(width, height);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Asks the player whether to quit the game or keep playing, and reports which choice was made.
 * Exiting notifies the XxExitListener passed to the constructor with XXCode.CODE_EXIT, while
 * continuing only closes the dialog. onStart sizes the window from the shorter screen side.
 */
package com.zennolio.gamesdk.dialog;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.zennolio.game.sdk.XXCode;
import com.zennolio.gamesdk.callback.XxExitListener;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.logreport.LogReportUtils;

/**
 * 退出游戏弹框
 */

public class XxExitDialog extends BaseDialogFragment {

    private TextView tvExit;
    private TextView tvContinue;

    private XxExitListener xxExitListener;

    /**
     * The no-argument form leaves the listener null, so the exit button then only closes the
     * dialog without reporting or notifying.
     */
    public XxExitDialog() {

    }

    public XxExitDialog(XxExitListener xxExitListener) {
        this.xxExitListener = xxExitListener;
    }

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_exit";
    }

    @Override
    public void initView(View view) {
        tvExit = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_dialog_lift"));//左侧　退出游戏
        tvContinue = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_dialog_right"));//右侧 继续游戏
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Event 660 is reported only when a listener exists; dismiss runs either way.
                if (xxExitListener != null) {
                    LogReportUtils.getDefault().onIntervalReport("660");
                    xxExitListener.exitSuccess(XXCode.CODE_EXIT);
                }
                dismiss();
            }
        });
        tvContinue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LogReportUtils.getDefault().onIntervalReport("650");
                dismiss();
            }
        });
        addViewInflateFinishReport(view, "640");
    }

    @Override
    public void onStart() {
        super.onStart();
        //获取屏幕的宽度和高度
        DisplayMetrics dmDisplayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().
                getDefaultDisplay().getMetrics(dmDisplayMetrics);
        // Height factor: 0.5 for female and maoxian, 0.8 otherwise; the width is always 0.8 of the
        // shorter side.
        final double multiple;
        if ("female".equals(XxBaseInfo.gXinxinLogo) || "maoxian".equals(XxBaseInfo.gXinxinLogo)) {
            multiple = 0.5;
        } else {
            multiple = 0.8;
        }

        if (null != getDialog() && null != getDialog().getWindow())
            if (dmDisplayMetrics.widthPixels > dmDisplayMetrics.heightPixels) {
                getDialog().getWindow().setLayout((int) (dmDisplayMetrics.heightPixels * 0.8), (int) (dmDisplayMetrics.heightPixels * multiple));
            } else {
                getDialog().getWindow().setLayout((int) (dmDisplayMetrics.widthPixels * 0.8), (int) (dmDisplayMetrics.widthPixels * multiple));
            }
    }


}

/*
 * Shows a newly created account and password after quick registration, then captures the dialog's
 * own view as a bitmap and saves it to the gallery before closing. setData must run before
 * initView, because initView copies the stored account and password into the two hint texts.
 * XxBaseInfo.gXinxinLogo decides the close path. It is either an enter-game button driven by a 4
 * second CountDownTimer or a close icon backed by a 4 second Handler post. Both paths, and
 * onClick, end in the same capture-then-dismiss step, and onDismiss and onDestroy cancel whichever
 * timer is still pending.
 */
package com.zennolio.gamesdk.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.utils.ScreenshotUtils;
import com.zennolio.gamesdk.utils.XxUtils;

public class RegisterQuickDialog extends BaseDialogFragment implements View.OnClickListener {

    private TextView xinxin_account_hint, xinxin_psd_hint;
    private Button xinxin_btn_go;
    private String account, psd;
    private ImageView xinxin_iv_close_dia;
    private Runnable runnable;
    private Handler handler;

    private Context context;
    private CountDownTimer countDownTimer;
    private View view;

    /**
     * Only stores the values; nothing is shown until initView runs, and a null account or password
     * leaves the matching text empty.
     */
    public void setData(Context context, String account, String psd) {
        this.account = account;
        this.psd = psd;
        this.context = context;
    }

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_register_quick";
    }

    @Override
    public void initView(View view) {
        try {
            // Blocks both outside-touch and back-key cancel, so the dialog can close only through
            // the button, the close icon or its timer.
            getDialog().setCanceledOnTouchOutside(false);
            setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.view = view;
        // 分游戏展示
        switch (XxBaseInfo.gXinxinLogo) {
            case "mori":
            case "female":
            case "qiji":
            case "ecy":
            case "maoxian":
            case "redpacket":
            case "rural":
                // 展示进入游戏
                xinxin_btn_go = (Button) view.findViewById(XxUtils.addRInfo("id", "xinxin_btn_go"));
                xinxin_btn_go.setOnClickListener(this);
                delayClose();
                break;
            default:
                // 展示X
                xinxin_iv_close_dia = (ImageView) view.findViewById(XxUtils.addRInfo("id", "xinxin_iv_close_dia"));
                xinxin_iv_close_dia.setOnClickListener(this);
                // 延时自动关闭
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The capture runs after the account and password texts set at the end
                            // of initView have been drawn, so the saved image shows them.
                            view.setDrawingCacheEnabled(true);
                            view.buildDrawingCache();
                            Bitmap localBitmap = view.getDrawingCache();
                            //将本地图像保存至系统相册
                            ScreenshotUtils.saveImageToGallery((Activity) XxBaseInfo.gContext, localBitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Dismissal happens even if the capture throws; the state-loss variant
                        // avoids an exception when the delayed callback runs after the host has
                        // saved its state.
                        dismissAllowingStateLoss();
                    }
                };
                handler = new Handler();
                //4秒后延时关闭
                handler.postDelayed(runnable, 4 * 1000);
                break;
        }
        xinxin_account_hint = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_account_hint"));
        xinxin_account_hint.setText(account);
        xinxin_psd_hint = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_psd_hint"));
        xinxin_psd_hint.setText(psd);
    }

    @Override
    public void onClick(View v) {
        // Either the enter-game button or the close icon lands here, whichever initView wired, and
        // both save the capture before closing.
        try {
            // 点击关闭
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            Bitmap localBitmap = view.getDrawingCache();
            //将本地图像保存至系统相册
            ScreenshotUtils.saveImageToGallery((Activity) XxBaseInfo.gContext, localBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        try {
            // Removing the pending runnable stops a second capture and dismiss after the user has
            // already closed the dialog; handler and runnable stay null on the countdown path.
            if (handler != null && runnable != null) {
                handler.removeCallbacks(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (handler != null && runnable != null) {
                handler.removeCallbacks(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void delayClose() {
        // Counts 4000 ms with 1000 ms ticks; onTick shows whole seconds left by integer division,
        // so a tick at 2999 ms reads 进入游戏(2), and onFinish captures and closes like the close-icon
        // path.
        countDownTimer = new CountDownTimer(4 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                xinxin_btn_go.setText("进入游戏" + "(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                try {
                    view.setDrawingCacheEnabled(true);
                    view.buildDrawingCache();
                    Bitmap localBitmap = view.getDrawingCache();
                    //将本地图像保存至系统相册
                    ScreenshotUtils.saveImageToGallery((Activity) XxBaseInfo.gContext, localBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismissAllowingStateLoss();
            }
        }.start();
    }
}

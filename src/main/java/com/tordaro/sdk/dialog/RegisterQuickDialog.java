/*
 * Shows the new account and password after registration. The dialog closes from the button or when
 * a 4-second CountDownTimer finishes, and the timer rewrites the button label each second. The
 * timer starts in initView and is cancelled in onDestroyView.
 */
package com.tordaro.sdk.dialog;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.tordaro.sdk.utils.RUtils;

/**
 * 注册成功：展示新账号和密码，4 秒后或点击“进入游戏”关闭
 */
public class RegisterQuickDialog extends BaseDialogFragment {
    /**
     * Set by startDialog before show, and displayed as given.
     */
    private String account, psd;
    private CountDownTimer countDownTimer;

    public static void startDialog(Activity activity, String account, String psd) {
        RegisterQuickDialog dialog = new RegisterQuickDialog();
        dialog.account = account;
        dialog.psd = psd;
        dialog.show(activity.getFragmentManager(), "registerQuickDialog");
    }

    @Override
    public String getLayoutId() {
        return "tordaro_dialog_register_quick";
    }

    @Override
    public void initView(View view) {
        // Back can't close it; only the button or the timer can.
        setCancelable(false);
        ((TextView) view.findViewById(RUtils.addRInfo("id", "tordaro_account_hint"))).setText(account);
        ((TextView) view.findViewById(RUtils.addRInfo("id", "tordaro_psd_hint"))).setText(psd);
        final TextView btnGo = view.findViewById(RUtils.addRInfo("id", "tordaro_btn_entergame_afterregsuc"));
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        countDownTimer = new CountDownTimer(4 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: at 3990 ms left, (3990 + 999) / 1000 = 4, so the label counts 4, 3,
                // 2, 1 rather than 3, 2, 1, 0.
                btnGo.setText("进入游戏(" + (millisUntilFinished + 999) / 1000 + ")");
            }

            @Override
            public void onFinish() {
                dismissAllowingStateLoss();
            }
        }.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops pending ticks and onFinish from touching the destroyed view or dismissing a second
        // time.
        countDownTimer.cancel();
    }
}

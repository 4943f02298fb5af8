/*
 * Shows a slider check that cannot be cancelled, and calls the stored VerifyAfterListern only when
 * the slider is released at its maximum. The setters must run before the view is built, since
 * initView reads baseText at that point. Each release sends a report event, one for failure and
 * another for success.
 */
package com.zennolio.verify.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zennolio.gamesdk.dialog.BaseDialogFragment;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.logreport.LogReportUtils;
import com.zennolio.verify.listener.VerifyAfterListern;

/**
 * 滑动验证：滑块拖到最右端松手即通过
 */
public class VerificationDialog extends BaseDialogFragment implements SeekBar.OnSeekBarChangeListener {

    private VerifyAfterListern verifyAfterListern;
    private String baseText;

    public void setVerifyAfterListern(VerifyAfterListern verifyAfterListern) {
        this.verifyAfterListern = verifyAfterListern;
    }

    public void setBaseText(String baseText) {
        this.baseText = baseText;
    }

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_verification";
    }

    @Override
    public void initView(View view) {
        // The dialog is not dismissed by back or an outside tap; in this class only a successful
        // slide closes it.
        setCancelable(false);
        // A null or empty text keeps the layout's own prompt.
        if (!TextUtils.isEmpty(baseText)) {
            ((TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_verify_text"))).setText(baseText);
        }
        ((SeekBar) view.findViewById(XxUtils.addRInfo("id", "xinxin_sb_verify"))).setOnSeekBarChangeListener(this);
        addViewInflateFinishReport(view, "680");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Anything short of the maximum fails. With a maximum of 100, a release at 99 resets the
        // slider to 0, while 100 passes.
        if (seekBar.getProgress() < seekBar.getMax()) {
            LogReportUtils.getDefault().onIntervalReport("700");
            ToastUtils.toastShow(mContext, "验证失败，请将滑块拖到最右边");
            seekBar.setProgress(0);
            return;
        }
        LogReportUtils.getDefault().onIntervalReport("690");
        // Dismissing with state loss allowed avoids an exception if the activity has already saved
        // its state. The dialog closes before the listener runs.
        dismissAllowingStateLoss();
        // Without a listener, a successful slide only closes the dialog.
        if (verifyAfterListern != null) {
            verifyAfterListern.onVerifySuccess();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }
}

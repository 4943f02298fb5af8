/*
 * Agreement dialog the user cannot dismiss without choosing. setAgreement fills the title and body
 * before the dialog is shown, and initView puts them on the shared common layout and relabels its
 * two buttons. Each click closes the dialog and then reports agree or disagree.
 */
package com.zennolio.gamesdk.dialog;

import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.zennolio.gamesdk.callback.AgreementCheckCallBack;
import com.zennolio.gamesdk.utils.XxUtils;

/**
 * 用户协议与隐私政策，同意或不同意后回调
 */
public class AgreementDialog extends BaseDialogFragment implements View.OnClickListener {

    private AgreementCheckCallBack agreementCallback;
    private String title;
    /**
     * This is never cleared, so calling setAgreement twice appends the second set of texts.
     */
    private final StringBuilder content = new StringBuilder();
    private View btnDisagree;

    public void setAgreementCallback(AgreementCheckCallBack agreementCallback) {
        this.agreementCallback = agreementCallback;
    }

    /**
     * Joins the non-empty parts with a blank line between them, so parts "A", "" and "B" give
     * "A\n\nB". Call it before the dialog is shown, because initView reads the result.
     */
    public void setAgreement(String gametitle, String gametext, String gametextment, String gameage, String gamepriv, String gametextpriv) {
        title = gametitle;
        for (String part : new String[]{gametext, gametextment, gameage, gamepriv, gametextpriv}) {
            if (!TextUtils.isEmpty(part)) {
                content.append(content.length() > 0 ? "\n\n" : "").append(part);
            }
        }
    }

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_commom";
    }

    @Override
    public void initView(View view) {
        // The back key and outside taps do nothing, so only the two buttons close the dialog.
        setCancelable(false);
        ((TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_dialog_title"))).setText(title);
        TextView tvContent = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_dialog_content"));
        tvContent.setText(content);
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        btnDisagree = view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_dialog_lift"));
        ((TextView) btnDisagree).setText("不同意");
        btnDisagree.setOnClickListener(this);
        TextView btnAgree = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_dialog_right"));
        btnAgree.setText("同意");
        btnAgree.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first and the callback runs after. If no callback is set, a
        // click only closes the dialog.
        dismissAllowingStateLoss();
        if (agreementCallback == null) {
            return;
        }
        if (v == btnDisagree) {
            agreementCallback.onDisagree();
        } else {
            agreementCallback.onAgree();
        }
    }
}

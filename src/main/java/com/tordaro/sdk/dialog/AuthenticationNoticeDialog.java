/*
 * Reminder dialog with two buttons, both of which close it. The go-verify button first opens an
 * AuthenticationDialog that carries this dialog's listener, so the caller still learns of a later
 * success.
 */
package com.tordaro.sdk.dialog;

import android.view.View;

import com.tordaro.sdk.utils.RUtils;

/**
 * 实名认证提醒：“去认证”打开实名认证窗口，“稍后认证”关闭
 */
public class AuthenticationNoticeDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Handed on unchanged to the AuthenticationDialog and may be null.
     */
    private AuthenticationDialog.AuthenticationListener authenticationListener;
    private View btn_autonym;

    public void setAuthenticationListener(AuthenticationDialog.AuthenticationListener authenticationListener) {
        this.authenticationListener = authenticationListener;
    }

    @Override
    public String getLayoutId() {
        return "tordaro_dialog_account_authenticationnotice_n";
    }

    @Override
    public void initView(View view) {
        btn_autonym = view.findViewById(RUtils.addRInfo("id", "btn_autonym"));
        btn_autonym.setOnClickListener(this);
        view.findViewById(RUtils.addRInfo("id", "btn_wait_autonym")).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == btn_autonym) {
            AuthenticationDialog dialog = new AuthenticationDialog();
            dialog.setAuthenticationListener(authenticationListener);
            // The new dialog is shown before this one is dismissed, while this fragment is still
            // attached and its FragmentManager is at hand.
            dialog.show(getFragmentManager(), "authenticationDialog");
        }
        dismiss();
    }
}

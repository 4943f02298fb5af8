/*
 * Hint dialog telling the user to bind a phone before upgrading the account.
 */
package com.zennolio.gamesdk.dialog;

import android.view.View;

import com.zennolio.gamesdk.utils.XxUtils;

/**
 * 升级账号前需先绑定手机的提示
 */
public class AccountUpgradeHintDialog extends BaseDialogFragment implements View.OnClickListener {

    private View xinxin_btn_bind_phone;

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_account_upgrade_hint";
    }

    @Override
    public void initView(View view) {
        xinxin_btn_bind_phone = view.findViewById(XxUtils.addRInfo("id", "xinxin_btn_bind_phone"));
        xinxin_btn_bind_phone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click closes this hint. The bind button first opens BindingPhoneDialog on the same
        // fragment manager.
        if (v == xinxin_btn_bind_phone) {
            new BindingPhoneDialog().show(getFragmentManager(), "XxBindingPhoneDialog");
        }
        dismiss();
    }
}

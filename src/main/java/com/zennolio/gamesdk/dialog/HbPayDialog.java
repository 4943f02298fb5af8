/*
 * Same order and payment flow as PayDialog, with only a different layout.
 */
package com.zennolio.gamesdk.dialog;

/**
 * 支付（开启花呗：支付方式含花呗分期）
 */
public class HbPayDialog extends PayDialog {

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_pay_hb";
    }
}

/*
 * Keeps PayDialog behaviour and only points it at this skin's layout name.
 */
package com.zennolio.skin.redpacket;

import com.zennolio.gamesdk.dialog.PayDialog;

/**
 * 支付（红包皮肤）
 */
public class XxPayDialog_redpacket extends PayDialog {

    @Override
    public String getLayoutId() {
        return "redpacket_xinxin_dialog_pay";
    }
}

/*
 * Keeps GiftBagDialog behaviour but swaps in this skin's layout name, and hands back a new
 * skin-specific gift code dialog on every request.
 */
package com.zennolio.skin.female;

import android.app.DialogFragment;

import com.zennolio.gamesdk.dialog.GiftBagDialog;

/**
 * 礼包（female 皮肤）
 */
public class GiftBagDialog_female extends GiftBagDialog {

    @Override
    public String getLayoutId() {
        return "female_xinxin_dialog_gift_bag";
    }

    @Override
    protected DialogFragment getGiftCodeDialog() {
        return new GetGiftCodeDialog_female();
    }
}

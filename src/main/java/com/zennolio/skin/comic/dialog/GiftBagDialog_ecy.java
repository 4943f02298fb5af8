/*
 * Keeps all GiftBagDialog behaviour and only points it at this skin's layout name.
 */
package com.zennolio.skin.comic.dialog;

import com.zennolio.gamesdk.dialog.GiftBagDialog;

/**
 * 礼包（二次元皮肤）
 */
public class GiftBagDialog_ecy extends GiftBagDialog {

    @Override
    public String getLayoutId() {
        return "ecy_xinxin_dialog_gift_bag";
    }
}

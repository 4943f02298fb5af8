/*
 * Account menu dialog that takes all its behaviour from the female skin and only swaps in the
 * default layout name.
 */
package com.zennolio.gamesdk.dialog;

import android.annotation.SuppressLint;

import com.zennolio.gamesdk.dialog.callback.LogOutListern;
import com.zennolio.skin.female.AccountDialog_female;

/**
 * 账号管理（默认皮肤）：与 AccountDialog_female 同一账号菜单，用默认布局
 */
public class AccountDialog extends AccountDialog_female {

    /**
     * Empty constructor so the system can recreate the fragment.
     */
    public AccountDialog() {
    }

    @SuppressLint("ValidFragment")
    public AccountDialog(LogOutListern logOutListern) {
        super(logOutListern);
    }

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_account";
    }
}

/*
 * Lets a logged-in user set a new account name and password. Both fields must be non-empty and are
 * sent with the session token. On success the session object, the saved login list and the
 * listeners are updated before the dialog closes.
 */
package com.zennolio.gamesdk.dialog;

import android.text.TextUtils;
import android.view.View;

import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.net.http.CallBackAdapter;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.LoginReturn;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.utils.LoginInfoUtils;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.gamesdk.widget.CustomEditText;
import com.zennolio.mobile.eventbus.AccountUpgradeEvent;
import com.zennolio.mobile.eventbus.event.EventBus;

/**
 * 账号升级：已绑定手机的账号设置新的账号名和密码
 */
public class AccountUpgradeDialog extends BaseDialogFragment implements View.OnClickListener {

    private CustomEditText xinxin_input_account;
    private CustomEditText xinxin_input_newpsd;

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_account_upgrade";
    }

    @Override
    public void initView(View view) {
        xinxin_input_account = (CustomEditText) view.findViewById(XxUtils.addRInfo("id", "xinxin_input_account"));
        xinxin_input_newpsd = (CustomEditText) view.findViewById(XxUtils.addRInfo("id", "xinxin_input_newpsd"));
        view.findViewById(XxUtils.addRInfo("id", "xinxin_btn_upgrade_account")).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both values are trimmed, so input of only spaces counts as empty and is rejected.
        final String account = xinxin_input_account.getText().toString().trim();
        final String psd = xinxin_input_newpsd.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.toastShow(mContext, "请输入账号");
            return;
        }
        if (TextUtils.isEmpty(psd)) {
            ToastUtils.toastShow(mContext, "请输入密码");
            return;
        }
        // The token comes from XXSDK's current user, so this request needs a logged-in user.
        XxHttpUtils.getInstance().postBASE_URL().addDo("upgrade_account")
                .isShowprogressDia(true, mContext, "正在升级...")
                .addParams("phpsessid", XXSDK.getInstance().getUser().getToken())
                .addParams("uname", account)
                .addParams("pwd", psd)
                .build().execute(new CallBackAdapter<LoginReturn>(LoginReturn.class) {
            @Override
            protected void onNext(LoginReturn t) {
                // 服务器返回升级后的账号信息；保存的登录信息换成新账号
                XxBaseInfo.gSessionObj = t;
                // The saved entry under the current user's name is removed before the new account
                // and password are added.
                LoginInfoUtils.delAccountFormSDCard(XXSDK.getInstance().getUser().getUsername());
                LoginInfoUtils.addLoginInfoToSDCard(account, psd);
                ToastUtils.toastShow(mContext, "账号升级成功");
                // Listeners receive the new account name.
                EventBus.getDefault().post(new AccountUpgradeEvent(account));
                // This dismiss still works if the activity saved its state while the request was
                // running.
                dismissAllowingStateLoss();
            }

            @Override
            protected void onError(int ret, String msg) {
                // On failure the dialog stays open with the input kept.
                ToastUtils.toastShow(mContext, msg);
            }
        });
    }
}

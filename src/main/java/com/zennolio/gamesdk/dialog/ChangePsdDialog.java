/*
 * Password change form. It checks the old password, the new password and its repeat, then sends
 * the old and new passwords with the session token. On success it saves the new password for the
 * current user and closes.
 */
package com.zennolio.gamesdk.dialog;

import android.text.TextUtils;
import android.view.View;

import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.net.http.CallBackAdapter;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.BaseData;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.utils.LoginInfoUtils;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.gamesdk.widget.CustomEditText;

/**
 * 修改密码
 */
public class ChangePsdDialog extends BaseDialogFragment implements View.OnClickListener {

    private CustomEditText xinxin_old_psd;
    private CustomEditText xinxin_new_psd;
    private CustomEditText xinxin_again_new_psd;

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_changepsd";
    }

    @Override
    public void initView(View view) {
        xinxin_old_psd = (CustomEditText) view.findViewById(XxUtils.addRInfo("id", "xinxin_old_psd"));
        xinxin_new_psd = (CustomEditText) view.findViewById(XxUtils.addRInfo("id", "xinxin_new_psd"));
        xinxin_again_new_psd = (CustomEditText) view.findViewById(XxUtils.addRInfo("id", "xinxin_again_new_psd"));
        view.findViewById(XxUtils.addRInfo("id", "xinxin_btn_submit")).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String oldPsd = xinxin_old_psd.getText().toString().trim();
        String newPsd = xinxin_new_psd.getText().toString().trim();
        // The checks run in order: old password, new password, then the repeat. Input of only
        // spaces counts as empty.
        if (TextUtils.isEmpty(oldPsd)) {
            ToastUtils.toastShow(mContext, "请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(newPsd)) {
            ToastUtils.toastShow(mContext, "请输入新密码");
            return;
        }
        // The repeat is trimmed as well, so "abc " and "abc" match.
        if (!newPsd.equals(xinxin_again_new_psd.getText().toString().trim())) {
            ToastUtils.toastShow(mContext, "您两次输入的密码不一致!");
            return;
        }
        // The old password is sent as pwd and the new one as newpwd.
        XxHttpUtils.getInstance().postBASE_URL().addDo("change_pwd")
                .isShowprogressDia(true, mContext, "正在修改...")
                .addParams("phpsessid", XXSDK.getInstance().getUser().getToken())
                .addParams("pwd", oldPsd)
                .addParams("newpwd", newPsd)
                .build().execute(new CallBackAdapter<BaseData>(BaseData.class) {
            @Override
            protected void onNext(BaseData obj) {
                ToastUtils.toastShow(mContext, "密码修改成功");
                // 保存的登录信息换成新密码
                LoginInfoUtils.addLoginInfoToSDCard(XXSDK.getInstance().getUser().getUsername(), newPsd);
                // This dismiss still works if the reply arrives after the activity saved its
                // state.
                dismissAllowingStateLoss();
            }

            @Override
            protected void onError(int ret, String msg) {
                // On failure the fields keep their input for another try.
                ToastUtils.toastShow(mContext, msg);
            }
        });
    }
}

/*
 * Account-management dialog that shows the current username. Three entries open further dialogs on
 * the same FragmentManager. The cancel-account entry posts an unlogin request and, on success,
 * tears down the local login state before telling the optional listener. Any other listened view
 * dismisses the dialog.
 */
package com.tordaro.sdk.dialog;

import android.view.View;
import android.widget.TextView;

import com.tordaro.HbSdk;
import com.tordaro.sdk.dialog.callback.LogOutListern;
import com.tordaro.sdk.floatView.FloatView;
import com.tordaro.sdk.model.LoginReturn;
import com.tordaro.sdk.net.http.CallBackAdapter;
import com.tordaro.sdk.utils.HttpUtils;
import com.tordaro.sdk.utils.RUtils;
import com.tordaro.sdk.utils.SPUtils;

/**
 * 账号管理：修改密码、绑定手机、实名认证、注销
 */
public class AccountDialog extends BaseDialogFragment implements View.OnClickListener {
    private View tordaro_change_psd, tordaro_tv_binding_phone, tordaro_tv_registration, tordaro_tv_unsubscribe;
    /**
     * Optional; when null, nothing beyond the SDK's own cleanup happens after cancellation.
     */
    private LogOutListern logOutListern;

    public void setLogOutListern(LogOutListern logOutListern) {
        this.logOutListern = logOutListern;
    }

    @Override
    public String getLayoutId() {
        return "tordaro_dialog_account";
    }

    @Override
    public void initView(View view) {
        ((TextView) view.findViewById(RUtils.addRInfo("id", "tordaro_tv_top_title"))).setText("账号管理");
        ((TextView) view.findViewById(RUtils.addRInfo("id", "tordaro_tv_user_account"))).setText(HbSdk.getInstance().getUser().getUsername());
        tordaro_change_psd = view.findViewById(RUtils.addRInfo("id", "tordaro_change_psd"));
        tordaro_tv_binding_phone = view.findViewById(RUtils.addRInfo("id", "tordaro_tv_binding_phone"));
        tordaro_tv_registration = view.findViewById(RUtils.addRInfo("id", "tordaro_tv_registration"));
        tordaro_tv_unsubscribe = view.findViewById(RUtils.addRInfo("id", "tordaro_tv_unsubscribe"));
        tordaro_change_psd.setOnClickListener(this);
        tordaro_tv_binding_phone.setOnClickListener(this);
        tordaro_tv_registration.setOnClickListener(this);
        tordaro_tv_unsubscribe.setOnClickListener(this);
        view.findViewById(RUtils.addRInfo("id", "tordaro_iv_close_dia")).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields set in initView, so initView must run
        // before any click.
        if (v == tordaro_change_psd) {
            new SetPsdDialog(HbSdk.getInstance().getUser().getUsername(), HbSdk.getInstance().getUser().getSessionId(), null)
                    .show(getFragmentManager(), "setPsdDialog");
        } else if (v == tordaro_tv_binding_phone) {
            new BindingPhoneDialog().show(getFragmentManager(), "bindingPhoneDialog");
        } else if (v == tordaro_tv_registration) {
            new AuthenticationDialog().show(getFragmentManager(), "authenticationDialog");
        } else if (v == tordaro_tv_unsubscribe) {
            // 注销成功：通知游戏(8)，关闭自动登录，再由用户中心关闭自己
            HttpUtils.getInstance().postBASE_URL().addDo("unlogin").isShowprogressDia(mContext, true, "正在注销").build().execute(new CallBackAdapter<LoginReturn>(LoginReturn.class) {
                @Override
                protected void onNext(LoginReturn loginReturn) {
                    // The session id is cleared first, so the user object holds no session by the
                    // time the game is notified.
                    HbSdk.getInstance().getUser().setSessionId(null);
                    // The float view is destroyed before the result goes out, so it is already
                    // gone when the game reacts.
                    FloatView.getInstance().onDestroyFloatView();
                    HbSdk.getInstance().onResult(8, "logout success");
                    SPUtils.put(mContext, "isautologin", false);
                    if (logOutListern != null) {
                        // Runs only after the session, float view, game notice and auto-login flag
                        // have all been handled.
                        logOutListern.logOut();
                    }
                    // Uses the state-loss-tolerant dismiss because it runs in an asynchronous
                    // callback, possibly after the host activity has saved its state.
                    dismissAllowingStateLoss();
                }
            });
        } else {
            // Of the views given this listener, only the close icon reaches this branch.
            dismiss();
        }
    }
}

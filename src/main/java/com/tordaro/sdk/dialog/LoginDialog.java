/*
 * Official login dialog that swaps an account-login page and a register page inside one container.
 * showChildView clears the container and inflates the new page. Each show method then rebinds
 * etAccount and etPassword, so onClick always reads the page now on screen. login saves the
 * auto-login and remember-password choices before sending, and hands a LoginReturn that has info
 * to LoginControl. register forces both choices on and passes the new session to ControlCenter.
 */
package com.tordaro.sdk.dialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordaro.sdk.ControlCenter;
import com.tordaro.sdk.LoginControl;
import com.tordaro.sdk.model.LoginReturn;
import com.tordaro.sdk.net.http.CallBackAdapter;
import com.tordaro.sdk.net.status.BaseInfo;
import com.tordaro.sdk.utils.HttpUtils;
import com.tordaro.sdk.utils.RUtils;
import com.tordaro.sdk.utils.SPUtils;
import com.tordaro.sdk.utils.ToastUtils;

/**
 * 官方登录窗口：账号登录与账号注册两页，切换时替换中间的内容
 */
public class LoginDialog extends BaseDialogFragment implements View.OnClickListener {
    private TextView tordaro_tv_title;
    private LinearLayout tordaro_linearlayout_logincontrol;
    /**
     * Rebound on every page switch, so they always point at the fields of the page inflated last.
     */
    private EditText etAccount, etPassword;
    /**
     * Only the login page sets these; login() reads them, and only the login button reaches
     * login().
     */
    private CheckBox tordaro_cb_auto_login, tordaro_cb_remember_pad;
    /**
     * onClick compares these by identity; after removeAllViews the old page's views are detached,
     * so they can no longer be clicked.
     */
    private View tordaro_btn_login_account, tordaro_tv_registeraccount, tordaro_account_login_reg, tordaro_tv_alreadyaccount;

    @Override
    public String getLayoutId() {
        return "tordaro_login_child";
    }

    @Override
    public void initView(View view) {
        // The dialog can't be closed by tapping outside it.
        getDialog().setCanceledOnTouchOutside(false);
        tordaro_tv_title = view.findViewById(RUtils.addRInfo("id", "tordaro_tv_title"));
        tordaro_linearlayout_logincontrol = view.findViewById(RUtils.addRInfo("id", "tordaro_linearlayout_logincontrol"));
        showAccountLoginView();
    }

    private View showChildView(String title, String layout) {
        tordaro_tv_title.setText(title);
        tordaro_linearlayout_logincontrol.removeAllViews();
        // With attachToRoot true, inflate returns the container itself, so the callers'
        // findViewById searches the freshly inflated page inside it.
        return LayoutInflater.from(mContext).inflate(RUtils.addRInfo("layout", layout), tordaro_linearlayout_logincontrol, true);
    }

    /**
     * 账号登录：填入上次保存的账号，记住密码时也填入密码
     */
    private void showAccountLoginView() {
        View view = showChildView("账号登录", "tordaro_login_account");
        etAccount = view.findViewById(RUtils.addRInfo("id", "tordaro_et_account_login_account"));
        etPassword = view.findViewById(RUtils.addRInfo("id", "tordaro_et_account_login_password"));
        tordaro_cb_auto_login = view.findViewById(RUtils.addRInfo("id", "tordaro_cb_auto_login"));
        tordaro_cb_remember_pad = view.findViewById(RUtils.addRInfo("id", "tordaro_cb_remember_pad"));
        tordaro_btn_login_account = view.findViewById(RUtils.addRInfo("id", "tordaro_btn_login_account"));
        tordaro_tv_registeraccount = view.findViewById(RUtils.addRInfo("id", "tordaro_tv_registeraccount"));
        tordaro_btn_login_account.setOnClickListener(this);
        tordaro_tv_registeraccount.setOnClickListener(this);
        // Defaults to true when nothing is saved yet, so on first use the password is remembered.
        boolean savePsd = (boolean) SPUtils.get(mContext, "savepsd", true);
        tordaro_cb_remember_pad.setChecked(savePsd);
        etAccount.setText(RUtils.getStringKeyForValue(mContext, "TORDARO_account"));
        if (savePsd) {
            etPassword.setText(RUtils.getStringKeyForValue(mContext, "TORDARO_password"));
        }
    }

    private void showRegisterView() {
        View view = showChildView("账号注册", "tordaro_register_quick");
        etAccount = view.findViewById(RUtils.addRInfo("id", "tordaro_account_login_account"));
        etPassword = view.findViewById(RUtils.addRInfo("id", "tordaro_account_login_password"));
        tordaro_account_login_reg = view.findViewById(RUtils.addRInfo("id", "tordaro_account_login_reg"));
        tordaro_tv_alreadyaccount = view.findViewById(RUtils.addRInfo("id", "tordaro_tv_alreadyaccount"));
        tordaro_account_login_reg.setOnClickListener(this);
        tordaro_tv_alreadyaccount.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Page switches return before the fields are read, so switching with empty fields shows no
        // toast.
        if (v == tordaro_tv_registeraccount) {
            showRegisterView();
            return;
        }
        if (v == tordaro_tv_alreadyaccount) {
            showAccountLoginView();
            return;
        }
        // After trimming, input made only of spaces counts as empty and triggers the toast.
        final String uname = etAccount.getText().toString().trim();
        final String pwd = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(uname) || TextUtils.isEmpty(pwd)) {
            ToastUtils.toastShow(mContext, "请输入账号和密码");
        } else if (v == tordaro_btn_login_account) {
            login(uname, pwd);
        } else if (v == tordaro_account_login_reg) {
            register(uname, pwd);
        }
    }

    private void login(String uname, final String pwd) {
        // Both choices are stored before the request, so they persist even if the login then
        // fails.
        final boolean savePsd = tordaro_cb_remember_pad.isChecked();
        SPUtils.put(mContext, "isautologin", tordaro_cb_auto_login.isChecked());
        SPUtils.put(mContext, "savepsd", savePsd);
        HttpUtils.getInstance().postBASE_URL().addDo("login")
                .addParams("uname", uname)
                .addParams("pwd", pwd)
                .addParams("type", pwd.length() == 32 ? "2" : "1")
                .isShowprogressDia(mContext, true, "登陆中")
                .build().execute(new CallBackAdapter<LoginReturn>(LoginReturn.class) {
            @Override
            protected void onNext(LoginReturn results) {
                // Callback calls onNext only when ret is 1, and a response with null info is still
                // reported here as a login failure.
                if (results.getInfo() != null) {
                    // The global session is set before LoginControl runs, so code it starts can
                    // read BaseInfo.gSessionObj.
                    BaseInfo.gSessionObj = results;
                    LoginControl.getInstance().startFloatViewService(mContext, results, pwd, savePsd, "", false);
                } else {
                    ToastUtils.toastShow(mContext, "登录失败");
                }
            }
        });
    }

    /**
     * 注册成功后开启自动登录并记住密码，再由 ControlCenter 登录新账号并展示账号密码
     */
    private void register(final String uname, final String pwd) {
        HttpUtils.getInstance().postBASE_URL().addDo("register")
                .addParams("uname", uname)
                .addParams("pwd", pwd)
                .isShowprogressDia(mContext, true, "注册中")
                .build().execute(new CallBackAdapter<LoginReturn>(LoginReturn.class) {
            @Override
            protected void onNext(LoginReturn results) {
                // Both flags are stored before ControlCenter runs, so they are already saved when
                // it logs the new account in.
                SPUtils.put(mContext, "isautologin", true);
                SPUtils.put(mContext, "savepsd", true);
                ControlCenter.getInstance().registerSuccess(mContext, uname, pwd, true, "", results.getSessionId());
            }
        });
    }
}

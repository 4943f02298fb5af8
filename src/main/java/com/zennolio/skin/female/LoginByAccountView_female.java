/*
 * Builds the account-and-password login form from named layout resources and prefills it with a
 * stored login. It turns taps into register, phone-login, agreement or login actions, using the
 * IClickCallback given at construction. A login tap runs three checks and shows a toast at the
 * first failure: the account is non-empty, the password is non-empty and the agreement is ticked.
 * It then records a report event and calls LoginControl, either directly or, when
 * VerificationCodeManager demands it, only after the slider check passes.
 */
package com.zennolio.skin.female;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zennolio.gamesdk.LoginControl;
import com.zennolio.gamesdk.dialog.NoticeBeforeLoginDialog;
import com.zennolio.gamesdk.login.inter.IClickCallback;
import com.zennolio.gamesdk.net.service.BaseService;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.utils.LoginInfoUtils;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.logreport.LogReportUtils;
import com.zennolio.verify.listener.VerifyAfterListern;
import com.zennolio.verify.manager.VerificationCodeManager;

import java.util.Map;

/**
 * 账号密码登录的页面，默认填入最近登录的账号
 */
public class LoginByAccountView_female extends FrameLayout implements View.OnClickListener {

    private Activity mActivity;
    private IClickCallback mIClickCallback;
    private EditText mEtAccount, mEtPassword;
    private CheckBox xinxin_cb_register_agreement;
    private TextView tvAgreement;
    private View mBtnLogin, mXinxin_account_register, mXinxin_phone_login;

    public LoginByAccountView_female(Activity context, IClickCallback callback) {
        super(context);
        mActivity = context;
        mIClickCallback = callback;
        // Resource ids are looked up by type and name through XxUtils.addRInfo, and the layout is
        // inflated straight into this FrameLayout.
        View view = inflate(context, XxUtils.addRInfo("layout", "female_xinxin_login_account"), this);
        mEtAccount = (EditText) view.findViewById(XxUtils.addRInfo("id", "xinxin_account_login_account"));
        mEtPassword = (EditText) view.findViewById(XxUtils.addRInfo("id", "xinxin_account_login_password"));
        ((CheckBox) view.findViewById(XxUtils.addRInfo("id", "xinxin_cb_account_login_hide_show"))).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When ticked, the password shows as plain text; when unticked, it is masked
                // again.
                mEtPassword.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                // Puts the caret back after the last character once the text is redrawn with the
                // new transformation.
                mEtPassword.setSelection(mEtPassword.length());
            }
        });
        xinxin_cb_register_agreement = (CheckBox) view.findViewById(XxUtils.addRInfo("id", "xinxin_cb_register_agreement"));
        // Only a zero flag forces the box clear; any other value keeps whatever checked state the
        // layout declares.
        if (XxBaseInfo.gAgreementChecked == 0) {
            xinxin_cb_register_agreement.setChecked(false);
        }
        tvAgreement = (TextView) view.findViewById(XxUtils.addRInfo("id", "tvAgreement"));
        tvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mBtnLogin = view.findViewById(XxUtils.addRInfo("id", "xinxin_btn_login_account"));
        mXinxin_account_register = view.findViewById(XxUtils.addRInfo("id", "xinxin_account_register"));
        mXinxin_phone_login = view.findViewById(XxUtils.addRInfo("id", "xinxin_phone_login"));
        // All four clickable views share this one listener, and onClick tells them apart by
        // reference.
        for (View v : new View[]{tvAgreement, mBtnLogin, mXinxin_account_register, mXinxin_phone_login}) {
            v.setOnClickListener(this);
        }
        // Because of the break, only the first entry the map yields is used. Which entry that is
        // depends on the map's iteration order, and an empty map leaves both fields blank.
        for (Map.Entry<String, String> last : LoginInfoUtils.getLoginInfoFormSDCard().entrySet()) {
            mEtAccount.setText(last.getKey());
            mEtPassword.setText(last.getValue());
            break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mXinxin_account_register) {
            mIClickCallback.onClickRegister();
        } else if (v == mXinxin_phone_login) {
            mIClickCallback.onClickPhoneLogin();
        } else if (v == tvAgreement) {
            // The agreement URL constant is passed to show as the fragment tag argument.
            new NoticeBeforeLoginDialog().show(mActivity.getFragmentManager(), BaseService.USER_AGREEMENTURL);
        } else if (v == mBtnLogin) {
            doAccountLogin();
        }
    }

    private void doAccountLogin() {
        // Both fields are trimmed, so leading or trailing spaces in a password are dropped before
        // it is checked or sent.
        final String uname = mEtAccount.getText().toString().trim();
        final String pwd = mEtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(uname)) {
            ToastUtils.toastShow(mActivity, "请输入账号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.toastShow(mActivity, "请输入密码");
            return;
        }
        // Checked last, so an empty account or password is reported before a missing agreement
        // tick.
        if (!xinxin_cb_register_agreement.isChecked()) {
            ToastUtils.toastShow(mActivity, "请先同意协议");
            return;
        }
        // Sent once every check passes and before any verification, so it fires even if the slider
        // is never completed.
        LogReportUtils.getDefault().onIntervalReport("90");
        // 服务器要求登录前滑动验证时，验证通过再登录
        if (VerificationCodeManager.getDefault().needVerifyByLogin()) {
            // The credentials are captured as final locals, so the listener logs in with what was
            // typed at tap time.
            VerificationCodeManager.getDefault().initVerification(mActivity, new VerifyAfterListern() {
                @Override
                public void onVerifySuccess() {
                    LoginControl.getInstance().login(mActivity, uname, pwd);
                }
            });
        } else {
            LoginControl.getInstance().login(mActivity, uname, pwd);
        }
    }
}

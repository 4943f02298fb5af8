/*
 * Quick registration panel: on construction it inflates its layout, binds the widgets, then asks
 * the server for a generated account name and password (get_reg_user) and writes them into the two
 * fields while a loading dialog shows. The register button checks the fields and the agreement
 * box, then posts a "reg" request. On success it stores the auto-login and save-password flags and
 * hands the credentials and session id to ControlCenter. An "already registered" reply fetches a
 * fresh pair. The refresh icon reruns the fetch, and the two login icons forward to the
 * IClickCallback.
 */
package com.zennolio.skin.female;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolio.gamesdk.ControlCenter;
import com.zennolio.gamesdk.callback.ClickCallback;
import com.zennolio.gamesdk.dialog.DialogManager;
import com.zennolio.gamesdk.dialog.NoticeBeforeLoginDialog;
import com.zennolio.gamesdk.login.inter.IClickCallback;
import com.zennolio.gamesdk.net.http.CallBackAdapter;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.FastRegResult;
import com.zennolio.gamesdk.net.model.LoginReturn;
import com.zennolio.gamesdk.net.service.BaseService;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.utils.SPUtils;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.gamesdk.widget.XxLoadingDialog;
import com.zennolio.logreport.LogReportUtils;
import com.zennolio.logreport.PointUtils;

/**
 * Each instance is bound to the Activity kept in mActivity, which is used for toasts, dialogs and
 * preference writes.
 */
public class RegisterQuickView_female extends FrameLayout implements View.OnClickListener {
    private View mView;
    private EditText mEtaccount_login_account;
    private EditText mEtAccountLoginPassword;
    private Button mBtnAccountLoginRe;
    private TextView tvAgreement;
    private CheckBox xinxin_cb_register_agreement;
    private ImageView mXinxin_phone_login;
    private ImageView mXinxin_account_login;
    private Activity mActivity;
    private CheckBox xinxin_cb_account_login_hide_show;
    private ImageView iv_login_refurbish;
    /**
     * Set only by the constructor that takes an IClickCallback; onClick sends the phone-login and
     * account-login icon taps to it.
     */
    private IClickCallback miIClickCallback;

    public RegisterQuickView_female(Activity context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is looked up by name through XxUtils.addRInfo and attached to this frame;
        // mView is the root for every findViewById below.
        mView = inflate(context, XxUtils.addRInfo("layout", "female_xinxin_register_quick"), this);
        this.mActivity = context;
        // initView has to run before initData, because the fetch callback writes into the
        // EditTexts bound in initView.
        initView();
        initData();
    }

    public RegisterQuickView_female(Activity context, IClickCallback pIClickCallback) {
        super(context);
        this.mActivity = context;
        mView = inflate(context, XxUtils.addRInfo("layout", "female_xinxin_register_quick"), this);
        this.miIClickCallback = pIClickCallback;
        initView();
        initData();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Also called by the refresh icon, so each call logs the show point again, opens a new loading
     * dialog and sends a new request.
     */
    private void initData() {
        PointUtils.getBurialPonit("XxRegisterQuickView_show", "");
        XxLoadingDialog.showDialogForLoading(mActivity, "账号获取中", true);
        getRegUser();
    }

    /**
     * Sends empty cplaceid and adid with server_id "1" and reg_type "1", the same values as the
     * reg request. Both callbacks close the loading dialog. On success the returned name and
     * password overwrite the fields, which initRegister later reads. This method is also called
     * again after a duplicate-account error.
     */
    private void getRegUser() {
        XxHttpUtils.getInstance().postBASE_URL().addDo("get_reg_user").addParams("cplaceid", "").addParams("appid", XxBaseInfo.gAppId).addParams("adid", "").addParams("server_id", "1").addParams("reg_type", "1")
                .build().execute(new CallBackAdapter<FastRegResult>(FastRegResult.class) {
            @Override
            protected void onNext(FastRegResult t) {
                XxLoadingDialog.cancelDialogForLoading();
                mEtaccount_login_account.setText(t.getUname());
                mEtAccountLoginPassword.setText(t.getPwd());
            }

            @Override
            protected void onError(int ret, String msg) {
                XxLoadingDialog.cancelDialogForLoading();
                ToastUtils.toastShow(mActivity, msg);
            }
        });
    }

    private void initView() {
        mEtaccount_login_account = (EditText) mView.findViewById(XxUtils.addRInfo("id", "xinxin_account_login_account"));
        mEtAccountLoginPassword = (EditText) mView.findViewById(XxUtils.addRInfo("id", "xinxin_account_login_password"));
        tvAgreement = (TextView) mView.findViewById(XxUtils.addRInfo("id", "tvAgreement"));
        mBtnAccountLoginRe = (Button) mView.findViewById(XxUtils.addRInfo("id", "xinxin_account_login_reg"));
        mBtnAccountLoginRe.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                initRegister();
            }
        });

        // setFlags replaces every paint flag with the underline flag alone, so anti-aliasing has
        // to be turned back on in the next line.
        tvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvAgreement.getPaint().setAntiAlias(true);
        tvAgreement.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NoticeBeforeLoginDialog xxNoticeDialog = new NoticeBeforeLoginDialog();
                // The fragment manager comes from the global XxBaseInfo.gContext cast to Activity,
                // not from mActivity. The agreement URL constant is passed as the second argument.
                xxNoticeDialog.show(((Activity) XxBaseInfo.gContext).getFragmentManager(), BaseService.USER_AGREEMENTURL);
            }
        });

        iv_login_refurbish = (ImageView) mView.findViewById(XxUtils.addRInfo("id", "iv_login_refurbish"));
        iv_login_refurbish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View paramView) {
                //打点
                LogReportUtils.getDefault().onIntervalReport("50");
                // Reports interval event "50", then fetches a new pair, replacing whatever is in
                // the fields.
                initData();
            }
        });
        xinxin_cb_register_agreement = (CheckBox) mView.findViewById(XxUtils.addRInfo("id", "xinxin_cb_register_agreement"));
        xinxin_cb_account_login_hide_show = (CheckBox) mView.findViewById(XxUtils.addRInfo("id", "xinxin_cb_account_login_hide_show"));
        xinxin_cb_account_login_hide_show.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text; unchecked masks it.
                if (isChecked) {
                    mEtAccountLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEtAccountLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation method moves the caret, so the selection is put back
                // at the end of the text.
                mEtAccountLoginPassword.setSelection(mEtAccountLoginPassword.length());
            }
        });
        mXinxin_phone_login = (ImageView) mView.findViewById(XxUtils.addRInfo("id", "xinxin_phone_login"));
        mXinxin_account_login = (ImageView) mView.findViewById(XxUtils.addRInfo("id", "xinxin_account_login"));
        mXinxin_phone_login.setOnClickListener(this);
        mXinxin_account_login.setOnClickListener(this);

        // The box is cleared only when the global flag is 0; otherwise it keeps the checked state
        // set by the layout.
        if (XxBaseInfo.gAgreementChecked == 0) {
            xinxin_cb_register_agreement.setChecked(false);
        }
    }

    /**
     * The checks run in order: account, then password, then agreement. The first one that fails
     * shows a toast and stops. The agreement branch has no return, but it ends the else-if chain,
     * so no request is sent.
     */
    protected void initRegister() {
        if (TextUtils.isEmpty(mEtaccount_login_account.getText())) {
            ToastUtils.toastShow(mActivity, "未获取账号");
            return;
        } else if (TextUtils.isEmpty(mEtAccountLoginPassword.getText())) {
            ToastUtils.toastShow(mActivity, "未获取密码");
            return;
        } else if (!xinxin_cb_register_agreement.isChecked()) {
            ToastUtils.toastShow(mActivity, "请先同意协议");
        } else {
            //打点
            LogReportUtils.getDefault().onIntervalReport("60");
            PointUtils.getBurialPonit("Register_click", "");
            // Both values are trimmed before sending. The same trim is applied when passing them
            // to registerSuccess, so the saved credentials match what was registered.
            XxHttpUtils.getInstance().postBASE_URL().addDo("reg").addParams("uname", mEtaccount_login_account.getText().toString().trim())
                    .addParams("pwd", mEtAccountLoginPassword.getText().toString().trim()).addParams("cplaceid", "")
                    .addParams("adid", "").addParams("server_id", "1").addParams("reg_type", "1")
                    .isShowprogressDia(true, mActivity)
                    .build().execute(new CallBackAdapter<LoginReturn>(LoginReturn.class) {
                @Override
                protected void onNext(LoginReturn t) {
                    // Both preference flags are written before control passes to
                    // ControlCenter.registerSuccess.
                    SPUtils.put(mActivity, "isautologin", true);
                    SPUtils.put(mActivity, "savepsd", true);//保存密码
                    //注册成功打点
                    LogReportUtils.getDefault().onRegisterSuccReport(t);
                    // The fields are read again at response time, so this uses whatever they hold
                    // when the reply arrives.
                    ControlCenter.getInstance().registerSuccess(mActivity, mEtaccount_login_account.getText().toString().trim(), mEtAccountLoginPassword.getText().toString().trim(), t.getSessionid(), true);
                    PointUtils.getBurialPonit("Register_success", "");
                }

                @Override
                protected void onError(int ret, String msg) {
                    // A duplicate is recognised only when ret is -100 and the message matches that
                    // exact text. A fresh account pair is then requested so the user can press
                    // register again. Any other error just shows the server message. Both paths
                    // report the failure.
                    if (ret == -100 && "账号已被注册".equals(msg)) {
                        ToastUtils.toastShow(getContext(), "账号已被注册,请重新注册");
                        getRegUser();
                    } else {
                        ToastUtils.toastShow(getContext(), msg);
                    }
                    //注册失败打点
                    LogReportUtils.getDefault().onRegisterErrorReport(ret, msg);
                    PointUtils.getBurialPonit("Register_error", "");
                }

                @Override
                public void onFailWithTip(int code, String msg) {
                    super.onFailWithTip(code, msg);
                    PointUtils.getBurialPonit("Register_error", "");
                    if (mActivity != null && !mActivity.isFinishing()) {
                        String shoeMsg = "亲爱的玩家，您好！注册异常，如有需要请联系客服\n错误码：" + code + "\n" + msg;
                        DialogManager.getDefault().showCommonDialog(mActivity, "登录提示", shoeMsg, true,
                                true, true, new ClickCallback() {
                                    @Override
                                    public void onLeftClick() {
                                    }

                                    @Override
                                    public void onRightClick() {
                                    }
                                });
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Compares by identity against the two icons that initView registered with this listener;
        // taps on any other view do nothing here.
        if (v == mXinxin_phone_login) {
            miIClickCallback.onClickPhoneLogin();
        } else if (v == mXinxin_account_login) {
            miIClickCallback.onClickAcountLogin();
        }
    }
}

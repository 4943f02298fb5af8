/*
 * Shows a quick-registration form inside a FrameLayout: on creation it asks the server
 * (do=get_reg_user) for a generated account name and password and fills the two EditTexts with
 * them, and the refresh icon repeats that request. The register button checks the filled fields
 * and the agreement checkbox, then posts do=reg and passes the returned session to ControlCenter.
 * The password checkbox switches between plain and masked display, and the phone-login and
 * account-login icons forward to the IClickCallback given to the constructor. Both constructors
 * must run initView before initData, because the network callbacks write into views that initView
 * looks up.
 */
package com.zennolio.skin.comic.dialog;

import android.app.Activity;
import android.content.Intent;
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
import com.zennolio.gamesdk.activity.XxCommonWebActivity;
import com.zennolio.gamesdk.callback.ClickCallback;
import com.zennolio.gamesdk.dialog.DialogManager;
import com.zennolio.gamesdk.login.inter.IClickCallback;
import com.zennolio.gamesdk.net.http.CallBackAdapter;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.FastRegResult;
import com.zennolio.gamesdk.net.model.LoginReturn;
import com.zennolio.gamesdk.net.service.BaseService;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.gamesdk.widget.XxLoadingDialog;
import com.zennolio.logreport.LogReportUtils;
import com.zennolio.logreport.PointUtils;

public class RegisterQuickView_ecy extends FrameLayout implements View.OnClickListener {

    private View mView;
    private Activity mActivity;
    private Button mBtnAccountLoginRe;
    private EditText mEtaccount_login_account;//账号
    private EditText mEtAccountLoginPassword;//密码
    private ImageView iv_login_refurbish;
    private CheckBox xinxin_cb_register_agreement;
    private TextView tvAgreement; // 注册用户协议
    private ImageView mXinxin_phone_login;
    private ImageView mXinxin_account_login;
    /**
     * Receives the phone-login and account-login clicks in onClick; only the constructor that
     * takes an IClickCallback assigns it.
     */
    private IClickCallback miIClickCallback;
    private CheckBox xinxin_cb_account_login_hide_show;

    /**
     * Layout-inflation constructor: inflates the same layout and runs the same setup as the other
     * constructor, but leaves miIClickCallback unset.
     */
    public RegisterQuickView_ecy(Activity context, AttributeSet attrs) {
        super(context, attrs);
        mView = inflate(context, XxUtils.addRInfo("layout", "ecy_xinxin_register_quick"), this);
        mActivity = context;
        // initView must come first: it looks up the EditTexts and checkboxes that initData's
        // callback and the click handlers use.
        initView();
        initData();
    }

    public RegisterQuickView_ecy(Activity context, IClickCallback iClickCallback) {
        super(context);

        // mActivity is set before initData, which passes it to the loading dialog and to the error
        // toast.
        mActivity = context;
        mView = inflate(context, XxUtils.addRInfo("layout", "ecy_xinxin_register_quick"), this);
        this.miIClickCallback = iClickCallback;
        initView();
        initData();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Both callbacks close the loading dialog. onNext overwrites whatever is in the account and
     * password fields, while onError only shows the server message and leaves the fields as they
     * were.
     */
    private void initData() {  //获取账号密码方法

        XxLoadingDialog.showDialogForLoading(mActivity, "账号获取中", true);
        // Sends the app id with empty cplaceid and adid, server_id 1 and reg_type 1; the reg
        // request in initRegister uses the same server_id and reg_type.
        XxHttpUtils.getInstance().postBASE_URL()
                .addDo("get_reg_user")
                .addParams("cplaceid", "")
                .addParams("appid", XxBaseInfo.gAppId)
                .addParams("adid", "")
                .addParams("server_id", "1")
                .addParams("reg_type", "1")
                .build()
                .execute(new CallBackAdapter<FastRegResult>(FastRegResult.class) {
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
        // Registration starts only from this button, and initRegister does its own validation
        // before sending anything.
        mBtnAccountLoginRe.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                initRegister();
            }
        });
        // Opens the agreement page in XxCommonWebActivity, handing it
        // BaseService.USER_AGREEMENTURL under the extra key "url".
        tvAgreement.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.startActivity(new Intent(mActivity, XxCommonWebActivity.class).putExtra("url",
                        BaseService.USER_AGREEMENTURL));
            }
        });
        iv_login_refurbish = (ImageView) mView.findViewById(XxUtils.addRInfo("id", "iv_login_refurbish"));
        // Refreshing first reports an interval event and then fetches a new generated account,
        // which replaces both fields only if the request succeeds.
        iv_login_refurbish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View paramView) {
                LogReportUtils.getDefault().onIntervalReport("50");
                initData();
            }
        });
        xinxin_cb_register_agreement = (CheckBox) mView.findViewById(XxUtils.addRInfo("id", "xinxin_cb_register_agreement"));
        xinxin_cb_account_login_hide_show = (CheckBox) mView.findViewById(XxUtils.addRInfo("id", "xinxin_cb_account_login_hide_show"));
        xinxin_cb_account_login_hide_show.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //当CheckBox选中时为true，传递过来的为true 显示成文本 设置为明文
                // 当CheckBox选中时为false，传递过来的为false 设置成密文
                if (isChecked) {
                    mEtAccountLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEtAccountLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor after the last character once the display mode has changed.
                mEtAccountLoginPassword.setSelection(mEtAccountLoginPassword.length());
            }
        });
        mXinxin_phone_login = (ImageView) mView.findViewById(XxUtils.addRInfo("id", "iv_phone_login"));
        mXinxin_account_login = (ImageView) mView.findViewById(XxUtils.addRInfo("id", "iv_register"));
        mXinxin_phone_login.setOnClickListener(this);
        mXinxin_account_login.setOnClickListener(this);
        // The agreement box is forced unchecked only when gAgreementChecked is 0; any other value
        // keeps the state the layout gives it.
        if (XxBaseInfo.gAgreementChecked == 0) {
            xinxin_cb_register_agreement.setChecked(false);
        }
    }

    /**
     * 注册
     */
    protected void initRegister() {
        // Checks run in the order account, password, agreement; the first one that fails shows its
        // toast and returns, so no request is sent. Empty fields occur, for example, when
        // initData's request failed.
        if (TextUtils.isEmpty(mEtaccount_login_account.getText())) {
            ToastUtils.toastShow(mActivity, "未获取账号");
            return;
        }
        if (TextUtils.isEmpty(mEtAccountLoginPassword.getText())) {
            ToastUtils.toastShow(mActivity, "未获取密码");
            return;
        }
        if (!xinxin_cb_register_agreement.isChecked()) {
            ToastUtils.toastShow(mActivity, "请先同意协议");
            return;
        }
        LogReportUtils.getDefault().onIntervalReport("60");
        // The request sends trimmed account and password, and registerSuccess below receives the
        // same trimmed text.
        XxHttpUtils.getInstance().postBASE_URL()
                .addDo("reg")
                .addParams("uname", mEtaccount_login_account.getText().toString().trim())
                .addParams("pwd", mEtAccountLoginPassword.getText().toString().trim())
                .addParams("cplaceid", "")
                .addParams("adid", "")
                .addParams("server_id", "1")
                .addParams("reg_type", "1")
                .isShowprogressDia(true, mActivity)
                .build()
                .execute(new CallBackAdapter<LoginReturn>(LoginReturn.class) {
                    @Override
                    protected void onNext(LoginReturn t) {
                        // On success the result is reported, then ControlCenter.registerSuccess
                        // gets the account and password, read from the fields again here and
                        // trimmed as in the request, together with the returned session id and the
                        // flag true.
                        LogReportUtils.getDefault().onRegisterSuccReport(t);
                        ControlCenter.getInstance()
                                .registerSuccess(mActivity, mEtaccount_login_account.getText().toString().trim(), mEtAccountLoginPassword.getText().toString().trim(),
                                        t.getSessionid(), true);
                    }

                    @Override
                    protected void onError(int ret, String msg) {
                        // Server errors show the message and are reported with their code; the
                        // form stays open, so the user can press register again.
                        ToastUtils.toastShow(getContext(), msg);
                        LogReportUtils.getDefault().onRegisterErrorReport(ret, msg);
                    }

                    @Override
                    public void onFailWithTip(int code, String msg) {
                        // super runs first, then a Register_error point is recorded, and a dialog
                        // carrying the code and the message may be shown.
                        super.onFailWithTip(code, msg);
                        PointUtils.getBurialPonit("Register_error", "");
                        // Both handlers are empty, so pressing either dialog button triggers no
                        // further action from this view.
                        ClickCallback clickCallback = new ClickCallback() {
                            @Override
                            public void onLeftClick() {

                            }

                            @Override
                            public void onRightClick() {

                            }
                        };

                        // The dialog is shown only while the activity exists and is not finishing;
                        // otherwise the failure ends after the report.
                        if (mActivity != null && !mActivity.isFinishing()) {
                            String shoeMsg;
                            // For code 1003 and message "timeout", the text is the greeting line,
                            // then "错误码：1003" on its own line, then "timeout".
                            shoeMsg = "亲爱的玩家，您好！注册异常，如有需要请联系客服\n错误码：" + code + "\n" + msg;

                            DialogManager.getDefault().showCommonDialog(mActivity, "登录提示", shoeMsg, true, true, true, clickCallback);
                        }
                    }
                });
    }


    @Override
    public void onClick(View v) {

        // Compares view identity, and clicks from any other view are ignored. This needs
        // miIClickCallback, which only the IClickCallback constructor sets.
        if (v == mXinxin_phone_login) {
            miIClickCallback.onClickPhoneLogin();
        } else if (v == mXinxin_account_login) {
            miIClickCallback.onClickAcountLogin();
        }
    }
}

/*
 * Shows a phone-number login form that is inflated into this FrameLayout, with one onClick method
 * handling every clickable view. Requesting a code posts the typed phone number. On success it
 * starts the countdown button and keeps the response in mResult. Login needs mResult first,
 * because its session id is sent back together with the typed code, and it also needs the
 * agreement checkbox to be ticked. A successful login stores the result in XxBaseInfo.gSessionObj
 * and starts the floating view service. The register and account-login images hand control back to
 * the host through IClickCallback.
 */
package com.zennolio.skin.female;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolio.gamesdk.LoginControl;
import com.zennolio.gamesdk.dialog.DialogManager;
import com.zennolio.gamesdk.dialog.NoticeBeforeLoginDialog;
import com.zennolio.gamesdk.login.inter.IClickCallback;
import com.zennolio.gamesdk.net.http.CallBackAdapter;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.CommenHttpResult;
import com.zennolio.gamesdk.net.model.LoginReturn;
import com.zennolio.gamesdk.net.service.BaseService;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.utils.LogUtil;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.gamesdk.widget.CountDownTimerButton;
import com.zennolio.gamesdk.widget.XxLoadingDialog;
import com.zennolio.logreport.LogReportUtils;

/**
 * 手机号码登录的页面
 */
public class LoginByPhoneNunView_female extends FrameLayout implements View.OnClickListener {

    private View mView;
    private EditText mET_PhoneNumInput, mET_VerificationCodeInput;
    private CountDownTimerButton mBtn_GetVerificationCode;
    private Button mBtn_LoginByPhoneNum;

    private Activity mActivity;
    private IClickCallback mIClickCallback;

    public LoginByPhoneNunView_female(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors cast the context, so it must be an Activity or a ClassCastException is
        // thrown.
        mActivity = (Activity) context;
        // With this view as the root, inflate attaches the layout as a child and returns this
        // view, so later findViewById calls search the inflated layout.
        mView = View.inflate(context, XxUtils.addRInfo("layout", "female_xinxin_login_phonenum"), this);
        initView();
    }

    /**
     * Used by the login dialog, which passes the callback that the register and account-login
     * clicks forward to.
     */
    public LoginByPhoneNunView_female(Context context, IClickCallback callback) {
        super(context);
        mActivity = (Activity) context;
        mView = View.inflate(context, XxUtils.addRInfo("layout", "female_xinxin_login_phonenum"), this);
        mIClickCallback = callback;
        initView();
    }

    private void initView() {
        mET_PhoneNumInput = (EditText) mView.findViewById(XxUtils.addRInfo("id", "xinxin_phonenum_input"));
        mET_VerificationCodeInput = (EditText) mView.findViewById(XxUtils.addRInfo("id", "xinxin_verificationcode_input"));
        mBtn_GetVerificationCode = (CountDownTimerButton) mView.findViewById(XxUtils.addRInfo("id", "xinxin_btn_getverificationcode"));
        mBtn_LoginByPhoneNum = (Button) mView.findViewById(XxUtils.addRInfo("id", "xinxin_btn_login_phonenum"));
        // This view is the listener for all four clickable views, and onClick tells them apart by
        // reference.
        mBtn_GetVerificationCode.setOnClickListener(this);
        mBtn_LoginByPhoneNum.setOnClickListener(this);
        mXinxin_account_register = (ImageView) mView.findViewById(XxUtils.addRInfo("id", "xinxin_account_register"));
        mXinxin_account_alreadyhave = (ImageView) mView.findViewById(XxUtils.addRInfo("id", "xinxin_account_alreadyhave"));
        mXinxin_account_register.setOnClickListener(this);
        mXinxin_account_alreadyhave.setOnClickListener(this);
        /*用户协议*/
        tvAgreement = (TextView) mView.findViewById(XxUtils.addRInfo("id", "tvAgreement"));
        // setFlags replaces every paint flag with underline alone, so anti-aliasing has to be
        // switched back on by the next line.
        tvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        tvAgreement.getPaint().setAntiAlias(true);//抗锯齿
        tvAgreement.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NoticeBeforeLoginDialog xxNoticeDialog = new NoticeBeforeLoginDialog();
                // The dialog is shown on the Activity held in XxBaseInfo.gContext rather than
                // mActivity, so that global must hold an Activity for the cast to succeed.
                xxNoticeDialog.show(((Activity) XxBaseInfo.gContext).getFragmentManager(), BaseService.USER_AGREEMENTURL);
            }
        });
        	/*协议选择*/
        xinxin_cb_register_agreement = (CheckBox) mView.findViewById(XxUtils.addRInfo("id", "xinxin_cb_register_agreement"));
        // The box is cleared only when the global flag is 0; any other value keeps the checked
        // state the layout gives it.
        if (XxBaseInfo.gAgreementChecked == 0) {
            xinxin_cb_register_agreement.setChecked(false);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mBtn_GetVerificationCode) {
            getVerificationCode();
        } else if (view == mBtn_LoginByPhoneNum) {
            doPhoneLogin();
        } else if (view == mXinxin_account_register) {
            mIClickCallback.onClickRegister();
        } else if (view == mXinxin_account_alreadyhave) {
            mIClickCallback.onClickAcountLogin();
        }
    }

    private CommenHttpResult mResult;
    private TextView tvAgreement;
    private CheckBox xinxin_cb_register_agreement;

    private ImageView mXinxin_account_register;
    private ImageView mXinxin_account_alreadyhave;
    /**
     * 获取验证码
     */
    private void getVerificationCode() {
        // Reports interval code "80" before the request is sent.
        LogReportUtils.getDefault().onIntervalReport("80");
        XxLoadingDialog.showDialogForLoading(mActivity, "验证码发送中", true);
        // The phone text is sent unmodified as the phone parameter of action get_login_phone_code.
        XxHttpUtils.getInstance().postBASE_URL().addDo("get_login_phone_code").addParams("phone", mET_PhoneNumInput.getText().toString()).build().execute(new CallBackAdapter<CommenHttpResult>(CommenHttpResult.class) {
            @Override
            protected void onNext(CommenHttpResult t) {
                // The countdown starts only on a successful reply, so after an error the button
                // can be pressed again at once.
                mBtn_GetVerificationCode.startTimer();
                // Keeping the reply lets doPhoneLogin send its session id; each later successful
                // request replaces it.
                mResult = t;
                ToastUtils.toastShow(mActivity, "发送验证码成功");
            }

            @Override
            protected void onError(int ret, String msg) {
                // The server message is shown as a toast and mResult is left unchanged, so an
                // earlier successful code request still allows login.
                ToastUtils.toastShow(mActivity, msg);
            }
        });
    }

    /**
     * 进行手机登录操作
     */
    private void doPhoneLogin() {
        // mResult stays null until a code request in this view has succeeded; without one, the
        // toast at the else branch asks for a code first.
        if (mResult != null) {
            // The agreement check comes after the code check, so a user without a code sees the
            // code prompt first.
            if (!xinxin_cb_register_agreement.isChecked()) {
                ToastUtils.toastShow(mActivity, "请先同意协议");
                return;
            }
            LogReportUtils.getDefault().onIntervalReport("90");
            XxLoadingDialog.showDialogForLoading(mActivity, "登陆中...", true);
            // Verification pairs the session id from the code reply, sent as phpsessid, with the
            // code the user typed.
            XxHttpUtils.getInstance().postBASE_URL().addDo("check_login_phone_code").addParams("phpsessid", mResult.getSessionid()).addParams("code", mET_VerificationCodeInput.getText().toString()).build().execute(new CallBackAdapter<LoginReturn>(LoginReturn.class) {

                @Override
                protected void onNext(LoginReturn results) {
                    LogUtil.i("loginReturn:" + results.toString());
                    // The login result goes into the shared gSessionObj, and then its user name
                    // and getP value are passed to startFloatViewService.
                    XxBaseInfo.gSessionObj = results;
                    LoginControl.getInstance().startFloatViewService((Activity) XxBaseInfo.gContext, results.getUname(), results.getP(), true);
                    LogReportUtils.getDefault().onLoginReport(results);
                }

                @Override
                protected void onError(int ret, String msg) {
                    ToastUtils.toastShow(mActivity, msg);
                }

                @Override
                public void onErrorBySm(LoginReturn loginReturn) {
                    // The anti-addiction tips dialog is shown only when is_sm_pop equals 1, using
                    // the buttons and message taken from the reply.
                    if (loginReturn.getIs_sm_pop() == 1) {
                        DialogManager.getDefault().showPreventIndulgenceTipsDialog(mActivity, loginReturn.getSm_buttons(), loginReturn.getSm_message());
                    }
                }
            });
        } else {
            ToastUtils.toastShow(mActivity, "请先获取验证码");
        }
    }

}

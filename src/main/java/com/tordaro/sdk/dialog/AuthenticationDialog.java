/*
 * Real-name form. A submit click trims both fields, checks them locally and only then posts them.
 * A server success shows a toast, tells the optional listener and closes the dialog, while any
 * other click just dismisses it.
 */
package com.tordaro.sdk.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tordaro.sdk.model.GetVerificationCodeResult;
import com.tordaro.sdk.net.http.CallBackAdapter;
import com.tordaro.sdk.utils.HttpUtils;
import com.tordaro.sdk.utils.RUtils;
import com.tordaro.sdk.utils.ToastUtils;

/**
 * 实名认证：姓名与身份证号提交到服务器
 */
public class AuthenticationDialog extends BaseDialogFragment implements View.OnClickListener {
    private EditText tordaro_et_authentication, tordaro_et_input_id;
    private View tordaro_btn_submit;
    /**
     * Optional; when null, a success only shows a toast and closes the dialog.
     */
    private AuthenticationListener authenticationListener;

    public interface AuthenticationListener {
        void authenticationSucceed();
    }

    public void setAuthenticationListener(AuthenticationListener authenticationListener) {
        this.authenticationListener = authenticationListener;
    }

    @Override
    public String getLayoutId() {
        return "tordaro_dialog_authentication";
    }

    @Override
    public void initView(View view) {
        ((TextView) view.findViewById(RUtils.addRInfo("id", "tordaro_tv_top_title"))).setText("实名认证");
        tordaro_et_authentication = view.findViewById(RUtils.addRInfo("id", "tordaro_et_authentication"));
        tordaro_et_input_id = view.findViewById(RUtils.addRInfo("id", "tordaro_et_input_id"));
        tordaro_btn_submit = view.findViewById(RUtils.addRInfo("id", "tordaro_btn_submit"));
        tordaro_btn_submit.setOnClickListener(this);
        view.findViewById(RUtils.addRInfo("id", "tordaro_iv_close_dia")).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every click other than submit, which in this layout means only the close icon, dismisses
        // without validation.
        if (v != tordaro_btn_submit) {
            dismiss();
            return;
        }
        String trueName = tordaro_et_authentication.getText().toString().trim();
        String idCard = tordaro_et_input_id.getText().toString().trim();
        // Checks run in order and stop at the first failure, so each click shows at most one
        // toast.
        if (trueName.isEmpty()) {
            ToastUtils.toastShow(mContext, "请输入真实姓名");
        } else if (!idCard.matches("\\d{17}[\\dXx]")) {
            // Reached unless idCard is exactly 18 characters: 17 digits followed by a digit, X or
            // x. For example, 17 digits plus X passes, while 17 digits alone or 19 digits fail.
            ToastUtils.toastShow(mContext, "请输入正确的身份证号");
        } else {
            // The trimmed values are sent, so surrounding spaces never reach the server.
            HttpUtils.getInstance().postBASE_URL().addDo("authentication")
                    .addParams("truename", trueName)
                    .addParams("idcard", idCard)
                    .isShowprogressDia(mContext, true)
                    .build().execute(new CallBackAdapter<GetVerificationCodeResult>(GetVerificationCodeResult.class) {
                @Override
                protected void onNext(GetVerificationCodeResult result) {
                    // The result is typed as GetVerificationCodeResult but is not read; reaching
                    // onNext is enough to count as success.
                    ToastUtils.toastShow(mContext, "实名认证成功");
                    if (authenticationListener != null) {
                        authenticationListener.authenticationSucceed();
                    }
                    // Uses the state-loss-tolerant dismiss because it runs in an asynchronous
                    // callback, possibly after the host has saved its state.
                    dismissAllowingStateLoss();
                }
            });
        }
    }
}

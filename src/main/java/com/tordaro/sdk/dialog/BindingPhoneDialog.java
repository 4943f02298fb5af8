/*
 * Phone-binding form. One button asks the server to send a code to the entered number, and the
 * other posts the number and code together; both first require a valid number. A successful bind
 * shows a toast, tells the optional listener and closes the dialog, while any other click
 * dismisses it.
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
 * 绑定手机：先获取短信验证码，再提交手机号和验证码
 */
public class BindingPhoneDialog extends BaseDialogFragment implements View.OnClickListener {
    private EditText tordaro_input_phone, tordaro_et_input_code;
    private View tordaro_btn_get_code, tordaro_btn_bind_phone;
    private BindPhoneListener bindPhoneListener;

    public interface BindPhoneListener {
        void bindPhoneSucceed();
    }

    public void setBindPhoneListener(BindPhoneListener bindPhoneListener) {
        this.bindPhoneListener = bindPhoneListener;
    }

    @Override
    public String getLayoutId() {
        return "tordaro_dialog_binding_phone";
    }

    @Override
    public void initView(View view) {
        ((TextView) view.findViewById(RUtils.addRInfo("id", "tordaro_tv_top_title"))).setText("绑定手机");
        tordaro_input_phone = view.findViewById(RUtils.addRInfo("id", "tordaro_input_phone"));
        tordaro_et_input_code = view.findViewById(RUtils.addRInfo("id", "tordaro_et_input_code"));
        tordaro_btn_get_code = view.findViewById(RUtils.addRInfo("id", "tordaro_btn_get_code"));
        tordaro_btn_bind_phone = view.findViewById(RUtils.addRInfo("id", "tordaro_btn_bind_phone"));
        tordaro_btn_get_code.setOnClickListener(this);
        tordaro_btn_bind_phone.setOnClickListener(this);
        view.findViewById(RUtils.addRInfo("id", "tordaro_iv_close_dia")).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read before the branch so that both buttons validate the same trimmed number.
        String phone = tordaro_input_phone.getText().toString().trim();
        // Anything other than the two buttons, here the close icon, dismisses before the number is
        // checked, so an invalid field never blocks closing.
        if (v != tordaro_btn_get_code && v != tordaro_btn_bind_phone) {
            dismiss();
        } else if (!phone.matches("1\\d{10}")) {
            // Reached unless phone is exactly 11 digits starting with 1. For example, 1 followed
            // by ten digits passes, while twelve digits or a leading 2 fail.
            ToastUtils.toastShow(mContext, "请输入正确的手机号");
        } else if (v == tordaro_btn_get_code) {
            // The code request shows no progress dialog, and its success only shows a toast.
            HttpUtils.getInstance().postBASE_URL().addDo("bind_phone_code").addParams("phone", phone)
                    .build().execute(new CallBackAdapter<GetVerificationCodeResult>(GetVerificationCodeResult.class) {
                @Override
                protected void onNext(GetVerificationCodeResult result) {
                    ToastUtils.toastShow(mContext, "验证码已发送");
                }
            });
        } else if (tordaro_et_input_code.getText().length() == 0) {
            // Only the bind branch requires a non-empty code field; the code request above does
            // not check it.
            ToastUtils.toastShow(mContext, "请输入验证码");
        } else {
            // Unlike the code request, binding shows a progress dialog while it runs.
            HttpUtils.getInstance().postBASE_URL().addDo("bind_phone").addParams("phone", phone)
                    .addParams("code", tordaro_et_input_code.getText().toString().trim())
                    .isShowprogressDia(mContext, true)
                    .build().execute(new CallBackAdapter<GetVerificationCodeResult>(GetVerificationCodeResult.class) {
                @Override
                protected void onNext(GetVerificationCodeResult result) {
                    ToastUtils.toastShow(mContext, "绑定成功");
                    if (bindPhoneListener != null) {
                        bindPhoneListener.bindPhoneSucceed();
                    }
                    // Uses the state-loss-tolerant dismiss because it runs in an asynchronous
                    // callback, possibly after the host has saved its state.
                    dismissAllowingStateLoss();
                }
            });
        }
    }
}

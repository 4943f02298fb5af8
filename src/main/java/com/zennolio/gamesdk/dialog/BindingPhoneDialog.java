/*
 * Binds a phone in two steps, with both buttons on one listener. The code button asks the server
 * to send a code and starts its countdown. The bind button sends the phone number and code with
 * the session token. On success the session object is replaced, BindPhoneEvent(true) is posted and
 * the dialog closes, and an isForce argument makes the dialog mandatory.
 */
package com.zennolio.gamesdk.dialog;

import android.text.TextUtils;
import android.view.View;

import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.net.http.CallBackAdapter;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.BaseData;
import com.zennolio.gamesdk.net.model.LoginReturn;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.gamesdk.widget.CountDownTimerButton;
import com.zennolio.gamesdk.widget.CustomEditText;
import com.zennolio.mobile.eventbus.BindPhoneEvent;
import com.zennolio.mobile.eventbus.event.EventBus;

/**
 * 绑定手机；参数 isForce 为 true 时必须绑定，不可关闭
 */
public class BindingPhoneDialog extends BaseDialogFragment implements View.OnClickListener {

    private CustomEditText xinxin_input_phone;
    private CustomEditText xinxin_et_input_code;
    private CountDownTimerButton xinxin_btn_get_code;
    private View xinxin_btn_bind_phone;

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_binding_phone";
    }

    @Override
    public void initView(View view) {
        xinxin_input_phone = (CustomEditText) view.findViewById(XxUtils.addRInfo("id", "xinxin_input_phone"));
        xinxin_et_input_code = (CustomEditText) view.findViewById(XxUtils.addRInfo("id", "xinxin_et_input_code"));
        xinxin_btn_get_code = (CountDownTimerButton) view.findViewById(XxUtils.addRInfo("id", "xinxin_btn_get_code"));
        xinxin_btn_get_code.setOnClickListener(this);
        xinxin_btn_bind_phone = view.findViewById(XxUtils.addRInfo("id", "xinxin_btn_bind_phone"));
        xinxin_btn_bind_phone.setOnClickListener(this);
        // Forced mode blocks the back key and outside taps and hides the close icon wired by the
        // base class. Without arguments the dialog can be closed.
        if (getArguments() != null && getArguments().getBoolean("isForce")) {
            setCancelable(false);
            view.findViewById(XxUtils.addRInfo("id", "xinxin_iv_close_dia")).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        String phone = xinxin_input_phone.getText().toString().trim();
        // Both buttons need the phone number, so this check comes before the branch.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.toastShow(mContext, "请输入手机号码");
            return;
        }
        // Requesting a code needs only the phone number. The method returns afterwards, so this
        // button never sends the bind request.
        if (v == xinxin_btn_get_code) {
            XxHttpUtils.getInstance().postBASE_URL().addDo("get_bind_phone_code")
                    .isShowprogressDia(true, mContext, "正在获取验证码...")
                    .addParams("phpsessid", XXSDK.getInstance().getUser().getToken())
                    .addParams("phone", phone)
                    .build().execute(new CallBackAdapter<BaseData>(BaseData.class) {
                @Override
                protected void onNext(BaseData obj) {
                    ToastUtils.toastShow(mContext, "验证码已发送");
                    // The countdown starts only after the server confirms the code was sent, so a
                    // failed request leaves the button ready to retry.
                    xinxin_btn_get_code.startTimer();
                }

                @Override
                protected void onError(int ret, String msg) {
                    ToastUtils.toastShow(mContext, msg);
                }
            });
            return;
        }
        String code = xinxin_et_input_code.getText().toString().trim();
        // Binding also needs the typed code, and without it nothing is sent.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.toastShow(mContext, "请输入验证码");
            return;
        }
        XxHttpUtils.getInstance().postBASE_URL().addDo("bind_phone")
                .isShowprogressDia(true, mContext, "正在绑定...")
                .addParams("phpsessid", XXSDK.getInstance().getUser().getToken())
                .addParams("phone", phone)
                .addParams("code", code)
                .build().execute(new CallBackAdapter<LoginReturn>(LoginReturn.class) {
            @Override
            protected void onNext(LoginReturn t) {
                // 服务器返回绑定后的账号信息
                XxBaseInfo.gSessionObj = t;
                ToastUtils.toastShow(mContext, "绑定成功");
                // Posted with true only after a successful bind.
                EventBus.getDefault().post(new BindPhoneEvent(true));
                dismissAllowingStateLoss();
            }

            @Override
            protected void onError(int ret, String msg) {
                // An error from either request only shows the message, and the dialog stays open.
                ToastUtils.toastShow(mContext, msg);
            }
        });
    }
}

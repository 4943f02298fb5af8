/*
 * Shows the account-deletion dialog and asks for whichever proofs the session says the account
 * has. initView subscribes to the EventBus, reads the real-name and bound-phone flags from the
 * global session, and calls showTip to hide the fields the account cannot verify. Submit checks
 * the fields those flags require, then asks for confirmation; only the confirm button sends the
 * destroySelf request. On success the user is logged out, the stored account is removed and
 * subscribers are told through AccountUpgradeEvent. A BindPhoneEvent updates the phone flag while
 * the dialog is open, and onDestroyView ends the subscription that initView starts.
 */
package com.zennolio.gamesdk.dialog;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolio.game.sdk.XXSDK;
import com.zennolio.game.sdk.connect.XxConnectSDK;
import com.zennolio.gamesdk.net.http.CallBackAdapter;
import com.zennolio.gamesdk.net.http.Callback;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.BaseData;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.utils.LoginInfoUtils;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.gamesdk.widget.CountDownTimerButton;
import com.zennolio.gamesdk.widget.CustomEditText;
import com.zennolio.mobile.eventbus.AccountUpgradeEvent;
import com.zennolio.mobile.eventbus.BindPhoneEvent;
import com.zennolio.mobile.eventbus.event.EventBus;

/**
 * 注销账号
 */
public class DelAccountDialog extends BaseDialogFragment implements View.OnClickListener {


    /**
     * Each view is looked up by resource name through XxUtils.addRInfo and assigned only in
     * initView, so none of these may be used before that runs.
     */
    private ImageView xinxin_iv_close_dia;
    private TextView tv_tip;
    private LinearLayout ll_phone_code;
    private CustomEditText xinxin_et_name;
    private CustomEditText xinxin_et_id_card;
    private CustomEditText xinxin_et_input_code;
    private Button xinxin_btn_submit;
    private CountDownTimerButton xinxin_btn_get_code;
    /**
     * Set to true only in initView, when the session's adult value is non-zero; nothing in this
     * class clears it.
     */
    private boolean isRealName; //是否实名认证
    /**
     * Starts from the session's bind-phone value and is overwritten by onEvent whenever the
     * bind-phone dialog reports a result.
     */
    private boolean isBindPhone; //是否绑定手机

    /**
     * Holds the last dialog built by showTipDialog. The right-button handlers close it through
     * this field, so they act on the most recently created prompt.
     */
    XxCommomDialog xxCommomDialog;

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_del_account";
    }

    @Override
    public void initView(View view) {
        //订阅注册
        EventBus.getDefault().register(this);
        xinxin_iv_close_dia = view.findViewById(XxUtils.addRInfo("id", "xinxin_iv_close_dia"));
        xinxin_iv_close_dia.setOnClickListener(this);
        tv_tip = view.findViewById(XxUtils.addRInfo("id", "tv_tip"));
        ll_phone_code = view.findViewById(XxUtils.addRInfo("id", "ll_phone_code"));
        xinxin_et_name = view.findViewById(XxUtils.addRInfo("id", "xinxin_et_name"));
        xinxin_et_id_card = view.findViewById(XxUtils.addRInfo("id", "xinxin_et_id_card"));
        xinxin_et_input_code = view.findViewById(XxUtils.addRInfo("id", "xinxin_et_input_code"));
        xinxin_btn_submit = view.findViewById(XxUtils.addRInfo("id", "xinxin_btn_submit"));
        xinxin_btn_submit.setOnClickListener(this);
        xinxin_btn_get_code = view.findViewById(XxUtils.addRInfo("id", "xinxin_btn_get_code"));
        xinxin_btn_get_code.setOnClickListener(this);

        // Any non-zero adult value counts as verified. With no session object, both flags stay
        // false and submit turns into a prompt to bind a phone.
        if (XxBaseInfo.gSessionObj != null && XxBaseInfo.gSessionObj.getAdult() != 0) {
            isRealName = true;
        }

        // Only the exact string "1" counts as bound; null, empty or any other value leaves the
        // flag false.
        if (XxBaseInfo.gSessionObj != null && !TextUtils.isEmpty(XxBaseInfo.gSessionObj.getBindPhone()) &&
                XxBaseInfo.gSessionObj.getBindPhone().equals("1")){
            isBindPhone = true;
        }

        // Must run after both flags are set, because showTip chooses the visible fields and the
        // tip text from them.
        showTip();

    }


    /**
     * Hides the fields the account cannot verify. With both flags set, all fields are shown.
     * With neither set, the tip is empty and nothing is hidden.
     */
    private void showTip() {
        String tips = "";
        if (isRealName && isBindPhone){
            ll_phone_code.setVisibility(View.VISIBLE);
            tips = "该账号已实名认证和绑定手机，请验证以下信息进行注销";
        }else if (isRealName){
            ll_phone_code.setVisibility(View.GONE);
            tips = "该账号已实名认证，请验证以下信息进行注销";
        }else if (isBindPhone){
            // Phone-only accounts cannot be checked by name and ID card, so those inputs are
            // hidden and the code row keeps its layout visibility.
            xinxin_et_name.setVisibility(View.GONE);
            xinxin_et_id_card.setVisibility(View.GONE);
            tips = "该账号已绑定手机，请验证以下信息进行注销";
        }
        tv_tip.setText(tips);
    }



    @Override
    public void onClick(View v) {
        // Each branch matches the clicked view by identity against the views stored in initView.
        if (v == xinxin_iv_close_dia) {
            dismiss();
        } else if (v == xinxin_btn_submit) {
            // With neither flag set there is nothing to verify, so deletion is blocked. The
            // prompt's confirm button opens the bind-phone dialog and then closes the prompt.
            if (!isBindPhone && !isRealName) {
                showTipDialog(getActivity(), "您未绑定手机号码，为了账号安全，请先绑定号码再操作", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBindPhoneDialog();
                        xxCommomDialog.dismissAllowingStateLoss();
                    }
                });
                return;
            }

            // All three inputs are read even when hidden. A hidden field is usually empty and is
            // sent as it is in delAccount.
            final String realName= xinxin_et_name.getText().toString();//真实姓名
            final String idCard = xinxin_et_id_card.getText().toString();//身份证号
            final String code = xinxin_et_input_code.getText().toString();//验证码

            // Only the fields matching a flag are required. For example, a real-name-only account
            // may submit with an empty code.
            if (isRealName) {
                if (TextUtils.isEmpty(realName)) {
                    ToastUtils.toastShow(getActivity(), "请输入真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(idCard)) {
                    ToastUtils.toastShow(getActivity(), "请输入身份证号码");
                    return;
                }
            }

            if (isBindPhone) {
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.toastShow(getActivity(), "请输入验证码");
                    return;
                }
            }

            //注销账号
            showTipDialog(getActivity(), "此操作为删除账号,不可恢复,请确认操作.", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete request goes out only from the confirm button. The inputs are
                    // captured as final values, so edits made after this point are not sent.
                    delAccount(realName,idCard,code);
                    xxCommomDialog.dismissAllowingStateLoss();
                }
            });
        }else if(v == xinxin_btn_get_code){
            if (!isBindPhone && !isRealName) {
                showTipDialog(getActivity(), "您未绑定手机号码，为了账号安全，请先绑定号码再操作", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBindPhoneDialog();
                        xxCommomDialog.dismissAllowingStateLoss();
                    }
                });
            }else{
                getPhoneCode();
            }
        }
    }


    /**
     * Posts get_self_phone_code with the session token. On success it shows a toast and starts the
     * button's countdown; on failure it shows the server's message and leaves the button usable.
     */
    private void getPhoneCode() {
        XxHttpUtils.getInstance().postBASE_URL().addDo("get_self_phone_code")
                .isShowprogressDia(true,mContext,"正在获取验证码...")
                .addParams("phpsessid", XXSDK.getInstance().getUser().getToken())
                .build().execute(new Callback<BaseData>(BaseData.class) {
            @Override
            protected void onNext(BaseData obj) {
                ToastUtils.toastShow(mContext,"验证码已发送");
                xinxin_btn_get_code.startTimer();
            }

            @Override
            protected void onError(int ret, String errorMessage) {
                ToastUtils.toastShow(mContext,errorMessage);
            }
        });
    }





    /**
     * 重要提醒弹窗，右侧按钮执行确认操作
     */
    private void showTipDialog(Activity activity, final String msg, final View.OnClickListener rightClick) {
        // A missing or finishing activity shows nothing, and xxCommomDialog keeps its previous
        // value.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Each call builds a new dialog and replaces the field, which the caller's right-button
        // listener then uses to close it.
        xxCommomDialog = new XxCommomDialog();
        // false selects the two-button form. The left button only closes the dialog; the right
        // button runs the caller's action.
        xxCommomDialog.setConfig("重要提醒", msg, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xxCommomDialog.dismiss();
            }
        }, rightClick);
        // Back and outside touches cannot close the prompt, so the user has to choose one of the
        // two buttons.
        xxCommomDialog.setCancelable(false);
        if (xxCommomDialog.isAdded()
                || xxCommomDialog.isVisible() || xxCommomDialog.isRemoving()
                || xxCommomDialog.getTag() != null) {
            return;
        }
        // commitAllowingStateLoss lets the prompt be added even after the activity has saved its
        // state, at the cost that it may not come back after a restore.
        FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
        ft.add(xxCommomDialog, "showTipDialog");
        ft.commitAllowingStateLoss();
    }

    //显示绑定手机
    private void showBindPhoneDialog() {
        // The bind-phone dialog reports its outcome back to this dialog through a BindPhoneEvent,
        // which onEvent handles.
        FragmentManager manager = getActivity().getFragmentManager();
        BindingPhoneDialog xxBindingPhoneDialog = new BindingPhoneDialog();
        if (!xxBindingPhoneDialog.isAdded()
                && !xxBindingPhoneDialog.isVisible() && !xxBindingPhoneDialog.isRemoving()
                && xxBindingPhoneDialog.getTag() == null) {
            manager.beginTransaction().add(xxBindingPhoneDialog, "XxBindingPhoneDialog").commitAllowingStateLoss();
        }
    }

    /**
     * Sends destroySelf with the name, ID card and code, the user id turned into a string, and the
     * session token.
     */
    private void delAccount(String realName,String idCard,String code) {
        XxHttpUtils.getInstance().postBASE_URL().addDo("destroySelf")
                .isShowprogressDia(true,getActivity(),"正在注销....")
                .addParams("true_name",realName)
                .addParams("id_card",idCard)
                .addParams("code",code)
                .addParams("uid","" + XXSDK.getInstance().getUser().getUserID())
                .addParams("phpsessid",XXSDK.getInstance().getUser().getToken())
                .build().execute(new CallBackAdapter<BaseData>(BaseData.class) {
                    @Override
            protected void onNext(BaseData obj) {
                        // On success, logout runs first, then the stored record for the current
                        // username is deleted, the dialog closes and the event is posted.
                        XxConnectSDK.getInstance().sdkLogout(getActivity()); //注销登录
                        LoginInfoUtils.delAccountFormSDCard(XXSDK.getInstance().getUser().getUsername());
                        dismissAllowingStateLoss();
                        // AccountUpgradeEvent with an empty string tells other subscribers that
                        // the account changed.
                        EventBus.getDefault().post(new AccountUpgradeEvent(""));
            }

            @Override
            protected void onError(int ret, String errorMessage) {
                // On failure the dialog stays open with its inputs, so the user can correct them
                // and submit again.
                ToastUtils.toastShow(getActivity(),errorMessage);
            }
        });
    }


    /**
     * Called when the bind-phone dialog reports a result. showTip shows the code row again once
     * a real-name account binds its phone.
     */
    public void onEvent(BindPhoneEvent bindPhoneEvent) {
        // A null event is ignored and the flags stay unchanged.
        if (bindPhoneEvent == null)
            return;

        isBindPhone = bindPhoneEvent.isBindPhone();
        showTip();
    }

    /**
     * Ends the subscription started in initView; without this the bus would keep delivering events
     * to a dialog whose views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解除订阅
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Shows a non-cancelable tip dialog with the real-name message from the HeartArrivedBean argument,
 * and builds one or two buttons from that bean's button codes. initView turns the codes into two
 * fields, type for the submit button and btnCancelType for the cancel button. onClick reads those
 * fields to open real-name verification, log out, or just close. onStart sets the window width to
 * 90% of the shorter screen side.
 */
package com.zennolio.gamesdk.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zennolio.gamesdk.XxAPI;
import com.zennolio.gamesdk.net.model.HeartArrivedBean;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.gamesdk.widget.CustomEditText;
import com.zennolio.skin.redpacket.activity.XxWebActivity_redpacket;
import com.zennolio.skin.redpacket.constant.MethodConstant;

/**
 * @Description: 提示框
 */
public class XxPreventIndulgenceTipsDialog extends BaseDialogFragment implements View.OnClickListener {


    /**
     * The cancel button is hidden when there is only one button code, so only the submit button
     * stays.
     */
    private Button xinxin_btn_cancel,
            xinxin_btn_submit;
    private CustomEditText xinxin_et_input_id;
    /**
     * The value -1 matches no case in onClick, so cancel only dismisses until the two-button
     * branch sets MODEL_REG or MODEL_PAY.
     */
    private int btnCancelType=-1;
    public static final int MODEL_REG = 0;
    public static final int MODEL_PAY = 1;
    /**
     * The two authentication types go into the bundle for AuthenticationDialog, or become the
     * forced flag for the web activity.
     */
    public static final int TYPE_AUTHENTICATION = 34;
    public static final int TYPE_AUTHENTICATION_FORCE = 35;
    private final int TYPE_CLOSE_DIALOG =32;
    private final int TYPE_LOGOUT =33;

    /**
     * The value 0 matches no submit case, so with missing or unknown codes the submit button only
     * dismisses.
     */
    private int type;
    private String[] smBtns;
    private String msg;
    private TextView tvTips;
    private HeartArrivedBean heartArrivedBean;

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_authenticationtips";
    }

    @Override
    public void initView(View view) {
        // The ints from addRInfo are passed to findViewById, so every view here is looked up from
        // a type string and a name string.
        xinxin_btn_cancel = view.findViewById(XxUtils.addRInfo("id", "xinxin_btn_cancel"));
        xinxin_btn_cancel.setOnClickListener(this);

        tvTips = view.findViewById(XxUtils.addRInfo("id", "tvTips"));
        // Lets a long server message scroll inside the TextView instead of being cut off.
        tvTips.setMovementMethod(ScrollingMovementMethod.getInstance());

        xinxin_btn_submit = view.findViewById(XxUtils.addRInfo("id", "xinxin_btn_submit"));
        xinxin_btn_submit.setOnClickListener(this);
        // This is the default label; the single-code branch below may replace it.
        xinxin_btn_submit.setText("立即实名");

        if (getArguments() != null) {
            heartArrivedBean = (HeartArrivedBean) getArguments().getSerializable("HeartArrivedBean");
            smBtns=heartArrivedBean.getInfo().getSm_buttons();
            msg=heartArrivedBean.getInfo().getSm_message();
            tvTips.setText(msg+"");
        }
        // A null array, or a length other than 1 or 2, leaves both buttons visible and keeps type
        // at 0.
        if (smBtns != null) {
            switch (smBtns.length){
                case 1:
                    xinxin_btn_cancel.setVisibility(View.GONE);

                    // Example: ["btn_submit_logout"] sets TYPE_LOGOUT, so submit logs out. An
                    // unknown code leaves type at 0.
                    switch (smBtns[0]) {
                        case "btn_autonym":
                            xinxin_btn_submit.setText("立即实名");
                            type =TYPE_AUTHENTICATION_FORCE;
                            break;
                        case "btn_submit_logout":
                            type =TYPE_LOGOUT;
                            xinxin_btn_submit.setText("确认");
                            break;
                        case "btn_submit_close_dialog":
                            type =TYPE_CLOSE_DIALOG;
                            xinxin_btn_submit.setText("确认");
                            break;
                    }
                    break;
                case 2:
                    xinxin_btn_cancel.setVisibility(View.VISIBLE);
                    xinxin_btn_submit.setVisibility(View.VISIBLE);
                    // Starts as optional verification; a logout code in the loop makes it forced.
                    type =TYPE_AUTHENTICATION;

                    // Later codes overwrite the cancel label and btnCancelType. Example:
                    // ["btn_wait_autonym","btn_submit_logout"] ends with the exit label, MODEL_PAY
                    // and TYPE_AUTHENTICATION_FORCE.
                    for (String smBtn : smBtns) {
                        switch (smBtn) {
                            case "btn_wait_autonym":
                                xinxin_btn_cancel.setText("稍后实名");
                                btnCancelType =MODEL_REG;
                                break;
                            case "btn_submit_logout":
                                type =TYPE_AUTHENTICATION_FORCE;
                                xinxin_btn_cancel.setText("退出游戏");
                                btnCancelType =MODEL_PAY;
                                break;
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only MODEL_PAY does extra work (logout); MODEL_REG and -1 just fall through to dismiss.
        if (view == xinxin_btn_cancel) {
            switch (btnCancelType) {
                case MODEL_REG:

                    break;
                case MODEL_PAY:
                    // When the fragment is detached, the global context is cast to Activity for
                    // the logout.
                    XxAPI.getInstance().logout(getActivity() == null ? (Activity) XxBaseInfo.gContext : getActivity());
                    break;
            }

            dismiss();
        } else if (view == xinxin_btn_submit) {
            switch (type) {
                case TYPE_AUTHENTICATION:
                case TYPE_AUTHENTICATION_FORCE:
                    // Uses the web verification page when the logo field equals "redpacket" or
                    // MORI_SDK_URL() is true; the last argument is true only for the forced type.
                    if ("redpacket".equals(XxBaseInfo.gXinxinLogo) || MethodConstant.MORI_SDK_URL()) {
                        XxWebActivity_redpacket.startAct(mContext,XxBaseInfo.MIXED_SDK_URL,MethodConstant.REAL_NAME,type==TYPE_AUTHENTICATION_FORCE?true:false);
                    } else {
                        AuthenticationDialog twAuthenticationDialog = new AuthenticationDialog();
                        Bundle bundle = new Bundle();
                        // AuthenticationDialog gets the action code and the type, so it can tell
                        // forced verification from optional.
                        bundle.putString("action", "130");
                        bundle.putInt("type", type);
                        twAuthenticationDialog.setArguments(bundle);
                        twAuthenticationDialog.show(getFragmentManager(), "AuthenticationDialog");
                    }
                    break;
                case  TYPE_LOGOUT:
                    XxAPI.getInstance().logout(getActivity() == null ? (Activity) XxBaseInfo.gContext : getActivity());
                    break;
            }

            // This dialog closes after every submit, including after the AuthenticationDialog has
            // been shown through the fragment manager.
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        // Example: a 1920x1080 landscape display gives a width of (int)(1080*0.90) = 972, with
        // height wrapping content.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        if (getDialog() != null && getDialog().getWindow() != null) {
            if (dm.widthPixels > dm.heightPixels) {
                getDialog().getWindow().setLayout((int) (dm.heightPixels * 0.90), ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.90), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Both touching outside and the back key are blocked, so the user must pick a button.
            getDialog().setCanceledOnTouchOutside(false);

            getDialog().setCancelable(false);

        }
    }

}

/*
 * Real-name verification form. The name and ID number must be non-empty and are sent with the
 * session token. On success the session object is replaced, AuthenticationEvent is posted and the
 * dialog closes. Arguments can make the dialog mandatory and can name an event to report once its
 * view is shown.
 */
package com.zennolio.gamesdk.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.net.http.CallBackAdapter;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.LoginReturn;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.gamesdk.widget.CustomEditText;
import com.zennolio.mobile.eventbus.AuthenticationEvent;
import com.zennolio.mobile.eventbus.event.EventBus;

/**
 * 实名认证；参数 action 为打开时上报的事件，type 为35时强制实名不可关闭
 */
public class AuthenticationDialog extends BaseDialogFragment implements View.OnClickListener {

    private CustomEditText xinxin_et_name;
    private CustomEditText xinxin_et_id_card;
    private View xinxin_btn_submit;

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_authentication";
    }

    @Override
    public void initView(View view) {
        xinxin_et_name = (CustomEditText) view.findViewById(XxUtils.addRInfo("id", "xinxin_et_name"));
        xinxin_et_id_card = (CustomEditText) view.findViewById(XxUtils.addRInfo("id", "xinxin_et_id_card"));
        xinxin_btn_submit = view.findViewById(XxUtils.addRInfo("id", "xinxin_btn_submit"));
        xinxin_btn_submit.setOnClickListener(this);
        Bundle args = getArguments();
        // Without arguments the dialog can be closed and reports nothing.
        if (args != null) {
            // In forced mode the back key and outside taps do not close the dialog, and the close
            // icon wired by the base class is hidden.
            if (args.getInt("type") == XxPreventIndulgenceTipsDialog.TYPE_AUTHENTICATION_FORCE) {
                setCancelable(false);
                view.findViewById(XxUtils.addRInfo("id", "xinxin_iv_close_dia")).setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(args.getString("action"))) {
                // The event is reported after layout through the base class, not during inflation.
                addViewInflateFinishReport(view, args.getString("action"));
            }
        }
    }

    @Override
    public void onClick(View v) {
        String realName = xinxin_et_name.getText().toString().trim();
        String idCard = xinxin_et_id_card.getText().toString().trim();
        // The checks run in order, so an empty name is reported before an empty ID number.
        if (TextUtils.isEmpty(realName)) {
            ToastUtils.toastShow(mContext, "请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            ToastUtils.toastShow(mContext, "请输入身份证号码");
            return;
        }
        XxHttpUtils.getInstance().postBASE_URL().addDo("real_name_auth")
                .isShowprogressDia(true, mContext, "正在认证...")
                .addParams("phpsessid", XXSDK.getInstance().getUser().getToken())
                .addParams("true_name", realName)
                .addParams("id_card", idCard)
                .build().execute(new CallBackAdapter<LoginReturn>(LoginReturn.class) {
            @Override
            protected void onNext(LoginReturn t) {
                // 服务器返回认证后的账号信息
                XxBaseInfo.gSessionObj = t;
                ToastUtils.toastShow(mContext, "实名认证成功");
                // Listeners are told verification succeeded. The event carries no data.
                EventBus.getDefault().post(new AuthenticationEvent());
                // This dismiss still works if the reply arrives after the activity saved its
                // state.
                dismissAllowingStateLoss();
            }

            @Override
            protected void onError(int ret, String msg) {
                // On failure the form stays open for another try.
                ToastUtils.toastShow(mContext, msg);
            }
        });
    }
}

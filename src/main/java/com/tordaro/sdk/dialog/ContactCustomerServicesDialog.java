/*
 * Customer-service dialog. On creation it shows or hides the red dot according to the isRedPoint
 * argument and asks the server for contact details, filling three labels and keeping the online
 * page URL when they arrive. Clicking the online entry opens that page in CommonWebActivity and,
 * if the dot was showing, hides it and posts a RedDotEvent; any other click dismisses the dialog.
 */
package com.tordaro.sdk.dialog;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tordaro.demo.eventbus.RedDotEvent;
import com.tordaro.sdk.activity.CommonWebActivity;
import com.tordaro.sdk.net.http.CallBackAdapter;
import com.tordaro.sdk.utils.HttpUtils;
import com.tordaro.sdk.utils.RUtils;
import com.u2020.sdk.eventbus.EventBus;

/**
 * 联系客服：客服QQ、QQ群、电话与在线客服网页；参数 isRedPoint 为 true 时在线客服带红点
 */
public class ContactCustomerServicesDialog extends BaseDialogFragment implements View.OnClickListener {
    private TextView tordaro_tv_add_qq, tordaro_tv_add_qq_group, tordaro_tv_call_phone;
    private View tordaro_rl_contact_online, tordaro_iv_contact_online_reddot;
    /**
     * Null until the kefu request succeeds, so a click before then opens no page.
     */
    private String onlineUrl;

    /** 服务器返回的客服信息 */
    static class ServiceInfo {
        /**
         * A null field is concatenated into its label as the text null.
         */
        String qq;
        String qqGroup;
        String phone;
        String url;
    }

    @Override
    public String getLayoutId() {
        return "tordaro_dialog_contact_customer";
    }

    @Override
    public void initView(View view) {
        ((TextView) view.findViewById(RUtils.addRInfo("id", "tordaro_tv_top_title"))).setText("联系客服");
        tordaro_tv_add_qq = view.findViewById(RUtils.addRInfo("id", "tordaro_tv_add_qq"));
        tordaro_tv_add_qq_group = view.findViewById(RUtils.addRInfo("id", "tordaro_tv_add_qq_group"));
        tordaro_tv_call_phone = view.findViewById(RUtils.addRInfo("id", "tordaro_tv_call_phone"));
        tordaro_rl_contact_online = view.findViewById(RUtils.addRInfo("id", "tordaro_rl_contact_online"));
        tordaro_iv_contact_online_reddot = view.findViewById(RUtils.addRInfo("id", "tordaro_iv_contact_online_reddot"));
        tordaro_rl_contact_online.setOnClickListener(this);
        view.findViewById(RUtils.addRInfo("id", "tordaro_iv_close_dia")).setOnClickListener(this);
        // Missing arguments and a missing key both mean that no dot is shown.
        boolean isRedPoint = getArguments() != null && getArguments().getBoolean("isRedPoint");
        tordaro_iv_contact_online_reddot.setVisibility(isRedPoint ? View.VISIBLE : View.GONE);
        // The request runs on every view creation, and the labels keep their layout text until
        // onNext runs.
        HttpUtils.getInstance().postBASE_URL().addDo("kefu").build().execute(new CallBackAdapter<ServiceInfo>(ServiceInfo.class) {
            @Override
            protected void onNext(ServiceInfo info) {
                tordaro_tv_add_qq.setText("客服QQ：" + info.qq);
                tordaro_tv_add_qq_group.setText("玩家QQ群：" + info.qqGroup);
                tordaro_tv_call_phone.setText("客服电话：" + info.phone);
                onlineUrl = info.url;
            }
        });
    }

    /**
     * 在线客服：打开网页，已读后去掉红点并通知用户中心
     */
    @Override
    public void onClick(View v) {
        if (v != tordaro_rl_contact_online) {
            dismiss();
            return;
        }
        // Skipped while the URL is null or empty, but the red-dot step below still runs.
        if (!TextUtils.isEmpty(onlineUrl)) {
            mContext.startActivity(new Intent(mContext, CommonWebActivity.class).putExtra("url", onlineUrl));
        }
        // The visibility check means the event is posted once per dialog, on the first online
        // click.
        if (tordaro_iv_contact_online_reddot.getVisibility() == View.VISIBLE) {
            tordaro_iv_contact_online_reddot.setVisibility(View.GONE);
            EventBus.getDefault().post(new RedDotEvent());
        }
    }
}

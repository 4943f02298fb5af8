/*
 * Fetches the logged-in user's customer-service contact details and shows them. initView looks up
 * three text views, then posts the customer_service action with the user's session token. The
 * reply arrives on the main thread. There, onNext fills the views with a labelled QQ, phone and
 * service hours, or onError shows the server message as a toast.
 */
package com.zennolio.gamesdk.dialog;

import android.view.View;
import android.widget.TextView;

import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.net.http.Callback;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.utils.XxUtils;

/**
 * 联系客服：服务器下发的客服QQ、电话和服务时间
 */
public class ContactCustomerServicesDialog extends BaseDialogFragment {

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_contact_customer_services";
    }

    @Override
    public void initView(View view) {
        final TextView tvQq = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_kf_qq"));
        final TextView tvTel = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_kf_tel"));
        final TextView tvTime = (TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_kf_time"));
        XxHttpUtils.getInstance().postBASE_URL().addDo("customer_service")
                .addParams("phpsessid", XXSDK.getInstance().getUser().getToken())
                .build().execute(new Callback<Kf>(Kf.class) {
            @Override
            protected void onNext(Kf kf) {
                tvQq.setText("客服QQ：" + kf.qq);
                tvTel.setText("客服电话：" + kf.tel);
                tvTime.setText("服务时间：" + kf.time);
            }

            @Override
            protected void onError(int ret, String msg) {
                ToastUtils.toastShow(mContext, msg);
            }
        });
    }

    /**
     * Response model filled by Callback.parse from the whole reply object. If a key is absent its
     * field stays null, and the label is followed by the text null.
     */
    private static class Kf {
        String qq;
        String tel;
        String time;
    }
}

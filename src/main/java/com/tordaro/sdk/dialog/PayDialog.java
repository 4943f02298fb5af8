/*
 * Payment dialog for one order. payDiaShow stores the Discount before showing, so initView can
 * print both amounts; amounts are held in fen and shown in yuan. Tapping the Alipay row sends
 * "alipay" with the order ID and passes the returned tokenId, together with that ID, to
 * PayControl. Any other click posts a PayResultEvent and closes the dialog.
 */
package com.tordaro.sdk.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.tordaro.demo.eventbus.PayResultEvent;
import com.tordaro.sdk.PayControl;
import com.tordaro.sdk.model.PayOrderResult;
import com.tordaro.sdk.net.http.CallBackAdapter;
import com.tordaro.sdk.utils.HttpUtils;
import com.tordaro.sdk.utils.RUtils;
import com.u2020.sdk.eventbus.EventBus;

import java.util.Locale;

/**
 * 官方支付：展示订单金额，支付宝支付先向服务器取该订单的支付串，再交给支付宝；关闭即取消支付
 */
public class PayDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Must be set before the dialog is shown; initView dereferences it at once.
     */
    private PayOrderResult.Discount discount;
    private View tordaro_ll_zfbpay;

    /** 服务器返回的支付宝支付串 */
    static class AlipayToken {
        String tokenId;
    }

    public static void payDiaShow(Activity activity, String platform, PayOrderResult.Discount discount) {
        PayDialog dialog = new PayDialog();
        dialog.discount = discount;
        dialog.show(activity.getFragmentManager(), "payDialog");
    }

    @Override
    public String getLayoutId() {
        return "tordaro_dialog_pay";
    }

    @Override
    public void initView(View view) {
        // Back can't close the dialog, so the only other way out is the close icon, which posts
        // the event.
        setCancelable(false);
        ((TextView) view.findViewById(RUtils.addRInfo("id", "tordaro_tv_top_title"))).setText("支付");
        ((TextView) view.findViewById(RUtils.addRInfo("id", "tordaro_tv_price"))).setText("订单金额：" + yuan(discount.getPrice()));
        ((TextView) view.findViewById(RUtils.addRInfo("id", "tordaro_tv_price_discount"))).setText("应付金额：" + yuan(discount.getMoney()));
        tordaro_ll_zfbpay = view.findViewById(RUtils.addRInfo("id", "tordaro_ll_zfbpay"));
        tordaro_ll_zfbpay.setOnClickListener(this);
        view.findViewById(RUtils.addRInfo("id", "tordaro_iv_close_dia")).setOnClickListener(this);
    }

    /**
     * Divides by 100.0 and keeps two decimals: 1999 becomes "¥19.99"; Locale.US keeps "." as the
     * decimal separator.
     */
    private static String yuan(int fen) {
        return String.format(Locale.US, "¥%.2f", fen / 100.0);
    }

    @Override
    public void onClick(View v) {
        // Only the Alipay row and the close icon have this listener, so any other view here is the
        // close icon.
        if (v != tordaro_ll_zfbpay) {
            EventBus.getDefault().post(new PayResultEvent(33, "pay cancel"));
            dismiss();
            return;
        }
        HttpUtils.getInstance().postBASE_URL().addDo("alipay").addParams("orderId", discount.getOrderId())
                .isShowprogressDia(mContext, true)
                .build().execute(new CallBackAdapter<AlipayToken>(AlipayToken.class) {
                    @Override
                    protected void onNext(AlipayToken token) {
                        new PayControl(mContext).alipay(discount.getOrderId(), token.tokenId);
                        // Allows state loss because the response can arrive after the host has
                        // saved its state.
                        dismissAllowingStateLoss();
                    }
                });
    }
}

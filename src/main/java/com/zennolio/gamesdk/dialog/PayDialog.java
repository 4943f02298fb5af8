/*
 * Runs one payment. initView reads payParams and payPlatform from the arguments, shows the product
 * and price, and immediately creates an order; the pay button is enabled once the order id
 * arrives. Tapping pay posts the selected pay type with that id, and tapping close cancels. Every
 * outcome funnels into payResult, which reports once to XXSDK and dismisses the dialog.
 */
package com.zennolio.gamesdk.dialog;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zennolio.game.sdk.XXCode;
import com.zennolio.game.sdk.XXPayParams;
import com.zennolio.game.sdk.XXSDK;
import com.zennolio.game.sdk.order.Order;
import com.zennolio.gamesdk.net.http.Callback;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.BaseData;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.utils.XxUtils;

import java.util.Locale;

/**
 * 支付：打开时在服务器下单，选择支付方式后交给支付服务，结果 10 成功 / 11 失败 / 33 取消
 */
public class PayDialog extends BaseDialogFragment implements View.OnClickListener {

    private XXPayParams payParams;
    private RadioGroup rgPayWay;
    private View ivClose;
    private View btnPay;
    private String orderId;
    /**
     * Set on the first result, so later responses or clicks cannot report a second outcome.
     */
    private boolean hasResult;

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_pay";
    }

    @Override
    public void initView(View view) {
        // Back presses and outside taps cannot close the dialog, so it ends only through
        // payResult.
        setCancelable(false);
        // The price shown below is treated as cents: a getPrice() of 600 prints as ￥6.00.
        // Locale.US keeps the decimal point whatever the device language.
        payParams = (XXPayParams) getArguments().getSerializable("payParams");
        ((TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_pay_product"))).setText(payParams.getProductName());
        ((TextView) view.findViewById(XxUtils.addRInfo("id", "xinxin_tv_pay_price"))).setText(String.format(Locale.US, "￥%.2f", payParams.getPrice() / 100.0));
        rgPayWay = (RadioGroup) view.findViewById(XxUtils.addRInfo("id", "xinxin_rg_pay_way"));
        ivClose = view.findViewById(XxUtils.addRInfo("id", "xinxin_iv_close_dia"));
        btnPay = view.findViewById(XxUtils.addRInfo("id", "xinxin_btn_pay"));
        ivClose.setOnClickListener(this);
        btnPay.setOnClickListener(this);
        // The order request starts as soon as the view is built; payPlatform is forwarded
        // unchanged.
        createOrder(getArguments().getString("payPlatform"));
    }

    private void createOrder(String payPlatform) {
        XxHttpUtils.getInstance().postBASE_URL().addDo("order")
                .addParams("phpsessid", XXSDK.getInstance().getUser().getToken())
                .addParams("product_id", "" + payParams.getProductId())
                .addParams("product_name", "" + payParams.getProductName())
                .addParams("price", "" + payParams.getPrice())
                .addParams("server_id", "" + payParams.getServerId())
                .addParams("role_id", "" + payParams.getRoleId())
                .addParams("extension", "" + payParams.getExtension())
                .addParams("pay_platform", payPlatform)
                .build().execute(new Callback<Order>(Order.class) {
            @Override
            protected void onNext(Order order) {
                // Stored for the pay request, which sends it as oi. The pay button is enabled only
                // after this point.
                orderId = order.getData().getOi();
                btnPay.setEnabled(true);
            }

            @Override
            protected void onError(int ret, String msg) {
                ToastUtils.toastShow(mContext, msg);
                // A failed order ends the dialog with a failure result, since no payment can
                // proceed without an order id.
                payResult(XXCode.CODE_PAY_FAIL, msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == ivClose) {
            payResult(XXCode.CODE_PAY_CANCEL, "pay cancel");
        } else if (v == btnPay) {
            // The pay type is the tag of the checked radio button. Each radio button in the layout
            // carries its pay type as that tag.
            String payType = (String) rgPayWay.findViewById(rgPayWay.getCheckedRadioButtonId()).getTag();
            XxHttpUtils.getInstance().postBASE_URL().addDo("pay")
                    .isShowprogressDia(true, mContext, "支付中...")
                    .addParams("oi", orderId)
                    .addParams("paytype", payType)
                    .addParams("phpsessid", XXSDK.getInstance().getUser().getToken())
                    .build().execute(new Callback<BaseData>(BaseData.class) {
                @Override
                protected void onNext(BaseData data) {
                    // Any reply with ret 1 counts as paid; its body is not inspected.
                    payResult(XXCode.CODE_PAY_SUCCESS, "pay success");
                }

                @Override
                protected void onError(int ret, String msg) {
                    ToastUtils.toastShow(mContext, msg);
                    payResult(XXCode.CODE_PAY_FAIL, msg);
                }
            });
        }
    }

    private void payResult(int code, String msg) {
        if (!hasResult) {
            hasResult = true;
            // Dismissal allows state loss because this can run from a network callback after the
            // activity has saved its state.
            XXSDK.getInstance().onResult(code, msg);
            dismissAllowingStateLoss();
        }
    }
}

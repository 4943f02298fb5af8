/*
 * Lists the current account's coupons. initView posts coupon_list with the session token. On
 * success it adds one plain TextView per coupon to the list container; on failure the server
 * message is toasted. The rows are built in code rather than inflated from a layout.
 */
package com.zennolio.gamesdk.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.net.http.Callback;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.utils.XxUtils;

import java.util.List;

/**
 * 福利中心：当前账号的代金券
 */
public class CouponDialog extends BaseDialogFragment {

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_coupon";
    }

    @Override
    public void initView(View view) {
        final LinearLayout llList = (LinearLayout) view.findViewById(XxUtils.addRInfo("id", "xinxin_ll_coupon_list"));
        XxHttpUtils.getInstance().postBASE_URL().addDo("coupon_list")
                .addParams("phpsessid", XXSDK.getInstance().getUser().getToken())
                .build().execute(new Callback<CouponList>(CouponList.class) {
            @Override
            protected void onNext(CouponList coupons) {
                // Rows are only appended and llList is never cleared here, so an empty list leaves
                // the container empty.
                for (Coupon coupon : coupons.list) {
                    TextView item = new TextView(mContext);
                    // The padding values are pixels: 12 above and 12 below each row.
                    item.setPadding(0, 12, 0, 12);
                    // The first line shows the amount and name; the second shows the usage
                    // condition and the expiry.
                    item.setText(coupon.money + "元  " + coupon.name + "\n" + coupon.condition + "，有效期至" + coupon.e_date);
                    llList.addView(item);
                }
            }

            @Override
            protected void onError(int ret, String msg) {
                ToastUtils.toastShow(mContext, msg);
            }
        });
    }

    private static class CouponList {
        List<Coupon> list;
    }

    private static class Coupon {
        String name;
        String money;
        String condition;
        String e_date;
    }
}

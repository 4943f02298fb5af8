/*
 * Opens the official pay dialog through HbApi.pay for a logged-in player and checks the amount
 * shown and the entries that the game's results receive when paying fails or the dialog is closed.
 */
package com.tordaro.sdk.dialog;

import static com.xx.sdk.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tordaro.PayParams;
import com.tordaro.sdk.HbApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayDialogTest extends ScreenTestBase {

    private View openPay() {
        PayParams params = new PayParams();
        params.setProductId("gem60");
        params.setPrice(600);
        // The amount shown is price times count in cents: 600 × 2 = 1200 cents, shown as ¥12.00.
        params.setBuyNum(2);
        HbApi.getInstance().pay(activity, params);
        // The dialog appears only after a server round trip, so the test polls for it.
        waitFor(() -> screen("payDialog") != null);
        return screen("payDialog");
    }

    @Test
    public void unpaidAlipayReachesTheGameAsFailureAndClosingAsCancel() {
        login("pay1", "secret1");
        View pay = openPay();
        assertEquals("应付金额：¥12.00", text(pay, "tordaro_tv_price_discount"));
        click(pay, "tordaro_ll_zfbpay");
        // Each results entry starts with a code and a colon; code 11 is the failure for the unpaid
        // Alipay order, and its text carries an order id starting with O.
        waitFor(() -> results.stream().anyMatch(r -> r.startsWith("11:")));
        assertTrue(results.toString(), results.get(results.size() - 1).startsWith("11:orderId O"));

        // Closing a freshly opened dialog without paying reports code 33, pay cancel,
        // synchronously after the click.
        click(openPay(), "tordaro_iv_close_dia");
        assertEquals("33:pay cancel", results.get(results.size() - 1));
    }
}

/*
 * Checks that the PayControl alipay path reports a server order as failed while it is unpaid, and
 * as successful once the server marks it paid.
 */
package com.tordaro.sdk;

import static com.xx.sdk.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tordaro.HbTestBase;
import com.xx.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PayControlTest extends HbTestBase {

    @Test
    public void alipayReportsUnpaidAsFailureAndPaidAsSuccess() {
        StandInServer.Order order = server.newOrder(server.addAccount("alipayer", "secret1"), Collections.singletonMap("money", "600"));
        // The token names the order id and fee in query-string form.
        String token = "out_trade_no=" + order.orderId + "&total_fee=600";
        new PayControl(activity).alipay(order.orderId, token);
        // Index 0 holds the init result, so the first payment result lands at index 1 with flag
        // 11.
        waitFor(() -> results.size() == 2);
        assertTrue(results.get(1), results.get(1).startsWith("11:orderId " + order.orderId + ","));

        // Only the server's paid flag changes between the two identical calls.
        server.markPaid(order.orderId);
        new PayControl(activity).alipay(order.orderId, token);
        waitFor(() -> results.size() == 3);
        assertEquals("10:pay success", results.get(2));
    }
}

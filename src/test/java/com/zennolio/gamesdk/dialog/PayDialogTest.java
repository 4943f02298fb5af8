package com.zennolio.gamesdk.dialog;

import static com.zennolio.gamesdk.LoggedInPlayer.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.DialogFragment;
import android.view.View;

import com.xx.sdk.TestUtil;
import com.xx.standin.StandInServer;
import com.zennolio.game.sdk.XXPayParams;
import com.zennolio.gamesdk.ControlCenter;
import com.zennolio.gamesdk.LoggedInPlayer;
import com.zennolio.gamesdk.net.model.ConfigBean;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.utils.DataUtil;
import com.zennolio.gamesdk.utils.JsonUtils;
import com.zennolio.skin.redpacket.XxPayDialog_redpacket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayDialogTest {
    private LoggedInPlayer player;

    @Before
    public void setUp() throws Exception {
        player = new LoggedInPlayer("xinxin");
    }

    @After
    public void tearDown() {
        player.close();
    }

    @Test
    public void eachLogoOpensItsPayDialogWhichOrdersAndReportsTheOrderState() {
        // default: PayDialog; the order stays unpaid, so paying fails
        StandInServer.Order order = pay(0, "xxPayDialog", PayDialog.class, "xinxin_btn_pay");
        // player.results records each callback as its name and code, so the string proves exactly
        // one onPayResult arrived.
        assertEquals("[onPayResult:11]", player.results.toString());
        // The pay request's oi parameter carries the order id the server issued for this round.
        assertEquals(order.orderId, player.server.lastRequest("pay").param("oi"));
        assertEquals("alipay", order.params.get("paytype"));
        assertFalse(order.paid);

        // ALIHB_SWITCH 1: HbPayDialog; closing it cancels
        pay(1, "xxPayDialog", HbPayDialog.class, "xinxin_iv_close_dia");
        assertEquals("[onPayResult:33]", player.results.toString());

        // "redpacket": its own dialog; an order the test marks paid succeeds
        XxBaseInfo.gXinxinLogo = "redpacket";
        pay(0, "XxPayDialog", XxPayDialog_redpacket.class, null);
        assertEquals("[onPayResult:10]", player.results.toString());
    }

    /** Opens the pay dialog through ControlCenter, waits for its order and presses a button (null: mark paid, then pay). */
    private StandInServer.Order pay(int alihb, String tag, Class<?> type, String button) {
        // Replaces the whole config with one that holds only alihb_switch, the value that
        // separates PayDialog from HbPayDialog.
        DataUtil.getInstance().setConfig(JsonUtils.fromJson("{\"alihb_switch\":" + alihb + "}", ConfigBean.class));
        player.results.clear();
        player.server.orders.clear();
        XXPayParams params = new XXPayParams();
        params.setPrice(6);
        params.setProductName("60元宝");
        // The price of 6 and the product name are the only parameters set; the order records the
        // account and the pay type.
        ControlCenter.getInstance().pay(player.activity, "1", params);
        DialogFragment dialog = player.shown(tag);
        assertSame(type, dialog.getClass());
        View btnPay = view(dialog.getView(), "xinxin_btn_pay");
        // The pay button becomes enabled once the dialog has its order, so after this wait the
        // cleared order map holds this round's order.
        TestUtil.waitFor(btnPay::isEnabled);
        StandInServer.Order order = player.server.orders.values().iterator().next();
        // The order must belong to the same account object as the session stored under the
        // player's token.
        assertSame(player.server.sessions.get(player.token()), order.account);
        if (button == null) {
            // With no button given, the order is marked paid before the pay button is pressed,
            // which gives code 10 in the redpacket round.
            player.server.markPaid(order.orderId);
        }
        LoggedInPlayer.click(dialog.getView(), button == null ? "xinxin_btn_pay" : button);
        // The result arrives asynchronously, so the helper returns only after the callback has
        // been recorded.
        TestUtil.waitFor(() -> !player.results.isEmpty());
        return order;
    }
}

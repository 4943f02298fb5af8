/*
 * Exercises the float ball shown after login: its fade when idle, dragging and snapping to an
 * edge, the popup menu and the screen each item opens, logout, and the event-page item that needs
 * a submitted role. setUp logs in a player, which shows the float view, and keeps the ball's view.
 * openMenu clicks the ball and takes the latest popup window, so every item click needs the menu
 * opened again.
 */
package com.zennolio.gamesdk.floatView;

import static com.zennolio.gamesdk.LoggedInPlayer.click;
import static com.zennolio.gamesdk.LoggedInPlayer.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.xx.sdk.TestUtil;
import com.zennolio.game.sdk.XXUserExtraData;
import com.zennolio.gamesdk.LoggedInPlayer;
import com.zennolio.gamesdk.XxAPI;
import com.zennolio.gamesdk.activity.XxDialogWebActivity;
import com.zennolio.gamesdk.net.model.ConfigBean;
import com.zennolio.gamesdk.net.model.LoginConfigBean;
import com.zennolio.gamesdk.utils.DataUtil;
import com.zennolio.gamesdk.utils.JsonUtils;
import com.zennolio.gamesdk.utils.XxUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class FloatViewTest {
    private LoggedInPlayer player;
    private View ball;

    @Before
    public void setUp() throws Exception {
        player = new LoggedInPlayer("xinxin");
        ball = view(FloatView.getInstance().getContentView(), "xinxin_ib_float");
    }

    @After
    public void tearDown() {
        player.close();
    }

    /**
     * The menu is a PopupWindow, not a fragment, so it is found as the application's latest popup
     * instead of by tag.
     */
    private FloatMenu openMenu() {
        ball.performClick();
        FloatMenu menu = (FloatMenu) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        return menu;
    }

    private void touch(int action, float x) {
        // Every event has y fixed at 300, so a drag moves only horizontally; x alone decides which
        // half the ball ends in.
        ball.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 300, 0));
    }

    @Test
    public void ballAfterLoginSnapsToTheEdgeItIsDraggedToAndOpensEachMenuItem() {
        // idle, the ball turns translucent
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A delta of 0 makes the float comparison exact.
        assertEquals(0.5f, ball.getAlpha(), 0);
        // dragged to the right half, it snaps to the right edge and its menu opens there
        touch(MotionEvent.ACTION_DOWN, 10);
        // For a screen width W, x = W - 40 is past W/2 whenever W exceeds 80, so the release lands
        // in the right half.
        touch(MotionEvent.ACTION_MOVE, XxUtils.getScreenWidth(player.activity) - 40);
        touch(MotionEvent.ACTION_UP, XxUtils.getScreenWidth(player.activity) - 40);
        shadowOf(Looper.getMainLooper()).idle();
        // Touching the ball restores full opacity.
        assertEquals(1f, ball.getAlpha(), 0);
        // Snapping puts the ball's left edge at the screen width minus its measured width, flush
        // with the right edge, and FloatViewOntouch keeps that position in mX.
        assertEquals(XxUtils.getScreenWidth(player.activity) - FloatView.getInstance().getContentView().getMeasuredWidth(),
                FloatViewOntouch.getInstance().mX);
        // coupon_open is set to 1 before the loop, which iterates over the coupon item along with
        // the others.
        DataUtil.getInstance().setLoginConfig(JsonUtils.fromJson("{\"coupon_open\":1}", LoginConfigBean.DataBean.class));

        String[][] items = {{"xinxin_rbtn_float_account", "xxUserCenterDialog"}, {"xinxin_rbtn_float_gif", "xxGiftBagDialog"},
                {"xinxin_rbtn_float_service", "xxContactCustomerServicesDialog"}, {"xinxin_rbtn_float_coupon", "xxCouponDialog"},
                {"xinxin_rbtn_float_hide", "XxTurnHideDialog"}};
        // Each item closes the menu, so the menu is opened again every round. It opens on the
        // RIGHT side because the ball was snapped there.
        for (String[] item : items) {
            FloatMenu menu = openMenu();
            assertEquals(FloatMenu.RIGHT, menu.leftOrRight);
            click(menu.getView(), item[0]);
            assertFalse(menu.isShowing());
            // The tag is the failure message, so a missing dialog names the item that failed.
            assertNotNull(item[1], player.shown(item[1]));
        }
        // confirming the hide dialog hides the ball
        click(player.shown("XxTurnHideDialog").getView(), "xinxin_tv_dialog_right");
        // The ball stays hidden for the rest of the test; tearDown's player.close runs after this.
        assertFalse(FloatView.getInstance().isShowing());
    }

    @Test
    public void resumingTheBallLeavesNoTimerThreadBehind() {
        // Snapshots the live threads so that only threads started after this point are considered.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        FloatView.getInstance().mMenuOnClick.resumePop();
        // java.util.Timer names its threads "Timer-" followed by a number. The wait passes once no
        // such thread started after the snapshot is still alive.
        TestUtil.waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> !before.contains(t) && t.getName().startsWith("Timer-")));
    }

    @Test
    public void logoutItemEndsTheSession() {
        // Keeps the token so the server session can still be looked up after logout.
        String token = player.token();
        click(openMenu().getView(), "xinxin_rbtn_float_logout");
        TestUtil.waitFor(() -> player.results.contains("onLogoutResult:8"));
        assertNull(player.server.sessions.get(token));
    }

    @Test
    public void redPacketItemOpensTheEventPageOnceTheGameHasReportedItsRole() throws Exception {
        // The switch and the event address are both set before the first press, so the toast comes
        // only from the missing role.
        DataUtil.getInstance().setConfig(JsonUtils.fromJson("{\"login_activity_switch\":true}", ConfigBean.class));
        DataUtil.getInstance().setLoginConfig(JsonUtils.fromJson("{\"eventInfo\":{\"address\":\"http://127.0.0.1:18080/xx/web/event\"}}",
                LoginConfigBean.DataBean.class));
        click(openMenu().getView(), "xinxin_rbtn_float_redpacket");
        // Before any role is submitted, the press only shows a toast and starts nothing.
        assertEquals("请先进入游戏", ShadowToast.getTextOfLatestToast());

        XXUserExtraData role = new XXUserExtraData();
        role.setRoleID("r1");
        // Submitting extra data with a role id is what the item waits for; after that the same
        // press starts XxDialogWebActivity.
        XxAPI.getInstance().submitExtendData(player.activity, role);
        click(openMenu().getView(), "xinxin_rbtn_float_redpacket");
        assertEquals(XxDialogWebActivity.class.getName(),
                shadowOf(player.activity).getNextStartedActivity().getComponent().getClassName());
    }
}

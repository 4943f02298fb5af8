/*
 * Checks that the redpacket skin opens account pages in a web activity rather than in dialogs.
 * Each DialogManager call, and a click on the floating ball, starts XxWebActivity_redpacket.
 * openedPage then builds that activity from the started intent and reads the URL its web view
 * loaded. Every URL is the mixed page plus a method name and a force flag of 1 or 0.
 */
package com.zennolio.skin.redpacket.activity;

import static com.zennolio.gamesdk.LoggedInPlayer.click;
import static com.zennolio.gamesdk.LoggedInPlayer.view;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.zennolio.gamesdk.LoggedInPlayer;
import com.zennolio.gamesdk.dialog.DialogManager;
import com.zennolio.gamesdk.floatView.FloatView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XxWebActivity_redpacketTest {
    /**
     * The base that each expected URL extends with its method and force query parameters.
     */
    private static final String MIXED = "http://127.0.0.1:18080/xx/web/mixed";
    private LoggedInPlayer player;

    @Before
    public void setUp() throws Exception {
        player = new LoggedInPlayer("redpacket");
    }

    @After
    public void tearDown() {
        player.close();
    }

    /** The page the next started activity loads. */
    private String openedPage() {
        // getNextStartedActivity removes the intent it returns, so each call sees only the page
        // opened since the previous call.
        Intent intent = shadowOf(player.activity).getNextStartedActivity();
        // setup takes the activity through create, start and resume, so its web view has been told
        // to load before the URL is read.
        XxWebActivity_redpacket web = Robolectric.buildActivity(XxWebActivity_redpacket.class, intent).setup().get();
        return shadowOf((WebView) view(web.getWindow().getDecorView(), "xinxin_webview")).getLastLoadedUrl();
    }

    @Test
    public void redpacketSkinShowsAccountPagesOnTheMixedSdkSite() {
        Bundle force = new Bundle();
        force.putBoolean("isForce", true);
        DialogManager.getDefault().showBindPhone(player.activity, force);
        // isForce set to true in the bundle becomes force=1, and the customer-service call with no
        // bundle gives force=0.
        assertEquals(MIXED + "?method=bindPhone&force=1", openedPage());

        DialogManager.getDefault().showContactCustomerServices(player.activity);
        assertEquals(MIXED + "?method=customerCenter&force=0", openedPage());

        DialogManager.getDefault().showPreventIndulgenceTipsDialog(player.activity, new String[]{"btn_autonym"}, "请先实名");
        click(player.shown("showPreventIndulgenceTipsDialog").getView(), "xinxin_btn_submit");
        // The tip's button list names btn_autonym, and its submit button opens the realName page
        // with force=1.
        assertEquals(MIXED + "?method=realName&force=1", openedPage());

        click(FloatView.getInstance().getContentView(), "xinxin_ib_float");
        // The floating ball opens the page with an empty method.
        assertEquals(MIXED + "?method=&force=0", openedPage());
    }
}

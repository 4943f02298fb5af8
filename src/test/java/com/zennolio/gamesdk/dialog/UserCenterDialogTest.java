package com.zennolio.gamesdk.dialog;

import static com.zennolio.gamesdk.LoggedInPlayer.click;
import static com.zennolio.gamesdk.LoggedInPlayer.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.xx.sdk.TestUtil;
import com.zennolio.gamesdk.LoggedInPlayer;
import com.zennolio.gamesdk.activity.XxCommonWebActivity;
import com.zennolio.gamesdk.floatView.FloatView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserCenterDialogTest {
    private LoggedInPlayer player;

    @Before
    public void setUp() throws Exception {
        player = new LoggedInPlayer("rural");
    }

    @After
    public void tearDown() {
        player.close();
    }

    @Test
    public void ballOpensTheUserCentreWhoseRowsOpenTheirScreens() {
        click(FloatView.getInstance().getContentView(), "xinxin_ib_float");
        // The centre shows the name of the account the player logged in with.
        View centre = player.shown("userCenterDialog").getView();
        assertEquals("player1", ((TextView) view(centre, "xinxin_user_name")).getText().toString());

        click(centre, "ty_img_account");
        // Each row's dialog is compared by exact class, so a subclass shown under the same tag
        // would fail.
        assertSame(AccountDialog.class, player.shown("xxUserCenterDialog").getClass());
        click(centre, "ty_img_gift");
        assertSame(GiftBagDialog.class, player.shown("xxGiftBagDialog").getClass());
        click(centre, "ty_img_kf");
        TextView qq = view(player.shown("xxContactCustomerServicesDialog").getView(), "xinxin_tv_kf_qq");
        // The number arrives asynchronously from the server, so the test polls the text rather
        // than asserting at once.
        TestUtil.waitFor(() -> qq.getText().toString().contains("800018080"));

        // the official site from the login config opens in the web page, which reports action 390
        click(centre, "ty_img_gw");
        Intent intent = shadowOf(player.activity).getNextStartedActivity();
        assertEquals(XxCommonWebActivity.class.getName(), intent.getComponent().getClassName());
        // The intent carries action "390" for the web page to report.
        assertEquals("390", intent.getStringExtra("action"));
        // Building the activity from the captured intent runs its setup, which loads the url into
        // its web view.
        XxCommonWebActivity web = Robolectric.buildActivity(XxCommonWebActivity.class, intent).setup().get();
        WebView webView = view(web.getWindow().getDecorView(), "xinxin_webview");
        assertEquals("http://127.0.0.1:18080/xx/web/official", shadowOf(webView).getLastLoadedUrl());
    }
}

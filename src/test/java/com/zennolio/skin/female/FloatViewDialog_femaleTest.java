package com.zennolio.skin.female;

import static com.zennolio.gamesdk.LoggedInPlayer.click;
import static com.zennolio.gamesdk.LoggedInPlayer.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.DialogFragment;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xx.sdk.TestUtil;
import com.zennolio.gamesdk.LoggedInPlayer;
import com.zennolio.gamesdk.floatView.FloatView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FloatViewDialog_femaleTest {
    private LoggedInPlayer player;

    @Before
    public void setUp() throws Exception {
        player = new LoggedInPlayer("female");
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, failed or not, so each player made in setUp is closed.
        player.close();
    }

    @Test
    public void ballOpensTheFemaleMenuWhoseGiftCodeIsClaimedAndCopied() {
        click(FloatView.getInstance().getContentView(), "xinxin_ib_float");
        // shown finds the dialog fragment by its tag, and getView gives the root that the later
        // view lookups search.
        View menu = player.shown("userCenterDialog").getView();
        assertEquals("player1", ((TextView) view(menu, "tv_user_name")).getText().toString());

        click(menu, "xinxin_rbtn_float_account_left");
        // The fragment under this tag must be the skin's own class, checked exactly with
        // assertSame on the class.
        assertSame(AccountDialog_female.class, player.shown("xxUserCenterDialog").getClass());

        click(menu, "xinxin_rbtn_float_gif_left");
        DialogFragment gifts = player.shown("xxGiftBagDialog");
        assertSame(GiftBagDialog_female.class, gifts.getClass());
        ViewGroup list = view(gifts.getView(), "xinxin_ll_gift_list");
        // The gift rows arrive asynchronously, so waitFor polls until exactly two rows exist
        // before the first row's claim button is clicked.
        TestUtil.waitFor(() -> list.getChildCount() == 2);
        click(list.getChildAt(0), "xinxin_btn_gift_get");
        TestUtil.waitFor(() -> player.shown("getGiftCodeDialog") != null);
        View codeDialog = player.shown("getGiftCodeDialog").getView();
        // The expected code is read from the server's record of player1 under the key gift_1, so
        // the dialog must show exactly what the server stored.
        String code = (String) player.server.accounts.get("player1").extra.get("gift_1");
        assertEquals(code, ((TextView) view(codeDialog, "xinxin_tv_giftcode")).getText().toString());
        assertEquals("新手礼包", ((TextView) view(codeDialog, "xinxin_giftname_detail")).getText().toString());

        click(codeDialog, "xinxin_getgiftcode_copy");
        ClipboardManager clipboard = (ClipboardManager) player.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功!", ShadowToast.getTextOfLatestToast());
        // After the copy, shown must give null for this tag, so the code dialog must have closed
        // itself.
        assertNull(player.shown("getGiftCodeDialog"));
    }
}

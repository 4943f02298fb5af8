/*
 * Shows EventDialog on a logged-in player's activity, passing an event page address and an image
 * address in its arguments, and checks its two controls. Pressing the image starts an activity
 * whose url extra is the page address and dismisses the dialog. Pressing the close icon only
 * dismisses it.
 */
package com.zennolio.gamesdk.dialog;

import static com.zennolio.gamesdk.LoggedInPlayer.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.zennolio.gamesdk.LoggedInPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventDialogTest {
    private LoggedInPlayer player;

    @Before
    public void setUp() throws Exception {
        player = new LoggedInPlayer("xinxin");
    }

    @After
    public void tearDown() {
        player.close();
    }

    /**
     * Builds a new dialog on every call, because the previous one is dismissed by either control.
     * The returned instance is looked up by tag after show, so it is the attached fragment.
     */
    private EventDialog show() {
        EventDialog dialog = new EventDialog();
        Bundle args = new Bundle();
        args.putString("act_url", "http://127.0.0.1:18080/xx/web/event");
        args.putString("img_url", "http://127.0.0.1:18080/xx/web/event.png");
        dialog.setArguments(args);
        dialog.show(player.activity.getFragmentManager(), "eventDialog");
        return (EventDialog) player.shown("eventDialog");
    }

    @Test
    public void imageOpensTheEventPageAndCloseOnlyCloses() {
        // getView is read after shown has returned the fragment, so the view exists by then.
        click(show().getView(), "xinxin_iv_act");
        Intent intent = shadowOf(player.activity).getNextStartedActivity();
        assertEquals("http://127.0.0.1:18080/xx/web/event", intent.getStringExtra("url"));
        assertNull(player.shown("eventDialog"));

        click(show().getView(), "xinxin_iv_close");
        // No activity is queued after the close icon; the one the image started was already taken
        // by the earlier getNextStartedActivity.
        assertNull(shadowOf(player.activity).getNextStartedActivity());
        assertNull(player.shown("eventDialog"));
    }
}

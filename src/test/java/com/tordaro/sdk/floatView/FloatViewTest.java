/*
 * Checks the floating ball after login: hiding it through HbApi holds across onResume, showing it
 * brings it back, and tapping it opens the user centre and hides the ball.
 */
package com.tordaro.sdk.floatView;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.tordaro.sdk.HbApi;
import com.tordaro.sdk.dialog.ScreenTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FloatViewTest extends ScreenTestBase {

    @Test
    public void ballHidesStaysHiddenOnResumeShowsAgainAndOpensTheUserCenter() {
        login("ball1", "secret1");
        // After login the latest popup window is the ball.
        PopupWindow ball = shadowOf(app).getLatestPopupWindow();
        assertTrue(ball.isShowing());
        HbApi.getInstance().hideFloatView();
        HbApi.getInstance().onResume(activity);
        assertFalse(ball.isShowing());
        HbApi.getInstance().showFloatView();
        assertTrue(ball.isShowing());
        ball.getContentView().performClick();
        assertNotNull(screen("userCenterDialog"));
        assertFalse(ball.isShowing());
    }
}

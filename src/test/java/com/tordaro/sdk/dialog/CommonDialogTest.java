/*
 * Checks the support dialog that HbSdk.showCommonDialog opens with an error code and message,
 * found under the onAuthResult tag, including the hidden title-tap action that clears locally
 * stored ids.
 */
package com.tordaro.sdk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.tordaro.HbSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest extends ScreenTestBase {

    @Test
    public void supportDialogShowsTheCodeAndSixTitleTapsClearTheLocalIds() {
        HbSdk.getInstance().showCommonDialog(-2, "失败");
        View dialog = screen("onAuthResult");
        assertEquals("温馨提示", text(dialog, "tordaro_tv_dialog_title"));
        // The code and message are inserted into the fixed text in brackets as [code:message].
        assertEquals("亲爱的玩家，您好！登录异常[-2:失败]，请尽快联系客服协助解决。", text(dialog, "tordaro_tv_dialog_content"));
        // The view named tordaro_tv_dialog_lift is GONE in this dialog.
        assertEquals(View.GONE, view(dialog, "tordaro_tv_dialog_lift").getVisibility());
        // The sixth tap triggers the clearing, which shows a toast and closes the dialog.
        for (int tap = 1; tap <= 6; tap++) {
            click(dialog, "tordaro_tv_dialog_title");
        }
        assertEquals("您已删除本地广告位和渠道位", ShadowToast.getTextOfLatestToast());
        assertNull(screen("onAuthResult"));
    }
}

/*
 * Covers the two binding flows that HbApi opens for a logged-in player: real name and phone. Each
 * test logs in with the inherited login, fills the form by id names, and waits for the completion
 * callback to set done. The effects on the server side are then checked on the
 * StandInServer.Account that login returned.
 */
package com.tordaro.sdk.dialog;

import static com.xx.sdk.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.tordaro.sdk.HbApi;
import com.xx.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Real-name and phone binding, as the game opens them through HbApi. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationDialogTest extends ScreenTestBase {
    /**
     * Set only by the completion callback passed to HbApi; waitFor polls it.
     */
    private boolean done;

    @Test
    public void realNameFromTheNoticeToTheServer() {
        StandInServer.Account account = login("real1", "secret1");
        HbApi.getInstance().authentication(activity, () -> done = true);
        click(screen("AuthenticationNoticeDialog"), "btn_autonym");
        View form = screen("authenticationDialog");
        type(form, "tordaro_et_authentication", "张三");
        // A four-digit id number is refused with a toast and the form stays open; the 18-character
        // number typed next is accepted.
        type(form, "tordaro_et_input_id", "1234");
        click(form, "tordaro_btn_submit");
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        type(form, "tordaro_et_input_id", "11010519491231002X");
        click(form, "tordaro_btn_submit");
        waitFor(() -> done);
        assertEquals("张三", account.trueName);
        assertEquals("11010519491231002X", account.idCard);
        // After success the form closes, so the lookup by tag gives null.
        assertNull(screen("authenticationDialog"));
    }

    @Test
    public void bindPhoneNeedsTheCodeTheServerSent() {
        StandInServer.Account account = login("phone1", "secret1");
        HbApi.getInstance().bindPhone(activity, () -> done = true);
        View form = screen("bindingPhoneDialog");
        type(form, "tordaro_input_phone", "13800000000");
        click(form, "tordaro_btn_get_code");
        // A code exists only after get-code is clicked; the test waits until the server has stored
        // it under phoneCode in the account's extra map.
        waitFor(() -> account.extra.containsKey("phoneCode"));
        // A wrong code is typed first, and the test waits for the wrong-code toast.
        type(form, "tordaro_et_input_code", "1");
        click(form, "tordaro_btn_bind_phone");
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        String sent = (String) account.extra.get("phoneCode");
        // The stored value carries a prefix up to a colon, so only the part after the first colon
        // is typed; with no colon, indexOf gives -1 and the whole string is used.
        type(form, "tordaro_et_input_code", sent.substring(sent.indexOf(':') + 1));
        click(form, "tordaro_btn_bind_phone");
        waitFor(() -> done);
        assertEquals("13800000000", account.phone);
    }
}

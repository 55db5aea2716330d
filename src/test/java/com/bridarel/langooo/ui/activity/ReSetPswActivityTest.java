/*
 * A Robolectric test resets a password through the flow reached from the sign-in screen. fill
 * clicks "forgot password" and builds the reset screen from the intent the click started. It then
 * types the phone number, requests a code, reads the code TestServer recorded for that phone and
 * submits it with the new password. Each test then waits for its own outcome.
 */
package com.bridarel.langooo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestSession;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReSetPswActivityTest {

    /** Opened from the sign-in screen's "forgot password"; phone, code, new password. */
    private ReSetPswActivity fill(String phone, String password) {
        // Called only for its side effect, so the server exists before any screen sends a request.
        TestServer.get();
        LoginPswActivity login = Robolectric.buildActivity(LoginPswActivity.class).setup().get();
        login.findViewById(R.id.tv_forget_psw).performClick();
        ReSetPswActivity reset = Robolectric.buildActivity(ReSetPswActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) reset.findViewById(R.id.et_phone)).setText(phone);
        reset.findViewById(R.id.tv_send).performClick();
        // The code is read back from the server for this phone only after it has been recorded, so
        // the field never gets null.
        TestSession.waitUntil(() -> TestServer.get().lastSmsCode(phone) != null);
        ((EditText) reset.findViewById(R.id.et_code)).setText(TestServer.get().lastSmsCode(phone));
        ((EditText) reset.findViewById(R.id.et_psw)).setText(password);
        reset.findViewById(R.id.btn_send).performClick();
        // Returns right after submitting; each caller waits for the outcome it expects.
        return reset;
    }

    @Test
    public void resetsThePasswordWithTheCodeSent() {
        ReSetPswActivity reset = fill("13800000001", "secret123");
        TestSession.waitUntil(reset::isFinishing);
        // The user row for this phone now holds the new password.
        assertEquals("secret123", Store.text(TestServer.get().store().where("users", "telephone", "13800000001").get(0), "password"));
    }

    @Test
    public void unregisteredPhoneIsRefusedWithTheServersMessage() {
        ReSetPswActivity reset = fill("13911112222", "secret123");
        // The toast carries the server's message for an unknown phone, and the screen stays open
        // for another try.
        TestSession.waitUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reset.isFinishing());
    }
}

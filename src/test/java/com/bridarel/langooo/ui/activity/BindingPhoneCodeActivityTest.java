/*
 * Checks phone binding against the test server's SMS codes. The bind helper signs in, requests a
 * code for the new phone and waits until the server has issued one. It then enters either that
 * code or one known to differ, and presses bind. The tests check the stored sellerPhone and result
 * code 100 on success, and the error toast with the screen left open on failure.
 */
package com.bridarel.langooo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
public class BindingPhoneCodeActivityTest {

    private BindingPhoneCodeActivity bind(String user, String phone, boolean rightCode) {
        TestSession.signIn(user);
        BindingPhoneCodeActivity bind = Robolectric.buildActivity(BindingPhoneCodeActivity.class).setup().get();
        ((EditText) bind.findViewById(R.id.et_phone)).setText(phone);
        bind.findViewById(R.id.tv_send).performClick();
        // The code is sent asynchronously, so the test waits for the server to record an SMS code
        // for this phone before reading it.
        TestSession.waitUntil(() -> TestServer.get().lastSmsCode(phone) != null);
        String sent = TestServer.get().lastSmsCode(phone);
        ((EditText) bind.findViewById(R.id.et_code)).setText(rightCode ? sent : "0000".equals(sent) ? "1111" : "0000");
        bind.findViewById(R.id.btn_binding).performClick();
        return bind;
    }

    @Test
    public void bindsThePhoneWithTheCodeSent() {
        BindingPhoneCodeActivity bind = bind("13900000030", "13900000031", true);
        TestSession.waitUntil(bind::isFinishing);
        assertEquals(100, shadowOf(bind).getResultCode());
        // The user is found by the sign-in phone, and the bound number must appear in its
        // sellerPhone field.
        assertEquals("13900000031", Store.text(TestServer.get().store().where("users", "telephone", "13900000030").get(0), "sellerPhone"));
    }

    @Test
    public void wrongCodeIsRefused() {
        BindingPhoneCodeActivity bind = bind("13900000032", "13900000033", false);
        TestSession.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
    }
}

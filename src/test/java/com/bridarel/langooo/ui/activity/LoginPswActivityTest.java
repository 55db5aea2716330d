/*
 * Exercises SMS-code sign-in against the test server. The sign-in screen takes a phone number and,
 * after "get code", starts the code screen for a result, which requestCode builds from the started
 * intent. The success test passes results back by hand: the code screen's result into the sign-in
 * screen, then that result into the user page that asked with request code 100. The other tests
 * check that a wrong code leaves the user signed out and that an empty or seven-digit phone is
 * refused with a toast before any code is sent.
 */
package com.bridarel.langooo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.TestSession;
import com.bridarel.langooo.user.SessionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginPswActivityTest {

    /** The phone typed and "get code" tapped on the sign-in screen the intent opens; answers the code step. */
    private static LoginCodeActivity requestCode(LoginPswActivity login, String phone) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.btn_send).performClick();
        // The code screen starts only once the send request has been answered, hence the wait.
        TestSession.waitUntil(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        return Robolectric.buildActivity(LoginCodeActivity.class, shadowOf(login).getNextStartedActivityForResult().intent).setup().get();
    }

    /** Signed out, a user page's menu asks for sign-in; the code the server sent signs in and the page reloads as the owner's. */
    @Test
    public void signsInWithTheCodeTheServerSent() {
        TestServer.get();
        Bundle data = new Bundle();
        data.putInt("id", 1);
        Intent page = new Intent(RuntimeEnvironment.getApplication(), UserCenterActivity.class).putExtra("data", data);
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class, page).setup().get();
        TestSession.waitUntil(() -> ((TextView) center.findViewById(R.id.tv_photo_num)).length() > 0);
        center.findViewById(R.id.toolbar_right_icon).performClick();
        TestSession.waitUntil(() -> shadowOf(center).peekNextStartedActivityForResult() != null);
        IntentForResult asked = shadowOf(center).getNextStartedActivityForResult();
        // 100 is the request code the user page uses when it asks for sign-in.
        assertEquals(100, asked.requestCode);
        LoginPswActivity login = Robolectric.buildActivity(LoginPswActivity.class, asked.intent).setup().get();
        LoginCodeActivity code = requestCode(login, "13800000001");
        ((EditText) code.findViewById(R.id.et_verification_code)).setText(TestServer.get().lastSmsCode("13800000001"));
        // Only setting the code's text is done, with no submit tap, and the screen finishes itself
        // once the code is accepted.
        TestSession.waitUntil(code::isFinishing);
        // Built activities do not pass results to each other, so each result is handed back by
        // hand.
        shadowOf(login).receiveResult(code.getIntent(), shadowOf(code).getResultCode(), null);
        assertTrue(login.isFinishing());
        assertEquals("13800000001", SessionHelper.getUser().getTelephone());
        shadowOf(center).receiveResult(asked.intent, shadowOf(login).getResultCode(), null);
        // The follow button disappears because the page now belongs to the signed-in user.
        TestSession.waitUntil(() -> !center.findViewById(R.id.imbtn_focuson).isShown());
    }

    @Test
    public void wrongCodeIsRefusedWithTheServersMessage() {
        TestServer.get();
        LoginPswActivity login = Robolectric.buildActivity(LoginPswActivity.class).setup().get();
        LoginCodeActivity code = requestCode(login, "13900000002");
        // The sent code is read so the typed one surely differs: "1111" if it was "0000", else
        // "0000".
        String sent = TestServer.get().lastSmsCode("13900000002");
        ((EditText) code.findViewById(R.id.et_verification_code)).setText("0000".equals(sent) ? "1111" : "0000");
        TestSession.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(code.isFinishing());
        assertNull(SessionHelper.getUser());
    }

    @Test
    public void emptyOrShortPhoneIsRefusedBeforeAnyRequest() {
        TestServer.get();
        LoginPswActivity login = Robolectric.buildActivity(LoginPswActivity.class).setup().get();
        // An empty phone and a seven-digit one are both refused before any request.
        for (String phone : new String[]{"", "1390000"}) {
            ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
            login.findViewById(R.id.btn_send).performClick();
            assertEquals(login.getString(R.string.login_right_phone), ShadowToast.getTextOfLatestToast());
        }
        TestSession.waitUntil(() -> true);
        // Neither refused phone started the code screen or made the server record a code.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(TestServer.get().lastSmsCode("1390000"));
    }
}

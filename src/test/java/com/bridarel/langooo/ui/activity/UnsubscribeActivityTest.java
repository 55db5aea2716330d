/*
 * Walks account cancellation starting from the safety screen. The unsubscribe button stays
 * disabled until the consent box is ticked, and a confirm dialog follows. Afterwards the session
 * user is cleared, the stored user with that phone is gone, and the success screen closes itself.
 */
package com.bridarel.langooo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestSession;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.user.SessionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UnsubscribeActivityTest {

    @Test
    public void cancelsTheAccountAfterConsentAndConfirmation() {
        TestSession.signIn("13900000020");
        SafeActivity safe = Robolectric.buildActivity(SafeActivity.class).setup().get();
        safe.findViewById(R.id.tv_safe_unsubscribe).performClick();
        // The unsubscribe screen is built from the intent the safety screen started, not opened
        // directly.
        UnsubscribeActivity unsubscribe = Robolectric.buildActivity(UnsubscribeActivity.class,
                shadowOf(safe).getNextStartedActivity()).setup().get();
        assertFalse(unsubscribe.findViewById(R.id.btn_ok).isEnabled());
        unsubscribe.findViewById(R.id.checkBox).performClick();
        assertTrue(unsubscribe.findViewById(R.id.btn_ok).isEnabled());
        unsubscribe.findViewById(R.id.btn_ok).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // Cancellation is a server request, so the test waits for the success screen to be
        // started.
        TestSession.waitUntil(() -> shadowOf(unsubscribe).peekNextStartedActivity() != null);
        Intent next = shadowOf(unsubscribe).getNextStartedActivity();
        assertEquals(UnsubscribeSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertNull(SessionHelper.getUser());
        // The store holds no user with that telephone any more.
        assertTrue(TestServer.get().store().where("users", "telephone", "13900000020").isEmpty());
        UnsubscribeSuccessActivity done = Robolectric.buildActivity(UnsubscribeSuccessActivity.class, next).setup().get();
        done.findViewById(R.id.btn_ok).performClick();
        // btn_ok on the success screen finishes it.
        assertTrue(done.isFinishing());
    }
}

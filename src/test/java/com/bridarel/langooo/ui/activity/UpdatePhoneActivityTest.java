/*
 * Opens the phone-change screen the way the order confirmation does, with the current phone in the
 * "data" bundle. It enters a new number and checks three things: the screen finishes with result
 * code 130, it returns the new number under "phone", and the store writes it to pushTelephone.
 */
package com.bridarel.langooo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestSession;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdatePhoneActivityTest {

    /** As OrderConfirmActivity opens it: the current phone in Bundle "data" under "phone". */
    @Test
    public void changesTheOrderPhone() {
        TestSession.signIn("13900000040");
        Bundle data = new Bundle();
        data.putString("phone", "13900000040");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdatePhoneActivity.class).putExtra("data", data);
        UpdatePhoneActivity update = Robolectric.buildActivity(UpdatePhoneActivity.class, intent).setup().get();
        EditText phone = update.findViewById(R.id.et_phone);
        // A ten-digit number keeps btn_binding disabled; the eleven-digit one below is then
        // submitted.
        phone.setText("1390000004");
        assertFalse(update.findViewById(R.id.btn_binding).isEnabled());
        phone.setText("13900000041");
        update.findViewById(R.id.btn_binding).performClick();
        TestSession.waitUntil(update::isFinishing);
        assertEquals(130, shadowOf(update).getResultCode());
        assertEquals("13900000041", shadowOf(update).getResultIntent().getStringExtra("phone"));
        // The user is still found by the old telephone, so only pushTelephone takes the new
        // number.
        assertEquals("13900000041", Store.text(TestServer.get().store().where("users", "telephone", "13900000040").get(0), "pushTelephone"));
    }
}

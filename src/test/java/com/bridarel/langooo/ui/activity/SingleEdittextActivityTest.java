/*
 * Opens the single-field editor in phone mode with a bundle like the one the teacher info editor
 * sends, types a number and taps the toolbar's right button. It checks three results: the request
 * code is handed back as the result code, the number comes back under "name", and the number is
 * saved as the signed-in user's pushTelephone in the store.
 */
package com.bridarel.langooo.ui.activity;

import static org.junit.Assert.assertEquals;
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
public class SingleEdittextActivityTest {

    /** Phone mode (type 3) as EditTeacherUserInfoActivity opens it: a teacher's notice phone is saved on the server. */
    @Test
    public void phoneModeSavesATeachersNoticePhone() {
        TestSession.signIn("13800000002");
        Bundle data = new Bundle();
        // Type 3 selects phone mode; code 800 is not interpreted by the test, only expected back
        // as the result code below.
        data.putInt("type", 3);
        data.putInt("code", 800);
        // An empty starting content means the field holds only what the test types.
        data.putString("content", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleEdittextActivity.class).putExtra("data", data);
        SingleEdittextActivity edit = Robolectric.buildActivity(SingleEdittextActivity.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.et_input)).setText("13900000050");
        edit.findViewById(R.id.toolbar_right).performClick();
        // The save goes through the server first, so the test waits for the page to finish before
        // reading its result.
        TestSession.waitUntil(edit::isFinishing);
        assertEquals(800, shadowOf(edit).getResultCode());
        assertEquals("13900000050", shadowOf(edit).getResultIntent().getStringExtra("name"));
        // The user is found by their sign-in telephone, and the saved number sits in a separate
        // pushTelephone field, so the two numbers differ.
        assertEquals("13900000050", Store.text(TestServer.get().store().where("users", "telephone", "13800000002").get(0), "pushTelephone"));
    }
}

/*
 * Checks the teacher profile editor against the test server, signed in as account 13800000002,
 * whose record the store holds as user 2. The screens it opens are built and answered with the
 * next and back helpers from EditUserInfoActivityTest. Each test first waits for the loaded name
 * to show, so the profile has arrived before anything is edited.
 */
package com.bridarel.langooo.ui.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.TestSession;
import com.bridarel.langooo.server.Store;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.bridarel.langooo.ui.activity.EditUserInfoActivityTest.back;
import static com.bridarel.langooo.ui.activity.EditUserInfoActivityTest.next;
import static com.bridarel.langooo.ui.activity.EditUserInfoActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class EditTeacherUserInfoActivityTest {

    /** A teacher renames (an empty name is refused) and writes an introduction; both are saved on the server. */
    @Test
    public void teacherNicknameAndIntroductionSaved() {
        TestSession.signIn("13800000002");
        // The user 2 record is fetched before editing, and the final assertions read it again, so
        // the save is expected to update this same object.
        JsonObject teacher = TestServer.get().store().get("users", 2);
        EditTeacherUserInfoActivity edit = Robolectric.buildActivity(EditTeacherUserInfoActivity.class).setup().get();
        // The name row stays empty until the profile loads.
        TestSession.waitUntil(() -> !text(edit, R.id.tv_name).isEmpty());

        TestSession.tap(edit.findViewById(R.id.rl_name));
        SingleEdittextActivity name = next(edit, SingleEdittextActivity.class);
        ((EditText) name.findViewById(R.id.et_input)).setText(" ");
        name.findViewById(R.id.toolbar_right).performClick();
        assertEquals(name.getString(R.string.inpug_content), ShadowToast.getTextOfLatestToast());
        assertFalse(name.isFinishing());
        ((EditText) name.findViewById(R.id.et_input)).setText("王英语");
        name.findViewById(R.id.toolbar_right).performClick();
        TestSession.waitUntil(name::isFinishing);
        // The name editor's result is handed back by hand, so the profile screen shows the new
        // name.
        back(edit, name);
        assertEquals("王英语", text(edit, R.id.tv_name));
        TestSession.tap(edit.findViewById(R.id.rl_name));
        assertEquals("王英语", text(next(edit, SingleEdittextActivity.class), R.id.et_input)); // the editor reopens with the new name

        edit.findViewById(R.id.tv_intro).performClick();
        MyIntroductionActivity intro = next(edit, MyIntroductionActivity.class);
        // The introduction editor opens filled with the stored introduction.
        assertEquals(Store.text(teacher, "introduction"), text(intro, R.id.et_input));
        ((EditText) intro.findViewById(R.id.et_input)).setText("十年口语教学经验，擅长雅思");
        intro.findViewById(R.id.toolbar_right).performClick();
        TestSession.waitUntil(intro::isFinishing);
        // The introduction screen finishes with its own result code, RESULT_INTRO.
        assertEquals(MyIntroductionActivity.RESULT_INTRO, org.robolectric.Shadows.shadowOf(intro).getResultCode());
        assertEquals("王英语", Store.text(teacher, "nickName"));
        assertEquals("十年口语教学经验，擅长雅思", Store.text(teacher, "introduction"));
    }

    /** A birthday picked in the date picker shows as that date and is saved as it on the server. */
    @Test
    public void birthdayPickedShownAndSaved() {
        TestSession.signIn("13800000002");
        EditTeacherUserInfoActivity edit = Robolectric.buildActivity(EditTeacherUserInfoActivity.class).setup().get();
        TestSession.waitUntil(() -> !text(edit, R.id.tv_name).isEmpty());
        TestSession.tap(edit.findViewById(R.id.rl_birthday));
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 2 is March and the picked date shows as
        // 1990-03-15.
        birthday.getDatePicker().updateDate(1990, 2, 15);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSession.waitUntil(() -> !text(edit, R.id.tv_birthday).isEmpty());
        assertEquals("1990-03-15", text(edit, R.id.tv_birthday));
        JsonObject teacher = TestServer.get().store().get("users", 2);
        // The save reaches the store asynchronously, so the stored birthdayStr is awaited rather
        // than asserted at once.
        TestSession.waitUntil(() -> "1990-03-15".equals(Store.text(teacher, "birthdayStr")));
    }
}

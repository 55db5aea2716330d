/*
 * Drives the course-package screens end to end under Robolectric against the test server, signed
 * in as account 13800000002 before each test. The first test walks one package through create,
 * edit, take down, put back and delete. After each step it checks both the rows the settings
 * screen shows and the record in the server's store. The second test checks that the create form
 * refuses bad input locally. Screens are built from the Intents the previous screen started,
 * results are handed back by hand with receiveResult, and every asynchronous load is awaited with
 * TestSession.waitUntil before it is asserted.
 */
package com.bridarel.langooo.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.TestSession;
import com.bridarel.langooo.server.Store;
import com.bridarel.langooo.ui.bean.UserCourseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseSettingActivityTest {

    /**
     * The test server's store, read directly so assertions check what was saved rather than only
     * what a screen shows.
     */
    private Store store;

    @Before
    public void signIn() {
        store = TestServer.get().store();
        // Every test in this class runs as this account; the first test expects the settings list
        // to hold four rows for it before anything is created.
        TestSession.signIn("13800000002");
    }

    /** Create a package with a cover and an image, edit it, then take it down, put it back and delete it: the two lists show each change. */
    @Test
    public void packageCreatedEditedTakenDownPutBackDeleted() throws IOException {
        // The settings screen gets an empty Bundle under the "data" extra key; the create form in
        // the second test gets type 1 under that same key.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CourseSettingActivity.class).putExtra("data", new Bundle());
        CourseSettingActivity setting = Robolectric.buildActivity(CourseSettingActivity.class, open).setup().get();
        RecyclerView list = setting.findViewById(R.id.recyclerView);
        // The list loads asynchronously, so the four starting rows are awaited first; after
        // creation the new package is then the fifth row, at position 4.
        TestSession.waitUntil(() -> list.getAdapter().getItemCount() == 4);

        setting.findViewById(R.id.button_add).performClick();
        // Robolectric does not launch started activities by itself, so the create form is built
        // from the Intent the add button started.
        Intent create = shadowOf(setting).getNextStartedActivity();
        CreateCourseActivity form = Robolectric.buildActivity(CreateCourseActivity.class, create).setup().get();
        ((EditText) form.findViewById(R.id.et_name)).setText("发音速成");
        ((EditText) form.findViewById(R.id.et_timelength)).setText("20");
        ((EditText) form.findViewById(R.id.et_intro)).setText("二十分钟练好元音");
        ((EditText) form.findViewById(R.id.et_price)).setText("80");
        // Storage and camera are granted before the cover is tapped, so picking pictures is not
        // held up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        form.findViewById(R.id.img_cover).performClick();
        // The cover and then the first image cell each open a picker, answered by
        // TestSession.pickPicture with its own number and file name.
        TestSession.pickPicture(form, 200, "cover.png");
        RecyclerView images = form.findViewById(R.id.recyclerView);
        // Tapping position 0 of the image grid adds one image; after saving, the "resoures" array
        // is expected to hold exactly that one.
        TestSession.tap(images.findViewHolderForAdapterPosition(0).itemView);
        TestSession.pickPicture(form, 100, "page.png");
        form.findViewById(R.id.btn_push).performClick();
        // The form finishes only after its save, so waiting here orders the store checks after the
        // request.
        TestSession.waitUntil(form::isFinishing);
        JsonObject created = store.where("coursePackages", "courseTitle", "发音速成").get(0);
        assertEquals("80", Store.text(created, "coursePrice"));
        // The cover must have been replaced by an uploaded URL starting with http, not left as the
        // local file name.
        assertTrue(Store.text(created, "courseCoverImage").startsWith("http") && created.getAsJsonArray("resoures").size() == 1);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The settings screen reloads only when it gets the form's result, so RESULT_OK is
        // delivered by hand; the list then grows from 4 to 5 rows.
        shadowOf(setting).receiveResult(create, Activity.RESULT_OK, null);
        TestSession.waitUntil(() -> list.getAdapter().getItemCount() == 5);

        // The list is measured and laid out at 1080 by 5000 so that row 4 has a bound view holder;
        // without layout, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        // Tapping the new row starts the same form class, this time for editing.
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent edit = shadowOf(setting).getNextStartedActivity();
        CreateCourseActivity editForm = Robolectric.buildActivity(CreateCourseActivity.class, edit).setup().get();
        EditText price = editForm.findViewById(R.id.et_price);
        // The edit form loads the package asynchronously; waiting for the old price 80 makes sure
        // the new value is typed over loaded data and not replaced by the load.
        TestSession.waitUntil(() -> "80".equals(price.getText().toString()));
        price.setText("90");
        editForm.findViewById(R.id.btn_push).performClick();
        TestSession.waitUntil(editForm::isFinishing);
        // The edit is read back through the object fetched after creation, so the store is
        // expected to update that same object in place.
        assertEquals("90", Store.text(created, "coursePrice"));
        shadowOf(setting).receiveResult(edit, Activity.RESULT_OK, null);
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        // The wait passes once the adapter's data has five rows and the row at position 4 carries
        // price 90.
        TestSession.waitUntil(() -> rows.size() == 5 && "90".equals(((UserCourseBean) rows.get(4)).getCoursePrice()));

        // A long press opens the action popup; taking down then asks for confirmation in a dialog
        // whose ok view is tapped.
        longPressAndChoose(list, 4, R.id.tv_take_down);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ok)).performClick();
        TestSession.waitUntil(() -> list.getAdapter().getItemCount() == 4);
        // Taking down is expected to set isUse to 2 on the record; putting back below sets it to
        // 1.
        assertEquals(2, Store.number(created, "isUse"));

        // The taken-down list is expected to hold two entries, with the new package at position 1.
        CourseTakeDownListActivity down = Robolectric.buildActivity(CourseTakeDownListActivity.class).setup().get();
        RecyclerView downList = down.findViewById(R.id.recycleview);
        TestSession.waitUntil(() -> downList.getAdapter().getItemCount() == 2);
        // In the taken-down list this popup item puts the package back; no confirmation dialog is
        // tapped, and the entry leaves this list.
        longPressAndChoose(downList, 1, R.id.tv_cancel_appointment);
        TestSession.waitUntil(() -> downList.getAdapter().getItemCount() == 1);
        assertEquals(1, Store.number(created, "isUse"));

        // The settings screen is not told of the put-back, so its refresh callback is called
        // directly, with a null argument, to reload the five rows.
        setting.onRefresh(null);
        TestSession.waitUntil(() -> list.getAdapter().getItemCount() == 5);
        longPressAndChoose(list, 4, R.id.tv_delete);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ok)).performClick();
        TestSession.waitUntil(() -> list.getAdapter().getItemCount() == 4);
        // Deleting removes the record, so looking it up by its coursePackageId gives null.
        assertNull(store.find("coursePackages", Store.text(created, "coursePackageId")));
    }

    /** The form refuses a blank name and a length past 2000 minutes; nothing is created. */
    @Test
    public void emptyNameOrTooLongRefused() {
        // The form is opened directly with type 1 in its data Bundle. Each toast is asserted right
        // after the click, so both checks are expected to run on the screen before any server
        // call.
        Bundle data = new Bundle();
        data.putInt("type", 1);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CreateCourseActivity.class).putExtra("data", data);
        CreateCourseActivity form = Robolectric.buildActivity(CreateCourseActivity.class, open).setup().get();
        ((EditText) form.findViewById(R.id.et_name)).setText("  ");
        ((EditText) form.findViewById(R.id.et_timelength)).setText("20");
        ((EditText) form.findViewById(R.id.et_intro)).setText("简介");
        ((EditText) form.findViewById(R.id.et_price)).setText("80");
        // A name made only of spaces counts as blank.
        form.findViewById(R.id.btn_push).performClick();
        assertEquals(form.getString(R.string.course_input_name_null), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_name)).setText("太长的课");
        ((EditText) form.findViewById(R.id.et_timelength)).setText("2001");
        form.findViewById(R.id.btn_push).performClick();
        assertEquals(form.getString(R.string.course_input_time_2000), ShadowToast.getTextOfLatestToast());
        TestSession.waitUntil(() -> true);
        // Neither attempt may create a package, and the form must still be open.
        assertTrue(store.where("coursePackages", "courseTitle", "太长的课").isEmpty() && !form.isFinishing());
    }

    /**
     * Lays the list out tall enough for the row to be bound, long-presses it, then taps the chosen
     * item in the latest popup window, which the long press is expected to have shown.
     */
    private static void longPressAndChoose(RecyclerView list, int position, int choice) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        list.findViewHolderForAdapterPosition(position).itemView.performLongClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestSession.tap(popup.getContentView().findViewById(choice));
    }
}

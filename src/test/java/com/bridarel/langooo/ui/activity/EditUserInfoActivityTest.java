/*
 * Tests the user profile editor and the screens it opens: tag picker, sex popup, date picker,
 * constellation sheet, province and city lists, avatar crop and delivery address. Each test runs
 * signed in as 13800000001, whose store record is user 1. Robolectric does not perform the
 * hand-off between screens, so a screen started by another is built from its Intent with next, and
 * its result is returned with back. Several of the public static helpers at the end are also used
 * by other activity tests in this package. Server calls finish asynchronously, so assertions wait
 * on TestSession.waitUntil.
 */
package com.bridarel.langooo.ui.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.api.loading.LoadingDialog;
import com.bridarel.langooo.TestSession;
import com.bridarel.langooo.server.Store;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditUserInfoActivityTest {

    /**
     * The store's user 1 record, fetched in signIn; the assertions read saved fields straight from
     * it.
     */
    private JsonObject user;

    @Before
    public void signIn() {
        TestSession.signIn("13800000001");
        user = TestServer.get().store().get("users", 1);
    }

    /** Nickname, sex, birthday, constellation, city, tag and introduction are saved, and show when the profile opens again. */
    @Test
    public void profileSavedAndShownAgain() {
        EditUserInfoActivity edit = open();
        TestSession.tap(edit.findViewById(R.id.rl_label));
        AddUserLabelActivity labels = next(edit, AddUserLabelActivity.class);
        // Taps the ctv inside the last entry of the own-tags layout, then types 电影 and adds it;
        // afterwards the profile is expected to show exactly one tag, 电影.
        TestSession.tap(lastChild(labels.findViewById(R.id.flowerLayout_self)).findViewById(R.id.ctv));
        ((EditText) labels.findViewById(R.id.et_input)).setText("电影");
        TestSession.tap(labels.findViewById(R.id.tv_ok));
        TestSession.tap(labels.findViewById(R.id.toolbar_right));
        TestSession.waitUntil(labels::isFinishing);
        ViewGroup tags = edit.findViewById(R.id.flowerLayout);
        // The tag layout updates only after the label screen finishes, so its single child is
        // awaited.
        TestSession.waitUntil(() -> tags.getChildCount() == 1);
        assertEquals("电影", ((TextView) tags.getChildAt(0)).getText().toString());

        ((EditText) edit.findViewById(R.id.et_name)).setText("小明");
        TestSession.tap(edit.findViewById(R.id.rl_sex));
        popup().findViewById(R.id.tv_woman).performClick();
        TestSession.tap(edit.findViewById(R.id.rl_birthday));
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 4 is May; the reopened profile is expected to
        // show 2001-05-20.
        birthday.getDatePicker().updateDate(2001, 4, 20);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSession.tap(edit.findViewById(R.id.rl_constellation));
        // The constellation picker is a DialogFragment; row 1 is chosen and later compared with
        // entry 1 of constellation_list.
        clickRow(sheet(edit).getView().findViewById(R.id.recyclerView), 1);
        TestSession.tap(edit.findViewById(R.id.rl_location));
        ProvinceActivity provinces = next(edit, ProvinceActivity.class);
        // Province row 2 followed by city row 1 is expected to give 广东省深圳市.
        clickRow(provinces.findViewById(R.id.recyclerView), 2);
        CityActivity cities = next(provinces, CityActivity.class);
        clickRow(cities.findViewById(R.id.recycleview), 1);
        // Results go back innermost first: the city screen to the province list, then the province
        // list to the profile.
        back(provinces, cities);
        back(edit, provinces);
        ((EditText) edit.findViewById(R.id.et_introduce)).setText("喜欢看电影学英语");
        edit.findViewById(R.id.button_save).performClick();
        // The profile screen finishes only after its save, so the store checks follow that save.
        TestSession.waitUntil(edit::isFinishing);

        assertEquals("小明", Store.text(user, "nickName"));
        assertEquals("广东省深圳市", Store.text(user, "cityName"));
        // A freshly built screen loads from the server, so these checks cover what was stored, not
        // what the first screen still holds.
        EditUserInfoActivity again = open();
        TestSession.waitUntil(() -> text(again, R.id.et_name).equals("小明"));
        assertEquals(edit.getString(R.string.sex_woman), text(again, R.id.tv_sex));
        assertEquals("2001-05-20", text(again, R.id.tv_birthday));
        assertEquals(edit.getResources().getStringArray(R.array.constellation_list)[1], text(again, R.id.tv_constellation));
        assertEquals("广东省深圳市", text(again, R.id.tv_location));
        assertEquals("喜欢看电影学英语", text(again, R.id.et_introduce));
        // Tags are stored as the text field userLabel, here holding just the one tag.
        assertEquals("电影", Store.text(user, "userLabel"));
    }

    /** A new avatar: picked from the gallery, cropped, uploaded, and saved with the profile. */
    @Test
    public void avatarPickedCroppedUploadedSaved() throws Exception {
        EditUserInfoActivity edit = open();
        // Confirming the crop with toolbar_right starts the upload, shown by the loading dialog.
        cropPicked(edit).findViewById(R.id.toolbar_right).performClick();
        // Save is pressed only after the loading dialog has closed, which marks the end of the
        // upload.
        TestSession.waitUntil(() -> !LoadingDialog.getInstance().isShowing());
        edit.findViewById(R.id.button_save).performClick();
        TestSession.waitUntil(edit::isFinishing);
        // The saved headImg contains the server's /files/ path.
        assertTrue(Store.text(user, "headImg").contains("/files/"));
    }

    /** A pinch whose first finger lifts, then the other finger drags: the picture moves by that drag only. */
    @Test
    public void cropDragAfterPinchMovesByTheDragOnly() throws Exception {
        // The first child of the crop frame is the image whose matrix the gesture moves.
        ViewGroup clip = cropPicked(open()).findViewById(R.id.cvl_rect);
        ImageView image = (ImageView) clip.getChildAt(0);
        float[] before = new float[9];
        float[] after = new float[9];
        image.getImageMatrix().getValues(before);
        touch(clip, MotionEvent.ACTION_DOWN, 100, 200);
        // ACTION_POINTER_DOWN with index 1 shifted in by ACTION_POINTER_INDEX_SHIFT reports the
        // second pointer going down at 200,300, while the first stays at 100,200.
        touch(clip, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 200, 200, 300);
        // ACTION_POINTER_UP with no index bits lifts pointer 0, the first finger at 100,200.
        touch(clip, MotionEvent.ACTION_POINTER_UP, 100, 200, 200, 300);
        // The only pointer left, last at 200,300, moves to 210,300, a drag of +10 in x and 0 in y.
        // Measured from the lifted finger's 100,200, the move would instead be 110 and 100.
        touch(clip, MotionEvent.ACTION_MOVE, 210, 300);
        image.getImageMatrix().getValues(after);
        // MTRANS_X and MTRANS_Y are the matrix translation; the 0.01 tolerance allows for float
        // rounding.
        assertEquals(before[Matrix.MTRANS_X] + 10, after[Matrix.MTRANS_X], 0.01f);
        assertEquals(before[Matrix.MTRANS_Y], after[Matrix.MTRANS_Y], 0.01f);
    }

    /** The crop screen for a picture picked from the gallery for the avatar. */
    private CutImagesActivity cropPicked(EditUserInfoActivity edit) throws Exception {
        // Storage permissions are granted first, so the avatar flow is not held up by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(EditUserInfoActivity.STORAGE_PERMISSIONS);
        edit.findViewById(R.id.img_head).performClick();
        popup().findViewById(R.id.tv_pic).performClick();
        // The gallery is started for a result; its answer is faked with a file Uri pointing to the
        // JPEG that picture writes.
        Intent gallery = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(edit))));
        // The crop screen is expected to be what the profile starts after the gallery result.
        return next(edit, CutImagesActivity.class);
    }

    /** One touch event, pointers at the given x, y pairs. */
    private static void touch(View view, int action, float... xy) {
        // xy holds x,y pairs, so the pointer count is half its length; integer division drops an
        // odd trailing value.
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            // Pointer ids follow the pair order, so the first pair is pointer 0 in every event
            // this helper makes.
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        // Arguments after the coordinate array: meta state 0, button state 0, x and y precision 1,
        // then device, edge flags, source and flags all 0. Down and event times are 0, and the
        // event goes straight to the view's dispatchTouchEvent.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, ids.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** The delivery address: a wrong phone is refused; name, phone and address are saved and fill the form when it opens again. */
    @Test
    public void addressSavedAndShownAgain() {
        EditUserInfoActivity edit = open();
        TestSession.tap(edit.findViewById(R.id.tv_address));
        EditAddressActivity address = next(edit, EditAddressActivity.class);
        // The fields are typed only after the address screen's loading dialog has closed.
        TestSession.waitUntil(() -> !LoadingDialog.getInstance().isShowing());
        ((EditText) address.findViewById(R.id.et_address_name)).setText("王小明");
        ((EditText) address.findViewById(R.id.et_address_phone)).setText("1380000");
        ((EditText) address.findViewById(R.id.et_address_address)).setText("深圳市南山区科技园1号");
        address.findViewById(R.id.tv_save).performClick();
        // 1380000 has only seven digits and is refused with address_input_phone_true; the toast is
        // there right after the click.
        assertEquals(address.getString(R.string.address_input_phone_true), ShadowToast.getTextOfLatestToast());
        ((EditText) address.findViewById(R.id.et_address_phone)).setText("13800000009");
        address.findViewById(R.id.tv_save).performClick();
        TestSession.waitUntil(address::isFinishing);
        TestSession.tap(edit.findViewById(R.id.tv_address));
        EditAddressActivity again = next(edit, EditAddressActivity.class);
        // The reopened form fills from the server, so the address is awaited before the phone is
        // read.
        TestSession.waitUntil(() -> text(again, R.id.et_address_address).equals("深圳市南山区科技园1号"));
        assertEquals("13800000009", text(again, R.id.et_address_phone));
    }

    /** A picture file as the gallery hands it over. */
    public static File picture(Activity activity) throws Exception {
        // Writes a new 40 by 40 ARGB bitmap as a quality-90 JPEG named picked.jpg in the cache
        // directory, replacing the file on each call.
        File file = new File(activity.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** An empty nickname is refused: the server answers with its message, nothing is saved and the screen stays. */
    @Test
    public void emptyNicknameRefused() {
        EditUserInfoActivity edit = open();
        String name = Store.text(user, "nickName");
        ((EditText) edit.findViewById(R.id.et_name)).setText("  ");
        edit.findViewById(R.id.button_save).performClick();
        // The refusal comes back from the server, so the toast is awaited, and its text is the
        // server's message rather than a string resource.
        TestSession.waitUntil(() -> "昵称不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        // The stored nickname is still the one read before the attempt.
        assertEquals(name, Store.text(user, "nickName"));
    }

    /**
     * Builds the profile screen and returns it once the name field is filled, so callers start
     * from loaded data.
     */
    private EditUserInfoActivity open() {
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        TestSession.waitUntil(() -> !text(edit, R.id.et_name).isEmpty());
        return edit;
    }

    /**
     * Works for any TextView, EditText included; a view of another type throws ClassCastException
     * and a missing id throws NullPointerException.
     */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen the activity started last, built from the Intent it started. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails at once if the started screen is of another class, before trying to build it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands a finished screen's result back to the screen that started it for a result. */
    public static void back(Activity caller, Activity finished) {
        // The finished screen's own Intent is passed as the request; next built that screen from
        // the Intent the caller started, so the two match.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    public static PopupWindow popupWindow() {
        // The popup shown last anywhere in the app, taken from the application's shadow.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    public static View popup() {
        return popupWindow().getContentView();
    }

    public static DialogFragment sheet(AppCompatActivity activity) {
        // Runs pending main-looper tasks so a just-shown DialogFragment is attached before the
        // fragments are searched; the first DialogFragment found is returned.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                return (DialogFragment) fragment;
            }
        }
        throw new AssertionError("no sheet");
    }

    /** Taps one row of the list. */
    public static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    /** The position of the first row whose text view shows that text, or -1. */
    public static int find(RecyclerView list, int textId, String text) {
        // Each row comes from row, which also waits until that position exists and lays the list
        // out; rows without the text view are passed over.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView view = row(list, i).findViewById(textId);
            if (view != null && text.equals(view.getText().toString())) {
                return i;
            }
        }
        return -1;
    }

    /** One row of the list, laid out, once the rows are there. */
    public static View row(RecyclerView list, int position) {
        // Waits until the adapter holds more than position items, then lays the list out at 1080
        // by 5000 so the holder is bound; a row lying beyond that height would still give null.
        TestSession.waitUntil(() -> list.getAdapter().getItemCount() > position);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static View lastChild(ViewGroup group) {
        // For an empty group the index is -1, and getChildAt returns null for it.
        return group.getChildAt(group.getChildCount() - 1);
    }
}

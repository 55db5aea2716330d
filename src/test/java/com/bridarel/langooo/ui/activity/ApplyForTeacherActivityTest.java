/*
 * Drives the teacher application screen end to end on Robolectric against the test server. The
 * main test signs in, opens the form from the Mine menu, fills every field through the real
 * widgets and popups, and then tries to save. It checks the store for the sent application and for
 * the uploaded recording, then reopens the menu item until it starts the result screen. Other
 * tests check the first required-field refusal, the date labels and that dismissing the recorder
 * stops the microphone. The helpers share no state apart from Robolectric's latest popup, dialog
 * and toast, so each must be called after the step that opens them.
 */
package com.bridarel.langooo.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.TestSession;
import com.bridarel.langooo.server.Store;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.MultiItemMineDataBean;
import com.bridarel.langooo.ui.fragment.MineFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApplyForTeacherActivityTest {

    /**
     * From the Mine menu: the form filled (photos, tags, introduction, audio); refused until the agreement is ticked,
     * then sent; the result page shows the review.
     */
    @Test
    public void applyThenResultShowsReview() throws Exception {
        TestSession.signIn("13800000001");
        // Granting these permissions up front means the photo and recording steps run without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        // The tab switch adds the fragment asynchronously, so the test polls for it by tag before
        // casting.
        TestSession.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("mineFragment") != null);
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("mineFragment");
        RecyclerView menu = mine.getView().findViewById(R.id.recyclerView);
        // The menu's data arrives after the fragment shows, so the test waits until menuPosition
        // finds the item instead of reading -1.
        TestSession.waitUntil(() -> menuPosition(menu) >= 0);
        clickItem(menu, menuPosition(menu));
        // Clicking the menu row only records the started intent, so the form is built from that
        // intent to get the same extras the app passes.
        ApplyForTeacherActivity form = Robolectric.buildActivity(ApplyForTeacherActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        TestSession.tap(form.findViewById(R.id.rl_apply_head));
        TestSession.pickPicture(form, 200, "head.png");
        // Row 0 of the card list is the slot that opens the picker for the card photo.
        TestSession.tap(((RecyclerView) form.findViewById(R.id.recyclerViewCard)).findViewHolderForAdapterPosition(0).itemView);
        TestSession.pickPicture(form, 100, "card.png");
        ((EditText) form.findViewById(R.id.et_apply_name)).setText("小林老师");
        ((EditText) form.findViewById(R.id.et_apply_realname)).setText("林小");
        ((EditText) form.findViewById(R.id.et_apply_phone)).setText("13800000001");
        TestSession.tap(form.findViewById(R.id.rl_apply_sex));
        popup().findViewById(R.id.tv_man).performClick();
        TestSession.tap(form.findViewById(R.id.rl_apply_nation));
        // The nation picker is added as a fragment, so the test waits for it before clicking its
        // first row.
        TestSession.waitUntil(() -> form.getSupportFragmentManager().findFragmentByTag("") != null);
        Fragment nations = form.getSupportFragmentManager().findFragmentByTag("");
        clickItem(nations.getView().findViewById(R.id.recyclerView), 0);
        chooseTags(form, R.id.tv_apply_persontag, 3);
        chooseTags(form, R.id.tv_apply_teachtagtitle, 1);
        TestSession.tap(form.findViewById(R.id.rl_apply_intro));
        Intent intro = shadowOf(form).getNextStartedActivity();
        StringBuilder text = new StringBuilder();
        // Repeats the 19-character sentence until the text reaches 100 characters: five copies
        // give 95, so a sixth is added, for 114.
        while (text.length() < 100) {
            text.append("我教英语口语十年，喜欢和学生一起练习。");
        }
        // Hands the text back as the result of the intent the intro row just started, under the
        // "content" extra with result code 600.
        shadowOf(form).receiveResult(intro, 600, new Intent().putExtra("content", text.toString()));
        // Records audio last, just before saving, so the clip is in place when save is pressed.
        record(form);
        Store store = TestServer.get().store();
        TestSession.waitUntil(() -> {
            TestSession.tap(form.findViewById(R.id.btn_save));
            return form.getString(R.string.apply_agreement_input).equals(ShadowToast.getTextOfLatestToast());
        });
        assertTrue(store.where("teacherApplies", "uid", "1").isEmpty());
        TestSession.tap(form.findViewById(R.id.imbtn_check));
        TestSession.tap(form.findViewById(R.id.btn_save));
        // Once the agreement is ticked, the form finishes after a successful send, so isFinishing
        // marks the point where the record exists.
        TestSession.waitUntil(form::isFinishing);
        JsonObject apply = store.where("teacherApplies", "uid", "1").get(0);
        assertEquals("小林老师", Store.text(apply, "nickName"));
        // The stored voice URL must serve exactly the three bytes that record() wrote, which
        // proves the recorded file itself was uploaded.
        try (InputStream recording = new URL(Store.text(apply, "briefVoiceIntroductionUrl")).openStream()) {
            assertArrayEquals(new byte[]{1, 2, 3}, recording.readAllBytes());
        }

        // After event 1180 is posted, the test waits for the stored user's verifyStatus to read
        // "0" before retrying the menu.
        EventBus.getDefault().post(new EventMsgBean(1180, ""));
        TestSession.waitUntil(() -> "0".equals(Store.text(store.get("users", "1"), "verifyStatus")));
        // Each poll clicks the menu row again and inspects the newest started intent, because
        // earlier clicks may have started something else. It stops when the result screen opens
        // with the "applying" title.
        TestSession.waitUntil(() -> {
            clickItem(menu, menuPosition(menu));
            Intent next = shadowOf(main).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(ApplyForTeacherResultActivity.class.getName())
                    && resultTitle(next).equals(main.getString(R.string.apply_teacher_status_applying));
        });
    }

    /** An empty form is refused at its first required field and nothing is sent. */
    @Test
    public void missingFieldRefused() {
        TestSession.signIn("13800000001");
        Bundle data = new Bundle();
        data.putInt("type", 1);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ApplyForTeacherActivity.class).putExtra("data", data);
        ApplyForTeacherActivity form = Robolectric.buildActivity(ApplyForTeacherActivity.class, open).setup().get();
        TestSession.tap(form.findViewById(R.id.btn_save));
        assertEquals(form.getString(R.string.apply_head_input), ShadowToast.getTextOfLatestToast());
        assertTrue(!form.isFinishing());
    }

    /** A birthday and a first lesson day picked in the date picker show as those dates, which the form sends. */
    @Test
    public void pickedDatesShowAsDates() {
        TestSession.signIn("13800000001");
        Bundle data = new Bundle();
        data.putInt("type", 1);
        ApplyForTeacherActivity form = Robolectric.buildActivity(ApplyForTeacherActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ApplyForTeacherActivity.class).putExtra("data", data)).setup().get();
        // Months count from 0, so month 6 is July, and 1988, 6, 9 must read "1988-07-09".
        assertEquals("1988-07-09", pickDate(form, R.id.rl_apply_birth, 1988, 6, 9, R.id.tv_apply_birth));
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, 10);
        // The expected label is the day ten days ahead, formatted with the same yyyy-MM-dd pattern
        // and the default locale.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(start.getTime()), pickDate(form,
                R.id.tv_apply_starttime, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH), R.id.tv_showstarttime));
    }

    /** Opens the date picker with opener, picks that day (month from 0) and answers the label the form then shows. */
    private static String pickDate(Activity form, int opener, int year, int month, int day, int label) {
        TestSession.tap(form.findViewById(opener));
        // Tapping the opener leaves the picker as Robolectric's latest dialog, which is cast
        // directly.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getDatePicker().updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The label is filled after the positive button, so the test polls until it is non-empty
        // before reading it.
        TestSession.waitUntil(() -> !((TextView) form.findViewById(label)).getText().toString().isEmpty());
        return ((TextView) form.findViewById(label)).getText().toString();
    }

    /** Closing the recording window (back) while the record button is held stops the microphone. */
    @Test
    @Config(shadows = LastRecorder.class)
    public void closingTheRecorderStopsTheMicrophone() {
        TestSession.signIn("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Bundle data = new Bundle();
        data.putInt("type", 1);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ApplyForTeacherActivity.class).putExtra("data", data);
        ApplyForTeacherActivity form = Robolectric.buildActivity(ApplyForTeacherActivity.class, open).setup().get();
        TestSession.tap(form.findViewById(R.id.rl_apply_audio));
        // Sends only ACTION_DOWN with no ACTION_UP, so the record button counts as still held when
        // the window is dismissed.
        popup().findViewById(R.id.img_btn).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // LastRecorder.last is set by start(), so this also fails if the touch never started a
        // recorder.
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, LastRecorder.last.getState());
        // Dismissing the latest popup stands in for the back press that closes the recording
        // window.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        assertNotEquals(ShadowMediaRecorder.STATE_RECORDING, LastRecorder.last.getState());
    }

    /**
     * Builds the result screen from the given intent and reads its status title, so the check sees
     * the text the app itself shows for that intent.
     */
    private static String resultTitle(Intent intent) {
        ApplyForTeacherResultActivity result = Robolectric.buildActivity(ApplyForTeacherResultActivity.class, intent).setup().get();
        return ((TextView) result.findViewById(R.id.tv_status_title)).getText().toString();
    }

    /**
     * Clicks the tag opener, waits until its popup is showing, ticks the first count labels in the
     * flow layout, and confirms. For example, count 3 ticks children 0, 1 and 2.
     */
    private static void chooseTags(Activity form, int opener, int count) {
        form.findViewById(opener).performClick();
        TestSession.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        View popup = popup();
        ViewGroup tags = popup.findViewById(R.id.flowerLayout);
        for (int i = 0; i < count; i++) {
            tags.getChildAt(i).findViewById(R.id.tv_label).performClick();
        }
        TestSession.tap(popup.findViewById(R.id.tv_sure));
    }

    /** Holds the record button for over a second; the device's microphone leaves its recording in the file. */
    private static void record(Activity form) throws Exception {
        // Uses the external cache when there is one and the internal cache otherwise, as the
        // recording file is expected in one of these.
        File dir = RuntimeEnvironment.getApplication().getExternalCacheDir() != null
                ? RuntimeEnvironment.getApplication().getExternalCacheDir() : RuntimeEnvironment.getApplication().getCacheDir();
        // The recorder's file is named after a millisecond timestamp taken during the tap, so
        // every millisecond between before and after gets a record_<ms>.aac file holding bytes 1,
        // 2, 3. Whichever value the form picks, its file then has known content.
        long before = System.currentTimeMillis();
        TestSession.tap(form.findViewById(R.id.rl_apply_audio));
        long after = System.currentTimeMillis();
        for (long ms = before; ms <= after; ms++) {
            Files.write(new File(dir, "record_" + ms + ".aac").toPath(), new byte[]{1, 2, 3});
        }
        View dialog = popup();
        // Holding for 1100 ms keeps the press over one second, as the recording needs.
        TestSession.tap(dialog.findViewById(R.id.img_btn), 1100);
        TestSession.tap(dialog.findViewById(R.id.tv_sure));
    }

    /**
     * Returns the content of Robolectric's latest popup window, so it must follow the tap that
     * opened the intended popup.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Scans the adapter data for the first item with a non-null bean whose id is 14 and returns
     * its data index, or -1 while it is absent.
     */
    private static int menuPosition(RecyclerView menu) {
        List<?> items = ((BaseQuickAdapter<?, ?>) menu.getAdapter()).getData();
        for (int i = 0; i < items.size(); i++) {
            MultiItemMineDataBean item = (MultiItemMineDataBean) items.get(i);
            if (item.getDataBean() != null && item.getDataBean().getId() == 14) {
                return i;
            }
        }
        return -1;
    }

    private static void clickItem(RecyclerView list, int position) {
        // Measuring and laying the list out at 1080 by 8000 makes it bind view holders for the
        // rows, so findViewHolderForAdapterPosition finds them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 8000);
        // Data indexes exclude header views but adapter positions include them, so the header
        // count is added: with one header, data index 3 is adapter position 4.
        list.findViewHolderForAdapterPosition(position + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount()).itemView.performClick();
    }

    /** The device's microphone, remembering the recorder last started. */
    @Implements(MediaRecorder.class)
    public static class LastRecorder extends ShadowMediaRecorder {
        /**
         * Overwritten on every start(), so after the touch it holds the recorder that the form
         * started.
         */
        static LastRecorder last;

        /**
         * Runs the stock shadow start first, so the state becomes recording before the instance is
         * remembered.
         */
        @Implementation
        protected void start() {
            super.start();
            last = this;
        }
    }
}

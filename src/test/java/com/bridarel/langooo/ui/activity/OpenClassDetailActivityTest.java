/*
 * Tests the open-class screens against the test server as user 1, whose store record is kept so
 * balances can be set directly. Classes 1, 2 and 3 cover a free class reached from its category
 * list, a paid class, and an ended class with a recording and comments. The detail helper opens a
 * class by id and waits for its title. Appointments, payments and comments are checked by reading
 * the store.
 */
package com.bridarel.langooo.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.TestSession;
import com.bridarel.langooo.server.Store;
import com.bridarel.langooo.ui.activity.cc.CcLiveLoginActivity;
import com.bridarel.langooo.ui.dialogfm.ShareDialogFragment;
import com.bridarel.langooo.utils.clive.play.CcLivePlayActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OpenClassDetailActivityTest {

    private Store store;
    private JsonObject user;

    @Before
    public void signIn() {
        store = TestServer.get().store();
        TestSession.signIn("13800000001");
        // Kept as the stored object itself: setting userMoney on it changes the balance the server
        // sees, and the payment test reads the deducted balance from it.
        user = store.get("users", "1");
    }

    /** From a category's list: a free class is appointed, its live room entered after the CC login, and shared. */
    @Test
    public void appointFreeClassEnterLiveRoomAndShare() {
        Bundle category = new Bundle();
        category.putInt("id", 1);
        category.putString("title", "公开课");
        // The list takes its category as a Bundle under the data extra, holding an id and a title.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OpenClassListActivity.class).putExtra("data", category);
        OpenClassListActivity list = Robolectric.buildActivity(OpenClassListActivity.class, open).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycleview);
        TestSession.waitUntil(() -> rows.getAdapter().getItemCount() == 3);
        // The RecyclerView is measured and laid out by hand because it creates no view holders
        // until laid out, and row 0 needs a holder to be clicked.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 6000);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        OpenClassDetailActivity detail = Robolectric.buildActivity(OpenClassDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TextView submit = detail.findViewById(R.id.tv_submit);
        // Before appointment, the free class offers the free-live action.
        TestSession.waitUntil(() -> detail.getString(R.string.course_free_live).equals(submit.getText().toString()));

        // The first tap appoints, changing the button to enter and storing the appointment for
        // user 1 and class 1.
        submit.performClick();
        TestSession.waitUntil(() -> detail.getString(R.string.course_open_class_go).equals(submit.getText().toString()));
        assertTrue(store.has("openClassAppoint", "1", "1"));
        // The second tap enters the live room via the CC login screen, which finishes itself and
        // starts the play screen.
        submit.performClick();
        Intent login = shadowOf(detail).getNextStartedActivity();
        assertEquals(CcLiveLoginActivity.class.getName(), login.getComponent().getClassName());
        CcLiveLoginActivity cc = Robolectric.buildActivity(CcLiveLoginActivity.class, login).setup().get();
        TestSession.waitUntil(cc::isFinishing);
        Intent room = shadowOf(cc).getNextStartedActivity();
        assertEquals(CcLivePlayActivity.class.getName(), room.getComponent().getClassName());
        Robolectric.buildActivity(CcLivePlayActivity.class, room).setup();

        // executePendingTransactions commits the share dialog at once, so it can be found by its
        // empty tag.
        detail.findViewById(R.id.iv_share).performClick();
        detail.getSupportFragmentManager().executePendingTransactions();
        assertTrue(detail.getSupportFragmentManager().findFragmentByTag("") instanceof ShareDialogFragment);
    }

    /** A paid class: a short balance leads to the wallet and appoints nothing; enough coins pay and appoint. */
    @Test
    public void paidClassStaysUnappointedWhenCoinsAreShort() {
        // 20 coins is less than class 2's price, so buying shows a dialog whose OK leads to the
        // wallet, and nothing is appointed.
        user.addProperty("userMoney", "20");
        OpenClassDetailActivity detail = detail(2);
        detail.findViewById(R.id.tv_submit).performClick();
        TestSession.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals(WalletActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertFalse(store.has("openClassAppoint", "1", "2"));

        // With 300 coins the purchase dialog offers buying; afterwards the appointment exists and
        // the balance is 250, so class 2 costs 50.
        user.addProperty("userMoney", "300");
        detail.findViewById(R.id.tv_submit).performClick();
        TestSession.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_buy) != null);
        TestSession.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_buy));
        TestSession.waitUntil(() -> store.has("openClassAppoint", "1", "2"));
        assertEquals("250", Store.text(user, "userMoney"));
    }

    /** An ended class: once appointed, its recording plays, and a comment on it is kept. */
    @Test
    public void endedClassRecordingAndComment() {
        OpenClassDetailActivity detail = detail(3);
        TextView submit = detail.findViewById(R.id.tv_submit);
        submit.performClick();
        // For an ended class, appointing switches the button to the recording action, which opens
        // the player with the file's URL on the test server.
        TestSession.waitUntil(() -> detail.getString(R.string.course_open_class_go_record).equals(submit.getText().toString()));
        submit.performClick();
        Intent record = shadowOf(detail).getNextStartedActivity();
        assertEquals(TestServer.get().url() + "files/lesson-video.mp4", record.getStringExtra(OpenClassRecordActivity.EXTRA_VIDEO_ID));
        Robolectric.buildActivity(OpenClassRecordActivity.class, record).setup();

        // A comment submitted from the comment screen must be stored exactly once.
        detail.findViewById(R.id.tv_add_comment).performClick();
        CourseCommentActivity comment = Robolectric.buildActivity(CourseCommentActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ((EditText) comment.findViewById(R.id.editText)).setText("回放很清楚");
        comment.findViewById(R.id.tv_submit).performClick();
        TestSession.waitUntil(() -> store.where("openClassComments", "content", "回放很清楚").size() == 1);
    }

    /** A commenter's avatar in the class's comments opens that user's page. */
    @Test
    public void commenterAvatarOpensTheUserPage() {
        OpenClassDetailActivity detail = detail(3);
        RecyclerView comments = detail.findViewById(R.id.recyclerView);
        // Comments load after the title, so the test waits for the adapter's data before tapping
        // the first commenter's avatar, which opens user 1's page.
        TestSession.waitUntil(() -> !((BaseQuickAdapter) comments.getAdapter()).getData().isEmpty());
        TestSession.row(comments, 0).findViewById(R.id.ima_com_head).performClick();
        assertEquals(1, TestSession.started(detail, UserCenterActivity.class).getBundleExtra("data").getInt("id"));
    }

    /**
     * Opens the detail screen for the given class id, passed in a data Bundle as the list does,
     * and waits until its title loads.
     */
    private static OpenClassDetailActivity detail(int id) {
        Bundle data = new Bundle();
        data.putInt("id", id);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OpenClassDetailActivity.class).putExtra("data", data);
        OpenClassDetailActivity detail = Robolectric.buildActivity(OpenClassDetailActivity.class, open).setup().get();
        TestSession.waitUntil(() -> ((TextView) detail.findViewById(R.id.tv_title)).getText().length() > 0);
        return detail;
    }
}

/*
 * Exercises rating, tipping and commenting on courses and topics against the test server's store.
 * Before each test the same user signs in and a plain host activity is created. Each test starts
 * the comment screen through its static start method and takes the started activity with next. It
 * then checks the finish and result code, the stored comment and score, and the user's userMoney
 * before and after a tip.
 */
package com.bridarel.langooo.ui.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.TestSession;
import com.bridarel.langooo.server.Store;
import com.bridarel.langooo.views.SimpleRatingBar;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.bridarel.langooo.ui.activity.EditUserInfoActivityTest.clickRow;
import static com.bridarel.langooo.ui.activity.EditUserInfoActivityTest.next;
import static com.bridarel.langooo.ui.activity.EditUserInfoActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseCommentActivityTest {

    private Store store;
    private Activity host;

    /**
     * Each test needs the session, the store and the host set up in this order, since the host
     * starts the screens that read the session.
     */
    @Before
    public void signIn() {
        TestSession.signIn("13800000001");
        store = TestServer.get().store();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Four stars and a text on the teacher's course are sent and show first in the teacher's comments. */
    @Test
    public void teacherCourseRatedAndListed() {
        CourseCommentActivity.startTopicComment(host, 2, 1);
        CourseCommentActivity rate = next(host, CourseCommentActivity.class);
        SimpleRatingBar stars = rate.findViewById(R.id.simpleRatingBar);
        // A fresh view has zero width, so it is measured and laid out first; otherwise the touch
        // at 0.7 of the width would land at 0.
        stars.measure(0, 0);
        stars.layout(0, 0, stars.getMeasuredWidth(), stars.getMeasuredHeight());
        // A lift at 70% of the width gives the four stars, which the store keeps as a score of 80.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.getWidth() * 0.7f, 1, 0));
        ((EditText) rate.findViewById(R.id.editText)).setText("讲解耐心，例句实用");
        rate.findViewById(R.id.tv_submit).performClick();
        TestSession.waitUntil(rate::isFinishing);
        assertEquals(CourseCommentActivity.TYPE_TOPIC, shadowOf(rate).getResultCode());

        UcCommentsActivity.startUserComments(host, 2);
        UcCommentsActivity comments = next(host, UcCommentsActivity.class);
        // The comment is expected at row 1 of the teacher's comment list.
        TextView first = row(comments.findViewById(R.id.recyclerView), 1).findViewById(R.id.tv_comments_content);
        assertEquals("讲解耐心，例句实用", first.getText().toString());
        assertEquals(80, Store.number(store.where("comments", "content", "讲解耐心，例句实用").get(0), "score"));
    }

    /** A course rated without text sends the default text; a tip the balance covers is paid before the comment. */
    @Test
    public void emptyTextSentAsDefaultAndTipPaid() {
        // The user's balance is read before the tip, so the check afterwards can expect exactly 10
        // less.
        CourseCommentActivity.startCourseComment(host, 1, 0, 0, 2);
        CourseCommentActivity rate = next(host, CourseCommentActivity.class);
        long balance = Store.number(store.get("users", 1), "userMoney");
        // Picks the first gift in the list, which the balance covers. With the text left empty,
        // the screen sends the default text.
        clickRow(rate.findViewById(R.id.recyclerView), 0);
        rate.findViewById(R.id.tv_submit).performClick();
        TestSession.waitUntil(rate::isFinishing);
        List<JsonObject> sent = store.where("courseComments", "fromUid", 1);
        // The last course comment from user 1 is the one just sent, as where keeps records in the
        // order they were added.
        assertEquals(rate.getString(R.string.course_comment_default), Store.text(sent.get(sent.size() - 1), "content"));
        assertEquals(balance - 10, Store.number(store.get("users", 1), "userMoney"));
    }

    /** A tip larger than the balance sends nothing and offers the wallet. */
    @Test
    public void tooSmallBalanceOpensWallet() {
        CourseCommentActivity.startTopicComment(host, 2, 1);
        CourseCommentActivity rate = next(host, CourseCommentActivity.class);
        RecyclerView gifts = rate.findViewById(R.id.recyclerView);
        // Gift row 2 costs more than the balance, so submitting shows a dialog instead of sending.
        clickRow(gifts, 2);
        // The comment count and balance are taken before submitting, so the asserts prove that
        // neither changed.
        int comments = store.list("comments").size();
        long balance = Store.number(store.get("users", 1), "userMoney");
        rate.findViewById(R.id.tv_submit).performClick();
        TestSession.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals(WalletActivity.class.getName(), shadowOf(rate).getNextStartedActivity().getComponent().getClassName());
        assertEquals(comments, store.list("comments").size());
        assertEquals(balance, Store.number(store.get("users", 1), "userMoney"));
    }
}

/*
 * Drives the comment list of user 2 while signed in as another user, seeding one comment from user
 * 2 next to those the store already holds. Each step taps a row or a popup item, then polls the
 * TestServer store with TestSession.waitUntil until the server side shows the result. The steps
 * share the list and the store, so each one relies on the list having loaded and on the popup from
 * the step before being the latest one.
 */
package com.bridarel.langooo.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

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

import static com.bridarel.langooo.ui.activity.EditUserInfoActivityTest.find;
import static com.bridarel.langooo.ui.activity.EditUserInfoActivityTest.next;
import static com.bridarel.langooo.ui.activity.EditUserInfoActivityTest.popup;
import static com.bridarel.langooo.ui.activity.EditUserInfoActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UcCommentsActivityTest {

    /** A teacher's comments: reply to mine (an empty reply is not sent), read the thread, report another's, delete mine. */
    @Test
    public void teacherCommentsReplyThreadReportDelete() {
        TestSession.signIn("13800000001");
        Store store = TestServer.get().store();
        JsonObject other = new JsonObject();
        other.addProperty("toUid", 2);
        other.addProperty("fromUid", 2);
        other.addProperty("content", "欢迎来上课");
        // This comment's fromUid is 2, not the signed-in user, so later it takes the report path
        // of tv_delete rather than the delete path.
        store.add("comments", other);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UcCommentsActivity.startUserComments(host, 2);
        UcCommentsActivity comments = next(host, UcCommentsActivity.class);
        RecyclerView list = comments.findViewById(R.id.recyclerView);
        // Seeing the seeded comment means the list has loaded; the "老师纠音很细心" row is never added
        // here, so it must come from data the store already holds.
        TestSession.waitUntil(() -> find(list, R.id.tv_comments_content, "欢迎来上课") > 0);
        row(list, find(list, R.id.tv_comments_content, "老师纠音很细心")).performClick();
        TestSession.tap(popup().findViewById(R.id.tv_reply));
        Dialog reply = ShadowDialog.getLatestDialog();
        TestSession.tap(reply.findViewById(R.id.ok));
        // OK with an empty input leaves the reply dialog open, so no reply is sent.
        assertTrue(reply.isShowing());
        ((EditText) reply.findViewById(R.id.et_input)).setText("谢谢老师");
        TestSession.tap(reply.findViewById(R.id.ok));
        TestSession.waitUntil(() -> store.where("commentReplies", "content", "谢谢老师").size() == 1);

        // Tapping the count on the comment row starts the reply thread; that intent is then built
        // into UcCommentsReplyActivity.
        row(list, find(list, R.id.tv_comments_content, "老师纠音很细心")).findViewById(R.id.tv_comments_num).performClick();
        Intent thread = org.robolectric.Shadows.shadowOf(comments).getNextStartedActivity();
        UcCommentsReplyActivity replies = Robolectric.buildActivity(UcCommentsReplyActivity.class, thread).setup().get();
        RecyclerView replyList = replies.findViewById(R.id.recycleview);
        // The new reply is expected at row 1, not row 0.
        assertEquals("谢谢老师", ((TextView) row(replyList, 1).findViewById(R.id.tv_comments_content)).getText().toString());

        // The report count is read first so the check is relative: with 2 reports already stored,
        // the wait ends at 3.
        int reports = store.where("reports", "uid", "1").size();
        row(list, find(list, R.id.tv_comments_content, "欢迎来上课")).performClick();
        TestSession.tap(popup().findViewById(R.id.tv_delete));
        TestSession.waitUntil(() -> store.where("reports", "uid", "1").size() == reports + 1);

        row(list, find(list, R.id.tv_comments_content, "老师纠音很细心")).performClick();
        TestSession.tap(popup().findViewById(R.id.tv_delete));
        // On the signed-in user's own comment, tv_delete asks for confirmation first; OK removes
        // comment 4 and, as the next line checks, its reply too.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        TestSession.waitUntil(() -> store.find("comments", 4) == null);
        assertNull(store.where("commentReplies", "content", "谢谢老师").stream().findFirst().orElse(null));
    }
}

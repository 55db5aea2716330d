/*
 * Seeds one comment by the signed-in user on topic 2 in the server store, then opens the comment
 * list the way the topic screen starts it. It waits for that single row, deletes it through the
 * long-press dialog, and expects the list to show the empty page.
 */
package com.bridarel.langooo.ui.activity;

import static com.bridarel.langooo.TestSession.next;
import static com.bridarel.langooo.TestSession.row;
import static com.bridarel.langooo.TestSession.signIn;
import static com.bridarel.langooo.TestSession.showsEmptyPage;
import static com.bridarel.langooo.TestSession.waitUntil;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.ui.bean.UserBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** All comments of a talk topic, as its detail screen opens them. */
@RunWith(RobolectricTestRunner.class)
public class CommentCommonListActivityTest {

    @Test
    public void deletingTheOnlyCommentEmptiesTheList() {
        UserBean user = signIn("13800000021");
        // The record uses the signed-in user's uid as fromUid, making the comment the user's own
        // so it can be deleted from the list.
        JsonObject mine = new JsonObject();
        mine.addProperty("topicId", 2);
        mine.addProperty("topicType", 10);
        mine.addProperty("fromUid", user.getUid());
        mine.addProperty("content", "每天跟读十分钟");
        mine.addProperty("dateTime", System.currentTimeMillis());
        TestServer.get().store().add("comments", mine);
        // A bare Activity stands in as the caller, so start's intent can be caught and turned into
        // the real screen by next.
        Activity topic = Robolectric.buildActivity(Activity.class).setup().get();
        CommentCommonListActivity.start(topic, "如何坚持学英语", 2, 1);
        CommentCommonListActivity comments = next(topic, CommentCommonListActivity.class);
        RecyclerView list = comments.findViewById(R.id.recycleview);
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        // The data list arrives from the server after the screen opens, so the test polls for the
        // one seeded row.
        waitUntil(() -> rows.size() == 1);

        // A long press on the comment text opens the confirmation dialog, whose ok button sends
        // the delete.
        row(list, 0).findViewById(R.id.tv_comment).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        waitUntil(() -> rows.isEmpty());
        assertTrue(showsEmptyPage(comments.findViewById(android.R.id.content)));
    }
}

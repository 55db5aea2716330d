/*
 * Walks the comment features of a talk topic in Robolectric and checks each step both on screen
 * and in the TestServer store. The single test opens the topic list and enters the first topic,
 * checks the header and the hot and recent sections, and shows that an empty comment stores
 * nothing. It then posts a comment with a picture, likes it, deletes it by long press, replies to
 * a hot comment and opens the full comment list. The row, picture and navigation helpers come from
 * EditUserInfoActivityTest. write drives the comment box the topic starts, and the small readers
 * pull text from fixed rows.
 */
package com.bridarel.langooo.ui.activity.conversation;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.TestSession;
import com.bridarel.langooo.api.loading.LoadingDialog;
import com.bridarel.langooo.server.Store;
import com.bridarel.langooo.ui.activity.CommentCommonListActivity;
import com.bridarel.langooo.ui.dialogfm.CommentNewDialogActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.bridarel.langooo.ui.activity.EditUserInfoActivityTest.clickRow;
import static com.bridarel.langooo.ui.activity.EditUserInfoActivityTest.find;
import static com.bridarel.langooo.ui.activity.EditUserInfoActivityTest.next;
import static com.bridarel.langooo.ui.activity.EditUserInfoActivityTest.picture;
import static com.bridarel.langooo.ui.activity.EditUserInfoActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConversationDetailActivityTest {

    /**
     * The test reads this store directly to compare counts and fields with what the screens show.
     */
    private final Store store = TestServer.get().store();

    /** A topic's hot and recent comments; mine with a picture (an empty one is not sent), a like, a reply, a delete, all comments. */
    @Test
    public void topicCommentsWrittenLikedRepliedDeleted() throws Exception {
        TestSession.signIn("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ConversationListActivity.start(host);
        ConversationListActivity topics = next(host, ConversationListActivity.class);
        // Row 0 of the topic list carries the join label, formatted from conversation_join with
        // "5".
        assertEquals(topics.getString(R.string.conversation_join, "5"), joinText(topics.findViewById(R.id.recycleview)));
        clickRow(topics.findViewById(R.id.recycleview), 0);
        ConversationDetailActivity topic = next(topics, ConversationDetailActivity.class);
        RecyclerView list = topic.findViewById(R.id.recycleview);
        // Nine rows once loaded: row 0 is the header, row 1 the hot-comment title, row 2 the first
        // hot comment, and row 3 the recent-comments title that is checked later.
        TestSession.waitUntil(() -> list.getAdapter().getItemCount() == 9);
        assertEquals(topic.getString(R.string.conversation_comment_hot), title(row(list, 1)));
        assertEquals("我最喜欢《阿甘正传》", comment(row(list, 2)));
        // This count is taken before the empty send, to prove that the send adds no comment.
        int comments = store.list("comments").size();

        topic.findViewById(R.id.tv_push_comment).performClick();
        // Each tv_push_comment click starts the comment box, and write builds that box from the
        // intent that was just started.
        write(topic, "", null);
        assertEquals(comments, store.list("comments").size());
        // Join text before posting. It must change once the comment counts, and return to this
        // value after the delete.
        String joined = joinText(list);
        topic.findViewById(R.id.tv_push_comment).performClick();
        write(topic, "我推荐《国王的演讲》", picture(topic));
        // find gives a position above 0 once the comment is listed below the header, and the
        // header's join text must have moved as well.
        TestSession.waitUntil(() -> find(list, R.id.tv_comment, "我推荐《国王的演讲》") > 0 && !joined.equals(joinText(list)));
        JsonObject mine = store.where("comments", "content", "我推荐《国王的演讲》").get(0);
        // The picture was uploaded, so contentRes holds a server path that contains /files/.
        assertTrue(Store.text(mine, "contentRes").contains("/files/"));

        TestSession.tap(TestSession.row(list, find(list, R.id.tv_comment, "我推荐《国王的演讲》")).findViewById(R.id.ll_prise));
        // Polls praiseNum on the stored object mine until it reaches 1, and also waits for the
        // loading dialog to be gone before the next click.
        TestSession.waitUntil(() -> Store.number(mine, "praiseNum") == 1 && !LoadingDialog.getInstance().isShowing());
        // A long press on the comment text opens a dialog, and its ok button deletes the comment;
        // the store loses the record first.
        row(list, find(list, R.id.tv_comment, "我推荐《国王的演讲》")).findViewById(R.id.tv_comment).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        TestSession.waitUntil(() -> store.where("comments", "content", "我推荐《国王的演讲》").isEmpty());
        // both reloads the delete starts are in: the list drops mine and the header counts it no more
        TestSession.waitUntil(() -> find(list, R.id.tv_comment, "我推荐《国王的演讲》") < 0 && joined.equals(joinText(list)));

        // Reply count of the hot comment in row 2, taken before replying; the reply must add
        // exactly one.
        int replies = replies(list);
        // tv_reply on row 2 starts the same comment box. The reply lands in commentReplies and
        // adds one nested row.
        row(list, 2).findViewById(R.id.tv_reply).performClick();
        write(topic, "同意，很经典", null);
        TestSession.waitUntil(() -> store.where("commentReplies", "content", "同意，很经典").size() == 1 && replies(list) == replies + 1);
        assertEquals(topic.getString(R.string.conversation_comment_recent), title(row(list, 3)));
        // Row 3 is still the recent-comments title, and its img_more opens
        // CommentCommonListActivity.
        row(list, 3).findViewById(R.id.img_more).performClick();
        CommentCommonListActivity all = next(topic, CommentCommonListActivity.class);
        RecyclerView allList = all.findViewById(R.id.recycleview);
        // The full list shows five comments, with "台词很适合跟读" first.
        TestSession.waitUntil(() -> allList.getAdapter().getItemCount() == 5);
        assertEquals("台词很适合跟读", comment(row(allList, 0)));
    }

    /** In the comment box the topic opened: adds an optional picture from the gallery, types and sends. */
    private static void write(ConversationDetailActivity topic, String text, java.io.File picture) {
        // The box is built from the topic's latest started intent, so write must come right after
        // a click that starts the box.
        ActivityController<CommentNewDialogActivity> box = Robolectric.buildActivity(CommentNewDialogActivity.class,
                shadowOf(topic).getNextStartedActivity()).setup();
        CommentNewDialogActivity dialog = box.get();
        // With a picture, iv_pic_add starts a gallery request that is answered with the file's
        // Uri. rl_pic becoming visible shows the picture was taken in.
        if (picture != null) {
            dialog.findViewById(R.id.iv_pic_add).performClick();
            Intent gallery = shadowOf(dialog).getNextStartedActivityForResult().intent;
            shadowOf(dialog).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            TestSession.waitUntil(() -> dialog.findViewById(R.id.rl_pic).getVisibility() == View.VISIBLE);
        }
        ((EditText) dialog.findViewById(R.id.et_input)).setText(text);
        dialog.findViewById(R.id.tv_push).performClick();
        // Sending finishes the box in both cases, including the empty text that stores nothing.
        assertTrue(dialog.isFinishing());
        // The controller is taken through pause, stop and destroy, so the box ends before the next
        // one is built.
        box.pause().stop().destroy();
    }


    private static String comment(View row) {
        TextView text = row.findViewById(R.id.tv_comment);
        // Null when the row has no tv_comment, such as a section title row.
        return text == null ? null : text.getText().toString();
    }

    private static int replies(RecyclerView list) {
        // The nested reply list inside hot-comment row 2. A missing adapter counts as 0 replies.
        RecyclerView.Adapter replies = ((RecyclerView) row(list, 2).findViewById(R.id.recyclerView)).getAdapter();
        return replies == null ? 0 : replies.getItemCount();
    }

    private static String joinText(RecyclerView list) {
        // The join label sits in header row 0 of both the topic list and the topic detail list.
        return ((TextView) row(list, 0).findViewById(R.id.tv_join)).getText().toString();
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }
}

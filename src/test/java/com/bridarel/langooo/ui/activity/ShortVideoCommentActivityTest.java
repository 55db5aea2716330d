/*
 * A Robolectric test drives the comments page for a short video, reached from that video's study
 * page. The study page is kept as a controller so that it can be torn down at the end. Comments
 * are written, replied to, liked and deleted by clicking rows, and each step is checked against
 * the adapter's data and the shortVideoComments, shortVideoReplies and commentPraise rows in the
 * store. The order matters: the new comment lands at row 0 and pushes the earlier comment to row
 * 1, which later taps rely on.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.TestSession;
import com.bridarel.langooo.server.Store;
import com.bridarel.langooo.ui.bean.ShortVideoCommentBean;
import com.bridarel.langooo.ui.fragment.HomeShortVideoFragmentTest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoCommentActivityTest {

    /** From a video's study page: an empty comment is refused; a comment is posted, a comment replied to and liked, only my own deleted. */
    @Test
    public void writeReplyLikeAndDeleteComments() {
        // Taking the store first also creates the server before any screen sends a request.
        Store store = TestServer.get().store();
        TestSession.signIn("13800000001");
        StudyVideoActivity.startWithShortVideo(RuntimeEnvironment.getApplication(), 1);
        ActivityController<StudyVideoActivity> studyPage = Robolectric.buildActivity(StudyVideoActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        StudyVideoActivity study = studyPage.get();
        // Waits for the title so the video has loaded before its comments button is tapped.
        TestSession.waitUntil(() -> ((TextView) study.findViewById(R.id.tv_title)).length() > 0);
        TestSession.tap(study.findViewById(R.id.ll_num3));
        Intent open = shadowOf(study).getNextStartedActivity();
        ShortVideoCommentActivity page = Robolectric.buildActivity(ShortVideoCommentActivity.class, open).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The video starts with one comment.
        TestSession.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        EditText input = page.findViewById(R.id.editText);

        // Tapping the comment label opens the input; a comment of only spaces is refused with a
        // toast.
        TestSession.tap(page.findViewById(R.id.tv_comment));
        input.setText("   ");
        page.findViewById(R.id.iv_push).performClick();
        assertEquals(page.getString(R.string.short_video_comment_null), ShadowToast.getTextOfLatestToast());
        TestSession.tap(page.findViewById(R.id.tv_comment));
        input.setText("Nice video");
        page.findViewById(R.id.iv_push).performClick();
        TestSession.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        JsonObject mine = store.where("shortVideoComments", "content", "Nice video").get(0);
        // The new comment is stored with fromUid "1", the signed-in user.
        assertEquals("1", Store.text(mine, "fromUid"));

        // Row 1 is now the earlier comment, because the new one was placed at row 0.
        HomeShortVideoFragmentTest.row(list, 1).findViewById(R.id.tv_reply).performClick();
        input.setText("谢谢老师");
        page.findViewById(R.id.iv_push).performClick();
        // the screen has the answer (its rows renumbered) before the next tap, as a user sees the reply first
        List<ShortVideoCommentBean> comments = ((BaseQuickAdapter) list.getAdapter()).getData();
        TestSession.waitUntil(() -> comments.stream().anyMatch(comment -> comment.getVedioCommentReplyList() != null
                && comment.getVedioCommentReplyList().stream().anyMatch(reply -> "谢谢老师".equals(reply.getContent()))));
        // The reply is addressed to user "2", the author of the earlier comment.
        assertEquals("2", Store.text(store.where("shortVideoReplies", "content", "谢谢老师").get(0), "toUid"));
        TestSession.tap(TestSession.row(list, 1).findViewById(R.id.ll_prise));
        // The like on row 1 is complete once commentPraise has the pair 1 and 1.
        TestSession.waitUntil(() -> store.has("commentPraise", 1, 1));

        HomeShortVideoFragmentTest.row(list, 1).findViewById(R.id.tv_comment).performLongClick();
        // A long press on another user's comment opens no dialog.
        assertNull("only my own comment can be deleted", ShadowDialog.getLatestDialog());
        HomeShortVideoFragmentTest.row(list, 0).findViewById(R.id.tv_comment).performLongClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ok)).performClick();
        TestSession.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // Confirming the delete removes both the row and the stored comment.
        assertTrue(store.where("shortVideoComments", "content", "Nice video").isEmpty());
        // Takes the study page through pause, stop and destroy, ending the lifecycle that setup()
        // started.
        studyPage.pause().stop().destroy();
    }
}

/*
 * Tests asking and answering questions through AnswerQuePushActivity in Robolectric, and holds
 * helpers that the detail test reuses. The first test types a description, checks that send is
 * still disabled, adds a title and two gallery pictures through the Boxing picker, then confirms
 * the stored question and its place at the top of the square. The second shows that a signed-out
 * start ends at LoginPswActivity, and that an answer the server refuses leaves the page open with
 * nothing stored. square switches the main screen to its Q&A page, title reads a row's title, and
 * addPicture feeds one freshly drawn JPEG back through the picker.
 */
package com.bridarel.langooo.ui.activity.answer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.TestSession;
import com.bridarel.langooo.ui.Screens;
import com.bridarel.langooo.ui.activity.LoginPswActivity;
import com.bridarel.langooo.ui.activity.MainTabActivity;
import com.bridarel.langooo.user.SessionHelper;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnswerQuePushActivityTest {

    /** A question with a title, text and two pictures from the gallery is asked from the square; it comes first there. */
    @Test
    public void questionAskedWithPicturesShowsFirstInTheSquare() throws Exception {
        TestSession.signIn("13800000001");
        // PERMISSIONS is granted before the main screen and the push page exist, so the page finds
        // it already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AnswerQuePushActivity.PERMISSIONS);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        View square = square(main);
        square.findViewById(R.id.ll_push).performClick();
        AnswerQuePushActivity push = Screens.next(main, AnswerQuePushActivity.class);
        ((EditText) push.findViewById(R.id.et_des)).setText("例句看不懂");
        // With only the description filled in, toolbar_right stays disabled.
        assertFalse(push.findViewById(R.id.toolbar_right).isEnabled());
        ((EditText) push.findViewById(R.id.et_title)).setText("过去完成时怎么用？");
        // Tiles must be filled in order 0 then 1, because addPicture waits for exactly addTile + 1
        // items before it taps.
        addPicture(push, 0, "a");
        addPicture(push, 1, "b");
        RecyclerView pictures = push.findViewById(R.id.recycler_view);
        // Two pictures plus the add tile make three items, and only then is the question sent.
        TestSession.waitUntil(() -> pictures.getAdapter().getItemCount() == 3);
        push.findViewById(R.id.toolbar_right).performClick();
        TestSession.waitUntil(push::isFinishing);

        // The stored question is found by its title: topicImageList holds both uploaded pictures
        // and topicsDesc holds the typed description.
        List<JsonObject> asked = TestServer.get().store().where("questions", "topicsTitle", "过去完成时怎么用？");
        assertEquals(2, asked.get(0).getAsJsonArray("topicImageList").size());
        assertEquals("例句看不懂", asked.get(0).get("topicsDesc").getAsString());
        RecyclerView list = square.findViewById(R.id.recycleview);
        // The square list is read again until the new question's title is at position 0.
        TestSession.waitUntil(() -> "过去完成时怎么用？".equals(title(list, 0)));
    }

    /** Signed out, the answer page sends to sign-in and closes; an answer the server refuses (no such question) leaves it open. */
    @Test
    public void signedOutOrRefusedAnswerKeepsNothing() {
        // SessionHelper.clear leaves no session, and TestServer.get() is called before any screen
        // starts.
        SessionHelper.clear();
        TestServer.get();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain Activity hosts the start so that Screens.next can pick up the page. Id 99 has no
        // stored question, as the refusal toast later shows.
        AnswerQuePushActivity.startJoinQuestion(host, 99, "没有这个问题");
        AnswerQuePushActivity push = Screens.next(host, AnswerQuePushActivity.class);
        // Without a session the page finishes at once, and its next started activity is the
        // sign-in screen.
        assertTrue(push.isFinishing());
        assertEquals(LoginPswActivity.class.getName(), shadowOf(push).getNextStartedActivity().getComponent().getClassName());

        TestSession.signIn("13800000001");
        AnswerQuePushActivity.startJoinQuestion(host, 99, "没有这个问题");
        AnswerQuePushActivity again = Screens.next(host, AnswerQuePushActivity.class);
        ((EditText) again.findViewById(R.id.et_des)).setText("答案");
        again.findViewById(R.id.toolbar_right).performClick();
        // Waiting on the server's refusal text proves the request has ended before the checks that
        // the page stayed open and that no answer was stored.
        TestSession.waitUntil(() -> "没有找到 questions 99".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        assertTrue(TestServer.get().store().where("answers", "content", "答案").isEmpty());
    }

    /** The Q&A page of the second home tab, once its questions are listed. */
    static View square(MainTabActivity main) {
        // Clicks the second tab, waits for the fragment tagged secondFragment, moves its pager to
        // page 1 and waits until ll_push is shown. The returned view is ll_push's parent, where
        // callers find R.id.recycleview.
        main.findViewById(R.id.tab_second).performClick();
        TestSession.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("secondFragment") != null);
        Fragment find = main.getSupportFragmentManager().findFragmentByTag("secondFragment");
        ((ViewPager) find.getView().findViewById(R.id.viewPager)).setCurrentItem(1);
        TestSession.waitUntil(() -> find.getView().findViewById(R.id.ll_push).isShown());
        return (View) find.getView().findViewById(R.id.ll_push).getParent();
    }

    /** The title a question row of the list shows. */
    static String title(RecyclerView list, int position) {
        return ((TextView) TestSession.row(list, position).findViewById(R.id.tv_title)).getText().toString();
    }

    /** Taps the add tile, the gallery, and hands one new picture back through the picker (Boxing); it is uploaded. */
    static void addPicture(AnswerQuePushActivity push, int addTile, String name) throws Exception {
        RecyclerView pictures = push.findViewById(R.id.recycler_view);
        // addTile is also the current picture count: with n pictures there are n + 1 items, and
        // the add tile sits at index n.
        TestSession.waitUntil(() -> pictures.getAdapter().getItemCount() == addTile + 1);
        TestSession.row(pictures, addTile).performClick();
        // The add tile opens a popup window, and tv_pic in that window's content is the gallery
        // choice that starts BoxingActivity.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pic).performClick();
        BoxingActivity picker = Screens.next(push, BoxingActivity.class);
        // The picker starts its own gallery request for a result. That request intent is kept so
        // the reply below can be matched to it.
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        File file = new File(push.getCacheDir(), name + ".jpg");
        // A 40 by 40 ARGB bitmap is compressed to JPEG at quality 90 in the push page's cache
        // directory. try-with-resources closes the stream before the file's Uri is handed on.
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The file Uri reaches the picker as the gallery's OK result, then giveResult passes the
        // picker's result on to the push page, which uploads the picture.
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        TestSession.giveResult(push, picker);
    }
}

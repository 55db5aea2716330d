/*
 * Drives the question-and-answer flow from the main screen's Q&A square in Robolectric and reads
 * results back from both the views and the TestServer store. The first test opens a listed
 * question, checks its detail list and the picture preview, posts an answer through
 * AnswerQuePushActivity, then sees the answer in the list and in the stored answer count. The
 * second opens a question and then reads the first row and row count of each of the three
 * AnswerQueMyActivity tabs. The square and title helpers come from AnswerQuePushActivityTest, and
 * rowOf finds a question's position by the title it shows.
 */
package com.bridarel.langooo.ui.activity.answer;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.TestSession;
import com.bridarel.langooo.server.Store;
import com.bridarel.langooo.ui.Screens;
import com.bridarel.langooo.ui.activity.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.bridarel.langooo.ui.activity.answer.AnswerQuePushActivityTest.square;
import static com.bridarel.langooo.ui.activity.answer.AnswerQuePushActivityTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AnswerQueDetailActivityTest {

    /**
     * Both tests expect this exact title: in the square for the detail test, and as the only row
     * of the second tab for the my-questions test.
     */
    private static final String QUESTION = "present perfect 什么时候用？";

    /** From the square: a question opens with its pictures (previewed full screen) and answers; my answer joins them. */
    @Test
    public void questionOpenedPreviewedAndAnswered() {
        TestSession.signIn("13800000001");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        RecyclerView square = square(main).findViewById(R.id.recycleview);
        TestSession.row(square, rowOf(square, QUESTION)).performClick();
        AnswerQueDetailActivity detail = Screens.next(main, AnswerQueDetailActivity.class);
        RecyclerView list = detail.findViewById(R.id.recycleview);
        // Two rows before posting: position 0 is the question, whose title is checked next, and
        // position 1 is the single answer already there. answerNum reaches 2 once ours is added,
        // and the list grows to 3.
        TestSession.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(QUESTION, title(list, 0));
        // fl_do is the answer entry that is clicked further down, so it has to be visible here.
        assertTrue(detail.findViewById(R.id.fl_do).isShown());

        RecyclerView pictures = TestSession.row(list, 0).findViewById(R.id.recycler_view);
        // Position 1 of the picture row is the second of two pictures, so the preview's index
        // label reads 2/2.
        TestSession.row(pictures, 1).performClick();
        CommonPicSelectPreActivity preview = Screens.next(detail, CommonPicSelectPreActivity.class);
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.tv_index)).getText().toString());

        detail.findViewById(R.id.fl_do).performClick();
        AnswerQuePushActivity answer = Screens.next(detail, AnswerQuePushActivity.class);
        assertEquals(QUESTION, ((TextView) answer.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) answer.findViewById(R.id.et_des)).setText("过去发生、影响到现在的事用现在完成时");
        answer.findViewById(R.id.toolbar_right).performClick();
        // The answer page finishes itself after the send, and giveResult then passes its result to
        // the detail screen before the list is polled for its third row.
        TestSession.waitUntil(answer::isFinishing);
        TestSession.giveResult(detail, answer);
        TestSession.waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("过去发生、影响到现在的事用现在完成时", ((TextView) TestSession.row(list, 2).findViewById(R.id.tv_content)).getText().toString());
        // The stored question record 1 must count the new answer, so answerNum goes from 1 to 2.
        assertEquals(2, Store.number(TestServer.get().store().get("questions", 1), "answerNum"));
    }

    /** My Q&A from the second home tab: the questions I asked, answered and opened, each in its tab. */
    @Test
    public void myQuestionsInThreeTabs() {
        TestSession.signIn("13800000002");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        RecyclerView square = square(main).findViewById(R.id.recycleview);
        // The question opened here is the one that must come back as the first row of the third
        // tab.
        TestSession.row(square, rowOf(square, "怎么练听力？")).performClick();
        Screens.next(main, AnswerQueDetailActivity.class);
        Fragment find = main.getSupportFragmentManager().findFragmentByTag("secondFragment");
        TestSession.tap(find.getView().findViewById(R.id.tv_answer_que_my));
        AnswerQueMyActivity my = Screens.next(main, AnswerQueMyActivity.class);
        ViewPager pager = my.findViewById(R.id.viewPager);
        String[] shown = new String[3];
        // Each tab waits until its list has rows or the page's second state child is shown, so an
        // empty tab is recorded as an empty string instead of timing out.
        for (int tab = 0; tab < 3; tab++) {
            View page = TestSession.page(my.getSupportFragmentManager(), pager, tab);
            RecyclerView list = page.findViewById(R.id.recycleview);
            ViewGroup state = page.findViewById(R.id.pageView);
            TestSession.waitUntil(() -> list.getAdapter().getItemCount() > 0 || state.getChildAt(1).isShown());
            // The first row's title plus the row count, for example QUESTION + "/1" for one row;
            // an empty list gives "".
            shown[tab] = list.getAdapter().getItemCount() == 0 ? "" : title(list, 0) + "/" + list.getAdapter().getItemCount();
        }
        // The first tab is expected to be empty, the second to hold only QUESTION, and the third
        // to hold only the question opened above.
        assertEquals("", shown[0]);
        assertEquals(QUESTION + "/1", shown[1]);
        assertEquals("怎么练听力？/1", shown[2]);
    }

    /**
     * Waits until at least one row has loaded, then scans the rows in order and returns the first
     * position whose title matches. A title that is not listed fails the test with an
     * AssertionError instead of returning -1.
     */
    private static int rowOf(RecyclerView list, String title) {
        TestSession.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (title.equals(title(list, i))) {
                return i;
            }
        }
        throw new AssertionError("not listed: " + title);
    }
}

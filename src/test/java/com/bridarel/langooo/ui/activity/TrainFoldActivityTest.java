/*
 * Walks the training screens: the exercises home opens a book's lesson as a foldable chapter list,
 * and each exercise row opens its own screen. The tests answer, skip or write exercises there and
 * check the result and analysis screens, the model answers and the stored answer record. Each test
 * signs in a different phone number. The lesson() helper reaches the lesson through a bare host
 * activity, and open() unfolds one chapter of the folded list and taps one of its exercise rows.
 * The Screens helpers open activities, wait, and step to the next started one.
 */
package com.bridarel.langooo.ui.activity;

import static com.bridarel.langooo.ui.Screens.next;
import static com.bridarel.langooo.ui.Screens.row;
import static com.bridarel.langooo.TestSession.signIn;
import static com.bridarel.langooo.TestSession.tap;
import static com.bridarel.langooo.ui.Screens.tapRow;
import static com.bridarel.langooo.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.Screens;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.server.Store;
import com.bridarel.langooo.ui.adapter.FragmentListPagerAdapter;
import com.bridarel.langooo.ui.adapter.TestFoldAdapter;
import com.bridarel.langooo.ui.bean.ExercisesChapterBean;
import com.bridarel.langooo.ui.dialogfm.WordTransDialogFragment;
import com.bridarel.langooo.ui.fragment.TrainFragment;
import com.bridarel.langooo.user.SessionHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrainFoldActivityTest {

    /**
     * Runs after every test, failed ones too.
     */
    @After
    public void close() {
        Screens.close();
    }

    @Test
    public void trainingCategoryLessonChapterThenAReadingIsAnsweredAndAnalysed() {
        // get() is called before signIn, with its result dropped, so whatever it sets up comes
        // first.
        TestServer.get();
        signIn("13900001906");
        // the home menu's exercises entry
        FragmentDoActivity.start(RuntimeEnvironment.getApplication(), FragmentDoActivity.ContentType.ExercisesMain);
        // The home screen is built from the intent the start helper recorded on the application's
        // shadow.
        Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FragmentDoActivity home = Screens.open(FragmentDoActivity.class, opened);
        TrainFragment train = (TrainFragment) home.getSupportFragmentManager().getFragments().get(0);
        ViewPager categories = train.getView().findViewById(R.id.viewPager);
        // The category pager's adapter arrives with the server's answer, so the wait holds until
        // it exists and has two pages.
        waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 2);
        Fragment books = ((FragmentListPagerAdapter) categories.getAdapter()).getItem(0);
        waitFor(() -> books.getView() != null);
        // The middle argument matches the list's row count: 2 for the chapter list folded and 6
        // with one chapter unfolded, as asserted below.
        View book = row(books.getView().findViewById(R.id.recycleview), 1, 0);
        tapRow(book.findViewById(R.id.recyclerView), 2, 0);

        TrainFoldActivity fold = next(home, TrainFoldActivity.class);
        RecyclerView chapters = fold.findViewById(R.id.recycleview);
        // Unfolding chapter 0 adds its four exercise rows after it, taking the list from 2 rows to
        // 6.
        tapRow(chapters, 2, 0);
        assertEquals(6, chapters.getAdapter().getItemCount());
        // Row 1 is chapter 0's first exercise, which opens the reading.
        tapRow(chapters, 6, 1);

        FindExercisesDetailsActivity reading = next(fold, FindExercisesDetailsActivity.class);
        TextView start = reading.findViewById(R.id.tv_schedule);
        // "0/2)" means none of the two questions has been answered yet.
        waitFor(() -> start.getText().toString().endsWith("0/2)"));
        start.performClick();
        ExercisesAnswerActivity answer = next(reading, ExercisesAnswerActivity.class);
        RecyclerView pages = answer.findViewById(R.id.recyclerView);
        View first = row(pages, 2, 0);
        // Option index 1 is chosen on the first question, which the analysis shows as "B".
        tapRow(first.findViewById(R.id.recyclerView), 2, 1);
        assertEquals(answer.getString(R.string.exercises_next), ((TextView) first.findViewById(R.id.tv_next)).getText().toString());
        tap(first.findViewById(R.id.tv_next));
        // The second page is scrolled into place so that its row exists before it is read.
        pages.scrollToPosition(1);
        View second = row(pages, 2, 1);
        tapRow(second.findViewById(R.id.recyclerView), 2, 1);
        tap(second.findViewById(R.id.tv_next));
        // The last next tap starts the result screen once the answers are sent, so the wait holds
        // until an activity is started.
        waitFor(() -> Shadows.shadowOf(answer).peekNextStartedActivity() != null);

        ExercisesResultActivity result = next(answer, ExercisesResultActivity.class);
        RecyclerView analysis = result.findViewById(R.id.recyclerView);
        // The first row shows B with no notice because B was correct there; the second row shows
        // the right answer A because B was wrong.
        assertEquals("1:B", ((TextView) row(analysis, 2, 0).findViewById(R.id.tv_pos)).getText().toString());
        assertEquals("", ((TextView) row(analysis, 2, 0).findViewById(R.id.tv_noty)).getText().toString());
        assertEquals(result.getString(R.string.right_answer, "A"), ((TextView) row(analysis, 2, 1).findViewById(R.id.tv_noty)).getText().toString());
        // The answer record's key joins the user id and 1 with "|"; its correct count of 1 matches
        // the one right answer.
        assertEquals(1, Store.number(TestServer.get().store().find("answerRecords", SessionHelper.getUserId() + "|1"), "correct"));
    }

    @Test
    public void listeningWordChoiceMatchingAndReadAloudOpenFromTheirChapterAndUnansweredCountsAsNotChosen() {
        TestServer.get();
        signIn("13900001907");
        TrainFoldActivity fold = lesson();
        RecyclerView rows = fold.findViewById(R.id.recycleview);
        // With chapter 1, exercise 0, open() unfolds row 1 and taps row 1 + 1 + 0 = 2.
        open(rows, 1, 0);
        FindExercisesChooseWordsActivity choose = next(fold, FindExercisesChooseWordsActivity.class);
        // Option 0 on the only question is chosen, shown as "1:A" on the result screen.
        tapRow(row(choose.findViewById(R.id.recyclerView), 1, 0).findViewById(R.id.recyclerView), 2, 0);
        submit(choose);
        waitFor(() -> Shadows.shadowOf(choose).peekNextStartedActivity() != null);
        assertEquals("1:A", text(next(choose, ExercisesResultActivity.class), 0, R.id.tv_pos));

        open(rows, 1, 1);
        FindExercisesInfoActivity matching = next(fold, FindExercisesInfoActivity.class);
        // The row is only fetched and nothing is chosen, so the matching exercise is submitted
        // unanswered.
        row(matching.findViewById(R.id.recyclerView), 1, 0);
        submit(matching);
        waitFor(() -> Shadows.shadowOf(matching).peekNextStartedActivity() != null);
        ExercisesResultActivity unanswered = next(matching, ExercisesResultActivity.class);
        // An unanswered question shows no letter after "1:", and its notice gives the right answer
        // A.
        assertEquals("1:", text(unanswered, 0, R.id.tv_pos));
        assertEquals(unanswered.getString(R.string.right_answer, "A"), text(unanswered, 0, R.id.tv_noty));

        open(rows, 1, 2);
        FindExercisesReadActivity aloud = next(fold, FindExercisesReadActivity.class);
        TextView sentence = aloud.findViewById(R.id.tv_content);
        waitFor(() -> sentence.getText().toString().startsWith("Excuse me!"));

        // Chapter 0, exercise 1 opens the listening screen from row 0 + 1 + 1 = 2.
        open(rows, 0, 1);
        FindExercisesListenActivity listening = next(fold, FindExercisesListenActivity.class);
        TextView start = listening.findViewById(R.id.tv_schedule);
        waitFor(() -> start.getText().toString().endsWith("0/1)"));
        start.performClick();
        ExercisesAnswerActivity answer = next(listening, ExercisesAnswerActivity.class);
        // Next is tapped without choosing anything, so the result again shows "1:" with no letter.
        tap(row(answer.findViewById(R.id.recyclerView), 1, 0).findViewById(R.id.tv_next));
        waitFor(() -> Shadows.shadowOf(answer).peekNextStartedActivity() != null);
        assertEquals("1:", text(next(answer, ExercisesResultActivity.class), 0, R.id.tv_pos));
    }

    @Test
    public void keyWordsTranslateAndMyTranslationAndCompositionShowBesideTheModel() {
        TestServer.get();
        signIn("13900001908");
        TrainFoldActivity fold = lesson();
        RecyclerView rows = fold.findViewById(R.id.recycleview);
        open(rows, 1, 3);
        ImportWordActivity words = next(fold, ImportWordActivity.class);
        // Tapping a key word opens the word translation sheet, which the wait finds among the
        // fragments.
        tapRow(words.findViewById(R.id.recycleview), 2, 0);
        waitFor(() -> words.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WordTransDialogFragment));

        // Unfolding chapter 0 as well gives 10 rows, two chapters with four exercises each, and
        // row 3 is chapter 0's third exercise.
        tapRow(rows, 6, 0);
        tapRow(rows, 10, 3);
        FindExercisesTranslateActivity translate = next(fold, FindExercisesTranslateActivity.class);
        // The first submit with an empty field must only show the empty-answer toast and start
        // nothing.
        submit(translate);
        waitFor(() -> "请先写下你的答案".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        ((EditText) translate.findViewById(R.id.et_input)).setText("I have a coffee every morning.");
        submit(translate);
        waitFor(() -> Shadows.shadowOf(translate).peekNextStartedActivity() != null);
        // The submitted text is shown back on the my-translation screen.
        FindMyTranslateActivity mine = next(translate, FindMyTranslateActivity.class);
        assertEquals("I have a coffee every morning.", ((TextView) mine.findViewById(R.id.tv_showtext)).getText().toString());
        // tv_essay opens a second instance of the same screen holding the model translation.
        mine.findViewById(R.id.tv_essay).performClick();
        FindMyTranslateActivity model = next(mine, FindMyTranslateActivity.class);
        assertEquals("I drink a cup of coffee every morning.", ((TextView) model.findViewById(R.id.tv_showtext)).getText().toString());

        open(rows, 0, 3);
        FindExercisesCompositionActivity composition = next(fold, FindExercisesCompositionActivity.class);
        ((EditText) composition.findViewById(R.id.et_input)).setText("I get up at seven.");
        submit(composition);
        waitFor(() -> Shadows.shadowOf(composition).peekNextStartedActivity() != null);
        FindMyTranslateActivity essay = next(composition, FindMyTranslateActivity.class);
        // The composition result reuses the translation screen, told apart by its my_composition
        // title.
        assertEquals(essay.getString(R.string.my_composition), ((TextView) essay.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void anExerciseOpensWithItsOwnChapterAfterAnotherChapterUnfolds() {
        TestServer.get();
        signIn("13900001909");
        TrainFoldActivity fold = lesson();
        RecyclerView rows = fold.findViewById(R.id.recycleview);
        // Chapter 0 is unfolded, then row 5, chapter 1 in the 6-row list, is tapped, which unfolds
        // it too and gives 10 rows.
        tapRow(rows, 2, 0);
        tapRow(rows, 6, 5);
        // Row 3 is an exercise of chapter 0, tapped after chapter 1 was the last one unfolded.
        tapRow(rows, 10, 3);
        // The adapter's first data item is chapter 0's bean, whose id the started intent must
        // carry as chapterId.
        ExercisesChapterBean first = (ExercisesChapterBean) ((TestFoldAdapter) rows.getAdapter()).getData().get(0);
        Intent opened = Shadows.shadowOf(fold).getNextStartedActivity();
        assertEquals(first.getId(), opened.getBundleExtra("data").getInt("chapterId"));
    }

    /** Unfolds the chapter of the (reloaded, folded) lesson and taps its exercise. */
    private static void open(RecyclerView rows, int chapter, int exercise) {
        // The list must be back to its two folded chapter rows before tapping, so the row
        // positions below hold.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        tapRow(rows, 2, chapter);
        // Exercise rows follow their chapter row: chapter 1, exercise 2 taps row 1 + 1 + 2 = 4.
        tapRow(rows, 6, chapter + 1 + exercise);
    }

    /** The training lesson as its book row opens it. */
    static TrainFoldActivity lesson() {
        // An empty intent gives a bare host activity, from which the lesson is started the way a
        // book row starts it.
        Activity book = Screens.open(Activity.class, new Intent());
        TrainFoldActivity.startWithType(book, 1, "第一课", 1);
        // next() returns the lesson screen started from that host.
        return next(book, TrainFoldActivity.class);
    }

    private static String text(ExercisesResultActivity result, int position, int id) {
        // Reads one text view from a result screen's list, assuming that list has a single row.
        return ((TextView) row(result.findViewById(R.id.recyclerView), 1, position).findViewById(id)).getText().toString();
    }

    /** Taps submit half a second on, as a user does: a tap within 500 ms of the last one on that button is ignored. */
    private static void submit(Activity exercise) {
        Screens.idle(500);
        exercise.findViewById(R.id.toolbar_right).performClick();
    }
}

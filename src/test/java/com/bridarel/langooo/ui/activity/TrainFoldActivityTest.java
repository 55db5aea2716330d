package com.bridarel.langooo.ui.activity;

import static com.bridarel.langooo.ui.Screens.next;
import static com.bridarel.langooo.ui.Screens.row;
import static com.bridarel.langooo.ui.Screens.signIn;
import static com.bridarel.langooo.ui.Screens.tapRow;
import static com.bridarel.langooo.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.server.Store;
import com.bridarel.langooo.ui.adapter.FragmentListPagerAdapter;
import com.bridarel.langooo.ui.fragment.TrainFragment;
import com.bridarel.langooo.user.SessionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class TrainFoldActivityTest {

    @Test
    public void trainingCategoryLessonChapterThenAReadingIsAnsweredAndAnalysed() {
        TestServer.get();
        signIn("13900001906");
        // the home menu's exercises entry
        FragmentDoActivity.start(RuntimeEnvironment.getApplication(), FragmentDoActivity.ContentType.ExercisesMain);
        Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FragmentDoActivity home = Robolectric.buildActivity(FragmentDoActivity.class, opened).setup().get();
        TrainFragment train = (TrainFragment) home.getSupportFragmentManager().getFragments().get(0);
        ViewPager categories = train.getView().findViewById(R.id.viewPager);
        waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 2);
        Fragment books = ((FragmentListPagerAdapter) categories.getAdapter()).getItem(0);
        waitFor(() -> books.getView() != null);
        View book = row(books.getView().findViewById(R.id.recycleview), 1, 0);
        tapRow(book.findViewById(R.id.recyclerView), 2, 0);

        TrainFoldActivity fold = next(home, TrainFoldActivity.class);
        RecyclerView chapters = fold.findViewById(R.id.recycleview);
        tapRow(chapters, 2, 0);
        assertEquals(6, chapters.getAdapter().getItemCount());
        tapRow(chapters, 6, 1);

        FindExercisesDetailsActivity reading = next(fold, FindExercisesDetailsActivity.class);
        TextView start = reading.findViewById(R.id.tv_schedule);
        waitFor(() -> start.getText().toString().endsWith("0/2)"));
        start.performClick();
        ExercisesAnswerActivity answer = next(reading, ExercisesAnswerActivity.class);
        RecyclerView pages = answer.findViewById(R.id.recyclerView);
        View first = row(pages, 2, 0);
        tapRow(first.findViewById(R.id.recyclerView), 2, 1);
        first.findViewById(R.id.tv_next).performClick();
        pages.scrollToPosition(1);
        View second = row(pages, 2, 1);
        tapRow(second.findViewById(R.id.recyclerView), 2, 1);
        second.findViewById(R.id.tv_next).performClick();
        waitFor(() -> Shadows.shadowOf(answer).peekNextStartedActivity() != null);

        ExercisesResultActivity result = next(answer, ExercisesResultActivity.class);
        RecyclerView analysis = result.findViewById(R.id.recyclerView);
        assertEquals("1:B", ((TextView) row(analysis, 2, 0).findViewById(R.id.tv_pos)).getText().toString());
        assertEquals("", ((TextView) row(analysis, 2, 0).findViewById(R.id.tv_noty)).getText().toString());
        assertEquals(result.getString(R.string.right_answer, "A"), ((TextView) row(analysis, 2, 1).findViewById(R.id.tv_noty)).getText().toString());
        assertEquals(1, Store.number(TestServer.get().store().find("answerRecords", SessionHelper.getUserId() + "|1"), "correct"));
    }
}

/*
 * Seeds two paid orders for lessons 1 and 3 before the main activity is built. The test opens the
 * find tab, takes its first child fragment, jumps its ViewPager to page 4, and reads that page's
 * list. It then deletes row 1 through the confirmation dialog, checking the lessonHidden record.
 * Tapping the remaining first row must start FragmentDoActivity for the exercises.
 */
package com.bridarel.langooo.ui.fragment.course;

import static com.bridarel.langooo.TestSession.inDialog;
import static com.bridarel.langooo.TestSession.page;
import static com.bridarel.langooo.TestSession.row;
import static com.bridarel.langooo.TestSession.signIn;
import static com.bridarel.langooo.TestSession.tap;
import static com.bridarel.langooo.TestSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.ui.activity.FragmentDoActivity;
import com.bridarel.langooo.ui.activity.MainTabActivity;
import com.bridarel.langooo.ui.bean.UserBean;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "my lessons", the last tab of the lessons page (the find tab's LiveCourseFragment adds CourseHomeBuyFragment.newInstance()): the bought lessons, deleting a finished one, the exercises shortcut. */
@RunWith(RobolectricTestRunner.class)
public class CourseHomeBuyFragmentTest {

    @Test
    public void deletesAFinishedLessonFromMyLessonsAndOpensTheExercises() {
        UserBean user = signIn("13970000001");
        // The orders are added before MainTabActivity is built, so the first load of the page
        // already sees them.
        for (int lesson : new int[] {1, 3}) {
            JsonObject order = new JsonObject();
            order.addProperty("uid", user.getId());
            order.addProperty("goodsId", lesson);
            order.addProperty("payStatus", 1);
            TestServer.get().store().add("orders", order);
        }
        MainTabActivity host = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        host.findViewById(R.id.tab_find).performClick();
        // The find fragment is added under the tag findFragment; its first child is the fragment
        // that owns the lesson tabs.
        waitUntil(() -> host.getSupportFragmentManager().findFragmentByTag("findFragment") != null);
        Fragment live = host.getSupportFragmentManager().findFragmentByTag("findFragment").getChildFragmentManager().getFragments().get(0);
        ((ViewPager) live.getView().findViewById(R.id.viewPager)).setCurrentItem(4, false); // a smooth scroll never ends here (nothing draws)
        // page() resolves the fragment shown at index 4 of that pager from the child fragment
        // manager, and its list is read from it.
        RecyclerView mine = page(live.getChildFragmentManager(), live.getView().findViewById(R.id.viewPager), 4).findViewById(R.id.recycleview);
        // The two seeded paid orders must yield three rows.
        waitUntil(() -> mine.getAdapter().getItemCount() == 3);

        // Row 1's delete icon asks for confirmation; ok in the dialog performs the delete.
        row(mine, 1).findViewById(R.id.iv_delete).performClick();
        inDialog(R.id.ok).performClick();
        waitUntil(() -> mine.getAdapter().getItemCount() == 2);
        // The lessonHidden record for this user and lesson "1" shows that row 1 was lesson 1.
        assertEquals(true, TestServer.get().store().has("lessonHidden", String.valueOf(user.getId()), "1"));

        tap(row(mine, 0));
        Intent exercises = shadowOf(host).getNextStartedActivity();
        assertEquals(FragmentDoActivity.class.getName(), exercises.getComponent().getClassName());
        // The exercises screen is chosen by the "type" extra, here ExercisesMain.
        assertEquals("ExercisesMain", exercises.getStringExtra("type"));
    }
}

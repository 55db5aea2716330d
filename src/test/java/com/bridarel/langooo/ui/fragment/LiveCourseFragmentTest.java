/*
 * Robolectric tests of lesson lists: the find tab's lesson pager with its "all" page and category
 * pages, the boutique screen's "more" list, and a topic list emptied by a refresh.
 * TestSession.rows returns a list that the tests watch grow as pages load and shrink back to the
 * first page on a refresh. Taps on rows are checked through the next started activity's class and
 * its "id" extra. Server fixtures are added through TestServer before the screens that read them
 * are built.
 */
package com.bridarel.langooo.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.TestSession;
import com.bridarel.langooo.server.Store;
import com.bridarel.langooo.ui.activity.FragmentDoActivity;
import com.bridarel.langooo.ui.activity.LessonsMoreListActivity;
import com.bridarel.langooo.ui.activity.LevelCourseDetailsActivity;
import com.bridarel.langooo.ui.activity.LevelCourseSpellDetailsActivity;
import com.bridarel.langooo.ui.activity.MainTabActivity;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.LessonsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveCourseFragmentTest {

    /** The find tab's lessons, a live one badged: all of them page by page, pulled to refresh, then one category; a row opens its detail. */
    @Test
    public void browseByCategoryTab() {
        // Only the call is needed here: the server is reached before the activity makes its first
        // request.
        TestServer.get();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.tab_find).performClick();
        TestSession.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("findFragment") != null);
        // The find fragment's first child is the lesson fragment that owns the viewPager.
        Fragment live = main.getSupportFragmentManager().findFragmentByTag("findFragment").getChildFragmentManager().getFragments().get(0);
        View all = page(live, 0);
        List<LessonsBean> lessons = TestSession.rows(all);
        // The first page holds ten lessons.
        TestSession.waitUntil(() -> lessons.size() == 10);
        View living = TestSession.row(all.findViewById(R.id.recycleview), 0); // lesson 1: a chapter live now
        assertEquals(View.VISIBLE, living.findViewById(R.id.ll_live_status).getVisibility());
        assertEquals(main.getString(R.string.live_status_ing), ((TextView) living.findViewById(R.id.tv_live_status)).getText().toString());
        assertEquals(View.GONE, TestSession.row(all.findViewById(R.id.recycleview), 1).findViewById(R.id.ll_live_status).getVisibility());
        ((RecyclerView) all.findViewById(R.id.recycleview)).scrollBy(0, 100000);
        TestSession.waitUntil(() -> lessons.size() == 13);
        ((SmartRefreshLayout) all.findViewById(R.id.refreshLayout)).autoRefresh();
        TestSession.waitUntil(() -> lessons.size() == 10);

        ((ViewPager) live.getView().findViewById(R.id.viewPager)).setCurrentItem(1);
        View spoken = page(live, 1);
        List<LessonsBean> firstCategory = TestSession.rows(spoken);
        TestSession.waitUntil(() -> firstCategory.size() == 10);
        // Every lesson on this page belongs to category 1.
        assertTrue(firstCategory.stream().allMatch(lesson -> lesson.getCategroyId() == 1));
        tapRow(spoken, 0);
        // Lesson 1 in row 0 opens the course details screen.
        assertOpened(main, LevelCourseDetailsActivity.class, 1);
        tapRow(spoken, 1);
        // Lesson 4 in row 1 opens the spell details screen instead.
        assertOpened(main, LevelCourseSpellDetailsActivity.class, 4);
    }

    /** The boutique page shows a category's first lessons; its "more" lists all of them page by page. */
    @Test
    public void morePagesOfACategory() {
        TestServer.get();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FragmentDoActivity.class).putExtra("type", FragmentDoActivity.ContentType.CourseGoodMain.getLabel());
        FragmentDoActivity boutique = Robolectric.buildActivity(FragmentDoActivity.class, open).setup().get();
        RecyclerView list = boutique.findViewById(R.id.recycleview);
        List<DelegateSuperBean> rows = ((BaseQuickAdapter<DelegateSuperBean, ?>) list.getAdapter()).getData();
        // The boutique list's first load gives nine rows; row 0 is the first category's title row.
        TestSession.waitUntil(() -> rows.size() == 9);
        assertEquals("英语口语", rows.get(0).getItemTypeTitle());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_more).getVisibility());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_more).performClick();

        // The "more" screen is built from the intent that the tap recorded.
        LessonsMoreListActivity more = Robolectric.buildActivity(LessonsMoreListActivity.class, shadowOf(boutique).getNextStartedActivity()).setup().get();
        assertEquals("英语口语", ((TextView) more.findViewById(R.id.toolbar_title)).getText().toString());
        List<LessonsBean> lessons = TestSession.rows(more.getWindow().getDecorView());
        TestSession.waitUntil(() -> lessons.size() == 10);
        ((RecyclerView) more.findViewById(R.id.recycleview)).scrollBy(0, 100000);
        // The second page adds one lesson, giving 11; the refresh below returns the list to the
        // first page of ten.
        TestSession.waitUntil(() -> lessons.size() == 11);
        ((SmartRefreshLayout) more.findViewById(R.id.refreshLayout)).autoRefresh();
        TestSession.waitUntil(() -> lessons.size() == 10);
    }

    /** A topic's lessons, pulled to refresh after its only lesson was withdrawn, show the empty page. */
    @Test
    public void aRefreshAfterATopicsLessonsAreWithdrawnShowsTheEmptyPage() {
        Store store = TestServer.get().store();
        // The copy of lesson 1 is filed under category 99, so that topic has exactly one lesson.
        JsonObject lesson = TestServer.addCopy("lessons", 1, "categroyId", 99);
        // A plain activity serves as host because openTopicLessons only needs something to start
        // the list from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LessonsMoreListActivity.openTopicLessons(host, 99, "新话题");
        LessonsMoreListActivity more = Robolectric.buildActivity(LessonsMoreListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        List<LessonsBean> lessons = TestSession.rows(more.getWindow().getDecorView());
        TestSession.waitUntil(() -> lessons.size() == 1);
        // The lesson is removed by its lessonPackageId, so the next refresh returns nothing and
        // the empty page shows.
        store.remove("lessons", Store.text(lesson, "lessonPackageId"));
        TestSession.refreshToEmpty(more.getWindow().getDecorView());
    }

    /**
     * The pager creates page fragments lazily, so the wait ensures the child manager holds more
     * than index fragments before one is read.
     */
    private static View page(Fragment live, int index) {
        TestSession.waitUntil(() -> live.getChildFragmentManager().getFragments().size() > index);
        return live.getChildFragmentManager().getFragments().get(index).getView();
    }

    /**
     * Rows that are off screen have no view holder, so the list scrolls first and then waits for
     * one to be bound.
     */
    private static void tapRow(View page, int position) {
        RecyclerView list = page.findViewById(R.id.recycleview);
        list.scrollToPosition(position);
        TestSession.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Reading the next started intent consumes it, so consecutive calls check consecutive taps in
     * order.
     */
    private static void assertOpened(MainTabActivity main, Class<?> screen, int lessonId) {
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(lessonId, next.getBundleExtra("data").getInt("id"));
    }
}

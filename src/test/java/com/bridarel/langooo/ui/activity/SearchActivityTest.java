/*
 * Robolectric tests for search from the home page. input opens the search page through the home
 * button and waits out its delay. search types a keyword and opens the results page, type searches
 * again from there, and list waits until a tab's fragment exists and has a keyword. Rows are
 * clicked to check which screen each result kind opens, to follow and unfollow users, and to
 * manage the history. History entries outlive the screens, since a fresh search page reads back
 * what earlier ones saved.
 */
package com.bridarel.langooo.ui.activity;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.TestSession;
import com.bridarel.langooo.ui.Screens;
import com.bridarel.langooo.ui.bean.RecommendBean;
import com.bridarel.langooo.ui.fragment.SearchFragment;
import com.bridarel.langooo.user.SessionHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /** A keyword typed from the home page: each of the seven tabs lists the server's results; each kind opens its screen. */
    @Test
    public void keywordSearchedInSevenTabsAndResultsOpen() {
        TestSession.signIn("13800000001");
        SearchActivity search = search(input(), "旅行");
        RecyclerView all = list(search, 0);
        // For "旅行" the first tab holds two results, a course and then a video.
        assertEquals(2, all.getAdapter().getItemCount());
        assertEquals(LevelCourseDetailsActivity.class.getName(), opened(search, all, 0));
        assertEquals(StudyVideoActivity.class.getName(), opened(search, all, 1));
        // counts[0] is never read, because the loop starts at tab 1; the values are the expected
        // row counts for tabs 1 to 6.
        int[] counts = {2, 1, 0, 0, 0, 1, 0};
        for (int tab = 1; tab < 7; tab++) {
            ((ViewPager) search.findViewById(R.id.viewPager)).setCurrentItem(tab);
            // The tab number is in the message, so a failure names the tab.
            assertEquals("tab " + tab, counts[tab], list(search, tab).getAdapter().getItemCount());
        }

        ((ViewPager) search.findViewById(R.id.viewPager)).setCurrentItem(0);
        type(search, "口语");
        // Waiting for more than 12 rows ensures rows 10 to 12 exist before they are tapped.
        TestSession.waitUntil(() -> all.getAdapter().getItemCount() > 12);
        assertEquals(UserCenterActivity.class.getName(), opened(search, all, 10));
        assertEquals(FindInfoDetailsActivity.class.getName(), opened(search, all, 11));
        assertEquals(WebViewActivity.class.getName(), opened(search, all, 12));
    }

    /** The keywords searched are kept on the phone, newest first; one deleted stays gone; one tapped is searched again. */
    @Test
    public void historyKeptAndDeleted() {
        TestSession.signIn("13800000001");
        SearchActivity search = search(input(), "口语");
        // Waits until the first search reached its fragment, so the second keyword is searched
        // only after the first.
        list(search, 0);
        type(search, "旅行");
        search.finish();
        // A fresh search page reads the saved history, with the newer keyword "旅行" first.
        SearchInputActivity input = input();
        RecyclerView history = input.findViewById(R.id.recyclerView);
        assertEquals("旅行", keyword(history, 0));
        assertEquals("口语", keyword(history, 1));
        TestSession.row(history, 0).findViewById(R.id.imabtn_delete).performClick();
        assertEquals(1, history.getAdapter().getItemCount());

        // Reopening shows that the deleted entry stays gone rather than only vanishing from the
        // old list.
        input = input();
        history = input.findViewById(R.id.recyclerView);
        assertEquals(1, history.getAdapter().getItemCount());
        TestSession.row(history, 0).performClick();
        assertEquals("口语", ((EditText) Screens.next(input, SearchActivity.class).findViewById(R.id.et_search)).getText().toString());
    }

    /** From the users' tab a recommended user is followed and unfollowed; signed out, the sign-in page opens instead. */
    @Test
    public void userFollowedFromResults() {
        TestSession.signIn("13800000002");
        SearchActivity search = search(input(), "口语");
        ((ViewPager) search.findViewById(R.id.viewPager)).setCurrentItem(6);
        RecyclerView users = list(search, 6);
        // The bean is the adapter's own object, so its status changes as the button's request
        // completes.
        RecommendBean lily = (RecommendBean) ((BaseQuickAdapter) users.getAdapter()).getItem(0);
        TestSession.row(users, 0).findViewById(R.id.imbtn_focuson).performClick();
        TestSession.waitUntil(() -> lily.getStatus() == 1);
        // After the follow, the store has a recommendFollow row for ids "2" and "1"; after the
        // unfollow it is gone.
        assertTrue(TestServer.get().store().has("recommendFollow", "2", "1"));
        TestSession.row(users, 0).findViewById(R.id.imbtn_focuson).performClick();
        TestSession.waitUntil(() -> lily.getStatus() == 0);
        assertFalse(TestServer.get().store().has("recommendFollow", "2", "1"));

        // With the session cleared, the same button opens the sign-in screen instead of sending a
        // request.
        SessionHelper.clear();
        TestSession.row(users, 0).findViewById(R.id.imbtn_focuson).performClick();
        assertEquals(LoginPswActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    /** A blank keyword is refused with a word; on the results page the button, showing cancel, empties the box. */
    @Test
    public void blankKeywordRefusedAndCancelEmptiesTheBox() {
        TestSession.signIn("13800000001");
        SearchInputActivity input = input();
        // The search button starts disabled while the box is empty.
        assertFalse(input.findViewById(R.id.tv_search).isEnabled());
        ((EditText) input.findViewById(R.id.et_search)).setText("   ");
        input.findViewById(R.id.tv_search).performClick();
        assertEquals(input.getString(R.string.inpug_search_hint), ShadowToast.getTextOfLatestToast());
        // A keyword of only spaces shows the hint toast and starts no screen.
        assertNull(shadowOf(input).getNextStartedActivity());

        SearchActivity search = search(input, "口语");
        list(search, 0);
        // On the results page the same button empties the box and turns disabled again.
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        assertFalse(search.findViewById(R.id.tv_search).isEnabled());
    }

    /** The search page the home page's search button opens (after its shake). */
    private static SearchInputActivity input() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.imbtn_search).performClick();
        // Advancing the main looper 2 seconds lets the delayed start happen, so Screens.next can
        // find the new screen.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return Screens.next(main, SearchInputActivity.class);
    }

    private static SearchActivity search(SearchInputActivity input, String keyword) {
        ((EditText) input.findViewById(R.id.et_search)).setText(keyword);
        input.findViewById(R.id.tv_search).performClick();
        return Screens.next(input, SearchActivity.class);
    }

    /** Types a keyword in the results page's box and taps search. */
    private static void type(SearchActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.et_search)).setText(keyword);
        search.findViewById(R.id.tv_search).performClick();
        // Runs the tasks posted to the main thread by the search before returning.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The list of the tab, once its results came. */
    private static RecyclerView list(SearchActivity search, int tab) {
        // The tag follows the "android:switcher:<pager id>:<position>" form that
        // FragmentPagerAdapter gives its fragments.
        String tag = "android:switcher:" + R.id.viewPager + ":" + tab;
        TestSession.waitUntil(() -> search.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((SearchFragment) search.getSupportFragmentManager().findFragmentByTag(tag)).getSearchKeyword() != null);
        return search.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.recycleview);
    }

    /** Taps the result row and answers the screen it started. */
    private static String opened(Activity from, RecyclerView list, int position) {
        TestSession.row(list, position).performClick();
        // Fails with a NullPointerException if the row started no screen.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private static String keyword(RecyclerView history, int position) {
        return ((TextView) TestSession.row(history, position).findViewById(R.id.tv_nearsearch)).getText().toString();
    }
}

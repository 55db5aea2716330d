/*
 * A Robolectric test opens a scene's details the way a scene mark does and checks its three pager
 * pages. The screen starts on the words page, where marking the first word writes a markRecords
 * row. The teachers page and the videos page each load two rows, and a video row opens the study
 * screen. list fetches a page's fragment from the pager adapter and waits for its view before
 * returning its RecyclerView. Screens.close runs after the test.
 */
package com.bridarel.langooo.ui.activity;

import static com.bridarel.langooo.ui.Screens.row;
import static com.bridarel.langooo.TestSession.signIn;
import static com.bridarel.langooo.TestSession.tap;
import static com.bridarel.langooo.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.Screens;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.server.Store;
import com.bridarel.langooo.ui.adapter.FragmentListPagerAdapter;
import com.bridarel.langooo.ui.bean.SceneWordBean;
import com.bridarel.langooo.user.SessionHelper;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SceneDetailsActivityTest {

    @After
    public void close() {
        // Runs after each test, whether it passed or failed.
        Screens.close();
    }

    @Test
    public void sceneMarkOpensItsWordsAndTheVideosAndTeachersOfTheScene() {
        TestServer.get();
        signIn("13900001903");
        // as MarkListActivity opens a scene mark
        SceneDetailsActivity.start(RuntimeEnvironment.getApplication(), 1, "1", "餐厅点餐", 1);
        // start only queues an intent on the application; the screen itself is built from that
        // intent by Screens.open.
        Intent opened = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SceneDetailsActivity details = Screens.open(SceneDetailsActivity.class, opened);
        ViewPager pager = details.findViewById(R.id.viewPager);
        // The screen opens on page 2, the words page.
        assertEquals(2, pager.getCurrentItem());

        RecyclerView words = list(pager, 2);
        tap(row(words, 3, 0).findViewById(R.id.imgbtn_mark));
        // The wait ends once the first word in the adapter's data is marked, which happens after
        // the server replies.
        waitFor(() -> ((List<SceneWordBean>) ((com.chad.library.adapter.base.BaseQuickAdapter) words.getAdapter()).getData()).get(0).isMarked());
        List<JsonObject> marks = TestServer.get().store().where("markRecords", "createUser", SessionHelper.getUserId());
        assertEquals("menu", Store.text(marks.get(0), "wordText"));
        // The record holds the word's text "menu" and markType 4.
        assertEquals(4, Store.number(marks.get(0), "markType"));

        RecyclerView teachers = list(pager, 1);
        waitFor(() -> teachers.getAdapter().getItemCount() == 2);
        // The second argument false switches to page 0 without a scroll animation.
        pager.setCurrentItem(0, false);
        RecyclerView videos = list(pager, 0);
        waitFor(() -> videos.getAdapter().getItemCount() == 2);
        tap(row(videos, 2, 0));
        assertEquals(StudyVideoActivity.class.getName(), org.robolectric.Shadows.shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    private static RecyclerView list(ViewPager pager, int page) {
        // The fragment comes from the pager's own adapter, and its view is created asynchronously,
        // hence the wait.
        Fragment fragment = ((FragmentListPagerAdapter) pager.getAdapter()).getItem(page);
        waitFor(() -> fragment.getView() != null);
        View list = fragment.getView().findViewById(R.id.recycleview);
        // Fails the test, rather than the cast, if the page holds a different kind of view.
        assertTrue(list instanceof RecyclerView);
        return (RecyclerView) list;
    }
}

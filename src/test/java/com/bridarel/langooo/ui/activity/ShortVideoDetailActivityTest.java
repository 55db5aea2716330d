/*
 * Opens the detail page of video "2" as a signed-in user and drives it through the TestSession
 * helpers against the shared TestServer store. It first waits until the video's own row leads the
 * adapter's rows. It then taps study, like, follow and a course, checking the started activity,
 * the row bean's flags, a follow record in the store, and the course id in the next intent.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.TestSession;
import com.bridarel.langooo.server.Store;
import com.bridarel.langooo.ui.bean.ShortVideoBean;
import com.bridarel.langooo.ui.bean.TeachCourseSuperBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoDetailActivityTest {

    /** A video's detail page, opened as the scene list opens it, leads to its study page, likes the video, follows its author and opens one of their courses. */
    @Test
    public void studyLikeAndFollowAuthor() {
        // The store is taken before the page opens so the follow record written by the page can be
        // checked later.
        Store store = TestServer.get().store();
        TestSession.signIn("13800000001");
        Bundle data = new Bundle();
        // The detail id goes in as a String while the comment key is an int, both inside the
        // bundle put under "data" on the intent.
        data.putString(ShortVideoDetailActivity.DETAIL_ID_KEY, "2");
        data.putInt(ShortVideoDetailActivity.DETAIL_COMMENT_KEY, 1);
        ShortVideoDetailActivity detail = Robolectric.buildActivity(ShortVideoDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShortVideoDetailActivity.class).putExtra("data", data)).setup().get();
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        // The lambdas below read this list each time they run, so they see what the adapter holds
        // as answers arrive without looking it up again.
        List<?> rows = ((BaseQuickAdapter) list.getAdapter()).getData();
        // Comments and courses may come back before the detail; the video's row goes to the top once it has.
        TestSession.waitUntil(() -> !rows.isEmpty() && rows.get(0) instanceof ShortVideoBean);
        TestSession.tap(detail.findViewById(R.id.tv_study));
        TestSession.started(detail, StudyVideoActivity.class);
        // The row view is fetched again for each tap instead of being kept, because the list may
        // have rebound row 0 after the previous answer.
        TestSession.tap(TestSession.row(list, 0).findViewById(R.id.ll_collection));
        TestSession.waitUntil(() -> ((ShortVideoBean) rows.get(0)).getIsPraise() == 1);
        TestSession.tap(TestSession.row(list, 0).findViewById(R.id.tv_attention));
        TestSession.waitUntil(() -> ((ShortVideoBean) rows.get(0)).getIsFollow() == 1);
        // The follow is checked twice: first on the bean's flag, then as a stored record linking
        // ids 1 and 2.
        assertTrue(store.has("follow", 1, 2));
        TestSession.waitUntil(() -> rows.stream().anyMatch(row -> row instanceof TeachCourseSuperBean));
        // The course row's index is worked out from the bean's position in the rows; its nested
        // list is then searched, and its first course is tapped.
        RecyclerView courses = TestSession.row(list, rows.indexOf(rows.stream().filter(row -> row instanceof TeachCourseSuperBean).findFirst().get())).findViewById(R.id.recyclerView);
        TestSession.tap(TestSession.row(courses, 0));
        // The course page must receive the tapped course's id 1 as an int under "id" in its "data"
        // bundle.
        assertEquals(1, TestSession.started(detail, CourseDetailsActivity.class).getBundleExtra("data").getInt("id"));
    }
}

/*
 * Hosts RecommendClassifyListFragment.newInstance(0) in a bare AppCompatActivity and exercises the
 * follow button. The test follows and unfollows the first user row, checking both the
 * recommendFollow records in the store and the row's bean status. It then opens a category's
 * "more" page from the title row's img_more, builds RecommendClassifyListActivity from the started
 * Intent, and follows its third row. Rows are looked up through HomeShortVideoFragmentTest.row.
 */
package com.bridarel.langooo.ui.fragment;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.TestSession;
import com.bridarel.langooo.server.Store;
import com.bridarel.langooo.ui.activity.RecommendClassifyListActivity;
import com.bridarel.langooo.ui.bean.MultiItemRecommendClassifyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecommendClassifyListFragmentTest {

    /** Recommended users by category (nothing in the app opens this page): follow, unfollow, and a category's "more". */
    @Test
    public void followUnfollowAndMore() {
        Store store = TestServer.get().store();
        // The signed-in uid is kept as text because it is passed to store.has below.
        String uid = String.valueOf(TestSession.signIn("13800000051").getUid());
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        FrameLayout box = new FrameLayout(host);
        // The container id must match the id given to add() on the fragment transaction.
        box.setId(R.id.content);
        host.setContentView(box);
        // commitNow attaches the fragment synchronously, so its RecyclerView can be found on the
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(R.id.content, RecommendClassifyListFragment.newInstance(0)).commitNow();
        RecyclerView list = host.findViewById(R.id.recycleview);
        // 口语: title, two of its three users, spacer; 听力: title, one user, spacer
        TestSession.waitUntil(() -> list.getAdapter().getItemCount() == 7);

        // Position 1 is the first user under the first category title.
        HomeShortVideoFragmentTest.row(list, 1).findViewById(R.id.imbtn_focuson).performClick();
        // The store record and the bean status are awaited separately, so both the stored follow
        // and the row's state are covered.
        TestSession.waitUntil(() -> store.has("recommendFollow", uid, 1));
        TestSession.waitUntil(() -> ((MultiItemRecommendClassifyBean) ((BaseQuickAdapter) list.getAdapter()).getData().get(1))
                .getClassifyBean().getStatus() == 1);
        // A second press on the same row must remove the record again, so the button toggles.
        HomeShortVideoFragmentTest.row(list, 1).findViewById(R.id.imbtn_focuson).performClick();
        TestSession.waitUntil(() -> !store.has("recommendFollow", uid, 1));

        // Position 0 is the category title, which carries img_more.
        HomeShortVideoFragmentTest.row(list, 0).findViewById(R.id.img_more).performClick();
        RecommendClassifyListActivity more = Robolectric.buildActivity(RecommendClassifyListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView all = more.findViewById(R.id.recycleview);
        // The "more" page lists all three users of the category, with no title or spacer rows.
        TestSession.waitUntil(() -> all.getAdapter().getItemCount() == 3);
        HomeShortVideoFragmentTest.row(all, 2).findViewById(R.id.imbtn_focuson).performClick();
        TestSession.waitUntil(() -> ((MultiItemRecommendClassifyBean) ((BaseQuickAdapter) all.getAdapter()).getData().get(2))
                .getClassifyBean().getStatus() == 1);
        // No wait is needed here, because the status wait above finished first; the third row is
        // user 4.
        assertTrue(store.has("recommendFollow", uid, 4));
    }
}

/*
 * Tests the course package screen against the test server. open starts the screen the way callers
 * do and waits for its three pages; outline switches the pager to the outline page, and page finds
 * a page's view by fragment type. The tests cover the outline, introduction and comment lists,
 * following a teacher and commenting from an outline item, buying with coins, the buy prompt for a
 * paid video, and the wallet offer when coins run short. play registers the lesson video with
 * Robolectric's media player before a row is tapped, so the video screen can report playing.
 */
package com.bridarel.langooo.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.TestSession;
import com.bridarel.langooo.server.Store;
import com.bridarel.langooo.ui.activity.cc.CcLiveLoginActivity;
import com.bridarel.langooo.ui.bean.CourseDetailOutlineBean;
import com.bridarel.langooo.ui.bean.CourseOutlineDetailBean;
import com.bridarel.langooo.ui.fragment.CourseDetailsCommentFragment;
import com.bridarel.langooo.ui.fragment.CourseDetailsIntroduceFragment;
import com.bridarel.langooo.ui.fragment.CourseDetailsOutLineFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailsActivityTest {

    /** A course package: outline, introduction, comments; an outline item's teacher followed and the item commented; the package bought with coins. */
    @Test
    public void outlineIntroductionCommentsItemAndBuyWithCoins() {
        Store store = TestServer.get().store();
        String uid = String.valueOf(TestSession.signIn("13800000001").getUid()); // 300 coins
        CourseDetailsActivity course = open(1);
        View outline = outline(course);
        View introduction = page(course, CourseDetailsIntroduceFragment.class);
        View comments = page(course, CourseDetailsCommentFragment.class);
        // Each page loads on its own, so the test waits until all three have data: three outline
        // rows, one comment and a non-empty introduction name.
        TestSession.waitUntil(() -> rows(outline, R.id.recyclerView) == 3 && rows(comments, R.id.recycleview) == 1
                && ((TextView) introduction.findViewById(R.id.tv_name)).getText().length() > 0);
        assertEquals("发音基础", ((TextView) introduction.findViewById(R.id.tv_title)).getText().toString());

        RecyclerView items = outline.findViewById(R.id.recyclerView);
        TestSession.tap(TestSession.row(items, 0));
        Intent open = shadowOf(course).getNextStartedActivity();
        // Tapping the row only records the intent, so the item screen is built from it by hand.
        CourseOutlineDetailActivity item = Robolectric.buildActivity(CourseOutlineDetailActivity.class, open).setup().get();
        RecyclerView detail = item.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> details = (BaseQuickAdapter<?, ?>) detail.getAdapter();
        // the item's detail goes on top of the comments' header whichever answer comes first
        TestSession.waitUntil(() -> details.getData().size() > 1 && details.getItem(0) instanceof CourseOutlineDetailBean);
        TestSession.tap(TestSession.row(detail, 0).findViewById(R.id.tv_attention));
        // the answer redraws the rows; the comment row is tapped after that
        TestSession.waitUntil(() -> store.has("follow", uid, "2") && ((CourseOutlineDetailBean) details.getItem(0)).getIsFollow() == 1);
        TestSession.tap(TestSession.row(detail, 1).findViewById(R.id.tv_comment_edit));
        assertEquals(CourseCommentActivity.class.getName(), shadowOf(item).getNextStartedActivity().getComponent().getClassName());

        // Package 2 is the paid one, priced 199; the buy dialog's tv_buy pays with coins.
        CourseDetailsActivity paid = open(2);
        TestSession.tap(tapBuy(paid).findViewById(R.id.tv_buy));
        TextView buy = paid.findViewById(R.id.btn_buy);
        // After buying, the buy button switches to the comments text, which shows that the
        // purchase was applied.
        TestSession.waitUntil(() -> buy.getText().toString().equals(paid.getString(R.string.to_comments)));
        assertEquals(101, Store.number(store.find("users", uid), "userMoney"));
        View paidOutline = outline(paid);
        // Item 1 of the outline turns bought only after reloading, so the test waits before
        // playing it.
        TestSession.waitUntil(() -> ((BaseQuickAdapter<CourseDetailOutlineBean, ?>) ((RecyclerView) paidOutline.findViewById(R.id.recyclerView)).getAdapter()).getItem(1).getIsBuy() == 1);
        play(paid, paidOutline, 1); // the bought video
    }

    /** Outline videos: a paid one not bought asks to be bought first; a free one plays, and so does a live lesson's replay. */
    @Test
    public void freeVideoPlaysPaidOneAsksToBuy() {
        TestServer.get();
        TestSession.signIn("13900000505");
        CourseDetailsActivity paid = open(2);
        View paidOutline = outline(paid);
        // Package 2's outline has two rows, and row 1 is the paid video this new user has not
        // bought.
        TestSession.waitUntil(() -> rows(paidOutline, R.id.recyclerView) == 2);
        TestSession.tap(TestSession.row(paidOutline.findViewById(R.id.recyclerView), 1));
        assertEquals(paid.getString(R.string.please_buy_course), ShadowToast.getTextOfLatestToast());
        // No activity is started for the unbought video, only the buy prompt.
        assertNull(shadowOf(paid).getNextStartedActivity());

        CourseDetailsActivity free = open(1);
        View outline = outline(free);
        TestSession.waitUntil(() -> rows(outline, R.id.recyclerView) == 3);
        play(free, outline, 1);
        TestSession.tap(TestSession.row(outline.findViewById(R.id.recyclerView), 2)); // the live lesson's replay
        // Row 2 is the live lesson's replay; it opens the live login screen with "record-1" in the
        // "des" extra.
        assertEquals("record-1", TestSession.started(free, CcLiveLoginActivity.class).getStringExtra("des"));
    }

    /** Taps the outline's video row: StudyVideoActivity opens as the row starts it and plays the item's video. */
    private static void play(CourseDetailsActivity course, View outline, int row) {
        // Robolectric's media player accepts only data sources registered with media info, so the
        // lesson video URL is added with a 6000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TestServer.get().url() + "files/lesson-video.mp4"), new ShadowMediaPlayer.MediaInfo(6000, 0));
        TestSession.tap(TestSession.row(outline.findViewById(R.id.recyclerView), row));
        StudyVideoActivity study = Robolectric.buildActivity(StudyVideoActivity.class, shadowOf(course).getNextStartedActivity()).setup().get();
        // The study screen prepares the player asynchronously, so the test polls until it plays.
        TestSession.waitUntil(() -> study.getPlayer().isPlaying());
    }

    /** Too few coins: "buy" offers the wallet instead, and nothing is bought. */
    @Test
    public void shortBalanceOpensTheWallet() {
        Store store = TestServer.get().store();
        String uid = String.valueOf(TestSession.signIn("13900000504").getUid());
        CourseDetailsActivity paid = open(2);
        // With too few coins, the buy dialog's ok leads to the wallet instead of a purchase.
        tapBuy(paid).findViewById(R.id.ok).performClick();
        assertEquals(WalletActivity.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
        // has is checked for the "course:2" purchase record under this user's uid, which must not
        // exist.
        assertEquals(false, store.has("bought", uid, "course:2"));
    }

    /** The package opened as its callers open it (start). */
    private static CourseDetailsActivity open(int id) {
        // A bare caller activity lets start build its real intent, which then creates the screen.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CourseDetailsActivity.start(caller, id, false);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        CourseDetailsActivity course = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();
        // The pager's three fragments are created after setup, so the helper waits until all three
        // exist before pages are looked up.
        TestSession.waitUntil(() -> LevelCourseDetailsActivityTest.pages(course).size() == 3);
        return course;
    }

    /** Taps "buy" once the price shows: the dialog it opens. */
    private static Dialog tapBuy(CourseDetailsActivity course) {
        TextView buy = course.findViewById(R.id.btn_buy);
        // The dialog only makes sense once the price is loaded, so the helper waits for "199" in
        // the button text before tapping.
        TestSession.waitUntil(() -> buy.getText().toString().contains("199"));
        TestSession.tap(buy);
        TestSession.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The outline page, brought to the front as its tab does (the screen opens on the introduction). */
    private static View outline(CourseDetailsActivity course) {
        ((ViewPager) course.findViewById(R.id.viewPager)).setCurrentItem(0, false);
        return page(course, CourseDetailsOutLineFragment.class);
    }

    private static View page(CourseDetailsActivity course, Class<?> type) {
        // The first fragment of the given type is taken, and get throws if that page has not been
        // created.
        return course.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().getView();
    }

    /**
     * Counts the adapter's data items, which excludes any header views the list shows.
     */
    private static int rows(View root, int listId) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(listId)).getAdapter()).getData().size();
    }
}

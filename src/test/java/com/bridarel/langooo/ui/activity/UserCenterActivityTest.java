/*
 * Opens user 2's home page while signed in as user 1. It checks what UcHomeFragment and
 * UcCourseFragment show against the stored teacher, then toggles follow, reminder and blacklist,
 * polling the store's follow, remind, black and blacklist entries each time. The fragment helpers
 * are package-visible; they wait on the support FragmentManager until a page of the asked type has
 * a view.
 */
package com.bridarel.langooo.ui.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.TestSession;
import com.bridarel.langooo.api.loading.LoadingDialog;
import com.bridarel.langooo.server.Store;
import com.google.gson.JsonObject;
import com.bridarel.langooo.ui.fragment.UcCourseFragment;
import com.bridarel.langooo.ui.fragment.UcHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import static com.bridarel.langooo.ui.activity.EditUserInfoActivityTest.next;
import static com.bridarel.langooo.ui.activity.EditUserInfoActivityTest.popup;
import static com.bridarel.langooo.ui.activity.EditUserInfoActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {

    /** A teacher's home page shows intro, labels, comments and courses; follow, unfollow, reminder and blacklist. */
    @Test
    public void teacherHomePageFollowRemindBlacklist() {
        TestSession.signIn("13800000001");
        Store store = TestServer.get().store();
        // Robolectric's ShadowMediaPlayer needs MediaInfo registered for a data source before use;
        // this registers the empty path with zero duration and zero preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(""), new ShadowMediaPlayer.MediaInfo(0, 0));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserCenterActivity.launch(host, 2);
        UserCenterActivity page = next(host, UserCenterActivity.class);
        JsonObject teacher = store.get("users", 2);
        // The title matching the stored nickName marks the profile as loaded.
        TestSession.waitUntil(() -> text(page, R.id.toolbar_title).equals(Store.text(teacher, "nickName")));
        View home = fragment(page, UcHomeFragment.class).getView();
        assertEquals(Store.text(teacher, "introduction"), ((TextView) home.findViewById(R.id.tv_introduce)).getText().toString());
        // Two labels are expected in flowerLayout.
        assertEquals(2, ((ViewGroup) home.findViewById(R.id.flowerLayout)).getChildCount());
        RecyclerView comments = home.findViewById(R.id.recyclerView);
        TestSession.waitUntil(() -> comments.getAdapter().getItemCount() > 0);
        TestSession.tap(TestSession.row(comments, 0));
        // Tapping a comment opens a popup, and tv_cancel only closes it.
        TestSession.tap(popup().findViewById(R.id.tv_cancel));
        assertFalse(EditUserInfoActivityTest.popupWindow().isShowing());
        RecyclerView courses = fragment(page, UcCourseFragment.class).getView().findViewById(R.id.recyclerView);
        TestSession.waitUntil(() -> courses.getAdapter().getItemCount() > 0);
        // The course tab's title carries the course count, 4.
        assertTrue(TestSession.texts(page.findViewById(R.id.tabLayout)).contains(page.getString(R.string.course_outline_buy) + "(4)|"));
        ((ViewPager) page.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        TestSession.tap(TestSession.row(courses, 0));
        TestSession.started(page, UcCourseDetailActivity.class);
        TestSession.tap(page.findViewById(R.id.tv_m));
        TestSession.started(page, FansListActivity.class);

        page.findViewById(R.id.imbtn_focuson).performClick();
        // After following, the store holds the 1→2 follow and the button background turns to
        // focuson_cacel.
        TestSession.waitUntil(() -> store.has("follow", "1", "2") && shadowOf(page.findViewById(R.id.imbtn_focuson).getBackground()).getCreatedFromResId() == R.drawable.focuson_cacel);
        page.findViewById(R.id.imbtn_focuson).performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ok)).performClick();
        // The wait also covers the loading dialog closing, before the next tap.
        TestSession.waitUntil(() -> !store.has("follow", "1", "2") && !LoadingDialog.getInstance().isShowing());

        page.findViewById(R.id.toolbar_right_icon).performClick();
        TestSession.tap(popup().findViewById(R.id.tv_notify));
        TestSession.waitUntil(() -> store.has("remind", "1", "2") && !LoadingDialog.getInstance().isShowing());

        page.findViewById(R.id.toolbar_right_icon).performClick();
        TestSession.tap(popup().findViewById(R.id.tv_blacklist));
        EditText reason = ShadowDialog.getLatestDialog().findViewById(R.id.et_input);
        reason.setText("太吵了");
        TestSession.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        // A three-character reason is refused with the input_15_character toast and nothing is
        // stored; the 17-character reason below goes through.
        assertEquals(page.getString(R.string.input_15_character), ShadowToast.getTextOfLatestToast());
        assertFalse(store.has("black", "1", "2"));
        reason.setText("上课时间总是临时改动，沟通也不及时");
        TestSession.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        TestSession.waitUntil(() -> store.has("black", "1", "2"));
        // The reason itself is kept in the blacklist entry for toUid 2.
        assertTrue(Store.text(store.where("blacklist", "toUid", "2").get(0), "reason").startsWith("上课时间"));
    }

    /**
     * The first page of that type.
     */
    static Fragment fragment(FragmentActivity activity, Class<? extends Fragment> type) {
        return fragment(activity, type, 0);
    }

    /** The index-th page of that type the screen shows, once its view is made. */
    static Fragment fragment(FragmentActivity activity, Class<? extends Fragment> type, int index) {
        // Only pages with a view count toward the wait: index 1 waits for two such pages.
        TestSession.waitUntil(() -> activity.getSupportFragmentManager().getFragments().stream().filter(f -> type.isInstance(f) && f.getView() != null).count() > index);
        // This picks the index-th page of the type whether or not it has a view; after the wait it
        // is expected to exist.
        return activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).skip(index).findFirst().get();
    }
}

/*
 * Tests the message centre against the test server. One test reaches it from the Mine tab's unread
 * badge, reads the three pages, opens a notice group and feeds its result back until the count and
 * badge clear. Another test opens an unknown group and expects the error page. A third test
 * empties the server's messages and pulls to refresh. The private helpers find a page's fragment
 * view, its list and the adapter's data rows.
 */
package com.bridarel.langooo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.TestSession;
import com.bridarel.langooo.server.Store;
import com.bridarel.langooo.ui.Screens;
import com.bridarel.langooo.ui.bean.MsgListBean;
import com.bridarel.langooo.ui.bean.MsgSelfDetailsBean;
import com.bridarel.langooo.ui.bean.MsgSelfListBean;
import com.bridarel.langooo.ui.bean.UserBean;
import com.bridarel.langooo.ui.fragment.MineFragment;
import com.bridarel.langooo.ui.fragment.MsgAnnounceFragment;
import com.bridarel.langooo.ui.fragment.MsgCommentsFragment;
import com.bridarel.langooo.ui.fragment.MsgZanFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MsgListActivityTest {

    /** From the Mine tab's unread badge: notices, comments and likes from the server; a notice group read; the count falls. */
    @Test
    public void readMessagesAndTheUnreadCountFalls() {
        TestSession.signIn("13800000001");
        // The message screen is reached from the main screen's Mine tab, so the unread badge there
        // can be checked before and after reading.
        ActivityController<MainTabActivity> tabs = Robolectric.buildActivity(MainTabActivity.class).setup();
        MainTabActivity main = tabs.get();
        main.findViewById(R.id.tab_mine).performClick();
        Screens.waitFor(() -> main.findViewById(R.id.imbtn_msg) != null && main.findViewById(R.id.imbtn_msg).isShown());
        View mine = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MineFragment).findFirst().get().getView();
        TextView badge = mine.findViewById(R.id.tv_msg_point);
        // The badge shows only once the unread count has loaded, so the test waits for it to read
        // 4.
        Screens.waitFor(() -> badge.isShown() && "4".equals(badge.getText().toString()));
        mine.findViewById(R.id.imbtn_msg).performClick();
        Screens.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        MsgListActivity messages = Screens.next(main, MsgListActivity.class);

        // rows returns the adapter's own data list; the test keeps it and polls its size, relying
        // on the adapter filling that same list.
        List<MsgSelfListBean> groups = rows(messages, MsgAnnounceFragment.class);
        Screens.waitFor(() -> groups.size() == 2);
        assertEquals("系统通知", groups.get(0).getName());
        assertEquals(2, groups.get(0).getMessageNum());
        List<MsgListBean> comments = rows(messages, MsgCommentsFragment.class);
        Screens.waitFor(() -> comments.size() == 1);
        assertEquals("发音很标准", comments.get(0).getContent());
        ((ViewPager) messages.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Moving the pager to page 2 creates the likes page, which a ViewPager with its default
        // off-screen limit does not build while page 0 is current.
        List<MsgListBean> likes = rows(messages, MsgZanFragment.class);
        Screens.waitFor(() -> likes.size() == 1);
        assertEquals(4, likes.get(0).getType());

        ((ViewPager) messages.findViewById(R.id.viewPager)).setCurrentItem(0, false);
        // Back on notices, the first group opens its details for a result.
        TestSession.tap(TestSession.row(list(messages, MsgAnnounceFragment.class), 0));
        Intent open = shadowOf(messages).getNextStartedActivityForResult().intent;
        MsgDetailsActivity details = Robolectric.buildActivity(MsgDetailsActivity.class, open).setup().get();
        List<MsgSelfDetailsBean> notices = rowsOf(details.findViewById(R.id.recycleview));
        Screens.waitFor(() -> notices.size() == 2);
        assertEquals("课程更新", notices.get(0).getTitle());
        // The details screen sets result 100 once its notices load; feeding that back to the list
        // zeroes the group's count.
        assertEquals(100, shadowOf(details).getResultCode());
        shadowOf(messages).receiveResult(open, 100, null);
        Screens.waitFor(() -> groups.get(0).getMessageNum() == 0);

        // Pausing and resuming the main screen reloads the badge, which hides once nothing is
        // unread.
        tabs.pause().resume();
        Screens.waitFor(() -> badge.getVisibility() == View.INVISIBLE);
    }

    /** The details of a notice group the server doesn't know fail: the error page shows and the list is not reloaded. */
    @Test
    public void unknownNoticeGroupFails() {
        TestSession.signIn("13800000001");
        Bundle data = new Bundle();
        // Group 99 is unknown to the server, so loading the details fails.
        data.putInt("id", 99);
        data.putString("content", "系统通知");
        Intent open = new Intent(Robolectric.setupActivity(Activity.class), MsgDetailsActivity.class).putExtra("data", data);
        MsgDetailsActivity details = Robolectric.buildActivity(MsgDetailsActivity.class, open).setup().get();
        View error = details.findViewById(R.id.pageView);
        Screens.waitFor(() -> error.getVisibility() == View.VISIBLE);
        // The result stays unset, so the list would not reload after a failed view.
        assertNotEquals(100, shadowOf(details).getResultCode());
    }

    /** Comments and likes pulled to refresh after the server dropped them: each list empties and shows the empty page. */
    @Test
    public void aRefreshAfterTheMessagesAreGoneShowsTheEmptyPages() {
        UserBean user = TestSession.signIn("13800000031");
        Store store = TestServer.get().store();
        // Adds copies of messages 4 and 5 addressed to this user, which show up as one comment and
        // one like.
        TestServer.addCopy("messages", 4, "toUid", user.getId());
        TestServer.addCopy("messages", 5, "toUid", user.getId());
        MsgListActivity messages = Robolectric.buildActivity(MsgListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MsgListActivity.class)).setup().get();
        ((ViewPager) messages.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Switching to page 2 makes both the comments and likes pages exist, and the wait confirms
        // each shows its one message.
        Screens.waitFor(() -> rows(messages, MsgCommentsFragment.class).size() == 1 && rows(messages, MsgZanFragment.class).size() == 1);
        // Deletes the user's messages on the server so the next refresh returns nothing.
        store.where("messages", "toUid", user.getId()).forEach(message -> store.remove("messages", Store.text(message, "noticeMessageId")));
        TestSession.refreshToEmpty(page(messages, MsgCommentsFragment.class));
        TestSession.refreshToEmpty(page(messages, MsgZanFragment.class));
    }

    /**
     * Finds the RecyclerView inside the given page's fragment view.
     */
    private static RecyclerView list(MsgListActivity messages, Class<? extends Fragment> page) {
        return page(messages, page).findViewById(R.id.recycleview);
    }

    /**
     * Returns the view of the first attached fragment of the given type, failing the test with
     * that type's name if none is attached yet.
     */
    private static View page(MsgListActivity messages, Class<? extends Fragment> page) {
        for (Fragment fragment : messages.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(page.getSimpleName() + " not shown");
    }

    private static <T> List<T> rows(MsgListActivity messages, Class<? extends Fragment> page) {
        return rowsOf(list(messages, page));
    }

    /**
     * Casts to BaseQuickAdapter to read its backing data; the unchecked cast assumes the list uses
     * that adapter with rows of type T.
     */
    @SuppressWarnings("unchecked")
    private static <T> List<T> rowsOf(RecyclerView list) {
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }
}

/*
 * Checks the fans list and the following list for user 1 on the test server, using the row and
 * next helpers from EditUserInfoActivityTest. Follows between users 1 and 2 are marked straight in
 * the store in both orders before either screen opens, so each list is expected to show user 2.
 * Unfollowing from the following list must remove both the row and the stored pair.
 */
package com.bridarel.langooo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.TestSession;
import com.bridarel.langooo.server.Store;
import com.bridarel.langooo.ui.fragment.FocusonListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.bridarel.langooo.ui.activity.EditUserInfoActivityTest.next;
import static com.bridarel.langooo.ui.activity.EditUserInfoActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FansListActivityTest {

    /** My fans and the teachers I follow are listed and open their home pages; unfollowing takes one off. */
    @Test
    public void fansAndFollowingListed() {
        TestSession.signIn("13800000001");
        Store store = TestServer.get().store();
        // Both pairs are marked, 2 then 1 and 1 then 2; the unfollow below must clear the pair
        // checked later with has("follow", "1", "2").
        store.mark("follow", "2", "1", true);
        store.mark("follow", "1", "2", true);
        // A bare Activity only serves as the caller for the static start methods, whose started
        // Intents next then picks up.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        FansListActivity.start(host, 1);
        FansListActivity fans = next(host, FansListActivity.class);
        RecyclerView fanList = fans.findViewById(R.id.recycleview);
        String teacher = Store.text(store.get("users", 2), "nickName");
        assertEquals(teacher, ((TextView) row(fanList, 0).findViewById(R.id.tv_fans_name)).getText().toString());
        row(fanList, 0).performClick();
        Intent page = shadowOf(fans).getNextStartedActivity();
        // The fan's home page is opened with id 2, user 2's number, in its data Bundle.
        assertEquals(2, page.getBundleExtra("data").getInt("id"));

        FocusonListActivity.start(host, 1);
        FocusonListActivity following = next(host, FocusonListActivity.class);
        // The teachers list sits in a FocusonListFragment, looked up through
        // UserCenterActivityTest.fragment with argument 1.
        RecyclerView teachers = UserCenterActivityTest.fragment(following, FocusonListFragment.class, 1).getView().findViewById(R.id.recycleview);
        assertEquals(teacher, ((TextView) row(teachers, 0).findViewById(R.id.tv_name)).getText().toString());
        row(teachers, 0).findViewById(R.id.tv_focuson).performClick();
        // The row disappears once the server answers the unfollow, leaving the list empty.
        TestSession.waitUntil(() -> teachers.getAdapter().getItemCount() == 0);
        assertFalse(store.has("follow", "1", "2"));
    }
}

/*
 * Checks that the likes list shows exactly the one video a signed-in user has liked, and that
 * tapping it opens the study screen.
 */
package com.bridarel.langooo.ui.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.TestSession;
import com.bridarel.langooo.ui.fragment.HomeShortVideoFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineLikeActivityTest {

    /** "My likes" lists the videos the user liked, and opens one to study. */
    @Test
    public void listsLikedVideos() {
        TestSession.signIn("13800000002");
        // Records one praise in the store, so the list should hold a single row.
        TestServer.get().store().mark("praise", 2, 2, true);
        Activity mine = Robolectric.setupActivity(Activity.class);
        MineLikeActivity.start(mine);
        // Started through MineLikeActivity.start from a bare activity, then built from the
        // captured intent so it gets the real extras.
        MineLikeActivity likes = Robolectric.buildActivity(MineLikeActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        RecyclerView list = likes.findViewById(R.id.recycleview);
        // The adapter can be null before the first load, so both conditions are checked before
        // counting.
        TestSession.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        TestSession.tap(HomeShortVideoFragmentTest.row(list, 0));
        assertEquals(StudyVideoActivity.class.getName(), shadowOf(likes).getNextStartedActivity().getComponent().getClassName());
    }
}

package com.bridarel.langooo.ui.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class HomeOnlineImWatchActivityTest {

    /**
     * The chat record as the finished call's screen opens it the first time (no marks yet): its list is set up, and
     * the mark-all button sends the mark request, whose answer shows.
     */
    @Test
    public void chatRecordListSetUpAndMarkAllSent() {
        TestSession.signIn("13800000001");
        Activity call = Robolectric.buildActivity(Activity.class).setup().get();
        HomeOnlineImWatchActivity.start(call, "session-1", 90000L, 7, 2, null);
        HomeOnlineImWatchActivity watch = TestSession.next(call, HomeOnlineImWatchActivity.class);
        RecyclerView list = watch.findViewById(R.id.recyclerView);
        assertNotNull("the list has no layout manager", list.getLayoutManager());
        assertNotNull("the list has no adapter", list.getAdapter());
        TestSession.tap(watch.findViewById(R.id.tv_mark));
        TestSession.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    }
}

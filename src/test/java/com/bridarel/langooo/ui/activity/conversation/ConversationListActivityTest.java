/*
 * Checks that withdrawn talk topics leave an empty page after a refresh, both on
 * ConversationListActivity and in the ConversationListFragment on the main screen's second tab.
 * The test waits until each view shows two topic rows, removes topics 1 and 2 from the TestServer
 * store, then calls refreshToEmpty on each view.
 */
package com.bridarel.langooo.ui.activity.conversation;

import static com.bridarel.langooo.TestSession.next;
import static com.bridarel.langooo.TestSession.refreshToEmpty;
import static com.bridarel.langooo.TestSession.rows;
import static com.bridarel.langooo.TestSession.waitUntil;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.server.Store;
import com.bridarel.langooo.ui.activity.MainTabActivity;
import com.bridarel.langooo.ui.fragment.ConversationListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The talk topics, page by page: on their own screen and on the main screen's second tab. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListActivityTest {

    @Test
    public void aRefreshAfterTheTopicsAreWithdrawnShowsTheEmptyPage() {
        Store store = TestServer.get().store();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ConversationListActivity.start(host);
        View screen = next(host, ConversationListActivity.class).findViewById(android.R.id.content);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.tab_second).performClick();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("secondFragment") != null);
        Fragment second = main.getSupportFragmentManager().findFragmentByTag("secondFragment");
        // The topic list is a child fragment of secondFragment and gets its view later, so the
        // wait looks for one that has a view before that view is taken.
        waitUntil(() -> second.getChildFragmentManager().getFragments().stream().anyMatch(page -> page instanceof ConversationListFragment && page.getView() != null));
        View tab = second.getChildFragmentManager().getFragments().stream().filter(page -> page instanceof ConversationListFragment).findFirst().get().getView();

        // Both views start from the same two stored topics, so removing ids 1 and 2 leaves none.
        waitUntil(() -> rows(screen).size() == 2 && rows(tab).size() == 2);
        store.remove("topics", 1);
        store.remove("topics", 2);
        // The standalone screen and the tab are separate views, so each one is refreshed and
        // checked on its own.
        refreshToEmpty(screen);
        refreshToEmpty(tab);
    }
}

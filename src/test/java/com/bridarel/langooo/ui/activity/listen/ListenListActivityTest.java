/*
 * Walks the listening flow against the test server. The category menu filters the list, and an
 * empty category shows the empty page. An item opens a two-page details screen, where the player's
 * next and previous buttons switch items. Pausing and resuming the audio lets its countdown finish
 * and record points, and the content page toggles Chinese and opens a word's translation.
 * Screens.close in @After tears down the screens opened through Screens.
 */
package com.bridarel.langooo.ui.activity.listen;

import static com.bridarel.langooo.ui.Screens.next;
import static com.bridarel.langooo.ui.Screens.row;
import static com.bridarel.langooo.TestSession.signIn;
import static com.bridarel.langooo.TestSession.showsEmptyPage;
import static com.bridarel.langooo.TestSession.waitUntil;
import static com.bridarel.langooo.ui.Screens.tapRow;
import static com.bridarel.langooo.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.Screens;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.ui.adapter.FragmentListPagerAdapter;
import com.bridarel.langooo.ui.adapter.ListenerDetailsContentAdapter;
import com.bridarel.langooo.ui.bean.ListenSentenceBean;
import com.bridarel.langooo.ui.dialogfm.WordTransDialogFragment;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.cvideo.VideoPlayerManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ListenListActivityTest {

    @After
    public void close() {
        Screens.close();
    }

    @Test
    public void listeningByCategoryWithPlayerTextWordsAndCountdownPoints() {
        TestServer.get();
        signIn("13900001904");
        // Registers a 60-second duration for the audio URL on the test server; without it the
        // shadow player has no media to prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TestServer.get().url() + "files/lesson-audio.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));

        ListenListActivity list = Screens.open(ListenListActivity.class, new Intent());
        RecyclerView items = list.findViewById(R.id.recycleview);
        RecyclerView menu = list.findViewById(R.id.menu_recyclerView);
        waitFor(() -> items.getAdapter().getItemCount() == 2);
        // The menu row at index 3 narrows the list to a single item.
        tapRow(menu, 4, 3);
        waitFor(() -> items.getAdapter().getItemCount() == 1);
        // the third category holds no listening items: the list empties and the empty page shows
        tapRow(menu, 4, 2);
        // Waits on isLoading rather than on the count, since a count of 0 could already hold
        // before the request finishes.
        waitFor(() -> !list.isLoading());
        assertEquals(0, items.getAdapter().getItemCount());
        assertTrue(showsEmptyPage(list.findViewById(android.R.id.content)));
        tapRow(menu, 4, 0);
        waitFor(() -> items.getAdapter().getItemCount() == 2);
        // The first item's time label is formatted as hours:minutes:seconds.
        assertEquals("00:00:06", ((TextView) row(items, 2, 0).findViewById(R.id.tv_time)).getText().toString());
        tapRow(items, 2, 0);

        // next takes the activity the list started and opens it from its intent.
        ListenerDetailsActivity details = next(list, ListenerDetailsActivity.class);
        ViewPager pager = details.findViewById(R.id.viewPager);
        // Page 0 holds the player and page 1 the sentences; page() waits until each has a view.
        Fragment player = page(pager, 0);
        Fragment content = page(pager, 1);
        TextView title = player.getView().findViewById(R.id.tv_title);
        RecyclerView sentences = content.getView().findViewById(R.id.recyclerView);
        ListenerDetailsContentAdapter adapter = (ListenerDetailsContentAdapter) sentences.getAdapter();
        // both pages show an item before the next turn (a turn's requests would race the earlier ones);
        // the clock stands still meanwhile, so the audio plays on
        waitUntil(() -> "At the Coffee Shop".equals(title.getText().toString()) && adapter.getData().size() == 2);
        player.getView().findViewById(R.id.imgbtn_next).performClick();
        waitUntil(() -> "City News".equals(title.getText().toString()) && adapter.getData().size() == 1);
        player.getView().findViewById(R.id.imgbtn_up).performClick();
        // Returning to the first item also shows one footer under its sentences.
        waitUntil(() -> "At the Coffee Shop".equals(title.getText().toString()) && adapter.getData().size() == 2 && adapter.getFooterLayoutCount() == 1);
        // the countdown runs while the audio plays, and its end earns the item's points
        assertTrue(VideoPlayerManager.getInstance().getCurrentPlayer().isPlaying());
        // The same button pauses and then resumes; resuming lets the countdown reach its end.
        player.getView().findViewById(R.id.imgbtn_puse).performClick();
        assertTrue(VideoPlayerManager.getInstance().getCurrentPlayer().isPaused());
        player.getView().findViewById(R.id.imgbtn_puse).performClick();
        // The countdown's end shows up as a trainingDone entry for this user with 1.
        waitFor(() -> TestServer.get().store().has("trainingDone", SessionHelper.getUserId(), 1));

        content.getView().findViewById(R.id.imbtn_showch).performClick();
        assertTrue(((ListenSentenceBean) adapter.getData().get(0)).isShowChinese());
        TextView word = row(sentences, 4, 3).findViewById(R.id.tv_label);
        assertEquals("latte", word.getText().toString());
        // Tapping a word opens its translation dialog.
        word.performClick();
        waitFor(() -> details.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WordTransDialogFragment));
    }

    /**
     * Takes the fragment at the given index straight from the pager's adapter and waits until its
     * view exists, so callers can look up views in it.
     */
    private static Fragment page(ViewPager pager, int page) {
        Fragment fragment = ((FragmentListPagerAdapter) pager.getAdapter()).getItem(page);
        waitFor(() -> fragment.getView() != null);
        return fragment;
    }
}

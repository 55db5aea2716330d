/*
 * Walks the reading flow against the test server. The category menu filters items, and an empty
 * category shows the empty page. An item opens the detail screen, whose left and right arrows step
 * between items. Its right-1 button shows Chinese under sentences, a word opens its translation,
 * and the reading countdown finishes by itself and records points on the server. title and rows
 * read the detail list's data through ReadListenAdapter, and before an adapter is set they give
 * null and an empty list.
 */
package com.bridarel.langooo.ui.activity.read;

import static com.bridarel.langooo.ui.Screens.next;
import static com.bridarel.langooo.ui.Screens.row;
import static com.bridarel.langooo.TestSession.signIn;
import static com.bridarel.langooo.TestSession.showsEmptyPage;
import static com.bridarel.langooo.ui.Screens.tapRow;
import static com.bridarel.langooo.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.Screens;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.ui.adapter.delegate_adapter.ReadListenAdapter;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.ListenSentenceBean;
import com.bridarel.langooo.ui.dialogfm.WordTransDialogFragment;
import com.bridarel.langooo.user.SessionHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReadListenListActivityTest {

    @After
    public void close() {
        Screens.close();
    }

    @Test
    public void readingByCategoryWithPagesChineseWordsAndCountdownPoints() {
        TestServer.get();
        signIn("13900001905");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TestServer.get().url() + "files/lesson-audio.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));

        ReadListenListActivity list = Screens.open(ReadListenListActivity.class, new Intent());
        RecyclerView items = list.findViewById(R.id.recycleview);
        RecyclerView menu = list.findViewById(R.id.menu_recyclerView);
        waitFor(() -> items.getAdapter().getItemCount() == 2);
        // The menu row at index 1 narrows the list to a single item.
        tapRow(menu, 4, 1);
        waitFor(() -> items.getAdapter().getItemCount() == 1);
        // the last category holds no reading items: the list empties and the empty page shows
        tapRow(menu, 4, 3);
        // Waits on isLoading rather than the count, since a count of 0 could already hold before
        // the request finishes.
        waitFor(() -> !list.isLoading());
        assertEquals(0, items.getAdapter().getItemCount());
        assertTrue(showsEmptyPage(list.findViewById(android.R.id.content)));
        tapRow(menu, 4, 0);
        waitFor(() -> items.getAdapter().getItemCount() == 2);
        tapRow(items, 2, 0);

        ReadListenDetailActivity details = next(list, ReadListenDetailActivity.class);
        RecyclerView text = details.findViewById(R.id.recycleview);
        waitFor(() -> "Asking the Way".equals(title(text)));
        details.findViewById(R.id.iv_left).performClick();
        // On the first item there is nothing before it, so the left arrow only shows a toast.
        assertEquals(details.getString(R.string.listen_no_first), ShadowToast.getTextOfLatestToast());
        details.findViewById(R.id.iv_right).performClick();
        waitFor(() -> "Paying the Bill".equals(title(text)));
        details.findViewById(R.id.iv_left).performClick();
        waitFor(() -> "Asking the Way".equals(title(text)));

        details.findViewById(R.id.iv_right_1).performClick();
        // Row 0 is the title row, so Chinese is checked on row 1, the first sentence.
        waitFor(() -> rows(text).size() > 1 && ((ListenSentenceBean) rows(text).get(1)).isShowChinese());
        TextView word = row(text, 3, 2).findViewById(R.id.tv_label);
        assertEquals("station", word.getText().toString());
        word.performClick();
        waitFor(() -> details.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WordTransDialogFragment));

        // reading counts down on its own, and its end earns the item's points
        waitFor(() -> TestServer.get().store().has("trainingDone", SessionHelper.getUserId(), 2));
        // A trainingBrowse entry with 4 is also stored for this user.
        assertTrue(TestServer.get().store().has("trainingBrowse", SessionHelper.getUserId(), 4));
    }

    /** The page's title row, or null while the page has none. */
    private static String title(RecyclerView list) {
        // The title is the item-type title of row 0; an empty list gives null, so waitFor keeps
        // polling.
        return rows(list).isEmpty() ? null : rows(list).get(0).getItemTypeTitle();
    }

    @SuppressWarnings("unchecked")
    private static List<DelegateSuperBean> rows(RecyclerView list) {
        // Before an adapter is set the list reads as empty instead of throwing on the cast.
        return list.getAdapter() == null ? java.util.Collections.emptyList() : ((ReadListenAdapter) list.getAdapter()).getData();
    }
}

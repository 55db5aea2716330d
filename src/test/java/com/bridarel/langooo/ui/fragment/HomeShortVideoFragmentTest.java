/*
 * Robolectric tests of the short-video feed, which FragmentDoActivity hosts with the "ShortVideo"
 * type. Each test signs in as a different account. The adapter mixes label rows (item type 10)
 * with video rows, below one header. row() lays out the list so a row's view exists before it is
 * tapped. A video's menu opens a DeleteAndReportDialogFragment whose window sheet() returns.
 * hide() waits until that fragment is gone before the next menu is opened.
 */
package com.bridarel.langooo.ui.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.TestSession;
import com.bridarel.langooo.server.Store;
import com.bridarel.langooo.ui.activity.FragmentDoActivity;
import com.bridarel.langooo.ui.activity.SceneShortVideoActivity;
import com.bridarel.langooo.ui.activity.StudyVideoActivity;
import com.bridarel.langooo.ui.adapter.ShortVideoHomeAdapter;
import com.bridarel.langooo.ui.bean.ShortVideoBean;
import com.bridarel.langooo.ui.dialogfm.DeleteAndReportDialogFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeShortVideoFragmentTest {

    /** The feed groups the videos under their labels; a tapped video opens its study page, which counts a play. */
    @Test
    public void feedByLabelOpensVideoAndCountsPlay() {
        TestSession.signIn("13800000001");
        JsonObject video = TestServer.get().store().get("shortVideos", 2);
        // The play count is read before the study page opens, so the wait below can expect exactly
        // one more.
        long plays = Store.number(video, "playNum");
        FragmentDoActivity host = Robolectric.buildActivity(FragmentDoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FragmentDoActivity.class).putExtra("type", "ShortVideo")).setup().get();
        RecyclerView list = host.findViewById(R.id.recycleview);
        ShortVideoHomeAdapter adapter = (ShortVideoHomeAdapter) list.getAdapter();
        TestSession.waitUntil(() -> adapter.getData().size() > 0 && adapter.getHeaderLayoutCount() == 1);

        List<String> shown = new ArrayList<>();
        for (ShortVideoBean item : adapter.getData()) {
            // Label rows are written as "#" plus their label title and video rows as their title,
            // so the joined string shows the order in which videos are grouped.
            shown.add(item.getItemType() == 10 ? "#" + item.getItemTypeTitle() : item.getTitle());
        }
        assertEquals("[#日常, 点咖啡, 买单, #旅行, 问路]", shown.toString());

        // With one header, adapter position 1 + 4 is data index 4, the last video in the expected
        // list.
        row(list, adapter.getHeaderLayoutCount() + 4).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(StudyVideoActivity.class.getName(), open.getComponent().getClassName());
        // The started intent is only recorded, so the study activity is built from it by hand, and
        // that load is what counts the play.
        ActivityController<StudyVideoActivity> study = Robolectric.buildActivity(StudyVideoActivity.class, open).setup();
        TestSession.waitUntil(() -> Store.number(video, "playNum") == plays + 1);
        // The study activity is torn down so it does not outlive the test.
        study.pause().stop().destroy();
    }

    /** A video's menu reports it, or hides it from the feed; a label's "more" lists that label's videos. */
    @Test
    public void menuReportsOrHidesVideoAndLabelShowsMore() {
        Store store = TestServer.get().store();
        TestSession.signIn("13800000002");
        FragmentDoActivity host = Robolectric.buildActivity(FragmentDoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FragmentDoActivity.class).putExtra("type", "ShortVideo")).setup().get();
        RecyclerView list = host.findViewById(R.id.recycleview);
        ShortVideoHomeAdapter adapter = (ShortVideoHomeAdapter) list.getAdapter();
        TestSession.waitUntil(() -> adapter.getData().size() == 5 && adapter.getHeaderLayoutCount() == 1);

        // Adapter position 2 is data index 1 behind the one header, the first video under the
        // first label.
        row(list, 2).findViewById(R.id.iv_menu).performClick();
        // Idling the main looper lets the dialog fragment's transaction commit, so sheet() can
        // find it.
        shadowOf(Looper.getMainLooper()).idle();
        sheet(host).findViewById(R.id.tv_report).performClick();
        // the sheet closes once the app has the answer: only then does the next menu's sheet stand alone
        TestSession.waitUntil(() -> store.where("reports", "uid", "2").size() == 1
                && host.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof DeleteAndReportDialogFragment));
        // The report is stored with a topicId field, and its value "1" is checked.
        assertEquals("1", Store.text(store.where("reports", "uid", "2").get(0), "topicId"));

        row(list, 3).findViewById(R.id.iv_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestSession.tap(sheet(host).findViewById(R.id.tv_delete));
        TestSession.waitUntil(() -> adapter.getData().size() == 4);
        // The store now holds an uninterested entry for these keys, and the feed has dropped one
        // row.
        assertTrue(store.has("uninterested", 2, 3));

        // Adapter position 1 is the first label row, whose tv_more opens that label's own list.
        row(list, 1).findViewById(R.id.tv_more).performClick();
        Intent more = shadowOf(host).getNextStartedActivity();
        SceneShortVideoActivity label = Robolectric.buildActivity(SceneShortVideoActivity.class, more).setup().get();
        RecyclerView videos = label.findViewById(R.id.recycleview);
        // The label's list holds one video at this point.
        TestSession.waitUntil(() -> videos.getAdapter().getItemCount() == 1);
    }

    /** Hiding videos one by one stops at the last video: it and its label stay in the feed. */
    @Test
    public void lastVideoIsNeverHidden() {
        TestSession.signIn("13800000003");
        FragmentDoActivity host = Robolectric.buildActivity(FragmentDoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FragmentDoActivity.class).putExtra("type", "ShortVideo")).setup().get();
        RecyclerView list = host.findViewById(R.id.recycleview);
        ShortVideoHomeAdapter adapter = (ShortVideoHomeAdapter) list.getAdapter();
        TestSession.waitUntil(() -> adapter.getData().size() == 5 && adapter.getHeaderLayoutCount() == 1);

        // Two hides take the feed from five rows to two.
        hide(host, list);
        hide(host, list);
        assertEquals(2, adapter.getData().size());
        // The third hide is refused: the row count stays at two and a toast shows the last-one
        // message.
        hide(host, list);
        assertEquals(2, adapter.getData().size());
        assertEquals(host.getString(R.string.lose_interest_last_one), ShadowToast.getTextOfLatestToast());
    }

    /** Hides the feed's second video through its menu, once the app has the server's answer. */
    private static void hide(FragmentDoActivity host, RecyclerView list) {
        // Position 2 is always the current second data row, so repeated calls hide whichever video
        // is there now.
        row(list, 2).findViewById(R.id.iv_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestSession.tap(sheet(host).findViewById(R.id.tv_delete));
        // The wait ends only once the sheet's fragment is gone, so the next call's sheet() cannot
        // pick up a stale sheet.
        TestSession.waitUntil(() -> host.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof DeleteAndReportDialogFragment));
    }

    /**
     * Returns the decor view of the first DeleteAndReportDialogFragment. get() throws if none is
     * attached yet, so callers idle the looper first.
     */
    private static View sheet(FragmentDoActivity host) {
        return ((DeleteAndReportDialogFragment) host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DeleteAndReportDialogFragment).findFirst().get()).getDialog().getWindow().getDecorView();
    }

    /** The list's row at that adapter position, laid out. */
    public static View row(RecyclerView list, int position) {
        // An exact width of 1080 and a height of at most 20000 give every row room, so the
        // requested position has a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}

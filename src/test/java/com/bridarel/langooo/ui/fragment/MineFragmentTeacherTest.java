/*
 * Robolectric tests that drive the Mine tab of MainTabActivity and check it against the in-process
 * TestServer store. The first test signs in as a teacher and checks the comment-count label
 * against the store's comments. It then opens the comments screen and presses the start button
 * twice, reading lineStatus back from the teacher's record after each press. The second test signs
 * in as a student, follows the fan and focus rows, then opens the study-time screen and one
 * package's chapter screen. It compares each adapter's data with the store. Each next screen is
 * built by hand from the Intent the previous one started, because Robolectric only records started
 * activities.
 */
package com.bridarel.langooo.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.TestSession;
import com.bridarel.langooo.server.Store;
import com.bridarel.langooo.ui.activity.DurationChapterUnityActivity;
import com.bridarel.langooo.ui.activity.DurationLeangthUnityActivity;
import com.bridarel.langooo.ui.activity.FansListActivity;
import com.bridarel.langooo.ui.activity.FocusonListActivity;
import com.bridarel.langooo.ui.activity.MainTabActivity;
import com.bridarel.langooo.ui.activity.UcCommentsActivity;
import com.bridarel.langooo.ui.bean.DurationLeangthUnityBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTeacherTest {

    /** A teacher switches offline and back online from the Mine tab; the 1-to-1 list follows. */
    @Test
    public void onlineSwitch() {
        TestSession.signIn("13800000002");
        // The waits below read lineStatus from this object, fetched once, so the test expects the
        // store to update this same record.
        JsonObject teacher = TestServer.get().store().get("teachers", "2");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        // The comment label is checked only after the start button is shown and the unit label
        // reads 分钟, so the assertion runs against the loaded teacher page.
        TestSession.waitUntil(() -> shown(main, R.id.imbtn_mine_start) && "分钟".equals(((TextView) main.findViewById(R.id.tv_unit)).getText().toString()));
        // The expected text is comments_item formatted with the number of comment records whose
        // toUid is "2", the same id as the teacher record above.
        assertEquals(main.getString(R.string.comments_item, TestServer.get().store().where("comments", "toUid", "2").size()), ((TextView) main.findViewById(R.id.tv_ml_str)).getText().toString());

        TestSession.tap(main.findViewById(R.id.ll_ml));
        TestSession.started(main, UcCommentsActivity.class);
        // The first press must bring lineStatus to 3 with no dialog_view on screen, so this
        // direction needs no confirmation.
        main.findViewById(R.id.imbtn_mine_start).performClick();
        TestSession.waitUntil(() -> Store.number(teacher, "lineStatus") == 3 && !shown(main, R.id.dialog_view));
        // The second press shows a dialog; the wait needs both the dialog and its tv_btn, since
        // tapping earlier would dereference null.
        main.findViewById(R.id.imbtn_mine_start).performClick();
        TestSession.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn) != null);
        TestSession.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn));
        // Confirming the dialog must bring lineStatus to 1.
        TestSession.waitUntil(() -> Store.number(teacher, "lineStatus") == 1);
    }

    /** A student's study time: the total, per lesson package, and per chapter of one package. */
    @Test
    public void studyTimeByLengthAndChapter() {
        TestSession.signIn("13800000001");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        // Both the left row and text in tv_r are required before tapping, so the rows act on a
        // loaded page.
        TestSession.waitUntil(() -> shown(main, R.id.ll_l) && ((TextView) main.findViewById(R.id.tv_r)).getText().length() > 0);
        TestSession.tap(main.findViewById(R.id.ll_r));
        TestSession.started(main, FansListActivity.class);
        TestSession.tap(main.findViewById(R.id.ll_mr));
        TestSession.started(main, FocusonListActivity.class);
        // Tapping the left row only records the Intent; the activity is then built from it so its
        // extras reach DurationLeangthUnityActivity.
        TestSession.tap(main.findViewById(R.id.ll_l));
        Intent open = shadowOf(main).getNextStartedActivity();
        DurationLeangthUnityActivity length = Robolectric.buildActivity(DurationLeangthUnityActivity.class, open).setup().get();
        RecyclerView list = length.findViewById(R.id.recycleview);
        List<DurationLeangthUnityBean> packages = ((BaseQuickAdapter<DurationLeangthUnityBean, ?>) list.getAdapter()).getData();
        TestSession.waitUntil(() -> packages.size() >= 2);
        // Expected total: the watchTime of every record for package 1 and uid "1", summed; records
        // of 300 and 200 would give 500 for row 0.
        long package1 = TestServer.get().store().where("watchRecords", "lessonPackageId", "1").stream()
                .filter(r -> "1".equals(Store.text(r, "uid"))).mapToLong(r -> Store.number(r, "watchTime")).sum();
        assertEquals(package1, packages.get(0).getWatchTime());
        // Without a real layout pass the RecyclerView binds no view holders, so
        // findViewHolderForAdapterPosition would return null; measuring and laying out at
        // 1080×4000 binds them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        TextView total = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_time);
        TestSession.waitUntil(() -> total.getText().length() > 0);
        // Clicking the second package row starts the chapter screen, built from that Intent on the
        // next line.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent chapters = shadowOf(length).getNextStartedActivity();
        DurationChapterUnityActivity chapter = Robolectric.buildActivity(DurationChapterUnityActivity.class, chapters).setup().get();
        RecyclerView chapterList = chapter.findViewById(R.id.recycleview);
        List<DurationLeangthUnityBean> rows = ((BaseQuickAdapter<DurationLeangthUnityBean, ?>) chapterList.getAdapter()).getData();
        TestSession.waitUntil(() -> !rows.isEmpty());
        assertEquals("第一课 元音", rows.get(0).getChapterName());
    }

    /**
     * findViewById can be null when the view is not in the current layout, and isShown also needs
     * every ancestor visible, so both are checked.
     */
    private static boolean shown(MainTabActivity main, int id) {
        return main.findViewById(id) != null && main.findViewById(id).isShown();
    }
}

/*
 * Exercises the course detail screen, opened through open() with a coursePackageId extra. It
 * covers buying with coins, a purchase that is turned down, and a teacher reporting a comment.
 * Coins are written straight into the stored user JsonObject before the screen loads. Results are
 * read back from the store's users, lineCourses and reports collections, and bought() counts the
 * purchases.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.TestSession;
import com.bridarel.langooo.server.Store;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UcCourseDetailActivityTest {

    /** A student buys a teacher's course with coins, then appoints a lesson, sees its students and reports the course. */
    @Test
    public void buyWithCoinsThenAppointSeeStudentsReport() {
        TestSession.signIn("13800000001");
        JsonObject user = TestServer.get().store().get("users", "1");
        // userMoney is stored as a string; 300 coins is enough for course 4.
        user.addProperty("userMoney", "300");
        UcCourseDetailActivity detail = open(4);
        TextView buy = detail.findViewById(R.id.tv_buy);
        // The buy button gets its text only once the course data has arrived, so tapping earlier
        // could hit an empty screen.
        TestSession.waitUntil(() -> buy.getText().length() > 0);
        TestSession.tap(buy);
        TestSession.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TestSession.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_buy));
        // The buy button hides after a successful purchase, which marks the end of the request.
        TestSession.waitUntil(() -> !buy.isShown());
        // 300 coins down to 210 is a charge of 90 for course 4.
        assertEquals("210", Store.text(user, "userMoney"));
        assertEquals(1, bought("1", 4));

        TestSession.tap(detail.findViewById(R.id.tv_appoint));
        TestSession.waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent appoint = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), appoint.getComponent().getClassName());
        // The booking page is opened in WebViewActivity, with teacher 2 and course 4 in its URL.
        assertEquals("http://webview.example/#/destine?teacherId=2&topicId=4", appoint.getBundleExtra("data").getString("url"));

        detail.findViewById(R.id.tv_student_more).performClick();
        // The full student list receives the course id, 4, in the "data" bundle.
        assertEquals(4, shadowOf(detail).getNextStartedActivity().getBundleExtra("data").getInt("id"));

        detail.findViewById(R.id.toolbar_right_icon).performClick();
        popup().findViewById(R.id.tv_report).performClick();
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    /** Coins short: the recharge dialog leads to the wallet and nothing is bought; a course taken down is refused. */
    @Test
    public void shortCoinsOrTakenDownCourseBuyNothing() {
        TestSession.signIn("13800000001");
        JsonObject user = TestServer.get().store().get("users", "1");
        // 10 coins is too few, so tapping buy brings up the recharge dialog instead of the
        // purchase dialog.
        user.addProperty("userMoney", "10");
        UcCourseDetailActivity detail = open(5);
        TestSession.waitUntil(() -> ((TextView) detail.findViewById(R.id.tv_buy)).getText().length() > 0);
        TestSession.tap(detail.findViewById(R.id.tv_buy));
        TestSession.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // OK on the recharge dialog leads to WalletActivity.
        assertEquals(WalletActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        user.addProperty("userMoney", "500");
        TestSession.tap(detail.findViewById(R.id.tv_buy));
        // Waits until the latest dialog is the purchase dialog, the one with tv_buy, and not the
        // earlier recharge dialog.
        TestSession.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_buy) != null);
        TestSession.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_buy));
        // Any toast ends the wait; the checks below then show that nothing changed: no line
        // course, 500 coins still, buy button still shown.
        TestSession.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(0, bought("1", 5));
        assertEquals("500", Store.text(user, "userMoney"));
        assertTrue(detail.findViewById(R.id.tv_buy).isShown());
    }

    /** The course's teacher reads its comments and reports a student's comment. */
    @Test
    public void commentReported() {
        // Signed in as the course's teacher.
        TestSession.signIn("13800000002");
        UcCourseDetailActivity detail = open(1);
        RecyclerView comments = detail.findViewById(R.id.recyclerView);
        TestSession.waitUntil(() -> comments.getAdapter().getItemCount() == 1);
        // Measuring and laying the list out at 1080×2000 creates its ViewHolders; without this,
        // findViewHolderForAdapterPosition(0) finds none.
        comments.measure(0, 0);
        comments.layout(0, 0, 1080, 2000);
        comments.findViewHolderForAdapterPosition(0).itemView.performClick();
        // On a student's comment, tv_delete files a report, which the store records under topicId
        // "1".
        popup().findViewById(R.id.tv_delete).performClick();
        TestSession.waitUntil(() -> !TestServer.get().store().where("reports", "topicId", "1").isEmpty());
    }

    /**
     * Builds the detail screen straight from an intent carrying the course id and
     * isNotificationEnabled 1.
     */
    private static UcCourseDetailActivity open(int coursePackageId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UcCourseDetailActivity.class)
                .putExtra("coursePackageId", coursePackageId).putExtra("isNotificationEnabled", 1);
        return Robolectric.buildActivity(UcCourseDetailActivity.class, intent).setup().get();
    }

    /**
     * Reads the latest PopupWindow from the application shadow, so a popup must have been shown
     * before this is called.
     */
    private static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView();
    }

    /**
     * Counts the user's lineCourses rows whose coursePackageId matches; 0 means the course was
     * never bought.
     */
    private static int bought(String uid, int coursePackageId) {
        return (int) TestServer.get().store().where("lineCourses", "uid", uid).stream()
                .filter(c -> Store.number(c, "coursePackageId") == coursePackageId).count();
    }
}

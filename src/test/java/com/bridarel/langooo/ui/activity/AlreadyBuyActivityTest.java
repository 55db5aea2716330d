/*
 * Checks the purchases screen against data seeded in the test server's Store: a new user with paid
 * orders for lessons 1 and 2, plus copies of the one-to-one courses and appointments seeded for
 * uid 1. Each tab's list is reached through its ViewPager page and waited on until it holds an
 * exact row count. The tests follow the comment and detail links, cancel an appointment through a
 * popup and two dialogs, empty the first tab by refunding its lesson, and check that a
 * two-character cancel reason is refused and changes nothing in the store.
 */
package com.bridarel.langooo.ui.activity;

import static com.bridarel.langooo.TestSession.inDialog;
import static com.bridarel.langooo.TestSession.page;
import static com.bridarel.langooo.TestSession.refreshToEmpty;
import static com.bridarel.langooo.TestSession.row;
import static com.bridarel.langooo.TestSession.signIn;
import static com.bridarel.langooo.TestSession.tap;
import static com.bridarel.langooo.TestSession.texts;
import static com.bridarel.langooo.TestSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.server.Store;
import com.bridarel.langooo.ui.bean.UserBean;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My purchases: bought lessons (comment on a finished one), one-to-one courses and appointments (cancel with a reason). */
@RunWith(RobolectricTestRunner.class)
public class AlreadyBuyActivityTest {

    /** A new user who paid for lessons 1 and 2 and holds copies of the seeded one-to-one courses and appointments. */
    private static UserBean buyer(String phone) {
        // A fresh user per test, so these rows do not mix with another test's.
        UserBean user = signIn(phone);
        Store store = TestServer.get().store();
        // Paid orders (payStatus 1) for goods 1 and 2; tabs 0 and 1 each list one of them.
        for (int lesson = 1; lesson <= 2; lesson++) {
            JsonObject order = new JsonObject();
            order.addProperty("uid", user.getId());
            order.addProperty("goodsId", lesson);
            order.addProperty("payStatus", 1);
            store.add("orders", order);
        }
        for (String kind : new String[] {"lineCourses", "appointments"}) {
            // The seeded rows are matched by uid as the text "1".
            for (JsonObject item : store.where(kind, "uid", "1")) {
                JsonObject copy = item.deepCopy();
                // The copy loses the seeded row's id before it is stored under the new user.
                copy.remove("id");
                copy.addProperty("uid", user.getId());
                store.add(kind, copy);
            }
        }
        return user;
    }

    /** "Bought" as the mine tab opens it (navigateTo(AlreadyBuyActivity.class)), on the tab at position. */
    private static RecyclerView tab(AlreadyBuyActivity bought, int position, int rows) {
        // page picks the fragment shown at that ViewPager position.
        RecyclerView list = page(bought.getSupportFragmentManager(), bought.findViewById(R.id.viewPager), position).findViewById(R.id.recycleview);
        // Waits for an exact count, so a list with extra rows never satisfies it.
        waitUntil(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    private static AlreadyBuyActivity openBought() {
        // Opened with an explicit Intent, as the mine tab opens it.
        return Robolectric.buildActivity(AlreadyBuyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlreadyBuyActivity.class)).setup().get();
    }

    @Test
    public void listsBoughtLessonsAndCoursesCommentsOnAFinishedLessonAndCancelsAnAppointment() {
        UserBean user = buyer("13960000001");
        AlreadyBuyActivity bought = openBought();
        RecyclerView open = tab(bought, 0, 1);
        assertTrue(texts(row(open, 0)).contains("零基础口语入门"));
        // The finished lesson's comment button opens the lesson comment screen.
        row(open, 0).findViewById(R.id.tv_comment).performClick();
        Intent comment = shadowOf(bought).getNextStartedActivity();
        assertEquals(LevelCourseCommentActivity.class.getName(), comment.getComponent().getClassName());
        assertTrue(texts(row(tab(bought, 1, 1), 0)).contains("职场英语表达"));

        RecyclerView courses = tab(bought, 2, 3);
        assertTrue(texts(row(courses, 0)).contains("一对一口语陪练"));
        // tv_status1 on the first course opens CourseCommentActivity; tv_status2 on the second
        // asks first, and its ok opens UcCourseDetailActivity.
        row(courses, 0).findViewById(R.id.tv_status1).performClick();
        assertEquals(CourseCommentActivity.class.getName(), shadowOf(bought).getNextStartedActivity().getComponent().getClassName());
        row(courses, 1).findViewById(R.id.tv_status2).performClick();
        inDialog(R.id.ok).performClick();
        assertEquals(UcCourseDetailActivity.class.getName(), shadowOf(bought).getNextStartedActivity().getComponent().getClassName());

        RecyclerView booked = tab(bought, 3, 4);
        // The more button on the second appointment row opens a popup whose cancel entry opens the
        // reason dialog.
        row(booked, 1).findViewById(R.id.imbtn_more).performClick();
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_cancel_appointment));
        ((EditText) inDialog(R.id.et_input)).setText("临时要出差，这节课没法按时上了");
        inDialog(R.id.ok).performClick();
        // A second dialog follows; its no button finishes the cancellation here.
        waitUntil(() -> inDialog(R.id.no) != null);
        inDialog(R.id.no).performClick();
        waitUntil(() -> "预约已取消".equals(ShadowToast.getTextOfLatestToast()));
        // After the cancellation the list reloads with 2 of its 4 rows.
        waitUntil(() -> booked.getAdapter().getItemCount() == 2);
        JsonObject cancelled = TestServer.get().store().where("appointments", "uid", user.getId()).get(0);
        // The user's first appointment in the store carries status 2 and the 15-character reason
        // as typed.
        assertEquals(2, Store.number(cancelled, "status"));
        assertEquals("临时要出差，这节课没法按时上了", Store.text(cancelled, "cancelReason"));
    }

    @Test
    public void aRefreshAfterTheOnlyOpenClassIsRefundedEmptiesItsTab() {
        UserBean user = buyer("13960000003");
        AlreadyBuyActivity bought = openBought();
        tab(bought, 0, 1);
        // the order for lesson 1, the open class, is refunded
        TestServer.get().store().where("orders", "uid", user.getId()).stream()
                .filter(order -> Store.number(order, "goodsId") == 1).forEach(order -> order.addProperty("payStatus", 0));
        // Page 0 is refreshed and must end empty.
        refreshToEmpty(page(bought.getSupportFragmentManager(), bought.findViewById(R.id.viewPager), 0));
    }

    @Test
    public void leavesAnUnfinishedLessonUncommentedAndRefusesAShortCancelReason() {
        UserBean user = buyer("13960000002");
        AlreadyBuyActivity bought = openBought();
        // Lesson 2 is unfinished, so its comment button starts nothing.
        row(tab(bought, 1, 1), 0).findViewById(R.id.tv_comment).performClick();
        assertNull(shadowOf(bought).getNextStartedActivity());

        RecyclerView booked = tab(bought, 3, 4);
        // The last of the four appointment rows.
        row(booked, 3).findViewById(R.id.imbtn_more).performClick();
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_cancel_appointment));
        ((EditText) inDialog(R.id.et_input)).setText("有事");
        inDialog(R.id.ok).performClick();
        // A two-character reason is refused with the app's input_15_character string.
        assertEquals(bought.getString(R.string.input_15_character), ShadowToast.getTextOfLatestToast());
        // Every appointment of the user still has status 0, so nothing was cancelled.
        assertTrue(TestServer.get().store().where("appointments", "uid", user.getId()).stream().allMatch(a -> Store.number(a, "status") == 0));
    }
}

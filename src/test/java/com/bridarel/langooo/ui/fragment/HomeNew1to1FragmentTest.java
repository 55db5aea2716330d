/*
 * Robolectric tests of the 1-to-1 teacher page, opened from the main tab activity's find tab, and
 * of the teacher search screen. The @Before method signs in, grants the call permissions, builds
 * MainTabActivity, opens the tab and waits until the page lists two teachers. Each test starts
 * from that state. Tests reach rows through item(), which skips header rows, and forces a layout
 * so view holders exist. Results are checked in the TestServer store or in the activity the page
 * starts next. Dialog steps read ShadowDialog's latest dialog, so each tap first waits for the
 * dialog it expects.
 */
package com.bridarel.langooo.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.TestSession;
import com.bridarel.langooo.call.CallAppointHelper;
import com.bridarel.langooo.server.Store;
import com.bridarel.langooo.ui.activity.HomeOnlineMoreActivity;
import com.bridarel.langooo.ui.activity.MainTabActivity;
import com.bridarel.langooo.ui.activity.WalletActivity;
import com.bridarel.langooo.ui.activity.WebViewActivity;
import com.bridarel.langooo.ui.bean.TeacherOnlineBean;
import com.bridarel.langooo_im.event.EventBusLibBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeNew1to1FragmentTest {

    private MainTabActivity main;
    /**
     * The 1-to-1 fragment's list; teachers() and item() both read it.
     */
    private RecyclerView list;

    /** The 1-to-1 page of the study tab, as a signed-in student with the call permissions granted. */
    @Before
    public void openOneToOnePage() {
        // Signing in comes before the activity is built, so the page's first requests run under
        // that account.
        TestSession.signIn("13800000001");
        // The permissions are granted on the application shadow before any call tap, so the call
        // flow finds them already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CallAppointHelper.PERMISSIONS);
        main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.tab_find).performClick();
        // The fragment appears only after the tab click is processed, and it may sit in a child
        // fragment manager, hence the recursive find and the wait.
        TestSession.waitUntil(() -> find(main.getSupportFragmentManager()) != null);
        list = find(main.getSupportFragmentManager()).getView().findViewById(R.id.recycleview);
        // Two teachers is the baseline that every test below starts from.
        TestSession.waitUntil(() -> teachers().size() == 2);
    }

    /** Browse a category, then call a teacher: the course picker, then the connection record, answered by the IM event. */
    @Test
    public void browseCategoryAndCallTeacher() {
        // Data row 0 is the category strip, which holds its own recyclerView.
        RecyclerView categories = item(0).findViewById(R.id.recyclerView);
        // Tapping the third category narrows the list to the single teacher whose id is "3".
        layout(categories).findViewHolderForAdapterPosition(2).itemView.performClick();
        TestSession.waitUntil(() -> teachers().size() == 1 && "3".equals(teachers().get(0).getTeacherId()));
        // The first category brings both teachers back.
        layout(categories).findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSession.waitUntil(() -> teachers().size() == 2);

        // tv_status1 on the second data row starts a call, which first shows the course picker
        // with its tv_buy button.
        item(1).findViewById(R.id.tv_status1).performClick();
        TestSession.waitUntil(() -> showing(R.id.tv_buy));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_buy).performClick();
        Store store = TestServer.get().store();
        // The record is written by an asynchronous request, so the test waits for it. The last
        // record in the list is then read as the newest one for uid 1.
        TestSession.waitUntil(() -> !store.where("connectionRecords", "uid", "1").isEmpty());
        List<JsonObject> records = store.where("connectionRecords", "uid", "1");
        JsonObject record = records.get(records.size() - 1);
        assertEquals("2", Store.text(record, "teacherId"));

        // The NIM_AGREE event is posted again on every poll until the stored record's status
        // becomes 1.
        TestSession.waitUntil(() -> {
            EventBus.getDefault().post(new EventBusLibBean("NIM_AGREE", "2"));
            return Store.number(record, "status") == 1;
        });
    }

    /** Appoint: the status check, then the appointment page; a teacher who takes no appointments only shows the tip. */
    @Test
    public void appointTeacher() {
        // tv_status2 starts an appointment; its status-check dialog carries tv_buy2.
        item(1).findViewById(R.id.tv_status2).performClick();
        TestSession.waitUntil(() -> showing(R.id.tv_buy2));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_buy2).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getBundleExtra("data").getString("url").startsWith("http://webview.example/#/destine?teacherId=2&topicId="));

        // The current dialog is kept, so the wait below can detect the tip dialog by identity, as
        // a different object.
        Dialog before = ShadowDialog.getLatestDialog();
        item(2).findViewById(R.id.tv_status2).performClick();
        TestSession.waitUntil(() -> ShadowDialog.getLatestDialog() != before);
        // For the third row's teacher only the tip dialog appears, and no page is started.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    /** Coins short for a plain call: the picker's call item leads to the wallet and no connection is recorded. */
    @Test
    public void shortCoinsCallOpensWallet() {
        // The user's JSON is edited in place in the store. The original coin text is saved so it
        // can be written back at the end.
        JsonObject user = TestServer.get().store().get("users", "1");
        String coins = Store.text(user, "userMoney");
        user.addProperty("userMoney", "0");
        // The count is taken before the call, so the last assertion can show that no record was
        // added.
        int records = TestServer.get().store().where("connectionRecords", "uid", "1").size();
        item(1).findViewById(R.id.tv_status1).performClick();
        TestSession.waitUntil(() -> showing(R.id.tv_buy));
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView choices = picker.findViewById(R.id.recyclerView);
        // The picker is laid out first, and its last adapter position is the plain call item.
        layout(choices).findViewHolderForAdapterPosition(choices.getAdapter().getItemCount() - 1).itemView.performClick();
        assertTrue(TestSession.texts(choices).contains(main.getString(R.string.coupon_number_no_use))); // its coupons: one used, one expired
        picker.findViewById(R.id.tv_buy).performClick();
        // The short-coins confirmation dialog's ok button is what leads to the wallet.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals(WalletActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(records, TestServer.get().store().where("connectionRecords", "uid", "1").size());
        user.addProperty("userMoney", coins);
    }

    /** Search teachers by keyword. */
    @Test
    public void searchByKeyword() {
        // The search screen is built on its own, without going through the tab.
        HomeOnlineMoreActivity more = Robolectric.buildActivity(HomeOnlineMoreActivity.class).setup().get();
        // found is the adapter's own data list, so the waits below see it change as results
        // arrive.
        List<?> found = ((BaseQuickAdapter<?, ?>) ((RecyclerView) more.findViewById(R.id.recyclerView)).getAdapter()).getData();
        TestSession.waitUntil(() -> found.size() == 2);
        ((EditText) more.findViewById(R.id.et_search)).setText("Tom");
        more.findViewById(R.id.tv_search).performClick();
        TestSession.waitUntil(() -> found.size() == 1);
        assertEquals("Tom", ((TeacherOnlineBean) found.get(0)).getNickName());
    }

    /** The dialog shown last is still up and holds that view. */
    private static boolean showing(int id) {
        // All three checks are needed: a dismissed or unrelated latest dialog must not count as
        // the expected one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null;
    }

    /**
     * Copies out only the teacher rows, leaving out other row types such as the category strip, so
     * the sizes checked count teachers alone.
     */
    private List<TeacherOnlineBean> teachers() {
        List<TeacherOnlineBean> teachers = new java.util.ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            if (item instanceof TeacherOnlineBean) {
                teachers.add((TeacherOnlineBean) item);
            }
        }
        return teachers;
    }

    /**
     * Converts a data-row index into an adapter position by adding the header count. With one
     * header, item(1) is adapter position 2.
     */
    private android.view.View item(int position) {
        return layout(list).findViewHolderForAdapterPosition(position + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount()).itemView;
    }

    /**
     * measure(0, 0) passes an unspecified spec of size zero. Laying out at 1080 by 6000 then binds
     * holders for the rows that fit. The same view is returned so calls can be chained.
     */
    private static RecyclerView layout(RecyclerView view) {
        view.measure(0, 0);
        view.layout(0, 0, 1080, 6000);
        return view;
    }

    /**
     * Searches depth first through each fragment and, for added ones, their child managers. It
     * returns the first 1-to-1 fragment that already has a view, or null if none has.
     */
    private static HomeNew1to1Fragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof HomeNew1to1Fragment && fragment.getView() != null) {
                return (HomeNew1to1Fragment) fragment;
            }
            HomeNew1to1Fragment inner = fragment.isAdded() ? find(fragment.getChildFragmentManager()) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}

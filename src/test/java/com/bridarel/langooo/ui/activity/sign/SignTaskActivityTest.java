/*
 * Exercises the task center and its pages against the test server. It covers signing in for today,
 * the reminder switch and the screens each task row starts. It also covers the seventh-day red
 * packet, phone binding and its refusals, a sign sheet without data, the error page when no one is
 * signed in, and the share reward. Other tests import its helpers. signIn registers a new phone
 * number on each call through the real API client. waitFor pumps the main looper until a condition
 * holds or ten seconds pass. row scrolls a BaseQuickAdapter list until a data item's view exists.
 * Server state is read straight from the store.
 */
package com.bridarel.langooo.ui.activity.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RobolectricTestRunner;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.TestSession;
import com.bridarel.langooo.http.ApiClient;
import com.bridarel.langooo.http.ApiService;
import com.bridarel.langooo.server.Store;
import com.bridarel.langooo.ui.activity.WebViewActivity;
import com.bridarel.langooo.ui.activity.WebViewActivity2;
import com.bridarel.langooo.ui.activity.listen.ListenListActivity;
import com.bridarel.langooo.ui.activity.read.ReadListenListActivity;
import com.bridarel.langooo.ui.bean.UserBean;
import com.bridarel.langooo.ui.dialogfm.BindPhoneDialogFragment;
import com.bridarel.langooo.ui.dialogfm.ShareImageDialogFragment;
import com.bridarel.langooo.ui.dialogfm.sign.SignGetDialogFragment;
import com.bridarel.langooo.ui.dialogfm.sign.SignRuleDialogFragment;
import com.bridarel.langooo.ui.request.LoginRequestBean;
import com.bridarel.langooo.ui.request.VerificationCodeRequestBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.AesUtils;
import com.bridarel.langooo.utils.UmengHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;

/** The task center: sign-in, reminder, tasks, red packets and phone binding against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignTaskActivityTest {
    /**
     * Counter that gives each signIn a new phone number within the JVM.
     */
    private static int phones;

    /** Signs a new user in as the app does after /user/login: the decrypted user goes to SessionHelper. */
    public static UserBean signIn() {
        // Pre-increment means the first call uses 13910000001 and the third 13910000003.
        String phone = String.valueOf(13910000000L + ++phones);
        TestServer.get();
        ApiService api = ApiClient.getInstance().getApiService();
        // Asks the server to send a code, then reads the code back from the server's record of
        // sent codes.
        api.sendLoginVerificationCode(new VerificationCodeRequestBean(phone)).blockingFirst();
        String code = TestServer.get().lastSmsCode(phone);
        // Logs in with type 1, the phone and the code; the result carries the user as an encrypted
        // string.
        String secret = api.login(new LoginRequestBean(1, phone, code)).blockingFirst().getResult().getAesencoderStr();
        // The decrypted JSON is parsed into a UserBean before it is stored.
        UserBean user = new Gson().fromJson(AesUtils.decrypt("AES_KEY_PLACEHOLDER", secret), UserBean.class);
        SessionHelper.setUser(user);
        return user;
    }

    /** Runs the main looper (its clock too, for delayed posts) until the condition holds (requests finish on other threads). */
    public static void waitFor(BooleanSupplier done) {
        // The deadline uses wall-clock time, since idleFor advances only the looper's own clock.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Each round advances the main looper by 20 ms, running delayed posts that fall due;
            // the 10 ms sleep gives background request threads real time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Rethrown unchecked, so callers' lambdas need no exception handling.
                throw new IllegalStateException(e);
            }
        }
    }

    /** The row view of the list's data item at position (after the header, if any). */
    public static View row(RecyclerView list, int position) {
        // With one header, data item 0 is adapter position 1.
        int at = position + ((BaseQuickAdapter) list.getAdapter()).getHeaderLayoutCount();
        // Scrolling makes the list bind the row; the wait then runs layout until its holder
        // exists.
        list.scrollToPosition(at);
        waitFor(() -> list.findViewHolderForAdapterPosition(at) != null);
        return list.findViewHolderForAdapterPosition(at).itemView;
    }

    private static JsonObject serverUser(UserBean user) {
        return TestServer.get().store().get("users", user.getId());
    }

    /**
     * Marks the days before today as signed in, e.g. days 2 marks yesterday and the day before.
     */
    private static void signedInBefore(UserBean user, int days) {
        for (int i = 1; i <= days; i++) {
            TestServer.get().store().mark("signIn", user.getId(), LocalDate.now().minusDays(i), true);
        }
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // Each screen opens with an intent that names itself.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static SignTaskActivity openTaskCenter() {
        SignTaskActivity center = open(SignTaskActivity.class);
        RecyclerView tasks = center.findViewById(R.id.recyclerView_task);
        // Waits for both an adapter and more than one task row.
        waitFor(() -> tasks.getAdapter() != null && tasks.getAdapter().getItemCount() > 1);
        return center;
    }

    private static TextView status(SignTaskActivity center, int position) {
        return row(center.findViewById(R.id.recyclerView_task), position).findViewById(R.id.tv_status);
    }

    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        // Waits until a fragment of the given type is registered under the tag these tests show
        // dialogs with, then returns it.
        waitFor(() -> type.isInstance(activity.getSupportFragmentManager().findFragmentByTag("")));
        return type.cast(activity.getSupportFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void signsInForTodayShowsStreakAndRulesAndIsRefusedTwice() {
        UserBean user = signIn();
        // Two earlier days make the streak 2; signing today raises it to 3.
        signedInBefore(user, 2);
        SignPageActivity page = open(SignPageActivity.class);
        TextView days = page.findViewById(R.id.tv_sign_day_num);
        waitFor(() -> days.getText().toString().contains("2"));

        page.findViewById(R.id.iv_sign).performClick();
        waitFor(() -> days.getText().toString().contains("3"));
        // Once signed, the sign button is disabled and the server's user score reads 15.
        assertFalse(page.findViewById(R.id.iv_sign).isEnabled());
        assertEquals(15, serverUser(user).get("userScore").getAsInt());
        RecyclerView grid = page.findViewById(R.id.recyclerView_sign);
        // The check mark shows on grid item 2 but not on item 3.
        assertEquals(View.VISIBLE, row(grid, 2).findViewById(R.id.iv_v).getVisibility());
        assertEquals(View.INVISIBLE, row(grid, 3).findViewById(R.id.iv_v).getVisibility());

        // A second sign through the other button is refused with a toast.
        page.findViewById(R.id.tv_sign).performClick();
        waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));

        page.findViewById(R.id.tv_sign_rule).performClick();
        SignRuleDialogFragment rules = shown(page, SignRuleDialogFragment.class);
        assertEquals(page.getString(R.string.sign_rule_des), ((TextView) rules.getView().findViewById(R.id.tv_des)).getText().toString());
    }

    @Test
    public void turnsTheSignInReminderOnAndOff() {
        UserBean user = signIn();
        SignTaskActivity center = openTaskCenter();
        center.findViewById(R.id.iv_switch).performClick();
        waitFor(() -> Store.number(serverUser(user), "noticeFlag") == 1);
        center.findViewById(R.id.iv_switch).performClick();
        waitFor(() -> Store.number(serverUser(user), "noticeFlag") == 0);
    }

    @Test
    public void eachTaskOpensItsPageAndTheSignTaskIsMarkedDoneFromTheServer() {
        signIn();
        SignTaskActivity center = openTaskCenter();
        RecyclerView tasks = center.findViewById(R.id.recyclerView_task);
        // Screen expected from each of the first six task rows; null means the row starts nothing,
        // as for row 3, whose status button opens the living list below.
        Class<?>[] pages = {ListenListActivity.class, ReadListenListActivity.class, SignPageActivity.class, null,
                WebViewActivity2.class, WebViewActivity.class};
        for (int i = 0; i < pages.length; i++) {
            row(tasks, i).performClick();
            Intent next = shadowOf(center).getNextStartedActivity();
            // Compares class names, with both sides null when no screen was started.
            assertEquals(pages[i] == null ? null : pages[i].getName(), next == null ? null : next.getComponent().getClassName());
        }
        status(center, 3).performClick();
        assertEquals(SignClassLivingListActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
        TestSession.tap(center.findViewById(R.id.tv_integral_get)); // the points exchange page
        assertEquals(WebViewActivity2.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());

        // Tapping the sign task's status marks it done from the server and disables the button.
        status(center, 2).performClick();
        waitFor(() -> !status(center, 2).isEnabled());
        assertEquals(center.getString(R.string.sign_do_has2), status(center, 2).getText().toString());
    }

    @Test
    public void claimsTheRedPacketOfTheSeventhDayAndShowsMoneyAndPoints() {
        UserBean user = signIn();
        // Six earlier days make today's sign the seventh, whose status then offers the red packet.
        signedInBefore(user, 6);
        SignTaskActivity center = openTaskCenter();
        status(center, 2).performClick();
        waitFor(() -> center.getString(R.string.sign_task_get_red_paper).equals(status(center, 2).getText().toString()));

        status(center, 2).performClick();
        SignGetDialogFragment packet = shown(center, SignGetDialogFragment.class);
        TestSession.tap(packet.getView().findViewById(R.id.ll_red_do_get));
        // After the claim the money reads 1 and the points 35, and the server holds 1 in
        // userRedAmout.
        waitFor(() -> ((TextView) center.findViewById(R.id.tv_money)).getText().toString().equals("1"));
        assertEquals("35", ((TextView) center.findViewById(R.id.tv_integral)).getText().toString());
        assertEquals(1, serverUser(user).get("userRedAmout").getAsInt());
        // A SignGetDialogFragment is still shown, now with its red-packet section visible.
        SignGetDialogFragment won = shown(center, SignGetDialogFragment.class);
        assertEquals(View.VISIBLE, won.getView().findViewById(R.id.ll_red).getVisibility());
    }

    @Test
    public void bindsAPhoneBeforeATaskWhenTheUserHasNone() {
        UserBean user = signIn();
        // Without a telephone on the server, the task row opens the bind sheet instead of a
        // screen.
        serverUser(user).remove("telephone");
        SignTaskActivity center = openTaskCenter();
        row(center.findViewById(R.id.recyclerView_task), 2).performClick();
        assertEquals(null, shadowOf(center).getNextStartedActivity());
        View sheet = shown(center, BindPhoneDialogFragment.class).getView();
        ((EditText) sheet.findViewById(R.id.et_phone)).setText("13700000001");
        sheet.findViewById(R.id.tv_send).performClick();
        waitFor(() -> TestServer.get().lastSmsCode("13700000001") != null);
        ((EditText) sheet.findViewById(R.id.et_code)).setText(TestServer.get().lastSmsCode("13700000001"));
        sheet.findViewById(R.id.btn_binding).performClick();
        // The sheet closes once binding succeeds, and the phone is stored in sellerPhone on the
        // server.
        waitFor(() -> center.getSupportFragmentManager().findFragmentByTag("") == null);
        assertEquals("13700000001", serverUser(user).get("sellerPhone").getAsString());

        // Tapping the same task now opens its screen.
        row(center.findViewById(R.id.recyclerView_task), 2).performClick();
        assertEquals(SignPageActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusesAWrongCodeAShortPhoneAndASecondClaim() {
        UserBean user = signIn();
        serverUser(user).remove("telephone");
        SignTaskActivity center = openTaskCenter();
        row(center.findViewById(R.id.recyclerView_task), 0).performClick();
        View sheet = shown(center, BindPhoneDialogFragment.class).getView();
        ((EditText) sheet.findViewById(R.id.et_phone)).setText("1370000");
        sheet.findViewById(R.id.tv_send).performClick();
        assertEquals(center.getString(R.string.login_right_phone), ShadowToast.getTextOfLatestToast());
        ((EditText) sheet.findViewById(R.id.et_phone)).setText("13700000002");
        sheet.findViewById(R.id.tv_send).performClick();
        waitFor(() -> TestServer.get().lastSmsCode("13700000002") != null);
        // Picks a code that is sure to differ from the one sent.
        String wrong = TestServer.get().lastSmsCode("13700000002").equals("0000") ? "1111" : "0000";
        ((EditText) sheet.findViewById(R.id.et_code)).setText(wrong);
        sheet.findViewById(R.id.btn_binding).performClick();
        // Waits for a second toast, the refusal of the wrong code, and the server holds no
        // sellerPhone.
        waitFor(() -> ShadowToast.shownToastCount() > 1);
        assertFalse(serverUser(user).has("sellerPhone"));

        // A red bag already marked claimed for this user; claiming it again is refused with a
        // toast and no amount is added to the user.
        JsonObject bag = new JsonObject();
        bag.addProperty("uid", user.getId());
        bag.addProperty("amount", 2);
        bag.addProperty("claimed", 1);
        String id = TestServer.get().store().add("redBags", bag).get("id").getAsString();
        SignGetDialogFragment.newOrderInstance(1, Integer.parseInt(id)).show(center.getSupportFragmentManager(), "");
        TestSession.tap(shown(center, SignGetDialogFragment.class).getView().findViewById(R.id.ll_red_do_get));
        waitFor(() -> "红包已领取".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(serverUser(user).has("userRedAmout"));
    }

    /** A sign sheet given no window data shows the sign section with the plain title. */
    @Test
    public void signSheetWithoutWindowDataShowsThePlainTitle() {
        signIn();
        SignTaskActivity center = openTaskCenter();
        SignGetDialogFragment.newSignInstance(null).show(center.getSupportFragmentManager(), "");
        View sheet = shown(center, SignGetDialogFragment.class).getView();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.ll_tip).getVisibility());
        assertEquals(center.getString(R.string.sign_page_title), ((TextView) sheet.findViewById(R.id.tv_sign_num_money)).getText().toString());
    }

    @Test
    public void showsTheErrorPageWhenNoOneIsSignedIn() {
        // With the session cleared, the center toasts a login prompt and shows its error page
        // view.
        SessionHelper.clear();
        TestServer.get();
        SignTaskActivity center = open(SignTaskActivity.class);
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, center.findViewById(R.id.pageView).getVisibility());
    }

    /** The sign-in picture shows the share reward; sharing it to WeChat claims that reward. */
    @Test
    public void sharingTheSignInPictureClaimsTheShareReward() {
        UserBean user = signIn();
        // Registers the share platforms and installs a package with the name the share intent
        // targets.
        UmengHelper.registerSharePlatforms();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        SignShareActivity page = open(SignShareActivity.class);
        waitFor(() -> page.findViewById(R.id.tv_integral).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.ll1).performClick();
        ((DialogFragment) shown(page, ShareImageDialogFragment.class)).getDialog().findViewById(R.id.tv_share_wx).performClick();
        // The share starts for a result; feeding back RESULT_OK makes the page report the share,
        // which the server records for today.
        Intent share = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("com.tencent.mm", share.getPackage());
        shadowOf(page).receiveResult(share, Activity.RESULT_OK, null);
        waitFor(() -> TestServer.get().store().has("signShare", user.getId(), LocalDate.now()));
    }
}

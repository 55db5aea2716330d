/*
 * Exercises the earnings screen against the test server. openEarnings stores a benefit record for
 * the signed-in user, opens the screen as the Mine screen does, and waits until the balance shows
 * and withdrawal is enabled. One test walks through withdrawal, then the seller application that
 * first sends the user to bind a phone, then sharing. The other checks that a balance under the
 * minimum is refused.
 */
package com.bridarel.langooo.ui.activity;

import static com.bridarel.langooo.TestSession.giveResult;
import static com.bridarel.langooo.TestSession.next;
import static com.bridarel.langooo.TestSession.row;
import static com.bridarel.langooo.TestSession.signIn;
import static com.bridarel.langooo.TestSession.tap;
import static com.bridarel.langooo.TestSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.api.loading.LoadingDialog;
import com.bridarel.langooo.server.Store;
import com.bridarel.langooo.ui.bean.UserBean;
import com.bridarel.langooo.ui.dialogfm.ShareWxDialogFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My earnings (withdraw through WeChat, apply to be a seller after binding a phone, share an activity). */
@RunWith(RobolectricTestRunner.class)
public class MineEarningsActivityTest {

    /** The earnings screen as "my earnings" opens it, for a new user whose cashable earnings are that much. */
    private static MineEarningsActivity openEarnings(UserBean user, double cashable) {
        // cashAbleMoney sets both the shown balance and the amount the withdrawal check compares;
        // the other two amounts are fixed, and historyTotalBenefit is what the history label
        // shows.
        JsonObject benefit = new JsonObject();
        benefit.addProperty("uid", user.getId());
        benefit.addProperty("cashAbleMoney", cashable);
        benefit.addProperty("notValidBenefit", 30);
        benefit.addProperty("historyTotalBenefit", 88.5);
        TestServer.get().store().add("benefits", benefit);
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        MineEarningsActivity.start(mine);
        MineEarningsActivity earnings = next(mine, MineEarningsActivity.class);
        waitUntil(() -> earnings.findViewById(R.id.btn_withdraw).isEnabled() && ((TextView) earnings.findViewById(R.id.tv_money)).length() > 0);
        return earnings;
    }

    /**
     * Presses the button inside the most recent popup window, which is where an application is
     * confirmed.
     */
    private static void applyInPopup() {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn).performClick();
    }

    @Test
    public void withdrawsInWeChatAppliesAsSellerAfterBindingAPhoneAndShares() {
        UserBean user = signIn("13940000001");
        MineEarningsActivity earnings = openEarnings(user, 12.5);
        assertEquals("12.5", ((TextView) earnings.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("88.5", ((TextView) earnings.findViewById(R.id.tv_history_money)).getText().toString());
        // With 12.5 cashable, withdrawing leaves the app for WeChat instead of showing a toast.
        earnings.findViewById(R.id.btn_withdraw).performClick();
        assertEquals("com.tencent.mm", shadowOf(earnings).getNextStartedActivity().getComponent().getPackageName());

        // The first application goes to phone binding, since this user has no bound phone yet.
        tap(earnings.findViewById(R.id.button_applyfor));
        applyInPopup();
        BindingPhoneCodeActivity bind = next(earnings, BindingPhoneCodeActivity.class);
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13940000009");
        bind.findViewById(R.id.tv_send).performClick();
        // The test server records the SMS code it sent, so the test reads it back instead of
        // receiving a message.
        waitUntil(() -> TestServer.get().lastSmsCode("13940000009") != null);
        ((EditText) bind.findViewById(R.id.et_code)).setText(TestServer.get().lastSmsCode("13940000009"));
        bind.findViewById(R.id.btn_binding).performClick();
        waitUntil(bind::isFinishing);
        // Delivers the finished bind screen's result to earnings, which reloads; the wait lets
        // that request finish before applying again.
        giveResult(earnings, bind);
        waitUntil(() -> !LoadingDialog.getInstance().isShowing());
        tap(earnings.findViewById(R.id.button_applyfor));
        applyInPopup();
        // The second application succeeds: the apply area hides and the store marks the user as a
        // seller.
        waitUntil(() -> earnings.findViewById(R.id.rl_btn).getVisibility() == View.GONE);
        assertEquals(1, Store.number(TestServer.get().store().get("users", user.getId()), "isSeller"));

        // Row 0's share button opens the WeChat share dialog; with WeChat absent, sharing ends in
        // the install-first toast.
        row(earnings.findViewById(R.id.recyclerView), 0).findViewById(R.id.button).performClick();
        waitUntil(() -> earnings.getSupportFragmentManager().findFragmentByTag("") instanceof ShareWxDialogFragment);
        earnings.getSupportFragmentManager().findFragmentByTag("").getView().findViewById(R.id.tv_share_wx).performClick();
        waitUntil(() -> earnings.getString(R.string.wx_install_first).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void refusesAWithdrawalBelowTheLeastAmount() {
        // 9.99 is just under the minimum of 10 named in the toast, so withdrawing shows that toast
        // and starts nothing.
        MineEarningsActivity earnings = openEarnings(signIn("13940000002"), 9.99);
        earnings.findViewById(R.id.btn_withdraw).performClick();
        assertEquals(earnings.getString(R.string.withdraw_noty, "10"), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(earnings).getNextStartedActivity());
    }
}

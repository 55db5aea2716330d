/*
 * Tests the wallet screen against the store. A recharge creates an unpaid order for the chosen
 * package and way to pay, and a withdrawal empties the balance when the user's type and coins
 * allow it. user() sets type and coins, openWallet() waits for the packages to load, and orders()
 * reads the user's orders.
 */
package com.bridarel.langooo.ui.activity;

import static com.bridarel.langooo.TestSession.inDialog;
import static com.bridarel.langooo.TestSession.row;
import static com.bridarel.langooo.TestSession.signIn;
import static com.bridarel.langooo.TestSession.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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

import java.util.List;

/** The wallet (recharge packages, way to pay, withdrawal) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    /** A user of that type with that many coins, signed in again so that the session knows the type. */
    private static UserBean user(String phone, int userType, int coins) {
        // The first sign-in supplies the user id whose stored record is then edited.
        JsonObject stored = TestServer.get().store().get("users", signIn(phone).getId());
        stored.addProperty("userType", userType);
        stored.addProperty("userMoney", String.valueOf(coins));
        // Signing in again picks up the new type.
        return signIn(phone);
    }

    /** The wallet as "my wallet" opens it (navigateTo(WalletActivity.class)), its packages listed. */
    private static WalletActivity openWallet() {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class)).setup().get();
        // btn_charge turns enabled once the packages have loaded.
        waitUntil(() -> wallet.findViewById(R.id.btn_charge).isEnabled());
        return wallet;
    }

    private static List<JsonObject> orders(UserBean user) {
        // Orders are matched by uid; with none, the list is empty.
        return TestServer.get().store().where("orders", "uid", user.getId());
    }

    @Test
    public void rechargesAPackageWithAlipayAsAnUnpaidOrderAndNeedsWeChatForWeChat() {
        UserBean user = user("13930000001", 1, 40);
        WalletActivity wallet = openWallet();
        waitUntil(() -> "40".equals(((TextView) wallet.findViewById(R.id.langooo_money)).getText().toString()));
        // A type-1 user sees no withdrawal entry.
        assertEquals(View.GONE, wallet.findViewById(R.id.tv_pay_withdrawal).getVisibility());

        wallet.findViewById(R.id.btn_charge).performClick();
        // The default way to pay needs WeChat; with none installed, a toast appears and no order
        // is made.
        assertEquals(wallet.getString(R.string.wx_install_first), ShadowToast.getTextOfLatestToast());
        assertEquals(0, orders(user).size());

        // Package row 1 corresponds to goodsId 102, as asserted below.
        row(wallet.findViewById(R.id.recyclerView_wallet), 1).performClick();
        wallet.findViewById(R.id.rl_alipay).performClick();
        wallet.findViewById(R.id.btn_charge).performClick();
        waitUntil(() -> orders(user).size() == 1);
        JsonObject order = orders(user).get(0);
        assertEquals(102, Store.number(order, "goodsId"));
        // payType 2 is the Alipay choice, and payStatus 0 leaves the order unpaid, so the coins
        // stay at 40.
        assertEquals(2, Store.number(order, "payType"));
        assertEquals(0, Store.number(order, "payStatus"));
        assertEquals("40", Store.text(TestServer.get().store().get("users", user.getId()), "userMoney"));
    }

    @Test
    public void withdrawsTheWholeBalanceAboveThreeHundredFiftyAndRefusesAnEmptyOne() {
        UserBean user = user("13930000002", 3, 400);
        WalletActivity wallet = openWallet();
        waitUntil(() -> wallet.findViewById(R.id.tv_pay_withdrawal).getVisibility() == View.VISIBLE);
        wallet.findViewById(R.id.tv_pay_withdrawal).performClick();
        waitUntil(() -> inDialog(R.id.content) != null);
        // The whole balance of 400 is withdrawn, and the stored balance drops to 0.
        assertEquals("提现申请已提交，400朗币将在1-3个工作日内到账", ((TextView) inDialog(R.id.content)).getText().toString());
        assertEquals("0", Store.text(TestServer.get().store().get("users", user.getId()), "userMoney"));

        wallet.findViewById(R.id.tv_pay_withdrawal).performClick();
        waitUntil(() -> "没有可提现的金额".equals(ShadowToast.getTextOfLatestToast()));
        // The second attempt, with 0 coins, only shows a toast; a single withdrawal record
        // remains.
        assertEquals(1, TestServer.get().store().where("withdrawals", "uid", user.getId()).size());

        user("13930000003", 3, 350);
        WalletActivity poor = openWallet();
        waitUntil(() -> "350".equals(((TextView) poor.findViewById(R.id.langooo_money)).getText().toString()));
        // At exactly 350 coins the withdrawal entry stays hidden, so the balance must be above
        // 350.
        assertEquals(View.GONE, poor.findViewById(R.id.tv_pay_withdrawal).getVisibility());
    }
}

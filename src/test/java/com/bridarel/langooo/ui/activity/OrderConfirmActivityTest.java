/*
 * Robolectric tests walk through the lesson-package order screen from opening to payment.
 * openOrder starts the screen the way a detail page does and waits for an order number. The tests
 * then tap through the address editor, the phone editor and the coupon list, and hand each child
 * screen's result back with giveResult. They check both the views and the rows in TestServer's
 * store. The store is shared state: giveCoupon writes a coupon claim before the order opens, and
 * markOrderPaid changes an order between two pay attempts.
 */
package com.bridarel.langooo.ui.activity;

import static com.bridarel.langooo.TestSession.giveResult;
import static com.bridarel.langooo.TestSession.inDialog;
import static com.bridarel.langooo.TestSession.next;
import static com.bridarel.langooo.TestSession.row;
import static com.bridarel.langooo.TestSession.signIn;
import static com.bridarel.langooo.TestSession.tap;
import static com.bridarel.langooo.TestSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

/** The order for a lesson package, confirmed and (not) paid against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmActivityTest {

    /**
     * Reads the current text of the view as a String; a view that is not a TextView fails with a
     * ClassCastException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The order screen as a lesson's detail page opens it (OrderConfirmActivity.start), for lesson package id. */
    static OrderConfirmActivity openOrder(int id) {
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the package id varies between calls in these tests; the other two arguments stay 1
        // and 2.
        OrderConfirmActivity.start(detail, id, 1, 2);
        OrderConfirmActivity order = next(detail, OrderConfirmActivity.class);
        // The number view is empty until the screen finishes loading the order, so assertions on
        // name and price made before this wait would race that load.
        waitUntil(() -> !text(order, R.id.tv_order_number).isEmpty());
        return order;
    }

    /**
     * Writes an unused claim (isUsed 0) linking the user to a promotion coupon; it must happen
     * before openOrder so the order screen counts it among the usable coupons.
     */
    static void giveCoupon(UserBean user, int promotionCouponId) {
        JsonObject claim = new JsonObject();
        claim.addProperty("uid", user.getId());
        claim.addProperty("promotionCouponId", promotionCouponId);
        claim.addProperty("isUsed", 0);
        TestServer.get().store().add("userCoupons", claim);
    }

    @Test
    public void changesAddressPhoneAndCouponThenGoesToTheWalletWithTooSmallABalance() {
        UserBean user = signIn("13920000001");
        giveCoupon(user, 1);
        OrderConfirmActivity order = openOrder(3);
        assertEquals("少儿自然拼读", text(order, R.id.tv_order_name));
        assertEquals("99", text(order, R.id.tv_order_allpay));
        // With one claim given, the coupon label reads the coupon_can_use text formatted with "1".
        assertEquals(order.getString(R.string.coupon_can_use, "1"), text(order, R.id.tv_coupon_noty));

        order.findViewById(R.id.tv_goto_pay).performClick();
        // Paying with no address is stopped at a toast, and no payment dialog opens.
        assertEquals(order.getString(R.string.please_add_address), ShadowToast.getTextOfLatestToast());
        tap(order.findViewById(R.id.img_address));
        EditAddressActivity address = next(order, EditAddressActivity.class);
        ((EditText) address.findViewById(R.id.et_address_name)).setText("李雷");
        ((EditText) address.findViewById(R.id.et_address_phone)).setText("13920000002");
        ((EditText) address.findViewById(R.id.et_address_address)).setText("北京市海淀区1号");
        address.findViewById(R.id.tv_save).performClick();
        waitUntil(address::isFinishing);
        // giveResult is called only after the editor is finishing, so the order screen receives
        // the saved result.
        giveResult(order, address);
        // The address text view exists only once an address has been set, so this waits for it
        // rather than reading it at once.
        waitUntil(() -> order.findViewById(R.id.tv_address) != null);
        assertEquals("北京市海淀区1号", text(order, R.id.tv_address));
        tap(order.findViewById(R.id.llchild_address));
        EditAddressActivity change = next(order, EditAddressActivity.class);
        EditText where = change.findViewById(R.id.et_address_address);
        // The second editor opens prefilled with the saved address; waiting for that prefill
        // before typing keeps a late load from overwriting the new text.
        waitUntil(() -> where.getText().toString().equals("北京市海淀区1号"));
        where.setText("上海市浦东新区2号");
        change.findViewById(R.id.tv_save).performClick();
        waitUntil(change::isFinishing);
        giveResult(order, change);
        waitUntil(() -> text(order, R.id.tv_address).equals("上海市浦东新区2号"));

        order.findViewById(R.id.imbtn_update).performClick();
        UpdatePhoneActivity phone = next(order, UpdatePhoneActivity.class);
        ((EditText) phone.findViewById(R.id.et_phone)).setText("13920000003");
        phone.findViewById(R.id.btn_binding).performClick();
        waitUntil(phone::isFinishing);
        giveResult(order, phone);
        // The new phone shows as soon as the result is delivered, so no wait is needed here.
        assertEquals("13920000003", text(order, R.id.tv_order_phone));

        order.findViewById(R.id.tv_coupon_noty).performClick();
        CouponListActivity coupons = next(order, CouponListActivity.class);
        row(coupons.findViewById(R.id.recycleview), 0).performClick();
        giveResult(order, coupons);
        // The first coupon takes 20 off the price: 99 - 20 = 79.
        waitUntil(() -> text(order, R.id.tv_order_allpay).equals("79"));
        assertEquals(order.getString(R.string.reduce_coin, "20"), text(order, R.id.tv_coupon_noty));

        order.findViewById(R.id.tv_goto_pay).performClick();
        inDialog(R.id.button_ok).performClick();
        WalletActivity wallet = next(order, WalletActivity.class);
        // The balance is too small, so the wallet opens with type 3 and key 79, the amount still
        // to pay.
        assertEquals(3, wallet.getIntent().getBundleExtra("data").getInt("type"));
        assertEquals(79, wallet.getIntent().getBundleExtra("data").getInt("key"));
        JsonObject stored = TestServer.get().store().where("orders", "orderNo", text(order, R.id.tv_order_number)).get(0);
        // payStatus 0 shows the order stays unpaid after the wallet opens, while the changed phone
        // is saved on the user as pushTelephone.
        assertEquals(0, Store.number(stored, "payStatus"));
        assertEquals("13920000003", Store.text(TestServer.get().store().get("users", user.getId()), "pushTelephone"));
    }

    @Test
    public void paysOnlyAnOrderTheBillingServiceMarkedPaidAndClosesWithoutAPreOrder() {
        UserBean user = signIn("13920000011");
        // The balance is set to 500, well above the package price, so payment is not sent to the
        // wallet.
        TestServer.get().store().get("users", user.getId()).addProperty("userMoney", "500");
        OrderConfirmActivity order = openOrder(2);
        assertEquals(order.getString(R.string.no_use_now), text(order, R.id.tv_coupon_noty));
        order.findViewById(R.id.tv_coupon_noty).performClick();
        // With no usable coupon, tapping the label starts no screen.
        assertNull(shadowOf(order).getNextStartedActivity());

        order.findViewById(R.id.tv_goto_pay).performClick();
        inDialog(R.id.button_ok).performClick();
        // The first attempt ends at the unpaid-order toast because nothing has marked the order
        // paid yet.
        waitUntil(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject stored = TestServer.get().store().where("orders", "orderNo", text(order, R.id.tv_order_number)).get(0);
        // The order row is found by the number shown on screen, and its orderId is marked paid
        // before the second attempt.
        TestServer.get().markOrderPaid(Store.text(stored, "orderId"));
        order.findViewById(R.id.tv_goto_pay).performClick();
        inDialog(R.id.button_ok).performClick();
        // Only a paid order leads to the dialog with a close button; closing it finishes the order
        // screen.
        waitUntil(() -> inDialog(R.id.imgbtn_close) != null);
        inDialog(R.id.imgbtn_close).performClick();
        waitUntil(order::isFinishing);

        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        // Package id 999 has no package, so the screen finishes by itself.
        OrderConfirmActivity.start(detail, 999, 1, 2);
        OrderConfirmActivity none = next(detail, OrderConfirmActivity.class);
        waitUntil(none::isFinishing);
    }
}

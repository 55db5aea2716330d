/*
 * Tests the coupon screen with coupons seeded in the server store. openCoupons gives a user
 * coupons 1, 3 and 4, marks the third record used, and opens the screen from a plain activity.
 * list picks a tab's page and waits for rows. The tests follow claiming from the banner, the
 * lessons a coupon applies to, emptying a tab on refresh, and the error page when signed out. The
 * tab counts are read from the tab strip's combined text.
 */
package com.bridarel.langooo.ui.activity;

import static com.bridarel.langooo.TestSession.next;
import static com.bridarel.langooo.TestSession.page;
import static com.bridarel.langooo.TestSession.refreshToEmpty;
import static com.bridarel.langooo.TestSession.row;
import static com.bridarel.langooo.TestSession.signIn;
import static com.bridarel.langooo.TestSession.texts;
import static com.bridarel.langooo.TestSession.waitUntil;
import static com.bridarel.langooo.ui.activity.OrderConfirmActivityTest.giveCoupon;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.ui.bean.UserBean;
import com.bridarel.langooo.user.SessionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My coupons in three tabs with counts, claiming more, and the lessons a coupon applies to. */
@RunWith(RobolectricTestRunner.class)
public class CouponListActivityTest {

    /** "My coupons" as the mine tab opens it (CouponListActivity.start), for a user holding coupons 1, 3 (expired) and 4 (used). */
    private static CouponListActivity openCoupons(String phone) {
        UserBean user = signIn(phone);
        giveCoupon(user, 1);
        giveCoupon(user, 3);
        giveCoupon(user, 4);
        // Index 2 is the third record added, coupon 4, which relies on where returning the records
        // in the order they were added.
        TestServer.get().store().where("userCoupons", "uid", user.getId()).get(2).addProperty("isUsed", 1);
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        CouponListActivity.start(mine);
        return next(mine, CouponListActivity.class);
    }

    private static RecyclerView list(CouponListActivity coupons, int tab) {
        // The page for the tab index is looked up through the fragment manager and the pager, and
        // its list only fills after a load, so the helper waits for at least one row.
        RecyclerView list = page(coupons.getSupportFragmentManager(), coupons.findViewById(R.id.viewPager), tab).findViewById(R.id.recycleview);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void claimsAnotherCouponFromClaimMoreAndListsTheLessonsItAppliesTo() {
        CouponListActivity coupons = openCoupons("13950000001");
        View tabs = coupons.findViewById(R.id.tabLayout);
        // With coupon 1 unused, 3 expired and 4 used, each tab counts one.
        waitUntil(() -> texts(tabs).equals("未使用(1)|已使用(1)|已过期(1)|"));
        View banner = coupons.findViewById(R.id.rl_coupon_num);
        waitUntil(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals("你有1张优惠券可以领取|", texts(banner));

        banner.performClick();
        CouponGetListActivity claim = next(coupons, CouponGetListActivity.class);
        RecyclerView offered = claim.findViewById(R.id.recycleview);
        // Three coupons are offered for claiming; row 1's button claims one.
        waitUntil(() -> offered.getAdapter().getItemCount() == 3);
        row(offered, 1).findViewById(R.id.ll_do).performClick();
        // After the claim the unused count rises from 1 to 2, and the store holds four records for
        // the user: the three seeded plus the claimed one.
        waitUntil(() -> texts(tabs).equals("未使用(2)|已使用(1)|已过期(1)|"));
        assertEquals(4, TestServer.get().store().where("userCoupons", "uid", SessionHelper.getUser().getId()).size());

        RecyclerView mine = list(coupons, 0);
        waitUntil(() -> mine.getAdapter().getItemCount() == 2);
        // Row 1 of the unused tab is the newly claimed coupon, and its button opens the lessons it
        // applies to, passed as the ids "2,4".
        row(mine, 1).findViewById(R.id.ll_do).performClick();
        CouponUseListActivity lessons = next(coupons, CouponUseListActivity.class);
        assertEquals("2,4", lessons.getIntent().getStringExtra("ids"));
        RecyclerView usable = lessons.findViewById(R.id.recycleview);
        waitUntil(() -> usable.getAdapter().getItemCount() == 2);
        assertTrue(texts(row(usable, 0)).contains("职场英语表达"));
    }

    @Test
    public void aRefreshAfterTheLastCouponWasUsedEmptiesTheTab() {
        CouponListActivity coupons = openCoupons("13950000003");
        list(coupons, 0);
        // coupon 1, the only unused one, is used on an order
        TestServer.get().store().where("userCoupons", "uid", SessionHelper.getUser().getId()).get(0).addProperty("isUsed", 1);
        refreshToEmpty(page(coupons.getSupportFragmentManager(), coupons.findViewById(R.id.viewPager), 0));
    }

    @Test
    public void listsUsedAndExpiredCouponsInTheirTabsAndShowsTheErrorPageSignedOut() {
        CouponListActivity coupons = openCoupons("13950000002");
        assertTrue(texts(row(list(coupons, 1), 0)).contains("一对一课时券"));
        assertTrue(texts(row(list(coupons, 2), 0)).contains("限时体验券"));

        // After clearing the session the screen cannot load, so it shows the load-failed page and
        // no tab titles.
        SessionHelper.clear();
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        CouponListActivity.start(mine);
        CouponListActivity signedOut = next(mine, CouponListActivity.class);
        waitUntil(() -> texts(signedOut.findViewById(R.id.pageView)).contains(signedOut.getString(R.string.page_load_failed)));
        assertEquals("", texts(signedOut.findViewById(R.id.tabLayout)));
    }
}

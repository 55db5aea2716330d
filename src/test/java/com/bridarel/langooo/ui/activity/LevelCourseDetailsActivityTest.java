/*
 * Drives the lesson-package detail screen under Robolectric against the test server: opening a
 * package and reading its four pager pages, claiming a coupon, sharing, buying through the order
 * confirmation screen, and closing on an unknown id. The static open builds the screen from a
 * "data" bundle holding the package id and waits until pages reports four BaseFragment pages. The
 * rows helpers read a page's list through its BaseQuickAdapter data, so waitUntil conditions can
 * poll those lists as responses arrive. confirm takes a screen's next started intent, checks its
 * id and type, and builds the order confirmation from it. Assertions also read the server store by
 * the signed-in uid.
 */
package com.bridarel.langooo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.server.Store;
import com.bridarel.langooo.user.SessionHelper;
import com.google.gson.JsonObject;
import com.bridarel.langooo.application.MyApplication;
import com.bridarel.langooo.user.UserCache;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.base.BaseFragment;
import com.bridarel.langooo.TestSession;
import com.bridarel.langooo.ui.bean.CouponBean;
import com.bridarel.langooo.ui.bean.IntroImgListBean;
import com.bridarel.langooo.ui.bean.LevelCourseCatalogueBean;
import com.bridarel.langooo.ui.bean.UcCommentsBean;
import com.bridarel.langooo.ui.adapter.UserCenterCommentAdapter;
import com.bridarel.langooo.ui.dialogfm.CouponDialogFragment;
import com.bridarel.langooo.ui.dialogfm.ShareDialogFragment;
import com.bridarel.langooo.ui.fragment.LevelCourseCatalogueFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LevelCourseDetailsActivityTest {

    /** A lesson package: intro and teacher images, catalogue, comments and their full list; a coupon claimed; shared to WeChat. */
    @Test
    public void introTeacherCatalogueCommentsCouponShare() {
        // The uid is kept as text because the store lookups and the share link below compare it as
        // a string.
        String uid = String.valueOf(TestSession.signIn("13900000501").getUid());
        // Page order as read below: 0 intro images, 1 catalogue, 2 teacher images, 3 comments.
        LevelCourseDetailsActivity lesson = open(1);
        assertEquals("零基础口语入门", ((TextView) lesson.findViewById(R.id.tv_course_title)).getText().toString());
        List<Fragment> pages = pages(lesson);
        // Both image pages fill from their own responses, so one condition waits for both before
        // either is read.
        TestSession.waitUntil(() -> this.<IntroImgListBean>rows(pages.get(0)).size() == 1 && this.<IntroImgListBean>rows(pages.get(2)).size() == 1);
        assertEquals(1, this.<IntroImgListBean>rows(pages.get(0)).get(0).getLessonPackageInfoId());
        assertEquals(2, this.<IntroImgListBean>rows(pages.get(2)).get(0).getLessonPackageInfoId());
        // The condition below polls the list captured here, so it passes only if the adapter fills
        // this same list object.
        List<LevelCourseCatalogueBean> chapters = rows(pages.get(1));
        TestSession.waitUntil(() -> !chapters.isEmpty());
        assertEquals("第一课 元音", chapters.get(0).getChapterTitle());
        List<UcCommentsBean> comments = rows(pages.get(3));
        TestSession.waitUntil(() -> comments.size() == 2);
        ((ViewPager) lesson.findViewById(R.id.viewPager)).setCurrentItem(3, false);
        // The comments page is made current first; its more row then starts the full comment
        // screen.
        TestSession.tap(pages.get(3).getView().findViewById(R.id.rl_more));
        // Robolectric records started activities without launching them, so the started intent is
        // taken from the shadow and the screen is built from it.
        LevelCourseCommentActivity all = Robolectric.buildActivity(LevelCourseCommentActivity.class, shadowOf(lesson).getNextStartedActivity()).setup().get();
        List<UcCommentsBean> allComments = rows(all.findViewById(R.id.recycleview));
        TestSession.waitUntil(() -> allComments.size() == 2);

        assertEquals("全场课程通用", ((TextView) lesson.findViewById(R.id.tv_coupon)).getText().toString());
        lesson.findViewById(R.id.tv_getcoupon).performClick();
        // Sheets are added under an empty tag, so the instanceof check is what tells the coupon
        // sheet from the later share sheet.
        TestSession.waitUntil(() -> lesson.getSupportFragmentManager().findFragmentByTag("") instanceof CouponDialogFragment);
        BottomSheetDialogFragment sheet = (BottomSheetDialogFragment) lesson.getSupportFragmentManager().findFragmentByTag("");
        RecyclerView couponList = sheet.getDialog().findViewById(R.id.recyclerView);
        List<CouponBean> coupons = rows(couponList);
        TestSession.waitUntil(() -> coupons.size() == 1);
        // A measure and a layout pass at a fixed 1080 by 2000 make the list bind its first row;
        // without them findViewHolderForAdapterPosition(0) would find no holder.
        couponList.measure(0, 0);
        couponList.layout(0, 0, 1080, 2000);
        couponList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_do).performClick();
        // The row's received flag turning to 2 marks the claim answered; exactly one userCoupons
        // entry must then exist for this uid.
        TestSession.waitUntil(() -> coupons.get(0).getIsReceieve() == 2);
        assertEquals(1, TestServer.get().store().where("userCoupons", "uid", uid).size());
        sheet.dismiss();

        UserCache.getInstance().setStartApp(true); // the privacy terms agreed: share platforms set up
        ((MyApplication) RuntimeEnvironment.getApplication()).initPush();
        // Registering a package with this name makes the package manager report the share target
        // as installed, so the share button goes on to start a send intent.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        lesson.findViewById(R.id.btn_share).performClick();
        TestSession.waitUntil(() -> lesson.getSupportFragmentManager().findFragmentByTag("") instanceof ShareDialogFragment);
        ((BottomSheetDialogFragment) lesson.getSupportFragmentManager().findFragmentByTag("")).getDialog().findViewById(R.id.tv_share_wx).performClick();
        Intent share = shadowOf(lesson).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text carries the sharer's uid and the package id 1, which the server later
        // records against.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("uid=" + uid + "&id=1"));
        // Feeding RESULT_OK back with the same intent is what reports the share; the wait then
        // looks for the shareLesson entry for uid and package 1.
        shadowOf(lesson).receiveResult(share, Activity.RESULT_OK, null);
        TestSession.waitUntil(() -> TestServer.get().store().has("shareLesson", uid, "1"));
    }

    /** Buying: a discounted lesson's price and dates; signed out, "buy now" signs in first; then the order confirmation of an unpaid order, bought alone or as a group. */
    @Test
    public void buySigningInFirstAloneOrInAGroup() {
        // Only the call's side effect is needed; the returned server is not used here.
        TestServer.get();
        // Signed out, so "buy now" below must lead to sign-in instead of an order.
        SessionHelper.clear();
        LevelCourseDetailsActivity travel = open(5);
        // Package 5 is discounted: current price 49, old price 69, and the old price is visible.
        assertEquals("49", ((TextView) travel.findViewById(R.id.tv_course_price)).getText().toString());
        assertEquals("69", ((TextView) travel.findViewById(R.id.tv_old_price)).getText().toString());
        assertEquals(View.VISIBLE, travel.findViewById(R.id.tv_old_price).getVisibility());
        // Only the start is compared because the date text may carry more after the end date.
        assertTrue(((TextView) travel.findViewById(R.id.tv_course_date)).getText().toString().startsWith("2030-01-02\t--\t2030-01-02"));
        assertEquals("有效期：2030-01-02\t--\t2031-01-02", ((TextView) travel.findViewById(R.id.tv_yxq)).getText().toString());
        LevelCourseDetailsActivity lesson = open(2);
        lesson.findViewById(R.id.tv_buy).performClick();
        Intent login = shadowOf(lesson).getNextStartedActivityForResult().intent;
        assertEquals(LoginPswActivity.class.getName(), login.getComponent().getClassName());
        String uid = String.valueOf(TestSession.signIn("13900000502").getUid());
        // The adapter is captured before the result so a reload shows up as a different adapter
        // instance.
        Object firstLoad = ((ViewPager) lesson.findViewById(R.id.viewPager)).getAdapter();
        // Request code 100 is returned as the sign-in screen's answer, which makes the screen
        // reload signed in.
        shadowOf(lesson).receiveResult(login, 100, null);
        TestSession.waitUntil(() -> ((ViewPager) lesson.findViewById(R.id.viewPager)).getAdapter() != firstLoad); // reloaded
        lesson.findViewById(R.id.tv_buy).performClick();
        // Type 3 is the buy-alone order for package 2.
        assertEquals("职场英语表达", confirm(lesson, 2, 3).getText().toString());

        Bundle data = new Bundle();
        data.putInt("id", 4);
        LevelCourseSpellDetailsActivity group = Robolectric.buildActivity(LevelCourseSpellDetailsActivity.class, new Intent().putExtra("data", data)).setup().get();
        // The group-buy button turning enabled is taken as the sign that the detail has loaded.
        TestSession.waitUntil(() -> group.findViewById(R.id.rl_spell_buy).isEnabled());
        // type 2 has no teacher tab: its third tab, the comments, shows the comments page
        View comments = TestSession.page(group.getSupportFragmentManager(), group.findViewById(R.id.viewPager), 2);
        assertTrue(((RecyclerView) comments.findViewById(R.id.recycleview)).getAdapter() instanceof UserCenterCommentAdapter);
        // rl_buy gives a type 3 order, rl_spell_buy a type 2 group order, both for package 4.
        group.findViewById(R.id.rl_buy).performClick();
        confirm(group, 4, 3);
        group.findViewById(R.id.rl_spell_buy).performClick();
        confirm(group, 4, 2);
        // The three confirmations each created an order: package 2 alone, package 4 alone, package
        // 4 in a group.
        List<JsonObject> orders = TestServer.get().store().where("orders", "uid", uid);
        assertEquals(3, orders.size());
        // Actual values 199, 149, 99, compared in the order the store lists them.
        assertEquals("[199, 149, 99]", orders.stream().map(order -> Store.text(order, "actualValue")).collect(Collectors.toList()).toString());
        // No order is paid, because only the confirmation screens were built.
        assertTrue(orders.stream().allMatch(order -> Store.number(order, "payStatus") == 0));
    }

    /** A package the server doesn't know: the failed detail request is told, and the screen closes. */
    @Test
    public void unknownPackageCloses() {
        TestServer.get();
        Bundle data = new Bundle();
        data.putInt("id", 999);
        // Id 999 is not in the server's data, so the detail request fails.
        LevelCourseDetailsActivity lesson = Robolectric.buildActivity(LevelCourseDetailsActivity.class, new Intent().putExtra("data", data)).setup().get();
        TestSession.waitUntil(lesson::isFinishing);
        // The failure is told through the error_data string before the screen finishes.
        assertTrue(ShadowToast.showedToast(lesson.getString(R.string.error_data)));
    }

    /** The order confirmation the screen opened for that lesson and buy type, built: it shows the order's name. */
    private static TextView confirm(BaseActivity screen, int lessonId, int type) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(lessonId, next.getBundleExtra("data").getInt("id"));
        assertEquals(type, next.getBundleExtra("data").getInt("type"));
        OrderConfirmActivity order = Robolectric.buildActivity(OrderConfirmActivity.class, next).setup().get();
        TextView name = order.findViewById(R.id.tv_order_name);
        // The name comes from the order's own request, so the wait ends once the text is not
        // empty.
        TestSession.waitUntil(() -> name.getText().length() > 0);
        return name;
    }

    static LevelCourseDetailsActivity open(int id) {
        Bundle data = new Bundle();
        data.putInt("id", id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LevelCourseDetailsActivity.class).putExtra("data", data);
        LevelCourseDetailsActivity lesson = Robolectric.buildActivity(LevelCourseDetailsActivity.class, intent).setup().get();
        // Four pages mean the detail answer has arrived and the pager is built.
        TestSession.waitUntil(() -> pages(lesson).size() == 4);
        return lesson;
    }

    static List<Fragment> pages(BaseActivity screen) {
        // Copied before filtering so removeIf changes only this list, and fragments that are not
        // BaseFragment are left out.
        List<Fragment> pages = new ArrayList<>(screen.getSupportFragmentManager().getFragments());
        pages.removeIf(page -> !(page instanceof BaseFragment));
        return pages;
    }

    private <T> List<T> rows(Fragment page) {
        // The catalogue page's list has the id recyclerView, every other page's recycleview.
        return rows(page.getView().findViewById(page instanceof LevelCourseCatalogueFragment ? R.id.recyclerView : R.id.recycleview));
    }

    private static <T> List<T> rows(View list) {
        // Unchecked cast: a list whose adapter is not a BaseQuickAdapter throws ClassCastException
        // here.
        return ((BaseQuickAdapter<T, ?>) ((RecyclerView) list).getAdapter()).getData();
    }
}

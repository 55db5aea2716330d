package com.bridarel.langooo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.application.MyApplication;
import com.bridarel.langooo.user.UserCache;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.base.BaseFragment;
import com.bridarel.langooo.TestSession;
import com.bridarel.langooo.ui.bean.CouponBean;
import com.bridarel.langooo.ui.bean.IntroImgListBean;
import com.bridarel.langooo.ui.bean.LevelCourseCatalogueBean;
import com.bridarel.langooo.ui.bean.UcCommentsBean;
import com.bridarel.langooo.ui.dialogfm.CouponDialogFragment;
import com.bridarel.langooo.ui.dialogfm.ShareDialogFragment;
import com.bridarel.langooo.ui.fragment.LevelCourseCatalogueFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LevelCourseDetailsActivityTest {

    /** A lesson package: intro and teacher images, catalogue, comments and their full list; a coupon claimed; shared to WeChat. */
    @Test
    public void introTeacherCatalogueCommentsCouponShare() {
        String uid = String.valueOf(TestSession.signIn("13900000501").getUid());
        LevelCourseDetailsActivity lesson = open(1);
        assertEquals("零基础口语入门", ((TextView) lesson.findViewById(R.id.tv_course_title)).getText().toString());
        List<Fragment> pages = pages(lesson);
        TestSession.waitUntil(() -> this.<IntroImgListBean>rows(pages.get(0)).size() == 1 && this.<IntroImgListBean>rows(pages.get(2)).size() == 1);
        assertEquals(1, this.<IntroImgListBean>rows(pages.get(0)).get(0).getLessonPackageInfoId());
        assertEquals(2, this.<IntroImgListBean>rows(pages.get(2)).get(0).getLessonPackageInfoId());
        List<LevelCourseCatalogueBean> chapters = rows(pages.get(1));
        TestSession.waitUntil(() -> !chapters.isEmpty());
        assertEquals("第一课 元音", chapters.get(0).getChapterTitle());
        List<UcCommentsBean> comments = rows(pages.get(3));
        TestSession.waitUntil(() -> comments.size() == 2);
        pages.get(3).getView().findViewById(R.id.rl_more).performClick();
        LevelCourseCommentActivity all = Robolectric.buildActivity(LevelCourseCommentActivity.class, shadowOf(lesson).getNextStartedActivity()).setup().get();
        List<UcCommentsBean> allComments = rows(all.findViewById(R.id.recycleview));
        TestSession.waitUntil(() -> allComments.size() == 2);

        assertEquals("全场课程通用", ((TextView) lesson.findViewById(R.id.tv_coupon)).getText().toString());
        lesson.findViewById(R.id.tv_getcoupon).performClick();
        TestSession.waitUntil(() -> lesson.getSupportFragmentManager().findFragmentByTag("") instanceof CouponDialogFragment);
        BottomSheetDialogFragment sheet = (BottomSheetDialogFragment) lesson.getSupportFragmentManager().findFragmentByTag("");
        RecyclerView couponList = sheet.getDialog().findViewById(R.id.recyclerView);
        List<CouponBean> coupons = rows(couponList);
        TestSession.waitUntil(() -> coupons.size() == 1);
        couponList.measure(0, 0);
        couponList.layout(0, 0, 1080, 2000);
        couponList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_do).performClick();
        TestSession.waitUntil(() -> coupons.get(0).getIsReceieve() == 2);
        assertEquals(1, TestServer.get().store().where("userCoupons", "uid", uid).size());
        sheet.dismiss();

        UserCache.getInstance().setStartApp(true); // the privacy terms agreed: share platforms set up
        ((MyApplication) RuntimeEnvironment.getApplication()).initPush();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        lesson.findViewById(R.id.btn_share).performClick();
        TestSession.waitUntil(() -> lesson.getSupportFragmentManager().findFragmentByTag("") instanceof ShareDialogFragment);
        ((BottomSheetDialogFragment) lesson.getSupportFragmentManager().findFragmentByTag("")).getDialog().findViewById(R.id.tv_share_wx).performClick();
        Intent share = shadowOf(lesson).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("uid=" + uid + "&id=1"));
        shadowOf(lesson).receiveResult(share, Activity.RESULT_OK, null);
        TestSession.waitUntil(() -> TestServer.get().store().has("shareLesson", uid, "1"));
    }

    static LevelCourseDetailsActivity open(int id) {
        Bundle data = new Bundle();
        data.putInt("id", id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LevelCourseDetailsActivity.class).putExtra("data", data);
        LevelCourseDetailsActivity lesson = Robolectric.buildActivity(LevelCourseDetailsActivity.class, intent).setup().get();
        TestSession.waitUntil(() -> pages(lesson).size() == 4);
        return lesson;
    }

    static List<Fragment> pages(BaseActivity screen) {
        List<Fragment> pages = new ArrayList<>(screen.getSupportFragmentManager().getFragments());
        pages.removeIf(page -> !(page instanceof BaseFragment));
        return pages;
    }

    private <T> List<T> rows(Fragment page) {
        return rows(page.getView().findViewById(page instanceof LevelCourseCatalogueFragment ? R.id.recyclerView : R.id.recycleview));
    }

    private static <T> List<T> rows(View list) {
        return ((BaseQuickAdapter<T, ?>) ((RecyclerView) list).getAdapter()).getData();
    }
}

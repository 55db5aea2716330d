package com.bridarel.langooo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import com.bridarel.langooo.AppStart;
import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.TestSession;
import com.bridarel.langooo.ui.activity.listen.ListenListActivity;
import com.bridarel.langooo.ui.activity.read.ReadListenListActivity;
import com.bridarel.langooo.ui.activity.scene.SceneHomeActivity;
import com.bridarel.langooo.ui.dialogfm.sign.SignShareDialogFragment;
import com.bridarel.langooo.utils.UmengHelper;
import com.bridarel.langooo.user.UserCache;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {
    private final AppStart app = new AppStart();

    @Before
    public void agreedAtFirstStart() {
        // as the home tab's start dialog leaves it once agreed to
        UserCache.getInstance().setStartApp(true);
    }

    /** MainTabActivity as LaunchActivity and the intro open it. */
    private MainTabActivity openTabs() {
        return (MainTabActivity) app.open(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class), 5);
    }

    /** The home menu's entries open listening, reading, scenes and exercises; each tab and study page shows the server's content; Mine sends a signed-out user to sign in, then shows them. */
    @Test
    public void tabsShowServerContentAndMineNeedsSignIn() {
        MainTabActivity tabs = openTabs();
        // today's sentence: the stand-in gives the seed's sentences one a day, in turn
        List<JsonObject> sentences = TestServer.get().store().list("sentences");
        app.waitForText(sentences.get(LocalDate.now().getDayOfYear() % sentences.size()).get("englishTitle").getAsString());
        int[] entries = {R.id.ll_menu_1, R.id.ll_menu_2, R.id.ll_menu_3, R.id.ll_menu_4};
        Class<?>[] screens = {ListenListActivity.class, ReadListenListActivity.class, SceneHomeActivity.class, FragmentDoActivity.class};
        for (int entry = 0; entry < entries.length; entry++) {
            app.tap(entries[entry]);
            TestSession.next(tabs, screens[entry].asSubclass(Activity.class));
        }
        app.tap(R.id.tab_find);
        app.waitForText("专项训练");
        ViewPager pages = tabs.getSupportFragmentManager().findFragmentByTag("findFragment").getView().findViewById(R.id.viewPager);
        String[] firstContent = {"零基础口语入门", "王芳", "每天十分钟的口语练习法", "日常", "听力训练"};
        for (int page = 0; page < firstContent.length; page++) {
            pages.setCurrentItem(page, false);
            app.waitForText(firstContent[page]);
        }
        app.tap(R.id.tab_second);
        app.waitForText("你最喜欢的英文电影");
        app.tap(R.id.tab_mine);
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginPswActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(((RadioButton) tabs.findViewById(R.id.tab_second)).isChecked());
        TestSession.signIn("13800000001");
        app.tap(R.id.tab_mine);
        app.waitForText("小林");
    }

    /** A newer version is offered: a forced update stays after back, an optional one can be put off. */
    @Test
    public void updateOfferForcedOneCannotBeSkipped() {
        JsonObject forced = offerUpdate(1);
        try {
            openTabs();
            app.waitForText("修复已知问题");
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.onBackPressed();
            assertTrue(dialog.isShowing());
            dialog.dismiss();
        } finally {
            TestServer.get().store().remove("appInfo", forced.get("id").getAsString());
        }
        JsonObject optional = offerUpdate(0);
        try {
            openTabs();
            app.waitForText("修复已知问题");
            Dialog dialog = ShadowDialog.getLatestDialog();
            TestSession.tap(dialog.findViewById(R.id.btn_next));
            assertFalse(dialog.isShowing());
        } finally {
            TestServer.get().store().remove("appInfo", optional.get("id").getAsString());
        }
    }

    /** A forced update whose download fails offers its button again, so the user can retry. */
    @Test
    public void forcedUpdateOffersRetryWhenDownloadFails() {
        JsonObject forced = offerUpdate(1);
        forced.addProperty("linkUrl", TestServer.get().url() + "files/missing.apk");
        try {
            openTabs();
            app.waitForText("修复已知问题");
            View now = ShadowDialog.getLatestDialog().findViewById(R.id.btn_now);
            TestSession.tap(now);
            TestSession.waitUntil(() -> now.getVisibility() == View.VISIBLE);
        } finally {
            TestServer.get().store().remove("appInfo", forced.get("id").getAsString());
        }
    }

    private static JsonObject offerUpdate(int forced) {
        JsonObject info = new JsonObject();
        info.addProperty("versionCode", 2);
        info.addProperty("title", "新版本");
        info.addProperty("description", "修复已知问题");
        info.addProperty("isForceRefresh", forced);
        return TestServer.get().store().add("appInfo", info);
    }

    /** A signed-in user gets the daily sign-in window with the day's sentence once a day. */
    @Test
    public void signInWindowShowsOnceADay() {
        String uid = String.valueOf(TestSession.signIn("13800000091").getUid());
        MainTabActivity tabs = openTabs();
        TestSession.waitUntil(() -> tabs.getSupportFragmentManager().findFragmentByTag("") != null);
        assertTrue(tabs.getSupportFragmentManager().findFragmentByTag("") instanceof SignShareDialogFragment);
        String shown = app.waitForText(tabs.getString(R.string.tv_sign));
        assertTrue(TestServer.get().store().list("sentences").stream().anyMatch(s -> shown.contains(s.get("englishTitle").getAsString())));
        UmengHelper.registerSharePlatforms(); // the window's share to WeChat is reported to the server
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        TestSession.tap(TestSession.inDialog(R.id.iv_share));
        TestSession.tap(TestSession.inDialog(R.id.ll1));
        shadowOf(tabs).receiveResult(shadowOf(tabs).getNextStartedActivity(), Activity.RESULT_OK, null);
        TestSession.waitUntil(() -> TestServer.get().store().has("signShare", uid, LocalDate.now()));
        MainTabActivity again = openTabs();
        app.settle(20);
        assertNull(again.getSupportFragmentManager().findFragmentByTag(""));
    }

    /** The notification prompt shows while notifications are off; once put off it stays away for the day. */
    @Test
    public void notificationPromptOnceADay() {
        openTabs();
        app.waitForText(RuntimeEnvironment.getApplication().getString(R.string.notify_permissions));
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        openTabs();
        assertFalse(AppStart.describe(app.settle(10)).contains(RuntimeEnvironment.getApplication().getString(R.string.notify_permissions)));
    }

    /** Back twice within 2 s leaves the app; a slower second press only shows the hint again. */
    @Test
    public void twoBackPressesWithinTwoSecondsLeave() throws InterruptedException {
        MainTabActivity tabs = openTabs();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        tabs.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(tabs.getString(R.string.app_exit), ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100); // the app reads the wall clock
        tabs.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(tabs.isFinishing());
        tabs.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(tabs.isFinishing());
    }
}

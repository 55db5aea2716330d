/*
 * Robolectric tests for the settings screen opened from the Mine tab. open waits until Mine shows
 * the settings button and the user's name, then builds the settings screen from the intent that
 * the button starts. The tests check the pages each row opens as a teacher, the update check
 * against the appInfo row, the teacher's online switch, and sign-out. Sign-out clears
 * SessionHelper's user and sends the tabs back to home. The store rows are changed directly to set
 * up a case and read back to check what the screen saved.
 */
package com.bridarel.langooo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.TestSession;
import com.bridarel.langooo.server.Store;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.views.SwitchButton;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** Signed in, the Mine tab's settings button opens the settings with the user it loaded. */
    private static SettingActivity open(MainTabActivity main) {
        main.findViewById(R.id.tab_mine).performClick();
        // The button must be shown, not only present, before it is clicked.
        TestSession.waitUntil(() -> main.findViewById(R.id.imbtn_setting) != null && main.findViewById(R.id.imbtn_setting).isShown());
        // Settings get the user info that Mine has loaded (and shows as the name).
        TestSession.waitUntil(() -> ((TextView) main.findViewById(R.id.tv_mine_name)).length() > 0);
        main.findViewById(R.id.imbtn_setting).performClick();
        // The settings screen is built from the intent the button started, so it carries what Mine
        // passed it.
        return Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** A teacher's rows (the FAQ row is a teacher's); check update shows the newer version the server has. */
    @Test
    public void eachRowOpensItsPage() {
        TestSession.signIn("13800000002");
        SettingActivity setting = open(Robolectric.buildActivity(MainTabActivity.class).setup().get());
        int[] rows = {R.id.tv_mine_edit, R.id.tv_mine_faq, R.id.tv_mine_safe, R.id.tv_mine_lxkf, R.id.tv_mine_feedback, R.id.tv_mine_about};
        // pages[i] is the screen expected for rows[i]; the two arrays must stay the same length
        // and in the same order.
        Class<?>[] pages = {EditTeacherUserInfoActivity.class, WebViewActivity.class, SafeActivity.class, WebViewActivity.class, WebViewActivity.class, WebViewActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // Each row must be visible, which for the FAQ row holds only for a teacher.
            assertTrue(setting.findViewById(rows[i]).isShown());
            setting.findViewById(rows[i]).performClick();
            assertEquals(pages[i].getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        }
        setting.findViewById(R.id.tv_mine_clear).performClick();
        assertEquals(setting.getString(R.string.cache_clear_success), ShadowToast.getTextOfLatestToast());
        JsonObject latest = TestServer.get().store().get("appInfo", 1);
        // The stored version is raised to 2 so the update check finds a newer one; the finally
        // block puts it back to 1 even when the wait fails.
        latest.addProperty("versionCode", 2);
        try {
            // Storage permissions are granted before the tap so the check runs with storage
            // access.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            setting.findViewById(R.id.tv_mine_update).performClick();
            // The check counts as done once any dialog is shown.
            TestSession.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        } finally {
            latest.addProperty("versionCode", 1);
        }
    }

    /** A teacher who takes one-to-one calls has the online switch; a tap takes them offline. */
    @Test
    public void teacherTurnsTheOnlineSwitchOff() {
        TestSession.signIn("13800000002");
        SettingActivity setting = open(Robolectric.buildActivity(MainTabActivity.class).setup().get());
        SwitchButton online = setting.findViewById(R.id.switchbutton);
        assertTrue(setting.findViewById(R.id.tv_mine_linesetting).isShown());
        // The switch starts checked for this teacher.
        assertTrue(online.isChecked());
        TestSession.tap(online);
        TestSession.waitUntil(() -> !online.isChecked());
        // After the tap, user "2" has easyTalkTeacherStatus 3 in the store.
        assertEquals(3, Store.number(TestServer.get().store().get("users", "2"), "easyTalkTeacherStatus"));
    }

    /** Sign out clears the session; the tabs go back to the first one, and Mine asks for sign-in again. */
    @Test
    public void signOutReturnsToTheTabsSignedOut() {
        TestSession.signIn("13900000011");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        SettingActivity setting = open(main);
        setting.findViewById(R.id.tv_mine_exit).performClick();
        // Sign-out needs the dialog's ok button, and it clears the session at once.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertNull(SessionHelper.getUser());
        assertTrue(setting.isFinishing());
        // The tab switch back to home happens asynchronously, hence the wait.
        TestSession.waitUntil(() -> ((RadioButton) main.findViewById(R.id.tab_home)).isChecked());
        main.findViewById(R.id.tab_mine).performClick();
        // Signed out, the Mine tab opens the sign-in screen instead of its page.
        assertEquals(LoginPswActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}

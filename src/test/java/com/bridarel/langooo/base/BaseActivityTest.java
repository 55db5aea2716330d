/*
 * Checks the base activity and base fragment through minimal subclasses whose counters record how
 * often each setup hook runs. The first test requires apiService to be set before initViews and
 * initView run, each to run once, and the lazy load to run once and not again after a detach and
 * attach. The other two tests stop the screen while the ActivityManager shadow reports the process
 * as cached, then wait for the threads the stop started. A warning toast is expected unless the
 * home launcher's task is listed in front.
 */
package com.bridarel.langooo.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.FrameLayout;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** A screen built on the app's base activity the way the app's screens are. */
    public static class Screen extends BaseActivity {
        /**
         * Setup must leave this at exactly 1.
         */
        int initViews;

        @Override
        protected int getLayoutId() {
            // No resource id; the content is the FrameLayout from createLayoutView, which the
            // first test finds as the only child of android.R.id.content.
            return 0;
        }

        @Override
        protected View createLayoutView() {
            FrameLayout content = new FrameLayout(this);
            content.setId(View.generateViewId());
            return content;
        }

        @Override
        protected void initViews(Bundle savedInstanceState) {
            // Fails setup itself if the base has not set apiService before calling this hook.
            assertNotNull(apiService);
            initViews++;
        }
    }

    public static class Page extends BaseFragment {
        int initView;
        int lazyLoads;

        @Override
        protected int getLayoutId() {
            // A platform layout, so the page needs no layout of its own.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void initView(Bundle savedInstanceState, View view) {
            assertNotNull(apiService);
            initView++;
        }

        @Override
        public void lazyLoadData() {
            lazyLoads++;
        }
    }

    @Test
    public void screenAndPageStartWithTheirApiHandle() {
        TestServer.get();
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertEquals(1, screen.initViews);

        Page page = new Page();
        // The child of android.R.id.content is the FrameLayout this screen built.
        View content = ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // commitNow runs the transaction synchronously, so the counters can be checked on the next
        // line.
        screen.getSupportFragmentManager().beginTransaction().add(content.getId(), page).commitNow();
        assertEquals(1, page.initView);
        assertEquals(1, page.lazyLoads);

        // a recreated view keeps its root, so the page is neither set up nor loaded again
        screen.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        screen.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        assertEquals(1, page.initView);
        assertEquals(1, page.lazyLoads);
    }

    /** Stopped while another app covers it: the safety warning shows, and the thread that checked ends. */
    @Test
    public void coveredScreenWarnsAndItsCheckEnds() throws InterruptedException {
        TestServer.get();
        ActivityController<Screen> screen = Robolectric.buildActivity(Screen.class).setup();
        stopInBackground(screen);
        // The toast text must equal the app's safety warning string.
        assertEquals(screen.get().getString(R.string.activity_safe_warning), ShadowToast.getTextOfLatestToast());
    }

    /** Stopped by a press on home: the system lists the home screen's task in front, so no warning shows. */
    @Test
    public void homePressGivesNoWarning() throws InterruptedException {
        TestServer.get();
        // The package manager resolves the HOME intent to this launcher, whose package matches the
        // top activity of the first task listed below.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.launcher";
        launcher.activityInfo.name = "com.example.launcher.Home";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), launcher);
        ActivityController<Screen> screen = Robolectric.buildActivity(Screen.class).setup();
        ActivityManager.RunningTaskInfo home = new ActivityManager.RunningTaskInfo();
        home.topActivity = new ComponentName("com.example.launcher", "com.example.launcher.Home");
        ActivityManager.RunningTaskInfo app = new ActivityManager.RunningTaskInfo();
        app.topActivity = screen.get().getComponentName();
        // Tasks are listed with the launcher's task first and the app's screen second.
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Arrays.asList(home, app));
        stopInBackground(screen);
        // No toast was shown at all, not just a different one.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Stops the screen with this app's process no longer in front, as the system lists it then, and waits for the
     * unnamed threads the stop started to end (each at most 10 s); the main looper then runs what they posted.
     */
    private static void stopInBackground(ActivityController<Screen> screen) throws InterruptedException {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        // The app's own process is listed with the current pid and cached importance, so it is not
        // reported as in front.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app, Process.myPid(), new String[]{app});
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        // Snapshot taken before the stop, so only threads the stop started are joined.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        screen.pause().stop();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // New threads with a default "Thread-N" name are the unnamed ones; other new threads
            // are ignored.
            if (!before.contains(thread) && thread.getName().startsWith("Thread-")) {
                thread.join(10000);
                // After a join of up to 10000 ms, a thread that is still alive fails the test
                // under its own name.
                assertFalse(thread.getName() + " still runs", thread.isAlive());
            }
        }
        // Runs on the main looper what the joined threads posted, such as the toast, before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

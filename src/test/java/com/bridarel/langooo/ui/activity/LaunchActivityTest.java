package com.bridarel.langooo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.bridarel.langooo.AppStart;
import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    private final AppStart app = new AppStart();

    /** From the manifest's launcher: a first run shows the intro up to page 3's open button; a later run skips to the tabs. */
    @Test
    public void firstRunGoesThroughTheIntroALaterRunSkipsToTheTabs() {
        Activity intro = app.launch();
        assertTrue(intro instanceof WelcomeActivity);
        assertTrue(intro.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ((ViewPager) intro.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        app.tap(R.id.tv_open);
        assertTrue(app.settle(10) instanceof MainTabActivity);

        app.open(app.launcherIntent(), 0);
        app.tap(R.id.tv_jump);
        assertTrue(app.settle(1) instanceof MainTabActivity);
    }

    /** The server's launch banner gets 5 s, no banner or no network 3 s; back does not leave the splash. */
    @Test
    public void countdownIsFiveSecondsWithTheBannerThreeWithoutOrOffline() {
        assertEquals(5, countdownSeconds());
        JsonObject banner = TestServer.get().store().remove("launchScreens", 1);
        try {
            assertEquals(3, countdownSeconds());
        } finally {
            TestServer.get().store().add("launchScreens", banner);
        }
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        assertEquals(3, countdownSeconds());
    }

    /** A tap on the launch banner opens its page (here a news article) and ends the splash; its countdown then leads nowhere. */
    @Test
    public void bannerTapOpensItsPageInsteadOfTheNextScreen() {
        Activity splash = app.open(app.launcherIntent(), 0);
        app.waitFor(R.id.tv_jump);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the permission request's screen, answered already
        }
        splash.findViewById(R.id.ima_ad).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(FindInfoDetailsActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Opens the splash, waits for its countdown and answers the whole seconds it lasts. */
    private int countdownSeconds() {
        Activity splash = app.open(app.launcherIntent(), 0);
        app.waitFor(R.id.tv_jump);
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(splash.isFinishing());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the permission request's screen, answered already
        }
        int seconds = 0;
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null && seconds < 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            seconds++;
        }
        return seconds;
    }
}

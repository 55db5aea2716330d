package com.bridarel.langooo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.bridarel.langooo.ui.activity.WelcomeActivity;

/**
 * The start (README, "Start": mvn -B test -Pstart). Under Robolectric, the app's host here, it starts
 * the API server stand-in, launches the manifest's launcher activity, runs the main looper through
 * the splash countdown, follows each activity the app starts as the system would, and prints the
 * screen it lands on: the activity's class and its visible texts (and those of the dialogs over it). On
 * a first run that is the intro; it then taps through to page 3's open button and prints the main
 * tabs. The tests open the app the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /** One step of the app's clock; requests answer on other threads, in real time, between steps. */
    private static final Duration STEP = Duration.ofMillis(100);

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<? extends Activity> controller;
    private ShadowActivity.PermissionsRequest answered;

    @Test
    public void start() {
        Activity screen = launch();
        System.out.println(describe(screen));
        if (screen instanceof WelcomeActivity) {
            ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(2, false);
            tap(R.id.tv_open);
            System.out.println(describe(settle(100)));
        }
    }

    public Intent launcherIntent() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Opens the manifest's launcher activity and runs the app until it stays on one screen. */
    public Activity launch() {
        return open(launcherIntent(), 300);
    }

    /** Shows the activity the intent names, as the system would, and runs the app for up to steps STEPs. */
    public Activity open(Intent intent, int steps) {
        TestServer.get();
        try {
            controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return settle(steps);
    }

    /**
     * Runs the app for up to steps STEPs and follows the first activity of this app it starts (the
     * old one is paused, or destroyed when it finished). Answers the screen on top.
     */
    public Activity settle(int steps) {
        for (int i = 0; i < steps; i++) {
            step();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Activity previous = controller.get();
                controller.pause().stop();
                if (previous.isFinishing()) {
                    controller.destroy();
                }
                return open(next, steps);
            }
        }
        return controller.get();
    }

    /** Runs the app until the current screen shows a view with that id; answers it. */
    public View waitFor(int id) {
        for (int i = 0; i < 200; i++) {
            View view = find(controller.get().getWindow().getDecorView(), id);
            if (view != null) {
                return view;
            }
            step();
        }
        throw new AssertionError("not shown: " + app.getResources().getResourceEntryName(id));
    }

    /** Runs the app until the current screen (or a dialog over it) shows that text; answers what it shows. */
    public String waitForText(String text) {
        for (int i = 0; i < 200; i++) {
            String screen = describe(controller.get());
            if (screen.contains(text)) {
                return screen;
            }
            step();
        }
        throw new AssertionError("not shown: " + text + "\n" + describe(controller.get()));
    }

    /** Taps the view with that id, as a finger does, once the current screen shows it. */
    public void tap(int id) {
        TestSession.tap(waitFor(id));
    }

    /** One STEP of the app's clock, permission requests answered "allow", a pause for other threads. */
    private void step() {
        shadowOf(Looper.getMainLooper()).idleFor(STEP);
        allowPermissions();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static View find(View view, int id) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A permission request is answered as a user allowing all of it. */
    private void allowPermissions() {
        Activity activity = controller.get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null && request != answered) {
            answered = request;
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
    }

    /** The activity's class and its visible texts, then those of each dialog shown over it. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getName());
        texts(activity.getWindow().getDecorView(), out);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                out.append("\n  [对话框]");
                texts(dialog.getWindow().getDecorView(), out);
            }
        }
        return out.toString();
    }

    /** The texts of the views on screen: shown, and inside the window (not a pager's other pages). */
    private static void texts(View view, StringBuilder out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

package com.bridarel.langooo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;

import com.bridarel.langooo.http.ApiClient;
import com.bridarel.langooo.http.ApiService;
import com.bridarel.langooo.ui.bean.UserBean;
import com.bridarel.langooo.ui.request.LoginRequestBean;
import com.bridarel.langooo.ui.request.VerificationCodeRequestBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.AesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Screen tests' session: a user signed in as the app does it, and waiting for the server's answers. */
public final class TestSession {

    private TestSession() {
    }

    /** Signs the user of that phone in as LoginCodeActivity does: the code sent, /user/login, the decrypted user kept. */
    public static UserBean signIn(String phone) {
        TestServer.get();
        ApiService api = ApiClient.getInstance().getApiService();
        api.sendLoginVerificationCode(new VerificationCodeRequestBean(phone)).blockingFirst();
        String sealed = api.login(new LoginRequestBean(1, phone, TestServer.get().lastSmsCode(phone))).blockingFirst().getResult().getAesencoderStr();
        UserBean user = new Gson().fromJson(AesUtils.decrypt("AES_KEY_PLACEHOLDER", sealed), UserBean.class);
        // an earlier test's late answer (a stale token after the reseed signs out) lands before, not after, the sign-in
        shadowOf(Looper.getMainLooper()).idle();
        SessionHelper.setUser(user);
        return user;
    }

    /** Runs the main looper until the condition holds (answers come back on Rx io threads); fails after 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!holds(condition)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The picker the screen opened answers with a picture from the device; waits until the screen's upload is answered. */
    public static void pickPicture(Activity screen, int requestCode, String name) throws IOException {
        Intent picker = shadowOf(screen).getNextStartedActivity();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        ArrayList<BaseMedia> medias = new ArrayList<>();
        medias.add(new BaseMedia(file.getPath()));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(Boxing.EXTRA_RESULT, medias));
        waitUntil(() -> screen.findViewById(R.id.dialog_view) == null || !screen.findViewById(R.id.dialog_view).isShown());
    }

    /** Builds the activity that from started last, from the Intent it built, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    /** The Intent from started last, which must open screen. */
    public static Intent started(Activity from, Class<? extends Activity> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("not started: " + screen.getSimpleName() + ", but " + intent);
        }
        return intent;
    }

    /** Hands the result of a finished activity back to the one that started it for a result. */
    public static void giveResult(Activity from, Activity finished) {
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view with that id in the last dialog on screen that holds one (null when none). */
    public static <T extends View> T inDialog(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View found = shown.get(i).isShowing() ? shown.get(i).findViewById(id) : null;
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }

    /** The row view of the list's data item at position (after the adapter's header, if any). */
    public static View row(RecyclerView list, int position) {
        int at = position + ((BaseQuickAdapter) list.getAdapter()).getHeaderLayoutCount();
        list.scrollToPosition(at);
        waitUntil(() -> list.findViewHolderForAdapterPosition(at) != null);
        return list.findViewHolderForAdapterPosition(at).itemView;
    }

    /** The view of the page at position of a FragmentPagerAdapter's pager (by the tag that adapter gives it), once made. */
    public static View page(FragmentManager pages, ViewPager pager, int position) {
        pager.setCurrentItem(position);
        String tag = "android:switcher:" + pager.getId() + ":" + position;
        waitUntil(() -> pages.findFragmentByTag(tag) != null);
        return pages.findFragmentByTag(tag).getView();
    }

    /**
     * Taps the view as a finger does: brought into sight as a user scrolls to it, then touched and let go at its middle
     * through its window. Fails when it (or the clickable parent it taps) is not shown with a size inside the window.
     */
    public static void tap(View view) {
        tap(view, 0);
    }

    /** Taps the view as tap(view) does, the finger held on it for holdMillis (the clock running) before it lets go. */
    public static void tap(View view, long holdMillis) {
        shadowOf(Looper.getMainLooper()).idle();
        View target = view;
        while (!target.isClickable() && shadowOf(target).getOnTouchListener() == null && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.requestRectangleOnScreen(new Rect(0, 0, target.getWidth(), target.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        // a finger lands on what the screen has drawn: frames pass while a layout or a list's new rows are pending
        View list = target;
        while (!(list instanceof RecyclerView) && list.getParent() instanceof View) {
            list = (View) list.getParent();
        }
        for (int frame = 0; frame < 10 && (target.getRootView().isLayoutRequested()
                || list instanceof RecyclerView && ((RecyclerView) list).hasPendingAdapterUpdates()); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        Rect seen = new Rect();
        if (!target.isShown() || target.getWidth() == 0 || target.getHeight() == 0 || !target.getGlobalVisibleRect(seen)) {
            String name = target.getId() == View.NO_ID ? target.toString() : target.getResources().getResourceEntryName(target.getId());
            throw new AssertionError("can't be tapped: " + name + " (" + target.getWidth() + "x" + target.getHeight() + ", shown " + target.isShown() + ")");
        }
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            if (action == MotionEvent.ACTION_UP && holdMillis > 0) {
                try {
                    Thread.sleep(holdMillis); // the app times a press by the wall clock
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
            }
            MotionEvent touch = MotionEvent.obtain(now, SystemClock.uptimeMillis(), action, seen.exactCenterX(), seen.exactCenterY(), 0);
            target.getRootView().dispatchTouchEvent(touch);
            touch.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls the list of page (its refreshLayout) to refresh; waits until it lists nothing, then its pageView must show the empty page. */
    public static void refreshToEmpty(View page) {
        ((SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).autoRefresh();
        List<?> rows = rows(page);
        waitUntil(rows::isEmpty);
        if (!showsEmptyPage(page)) {
            throw new AssertionError("no empty page");
        }
    }

    /** The rows of page's list (its recycleview). */
    public static <T> List<T> rows(View page) {
        return ((BaseQuickAdapter<T, ?>) ((RecyclerView) page.findViewById(R.id.recycleview)).getAdapter()).getData();
    }

    /** Whether page's pageView shows the empty page. */
    public static boolean showsEmptyPage(View page) {
        return texts(page.findViewById(R.id.pageView)).contains(page.getContext().getString(R.string.page_empty));
    }

    /** The texts of the TextViews under view, each followed by "|". */
    public static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** The condition, read while the stand-in's server threads are not changing its store (they lock it). */
    private static boolean holds(BooleanSupplier condition) {
        synchronized (TestServer.get().store()) {
            return condition.getAsBoolean();
        }
    }
}

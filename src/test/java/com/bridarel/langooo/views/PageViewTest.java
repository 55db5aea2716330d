/*
 * Tests PageView, a view that is gone while content shows and becomes visible for loading, empty,
 * no-network, error, message and custom states. The helpers read its structure by position: child
 * 0 is the progress bar, and child 1 is the tip page whose last child is the action button.
 * shownTexts() lists only the visible texts of that page, so each assertion checks exactly which
 * lines a state puts on screen.
 */
package com.bridarel.langooo.views;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bridarel.langooo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class PageViewTest {

    private Context context;
    private PageView pageView;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        pageView = new PageView(context);
    }

    @Test
    public void statesShowTheirOwnPageAndContentHidesIt() {
        // A new PageView is gone until a state is shown.
        assertEquals(View.GONE, pageView.getVisibility());

        pageView.showState(PageView.STATE_LOADING);
        assertEquals(View.VISIBLE, pageView.getVisibility());
        assertTrue(progressShown());
        // Loading shows the progress bar and no tip text.
        assertEquals(Collections.emptyList(), shownTexts());

        pageView.showState(PageView.STATE_EMPTY);
        assertEquals(Arrays.asList(context.getString(R.string.page_empty)), shownTexts());

        // showEmptyTip replaces the default empty text with the given title and subtitle.
        pageView.showEmptyTip("没有粉丝", "去关注别人吧");
        assertEquals(Arrays.asList("没有粉丝", "去关注别人吧"), shownTexts());

        pageView.showState(PageView.STATE_NO_NETWORK);
        // No network shows the error text and the retry label.
        assertEquals(Arrays.asList(context.getString(R.string.net_error), context.getString(R.string.page_retry)), shownTexts());

        // showContent hides the whole PageView, not just its pages.
        pageView.showContent();
        assertEquals(View.GONE, pageView.getVisibility());
    }

    @Test
    public void showErrorTellsAFailedRequestFromNoNetwork() {
        // Robolectric reports an active network by default, so a failed request reads as
        // page_load_failed.
        pageView.showError(context);
        assertEquals(context.getString(R.string.page_load_failed), shownTexts().get(0));

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the same call reports net_error instead.
        shadowOf(cm).setActiveNetworkInfo(null);
        pageView.showError(context);
        assertEquals(context.getString(R.string.net_error), shownTexts().get(0));
    }

    @Test
    public void retryShowsLoadingAndAsksTheScreenToRequestAgain() {
        final List<View> clicks = new ArrayList<>();
        pageView.setOnRequestClickListener(clicks::add);
        pageView.showError();

        // One retry press calls the request listener once and switches back to loading.
        button().performClick();

        assertEquals(1, clicks.size());
        assertTrue(progressShown());
    }

    @Test
    public void messageButtonRunsItsOwnListenerAndCustomPageReplacesTheTip() {
        final List<View> retries = new ArrayList<>();
        final List<View> logins = new ArrayList<>();
        pageView.setOnRequestClickListener(retries::add);
        // showMessage's own listener takes the button press, and the request listener is not
        // called.
        pageView.showMessage("请先登录", "登录", logins::add);
        button().performClick();
        assertEquals(0, retries.size());
        assertEquals(1, logins.size());

        TextView custom = new TextView(context);
        // A custom view is added hidden and shown only for STATE_CUSTOM, which also hides the tip
        // page.
        pageView.setContentView(custom);
        assertEquals(View.GONE, custom.getVisibility());
        pageView.showState(PageView.STATE_CUSTOM);
        assertEquals(View.VISIBLE, custom.getVisibility());
        assertEquals(Collections.emptyList(), shownTexts());
    }

    private boolean progressShown() {
        return ((ProgressBar) pageView.getChildAt(0)).getVisibility() == View.VISIBLE;
    }

    private TextView button() {
        ViewGroup tip = (ViewGroup) pageView.getChildAt(1);
        // The action button is the last child of the tip page.
        return (TextView) tip.getChildAt(tip.getChildCount() - 1);
    }

    /** Texts of the tip page that are on screen, top to bottom. */
    private List<String> shownTexts() {
        List<String> texts = new ArrayList<>();
        ViewGroup tip = (ViewGroup) pageView.getChildAt(1);
        // A hidden tip page yields an empty list, whatever its children hold.
        if (tip.getVisibility() != View.VISIBLE) {
            return texts;
        }
        for (int i = 0; i < tip.getChildCount(); i++) {
            TextView view = (TextView) tip.getChildAt(i);
            if (view.getVisibility() == View.VISIBLE) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }
}

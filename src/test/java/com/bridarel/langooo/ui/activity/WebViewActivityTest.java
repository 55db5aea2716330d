/*
 * Tests WebViewActivity: how start() checks the address, which URL the WebView loads, how the page
 * title reaches the screen, and how JSON messages to the "Android" JsHtmlBridge open native
 * screens. open() starts the screen through a caller activity, webView() digs the WebView out of
 * ll_web, and send() returns the next started intent or null. With send(), each test can assert
 * exactly what a message opened.
 */
package com.bridarel.langooo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.TestServer;
import com.bridarel.langooo.TestSession;
import com.bridarel.langooo.api.UrlConstants;
import com.bridarel.langooo.utils.JsHtmlBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /** A page opens in the web view with the title it reports; its goto_login and course tags open those screens. */
    @Test
    public void pageShowsTitleAndOpensNativeScreens() {
        WebViewActivity web = open("http://webview.demoapp.example/#/faq");
        WebView view = webView(web);
        // No sign-in comes before this, and the loaded URL carries uid=0 after the appended "?&".
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith("http://webview.demoapp.example/#/faq?&uid=0"));
        // No real page loads here, so the title callback is invoked directly on the chrome client.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "常见问题");
        assertEquals("常见问题", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());

        assertEquals(LoginPswActivity.class.getName(), send(web, "{\"htmlTag\":\"goto_login\"}").getComponent().getClassName());
        // goto_line_course with id 3 opens the course detail screen.
        Intent course = send(web, "{\"htmlTag\":\"goto_line_course\",\"id\":3}");
        assertEquals(UcCourseDetailActivity.class.getName(), course.getComponent().getClassName());
    }

    /** A langooo:// link the page sends opens the page PageUrlLogic maps it to: a user's page, the game page. */
    @Test
    public void deepLinksOpenTheirPages() {
        WebViewActivity web = open("http://webview.demoapp.example/#/home");
        Intent user = send(web, "{\"htmlTag\":\"langooo\",\"langoooUrl\":\"langooo://api.demoapp.example/userCenter?toUid=2\"}");
        assertEquals(UserCenterActivity.class.getName(), user.getComponent().getClassName());
        // The toUid from the link arrives as "id" in the "data" bundle.
        assertEquals(2, user.getBundleExtra("data").getInt("id"));

        Intent game = send(web, "{\"htmlTag\":\"langooo\",\"langoooUrl\":\"langooo://api.demoapp.example/duoliangPage\"}");
        GameWebViewActivity page = Robolectric.buildActivity(GameWebViewActivity.class, game).setup().get();
        // duoliangPage opens GameWebViewActivity, which loads UrlConstants.duoliangGameUrl.
        assertTrue(shadowOf(webView(page)).getLastLoadedUrl().startsWith(UrlConstants.duoliangGameUrl));
    }

    /** Links the code does not map, ids it refuses, a sign-in the wallet needs, and unreadable tags open nothing. */
    @Test
    public void unknownLinksAndTagsAreIgnored() {
        WebViewActivity web = open("http://webview.demoapp.example/#/home");
        // Four links that open nothing: an unmapped path, another host, toUid 0, and a non-langooo
        // scheme.
        for (String link : new String[]{"langooo://api.demoapp.example/nowhere", "langooo://other.example/userCenter?toUid=2",
                "langooo://api.demoapp.example/userCenter?toUid=0", "ftp://api.demoapp.example/a"}) {
            // The link is also the assertion message, so a failure names the link.
            assertNull(link, send(web, "{\"htmlTag\":\"langooo\",\"langoooUrl\":\"" + link + "\"}"));
        }
        assertNull(send(web, "not json"));
        assertNull(send(web, "{\"htmlTag\":\"goto_nowhere\"}"));
        // walletRecord needs a signed-in user; with no one signed in it opens the login screen
        // instead.
        Intent login = send(web, "{\"htmlTag\":\"langooo\",\"langoooUrl\":\"langooo://api.demoapp.example/walletRecord\"}");
        assertEquals(LoginPswActivity.class.getName(), login.getComponent().getClassName());
    }

    /** A caller's address that is not a web address is refused with a notice, and nothing opens. */
    @Test
    public void notAUrlIsRefused() {
        Activity caller = Robolectric.setupActivity(Activity.class);
        // An address without a scheme is refused before any screen starts.
        WebViewActivity.start(caller, "webview.demoapp.example");
        assertNull(shadowOf(caller).getNextStartedActivity());
        assertEquals(caller.getString(R.string.error_url), ShadowToast.getTextOfLatestToast());
    }

    private static WebViewActivity open(String url) {
        // TestServer.get() is called before any screen starts, and its result is not used.
        TestServer.get();
        Activity caller = Robolectric.setupActivity(Activity.class);
        WebViewActivity.start(caller, url);
        return Robolectric.buildActivity(WebViewActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    static WebView webView(Activity web) {
        // Relies on this nesting: ll_web's first child is a container, and the WebView is that
        // container's first child.
        return (WebView) ((ViewGroup) ((ViewGroup) web.findViewById(R.id.ll_web)).getChildAt(0)).getChildAt(0);
    }

    /** The page calls Android.callAndroid(json); answers the screen that opened, or null. */
    private static Intent send(Activity web, String json) {
        ((JsHtmlBridge) shadowOf(webView(web)).getJavascriptInterface("Android")).callAndroid(json);
        // The condition is already true, so this only gives waitUntil its turn before the started
        // intent is read.
        TestSession.waitUntil(() -> true);
        return shadowOf(web).getNextStartedActivity();
    }
}

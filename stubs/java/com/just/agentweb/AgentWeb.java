/*
 * Stand-in for AgentWeb 4.0 (com.just.agentweb), not served by any registry: puts an
 * android.webkit.WebView into the given parent with a thin progress bar in the indicator colour,
 * the app's WebViewClient and WebChromeClient, an error page shown when the main page fails (a tap
 * on it reloads), links to other apps opened as OpenOtherPageWays says, and JavaScript objects
 * added as interfaces (STRICT_CHECK: only objects with @JavascriptInterface methods).
 */
package com.just.agentweb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.lang.reflect.Method;

public class AgentWeb {

    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final Activity mActivity;
    private final AgentBuilder mBuilder;
    private final WebView mWebView;
    private final FrameLayout mFrame;
    private final ProgressBar mProgressBar;
    private View mErrorView;

    private AgentWeb(AgentBuilder builder) {
        mBuilder = builder;
        mActivity = builder.mActivity;
        mFrame = new FrameLayout(mActivity);
        mWebView = new WebView(mActivity);
        mFrame.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mProgressBar = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        if (builder.mIndicatorColor != 0) {
            mProgressBar.setProgressTintList(android.content.res.ColorStateList.valueOf(builder.mIndicatorColor));
        }
        mFrame.addView(mProgressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (2 * mActivity.getResources().getDisplayMetrics().density)));
        mWebView.setWebViewClient(new Client());
        mWebView.setWebChromeClient(new ChromeClient());
        builder.mParent.addView(mFrame, builder.mLayoutParams);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    /** Back goes back in the page history while there is one. */
    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder();
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return new JsAccessEntrace();
    }

    public WebCreator getWebCreator() {
        return new WebCreator();
    }

    public class WebCreator {
        public WebView getWebView() {
            return mWebView;
        }
    }

    public class WebLifeCycle {
        public void onPause() {
            mWebView.onPause();
        }

        public void onResume() {
            mWebView.onResume();
        }

        public void onDestroy() {
            if (mFrame.getParent() instanceof ViewGroup) {
                ((ViewGroup) mFrame.getParent()).removeView(mFrame);
            }
            mWebView.destroy();
        }
    }

    public class JsInterfaceHolder {
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            if (mBuilder.mSecurityType == SecurityType.STRICT_CHECK && !hasJavascriptInterface(object)) {
                return this;
            }
            mWebView.addJavascriptInterface(object, name);
            return this;
        }
    }

    private static boolean hasJavascriptInterface(Object object) {
        for (Method method : object.getClass().getMethods()) {
            if (method.isAnnotationPresent(JavascriptInterface.class)) {
                return true;
            }
        }
        return false;
    }

    public class JsAccessEntrace {
        /** Calls a function of the page, e.g. quickCallJs("callLogin", "a") runs callLogin("a"). */
        public void quickCallJs(String method, String... params) {
            StringBuilder js = new StringBuilder(method).append('(');
            for (int i = 0; params != null && i < params.length; i++) {
                js.append(i == 0 ? "" : ",").append('"').append(params[i].replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
            }
            mWebView.evaluateJavascript(js.append(')').toString(), null);
        }
    }

    private void showErrorView(boolean show) {
        // With no error layout set, no error page appears in this stub, while the library shows a
        // default one that reloads on a tap.
        if (show && mErrorView == null && mBuilder.mErrorLayout != 0) {
            mErrorView = LayoutInflater.from(mActivity).inflate(mBuilder.mErrorLayout, mFrame, false);
            View reload = mBuilder.mReloadId == -1 ? mErrorView : mErrorView.findViewById(mBuilder.mReloadId);
            reload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showErrorView(false);
                    mWebView.reload();
                }
            });
            mFrame.addView(mErrorView);
        }
        if (mErrorView != null) {
            mErrorView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** Passes each event on to the app's client, adding the error page and other-app links. */
    private class Client extends WebViewClient {
        private WebViewClient app() {
            return mBuilder.mWebViewClient != null ? mBuilder.mWebViewClient : new WebViewClient();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (app().shouldOverrideUrlLoading(view, request)) {
                return true;
            }
            String scheme = request.getUrl().getScheme();
            if (scheme == null || scheme.startsWith("http") || scheme.equals("file") || scheme.equals("about") || scheme.equals("javascript")) {
                return false;
            }
            // Only DERECT starts another app here. With any other setting, or none,
            // mInterceptUnknownUrl alone decides whether the link is held back or loaded, whereas
            // the library's ASK first asks the user in a dialog.
            if (mBuilder.mOpenOtherPageWays == DefaultWebClient.OpenOtherPageWays.DERECT) {
                try {
                    mActivity.startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                    return true;
                } catch (ActivityNotFoundException e) {
                    return mBuilder.mInterceptUnknownUrl;
                }
            }
            return mBuilder.mInterceptUnknownUrl;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showErrorView(false);
            app().onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            app().onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame()) {
                showErrorView(true);
            }
            app().onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            app().onReceivedSslError(view, handler, error);
        }
    }

    /** Passes each event on to the app's client, moving the progress bar. */
    private class ChromeClient extends WebChromeClient {
        private WebChromeClient app() {
            return mBuilder.mWebChromeClient != null ? mBuilder.mWebChromeClient : new WebChromeClient();
        }

        /**
         * Only progress, title and touch icon reach the app's WebChromeClient in this stub, while
         * the library passes the other callbacks on too. File choosers, JavaScript dialogs and the
         * like get WebChromeClient's defaults here.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mProgressBar.setProgress(newProgress);
            mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            app().onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            app().onReceivedTitle(view, title);
        }

        @Override
        public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
            app().onReceivedTouchIconUrl(view, url, precomposed);
        }
    }

    public static class AgentBuilder {
        private final Activity mActivity;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private int mIndicatorColor;
        private WebChromeClient mWebChromeClient;
        private WebViewClient mWebViewClient;
        private int mErrorLayout;
        private int mReloadId = -1;
        private SecurityType mSecurityType = SecurityType.DEFAULT_CHECK;
        private DefaultWebClient.OpenOtherPageWays mOpenOtherPageWays;
        private boolean mInterceptUnknownUrl;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            mParent = parent;
            mLayoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator(int color) {
            mIndicatorColor = color;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            mWebChromeClient = webChromeClient;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            mWebViewClient = webViewClient;
            return this;
        }

        /** The page shown when the main page fails to load; a tap on reloadId (-1: anywhere) reloads. */
        public AgentBuilder setMainFrameErrorView(int layoutRes, int reloadId) {
            mErrorLayout = layoutRes;
            mReloadId = reloadId;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType securityType) {
            mSecurityType = securityType;
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            mOpenOtherPageWays = openOtherPageWays;
            return this;
        }

        /** Links no app can open are not loaded in the WebView. */
        public AgentBuilder interceptUnkownUrl() {
            mInterceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    /** The built AgentWeb before its first page. */
    public static class PreAgentWeb {
        private final AgentWeb mAgentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            mAgentWeb = agentWeb;
        }

        /**
         * Does nothing in this stub. The library's ready() applies its default WebSettings, which
         * turn JavaScript on, so here JavaScript stays off as in a plain WebView, and quickCallJs
         * and added Java objects have no effect.
         */
        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            if (url != null) {
                mAgentWeb.mWebView.loadUrl(url);
            }
            return mAgentWeb;
        }
    }
}

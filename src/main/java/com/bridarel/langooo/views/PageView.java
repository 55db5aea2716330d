/*
 * An overlay that covers a page's content and shows a loading spinner, a tip block (title,
 * optional text, optional button), or a caller-supplied custom view. Each show method funnels into
 * show(), which records the state and picks which of the three children is visible. showTip
 * additionally fills the texts and chooses what the button does. The shared button listener
 * delegates to buttonAction, so the same button serves both retry and custom actions. showContent
 * hides the whole overlay and resets the state to -1.
 */
package com.bridarel.langooo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.utils.NetworkUtils;

/**
 * 列表/详情页的状态页，盖在内容上：加载中、空数据、请求失败、无网络、自定义空页；
 * 显示内容时隐藏自己。失败和无网络时点「重新加载」先转为加载中，再交给 setOnRequestClickListener 的监听重新请求
 */
public class PageView extends FrameLayout {

    public static final int STATE_LOADING = 0;
    public static final int STATE_EMPTY = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_NO_NETWORK = 3;
    /** setContentView 设置的自定义页 */
    public static final int STATE_CUSTOM = 4;

    private final ProgressBar progressBar;
    private final LinearLayout tipLayout;
    private final TextView titleView;
    private final TextView contentView;
    private final TextView buttonView;
    private View customView;
    private OnClickListener requestClickListener;
    /** 按钮当前的动作：重新加载或 showMessage 给的监听 */
    private OnClickListener buttonAction;
    /**
     * -1 means no state is shown and the overlay is hidden. setContentView reads it to decide the
     * custom view's visibility.
     */
    private int state = -1;

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Being clickable, the overlay swallows touches so the content beneath cannot be tapped
        // while a state is shown.
        setClickable(true);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        tipLayout = new LinearLayout(context);
        tipLayout.setOrientation(LinearLayout.VERTICAL);
        tipLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView = textView(context, 16, R.color.color_333);
        contentView = textView(context, 14, R.color.color_999);
        buttonView = textView(context, 14, R.color.color_007AFF);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        buttonView.setPadding(padding, padding, padding, padding);
        tipLayout.addView(titleView);
        tipLayout.addView(contentView);
        tipLayout.addView(buttonView);
        addView(tipLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        buttonView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonAction != null) {
                    // The listener receives the PageView itself, not the button. This is the same
                    // view that retry passes on to the request listener.
                    buttonAction.onClick(PageView.this);
                }
            }
        });
        // 页面自己决定何时显示加载中；没有调用任何状态前不遮挡内容
        showContent();
    }

    private static TextView textView(Context context, int sp, int colorId) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(context.getResources().getColor(colorId));
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public void setOnRequestClickListener(OnClickListener listener) {
        this.requestClickListener = listener;
    }

    /**
     * 自定义的空页（STATE_CUSTOM 时显示）
     */
    public void setContentView(View view) {
        // Only one custom view is kept: a previous one is removed before the new one is added.
        if (customView != null) {
            removeView(customView);
        }
        customView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // When the custom state is already showing, the new view appears at once; otherwise it
        // stays hidden until show(STATE_CUSTOM).
        view.setVisibility(state == STATE_CUSTOM ? VISIBLE : GONE);
    }

    /**
     * @param state STATE_LOADING / STATE_EMPTY / STATE_ERROR / STATE_NO_NETWORK / STATE_CUSTOM
     */
    public void showState(int state) {
        switch (state) {
            case STATE_LOADING:
                showLoading();
                break;
            case STATE_EMPTY:
                showEmpty();
                break;
            case STATE_NO_NETWORK:
                showTip(STATE_NO_NETWORK, getContext().getString(R.string.net_error), null, getContext().getString(R.string.page_retry), retry);
                break;
            case STATE_CUSTOM:
                show(STATE_CUSTOM);
                break;
            // STATE_ERROR and any value not listed end up on the error page.
            default:
                showError();
                break;
        }
    }

    public void showLoading() {
        show(STATE_LOADING);
    }

    /**
     * 内容已就绪：隐藏状态页
     */
    public void showContent() {
        state = -1;
        setVisibility(GONE);
    }

    public void showEmpty() {
        showEmpty(getContext().getString(R.string.page_empty));
    }

    public void showEmpty(String text) {
        showTip(STATE_EMPTY, text, null, null, null);
    }

    public void showEmptyTip(String title, String content) {
        showTip(STATE_EMPTY, title, content, null, null);
    }

    public void showError() {
        showTip(STATE_ERROR, getContext().getString(R.string.page_load_failed), null, getContext().getString(R.string.page_retry), retry);
    }

    /**
     * 按网络状态显示「无网络」或「加载失败」
     */
    public void showError(Context context) {
        showState(NetworkUtils.isNetworkConnected(context) ? STATE_ERROR : STATE_NO_NETWORK);
    }

    /**
     * 提示文字加一个按钮，按钮交给 listener（如去登录）
     */
    public void showMessage(String message, String buttonText, OnClickListener listener) {
        // Uses STATE_EMPTY, so the page counts as empty while the button runs the caller's
        // listener instead of retry.
        showTip(STATE_EMPTY, message, null, buttonText, listener);
    }

    private final OnClickListener retry = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a request listener, tapping retry does nothing and the page stays on the
            // error tip. With one, the overlay switches to loading before the listener starts the
            // new request.
            if (requestClickListener != null) {
                showLoading();
                requestClickListener.onClick(v);
            }
        }
    };

    private void showTip(int state, String title, String content, String button, OnClickListener action) {
        // buttonAction is set before the texts change, so a later tap always runs the action of
        // the tip currently shown.
        buttonAction = action;
        show(state);
        titleView.setText(title);
        contentView.setText(content);
        // A null content string hides the second line. A null button text hides the button,
        // leaving only the title.
        contentView.setVisibility(content == null ? GONE : VISIBLE);
        buttonView.setText(button);
        buttonView.setVisibility(button == null ? GONE : VISIBLE);
    }

    private void show(int state) {
        this.state = state;
        setVisibility(VISIBLE);
        progressBar.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        // The tip block shows for every state except loading and custom.
        tipLayout.setVisibility(state == STATE_LOADING || state == STATE_CUSTOM ? GONE : VISIBLE);
        if (customView != null) {
            customView.setVisibility(state == STATE_CUSTOM ? VISIBLE : GONE);
        }
    }
}

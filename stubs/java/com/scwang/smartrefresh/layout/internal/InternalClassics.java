/*
 * Stand-in for SmartRefreshLayout 1.1.0 (com.scwang.smartrefresh), not served by any registry:
 * the common part of ClassicsHeader and ClassicsFooter, a spinner and a line of text that tells
 * the state, in the layout's primary colours.
 */
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

@SuppressWarnings("unchecked")
public abstract class InternalClassics<T extends InternalClassics> extends LinearLayout {

    protected final ProgressBar mProgressView;
    protected final TextView mTitleText;
    private final String mTextIdle, mTextWorking, mTextFinish;

    protected InternalClassics(Context context, AttributeSet attrs, String textIdle, String textWorking, String textFinish) {
        super(context, attrs);
        mTextIdle = textIdle;
        mTextWorking = textWorking;
        mTextFinish = textFinish;
        setGravity(Gravity.CENTER);
        int padding = dp(12);
        setPadding(0, padding, 0, padding);
        mProgressView = new ProgressBar(context);
        addView(mProgressView, new LayoutParams(dp(20), dp(20)));
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = dp(10);
        addView(mTitleText, textParams);
        mTitleText.setText(mTextIdle);
        mProgressView.setVisibility(GONE);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Size of the spinner, in dp. */
    public T setDrawableSize(float size) {
        LayoutParams params = (LayoutParams) mProgressView.getLayoutParams();
        params.width = params.height = dp(size);
        mProgressView.setLayoutParams(params);
        return (T) this;
    }

    /** colors[0]: background, colors[1]: text. */
    public void setPrimaryColors(@ColorInt int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            mTitleText.setTextColor(colors[1]);
        }
    }

    @NonNull
    public View getView() {
        return this;
    }

    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        mTitleText.setText(mTextWorking);
        mProgressView.setVisibility(VISIBLE);
    }

    /**
     * The library shows a failure text when success is false and returns its finish duration, 500
     * ms by default, as the time to keep the view shown, while this stub ignores success and
     * returns 0.
     */
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        mTitleText.setText(mTextFinish);
        mProgressView.setVisibility(GONE);
        return 0;
    }
}

/*
 * Stand-in for SmartRefreshLayout 1.1.0 (com.scwang.smartrefresh), not served by any registry:
 * a vertical layout that hosts its content between a refresh header and a load-more footer.
 * Pulling the content down past its top (or calling autoRefresh) starts a refresh, pulling it up
 * past its bottom or scrolling a RecyclerView content to its end starts loading more; each calls
 * its listener once and shows its header or footer until finishRefresh/finishLoadMore.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Unlike the library, whose SmartRefreshLayout extends ViewGroup and lays out its header, content
 * and footer itself, this stub is a vertical LinearLayout that adds the header and footer as
 * children and keeps them GONE except while refreshing or loading.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private static final int STATE_NONE = 0, STATE_REFRESHING = 1, STATE_LOADING = 2;
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private View mContent;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private int[] mPrimaryColors;
    private int mState = STATE_NONE;
    private final int mTouchSlop;
    private final int mTriggerDistance;
    private float mDownY;
    private int mPullDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public static void setDefaultRefreshHeaderCreator(@NonNull DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(@NonNull DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureParts();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureParts();
    }

    /** Finds the header, footer and content among the children, and makes the missing ones. */
    private void ensureParts() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mRefreshFooter == null) {
                mRefreshFooter = (RefreshFooter) child;
            } else if (mContent == null && !(child instanceof RefreshHeader) && !(child instanceof RefreshFooter)) {
                mContent = child;
            }
        }
        if (mContent == null) {
            return;
        }
        if (mRefreshHeader == null) {
            // With no creator set, the library falls back to BezierRadarHeader and
            // BallPulseFooter, while this stub makes a ClassicsHeader and ClassicsFooter instead.
            mRefreshHeader = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext());
        }
        if (mRefreshFooter == null) {
            mRefreshFooter = sFooterCreator != null ? sFooterCreator.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext());
        }
        if (mPrimaryColors != null) {
            mRefreshHeader.setPrimaryColors(mPrimaryColors);
            mRefreshFooter.setPrimaryColors(mPrimaryColors);
        }
        placeOnce(mRefreshHeader.getView(), 0);
        placeOnce(mContent, indexOfChild(mRefreshHeader.getView()) + 1);
        if (!(mContent.getLayoutParams() instanceof LayoutParams) || ((LayoutParams) mContent.getLayoutParams()).weight != 1f) {
            // the content takes the height the header and footer leave, keeping its margins
            ViewGroup.LayoutParams old = mContent.getLayoutParams();
            LayoutParams params = old instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) old) : new LayoutParams(0, 0);
            params.width = LayoutParams.MATCH_PARENT;
            params.height = 0;
            params.weight = 1f;
            mContent.setLayoutParams(params);
        }
        placeOnce(mRefreshFooter.getView(), indexOfChild(mContent) + 1);
        showParts();
        if (mContent instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) mContent;
            recyclerView.removeOnScrollListener(mAutoLoadMore);
            recyclerView.addOnScrollListener(mAutoLoadMore);
        }
    }

    private void placeOnce(View view, int index) {
        if (view.getParent() == this && indexOfChild(view) == index) {
            return;
        }
        if (view.getParent() == this) {
            removeView(view);
        }
        addView(view, Math.min(index, getChildCount()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void showParts() {
        if (mRefreshHeader != null) {
            mRefreshHeader.getView().setVisibility(mState == STATE_REFRESHING ? VISIBLE : GONE);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.getView().setVisibility(mState == STATE_LOADING ? VISIBLE : GONE);
        }
    }

    private final RecyclerView.OnScrollListener mAutoLoadMore = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    // ---- pulling ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPullDirection = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mContent != null && mState == STATE_NONE) {
            float dy = ev.getY() - mDownY;
            if (dy > mTouchSlop && mEnableRefresh && !mContent.canScrollVertically(-1)) {
                mPullDirection = 1;
            } else if (dy < -mTouchSlop && mEnableLoadMore && !mContent.canScrollVertically(1)) {
                mPullDirection = -1;
            }
        }
        return mPullDirection != 0 || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mPullDirection == 0 || mContent == null) {
            return super.onTouchEvent(event);
        }
        float dy = event.getY() - mDownY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mContent.setTranslationY(dy / 2);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mContent.setTranslationY(0);
                // The library starts a refresh once the header is dragged past its own height
                // times a trigger rate, while this stub uses a fixed 60dp on half the finger's
                // travel and never shows the header during the drag.
                boolean far = Math.abs(dy / 2) >= mTriggerDistance && event.getActionMasked() == MotionEvent.ACTION_UP;
                if (far && mPullDirection > 0) {
                    autoRefresh();
                } else if (far) {
                    startLoadMore();
                }
                mPullDirection = 0;
                break;
            default:
                break;
        }
        return true;
    }

    private void startLoadMore() {
        if (mState != STATE_NONE || !mEnableLoadMore) {
            return;
        }
        mState = STATE_LOADING;
        ensureParts();
        showParts();
        if (mRefreshFooter != null) {
            mRefreshFooter.onStartAnimator(this, 0, 0);
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    // ---- RefreshLayout ----

    @Override
    public boolean autoRefresh() {
        if (mState != STATE_NONE || !mEnableRefresh) {
            return false;
        }
        mState = STATE_REFRESHING;
        ensureParts();
        showParts();
        if (mRefreshHeader != null) {
            mRefreshHeader.onStartAnimator(this, 0, 0);
        }
        // Here the listener runs at once inside autoRefresh, unlike the library, which first
        // animates the header open and calls it afterwards.
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == STATE_REFRESHING) {
            // The library finishes after a delay of at least 300 ms from the start of the refresh
            // and then animates the header closed, while this stub resets the state and hides the
            // header at once.
            mState = STATE_NONE;
            if (mRefreshHeader != null) {
                mRefreshHeader.onFinish(this, true);
            }
            showParts();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == STATE_LOADING) {
            mState = STATE_NONE;
            if (mRefreshFooter != null) {
                mRefreshFooter.onFinish(this, true);
            }
            showParts();
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** A load-more listener turns load more on, unless setEnableLoadMore was called. */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        mPrimaryColors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            mPrimaryColors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        if (mRefreshHeader != null) {
            mRefreshHeader.setPrimaryColors(mPrimaryColors);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.setPrimaryColors(mPrimaryColors);
        }
        return this;
    }
}

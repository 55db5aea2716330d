/*
 * Shows a paged list of question topics with a floating publish button that slides mostly off the
 * right side while the list scrolls or loads more, then slides back. loadData asks getIndexTopics
 * for the base class's current page and pageSize and passes the result to appendData.
 * calculatePushOffset works out the hidden-state offset during layout, and animatePush moves the
 * button by that offset. The refreshing flag is set in onLoadMore and cleared in
 * finishRefreshAndLoad; while it is set, the scroll listener does not animate the button. A
 * returned REQUEST_NEW_QUESTION result reloads the list.
 */
package com.bridarel.langooo.ui.activity.answer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.delegate_adapter.AnswerQueAdapter;
import com.bridarel.langooo.ui.adapter.delegate_adapter.BaseDelegateAdapter;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.answer.AnswerQueBean;
import com.bridarel.langooo.ui.request.AnswerQueRequestBean;
import com.bridarel.langooo.utils.LogUtils;
import com.bridarel.langooo.utils.ScreenUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.IOException;
import java.util.List;

/**
 * 答题问答首页 -- 问答列表
 */
public class AnswerQueActivity extends BaseListActivity {

    @BindView(R.id.ll_push)
    LinearLayout pushLl;
    @BindView(R.id.tv_push)
    TextView pushTv;

    /**
     * Only checked before hiding on scroll start, so repeated DRAGGING or SETTLING states do not
     * restart the hide animation; showing has no such guard and runs on every idle state.
     */
    private boolean pushHidden = false; // 是否隐藏发布问题按钮
    /**
     * True from onLoadMore until the next finishRefreshAndLoad; during that time an idle scroll
     * state cannot bring the button back while the load is still running.
     */
    private boolean refreshing = false; // 是否正在加载中
    /**
     * Pixel translationX for the hidden state; it stays 0 until calculatePushOffset gets a
     * positive value, and while it is 0 hiding only changes padding and drops the label without
     * moving the button.
     */
    private int pushOffsetX; // 发布问题按钮左移距离

    public static void launch(Context context) {
        Intent intent = new Intent(context, AnswerQueActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_answer;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * The publish button gets this listener in onInitViews; startNewQuestion is expected to return
     * its result through onActivityResult, and the toolbar's right view opens the user's own
     * questions.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_push:
                AnswerQuePushActivity.startNewQuestion(AnswerQueActivity.this);
                break;
            case R.id.toolbar_right:
                AnswerQueMyActivity.launch(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when request and result code are both REQUEST_NEW_QUESTION; any other result
        // keeps the list as it is.
        if (requestCode == AnswerQuePushActivity.REQUEST_NEW_QUESTION && resultCode == AnswerQuePushActivity.REQUEST_NEW_QUESTION) {
            reloadData();
        }
    }

    @Override
    protected void loadData() {
        // The empty state is shown before the request; on success the publish button becomes
        // visible if it was not, and on failure its visibility stays unchanged.
        showEmptyState();
        AnswerQueRequestBean bean = new AnswerQueRequestBean();
        bean.setPage(StringUtils.nullToEmpty(page));
        bean.setPagesize(StringUtils.nullToEmpty(pageSize));
        apiService.getIndexTopics(bean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<AnswerQueBean>>(this, false) {
                    @Override
                    public void onSuccess(List<AnswerQueBean> answerQues, String more) throws IOException {
                        if (pushLl != null && pushLl.getVisibility() != View.VISIBLE) {
                            pushLl.setVisibility(View.VISIBLE);
                        }
                        // Paging and list merging are left to the base class's appendData.
                        appendData(answerQues);
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        showLoadingOrEmpty();
                    }
                });
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        setBackButton();
        setToolbarTitle(getString(R.string.answer_que));
        setToolbarRightText(getString(R.string.answer_que_my));
        if (pushLl != null) {
            pushLl.setOnClickListener(this);
            // Add a listener that will be notified when the global layout state or the visibility of views within the view tree changes.
            pushLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener is never removed, so this runs on every layout pass, but it
                    // returns at once once pushOffsetX is positive.
                    calculatePushOffset();
                }
            });
        }
        // Idle shows the button; dragging or settling hides it. As a result, the button is hidden
        // while a finger or a fling moves the list.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only defers to super; the button reacts to scroll state changes, not to scroll
                // distance.
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 加载中不处理本动画
                if (!refreshing) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        animatePush(false);
                    } else if (newState == RecyclerView.SCROLL_STATE_SETTLING || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        if (!pushHidden) {
                            animatePush(true);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected BaseDelegateAdapter createAdapter() {
        // The adapter shares the base class's data list, so onItemClick can index data by adapter
        // position.
        return new AnswerQueAdapter(data);
    }

    /**
     * 问题点击
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows are checked with instanceof because data holds DelegateSuperBean items, and only
        // AnswerQueBean rows open a detail screen.
        DelegateSuperBean itemData = data.get(position);
        // 问题详情
        if (itemData != null && itemData instanceof AnswerQueBean) {
            AnswerQueDetailActivity.launch(AnswerQueActivity.this, ((AnswerQueBean) itemData).getTopicsId());
        }
    }

    /**
     * 动画时长 200ms,
     * true: 隐藏发布按钮,
     * false: 显示发布按钮
     */
    private void animatePush(boolean hidden) {
        // Hiding moves the button right by pushOffsetX, sets 10dp padding on all sides at the
        // start and hides the label at the end. Showing moves it back to 0, sets 20dp horizontal
        // and 10dp vertical padding and shows the label again.
        if (hidden) {
            pushHidden = true;
            // translationX is an absolute target, so for example with pushOffsetX 399 the button
            // ends 399 px right of its layout position however often this is called.
            ViewCompat.animate(pushLl)
                    .translationX(pushOffsetX)
                    .setDuration(200)
                    .setInterpolator(new LinearInterpolator())
                    .setListener(new ViewPropertyAnimatorListener() {
                        @Override
                        public void onAnimationStart(View view) {
                            pushLl.setPadding(ScreenUtils.dpToPx(AnswerQueActivity.this, 10), ScreenUtils.dpToPx(AnswerQueActivity.this, 10),
                                    ScreenUtils.dpToPx(AnswerQueActivity.this, 10), ScreenUtils.dpToPx(AnswerQueActivity.this, 10));
                        }

                        @Override
                        public void onAnimationEnd(View view) {
                            pushTv.setVisibility(View.GONE);
                        }

                        // Cancellation adds no handling of its own, so the padding already set at
                        // the start stays as it is.
                        @Override
                        public void onAnimationCancel(View view) {

                        }
                    }).start();
        } else {
            pushHidden = false;
            ViewCompat.animate(pushLl)
                    .translationX(0)
                    .setDuration(200)
                    .setListener(new ViewPropertyAnimatorListener() {
                        @Override
                        public void onAnimationStart(View view) {
                            pushLl.setPadding(ScreenUtils.dpToPx(AnswerQueActivity.this, 20), ScreenUtils.dpToPx(AnswerQueActivity.this, 10),
                                    ScreenUtils.dpToPx(AnswerQueActivity.this, 20), ScreenUtils.dpToPx(AnswerQueActivity.this, 10));
                        }

                        @Override
                        public void onAnimationEnd(View view) {
                            pushTv.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationCancel(View view) { }
                    })
                    .setInterpolator(new LinearInterpolator()).start();
        }
    }

    /**
     * 计算发布按钮被隐藏之后的偏移量
     */
    private void calculatePushOffset() {
        // A positive offset means it has already been computed, and the layout listener's later
        // passes keep it.
        if (pushOffsetX > 0) return;
        int screenWidth = ScreenUtils.getScreenWidth(this);
        // Screen width minus a 16dp margin on each side.
        int widthLl = screenWidth - ScreenUtils.dpToPx(this, 16) * 2;
        int widthPushLl = pushLl.getWidth();
        int widthTv = pushTv.getWidth();
        LogUtils.logInfo("----width-----widthLl:" + widthPushLl + "----widthTv:" + widthTv);
        // Integer division: widthTv / 2 is truncated before * 3. Example in px: screen 1080 with
        // 16dp = 48 gives widthLl 984; with widthTv 120, widthPushLl 300 and 21dp = 63, the result is
        // 492 - 180 - 63 + 150 = 399.
        pushOffsetX = widthLl / 2 - widthTv / 2 * 3 - ScreenUtils.dpToPx(this, 21) + widthPushLl / 2;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Only defers to super; refreshing stays false here, so a pull-to-refresh does not hide
        // the button.
        super.onRefresh(refreshLayout);
    }

    /**
     * refreshing is set before super.onLoadMore so that the scroll listener already ignores state
     * changes when loading starts.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        refreshing = true; // 上拉加载, 标记为加载中
        animatePush(true); // 上拉加载, 隐藏问题发布
        super.onLoadMore(refreshLayout);
    }

    @Override
    protected void finishRefreshAndLoad() {
        // Only a load-more sets refreshing, so only the end of a load-more shows the button here;
        // the flag is cleared before super runs.
        if (refreshing) {
            refreshing = false;
            animatePush(false);
        }
        super.finishRefreshAndLoad();
    }
}

/*
 * Lists question topics page by page on top of BaseListFragment and adds a floating push button
 * that opens the new-question screen. Scrolling or loading more slides the button by a computed
 * offset and hides its text. When the list rests with its first item visible, the button slides
 * back and shows the text again. The slide distance is worked out once from the measured widths
 * after layout. An event-bus message with code 1196 reloads the list from page 1, and tapping an
 * item opens the detail screen for its topic.
 */
package com.bridarel.langooo.ui.fragment.answer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.bridarel.langooo.ui.activity.answer.AnswerQueDetailActivity;
import com.bridarel.langooo.ui.activity.answer.AnswerQuePushActivity;
import com.bridarel.langooo.ui.adapter.delegate_adapter.AnswerQueAdapter;
import com.bridarel.langooo.ui.adapter.delegate_adapter.BaseDelegateAdapter;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.answer.AnswerQueBean;
import com.bridarel.langooo.ui.request.AnswerQueRequestBean;
import com.bridarel.langooo.utils.LogUtils;
import com.bridarel.langooo.utils.ScreenUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnswerQueFragment extends BaseListFragment {

    @BindView(R.id.ll_push)
    LinearLayout pushLl;
    @BindView(R.id.tv_push)
    TextView pushTv;


    /**
     * Horizontal distance in pixels for the collapsed button; it is zero until calculatePushOffset
     * first gets a positive result, and fixed after that.
     */
    private int pushTranslationX;
    /**
     * True from the start of the collapse animation until the expand animation starts; it stops
     * repeated drag and settle states from restarting the collapse.
     */
    private boolean animatingIn = false;
    /**
     * Set in onLoadMore(...) until finishRefreshing, so scroll state changes do not move the button
     * meanwhile.
     */
    private boolean loadingMore = false;

    public static AnswerQueFragment newInstance() {
        AnswerQueFragment fragment = new AnswerQueFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_answer;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_push) {
            AnswerQuePushActivity.startNewQuestion(getActivity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean eventMsgBean) {
        LogUtils.logInfo("------AnswerQueFragment---------onMessageEvent-----:eventMsgBean:" + eventMsgBean);
        if (eventMsgBean != null) {
            int code = eventMsgBean.getCode();
            // Only code 1196 is acted on; any other event is logged and ignored.
            if (code == 1196) {
                refreshData();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.logInfo("------AnswerQueFragment---------onActivityResult-----:requestCode:" + requestCode);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Registration happens here and lasts until onDestroy unregisters the fragment.
        EventBus.getDefault().register(this);

        if (null != pushLl) {
            pushLl.setOnClickListener(this);
            // The listener runs on every layout pass, but calculatePushOffset does its work only
            // while the offset is not yet positive.
            pushLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    calculatePushOffset();
                }
            });
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // While a load-more is running the scroll states are ignored, so the button stays
                // collapsed until finishRefreshing.
                if (!loadingMore) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Idle asks for an expand, which animatePushButton performs only when the
                        // first item is visible; coming to rest further down the list leaves the
                        // button collapsed.
                        animatePushButton(false);
                    } else if ((newState == RecyclerView.SCROLL_STATE_DRAGGING
                            || newState == RecyclerView.SCROLL_STATE_SETTLING)
                            && !animatingIn) {
                        animatePushButton(true);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }


    @Override
    protected BaseDelegateAdapter createAdapter() {
        return new AnswerQueAdapter(dataList);
    }

    @Override
    protected void loadData() {
        showLoading();

        AnswerQueRequestBean answerQueRequestBean = new AnswerQueRequestBean();
        answerQueRequestBean.setPage(StringUtils.nullToEmpty(page));
        answerQueRequestBean.setPagesize(StringUtils.nullToEmpty(pageSize));
        apiService.getIndexTopics(answerQueRequestBean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<AnswerQueBean>>(getActivity(), false) {
                    @Override
                    public void onSuccess(List<AnswerQueBean> response, String msg) throws IOException {

                        // Any successful response, even an empty one, makes the push button
                        // visible; a failure leaves its visibility as it was.
                        if (pushLl != null && pushLl.getVisibility() != View.VISIBLE) {
                            pushLl.setVisibility(View.VISIBLE);
                        }
                        appendData(response);
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        showError();
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position is used as an index into dataList, the list passed to the adapter in
        // createAdapter; only AnswerQueBean items open the detail screen.
        DelegateSuperBean delegateSuperBean = dataList.get(position);
        if (delegateSuperBean != null) {
            if (delegateSuperBean instanceof AnswerQueBean) {
                final AnswerQueBean itemBean = (AnswerQueBean) delegateSuperBean;
                AnswerQueDetailActivity.launch(getActivity(), itemBean.getTopicsId());
            }
        }
    }

    /**
     * Collapses the button when animateIn is true: it slides by pushTranslationX over 200 ms, sets
     * a 10dp padding on all sides and hides the text when done. Otherwise it expands, but only
     * when the first visible item is position 0: it slides back to 0, restores 20dp horizontal and
     * 10dp vertical padding and shows the text at the end.
     */
    private void animatePushButton(final boolean animateIn) {
        if (animateIn) {

            animatingIn = true;
            ViewCompat.animate(pushLl)
                    .translationX(pushTranslationX)
                    .setDuration(200)
                    .setInterpolator(new LinearInterpolator())
                    .setListener(new ViewPropertyAnimatorListener() {
                        @Override
                        public void onAnimationStart(final View view) {
                            pushLl.setPadding(ScreenUtils.dpToPx(getContext(), 10),
                                    ScreenUtils.dpToPx(getContext(), 10),
                                    ScreenUtils.dpToPx(getContext(), 10),
                                    ScreenUtils.dpToPx(getContext(), 10));
                        }

                        @Override
                        public void onAnimationEnd(final View view) {
                            pushTv.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(final View view) {
                        }
                    }).start();
        } else if (null != layoutManager
                && layoutManager.findFirstVisibleItemPosition() == 0) {
            // This branch is reached only with a layout manager and the first item visible; in any
            // other case an expand request does nothing and animatingIn stays as it was.
            animatingIn = false;
            ViewCompat.animate(pushLl)
                    .translationX(0)
                    .setDuration(200)
                    .setListener(new ViewPropertyAnimatorListener() {
                        @Override
                        public void onAnimationStart(final View view) {
                            pushLl.setPadding(ScreenUtils.dpToPx(getContext(), 20),
                                    ScreenUtils.dpToPx(getContext(), 10),
                                    ScreenUtils.dpToPx(getContext(), 20),
                                    ScreenUtils.dpToPx(getContext(), 10));
                        }

                        @Override
                        public void onAnimationEnd(final View view) {
                            pushTv.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationCancel(final View view) {

                        }
                    }).setInterpolator(new LinearInterpolator())
                    .start();
        }
    }

    /**
     * Works out pushTranslationX from the screen width less 16dp margins on each side and the
     * measured widths of the button and its text. As an example, taking dpToPx as three pixels per
     * dp: a 1080 px screen less 96 px gives 984, and half of that is 492. A 150 px text gives 75
     * times 3, which is 225, and 21dp is 63, so remainingOffset is 204. A 300 px button adds 150,
     * for an offset of 354. Once the value is positive it is never recomputed.
     */
    private void calculatePushOffset() {
        if (pushTranslationX <= 0) {
            int widthScreen = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dpToPx(getContext(), 16) * 2;
            int widthLl = pushLl.getWidth();
            int widthTv = pushTv.getWidth();

            LogUtils.logInfo("----width-----widthLl:" + widthLl + "----widthTv:" + widthTv);

            int remainingOffset = ((widthScreen / 2) - ((widthTv / 2) * 3) - ScreenUtils.dpToPx(getContext(), 21));
            //减去当加号LL平移到屏幕中心位置时，文本TV被隐藏后留下的空白间距点
            pushTranslationX = remainingOffset + widthLl / 2;
            //在当前TV被隐藏后的加号LL的距离基础上加上加号LL宽度的的一半,确保隐藏TV后的加号LL也是中心位置
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The flag is set before the collapse so the scroll listener cannot expand the button
        // while the next page loads; finishRefreshing clears it.
        loadingMore = true;
        animatePushButton(true);
        super.onLoadMore(refreshLayout);
    }

    @Override
    protected void finishRefreshing() {
        // Only a load started in onLoadMore(...) expands the button here; a plain refresh leaves it alone.
        if (loadingMore) {
            // The flag is cleared before the expand call, and the expand itself still needs the
            // first item to be visible.
            loadingMore = false;
            animatePushButton(false);
        }
        super.finishRefreshing();
    }
}

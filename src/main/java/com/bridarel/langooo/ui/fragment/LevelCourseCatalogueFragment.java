/*
 * Shows a course's lesson catalogue as a paged list and opens a lesson when it is tapped. initView
 * reads the course id and type from the arguments, sets up the adapter and load-more listener, and
 * then requests the first page. Each page is appended to catalogueList, which the adapter shares.
 * A tap first requires a login. It then branches on whether the lesson is free and on its live
 * status: it starts the live room, starts the recorded video or shows a toast. Paid lessons also
 * need buyStatus, which arrives as an EventBus message.
 */
package com.bridarel.langooo.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseFragment;
import com.bridarel.langooo.call.TraceReporter;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.activity.LoginPswActivity;
import com.bridarel.langooo.ui.activity.cc.CcLiveLoginActivity;
import com.bridarel.langooo.ui.activity.course.CoursePlayVideoActivity;
import com.bridarel.langooo.ui.adapter.LevelCourseCatalogueAdapter;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.LevelCourseCatalogueBean;
import com.bridarel.langooo.ui.bean.ShareBean;
import com.bridarel.langooo.ui.request.LevelDetailsRequestBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class LevelCourseCatalogueFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.pageView)
    PageView pageView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.imbtn_up)
    ImageButton imbtn_up;
    /**
     * The adapter is built over catalogueList itself, so appending to the list and notifying the
     * adapter is enough to show new rows.
     */
    private LevelCourseCatalogueAdapter adapter;
    private int courseId;
    private int type;
    /**
     * Next page to request; it advances only after a page comes back non-empty, so an empty or
     * failed page is asked for again on the next load-more.
     */
    int pageNum = 1;
    /**
     * Guards the jump to the live lesson so that it happens once, after the first page that yields
     * any lessons.
     */
    private boolean hasLoaded = false;
    private List<LevelCourseCatalogueBean> catalogueList = new ArrayList<>();
    // 1 when the course has been bought
    private int buyStatus;

    /**
     * The keys "id" and "type" must match the ones readArguments reads back, or courseId and type
     * stay 0.
     */
    public static LevelCourseCatalogueFragment newInstance(int courseId, int type) {
        Bundle args = new Bundle();
        args.putInt("id", courseId);
        args.putInt("type", type);
        LevelCourseCatalogueFragment fragment = new LevelCourseCatalogueFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_level_course;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View mRoot) {
        // Arguments must be read before loadChapters builds its request from courseId, and the
        // adapter must exist before initListeners attaches the click listener to it.
        readArguments();
        initAdapter();
        initListeners();
        loadChapters();

    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus refuses a second registration of the same subscriber, and onStart can run many
        // times in a fragment's life, so the check keeps a later start from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean eventMsgBean) {
        // Only events with code 31 are handled; the message text is converted to an int and
        // becomes buyStatus, which checkBuyAndOpen compares with 1.
        if (eventMsgBean.getCode() == 31) {
            String msg = eventMsgBean.getMsg();
            buyStatus = StringUtils.toInt(msg);

        }

    }

    private void loadChapters() {
        // Requests page pageNum with a page size of 30; for example, after two non-empty pages the
        // third call asks for page 3.
        LevelDetailsRequestBean levelDetailsRequestBean = new LevelDetailsRequestBean(courseId, pageNum, 30);
        apiService.getLessonChapters(levelDetailsRequestBean).compose(applySchedulers(bindToLifecycle())).subscribe(new BaseObserver<List<LevelCourseCatalogueBean>>(activity, false) {
            @Override
            public void onSuccess(List<LevelCourseCatalogueBean> levelCourseCatalogueBeans, String msg) throws IOException {
                // The load-more spinner is stopped first so that it ends whatever the result is.
                finishLoadMore();
                if (levelCourseCatalogueBeans != null && !levelCourseCatalogueBeans.isEmpty()) {
                    catalogueList.addAll(levelCourseCatalogueBeans);

                    pageNum++;
                }
                if (catalogueList == null || catalogueList.isEmpty()) {
                    pageView.showEmpty();
                } else if (!hasLoaded) {
                    // Runs only after the first non-empty load, not after later pages.
                    hasLoaded = true;
                    scrollToLiveLesson();
                }
                // The back-to-top button appears only once more than six lessons are loaded; with
                // exactly six it stays hidden.
                if (catalogueList.size() > 6) {
                    imbtn_up.setVisibility(View.VISIBLE);
                } else {
                    imbtn_up.setVisibility(View.GONE);
                }
                // A full refresh is used because rows were appended straight into the shared list.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) throws IOException {
                finishLoadMore();
                // A failed load keeps the lessons already shown in the list; the network error
                // state shows only when there are none.
                if (catalogueList.isEmpty()) {
                    pageView.showError(activity);
                }
            }
        });
    }

    private void finishLoadMore() {
        // The bound views are set to null by the view binding's unbind, so a response arriving
        // after that must not touch refreshLayout.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Scrolls to the first lesson whose live status is 1 and stops there; if no lesson matches,
     * the list stays at the top.
     */
    private void scrollToLiveLesson() {


        for (int i = 0; i < catalogueList.size(); i++) {
            int liveStatus = catalogueList.get(i).getLiveStatus();
            if (liveStatus == 1) {
                recyclerView.scrollToPosition(i);
                break;
            }
        }
    }


    private void initListeners() {
        imbtn_up.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
        // Pull-to-refresh is turned off, so lessons are only ever added by loading more pages and
        // never reloaded from page 1.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.imbtn_up:
                // Smooth-scrolls to the first row; the up button is the only view this handler
                // reacts to, and other ids fall through to the base class.
                recyclerView.smoothScrollToPosition(0);
                break;
        }


    }

    private void initAdapter() {
        // The adapter keeps a reference to catalogueList rather than its own copy, and later loads
        // rely on this.
        adapter = new LevelCourseCatalogueAdapter(R.layout.item_level_course, catalogueList);


        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter.bindToRecyclerView(recyclerView);
    }

    /**
     * When no arguments are set, courseId and type keep their default of 0.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            courseId = arguments.getInt("id");
            type = arguments.getInt("type");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A guest is sent to the login screen with request code 100, and the tap is dropped; the
        // lesson is not opened after login.
        if (SessionHelper.getUser() == null) {
            LoginPswActivity.startForResult(activity, 100);
            return;
        }
        // No header is added to the adapter, so the clicked position indexes catalogueList
        // directly.
        LevelCourseCatalogueBean catalogueBean = catalogueList.get(position);
        if (catalogueBean != null) {
            int isFree = StringUtils.toInt(catalogueBean.getIsFree());//1：免费课程;其它：收费课程;
            int liveStatus = StringUtils.toInt(catalogueBean.getLiveStatus());//直播状态(0:还未直播;1:直播中;2:录播生成中;3:录播生成成功)
            // Free lessons skip the purchase check; every other isFree value goes through
            // checkBuyAndOpen.
            if (isFree == 1) {
                openFreeLesson(isFree, liveStatus, catalogueBean);

            } else {
                checkBuyAndOpen(isFree, liveStatus, catalogueBean);

            }
        }
    }

    private void checkBuyAndOpen(int isFree, int liveStatus, LevelCourseCatalogueBean catalogueBean) {
        // This report is sent before the purchase check, so it is logged even when the lesson is
        // then blocked. Its tag joins course and chapter ids, for example course 12 and chapter
        // "345" give "12_345". A bought lesson that is live also goes through trackLiveWatch,
        // which sends a second WATCH_LIVE report tagged with the chapter id alone.
        TraceReporter.reportActionWithTag(TraceReporter.TracePosition.OPEN_CLASS, TraceReporter.TraceAction.WATCH_LIVE, courseId + "_" + catalogueBean.getLessonPackageChaperId());
        //当前登录用户有购买页设置：1（已购买）与 其它值 （未购买）
        if (buyStatus != 1) {
            ToastUtils.showToast(getString(R.string.level_course_buyfirst));
        } else {
            if (liveStatus == 0) {//====直播状态为未开始
                ToastUtils.showToast(getString(R.string.level_course_nostart));

            } else if (liveStatus == 1) {//===直播中
                trackLiveWatch(catalogueBean);
                ShareBean shareBean = catalogueBean.getShareResponseVo();
                if (shareBean != null) {
                    // The share data is passed on only when the lesson carries it; both calls join
                    // the live room under the user's nickname, and a missing room id becomes an
                    // empty string.
                    CcLiveLoginActivity.startLiveWithShare(getContext(), StringUtils.nullToEmpty(catalogueBean.getLiveRoomId()), SessionHelper.getUser().getNickName(), shareBean);
                } else {
                    CcLiveLoginActivity.startLive(getContext(), StringUtils.nullToEmpty(catalogueBean.getLiveRoomId()), SessionHelper.getUser().getNickName());
                }

            } else if (liveStatus == 2) {
                ToastUtils.showToast(getString(R.string.level_course_playback_creating));
            } else if (liveStatus == 3) {
                trackAudioWatch(catalogueBean);
                // A finished recording is opened by the chapter id, converted to an int.
                CoursePlayVideoActivity.startOnline(getActivity(), StringUtils.toInt(catalogueBean.getLessonPackageChaperId()));
            }

        }
    }

    /**
     * Opens a free lesson by live status with no purchase check. A status that is not yet live or
     * still generating its recording shows a toast; other status values do nothing.
     */
    private void openFreeLesson(int isFree, int liveStatus, LevelCourseCatalogueBean catalogueBean) {
        if (liveStatus == 0) {
            ToastUtils.showToast(getString(R.string.level_course_nostart));

        } else if (liveStatus == 1) {
            trackLiveWatch(catalogueBean);
            ShareBean shareBean = catalogueBean.getShareResponseVo();
            if (shareBean != null) {
                CcLiveLoginActivity.startLiveWithShare(getContext(), StringUtils.nullToEmpty(catalogueBean.getLiveRoomId()), SessionHelper.getUser().getNickName(), shareBean);
            } else {
                CcLiveLoginActivity.startLive(getContext(), StringUtils.nullToEmpty(catalogueBean.getLiveRoomId()), SessionHelper.getUser().getNickName());
            }
        } else if (liveStatus == 2) {
            ToastUtils.showToast(getString(R.string.level_course_playback_creating));
        } else if (liveStatus == 3) {
            trackAudioWatch(catalogueBean);
            CoursePlayVideoActivity.startOnline(getActivity(), StringUtils.toInt(catalogueBean.getLessonPackageChaperId()));
        }
    }

    /**
     * Only type 2 reports under GOOD_CLASS; type 1 and any other value, including the default 0,
     * report under OPEN_CLASS.
     */
    private void trackAudioWatch(LevelCourseCatalogueBean catalogueBean) {
        if (type == 1) {
            TraceReporter.reportActionWithTag(TraceReporter.TracePosition.OPEN_CLASS, TraceReporter.TraceAction.WATCH_AUDIO, StringUtils.nullToEmpty(catalogueBean.getLessonPackageChaperId()));
        } else if (type == 2) {
            TraceReporter.reportActionWithTag(TraceReporter.TracePosition.GOOD_CLASS, TraceReporter.TraceAction.WATCH_AUDIO, StringUtils.nullToEmpty(catalogueBean.getLessonPackageChaperId()));
        } else {
            TraceReporter.reportActionWithTag(TraceReporter.TracePosition.OPEN_CLASS, TraceReporter.TraceAction.WATCH_AUDIO, StringUtils.nullToEmpty(catalogueBean.getLessonPackageChaperId()));

        }
    }

    /**
     * Uses the same type rule as trackAudioWatch, but for the live-watch action.
     */
    private void trackLiveWatch(LevelCourseCatalogueBean catalogueBean) {
        if (type == 1) {
            TraceReporter.reportActionWithTag(TraceReporter.TracePosition.OPEN_CLASS, TraceReporter.TraceAction.WATCH_LIVE, StringUtils.nullToEmpty(catalogueBean.getLessonPackageChaperId()));
        } else if (type == 2) {
            TraceReporter.reportActionWithTag(TraceReporter.TracePosition.GOOD_CLASS, TraceReporter.TraceAction.WATCH_LIVE, StringUtils.nullToEmpty(catalogueBean.getLessonPackageChaperId()));
        } else {
            TraceReporter.reportActionWithTag(TraceReporter.TracePosition.OPEN_CLASS, TraceReporter.TraceAction.WATCH_LIVE, StringUtils.nullToEmpty(catalogueBean.getLessonPackageChaperId()));

        }
    }


    /**
     * Each callback loads the next page through loadChapters.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadChapters();
    }
}

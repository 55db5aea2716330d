/*
 * Builds the online home tab: a pull-to-refresh list of section rows fetched from one feed
 * request, an optional banner header and an optional status header with a button that toggles the
 * logged-in user's review status on the server. initView wires the adapter first, then loads the
 * status and the feed; refresh, the retry button, the base reload hook and a broadcast all rerun
 * the feed load. The items and teacherItems lists are handed to HomeOnlineAdapter once and then
 * only cleared and refilled in place. Row and child clicks dispatch on the item type tags that the
 * section builders set.
 */
package com.bridarel.langooo.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseEventFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.user.EventCode;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.ui.activity.CourseDetailsActivity;
import com.bridarel.langooo.ui.activity.CourseMoreVideoActivity;
import com.bridarel.langooo.ui.activity.HomeOnlineLiveActivity;
import com.bridarel.langooo.ui.activity.HomeOnlineMoreActivity;
import com.bridarel.langooo.ui.activity.LoginPswActivity;
import com.bridarel.langooo.ui.activity.OpenClassDetailActivity;
import com.bridarel.langooo.ui.activity.OpenClassListActivity;
import com.bridarel.langooo.ui.activity.UserCenterActivity;
import com.bridarel.langooo.ui.activity.WebViewActivity;
import com.bridarel.langooo.ui.activity.active.ActiveActivity;
import com.bridarel.langooo.ui.activity.active.ActivePrizeActivity;
import com.bridarel.langooo.ui.activity.cc.CcLiveLoginActivity;
import com.bridarel.langooo.ui.adapter.HomeOnlineAdapter;
import com.bridarel.langooo.ui.bean.ActiveBean;
import com.bridarel.langooo.ui.bean.ActivePassValueBean;
import com.bridarel.langooo.ui.bean.BannerBean;
import com.bridarel.langooo.ui.bean.CourseBean;
import com.bridarel.langooo.ui.bean.CourseListBean;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.OpenClassBean;
import com.bridarel.langooo.ui.bean.ShareBean;
import com.bridarel.langooo.ui.bean.TeacherOnlineBean;
import com.bridarel.langooo.ui.bean.YxHomeBean;
import com.bridarel.langooo.ui.bean.YxHomePreBean;
import com.bridarel.langooo.ui.request.CommonListRequestBean;
import com.bridarel.langooo.ui.request.CommonRequestBean;
import com.bridarel.langooo.ui.request.CommonTypeRequestBean;
import com.bridarel.langooo.ui.request.UpdateTeacherStatuesRequestBean;
import com.bridarel.langooo.ui.response.HomeOnlineResponseBean;
import com.bridarel.langooo.ui.response.HomeOnlineResponseSingleBean;
import com.bridarel.langooo.ui.response.TeacherStatusResponseBean;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.NetworkUtils;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.ScreenUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo.views.BannerImageLoader;
import com.bridarel.langooo.views.PageView;
import com.bridarel.langooo_lib.qrcode.AnalyticsEvents;
import com.bridarel.langooo_lib.qrcode.StatisticsUtils;
import com.bridarel.langooo_lib.yx.permission.PermissionUtils;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionDenied;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionGranted;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionNeverAskAgain;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeOnlineFragment extends BaseEventFragment implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, OnRefreshListener {
    /**
     * Flat row list owned by this fragment and shared by reference with the adapter, so it is only
     * ever cleared and refilled, never reassigned; click handlers index into it by adapter
     * position.
     */
    private List<DelegateSuperBean> items = new ArrayList<>();  //全部
    /**
     * Teacher beans kept apart from items and passed to the adapter as a second list, so the
     * teacher section adds only its title and divider rows to items.
     */
    private List<DelegateSuperBean> teacherItems = new ArrayList<>();  //老师

    /**
     * Parallel to bannerList: image i belongs to banner i, which lets a banner click position pick
     * the matching BannerBean.
     */
    private List<String> bannerImages = new ArrayList<>();
    private List<BannerBean> bannerList = new ArrayList<>();

    private View statusHeaderView, bannerHeaderView;
    private Banner banner;

    private HomeOnlineAdapter adapter;

    /**
     * Reassigned each time createStatusHeader inflates a new header, so it always points at the
     * button of the header most recently added.
     */
    private TextView statusText;
    /**
     * 服务状态
     */
    private int lineStatus;

    /**
     * Device brand read in setupRecyclerView; compared case-sensitively with the two tags below to
     * decide whether the help button is shown and which help page it opens.
     */
    private String channel;
    private String vivoTag = "vivo";
    private String oppoTag = "OPPO";

    /**
     * Registered on the host activity in onCreate and unregistered in onDestroy; any broadcast
     * with the matching action reloads the feed.
     */
    private HomeRefreshReceiver refreshReceiver;   //刷新

    private TeacherOnlineBean selectedTeacher;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.pageView)
    PageView pageView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Arguments are an empty Bundle; the fragment takes no parameters.
     */
    public static HomeOnlineFragment newInstance() {
        Bundle args = new Bundle();
        HomeOnlineFragment fragment = new HomeOnlineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Base-class reload hook; reloads only the feed, not the status header.
     */
    @Override
    public void reload() {
        loadHomeData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration needs an attached activity at onCreate; the receiver must be unregistered
        // in onDestroy, otherwise the activity keeps a receiver pointing at a dead fragment.
        refreshReceiver = new HomeRefreshReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("HomeOnlineFragment");
        getActivity().registerReceiver(refreshReceiver, intentFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private class HomeRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on the main thread for receivers registered this way, so it can touch the
            // adapter and pageView directly.
            loadHomeData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate; unregistering a receiver that was never
        // registered would throw IllegalArgumentException.
        getActivity().unregisterReceiver(refreshReceiver);

        // Stops any running refresh or load-more animation so the layout is not left spinning
        // after the fragment goes away.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_home_online;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        // Must run first: it creates the adapter and sets channel, and both loaders below use the
        // adapter, while createStatusHeader reads channel.
        setupRecyclerView();
        loadLineStatus();
        loadHomeData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventHome(EventMsgBean messageEvent) {
        // Code 21 rebuilds the status header from the server; logout just drops it, because
        // loadLineStatus would return early without a user anyway.
        if (messageEvent != null) {
            if (messageEvent.getCode() == 21) {
                loadLineStatus();
            } else if (messageEvent.getCode() == EventCode.LOGOUT) {
                if (statusHeaderView != null) {
                    adapter.removeHeaderView(statusHeaderView);
                }
            }
        }
    }

    /**
     * 获取线上点评服务的状态接口
     */
    private void loadLineStatus() {
        // Removing the old header first means repeated calls never stack two status headers, and
        // every failing or hidden path below leaves none.
        if (statusHeaderView != null) {
            adapter.removeHeaderView(statusHeaderView);
        }

        // Without a logged-in user no request is made and the header stays removed.
        if (SessionHelper.getUser() == null) {
            return;
        }
        CommonRequestBean requestBean = new CommonRequestBean();
        apiService.getTeacherStatus(requestBean).compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<TeacherStatusResponseBean>(activity, false) {
                    @Override
                    public void onSuccess(TeacherStatusResponseBean t, String s) throws IOException {
                        if (t != null) {
                            if (StringUtils.toInt(t.getLineSwitchDisplayStatus()) == 1) {  //是否显示点评状态（1：显示）
                                // Index 0 keeps the status header above the banner header, which
                                // is added at index 1.
                                adapter.addHeaderView(createStatusHeader(), 0);

                                //点评状态
                                lineStatus = StringUtils.toInt(t.getLineStatus());
                                // Any status other than 1 or 3 removes the header that was just
                                // added, so only those two values are ever shown. Example: 1 shows
                                // the offline_clock text, 3 shows online_clock.
                                statusText.setEnabled(true);
                                statusText.setBackgroundResource(R.drawable.bg_default_green);

                                if (lineStatus == 1) {
                                    statusText.setText(getString(R.string.offline_clock));
                                } else if (lineStatus == 3) {
                                    statusText.setText(getString(R.string.online_clock));
                                } else {
                                    if (statusHeaderView != null) {
                                        adapter.removeHeaderView(statusHeaderView);
                                    }
                                }
                            } else {
                                if (statusHeaderView != null) {
                                    adapter.removeHeaderView(statusHeaderView);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        // On failure the header is removed again; the removal at the top of the
                        // method already cleared it, so this covers a header added by another call
                        // in the meantime.
                        if (statusHeaderView != null) {
                            adapter.removeHeaderView(statusHeaderView);
                        }
                    }
                });
    }

    private View createStatusHeader() {
        // Inflates a fresh view each time, replacing both statusHeaderView and statusText, so
        // callers must add the returned view before using statusText.
        statusHeaderView = ResourceUtils.inflateViewById(R.layout.header_home_setting);

        ImageButton statusImgBtn = statusHeaderView.findViewById(R.id.imgbtn_q);
        statusText = statusHeaderView.findViewById(R.id.tv_btn);
        // The help button is visible only when channel equals one of the two tags exactly; for any
        // other brand it is gone and its click branch never runs.
        if (TextUtils.equals(oppoTag, channel)) {  //OPPO版本
            statusImgBtn.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(vivoTag, channel)) {  //VIVO版本.
            statusImgBtn.setVisibility(View.VISIBLE);
        } else {
            statusImgBtn.setVisibility(View.GONE);
        }

        // Both views route to onClick below.
        statusImgBtn.setOnClickListener(this);
        statusText.setOnClickListener(this);
        return statusHeaderView;
    }

    @Override
    public void onClick(View view) {
        // The base class sees every click first; only the two header ids are handled here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.imgbtn_q:  //帮助
                if (TextUtils.equals(oppoTag, channel)) {  //OPPO版本
                    // Each brand opens its own help page; no other brand reaches this branch
                    // because the button is hidden for them.
                    WebViewActivity.start(activity, "http://webview.tutor.example/#/homeTip?ua=oppo");
                } else if (TextUtils.equals(vivoTag, channel)) {  //VIVO版本.
                    WebViewActivity.start(activity, "http://webview.tutor.example/#/homeTip?ua=vivo");
                }
                break;
            case R.id.tv_btn:   //切换点评状态
                toggleLineStatus();
                break;
        }
    }

    /**
     * 设置是否开始点评状态
     */
    private void toggleLineStatus() {
        // Flips between the two shown values: 3 becomes 1 and anything else becomes 3. Example:
        // lineStatus 1 or 2 requests 3.
        int targetStatus = lineStatus == 3 ? 1 : 3;
        UpdateTeacherStatuesRequestBean requestBean = new UpdateTeacherStatuesRequestBean(targetStatus);
        apiService.setTeacherStatus(requestBean).compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<TeacherStatusResponseBean>(activity, true) {
                    @Override
                    public void onSuccess(TeacherStatusResponseBean t, String s) throws IOException {
                        if (t != null) {
                            // The label follows the server's answer, not the requested value; 2 is
                            // shown like 1, and any other value leaves the old text unchanged.
                            lineStatus = StringUtils.toInt(t.getLineStatus());

                            if (lineStatus == 1 || lineStatus == 2) {
                                statusText.setText(getString(R.string.offline_clock));
                            } else if (lineStatus == 3) {
                                statusText.setText(getString(R.string.online_clock));
                            }
                        }

                        // Posted after every successful response, even when the body is null, so
                        // subscribers hear of the toggle attempt either way.
                        EventBus.getDefault().post(new EventMsgBean(1180, ""));
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                    }
                });
    }

    private void loadHomeData() {
        // The loading state is shown only when nothing is on screen yet; a refresh of a filled
        // list keeps the old content visible until the response arrives.
        if (items.size() == 0) {
            pageView.showState(0);
        }

        CommonListRequestBean requestBean = new CommonListRequestBean();
        apiService.getHomeOnlineFeeds(requestBean).compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<HomeOnlineResponseBean>(getActivity(), false) {
                    @Override
                    public void onSuccess(HomeOnlineResponseBean t, String s) throws IOException {
                        // The refresh spinner is stopped whatever the response holds.
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                        if (t != null) {
                            // Both shared lists are emptied in place before rebuilding; a null
                            // body skips this and keeps the previous rows.
                            items.clear();
                            teacherItems.clear();

                            if (pageView != null) {
                                pageView.showContent();
                            }

                            //BANNER
                            HomeOnlineResponseSingleBean banners = t.getBanners();
                            if (banners != null) {
                                // A missing banner block leaves the previous banner header
                                // untouched.
                                setupBanner(banners.getTblBannerList());
                            }

                            String teacherTitle = null, liveTitle = null;
                            boolean teacherShowMore = false, liveShowMore = false;

                            List<TeacherOnlineBean> teacherList = null;
                            List<YxHomeBean> liveList = null;
                            List<YxHomePreBean> livePreList = null;

                            List<CourseListBean> classList = null;
                            List<OpenClassBean> openClassList = null;

                            //老师
                            HomeOnlineResponseSingleBean line1V1Vo = t.getLine1V1Vo();
                            if (line1V1Vo != null) {
                                teacherList = line1V1Vo.getTeacherList();
                                teacherTitle = line1V1Vo.getTitle();
                                teacherShowMore = line1V1Vo.isShowMore();
                            }


                            //首页在播的直播间列表
                            HomeOnlineResponseSingleBean liveShowVo = t.getLiveShowVo();
                            if (liveShowVo != null) {
                                liveList = liveShowVo.getCurrentPlayngLiveRoomList();
                                liveTitle = liveShowVo.getTitle();
                                livePreList = liveShowVo.getYunxinLiveNoticeList();
                                liveShowMore = liveShowVo.isShowMore();
                            }

                            // Section order in the list follows the call order: teachers, live
                            // rooms, live previews, open classes, hot courses; each builder adds
                            // nothing for a null or empty list.
                            addTeacherSection(teacherList, teacherTitle, teacherShowMore);
                            addLiveSection(liveList, liveTitle, liveShowMore);
                            addLivePreSection(livePreList);


                            HomeOnlineResponseSingleBean courseVo = t.getCourseVo();
                            if (courseVo != null) {
                                openClassList = courseVo.getOpenClassList();
                                // The category id is stored on the section title row so that the
                                // more-click handler can open the matching list screen.
                                addOpenClassSection(openClassList, courseVo.getCategoryId(), courseVo.getTitle(), courseVo.isShowMore());
                            }

                            HomeOnlineResponseSingleBean hotCommendVo = t.getHotCommendVo();
                            if (hotCommendVo != null) {
                                classList = hotCommendVo.getCoursePackageIndexResponseVos();
                                addHotCourseSection(classList, hotCommendVo.getCategoryId(), hotCommendVo.getTitle(), hotCommendVo.isShowMore());
                            }


                            if (adapter != null) {
                                // One full refresh after all sections are built, since the lists
                                // were changed directly rather than through the adapter.
                                adapter.notifyDataSetChanged();
                            }
                        }

                        //网络请求的正常返回,但是后台传输过来的数据空,显示空页面
                        if (items.size() == 0) {
                            pageView.showState(1);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                        //网络请求的时候,返回错误信息,显示错误页面
                        if (items.size() == 0) {
                            if (NetworkUtils.isNetworkConnected(getContext())) {
                                pageView.showState(2);
                            } else {
                                pageView.showState(3);
                            }
                        }
                    }
                });
    }

    private void addTeacherSection(List<TeacherOnlineBean> teacherList, String teacherTitle, boolean showMore) {
        //加载老师
        if (teacherList != null && teacherList.size() > 0) {
            // Title row: item type 10 marks a section header, and the item type type 12 is what
            // onMoreClick switches on for its more button.
            TeacherOnlineBean sectionTitle = new TeacherOnlineBean();
            sectionTitle.setItemType(10);
            sectionTitle.setItemTypeTitle(StringUtils.nullToEmpty(teacherTitle));
            sectionTitle.setItemTypeType(12);
            sectionTitle.setShowMore(showMore);
            items.add(sectionTitle);

            // A type 13 row follows the title; the teacher beans themselves are added to
            // teacherItems, not to items.
            TeacherOnlineBean sectionDiv = new TeacherOnlineBean();
            sectionDiv.setItemType(13);
            items.add(sectionDiv);

            this.teacherItems.addAll(teacherList);
        }
    }

    private void addLiveSection(List<YxHomeBean> liveList, String liveTitle, boolean liveShowMore) {
        if (liveList != null && liveList.size() > 0) {
            //直播
            YxHomeBean sectionTitle = new YxHomeBean();
            sectionTitle.setItemType(10);
            sectionTitle.setItemTypeTitle(StringUtils.nullToEmpty(liveTitle));
            sectionTitle.setItemTypeType(14);
            sectionTitle.setShowMore(liveShowMore);
            items.add(sectionTitle);

            // Marks the first live room row with 1; the beans come from the response and are
            // changed in place.
            liveList.get(0).setItemTypeType(1);
            items.addAll(liveList);
        }
    }

    private void addLivePreSection(List<YxHomePreBean> livePreList) {
        if (livePreList != null && livePreList.size() > 0) {
            // The first preview row gets -1 and, when there are at least two, the last gets 1.
            // Example: with three previews, index 0 gets -1, index 2 gets 1, index 1 is unchanged;
            // with one preview only -1 is set.
            livePreList.get(0).setItemTypeType(-1);
            int size = livePreList.size();
            if (size > 1) {
                livePreList.get(size - 1).setItemTypeType(1);
            }
            items.addAll(livePreList);
        }
    }

    private void addOpenClassSection(List<OpenClassBean> openClassList, int categoryId, String openClassTitle, boolean openClassShowMore) {
        if (openClassList != null && openClassList.size() > 0) {
            // Header tagged 17 with the category id in its id field, read back by onMoreClick for
            // the open class list screen.
            CourseBean sectionSquare_open = new CourseBean();
            sectionSquare_open.setItemType(10);
            sectionSquare_open.setItemTypeTitle(StringUtils.nullToEmpty(openClassTitle));
            sectionSquare_open.setItemTypeType(17);
            sectionSquare_open.setId(categoryId);
            sectionSquare_open.setShowMore(openClassShowMore);
            items.add(sectionSquare_open);

            items.addAll(openClassList);
        }
    }

    private void addHotCourseSection(List<CourseListBean> classList, int categoryId, String hotCourseTitle, boolean hotCourseShowMore) {
        if (classList != null && classList.size() > 0) {
            //热门课程
            CourseBean sectionSquare_course = new CourseBean();
            sectionSquare_course.setItemType(10);
            sectionSquare_course.setItemTypeTitle(StringUtils.nullToEmpty(hotCourseTitle));
            sectionSquare_course.setItemTypeType(81);
            sectionSquare_course.setId(categoryId);
            sectionSquare_course.setShowMore(hotCourseShowMore);
            items.add(sectionSquare_course);

            items.addAll(classList);
        }
    }

    private void setupBanner(List<BannerBean> bannerList) {
        // An empty or null list leaves the current banner and its data in place.
        if (bannerList != null && bannerList.size() > 0) {
            // Both parallel lists are cleared before refilling so their indices stay aligned;
            // collectBannerImages only appends.
            this.bannerList.clear();

            bannerImages.clear();

            this.bannerList.addAll(bannerList);

            collectBannerImages(bannerList);

            // banner is non-null only after a header was created once, so the old banner header is
            // removed before the new one is added.
            if (banner != null) {
                adapter.removeHeaderView(bannerHeaderView);
            }

            // Index 1 places the banner below the status header at index 0.
            adapter.addHeaderView(createBannerHeader(), 1);
        }
    }

    private void setupRecyclerView() {
        // Set here because createStatusHeader and onClick compare it, and both run only after this
        // method.
        channel = ScreenUtils.getBrand();

        // Only pull-to-refresh is enabled; the feed has no paging.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(this);

        // The adapter keeps references to both lists, which is why they are refilled in place
        // elsewhere; this fragment is passed so the adapter can call back into it.
        adapter = new HomeOnlineAdapter(items, teacherItems, this);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter.bindToRecyclerView(recyclerView);

        // The page view's retry button reruns the feed load.
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadHomeData();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        if (banner != null) {
            // Null until a banner header has been built, so nothing runs before the first feed
            // with banners.
            banner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        //停止轮播
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    /**
     * 创建Banner
     */
    public View createBannerHeader() {
        // A new header and Banner are built each call; the previous banner view is dropped by
        // setupBanner.
        bannerHeaderView = ResourceUtils.inflateViewById(R.layout.item_bannar);

        //Banner
        banner = bannerHeaderView.findViewById(R.id.banner);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes bannerList, which lines up with bannerImages because both are
                // filled in the same order.
                dispatchBannerTopic(bannerList.get(position));

                //在线点评页banner
                StatisticsUtils.trackEvent(getActivity(), AnalyticsEvents.liveBanner);
            }
        });

        // Style and gravity values are passed straight to the banner library.
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);//设置指示器的位置（小点点，左中右）
        banner.setImageLoader(new BannerImageLoader());
        // Images must be loaded before start; the image loader is set first so update can use it.
        banner.update(bannerImages);
        //开始轮播
        banner.start();

        return bannerHeaderView;
    }

    /**
     * 收集所有图片
     */
    private void collectBannerImages(List<BannerBean> bannerList) {
        // Appends one image per banner in list order, keeping index i of both lists in step.
        for (int i = 0; i < bannerList.size(); i++) {
            bannerImages.add(bannerList.get(i).getUrlImg());
        }
    }

    /**
     * Banner 点击跳转
     */
    private void dispatchBannerTopic(BannerBean bean) {
        // Branches on the banner's topic type; unknown types do nothing.
        switch (bean.getTopicType()) {
            case 1:
                String link = StringUtils.nullToEmpty(bean.getLink());
                ShareBean shareResponse = bean.getShareResponse();
                // Only a non-empty link that StringUtils.isUrl accepts is opened; share data, when
                // present, is passed so the web page can be shared.
                if (!TextUtils.isEmpty(link) && StringUtils.isUrl(link)) {
                    if (shareResponse != null) {
                        WebViewActivity.start(activity, link, StringUtils.nullToEmpty(shareResponse.getShareTitle()), false, false, -1,
                                true, StringUtils.nullToEmpty(shareResponse.getShareThumbnail()), StringUtils.nullToEmpty(shareResponse.getShareDesc()), "", "");
                    } else {
                        WebViewActivity.start(activity, link, "", false, false, -1, false, "", "", "", "");
                    }
                }
                break;
            case 2:
                String url = StringUtils.nullToEmpty(bean.getLink()) + "?sceneId=" + StringUtils.toInt(bean.getTopicId());
                if (!TextUtils.isEmpty(url)) {
                    StringUtils.isUrl(url);
                }
                break;
            case 3:
                // Uses the same id and title keys as openCourseDetail, so the banner and the list
                // row open the course screen the same way.
                Bundle bundle = new Bundle();
                bundle.putInt("id", bean.getTopicId());
                bundle.putString("title", bean.getTitle());
                navigateWithBundle(CourseDetailsActivity.class, bundle, false);
                break;
            case 4:
                Bundle openClassBundle = new Bundle();
                openClassBundle.putInt("id", bean.getTopicId());
                navigateWithBundle(OpenClassDetailActivity.class, openClassBundle, false);
                break;
            case 5:
                // Login is required; request code 100 is used for the login screen here and in the
                // live and list handlers below.
                if (SessionHelper.getUser() == null) {
                    LoginPswActivity.startForResult(activity, 100);
                } else {
                    StatisticsUtils.trackEvent(getActivity(), AnalyticsEvents.startTalkBanner);
                    openActivePromotion();
                }
                break;
            case 6:
                openLiveWeb(bean);
                break;
            case 7:
                //点击banner，跳转cc直播
                openCcLive(bean);
                break;
        }

    }

    /**
     * 打开cc直播
     */
    private void openCcLive(BannerBean bean) {
        if (SessionHelper.getUser() == null) {
            LoginPswActivity.startForResult(activity, 100);
        } else {
            YxHomeBean liveBean = bean.getLiveBean();
            if (liveBean != null) {
                CcLiveLoginActivity.startLive(activity, StringUtils.nullToEmpty(liveBean.getRoomid()), StringUtils.nullToEmpty(SessionHelper.getUser().getNickName()));
            } else {
                ToastUtils.showToast(getString(R.string.error_data));
            }
        }
    }

    /**
     * 打开web直播间
     */
    private void openLiveWeb(BannerBean bean) {
        // Same login gate as the other banner targets.
        if (SessionHelper.getUser() == null) {
            LoginPswActivity.startForResult(activity, 100);
        } else {
            YxHomeBean liveBean = bean.getLiveBean();
            if (liveBean != null) {
                int liveType = StringUtils.toInt(liveBean.getLiveType());  //直播类型（1：web直播）
                // Only live type 1 opens a web page; other types do nothing, without a toast.
                if (liveType == 1) {
                    String webUrl = StringUtils.nullToEmpty(liveBean.getWebUrl());
                    WebViewActivity.start(activity, webUrl);
                }
            } else {
                ToastUtils.showToast(getString(R.string.error_data));
            }
        }
    }

    /**
     * 打开活动页面
     */
    private void openActivePromotion() {
        // The request carries type 2 to the prize promotion endpoint.
        CommonTypeRequestBean requestBean = new CommonTypeRequestBean(2);
        apiService.getUserPrizePromotion(requestBean).compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<ActiveBean>(activity) {
                    @Override
                    public void onSuccess(ActiveBean t, String s) throws IOException {
                        if (t != null) {
                            // A running promotion opens the activity page with its name and id;
                            // otherwise the prize page opens, but only if share data came back,
                            // else nothing happens.
                            if (StringUtils.toInt(t.getPromotionStatus()) == 1) {  //是否开启活动（1开启）
                                Bundle bundle = new Bundle();
                                bundle.putString("title", StringUtils.nullToEmpty(t.getPromotionName()));
                                bundle.putInt("id", StringUtils.toInt(t.getPromotionId()));
                                navigateWithBundle(ActiveActivity.class, bundle, false);
                            } else {
                                if (t.getActivityShare() != null) {
                                    Bundle bundle = new Bundle();
                                    ActivePassValueBean activePassValueBean = new ActivePassValueBean();
                                    activePassValueBean.setTitle(StringUtils.nullToEmpty(t.getPromotionName()));
                                    activePassValueBean.setId(StringUtils.toInt(t.getPromotionId()));

                                    activePassValueBean.setShareImg(t.getActivityShare().getShareImg());
                                    activePassValueBean.setContentEn(t.getActivityShare().getTopic());
                                    activePassValueBean.setContentcH(t.getActivityShare().getChTopic());
                                    activePassValueBean.setContentImg(t.getActivityShare().getImg());

                                    activePassValueBean.setPromotionNum(StringUtils.toInt(t.getPromotionNum()));
                                    activePassValueBean.setScore(t.getActivityShare().getScore());
                                    // The bean travels as a Serializable extra under the key bean.
                                    bundle.putSerializable("bean", activePassValueBean);
                                    navigateWithBundle(ActivePrizeActivity.class, bundle, false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                    }
                });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull refresh reloads both the status header and the feed.
        loadLineStatus();
        loadHomeData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // PermissionUtils dispatches the result to the annotated methods below that match
        // REQUEST_CODE.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(REQUEST_CODE)
    public void onLivePermissionGranted() {
        // Only reached after the permissions were granted.
        startCallToTeacher();
    }

    @OnMPermissionDenied(REQUEST_CODE)
    public void onLivePermissionDenied() {
        PermissionUtils.getDeniedPermissions(this, PERMISSIONS);
        ToastUtils.showToast(getString(R.string.you_refused_permission));
    }

    @OnMPermissionNeverAskAgain(REQUEST_CODE)
    public void onLivePermissionNeverAskAgain() {
        // Confirming the dialog sends the user to the app's system settings, the only way to grant
        // after never-ask-again.
        DialogUtils.showTitleContentDialog(activity, "", "", "", getString(R.string.permiss_list_live), new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle data) {
                UiUtils.openAppSettings(activity);
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // tv_more belongs to section header rows and iv_head to live room rows.
        switch (view.getId()) {
            case R.id.tv_more:
                onMoreClick(position);
                break;
            case R.id.iv_head:
                //点击头像，打开个人主页
                openHeadUserCenter(position);
                break;
        }
    }

    private void openHeadUserCenter(int position) {
        DelegateSuperBean bean = items.get(position);
        // Only type 15 rows that are YxHomeBean open a profile; the accid string is parsed to an
        // int.
        if (bean != null && bean.getItemType() == 15 && bean instanceof YxHomeBean) {
            UserCenterActivity.launch(getContext(), StringUtils.toInt(((YxHomeBean) bean).getAccid()));
        }
    }

    /**
     * 呼叫老师
     *
     * @param position 老师列表中的位置
     */
    public void onTeacherItemClick(int position) {
        // position is an index into teacherItems, not items, because callTeacher reads that list.
        callTeacher(position);
    }

    /**
     * 查看老师
     *
     * @param position 列表中的位置
     */
    private void openTeacherCenter(int position) {
        // Reads from items, so position must be a row index of the combined list.
        DelegateSuperBean bean = items.get(position);
        if (bean != null && bean instanceof TeacherOnlineBean) {
            UserCenterActivity.launch(getContext(), StringUtils.toInt(((TeacherOnlineBean) bean).getTeacherId()));
        }
    }

    private void callTeacher(int position) {
        // An index outside teacherItems throws from List.get; the teacher id string is parsed to
        // an int before the call is requested.
        DelegateSuperBean bean = teacherItems.get(position);
        if (bean != null && bean instanceof TeacherOnlineBean) {
            requestCall(StringUtils.toInt(((TeacherOnlineBean) bean).getTeacherId()));
        }
    }

    /**
     * 选中更多
     *
     * @param position 列表中的位置
     */
    private void onMoreClick(int position) {
        DelegateSuperBean bean = items.get(position);
        if (bean != null) {
            // The value switched on is the item type type set by the section builders; rows
            // without one of these four tags do nothing.
            switch (bean.getItemTypeType()) {
                case 17:  //公开课
                    if (bean instanceof CourseBean) {
                        CourseBean hotBean = (CourseBean) bean;
                        // id here is the category id stored on the header in addOpenClassSection.
                        OpenClassListActivity.start(activity, StringUtils.toInt(hotBean.getId()), StringUtils.nullToEmpty(hotBean.getItemTypeTitle()));
                    }
                    break;
                case 81:
                    if (bean instanceof CourseBean) {
                        CourseBean course = (CourseBean) bean;
                        // Note the argument order differs from the open class call: title first,
                        // then id.
                        CourseMoreVideoActivity.start(getActivity(), StringUtils.nullToEmpty(course.getItemTypeTitle()), StringUtils.toInt(course.getId()));
                    }
                    break;
                case 12:  //线上1v1
                    HomeOnlineMoreActivity.start(getContext(), bean.getItemTypeTitle());
                    break;
                case 14:  //在线直播
                    HomeOnlineLiveActivity.start(getContext(), bean.getItemTypeTitle());
                    break;
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows are dispatched by item type; the open class check below runs after the switch,
        // since its types come from a method call rather than constants.
        DelegateSuperBean bean = items.get(position);
        int itemType = bean.getItemType();
        switch (itemType) {
            case 15: //正在直播列表-点击
                openLiveItem(bean);
                break;
            case 16://预告直播
                openWebPage(bean);
                break;
            case 82: //热门课程
                openCourseDetail(bean);
                break;
        }
        //公开课
        if (itemType == OpenClassBean.getOpenClassItemType(5) || itemType == OpenClassBean.getOpenClassItemType(6)) {
            openOpenClassDetail(bean);
        }
    }

    /**
     * 打开课程详情
     */
    private void openCourseDetail(DelegateSuperBean bean) {
        // The same id and title keys as banner topic 3.
        if (bean != null && bean instanceof CourseListBean) {
            CourseListBean classBean = (CourseListBean) bean;
            Bundle bundle = new Bundle();
            bundle.putInt("id", classBean.getId());
            bundle.putString("title", classBean.getTitle());
            navigateWithBundle(CourseDetailsActivity.class, bundle, false);
        }
    }

    /**
     * 打开webUrl
     */
    private void openWebPage(DelegateSuperBean bean) {
        if (bean != null && bean instanceof YxHomePreBean) {
            String webUrl = ((YxHomePreBean) bean).getWebUrl();
            // An empty or null URL is ignored without a message.
            if (!TextUtils.isEmpty(webUrl)) {
                WebViewActivity.start(getContext(), StringUtils.nullToEmpty(webUrl));
            }
        }
    }

    /**
     * 点击打开直播间
     */
    private void openLiveItem(DelegateSuperBean bean) {
        if (bean != null && bean instanceof YxHomeBean) {
            YxHomeBean yxHomeBean = (YxHomeBean) bean;
            // Login is checked before the row is looked at further.
            if (SessionHelper.getUser() == null) {
                LoginPswActivity.startForResult(activity, 100);
            } else {
                if (yxHomeBean != null) {
                    int status = StringUtils.toInt(yxHomeBean.getStatus());
                    // Rooms with status 3 are not opened; every other status opens the web URL
                    // when it is non-empty.
                    if (status != 3) {
                        String webUrl = yxHomeBean.getWebUrl();
                        if (!TextUtils.isEmpty(webUrl)) {
                            WebViewActivity.start(activity, StringUtils.nullToEmpty(webUrl));
                        }
                    }
                } else {
                    ToastUtils.showToast(getString(R.string.error_data));
                }
            }
        }
    }

    /**
     * 公开课详情
     */
    private void openOpenClassDetail(DelegateSuperBean bean) {
        if (bean != null && bean instanceof OpenClassBean) {
            OpenClassBean openClassBean = (OpenClassBean) bean;
            Bundle bundle = new Bundle();
            // The open class id string is parsed to an int and sent under the same id key that
            // banner topic 4 uses.
            bundle.putInt("id", StringUtils.toInt(openClassBean.getOpenClassId()));
            navigateWithBundle(OpenClassDetailActivity.class, bundle, false);
        }
    }

}

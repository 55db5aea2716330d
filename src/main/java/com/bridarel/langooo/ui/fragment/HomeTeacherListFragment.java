/*
 * Builds a scrolling home screen from one feed request: a top banner carousel header, then
 * daily-selection, one-to-one teacher, scene-course, recommended-course and open-class sections,
 * and routes taps on rows and banners to other screens. The four lists items, topBanners,
 * categories and sceneTests are handed to the adapter by reference in setupViews, so every section
 * builder here mutates them and then calls notifyDataSetChanged rather than giving the adapter new
 * data. A full reload goes through requestHomeData, which pull-to-refresh, the retry click on
 * pageView, reload() and a broadcast receiver all reach. Category tab changes arrive as EventBus
 * code 25 and rebuild the list around freshly fetched teachers, reusing the cached homeData for
 * the other sections. setupViews must run before any request, because the callbacks dereference
 * adapter and pageView.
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
import com.bridarel.langooo.api.base.BaseRequestBean;
import com.bridarel.langooo.user.EventCode;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.ui.activity.CourseDetailsActivity;
import com.bridarel.langooo.ui.activity.CourseMoreVideoActivity;
import com.bridarel.langooo.ui.activity.LoginPswActivity;
import com.bridarel.langooo.ui.activity.OpenClassDetailActivity;
import com.bridarel.langooo.ui.activity.OpenClassListActivity;
import com.bridarel.langooo.ui.activity.UserCenterActivity;
import com.bridarel.langooo.ui.activity.WebViewActivity;
import com.bridarel.langooo.ui.activity.active.ActiveActivity;
import com.bridarel.langooo.ui.activity.active.ActivePrizeActivity;
import com.bridarel.langooo.ui.activity.cc.CcLiveLoginActivity;
import com.bridarel.langooo.ui.adapter.HomeTeacherListAdapter;
import com.bridarel.langooo.ui.bean.ActiveBean;
import com.bridarel.langooo.ui.bean.ActivePassValueBean;
import com.bridarel.langooo.ui.bean.BannerBean;
import com.bridarel.langooo.ui.bean.CourseBean;
import com.bridarel.langooo.ui.bean.CourseListBean;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.OpenClassBean;
import com.bridarel.langooo.ui.bean.SceneTestBean;
import com.bridarel.langooo.ui.bean.ShareBean;
import com.bridarel.langooo.ui.bean.TeacherCategoryBean;
import com.bridarel.langooo.ui.bean.TeacherOnlineBean;
import com.bridarel.langooo.ui.bean.YxHomeBean;
import com.bridarel.langooo.ui.bean.YxHomePreBean;
import com.bridarel.langooo.ui.request.CommonIdRequestBean;
import com.bridarel.langooo.ui.request.CommonRequestBean;
import com.bridarel.langooo.ui.request.CommonTypeRequestBean;
import com.bridarel.langooo.ui.request.UpdateTeacherStatuesRequestBean;
import com.bridarel.langooo.ui.response.HomeTeacherListResponseBean;
import com.bridarel.langooo.ui.response.HomeTeacherListSingleBean;
import com.bridarel.langooo.ui.response.TeacherStatusResponseBean;
import com.bridarel.langooo.utils.ChannelUtils;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.NetworkUtils;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.ScreenUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo.utils.statusbar.StatusBarUtils;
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

// 首页-导师或者课程
public class HomeTeacherListFragment extends BaseEventFragment implements
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener,
        OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * State view over the list; setupViews wires its retry click to requestHomeData, and showState
     * is given 0 while loading an empty list, 1 when a successful load built no rows, and 2 or 3
     * on failure depending on network connectivity.
     */
    @BindView(R.id.pageView)
    PageView pageView;
    /**
     * Static, so it is one value for every instance of this fragment; it is reset to 0 in onCreate
     * and onRefresh and set to a category position only after that category's teachers load
     * successfully.
     */
    public static int selectedTab;
    /**
     * Backing list of the adapter rows: section title rows (item type 10), placeholder rows whose
     * content the adapter draws from the side lists (types 21, 23, 24), and data beans appended
     * directly from the feed.
     */
    private List<DelegateSuperBean> items = new ArrayList<>();
    private HomeTeacherListAdapter adapter;
    /**
     * Daily-selection banners, filled only by addDailySelectionItems and drawn by the adapter for
     * the placeholder row of item type 21.
     */
    private List<BannerBean> topBanners = new ArrayList<>();
    /**
     * Category tabs for the teacher section; index 0 is always the synthetic entry added by
     * addLine1V1Items, so indices match the positions carried by event code 25.
     */
    private List<TeacherCategoryBean> categories = new ArrayList<>();
    /**
     * Scene-course list drawn by the placeholder row of item type 24; it is filled only while
     * empty, which keeps repeated section rebuilds from duplicating it.
     */
    private List<SceneTestBean> sceneTests = new ArrayList<>();
    /**
     * Last successful feed response, kept so loadCategoryTeachers can rebuild every section except
     * the teacher rows without another feed request.
     */
    private HomeTeacherListResponseBean homeData;
    private RefreshReceiver refreshReceiver;
    private TextView statusButton;
    /**
     * Status value last reported by the server; toggleTeacherStatus sends 1 when it is 3 and 3 for
     * every other value, including the initial 0.
     */
    private int teacherStatus;
    private View bannerView;
    /**
     * Image URLs for the top carousel, kept index-aligned with bannerList so a carousel click
     * position selects the matching BannerBean.
     */
    private List<String> bannerImageUrls = new ArrayList<>();
    private Banner banner;
    private List<BannerBean> bannerList = new ArrayList<>();
    /**
     * Null until createSettingHeader runs; each removal path checks it so it is not removed before
     * it exists.
     */
    private View settingHeaderView;
    /**
     * Set in setupViews and compared case-sensitively with the two brand fields below to decide
     * whether the question button is shown and which help page it opens.
     */
    private String phoneBrand;
    private String vivoBrand = "vivo";
    private String oppoBrand = "OPPO";

    /**
     * Creates the fragment with an empty argument bundle; nothing here reads arguments back.
     */
    public static HomeTeacherListFragment newInstance() {
        Bundle args = new Bundle();
        HomeTeacherListFragment fragment = new HomeTeacherListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Reloads the home list.
     */
    @Override
    public void reload() {
        //刷新首页
        requestHomeData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedTab = 0;
        // The receiver is registered on the hosting activity, and any broadcast with the action
        // "HomeOnlineFragment" triggers a full reload; onDestroy unregisters it, so the two calls
        // must stay paired.
        refreshReceiver = new RefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("HomeOnlineFragment");
        getActivity().registerReceiver(refreshReceiver, filter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Applies the app status bar colour after the base class has set up the status bar.
        StatusBarUtils.setStatusBarColor(activity, getResources().getColor(R.color.statusbar_color));
    }


    /**
     * Unregisters the receiver from onCreate, then stops any refresh or load-more animation still
     * running; the null check covers the case where views were never bound.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(refreshReceiver);
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_home_online;
    }


    /**
     * setupViews must come first because requestHomeData's callbacks touch adapter and pageView,
     * which it creates and wires.
     */
    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        setupViews();
        requestHomeData();
    }

    /**
     * Runs on the main thread through EventBus: code 21 is deliberately ignored, LOGOUT drops the
     * status header, and code 25 reloads teachers for the category index carried in the message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventHome(EventMsgBean msg) {
        if (msg == null) {
            return;
        }
        if (msg.getCode() == 21) {// 不处理
        } else if (msg.getCode() == EventCode.LOGOUT) {//登出清除
            if (settingHeaderView != null) {
                adapter.removeHeaderView(settingHeaderView);
            }
        } else if (msg.getCode() == 25) {
            int index = msg.getIndex();
            // The index is used directly on categories, so it must lie between 0 and
            // categories.size() - 1; when no category row was built, categories is empty and any
            // index throws.
            loadCategoryTeachers(index);
        }
    }

    /**
     * 按分类加载导师列表
     *
     * @param position 分类位置,0 为全部
     */
    private void loadCategoryTeachers(int position) {
        // Position 0 is the synthetic entry with id -1, so that branch sends no category filter
        // while every other position sends the chosen category's id.
        TeacherCategoryBean mCategoryBean = categories.get(position);
        if (position == 0) {
            CommonIdRequestBean requestBean = new CommonIdRequestBean();
            apiService.getAllLineLiveTeachers(requestBean)
                    .compose(applySchedulers(bindToLifecycle()))
                    .subscribe(new BaseObserver<List<TeacherOnlineBean>>(getActivity()) {
                        @Override
                        public void onSuccess(List<TeacherOnlineBean> data, String message) throws IOException {
                            // Rebuild order matters: buildDailySections clears items and re-adds
                            // the daily and teacher-section headers, the fetched teachers follow
                            // the category row, then the cached scene and course sections are
                            // appended. Example: with daily banners present, a category list and
                            // five teachers returned, items becomes title, banner row, title,
                            // category row, five teachers, then the course sections.
                            if (data != null) {
                                buildDailySections();//每日精选
                                items.addAll(data);
                                addSceneAndCourseItems(homeData);
                                // Updated only after a successful response, so a failed request
                                // leaves the previous tab and rows in place.
                                selectedTab = position;
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }

                        // A failure leaves items and selectedTab unchanged.
                        @Override
                        public void onFailure(int status, String reason) throws IOException {

                        }
                    });
        } else {
            CommonIdRequestBean requestBean = new CommonIdRequestBean();
            // The category id is sent as the filter, so only that category's teachers return for
            // this branch.
            requestBean.setPlatformCategroyId(StringUtils.nullToEmpty(mCategoryBean.getId()));
            apiService.getAllLineLiveTeachers(requestBean)
                    .compose(applySchedulers(bindToLifecycle()))
                    .subscribe(new BaseObserver<List<TeacherOnlineBean>>(getActivity()) {
                        @Override
                        public void onSuccess(List<TeacherOnlineBean> data, String message) throws IOException {
                            if (data != null) {
                                buildDailySections();//每日精选
                                items.addAll(data);
                                addSceneAndCourseItems(homeData);
                                selectedTab = position;
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }

                        @Override
                        public void onFailure(int status, String reason) throws IOException {

                        }
                    });
        }
    }

    /**
     * Rebuilds only the header rows of the daily-selection and teacher sections from homeData and
     * does nothing, not even clearing items, when homeData is null. topBanners and categories are
     * left as the last requestHomeData built them, and unlike addLine1V1Items the teacher-section
     * title is added only when its category list is non-empty.
     */
    private void buildDailySections() {
        if (homeData != null) {
            items.clear();
            //****每日精选*****start
            HomeTeacherListSingleBean dailyselection = homeData.getDailyselection();
            if (dailyselection != null) {
                String dtitle = dailyselection.getTitle();
                List<BannerBean> tblBannerList = dailyselection.getTblBannerList();
                if (tblBannerList != null && tblBannerList.size() > 0) {//添加每日精选
                    TeacherOnlineBean mDailyBean = new TeacherOnlineBean();
                    // Item type 10 marks a section title row; itemTypeType tells sections apart
                    // for onMoreClicked, and showMore false hides the more action here.
                    mDailyBean.setItemType(10);
                    mDailyBean.setItemTypeTitle(StringUtils.nullToEmpty(dtitle));
                    mDailyBean.setItemTypeType(22);//每日精选
                    mDailyBean.setShowMore(false);
                    items.add(mDailyBean);
                    //banner
                    TeacherOnlineBean mDailyBannerBean = new TeacherOnlineBean();
                    // Placeholder row; the adapter fills it from topBanners, which still hold the
                    // banners from the last full load.
                    mDailyBannerBean.setItemType(21);//banner类型
                    items.add(mDailyBannerBean);
                }
            }
            //****每日精选*****end

            //****真人1对1*****start
            HomeTeacherListSingleBean line1V1Vo = homeData.getLine1V1Vo();
            if (line1V1Vo != null) {
                String title = line1V1Vo.getTitle();
                List<TeacherCategoryBean> platformCategroyList = line1V1Vo.getPlatformCategroyList();
                if (platformCategroyList != null && platformCategroyList.size() > 0) {//添加真人1对1
                    TeacherOnlineBean mOnline = new TeacherOnlineBean();
                    mOnline.setItemType(10);
                    mOnline.setItemTypeTitle(StringUtils.nullToEmpty(title));
                    mOnline.setItemTypeType(12);
                    mOnline.setShowMore(false);
                    items.add(mOnline);
                    //分类
                    TeacherOnlineBean mCategoryListBean = new TeacherOnlineBean();
                    // Placeholder row drawn from categories, which stay as built by
                    // addLine1V1Items.
                    mCategoryListBean.setItemType(23);//分类列表
                    items.add(mCategoryListBean);
                }
            }
            //****真人1对1*****end
        }
    }


    /**
     * Removes any existing status header first so at most one is present, and returns when no user
     * is logged in. On success with display status 1 a fresh header is inserted at header index 0
     * and labelled from the line status; status 1 and 3 pick the text, any other value removes the
     * header again. A display status other than 1, or a failed request, leaves no header.
     */
    private void loadTeacherStatus() {//加载导师状态
        if (settingHeaderView != null) {
            adapter.removeHeaderView(settingHeaderView);
        }
        if (SessionHelper.getUser() == null) {
            return;
        }
        CommonRequestBean requestBean = new CommonRequestBean();
        apiService.getTeacherStatus(requestBean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<TeacherStatusResponseBean>(activity, false) {
                    @Override
                    public void onSuccess(TeacherStatusResponseBean data, String message) throws IOException {
                        if (data != null) {
                            if (StringUtils.toInt(data.getLineSwitchDisplayStatus()) == 1) {
                                // createSettingHeader assigns statusButton, so it has to run
                                // before the following lines use the button.
                                adapter.addHeaderView(createSettingHeader(), 0);
                                teacherStatus = StringUtils.toInt(data.getLineStatus());
                                statusButton.setEnabled(true);
                                statusButton.setBackgroundResource(R.drawable.bg_default_green);//绿色
                                if (teacherStatus == 1) {
                                    statusButton.setText(getString(R.string.offline_clock));
                                } else if (teacherStatus == 3) {
                                    statusButton.setText(getString(R.string.online_clock));
                                } else {
                                    if (settingHeaderView != null) {
                                        adapter.removeHeaderView(settingHeaderView);
                                    }
                                }
                            } else {
                                if (settingHeaderView != null) {
                                    adapter.removeHeaderView(settingHeaderView);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int status, String reason) throws IOException {
                        if (settingHeaderView != null) {
                            adapter.removeHeaderView(settingHeaderView);
                        }
                    }
                });
    }

    /**
     * Inflates a new header on every call and stores it and its button in fields for later removal
     * and relabelling. The question button is visible only when phoneBrand exactly equals one of
     * the two brand fields, and both buttons report clicks to this fragment's onClick.
     */
    private View createSettingHeader() {
        settingHeaderView = ResourceUtils.inflateViewById(R.layout.header_home_setting);
        ImageButton imgbtn_q = (ImageButton) settingHeaderView.findViewById(R.id.imgbtn_q);
        statusButton = (TextView) settingHeaderView.findViewById(R.id.tv_btn);
        //添加判断是oppo或者vivo
        if (TextUtils.equals(oppoBrand, phoneBrand) || TextUtils.equals(vivoBrand, phoneBrand)) {
            imgbtn_q.setVisibility(View.VISIBLE);
        } else {
            imgbtn_q.setVisibility(View.GONE);
        }
        imgbtn_q.setOnClickListener(this);
        statusButton.setOnClickListener(this);
        return settingHeaderView;
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first; only the two header buttons are handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imgbtn_q://问号
                // Opens a help page chosen by brand; other brands fall through, which matches the
                // button being hidden for them.
                if (TextUtils.equals(oppoBrand, phoneBrand)) {
                    WebViewActivity.start(activity, "http://webview.app.example/#/homeTip?ua=oppo");
                } else if (TextUtils.equals(vivoBrand, phoneBrand)) {
                    WebViewActivity.start(activity, "http://webview.app.example/#/homeTip?ua=vivo");
                }
                break;
            case R.id.tv_btn://切换在线状态
                toggleTeacherStatus();
                break;
        }
    }

    /**
     * Requests status 1 when the current status is 3, otherwise 3. On success the label follows
     * the status the server returns: 1 or 2 gets the offline text, 3 the online text, other values
     * keep the old label. Event 1180 is posted after every successful response, even when data is
     * null.
     */
    private void toggleTeacherStatus() {
        UpdateTeacherStatuesRequestBean requestBean = new UpdateTeacherStatuesRequestBean(teacherStatus == 3 ? 1 : 3);
        apiService.setTeacherStatus(requestBean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<TeacherStatusResponseBean>(activity, true) {
                    @Override
                    public void onSuccess(TeacherStatusResponseBean data, String message) throws IOException {
                        if (data != null) {
                            teacherStatus = StringUtils.toInt(data.getLineStatus());
                            if (teacherStatus == 1 || teacherStatus == 2) {
                                statusButton.setText(getString(R.string.offline_clock));
                            } else if (teacherStatus == 3) {
                                statusButton.setText(getString(R.string.online_clock));
                            }
                        }
                        EventBus.getDefault().post(new EventMsgBean(1180, ""));//导师状态切换
                    }

                    @Override
                    public void onFailure(int status, String reason) throws IOException {

                    }
                });
    }

    /**
     * 请求首页数据
     */
    private void requestHomeData() {
        // The loading state is shown only for an empty list, so a pull-to-refresh keeps the
        // current content visible while the request runs.
        if (items.size() == 0) {
            pageView.showState(0);
        }

        BaseRequestBean requestBean = new BaseRequestBean();
        apiService.getLiveIndexFeeds(requestBean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<HomeTeacherListResponseBean>(getActivity(), false) {
                    @Override
                    public void onSuccess(HomeTeacherListResponseBean data, String message) throws IOException {
                        if (data != null) {
                            if (smartRefreshLayout != null) {
                                smartRefreshLayout.finishRefresh();
                            }
                            // All four lists are cleared in place because the adapter holds these
                            // same objects; clearing sceneTests lets addSceneAndCourseItems refill
                            // it past its size check.
                            items.clear();
                            categories.clear();
                            topBanners.clear();
                            sceneTests.clear();
                            if (pageView != null) {
                                pageView.showContent();
                            }
                            // Cached for loadCategoryTeachers, which rebuilds the sections below
                            // from it.
                            homeData = data;
                            //****banner****start
                            HomeTeacherListSingleBean mHomeBanner = data.getBanners();//banner列表
                            // The banner header is replaced only when the new banner list is
                            // non-empty; an empty or missing list keeps the previous carousel.
                            if (mHomeBanner != null) {
                                List<BannerBean> bannerBeanList = mHomeBanner.getTblBannerList();//banner列表
                                addBannerHeader(bannerBeanList);
                            }
                            //****banner****end

                            //****每日精选*****start
                            HomeTeacherListSingleBean dailyselection = data.getDailyselection();
                            if (dailyselection != null) {
                                List<BannerBean> dBannerBeanList = dailyselection.getTblBannerList();//每日精选列表
                                String dtitle = dailyselection.getTitle();
                                addDailySelectionItems(dtitle, dBannerBeanList);

                            }
                            //****每日精选*****end

                            //****真人1对1*****start
                            HomeTeacherListSingleBean line1V1Vo = data.getLine1V1Vo();
                            if (line1V1Vo != null) {
                                // Also resets the category tabs, since categories was just cleared
                                // and this refills it with the synthetic first entry.
                                addLine1V1Items(line1V1Vo);
                            }
                            //****真人1对1*****end

                            //****情景课****
                            //****推荐课程****
                            //****开课****
                            addSceneAndCourseItems(data);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            // State 1 is shown when every section was absent or empty, so the
                            // screen does not sit blank.
                            if (items.size() == 0) {
                                pageView.showState(1);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int status, String reason) throws IOException {
                        // Stops the refresh indicator on failure too; if content is already shown
                        // it stays, and only an empty list switches to state 2 when the network is
                        // connected or state 3 when it is not.
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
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

    /**
     * 情景课,推荐课程，开课
     */
    private void addSceneAndCourseItems(HomeTeacherListResponseBean data) {
        // Appends up to three sections, each only when its list is non-empty: scene courses as a
        // title plus placeholder row, then recommended courses and open classes as a title row
        // followed by their own beans. Called both from requestHomeData and from
        // loadCategoryTeachers, so it must not duplicate side-list data.
        if (data != null) {
            //****情景课*****start
            HomeTeacherListSingleBean sceneStudy = data.getSceneStudy();
            if (sceneStudy != null) {
                List<SceneTestBean> sceneTestBeanList = sceneStudy.getSceneVos();//情景课列表
                if (sceneTestBeanList != null && sceneTestBeanList.size() > 0) {//添加情景课
                    TeacherOnlineBean mSceneTitleBean = new TeacherOnlineBean();
                    mSceneTitleBean.setItemType(10);
                    mSceneTitleBean.setItemTypeTitle(StringUtils.nullToEmpty(sceneStudy.getTitle()));//情景课
                    mSceneTitleBean.setItemTypeType(22);//情景课
                    mSceneTitleBean.setShowMore(sceneStudy.isShowMore());
                    items.add(mSceneTitleBean);
                    //情景列表
                    TeacherOnlineBean mSceneTestBean = new TeacherOnlineBean();
                    mSceneTestBean.setItemType(24);//情景列表
                    items.add(mSceneTestBean);
                    // The size check makes repeated calls from category reloads leave sceneTests
                    // as filled by the first call after a full load.
                    if (sceneTests.size() == 0) {
                        sceneTests.addAll(sceneTestBeanList);
                    }
                }
            }
            //****情景课*****end

            //****推荐课程****start
            HomeTeacherListSingleBean hotCommendVo = data.getHotCommendVo();
            if (hotCommendVo != null) {
                List<CourseListBean> coursePackageIndexResponseVos = hotCommendVo.getCoursePackageIndexResponseVos();//推荐课程
                if (coursePackageIndexResponseVos != null && coursePackageIndexResponseVos.size() > 0) {//添加推荐课程
                    CourseBean mBaseBean = new CourseBean();
                    mBaseBean.setItemType(10);
                    mBaseBean.setItemTypeTitle(StringUtils.nullToEmpty(hotCommendVo.getTitle()));
                    mBaseBean.setItemTypeType(81);//推荐课程
                    // The category id and title stored on this title row are what onMoreClicked
                    // passes on for itemTypeType 81.
                    mBaseBean.setId(hotCommendVo.getCategoryId());
                    mBaseBean.setShowMore(hotCommendVo.isShowMore());
                    items.add(mBaseBean);
                    // Retyping the first course to 26 gives it its own row type and click case;
                    // with four courses, items gains one title row and four course rows, the first
                    // of type 26 and the rest keeping their own type. Repeated calls set the same
                    // value again.
                    coursePackageIndexResponseVos.get(0).setItemType(26);//首条推荐课程
                    items.addAll(coursePackageIndexResponseVos);
                }
            }
            //****推荐课程****end

            //****开课****start
            HomeTeacherListSingleBean courseVo = data.getCourseVo();
            if (courseVo != null) {
                List<OpenClassBean> openClassBeanList = courseVo.getOpenClassList();//开课列表
                if (openClassBeanList != null && openClassBeanList.size() > 0) {//添加开课
                    CourseBean mOpenClassTitleBean = new CourseBean();
                    mOpenClassTitleBean.setItemType(10);
                    mOpenClassTitleBean.setItemTypeTitle(StringUtils.nullToEmpty(courseVo.getTitle()));
                    mOpenClassTitleBean.setItemTypeType(17);//开课
                    // Carries the category id that onMoreClicked sends to the open-class list for
                    // itemTypeType 17.
                    mOpenClassTitleBean.setId(courseVo.getCategoryId());
                    mOpenClassTitleBean.setShowMore(courseVo.isShowMore());
                    items.add(mOpenClassTitleBean);
                    // The first open class is retyped to 25, which onItemClick treats as an
                    // open-class row alongside the types from getOpenClassItemType.
                    openClassBeanList.get(0).setItemType(25);//首页开课类型
                    items.addAll(openClassBeanList);
                }
            }
            //****开课****end
        }
    }

    /**
     * Adds the daily-selection title and placeholder rows and copies the banners into topBanners;
     * a null or empty list adds nothing and leaves topBanners empty after the clear in
     * requestHomeData.
     */
    private void addDailySelectionItems(String dtitle, List<BannerBean> dBannerBeanList) {
        if (dBannerBeanList != null && dBannerBeanList.size() > 0) {//添加每日精选
            TeacherOnlineBean mDailyBean = new TeacherOnlineBean();
            mDailyBean.setItemType(10);
            mDailyBean.setItemTypeTitle(StringUtils.nullToEmpty(dtitle));
            mDailyBean.setItemTypeType(22);//每日精选
            mDailyBean.setShowMore(false);
            items.add(mDailyBean);
            //banner
            TeacherOnlineBean mDailyBannerBean = new TeacherOnlineBean();
            mDailyBannerBean.setItemType(21);//banner类型
            items.add(mDailyBannerBean);
            topBanners.addAll(dBannerBeanList);
        }
    }

    /**
     * The section title is added whenever the section exists, even with no categories or teachers.
     * Categories get a synthetic entry with id -1 at index 0 before the server's categories, so
     * three server categories make categories hold four entries and position 2 in event code 25 is
     * the second server category. Teachers are appended as rows straight after the category row.
     */
    private void addLine1V1Items(HomeTeacherListSingleBean line1V1Vo) {
        if (line1V1Vo != null) {
            String title = line1V1Vo.getTitle();
            TeacherOnlineBean mOnline = new TeacherOnlineBean();
            mOnline.setItemType(10);
            mOnline.setItemTypeTitle(StringUtils.nullToEmpty(title));//真人1对1
            mOnline.setItemTypeType(12);
            mOnline.setShowMore(false);
            items.add(mOnline);
            //分类
            List<TeacherCategoryBean> platformCategroyList = line1V1Vo.getPlatformCategroyList();
            if (platformCategroyList != null && platformCategroyList.size() > 0) {
                TeacherOnlineBean mCategoryListBean = new TeacherOnlineBean();
                mCategoryListBean.setItemType(23);//分类列表
                items.add(mCategoryListBean);
                TeacherCategoryBean selectedBean = new TeacherCategoryBean();
                selectedBean.setId(-1);
                selectedBean.setCategroyName("全部");
                categories.add(selectedBean);
                categories.addAll(platformCategroyList);//分类列表
            }
            //老师列表
            List<TeacherOnlineBean> teacherList = line1V1Vo.getTeacherList();//老师列表
            if (teacherList != null && teacherList.size() > 0) {
                items.addAll(teacherList);
            }
        }
    }

    /**
     * Copies the banners into bannerList and their image URLs into bannerImageUrls in the same
     * order, then swaps the carousel header at header index 1. A non-null banner is taken to mean
     * bannerView was already added, so the old header is removed before the new one goes in.
     */
    private void addBannerHeader(List<BannerBean> mBannerBeanList) {
        if (mBannerBeanList != null && mBannerBeanList.size() > 0) {
            bannerList.clear();
            bannerImageUrls.clear();
            bannerList.addAll(mBannerBeanList);
            collectBannerImages(mBannerBeanList);
            if (banner != null) {
                adapter.removeHeaderView(bannerView);
            }
            adapter.addHeaderView(createBannerHeader(), 1);
        }
    }

    private void setupViews() {
        // Read here because createSettingHeader and onClick compare against it later.
        phoneBrand = ScreenUtils.getBrand();
        // Only pull-to-refresh is used; onRefresh reloads the whole feed.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(this);
        // The adapter keeps these list references, so the lists must never be reassigned, only
        // cleared and refilled.
        adapter = new HomeTeacherListAdapter(items, topBanners, categories, sceneTests);
        // Taps on daily-selection banners inside the list go through the same handling as the top
        // carousel.
        adapter.setOnBannerClickListener(new HomeTeacherListAdapter.OnBannerClickListener() {
            @Override
            public void onBannerClick(BannerBean data) {
                if (data != null) {
                    handleBannerTopic(data);
                }
            }
        });
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter.bindToRecyclerView(recyclerView);
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestHomeData();
            }
        });
    }

    /**
     * Carousel auto-play is started in onStart and stopped in onStop so it runs only while the
     * fragment is started; before the first banner header exists banner is null and nothing
     * happens.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    /**
     * Inflates a new carousel on each call and stores it in bannerView and banner so
     * addBannerHeader can remove it later. The click position indexes bannerList, which must stay
     * aligned with bannerImageUrls, and start() is called only after every setting is applied.
     */
    public View createBannerHeader() {
        bannerView = ResourceUtils.inflateViewById(R.layout.item_bannar);
        banner = (Banner) bannerView.findViewById(R.id.banner);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                handleBannerTopic(bannerList.get(position));
                StatisticsUtils.trackEvent(getActivity(), AnalyticsEvents.liveBanner);
            }
        });
        //设置banner样式
        banner.setBannerStyle(1);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        banner.setImageLoader(new BannerImageLoader());
        banner.update(bannerImageUrls);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        return bannerView;
    }

    /**
     * Appends one URL per banner in list order without clearing first, so the caller clears
     * bannerImageUrls beforehand to keep index i matching bannerList index i.
     */
    private void collectBannerImages(List<BannerBean> banners) {
        for (int i = 0; i < banners.size(); i++) {
            bannerImageUrls.add(banners.get(i).getUrlImg());
        }
    }

    /**
     * Does nothing when ChannelUtils.checkChannelLogin returns true; otherwise the topic type
     * picks the destination, and types outside 1 to 7 are ignored. Type 1 opens the link only when
     * it is non-empty and passes StringUtils.isUrl, adding share title, thumbnail and description
     * when a share response is present.
     */
    public void handleBannerTopic(final BannerBean bannerTopic) {
        if (ChannelUtils.checkChannelLogin(activity)) {
            return;
        }
        switch (bannerTopic.getTopicType()) {
            case 1: {
                String url = StringUtils.nullToEmpty(bannerTopic.getLink());
                ShareBean mShareResponse = bannerTopic.getShareResponse();
                if (!TextUtils.isEmpty(url) && StringUtils.isUrl(url)) {
                    if (mShareResponse != null) {
                        //链接分享对话框
                        WebViewActivity.start(activity, url,
                                StringUtils.nullToEmpty(mShareResponse.getShareTitle()),
                                false, false,
                                -1, true,
                                StringUtils.nullToEmpty(mShareResponse.getShareThumbnail()),
                                StringUtils.nullToEmpty(mShareResponse.getShareDesc()),
                                "", "");
                    } else {
                        WebViewActivity.start(activity, url,
                                "",
                                false, false,
                                -1, false,
                                "",
                                "",
                                "", "");
                    }

                }
            }
            //链接
            break;
            case 2: {//情景课列表
                String url = StringUtils.nullToEmpty(bannerTopic.getLink());
                // The topic id is appended as a query parameter: a topic id of 7 gives the link
                // followed by "?sceneId=7".
                int scenId = StringUtils.toInt(bannerTopic.getTopicId());
                url = url +
                        "?" +
                        "sceneId=" +
                        scenId;
                if (!TextUtils.isEmpty(url)) {
                    StringUtils.isUrl(url);
                }
            }
            break;
            case 3: {//课程
                Bundle bundle = new Bundle();
                // Course details receive the topic id and banner title under the same "id" and
                // "title" keys used by openCourseDetail.
                bundle.putInt("id", bannerTopic.getTopicId());
                bundle.putString("title", bannerTopic.getTitle());
                navigateWithBundle(CourseDetailsActivity.class, bundle, false);
            }
            break;
            case 4: {//开班课
                Bundle bundle = new Bundle();
                bundle.putInt("id", bannerTopic.getTopicId());
                navigateWithBundle(OpenClassDetailActivity.class, bundle, false);
            }
            break;
            case 5://发起聊天
                //没有登录跳转登录
                if (SessionHelper.getUser() == null) {
                    // Without a logged-in user the login screen is started for result with request
                    // code 100, the same code the live and chat paths use.
                    LoginPswActivity.startForResult(activity, 100);
                } else {
                    StatisticsUtils.trackEvent(getActivity(), AnalyticsEvents.startTalkBanner);

                    // A logged-in user first has the banner-chat event tracked, then
                    // openActivityPage decides which screen to open.
                    openActivityPage();
                }
                break;
            case 6://h5直播
                openWebLive(bannerTopic);
                break;
            case 7://直播间
                openLiveRoom(bannerTopic);
                break;
        }
    }

    /**
     * Requires a logged-in user; the room id from the banner's live bean and the user's nickname
     * are passed to the live login screen, and a missing live bean shows the data-error toast.
     */
    private void openLiveRoom(BannerBean mTopic) {//直播
        if (SessionHelper.getUser() == null) {
            LoginPswActivity.startForResult(activity, 100);
        } else {
            YxHomeBean mLiveBean = mTopic.getLiveBean();
            if (mLiveBean != null) {
                CcLiveLoginActivity.startLive(activity, StringUtils.nullToEmpty(mLiveBean.getRoomid()), StringUtils.nullToEmpty(SessionHelper.getUser().getNickName()));
            } else {
                ToastUtils.showToast(getString(R.string.error_data));
            }
        }
    }

    /**
     * Requires a logged-in user; only a live bean with liveType 1 opens its web URL, other live
     * types do nothing, and a missing live bean shows the data-error toast.
     */
    private void openWebLive(BannerBean mTopic) {//直播
        if (SessionHelper.getUser() == null) {
            LoginPswActivity.startForResult(activity, 100);
        } else {
            YxHomeBean mLiveBean = mTopic.getLiveBean();
            if (mLiveBean != null) {
                int liveType = StringUtils.toInt(mLiveBean.getLiveType());
                if (liveType == 1) {//h5直播
                    //加载webview
                    WebViewActivity.start(activity, StringUtils.nullToEmpty(mLiveBean.getWebUrl()));
                }
            } else {
                ToastUtils.showToast(getString(R.string.error_data));
            }

        }
    }

    /**
     * 打开活动页
     */
    private void openActivityPage() {
        // Requests promotion data with type 2. A promotionStatus of 1 opens ActiveActivity with
        // the promotion name and id; any other status opens ActivePrizeActivity with a serialized
        // bean built from the share data, and only when that share data is present.
        CommonTypeRequestBean mRequestBean = new CommonTypeRequestBean(2);
        apiService.getUserPrizePromotion(mRequestBean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<ActiveBean>(activity) {
                    @Override
                    public void onSuccess(ActiveBean data, String message) throws IOException {
                        if (data != null) {
                            int promotionStatus = StringUtils.toInt(data.getPromotionStatus());
                            if (promotionStatus == 1) {//有活动状态
                                Bundle bundle = new Bundle();
                                bundle.putString("title", StringUtils.nullToEmpty(data.getPromotionName()));
                                bundle.putInt("id", StringUtils.toInt(data.getPromotionId()));
                                navigateWithBundle(ActiveActivity.class, bundle, false);
                            } else {
                                if (data.getActivityShare() != null) {
                                    Bundle bundle = new Bundle();
                                    ActivePassValueBean mBean = new ActivePassValueBean();
                                    mBean.setTitle(StringUtils.nullToEmpty(data.getPromotionName()));
                                    mBean.setId(StringUtils.toInt(data.getPromotionId()));
                                    mBean.setShareImg(data.getActivityShare().getShareImg());
                                    mBean.setContentEn(data.getActivityShare().getTopic());
                                    mBean.setContentcH(data.getActivityShare().getChTopic());
                                    mBean.setContentImg(data.getActivityShare().getImg());
                                    mBean.setPromotionNum(StringUtils.toInt(data.getPromotionNum()));
                                    mBean.setScore(data.getActivityShare().getScore());
                                    bundle.putSerializable("bean", mBean);
                                    navigateWithBundle(ActivePrizeActivity.class, bundle, false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int status, String reason) throws IOException {

                    }
                });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-to-refresh returns to the first tab; the indicator is stopped inside
        // requestHomeData's callbacks.
        selectedTab = 0;
        requestHomeData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionUtils handles the result first so it can call the annotated methods below that
        // match REQUEST_CODE.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(REQUEST_CODE)
    public void onLivePermissionGranted() {
        // Once every requested permission is granted, the inherited call flow continues.
        startCallToTeacher();
    }

    @OnMPermissionDenied(REQUEST_CODE)
    public void onLivePermissionDenied() {
        PermissionUtils.getDeniedPermissions(this, PERMISSIONS);
        // A plain denial only shows a toast, so the user can try again later.
        ToastUtils.showToast(getString(R.string.you_refused_permission));
    }

    @OnMPermissionNeverAskAgain(REQUEST_CODE)
    public void onLivePermissionNeverAskAgain() {
        // When asking again is blocked, the dialog's callback sends the user to the app's system
        // settings page instead.
        DialogUtils.showTitleContentDialog(activity, "", "", "", getString(R.string.permiss_list_live), new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle b) {
                UiUtils.openAppSettings(activity);
            }
        });
    }

    /**
     * Registered in onCreate on the hosting activity; every broadcast it receives triggers a full
     * feed reload.
     */
    private class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            requestHomeData();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes items directly, and each handler reads that row and checks its type
        // before acting.
        switch (view.getId()) {
            case R.id.iv_icon://进入个人主页
                onIconClicked(position);
                break;
            case R.id.tv_status1:
                onStatus1Clicked(position);
                break;
            case R.id.tv_status2:
                onStatus2Clicked(position);
                break;
            case R.id.tv_more://更多
                onMoreClicked(position);
                break;
        }

    }

    /**
     * Only teacher rows are booked; other row types at this position are ignored.
     */
    private void onStatus2Clicked(int position) {
        DelegateSuperBean item = items.get(position);
        if (item == null) {
            return;
        }
        if (item instanceof TeacherOnlineBean) {
            appointTeacher((TeacherOnlineBean) item);
        }
    }

    private void onIconClicked(int position) {
        DelegateSuperBean item = items.get(position);
        if (item == null) {
            return;
        }
        // Only rows of item type 13 open the teacher profile from the icon.
        if (item.getItemType() == 13) {//导师条目
            openTeacherCenter(position);
        }
    }

    public void onStatus1Clicked(int position) {
        callTeacher(position);
    }

    /**
     * Opens the profile with the teacher id parsed to int; non-teacher rows are ignored.
     */
    private void openTeacherCenter(int position) {
        DelegateSuperBean item = items.get(position);
        if (item == null) {
            return;
        }
        if (item instanceof TeacherOnlineBean) {
            TeacherOnlineBean bean = (TeacherOnlineBean) item;
            //进入到老师个人主页
            UserCenterActivity.launch
                    (getContext(), StringUtils.toInt(bean.getTeacherId()));
        }

    }


    /**
     * Starts a call to the teacher whose id is parsed from the row; non-teacher rows are ignored.
     */
    private void callTeacher(int position) {
        DelegateSuperBean item = items.get(position);
        if (item == null) {
            return;
        }
        if (item instanceof TeacherOnlineBean) {
            TeacherOnlineBean bean = (TeacherOnlineBean) item;
            requestCall(StringUtils.toInt(bean.getTeacherId()));
        }
    }

    /**
     * Reads itemTypeType from title rows: 17 opens the open-class list and 81 the
     * recommended-course list, both with the id and title stored by addSceneAndCourseItems. 14 and
     * 12 do nothing, and daily-selection and scene titles (22) are not matched.
     */
    private void onMoreClicked(int position) {
        DelegateSuperBean item = items.get(position);
        if (item == null) {
            return;
        }
        int itemTypeType = item.getItemTypeType();
        switch (itemTypeType) {
            case 17://开课
                if (item instanceof CourseBean) {
                    CourseBean itemTypeBean = (CourseBean) item;
                    OpenClassListActivity.start(activity, StringUtils.toInt(itemTypeBean.getId()), StringUtils.nullToEmpty(itemTypeBean.getItemTypeTitle()));
                }
                break;
            case 14://在线导师
            case 12://分类item
                break;
            case 81://推荐课程
                if (item instanceof CourseBean) {
                    CourseBean itemTypeBean = (CourseBean) item;
                    CourseMoreVideoActivity.start(getActivity(),
                            StringUtils.nullToEmpty(itemTypeBean.getItemTypeTitle()),
                            StringUtils.toInt(itemTypeBean.getId()));
                }
                break;
        }


    }

    /**
     * Routes by item type. Types 15 and 16 skip the channel-login check, while 26, 82 and 13
     * return early when it applies. The open-class check after the switch runs for every type not
     * returned from, so types 25 and those from getOpenClassItemType(5) and (6) reach
     * openOpenClassDetail.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DelegateSuperBean item = items.get(position);
        int type = item.getItemType();
        switch (type) {
            case 15://云信直播
                openYxLiveWeb(item);
                break;
            case 16://云信预告
                openYxPreWeb(item);
                break;
            case 26://首条推荐课程
                if (ChannelUtils.checkChannelLogin(activity)) {
                    return;
                }
                openCourseDetail(item);
                break;
            case 82://推荐课程
                if (ChannelUtils.checkChannelLogin(activity)) {
                    return;
                }
                openCourseDetail(item);
                break;
            case 13:
                if (ChannelUtils.checkChannelLogin(activity)) {
                    return;
                }
                openTeacherCenter(position);
                break;
        }
        //开班详情
        if (type == OpenClassBean.getOpenClassItemType(5) ||
                type == OpenClassBean.getOpenClassItemType(6) ||
                type == 25//首页开班
                ) {
            if (ChannelUtils.checkChannelLogin(activity)) {
                return;
            }
            openOpenClassDetail(item);
        }
    }

    /**
     * Only CourseListBean rows open course details, with their id and title under the same keys as
     * banner topic 3.
     */
    private void openCourseDetail(DelegateSuperBean item) {
        if (item != null && item instanceof CourseListBean) {
            CourseListBean bean = (CourseListBean) item;
            Bundle bundle = new Bundle();
            bundle.putInt("id", bean.getId());
            bundle.putString("title", bean.getTitle());
            navigateWithBundle(CourseDetailsActivity.class, bundle, false);
        }
    }

    /**
     * Opens the bean's web page only when its URL is non-empty; other row classes are ignored.
     */
    private void openYxPreWeb(DelegateSuperBean item) {//云信预告
        if (item != null && item instanceof YxHomePreBean) {
            YxHomePreBean bean = (YxHomePreBean) item;
            String webUrl = bean.getWebUrl();
            if (!TextUtils.isEmpty(webUrl)) {
                WebViewActivity.start(getContext(), StringUtils.nullToEmpty(webUrl));
            }
        }
    }

    /**
     * Requires a logged-in user, and a status of 3 keeps the page closed; otherwise the web URL
     * opens when it is non-empty.
     */
    private void openYxLiveWeb(DelegateSuperBean item) {//云信直播
        if (item != null && item instanceof YxHomeBean) {
            YxHomeBean bean = (YxHomeBean) item;
            if (SessionHelper.getUser() == null) {
                LoginPswActivity.startForResult(activity, 100);
            } else {
                if (bean != null) {
                    int status = StringUtils.toInt(bean.getStatus());
                    if (status != 3) {//是否已关播
                        String webUrl = bean.getWebUrl();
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
     * The open-class id is parsed to int and passed under "id", the same key banner topic 4 uses.
     */
    private void openOpenClassDetail(DelegateSuperBean item) {//开班详情
        if (item != null && item instanceof OpenClassBean) {
            OpenClassBean bean = (OpenClassBean) item;
            Bundle bundle = new Bundle();
            bundle.putInt("id", StringUtils.toInt(bean.getOpenClassId()));
            navigateWithBundle(OpenClassDetailActivity.class, bundle, false);
        }
    }
}

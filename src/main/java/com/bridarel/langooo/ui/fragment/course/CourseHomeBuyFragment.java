/*
 * Shows the signed-in user's purchased courses as a list whose first row is one live-lesson
 * summary, followed by the bought lessons. initView registers for events, sets up the
 * pull-to-refresh list and calls loadCourses, which either shows a login prompt or fetches the
 * courses and hands them to showCourses. showCourses rebuilds courseItems, the list the adapter
 * shares, so every change ends with a notify call. Events either reload the list or move the
 * highlighted live lesson. Clicks route by row type and status to a live room, a replay, lesson
 * details or exercise screens, and the delete icon confirms before deleting and reloading.
 */
package com.bridarel.langooo.ui.fragment.course;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.activity.FragmentDoActivity;
import com.bridarel.langooo.ui.activity.LoginPswActivity;
import com.bridarel.langooo.ui.activity.cc.CcLiveLoginActivity;
import com.bridarel.langooo.ui.activity.course.CoursePlayVideoActivity;
import com.bridarel.langooo.ui.adapter.delegate_adapter.HomeAdapter;
import com.bridarel.langooo.ui.adapter.delegate_adapter.HomeMyCourseAdapter;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.LessonsBean;
import com.bridarel.langooo.ui.bean.UserBean;
import com.bridarel.langooo.ui.bean.course.CourseMyCourseLivingBean;
import com.bridarel.langooo.ui.bean.course.CourseMyCourseLivingDelegateBean;
import com.bridarel.langooo.ui.request.GengRequestBean;
import com.bridarel.langooo.ui.response.course.CourseMyCourseResponseBean;
import com.bridarel.langooo.user.EventCode;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.LogUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * 描述： 课程页面 - 已购课程
 */

public class CourseHomeBuyFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.pageView)
    PageView pageView;
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;



    /**
     * The same list instance is passed to the adapter, so clearing or filling it followed by
     * notifyDataSetChanged updates the screen; after a load, index 0 is always the live-summary
     * row.
     */
    private List<DelegateSuperBean> courseItems=new ArrayList<>();
    private HomeMyCourseAdapter adapter;
    /**
     * Header row, replaced by a new object on every successful load; updateLiveIndex writes its
     * old and new index.
     */
    private CourseMyCourseLivingDelegateBean livingDelegate;

    /**
     * Index of the live lesson last selected; showCourses resets it to 0 and updateLiveIndex moves
     * it.
     */
    private int liveIndex=0;

    public static CourseHomeBuyFragment newInstance() {
        Bundle bundle=new Bundle();
        CourseHomeBuyFragment courseHomeBuyFragment=new CourseHomeBuyFragment();
        courseHomeBuyFragment.setArguments(bundle);
        return courseHomeBuyFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_re_recycler_gray;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View contentView) {
        // Registration is paired with the unregister in onDestroy; the isRegistered check there
        // avoids unregistering when registration never happened.
        EventBus.getDefault().register(this);
        setupList();
        loadCourses();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * Runs on the main thread because it touches the adapter; code 1134 moves the live highlight,
     * while 1001 and EVENT_GUDING_LESSON reload the whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean event) {
        if(event!=null){
            if (1134 == event.getCode()){
                updateLiveIndex(event.getIndex());
            }else if(1001==event.getCode()){
                //刷新课程列表
                loadCourses();
            }else if(EventCode.EVENT_GUDING_LESSON==event.getCode()){
                loadCourses();
            }
        }
    }
    /**
     * With liveIndex 0 and an event index of 2, the delegate gets oldIndex 0 and newIndex 2,
     * liveIndex becomes 2 and the list redraws; the same index returns early, and with no delegate
     * yet the index stays unchanged.
     */
    private void updateLiveIndex(int index) {

        LogUtils.logInfo("---------------index:"+ index);
        LogUtils.logInfo("---------------mCacheRecentLiveIndex:"+ liveIndex);
        if(liveIndex==index){
            return;
        }

        if(livingDelegate!=null){
            livingDelegate.setOldIndex(liveIndex);
            livingDelegate.setNewIndex(index);
            liveIndex=index;
        }
        if (adapter!=null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Refresh is enabled and load-more disabled because one request returns the full list; the
     * page view's retry button and pull-to-refresh both call loadCourses.
     */
    private void setupList() {
        pageView.setOnRequestClickListener(this::onRetryClick);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshListener(this::onRefresh);
        smartRefreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HomeMyCourseAdapter(courseItems);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.bindToRecyclerView(recyclerView);
    }

    private void onRetryClick(View view) {
        loadCourses();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadCourses();
    }

    /**
     * With no user, any old rows are cleared, a login prompt replaces the list, and the refresh
     * spinner is stopped so pull-to-refresh doesn't hang.
     */
    private void loadCourses() {
        if(SessionHelper.getUser()==null){
            if(courseItems.size()>0){
                courseItems.clear();
                if (adapter!=null) {
                    adapter.notifyDataSetChanged();
                }
            }
            if(pageView!=null){
                pageView.showMessage(getString(R.string.course_my_login),getString(R.string.app_login),this::onLoginClick);
            }
            finishRefresh();
            return;
        }
        // The full-page loader appears only when nothing is shown yet; a refresh keeps the current
        // rows visible.
        if(pageView!=null && courseItems.size()==0){
            pageView.showLoading();
        }
        GengRequestBean requestBean=new GengRequestBean();
        requestBean.setTopicType("1");
        // Purchased lessons are requested with topic type "1".
        apiService.getMyLessonCourses(requestBean).compose(applySchedulers(bindToLifecycle())).subscribe(new BaseObserver<CourseMyCourseResponseBean>(getActivity(),false) {
            @Override
            public void onSuccess(CourseMyCourseResponseBean response,String msg) throws IOException {
                finishRefresh();
                if(pageView!=null){
                    pageView.showContent();
                }
                if(response!=null){
                    showCourses(response);
                }
                if(pageView!=null && courseItems.size()==0){
                    pageView.showContent();
                }
            }

            @Override
            public void onFailure(int code, String msg) throws IOException {
                finishRefresh();
                // On failure the error page replaces the list only when it is empty; otherwise the
                // old rows stay.
                if(pageView!=null && courseItems.size()==0){
                    pageView.showError(CourseHomeBuyFragment.this.getContext());
                }
            }
        });
    }
    /**
     * Opens the login screen with request code 100.
     */
    private void onLoginClick(View view) {
        LoginPswActivity.startForResult(getActivity(), 100);
    }
    private void finishRefresh() {
        if(smartRefreshLayout!=null){
            smartRefreshLayout.finishRefresh();
        }
    }
    /**
     * Status 0 means no live lessons and no purchased lessons, 1 means lessons but no live
     * lessons, and 2 means live lessons exist; for example, no live lessons and 3 lessons give
     * status 1 and a list of 4 rows, with the header first.
     */
    private void showCourses(CourseMyCourseResponseBean response) {
        courseItems.clear();
        // Resetting before the check below marks the first live lesson as selected after each
        // reload.
        liveIndex=0;
        List<LessonsBean> lessonDetailVoList = response.getLessonDetailVoList();
        int classSize = lessonDetailVoList == null ? 0 : lessonDetailVoList.size();
        List<CourseMyCourseLivingBean>  livingBeans= response.getLessonLivingChapterVos();

        livingDelegate = new CourseMyCourseLivingDelegateBean();
        if(livingBeans==null ||livingBeans.size()<=0){
            if(classSize==0){
                livingDelegate.setStatus(0);
            }else{
                livingDelegate.setStatus(1);
            }
        }else {
            livingDelegate.setStatus(2);
            if(liveIndex<livingBeans.size()){
                livingBeans.get(liveIndex).setSelect(true);
            }
            livingDelegate.setLessonTodayList(livingBeans);
        }
        courseItems.add(livingDelegate);

        if(lessonDetailVoList!=null && classSize>0){
            courseItems.addAll(lessonDetailVoList);
        }
        if (adapter!=null) {
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Deletes by the lesson package id and reloads the list on success; a failure changes nothing
     * on screen.
     */
    private void deleteCourse(int lessonId) {
        GengRequestBean requestBean=new GengRequestBean();
        requestBean.setTopicId(StringUtils.nullToEmpty(lessonId));
        apiService.deleteMyLessonCourses(requestBean).compose(applySchedulers(bindToLifecycle())).subscribe(new BaseObserver<String>(getActivity(),true) {
            @Override
            public void onSuccess(String result,String msg) throws IOException {
                loadCourses();
            }

            @Override
            public void onFailure(int code, String msg) throws IOException {
            }
        });
    }

    /**
     * Only lesson rows with a non-null package id can be deleted; the position is checked against
     * courseItems because the header row also counts as a position.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_delete:
                if(position<courseItems.size()){
                    DelegateSuperBean bean=courseItems.get(position);
                    if(bean instanceof LessonsBean){
                        LessonsBean lessonsBean= (LessonsBean) bean;
                        Integer lessonPackageId=lessonsBean.getLessonPackageId();
                        if(lessonPackageId!=null){
                            // The Integer is unboxed into an int here so the dialog callback can
                            // capture it.
                            int lessonId=lessonPackageId;
                            DialogUtils.showContentDialog(getActivity(), getString(R.string.app_cancel), getString(R.string.app_sure),
                                    getString(R.string.app_content_delete_class), (bundle)-> onDeleteConfirmed(lessonId,bundle));
                        }

                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The dialog's bundle is ignored; only the captured id is used.
     */
    private void onDeleteConfirmed(int id, Bundle params) {
        deleteCourse(id);
    }


    /**
     * A status-2 header opens the live lesson at the delegate's new index: live status 1 joins the
     * live room using the user's nickname, 3 plays the recorded chapter, and 2 or any other value
     * opens the lesson details. Header status 1 opens exercises and 0 opens all live courses. For
     * lesson rows, status 1 opens the live lesson, 4 shows an "over" toast, and every other status
     * opens the details.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if(position>=courseItems.size()){
            return;
        }
        DelegateSuperBean itemObj= courseItems.get(position);
        if(itemObj instanceof CourseMyCourseLivingDelegateBean){
            CourseMyCourseLivingDelegateBean livingDelegateBean= (CourseMyCourseLivingDelegateBean) itemObj;
            int status=livingDelegateBean.getStatus();
            if(status==2){
                int index = livingDelegateBean.getNewIndex();
                List<CourseMyCourseLivingBean> lessonTodayList=livingDelegateBean.getLessonTodayList();
                // The index comes from the delegate and may be outside the current list, so it is
                // range-checked before use.
                if(lessonTodayList==null || index>=lessonTodayList.size()){
                    return;
                }
                CourseMyCourseLivingBean livingBean = lessonTodayList.get(index);
                if (livingBean == null) {
                    return;
                }
                int liveStatus = livingBean.getLiveStatus();
                if (liveStatus == 1) {//直播中
                    UserBean user = SessionHelper.getUser();
                    if (user == null) {
                        return;
                    }
                    String liveRoomId = livingBean.getLiveRoomId();
                    if (!TextUtils.isEmpty(liveRoomId)) {
                        CcLiveLoginActivity.startLiveWithShare(getContext(), StringUtils.nullToEmpty(liveRoomId), StringUtils.nullToEmpty(user.getNickName()), null);
                    }
                } else if (liveStatus == 2 || liveStatus == 3) {
                    if(liveStatus == 3){
                        CoursePlayVideoActivity.startOnline(getContext(),livingBean.getLessonPackageChaperId());
                    }else{ HomeAdapter.openLessonDetailById(getContext(), livingBean.getIsGroup(), livingBean.getLessonPackageId()); }
                } else {
                    HomeAdapter.openLessonDetailById(getContext(), livingBean.getIsGroup(), livingBean.getLessonPackageId());
                }
            }else if(status==1){
                FragmentDoActivity.start(getContext(), FragmentDoActivity.ContentType.ExercisesMain);
            }else if(status==0){
                FragmentDoActivity.start(getContext(), FragmentDoActivity.ContentType.CourseLiveAll);
            }
        }else if(itemObj instanceof LessonsBean){
            LessonsBean lessonsBean = (LessonsBean) itemObj;
            int status = lessonsBean.getLessonStatusCode();
            if (status == 1) {
                HomeAdapter.openLiveLesson(getActivity(), lessonsBean);
            } else if (status == 2
                    || status == 3) {
                HomeAdapter.openLessonDetail(getActivity(), lessonsBean);
            } else if (status == 4) {
                ToastUtils.showToast(getString(R.string.course_my_status_over));
            } else {
                HomeAdapter.openLessonDetail(getActivity(), lessonsBean);
            }
        }
    }



}

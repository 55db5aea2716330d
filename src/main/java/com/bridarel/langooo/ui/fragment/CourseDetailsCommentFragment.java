/*
 * Shows a course's comments in a paged, pull-to-refresh list and opens a commenter's user center
 * when their avatar is tapped. initView reads the course id, binds the adapter over the comments
 * list, wires the listeners and loads the first page. Pull-to-refresh and event-bus code 17 reset
 * page to 1, while load-more requests the current page. Each loadComments call takes a new
 * sequence number, so only the newest response's success changes the list. The adapter shows that
 * same list, so any change becomes visible after notifyDataSetChanged.
 */
package com.bridarel.langooo.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.activity.UserCenterActivity;
import com.bridarel.langooo.ui.adapter.CourseDetailsCommentsAdapter;
import com.bridarel.langooo.ui.bean.CourseCommentBean;
import com.bridarel.langooo.ui.bean.CourseCommentListBean;
import com.bridarel.langooo.ui.bean.CourseSuperBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.request.CourseCommentListRequestBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 *
 * 描述:课程详情评论
 */
public class CourseDetailsCommentFragment extends BaseFragment implements
        BaseQuickAdapter.OnItemChildClickListener,
        OnLoadMoreListener, OnRefreshListener
{
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.pageView)
    PageView pageView;


    /**
     * Read from the "id" argument; stays 0 when there are no arguments.
     */
    private int courseId;
    private CourseDetailsCommentsAdapter commentsAdapter;
    /**
     * Next page to request, starting at 1. Refresh and event 17 reset it to 1, and it goes up by
     * one only when a response brings at least one comment, so after an empty page the next
     * load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Raised by one for every request; a response whose captured value no longer matches it is
     * stale and is dropped.
     */
    private int requestSeq;
    /**
     * The list handed to the adapter in initAdapter. It is only cleared and appended in place,
     * never reassigned, so the adapter keeps showing it.
     */
    private List<CourseCommentBean> comments = new ArrayList<>();

    /**
     *
     * 描述:获取课程评论fragment
     * @params courseId 课程ID
     */
    public static CourseDetailsCommentFragment newInstance(int courseId){
        Bundle args=new Bundle();
        // Stored under "id", the key readArguments reads back.
        args.putInt("id",courseId);
        CourseDetailsCommentFragment fragment =new CourseDetailsCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fm_re_recycler;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        readArguments();
        initAdapter();
        setListeners();
        // The first load uses page 1, the field's starting value.
        loadComments(page);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart but unregistered only in onDestroy; the isRegistered checks stop
        // repeated onStart calls from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     *  课程评论通知刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean bean) {
        // Only event code 17 reloads from the first page; every other code is ignored.
        if (bean.getCode() == 17) {
            page = 1;
            loadComments(page);
        }
    }


    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            courseId = arguments.getInt("id");
        }

    }

    private void setListeners() {
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        commentsAdapter.setOnItemChildClickListener(this);
    }

    private void loadComments(final int page) {
        // Example: a refresh issues seq 3 while a load-more with seq 2 is still pending. When seq
        // 2 returns, requestSeq is 3, so that page is thrown away.
        final int seq = ++requestSeq;
        CourseCommentListRequestBean requestBean = new CourseCommentListRequestBean(courseId);
        requestBean.setPagesize(10);
        requestBean.setPage(page);
        apiService.getCourseComments(requestBean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<CourseCommentListBean>(activity, false) {
                    @Override
                    public void onSuccess(CourseCommentListBean bean, String message) throws IOException {
                        if (seq != requestSeq) {
                            return;
                        }
                        finishRefresh();
                        // Checks the field, not the parameter. On refresh both are 1, so the old
                        // comments are dropped before the fresh page is added.
                        if(CourseDetailsCommentFragment.this.page == 1){
                            comments.clear();
                        }
                        if (bean != null) {
                            List<CourseCommentBean> commentBeans = bean.getCommentList();
                            // Only a non-empty page advances the counter. For example, page 2
                            // returning 10 comments sets page to 3 for the next load-more.
                            if (commentBeans != null && commentBeans.size() > 0) {
                                comments.addAll(commentBeans);
                                CourseDetailsCommentFragment.this.page++;
                            }
                        }
                        if (commentsAdapter != null) {
                            commentsAdapter.notifyDataSetChanged();
                        }
                        // The empty view depends on the whole accumulated list, so an empty later
                        // page leaves earlier comments on screen.
                        if(comments == null || comments.isEmpty()){
                            pageView.showEmpty();
                        } else {
                            pageView.showContent();
                        }
                    }

                    @Override
                    public void onFailure(int code, String error) throws IOException {
                        // Both spinners stop. The error view replaces the list only when nothing
                        // has loaded yet; otherwise the existing comments stay.
                        finishRefresh();
                        if (comments.isEmpty()) {
                            pageView.showError(activity);
                        }
                    }
                });
    }

    private void finishRefresh(){
        // Ends both load-more and refresh, because this method does not know which one started the
        // request; the null check covers calls after the views are unbound.
        if(refreshLayout != null){
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }



    private void initAdapter() {
        // The adapter wraps the shared comments list itself, so edits to comments are what it
        // displays.
        commentsAdapter = new CourseDetailsCommentsAdapter(R.layout.item_cd_comment, comments);
        recycleview.setLayoutManager(new LinearLayoutManager(activity));
        commentsAdapter.bindToRecyclerView(recycleview);
    }








    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        loadComments(page);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        page = 1;
        loadComments(page);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the shared comments list, which is the adapter's data.
        CourseSuperBean bean = comments.get(position);
        CourseCommentBean beanItem = null;
        if (bean instanceof CourseCommentBean) {
            beanItem = (CourseCommentBean) bean;
        }
        if (beanItem == null) {
            return;
        }
        //头像
        if (view.getId() == R.id.ima_com_head) {
            // Only the avatar view opens the commenter's user center, using fromUid converted to
            // an int.
            UserCenterActivity.launch(activity, StringUtils.toInt(beanItem.getFromUid()));
        }
    }
}

/*
 * Lists the comments of one course in a paged RecyclerView with pull-to-refresh and load-more.
 * loadComments fetches a page for courseId and appends it to the shared comments list. pageNum,
 * refreshing and loadingMore carry state from the refresh callbacks to the response. A refresh
 * restarts at page 1 and clears the list only when the response arrives, load-more requests the
 * next page, and tapping a comment's avatar opens the author's user center.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.CourseDetailsCommentsListAdapter;
import com.bridarel.langooo.ui.bean.CourseCommentBean;
import com.bridarel.langooo.ui.bean.CourseCommentListBean;
import com.bridarel.langooo.ui.bean.CourseSuperBean;
import com.bridarel.langooo.ui.request.CourseCommentListRequestBean;
import com.bridarel.langooo.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CourseDetailsCommentsListActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    private CourseDetailsCommentsListAdapter adapter;
    /**
     * The same list backs the adapter; it is cleared and appended to in place, and
     * notifyDataSetChanged is called afterwards.
     */
    private List<CourseSuperBean> comments = new ArrayList<>();

    // 刷新控制
    private int pageNum = 1;
    private boolean refreshing = false;
    private boolean loadingMore = false;

    private int courseId;


    @Override
    protected int getLayoutId() {
        return R.layout.act_re_recycler;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        readIntentExtras();
        setBackButton();
        setToolbarTitle(getString(R.string.course_comments));
        initRecycler();
        initRefresh();
        loadComments(pageNum);
    }


    private void readIntentExtras() {
        Intent intent=getIntent();
        if(intent!=null){
            Bundle bundle = intent.getBundleExtra("data");
            if(bundle!=null){
                // Reads "id" from the "data" bundle; without the bundle, courseId stays 0.
                courseId=bundle.getInt("id");
            }
        }
    }

    private void initRefresh() {
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    private void loadComments(int page) {
        CourseCommentListRequestBean bean = new CourseCommentListRequestBean(courseId);
        bean.setPage(page);
        // The flag passed as BaseObserver's second argument uses the field pageNum, not the page
        // argument. It is false for a page-1 refresh or a load-more past page 1, and true
        // otherwise; the initial load, with pageNum 1 and refreshing false, gives true.
        boolean showDialog = (pageNum != 1 || !refreshing) ;
        if (pageNum > 1 && loadingMore) {
            showDialog = false;
        }

        apiService.getCourseComments(bean).compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<CourseCommentListBean>(CourseDetailsCommentsListActivity.this, showDialog) {
                    @Override
                    public void onSuccess(CourseCommentListBean result, String msg) throws IOException {
                        if (refreshLayout != null) {
                            // Both indicators are finished on every successful response, whichever
                            // one started the request.
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                        // Clearing here rather than in onRefresh keeps the old comments visible
                        // until new ones arrive. Example: after two pages pageNum is 3; a refresh
                        // sets it to 1, and on success the list holds only page 1 and pageNum
                        // becomes 2.
                        if (refreshing) {
                            refreshing = false;
                            comments.clear();
                        }
                        if (loadingMore) {
                            loadingMore = false;
                        }
                        if (result != null) {
                            List<CourseCommentBean> mComments = result.getCommentList();
                            if (mComments != null && mComments.size() > 0) {
                                comments.addAll(mComments);
                                pageNum++;
                            }

                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    private void initRecycler() {
        adapter = new CourseDetailsCommentsListAdapter(comments);
        adapter.setOnItemChildClickListener(this);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recycleview);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadingMore = true;
        loadComments(pageNum);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets the page before the request so that page 1 is fetched.
        pageNum = 1;
        refreshing = true;
        loadComments(pageNum);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the comments list directly, and items that are not CourseCommentBean
        // are ignored.
        CourseSuperBean bean = comments.get(position);
        CourseCommentBean courseComment = null;
        if (bean instanceof CourseCommentBean) {
            courseComment = (CourseCommentBean) bean;
        }
        if (courseComment == null) {
            return;
        }
        switch (view.getId()){
            // Only the avatar view is handled; its author id string is converted with
            // StringUtils.toInt.
            case R.id.ima_com_head:
                UserCenterActivity.launch(CourseDetailsCommentsListActivity.this,StringUtils.toInt(courseComment.getFromUid()));
                break;
        }
    }
}

/*
 * Shows a short preview of a course's comments and links to the full comment screen. initView
 * reads the course id, binds the adapter over commentList, sets the retry handler and requests the
 * comments. If comments come back, they are appended to the shared list and a "more" footer is
 * added. A tap on that footer opens LevelCourseCommentActivity for the course. An empty result
 * shows the empty state, and a failed request shows the error state, whose retry button repeats
 * the request.
 */
package com.bridarel.langooo.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.activity.LevelCourseCommentActivity;
import com.bridarel.langooo.ui.adapter.UserCenterCommentAdapter;
import com.bridarel.langooo.ui.bean.UcCommentsBean;
import com.bridarel.langooo.ui.request.UserCourseCommentRequestBean;
import com.bridarel.langooo.ui.response.UcCommentsListResponseBean;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.views.PageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LevelCourseCommentFragment extends BaseFragment {


    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.pageView)
    PageView pageView;
    private UserCenterCommentAdapter adapter;
    private RelativeLayout moreView;
    /**
     * Shared with the adapter, so comments appended here appear in the list through that
     * reference.
     */
    private List<UcCommentsBean> commentList = new ArrayList<>();
    private int courseId;
    private int pageNum = 1;

    public static LevelCourseCommentFragment newInstance(int courseId) {
        Bundle args = new Bundle();
        args.putInt("id", courseId);
        LevelCourseCommentFragment fragment = new LevelCourseCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_recycler;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View mRoot) {
        readArguments();
        initAdapter();
        setRetryListener();
        loadComments();

    }

    private void loadComments() {
        // The request always carries the same fixed values before courseId, so a retry fetches the
        // same set again rather than a next page.
        UserCourseCommentRequestBean requestBean = new UserCourseCommentRequestBean(1, 5, 8, courseId);
        apiService.getCourseCommentIndex(requestBean).compose(applySchedulers(bindToLifecycle())).subscribe(new BaseObserver<UcCommentsListResponseBean>(activity, false) {
            @Override
            public void onSuccess(UcCommentsListResponseBean ucCommentsListResponseBean, String msg) throws IOException {
                if (ucCommentsListResponseBean != null) {
                    List<UcCommentsBean> commentVoResponseVoList = ucCommentsListResponseBean.getCommentVoResponseVoList();
                    if (commentVoResponseVoList != null && !commentVoResponseVoList.isEmpty()) {
                        // Comments are appended, not replaced, so a repeated request adds on top
                        // of whatever earlier ones returned.
                        commentList.addAll(commentVoResponseVoList);
                    }
                }
                if (commentList == null || commentList.isEmpty()) {
                    pageView.showEmpty();
                } else {
                    // The footer is added only when at least one comment exists; its button is
                    // wired to this fragment's onClick.
                    adapter.addFooterView(createFooterView());

                }

            }

            @Override
            public void onFailure(int code, String msg) throws IOException {
                pageView.showError();
            }
        });
    }

    private void setRetryListener() {
        // The retry button on the error view reruns the same request.
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadComments();
            }
        });
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_more:
                // Opens the full comment list for this course; rl_more is the button inside the
                // footer built by createFooterView.
                LevelCourseCommentActivity.start(activity, courseId, 1);
                break;

        }

    }

    private void initAdapter() {
        adapter = new UserCenterCommentAdapter(R.layout.item_uc_home_comments, commentList, 3);
        recycleview.setLayoutManager(new LinearLayoutManager(activity));
        adapter.bindToRecyclerView(recycleview);

    }
    private View createFooterView() {
        View view = ResourceUtils.inflateViewById(R.layout.footer_more);
        // The footer's more button is found inside the freshly inflated view, not the fragment's
        // root, because the footer is not yet attached.
        moreView = (RelativeLayout) view.findViewById(R.id.rl_more);
        moreView.setOnClickListener(this);
        return view;
    }
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            courseId = arguments.getInt("id");
        }
    }
}

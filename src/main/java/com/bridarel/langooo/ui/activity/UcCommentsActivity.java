/*
 * Lists comments about either a teacher (user comments) or a course, chosen by the type in the
 * launch bundle; both starters store the target id under "toUid". In user mode a header with three
 * score fields and a status text sits above the list and is filled from each response.
 * loadComments pages through comments with pageIndex in the same way as other list screens: page 1
 * clears the list, and a non-empty page appends its rows and advances the index. Tapping a row
 * needs a logged-in user and opens a popup whose choice replies, copies, deletes or reports. A
 * successful reply or delete reloads from page one.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.ui.adapter.UserCenterCommentAdapter;
import com.bridarel.langooo.ui.bean.UcCommentsBean;
import com.bridarel.langooo.ui.bean.UcCommentsReplyBean;
import com.bridarel.langooo.ui.request.CommonToUidRequestBean;
import com.bridarel.langooo.ui.request.CommonTopicIdRequestBean;
import com.bridarel.langooo.ui.request.DeleteCommentRequestBean;
import com.bridarel.langooo.ui.request.ReplyCommentsRequestBean;
import com.bridarel.langooo.ui.request.UserCourseCommentRequestBean;
import com.bridarel.langooo.ui.response.UcCommentsListResponseBean;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心评论
 */
public class UcCommentsActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {

    public static final int TYPE_USER_COMMENTS = 110;
    public static final int TYPE_COURSE_COMMENTS = 120;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_add_comment)
    TextView tv_add_comment;

    private UserCenterCommentAdapter adapter;
    /**
     * Shared by reference with the adapter; every load and action reads rows from here by
     * position, so it must stay in step with what the adapter shows.
     */
    private List<UcCommentsBean> comments = new ArrayList<>();
    private int pageIndex = 1;

    /**
     * These header views are set in createHeaderView, not by view binding, so they stay null in
     * course mode, where no header is created.
     */
    private TextView serviceText;
    private TextView professionalText;
    private TextView helpText;
    private TextView emptyText;

    //老师Uid或者课程Id
    private int toUid;
    private int courseId;

    /**
     * Stays 0 if the launch bundle is missing; loadComments then matches neither branch and sends
     * no request.
     */
    private int commentType;

    /**
     * 老师评论列表
     */
    public static void startUserComments(Context context, int toUid) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("toUid", toUid);
        bundle.putInt("type", TYPE_USER_COMMENTS);
        intent.putExtra("data", bundle);
        intent.setClass(context, UcCommentsActivity.class);
        context.startActivity(intent);
        slideInFromRight(context);
    }

    /**
     * 课程评论
     */
    public static void startCourseComments(Context context, int id) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The course id goes into the "toUid" key, so toUid holds the course id in this mode, and
        // the course request reads it from there.
        bundle.putInt("toUid", id);
        bundle.putInt("type", TYPE_COURSE_COMMENTS);
        intent.putExtra("data", bundle);
        intent.setClass(context, UcCommentsActivity.class);
        context.startActivity(intent);
        slideInFromRight(context);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        setBackButton();
        setToolbarTitle(getString(R.string.comments));
        readArguments();
        initAdapter();
        bindListeners();
        loadComments();
    }

    private void bindListeners() {
        // Passing this works because the activity's onClick override is the listener for the
        // add-comment view.
        tv_add_comment.setOnClickListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    private void loadComments() {
        if (commentType == TYPE_USER_COMMENTS) {
            // Requests page pageIndex with 10 rows per page. toUid is passed through
            // StringUtils.toInt like the other ids.
            CommonToUidRequestBean requestBean = new CommonToUidRequestBean(StringUtils.toInt(toUid), pageIndex, 10, 2);
            apiService.getUserCommentList(requestBean)
                    .compose(bindSchedulers(bindToLifecycle()))
                    .subscribe(new BaseObserver<UcCommentsListResponseBean>(this, false) {
                        @Override
                        public void onSuccess(UcCommentsListResponseBean bean, String msg) throws IOException {
                            if (bean != null) {
                                // The refresh indicators are stopped, the scores shown and the
                                // list updated only when the response body is not null.
                                finishRefresh();
                                // Scores are rewritten on every page, not only page 1, so each
                                // load-more refreshes the header too.
                                showScores(bean);
                                List<UcCommentsBean> list = bean.getCommentVoResponseVoList();
                                if (pageIndex == 1) {
                                    comments.clear();
                                }

                                if (list != null && !list.isEmpty()) {
                                    comments.addAll(list);
                                    // As in the other paged lists, pageIndex moves on only after a
                                    // non-empty page, so an empty page is asked for again on the
                                    // next load-more.
                                    pageIndex++;
                                }
                                adapter.notifyDataSetChanged();
                            }

                            // In this branch emptyText was set by the header, so no null check is
                            // needed here, unlike the course branch.
                            if (comments == null || comments.isEmpty()) {
                                emptyText.setText(getString(R.string.not_available_comments));
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) throws IOException {
                            finishRefresh();

                            if (comments == null || comments.isEmpty()) {
                                emptyText.setText(getString(R.string.not_available_comments));
                            }
                        }
                    });
        } else if (commentType == TYPE_COURSE_COMMENTS) {
            // The argument order differs from the user request: page and size come first and the
            // target id last.
            UserCourseCommentRequestBean requestBean = new UserCourseCommentRequestBean(pageIndex, 10, 7, toUid);
            apiService.getCourseCommentPage(requestBean)
                    .compose(bindSchedulers(bindToLifecycle()))
                    .subscribe(new BaseObserver<UcCommentsListResponseBean>(this, false) {
                        @Override
                        public void onSuccess(UcCommentsListResponseBean bean, String msg) throws IOException {
                            if (bean != null) {
                                finishRefresh();
                                List<UcCommentsBean> list = bean.getCommentVoResponseVoList();
                                if (pageIndex == 1) {
                                    comments.clear();
                                }

                                if (list != null && !list.isEmpty()) {
                                    comments.addAll(list);
                                    pageIndex++;
                                }
                                adapter.notifyDataSetChanged();
                            }

                            // the header holding emptyText is only added for user comments
                            if ((comments == null || comments.isEmpty()) && emptyText != null) {
                                emptyText.setText(getString(R.string.not_available_comments));
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) throws IOException {
                            finishRefresh();
                            if ((comments == null || comments.isEmpty()) && emptyText != null) {
                                emptyText.setText(getString(R.string.not_available_comments));
                            }
                        }
                    });
        }
    }

    private void showScores(UcCommentsListResponseBean bean) {
        // nullToEmpty keeps a missing score from being passed to setText as null.
        serviceText.setText(StringUtils.nullToEmpty(bean.getServiceAttitude()));
        professionalText.setText(StringUtils.nullToEmpty(bean.getProfessionalLevel()));
        helpText.setText(StringUtils.nullToEmpty(bean.getHelpeffect()));
    }

    @Override
    public void onClick(View v) {
        // The superclass handler runs first; the add-comment view then gets its own case.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.tv_add_comment:
                break;
        }
    }

    private void initAdapter() {
        adapter = new UserCenterCommentAdapter(R.layout.item_uc_home_comments, comments);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The header exists only in user mode, which is what leaves serviceText, professionalText,
        // helpText and emptyText null for courses.
        if (commentType == TYPE_USER_COMMENTS) {
            adapter.addHeaderView(createHeaderView());
        }
        adapter.bindToRecyclerView(recyclerView);
    }

    private View createHeaderView() {
        // The header is inflated without a parent and only handed to the adapter, so these
        // findViewById lookups are the only link to its fields.
        View view = ResourceUtils.inflateViewById(R.layout.header_uc_comments);
        serviceText = (TextView) view.findViewById(R.id.tv_show_service);
        professionalText = (TextView) view.findViewById(R.id.tv_show_level);
        helpText = (TextView) view.findViewById(R.id.tv_show_help);
        emptyText = (TextView) view.findViewById(R.id.tv_comment_title);
        return view;
    }

    private void readArguments() {
        Bundle data = getIntent().getBundleExtra("data");
        if (data != null) {
            toUid = data.getInt("toUid");
            // Neither starter puts an "id" entry, so this reads 0 for launches through the two
            // static methods.
            courseId = data.getInt("id");
            commentType = data.getInt("type");
        }
    }

    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadComments();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh resets to page 1 so the success callback clears the list before adding the new
        // rows; load-more above keeps pageIndex as it is.
        pageIndex = 1;
        loadComments();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        switch (view.getId()) {
            case R.id.tv_comments_num:
                // The reply screen receives toUid along with the tapped comment.
                UcCommentsBean bean = comments.get(position);
                if (bean != null) {
                    UcCommentsReplyActivity.start(this, toUid, bean);
                }
                break;
            case R.id.img_comments_head:
                UcCommentsBean commentsBean = comments.get(position);
                if (commentsBean != null) {
                    // The comment's fromUid identifies its author, whose user center is opened.
                    UserCenterActivity.launch(this, StringUtils.toInt(commentsBean.getFromUid()));
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        // A logged-out tap opens the login screen with request code 100 and shows no menu.
        if (SessionHelper.getUser() == null) {
            LoginPswActivity.startForResult(this, 100);
            return;
        } else {
            int type = 0;
            // type is 1 when the logged-in user wrote the comment and 2 otherwise; it is passed to
            // showReplyPopup along with the position.
            if (SessionHelper.getUser().getUid() == comments.get(position).getFromUid()) {
                type = 1;
            } else {
                type = 2;
            }
            showItemMenu(position, type);
        }
    }

    private void showItemMenu(final int position, int type) {
        DialogUtils.showReplyPopup(this, true, type, new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle bundle) {
                if (bundle != null) {
                    // The popup reports its chosen action under the "position" key as 1 to 4; this
                    // local type is that action number, not the menu type passed in.
                    int type = bundle.getInt("position");
                    switch (type) {
                        case 1:
                            showReplyDialog(position);
                            break;
                        case 2:
                            // Copies the comment text to the clipboard; a null content becomes an
                            // empty string.
                            UiUtils.copyToClipboard(UcCommentsActivity.this, StringUtils.nullToEmpty(comments.get(position).getContent()));
                            break;
                        case 3:
                            confirmDelete(position);
                            break;
                        case 4:
                            copyComment(position);
                            break;
                    }
                }
            }
        });
    }

    private void copyComment(int position) {
        UcCommentsBean bean = comments.get(position);
        if (bean != null) {
            // Sends the comment's topic id, 1 and its content to reportComment; success only shows
            // the server message.
            CommonTopicIdRequestBean bodyRequestBean = new CommonTopicIdRequestBean(StringUtils.toInt(bean.getTopicId()), 1, StringUtils.nullToEmpty(bean.getContent()));
            apiService.reportComment(bodyRequestBean)
                    .compose(bindSchedulers(bindToLifecycle()))
                    .subscribe(new BaseObserver<String>(this, true) {
                        @Override
                        public void onSuccess(String s, String msg) throws IOException {
                            ToastUtils.showToast(msg);
                        }

                        @Override
                        public void onFailure(int code, String msg) throws IOException {

                        }
                    });
        }
    }

    private void confirmDelete(final int position) {
        // The callback deletes without checking the bundle, so any callback from this dialog leads
        // to deleteComment.
        DialogUtils.showTitleContentDialog(this, "", "", "", getString(R.string.delete_sure_to_data), new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle bundle) {
                UcCommentsBean bean = comments.get(position);
                if (bean != null) {
                    deleteComment(StringUtils.toInt(bean.getCommentId()));
                }
            }
        });
    }

    /**
     * 删除评论
     */
    private void deleteComment(int commentId) {
        // On success the list reloads from page 1, so the deleted row disappears along with any
        // other changes.
        DeleteCommentRequestBean requestBean = new DeleteCommentRequestBean(commentId, 1);
        apiService.deleteComment(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this, true) {
                    @Override
                    public void onSuccess(String s, String msg) throws IOException {
                        pageIndex = 1;
                        loadComments();
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                    }
                });
    }

    private void showReplyDialog(final int position) {
        DialogUtils.showCommentReplyDialog(this, "", "", new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle bundle) {
                if (bundle != null) {
                    String content = bundle.getString("content");
                    UcCommentsBean bean = comments.get(position);
                    if (bean != null) {
                        // The reply is addressed to the comment's author (fromUid) and linked by
                        // commentId.
                        postReply(content, StringUtils.toInt(bean.getFromUid()), StringUtils.toInt(bean.getCommentId()));
                    }
                }
            }
        });
    }

    private void postReply(String content, int toUid, int id) {
        // The toUid parameter here hides the field of the same name, so the request uses the
        // author passed in, not the teacher or course id.
        ReplyCommentsRequestBean requestBean = new ReplyCommentsRequestBean(toUid, 1, id, content);
        apiService.replyComment(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<UcCommentsReplyBean>(this, true) {
                    @Override
                    public void onSuccess(UcCommentsReplyBean ucCommentsBean, String msg) throws IOException {
                        // A successful reply reloads from page 1 so the refreshed list includes
                        // any updated reply data.
                        pageIndex = 1;
                        loadComments();
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_uc_comments;
    }
}

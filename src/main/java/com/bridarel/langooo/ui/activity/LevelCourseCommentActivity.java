/*
 * Shows the paged comments for one course and, when opened with type 2, lets the user post a new
 * one. initViews reads the course id and type from the "data" bundle, sets up the list and
 * listeners, then fetches page 1. Pull-to-refresh resets pageNum to 1, while load-more reuses the
 * current pageNum, and each non-empty page is appended to the shared comments list and advances
 * pageNum. A successful send clears and hides the input, posts an EventBus message and reloads
 * from page 1.
 */
package com.bridarel.langooo.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.UserCenterCommentAdapter;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.UcCommentsBean;
import com.bridarel.langooo.ui.request.CommentRequestBean;
import com.bridarel.langooo.ui.request.UserCourseCommentRequestBean;
import com.bridarel.langooo.ui.response.UcCommentsListResponseBean;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.SoftInputAdjuster;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * des 评论
 */
public class LevelCourseCommentActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    @BindView(R.id.pageView)
    PageView pageView;

    /**
     * Backing list shared with the adapter, which is handed this same reference, so it is changed
     * in place and followed by notifyDataSetChanged.
     */
    private List<UcCommentsBean> comments = new ArrayList<>();

    private UserCenterCommentAdapter commentAdapter;

    /**
     * Next page to request. It starts at 1, is reset to 1 by refresh and after a send, and only
     * advances when a page returns items, so an empty page is asked for again on the next
     * load-more.
     */
    private int pageNum = 1;
    private boolean loading = false;

    private int courseId;//课程id

    /**
     * If the bundle has no "type" key, Bundle.getInt gives 0, which also hides the input bar.
     */
    private int type = 1;//是否显示输入框  1否  2是

    @BindView(R.id.rl_showet)
    RelativeLayout rl_showet;
    @BindView(R.id.rl_input)
    RelativeLayout rl_input;
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.tv_send)
    TextView tv_send;

    /**
     * Filled by isInputValid with the trimmed text and read by sendComment, so validation has to
     * run before each send.
     */
    private String commentContent;//回复的内容

    /**
     * Nests id and type in a bundle under the "data" key, which is the layout readIntent expects.
     * From an Activity it starts for a result with request code 100; any other context uses a
     * plain startActivity.
     */
    public static void start(Context context, int courseId, int type) {
        Intent starter = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("id", courseId);
        bundle.putInt("type", type);
        starter.putExtra("data", bundle);
        starter.setClass(context, LevelCourseCommentActivity.class);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(starter, 100);
        } else {
            context.startActivity(starter);
        }
        slideInFromRight(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_input_re_recycler;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        setBackButton();
        setToolbarTitle(getString(R.string.course_comment));
        // Must run before updateInputVisibility and loadComments, which depend on type and
        // courseId.
        readIntent();
        updateInputVisibility();
        // The adapter is attached before the first load, so the success callback always has an
        // adapter to notify.
        initAdapter();
        initListeners();
        loadComments();
    }

    private void loadComments() {
        // Asks for page pageNum with 10 items per page; the 8 here matches the "8" sent in
        // sendComment.
        UserCourseCommentRequestBean bean = new UserCourseCommentRequestBean(pageNum, 10, 8, courseId);
        apiService.getCourseCommentPage(bean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<UcCommentsListResponseBean>(this, false) {
                    @Override
                    public void onFailure(int code, String errorMsg) throws IOException {
                        // Stops both indicators. The empty view replaces the list only when
                        // nothing was loaded earlier, so a failed load-more keeps the current
                        // items on screen.
                        finishRefresh();
                        if (comments == null || comments.isEmpty()) {
                            pageView.showEmpty();
                        }
                    }

                    @Override
                    public void onSuccess(UcCommentsListResponseBean bean, String msg) throws IOException {
                        // finishRefresh and the list update happen only when the body is non-null.
                        if (bean != null) {
                            finishRefresh();
                            pageView.showContent();
                            List<UcCommentsBean> voResponseList = bean.getCommentVoResponseVoList();
                            // Clearing on page 1 makes refresh and the post-send reload replace
                            // the list rather than duplicate it. For example, after two pages (20
                            // items) a refresh clears the list, adds the new first 10 and sets
                            // pageNum to 2.
                            if (pageNum == 1)
                                comments.clear();
                            if (voResponseList != null && !voResponseList.isEmpty()) {
                                comments.addAll(voResponseList);
                                pageNum++;
                            }
                            // Overrides the showContent above when the first page comes back
                            // empty.
                            if (comments == null || comments.isEmpty()) {
                                pageView.showEmpty();
                            }
                            commentAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * The null check covers the case where the view bindings have already been cleared by unbind.
     */
    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * des  是否显示输入框
     */
    private void updateInputVisibility() {
        SoftInputAdjuster.attachTo(findViewById(android.R.id.content));
        // With type 2 the tap bar is shown and opens the editor through onClick; any other value
        // leaves no way to write a comment here.
        if (type == 2) {//显示回复框
            rl_showet.setVisibility(View.VISIBLE);
        } else {
            rl_showet.setVisibility(View.GONE);
        }
    }

    private void initListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Passing this compiles only because BaseActivity provides View.OnClickListener, so both
        // clicks reach onClick below.
        rl_showet.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty, so Send stays disabled and grey until
                // there is a visible character.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    tv_send.setEnabled(false);
                    tv_send.setTextColor(ResourceUtils.getColorById(R.color.color_979797));
                } else {
                    tv_send.setEnabled(true);
                    tv_send.setTextColor(ResourceUtils.getColorById(R.color.color_05D228));
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_showet:
                showInput();
                break;
            case R.id.tv_send:
                // isInputValid also stores the trimmed text that sendComment reads. The keyboard
                // is closed only when something was actually sent.
                if (isInputValid()) {//输入内容不为空
                    sendComment();
                    //关闭软键盘
                    toggleSoftInput(false);
                }
                break;
        }
    }

    private void sendComment() {
        CommentRequestBean commentRequestBean = new CommentRequestBean("8",
                StringUtils.nullToEmpty(courseId),
                commentContent);//评论内容
        apiService.addComment(commentRequestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(LevelCourseCommentActivity.this) {
                    // On failure the text and the open editor are left as they are, so the user
                    // can press Send again.
                    @Override
                    public void onFailure(int code, String errorMsg) throws IOException {
                    }

                    @Override
                    public void onSuccess(String bean, String msg) throws IOException {
                        onCommentSent();
                    }
                });
    }

    /**
     * Clearing the text triggers afterTextChanged, which disables Send again. Both bars are
     * hidden, event 32 is broadcast, and the list is reloaded from page 1 so the new comment
     * appears.
     */
    private void onCommentSent() {
        et_input.setText("");
        rl_input.setVisibility(View.GONE);
        rl_showet.setVisibility(View.GONE);

        EventBus.getDefault().post(new EventMsgBean(32, ""));
        //更新评论列表
        pageNum = 1;
        loadComments();
    }

    /**
     * The entry bar is swapped for the editor, and the focusable flags are set before requestFocus
     * so the field can take focus before the keyboard opens.
     */
    private void showInput() {
        rl_showet.setVisibility(View.GONE);
        rl_input.setVisibility(View.VISIBLE);
        et_input.setFocusable(true);
        et_input.setFocusableInTouchMode(true);
        et_input.requestFocus();
        //弹出软键盘
        toggleSoftInput(true);
    }

    /**
     * 评论 输入内容校验
     */
    private boolean isInputValid() {
        commentContent = et_input.getText().toString().trim();//回复内容
        if (!TextUtils.isEmpty(commentContent)) {//输入内容不为空
            return true;
        }
        return false;
    }

    private void initAdapter() {
        commentAdapter = new UserCenterCommentAdapter(R.layout.item_uc_home_comments, comments, 3);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter.bindToRecyclerView(recycleview);
    }

    /**
     * When there is no "data" bundle, courseId stays 0 and type keeps its default of 1.
     */
    private void readIntent() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("data");
        if (bundle != null) {
            courseId = bundle.getInt("id");
            type = bundle.getInt("type");
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        loadComments();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        pageNum = 1;
        loadComments();
    }
}

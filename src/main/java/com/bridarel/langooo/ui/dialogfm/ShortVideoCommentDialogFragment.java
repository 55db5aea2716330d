/*
 * Shows the comment list for one short video and lets a signed-in user post comments, reply to
 * comments or to replies, like or unlike comments and delete their own entries. initView reads the
 * video id and starting count from the arguments, wires the adapter and listeners, then loads the
 * first page; paging state lives in pageNum, which only a successful non-empty page advances. All
 * input goes through one shared EditText whose meaning is set by inputMode and by the target
 * fields that startNewComment, replyToComment and showReplyInput fill before submitInput sends.
 * Server successes edit the comments list in place and then notify the adapter, and count changes
 * flow through commentNum into updateCommentNumber.
 */
package com.bridarel.langooo.ui.dialogfm;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.ui.activity.LoginPswActivity;
import com.bridarel.langooo.ui.activity.StudyVideoActivity;
import com.bridarel.langooo.ui.adapter.StudyVideoCommentAdatper;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.ShortVideoCommentBean;
import com.bridarel.langooo.ui.bean.ShortVideoCommentReplyBean;
import com.bridarel.langooo.ui.bean.UserBean;
import com.bridarel.langooo.ui.request.ShortVideoCommentListRequestBean;
import com.bridarel.langooo.ui.request.ShortVideoCommentPriseRequestBean;
import com.bridarel.langooo.ui.request.ShortVideoCommentReplyRequestBean;
import com.bridarel.langooo.ui.request.ShortVideoCommentRequestBean;
import com.bridarel.langooo.ui.request.ShortVideoDeletCommentRequestBean;
import com.bridarel.langooo.ui.response.ShortVideoDeleteCommentResponse;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click, item-child click, long-click, refresh and load-more listener for its own
 * views; since setOnClickListener(this) compiles without this class declaring
 * View.OnClickListener, BaseFragment supplies that type and onClick overrides it.
 */
public class ShortVideoCommentDialogFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemChildLongClickListener, OnLoadMoreListener, OnRefreshListener {


    @BindView(R.id.bg)
    FrameLayout bgView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recycler;
    @BindView(R.id.pageView)
    PageView pageView;
    @BindView(R.id.tv_comment)
    TextView commentTV;
    @BindView(R.id.tv_comment_number)
    TextView commentNumTv;
    @BindView(R.id.iv_delete)
    ImageView deleteTv;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.iv_push)
    ImageView pushIv;
    /**
     * Read from the "id" argument and sent with the list, comment and delete requests.
     */
    private int videoId;
    /**
     * Shown comment count: it starts from the "number" argument, goes up by one for each posted
     * comment or reply, and is replaced by the server total after a delete.
     */
    private int commentNum;
    /**
     * Next page to request, 1-based; pull-to-refresh resets it to 1, so the following success
     * clears the list before adding the page.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Index in comments of the top-level comment a pending reply belongs to; sendReply's success
     * reads it to pick where the new reply goes, so it must be set before sending.
     */
    private int commentPosition;

    private StudyVideoCommentAdatper commentAdapter;
    /**
     * Passed to the adapter at construction; the code mutates this list and then calls
     * notifyDataSetChanged rather than handing the adapter new lists.
     */
    private List<ShortVideoCommentBean> comments = new ArrayList<>();
    /**
     * Comment being answered in input mode 1; submitInput reads its uid and id.
     */
    private ShortVideoCommentBean commentTarget;
    /**
     * Reply being answered in input mode 2; submitInput reads its uid and reply id.
     */
    private ShortVideoCommentReplyBean replyTarget;
    /**
     * Fetched lazily on the first toggleKeyboard call.
     */
    public InputMethodManager inputMethodManager;
    //输入模式 0-初始状态
    // 1-回复评论模式 2-回复评论的回复模式 3-发表评论模式
    private int inputMode = 0;
    /**
     * 关闭时是否需要设置返回结果
     */
    private boolean needResult = false;
    /**
     * Set by confirmDelete and handed to deleteComment from the confirmation dialog callback.
     */
    private String deleteId;

    @Override
    protected int getLayoutId() {
        return R.layout.dia_svideo_comment;
    }

    /**
     * Order matters: the arguments give videoId before loadComments builds its request, and
     * initAdapter must create commentAdapter before bindListeners sets listeners on it.
     */
    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        readArguments();
        initAdapter();
        bindListeners();
        loadComments();
    }

    /**
     * Without arguments videoId and commentNum stay 0, yet the count label is still filled.
     */
    private void readArguments() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            videoId = bundle.getInt("id");
            commentNum = bundle.getInt("number");
        }
        updateCommentNumber();
    }

    /**
     * The null check lets late network callbacks run after unbind has cleared the bound views.
     */
    private void updateCommentNumber() {
        if (commentNumTv != null) {
            commentNumTv.setText(StringUtils.nullToEmpty(getString(R.string.short_video_comment_number2, String.valueOf(commentNum))));
        }
    }

    /**
     * This fragment handles clicks on four views; onClick tells them apart by view id.
     */
    private void bindListeners() {
        commentAdapter.setOnItemChildClickListener(this);
        commentAdapter.setOnItemChildLongClickListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // Retry reloads the current pageNum, so a failed first load asks for page 1 again.
        pageView.setOnRequestClickListener(v -> onPageRetry(v));
        bgView.setOnClickListener(this);
        commentTV.setOnClickListener(this);
        deleteTv.setOnClickListener(this);
        pushIv.setOnClickListener(this);
    }

    private void onPageRetry(View v) {
        loadComments();
    }


    /**
     * The touch listener hides the keyboard on any touch in the list and returns false, so
     * scrolling and item clicks still get the event.
     */
    private void initAdapter() {
        commentAdapter = new StudyVideoCommentAdatper(R.layout.item_svideo_comment_main, comments, this);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                toggleKeyboard(false);
                return false;
            }
        });
        // The layout manager is set first, then the adapter is attached to the RecyclerView.
        commentAdapter.bindToRecyclerView(recycler);
    }

    /**
     * Sending and starting a comment need a signed-in user; without one the login screen opens for
     * a result and nothing else happens. The close icon and the background both close the panel.
     */
    @Override
    public void onClick(View view) {
        UserBean user = SessionHelper.getUser();
        int viewId = view.getId();
        switch (viewId) {
            case R.id.iv_push:
                if (user == null) {
                    LoginPswActivity.startForResult(getActivity(), StudyVideoActivity.REQUEST_RESULT);
                    return;
                }
                submitInput();
                break;
            case R.id.tv_comment:
                if (user == null) {
                    LoginPswActivity.startForResult(getActivity(), StudyVideoActivity.REQUEST_RESULT);
                    return;
                }
                startNewComment();
                break;
            case R.id.iv_delete:
            case R.id.bg:
                closeDialog();
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        UserBean user = SessionHelper.getUser();
        // The item is looked up by position before the view id is checked, so it happens for every
        // child click.
        ShortVideoCommentBean item = comments.get(position);
        switch (view.getId()) {
            case R.id.tv_reply:
                if (user == null) {
                    LoginPswActivity.startForResult(getActivity(), StudyVideoActivity.REQUEST_RESULT);
                    return;
                }
                // Recorded so that sendReply's success can find the comment to which the reply is
                // added.
                commentPosition = position;
                replyToComment(item);
                break;
            case R.id.ll_prise:
                if (user == null) {
                    LoginPswActivity.startForResult(getActivity(), StudyVideoActivity.REQUEST_RESULT);
                    return;
                }
                togglePrise(item, position);
                break;
        }
    }

    /**
     * Loading is shown only when the list is empty, so refresh and load-more keep the current rows
     * visible.
     */
    private void loadComments() {
        if (pageView != null && comments.size() == 0) {
            pageView.showLoading();
        }
        ShortVideoCommentListRequestBean bean = new ShortVideoCommentListRequestBean(pageNum, pageSize, StringUtils.nullToEmpty(videoId));
        apiService.getShortVideoComments(bean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<ShortVideoCommentBean>>(getActivity(), false) {
                    @Override
                    public void onSuccess(List<ShortVideoCommentBean> response, String msg) throws IOException {
                        finishRefresh();
                        // Clearing happens only on success, so a failed refresh keeps the old
                        // rows.
                        if (pageNum == 1) {
                            comments.clear();
                        }
                        // For example, a first page of 20 moves pageNum to 2; if the next
                        // load-more returns nothing, pageNum stays 2 and the list is unchanged.
                        if (response != null && !response.isEmpty()) {
                            comments.addAll(response);
                            pageNum++;
                        }
                        if (comments != null && comments.size() > 0) {
                            pageView.showContent();
                        } else {
                            pageView.showEmpty();
                        }
                        commentAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        // The error page appears only when nothing is listed; otherwise the
                        // existing rows stay and only the spinners stop.
                        finishRefresh();
                        if (comments == null || comments.size() == 0) {
                            pageView.showError(ShortVideoCommentDialogFragment.this.getContext());
                        }
                    }
                });
    }

    /**
     * Both animations are ended because one response callback serves both pull-to-refresh and
     * load-more.
     */
    private void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        loadComments();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadComments();
    }

    /**
     * Mode 3 is set before toggleKeyboard, which clears the text only in other modes, so an unsent
     * comment draft survives reopening the input.
     */
    public void startNewComment() {
        editText.setHint(getString(R.string.inout_comment_hint));
        inputMode = 3;
        toggleKeyboard(true);
    }

    /**
     * Takes an index in comments and an index in that comment's reply list. The mode is set before
     * toggleKeyboard so the text is cleared for a reply, and commentPosition tells sendReply which
     * comment gets the new reply.
     */
    public void showReplyInput(int position, int replyPosition) {
        UserBean user = SessionHelper.getUser();
        if (user == null) {
            LoginPswActivity.startForResult(getActivity(), StudyVideoActivity.REQUEST_RESULT);
            return;
        }
        inputMode = 2;
        toggleKeyboard(true);
        replyTarget = comments.get(position).getVedioCommentReplyList().get(replyPosition);
        editText.setHint("回复:" + replyTarget.getFromUserName());
        commentPosition = position;
    }

    /**
     * @param type          1-1级评论，2-2级评论
     * @param commentPositon 1级评论位置在集合的位置
     * @param replyPositon    2级评论位置在集合的位置
     */
    public void confirmDelete(int type, int commentPositon, int replyPositon) {
        // Only the author may delete: type 1 compares the user's uid as a string with the
        // comment's string fromUid, type 2 compares ints with the reply's fromUid; a mismatch
        // returns without showing the dialog.
        UserBean user = SessionHelper.getUser();
        if (user == null) {
            return;
        }
        int userId = user.getUid();
        if (type == 1) {
            ShortVideoCommentBean commentBean = comments.get(commentPositon);
            if (commentBean != null) {
                String uid = commentBean.getFromUid();
                if (!String.valueOf(userId).equals(uid)) {
                    return;
                }
                deleteId = commentBean.getCommentId();
            }
        } else if (type == 2) {
            ShortVideoCommentBean commentBean = comments.get(commentPositon);
            if (commentBean != null) {
                List<ShortVideoCommentReplyBean> beanList = commentBean.getVedioCommentReplyList();
                if (beanList != null && beanList.size() > replyPositon) {
                    ShortVideoCommentReplyBean replyBean = beanList.get(replyPositon);
                    if (userId != replyBean.getFromUid()) {
                        return;
                    }
                    // The numeric reply id becomes a string because the delete request carries a
                    // string id.
                    deleteId = replyBean.getCommentReplyId() + "";
                }
            }
        }
        // Deletion runs only from the dialog's confirm callback, with the positions captured here.
        DialogUtils.showContentDialog(getActivity(), getString(R.string.think_again), getString(R.string.app_delete), getString(R.string.delete_com), new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle bundle) {
                deleteComment(type, commentPositon, replyPositon, deleteId);
            }
        });
    }

    /**
     * After success the entry is removed locally by position, with a size check first. The count
     * is taken from the response total instead of being decremented; for example, a shown 12 and a
     * returned total of 10 show 10.
     */
    private void deleteComment(final int type, final int commentPosition, final int replyPositon, String deleteId) {
        ShortVideoDeletCommentRequestBean bean = new ShortVideoDeletCommentRequestBean(videoId + "", type, deleteId);
        apiService.deleteShortVideoComment(bean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<ShortVideoDeleteCommentResponse>(getActivity()) {
                    @Override
                    public void onSuccess(ShortVideoDeleteCommentResponse response, String msg) throws IOException {
                        if (type == 1) {
                            if (comments.size() > commentPosition) {
                                comments.remove(commentPosition);
                            }
                        } else if (type == 2) {
                            ShortVideoCommentBean commentBean = comments.get(commentPosition);
                            if (commentBean != null) {
                                List<ShortVideoCommentReplyBean> list = commentBean.getVedioCommentReplyList();
                                if (list != null && list.size() > replyPositon) {
                                    list.remove(replyPositon);
                                }
                            }
                        }
                        if (response != null) {
                            commentNum = response.getTotalCommentCount();
                            updateCommentNumber();
                        }
                        if (commentAdapter != null) {
                            commentAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                    }
                });
    }

    /**
     * The mode changes even for a null bean, but the keyboard, hint and target change only for a
     * non-null one.
     */
    private void replyToComment(ShortVideoCommentBean bean) {
        inputMode = 1;
        if (bean != null) {
            toggleKeyboard(true);
            editText.setHint("回复:" + bean.getFromUserName());
            commentTarget = bean;
        }
    }

    /**
     * The keyboard is hidden first, which also brings back tv_comment. Blank or spaces-only input
     * shows a toast and sends nothing; text typed in mode 0 sends nothing but is still cleared.
     */
    private void submitInput() {
        toggleKeyboard(false);
        String content = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            if (inputMode == 3) {
                postComment(StringUtils.nullToEmpty(videoId), content);
            } else if (inputMode == 1 || inputMode == 2) {
                switch (inputMode) {
                    case 1:
                        // Mode 1 targets a comment with type "1" and string ids; mode 2 targets a
                        // reply with type "2", its numeric uid and reply id turned into strings.
                        sendReply(commentTarget.getFromUid(), content, "1", commentTarget.getCommentId());
                        break;
                    case 2:
                        sendReply(replyTarget.getFromUid() + "", content, "2", replyTarget.getCommentReplyId() + "");
                        break;
                    default:
                        break;
                }
            }
            // The field is cleared as soon as the request is started, before any response.
            editText.setText("");
        } else {
            ToastUtils.showToast(getResources().getString(R.string.short_video_comment_null));
        }
    }

    /**
     * The current isPrise flag decides whether updatePrise likes or unlikes.
     */
    private void togglePrise(ShortVideoCommentBean item, int position) {
        if (item != null) {
            updatePrise(item.getIsPrise(), item.getCommentId(), position);
        }
    }

    /**
     * isPrise 0 means like, 1 means unlike. The local flag
     * and count change by one only after success, e.g. 5 becomes 6 on like. Any other value does
     * nothing.
     */
    private void updatePrise(int prise, String commentId, int position) {
        ShortVideoCommentPriseRequestBean bean = new ShortVideoCommentPriseRequestBean(commentId);
        if (prise == 0) {
            apiService.praiseShortVideoComment(bean)
                    .compose(applySchedulers(bindToLifecycle()))
                    .subscribe(new BaseObserver<String>(getActivity()) {
                        @Override
                        public void onSuccess(String response, String msg) throws IOException {
                            // The index is read when the response arrives, and the row is changed
                            // only when that call succeeds.
                            ShortVideoCommentBean commentBean = comments.get(position);
                            if (commentBean != null) {
                                commentBean.setIsPrise(1);
                                commentBean.setPriseNum(commentBean.getPriseNum() + 1);
                                commentAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) throws IOException {

                        }
                    });
        } else if (prise == 1) {
            apiService.cancelShortVideoCommentPraise(bean)
                    .compose(applySchedulers(bindToLifecycle()))
                    .subscribe(new BaseObserver<String>(getActivity()) {
                        @Override
                        public void onSuccess(String response, String msg) throws IOException {
                            ShortVideoCommentBean commentBean = comments.get(position);
                            if (commentBean != null) {
                                commentBean.setIsPrise(0);
                                commentBean.setPriseNum(commentBean.getPriseNum() - 1);
                                commentAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) throws IOException {

                        }
                    });
        }
    }

    /**
     * On success the new reply goes to the front of the reply list of comments[commentPosition],
     * the count rises by one, and an EventMsgBean with code 1111 is posted on the default
     * EventBus, the same event postComment posts.
     */
    private void sendReply(String userId, String content, String targetType, String tagetId) {
        ShortVideoCommentReplyRequestBean bean = new ShortVideoCommentReplyRequestBean(userId, content, targetType, tagetId);
        apiService.replyShortVideoComment(bean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<ShortVideoCommentReplyBean>(getActivity()) {
                    @Override
                    public void onSuccess(ShortVideoCommentReplyBean response, String msg) throws IOException {
                        ShortVideoCommentBean commentBean = comments.get(commentPosition);
                        if (commentBean != null) {
                            List<ShortVideoCommentReplyBean> replyBeans = commentBean.getVedioCommentReplyList();
                            // A comment with no replies gets a new list, which is set back on the
                            // bean so the first reply is kept.
                            if (replyBeans == null) {
                                replyBeans = new ArrayList<>();
                            }
                            replyBeans.add(0, response);
                            commentBean.setVedioCommentReplyList(replyBeans);
                            commentNum++;
                            EventBus.getDefault().post(new EventMsgBean(1111));
                            updateCommentNumber();
                            if (commentAdapter != null) {
                                commentAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                    }
                });
    }

    /**
     * On success the new comment goes to the top of the list, and the page view switches to
     * content in case it was showing the empty state. The server message is shown as a toast.
     */
    private void postComment(String vid, String content) {
        ShortVideoCommentRequestBean bean = new ShortVideoCommentRequestBean(vid, content);
        apiService.commentShortVideo(bean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<ShortVideoCommentBean>(getActivity()) {
                    @Override
                    public void onSuccess(ShortVideoCommentBean response, String msg) throws IOException {
                        if (response != null) {
                            comments.add(0, response);
                            commentNum++;
                            EventBus.getDefault().post(new EventMsgBean(1111));
                            updateCommentNumber();
                            if (comments.size() > 0) {
                                pageView.showContent();
                            }
                            if (commentAdapter != null) {
                                commentAdapter.notifyDataSetChanged();
                            }
                            ToastUtils.showToast(msg);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                    }
                });
    }

    @Override
    protected void toggleKeyboard(boolean show) {
        // Looked up once and then reused for later calls.
        if (inputMethodManager == null) {
            inputMethodManager =
                    (InputMethodManager) getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
        }
        // Showing swaps the tv_comment prompt for the EditText; hiding swaps them back.
        if (show) {
            if (editText != null) {
                if (commentTV != null) {
                    commentTV.setVisibility(View.GONE);
                }
                editText.setVisibility(View.VISIBLE);
            }

            // The edit text is focused in both cases. When nothing had focus the soft input is
            // toggled forcibly. Otherwise it is shown for the focused view.
            if (getActivity().getCurrentFocus() == null) {
                if (editText != null) {
                    // Reply modes start from an empty field; mode 3 keeps any text already typed.
                    if (inputMode != 3) {
                        editText.setText(null);
                    }
                    editText.requestFocus();
                }
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                        0);
            } else {
                if (editText != null) {
                    if (inputMode != 3) {
                        editText.setText(null);
                    }
                    editText.requestFocus();
                }
                inputMethodManager.showSoftInput(getActivity().getCurrentFocus(),
                        0);
            }
        } else {
            // Hiding needs a focused view for its window token; with none focused, only the views
            // are swapped.
            if (getActivity().getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getActivity()
                        .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            if (editText != null) {
                if (commentTV != null) {
                    commentTV.setVisibility(View.VISIBLE);
                }
                editText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A long press on a row's tv_comment child offers to delete that top-level comment; false
     * leaves the long click unconsumed.
     */
    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_comment:
                confirmDelete(1, position, 0);
                break;
        }
        return false;
    }

    /**
     * Closing finishes the host activity, setting the REQUEST_RESULT code first when needResult is
     * true, then applies the bottom slide transition.
     */
    private void closeDialog() {
        Activity activity = getActivity();
        if (needResult) {
            activity.setResult(StudyVideoActivity.REQUEST_RESULT);
        }
        activity.finish();
        activity.overridePendingTransition(R.anim.bottom_dia_in, R.anim.bottom_dia_out);
    }
}

/*
 * Shows the comments of one topic, given by targetId, as a paged list with pull-to-refresh and
 * load-more. A signed-in user can post a comment, reply to one, toggle praise, open an author's
 * profile or delete their own comment. The comment dialog is opened with code 1160 or 1162, and
 * EventBus events carrying those codes bring the entered text and file url back to sendComment.
 * isCommentingTopic and replyPosition, set when the dialog opens, decide whether that text becomes
 * a topic comment or a reply. page holds the next page to fetch. Resetting it to 1 makes the next
 * result replace the list, and every successful post or delete does this. An event with code 1164
 * is posted with noRefresh true on create and false on destroy.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.delegate_adapter.CommentCommonAdapter;
import com.bridarel.langooo.ui.bean.CommentCommonBean;
import com.bridarel.langooo.ui.bean.CommentCommonReplyBean;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.UserBean;
import com.bridarel.langooo.ui.dialogfm.CommentNewDialogActivity;
import com.bridarel.langooo.ui.request.CommentRequestBean;
import com.bridarel.langooo.ui.request.GengRequestBean;
import com.bridarel.langooo.ui.request.ShortVideoCommentPriseRequestBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class CommentCommonListActivity extends BaseActivity
        implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemChildLongClickListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.pageView)
    PageView pageView;
    @BindView(R.id.tv_push_comment)
    TextView addCommentTv;

    private CommentCommonAdapter commentAdapter;

    /**
     * 1-based number of the next page to request. It only advances when a page comes back with
     * rows, so load-more retries the same page after an empty result.
     */
    private int page = 1;

    private int pageSize = 10;

    private String title;

    /**
     * Read from the "type" extra, 0 when absent. 1 shows the post button and asks for non-hot
     * comments, 2 asks for hot ones, and any other value asks for non-hot ones with the button
     * hidden.
     */
    private int type;

    /**
     * Topic id from the "id" extra, 0 when absent. It is sent both as the list filter and as the
     * target of new topic comments.
     */
    private int targetId;

    /**
     * Backing list shared with commentAdapter. Its items are typed as DelegateSuperBean, so every
     * handler checks for CommentCommonBean before casting.
     */
    private List<DelegateSuperBean> comments = new ArrayList<>();

    /**
     * Row index saved when the reply button is tapped. sendComment and the reply success callback
     * read it later to find the comment being answered.
     */
    private int replyPosition;
    /**
     * 是否是给话题评论
     */
    private boolean isCommentingTopic = false;

    /**
     * @param type 1：评论列表（可发表评论），2：热评
     */
    public static void start(Context context, String title, int id,int type) {
        // The extra keys here must match those read in readIntentExtras.
        Intent intent = new Intent(context, CommentCommonListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the false post in onDestroy, so the noRefresh flag is true for this screen's
        // whole lifetime.
        postNoRefresh(true);
    }

    private void postNoRefresh(boolean noRefresh){
        EventMsgBean msg = new EventMsgBean();
        msg.setCode(1164);
        msg.setNoRefresh(noRefresh);
        EventBus.getDefault().post(msg);
    }

    @Override
    protected void onDestroy() {
        // Posted before super.onDestroy so the flag is cleared while the activity is still being
        // torn down.
        postNoRefresh(false);
        super.onDestroy();
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        readIntentExtras();
        setBackButton();
        setToolbarTitle(StringUtils.nullToEmpty(title));
        // Registration is what lets onMessageEvent receive the dialog results and delete requests.
        EventBus.getDefault().register(this);
        initViews();
        loadComments();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean event) {
        // Codes 1160 and 1162 take the same path, and isCommentingTopic alone decides between
        // comment and reply. Code 1163 opens the delete dialog with type 2, the reply type used by
        // deleteComment.
        if (event.getCode() == 1160) {
            sendComment(event.getMsg(),event.getContent());
        } else if (event.getCode() == 1162) {
            sendComment(event.getMsg(),event.getContent());
        } else if (event.getCode() == 1163) {
            showDeleteDialog(2, event.getIndex(), event.getId());
        }
    }

    private void readIntentExtras(){
        Intent intent = getIntent();
        if(intent!=null){
            type = intent.getIntExtra("type", 0);
            title = intent.getStringExtra("title");
            targetId = intent.getIntExtra("id", 0);
        }
    }

    private void initViews() {
        // The post button stays hidden unless the screen was started with type 1.
        if (type == 1) {
            addCommentTv.setVisibility(View.VISIBLE);
        }

        // The adapter wraps comments directly, so each later change to that list only needs a
        // notifyDataSetChanged.
        commentAdapter = new CommentCommonAdapter(comments);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commentAdapter.bindToRecyclerView(recyclerView);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        commentAdapter.setOnItemChildClickListener(this);
        commentAdapter.setOnItemChildLongClickListener(this);
        // The click goes to this activity's onClick override below.
        addCommentTv.setOnClickListener(this);
    }

    private void loadComments() {
        // The full-page loader shows only when there is nothing on screen, so refresh and
        // load-more keep the current rows visible.
        if (comments.size() == 0) {
            pageView.showLoading();
        }

        GengRequestBean bean = new GengRequestBean();
        bean.setPage(StringUtils.nullToEmpty(page));
        bean.setPagesize(StringUtils.nullToEmpty(pageSize));

        // Topic type "10" is the same value postComment sends, so new comments land in the list
        // fetched here.
        bean.setTopicType("10");
        bean.setSummaryStatus("1");
        bean.setTopicId(targetId+"");
        // Only type 2 asks for hot comments ("1"). Type 1 and any other value ask for "0".
        if(type==1){
            bean.setIsHotSatus("0");
        }else if(type==2){
            bean.setIsHotSatus("1");
        }else {
            bean.setIsHotSatus("0");
        }

        apiService.getThemeComments(bean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<CommentCommonBean>>(this, false) {
                    @Override
                    public void onSuccess(List<CommentCommonBean> beans, String message) throws IOException {
                        // Both refresh and load-more indicators are stopped, whichever gesture
                        // started this request.
                        finishRefresh();
                        if (pageView != null) pageView.showContent();
                        // Page 1 replaces the old rows, even when it is empty.
                        if (page == 1) {
                            // With page 1 returning an empty list, the old rows are still cleared
                            // and the empty state is shown below.
                            comments.clear();
                        }
                        // Example: page 1 returns 10 rows, so page becomes 2. A load-more that
                        // returns none adds nothing and page stays 2.
                        if (beans != null && beans.size() > 0) {
                            comments.addAll(beans);
                            page++;
                        }
                        if (commentAdapter != null) commentAdapter.notifyDataSetChanged();
                        if (comments.size() == 0) {
                            pageView.showEmpty();
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) throws IOException {
                        finishRefresh();
                        // The error view only replaces an empty list. A failed refresh or
                        // load-more leaves the existing rows in place.
                        if (comments.size() == 0 && pageView != null) {
                            pageView.showError(getBaseContext());
                        }
                    }
                });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page already points at the next unfetched page, so no increment is needed here.
        loadComments();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarts from page 1. The next result replaces the list.
        this.page = 1;
        loadComments();
    }

    /**
     * Null-checked because callbacks may arrive after the bound views are cleared.
     */
    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_push_comment:
                // A guest is sent to login with request code 100, and the dialog is not opened.
                if (SessionHelper.getUser() == null) {
                    LoginPswActivity.startForResult(this, 100);
                    return;
                }
                openCommentDialog(1160);
                // The flag marks the upcoming 1160 result as a topic comment. The reply path below
                // sets it back to false.
                isCommentingTopic = true;
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_reply:
                if (SessionHelper.getUser() == null) {
                    LoginPswActivity.startForResult(this, 100);
                    return;
                }
                isCommentingTopic = false;
                openCommentDialog(1162);
                // Saved so the later 1162 event and the reply response can find this comment.
                replyPosition = position;
                break;
            case R.id.ll_prise:
                if (SessionHelper.getUser() == null) {
                    LoginPswActivity.startForResult(this, 100);
                    return;
                }
                // The position is checked against the list before it is indexed.
                if (position < 0 || position >= comments.size()) {
                    return;
                }
                DelegateSuperBean item = comments.get(position);
                if (item == null || !(item instanceof CommentCommonBean)) {
                    return;
                }
                CommentCommonBean commentBean = (CommentCommonBean) item;
                // The comment's current praise state (0 or 1) picks which local update follows a
                // successful call.
                togglePraise(commentBean.getIsPrise(), commentBean.getCommentId() + "", position);
                break;
            case R.id.civ_icon:
                openUserCenter(position);
                break;
        }
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        // The long-clicked row is fetched before the view id is checked.
        DelegateSuperBean bean = comments.get(position);
        switch (view.getId()) {
            case R.id.tv_comment:
                if (bean == null || !(bean instanceof CommentCommonBean)) return false;
                CommentCommonBean commentBean = (CommentCommonBean) bean;
                // Type 1 deletes a comment, and fromUid is passed so showDeleteDialog can compare
                // it with the signed-in user.
                showDeleteDialog(1, commentBean.getFromUid(), commentBean.getCommentId());
                break;
        }
        // Returning false leaves the long click unconsumed.
        return false;
    }

    /**
     * Sends the praise request for one comment and then updates that row locally. With isPrise 0,
     * success sets it to 1 and adds one to the count. With 1, success sets it to 0 and subtracts
     * one. Any other value sends nothing. The row is looked up again by position when the response
     * arrives, and the list is not reloaded.
     */
    private void togglePraise(int isPrise, String commentId, int position) {
        ShortVideoCommentPriseRequestBean bean = new ShortVideoCommentPriseRequestBean(commentId);
        if (isPrise == 0) {
            apiService.praiseComment(bean).compose(bindSchedulers(bindToLifecycle()))
                    .subscribe(new BaseObserver<String>(this) {
                        @Override
                        public void onSuccess(String s, String message) throws IOException {
                            DelegateSuperBean bean = comments.get(position);
                            if (bean == null || !(bean instanceof CommentCommonBean)) {
                                return;
                            }
                            CommentCommonBean commentBean = (CommentCommonBean) bean;
                            commentBean.setIsPrise(1);
                            commentBean.setPraiseNum(commentBean.getPraiseNum() + 1);
                            commentAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure(int code, String message) throws IOException {

                        }
                    });
        } else if (isPrise == 1) {
            apiService.praiseComment(bean).compose(bindSchedulers(bindToLifecycle()))
                    .subscribe(new BaseObserver<String>(this) {
                        @Override
                        public void onSuccess(String s, String message) throws IOException {
                            DelegateSuperBean bean = comments.get(position);
                            if (bean == null || !(bean instanceof CommentCommonBean)) {
                                return;
                            }

                            CommentCommonBean commentBean = (CommentCommonBean) bean;
                            commentBean.setIsPrise(0);
                            commentBean.setPraiseNum(commentBean.getPraiseNum() - 1);
                            commentAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure(int code, String message) throws IOException {

                        }
                    });
        }
    }

    /**
     * Shows the confirm dialog only when a user is signed in and their uid equals the given uid.
     * Otherwise it returns silently. Confirming passes type and commentId on to deleteComment.
     */
    public void showDeleteDialog(int type, int uid, int commentId) {
        UserBean userBean = SessionHelper.getUser();
        if (userBean == null) return;
        if (userBean.getUid() != uid) {
            return;
        }
        DialogUtils.showContentDialog(this,
                getString(R.string.think_again),
                getString(R.string.app_delete),
                getString(R.string.delete_com),
                new DialogUtils.ClickCallback() {
                    @Override
                    public void onClickCallBack(Bundle bundle) {
                        deleteComment(type, commentId);
                    }
                });
    }

    /**
     * type is sent as text: 1 for a comment and 2 for a reply, as the callers pass it. A
     * successful delete reloads from page 1 so the removed row disappears.
     */
    private void deleteComment(int type, int commentId) {
        CommentRequestBean bean = new CommentRequestBean();
        bean.setId(StringUtils.nullToEmpty(commentId));
        bean.setType(type + "");
        apiService.deleteCommentReply(bean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this, true) {
                    @Override
                    public void onSuccess(String s, String message) throws IOException {
                        page = 1;
                        loadComments();
                    }

                    @Override
                    public void onFailure(int code, String message) throws IOException {

                    }
                });
    }

    /**
     * The row is checked for range and for a CommentCommonBean before its author's uid is used.
     */
    private void openUserCenter(int position) {
        if (position < 0 || position >= comments.size()) {
            return;
        }
        DelegateSuperBean bean = comments.get(position);
        if (bean == null || !(bean instanceof CommentCommonBean)) {
            return;
        }
        UserCenterActivity.launch(this, ((CommentCommonBean) bean).getFromUid());
    }


    private void openCommentDialog(int type) {
        CommentNewDialogActivity.start(this, type);
    }

    /**
     * Text or a file url alone is enough. Only when both are empty does it show a toast and send
     * nothing.
     */
    private void sendComment(String comment,String fileUrl) {
        if (TextUtils.isEmpty(comment)&&TextUtils.isEmpty(fileUrl)) {
            ToastUtils.showToast(getString(R.string.short_video_comment_null));
            return;
        }
        if (isCommentingTopic) {
            postComment(StringUtils.nullToEmpty(targetId), comment,fileUrl);
        } else {
            // replyPosition is the row saved when the reply button was tapped.
            DelegateSuperBean bean = comments.get(replyPosition);
            if (bean == null || !(bean instanceof CommentCommonBean)) {
                return;
            }
            CommentCommonBean commentBean = (CommentCommonBean) bean;
            // The reply goes to the comment's author, with reply type "1" and the comment's id as
            // the reply target.
            replyComment(commentBean.getFromUid() + "", comment, "1", commentBean.getCommentId() + "",fileUrl);
        }
    }

    private void postComment(String topicId, String comment,String fileUrl) {
        // Topic type "10" matches the filter in loadComments.
        CommentRequestBean bean = new CommentRequestBean("10",
                StringUtils.nullToEmpty(topicId),
                comment);
        bean.setContentRes(fileUrl);
        apiService.addComment(bean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onSuccess(String s, String message) throws IOException {
                        // Reloading from page 1 replaces the list, so the new comment shows
                        // without manual insertion.
                        page = 1;
                        loadComments();
                    }

                    @Override
                    public void onFailure(int code, String message) throws IOException {

                    }
                });
    }

    /**
     * Sends a reply and, on success, puts the returned reply at the top of that comment's reply
     * list without reloading. A comment whose reply list is null gets a new list holding just this
     * reply.
     */
    private void replyComment(String userId, String context, String tableName, String commentId,String fileUrl) {
        CommentRequestBean bean = new CommentRequestBean();
        bean.setToUid(userId);
        bean.setContent(context);
        bean.setReplyType(tableName);
        bean.setReplyId(commentId);
        bean.setContentRes(fileUrl);

        apiService.addCommonCommentReply(bean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<CommentCommonReplyBean>(this) {
                    @Override
                    public void onSuccess(CommentCommonReplyBean bean, String message) throws IOException {
                        DelegateSuperBean item = comments.get(replyPosition);
                        if (item == null || !(item instanceof CommentCommonBean)) {
                            return;
                        }
                        CommentCommonBean commentBean = (CommentCommonBean) item;
                        if (commentBean != null) {
                            List<CommentCommonReplyBean> replyBeans = commentBean.getCommentReplys();
                            if (replyBeans == null) {
                                replyBeans = new ArrayList<>();
                            }
                            // Index 0 shows the newest reply first.
                            replyBeans.add(0, bean);
                            commentBean.setCommentReplys(replyBeans);
                            if (commentAdapter != null) commentAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) throws IOException {

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_comment_common_list;
    }
}

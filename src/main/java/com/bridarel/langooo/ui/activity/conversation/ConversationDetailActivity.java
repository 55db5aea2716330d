/*
 * Shows one conversation topic with its hot and recent comments in a single list, and handles
 * commenting, replying, liking and deleting. The topic row sits at index 0 of comments. After it,
 * each non-empty group adds a header row followed by its comments, and the adapter renders that
 * shared list. Two requests, topic detail and comment summary, fill the list independently, and a
 * reload counter lets either one arrive first. Text is entered in a separate screen whose results
 * arrive through the event bus, where onMessageEvent turns them into a topic comment or a reply.
 * Every successful post, reply or delete reloads both requests.
 */
package com.bridarel.langooo.ui.activity.conversation;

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
import com.bridarel.langooo.ui.activity.CommentCommonListActivity;
import com.bridarel.langooo.ui.activity.LoginPswActivity;
import com.bridarel.langooo.ui.activity.UserCenterActivity;
import com.bridarel.langooo.ui.adapter.delegate_adapter.ConversationAdapter;
import com.bridarel.langooo.ui.bean.CommentCommonBean;
import com.bridarel.langooo.ui.bean.CommentCommonReplyBean;
import com.bridarel.langooo.ui.bean.ConversationBean;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.ShareBean;
import com.bridarel.langooo.ui.bean.UserBean;
import com.bridarel.langooo.ui.dialogfm.CommentNewDialogActivity;
import com.bridarel.langooo.ui.dialogfm.ShareDialogFragment;
import com.bridarel.langooo.ui.request.CommentRequestBean;
import com.bridarel.langooo.ui.request.GengRequestBean;
import com.bridarel.langooo.ui.request.ShortVideoCommentPriseRequestBean;
import com.bridarel.langooo.ui.response.ConversationDetailCommentResponse;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 谈说详情。
 */
public class ConversationDetailActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemChildLongClickListener, OnRefreshListener {

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.pageView)
    PageView pageView;
    @BindView(R.id.tv_push_comment)
    TextView pushCommentTv;

    /**
     * Latest topic detail. It is null until the first detail response arrives, and loadComments
     * uses it to put the topic back at index 0 after clearing the list.
     */
    private ConversationBean conversation;
    /**
     * Topic id from the launching intent, or 0 if the extra is absent. It is sent with the detail,
     * comment-list and post requests and passed to the full comment list screen.
     */
    private int conversationId;
    /**
     * Backing list shared with the adapter. Index 0 is the topic once loaded, then each group has
     * a header row of item type 44 followed by its comments. Each change is followed by
     * notifyDataSetChanged.
     */
    private List<DelegateSuperBean> comments = new ArrayList<>();
    private ConversationAdapter conversationAdapter;

    /**
     * Picks where the next submitted text goes. True posts to the topic; false replies to the
     * comment in replyTarget.
     */
    private boolean topLevelComment = true;

    private boolean reloading = false; // 标识正在重新加载数据
    private int reloadCount = 0; // 重新加载数据计数，主题与评论两个接口都返回后结束重新加载
    /**
     * Set from event 1164. While true, events 1160 and 1163 are ignored, but reply events 1161
     * still go through.
     */
    private boolean noRefresh=false;

    /**
     * Sent as the type of the detail request. It is 1 for the first load, and each reload path
     * switches it to 0; nothing here sets it back to 1.
     */
    private int sortType = 1;


    /**
     * The item being replied to, kept so that a reload before event 1161 arrives does not change it.
     */
    private DelegateSuperBean replyTarget;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 打开谈说详情页
     */
    public static void start(Context context,int id) {
        // readIdFromIntent reads this extra back under the same key.
        Intent intent = new Intent(context, ConversationDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_conversation_detail;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // The id must be read before the two loads use it, and the list and listeners are set up
        // before the requests start.
        setBackButton();
        readIdFromIntent();
        initAdapter();
        bindListeners();
        loadConversation();
        loadComments();
    }

    private void bindListeners() {
        // Registered so that results posted to the event bus reach onMessageEvent on the main
        // thread.
        EventBus.getDefault().register(this);
        // Only pull-to-refresh is offered; all comments arrive in one summary request, so there is
        // no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);

        refreshLayout.setOnRefreshListener(this);
        // Routed to onClick, which also handles the toolbar share icon.
        pushCommentTv.setOnClickListener(this);
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the same steps as refreshAll and onRefresh: it starts a two-response
                // reload and switches the detail type to 0.
                reloading = true;
                reloadCount = 0;
                sortType = 0;
                loadConversation();
                loadComments();
            }
        });
    }

    /**
     * Codes 1160 and 1161 both call submitComment; whether the text goes to the topic or to a
     * reply is decided by topLevelComment, not by which code arrived.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean messageEvent) {
        if (messageEvent.getCode() == 1160) {//提交主题评论数据
            if (!noRefresh) {
                submitComment(messageEvent.getMsg(),messageEvent.getContent());
            }
        }else if (messageEvent.getCode() == 1161) {//提交回复数据
            submitComment(messageEvent.getMsg(),messageEvent.getContent());
        }else if (messageEvent.getCode() == 1163) {//删除评论
            if (!noRefresh) {
                // The event's index is passed as the uid that must match the signed-in user, and
                // delete type 2 is used, whereas a long press uses type 1.
                confirmDeleteComment(2, messageEvent.getIndex(),messageEvent.getId());
            }
        }else if (messageEvent.getCode() == 1164) {
            noRefresh=messageEvent.isNoRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.toolbar_right_icon) {
            showShareDialog();
        } else if (vid == R.id.tv_push_comment) {
            // Without a signed-in user, opens login with request code 100 and leaves
            // topLevelComment unchanged.
            if (SessionHelper.getUser()==null){
                LoginPswActivity.startForResult(this, 100);
                return;
            }
            openCommentDialog(1160);
            // The flag is set right after the entry screen starts, so it is in place before that
            // screen's later 1160 event arrives.
            topLevelComment = true;
        }
    }

    private void showShareDialog() {
        // Nothing happens until the detail has loaded and carries share data.
        if (conversation != null) {
            ShareBean share = conversation.getShareResponseVo();
            if (share != null) {
                ShareDialogFragment dialog = new ShareDialogFragment();
        // The link is the share URL with ?id= and the share topic id appended, so a URL U and
        // topic id 7 give U?id=7. Null text fields become empty strings.
        dialog.configureShare(this, StringUtils.nullToEmpty(share.getShareThumbnail()),
                StringUtils.nullToEmpty(share.getShareTitle()),
                        StringUtils.nullToEmpty(share.getShareUrl())+"?id="+share.getShareTopicId(),
                StringUtils.nullToEmpty(share.getShareDesc()));
                dialog.show(getSupportFragmentManager(), "");
            }
        }
    }

    /**
     * 打开评论输入
     */
    private void openCommentDialog(int eventCode) {
        // Starts the entry screen with the given code; this activity listens for 1160 and 1161.
        CommentNewDialogActivity.start(this,eventCode);
    }



    /**
     * 提交评论
     */
    private void submitComment(String text,String resource) {
        // Rejected only when both text and resource are empty; either one alone is enough, so an
        // attachment with no text is still sent.
        if (TextUtils.isEmpty(text) && TextUtils.isEmpty(resource)){
            ToastUtils.showToast(getString(R.string.short_video_comment_null));
        }else {
            if (topLevelComment){
                // Posts to the topic under conversationId, with the resource sent as the
                // attachment list.
                sendTopicComment(StringUtils.nullToEmpty(conversationId), text,resource);
            }else {
                // Only a CommentCommonBean can be replied to. If the stored item is a header
                // or the conversation row, nothing is sent.
                DelegateSuperBean conversationBean = replyTarget;
                if (conversationBean!=null&&conversationBean instanceof CommentCommonBean){
                    CommentCommonBean bean= (CommentCommonBean) conversationBean;
                    // Replies to the author of the stored comment, using its comment id as the
                    // reply target and reply type 1.
                    replyToComment(bean.getFromUid() + "", text, "1", bean.getCommentId() + "",resource);
                }
            }
        }
    }


    private void readIdFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields 0, which is then sent as the topic id.
            conversationId = intent.getIntExtra("id", 0);
        }
    }

    private void initAdapter() {
        conversationAdapter = new ConversationAdapter(comments);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Binding the adapter to the RecyclerView lets it report child clicks and long clicks from
        // row views back to this activity.
        conversationAdapter.bindToRecyclerView(recyclerView);
        conversationAdapter.setOnItemChildClickListener(this);
        conversationAdapter.setOnItemChildLongClickListener(this);
    }

    private void loadConversation() {
        // The loading page shows only when nothing is listed, so a refresh keeps the current rows
        // visible.
        if (comments.size() == 0) {
            pageView.showLoading();
        }
        GengRequestBean requestBean = new GengRequestBean();
        requestBean.setThemeId(StringUtils.nullToEmpty(conversationId));
        requestBean.setType(StringUtils.nullToEmpty(sortType));
        apiService.getThemeDetail(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<ConversationBean>(this,false) {
                    @Override
                    public void onSuccess(ConversationBean response, String message) throws IOException {
                        // A null body shows the empty page. A failure shows the error page, whose
                        // retry starts a full reload.
                        if (response != null) {
                            if (pageView != null) pageView.showContent();
                            onConversationLoaded(response);
                        } else {
                            if (pageView != null) pageView.showEmpty();
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) throws IOException {
                        if (pageView != null) pageView.showError(getBaseContext());
                    }
                });
    }

    private void onConversationLoaded(ConversationBean newConversation) {
        // Item type 62 marks the topic row; header rows use 44.
        newConversation.setItemType(62);
        // During a reload, the old topic at index 0 is swapped for the new one, and this response
        // counts as one of the two the reload waits for. On a first load, the topic is inserted at
        // 0, ahead of any comments already added.
        if (reloading && conversation != null) {
            conversation = newConversation;
            conversation.getShareResponseVo();
            reloadCount ++;
            if (reloadCount == 2) {
                reloading = false;
                reloadCount = 0;
            }
            // If the comment response came first, it has already cleared the list and re-added the
            // old topic at 0, so this swap still replaces the topic and not a comment.
            comments.remove(0);
            comments.add(0, newConversation);
        } else {
            conversation = newConversation;
            conversation.getShareResponseVo();
            comments.add(0, newConversation);
        }

        if (conversationAdapter != null)
            conversationAdapter.notifyDataSetChanged();
    }

    /**
     * Called after a successful post, reply or delete. It resets the counter so that both
     * following responses are counted from zero.
     */
    private void refreshAll() {
        reloading = true;
        reloadCount = 0;
        sortType = 0;
        loadConversation();
        loadComments();
    }

    private void loadComments() {
        GengRequestBean requestBean = new GengRequestBean();
        requestBean.setTopicType("10");
        requestBean.setSummaryStatus("1");
        requestBean.setTopicId(conversationId+"");
        requestBean.setIsHotSatus("0");
        apiService.getThemeSummaryComments(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<ConversationDetailCommentResponse>(this, false) {
                    @Override
                    public void onSuccess(ConversationDetailCommentResponse response, String message) throws IOException {
                        // The refresh spinner stops on either outcome here; the detail request
                        // does not stop it.
                        if (refreshLayout != null) refreshLayout.finishRefresh();

                        if (response != null) {
                            // On a reload the list is rebuilt: it is cleared, and the current
                            // topic is put back at 0 before the groups are appended. If the detail
                            // response arrives later, it replaces that row.
                            if (reloading) {
                                reloadCount ++;
                                if (reloadCount == 2) {
                                    reloading = false;
                                    reloadCount = 0;
                                }
                                comments.clear();
                                if (conversation != null) {
                                    comments.add(0, conversation);
                                }
                            }
                            List<CommentCommonBean> hotComments = response.getHotComments();
                            // The hot group comes first, then the recent one. Each gets a header
                            // row of item type 44 and a group tag (2 for hot, 1 for recent) that
                            // openCommentList reads.
                            if (hotComments != null && hotComments.size() > 0) {
                                DelegateSuperBean headerHot = new DelegateSuperBean();
                                headerHot.setItemTypeTitle(getString(R.string.conversation_comment_hot));
                                headerHot.setItemTypeType(2);
                                // The more link is offered from five comments up: 4 hot comments
                                // give no link, while 5 give one.
                                if(hotComments.size()>=5){
                                    headerHot.setShowMore(true);
                                }else {
                                    headerHot.setShowMore(false);
                                }
                                headerHot.setItemType(44);
                                comments.add(headerHot);
                                comments.addAll(hotComments);
                            }
                            List<CommentCommonBean> freshComments = response.getFreshComments();
                            if (freshComments != null && freshComments.size() > 0) {
                                DelegateSuperBean headerFresh = new DelegateSuperBean();
                                headerFresh.setItemTypeTitle(getString(R.string.conversation_comment_recent));
                                headerFresh.setItemTypeType(1);
                                if(freshComments.size()>=5){
                                    headerFresh.setShowMore(true);
                                }else {
                                    headerFresh.setShowMore(false);
                                }
                                headerFresh.setItemType(44);
                                comments.add(headerFresh);
                                comments.addAll(freshComments);
                            }
                            // With a null response, nothing in the list changes and the reload
                            // counter is not advanced.
                            if (conversationAdapter != null)
                                conversationAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) throws IOException {
                        if (refreshLayout != null) refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Reports a view of the topic; both the result and any failure are ignored.
     */
    private void loadThemeDetail() {
        GengRequestBean requestBean = new GengRequestBean();
        requestBean.setThemeId(""+conversationId);
        apiService.viewTheme(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this, false) {
                    @Override
                    public void onFailure(int code, String message) throws IOException {
                    }

                    @Override
                    public void onSuccess(String response, String message) throws IOException {

                    }
                });
    }

    /**
     * Routes taps inside rows. The avatar opens the author's profile, and a header's more icon
     * opens the full group list. The like area toggles a like, and reply opens reply entry; these
     * last two need a signed-in user.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int vid = view.getId();
        if (vid == R.id.civ_icon) {
            openUserCenter(position);
        } else if (vid == R.id.img_more) {
            openCommentList(position);
        } else if (vid == R.id.ll_prise) {
            if (SessionHelper.getUser()==null){
                LoginPswActivity.startForResult(this, 100);
                return;
            }
            // The position is range-checked, and only comment rows can be liked. The row's current
            // like flag picks the direction.
            if (position >= 0 && position < comments.size()){
                DelegateSuperBean bean = comments.get(position);
                if (bean!=null&&bean instanceof CommentCommonBean){
                    CommentCommonBean commentCommonBean= (CommentCommonBean) bean;
                    priseComment(commentCommonBean.getIsPrise(), commentCommonBean.getCommentId() + "",position);
                }
            }
        } else if (vid == R.id.tv_reply) {

            if (SessionHelper.getUser()==null){
                LoginPswActivity.startForResult(this, 100);
                return;
            }
            // Reply mode is set before entry opens, so the later 1161 result is sent as a reply.
            topLevelComment = false;

            openCommentDialog(1161);
            // An out-of-range position stores null, and submitComment then sends nothing.
            replyTarget = position >= 0 && position < comments.size() ? comments.get(position) : null;

        }
    }

    /**
     * Ids are compared as decimal strings. Returns the first comment row with that id, or null
     * when none matches.
     */
    private CommentCommonBean findComment(String commentId) {
        for (DelegateSuperBean item : comments) {
            if (item instanceof CommentCommonBean
                    && (((CommentCommonBean) item).getCommentId() + "").equals(commentId)) {
                return (CommentCommonBean) item;
            }
        }
        return null;
    }

    /**
     * Only comment rows open a profile, using the author uid; taps on the topic or on headers do
     * nothing.
     */
    private void openUserCenter(int position) {
        if (position >= 0 && position < comments.size()) {
            DelegateSuperBean bean = comments.get(position);
            if (bean != null&&bean instanceof CommentCommonBean) {
                CommentCommonBean comment= (CommentCommonBean) bean;
                UserCenterActivity.launch(this, comment.getFromUid());
            }
        }

    }

    private void openCommentList(int position) {
        if (position >= 0 && position < comments.size()) {
            DelegateSuperBean bean = comments.get(position);
            if (bean != null) {
                int headerType = bean.getItemTypeType();//1最新 2最热
                // The group tag picks the screen title; values other than 1 and 2 open nothing.
                if (headerType == 1) {
                    CommentCommonListActivity.start(this, getString(R.string.conversation_comment_recent_all),conversationId, headerType);
                } else if (headerType == 2) {
                    CommentCommonListActivity.start(this, getString(R.string.conversation_comment_hot_all),conversationId, headerType);
                }
            }
        }
    }

    private void sendTopicComment(String themeId, String content, String fileList) {
        // The same topic type string 10 is sent when listing the topic's comments.
        CommentRequestBean requestBean = new CommentRequestBean("10", StringUtils.nullToEmpty(themeId), content);

        requestBean.setContentRes(fileList);

        apiService.addComment(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onSuccess(String response, String message) throws IOException {
                        // The new comment shows only after both lists reload; a failure is silent
                        // here.
                        refreshAll();
                    }

                    @Override
                    public void onFailure(int code, String message) throws IOException {
                    }
                });
    }

    /**
     * 点赞
     */
    private void priseComment(int isPrise, String commentId, int index) {
        // Both branches send the same praise request and differ only in how the local row is
        // updated on success. Flags other than 0 and 1 send nothing.
        ShortVideoCommentPriseRequestBean requestBean =new ShortVideoCommentPriseRequestBean(commentId);
        if (isPrise==0){
            apiService.praiseComment(requestBean)
                    .compose(bindSchedulers(bindToLifecycle()))
                    .subscribe(new BaseObserver<String>(this) {
                        @Override
                        public void onSuccess(String response, String message) throws IOException {
                            // Looks the comment up by id. The update applies only if it is
                            // still listed.
                            DelegateSuperBean bean=findComment(commentId);
                            if (bean!=null&&bean instanceof CommentCommonBean){
                                CommentCommonBean commentCommonBean= (CommentCommonBean) bean;
                                // Marks the comment liked and adds one to its count, so 3 becomes
                                // 4, without reloading.
                                commentCommonBean.setIsPrise(1);
                                commentCommonBean.setPraiseNum(commentCommonBean.getPraiseNum()+1);
                                conversationAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onFailure(int code, String message) throws IOException {

                        }
                    });

        }else if (isPrise==1){
            apiService.praiseComment(requestBean)
                    .compose(bindSchedulers(bindToLifecycle()))
                    .subscribe(new BaseObserver<String>(this) {
                        @Override
                        public void onSuccess(String response, String message) throws IOException {
                            DelegateSuperBean bean=findComment(commentId);
                            if (bean!=null&&bean instanceof CommentCommonBean){
                                CommentCommonBean commentCommonBean= (CommentCommonBean) bean;
                                // Undoes the like: the flag goes back to 0 and the count drops by
                                // one, so 4 becomes 3.
                                commentCommonBean.setIsPrise(0);
                                commentCommonBean.setPraiseNum(commentCommonBean.getPraiseNum()-1);
                                conversationAdapter.notifyDataSetChanged();
                            }

                        }

                        @Override
                        public void onFailure(int code, String message) throws IOException {

                        }
                    });
        }
    }

    /**
     * 回复
     */
    private void replyToComment(String toUid, String content, String type, String replyId,String fileList) {
        // The only caller, submitComment, always passes reply type 1.
        CommentRequestBean requestBean = new CommentRequestBean();
        requestBean.setToUid(toUid);
        requestBean.setContent(content);
        requestBean.setReplyType(type);
        requestBean.setReplyId(replyId);
        requestBean.setContentRes(fileList);
        apiService.addCommonCommentReply(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<CommentCommonReplyBean>(this) {
                    @Override
                    public void onSuccess(CommentCommonReplyBean response, String message) throws IOException {
                        // Reloads both lists so that the reply shows.
                        refreshAll();
                    }

                    @Override
                    public void onFailure(int code, String message) throws IOException {

                    }
                });
    }

    /**
     * 删除评论弹框
     */
    public void confirmDeleteComment(int typeId, int uid, int commentId) {

        // Only a signed-in user whose uid equals the given uid gets the dialog; anyone else, or no
        // user, returns silently.
        UserBean userBean=SessionHelper.getUser();
        if (userBean==null){
            return;
        }
        if (userBean.getUid()!=uid){
            return;
        }
        DialogUtils.showContentDialog(this, getString(R.string.think_again), getString(R.string.app_delete),
                getString(R.string.delete_com), new DialogUtils.ClickCallback() {
                    @Override
                    public void onClickCallBack(Bundle params) {
                        // Runs only from the dialog's confirm callback. typeId is 1 from a long
                        // press and 2 from event 1163.
                        deleteComment(typeId, commentId);
                    }
                });
    }

    private void deleteComment(int type, int commentId) {
        CommentRequestBean requestBean = new CommentRequestBean();
        requestBean.setId(StringUtils.nullToEmpty(commentId));
        requestBean.setType(type+"");
        apiService.deleteCommentReply(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this, true) {
                    @Override
                    public void onSuccess(String response, String message) throws IOException {
                        // The deleted row disappears through the reload; it is not removed from
                        // the list locally.
                        refreshAll();
                    }

                    @Override
                    public void onFailure(int code, String message) throws IOException {
                    }
                });
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        DelegateSuperBean bean = comments.get(position);
        int vid = view.getId();
        // Only a long press on the comment text of a comment row offers deletion. It passes the
        // author uid so that confirmDeleteComment can check ownership.
        if (vid == R.id.tv_comment && bean != null&&bean instanceof CommentCommonBean) {
            CommentCommonBean commentCommonBean= (CommentCommonBean) bean;
            confirmDeleteComment(1,commentCommonBean.getFromUid(),commentCommonBean.getCommentId());
        }

        return false;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads both requests, just as refreshAll does.
        reloading = true;
        reloadCount = 0;
        sortType = 0;
        loadConversation();
        loadComments();
    }
}

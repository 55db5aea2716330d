/*
 * Shows one comment at the top of a paged list of its replies, and lets the user post, copy,
 * delete or report replies. The comment and a target user id arrive in the launch bundle; the
 * comment becomes the list header and its id keys every request. loadComments fetches ten replies
 * per call into replyList, which the adapter reads, and pageIndex tracks the next page to ask for.
 * Posting or deleting a reply resets to page 1, reloads, and moves replyCount, which the toolbar
 * title shows. Refresh, the page view's request button and load-more all go through loadComments.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.UcCommentsReplyAdapter;
import com.bridarel.langooo.ui.bean.UcCommentsBean;
import com.bridarel.langooo.ui.bean.UcCommentsReplyBean;
import com.bridarel.langooo.ui.request.CommonTopicIdRequestBean;
import com.bridarel.langooo.ui.request.DeleteCommentRequestBean;
import com.bridarel.langooo.ui.request.ReplyCommentsRequestBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.SoftInputAdjuster;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo.views.PageView;
import com.bridarel.langooo_lib.qrcode.FormatUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for the send button, item clicks and both refresh gestures;
 * setListeners wires them all.
 */
public class UcCommentsReplyActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.pageView)
    PageView pageView;

    /**
     * Next page to request, counted from 1. It advances only when a page returns at least one
     * reply, so after an empty page the next load-more asks for the same page again.
     */
    private int pageIndex = 1;
    /**
     * Shared with replyAdapter. It is changed in place and the adapter is then notified, rather
     * than the adapter being given a new list.
     */
    private List<UcCommentsReplyBean> replyList = new ArrayList<>();
    private UcCommentsReplyAdapter replyAdapter;
    /**
     * Comment whose replies are shown. It must be present in the launch bundle, because the
     * header, the reply count and every request read it without a null check.
     */
    private UcCommentsBean comment;


    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.imgbtn_ok)
    ImageButton imgbtn_ok;


    /**
     * User id sent with each new reply. It is 0 when the launch bundle lacks it.
     */
    private int toUid;
    /**
     * Reply total shown in the toolbar title. It starts from the comment's reply number and moves
     * by one on each successful post or delete.
     */
    private int replyCount = 0;

    /**
     * Trimmed text captured by checkInput. sendReply reads it after the input box has already been
     * cleared.
     */
    private String replyContent;

    /**
     * Puts toUid and the serializable comment inside a nested bundle under "data", the shape
     * readIntentExtras reads back. Other launchers must build the same shape.
     */
    public static void start(Context context, int toUid, UcCommentsBean comment) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("toUid", toUid);
        bundle.putSerializable("bean", comment);
        intent.putExtra("data", bundle);
        intent.setClass(context, UcCommentsReplyActivity.class);
        context.startActivity(intent);
        slideInFromRight(context);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Must run first, because initInputAndReplyCount, the header and every request read comment and
        // toUid.
        readIntentExtras();
        setBackButton();
        initInputAndReplyCount();
        // The title shows replyCount, so initInputAndReplyCount must have run before this line.
        setToolbarTitle(getString(R.string.comments_tiao_reply, StringUtils.nullToEmpty(replyCount)));
        initAdapter();
        loadComments();
        setListeners();
    }

    /**
     * Attaches the soft-input adjuster to the content root and seeds replyCount from the comment's
     * reply number string.
     */
    private void initInputAndReplyCount() {
        SoftInputAdjuster.attachTo(findViewById(android.R.id.content));
        replyCount = StringUtils.toInt(comment.getReplyNum());
    }

    /**
     * Runs after initAdapter, because replyAdapter must exist before it gets a listener. The page
     * view's request button restarts from page 1.
     */
    private void setListeners() {
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        replyAdapter.setOnItemClickListener(this);
        imgbtn_ok.setOnClickListener(this);
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageIndex = 1;
                loadComments();
            }
        });
    }

    /**
     * The box is cleared after every send tap, even when the check fails. checkInput has already
     * copied the text into replyContent, so sendReply still has it.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.imgbtn_ok) {
            if (checkInput()) {
                sendReply();
            }
            clearInput();
        }
    }

    private void clearInput() {
        et_input.setText("");
        toggleSoftInput(false);
    }

    /**
     * Posts replyContent for this comment to toUid. The text is copied into content so that a
     * failure can put it back into the box that onClick cleared. It is restored only while the box
     * is still empty, so anything typed in the meantime is kept.
     */
    private void sendReply() {
        final String content = replyContent;
        ReplyCommentsRequestBean bean = new ReplyCommentsRequestBean(toUid, 1,  StringUtils.toInt(comment.getCommentId()), replyContent);
        apiService.replyComment(bean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<UcCommentsReplyBean>(this, true) {
            @Override
            public void onSuccess(UcCommentsReplyBean s, String message) throws IOException {
                pageIndex = 1;
                loadComments();
                replyCount++;
                setToolbarTitle(getString(R.string.comments_tiao_reply, StringUtils.nullToEmpty(replyCount)));
            }

            @Override
            public void onFailure(int code, String message) throws IOException {
                if (et_input.getText().length() == 0) {
                    et_input.setText(content);
                }
            }
        });
    }

    /**
     * Stores the trimmed input and toasts when only whitespace was typed. For example, " hi " is
     * stored as "hi" and returns true, while "   " returns false.
     */
    private boolean checkInput() {
        replyContent = et_input.getText().toString().trim();
        if (TextUtils.isEmpty(replyContent)) {
            ToastUtils.showToast(getString(R.string.inpug_content));
            return false;
        }
        return true;
    }

    /**
     * Requests page pageIndex, ten replies per page, for this comment. The loading view appears
     * only while replyList is empty, so load-more over existing rows keeps them visible.
     */
    private void loadComments() {
        if (replyList.isEmpty()) {
            pageView.showLoading();
        }
        // Snapshot of the page asked for, compared when the response arrives.
        final int requestPage = pageIndex;
        CommonTopicIdRequestBean bean = new CommonTopicIdRequestBean(pageIndex, 10, StringUtils.toInt(comment.getCommentId()));
        apiService.getCommentReplies(bean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<List<UcCommentsReplyBean>>(this, false) {
            @Override
            public void onSuccess(List<UcCommentsReplyBean> ucCommentsReplyBeans, String message) throws IOException {
                // A response for a page other than the one now expected is outdated and dropped.
                if (requestPage != pageIndex) {
                    return;
                }
                // A first-page response replaces the list. This covers refresh, retry and the
                // reload after a post or delete.
                if (pageIndex == 1) {
                    replyList.clear();
                }

                // Example: page 1 with 10 replies moves pageIndex to 2. A later empty page adds
                // nothing and leaves it at 2.
                if (ucCommentsReplyBeans != null && !ucCommentsReplyBeans.isEmpty()) {
                    replyList.addAll(ucCommentsReplyBeans);
                    pageIndex++;
                }
                replyAdapter.notifyDataSetChanged();
                finishRefresh();
                pageView.showContent();
            }

            // Keeps the rows already loaded and shows content even when the list is empty.
            // pageIndex is unchanged, so the same page is requested next time.
            @Override
            public void onFailure(int code, String message) throws IOException {
                finishRefresh();
                pageView.showContent();
            }
        });
    }

    /**
     * Stops both the load-more and the refresh indicator, because either one may have started the
     * request.
     */
    private void finishRefresh() {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    /**
     * The comment header is added before the adapter is bound to the recycler view, so it is in
     * place for the first layout.
     */
    private void initAdapter() {
        replyAdapter = new UcCommentsReplyAdapter(R.layout.item_uc_home_comments, replyList);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        View headerView = createHeaderView();
        replyAdapter.addHeaderView(headerView);
        replyAdapter.bindToRecyclerView(recycleview);
    }

    /**
     * Fills the header from the comment: avatar, nickname, content and formatted date. A duration
     * line with a label prefix is shown unless the topic type is 7.
     */
    private View createHeaderView() {
        View headerView = ResourceUtils.inflateViewById(R.layout.header_uc_comments_reply);
        final ImageView avatarView = headerView.findViewById(R.id.img_comments_head);
        TextView tv_name = headerView.findViewById(R.id.tv_comments_name);
        TextView tv_timelength = headerView.findViewById(R.id.tv_comments_timelength);
        TextView tv_date = headerView.findViewById(R.id.tv_comments_date);
        final TextView tv_content = headerView.findViewById(R.id.tv_comments_content);

        initAvatar(avatarView);


        tv_content.setText(StringUtils.nullToEmpty(comment.getContent()));
        tv_name.setText(StringUtils.nullToEmpty(comment.getFromUserNickName()));
        if (comment.getTopicType() == 7) {
            tv_timelength.setVisibility(View.GONE);
        } else {
            tv_timelength.setVisibility(View.VISIBLE);
            tv_timelength.setText(getString(R.string.lineline_time_length) + StringUtils.nullToEmpty(comment.getDurTimeformate()));
        }
        tv_date.setText(StringUtils.nullToEmpty(FormatUtils.formatDateTime(comment.getDateTime())));
        return headerView;
    }

    /**
     * Loads the author's avatar as a bitmap, cached on disk in every form, with a placeholder
     * while loading. setResource is overridden so the bitmap is drawn as a circle instead of being
     * set as is.
     */
    private void initAvatar(final ImageView avatar) {
        Glide.with(this).load(StringUtils.nullToEmpty(comment.getFromUserHeadImg()))
                .asBitmap()
                .placeholder(R.drawable.head_default_pinklight)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(avatar) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                        circularBitmapDrawable.setCircular(true);
                        avatar.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_comments_reply;
    }

    /**
     * Reads the nested "data" bundle written by start. If it is missing, toUid stays 0 and comment
     * stays null.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getBundleExtra("data");
        if (extras != null) {
            toUid = extras.getInt("toUid");
            comment = (UcCommentsBean) extras.getSerializable("bean");
        }
    }

    /**
     * Pull-to-refresh restarts from page 1. loadComments then clears replyList when that page
     * arrives.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadComments();
    }

    /**
     * Asks for pageIndex as it stands, which the last non-empty page has already advanced.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadComments();
    }

    /**
     * Signed-in users get a reply popup whose type is 1 for their own reply and 2 otherwise. The
     * callback's "position" value selects copy, delete or report, and position indexes replyList
     * directly. Signed-out users go to login with request code 100.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        toggleSoftInput(false);
        if (SessionHelper.getUser() != null) {
            final int type = SessionHelper.getUser().getUid() == replyList.get(position).getFromUid() ? 1 : 2;
            DialogUtils.showReplyPopup(this, false, type, new DialogUtils.ClickCallback() {
                @Override
                public void onClickCallBack(Bundle callBackBundle) {
                    if (callBackBundle != null) {
                        int index = callBackBundle.getInt("position");
                        if (index == 2) {//复制
                            UiUtils.copyToClipboard(UcCommentsReplyActivity.this, StringUtils.nullToEmpty(replyList.get(position).getContent()));
                        } else if (index == 3) {//删除
                            confirmDelete(position);
                        } else if (index == 4) {//举报回复
                            reportComment(position);
                        }
                    }
                }
            });
        } else {
            LoginPswActivity.startForResult(this, 100);
        }

    }


    /**
     * Reports the reply by its reply id, together with 2 and the reply text. Success shows the
     * server's message; failure is silent.
     */
    private void reportComment(int position) {
        UcCommentsReplyBean bean = replyList.get(position);
        if (bean != null) {
            CommonTopicIdRequestBean requestBean = new CommonTopicIdRequestBean(StringUtils.toInt(bean.getReplyId()), 2,  StringUtils.nullToEmpty(bean.getContent()));
            apiService.reportComment(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<String>(this, true) {
                @Override
                public void onSuccess(String s, String message) throws IOException {
                    ToastUtils.showToast(message);
                }

                @Override
                public void onFailure(int code, String message) throws IOException {

                }
            });
        }
    }

    /**
     * Shows a confirmation dialog with only a content message. On confirm it reads the reply now
     * at position and deletes it by getId, not getReplyId.
     */
    private void confirmDelete(final int position) {
        DialogUtils.showTitleContentDialog(this, "", "", "", getString(R.string.delete_sure_to_data), new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle callBackBundle) {
                UcCommentsReplyBean bean = replyList.get(position);
                if (bean != null) {
                    deleteComment(StringUtils.toInt(bean.getId()));
                }
            }
        });
    }

    /**
     * Sends the id with 2. On success the list reloads from page 1 and the title count drops by
     * one; failure is silent.
     */
    private void deleteComment(int id) {
        DeleteCommentRequestBean requestBean = new DeleteCommentRequestBean(id, 2);
        apiService.deleteComment(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<String>(this, true) {
            @Override
            public void onSuccess(String s, String message) throws IOException {
                pageIndex = 1;
                loadComments();
                replyCount--;
                setToolbarTitle(getString(R.string.comments_tiao_reply, StringUtils.nullToEmpty(replyCount)));
            }

            @Override
            public void onFailure(int code, String message) throws IOException {

            }
        });
    }
}

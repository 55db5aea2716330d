/*
 * Shows a user's profile home page: it reads a user detail bean from its arguments, fills the
 * comma-separated labels and, for user type 3, a rich description, an audio intro, a grid of
 * students and a short comment list. Each server call goes through apiService bound to the
 * fragment lifecycle, and its callback refills the shared comments or students list in place and
 * then notifies that list's adapter. Tapping a comment opens a popup whose chosen option leads to
 * a reply, copy, delete or topic request, and a successful reply or delete reloads the comments.
 * Audio plays through the AudioPlayer singleton and is stopped when the fragment is hidden or its
 * view is destroyed. initView fixes the order: arguments, then user info, then adapters, then
 * loads and listeners.
 */
package com.bridarel.langooo.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.ui.model.SearchNearBean;
import com.bridarel.langooo.ui.activity.LoginPswActivity;
import com.bridarel.langooo.ui.activity.SearchActivity;
import com.bridarel.langooo.ui.activity.StudentsActivity;
import com.bridarel.langooo.ui.activity.UcCommentsActivity;
import com.bridarel.langooo.ui.activity.UcCommentsReplyActivity;
import com.bridarel.langooo.ui.activity.UserCenterActivity;
import com.bridarel.langooo.ui.adapter.SingleHeadImageAdapter;
import com.bridarel.langooo.ui.adapter.UserCenterCommentAdapter;
import com.bridarel.langooo.ui.bean.StudentsBean;
import com.bridarel.langooo.ui.bean.UcCommentsBean;
import com.bridarel.langooo.ui.bean.UcCommentsReplyBean;
import com.bridarel.langooo.ui.bean.UserDetailDataBean;
import com.bridarel.langooo.ui.request.CommonTeacherIdListRequestBean;
import com.bridarel.langooo.ui.request.CommonToUidRequestBean;
import com.bridarel.langooo.ui.request.CommonTopicIdRequestBean;
import com.bridarel.langooo.ui.request.DeleteCommentRequestBean;
import com.bridarel.langooo.ui.request.ReplyCommentsRequestBean;
import com.bridarel.langooo.ui.response.AudioListenResponseBean;
import com.bridarel.langooo.ui.response.UcCommentsListResponseBean;
import com.bridarel.langooo.ui.response.UcStudentListResponseBean;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.AudioPlayer;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.data.SearchHistoryDbHelper;
import com.bridarel.langooo.views.FlowGroupView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * desc  : 用户中心-用户首页详情fragment
 */
public class UcHomeFragment extends BaseFragment {
    @BindView(R.id.rl_imgbtn)
    RelativeLayout rl_imgbtn;
    @BindView(R.id.tv_play_num)
    TextView tv_play_num;
    @BindView(R.id.tv_timelength)
    TextView tv_timelength;
    @BindView(R.id.flowerLayout)
    FlowGroupView flowerLayout;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_title_student)
    TextView tv_title_student;
    @BindView(R.id.imbtn_more_students)
    ImageButton imbtn_more_students;
    @BindView(R.id.rc_students)
    RecyclerView rc_students;
    @BindView(R.id.tv_no_students)
    TextView tv_no_students;
    @BindView(R.id.tv_title_comment)
    TextView tv_title_comment;
    @BindView(R.id.imbtn_more_comments)
    ImageButton imbtn_more_comments;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_teacher)
    LinearLayout ll_teacher;
    @BindView(R.id.tv_no_comments)
    TextView tv_no_comments;
    @BindView(R.id.tv_introduce)
    TextView tv_introduce;

    /**
     * Backing list handed to commentAdapter in initAdapters; loadComments clears and refills this
     * same instance so the adapter keeps seeing it, and click positions from the adapter index
     * straight into it.
     */
    private List<UcCommentsBean> comments = new ArrayList<>();
    /**
     * Backing list for studentAdapter, kept as one instance and refilled in place by loadStudents,
     * in the same way as comments.
     */
    private List<StudentsBean> students = new ArrayList<>();
    private UserCenterCommentAdapter commentAdapter;
    private SingleHeadImageAdapter studentAdapter;
    /**
     * Set only by readArguments; every later step reads uid and type from it, so it must be read
     * before bindUserInfo runs.
     */
    private UserDetailDataBean userDetail;
    private String fullDescription;
    private String labels;
    private String audioUrl;
    private String audioPlayNum;
    /**
     * Set true by the player's onStart and false by onComplete or onError; toggleAudio reads it to
     * choose between stopping and starting playback.
     */
    private boolean isPlaying = false;

    /**
     * Stores the bean under the key "bean", which readArguments reads back; the bean travels
     * through putSerializable.
     */
    public static UcHomeFragment newInstance(UserDetailDataBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        UcHomeFragment fragment = new UcHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.header_uc_home;
    }

    /**
     * The order matters: adapters must exist before loadStudents or loadComments can notify them,
     * and before setListeners attaches item listeners to them.
     */
    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        readArguments();
        bindUserInfo();
        initAdapters();
        // Only type 3 users load students and comments; for other users both lists stay empty.
        if (userDetail.getUserType() == 3) {
            loadStudents();
            loadComments();
        }
        setListeners();
    }

    /**
     * 获取学员列表
     */
    private void loadStudents() {
        // The uid is converted to an int before it is sent with the request.
        CommonTeacherIdListRequestBean requestBean = new CommonTeacherIdListRequestBean(StringUtils.toInt(userDetail.getUid()));
        apiService.getTeacherStudentInfo(requestBean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<UcStudentListResponseBean>(activity, false) {
                    @Override
                    public void onSuccess(UcStudentListResponseBean result, String message) throws IOException {
                        if (result != null) {
                            // The title is the students string followed by the total in
                            // parentheses; for example, a total of 12 gives the string plus
                            // "(12)".
                            tv_title_student.setText(getString(R.string.students) + "(" + StringUtils.toInt(result.getTotalNum()) + ")");
                            imbtn_more_students.setVisibility(result.isShowMore() ? View.VISIBLE : View.GONE);
                            List<StudentsBean> data = result.getUserinfoList();
                            // The list is cleared before it is refilled so a reload replaces the
                            // old entries; an empty or null list shows the placeholder text
                            // instead of the grid.
                            students.clear();
                            if (data == null || data.isEmpty()) {
                                rc_students.setVisibility(View.GONE);
                                tv_no_students.setVisibility(View.VISIBLE);
                            } else {
                                students.addAll(data);
                                rc_students.setVisibility(View.VISIBLE);
                                tv_no_students.setVisibility(View.GONE);
                            }
                            studentAdapter.notifyDataSetChanged();
                        } else {
                            rc_students.setVisibility(View.GONE);
                            tv_no_students.setVisibility(View.VISIBLE);
                        }
                    }

                    // On failure nothing changes, so the views keep their layout state or their
                    // previous data.
                    @Override
                    public void onFailure(int errorCode, String errorMsg) throws IOException {

                    }
                });
    }

    /**
     * 获取点评列表
     */
    private void loadComments() {
        // This method is also called again after a reply or a delete succeeds, so the list and the
        // average score in the title are refreshed.
        CommonToUidRequestBean requestBody = new CommonToUidRequestBean(StringUtils.toInt(userDetail.getUid()), 1, 3, 1);
        apiService.getUserCommentList(requestBody)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<UcCommentsListResponseBean>(activity, false) {
                    @Override
                    public void onSuccess(UcCommentsListResponseBean result, String message) throws IOException {
                        if (result != null) {
                            String score = StringUtils.nullToEmpty(result.getCommentAvgLevel());
                            // The title is built as the comments string plus the average in
                            // parentheses with 分; for example, an average of "4.5" gives "(4.5分)",
                            // and a null average gives "(分)".
                            tv_title_comment.setText(getString(R.string.comments) + "(" + score + "分)");
                            imbtn_more_comments.setVisibility(result.isShowMore() ? View.VISIBLE : View.GONE);
                            List<UcCommentsBean> data = result.getCommentVoResponseVoList();
                            comments.clear();
                            if (data == null || data.isEmpty()) {
                                recyclerView.setVisibility(View.GONE);
                                tv_no_comments.setVisibility(View.VISIBLE);
                            } else {
                                comments.addAll(data);
                                recyclerView.setVisibility(View.VISIBLE);
                                tv_no_comments.setVisibility(View.GONE);
                            }
                            commentAdapter.notifyDataSetChanged();
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            tv_no_comments.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) throws IOException {

                    }

                });
    }

    /**
     * The three header views send their clicks to this fragment's onClick, while the item
     * listeners below read from the comments and students lists by adapter position.
     */
    private void setListeners() {
        rl_imgbtn.setOnClickListener(this);
        imbtn_more_students.setOnClickListener(this);
        imbtn_more_comments.setOnClickListener(this);
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A guest is sent to the login screen for a result with request code 100 instead
                // of getting the menu.
                if (SessionHelper.getUser() == null) {
                    LoginPswActivity.startForResult(activity, 100);
                } else {
                    // The type is 1 when the logged-in user wrote this comment and 2 otherwise;
                    // showCommentMenu passes it to the popup.
                    int type = SessionHelper.getUser().getUid() == comments.get(position).getFromUid() ? 1 : 2;
                    showCommentMenu(position, type);
                }
            }
        });
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the head avatar opens the comment author's user center, while a tap on
                // the reply area or the reply count opens the reply screen for this user's
                // comment.
                switch (view.getId()) {
                    case R.id.img_comments_head:
                        UcCommentsBean comment = comments.get(position);
                        if (comment == null) {
                            return;
                        }
                        UserCenterActivity.launch(activity, StringUtils.toInt(comment.getFromUid()));
                        break;
                    case R.id.recyclerView:
                    case R.id.rl_rc:
                    case R.id.tv_comments_num:
                        UcCommentsBean bean = comments.get(position);
                        if (bean == null) {
                            return;
                        }
                        UcCommentsReplyActivity.start(activity, StringUtils.toInt(userDetail.getUid()), bean);
                        break;
                    default:
                        break;
                }
            }
        });
        studentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean is read by the same position the adapter reports, so it relies on
                // students matching the adapter's data.
                StudentsBean bean = students.get(position);
                if (bean != null) {
                    UserCenterActivity.launch(activity, StringUtils.toInt(bean.getUid()));
                }
            }
        });
    }

    /**
     * The list position is captured as final for use in the callback; the "position" in the
     * returned bundle is the option the user picked, not a list index.
     */
    private void showCommentMenu(final int position, final int type) {
        DialogUtils.showReplyPopup(activity, true, type, new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle bundle) {
                if (bundle != null) {
                    // Option 1 opens the reply dialog, 2 copies the comment text to the clipboard,
                    // 3 asks to confirm a delete and 4 sends the comment to the server; any other
                    // value does nothing.
                    switch (bundle.getInt("position")) {
                        case 1:
                        showReplyDialog(position);
                        break;
                        case 2:
                            UiUtils.copyToClipboard(activity,
                                    StringUtils.nullToEmpty(comments.get(position).getContent()));
                            break;
                        case 3:
                            confirmDeleteComment(position);
                            break;
                        case 4:
                            copyComment(position);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * 提交点评所属话题及内容，并提示返回信息
     */
    private void copyComment(int position) {
        // Sends the comment's topic id, the value 1 and its content through reportComment, then
        // toasts the server's message with a progress indicator shown.
        UcCommentsBean topicBean = comments.get(position);
        if (topicBean != null) {
            CommonTopicIdRequestBean bean = new CommonTopicIdRequestBean(StringUtils.toInt(topicBean.getTopicId()),
                    1, StringUtils.nullToEmpty(topicBean.getContent()));
            apiService.reportComment(bean)
                    .compose(applySchedulers(bindToLifecycle()))
                    .subscribe(new BaseObserver<String>(activity, true) {
                        @Override
                        public void onSuccess(String result, String msg) throws IOException {
                            ToastUtils.showToast(msg);
                        }

                        @Override
                        public void onFailure(int i, String s) throws IOException {

                        }
                    });
        }
    }

    /**
     * The comment is looked up again at the moment of confirmation, so the list must not change
     * between showing the dialog and confirming it.
     */
    private void confirmDeleteComment( final int position) {
        DialogUtils.showTitleContentDialog(activity, "", "", "",
                getString(R.string.delete_sure_to_data), new DialogUtils.ClickCallback() {
                    @Override
                    public void onClickCallBack(Bundle bundle) {
                        UcCommentsBean commentBean = comments.get(position);
                        if (commentBean != null) {
                            deleteComment(StringUtils.toInt(commentBean.getCommentId()));
                        }
                    }
                });
    }

    /**
     * 删除点评
     */
    private void deleteComment(int commentId) {
        // On success the comment list is reloaded from the server rather than having one entry
        // removed locally.
        DeleteCommentRequestBean bean = new DeleteCommentRequestBean(commentId, 1);
        apiService.deleteComment(bean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(activity, true) {
                    @Override
                    public void onSuccess(String s, String message) throws IOException {
                        loadComments();
                    }

                    @Override
                    public void onFailure(int i, String s) throws IOException {

                    }
                });
    }

    /**
     * The dialog hands back the typed text under "content"; the reply is addressed to the
     * comment's author and carries the comment's id.
     */
    private void showReplyDialog(final int position) {
        DialogUtils.showCommentReplyDialog(activity, "", "", new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle bundle) {
                if (bundle != null) {
                    String content = bundle.getString("content");
                    UcCommentsBean commentBean = comments.get(position);
                    if (commentBean != null) {
                        replyComment(content, StringUtils.toInt(commentBean.getFromUid()),
                                StringUtils.toInt(commentBean.getCommentId()));
                    }
                }
            }
        });
    }

    /**
     * 回复评论
     */
    private void replyComment(String content, int replyUid, int commentId) {
        // A successful reply reloads the comment list so counts and replies shown in it are
        // refreshed; failures are ignored.
        ReplyCommentsRequestBean bean = new ReplyCommentsRequestBean(replyUid, 1, commentId, content);
        apiService.replyComment(bean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<UcCommentsReplyBean>(activity, true) {
                    @Override
                    public void onSuccess(UcCommentsReplyBean result, String message) throws IOException {
                        loadComments();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) throws IOException {

                    }
                });
    }

    /**
     * The superclass handles its own clicks first; the cases here cover only the three header
     * views that setListeners registered.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_imgbtn:
                toggleAudio();
                break;
            case R.id.imbtn_more_students:
                StudentsActivity.start(activity, StringUtils.toInt(userDetail.getUid()));
                break;
            case R.id.imbtn_more_comments:
                UcCommentsActivity.startUserComments(activity,
                        StringUtils.toInt(userDetail.getUid()));
                break;
            default:
                break;
        }
    }

    /**
     * While playing, a tap stops playback; otherwise it starts audioUrl. The listener updates
     * isPlaying, and each start also reports a play to the server.
     */
    private void toggleAudio() {
        if (isPlaying) {
            AudioPlayer.stop();
        } else {
            AudioPlayer.getInstance().play(audioUrl, new AudioPlayer.AudioPlayerListener() {
                @Override
                public void onStart(String url) {
                    isPlaying = true;
                    // The play count is requested on every start, including replays, and the
                    // response replaces the number shown.
                    loadAudioPlayNum();
                }

                @Override
                public void onComplete(String url) {
                    isPlaying = false;
                }

                @Override
                public void onError(Exception e) {
                    isPlaying = false;
                }
            });
        }
    }

    /**
     * 获取音频播放次数
     */
    private void loadAudioPlayNum() {
        // The request carries only the viewed user's uid; the server returns the updated count,
        // which replaces audioPlayNum and the label text.
        CommonToUidRequestBean bean = new CommonToUidRequestBean(StringUtils.toInt(userDetail.getUid()));
        apiService.increaseAudioPlayNum(bean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<AudioListenResponseBean>(activity, true) {
                    @Override
                    public void onSuccess(AudioListenResponseBean audioListenResponseBean, String message) throws IOException {
                        if (audioListenResponseBean != null) {
                            audioPlayNum = StringUtils.nullToEmpty(audioListenResponseBean.getAudioPlayNum());
                            tv_play_num.setText(getString(R.string.listen_already, StringUtils.nullToEmpty(audioPlayNum)));
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) throws IOException {

                    }
                });
    }

    /**
     * Labels are bound for every user, while the description, audio and intro fields are filled
     * and the teacher block is shown only for type 3.
     */
    private void bindUserInfo() {
        labels = StringUtils.nullToEmpty(userDetail.getUserLabel());
        if (StringUtils.toInt(userDetail.getUserType()) == 3) {
            fullDescription = StringUtils.nullToEmpty(userDetail.getFullDescribtion());
            UiUtils.loadRichHtml(webView, fullDescription);
            audioUrl = StringUtils.nullToEmpty(userDetail.getAudioIntroduce());
            audioPlayNum = StringUtils.nullToEmpty(userDetail.getAudioIntroducePlayNum());
            tv_play_num.setText(getString(R.string.listen_already,
                    StringUtils.nullToEmpty(audioPlayNum)));
            // The remote duration is taken as milliseconds and divided by 1000 with integer
            // division; for example, 65900 becomes 65 and is shown as 65".
            int duration = StringUtils.toInt(StringUtils.toInt(UiUtils.getRemoteAudioDuration(audioUrl)) / 1000);
            tv_timelength.setText(duration + "\"");
            tv_introduce.setText(StringUtils.nullToEmpty(userDetail.getIntroduction()));
            // Without an audio URL both the play button and the play count are hidden, so
            // toggleAudio cannot be reached with an empty URL.
            if (TextUtils.isEmpty(audioUrl)) {
                rl_imgbtn.setVisibility(View.GONE);
                tv_play_num.setVisibility(View.GONE);
            } else {
                rl_imgbtn.setVisibility(View.VISIBLE);
                tv_play_num.setVisibility(View.VISIBLE);
            }
            ll_teacher.setVisibility(View.VISIBLE);
        }
        bindLabels();
    }

    /**
     * Old label views are removed first so that repeated calls never stack duplicates. The labels
     * are split on commas: "a,b" gives two views, "#a" and "#b", while "a,,b" gives three, with a
     * middle "#" whose click does nothing because its topic is empty.
     */
    private void bindLabels() {
        flowerLayout.removeAllViews();
        if (TextUtils.isEmpty(labels)) {
            flowerLayout.setVisibility(View.GONE);
        } else {
            String[] array = labels.split(",");
            if (array != null && array.length > 0) {
                flowerLayout.setVisibility(View.VISIBLE);
                int length = array.length;
                for (int i = 0; i < length; i++) {
                    View view = createLabelView(array[i], i);
                    flowerLayout.addView(view);
                }
            } else {
                flowerLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each label is shown with a "#" prefix in a fixed text colour, and its click listener keeps
     * the raw label text without the prefix.
     */
    private View createLabelView(final String label, int idx) {
        View view = ResourceUtils.inflateViewById(R.layout.layout_mine_label);
        TextView lab_tv = (TextView) view.findViewById(R.id.lab_tv);
        lab_tv.setTextColor(ResourceUtils.getColorById(R.color.color_333));
        lab_tv.setText("#" + label);
        lab_tv.setOnClickListener(new TopicClickListener(label));
        return view;
    }

    /**
     * Holds one label's text so a tap can start a search for it; an empty label is ignored.
     */
    private class TopicClickListener implements View.OnClickListener {
        private String topic;
        TopicClickListener(String topic) {
            this.topic = topic;
        }
        @Override
        public void onClick(View v) {
            if (!TextUtils.isEmpty(topic)) {
                openSearch(topic);
            }
        }
    }

    /**
     * The search is first saved to the local history under the current user id, then
     * SearchActivity is opened with the text and a search type of 0.
     */
    private void openSearch(String content) {
        SearchNearBean bean = new SearchNearBean();
        bean.setContent(content);
        bean.setUserId(SessionHelper.getUserId());
        SearchHistoryDbHelper.addSearchRecord(getContext(), bean);
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putInt("search_type", 0);
        navigateWithBundle(SearchActivity.class, bundle, false);
    }

    /**
     * Students are shown in a 5-column grid and comments in a vertical list. Nested scrolling is
     * turned off on both lists so they scroll as part of the enclosing page instead of on their
     * own.
     */
    private void initAdapters() {
        commentAdapter = new UserCenterCommentAdapter(R.layout.item_uc_home_comments, comments);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        commentAdapter.bindToRecyclerView(recyclerView);
        studentAdapter = new SingleHeadImageAdapter(R.layout.item_singleimage, students);
        rc_students.setLayoutManager(new GridLayoutManager(activity, 5));
        studentAdapter.bindToRecyclerView(rc_students);
        rc_students.setNestedScrollingEnabled(false);
        rc_students.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
    }

    /**
     * If there are no arguments, userDetail stays null.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            userDetail = (UserDetailDataBean) bundle.getSerializable("bean");
        }
    }

    /**
     * Hiding the fragment stops any playing audio; showing it again does not resume playback.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            AudioPlayer.stop();
        }
    }

    /**
     * Audio is stopped after the view is torn down, so playback does not go on once the page's
     * views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AudioPlayer.stop();
    }
}

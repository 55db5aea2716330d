/*
 * Shows one course item, chosen by the id, package id, "falg" type and teacher id read from the
 * launch intent. For type 2 it hands off to StudyVideoActivity and closes itself. For type 3 it
 * fetches the audio detail, starts the audio player once and shows a single recycler list. That
 * list holds the detail row at index 0, a header row of item type 3 and pages of comments. Swipe
 * refresh, the retry button and a matching result from the comment editor all set the refreshing
 * flag, reset the page to 1 and fire the detail and comment requests together. Whichever response
 * arrives first clears the list. Praise, follow and share always act on the row at index 0, and
 * the shared player manager follows the activity lifecycle.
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
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.CourseDetailsCommentsListAdapter;
import com.bridarel.langooo.ui.bean.CourseCommentBean;
import com.bridarel.langooo.ui.bean.CourseCommentListBean;
import com.bridarel.langooo.ui.bean.CourseOutlineDetailBean;
import com.bridarel.langooo.ui.bean.CourseSuperBean;
import com.bridarel.langooo.ui.bean.ShortVideoPlayNumRequestBean;
import com.bridarel.langooo.ui.dialogfm.ShareDialogFragment;
import com.bridarel.langooo.ui.request.CommonIdRequestBean;
import com.bridarel.langooo.ui.request.CourseCommentListRequestBean;
import com.bridarel.langooo.ui.request.FlowRequestBean;
import com.bridarel.langooo.ui.response.FocusonResponseBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.LogUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.cvideo.AudioPlayerHelper;
import com.bridarel.langooo.utils.cvideo.CcAudioPlayerController;
import com.bridarel.langooo.utils.cvideo.CcVideoPlayer;
import com.bridarel.langooo.utils.cvideo.VideoPlayerController;
import com.bridarel.langooo.utils.cvideo.VideoPlayerManager;
import com.bridarel.langooo.views.PageView;
import com.bridarel.langooo_lib.qrcode.AnalyticsEvents;
import com.bridarel.langooo_lib.qrcode.StatisticsUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CourseOutlineDetailActivity extends BaseActivity implements
        BaseQuickAdapter.OnItemChildClickListener, OnLoadMoreListener, OnRefreshListener {
    @BindView (R.id.ccVideoPlayer)
    CcVideoPlayer ccVideoPlayer;
    @BindView (R.id.ccAudioController)
    CcAudioPlayerController ccAudioController;
    @BindView (R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView (R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView (R.id.pageView)
    PageView pageView;
    @BindView (R.id.title)
    View titleView;
    @BindView (R.id.rl_video)
    View videoLl;

    private int courseId;
    private int coursePackageId;
    private int courseType;
    /**
     * Defaults to -1 both here and when the extra is absent; it is only passed on to the comment
     * editor.
     */
    private int teacherId = -1;
    private CourseDetailsCommentsListAdapter commentAdapter;
    /**
     * Next comment page to request; raised only when a page returned comments, and reset to 1 by
     * each refresh path.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Shared with the adapter. It holds the detail row, the header row and the comments in one
     * list, so adapter positions index it directly.
     */
    private List<CourseSuperBean> commentList = new ArrayList<>();
    private int isComment;
    /**
     * Set by every refresh path. The first of the detail or comment responses to succeed clears
     * the list and resets this flag, so the later response does not wipe rows the first one just
     * added.
     */
    private boolean refreshing = false;
    /**
     * Keeps the count and status header from being added twice on page 1, because both callbacks
     * may see page 1.
     */
    private boolean headerAdded = false;
    /**
     * Makes bindDetail run only on the first successful detail load, so a refresh rebuilds the
     * detail row without restarting audio.
     */
    private boolean firstLoad = true;

    public static void start(Context context, int id, int coursePackageId, int falg, int teacherId) {
        Intent intent = new Intent(context, CourseOutlineDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("coursePackageId", coursePackageId);
        intent.putExtra("falg", falg);
        intent.putExtra("teacher_id", teacherId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_course_outline_detail;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        setLeftIcon(R.drawable.arrow_left_black);
        // Must come before setupViews, which picks the layout from courseType.
        parseIntent();
        setupViews();
        // Both requests are sent at once and their callbacks can arrive in either order; the list
        // order is kept because the detail row is always inserted at index 0.
        loadDetail();
        loadComments();
    }

    private void setupViews() {
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setOnRefreshListener(this);

        commentAdapter = new CourseDetailsCommentsListAdapter(commentList);
        commentAdapter.setOnItemChildClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter.bindToRecyclerView(recyclerView);
        // Only types 2 and 3 change visibility; any other value keeps the layout's defaults. Type
        // 3 also logs an analytics event on every open.
        if (courseType == 2) {
            ccAudioController.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            videoLl.setVisibility(View.VISIBLE);
        } else if (courseType == 3) {
            ccAudioController.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            videoLl.setVisibility(View.GONE);
            StatisticsUtils.trackEvent(this, AnalyticsEvents.excellentCoursePlay);
        }


        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button follows the same reset-and-reload path as a swipe refresh.
                refreshing = true;
                page = 1;
                loadDetail();
                loadComments();
            }
        });
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            courseId = intent.getIntExtra("id", 0);
            courseType = intent.getIntExtra("falg", 0);
            coursePackageId = intent.getIntExtra("coursePackageId", 0);
            teacherId = intent.getIntExtra("teacher_id", -1);
        }

    }

    private void loadComments() {
        CourseCommentListRequestBean requestBean = new CourseCommentListRequestBean();
        // The three ids are sent as strings built by concatenation, so a missing extra is sent as
        // "0".
        requestBean.setCoursePackageId(coursePackageId + "");
        requestBean.setCourseId(courseId + "");
        requestBean.setCourseType(courseType + "");
        requestBean.setPage(page);
        requestBean.setPagesize(pageSize);

        apiService.getCourseComments(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<CourseCommentListBean>(this, false) {
            @Override
            public void onSuccess(CourseCommentListBean courseCommentListBean, String ret) throws IOException {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                if (courseCommentListBean != null) {
                    // Clearing here handles the case where the comments response beats the detail
                    // response during a refresh.
                    if (refreshing) {
                        refreshing = false;
                        headerAdded = false;
                        commentList.clear();
                    }

                    // The header row carries the total comment count and the isComment value,
                    // which is also kept in the field.
                    if (page == 1 && !headerAdded) {
                        headerAdded = true;
                        CourseCommentBean superBean = new CourseCommentBean();
                        superBean.setItemType(3);
                        superBean.setPraiseNum(courseCommentListBean.getCommentNum());
                        isComment = courseCommentListBean.getIsComment();
                        superBean.setStatus(isComment);
                        commentList.add(superBean);
                    }
                    List<CourseCommentBean> mList = courseCommentListBean.getCommentList();

                    // The page advances only when comments came back, so an empty page is asked
                    // for again on the next load-more.
                    if (mList != null && mList.size() > 0) {
                        page++;
                        commentList.addAll(mList);
                    }
                }
                // Redraws even after a null body; refresh indicators were already stopped above.
                if (commentAdapter != null) {
                    commentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) throws IOException {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * 请求详情
     */
    private void loadDetail() {
        // Skipping the loading page during refresh keeps the current rows visible while new data
        // loads.
        if (!refreshing) {
            pageView.showLoading();
        }
        // Type 2 never loads a detail here. It opens the study video screen with the course id and
        // finishes, although initViews still goes on to call loadComments.
        if (courseType == 2) {
            StudyVideoActivity.startWithVideoId(this, courseId);
            finish();

        } else if (courseType == 3) {
            CommonIdRequestBean requestBean = new CommonIdRequestBean(courseId);
            apiService.getCourseAudioDetail(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<CourseOutlineDetailBean>(this, false) {
                @Override
                public void onSuccess(CourseOutlineDetailBean detailBean, String ret) throws IOException {
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                    if (pageView != null) {
                        pageView.showContent();
                    }

                    // A null detail adds no row. If comments are also empty, the check further
                    // down shows the empty page.
                    if (detailBean != null) {
                        if (refreshing) {
                            refreshing = false;
                            headerAdded = false;
                            commentList.clear();
                        }
                        // The audio player, title and cover are set once per activity instance;
                        // later refreshes only replace the row data.
                        if (firstLoad) {
                            firstLoad = false;
                            bindDetail(detailBean);
                        }
                        detailBean.setItemType(1);
                        // Inserting at 0 keeps the detail first even if the comment callback
                        // already added the header and comments.
                        commentList.add(0, detailBean);
                    }

                    if (commentAdapter != null) {
                        commentAdapter.notifyDataSetChanged();
                    }

                    // Checked after notifying, so an empty page replaces the content view shown at
                    // the top of this callback.
                    if (pageView != null && commentList.size() == 0) {
                        pageView.showEmpty();
                    }

                }

                @Override
                public void onFailure(int errorCode, String errorMsg) throws IOException {
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }

                    // The error page is shown only when no detail row is on screen, so a failed
                    // refresh keeps the existing rows.
                    if (pageView != null && (commentList.size() == 0 || !(commentList.get(0) instanceof CourseOutlineDetailBean))) {
                        pageView.showError(CourseOutlineDetailActivity.this);
                    }
                }
            });

        }
    }

    /**
     * Sets the toolbar title and subtitle, loads the cover, then starts audio from the detail's
     * video key and records one type 3 play.
     */
    private void bindDetail(CourseOutlineDetailBean detailBean) {
        setToolbarTitle(detailBean.getTitle());
        ccAudioController.setSubtitle(detailBean.getSubtitle());
        AudioPlayerHelper audioHelper = new AudioPlayerHelper(this);

        // Glide loads the thumbnail as a bitmap, centre-cropped, and falls back to the same
        // placeholder on error.
        Glide.with(this).load(detailBean.getThumbnail())
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.head_default_purple)
                .error(R.drawable.head_default_purple)
                .into(new BitmapImageViewTarget(ccAudioController.getCoverImageView()) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        RoundedBitmapDrawable bitmapDrawable = RoundedBitmapDrawableFactory.create(CourseOutlineDetailActivity.this.getResources(), bitmap);
                        // The custom target replaces Glide's default setting of the image, so the
                        // cover is drawn as a circle.
                        bitmapDrawable.setCircular(true);
                        ccAudioController.getCoverImageView().setImageDrawable(bitmapDrawable);
                    }
                });

        // The controller is attached before setUp and start, so the player has its UI when
        // playback begins.
        audioHelper.setController(ccAudioController);
        audioHelper.setUp(detailBean.getVideoKey(), null);
        audioHelper.start();

        recordPlayNum(String.valueOf(detailBean.getId()), 3);
    }

    /**
     * Sends a play-count increase for the given id and type with the current package id; success
     * and failure are both ignored.
     */
    private void recordPlayNum(String id, int type) {
        ShortVideoPlayNumRequestBean requestBean = new ShortVideoPlayNumRequestBean();
        requestBean.setVideoId(id);
        requestBean.setCoursePackageId(coursePackageId);
        requestBean.setType(type);
        apiService.increaseVideoPlayNum(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<String>(this, false) {
            @Override
            public void onSuccess(String s, String ret) throws IOException {

            }

            @Override
            public void onFailure(int errorCode, String errorMsg) throws IOException {

            }
        });
    }

    private void setupVideoPlayer(CourseOutlineDetailBean detailBean) {
        VideoPlayerController controller = new VideoPlayerController(this);
        controller.setPlayUiType(VideoPlayerController.PlayUiType.TYPE_DETAIL);
        controller.setVideoId(detailBean.getVideoKey());
        controller.setVideoKeyId(detailBean.getId());
        controller.setPlayType(2);
        Glide.with(this).load(detailBean.getThumbnail()).placeholder(R.drawable.default_ima_bg).crossFade().into(controller.getCoverImageView());

        int isStudy = detailBean.getIsStudy();
        if (isStudy == 0) {
            controller.setStudyButtonListener(null);
        } else if (isStudy == 1) {//进去学习
            controller.setStudyButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SessionHelper.getUser() == null) {
                        openActivity(LoginPswActivity.class, false);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("coursePackageId", coursePackageId);
                    bundle.putString("keyShortVideoId", courseId + "");
                    bundle.putInt("type", 1);
                    openActivityWithBundle(StudyVideoActivity.class, bundle, false);
                }
            });
        }

        ccVideoPlayer.setController(controller);
        ccVideoPlayer.start();

        recordPlayNum(StringUtils.nullToEmpty(detailBean.getId()), 2);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The positions come from the adapter and index commentList, which the adapter shares.
        switch (view.getId()) {
            case R.id.civ_icon:     // 头像
                openAuthorProfile(commentList.get(position));
                break;
            case R.id.ll_collection:// 点赞课程
                if (SessionHelper.getUser() == null) {
                    openActivity(LoginPswActivity.class, false);
                    return;
                }
                // A logged-out user is sent to login and no request is made; the same holds for
                // follow below.
                praiseComment(commentList.get(position));
                break;
            case R.id.tv_attention: // 关注
                if (SessionHelper.getUser() == null) {
                    openActivity(LoginPswActivity.class, false);
                    return;
                }
                followAuthor(commentList.get(position));
                break;
            case R.id.ll_transmit:  // 转发
                // Share always uses the row at index 0, whatever row was tapped.
                share(commentList.get(0));
                break;
            case R.id.tv_comment_edit://评分和评论
                openCommentEdit();
                break;
            case R.id.ima_com_head://评论人
                openCommentUser(commentList.get(position));

            default:
                break;
        }
    }

    //跳到评论人的个人页面
    private void openCommentUser(CourseSuperBean item) {
        // Only comment rows carry a sender id, so other row types are ignored.
        if (item instanceof CourseCommentBean) {

            UserCenterActivity.launch(this, ((CourseCommentBean) item).getFromUid());
        }
    }

    private void openAuthorProfile(CourseSuperBean superBean) {
        // Only the detail row has an author, so taps on any other row type do nothing.
        if (superBean instanceof CourseOutlineDetailBean) {
            UserCenterActivity.launch(CourseOutlineDetailActivity.this, ((CourseOutlineDetailBean) superBean).getUserId());
        }
    }

    private void openCommentEdit() {
        // The editor's result comes back in onActivityResult, which reloads this screen.
        CourseCommentActivity.startCourseComment(this,coursePackageId,courseId,courseType,teacherId);
    }

    private void praiseComment(CourseSuperBean superBean) {
        if (superBean instanceof CourseOutlineDetailBean) {
            // Praise is only sent while isPraise is 0, and success sets it to 1, so a course
            // cannot be praised twice from this screen.
            if (((CourseOutlineDetailBean) superBean).getIsPraise() == 0) {
                praise();
            }
        }
    }

    private void praise() {
        CommonIdRequestBean requestBean = new CommonIdRequestBean(courseId);
        apiService.togglePraiseCourse(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<String>(this) {
            @Override
            public void onSuccess(String s, String msg) throws IOException {
                // The callback updates whatever row is at index 0 when the response arrives, as
                // long as it is the detail row.
                CourseSuperBean bean = commentList.get(0);
                if (bean instanceof CourseOutlineDetailBean) {
                    CourseOutlineDetailBean detailBean = (CourseOutlineDetailBean) bean;
                    detailBean.setIsPraise(1);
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

    private void followAuthor(CourseSuperBean superBean) {
        if (superBean instanceof CourseOutlineDetailBean) {
            CourseOutlineDetailBean detailBean = (CourseOutlineDetailBean) superBean;
            if (detailBean.getIsFollow() == 0) {
                // Follow is only requested from the unfollowed state, and the row index is always
                // 0, the detail row.
                follow("" + detailBean.getUserId(), 0);
            }

        }
    }

    private void follow(String followId, final int index) {
        FlowRequestBean requestBean = new FlowRequestBean(followId);
        apiService.toggleUserFollow(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<FocusonResponseBean>(this) {
            @Override
            public void onSuccess(FocusonResponseBean focusonResponseBean, String msg) throws IOException {
                CourseSuperBean bean = commentList.get(index);
                if (bean instanceof CourseOutlineDetailBean) {
                    CourseOutlineDetailBean detailBean = (CourseOutlineDetailBean) bean;
                    int isFollow = detailBean.getIsFollow();
                    // The callback flips the flag both ways: 0 becomes 1 and any other value
                    // becomes 0.
                    if (isFollow == 0) {
                        detailBean.setIsFollow(1);
                    } else if (isFollow != 0) {
                        detailBean.setIsFollow(0);
                    }
                    if (commentAdapter != null) {
                        commentAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onFailure(int code, String msg) throws IOException {
                LogUtils.logInfo("------------------关注失败-----------msg:" + msg);

            }
        });
    }

    private void share(CourseSuperBean bean) {

        if (bean instanceof CourseOutlineDetailBean) {
            CourseOutlineDetailBean detailBean = (CourseOutlineDetailBean) bean;
            ShareDialogFragment fm = new ShareDialogFragment();

            // Each field goes through nullToEmpty before configureShare, so a missing thumbnail,
            // title, link or description is never passed as null.
            fm.configureShare(this, StringUtils.nullToEmpty(detailBean.getThumbnail()), StringUtils.nullToEmpty(detailBean.getTitle())
                    , StringUtils.nullToEmpty(detailBean.getWebLink()), StringUtils.nullToEmpty(detailBean.getDescribtion()));
            fm.show(getSupportFragmentManager(), "");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The player manager is shared, so playback is paused and resumed with this screen and
        // released when it is destroyed.
        VideoPlayerManager.getInstance().resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        VideoPlayerManager.getInstance().pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VideoPlayerManager.getInstance().release();
    }

    /**
     * Reached through the OnLoadMoreListener registration. It loads only the next comment page and leaves the
     * detail untouched.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadComments();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh reloads both the detail and page 1 of comments; see the refreshing field for how
        // the two callbacks share the clearing.
        refreshing = true;
        page = 1;
        loadDetail();
        loadComments();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload only happens when the request code and the result code both equal
        // CourseCommentActivity.TYPE_COURSE.
        if (requestCode == CourseCommentActivity.TYPE_COURSE && resultCode == CourseCommentActivity.TYPE_COURSE) {
            refreshing = true;
            page = 1;
            loadDetail();
            loadComments();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The player manager handles back first, for example to leave its own state; the
            // activity's default handling runs only when it declines.
            if (VideoPlayerManager.getInstance().onBackPressed()) return true;
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

}

/*
 * Shows a course's introduction: the teacher's avatar, name and follow button, plus the title,
 * description, learner avatars, study count and a full HTML description in a WebView. initView
 * reads the course id, attaches click listeners, configures the WebView and builds htmlHead, then
 * requests the course detail. The response fills the views and stores teacher and followStatus.
 * Tapping follow sends logged-out users to login, asks for confirmation before unfollowing, or
 * follows directly. Each server reply updates the button and posts an event-bus message.
 * setupWebView must run before showCourseDetail, because showCourseDetail prepends htmlHead.
 */
package com.bridarel.langooo.ui.fragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.Html;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.ui.activity.LoginPswActivity;
import com.bridarel.langooo.ui.activity.UserCenterActivity;
import com.bridarel.langooo.ui.bean.CourseDetailBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.ShareBean;
import com.bridarel.langooo.ui.bean.TeacherBean;
import com.bridarel.langooo.ui.dialogfm.ShareDialogFragment;
import com.bridarel.langooo.ui.request.CommonIdRequestBean;
import com.bridarel.langooo.ui.request.FlowRequestBean;
import com.bridarel.langooo.ui.response.FocusonResponseBean;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.views.PileLayout;
import com.bridarel.langooo_lib.qrcode.AnalyticsEvents;
import com.bridarel.langooo_lib.qrcode.StatisticsUtils;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 *  课程详情介绍
 */

public class CourseDetailsIntroduceFragment extends BaseFragment {
    @BindView(R.id.head_image)
    ImageView head_image;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.imbtn_focuson)
    ImageButton imbtn_focuson;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.pl_head)
    PileLayout pl_head;
    @BindView(R.id.tv_study_num)
    TextView tv_study_num;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Style block put in front of the course HTML; built in setupWebView.
     */
    private String htmlHead;
    private int courseId;
    private TeacherBean teacher;
    /**
     * Follow state from the server. 1 and 2 count as followed and anything else as not followed;
     * the value also picks the button image.
     */
    private int followStatus;
    private CourseDetailBean courseDetail;

    /**
     * 描述:获取课程介绍fragment
     */
    public static CourseDetailsIntroduceFragment newInstance(int courseId) {
        Bundle args = new Bundle();
        CourseDetailsIntroduceFragment fragment = new CourseDetailsIntroduceFragment();
        args.putInt("id", courseId);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fm_course_introduce;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        readArguments();
        setListeners();
        setupWebView();
        loadCourseDetail();
    }


    private void setupWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.requestFocus();
        // Single-column layout fits the description content to the view width.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open inside this WebView instead of leaving the app; returning true marks
                // the URL as handled.
                view.loadUrl(url);
                return true;
            }
        });
        // Caps images and tables at the view width, so wide items in the description do not
        // overflow sideways.
        htmlHead = "<head>" +
                "<style>img{max-width:100% !important;} table{max-width:100% !important;}" +
                "</style>" +
                "</head>";
    }

    private void setListeners() {
        // Both views route their clicks to onClick below.
        imbtn_focuson.setOnClickListener(this);
        head_image.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.head_image) {//头像
            // Ignored until the course detail has loaded and set teacher.
            if (teacher != null) {
                UserCenterActivity.launch(activity, StringUtils.toInt(teacher.getId() ));
            }
        }else if (viewId == R.id.imbtn_focuson) {//关注
            toggleFocus();
        }
    }

    private void toggleFocus() {
        // Logged-out users are sent to login with request code 100, and no follow request is made.
        if (SessionHelper.getUser() == null) {
            LoginPswActivity.startForResult(activity, 100);
            return;
        }
        // Statuses 1 and 2 both mean already followed. The request is sent only after the user
        // confirms the dialog, and the server's reply decides the new status.
        if (followStatus == 2 || followStatus == 1) {//已经关注


            DialogUtils.showTitleContentDialog(activity, "", "", "", getString(R.string.cancel_focuson_sure), new DialogUtils.ClickCallback() {
                @Override
                public void onClickCallBack(Bundle bundle) {
                    //取消关注
                    changeFollowStatus(StringUtils.nullToEmpty(teacher.getId() ));
                }
            });


            return;
        }
        if (teacher == null) {
            return;
        }
        // User type 3 also records an analytics event before following.
        if (SessionHelper.getUser().getUserType() == 3) {
            StatisticsUtils.trackEvent(activity, AnalyticsEvents.liveTeacherFocus);
        }
        //关注
        changeFollowStatus(StringUtils.nullToEmpty(teacher.getId()));
    }


    /**
     * 加载课程详情
     */
    private void loadCourseDetail() {

        CommonIdRequestBean requestBean = new CommonIdRequestBean(courseId);
        apiService.getCoursePackageDetail(requestBean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<CourseDetailBean>(getActivity(), false) {
                    @Override
                    public void onSuccess(CourseDetailBean t, String message) throws IOException {
                        if (t != null) {
                            showCourseDetail(t);
                        }
                    }

                    // On failure the views stay as the layout left them.
                    @Override
                    public void onFailure(int code, String message) throws IOException {
                    }
                });

    }

    /**
     * 显示课程信息
     */
    private void showCourseDetail(CourseDetailBean courseDetail) {
        // teacher is kept for the avatar click and the follow toggle. When it is null, the teacher
        // views and the follow state are left unchanged.
        teacher = courseDetail.getTeacher();
        if (teacher != null) {
            tv_name.setText(StringUtils.nullToEmpty(teacher.getNickName() ));
            // Loads the avatar as a bitmap and wraps it in a circular drawable instead of setting
            // it directly.
            Glide.with(activity).load(StringUtils.nullToEmpty(teacher.getHeadImg()) ).asBitmap().placeholder(R.drawable.head_default_pinklight)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(new com.bumptech.glide.request.target.BitmapImageViewTarget(head_image) {
                @Override
                protected void setResource(Bitmap bitmap) {
                    RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(activity.getResources(), bitmap);
                    drawable.setCircular(true);
                    head_image.setImageDrawable(drawable);
                }
            });
            // isFollow is converted to an int, stored, and used to pick the button image.
            followStatus = StringUtils.toInt(teacher.getIsFollow() );
            updateFocusButton(followStatus);
        }
        tv_title.setText(StringUtils.nullToEmpty(courseDetail.getTitle() ));
        //学习者头像
        UiUtils.setHeadPile(activity, pl_head, StringUtils.nullToEmpty(courseDetail.getHeadImgUrls() ));
        // The short description is parsed from HTML into styled text, while the full description
        // goes to the WebView.
        tv_desc.setText(Html.fromHtml(StringUtils.nullToEmpty(courseDetail.getDescribtion() )));
        tv_study_num.setText(activity.getString(R.string.item_scene_num, StringUtils.nullToEmpty(courseDetail.getIsSutdiedNum() )));
        String content = StringUtils.nullToEmpty(courseDetail.getFullDescribtion());
        // A null base URL plus the htmlHead prefix renders the content with the image and table
        // width limits.
        webView.loadDataWithBaseURL(null, htmlHead + content, "text/html", "utf-8", null);
    }

    /**
     * 更新关注按钮
     */
    private void updateFocusButton(int status) {
        // Example: status 2 shows the mutual-follow image, and unknown values fall back to the add
        // image, as 0 does.
        switch (status) {
            case 0:
                imbtn_focuson.setBackgroundResource(R.drawable.focuson_add);
                break;
            case 1:
                imbtn_focuson.setBackgroundResource(R.drawable.focuson_cacel);
                break;

            case 2:
                imbtn_focuson.setBackgroundResource(R.drawable.focuson_eachother);
                break;

            default:
                imbtn_focuson.setBackgroundResource(R.drawable.focuson_add);
                break;
        }
    }

    /**
     * 描述:分享
     * ShareBean bean 分享信息
     */
    private void showShare(ShareBean bean) {

        ShareDialogFragment fragment = new ShareDialogFragment();
        // The share link is the share URL with "?id=" and the topic id appended.
        fragment.configureShare(activity, StringUtils.nullToEmpty(bean.getShareThumbnail()), StringUtils.nullToEmpty(bean.getShareTitle() ), StringUtils.nullToEmpty(bean.getShareUrl()) + "?id="+bean.getShareTopicId(), StringUtils.nullToEmpty(bean.getShareDesc() ));
        fragment.show(getFragmentManager(), "");
    }

    /**
     * 关注和取消关注
     *
     * @params uid 用户 id
     *  被操作人uid
     */
    private void changeFollowStatus(String uid) {
        // The same request serves both follow and unfollow; the response's followStatus says which
        // state resulted.
        FlowRequestBean requestBean = new FlowRequestBean(uid);
        apiService.toggleUserFollow(requestBean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<FocusonResponseBean>(getActivity()) {
                    @Override
                    public void onSuccess(FocusonResponseBean t, String message) throws IOException {
                        // The stored status and the button follow the server's answer, so the next
                        // tap picks unfollow or follow from it; event code 1180 is then posted for
                        // other listeners.
                        followStatus = StringUtils.toInt(t.getFollowStatus() );
                        updateFocusButton(followStatus);

                        //通知数据更新
                        EventBus.getDefault().post(new EventMsgBean(1180, ""));
                    }

                    @Override
                    public void onFailure(int code, String message) throws IOException {
                    }
                });
    }

    /**
     * 描述:读取参数
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        // Without arguments courseId stays 0, and the detail request is still sent with that id.
        if (arguments != null) {
            this.courseId = arguments.getInt("id");
        }
    }
}

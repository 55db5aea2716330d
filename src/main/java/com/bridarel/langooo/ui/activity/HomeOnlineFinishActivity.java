/*
 * Shows the result screen after an online connection ends. It reads the mode, duration, session id
 * and watch flag from the launching intent, asks the server for the connection summary, and fills
 * the header, avatar, follow button and rounded-up minute count from the reply. A too-short
 * connection is reloaded once after two seconds, using a background thread and a main-thread
 * handler; the screen closes if the summary is still too short or the request fails. Clicks open
 * the chat record, profile, wallet page or comment screen, or send a follow request, and mark
 * flags from the chat-record screen come back through onActivityResult.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.api.UrlConstants;
import com.bridarel.langooo.ui.bean.OnlineConnectUserInfo;
import com.bridarel.langooo.ui.request.FlowRequestBean;
import com.bridarel.langooo.ui.request.OnlineConnectUserRequestBean;
import com.bridarel.langooo.ui.response.FocusonResponseBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.views.PageView;
import com.bridarel.langooo_lib.qrcode.AnalyticsEvents;
import com.bridarel.langooo_lib.qrcode.StatisticsUtils;

import java.io.IOException;

/**
 * The activity is passed as the click listener for its views, so BaseActivity supplies the
 * View.OnClickListener that onClick below implements, along with the apiService and scheduler
 * binding used by the requests.
 */
public class HomeOnlineFinishActivity extends BaseActivity {

    @BindView(R.id.iv_bg)
    ImageView bgIv;
    @BindView(R.id.iv_delete)
    ImageView deleteIv;
    @BindView(R.id.tv_title)
    TextView titleTv;

    @BindView(R.id.iv_icon)
    ImageView iconIv;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_attention)
    TextView attentionTv;

    @BindView(R.id.tv_time)
    TextView timeTv;
    @BindView(R.id.tv_wallet)
    TextView walletTv;
    @BindView(R.id.tv_comment)
    TextView commentTv;
    @BindView(R.id.tv_watch)
    TextView watchTv;

    @BindView(R.id.pageView)
    PageView pageView;

    /**
     * Comes from the "key" extra: 1 reads the teacher side and shows the comment button, 2 reads
     * the user side and sends the current user as teacher id, and any other value sends no type at
     * all.
     */
    private int mode = 0;
    private long duration;
    private String sessionId;
    /**
     * A non-zero value enables the chat-record button; the same value is handed to the chat-record
     * screen as its duration extra.
     */
    private long watchFlag = 0L;
    /**
     * Filled by showInfo and used as the record id by both the chat-record and the comment
     * screens.
     */
    private int connectRecordId;

    /**
     * Server follow state: 0 still allows a follow request, 1 is shown as followed; it is set to 1
     * locally after a successful follow.
     */
    private int followStatus;
    /**
     * Only assigned in mode 1, so in every other mode it stays 0 when read.
     */
    private int teacherId = 0;
    /**
     * The other party's id, taken from the teacher fields in mode 1 and the user fields in mode 2,
     * and used for the profile, follow and chat-record actions.
     */
    private int targetUserId;
    private int connectionType;

    /**
     * Counts delayed reloads; once it is above 0, the next too-short result shows a toast and
     * closes the screen instead of waiting again.
     */
    private int retryCount = 0;
    /**
     * Mark flags returned by the chat-record screen; null until that screen has returned an array,
     * and passed back to it on its next launch so earlier marks stay visible.
     */
    private int[] markList;

    private int sceneId;

    /**
     * The extra keys "key", "title", "id" and "falg" must match the ones read in readIntentExtras.
     * The names do not describe the values, so change both sides together.
     */
    public static void start(Context context, int mode, long duration, String sessionId, long watchFlag) {
        Intent intent = new Intent(context, HomeOnlineFinishActivity.class);
        intent.putExtra("key", mode);
        intent.putExtra("title", duration);
        intent.putExtra("id", sessionId);
        intent.putExtra("falg", watchFlag);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_home_online_finish;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Extras must be read before loadData, because the request fields and the comment button's
        // visibility depend on mode and duration.
        readIntentExtras();
        bindListeners();
        loadData();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            mode = intent.getIntExtra("key", 0);
            duration = intent.getLongExtra("title", 0);
            sessionId = intent.getStringExtra("id");
            watchFlag = intent.getLongExtra("falg", 0);
        }

    }

    private void bindListeners() {
        deleteIv.setOnClickListener(this);
        iconIv.setOnClickListener(this);
        attentionTv.setOnClickListener(this);
        walletTv.setOnClickListener(this);
        commentTv.setOnClickListener(this);
        watchTv.setOnClickListener(this);

        // The page view's retry action runs the same load; retryCount is kept across reloads, so
        // it does not grant a fresh delayed retry.
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    /**
     * Builds the request from duration and mode, shows the loading state, and on success either
     * reveals the summary or schedules the single delayed reload; any failure closes the screen.
     */
    private void loadData() {
        if (SessionHelper.getUser() == null) {
            finish();
        }
        if (pageView != null) {
            pageView.showLoading();
            OnlineConnectUserRequestBean onlineConnectUserRequestBean = new OnlineConnectUserRequestBean();
            onlineConnectUserRequestBean.setConnectDurarion(duration);
            if (mode == 1) {
                onlineConnectUserRequestBean.setType(mode);
                commentTv.setVisibility(View.VISIBLE);
            } else if (mode == 2) {
                onlineConnectUserRequestBean.setType(mode);
                onlineConnectUserRequestBean.setTeacherId(SessionHelper.getUserId());
                commentTv.setVisibility(View.GONE);
            } else {
                commentTv.setVisibility(View.GONE);
            }

            apiService.getConnectUserInfo(onlineConnectUserRequestBean)
                    .compose(bindSchedulers(bindToLifecycle()))
                    .subscribe(new BaseObserver<OnlineConnectUserInfo>(this, false) {
                        @Override
                        public void onSuccess(OnlineConnectUserInfo result, String msg) throws IOException {
                            // A null result changes nothing, so the page stays in its loading
                            // state.
                            if (result != null) {
                                //连线时长超过1分钟才展示结果
                                if (result.getOverOneMinuteStatus() >= 1) {
                                    pageView.showContent();
                                    showInfo(result);
                                } else {
                                    //时长太短:先重试一次,仍不足则提示并退出
                                    if (retryCount > 0) {
                                        ToastUtils.showToast(getString(R.string.online_finish_short_time));
                                        finish();
                                    } else {
                                        retryCount++;
                                        // The two-second wait runs on its own thread so the main
                                        // thread is not blocked; the handler then brings the
                                        // reload back to the main thread, where views may be
                                        // touched.
                                        new Thread() {
                                            @Override
                                            public void run() {
                                                try {
                                                    Thread.sleep(2 * 1000);
                                                    handler.sendEmptyMessage(101);
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }.start();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) throws IOException {
                            finish();
                        }
                    });
        }

    }

    /**
     * Created while the activity is constructed on the main thread, so message 101 runs loadData
     * on the main looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 101) {
                loadData();
            }
        }
    };

    /**
     * Fills the views from the summary and stores the ids that the click handlers send later.
     */
    private void showInfo(OnlineConnectUserInfo avc) {
        if (mode == 1) {
            // Only mode 1 sets the chat-record button's visibility; in other modes it keeps
            // whatever the layout declares.
            if (watchFlag > 0) {
                watchTv.setVisibility(View.VISIBLE);
            } else {
                watchTv.setVisibility(View.GONE);
            }
        }

        String title = avc.getTitle();
        if (TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        }

        String iconUrl = null;
        String name = null;

        if (mode == 1) {
            iconUrl = avc.getTeacherheadImg();
            name = avc.getTeacherName();
            teacherId = avc.getTeacherid();
            targetUserId = teacherId;
        } else if (mode == 2) {
            iconUrl = avc.getUserHeadImg();
            name = avc.getUserName();
            targetUserId = avc.getUid();
        }

        // The avatar is loaded as a bitmap and wrapped in a circular RoundedBitmapDrawable; the
        // default head image is shown while loading and if the load fails.
        Glide.with(this).load(iconUrl).asBitmap().centerCrop()
                .placeholder(R.drawable.head_default_green)
                .error(R.drawable.head_default_green)
                .into(new BitmapImageViewTarget(iconIv) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        RoundedBitmapDrawable rbd = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                        rbd.setCircular(true);
                        iconIv.setImageDrawable(rbd);
                    }
                });

        nameTv.setText(name);

        followStatus = avc.getFollowStatus();
        Resources resources = getResources();
        // Status 0 and 2 both show the follow label, 1 shows the followed label, and any other
        // value leaves the text as it was.
        if (followStatus == 0 || followStatus == 2) {
            attentionTv.setTextColor(resources.getColor(R.color.white));
            attentionTv.setText(R.string.user_flow);
        } else if (followStatus == 1) {
            attentionTv.setTextColor(resources.getColor(R.color.white));
            attentionTv.setText(R.string.user_flow_has);
        } else if (followStatus == 2) {
            attentionTv.setTextColor(resources.getColor(R.color.white));
            attentionTv.setText(R.string.user_flow_has);
        }

        //时长,向上取整分钟:  // 45000  ------> 1分钟 // 61000 ------------> 2分钟
        long durationMillis = StringUtils.toLong(avc.getLineDuration()) + 59 * 1000;
        // Integer division after the 59-second offset gives the ceiling: 60000 ms becomes 119000 /
        // 60000 = 1 minute, and 0 ms stays 0.
        long durationMinu = durationMillis / (60 * 1000);
        timeTv.setText(durationMinu + "");

        String backgroundImg = avc.getBackgroundImg();
        // An empty URL keeps the background the layout already has.
        if (!TextUtils.isEmpty(backgroundImg)) {
            Glide.with(this).load(backgroundImg).into(bgIv);
        }

        // connectionType and sceneId are only read by the comment button; connectRecordId is read
        // by both the comment and chat-record buttons.
        connectionType = avc.getConnectionType();
        connectRecordId = avc.getConnectRecordId();
        sceneId = avc.getSceneId();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete://关闭
                finish();
                break;
            case R.id.tv_watch://聊天记录
                // Checked again here because outside mode 1 showInfo never hides this button.
                if (watchFlag > 0) {
                    HomeOnlineImWatchActivity.start(this, sessionId, watchFlag, connectRecordId, targetUserId, markList);
                }
                break;
            case R.id.iv_icon://个人主页
                UserCenterActivity.launch(this, targetUserId);
                break;
            case R.id.tv_attention://关注
                // Passes the stored status; only 0 sends a request, so tapping the followed label
                // does nothing.
                followIfNotFollowed(followStatus);
                break;
            case R.id.tv_wallet://钱包
                WebViewActivity2.open(this, UrlConstants.dealUrl);
                break;
            case R.id.tv_comment://评价
                CourseCommentActivity.startTeacherComment(this, connectRecordId, teacherId, connectionType, sceneId);
                break;
        }
    }

    /**
     * 未关注时才关注
     */
    private void followIfNotFollowed(int followStatus) {
        if (followStatus == 0) {
            followUser(targetUserId + "");
        }
    }

    /**
     * 关注用户
     */
    private void followUser(String userId) {
        // The request is only sent when the status is 0, so a successful reply is treated as "now
        // followed".
        FlowRequestBean bean = new FlowRequestBean(userId);
        apiService.toggleUserFollow(bean).compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<FocusonResponseBean>(HomeOnlineFinishActivity.this) {
                    @Override
                    public void onSuccess(FocusonResponseBean responseBean, String msg)
                            throws IOException {
                        // Updating the local status stops a second tap from sending another
                        // request.
                        followStatus = 1;
                        attentionTv.setTextColor(getResources().getColor(R.color.white));
                        attentionTv.setText(R.string.user_flow_has);
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_followed);
                        // setCompoundDrawables draws nothing without bounds, so the intrinsic
                        // minimum size is set first; the icon goes to the left of the text.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置边界
                        attentionTv.setCompoundDrawables(drawable, null, null, null);//画到控件上
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 110 is the request code HomeOnlineImWatchActivity.start uses and 111 the result code its
        // finish sets; the returned flags replace markList.
        if (requestCode == 110 && resultCode == 111) {//聊天记录返回
            if (data != null) {
                markList = data.getIntArrayExtra("isMarkList");
            }
        } else if (requestCode == 103 && resultCode == 103) {//评论已提交
            // Request and result code 103 both mean the comment was submitted; the button is
            // relabelled and disabled so this screen cannot open the comment screen again, and the
            // event is tracked.
            commentTv.setText(getString(R.string.already_comments));
            commentTv.setEnabled(false);

            StatisticsUtils.trackEvent(this, AnalyticsEvents.liveConnectComment);
        }
    }

    @Override
    public void onBackPressed() {
        // Removing a pending 101 keeps a scheduled reload from running, and possibly finishing,
        // after the user has left with the back key.
        if (handler != null) {
            handler.removeMessages(101);
        }
        super.onBackPressed();
    }
}

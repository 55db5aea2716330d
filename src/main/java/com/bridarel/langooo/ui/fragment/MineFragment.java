/*
 * Builds the "mine" tab: a three-column grid of menu items under an inflated profile header,
 * filled from two server calls. loadUserInfo fetches the user's basic data into userDetail, then
 * starts loadUnreadMessageCount, binds the header and rebuilds the menu. The count response fills
 * the duration, comment, fan and follow counters and the badges on menu items and the message
 * icon. userDetail gates most clicks, and lineLiveEnabled picks the teacher or student header and
 * menu set. teacherStatus and preStatusId drive the online toggle, while EventBus events and tab
 * reappearance trigger reloads. The scan button asks for camera permission first and opens a
 * scanned URL in a web view.
 */
package com.bridarel.langooo.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseFragment;
import com.bridarel.langooo.api.UrlConstants;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.activity.AlreadyBuyActivity;
import com.bridarel.langooo.ui.activity.ApplyForTeacherActivity;
import com.bridarel.langooo.ui.activity.ApplyForTeacherResultActivity;
import com.bridarel.langooo.ui.activity.CouponListActivity;
import com.bridarel.langooo.ui.activity.CourseSettingActivity;
import com.bridarel.langooo.ui.activity.CourseTakeDownListActivity;
import com.bridarel.langooo.ui.activity.DurationLeangthUnityActivity;
import com.bridarel.langooo.ui.activity.EditTeacherUserInfoActivity;
import com.bridarel.langooo.ui.activity.EditUserInfoActivity;
import com.bridarel.langooo.ui.activity.FansListActivity;
import com.bridarel.langooo.ui.activity.FocusonListActivity;
import com.bridarel.langooo.ui.activity.LoginPswActivity;
import com.bridarel.langooo.ui.activity.MarkListActivity;
import com.bridarel.langooo.ui.activity.MineCollectActivity;
import com.bridarel.langooo.ui.activity.MineEarningsActivity;
import com.bridarel.langooo.ui.activity.MineInviteActivity;
import com.bridarel.langooo.ui.activity.MineLikeActivity;
import com.bridarel.langooo.ui.activity.MsgListActivity;
import com.bridarel.langooo.ui.activity.ScanActivity;
import com.bridarel.langooo.ui.activity.SettingActivity;
import com.bridarel.langooo.ui.activity.StudentsActivity;
import com.bridarel.langooo.ui.activity.UcCommentsActivity;
import com.bridarel.langooo.ui.activity.UserCenterActivity;
import com.bridarel.langooo.ui.activity.WalletActivity;
import com.bridarel.langooo.ui.activity.WebViewActivity;
import com.bridarel.langooo.ui.activity.download.DownLoadManagerActivity;
import com.bridarel.langooo.ui.activity.sign.SignTaskActivity;
import com.bridarel.langooo.ui.adapter.MineAdapter;
import com.bridarel.langooo.ui.bean.DataBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.MultiItemMineDataBean;
import com.bridarel.langooo.ui.bean.UserBean;
import com.bridarel.langooo.ui.bean.UserDetailDataBean;
import com.bridarel.langooo.ui.request.CommonRequestBean;
import com.bridarel.langooo.ui.request.UpdateTeacherStatuesRequestBean;
import com.bridarel.langooo.ui.response.MineResponseBean;
import com.bridarel.langooo.ui.response.TeacherStatusResponseBean;
import com.bridarel.langooo.ui.response.UnReadMsgNumberResponseBean;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.MenuDataProvider;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo.utils.UrlBuilder;
import com.bridarel.langooo.utils.statusbar.StatusBarUtils;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.user.UserCache;
import com.bridarel.langooo.views.CircleBorderTransformation;
import com.bridarel.langooo_lib.qrcode.AnalyticsEvents;
import com.bridarel.langooo_lib.qrcode.StatisticsUtils;
import com.bridarel.langooo_lib.yx.permission.PermissionUtils;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionDenied;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionGranted;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionNeverAskAgain;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * Header and toolbar taps go through onClick, which BaseFragment routes here. Grid cell taps
 * arrive through onItemClick, because the adapter's item listener is this fragment.
 */
public class MineFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    //扫码
    protected static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};
    /**
     * Shared by the permission annotations, requestScanPermission, startScanActivity and
     * onActivityResult, so the permission callbacks and the scan result all match on one value.
     */
    private static final int SCAN_REQUEST_CODE = 100;
    @BindView(R.id.imbtn_scan)
    ImageButton imbtn_scan;//扫码
    @BindView(R.id.imbtn_setting)
    ImageButton imbtn_setting;//系统设置
    @BindView(R.id.imbtn_msg)
    ImageButton imbtn_msg;//消息
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_msg_point)
    TextView tv_msg_point;
    /**
     * The header views below are looked up in createHeaderView and stay null until
     * initRecyclerView has run; every bind method writes into them.
     */
    private ImageView headImage;
    private ImageView levelImage;
    private TextView nameText;
    private TextView editText;
    private TextView durationLabel;

    /**
     * Null until a getUserData response carries non-null basic data. Most click handlers and
     * bindMessageCounts return early while it is null, and a later failed load leaves the previous
     * value in place.
     */
    private UserDetailDataBean userDetail;
    private TextView  durationText;
    private ImageButton startButton;
    private TextView signText;
    private LinearLayout durationLayout;
    private LinearLayout commentsLayout;
    private LinearLayout fansLayout;
    private LinearLayout focusOnLayout;

    private TextView durationUnitText;
    private TextView commentsCountText;
    private TextView commentsLabel;
    private TextView focusOnCountText;
    private TextView fansCountText;
    /**
     * menuItems is handed to the adapter by reference, so loadMenuItems and updateMenuBadge change
     * it in place and then notify the adapter instead of creating a new list.
     */
    private MineAdapter adapter;
    private List<MultiItemMineDataBean> menuItems = new ArrayList<>();

    /**
     * Parsed from the server's teacher status. 3 routes the start button through
     * onTeacherStartClick, and 0 makes updateTeacherStatus do nothing.
     */
    private int teacherStatus;
    private int userType;
    /**
     * Returned by each successful setTeacherStatus call and sent back with the next one; it is
     * also copied into UserCache.
     */
    private int preStatusId = 0;
    /**
     * True only when userType is 3 and the line-live menu status parses to 1. It selects
     * bindTeacherInfo over bindStudentInfo and is passed to MenuDataProvider when the menu is
     * rebuilt.
     */
    private boolean lineLiveEnabled;
    private ImageView agencyImage;
    /**
     * verifyStatus and refuseReason are copied from the count response. They set the badge on menu
     * id 14 and choose which screen openTeacherApply opens.
     */
    private String verifyStatus;
    private String refuseReason;
    /**
     * Stays -1 until a count response arrives. Any negative value makes the start flow ask the
     * teacher to set a price first, and puts -1 on menu id 4's badge.
     */
    private int firstLinePrice = -1;
    private String durationUnit;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            StatusBarUtils.setTransparentStatusBar(activity);
            if (userDetail != null) {
                loadUnreadMessageCount();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (userDetail != null) {
            loadUnreadMessageCount();
        }
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        StatusBarUtils.setTransparentStatusBar(activity);
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if an object registers twice, and onStart can run many times, so
        // registration is checked first. Unregistering happens only in onDestroy, so events still
        // arrive while the fragment is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean bean) {
        if (bean.getCode() == 1180) {
            loadUserInfo();
        } else if (bean.getCode() == 1181) {
            if (!lineLiveEnabled) {
                if (bean.isNoRefresh()) {
                    signText.setText(getString(R.string.sign_integral_get));
                } else {
                    signText.setText(getString(R.string.sign_do));
                }
            }
        }

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View rootView) {
        loadUserInfo();
        onInitExtra();
        initRecyclerView();
        loadMenuItems();
        bindClickListeners();
    }

    /**
     * Must run after initRecyclerView, because startButton, signText and the other header views
     * and the adapter do not exist before it.
     */
    private void bindClickListeners() {
        imbtn_scan.setOnClickListener(this);
        imbtn_setting.setOnClickListener(this);
        startButton.setOnClickListener(this);
        signText.setOnClickListener(this);
        levelImage.setOnClickListener(this);
        headImage.setOnClickListener(this);
        imbtn_msg.setOnClickListener(this);
        commentsLayout.setOnClickListener(this);
        fansLayout.setOnClickListener(this);
        focusOnLayout.setOnClickListener(this);
        durationLayout.setOnClickListener(this);
        editText.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCAN_REQUEST_CODE
            && resultCode == Activity.RESULT_OK
            && data != null) {
            String url = data.getStringExtra("SCAN_RESULT");
            if (StringUtils.isUrl(url)) {
                WebViewActivity.start(activity, url);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imbtn_scan: { //开启扫码
                if (userDetail == null) return;
                if (SessionHelper.getUser() != null) {
                    requestScanPermission();
                } else {
                    LoginPswActivity.startForResult(activity, 100);
                }
                break;
            }
            case R.id.imbtn_setting: {//系统设置
                // The settings screen does not wait for userDetail, so the bundle may carry a null
                // bean when the user data has not loaded yet.
                if (SessionHelper.getUser() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", userDetail);
                    navigateWithBundle(SettingActivity.class, bundle, false);
                } else {
                    LoginPswActivity.startForResult(activity, 100);
                }
                break;
            }
            case R.id.imbtn_msg://消息页面
                if (userDetail == null) return;
                if (SessionHelper.getUser() != null) {
                    shakeAndNavigate(imbtn_msg, MsgListActivity.class, false);
                } else {
                    StatisticsUtils.trackEvent(getActivity(), AnalyticsEvents.userNews);
                    LoginPswActivity.startForResult(activity, 100);
                }
                break;

            case R.id.img_mine_head: {//个人中心
                if (userDetail == null) return;
                if (SessionHelper.getUser() != null) {
                    UserCenterActivity.launch(activity, StringUtils.toInt(userDetail.getUid()));
                } else {
                    LoginPswActivity.startForResult(activity, 100);
                }
                break;
            }
            case R.id.ll_ml: //去评价 frist ll  评论数
                if (userDetail == null) return;
                UcCommentsActivity.startUserComments(activity, StringUtils.toInt(userDetail.getUid()));
                break;

            case R.id.ll_r://粉丝数
                if (userDetail == null) return;
                FansListActivity.start(activity, StringUtils.toInt(userDetail.getUid()));
                break;

            case R.id.ll_mr://关注数
                if (userDetail == null) return;
                FocusonListActivity.start(activity, StringUtils.toInt(userDetail.getUid()));
                break;

            case R.id.ll_l://累计上课时长
                // Taps on the duration block are also ignored for teachers whose line-live menu is
                // enabled.
                if (userDetail == null || lineLiveEnabled) return;
                DurationLeangthUnityActivity.start(activity,durationUnit);
                break;

            case R.id.img_mine_level://等级
                if (userDetail == null) return;
                WebViewActivity.start(activity, UrlConstants.teachGradeUrl);
                break;

            case R.id.tv_mine_edit:
                if (userDetail == null) return;
                openEditUserInfo();
                break;

            case R.id.imbtn_mine_start:
                // Status 3 goes through the dialog and price checks in onTeacherStartClick, while
                // every other status calls updateTeacherStatus directly.
                if (userDetail == null) return;
                if (teacherStatus == 3) {
                    onTeacherStartClick();
                } else {
                    updateTeacherStatus();
                }
                break;

            case R.id.tv_mine_sign:
                if (userDetail == null) return;
                SignTaskActivity.launch(getContext());
                break;
                default:break;
        }
    }

    /**
     * Sends the opposite status: 1 when the current status is 3, otherwise 3. For example, status
     * 2 sends 3 and status 3 sends 1; status 0 sends nothing. On success it stores the returned
     * status and preStatusId, caches the id, and reloads user info so bindTeacherInfo redraws the
     * start button. On failure it shows the server's message.
     */
    private void updateTeacherStatus() {
        if (teacherStatus == 0) return;
        UpdateTeacherStatuesRequestBean requestBean = new UpdateTeacherStatuesRequestBean(teacherStatus == 3 ? 1 : 3, preStatusId);
        apiService.setTeacherStatus(requestBean)
            .compose(applySchedulers(bindToLifecycle()))
            .subscribe(new BaseObserver<TeacherStatusResponseBean>(activity,true) {
                @Override
                public void onSuccess(TeacherStatusResponseBean result, String msg) throws IOException {
                    if (result != null) {
                        teacherStatus = StringUtils.toInt(result.getLineStatus());
                        preStatusId = StringUtils.toInt(result.getPreStatusId());
                        UserCache.getInstance().setPreStatusId(preStatusId);
                        loadUserInfo();
                    }
                }

                @Override
                public void onFailure(int code, String msg) throws IOException {
                    ToastUtils.showToast(msg);
                }
            });
    }

    /**
     * If UserCache says the online dialog is not yet marked as shown, that dialog appears first
     * and its confirm button runs the same price check. With no price set (firstLinePrice < 0), a
     * message dialog offers a web page for setting the link price and the status is left
     * unchanged. Otherwise the status update is sent. Nothing here changes the dialog flag.
     */
    private void onTeacherStartClick() {
        if (!UserCache.getInstance().isShowTeacherOnlineDialog()) {
            DialogUtils.showTeacherOnlineDialog(activity, new DialogUtils.ClickCallback() {
                @Override
                public void onClickCallBack(Bundle bundle) {
                    if (firstLinePrice < 0) {
                        DialogUtils.showMessageNoTitleDialog(activity, "", getString(R.string.teacher_setting_frist_price), new DialogUtils.ClickCallback() {
                            @Override
                            public void onClickCallBack(Bundle bundle) {
                                WebViewActivity.start(activity, "http://webview.app.example/#/setLinkPrice");
                            }
                        });
                    } else {
                        updateTeacherStatus();
                    }
                }
            });
        } else if (firstLinePrice < 0) {
            DialogUtils.showMessageNoTitleDialog(activity, "", getString(R.string.teacher_setting_frist_price), new DialogUtils.ClickCallback() {
                @Override
                public void onClickCallBack(Bundle bundle) {
                    WebViewActivity.start(activity, "http://webview.app.example/#/setLinkPrice");
                }
            });
        } else {
            updateTeacherStatus();
        }
    }

    /**
     * Requires userDetail to be non-null, which onClick checks before calling. User type 3 opens
     * the teacher edit screen; every other type opens the general one.
     */
    private void openEditUserInfo() {
        if (SessionHelper.getUser() != null) {
            if (StringUtils.toInt(userDetail.getUserType()) == 3) {
                navigateTo(EditTeacherUserInfoActivity.class, false);
            } else {
                navigateTo(EditUserInfoActivity.class, false);
            }
        } else {
            LoginPswActivity.startForResult(activity, 100);
        }
    }

    private void onInitExtra() {

    }
    /**
     * Uses three columns, and each item's getSpanSize sets its width, so span 3 fills a row and
     * span 1 takes a third. The header is attached before the adapter is bound, so it is the first
     * row of the list.
     */
    private void initRecyclerView() {
        adapter = new MineAdapter(menuItems);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        adapter.addHeaderView(createHeaderView());
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return menuItems.get(position).getSpanSize();
            }
        });
        adapter.bindToRecyclerView(recyclerView);
    }

    /**
     * @description 创建头部布局
     */
    private View createHeaderView() {
        View view = ResourceUtils.inflateViewById(R.layout.header_mine);
        headImage = (ImageView) view.findViewById(R.id.img_mine_head);
        levelImage = (ImageView) view.findViewById(R.id.img_mine_level);
        agencyImage = (ImageView) view.findViewById(R.id.img_mine_agency);
        nameText = (TextView) view.findViewById(R.id.tv_mine_name);
        editText = (TextView) view.findViewById(R.id.tv_mine_edit);
        durationText = (TextView) view.findViewById(R.id.tv_l);
        durationUnitText = (TextView) view.findViewById(R.id.tv_unit);
        durationLabel = (TextView) view.findViewById(R.id.tv_l_str);
        startButton = (ImageButton) view.findViewById(R.id.imbtn_mine_start);
        signText = (TextView) view.findViewById(R.id.tv_mine_sign);
        commentsLayout = (LinearLayout) view.findViewById(R.id.ll_ml);
        focusOnLayout = (LinearLayout) view.findViewById(R.id.ll_mr);
        durationLayout = (LinearLayout) view.findViewById(R.id.ll_l);
        fansLayout = (LinearLayout) view.findViewById(R.id.ll_r);
        commentsCountText = (TextView) view.findViewById(R.id.tv_ml);
        commentsLabel = (TextView) view.findViewById(R.id.tv_ml_str);
        focusOnCountText = (TextView) view.findViewById(R.id.tv_mr);
        fansCountText = (TextView) view.findViewById(R.id.tv_r);
        return view;
    }

    /**
     * On success with basic data, it requests the counts, binds the header and rebuilds the menu,
     * which picks up a changed lineLiveEnabled. Null basic data shows an error toast. A null
     * result or a failed request changes nothing.
     */
    private void loadUserInfo() {
        CommonRequestBean requestBean = new CommonRequestBean();
        apiService.getUserData(requestBean)
            .compose(applySchedulers(bindToLifecycle()))
            .subscribe(new BaseObserver<MineResponseBean>(activity,false) {
                @Override
                public void onSuccess(MineResponseBean result, String msg) throws IOException {
                    if (result != null) {
                        userDetail = result.getUserBasicData();
                        if (userDetail != null) {
                            loadUnreadMessageCount();
                            bindUserDetail(userDetail);
                            loadMenuItems();
                        } else {
                            ToastUtils.showToast(getString(R.string.error_data));
                        }
                    }
                }

                @Override
                public void onFailure(int code, String msg) throws IOException {
                }
            });
    }

    /**
     * Forwards a non-null result to bindMessageCounts; failures are ignored, so the counters keep
     * their last values.
     */
    private void loadUnreadMessageCount() {
        CommonRequestBean requestBean = new CommonRequestBean();
        apiService.getUnreadMessageNum(requestBean)
            .compose(applySchedulers(bindToLifecycle()))
            .subscribe(new BaseObserver<UnReadMsgNumberResponseBean>(activity,false) {
                @Override
                public void onSuccess(UnReadMsgNumberResponseBean result, String msg) throws IOException {
                    if (result != null) {
                        bindMessageCounts(result);
                    }
                }

                @Override
                public void onFailure(int code, String msg) throws IOException {
                }
            });
    }

    /**
     * @description 绑定未读消息计数与课程评论数量
     */
    private void bindMessageCounts(UnReadMsgNumberResponseBean unReadMsgNumberBean) {
        if (userDetail == null) return;
        firstLinePrice = StringUtils.toInt(unReadMsgNumberBean.getFirstConnctLinePrice());
        if (userDetail.getUserType() == 3) {
            durationText.setText(unReadMsgNumberBean.getTeacherTeachingDuration());
            durationUnitText.setText("分钟");
        } else {
            long duration = StringUtils.toLong(unReadMsgNumberBean.getStudentlearningDuration());
            float minute = duration/60f;
            float hours = minute/60f;
            float day = hours/24f;
            if (day >=1) {
                double roundedDays = new BigDecimal(day).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                durationText.setText(StringUtils.nullToEmpty(roundedDays));
                durationUnitText.setText("天");
            }else if(duration < 60) {
                double roundedSeconds = new BigDecimal(duration).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                durationText.setText(StringUtils.nullToEmpty(roundedSeconds));
                durationUnitText.setText("秒");
            }else if (minute < 60) {
                double roundedMinutes = new BigDecimal(minute).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                durationText.setText(StringUtils.nullToEmpty(roundedMinutes));
                durationUnitText.setText("分钟");
            }else {
                double roundedHours = new BigDecimal(hours).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                durationText.setText(StringUtils.nullToEmpty(roundedHours));
                durationUnitText.setText("小时");
            }
        }
        // The comment count is put into the label's string resource, and the number shown above it
        // is the average comment level.
        commentsLabel.setText(getString(R.string.comments_item, StringUtils.nullToEmpty(unReadMsgNumberBean.getCommentsNum())));
        commentsCountText.setText(StringUtils.nullToEmpty(unReadMsgNumberBean.getCommentAvgLevel()));
        focusOnCountText.setText(StringUtils.nullToEmpty(unReadMsgNumberBean.getFocusOnNum()));
        fansCountText.setText(StringUtils.nullToEmpty(unReadMsgNumberBean.getFansNum()));
        bindVerifyStatus(unReadMsgNumberBean);
        // Menu id 11 gets the coupon count. Id 4 gets -1 while no first-link price is set and 0
        // once one is.
        updateMenuBadge(StringUtils.toInt(unReadMsgNumberBean.getCouponCounts()), 11);
        showMessageBadge(StringUtils.toInt(unReadMsgNumberBean.getUnReadMessageNum()));
        if (firstLinePrice < 0) {
            updateMenuBadge(-1, 4);
        } else {
            updateMenuBadge(0, 4);
        }
    }

    /**
     * count starts at 0 in each new thread, so it equals num. The view change is posted through
     * tv_msg_point so it runs on the UI thread. For example, 150 shows "99+", 7 shows "7", and 0
     * or a negative value hides the badge with INVISIBLE, which keeps its layout space.
     */
    private void showMessageBadge(int num) {
        new Thread() {
            private int count;

            @Override
            public void run() {
                count += num;
                tv_msg_point.post(new Runnable() {
                    @Override
                    public void run() {
                        if (count > 0) {
                            tv_msg_point.setVisibility(View.VISIBLE);
                            if (count > 99) {
                                tv_msg_point.setText(StringUtils.nullToEmpty("99+"));
                            } else {
                                tv_msg_point.setText(StringUtils.nullToEmpty(count));
                            }
                        } else {
                            tv_msg_point.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * An empty status or "4" puts 0 on menu id 14's badge; any other status puts -1.
     */
    private void bindVerifyStatus(UnReadMsgNumberResponseBean unReadMsgNumberBean) {
        verifyStatus = unReadMsgNumberBean.getVerifyStatus();
        refuseReason = unReadMsgNumberBean.getRefuseReason();
        if (TextUtils.isEmpty(verifyStatus) || "4".equals(verifyStatus)) {
            updateMenuBadge(0, 14);
        } else {
            updateMenuBadge(-1, 14);
        }
    }

    /**
     * Despite its name, resId is compared with DataBean ids. Every item with that id is updated,
     * items without a DataBean are skipped, and the whole adapter is refreshed after each call.
     */
    private void updateMenuBadge(int number, int resId) {
        for (int i = 0; i < menuItems.size(); i++) {
            MultiItemMineDataBean bean = menuItems.get(i);
            DataBean dataBean = bean.getDataBean();
            if (dataBean != null && dataBean.getId() == resId) {
                dataBean.setNum(number);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Fills the name and a circular avatar (placeholder while loading, white 2-unit border, source
     * cached on disk). It then derives userType, teacherStatus and lineLiveEnabled, which later
     * clicks and menu rebuilds read. The agency icon is shown only when isSellers parses to 1.
     */
    private void bindUserDetail(UserDetailDataBean bean) {
        nameText.setText(StringUtils.nullToEmpty(bean.getNickName()));
        int isSeller= StringUtils.toInt(bean.getIsSellers());// 1代表是代理商
        Glide.with(activity).load(StringUtils.nullToEmpty(bean.getHeadImg())).centerCrop()
            .placeholder(R.drawable.head_default_pink).transform(new CircleBorderTransformation(activity, 2, activity.getResources().getColor(R.color.white))).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(headImage);
        userType = StringUtils.toInt(bean.getUserType());
        teacherStatus = StringUtils.toInt(bean.getEasyTalkTeacherStatus());
        // For example, user type 3 with line-live status 1 gets the teacher header. User type 3
        // with status 0, or any other type, gets the student header.
        lineLiveEnabled = userType == 3 && StringUtils.toInt(bean.getLineLiveMenuStatus()) == 1;
        if (lineLiveEnabled) {
            bindTeacherInfo(bean);
        } else {
            bindStudentInfo(bean);
        }
        agencyImage.setVisibility(isSeller == 1 ? View.VISIBLE : View.GONE);

    }

    /**
     * The duration written here is the raw value; bindMessageCounts later replaces it with the
     * converted one. The sign label keeps its current visibility when there is no session user,
     * and is hidden for identity type 5.
     */
    private void bindStudentInfo(UserDetailDataBean bean) {
        durationText.setText(StringUtils.nullToEmpty(bean.getStudentlearningDuration()));
        durationLabel.setText(getString(R.string.line_duration));
        commentsLayout.setVisibility(View.GONE);
        levelImage.setVisibility(View.GONE);
        startButton.setVisibility(View.GONE);
        UserBean currentUser = SessionHelper.getUser();
        if(currentUser != null) {
            if (currentUser.getUserIdentityType() != 5) {
                signText.setVisibility(View.VISIBLE);
            } else {
                signText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The local teacherStatus shadows the field but reads the same bean value. Statuses 1 and 2
     * use the mine_teacher_off drawable; all others use mine_teacher_on.
     */
    private void bindTeacherInfo(UserDetailDataBean bean) {
        commentsLayout.setVisibility(View.VISIBLE);
        levelImage.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.VISIBLE);
        signText.setVisibility(View.GONE);
        int teacherStatus = StringUtils.toInt(bean.getEasyTalkTeacherStatus());
        UiUtils.setLevelIcon(levelImage, StringUtils.toInt(bean.getLevel()));
        if (teacherStatus == 1 || teacherStatus == 2) {
            startButton.setBackgroundResource(R.drawable.mine_teacher_off);
        } else {
            startButton.setBackgroundResource(R.drawable.mine_teacher_on);
        }
        durationText.setText(StringUtils.nullToEmpty(bean.getTeacherTeachingDuration()));
    }

    /**
     * Clears and refills the same list the adapter holds, then notifies it. A null result from
     * MenuDataProvider leaves the grid empty. Badge numbers stay only if the new items carry them,
     * so the count response must be handled after this call to show badges.
     */
    private void loadMenuItems() {
        menuItems.clear();
        List<MultiItemMineDataBean> data = MenuDataProvider.buildMenuItems(activity, lineLiveEnabled);
        if (data != null) {
            menuItems.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemMineDataBean bean = menuItems.get(position);
        if (bean == null) return;
        if (bean.getItemType() == 2) return;
        DataBean dataBean = bean.getDataBean();
        // 未取到用户信息时只允许进入下载管理
        if (userDetail == null && dataBean.getId() != 18) return;
        if (dataBean != null) {
            switch (dataBean.getId()) {
                case 1: //在线授课设置
                    StatisticsUtils.trackEvent(activity, AnalyticsEvents.onlineSetup);
                    // Ids 1, 4, 7 and 8 open web pages without checking for a session user, unlike
                    // most other ids.
                    WebViewActivity.start(activity, "http://webview.app.example/#/destineSet");
                    break;
                case 2: //课程管理
                    if (SessionHelper.getUser() != null) {
                        CourseSettingActivity.start(activity);
                    } else {
                        LoginPswActivity.startForResult(activity, 100);
                    }
                    break;
                case 3: //下架课程管理
                    if (SessionHelper.getUser() != null) {
                        CourseTakeDownListActivity.start(activity);
                    } else {
                        LoginPswActivity.startForResult(activity, 100);
                    }
                    break;
                case 4:
                    WebViewActivity.start(activity, "http://webview.app.example/#/setLinkPrice");
                    break;
                case 5: //学生管理
                    if (SessionHelper.getUser() != null) {
                        StudentsActivity.start(activity, StringUtils.toInt(userDetail.getUid()));
                    } else {
                        LoginPswActivity.startForResult(activity, 100);
                    }
                    break;
                case 6:
                    if (SessionHelper.getUser() != null) {
                    } else {
                        LoginPswActivity.startForResult(activity, 100);
                    }
                    break;
                case 7:
                    WebViewActivity.start(activity, "http://webview.app.example/#/myDestine");
                    break;
                case 8:
                    // The page URL is built from the user's line-live menu status.
                    WebViewActivity.start(activity, UrlBuilder.buildAttachmentRecordUrl(userDetail.getLineLiveMenuStatus()));
                    break;
                case 9: //我的钱包
                    if (SessionHelper.getUser() != null) {
                        StatisticsUtils.trackEvent(getActivity(), AnalyticsEvents.userWallet);
                        navigateTo(WalletActivity.class, false);
                    } else {
                        LoginPswActivity.startForResult(activity, 100);
                    }
                    break;
                case 10:
                    if (SessionHelper.getUser() != null) {
                        MarkListActivity.start(activity, 0);
                    } else {
                        LoginPswActivity.startForResult(activity, 100);
                    }
                    break;
                case 11: //我的课卡
                    if (SessionHelper.getUser() != null) {
                        StatisticsUtils.trackEvent(getActivity(), AnalyticsEvents.userVoucher);
                        CouponListActivity.start(activity);
                    } else {
                        LoginPswActivity.startForResult(activity, 100);
                    }
                    break;
                case 12: //已购课程
                    if (SessionHelper.getUser() != null) {
                        navigateTo(AlreadyBuyActivity.class, false);
                    } else {
                        LoginPswActivity.startForResult(activity, 100);
                    }
                    break;
                case 13: //我的点赞
                    if (SessionHelper.getUser() != null) {
                        MineLikeActivity.start(activity);
                    } else {
                        LoginPswActivity.startForResult(activity, 100);
                    }
                    break;
                case 14: //升级老师
                    if (SessionHelper.getUser() != null) {
                        openTeacherApply();
                    } else {
                        LoginPswActivity.startForResult(activity, 100);
                    }
                    break;
                case 15: //推荐朋友
                    if (SessionHelper.getUser() != null) {
                        MineInviteActivity.start(getActivity());
                    } else {
                        LoginPswActivity.startForResult(activity, 100);
                    }
                    break;
                case 16: //上课收益
                    if (SessionHelper.getUser() != null) {
                        MineEarningsActivity.start(activity);
                    } else {
                        LoginPswActivity.startForResult(activity, 100);
                    }
                    break;
                case 17: //我的收藏
                    if (SessionHelper.getUser() != null) {
                        MineCollectActivity.start(activity);
                    } else {
                        LoginPswActivity.startForResult(activity, 100);
                    }
                    break;
                case 18:
                    if (SessionHelper.getUser() != null) {
                        DownLoadManagerActivity.launch(activity);
                    } else {
                        LoginPswActivity.startForResult(activity, 100);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Status strings "0" to "4" open the application result screen along with the refuse reason.
     * An empty status or any other value opens the application form with argument 1.
     */
    private void openTeacherApply() {
        if (!TextUtils.isEmpty(verifyStatus)) {
            if ("0".equals(verifyStatus)
                || "1".equals(verifyStatus)
                || "2".equals(verifyStatus)
                || "3".equals(verifyStatus)
                || "4".equals(verifyStatus)) {
                ApplyForTeacherResultActivity.start(getActivity(), verifyStatus, refuseReason);
            } else {
                ApplyForTeacherActivity.start(getActivity(),1);
            }
        } else {
            ApplyForTeacherActivity.start(getActivity(),1);
        }
    }

    private void startScanActivity() {
        // Started from the fragment, so the result comes back to this fragment's onActivityResult
        // with SCAN_REQUEST_CODE.
        startActivityForResult(new Intent(activity, ScanActivity.class), SCAN_REQUEST_CODE);
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionUtils matches the request code and calls the method annotated as granted,
        // denied or never-ask-again below.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(SCAN_REQUEST_CODE)
    public void onScanPermissionGranted() {
        startScanActivity();
    }

    @OnMPermissionDenied(SCAN_REQUEST_CODE)
    public void onScanPermissionDenied() {
        //用户拒绝权限，再次提醒用户同意授权
        PermissionUtils.getDeniedPermissions(this, CAMERA_PERMISSIONS);
        ToastUtils.showToast(getString(R.string.you_refused_permission));
    }

    @OnMPermissionNeverAskAgain(SCAN_REQUEST_CODE)
    public void onScanPermissionNeverAskAgain() {
        DialogUtils.showTitleContentDialog(activity, "", "", "", getString(R.string.permiss_camera), new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle bundle) {
                UiUtils.openAppSettings(activity);
            }
        });
    }

    /**
     * Entry point of the scan flow, called from the scan button only when a session user exists;
     * the result arrives through the annotated callbacks.
     */
    protected void requestScanPermission() {
        PermissionUtils.with(this).setRequestCode(SCAN_REQUEST_CODE).permissions(CAMERA_PERMISSIONS).request();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_mine;
    }
}

/*
 * Shows another user's profile page for the uid passed to launch. initViews reads that uid and
 * caches the session user, then loadUserDetail(true) fetches the profile. Its success callback
 * stores userDetail and shareInfo, binds the header, and on the first load builds the pager.
 * Clicks are ignored until userDetail exists. Follow, remind and blacklist actions post a request
 * and copy the returned int status into a field; follow and remind then refetch the profile with
 * bind=false so the pager is not rebuilt. Every login prompt uses request code 100, and
 * onActivityResult reloads when it comes back with result 100.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseEventActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.ui.adapter.FragmentListPagerAdapter;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.ShareBean;
import com.bridarel.langooo.ui.bean.TeacherOnlineBean;
import com.bridarel.langooo.ui.bean.TitleBean;
import com.bridarel.langooo.ui.bean.UserBean;
import com.bridarel.langooo.ui.bean.UserDetailDataBean;
import com.bridarel.langooo.ui.dialogfm.ShareDialogFragment;
import com.bridarel.langooo.ui.fragment.UcCourseFragment;
import com.bridarel.langooo.ui.fragment.UcHomeFragment;
import com.bridarel.langooo.ui.request.CommonToUidRequestBean;
import com.bridarel.langooo.ui.request.FlowRequestBean;
import com.bridarel.langooo.ui.request.PullToBlackListRequestBean;
import com.bridarel.langooo.ui.response.FocusonResponseBean;
import com.bridarel.langooo.ui.response.MineResponseBean;
import com.bridarel.langooo.ui.response.OnLineNotifyResponseBean;
import com.bridarel.langooo.ui.response.PullToBlackListResponseBean;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo_lib.qrcode.AnalyticsEvents;
import com.bridarel.langooo_lib.qrcode.FormatUtils;
import com.bridarel.langooo_lib.qrcode.StatisticsUtils;
import com.bridarel.langooo_lib.yx.permission.PermissionUtils;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionDenied;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionGranted;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionNeverAskAgain;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;

public class UserCenterActivity extends BaseEventActivity {


    /**
     * Nests the uid under "id" inside a Bundle stored as the "data" extra, which is the exact
     * shape loadIntentData reads back; the slide animation is applied after startActivity.
     */
    public static void launch(Context context, int uid) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("id", uid);
        intent.putExtra("data", bundle);
        intent.setClass(context, UserCenterActivity.class);
        context.startActivity(intent);
        slideInFromRight(context);
    }

    @BindView(R.id.imbtn_focuson)
    ImageButton imbtn_focuson;
    @BindView(R.id.imbtn_im)
    ImageButton imbtn_im;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    MagicIndicator tabLayout;
    @BindView(R.id.img_uc_head)
    ImageView img_uc_head;
    @BindView(R.id.img_uc_point)
    ImageView img_uc_point;


    @BindView(R.id.tv_single_appoint)
    TextView tv_single_appoint;
    @BindView(R.id.tv_line)
    TextView tv_line;
    @BindView(R.id.tv_appoint)
    TextView tv_appoint;
    @BindView(R.id.ll_line)
    LinearLayout ll_line;
    @BindView(R.id.rl_btn)
    RelativeLayout rl_btn;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.tv_approve)
    TextView tv_approve;
    @BindView(R.id.tv_m)
    TextView tv_m;
    @BindView(R.id.tv_m_num)
    TextView tv_m_num;

    @BindView(R.id.tv_l)
    TextView tv_l;
    @BindView(R.id.tv_l_num)
    TextView tv_l_num;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.tv_r_num)
    TextView tv_r_num;
    @BindView(R.id.tv_photo_num)
    TextView tv_photo_num;

    private FragmentListPagerAdapter homePagerAdapter;
    private UserBean loginUser;
    /**
     * Follow state from the server: 0 draws the add icon, 1 the cancel icon and 2 the mutual icon;
     * toggleFocus asks for confirmation when it is 1 or 2.
     */
    private int followStatus;
    /**
     * Passed to the more-menu popup; bindUserInfo forces it to 2 unless the profile is a teacher
     * (type 3) whose line live menu status is 1.
     */
    private int remindStatus;


    private int userType;
    private int pullBlackStatus;
    /**
     * Set only in bindTeacherInfo, so it stays 0 for non-teachers. callTeacher acts on 1 (call), 2
     * (busy toast) and 3 (offline toast) and does nothing on other values.
     */
    private int easyTalkStatus;
    private UserDetailDataBean userDetail;
    private int lineLiveMenuStatus;
    private ShareBean shareInfo;
    private List<TitleBean> titleList = new ArrayList<>();
    /**
     * Chooses what the lone tv_single_appoint button does: 1 calls, 2 opens an appointment. While
     * it is still -1, clicking that button does nothing.
     */
    private int singleAppointType = -1;

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        loadIntentData();
        setBackButton();
        setRightIcon(R.drawable.uc_more_btn);
        loadCurrentUser();
        loadUserDetail(true);
        bindClickListeners();
    }

    private void loadCurrentUser() {
        loginUser = SessionHelper.getUser();
    }

    /**
     * If the "data" bundle is missing, targetUserId keeps its default of 0 and the profile request
     * is sent with uid 0.
     */
    public void loadIntentData() {
        Bundle data = getIntent().getBundleExtra("data");
        if (data != null) {
            targetUserId = data.getInt("id");
        }
    }

    /**
     * The uid of the profile being shown. It is used as the request id and is compared with the
     * session uid to detect the user's own page.
     */
    private int targetUserId;

    /**
     * The activity itself handles every listed view; the decision for each view is made in
     * onClick.
     */
    private void bindClickListeners() {
        imbtn_focuson.setOnClickListener(this);
        imbtn_im.setOnClickListener(this);
        tv_m_num.setOnClickListener(this);
        tv_m.setOnClickListener(this);
        tv_single_appoint.setOnClickListener(this);
        tv_appoint.setOnClickListener(this);
        tv_line.setOnClickListener(this);
        img_uc_head.setOnClickListener(this);
    }

    @Override
    public void reload() {

    }

    @Override
    public void onClick(View v) {
        // The super call runs before the null check, so the base class receives every click even
        // before the profile has loaded.
        super.onClick(v);
        // Every branch below reads userDetail or a status derived from it, so clicks made before
        // the first successful load are dropped.
        if (userDetail == null) {
            return;
        }
        int id = v.getId();
        switch (id) {
            case R.id.imbtn_focuson:
                toggleFocus();
                break;
            case R.id.imbtn_im:
                startIm();
                break;
            // Toolbar icon: on the user's own profile (session uid equals profile uid) it opens
            // sharing directly; on someone else's profile it opens the more menu; when logged out
            // it goes to login.
            case R.id.toolbar_right_icon:
                if (SessionHelper.getUser() != null) {
                    if (SessionHelper.getUser().getUid() == StringUtils.toInt(userDetail.getUid())) {
                        showShareDialog(shareInfo);
                    } else {
                        showMoreMenu();
                    }
                } else {
                    LoginPswActivity.startForResult(this, 100);
                }
                break;
            case R.id.img_uc_head:
                UploadPhotoActivity.start(this, StringUtils.toInt(userDetail.getUid()));
                break;
            case R.id.tv_line:
                callTeacher();
                break;
            case R.id.tv_appoint:
                openAppoint();
                break;
            case R.id.tv_single_appoint:
                // bindTeacherInfo sets 1 when the teacher is idle but has no appointment setting
                // 2, and sets 2 when the teacher is offline and accepts appointments.
                if (singleAppointType == 1) {
                    callTeacher();
                } else if (singleAppointType == 2) {
                    openAppoint();
                }
                break;
            case R.id.tv_m:
            case R.id.tv_m_num:
                FansListActivity.start(this, targetUserId);
                break;

        }


    }

    private void openAppoint() {
        TeacherOnlineBean bean = buildTeacherOnlineBean();
        appointTeacher(bean);
    }

    /**
     * Checks login first, then the cached easyTalkStatus; only status 1 sends the call request for
     * targetUserId.
     */
    private void callTeacher() {
        if (SessionHelper.getUser() == null) {
            LoginPswActivity.startForResult(this, 100);
        } else {
            if (userDetail != null) {
                if (easyTalkStatus == 1) {
                    requestCall(targetUserId);
                } else if (easyTalkStatus == 2) {
                    //忙碌
                    ToastUtils.showToast(getString(R.string.teacher_busy));
                } else if (easyTalkStatus == 3) {
                    //离线
                    ToastUtils.showToast(getString(R.string.teacher_outline));
                }
            } else {
                ToastUtils.showToast(getString(R.string.error_data));
            }
        }
    }

    /**
     * Copies the profile into the bean that appointTeacher receives. The teacher id is
     * targetUserId converted to a string, and lineStatus carries the current easyTalkStatus.
     */
    private TeacherOnlineBean buildTeacherOnlineBean() {
        TeacherOnlineBean bean = new TeacherOnlineBean();
        bean.setTeacherId(StringUtils.nullToEmpty(targetUserId));
        bean.setAccId(StringUtils.nullToEmpty(userDetail.getAccId()));
        bean.setName(userDetail.getNickName());
        bean.setLinePrePayment(StringUtils.nullToEmpty(userDetail.getLinePrePayment()));
        bean.setLevel(userDetail.getLevel());
        bean.setHeadImg(userDetail.getHeadImg());
        bean.setLineStatus(easyTalkStatus);
        bean.setSetAppointStatus(userDetail.getSetAppointStatus());
        return bean;
    }

    /**
     * The same request both follows and unfollows, so when the user already follows (1 or 2) the
     * confirmation dialog guards the unfollow. The teacher-follow analytics event fires only for
     * new follows of a type-3 user.
     */
    private void toggleFocus() {
        if (SessionHelper.getUser() == null) {
            LoginPswActivity.startForResult(this, 100);
        } else {
            if (followStatus == 1 || followStatus == 2) {
                DialogUtils.showTitleContentDialog(this, "", "", "",
                        getString(R.string.cancel_focuson_sure), new DialogUtils.ClickCallback() {
                            @Override
                            public void onClickCallBack(Bundle bundle) {
                                requestFocus();
                            }
                        });
            } else {
                if (userType == 3) {
                    StatisticsUtils.trackEvent(this, AnalyticsEvents.liveTeacherFocus);
                }
                requestFocus();
            }
        }
    }

    /**
     * The server returns the new follow state, so the button is redrawn from the response rather
     * than by flipping the local value. The profile is then refetched with bind=false to refresh
     * the counts without adding pager pages again. EventBus message 12 lets subscribers elsewhere
     * react to the change.
     */
    private void requestFocus() {
        FlowRequestBean bean = new FlowRequestBean(StringUtils.nullToEmpty(targetUserId));
        apiService.toggleUserFollow(bean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<FocusonResponseBean>(this) {
            @Override
            public void onSuccess(FocusonResponseBean bean, String msg) throws IOException {
                followStatus = StringUtils.toInt(bean.getFollowStatus());
                updateFocusButton();
                loadUserDetail(false);
                EventBus.getDefault().post(new EventMsgBean(12, ""));

            }

            // On failure, followStatus and the button are left as they were.
            @Override
            public void onFailure(int code, String msg) throws IOException {

            }
        });
    }

    /**
     * When the user is logged in, the only effect here is the toast on their own profile. The
     * check compares against the cached loginUser, which onActivityResult refreshes after a login.
     */
    private void startIm() {
        if (SessionHelper.getUser() == null) {
            LoginPswActivity.startForResult(this, 100);
        } else {
            if (loginUser.getUid() == targetUserId) {
                ToastUtils.showToast(getString(R.string.im_no_self));
                return;
            }
        }
    }

    /**
     * Popup positions map to actions: 1 shares (login required), 30 asks for a reason and
     * blacklists with status 1, 20 sends remind status 1, 2 sends remind status 2, and 3 confirms
     * and sends blacklist status 2. Any other position does nothing.
     */
    private void showMoreMenu() {
        DialogUtils.showMorePopup(this, pullBlackStatus, remindStatus, new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle data) {
                if (data != null) {
                    int position = data.getInt("position");
                    switch (position) {
                        case 1:
                            if (SessionHelper.getUser() == null) {
                                LoginPswActivity.startForResult(UserCenterActivity.this, 100);
                            } else {
                                showShareDialog(shareInfo);
                            }

                            break;
                        case 30:
                            showBlockReasonDialog();
                            break;
                        case 20:
                            updateRemindStatus(1);
                            break;
                        case 2:
                            updateRemindStatus(2);
                            break;
                        case 3:
                            confirmPullOutBlackList();
                            break;

                    }
                }
            }
        });
    }

    /**
     * Targets the uid from the loaded profile, not targetUserId. On success it stores the returned
     * remind status and refetches the profile, whose bindUserInfo may override that status again.
     */
    private void updateRemindStatus(int status) {
        CommonToUidRequestBean bean = new CommonToUidRequestBean(StringUtils.toInt(userDetail.getUid()), status);
        apiService.remindUser(bean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<OnLineNotifyResponseBean>(this, true) {
            @Override
            public void onSuccess(OnLineNotifyResponseBean bean, String msg) throws IOException {
                if (bean != null) {
                    remindStatus = StringUtils.toInt(bean.getRemindStatus());
                    loadUserDetail(false);
                }

            }

            @Override
            public void onFailure(int code, String msg) throws IOException {

            }
        });
    }

    /**
     * Needs confirmation first; the request is then sent with an empty reason and status 2.
     */
    private void confirmPullOutBlackList() {
        DialogUtils.showTitleContentDialog(this, "", "", "",
                getString(R.string.black_list_pushout), new DialogUtils.ClickCallback() {
                    @Override
                    public void onClickCallBack(Bundle bundle) {
                        pullToBlackList("", 2);
                    }
                });
    }


    /**
     * A null result from the reason dialog sends nothing. Otherwise the entered "content" text
     * becomes the reason for a status-1 request.
     */
    private void showBlockReasonDialog() {
        DialogUtils.showBlacklistReasonDialog(this, "", "", new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle data) {
                if (data != null) {
                    String reason = data.getString("content");
                    pullToBlackList(reason, 1);
                }
            }

        });
    }

    /**
     * Only pullBlackStatus is updated, and the next showMorePopup call reads it. The profile is
     * not refetched.
     */
    private void pullToBlackList(String reason, int status) {
        PullToBlackListRequestBean bean = new PullToBlackListRequestBean(StringUtils.toInt(userDetail.getUid()), status, reason);
        apiService.pullToBlackList(bean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<PullToBlackListResponseBean>(this, true) {
            @Override
            public void onSuccess(PullToBlackListResponseBean bean, String msg) throws IOException {
                if (bean != null) {
                    pullBlackStatus = StringUtils.toInt(bean.getPullBlackStatus());
                }

            }

            @Override
            public void onFailure(int code, String msg) throws IOException {

            }
        });
    }

    /**
     * Sharing is silently skipped when shareInfo is null, which happens before the profile loads
     * or when the response has no share data. The share URL gets the profile uid appended, so a
     * URL ending in /home with target 42 becomes /home?fromUid=42.
     */
    private void showShareDialog(ShareBean data) {
        if (data == null) {
            return;
        }
        StatisticsUtils.trackEvent(this, AnalyticsEvents.liveTeacherHomeShare);
        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();

        shareDialogFragment.configureShare(this, StringUtils.nullToEmpty(data.getShareThumbnail()),
                StringUtils.nullToEmpty(data.getShareTitle()),
                StringUtils.nullToEmpty(data.getShareUrl()) + "?fromUid=" + targetUserId,
                StringUtils.nullToEmpty(data.getShareDesc()));
        shareDialogFragment.show(getSupportFragmentManager(), "");
    }

    /**
     * Only initViews passes bind=true. Every later refresh passes false, so the pager pages are
     * created once. A null response body does nothing, and a body without basic data hides the
     * action buttons, shows a toast and closes the screen.
     */
    private void loadUserDetail(boolean bind) {
        CommonToUidRequestBean bean = new CommonToUidRequestBean(targetUserId);
        apiService.getOtherUserHomePage(bean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<MineResponseBean>(this, true) {
            @Override
            public void onSuccess(MineResponseBean bean, String msg) throws IOException {
                if (bean != null) {
                    userDetail = bean.getUserBasicData();
                    shareInfo = bean.getShareResponse();

                    if (userDetail != null) {
                        bindUserInfo();
                        if (bind) {
                            setupViewPager(StringUtils.toInt(userDetail.getUserType()),
                                    StringUtils.toInt(userDetail.getCourseNum()));
                        }
                    } else {
                        imbtn_focuson.setVisibility(View.GONE);
                        imbtn_im.setVisibility(View.GONE);
                        ToastUtils.showToast(getString(R.string.error_data));
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) throws IOException {
                // Any failure, including a refresh after follow or remind, shows the server
                // message and closes the activity.
                ToastUtils.showToast(msg);
                finish();
            }
        });
    }

    /**
     * The null check on the adapter makes this run once even if called again. The home page is
     * always tab 1; the course tab is added only for user type 3, with the count in its title, so
     * 5 courses show as the course label followed by (5).
     */
    private void setupViewPager(int type, int courseNum) {
        if (homePagerAdapter == null) {
            homePagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());

            new UcHomeFragment();
            homePagerAdapter.addFragment(UcHomeFragment.newInstance(userDetail));
            titleList.add(new TitleBean(getString(R.string.home_page), 1));
            if (type == 3) {
                //只有讲师层级才有课程
                new UcCourseFragment();
                homePagerAdapter.addFragment(UcCourseFragment.newInstance(targetUserId));
                titleList.add(new TitleBean(getString(R.string.course_outline_buy) + "(" + courseNum + ")", 2));
            }

            viewPager.setAdapter(homePagerAdapter);

            UiUtils.setupAdjustTitleIndicator(this, viewPager, tabLayout, titleList, false);
        }

    }

    /**
     * Copies the server status fields before updateFocusButton reads followStatus. For example, a
     * type-2 user whose remind status is 1 ends up with 2 because only a line-live teacher keeps
     * the server value.
     */
    private void bindUserInfo() {
        remindStatus = StringUtils.toInt(userDetail.getRemindStatus());
        if (StringUtils.toInt(userDetail.getUserType()) != 3 || StringUtils.toInt(userDetail.getLineLiveMenuStatus()) != 1) {
            remindStatus = 2;
        }
        pullBlackStatus = StringUtils.toInt(userDetail.getPullBlackStatus());
        followStatus = StringUtils.toInt(userDetail.getFollowStatus());

        // The album count goes into the R.string.zhang format; a null count becomes an empty
        // string.
        String totalPhotoNum = StringUtils.nullToEmpty(userDetail.getTotalPhotoAlbumNum());
        tv_photo_num.setText(getString(R.string.zhang, totalPhotoNum));
        // On the user's own page both action buttons are hidden. When nobody is logged in
        // (loginUser is null), the follow button is still shown so that tapping it leads to login.
        if (loginUser != null && loginUser.getUid() == targetUserId) {
            //自己中心
            imbtn_focuson.setVisibility(View.GONE);
            imbtn_im.setVisibility(View.GONE);
        } else {
            updateFocusButton();
        }

        setToolbarTitle(StringUtils.nullToEmpty(userDetail.getNickName()));
        // Glide loads the avatar as a bitmap, and the overridden setResource wraps it in a
        // circular RoundedBitmapDrawable. The pink default image is shown while loading and when
        // loading fails.
        Glide.with(this)
                .load(StringUtils.nullToEmpty(userDetail.getHeadImg()))
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.head_default_pink)
                .error(R.drawable.head_default_pink)
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(img_uc_head) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        RoundedBitmapDrawable roundBitmap =
                                RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                        roundBitmap.setCircular(true);
                        img_uc_head.setImageDrawable(roundBitmap);
                    }
                });

        userType = StringUtils.toInt(userDetail.getUserType());
        // Types 1 and 2 get the same treatment: hide the call bar and show the student stats. Type
        // 3 goes through the teacher path. Any other type leaves the call bar and stats views as
        // the layout had them.
        if (userType == 1) {
            hideLineForType1();
            updateStatsView(false, StringUtils.toInt(userDetail.getPraiseNum()),
                    StringUtils.toInt(userDetail.getFolowMeNum()), StringUtils.toInt(userDetail.getFolowUserNum()));
        } else if (userType == 2) {
            hideLineForType2();
            updateStatsView(false, StringUtils.toInt(userDetail.getPraiseNum()),
                    StringUtils.toInt(userDetail.getFolowMeNum()), StringUtils.toInt(userDetail.getFolowUserNum()));
        } else if (userType == 3) {
            StatisticsUtils.trackEvent(this, AnalyticsEvents.liveTeacherHomePage);
            bindTeacherInfo();
        }
    }


    /**
     * This always hides the IM button and shows the follow button. A followStatus outside 0 to 2
     * keeps whatever background the button already had.
     */
    private void updateFocusButton() {
        imbtn_focuson.setVisibility(View.VISIBLE);
        imbtn_im.setVisibility(View.GONE);
        if (followStatus == 0) {
            imbtn_focuson.setBackgroundResource(R.drawable.focuson_add);
        } else if (followStatus == 1) {
            imbtn_focuson.setBackgroundResource(R.drawable.focuson_cacel);
        } else if (followStatus == 2) {
            imbtn_focuson.setBackgroundResource(R.drawable.focuson_eachother);
        }
    }

    /**
     * In student mode, leftNum and rightNum are ignored: the left column is hidden, the right
     * column shows the raw learning-duration text with its label, and only the middle number is
     * abbreviated. Teacher mode abbreviates all three numbers and keeps the layout labels.
     */
    private void updateStatsView(boolean isTeacher, int leftNum, int midNum, int rightNum) {
        if(!isTeacher){
            tv_l.setVisibility(View.GONE);
            tv_l_num.setVisibility(View.GONE);
            tv_r_num.setText(StringUtils.nullToEmpty(userDetail.getStudentlearningDuration()));
            tv_r.setText(getString(R.string.mine_user_timelength));
            tv_m_num.setText(FormatUtils.abbreviateCount(midNum));
        }else {
            tv_l_num.setText(FormatUtils.abbreviateCount(leftNum));
            tv_m_num.setText(FormatUtils.abbreviateCount(midNum));
            tv_r_num.setText(FormatUtils.abbreviateCount(rightNum));
        }
    }

    /**
     * Fills the teacher header and the stats, then decides the call/appointment bar from the pair
     * of easyTalkStatus and lineAppointStatus. Only setStatus 2 shows both buttons or the
     * appointment option.
     */
    private void bindTeacherInfo() {
        String desc = StringUtils.nullToEmpty(userDetail.getLecturerAuthentication());
        tv_approve.setText(desc);
        lineLiveMenuStatus = StringUtils.toInt(userDetail.getLineLiveMenuStatus());
        if (lineLiveMenuStatus == 1) {
            updateStatsView(true,StringUtils.toInt(userDetail.getTeacherLinePrice()),StringUtils.toInt(userDetail.getFolowMeNum()),
                    StringUtils.toInt(userDetail.getTeacherTeachingDuration()));
        } else {
            // A teacher whose line live menu is off is shown with the student stats layout.
            updateStatsView(false, StringUtils.toInt(userDetail.getPraiseNum()),
                    StringUtils.toInt(userDetail.getFolowMeNum()), StringUtils.toInt(userDetail.getStudentlearningDuration()));
        }
        easyTalkStatus = StringUtils.toInt(userDetail.getEasyTalkTeacherStatus());
        int setStatus = StringUtils.toInt(userDetail.getLineAppointStatus());
        String linePrice = "(" + StringUtils.nullToEmpty(userDetail.getCallDesc()) + ")";
        // On the user's own page, for a non-teacher, or when the live menu is off, the bar is
        // hidden and the method returns before the status dot is drawn.
        if (SessionHelper.getUserId() == targetUserId ||
                userDetail.getUserType() != 3 || lineLiveMenuStatus != 1) {
            ll_line.setVisibility(View.GONE);
            return;
        }
        //非自己中心 且为线路空闲
        if (easyTalkStatus == 1) {
            img_uc_point.setBackgroundResource(R.drawable.point_teacher_online);
            img_uc_point.setVisibility(View.VISIBLE);
            if (setStatus == 2) {
                ll_line.setVisibility(View.VISIBLE);

                // The first-connect price text is shown only when the flag string is exactly "1"
                // and the price parses to 0 or more. For example, flag "1" with price "0" shows
                // the first-connect text with 0 formatted; anything else shows the plain call
                // label.
                String firstConnectStatus = userDetail.getFristConnectStatus();
                if (!TextUtils.isEmpty(firstConnectStatus) && "1".equals(firstConnectStatus)
                        && StringUtils.toInt(userDetail.getFirstConnctLinePrice()) >= 0) {
                    //开启首次连线
                    tv_line.setText(getString(R.string.first_connect_detail, FormatUtils.formatNumber(userDetail.getFirstConnctLinePrice())));
                } else {
                    tv_line.setText(getString(R.string.uc_call));
                }

                tv_single_appoint.setVisibility(View.GONE);
                rl_btn.setVisibility(View.VISIBLE);
            } else {
                ll_line.setVisibility(View.VISIBLE);
                rl_btn.setVisibility(View.GONE);
                singleAppointType = 1;
                tv_single_appoint.setVisibility(View.VISIBLE);
            }
        } else if (easyTalkStatus == 2) {
            //忙碌
            img_uc_point.setBackgroundResource(R.drawable.point_teacher_busy);
            img_uc_point.setVisibility(View.VISIBLE);
            // Busy teacher: the paired bar is recolored red and the call button is relabeled as
            // busy. singleAppointType is set to 2 even though the single button stays hidden.
            if (setStatus == 2) {
                //显示线路预约
                ll_line.setVisibility(View.VISIBLE);
                tv_single_appoint.setVisibility(View.GONE);
                singleAppointType = 2;
                rl_btn.setVisibility(View.VISIBLE);
                int color = ResourceUtils.getColorById(R.color.red_text);
                ll_line.setBackgroundColor(color);
                tv_appoint.setTextColor(color);
                tv_line.setBackgroundColor(color);
                view_line.setBackgroundColor(color);
                tv_line.setText(getString(R.string.uc_call_busy));

            } else {
                ll_line.setVisibility(View.GONE);
            }
        } else if (easyTalkStatus == 3) {
            //离线
            img_uc_point.setBackgroundResource(R.drawable.point_teacher_offline);
            img_uc_point.setVisibility(View.VISIBLE);
            // Offline teacher: only the single button is shown, in appointment mode. Without
            // appointment setting 2, the bar is hidden.
            if (setStatus == 2) {
                //显示预约
                ll_line.setVisibility(View.VISIBLE);
                tv_single_appoint.setVisibility(View.VISIBLE);
                singleAppointType = 2;
                rl_btn.setVisibility(View.GONE);
            } else {
                ll_line.setVisibility(View.GONE);
            }
        } else {
            ll_line.setVisibility(View.GONE);
        }
    }

    /**
     * Both hide helpers do the same thing, hiding the call bar for their user type.
     */
    private void hideLineForType1() {
        ll_line.setVisibility(View.GONE);
    }

    private void hideLineForType2() {
        ll_line.setVisibility(View.GONE);
    }

    /**
     * Every login prompt here starts with request code 100, and a result code of 100 is treated as
     * a completed login. The session user is re-cached and the profile refetched with bind=false,
     * so follow and own-page state update without rebuilding the pager.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 100) {
            loadCurrentUser();
            loadUserDetail(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_uc;
    }

    /**
     * REQUEST_CODE is the request code tying these three permission callbacks together.
     */
    @OnMPermissionGranted(REQUEST_CODE)
    public void onPermissionGranted() {
        startCallToTeacher();

    }

    /**
     * Only a toast is shown, so the call does not start; the user has to tap call again to be
     * asked once more.
     */
    @OnMPermissionDenied(REQUEST_CODE)
    public void onPermissionDenied() {
        PermissionUtils.getDeniedPermissions(this, PERMISSIONS);
        ToastUtils.showToast(getString(R.string.you_refused_permission));
    }

    /**
     * Once the system stops showing the prompt, confirming this dialog opens the app's settings
     * page so the permission can be granted by hand.
     */
    @OnMPermissionNeverAskAgain(REQUEST_CODE)
    public void onPermissionNeverAskAgain() {
        DialogUtils.showTitleContentDialog(this, "", "", "",
                getString(R.string.permiss_list_live), new DialogUtils.ClickCallback() {
                    @Override
                    public void onClickCallBack(Bundle data) {
                        UiUtils.openAppSettings(activity);
                    }
                });
    }
}

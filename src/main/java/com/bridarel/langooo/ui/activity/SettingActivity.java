/*
 * A settings screen that shows or hides teacher-only entries based on a UserDetailDataBean taken
 * from the intent. It sends menu taps to other screens, web pages, logout or an update check, and
 * drives an online-order switch. onTouch consumes the switch's down, up and cancel touches, so a
 * tap does not flip it directly. Instead, toggleTeacherStatus asks the server for the opposite
 * status and sets the switch from the reply. The update check first requests storage permissions
 * through PermissionUtils, whose annotated callbacks start checkAppUpdate when permission is
 * granted and explain when it is refused.
 */
package com.bridarel.langooo.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.api.UrlConstants;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.user.EventCode;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.UserDetailDataBean;
import com.bridarel.langooo.ui.request.UpDateAppRequestBean;
import com.bridarel.langooo.ui.request.UpdateTeacherStatuesRequestBean;
import com.bridarel.langooo.ui.response.TeacherStatusResponseBean;
import com.bridarel.langooo.ui.response.UpDateAppReponseBean;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo.utils.download.MultiDownloadManager;
import com.bridarel.langooo.views.SwitchButton;
import com.bridarel.langooo_lib.qrcode.AnalyticsEvents;
import com.bridarel.langooo_lib.qrcode.StatisticsUtils;
import com.bridarel.langooo_lib.yx.permission.PermissionUtils;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionDenied;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionGranted;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionNeverAskAgain;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.Map;

public class SettingActivity extends BaseActivity implements View.OnTouchListener, SwitchButton.OnCheckedChangeListener {
    @BindView(R.id.tv_mine_edit)
    TextView tv_mine_edit;
    @BindView(R.id.tv_mine_setting)
    TextView tv_mine_setting;
    @BindView(R.id.tv_mine_about)
    TextView tv_mine_about;
    @BindView(R.id.tv_mine_clear)
    TextView tv_mine_clear;
    @BindView(R.id.tv_mine_exit)
    TextView tv_mine_exit;
    @BindView(R.id.tv_mine_lxkf)
    TextView tv_mine_lxkf;
    @BindView(R.id.tv_mine_feedback)
    TextView tv_mine_feedback;
    @BindView(R.id.tv_mine_update)
    TextView tv_mine_update;
    @BindView(R.id.tv_mine_linesetting)
    TextView tv_mine_linesetting;
    @BindView(R.id.rl_online)
    RelativeLayout rl_online;
    @BindView(R.id.switchbutton)
    SwitchButton switchbutton;
    @BindView(R.id.tv_mine_faq)
    TextView tv_mine_faq;
    @BindView(R.id.tv_mine_safe)
    TextView tv_mine_safe;
    @BindView(R.id.view_line)
    View view_line;
    /**
     * Null when the intent has no "data" bundle; in that case updateMenuVisibility hides the
     * online setting entry and the switch.
     */
    private UserDetailDataBean userBean;
    /**
     * Set only when the teacher branch of updateMenuVisibility runs, then replaced by each server
     * reply. 0 means no status is known, and toggleTeacherStatus then does nothing.
     */
    private int teacherStatus;
    /**
     * One code ties the permission request to all three annotated callbacks below, so they must
     * keep the same value.
     */
    private static final int REQUEST_CODE_STORAGE = 100;
    protected static final String[] STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE
            , Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
            // Must run before updateMenuVisibility, which reads userBean.
            readIntentExtras();
        setBackButton();
        setToolbarTitle(getString(R.string.app_setting));
        //是否显示联播设置
        updateMenuVisibility();
        bindListeners();
    }


    private void updateMenuVisibility() {
        if (userBean != null) {
            // Teacher entries need a logged-in session and a passed bean with line-live menu
            // status 1 and user type 3. For example, type 3 with menu status 0 falls to the else
            // branch and hides both.
            if (SessionHelper.getUser() != null && StringUtils.toInt(userBean.getLineLiveMenuStatus()) == 1
                    && StringUtils.toInt(userBean.getUserType()) == 3) {
                //判断是否显示“线上设置”
                tv_mine_linesetting.setVisibility(View.VISIBLE);
                //判断是否显示“接单”开关
                rl_online.setVisibility(View.VISIBLE);
                // Status 1 or 2 shows the switch on; any other value, including 0 and 3, shows it
                // off.
                teacherStatus = StringUtils.toInt(userBean.getEasyTalkTeacherStatus());
                if (teacherStatus == 1 || teacherStatus == 2) {
                    switchbutton.setChecked(true);
                } else {
                    switchbutton.setChecked(false);
                }
            } else {
                tv_mine_linesetting.setVisibility(View.GONE);
                rl_online.setVisibility(View.GONE);
            }
            // The FAQ entry depends only on the bean's user type, not on the menu status. When
            // userBean is null, this entry keeps its layout visibility.
            if (userBean.getUserType() == 3) {
                tv_mine_faq.setVisibility(View.VISIBLE);
            } else {
                tv_mine_faq.setVisibility(View.GONE);
            }
        } else {
            tv_mine_linesetting.setVisibility(View.GONE);
            rl_online.setVisibility(View.GONE);
        }
    }

    /**
     * Only records analytics for the new switch position; the server request is sent from onTouch.
     */
    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        if (isChecked) {
            StatisticsUtils.trackEvent(this, AnalyticsEvents.onlineSwitchOpen);
        } else {
            StatisticsUtils.trackEvent(this, AnalyticsEvents.onlineSwitchClose);
        }
    }

    private void toggleTeacherStatus() {

        if (teacherStatus == 0) {
            return;
        }
        // With teacherStatus 3 this sends 1; with 1, 2 or any other non-zero value it sends 3.
        final int stauts = teacherStatus == 3 ? 1 : 3;//1为开始接单 3为停止接单
        UpdateTeacherStatuesRequestBean bean = new UpdateTeacherStatuesRequestBean(stauts);
        apiService.setTeacherStatus(bean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<TeacherStatusResponseBean>(this, true) {
            @Override
            public void onSuccess(TeacherStatusResponseBean teacherStatusResponseBean, String s) throws IOException {
                if (null != teacherStatusResponseBean) {
                    // The server's line status replaces the local one. Values 1 and 2 check the
                    // switch and 3 unchecks it. Any other value leaves the switch as it is but is
                    // still stored, so a reply of 0 makes later taps do nothing.
                    teacherStatus = StringUtils.toInt(teacherStatusResponseBean.getLineStatus());
                    if (teacherStatus == 1 || teacherStatus == 2) {
                        switchbutton.setChecked(true);
                    } else if (teacherStatus == 3) {
                        switchbutton.setChecked(false);
                    }

                }
                // Both events are posted after every successful reply, even when the body is null.
                // On failure nothing changes, so the switch and teacherStatus keep their previous
                // values.
                EventBus.getDefault().post(new EventMsgBean(1180, ""));
                EventBus.getDefault().post(new EventMsgBean(21, ""));
            }

            @Override
            public void onFailure(int i, String s) throws IOException {
            }
        });
    }

    private void bindListeners() {
        tv_mine_edit.setOnClickListener(this);
        tv_mine_setting.setOnClickListener(this);
        tv_mine_about.setOnClickListener(this);
        tv_mine_clear.setOnClickListener(this);
        tv_mine_lxkf.setOnClickListener(this);
        tv_mine_feedback.setOnClickListener(this);
        tv_mine_exit.setOnClickListener(this);
        tv_mine_update.setOnClickListener(this);
        tv_mine_linesetting.setOnClickListener(this);
        switchbutton.setOnCheckedChangeListener(this);
        // Needed so onTouch can stop the switch from flipping itself; its checked state is set
        // only from server data.
        switchbutton.setOnTouchListener(this);
        tv_mine_faq.setOnClickListener(this);
        tv_mine_safe.setOnClickListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int viewId = v.getId();
        if (viewId == R.id.switchbutton) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Consuming the down event lets the matching up event reach this listener as
                    // well.
                    return true;
                // A cancel is consumed without sending a status request. Other actions, such as move,
                // fall through and return false.
                case MotionEvent.ACTION_CANCEL:
                    return true;
                case MotionEvent.ACTION_UP://相当于Click，可在此处处理点击事件
                    // Either checked state leads to the same call; the direction of the change is
                    // chosen inside toggleTeacherStatus from teacherStatus, not from the switch.
                    if (switchbutton.isChecked()) {
                        //true ，点击后变成 false
                        toggleTeacherStatus();
                    } else {
                        toggleTeacherStatus();
                    }
                    return true;
            }
        }
        // Other views and other actions, such as move, are not consumed and go on to normal
        // handling.
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_mine_edit:
                // Without a session user, the tap leads to the login screen. User types 2 and 3
                // open the teacher editor, and every other type opens the user editor.
                if (SessionHelper.getUser() != null) {
                    if (SessionHelper.getUser().getUserType() == 2 || SessionHelper.getUser().getUserType() == 3) {
                        //老师信息编辑
                        openActivity(EditTeacherUserInfoActivity.class, false);
                    } else {
                        //用户信息编辑
                        openActivity(EditUserInfoActivity.class, false);
                    }
                } else {
                    openActivity(LoginPswActivity.class, false);
                }
                break;
            case R.id.tv_mine_faq://常见问题
                WebViewActivity.start(this, "http://webview.learning.example#/commonProblems");
                break;
            case R.id.tv_mine_safe://安全保护
                SafeActivity.start(this);
                break;
            case R.id.tv_mine_lxkf://联系客服
                WebViewActivity.start(this, UrlConstants.contactKfUrl);
                break;
            case R.id.tv_mine_feedback://软件反馈
                WebViewActivity.start(this, UrlConstants.feedbackUrl);
                break;
            case R.id.tv_mine_update://检查更新
                // The update check does not start here; it runs only from the permission-granted
                // callback.
                requestStoragePermission();
                break;
            case R.id.tv_mine_clear://清除缓存
                ToastUtils.showToast(getString(R.string.cache_clear_success));
                break;
            case R.id.tv_mine_exit:
                // After the user confirms, QQ authorization is removed with all its callbacks
                // ignored. The session is then cleared without waiting for that call, LOGOUT is
                // posted, downloads are reset and the screen closes.
                DialogUtils.showTitleContentDialog(this, "", "", "", getString(com.bridarel.langooo.R.string.sure_to_longin_out), new DialogUtils.ClickCallback() {
                    @Override
                    public void onClickCallBack(Bundle data) {
                        //  删除授权
                        UMShareAPI.get(SettingActivity.this).deleteOauth(SettingActivity.this, SHARE_MEDIA.QQ, new UMAuthListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media, int i) {
                            }
                        });
                        //清除
                        SessionHelper.clear();
                        EventBus.getDefault().post(new EventMsgBean(EventCode.LOGOUT, ""));
                        MultiDownloadManager.getInstance().reset();
                        finish();
                    }
                });
                break;
            case R.id.tv_mine_about://关于
                WebViewActivity.start(this, UrlConstants.aboutUrl);
                break;
            case R.id.tv_mine_linesetting:
                // This checks the session user rather than userBean, so a tap does nothing when
                // the session user lacks menu status 1 or user type 3.
                if (SessionHelper.getUser() != null && SessionHelper.getUser().getLineLiveMenuStatus() == 1 && SessionHelper.getUser().getUserType() == 3) {
                    StatisticsUtils.trackEvent(this, AnalyticsEvents.onlineSetup);
                    WebViewActivity.start(this, "http://webview.learning.example/#/linkSet");
                }
                break;
            default:
                break;
        }
    }



    private void checkAppUpdate() {
        // The request carries the session's channel. A null reply shows no dialog, and a failure
        // is ignored.
        UpDateAppRequestBean bean = new UpDateAppRequestBean(SessionHelper.getChannel());
        apiService.getLastAppInfo(bean).compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<UpDateAppReponseBean>(this) {
                    @Override
                    public void onSuccess(UpDateAppReponseBean updateBean, String s) throws IOException {
                        if (updateBean != null) {
                            showUpdateDialog(updateBean);
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) throws IOException {

                    }
                });
    }

    private void showUpdateDialog(UpDateAppReponseBean updateBean) {

        // Only a force flag of 1 shows the dialog that cannot be skipped; every other value shows
        // the optional one.
        if (StringUtils.toInt(updateBean.getIsForceRefresh()) == 1) {//是否强制更新
            DialogUtils.showUpdateMustDialog(this, updateBean);
        } else {
            DialogUtils.showUpdateNextDialog(this, updateBean);
        }

    }


    public void readIntentExtras() {
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            userBean = (UserDetailDataBean) bundle.getSerializable("bean");
        }
    }
    /**
     * 权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionUtils routes the result to the method in this class annotated with the
        // matching request code and outcome.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 存储权限申请通过
     */
    @OnMPermissionGranted(REQUEST_CODE_STORAGE)
    public void onStoragePermissionGranted() {
        checkAppUpdate();
    }

    /**
     * 存储权限申请失败
     */
    @OnMPermissionDenied(REQUEST_CODE_STORAGE)
    public void onStoragePermissionDenied() {
        PermissionUtils.getDeniedPermissions(this, STORAGE_PERMISSIONS);
        // On a plain refusal only a toast is shown, so tapping check-for-updates again will ask
        // for the permission again.
        ToastUtils.showToast(getString(R.string.you_refused_permission));
    }

    /**
     * 存储权限申请失败
     */
    @OnMPermissionNeverAskAgain(REQUEST_CODE_STORAGE)
    public void onStoragePermissionNeverAskAgain() {
        // After "never ask again" the system will not show the prompt, so the dialog's confirm
        // action opens this app's settings page instead.
        DialogUtils.showTitleContentDialog(this, "", "", "", getString(R.string.permiss_update_online), new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle data) {
                UiUtils.openAppSettings(SettingActivity.this);
            }
        });
    }
    /**
     * 申请存储权限，通过后检查更新
     */
    protected void requestStoragePermission() {
        // Asks for both storage permissions under REQUEST_CODE_STORAGE; the outcome arrives
        // through onRequestPermissionsResult.
        PermissionUtils.with(this).setRequestCode(REQUEST_CODE_STORAGE).permissions(STORAGE_PERMISSIONS).request();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.act_setting;
    }
}

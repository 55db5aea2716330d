/*
 * Runs the client side of calling or booking a teacher for a host Fragment or Activity: it
 * requests camera, audio and storage permissions, asks the server for the teacher's status, shows
 * a purchase or course dialog and opens the web page or wallet the user's choice leads to. A call
 * goes startCallToTeacher or onActivityResult, then checkTeacherStatus, then showCoursePicker or
 * showCourseTimeDialog, then notifyCallReady or notifyCourseCallReady, which store an initial
 * connection record id and set waitingForAccept. IM events forwarded to onImMessage then start
 * billing through startConnection or cancel the pending record. The host must forward permission
 * results, activity results and IM events, and targetUid, callType, topicId, couponId and the
 * record ids are shared across these asynchronous steps. Every server call goes through
 * applySchedulers, so its callbacks run on the main thread.
 */
package com.bridarel.langooo.call;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.bridarel.langooo.R;
import com.bridarel.langooo.http.ApiClient;
import com.bridarel.langooo.http.ApiService;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.ui.activity.LoginPswActivity;
import com.bridarel.langooo.ui.activity.WalletActivity;
import com.bridarel.langooo.ui.activity.WebViewActivity;
import com.bridarel.langooo.ui.bean.CouponBean;
import com.bridarel.langooo.ui.bean.TeacherOnlineBean;
import com.bridarel.langooo.ui.bean.TeacherOnlineStatusResponse;
import com.bridarel.langooo.ui.request.CommonTypeRequestBean;
import com.bridarel.langooo.ui.request.TeacherOnlineMoneyRequest;
import com.bridarel.langooo.ui.response.TeacherOnlineMoneyResponse;
import com.bridarel.langooo.ui.response.TeacherOnlineStatusCourseResponseBean;
import com.bridarel.langooo.ui.response.UserCourseOnlineResponseBean;
import com.bridarel.langooo.utils.ChannelUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.UrlBuilder;
import com.bridarel.langooo.utils.LogUtils;
import com.bridarel.langooo.utils.dialog.PurchaseDialogHelper;
import com.bridarel.langooo_lib.qrcode.AnalyticsEvents;
import com.bridarel.langooo_lib.qrcode.StatisticsUtils;
import com.bridarel.langooo_lib.yx.permission.PermissionUtils;
import com.bridarel.langooo_im.event.CourseDetailBean2;
import com.bridarel.langooo_im.event.EventBusLibBean;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CallAppointHelper {
    /**
     * Request code handed to PermissionUtils by both permission request methods; a host can use it
     * to recognise this helper's permission result.
     */
    public final static int REQUEST_CODE = 1212;
    /**
     * All four permissions are requested together in one request.
     */
    public final static String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO};

    /**
     * 1 for an ordinary teacher call and 3 for a topic call; it is sent as the request type and
     * selects the status endpoint, the id sent and which time tip is posted. A course picker click
     * can switch it between 1 and 3.
     */
    private int callType = 1;
    private Activity activity;
    private PermissionUtils permissionRequest;
    /**
     * The Fragment or Activity given to of(); its runtime type decides how permission results are
     * dispatched, and it is passed on to the purchase dialogs.
     */
    private Object host;
    /**
     * Teacher uid for the current call; it must be above 0 for a call to start and is matched
     * against the sender of IM events. Busy and reject events reset it to 0.
     */
    private int targetUid;
    private CallEndListener callEndListener;
    private ApiService apiService;
    /**
     * Last dialog shown by this helper; a showing one is dismissed before the next is built, so at
     * most one of them is open.
     */
    private Dialog callDialog;
    /**
     * Initial connection record id returned by addUserConnectionRecord; beginConversation sends it
     * and cancelCall uses it to cancel the pending record.
     */
    private String connectionRecordId;
    /**
     * Coupon for ordinary calls, set either from a coupon-picker result or from the largest
     * promotion coupon; 0 when none was chosen.
     */
    private int couponId;
    private int topicId;
    /**
     * Record id returned by beginConversation and posted with HANG_CONNECT_START.
     */
    private String connectRecordId;
    /**
     * Items of the current course dialog; the last item is always a synthesized entry of item type
     * 13 added by this class.
     */
    private List<UserCourseOnlineResponseBean> courseList;

    /**
     * The activity is read from the fragment at construction time, so the fragment should already
     * be attached.
     */
    private CallAppointHelper(Fragment fragment) {
        this.activity = fragment.getActivity();
        this.host = fragment;
        this.permissionRequest = PermissionUtils.with(fragment);
        this.apiService = ApiClient.getInstance().getApiService();
    }

    private CallAppointHelper(Activity activity) {
        this.activity = activity;
        this.host = activity;
        this.permissionRequest = PermissionUtils.with(activity);
        this.apiService = ApiClient.getInstance().getApiService();
    }

    /**
     * Creates a helper bound to a fragment, whose permission requests and results then go through
     * that fragment.
     */
    public static CallAppointHelper of(Fragment fragment) {
        return new CallAppointHelper(fragment);
    }

    /**
     * Creates a helper bound to an activity.
     */
    public static CallAppointHelper of(Activity activity) {
        return new CallAppointHelper(activity);
    }

    /**
     * Stores the target and sets callType to 1 before asking for permissions, so a later
     * startCallToTeacher uses these values.
     */
    public void requestCallPermission(int targetUid) {
        this.targetUid = targetUid;
        this.callType = 1;
        this.permissionRequest.setRequestCode(REQUEST_CODE).permissions(PERMISSIONS).request();
    }

    /**
     * Same as requestCallPermission but marks the call as a topic call (type 3) and keeps the
     * topic id sent with the status check.
     */
    public void requestTopicCallPermission(int targetUid, int topicId) {
        this.targetUid = targetUid;
        this.callType = 3;
        this.topicId = topicId;
        this.permissionRequest.setRequestCode(REQUEST_CODE).permissions(PERMISSIONS).request();
    }

    /**
     * The host must call this from its own permission callback; the result is routed to
     * PermissionUtils for whichever kind of host this helper was built with.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (this.host instanceof Fragment) {
            PermissionUtils.onRequestPermissionsResult((Fragment) this.host, requestCode, permissions, grantResults);
        } else if (this.host instanceof Activity) {
            PermissionUtils.onRequestPermissionsResult((Activity) this.host, requestCode, permissions, grantResults);
        }
    }

    /**
     * 发起呼叫
     */
    public void startCallToTeacher() {
        // Without a logged-in user the login screen opens for result with code 100 and the call
        // stops; nothing here retries it after login.
        if (SessionHelper.getUser() == null) {
            LoginPswActivity.startForResult(activity, 100);
            return;
        }
        // A targetUid of 0 or less, for example never set or cleared by a busy or reject event,
        // only shows the connection failure toast.
        if (targetUid > 0) {
            int userUid = SessionHelper.getUser().getUid();
            if (targetUid == userUid) {
                ToastUtils.showToast(activity.getString(R.string.call_self));
                return;
            }
            // Resets the shared selection index so the first course item is preselected when the
            // picker opens.
            PurchaseDialogHelper.selectedCourseIndex = 0;
            // A null coupon amount lets showCoursePicker apply the largest promotion coupon, if
            // any.
            checkTeacherStatus(null);
        } else {
            Toast.makeText(activity, activity.getString(R.string.connection_fails), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Books using a teacher from an online list; appointType 1 means an existing booking leads
     * straight to the course dialog.
     */
    public void appointTeacher(TeacherOnlineBean teacherOnlineBean) {
        if (SessionHelper.getUser() == null) {
            LoginPswActivity.startForResult(activity, 100);
            return;
        }
        if (teacherOnlineBean != null) {
            String teacherId = teacherOnlineBean.getTeacherId();
            if (TextUtils.isEmpty(teacherId)) {
                return;
            }
            int userUid = SessionHelper.getUser().getUid();
            // The teacher id string is compared with the uid written in decimal, so uid 42 matches
            // only "42".
            if (teacherId.equals(userUid + "")) {
                ToastUtils.showToast(activity.getString(R.string.appoint_self));
                return;
            }
            sendAppointRequest(teacherOnlineBean.getTeacherId(), teacherOnlineBean.getName(), 1, "");
        } else {
            ToastUtils.showToast(activity.getString(R.string.error_data));
        }
    }

    /**
     * Books by raw teacher id; appointType 0 means an existing booking opens the booking web page,
     * with des parsed as an int.
     */
    public void appointTeacherById(String teacherId, String teacherName, String des) {
        if (SessionHelper.getUser() == null) {
            LoginPswActivity.startForResult(activity, 100);
            return;
        }
        if (TextUtils.isEmpty(teacherId)) {
            ToastUtils.showToast(activity.getString(R.string.error_data));
            return;
        }
        if (!TextUtils.isEmpty(teacherId)) {
            int userUid = SessionHelper.getUser().getUid();
            if (teacherId.equals(userUid + "")) {
                ToastUtils.showToast(activity.getString(R.string.appoint_self));
                return;
            }
            sendAppointRequest(teacherId, teacherName, 0, des);
        }
    }

    /**
     * Checks whether the user already booked this teacher, then either continues the booking or
     * asks to book; a failed check opens the teacher's web page.
     */
    protected void sendAppointRequest(final String teacherId, final String teacherName, final int appointType, final String des) {
        TeacherOnlineMoneyRequest request = new TeacherOnlineMoneyRequest();
        request.setTeacherId(teacherId);
        //1.先检测是否已经预约
        apiService.checkAppointStatus(request)
                .compose(this.applySchedulers())
                .subscribe(new BaseObserver<TeacherOnlineStatusResponse>(activity) {
                    @Override
                    public void onSuccess(TeacherOnlineStatusResponse response, String otherInfo) throws IOException {
                        if (response != null) {
                            // setAppointStatus arrives as a string and is parsed; only the value 1
                            // counts as already booked.
                            int status = StringUtils.toInt(response.getSetAppointStatus());
                            if (status == 1) {
                                //已经预约
                                if (appointType > 0) {
                                    requestCourseCall(teacherId);
                                } else {
                                    WebViewActivity.start(activity, UrlBuilder.buildDestineUrl(StringUtils.toInt(teacherId), StringUtils.toInt(des)));
                                }
                            } else {
                                //2.未预约，提示预约
                                DialogUtils.showTitleContentDialogWithResult(activity,
                                        activity.getString(R.string.tip_to_appoint_title),
                                        activity.getString(R.string.cancel),
                                        activity.getString(R.string.send),
                                        activity.getString(R.string.tip_to_appoint_content, teacherName) + activity.getString(R.string.tip_to_appoint_tip),
                                        new DialogUtils.ClickCallback() {
                                            @Override
                                            public void onClickCallBack(Bundle bundle) {
                                                if (bundle != null) {
                                                    bundle.getInt("key");
                                                }
                                            }
                                        });
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) throws IOException {
                        // Any failure of the booking check falls back to the teacher's web page.
                        WebViewActivity.start(activity, UrlBuilder.buildTeacherUrl(StringUtils.toInt(teacherId)));
                    }
                });
    }

    /**
     * Loads the teacher's course list as an ordinary call type with no coupon, then shows the
     * booking course dialog.
     */
    private void requestCourseCall(final String teacherId) {
        TeacherOnlineMoneyRequest request = new TeacherOnlineMoneyRequest();
        request.setTeacherId(StringUtils.nullToEmpty(teacherId));
        request.setType("1");
        request.setCouponId(0);
        apiService.getConnectStatusCourse(request).compose(this.applySchedulers())
                .subscribe(new BaseObserver<TeacherOnlineStatusCourseResponseBean>(activity) {
                    @Override
                    public void onSuccess(TeacherOnlineStatusCourseResponseBean response, String otherInfo) throws IOException {
                        if (response != null) {
                            showCourseSelectDialog(response, teacherId);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) throws IOException {
                    }
                });
    }

    /**
     * 添加预约课程
     */
    private void showCourseSelectDialog(final TeacherOnlineStatusCourseResponseBean courseResponse, final String teacherId) {
        // The booking dialog has its own static selection index, reset so that the first item is
        // preselected.
        PurchaseDialogHelper.selectedAppointCourseIndex = 0;

        // The previous list is emptied before the field is replaced by the response's list; a null
        // list becomes a new empty one so the add below still works.
        if (courseList != null) {
            courseList.clear();
        }
        courseList = courseResponse.getLiveCourseDetailList();
        if (courseList == null) {
            courseList = new ArrayList<>();
        }
        int appointStatus = StringUtils.toInt(courseResponse.getAppointStatus());
        // Booked users with no booking balance left (for example status 1 and balance 0) only see
        // the already-booked toast and no dialog.
        BigDecimal appointBalanceDuration = new BigDecimal(courseResponse.getAppointBalanceDuration());
        if (appointStatus > 0 && appointBalanceDuration.longValue() <= 0) {
            ToastUtils.showToast(activity.getString(R.string.appoint_has));
            return;
        }
        if (callDialog != null && callDialog.isShowing()) {
            callDialog.dismiss();
        }
        // A synthesized item of type 13 is appended after the server's items and carries the
        // teacher's line price and first-connection pricing.
        UserCourseOnlineResponseBean bean = new UserCourseOnlineResponseBean();
        bean.setItemType(13);
        bean.setTeacherLinePrice(courseResponse.getTeacherLinePrice());
        bean.setFristConnectStatus(courseResponse.getFristConnectStatus());
        bean.setFirstConnctLinePrice(courseResponse.getFirstConnctLinePrice());

        courseList.add(bean);
        // With an empty server list the synthesized item sits at index 0 and is the one
        // preselected.
        courseList.get(PurchaseDialogHelper.selectedAppointCourseIndex).setSelect(true);
        callDialog = PurchaseDialogHelper.getInstance().showAppointCoursesDialog(this.host, activity, courseResponse.getTeacherUserName(), courseResponse.getTeacherHeadImg(), courseList, new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle bundle) {
                // Reads the index the dialog updated as the user chose; type 18 opens the booking
                // page for that course id, type 13 opens the teacher's page.
                UserCourseOnlineResponseBean bean = courseList.get(PurchaseDialogHelper.selectedAppointCourseIndex);
                int itemType = bean.getItemType();
                if (itemType == 18) {
                    WebViewActivity.start(activity, UrlBuilder.buildDestineUrl(StringUtils.toInt(teacherId), StringUtils.toInt(bean.getCourseId())));
                } else if (itemType == 13) {
                    WebViewActivity.start(activity, UrlBuilder.buildTeacherUrl(StringUtils.toInt(teacherId)));
                }
            }
        });
    }

    /**
     * The host must forward IM events here. Only accept, busy and reject codes are handled, each
     * acts only while waitingForAccept is set, and each of the three clears the flag, so one such
     * event closes the waiting period.
     */
    public void onImMessage(EventBusLibBean eventBean) {
        if (TextUtils.equals("NIM_AGREE", eventBean.getCode())) {
            // 接通电话
            LogUtils.logMessage("---------------接通电话-------------------");
            if (waitingForAccept) {
                String from = eventBean.getExtra();
                // The event's extra must be the target uid written as a string, so events about
                // other users are ignored.
                if (targetUid > 0 && !TextUtils.isEmpty(from) && from.equals(targetUid + "")) {
                    StatisticsUtils.trackEvent(activity, AnalyticsEvents.liveConnectStart);
                    // Billing starts only after the callee accepts, using the record id stored by
                    // the ready step.
                    startConnection();
                }
            }
            waitingForAccept = false;
        } else if (TextUtils.equals("NIM_CALLEE_ACK_BUSY", eventBean.getCode())) {
            if (waitingForAccept) {
                // 对方正在忙，挂断电话
                String from = eventBean.getExtra();
                if (targetUid > 0 && !TextUtils.isEmpty(from) && from.equals(targetUid + "")) {
                    LogUtils.logMessage("---------------忙碌----fragment---------------" + this.getClass().getName());
                    // Clearing targetUid makes later events no longer match and makes
                    // startCallToTeacher refuse until a new target is set.
                    targetUid = 0;
                    notifyCallEnd();
                }
            }
            waitingForAccept = false;
        } else if (TextUtils.equals("NIM_REJECT_MY", eventBean.getCode())) {
            // 挂断电话，没有接通
            LogUtils.logMessage("---------------挂断电话，没有接通My---fragment----------------" + this.getClass().getName());
            // The target is cleared even when no call was waiting.
            targetUid = 0;
            if (waitingForAccept) {
                //取消预扣费
                cancelCall();
            }
            waitingForAccept = false;
        }
    }

    /**
     * Marks the initial connection record with type 3 on the server; nothing is sent when no
     * record id exists, and the outcome is ignored.
     */
    protected void cancelCall() {
        if (!TextUtils.isEmpty(connectionRecordId)) {
            CommonTypeRequestBean requestBean = new CommonTypeRequestBean();
            requestBean.setId(StringUtils.toInt(connectionRecordId));
            requestBean.setType(3);
            apiService.updateConnectionRecord(requestBean).compose(this.applySchedulers())
                    .subscribe(new BaseObserver<String>(activity) {
                        @Override
                        public void onSuccess(String data, String otherInfo) throws IOException {

                        }

                        @Override
                        public void onFailure(int errorCode, String msg) throws IOException {

                        }
                    });
        }
    }

    //开始连接
    private void startConnection() {
        // Topic calls (type 3) send the scene id, and other calls send the coupon id. The initial
        // record id comes from addUserConnectionRecord and must be set before the callee accepts.
        TeacherOnlineMoneyRequest request = new TeacherOnlineMoneyRequest();
        // Topic calls (type 3) send the scene id, and other calls send the coupon id.
        request.setTeacherId(StringUtils.nullToEmpty(targetUid));
        request.setType(StringUtils.nullToEmpty(callType));
        if (callType == 3) {
            request.setSceneId(StringUtils.nullToEmpty(topicId));
        } else {
            request.setCouponId(couponId);
        }
        // Set by notifyCallReady or notifyCourseCallReady, which must have succeeded before an
        // accept event arrives here.
        request.setInitConnectionRecordId(connectionRecordId);
        apiService.beginConversation(request).compose(this.applySchedulers())
                .subscribe(new BaseObserver<TeacherOnlineMoneyResponse>(activity) {
                    @Override
                    public void onSuccess(TeacherOnlineMoneyResponse response, String otherInfo) throws IOException {
                        LogUtils.logMessage("---------------开始通话扣费成功-------------------");
                        if (response != null) {
                            // The new record id is posted on the EventBus as HANG_CONNECT_START so
                            // other components can follow the running call.
                            connectRecordId = StringUtils.nullToEmpty(response.getConnectRecordId());
                            EventBus.getDefault().post(new EventBusLibBean("HANG_CONNECT_START", connectRecordId));
                            // Topic calls compute the tip from the remaining course duration,
                            // while other calls use the remaining talk time.
                            if (callType == 3) {
                                sendLiveTimeTip(response);
                            } else {
                                sendCourseTimeTip(response);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) throws IOException {

                    }
                });
    }

    /**
     * For a booked user the tip time is the smaller of remaining course time and booking balance,
     * with tip type 1 when the balance is the limit and 2 otherwise. Example: remaining 600000,
     * balance 300000, booked gives 300000, so 300 with type 1.
     */
    private void sendLiveTimeTip(TeacherOnlineMoneyResponse response) {
        int appointStatus = response.getAppointStatus();
        BigDecimal remainTime = new BigDecimal(response.getCourseRemainDurtion());
        BigDecimal appointBalanceDuration = new BigDecimal(response.getAppointBalanceDuration());
        long targetTime = 0;
        int type = 2;
        if (appointStatus > 0) {
            // On equal values the booking balance is used and the tip type becomes 1.
            if (appointBalanceDuration.longValue() > remainTime.longValue()) {
                targetTime = remainTime.longValue();
            } else {
                targetTime = appointBalanceDuration.longValue();
                type = 1;
            }
        } else {
            targetTime = remainTime.longValue();
        }
        // Integer division drops the remainder, so 1999 becomes 1.
        long time = targetTime / 1000;

        EventBusLibBean bean = new EventBusLibBean("TIP", "直播");
        bean.setTime(StringUtils.toInt(time));
        bean.setTipType(type);
        EventBus.getDefault().post(bean);
    }

    /**
     * Same rule as sendLiveTimeTip but based on the remaining talk time, with default tip type 0
     * for a normal call. Example: not booked, remaining 90500 gives a tip time of 90 with type 0.
     */
    private void sendCourseTimeTip(TeacherOnlineMoneyResponse response) {
        int appointStatus = response.getAppointStatus();
        BigDecimal remainTime = new BigDecimal(response.getRemainTime());
        BigDecimal appointBalanceDuration = new BigDecimal(response.getAppointBalanceDuration());
        long targetTime = 0;
        int type = 0; //1提示预约，0只提示正常通话
        if (appointStatus > 0) {
            if (appointBalanceDuration.longValue() > remainTime.longValue()) {
                targetTime = remainTime.longValue();
            } else {
                targetTime = appointBalanceDuration.longValue();
                type = 1;
            }
        } else {
            targetTime = remainTime.longValue();
        }
        long time = targetTime / 1000;

        EventBusLibBean bean = new EventBusLibBean("TIP", "直播");
        bean.setTime(StringUtils.toInt(time));
        bean.setTipType(type);
        EventBus.getDefault().post(bean);
    }

    /**
     * The host must forward its activity results. Only request 110 with result 111 and data counts
     * as a coupon choice; a missing couponId extra gives 0. The status check then reruns with the
     * chosen amount, so that coupon is shown instead of the promotion coupon.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.logMessage("-----------------onActivityResult:" + requestCode + "---" + resultCode);
        if (requestCode == 110 && resultCode == 111 && data != null) {
            couponId = data.getIntExtra("couponId", 0);
            String couponMoney = data.getStringExtra("couponMoney");
            LogUtils.logMessage("-----------------couponMoney:" + couponMoney);
            checkTeacherStatus(couponMoney);
        }
    }

    /**
     * Topic calls send the topic id to getConnectStatus and go on to the time dialog; other calls
     * send the coupon id to getConnectStatusCourse and go on to the course picker. Status 1
     * continues, 2 shows the busy toast, and anything else the offline toast.
     */
    private void checkTeacherStatus(final String couponMoney) {
        TeacherOnlineMoneyRequest request = new TeacherOnlineMoneyRequest();
        request.setTeacherId(StringUtils.nullToEmpty(targetUid));
        request.setType(StringUtils.nullToEmpty(callType));
        if (callType == 3) {
            request.setTopicId(topicId);
        } else {
            request.setCouponId(couponId);
        }
        if (callType == 3) {
            apiService.getConnectStatus(request)
                    .compose(this.applySchedulers())
                    .subscribe(new BaseObserver<TeacherOnlineStatusResponse>(activity) {
                        @Override
                        public void onSuccess(TeacherOnlineStatusResponse response, String otherInfo) throws IOException {
                            if (response != null) {
                                if (response.getTeacherStatus() == 1) {
                                    showCourseTimeDialog(response);
                                } else if (response.getTeacherStatus() == 2) {
                                    Toast.makeText(activity, activity.getString(R.string.teacher_busy), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(activity, activity.getString(R.string.teacher_outline), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) throws IOException {

                        }
                    });
        } else {
            apiService.getConnectStatusCourse(request).compose(this.applySchedulers())
                    .subscribe(new BaseObserver<TeacherOnlineStatusCourseResponseBean>(activity) {
                        @Override
                        public void onSuccess(TeacherOnlineStatusCourseResponseBean response, String otherInfo) throws IOException {
                            if (response != null) {
                                int status = StringUtils.toInt(response.getTeacherStatus());
                                if (status == 1) {
                                    showCoursePicker(response, couponMoney);
                                } else if (status == 2) {
                                    Toast.makeText(activity, activity.getString(R.string.teacher_busy), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(activity, activity.getString(R.string.teacher_outline), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) throws IOException {

                        }
                    });
        }
    }

    /**
     * Builds the course list for an ordinary call and shows the purchase dialog. The user's choice
     * turns into a topic call, a balance-checked ordinary call or a trip to the wallet.
     */
    private void showCoursePicker(final TeacherOnlineStatusCourseResponseBean courseResponse, final String couponMoney) {
        if (courseList != null) {
            courseList.clear();
        }
        courseList = courseResponse.getLiveCourseDetailList();
        if (courseList == null) {
            courseList = new ArrayList<>();
        }
        int appointStatus = StringUtils.toInt(courseResponse.getAppointStatus());
        BigDecimal appointBalanceDuration = new BigDecimal(courseResponse.getAppointBalanceDuration());
        if (appointStatus > 0 && appointBalanceDuration.longValue() <= 0) {
            ToastUtils.showToast(activity.getString(R.string.appoint_has));
            return;
        }
        if (callDialog != null && callDialog.isShowing()) {
            callDialog.dismiss();
        }
        CouponBean promotionCoupon = courseResponse.getMaxPromotionCoupon();
        UserCourseOnlineResponseBean bean = new UserCourseOnlineResponseBean();
        bean.setItemType(13);
        // A coupon amount from the coupon picker takes precedence; only without one is the largest
        // promotion coupon applied, which also sets couponId for the later billing request.
        if (TextUtils.isEmpty(couponMoney) && promotionCoupon != null) {
            couponId = promotionCoupon.getCouponId();
            bean.setCouponMoney(promotionCoupon.getDiscountAmount());
        } else {
            bean.setCouponMoney(couponMoney);
        }
        bean.setCouponNum(courseResponse.getCouponNum());
        bean.setTeacherLinePrice(courseResponse.getTeacherLinePrice());
        bean.setFirstConnctLinePrice(courseResponse.getFirstConnctLinePrice());
        bean.setFristConnectStatus(courseResponse.getFristConnectStatus());

        courseList.add(bean);
        // The index was reset to 0 by startCallToTeacher and refers to a position in the combined
        // list, synthesized item included.
        courseList.get(PurchaseDialogHelper.selectedCourseIndex).setSelect(true);
        callDialog = PurchaseDialogHelper.getInstance().showCoursesDialog(this.host, activity, courseResponse.getTeacherUserName(), courseResponse.getTeacherHeadImg(), courseList, new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle bundle) {
                // Type 18 switches to a topic call with the course id as topicId. Type 13 stays an
                // ordinary call and goes ahead only when the balance flag is 1; otherwise the
                // low-balance dialog offers the wallet.
                UserCourseOnlineResponseBean bean = courseList.get(PurchaseDialogHelper.selectedCourseIndex);
                int itemType = bean.getItemType();
                if (itemType == 18) {
                    callType = 3;
                    topicId = StringUtils.toInt(bean.getCourseId());
                    if (bundle != null) {
                        //不检测是否购买，再次购买
                        notifyCourseCallReady(courseResponse, true);
                    } else {
                        notifyCourseCallReady(courseResponse, false);
                    }
                } else if (itemType == 13) {
                    callType = 1;
                    int balanceIsEnough = StringUtils.toInt(courseResponse.getUserBalanceIsEnough());
                    if (balanceIsEnough == 1) {
                        //余额充足
                        if (bundle != null) {
                            //不检测是否购买，再次购买
                            notifyCourseCallReady(courseResponse, true);
                        } else {
                            notifyCourseCallReady(courseResponse, false);
                        }
                    } else {
                        //充值
                        DialogUtils.showMoneyLessDialog(activity, courseResponse.getUserBalance() + "", new DialogUtils.ClickCallback() {
                            @Override
                            public void onClickCallBack(Bundle bundle) {
                                WalletActivity.start(activity);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Stops with the course-finished toast and notifies the end listener when less than one whole
     * unit remains after dividing by 1000 (for example 999 gives 0). A booked user with no booking
     * balance gets the already-booked toast instead.
     */
    private void showCourseTimeDialog(final TeacherOnlineStatusResponse response) {
        int appointStatus = response.getAppointStatus();
        BigDecimal appointBalanceTime = new BigDecimal(response.getAppointBalanceDuration());
        BigDecimal remainTime = new BigDecimal(response.getCourseRemainDurtion());
        if (remainTime.longValue() / 1000 <= 0) {
            ToastUtils.showToast(activity.getString(R.string.uc_course_has_done));
            notifyCallEnd();
            return;
        }
        if (appointStatus > 0 && appointBalanceTime.longValue() <= 0) {
            ToastUtils.showToast(activity.getString(R.string.appoint_has));
            return;
        }
        long remainMinuteTime = remainTime.longValue() / 1000 / 60;  //剩余课程时间
        if (callDialog != null && callDialog.isShowing()) {
            callDialog.dismiss();
        }
        // Used time is total minus remaining, shown as whole minutes used over total: total
        // 1800000 and remaining 1200000 give "10/30".
        long courseTime = StringUtils.toLong(response.getCourseDurtime()) - remainTime.longValue(); //已用课程时间
        callDialog = PurchaseDialogHelper.getInstance().showVideoDialog(activity, response.getTeacherUserName(), ((courseTime / 60000) + "/" + StringUtils.toLong(response.getCourseDurtime()) / 60000), new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle bundle) {
                // A non-null bundle becomes dialogResult 1 further on, and null becomes 0.
                if (bundle != null) {
                    //不检测是否购买，再次购买
                    notifyCallReady(response, true);
                } else {
                    notifyCallReady(response, false);
                }
            }
        }, null);
    }

    //获取初始连接记录ID
    private void notifyCallReady(final TeacherOnlineStatusResponse response, boolean dialogResult) {
        // Creates the initial connection record for a topic call, stores its id, fills the call
        // screen data from the status response and marks the call as waiting. On failure nothing
        // happens and waitingForAccept stays false, so later accept events are ignored.
        TeacherOnlineMoneyRequest request = new TeacherOnlineMoneyRequest();
        request.setTeacherId(StringUtils.nullToEmpty(targetUid));
        apiService.addUserConnectionRecord(request)
                .compose(this.applySchedulers())
                .subscribe(new BaseObserver<TeacherOnlineMoneyRequest>(activity) {
                    @Override
                    public void onSuccess(TeacherOnlineMoneyRequest requestData, String otherInfo) throws IOException {
                        if (requestData != null) {
                            connectionRecordId = requestData.getInitConnectionRecordId();
                            CourseDetailBean2 bean2 = new CourseDetailBean2();
                            bean2.setUrl(response.getBeautifulEnglishSentences());
                            bean2.setCover(response.getBeautifulSentences());
                            bean2.setSubtitle(response.getTeacherHeadImg());
                            bean2.setDesc(response.getTeacherUserName());
                            markCallConnected(activity, StringUtils.nullToEmpty(targetUid), response.getTeacherUserName(), dialogResult ? 1 : 0, StringUtils.toInt(connectionRecordId), bean2);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) throws IOException {

                    }
                });
    }

    private void notifyCourseCallReady(final TeacherOnlineStatusCourseResponseBean response, boolean dialogResult) {
        // Same as notifyCallReady but fed by the course status response of an ordinary or
        // course-switched call.
        TeacherOnlineMoneyRequest request = new TeacherOnlineMoneyRequest();
        request.setTeacherId(StringUtils.nullToEmpty(targetUid));
        apiService.addUserConnectionRecord(request)
                .compose(this.applySchedulers())
                .subscribe(new BaseObserver<TeacherOnlineMoneyRequest>(activity) {
                    @Override
                    public void onSuccess(TeacherOnlineMoneyRequest requestData, String otherInfo) throws IOException {
                        if (requestData != null) {
                            connectionRecordId = requestData.getInitConnectionRecordId();
                            CourseDetailBean2 bean2 = new CourseDetailBean2();
                            bean2.setUrl(response.getBeautifulEnglishSentences());
                            bean2.setCover(response.getBeautifulSentences());
                            bean2.setSubtitle(response.getTeacherHeadImg());
                            bean2.setDesc(response.getTeacherUserName());
                            markCallConnected(activity, StringUtils.nullToEmpty(targetUid), response.getTeacherUserName(), dialogResult ? 1 : 0, StringUtils.toInt(connectionRecordId), bean2);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) throws IOException {

                    }
                });
    }

    /**
     * True from markCallConnected until onImMessage handles an accept, busy or reject event.
     */
    private boolean waitingForAccept = false;

    /**
     * 等待对方接通
     */
    private void markCallConnected(final Context context, String teacherId, String teacherName, int dialogResult, final int connectionRecordId, CourseDetailBean2 bean2) {
        // Only the waiting flag and a channel event with code "3" result from this method.
        waitingForAccept = true;
        ChannelUtils.reportChannelEvent(context, "3");
    }

    /**
     * Implemented by the host to learn that a call ended, either because the callee was busy or
     * because the course had no time left.
     */
    public interface CallEndListener {
        public void onCallEnd();
    }

    private void notifyCallEnd() {
        // Nothing happens when no listener has been set.
        if (callEndListener != null) {
            callEndListener.onCallEnd();
        }
    }

    /**
     * Replaces any earlier listener; null turns notifications off.
     */
    public void setCallEndListener(CallEndListener callEndListener) {
        this.callEndListener = callEndListener;
    }

    /**
     * 异步线程切换
     */
    public <T> ObservableTransformer<T, T> applySchedulers() {
        // Subscribes on the IO scheduler and delivers on the Android main thread, so BaseObserver
        // callbacks can show toasts, dialogs and activities; the doOnSubscribe consumer does
        // nothing.
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {

                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}

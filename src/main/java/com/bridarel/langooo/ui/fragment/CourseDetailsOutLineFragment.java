/*
 * Shows one course's outline as a list in a RecyclerView wrapped by a PageView that switches
 * between loading, content, empty and error states. Taps on a lesson open video playback, a detail
 * screen, a live or replay room, an appointment picker, or a purchase that first checks the wallet
 * balance. The course id, key and title come in the fragment arguments and are read once in
 * initView. The course id goes with each outline, payment and appointment request. outlineList is
 * shared by the adapter and both click handlers, so a click position indexes straight into it. The
 * outline reloads after a lesson purchase, an appointment, a matching comment result or an
 * EventBus message with code 19.
 */
package com.bridarel.langooo.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.activity.CourseCommentActivity;
import com.bridarel.langooo.ui.activity.CourseOutlineDetailActivity;
import com.bridarel.langooo.ui.activity.LoginPswActivity;
import com.bridarel.langooo.ui.activity.StudyVideoActivity;
import com.bridarel.langooo.ui.activity.UserCenterActivity;
import com.bridarel.langooo.ui.activity.WalletActivity;
import com.bridarel.langooo.ui.activity.cc.CcLiveLoginActivity;
import com.bridarel.langooo.ui.adapter.CourseDetailOutlineAdapter;
import com.bridarel.langooo.ui.bean.CourseDetailOutlineBean;
import com.bridarel.langooo.ui.bean.CourseDetailOutlineListBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.UserBean;
import com.bridarel.langooo.ui.request.CommonIdRequestBean;
import com.bridarel.langooo.ui.request.CommonRequestBean;
import com.bridarel.langooo.ui.request.CourseAppointmentRequestBean;
import com.bridarel.langooo.ui.request.CoursePayRequestBean;
import com.bridarel.langooo.ui.response.LangoooCurrencyResponseBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.cvideo.VideoPlayerManager;
import com.bridarel.langooo.views.PageView;
import com.bridarel.langooo_lib.qrcode.AnalyticsEvents;
import com.bridarel.langooo_lib.qrcode.DecimalUtils;
import com.bridarel.langooo_lib.qrcode.StatisticsUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Row taps go to onItemClick; taps on the teacher avatar or the function button inside a row go to
 * onItemChildClick.
 */
public class CourseDetailsOutLineFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.pageView)
    PageView pageView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private CourseDetailOutlineAdapter outlineAdapter;
    /**
     * Given to the adapter when it is built; loadOutline only clears and refills this same object,
     * so the adapter and the click positions keep pointing at one list.
     */
    private List<CourseDetailOutlineBean> outlineList = new ArrayList<>();
    private int courseId;//课程id
    /**
     * Read as a numeric amount by checkBalanceForCourse (Double.valueOf) and shown as the price in
     * confirmBuyCourse.
     */
    private String courseKey;
    private String courseTitle;


    /**
     * Creates a fragment for the given course.
     */
    public static CourseDetailsOutLineFragment newInstance( int courseId, String courseKey,String courseTitle) {
        // The keys "id", "key" and "title" must match the ones readArguments reads back.
        Bundle b = new Bundle();
        b.putInt("id", courseId);
        b.putString("key", courseKey);
        b.putString("title", courseTitle);
        CourseDetailsOutLineFragment f = new CourseDetailsOutLineFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_course_outline;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View rootView) {
        // Paired with the unregister in onDestroy; a registered subscriber has onMessageEvent
        // delivered on the main thread.
        EventBus.getDefault().register(this);

        // Order matters: the request in loadOutline uses courseId, and its success callback
        // touches outlineAdapter. So arguments and adapter must be set up before the first load.
        readArguments();
        initAdapter();
        loadOutline();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean messageEvent) {
        if (messageEvent!=null){
            switch (messageEvent.getCode()) {
                case 19:
                    loadOutline();
                    break;
            }
        }
    }


    /**
     * Wires the shared list to the RecyclerView and makes the PageView's retry action run
     * loadOutline again.
     */
    private void initAdapter() {
        outlineAdapter = new CourseDetailOutlineAdapter(outlineList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        outlineAdapter.setOnItemClickListener(this);
        outlineAdapter.setOnItemChildClickListener(this);
        outlineAdapter.bindToRecyclerView(recyclerView);

        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadOutline();
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops EventBus from delivering events to a destroyed fragment, whose views
        // onMessageEvent would otherwise touch.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 加载课程大纲
     */
    private void loadOutline() {
        // The loading state is replaced by content, empty or error once the request calls back.
        pageView.showLoading();

        CommonIdRequestBean bean = new CommonIdRequestBean(courseId);
        apiService.getCourseOutline(bean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<CourseDetailOutlineListBean>(getActivity(), false) {
                    @Override
                    public void onSuccess(CourseDetailOutlineListBean courseDetailOutlineBean, String msg) throws IOException {
                        // A non-empty response replaces the list contents; a null response shows
                        // the empty state and leaves the list as it was.
                        if (courseDetailOutlineBean != null) {
                            pageView.showContent();
                            if (outlineList != null)
                                outlineList.clear();
                            List<CourseDetailOutlineBean> outlines = courseDetailOutlineBean.getCourseOutLine();
                            if (outlines != null && outlines.size() > 0) {
                                outlineList.addAll(outlines);
                            }
                        } else {
                            pageView.showEmpty();
                        }
                        outlineAdapter.notifyDataSetChanged();
                        // Overrides the earlier showContent: a response whose outline is null or
                        // has no items clears the list, so the screen ends in the empty state.
                        if (outlineList.size() == 0)
                            pageView.showEmpty();
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        // The failure path only switches the PageView to its error state, whose
                        // retry click calls loadOutline again.
                        if (pageView != null) {
                            pageView.showError(getContext());
                        }
                    }
                });
    }


    /**
     * Without arguments, courseId stays 0 and courseKey and courseTitle stay null, and these
     * values then go into every request.
     */
    private void readArguments() {
        Bundle b = getArguments();
        if (b != null) {
            courseId = b.getInt("id");
            courseKey = b.getString("key");
            courseTitle = b.getString("title");
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (SessionHelper.getUser()==null){
            navigateTo(LoginPswActivity.class, false);
            return;
        }
        CourseDetailOutlineBean bean = outlineList.get(position);
        switch (bean.getCourseType()) {
            case 2://视频
                openCourse(bean);
                break;
            case 3:
                openCourse(bean);
                break;
            case 4://直播
                handleLiveClick(bean);
                break;
        }
    }

    /**
     * Free lessons (isFree 1) and bought lessons (isBuy 1) take the same steps. With no start time
     * ("" or "0") the picker opens in reserve mode 1. With a start time but no teacher id ("" or
     * "0") it opens in mode 2. Otherwise liveStatus 2 enters the live room, 3 opens the replay,
     * and anything else shows a toast. For example, isFree 0, isBuy 1, a start time set and
     * teacherId "0" opens the picker with reserve 2. Unbought paid lessons go to buyCourse.
     */
    private void handleLiveClick(CourseDetailOutlineBean bean) {
        if (bean.getIsFree() == 1) {//试听
            String startTime = bean.getCourseStartTime();
            if (TextUtils.isEmpty(startTime) || "0".equals(startTime)) {//判断预约时间
                showAppointmentPicker(bean, 1);
            }else{
                String teacherId = bean.getTeacherId();
                if (TextUtils.isEmpty(teacherId) || "0".equals(teacherId)) {//教师信息不全
                    showAppointmentPicker(bean,2);
                }else{
                    int status = bean.getLiveStatus();
                    // The user is fetched again because both live activities need the nickname; a
                    // null session sends the user to login instead.
                    UserBean userBean = SessionHelper.getUser();
                    if(userBean==null){
                        navigateTo(LoginPswActivity.class, false);
                        return;
                    }
                    if (status == 2) {//直播中
                        CcLiveLoginActivity.startLive(getContext(), bean.getLiveRoomId(),userBean.getNickName());
                    } else if (status == 3) {//播放已结束
                        CcLiveLoginActivity.startReplay(getContext(), bean.getLiveRoomId(),bean.getLiveId(),bean.getLiveRecordId(),userBean.getNickName());
                    } else {
                        ToastUtils.showToast(getString(R.string.noty_not_play));
                    }
                }
            }
        } else {//付费
            // Same steps as the free branch above; the two branches must be kept in step when
            // either changes.
            if (bean.getIsBuy() == 1) { //已购买 - 直播处理
                String startTime = bean.getCourseStartTime();
                if (TextUtils.isEmpty(startTime) || "0".equals(startTime)) {//判断预约时间
                    showAppointmentPicker(bean, 1);
                }else{
                    String teacherId = bean.getTeacherId();
                    if (TextUtils.isEmpty(teacherId) || "0".equals(teacherId)) {//教师信息不全
                        showAppointmentPicker(bean,2);
                     }else{
                        int status = bean.getLiveStatus();
                        UserBean userBean = SessionHelper.getUser();
                        if(userBean==null){
                            navigateTo(LoginPswActivity.class, false);
                            return;
                        }
                        if (status == 2) {//直播中
                            CcLiveLoginActivity.startLive(getContext(), bean.getLiveRoomId(), userBean.getNickName());
                        } else if (status == 3) {//播放已结束
                            CcLiveLoginActivity.startReplay(getContext(), bean.getLiveRoomId(),bean.getLiveId(),bean.getLiveRecordId(), userBean.getNickName());
                        } else {
                            ToastUtils.showToast(getString(R.string.noty_not_play));
                        }
                     }
                }
            } else {
                // Paid and not yet bought: the wallet check decides between a purchase dialog and
                // a top-up prompt.
                buyCourse(bean);
            }
        }
    }

    /**
     * 购买该节课程
     */
    private void buyCourse(final CourseDetailOutlineBean bean) {
        // Fetches the wallet and compares the balance with the lesson's Android price through
        // DecimalUtils.subtractScaled; a result of zero or more opens the purchase dialog,
        // anything less opens the low-balance dialog. Both the balance and the price must be
        // numeric strings, because Double.valueOf throws on null or on text that is not a number.
        apiService.getMyWallet(new CommonRequestBean())
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<LangoooCurrencyResponseBean>(getActivity()) {
                    @Override
                    public void onSuccess(LangoooCurrencyResponseBean data, String msg) throws IOException {
                        if (data != null) {
                            String userMoney = data.getUserMoney();
                            if (DecimalUtils.subtractScaled(Double.valueOf(userMoney).doubleValue(), Double.valueOf(bean.getAndroidActualValue()).doubleValue(), 0) >= 0) {//余额充足
                                DialogUtils.showCourseBuyDialog(getContext(), getString(R.string.course_outline_buy), bean.getTitle(), bean.getAndroidActualValue(), new DialogUtils.ClickCallback() {
                                    @Override
                                    public void onClickCallBack(Bundle data) {
                                        // The lesson's own id and type are paid for; payCourse
                                        // adds the course id.
                                        payCourse(bean.getId(), bean.getCourseType());
                                    }
                                }, new DialogUtils.DialogStateListener() {
                                    @Override
                                    public void onShown(DialogInterface dialog) {
                                        // Playback is paused while the dialog is up and resumed
                                        // when it closes, so the video does not run behind the
                                        // dialog.
                                        VideoPlayerManager.getInstance().pause();
                                    }

                                    @Override
                                    public void onDismissed(DialogInterface dialog) {
                                        VideoPlayerManager.getInstance().resume();
                                    }
                                });
                            } else {
                                //余额不足
                                DialogUtils.showMoneyLessDialog(getActivity(), userMoney, new DialogUtils.ClickCallback() {
                                    @Override
                                    public void onClickCallBack(Bundle mBundle) {
                                        // Sends the user to the wallet to top up; nothing is
                                        // retried when they come back.
                                        navigateTo(WalletActivity.class, false);
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                    }
                });
    }

    /**
     * 支付课程
     */
    private void payCourse(final int id, final int type) {
        // Pays for a single lesson. On success the outline reloads, so isBuy changes show up, and
        // EventBus code 18 is posted. A failure with code -4001 offers a top-up dialog; other
        // failure codes get no handling here.
        StatisticsUtils.trackEvent(getActivity(), AnalyticsEvents.excellentPeriodPurchase);
        CoursePayRequestBean bean = new CoursePayRequestBean(id, type, courseId);

        apiService.payGoods(bean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(getActivity()) {
                    @Override
                    public void onSuccess(String susStr, String msg) throws IOException {
                        loadOutline();
                        EventBus.getDefault().post(new EventMsgBean(18, ""));
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        if (code == -4001) {
                            DialogUtils.showContentDialog(getActivity(), getString(R.string.recharge_no), getString(R.string.recharge_go), getString(R.string.recharge_langooo_less), new DialogUtils.ClickCallback() {
                                @Override
                                public void onClickCallBack(Bundle bundle) {
                                    navigateTo(WalletActivity.class, false);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 预约时间选择
     */
    private void showAppointmentPicker(final CourseDetailOutlineBean bean, final int reserve) {
        // reserve 1 gives the first-booking title and reserve 2 the change-booking title; any
        // other value leaves the title empty.
        String title = "";
        if (reserve == 1) {//预约时间
            title = "预约时间";
        } else if (reserve == 2) {//修改预约时间
            title = "修改预约时间";
        }
        // Copied into a final local so the anonymous listener below can capture it.
        final int id = bean.getId();

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar.set is lenient by default, so a day past the month's end rolls over: on January
        // 31 the range starts at day 32, which becomes February 1. The time of day from
        // getInstance is kept.
        startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE) + 1);//明天
        Calendar endDate = Calendar.getInstance();
        // The upper bound is three months ahead; the month also rolls over, so November (month 10)
        // plus 3 gives month 13, which becomes February of the next year.
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH) + 3, selectedDate.get(Calendar.DATE));

        new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                submitAppointment(id, date, reserve);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, true, true, false})
                .isCenterLabel(false)
                .setTitleText(title)
                .build()
                .show();
    }


    /**
     * 预约请求接口
     */
    private void submitAppointment(int id, final Date date, final int reserve) {
        // A null date sends nothing. The chosen time travels as epoch milliseconds in a string,
        // and reserve tells the server whether this is a first booking (1) or a change (2). On
        // success EventBus code 1180 is posted before the outline reloads; on failure the server
        // message is shown as a toast.
        if (date != null) {
            CourseAppointmentRequestBean bean = new CourseAppointmentRequestBean(courseId, id, date.getTime() + "", reserve);
            apiService.appointLiveCourse(bean)
                    .compose(applySchedulers(bindToLifecycle()))
                    .subscribe(new BaseObserver<String>(getActivity()) {
                        @Override
                        public void onSuccess(String susStr, String msg) throws IOException {
                            EventBus.getDefault().post(new EventMsgBean(1180, ""));
                            loadOutline();
                        }

                        @Override
                        public void onFailure(int code, String msg) throws IOException {
                            ToastUtils.showToast(msg);
                        }
                    });
        }
    }

    /**
     * 打开播放页面
     */
    private void openCourse(CourseDetailOutlineBean bean) {
        // Free lessons open at once and also record the audition event; paid lessons open only
        // when isBuy is 1, otherwise a toast asks the user to buy.
        if (bean.getIsFree() == 1) {
            openCourseDetail(bean);
            StatisticsUtils.trackEvent(getContext(),AnalyticsEvents.excellentCoursePeriodAudition);
        } else {
            if (bean.getIsBuy() == 1) {
                openCourseDetail(bean);
            } else {
                ToastUtils.showToast(getString(R.string.please_buy_course));
            }
        }
    }

    private void openCourseDetail(CourseDetailOutlineBean bean) {
        if (bean != null) {
            // Type 2 opens the video player and type 3 opens the outline detail screen, with the
            // teacher id string turned into an int by StringUtils.toInt. Any other type, including
            // live type 4, opens nothing here.
            switch (bean.getCourseType()) {
                case 2:
                    StudyVideoActivity.startWithCourse(getActivity(), courseId, bean.getId());
                    break;
                case 3:
                    CourseOutlineDetailActivity.start(getActivity(), bean.getId(), courseId,bean.getCourseType(), StringUtils.toInt(bean.getTeacherId()));
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the shared outlineList, so it relies on the adapter showing exactly
        // that list.
        CourseDetailOutlineBean bean = outlineList.get(position);
        switch (view.getId()) {
            case R.id.iv_teach://教师
                //查看老师
                UserCenterActivity.launch(activity, StringUtils.toInt(bean.getTeacherId()));
                break;
            case R.id.tv_function://评论或打开课程
                int courseType = bean.getCourseType();
                if (courseType == 4) {//直播评论 - 评论
                    // For live lessons the button opens the comment screen only when isComment is
                    // not 1; once the lesson has been commented on, the tap does nothing.
                    if (bean.getIsComment() != 1 ){//未评论，则进入评论
                        CourseCommentActivity.startCourseComment(getActivity(), courseId, bean.getId(), bean.getCourseType(),  StringUtils.toInt(bean.getTeacherId()));
                    }
                } else if (courseType == 2) {
                    // Types 2 and 3 behave exactly as a tap on the row does.
                    openCourse(bean);
                } else if (courseType == 3) {
                    openCourse(bean);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the request and result codes match each other and both equal
        // CourseCommentActivity.TYPE_COURSE, so that the comment state refreshes after a comment.
        if (requestCode == resultCode && requestCode == CourseCommentActivity.TYPE_COURSE) {
            loadOutline();
        }
    }

    /**
     * 校验课程余额 即 用户账户余额是否满足课程余额
     */
    private void checkBalanceForCourse(){
        // Whole-course variant of the wallet check: the balance is compared with courseKey as the
        // price, so courseKey must be a numeric string. Enough balance leads to confirmBuyCourse,
        // too little to showRechargePrompt, and a failure does nothing.
        apiService.getMyWallet(new CommonRequestBean())
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<LangoooCurrencyResponseBean>(activity){
                    @Override
                    public void onSuccess(LangoooCurrencyResponseBean mData, String msg) throws IOException {
                        if(mData!=null){
                            String userMoney = mData.getUserMoney();
                            if(DecimalUtils.subtractScaled(Double.valueOf(userMoney), Double.valueOf(courseKey), 0)>=0){
                                confirmBuyCourse();
                            }else{
                                showRechargePrompt(userMoney);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                    }
                });
    }

    /**
     * 充值提示
     *
     * @param userMoney 用户余额
     */
    private void showRechargePrompt(String userMoney) {
        // The dialog's confirm action opens the wallet screen.
        DialogUtils.showMoneyLessDialog(activity, userMoney, new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle bundle) {
                navigateTo(WalletActivity.class, false);
            }
        });
    }

    /**
     * 弹窗提示 购买课程
     */
    private void confirmBuyCourse() {
        // Shows the course title and courseKey as the price; confirming calls
        // buyCourseWithBalance, and video playback pauses while the dialog is visible.
        DialogUtils.showCourseBuyDialog(activity, getString(R.string.course_buy), courseTitle, courseKey, new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle mBundle) {
                buyCourseWithBalance();
            }
        }, new DialogUtils.DialogStateListener() {
            @Override
            public void onShown(DialogInterface dialog) {
                VideoPlayerManager.getInstance().pause();
            }

            @Override
            public void onDismissed(DialogInterface dialog) {
                VideoPlayerManager.getInstance().resume();
            }
        });
    }


    /**
     * 课程购买
     */
    private void buyCourseWithBalance() {
        StatisticsUtils.trackEvent(activity, AnalyticsEvents.excellentPackagePurchase);
        // courseId is passed both as the item id and as the course id, with type 1, where
        // payCourse passes a lesson's id and type. On success only EventBus code 18 is posted;
        // unlike payCourse, the outline is not reloaded, and a failure does nothing.
        CoursePayRequestBean bean = new CoursePayRequestBean(courseId,1,courseId);

        apiService.payGoods(bean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(activity) {
                     @Override
                    public void onSuccess(String mData, String msg) throws IOException {
                         EventBus.getDefault().post(new EventMsgBean(18, ""));
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                    }
                });
    }
}

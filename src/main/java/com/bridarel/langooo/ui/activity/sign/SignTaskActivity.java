/*
 * Drives the daily task and reward screen. It fetches the user's sign-in state, balances and task
 * list, fills the header views and task rows, and routes each task tap to navigation, sign-in,
 * sharing or red-packet claiming. loadSignInfo is the hub, and its success path goes through
 * bindSignInfo. Sign-in, claims, returns from started screens and EventBus code 1151 all end by
 * calling it again with isRefresh false, so the page updates without a loading screen. Task taps
 * are gated by checkBindPhone, which reads blindPhoneState as set in bindSignInfo; the notice
 * switch is read from the server, toggled locally and saved to UserCache in onDestroy.
 */
package com.bridarel.langooo.ui.activity.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.api.UrlConstants;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.ui.activity.WebViewActivity;
import com.bridarel.langooo.ui.activity.WebViewActivity2;
import com.bridarel.langooo.ui.activity.cc.CcLiveLoginActivity;
import com.bridarel.langooo.ui.activity.listen.ListenListActivity;
import com.bridarel.langooo.ui.activity.listen.ListenPlayerActivity;
import com.bridarel.langooo.ui.activity.read.ReadListenDetailActivity;
import com.bridarel.langooo.ui.activity.read.ReadListenListActivity;
import com.bridarel.langooo.ui.adapter.SignAdapter;
import com.bridarel.langooo.ui.bean.BannerBean;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.ShareBean;
import com.bridarel.langooo.ui.bean.UserBean;
import com.bridarel.langooo.ui.bean.sign.SignDetailBean;
import com.bridarel.langooo.ui.bean.sign.SignTaskBean;
import com.bridarel.langooo.ui.bean.sign.SignWatchBean;
import com.bridarel.langooo.ui.dialogfm.BindPhoneDialogFragment;
import com.bridarel.langooo.ui.dialogfm.ShareDialogFragment;
import com.bridarel.langooo.ui.dialogfm.sign.SignGetDialogFragment;
import com.bridarel.langooo.ui.request.GengRequestBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.user.UserCache;
import com.bridarel.langooo.utils.PopupUtils;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.views.HomeBannerView;
import com.bridarel.langooo.views.PageView;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignTaskActivity extends BaseActivity implements
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView_task)
    RecyclerView taskRecyclerView;

    /**
     * Notice switch icon inside the switch header. It is assigned only in createSwitchHeader, so
     * it stays null until the first successful loadSignInfo adds that header.
     */
    ImageView switchIv;
    /**
     * Mirrors the server's notice flag (1 means on) after each load and flips on tap. Its last
     * value is written to UserCache in onDestroy.
     */
    private boolean switchOn = false;

    private View switchHeaderView;

    @BindView(R.id.tv_money)
    TextView moneyTv;
    @BindView(R.id.tv_money_get)
    TextView moneyGetTv;

    @BindView(R.id.tv_integral)
    TextView integralTv;
    @BindView(R.id.tv_integral_get)
    TextView integralGetTv;

    /**
     * Raw amount string from the server. It is shown formatted in moneyTv and parsed in onClick to
     * decide what the withdraw button does.
     */
    private String userRedAmount;
    /**
     * One-shot request from the intent to sign in automatically. bindSignInfo clears it when it
     * acts on it, so later reloads do not sign in again.
     */
    private boolean autoSign = false;

    @BindView(R.id.pageView)
    PageView pageView;

    private boolean needRefresh = false;

    /**
     * Phone-binding state from the server. A value of 1 lets task taps through in checkBindPhone,
     * and a successful bind in the dialog sets it to 1 locally.
     */
    private int blindPhoneState;

    /**
     * Created on the first non-empty banner response and reused afterwards, so later responses
     * only replace its data instead of adding more headers.
     */
    private HomeBannerView bannerView;

    /**
     * Backing list for taskAdapter. bindSignInfo clears and refills it, and both click callbacks
     * index into it with the position they receive.
     */
    private List<DelegateSuperBean> taskList = new ArrayList<>();
    private SignAdapter taskAdapter = new SignAdapter(taskList);

    /**
     * Opens the screen with autoSign passed under "boolean_is"; readIntentExtras reads the same
     * key, so both must change together.
     */
    public static void start(Context context, boolean autoSign) {
        Intent intent = new Intent(context, SignTaskActivity.class);
        intent.putExtra("boolean_is", autoSign);
        context.startActivity(intent);
    }

    /**
     * Starts the screen without the "boolean_is" extra, so readIntentExtras leaves autoSign false.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, SignTaskActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_sign_watch;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        readIntentExtras();
        setBackButton();
        setToolbarRightText(getString(R.string.sign_task_detail));
        setToolbarTitle(getString(R.string.sign_task_encourage));
        bindListeners();
        EventBus.getDefault().register(this);
        loadSignInfo(true);
        loadBanners();
    }

    @Override
    protected void onRestart() {
        // Reloads silently only when needRefresh is set, clearing it first so one restart causes
        // one reload.
        super.onRestart();
        if (needRefresh) {
            needRefresh = false;
            loadSignInfo(false);
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            autoSign = intent.getBooleanExtra("boolean_is", false);
        }
    }

    /**
     * The two balance buttons are handled in onClick; the page view's retry button repeats the
     * full load with the loading state.
     */
    private void bindListeners() {
        moneyGetTv.setOnClickListener(this);
        integralGetTv.setOnClickListener(this);
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadSignInfo(true);
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_switch:
                toggleSwitch();
                break;
            case R.id.toolbar_right:
                WebViewActivity.start(SignTaskActivity.this, UrlConstants.earningsRecordUrl);
                break;
            case R.id.tv_money_get:
                // The parsed amount is scaled by 1000 before the zero test. For example, a parsed
                // 1.5 gives 1500 and opens the reward page for a result, which onActivityResult
                // turns into a silent reload; a parsed 0 shows the tip popup instead.
                float moneyFloat = StringUtils.toFloat(userRedAmount);

                if (moneyFloat * 1000 == 0) {
                    PopupUtils.showSignTaskTip(SignTaskActivity.this, moneyGetTv);
                } else {
                    WebViewActivity2.openForResult(this, UrlConstants.questRewardsUrl + "?fromType=1", false, WebViewActivity.REQUEST_CODE);
                }

                break;
            case R.id.tv_integral_get:
                // Uses the same REQUEST_CODE as the reward page, so returning from the exchange
                // page also reloads the balances.
                WebViewActivity2.openForResult(this, UrlConstants.exchangeMoneyUrl + "?flag=1", false, WebViewActivity.REQUEST_CODE);
                break;
        }
    }

    private void toggleSwitch() {
        // The icon changes immediately and the request is sent afterwards. Its response is
        // ignored, so the next load's noticeFlag sets switchOn again either way.
        switchOn = !switchOn;
        if (switchOn) {
            switchIv.setImageResource(R.drawable.sign_switch_open);
        } else {
            switchIv.setImageResource(R.drawable.sign_switch_off);
        }
        updateNoticeFlag();
    }

    @Override
    protected void onDestroy() {
        // Saves the last local switch value. The isRegistered check keeps the unregister call from
        // running when this object is not registered.
        super.onDestroy();
        UserCache.getInstance().setSignTaskTip(switchOn);
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean msg) {
        // Only code 1151 is handled, as a silent reload; other codes, including the 1150 that
        // signIn posts, are ignored here.
        switch (msg.getCode()) {
            case 1151:
                loadSignInfo(false);
                break;
            default:
                break;
        }
    }

    /**
     * With isRefresh true it shows the loading state first and the error page on failure. With
     * false it keeps the current content on failure, which is how background reloads avoid
     * blanking the screen. A null body shows the empty page in both modes.
     */
    private void loadSignInfo(final boolean isRefresh) {
        if (pageView != null && isRefresh) {
            pageView.showLoading();
        }
        GengRequestBean bean = new GengRequestBean();
        apiService.getDailyWatchTasks(bean).compose(bindSchedulers(this
                .<SignWatchBean>bindToLifecycle())).subscribe(new BaseObserver<SignWatchBean>(this, false) {
            @Override
            public void onSuccess(SignWatchBean signInfo, String s)
                    throws IOException {
                if (signInfo != null) {
                    if (pageView != null) {
                        pageView.showContent();
                    }
                    bindSignInfo(signInfo);
                } else {
                    if (pageView != null) {
                        pageView.showEmpty();
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) throws IOException {
                if (pageView != null && isRefresh) {
                    pageView.showError(SignTaskActivity.this);
                }
            }
        });
    }

    /**
     * 加载Banner图
     *
     */
    private void loadBanners() {
        GengRequestBean bean = new GengRequestBean();
        // Banners are requested with type "13". A failure is ignored and simply leaves the page
        // without banners.
        bean.setType("13");
        apiService.getCommonBannerList(bean).compose(bindSchedulers(this
                .<List<BannerBean>>bindToLifecycle())).subscribe(new BaseObserver<List<BannerBean>>(this, false) {
            @Override
            public void onSuccess(List<BannerBean> list, String s)
                    throws IOException {
                showBanners(list);
            }

            @Override
            public void onFailure(int code, String msg) throws IOException {

            }
        });
    }


    private void showBanners(List<BannerBean> list) {
        // A null or empty list adds nothing. The first non-empty list inserts the title header at
        // index 0 and the banner at index 1, ahead of the switch header that bindSignInfo requests
        // at index 2.
        if (list != null && list.size() > 0) {
            if (bannerView != null) {
                bannerView.setData(list);
            } else {
                bannerView = new HomeBannerView(this);
                bannerView.setData(list);
                taskAdapter.addHeaderView(createTitleHeader(), 0);
                taskAdapter.addHeaderView(bannerView, 1);
            }
        }
    }

    private View createTitleHeader() {
        // Inflated with no parent. The more arrow is hidden and the title text is set, with each
        // lookup null-checked so a layout lacking either view still inflates.
        View header = LayoutInflater.from(this).inflate(R.layout.item_title, null);
        View moreIv = header.findViewById(R.id.img_more);
        if (moreIv != null) {
            moreIv.setVisibility(View.GONE);
        }
        TextView titltTv = header.findViewById(R.id.tv_title);
        if (titltTv != null) {
            titltTv.setText(StringUtils.nullToEmpty(getString(R.string.sign_task_game_title)));
        }
        return header;
    }

    private void updateNoticeFlag() {
        GengRequestBean bean = new GengRequestBean();
        // The boolean is sent as "1" or "0".
        String noticeFlag = StringUtils.nullToEmpty(switchOn ? 1 : 0);
        bean.setNoticeFlag(noticeFlag);
        apiService.switchNotice(bean).compose(bindSchedulers(this
                .<String>bindToLifecycle())).subscribe(new BaseObserver<String>(this, false) {
            @Override
            public void onSuccess(String obj, String s) throws IOException {
            }

            @Override
            public void onFailure(int code, String msg) throws IOException {
            }
        });
    }

    private void bindSignInfo(SignWatchBean signInfo) {
        // Stored first so checkBindPhone sees the latest state.
        blindPhoneState = signInfo.getIsBlindPhone();
        // Auto sign-in needs all three conditions: not yet signed (isSign not 1), the autoSign
        // extra and a bound phone. autoSign is cleared before signIn so the reload that signIn
        // triggers cannot repeat it.
        if (signInfo.getIsSign() != 1 && autoSign && blindPhoneState == 1) {
            autoSign = false;
            signIn();
        }
        // switchHeaderView doubles as an added-once flag, so repeated loads never stack a second
        // switch header.
        if (taskAdapter != null && switchHeaderView == null) {
            taskAdapter.addHeaderView(createSwitchHeader(), 2);
        }
        // The server value overrides any local toggle on every successful load.
        switchOn = signInfo.getNoticeFlag() == 1;
        if (switchOn) {
            switchIv.setImageResource(R.drawable.sign_switch_open);
        } else {
            switchIv.setImageResource(R.drawable.sign_switch_off);
        }
        userRedAmount = signInfo.getUserRedAmout();
        if (moneyTv != null) {
            moneyTv.setText(
                    StringUtils.nullToEmpty(FormatUtils.formatNumber(userRedAmount)));
        }
        String userScore = signInfo.getUserScore();
        if (integralTv != null) {
            integralTv.setText(
                    StringUtils.nullToEmpty(FormatUtils.formatNumber(userScore)));
        }

        List<SignTaskBean> tasks = signInfo.getTaskUserEvaluationVOList();
        // A null or empty task list leaves the previous rows in place. The layout manager,
        // listeners and adapter are set again on every non-empty response; the RecyclerView gets
        // its adapter, and with it the headers, only from this point.
        if (tasks != null && tasks.size() > 0) {
            taskList.clear();
            taskList.addAll(tasks);
            taskRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                    LinearLayoutManager.VERTICAL, false));
            taskAdapter.setOnItemChildClickListener(this);
            taskAdapter.setOnItemClickListener(this);
            taskRecyclerView.setAdapter(taskAdapter);
        }
    }

    private View createSwitchHeader() {
        // Also stores switchHeaderView and switchIv, which bindSignInfo and toggleSwitch rely on
        // afterwards.
        switchHeaderView = ResourceUtils.inflateViewById(R.layout.item_title_sign);
        switchIv = switchHeaderView.findViewById(R.id.iv_switch);
        switchIv.setOnClickListener(this);
        return switchHeaderView;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!checkBindPhone()) {
            return;
        }
        // Positions at or beyond the list size are ignored.
        if (taskList == null || position >= taskList.size()) {
            return;
        }
        DelegateSuperBean delegateSuperBean = taskList.get(position);
        if (delegateSuperBean instanceof SignTaskBean) {
            SignTaskBean signTapObj = (SignTaskBean) delegateSuperBean;
            int getTaskType = signTapObj.getType();
            switch (getTaskType) {
                case 1:
                    handleListenTask(signTapObj, true);
                    break;
                case 2:
                    handleReadTask(signTapObj, true);
                    break;
                case 3:
                    SignPageActivity.start(this);
                    break;
                case 4:
                    break;
                case 5:
                    WebViewActivity2.open(this, StringUtils.nullToEmpty(signTapObj.getInvitedUrl()));
                    break;
                case 6:
                    break;
                default: {
                    String url = signTapObj.getWebURL();
                    if (!TextUtils.isEmpty(url)) {
                        WebViewActivity.startForResult(this, StringUtils.nullToEmpty(url), WebViewActivity.REQUEST_CODE);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        if (!checkBindPhone()) {
            return;
        }

        if (view.getId() == R.id.tv_status) {
            if (taskList == null || position >= taskList.size()) {
                return;
            }
            DelegateSuperBean delegateSuperBean = taskList.get(position);
            if (delegateSuperBean instanceof SignTaskBean) {
                SignTaskBean signTapObj = (SignTaskBean) delegateSuperBean;
                int getTaskType = signTapObj.getType();
                switch (getTaskType) {
                    case 1:
                        handleListenTask(signTapObj, false);
                        break;
                    case 2:
                        handleReadTask(signTapObj, false);
                        break;
                    case 3:
                        handleSignTask(signTapObj);
                        break;
                    case 4:
                        handleShareTask(signTapObj);
                        break;
                    case 5:
                        // For type 5, a pending red packet opens the claim dialog with fixed type
                        // 8 instead of claiming directly.
                        if (signTapObj.getReceivedRedId() > 0) {
                            SignGetDialogFragment.newOrderInstance(8,
                                    signTapObj.getReceivedRedId()).show(getSupportFragmentManager(), "");
                        } else {
                            WebViewActivity2.open(this, StringUtils.nullToEmpty(signTapObj.getInvitedUrl()));
                        }
                        break;
                    case 6:
                        handleInviteTask(signTapObj);
                        break;
                    default: {
                        String url = signTapObj.getWebURL();
                        if (!TextUtils.isEmpty(url)) {
                            WebViewActivity.startForResult(this, StringUtils.nullToEmpty(url), WebViewActivity.REQUEST_CODE);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns true only when blindPhoneState is 1. Otherwise it shows the bind dialog and returns
     * false, so the triggering tap is dropped and the user must tap again after binding.
     */
    private boolean checkBindPhone() {

        if (blindPhoneState == 1) {
            return true;
        }

        BindPhoneDialogFragment fm = new BindPhoneDialogFragment();
        fm.withDismissListener(new BindPhoneDialogFragment.BindListener() {
            @Override
            public void onBindSuccess() {
                blindPhoneState = 1;
            }

            @Override
            public void onCancel() {

            }
        });
        fm.show(getSupportFragmentManager(), "");
        return false;
    }


    //分享任务处理
    private void handleShareTask(final SignTaskBean signTapObj) {
        // A pending red packet is claimed first. Otherwise the share jump type picks the
        // destination: 3 opens the class live list, 2 joins the live room with the user's nickname
        // (or the literal fallback when there is no user), and any other value posts code 1133
        // with index 1 and closes this screen.
        if (signTapObj.getReceivedRedId() > 0) {
            receiveRedPacket(signTapObj.getReceivedRedId());
        } else {
            int type = signTapObj.getSharerJumType();
            if (type == 3) {
                SignClassLivingListActivity.start(this);
            } else if (type == 2) {
                //直播跳转
                String roomId = signTapObj.getLiveRoomId();
                UserBean user = SessionHelper.getUser();
                CcLiveLoginActivity.startLiveWithShare(this, roomId,
                        user != null ? user.getNickName() : "无",
                        signTapObj.getShareResponseVo());
            } else {
                EventMsgBean msg = EventMsgBean.getInstance(1133);
                msg.setIndex(1);
                EventBus.getDefault().post(msg);
                finish();
            }
        }
    }

    private void handleInviteTask(final SignTaskBean signTapObj) {
        // Claims a pending packet. Otherwise it shows the share dialog only when the task is
        // incomplete and carries share data, so a completed task with no packet does nothing.
        if (signTapObj.getReceivedRedId() > 0) {
            receiveRedPacket(signTapObj.getReceivedRedId());
        } else {
            if (signTapObj.getIsCompplete() != 1) {
                ShareBean shareResponseVo = signTapObj.getShareResponseVo();
                if (shareResponseVo != null) {
                    ShareDialogFragment.newInstance(shareResponseVo).show(getSupportFragmentManager(), "");
                }
            }
        }
    }

    //签到任务处理
    private void handleSignTask(final SignTaskBean signTapObj) {
        if (signTapObj == null) {
            return;
        }
        int isSing = signTapObj.getIsSign();

        // A pending packet opens the claim dialog with its red type mapped through mapSearchType.
        // With no packet, signIn runs only if isSign is not 1, so an already signed task does
        // nothing.
        if (signTapObj.getReceivedRedId() > 0) {
            SignGetDialogFragment.newOrderInstance(SignGetDialogFragment.mapSearchType(signTapObj.getRedType()),
                    signTapObj.getReceivedRedId()).show(getSupportFragmentManager(), "");
        } else {
            if (isSing != 1) {
                signIn();
            }
        }
    }

    private void signIn() {
        GengRequestBean bean = new GengRequestBean();
        apiService.signIn(bean).compose(bindSchedulers(this
                .<SignDetailBean>bindToLifecycle())).subscribe(new BaseObserver<SignDetailBean>(this) {
            @Override
            public void onSuccess(SignDetailBean signDetail, String s)
                    throws IOException {
                // On success it shows a toast with the formatted points. It then posts code 1181
                // with noRefresh only for users who are not live teachers, posts code 1150, and
                // reloads silently; a failure or null body changes nothing.
                if (signDetail != null) {
                    String integralNum = FormatUtils.formatNumber(signDetail.getIntegralNum());
                    ToastUtils.showLangoooMoneyToast(
                            SignTaskActivity.this,
                            getString(R.string.sign_success),
                            getString(R.string.sign_langooo_unit, integralNum),
                            0);

                    if (!SessionHelper.isLiveTeacher(SessionHelper.getUser())) {
                        EventMsgBean msg = EventMsgBean.getInstance(1181);
                        msg.setNoRefresh(true);
                        EventBus.getDefault().post(msg);
                    }
                    EventMsgBean msgbean = new EventMsgBean();
                    msgbean.setCode(1150);
                    EventBus.getDefault().post(msgbean);
                    loadSignInfo(false);
                }
            }

            @Override
            public void onFailure(int code, String msg) throws IOException {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three request codes lead to the same silent reload, whatever the result code. Listen
        // tasks also start with ReadListenDetailActivity.requestCode, so their returns land in the
        // first branch.
        if (requestCode == ReadListenDetailActivity.requestCode) {
            loadSignInfo(false);
        } else if (requestCode == ListenPlayerActivity.requestCode) {
            loadSignInfo(false);
        } else if (requestCode == WebViewActivity.REQUEST_CODE) {
            loadSignInfo(false);
        }
    }

    /**
     * With a pending packet, the status button (isItem false) claims it and a row tap only
     * navigates. Completion means completeNum equals the total and is positive: 3 of 3 opens the
     * list plainly, while 2 of 3 or 0 of 0 opens it for a result that reloads this page on return.
     */
    private void handleReadTask(SignTaskBean signTapObj, boolean isItem) {
        if (signTapObj == null) {
            return;
        }
        int completeNum = signTapObj.getCompletedNum(); // 完成数
        int recordNum = signTapObj.getTotalRecordNum(); // 任务总数

        if (signTapObj.getReceivedRedId() > 0) {
            if (!isItem) {
                receiveRedPacket(signTapObj.getReceivedRedId());
            } else {
                if (completeNum == recordNum && completeNum > 0) {
                    ReadListenListActivity.start(this);
                } else {
                    ReadListenListActivity.startForResult(this, ReadListenDetailActivity.requestCode);
                }
            }
        } else {
            if (completeNum == recordNum && completeNum > 0) {
                // 任务完成, 跳转列表
                ReadListenListActivity.start(this);
            } else {
                ReadListenListActivity.startForResult(this, ReadListenDetailActivity.requestCode);
            }
        }
    }

    /**
     * Follows the same rules as handleReadTask but opens the listen list. For example, 5 of 5
     * opens it plainly and 4 of 5 opens it for a result.
     */
    private void handleListenTask(final SignTaskBean signTapObj, boolean isItem) {
        if (signTapObj == null) {
            return;
        }
        int completeNum = signTapObj.getCompletedNum(); // 完成数
        int recordNum = signTapObj.getTotalRecordNum(); // 任务总数

        if (signTapObj.getReceivedRedId() > 0) {
            if (!isItem) {
                receiveRedPacket(signTapObj.getReceivedRedId());
            } else {
                if (completeNum == recordNum && completeNum > 0) {
                    ListenListActivity.start(this);
                } else {
                    ListenListActivity.startForResult(this, ReadListenDetailActivity.requestCode);
                }
            }
        } else {
            if (completeNum == recordNum && completeNum > 0) {
                // 任务完成, 跳转列表
                ListenListActivity.start(this);
            } else {
                ListenListActivity.startForResult(this, ReadListenDetailActivity.requestCode);
            }
        }
    }

    /**
     * The packet id is sent as the topic id string. A non-empty response body triggers a silent
     * reload; an empty body or a failure leaves the page as it is.
     */
    private void receiveRedPacket(int topId) {
        GengRequestBean bean = new GengRequestBean();
        String noticeFlag = StringUtils.nullToEmpty(topId);
        bean.setTopicId(noticeFlag);
        apiService.receiveRedBag(bean).compose(bindSchedulers(this
                .<String>bindToLifecycle())).subscribe(new BaseObserver<String>(this, true) {
            @Override
            public void onSuccess(String obj, String s) throws IOException {
                // Any runtime exception or error thrown while starting the reload is caught and
                // dropped.
                try {
                    if (!TextUtils.isEmpty(obj)) {
                        loadSignInfo(false);
                    }
                } catch (RuntimeException | Error e) {

                }
            }

            @Override
            public void onFailure(int code, String msg) throws IOException {
            }
        });
    }
}

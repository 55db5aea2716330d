/*
 * Recharge screen: it loads the user's coin balance and a list of recharge tiers, lets the user
 * pick a tier and a pay channel, creates an order on the server and passes the returned prepay
 * fields to the WeChat SDK. The payment outcome arrives later as an EventBus event with code 5,
 * which starts an order status query by the stored orderNo. On status 2 the screen either
 * refreshes the balance or, when a connectRecordId came with the intent, pays for connect time and
 * finishes with a result. initViews reads type, key and connectRecordId before any request starts,
 * because the callbacks branch on them.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.api.UrlConstants;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.call.TraceReporter;
import com.bridarel.langooo.ui.adapter.WalletAdapter;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.request.CommonRequestBean;
import com.bridarel.langooo.ui.request.CommonTypeRequestBean;
import com.bridarel.langooo.ui.request.ConnectTimePayRequestBean;
import com.bridarel.langooo.ui.request.OrderNoRequestBean;
import com.bridarel.langooo.ui.request.PayRequestBean;
import com.bridarel.langooo.ui.request.WithdrawalRequestBean;
import com.bridarel.langooo.ui.response.LangoooCurrencyResponseBean;
import com.bridarel.langooo.ui.response.PayResponseBean;
import com.bridarel.langooo.ui.response.PayResultResponeBean;
import com.bridarel.langooo.ui.response.TeacherOnlineMoneyResponse;
import com.bridarel.langooo.ui.response.WxPayResponse;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.LogUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo_lib.bean.GiftBean;
import com.bridarel.langooo_lib.qrcode.AnalyticsEvents;
import com.bridarel.langooo_lib.qrcode.FormatUtils;
import com.bridarel.langooo_lib.qrcode.StatisticsUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 钱包充值页面
 */

public class WalletActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView_wallet)
    RecyclerView recyclerView_wallet;
    @BindView(R.id.rl_alipay)
    RelativeLayout rl_alipay;//支付宝
    @BindView(R.id.imbtn_pay_check_ali)
    ImageButton imbtn_pay_check_ali;
    @BindView(R.id.rl_wx)
    RelativeLayout rl_wx;//微信
    @BindView(R.id.imbtn_pay_check_wx)
    ImageButton imbtn_pay_check_wx;

    @BindView(R.id.tv_pay_question)
    TextView tv_pay_question;//充值问题

    @BindView(R.id.btn_charge)
    Button btn_charge;//立即充值

    @BindView(R.id.langooo_money)
    TextView langooo_money;
    /**
     * Plain View, shown only when the wallet response sets violationDisplay; clicking it opens a
     * web page.
     */
    @BindView(R.id.tv_record)
    View tv_record;
    /**
     * Earnings panel, made visible only when the wallet response sets earningsDisplay.
     */
    @BindView(R.id.ll_earn)
    LinearLayout earnLl;
    @BindView(R.id.langooo_money_today)
    TextView todayMoneyTv;
    @BindView(R.id.langooo_money_today_sum)
    TextView allMoneyTv;
    @BindView(R.id.tv_pay_withdrawal)
    TextView tv_pay_withdrawal;//提现


    private WalletAdapter walletAdapter;
    private IWXAPI wxApi;
    private List<GiftBean> giftList=new ArrayList<>();
    /**
     * Read only when the charge button is tapped: 1 takes the Alipay branch, anything else takes
     * the WeChat branch, which first checks that WeChat is installed.
     */
    private int payChannel = 2;//1为支付宝，2为微信
    /**
     * Static, so the value outlives this screen and is shared with any other instance; it is reset
     * only by selectDefaultGift after tiers load, or by a tap on a tier.
     */
    public static int selectedIndex;//选中的下标
    private String realMoney;//充值金额的RMB
    /**
     * Set from the create-order response in launchWxPay; queryPayResult and payConnectTime send it
     * back, so it must be set before the payment event arrives.
     */
    private String orderNo;//订单编号
    /**
     * Sent as a string in the order request; payWithWechat sets 1 and payWithAlipay sets 2 just
     * before submitting.
     */
    private int payType;//充值类型 2为支付宝
    public static  final int PAY_REQUEST_CODE=1001;
    /**
     * Defaults to 1 when no bundle is passed; 2 makes a successful payment post event 26, and 3
     * makes it return the new balance through finishWithMoney.
     */
    private int type = 1;
    /**
     * Required coin amount from the bundle; selectDefaultGift picks the first tier that reaches
     * it.
     */
    private int key;
    /**
     * When non-empty, a successful payment goes to payConnectTime instead of the plain balance
     * refresh.
     */
    private String connectRecordId;
    /**
     * Becomes true only after a successful type 3 payment, so that only the balance load after
     * paying finishes the screen, not the one made on open.
     */
    private boolean needRefreshMoney = false;

    /**
     * Starts the screen with no bundle or extras, so type stays 1, key 0 and connectRecordId null.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WalletActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_wallet;
    }

    /**
     * initAdapter must run before bindClickListeners, which sets the item listener on
     * walletAdapter. The EventBus registration happens here so that the code 5 payment event can
     * reach onMessageEvent while the screen is open.
     */
    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        initData();
        initWxApi();
        setBackButton();
        setToolbarTitle(getString(R.string.mine_my_wallet));
        setToolbarRightText(getString(R.string.wallet_record));
        readBundleData();
        Intent intent = getIntent();
        if (intent != null) {
            connectRecordId = intent.getStringExtra("connectRecordId");
        }
        EventBus.getDefault().register(this);
        initAdapter();
        bindClickListeners();
        loadLangoooMoney();
        loadGiftList();
        TraceReporter.reportAction(
                TraceReporter.TracePosition.INVEST,
                TraceReporter.TraceAction.LOOK);
    }

    /**
     * 默认选中第一个不低于所需金额的档位，都不够时选中最后一个
     */
    private void selectDefaultGift() {
        if (giftList == null || giftList.isEmpty()) {
            return;
        }
        // The last tier is taken as the largest. Example with tiers 60, 300, 980: key 200 selects
        // index 1, key 0 selects index 0, and key 2000 exceeds 980, so index 2 is selected.
        int maxMoney = StringUtils.toInt(giftList.get(giftList.size() - 1).getLangoooMoney());
        if (maxMoney >= key) {
            for (int i = 0; i < giftList.size(); i++) {
                GiftBean giftBean = giftList.get(i);
                int money = StringUtils.toInt(giftBean.getLangoooMoney());
                if (money >= key) {
                    selectedIndex = i;
                    break;
                }
            }
        } else {
            selectedIndex = giftList.size() - 1;
        }
    }


    private void readBundleData() {
        // Bundle.getInt returns 0 for a missing key; with no bundle, type keeps 1 and key keeps 0.
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle == null) {
            return;
        }
        type = bundle.getInt("type");
        key = bundle.getInt("key");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean event) {
        // Code 5 carries the payment result in msg; 0 only triggers a server status query, and any
        // other value shows the failure toast.
        if (event.getCode() == 5) {
            if (StringUtils.toInt(event.getMsg()) == 0) {
                queryPayResult();
            } else {
                ToastUtils.showToast(getString(R.string.pay_failure));
            }

        }
    }

    private void loadLangoooMoney() {
        CommonRequestBean requestBean = new CommonRequestBean();
        apiService.getMyWallet(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<LangoooCurrencyResponseBean>(this) {

            @Override
            public void onSuccess(LangoooCurrencyResponseBean langoooCurrencyResponseBean, String message) throws IOException {
                if (langoooCurrencyResponseBean != null) {
                    String money = langoooCurrencyResponseBean.getUserMoney();
                    langooo_money.setText(FormatUtils.formatNumber(money));
                    // After a type 3 payment, the screen finishes with the new balance as an int
                    // and skips the rest of the view updates.
                    if (type == 3 && needRefreshMoney) {
                        finishWithMoney(StringUtils.toInt(money));
                    } else {
                        if (langoooCurrencyResponseBean.isEarningsDisplay()) {
                            earnLl.setVisibility(View.VISIBLE);
                            todayMoneyTv.setText(FormatUtils.formatNumber(StringUtils.nullToEmpty(langoooCurrencyResponseBean.getTodayEarnings())));
                            allMoneyTv.setText(FormatUtils.formatNumber(StringUtils.nullToEmpty(langoooCurrencyResponseBean.getYesterdayEarnings())));
                        } else {
                            earnLl.setVisibility(View.GONE);
                        }

                        if (langoooCurrencyResponseBean.isViolationDisplay()) {
                            tv_record.setVisibility(View.VISIBLE);
                        } else {
                            tv_record.setVisibility(View.GONE);
                        }

                        // Withdrawal is offered only above 350 and only for user types other than
                        // 1; a balance of 350 hides it, 350.5 shows it.
                        float moneyF = StringUtils.toFloat(money);
                        if (moneyF > 350.0F && SessionHelper.getUser().getUserType() != 1) {
                            tv_pay_withdrawal.setVisibility(View.VISIBLE);
                        } else {
                            tv_pay_withdrawal.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // A failed load leaves the previous balance and visibility untouched.
            @Override
            public void onFailure(int code, String message) throws IOException {

            }
        });
    }

    /**
     * Returns the balance under extra "data" with result code 120.
     */
    private void finishWithMoney(int money) {
        Intent intent = new Intent();
        intent.putExtra("data", money);
        setResult(120, intent);
        finish();
    }

    /**
     * Charges connect time against the paid order. A null or failed reply falls back to reloading
     * the balance, so the screen stays open and shows the new amount.
     */
    private void payConnectTime() {
        ConnectTimePayRequestBean requestBean = new ConnectTimePayRequestBean();
        requestBean.setId(connectRecordId);
        requestBean.setOrderNo(orderNo);
        apiService.rechargeUserMoney(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<TeacherOnlineMoneyResponse>(this) {
            @Override
            public void onSuccess(TeacherOnlineMoneyResponse response, String message) throws IOException {
                if (response != null) {
                    finishWithConnectTime(response);
                } else {
                    loadLangoooMoney();
                }
            }

            @Override
            public void onFailure(int code, String message) throws IOException {
                loadLangoooMoney();
            }
        });
    }

    private void finishWithConnectTime(TeacherOnlineMoneyResponse response) {
        int appointStatus = response.getAppointStatus();
        // longValue drops any fraction, so a value of 12.9 is used as 12.
        BigDecimal remainTime = new BigDecimal(response.getRemainTime());
        BigDecimal appointBalanceDuration = new BigDecimal(response.getAppointBalanceDuration());
        long time = 0;
        int isAppoint = 1;
        // With appointStatus > 0 and a balance duration of 30 against 50 remaining, the result is
        // time 30 and isAppoint 1. With 80 against 50, it is time 50 and isAppoint 0. With a
        // duration of 0, time stays 0 and isAppoint stays 1. With no appointment, the remaining
        // time is used and isAppoint is 0.
        if (appointStatus > 0) {
            if (appointBalanceDuration.longValue() > 0) {
                if (appointBalanceDuration.longValue() <= remainTime.longValue()) {
                    time = appointBalanceDuration.longValue();
                } else {
                    time = remainTime.longValue();
                    isAppoint = 0;
                }
            }
        } else {
            time = remainTime.longValue();
            isAppoint = 0;
        }

        Intent intent = new Intent();
        // The time goes out as a string extra, with result code 111.
        intent.putExtra("connectTime", StringUtils.nullToEmpty(time));
        intent.putExtra("isAppoint", isAppoint);
        setResult(111, intent);
        finish();
    }

    private void initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("WX_APP_ID_PLACEHOLDER");
    }

    /**
     * The activity's onClick handles every view here, and onItemClick handles tier taps.
     */
    private void bindClickListeners() {
        walletAdapter.setOnItemClickListener(this);
        btn_charge.setOnClickListener(this);
        tv_pay_question.setOnClickListener(this);
        rl_wx.setOnClickListener(this);
        imbtn_pay_check_wx.setOnClickListener(this);
        imbtn_pay_check_ali.setOnClickListener(this);
        rl_alipay.setOnClickListener(this);
        tv_pay_withdrawal.setOnClickListener(this);
        tv_record.setOnClickListener(this);
    }

    private void loadGiftList() {
        // Enabling the charge button only when tiers arrive keeps submitPayRequest from indexing
        // an empty list.
        CommonTypeRequestBean requestBean = new CommonTypeRequestBean(3);
        apiService.getGiftList(requestBean).compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<GiftBean>>(this) {
                    @Override
                    public void onSuccess(List<GiftBean> data, String message) throws IOException {
                        if (data != null && data.size() > 0) {
                            giftList.addAll(data);
                            btn_charge.setEnabled(true);
                        } else {
                            btn_charge.setEnabled(false);
                        }
                        // Runs after addAll so that the default index refers to the loaded tiers.
                        selectDefaultGift();
                        if (walletAdapter != null) {
                            walletAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) throws IOException {
                        btn_charge.setEnabled(false);
                    }
                });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_charge://立即充值
                StatisticsUtils.trackEvent(WalletActivity.this, AnalyticsEvents.recharge);
                if (payChannel == 1){//支付宝支付
                    payWithAlipay();
                }else {//微信支付
                    // The install check comes before any order is created, so no order exists when
                    // WeChat is missing.
                    if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                        ToastUtils.showToast(getString(R.string.wx_install_first));
                        return;
                    }
                    payWithWechat();
                }
                return;

            case R.id.rl_alipay://alipay支付
            case R.id.imbtn_pay_check_ali:
                // Both icons are set each time, so exactly one channel shows as checked.
                payChannel = 1;
                imbtn_pay_check_ali.setBackgroundResource(R.drawable.pay_check_true);
                imbtn_pay_check_wx.setBackgroundResource(R.drawable.pay_check_false);
                break;

            case R.id.rl_wx://wx支付
            case R.id.imbtn_pay_check_wx:
                payChannel = 2;
                imbtn_pay_check_ali.setBackgroundResource(R.drawable.pay_check_false);
                imbtn_pay_check_wx.setBackgroundResource(R.drawable.pay_check_true);
                break;

            case R.id.toolbar_right://交易记录
                WebViewActivity2.open(this, UrlConstants.dealUrl);
                break;

            case R.id.tv_pay_question://充值问题
                WebViewActivity.start(this, UrlConstants.payProblemUrl);
                break;
            case R.id.tv_pay_withdrawal:
                withdraw();
                break;
            case R.id.tv_record:
                WebViewActivity.start(this, "http://webview.example/#/violations");
                break;
            default:
                break;

        }
    }

    /**
     * The server's reply message is shown in a dialog whose callback does nothing; failures are
     * silent.
     */
    private void withdraw() {
        WithdrawalRequestBean requestBean = new WithdrawalRequestBean(StringUtils.nullToEmpty(0));
        apiService.requestWithdrawal(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<String>(this) {

            @Override
            public void onSuccess(String s, String message) throws IOException {
                DialogUtils.showMessageDialog(WalletActivity.this, "", "", StringUtils.nullToEmpty(message), new DialogUtils.ClickCallback() {
                    @Override
                    public void onClickCallBack(Bundle bundle) {

                    }
                });
            }

            @Override
            public void onFailure(int i, String s) throws IOException {

            }
        });
    }

    /**
     * 微信充值
     *
     */
    private void payWithWechat() {
        // payType must be set first because submitPayRequest reads the field.
        payType=1;
        submitPayRequest();

    }
    private void payWithAlipay() {
        payType=2;
        submitPayRequest();

    }
    /**
     * The order is built from the tier at selectedIndex: gift id, payType, the constant "1", the
     * Android price and the coin amount. Any non-null reply is handed to launchWxPay.
     */
    private void submitPayRequest() {
        GiftBean giftBean = giftList.get(selectedIndex);
        LogUtils.logInfo("-------------------选中的金额："+giftBean.toString());
        PayRequestBean requestBean = new PayRequestBean(String.valueOf(giftBean.getGiftId()), String.valueOf(payType), "1", giftBean.getAndroidRealMoney(), giftBean.getLangoooMoney());
        apiService.createOrder(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<PayResponseBean>(this) {

            @Override
            public void onSuccess(PayResponseBean payResponseBean, String message) throws IOException {
                if (payResponseBean != null) {
                    launchWxPay(payResponseBean);
                }

            }

            @Override
            public void onFailure(int code, String message) throws IOException {

            }
        });
    }

    private void launchWxPay(PayResponseBean payResponseBean) {
        WxPayResponse wxPayResponse = payResponseBean.getwChatPayResponse();
        // orderNo is stored before the null check, so it is kept even when no WeChat data came
        // back.
        orderNo=payResponseBean.getOrderNo();
        if (wxPayResponse==null){
            return;
        }
        try {
            GiftBean giftBean = giftList.get(selectedIndex);
             realMoney=giftBean.getAndroidRealMoney();
            IWXAPI msgApi= WXAPIFactory.createWXAPI(this, null);
            msgApi.registerApp("WX_APP_ID_PLACEHOLDER");
            PayReq request = new PayReq();
            request.appId = StringUtils.nullToEmpty(wxPayResponse.getAppId());
            request.partnerId = StringUtils.nullToEmpty(wxPayResponse.getPartnerid());
            request.prepayId= StringUtils.nullToEmpty(wxPayResponse.getPrepayId());
            // The WeChat app-payment request expects this fixed package value.
            request.packageValue = "Sign=WXPay";
            request.nonceStr= StringUtils.nullToEmpty(wxPayResponse.getNoncestr());
            request.timeStamp= StringUtils.nullToEmpty(wxPayResponse.getTimestamp());
            request.sign= StringUtils.nullToEmpty(wxPayResponse.getSign());
            // The extra data is the price and order number joined by a comma, for example 6 and
            // 123 give "6,123".
            request.extData = giftBean.getAndroidRealMoney() + "," + payResponseBean.getOrderNo();
            msgApi.sendReq(request);
        } catch (Exception e) {
            // Any exception from building or sending the request becomes a toast instead of a
            // crash.
            ToastUtils.showToast("异常：" + e.getMessage());
        }

    }

    private void initData() {
    }


    private void initAdapter() {

        // The adapter holds giftList itself, so addAll plus notifyDataSetChanged shows new tiers
        // without a new adapter.
        walletAdapter=new WalletAdapter(R.layout.item_wallet_money,giftList);
        // The tiers are laid out in three columns.
        GridLayoutManager layoutManager=new GridLayoutManager(this,3);
        recyclerView_wallet.setLayoutManager(layoutManager);
        walletAdapter.bindToRecyclerView(recyclerView_wallet);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the already selected tier skips the full redraw.
        if (selectedIndex==position){
            return;
        }
        selectedIndex=position;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void queryPayResult() {
        OrderNoRequestBean orderNoRequestBean = new OrderNoRequestBean();
        orderNoRequestBean.setOrderNo(orderNo);
        apiService.getOrderStatus(orderNoRequestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<PayResultResponeBean>(this) {

            @Override
            public void onSuccess(PayResultResponeBean payResultResponeBean, String message) throws IOException {
                if (payResultResponeBean != null) {
                    int orderStatus = payResultResponeBean.getOrderStatus();
                    // Status 2 is the only success path; any other status shows the failure toast.
                    if (orderStatus == 2) {
                        TraceReporter.reportAction(
                                TraceReporter.TracePosition.INVEST,
                                TraceReporter.TraceAction.BUY_SUCCESS);
                        if (TextUtils.isEmpty(connectRecordId)) {
                            loadLangoooMoney();
                            if (type == 2) {
                                // Posts event code 26 with an empty message for other subscribers.
                                EventBus.getDefault().post(new EventMsgBean(26, ""));
                            } else if (type == 3) {
                                needRefreshMoney = true;
                            }
                        } else {
                            payConnectTime();
                        }
                    } else {
                        ToastUtils.showToast(getString(R.string.pay_failure));
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) throws IOException {
            }
        });
    }
}

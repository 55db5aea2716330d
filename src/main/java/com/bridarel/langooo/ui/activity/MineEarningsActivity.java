/*
 * Shows the user's earnings: balance figures, a list of activity entries, a withdraw button, an
 * apply-for-seller section and a toolbar menu of web pages. loadEarnings fetches one response, and
 * bindEarningData copies its values both into the text views and into fields that the click
 * handlers read later. Withdraw compares the stored balance with the minimum before opening
 * WeChat. Applying shows the rule text, then either sends the user to bind a phone, reloading when
 * that screen returns code 100, or calls the seller API, after which the page reloads and an
 * EventBus event is posted. Refresh reloads the same data, and load-more is disabled.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.api.UrlConstants;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.ui.adapter.MineEarningsAdapter;
import com.bridarel.langooo.ui.bean.EarningBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.ShareBean;
import com.bridarel.langooo.ui.dialogfm.ShareWxDialogFragment;
import com.bridarel.langooo.ui.request.CommonRequestBean;
import com.bridarel.langooo.ui.response.EarningResponseBean;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的收益
 */

public class MineEarningsActivity extends BaseActivity implements
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener,
        OnRefreshListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.btn_withdraw)
    TextView btn_withdraw;
    @BindView(R.id.tv_future_money)
    TextView tv_future_money;
    @BindView(R.id.tv_history_money)
    TextView tv_history_money;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_btn)
    RelativeLayout rl_btn;
    @BindView(R.id.button_applyfor)
    Button button_applyfor;

    private MineEarningsAdapter adapter;
    /**
     * This is the adapter's own list, so each reload clears it and refills it in place.
     */
    private List<EarningBean> earningList = new ArrayList<>();

    private String applyRule;   //申请规则
    /**
     * The minimum and the balance stay null until the first successful load, and checkWithdrawable
     * refuses while either is null.
     */
    private BigDecimal minWithdrawMoney;//最小可提现金额
    private BigDecimal cashAbleMoney;//可提现金额
    /**
     * Stays false until a response sets it, so before the first load the apply dialog always
     * routes to phone binding.
     */
    private boolean hasBoundPhone = false;   // 是否绑定手机号码

    public static void start(Context context) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.putExtra("data", bundle);
        intent.setClass(context, MineEarningsActivity.class);
        context.startActivity(intent);
        slideInFromRight(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_earning;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        setBackButton();
        setToolbarTitle(getString(R.string.mine_earnings));
        setRightIcon(R.drawable.uc_more_btn);

        // loadEarnings sends the earnings request. It is also the reload path for refresh, the
        // phone-binding result and a successful seller application.
        loadEarnings();
        initAdapter();
        initListeners();
    }

    //数据请求
    private void loadEarnings() {

        CommonRequestBean requestBean = new CommonRequestBean();
        apiService.getMyBenefit(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<EarningResponseBean>(this) {
                    @Override
                    public void onSuccess(EarningResponseBean earningResponseBean, String msg) throws IOException {
                        finishRefresh();
                        // The list is cleared before binding, so a reload replaces the rows. A
                        // null response leaves the list empty.
                        earningList.clear();
                        if (earningResponseBean != null) {
                            // Both buttons are enabled only once a response body arrives; a
                            // failure leaves their state as it was.
                            button_applyfor.setEnabled(true);
                            btn_withdraw.setEnabled(true);
                            bindEarningData(earningResponseBean);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) throws IOException {
                        // A failure keeps the figures and rows from the previous load.
                        finishRefresh();
                    }
                });

    }

    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    private void bindEarningData(EarningResponseBean earningResponseBean) {
        List<EarningBean> activiyResponseVOList = earningResponseBean.getActiviyResponseVOList();
        if (activiyResponseVOList != null && !activiyResponseVOList.isEmpty()) {
            earningList.addAll(activiyResponseVOList);
        }
        int isSeller = StringUtils.toInt(earningResponseBean.getIsSeller());
        // An isSeller value of 1 hides the apply section; any other value shows it.
        rl_btn.setVisibility(isSeller == 1 ? View.GONE : View.VISIBLE);
        tv_money.setText(UiUtils.formatDecimal(earningResponseBean.getCashAbleMoney()));
        tv_future_money.setText(UiUtils.formatDecimal(earningResponseBean.getNotValidBenefit()));
        tv_history_money.setText(UiUtils.formatDecimal(earningResponseBean.getHistoryTotalBenefit()));
        applyRule = StringUtils.nullToEmpty(earningResponseBean.getApplySellerRule());
        minWithdrawMoney = earningResponseBean.getMinCashMoney();
        // Both amounts are kept as BigDecimal so that checkWithdrawable compares them exactly.
        cashAbleMoney = earningResponseBean.getCashAbleMoney();

        hasBoundPhone = StringUtils.isFlagSet(earningResponseBean.getBlindphone());
    }

    private void initAdapter() {
        adapter = new MineEarningsAdapter(R.layout.item_earnings, earningList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.bindToRecyclerView(recyclerView);
    }

    private void initListeners() {
        // Both buttons route to the onClick override below, with this activity acting as the
        // listener.
        btn_withdraw.setOnClickListener(this);
        button_applyfor.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        // The list always comes back whole from one request, so only pull-to-refresh is enabled.
        refreshLayout.setEnableLoadMore(false);

        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.btn_withdraw:
                boolean withdrawable = checkWithdrawable();
                if (withdrawable) {
                    UiUtils.openWeChat(this);
                }
                break;
            case R.id.button_applyfor:
                showApplyDialog();
                break;
            case R.id.toolbar_right_icon:
                showShareMenu();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code matches the 100 passed to openActivityForResult, and the binding screen
        // must also return 100. The reload then refreshes hasBoundPhone.
        if (requestCode == 100 && resultCode == 100) {
            loadEarnings();
        }
    }

    private boolean checkWithdrawable() {
        if (cashAbleMoney == null || minWithdrawMoney == null) {
            return false;
        }
        // A compareTo result above -1 means the balance is at least the minimum, and BigDecimal
        // compareTo ignores scale. For example, a balance of 10.00 against a minimum of 10 gives
        // 0, which allows the withdrawal; 9.99 gives -1, which shows the toast with the formatted
        // minimum.
        if (cashAbleMoney.compareTo(minWithdrawMoney) > -1) {
            return true;
        } else {
            ToastUtils.showToast(getString(R.string.withdraw_noty, UiUtils.formatDecimal(minWithdrawMoney)));
            return false;
        }
    }

    private void showApplyDialog() {
        DialogUtils.showStringPopup(this, getString(R.string.rule_welfare), applyRule, getString(R.string.one_key_applyfor), new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle bundle) {
                // Phone binding comes first. Once it returns and the page reloads, the user has to
                // open the dialog again to apply.
                if (!hasBoundPhone) {
                    openActivityForResult(BindingPhoneCodeActivity.class, 100);
                } else {
                    applyForSeller();
                }
            }
        });
    }


    private void applyForSeller() {
        CommonRequestBean applyForSellerBean = new CommonRequestBean();
        apiService.saveSellerUser(applyForSellerBean).compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onSuccess(String s, String msg) throws IOException {
                        // The toast shows the string the server returned, or an empty one when
                        // that string is null.
                        ToastUtils.showToast(StringUtils.nullToEmpty(s));
                        loadEarnings();
                        // Subscribers to EventBus receive an EventMsgBean with code 1180 after the
                        // application succeeds.
                        EventBus.getDefault().post(new EventMsgBean(1180, ""));
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) throws IOException {

                    }
                });
    }

    private void showShareMenu() {
        DialogUtils.showEarningsPopup(this, getRightIconView(), new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle bundle) {
                if (bundle != null) {
                    // Menu positions 1, 2 and 3 each open their own URL, and any other position
                    // does nothing.
                    int position = bundle.getInt("position");
                    switch (position) {
                        case 1:
                            WebViewActivity.start(MineEarningsActivity.this, UrlConstants.earningsUrl);
                            break;
                        case 2:
                            WebViewActivity.start(MineEarningsActivity.this, UrlConstants.depositUrl);
                            break;
                        case 3:
                            WebViewActivity.start(MineEarningsActivity.this, UrlConstants.helpUrl);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadEarnings();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes earningList, which is the same list the adapter displays.
        EarningBean earningBean = earningList.get(position);
        if (earningBean == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.button) {
            ShareBean shareResponseVo = earningBean.getShareResponseVo();
            if (shareResponseVo != null) {
                ShareWxDialogFragment.newInstance(shareResponseVo).show(getSupportFragmentManager(), "");
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        EarningBean earningBean = earningList.get(position);
        if (earningBean == null) {
            return;
        }
        String inviteRule = StringUtils.nullToEmpty(earningBean.getInviteRule());
        // When an invite rule is present, the page opens with an explain title on the right that
        // carries the rule; otherwise it opens plainly. A null activity URL is passed on as an
        // empty string.
        if (!inviteRule.isEmpty()){
            WebViewActivity.startWithRightTitle(this,StringUtils.nullToEmpty(earningBean.getActivityUrl()),getString(R.string.explain),inviteRule);
        }else {
            WebViewActivity.start(this, StringUtils.nullToEmpty(earningBean.getActivityUrl()));
        }
    }
}

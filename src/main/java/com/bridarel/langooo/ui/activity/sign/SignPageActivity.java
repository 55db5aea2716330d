/*
 * Shows the daily sign-in screen: today's state, the count of consecutive days with the number
 * highlighted, and a grid of day cards, all built by loadSignWindow from getSignInfo. Tapping the
 * sign icon or label calls signIn, which on success shows a reward toast, posts EventBus events
 * 1181 and 1151 and reloads the window so the icon turns disabled. The rule label opens a dialog,
 * the points label opens SignTaskActivity, and an incoming event with code 1150 reloads the window
 * as well. EventBus registration happens in bindListeners and is undone in onDestroy.
 */
package com.bridarel.langooo.ui.activity.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.SignAdapter;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.sign.SignDetailBean;
import com.bridarel.langooo.ui.bean.sign.SignWindowBean;
import com.bridarel.langooo.ui.dialogfm.sign.SignRuleDialogFragment;
import com.bridarel.langooo.ui.request.GengRequestBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.views.PageView;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class SignPageActivity extends BaseActivity {
    @BindView(R.id.tv_get_integral)
    TextView integralTv;
    @BindView(R.id.recyclerView_sign)
    RecyclerView signRecyclerView;
    @BindView(R.id.iv_sign)
    ImageView iv_sign;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.tv_sign_day_num)
    TextView tv_sign_day_num;
    @BindView(R.id.tv_sign_rule)
    TextView tv_sign_rule;

    @BindView(R.id.pageView)
    PageView pageView;
    /**
     * Day cards for the grid; cleared and refilled on each bind, then handed to a fresh
     * SignAdapter.
     */
    private List<DelegateSuperBean> items = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, SignPageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        setBackButton();
        setToolbarTitle(getString(R.string.sign_page_title));
        bindListeners();
        reload();
    }


    private void bindListeners() {
        // These views share the activity as click listener, so onClick routes by view id.
        tv_sign.setOnClickListener(this);
        iv_sign.setOnClickListener(this);
        tv_sign_rule.setOnClickListener(this);
        integralTv.setOnClickListener(this);
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        // Registered after the listeners are set; onDestroy unregisters before calling
        // super.onDestroy.
        EventBus.getDefault().register(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_sign;
    }

    @Override
    public void onClick(View view) {
        // super.onClick runs first, then the id picks the action; ids not listed do nothing more
        // here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_sign:
            case R.id.tv_sign:
                signIn();
                break;
            case R.id.tv_sign_rule:
                showRuleDialog();
                break;
            case R.id.tv_get_integral:
                SignTaskActivity.launch(this);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean event) {
        // Only code 1150 is handled, by fetching the sign window again.
        if (event.getCode() == 1150) {
            loadSignWindow();
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private void showRuleDialog() {
        SignRuleDialogFragment dialogFragment = SignRuleDialogFragment.newInstance(getString(R.string.sign_rule_title), getString
                (R.string.sign_rule_des));
        dialogFragment.show(getSupportFragmentManager(), "");
    }

    private void reload() {
        loadSignWindow();
    }

    /**
     * 签到
     */
    private void signIn() {
        GengRequestBean gengRequestBean = new GengRequestBean();
        apiService.signIn(gengRequestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<SignDetailBean>(this) {
                    @Override
                    public void onSuccess(SignDetailBean result, String s) throws IOException {
                        // The reward toast needs a result, but the events and the reload below run
                        // even when it is null.
                        if (result != null) {
                            ToastUtils.showLangoooMoneyToast(SignPageActivity.this, getString(R.string.sign_success),
                                    getString(R.string.sign_langooo_unit, FormatUtils.formatNumber(result
                                            .getIntegralNum())), 0);
                        }
                        // The 1181 event, flagged noRefresh, goes out only for users who are not
                        // live teachers; 1151 is posted for every user.
                        if (!SessionHelper.isLiveTeacher(SessionHelper.getUser())) {
                            EventMsgBean counserEventBean = EventMsgBean.getInstance(1181);
                            counserEventBean.setNoRefresh(true);
                            EventBus.getDefault().post(counserEventBean);
                        }
                        EventMsgBean msgBean = new EventMsgBean();
                        msgBean.setCode(1151);
                        EventBus.getDefault().post(msgBean);
                        // Reloading fetches the new signed state, which disables the sign icon.
                        loadSignWindow();

                    }

                    // Sign-in failures leave the screen unchanged in this handler.
                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                    }
                });
    }

    /**
     * 加载我的签到
     */
    private void loadSignWindow() {
        // Every load, including the one after signing in, covers the screen with the loading state
        // until the response arrives.
        if (pageView != null) {
            pageView.showLoading();
        }
        GengRequestBean gengRequestBean = new GengRequestBean();
        apiService.getSignInfo(gengRequestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<SignWindowBean>(this, false) {
                    @Override
                    public void onSuccess(SignWindowBean signWindowBean, String s) throws IOException {
                        if (signWindowBean != null) {
                            if (pageView != null) {
                                pageView.showContent();
                            }
                            bindSignWindow(signWindowBean);
                        } else {
                            if (pageView != null) {
                                pageView.showEmpty();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        if (pageView != null) {
                            pageView.showError(SignPageActivity.this);
                        }
                    }
                });
    }

    private void bindSignWindow(SignWindowBean signWindowBean) {
        // Only the icon is disabled, which blocks a repeat tap on it; the text label keeps its
        // click listener.
        if (signWindowBean.getSignInIs() == 1) {//已签到
            iv_sign.setEnabled(false);
            iv_sign.setImageResource(R.drawable.sign_has_do_sign);
        } else {//未签到
            iv_sign.setEnabled(true);
            iv_sign.setImageResource(R.drawable.sign_do_sign);
        }
        // 连续签到天数
        String dayNum = StringUtils.nullToEmpty(signWindowBean.getContinuousSignInDays());
        String signDayNum = getString(R.string.sign_day_num, dayNum);
        String dayNumStr = getString(R.string.sign_day_num1);
        SpannableString spannableString = new SpannableString(signDayNum);
        // The span starts after the length of the prefix string and runs for dayNum's length: with
        // a five-character prefix and dayNum "12" it covers characters 5 to 7. This lines up only
        // while the formatted text begins with that prefix followed by the number.
        int start = TextUtils.isEmpty(dayNumStr) ? 0 : dayNumStr.length();
        int end = TextUtils.isEmpty(dayNum) ? 0 : dayNum.length();
        // The click handler is empty; the span serves to recolor the day count, and
        // LinkMovementMethod lets clickable spans receive taps.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(-1789177);
            }
        };
        spannableString.setSpan(clickableSpan, start, end + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_sign_day_num.setMovementMethod(LinkMovementMethod.getInstance());
        tv_sign_day_num.setText(spannableString);

        // 签到规则
        tv_sign_rule.setText(getString(R.string.sign_rule_title));

        // 签到列表
        List<SignDetailBean> beans = signWindowBean.getListSignInVo();
        // With no days returned, items and the grid keep their previous contents.
        if (beans != null && beans.size() > 0) {
            items.clear();
            // 连续签到天数不超过列表天数
            if (signWindowBean.getContinuousSignInDays() <= beans.size()) {
                // Day states are filled in only when the run fits in the list; otherwise the cards
                // are added as received.
                for (int i = 0; i < beans.size(); i++) {
                    SignDetailBean signDetailBean = beans.get(i);
                    // Each card is labeled with its 1-based index plus a day suffix, such as "3天"
                    // for i = 2.
                    signDetailBean.setDateStr((i + 1) + "天");

                    // Cards before the run length count as signed: with 3 consecutive days and 7
                    // cards, indices 0 to 2 get 1 and 3 to 6 get 0.
                    if (i < signWindowBean.getContinuousSignInDays()) {
                        signDetailBean.setIsSingIn(1);
                    } else {
                        signDetailBean.setIsSingIn(0);
                    }

                    // The first card gets line type 1, the last 2 and the rest 0; a single card
                    // counts as first and gets 1.
                    if (i == 0) {
                        signDetailBean.setLineType(1);
                    } else if (i == beans.size() - 1) {
                        signDetailBean.setLineType(2);
                    } else {
                        signDetailBean.setLineType(0);
                    }
                }
            }
            items.addAll(beans);
            // A new adapter is built on every bind over the same items list.
            SignAdapter signAdapter = new SignAdapter(items);
            signRecyclerView.setAdapter(signAdapter);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
            signRecyclerView.setLayoutManager(gridLayoutManager);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // In the 4-column grid the card at position 6 takes two columns: positions 0
                    // to 3 fill the first row, 4 and 5 take one each, and 6 fills the last two, so
                    // seven cards make two full rows.
                    if (position == 6) {
                        return 2;
                    } else {
                        return 1;
                    }
                }
            });
            signAdapter.notifyDataSetChanged();
        }
    }
}

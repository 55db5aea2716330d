/*
 * Runs one bottom sheet in three modes chosen by the "type" argument: a seven-day sign-in
 * calendar, a coupon amount display, or an order reward the user can claim. Each static factory
 * packs its mode and data into the arguments. onCreate unpacks them into fields before initViews
 * runs, and initListeners then turns on the panel for that mode. Claiming in order mode calls the
 * receiveRedBag API with the order ID, posts an event, opens a coupon-mode instance of this sheet
 * for the returned amount and dismisses itself. mapSearchType turns topic codes into the
 * searchType values that pick the badge image.
 */
package com.bridarel.langooo.ui.dialogfm.sign;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseBottomSheetDialogFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.activity.sign.SignTaskActivity;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.sign.SignDetailBean;
import com.bridarel.langooo.ui.bean.sign.SignWindowBean;
import com.bridarel.langooo.ui.request.GengRequestBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

public class SignGetDialogFragment extends BaseBottomSheetDialogFragment {

    /**
     * Mode constants stored under "type"; TYPE_SIGN is also the mode used when there are no
     * arguments at all.
     */
    public static final int TYPE_COUPON = 1001;
    public static final int TYPE_SIGN = 1002;
    public static final int TYPE_ORDER = 1003;
    private int type = TYPE_SIGN;
    /**
     * Days already signed in a row; calendar indexes below this value count as received.
     */
    private int continuousSignDays = 0;
    private SignWindowBean signWindow;

    @BindView(R.id.tv_red_money)
    TextView redMoneyTv;
    @BindView(R.id.ll_red)
    View redLayout;
    @BindView(R.id.tv_sign_do)
    TextView signDoTv;
    @BindView(R.id.iv_close)
    ImageView closeIv;
    @BindView(R.id.ll_tip)
    View signLayout;
    @BindView(R.id.iv_red_signs)
    ImageView redTypeIv;
    @BindView(R.id.ll_red_do)
    View redGetLayout;
    @BindView(R.id.iv_red_do_signs)
    ImageView redGetTypeIv;
    @BindView(R.id.ll_red_do_get)
    View redGetView;
    @BindView(R.id.iv_sign_cash)
    ImageView signCashIv;
    @BindView(R.id.tv_sign_num_money)
    TextView signSignsTv;
    /**
     * Picks the badge image in the coupon and order panels: 1, 3, 7 and 8 each have a drawable,
     * and any other value hides the badge.
     */
    private int searchType = 1;
    private String couponMoney = "0";
    private int orderId = 0;
    /**
     * All four lists are indexed by calendar day, with position 0 as the first day, so their order
     * must match across them.
     */
    @BindViews({R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7})
    List<TextView> signGetTvList;
    @BindViews({R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4, R.id.ll5, R.id.ll6, R.id.ll7})
    List<View> signViewList;
    @BindViews({R.id.iv11, R.id.iv21, R.id.iv31, R.id.iv41, R.id.iv51,R.id.iv61,R.id.iv71})
    List<ImageView> signDayIvList;
    @BindViews({R.id.iv12, R.id.iv22, R.id.iv32,  R.id.iv42, R.id.iv52, R.id.iv62, R.id.iv72})
    List<ImageView> signShowIvList;

    /**
     * Order mode: the order ID is later sent as the claim request's topic ID.
     */
    public static SignGetDialogFragment newOrderInstance(int searchType, int orderId) {
        SignGetDialogFragment fragment = new SignGetDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", TYPE_ORDER);
        bundle.putInt("search_type", searchType);
        bundle.putInt("order_id", orderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Coupon mode: the amount stays a string and is formatted only when shown.
     */
    public static SignGetDialogFragment newCouponInstance(String couponMoney, int searchType) {
        SignGetDialogFragment fragment = new SignGetDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", TYPE_COUPON);
        bundle.putString("couponMoney", couponMoney);
        bundle.putInt("search_type", searchType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sign mode: the window bean goes into the bundle as a Serializable.
     */
    public static SignGetDialogFragment newSignInstance(SignWindowBean signWindow) {
        SignGetDialogFragment fragment = new SignGetDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", TYPE_SIGN);
        bundle.putSerializable("bean", signWindow);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before initViews, so type is already set when initListeners
        // picks a panel.
        calculateSheetHeight();
    }

    /**
     * Despite its name, this only unpacks the arguments for the mode. If the bundle lacks "type",
     * getInt returns 0, which matches no mode, so no panel is switched on. Missing search_type or
     * order_id values fall back to 1 and 0.
     */
    private void calculateSheetHeight() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("type");
            if (TYPE_SIGN == type) {
                Serializable serializable = arguments.getSerializable("bean");
                if (serializable != null) {
                    // A value that is not a SignWindowBean is ignored, leaving signWindow null and
                    // the calendar with no days filled.
                    if (serializable instanceof SignWindowBean) {
                        signWindow = (SignWindowBean) serializable;
                        continuousSignDays = signWindow.getContinuousSignInDays();
                    }
                }
            } else if (TYPE_COUPON == type) {
                couponMoney = arguments.getString("couponMoney", "0");
                searchType = arguments.getInt("search_type", 1);
            } else if (TYPE_ORDER == type) {
                searchType = arguments.getInt("search_type", 1);
                orderId = arguments.getInt("order_id", 0);
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View view) {
        setPeekHeight(0);
        setCallbackDisabled(true);
        initListeners();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the sign button is registered with this listener, in showSignView. It opens the
        // sign task screen and closes the sheet.
        if (v.getId() == R.id.tv_sign_do) {
            SignTaskActivity.start(getContext(), true);
            dismiss();
        }
    }

    private void initListeners() {
        // Close and claim are wired in every mode, even though only one panel is shown.
        closeIv.setOnClickListener(this::closeDialog);
        redGetView.setOnClickListener(this::onGetClick);
        if (TYPE_SIGN == type) {
            showSignView();
        } else if (TYPE_COUPON == type) {
            showRedView();
        } else if (TYPE_ORDER == type) {
            showRedGetView();
        }
    }

    private void onGetClick(View view) {
        requestRedPacket();
    }

    private void requestRedPacket() {
        GengRequestBean requestBean = new GengRequestBean();
        // The order ID is sent as the topic ID; outside order mode it is still 0.
        requestBean.setTopicId(StringUtils.nullToEmpty(orderId));
        apiService.receiveRedBag(requestBean)
                .compose(applySchedulers())
                .subscribe(new BaseObserver<String>(getActivity(), true) {
                    @Override
                    public void onSuccess(String data, String message) throws IOException {
                        try {
                            // An empty response counts as nothing claimed: no event is posted, no
                            // new sheet opens, and this one stays open.
                            if (!TextUtils.isEmpty(data)) {
                                EventMsgBean eventMsgBean = new EventMsgBean();
                                // Event code 1151 is posted on the default bus before the coupon
                                // sheet appears.
                                eventMsgBean.setCode(1151);
                                EventBus.getDefault().post(eventMsgBean);

                                // Shows the claimed amount in a coupon-mode instance that keeps
                                // the same searchType, then closes this one. Any runtime exception
                                // or error in this block is caught and dropped, which can leave
                                // this sheet open.
                                newCouponInstance(FormatUtils.formatNumber(data), searchType).show(getFragmentManager(), "");
                                SignGetDialogFragment.this.dismiss();
                            }
                        } catch (RuntimeException | Error ignore) {
                        }

                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                    }
                });
    }

    private void closeDialog(View view) {
        dismiss();
    }

    private void showRedGetView() {
        // Returns early if any panel view is unbound, leaving the panels as the layout had them.
        if (redLayout == null || signLayout == null || redGetLayout == null) {
            return;
        }
        redGetLayout.setVisibility(View.VISIBLE);
        redLayout.setVisibility(View.GONE);
        signLayout.setVisibility(View.GONE);
        // Badge choice: 1, 3 and 7 use the matching sign images, 8 uses the invite image, and any
        // other value hides the badge.
        if (searchType == 1) {
            redGetTypeIv.setVisibility(View.VISIBLE);
            redGetTypeIv.setImageResource(R.drawable.sign_red_sign1);
        } else if (searchType == 3) {
            redGetTypeIv.setVisibility(View.VISIBLE);
            redGetTypeIv.setImageResource(R.drawable.sign_red_sign3);
        } else if (searchType == 7) {
            redGetTypeIv.setVisibility(View.VISIBLE);
            redGetTypeIv.setImageResource(R.drawable.sign_red_sign7);
        } else if (searchType == 8) {
            redGetTypeIv.setVisibility(View.VISIBLE);
            redGetTypeIv.setImageResource(R.drawable.sign_red_invite);
        } else {
            redGetTypeIv.setVisibility(View.GONE);
        }
    }

    private void showSignView() {
        if (redLayout == null || signLayout == null || redGetLayout == null || signDoTv == null) {
            return;
        }
        //ui
        signLayout.setVisibility(View.VISIBLE);
        redLayout.setVisibility(View.GONE);
        redGetLayout.setVisibility(View.GONE);
        // The sign button is the only view routed to this fragment's onClick.
        signDoTv.setOnClickListener(this);
        //data
        List<SignDetailBean> listSignInVo = signWindow == null ? null : signWindow.getListSignInVo();
        int signNum = 0;
        if (listSignInVo != null && listSignInVo.size() > 0) {
            int isMoney=0;
            boolean canBreak=false;
            for (int i = 0; i < listSignInVo.size(); i++) {
                SignDetailBean signDetailBean = listSignInVo.get(i);
                 // A value of 1 marks a cash reward, and any other value shows the points unit.
                 // The value stays in isMoney for the signNum check below.
                 isMoney = signDetailBean.getIsRewardRmb();
                // The plus sign is added before nullToEmpty, so this text always starts with "+"
                // and is never empty.
                String money = StringUtils.nullToEmpty("+" + FormatUtils.formatNumber(signDetailBean.getShouldRewardCoinNm()));
                // Each day has one of three states. Before continuousSignDays it is received:
                // grey, with the received text. At continuousSignDays it is today's highlighted
                // item with its amount. After that it is a grey upcoming item with its amount.
                // With continuousSignDays 2, days 0 and 1 are received, day 2 is highlighted, and
                // days 3 to 6 are upcoming.
                if (i < continuousSignDays) {
                    if (isMoney==1){
                        bindSignItem(signViewList.get(i),
                                false, signDayIvList.get(i),
                                signShowIvList.get(i),
                                signGetTvList.get(i),
                                money, true, i,true);
                    }else {
                        bindSignItem(signViewList.get(i),
                                false, signDayIvList.get(i),
                                signShowIvList.get(i),
                                signGetTvList.get(i),
                                money, true, i,false);
                    }

                } else if (i == continuousSignDays) {
                    if (isMoney==1){
                        bindSignItem(signViewList.get(i),
                                true, signDayIvList.get(i),
                                signShowIvList.get(i),
                                signGetTvList.get(i),
                                money, false,i,true);
                    }else {
                        bindSignItem(signViewList.get(i),
                                true, signDayIvList.get(i),
                                signShowIvList.get(i),
                                signGetTvList.get(i),
                                money, false,i,false);
                    }
                } else {
                    if (isMoney==1){
                        bindSignItem(signViewList.get(i),
                                false, signDayIvList.get(i),
                                signShowIvList.get(i),
                                signGetTvList.get(i),
                                money, false,i,true);
                    }else {
                        bindSignItem(signViewList.get(i),
                                false, signDayIvList.get(i),
                                signShowIvList.get(i),
                                signGetTvList.get(i),
                                money, false,i,false);
                    }
                }
                // signNum records the 1-based position of the first cash day at or after today's
                // index, and canBreak stops later cash days from overwriting it. With
                // continuousSignDays 2 and cash on indexes 1 and 4, index 1 is already received,
                // so signNum becomes 5.
                if (isMoney==1&&!canBreak){
                    if (i>=continuousSignDays){
                        canBreak=true;
                        signNum = i + 1;
                    }
                }
            }
        }

        // Three outcomes. With no upcoming cash day, the cash icon is hidden but keeps its space,
        // and the page title is shown. Position 1, possible only when nothing is signed yet and
        // the first day pays cash, has its own string. Any other position is formatted into the
        // message.
        if (signNum <= 0) {
            if (signCashIv!=null){
                signCashIv.setVisibility(View.INVISIBLE);
            }
            if (signSignsTv!=null){
                signSignsTv.setText(StringUtils.nullToEmpty(getString(R.string.sign_page_title)));
            }
        } else if (signNum == 1) {
            if (signCashIv!=null){
                signCashIv.setVisibility(View.VISIBLE);
            }
            if (signSignsTv!=null){
                signSignsTv.setText(StringUtils.nullToEmpty(getString(R.string.sign_day_num_money_first)));
            }
        } else {
            if (signCashIv!=null){
                signCashIv.setVisibility(View.VISIBLE);
            }
            if (signSignsTv!=null){
                signSignsTv.setText(StringUtils.nullToEmpty(getString(R.string.sign_day_num_money, StringUtils.nullToEmpty(signNum))));
            }
        }
    }


    /**
     * Styles one day item. isTop picks the highlighted border and icon over the grey fill, isMoney
     * picks the cash or points unit, and receive replaces the amount with grey received text. Each
     * null view is skipped on its own.
     */
    private void bindSignItem(View signItemLayout,
                              boolean isTop, ImageView signIv, ImageView signUnit, TextView signAmount, String
                                      amount, boolean receive, int posit,boolean isMoney) {
        if (isTop){
            if (signItemLayout!=null){
                signItemLayout.setBackgroundResource(R.drawable.shape_rect_yellow_price_trans_stroke);
            }
        }else {
            if (signItemLayout!=null){
                signItemLayout.setBackgroundResource(R.drawable.shape_rect_gray_solid);
            }
        }
        setSignTipIcon(signIv, isTop, posit);
        if (isMoney){
            if (signUnit!=null){
                signUnit.setImageResource(R.drawable.sign_tip_unit_money);
            }
        }else {
            if (signUnit!=null){
                signUnit.setImageResource(R.drawable.sign_tip_unit_integral);
            }
        }
        if (receive){
            if (signAmount!=null){
                signAmount.setTextColor(getResources().getColor(R.color.color_ccc));
                signAmount.setText(StringUtils.nullToEmpty(getString(R.string.coupon_get_has)));
            }
        }else {
            if (signAmount!=null){
                signAmount.setTextColor(getResources().getColor(R.color.black_text));
                signAmount.setText(StringUtils.nullToEmpty(amount));
            }
        }

    }

    /**
     * Positions 0 to 6 map to the numbered day icons, with a separate highlighted variant for
     * each. Any other position leaves the image unchanged.
     */
    private void setSignTipIcon(ImageView signItemIv, boolean isTop, int signPosit) {
        if (signItemIv == null) {
            return;
        }
        switch (signPosit) {
            case 0:
                if (isTop) {
                    signItemIv.setImageResource(R.drawable.sign_tip_1_l);
                } else {
                    signItemIv.setImageResource(R.drawable.sign_tip_1);
                }
                break;
            case 1:
                if (isTop) {
                    signItemIv.setImageResource(R.drawable.sign_tip_2_l);
                } else {
                    signItemIv.setImageResource(R.drawable.sign_tip_2);
                }
                break;
            case 2:
                if (isTop) {
                    signItemIv.setImageResource(R.drawable.sign_tip_3_l);
                } else {
                    signItemIv.setImageResource(R.drawable.sign_tip_3);
                }
                break;
            case 3:
                if (isTop) {
                    signItemIv.setImageResource(R.drawable.sign_tip_4_l);
                } else {
                    signItemIv.setImageResource(R.drawable.sign_tip_4);
                }
                break;
            case 4:
                if (isTop) {
                    signItemIv.setImageResource(R.drawable.sign_tip_5_l);
                } else {
                    signItemIv.setImageResource(R.drawable.sign_tip_5);
                }
                break;
            case 5:
                if (isTop) {
                    signItemIv.setImageResource(R.drawable.sign_tip_6_l);
                } else {
                    signItemIv.setImageResource(R.drawable.sign_tip_6);
                }
                break;
            case 6:
                if (isTop) {
                    signItemIv.setImageResource(R.drawable.sign_tip_7_l);
                } else {
                    signItemIv.setImageResource(R.drawable.sign_tip_7);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the coupon panel, with the amount formatted by FormatUtils and put into the
     * sign_red_yuan string; the lint suppression applies to that format call.
     */
    @SuppressLint("StringFormatInvalid")
    private void showRedView() {
        // Returns early if any needed view is unbound, so no panel visibility is changed.
        if (redLayout == null || signLayout == null || redMoneyTv == null || redTypeIv == null || redGetLayout == null) {
            return;
        }
        //ui
        redLayout.setVisibility(View.VISIBLE);
        signLayout.setVisibility(View.GONE);
        redGetLayout.setVisibility(View.GONE);
        //data
        redMoneyTv.setText(StringUtils.nullToEmpty(getString(R.string.sign_red_yuan, FormatUtils.formatNumber(couponMoney))));

        // Same badge mapping as the order panel: 1, 3, 7 and 8 have images, and anything else
        // hides the badge.
        if (searchType == 1) {
            redTypeIv.setVisibility(View.VISIBLE);
            redTypeIv.setImageResource(R.drawable.sign_red_sign1);
        } else if (searchType == 3) {
            redTypeIv.setVisibility(View.VISIBLE);
            redTypeIv.setImageResource(R.drawable.sign_red_sign3);
        } else if (searchType == 7) {
            redTypeIv.setVisibility(View.VISIBLE);
            redTypeIv.setImageResource(R.drawable.sign_red_sign7);
        } else if (searchType == 8) {
            redTypeIv.setVisibility(View.VISIBLE);
            redTypeIv.setImageResource(R.drawable.sign_red_invite);
        } else {
            redTypeIv.setVisibility(View.GONE);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dia_sign_get;
    }

    /**
     * Maps topic codes 38, 39 and 40 to search types 3, 7 and 1. Any other code gives 0, which
     * hides the badge in both panels.
     */
    public static int mapSearchType(int topicType) {
        int signType = 0;
        switch (topicType) {
            case 38:
                signType = 3;
                break;
            case 39:
                signType = 7;
                break;
            case 40:
                signType = 1;
                break;
        }
        return signType;
    }
}

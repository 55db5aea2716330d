/*
 * Shows a purchase pre-order for one goods item and carries it through to payment. initViews reads
 * goodsId, type and searchType from the "data" bundle, asks the server to create a pre-order, and
 * fills the name, schedule, teacher, contact, coupon and price views from the reply; a failed or
 * null reply closes the screen. Coupon, phone, address and wallet changes happen in activities
 * started for a result, and onActivityResult applies each one by request code. Paying first checks
 * the address, then compares actualValue with userBalance to choose between a recharge dialog and
 * a confirm dialog; on success it posts an event and finishes.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.call.TraceReporter;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.bean.AddressBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.request.OrderDetailsRequestBean;
import com.bridarel.langooo.ui.request.OrderUpdateRequestBean;
import com.bridarel.langooo.ui.request.PayOrderRequestBean;
import com.bridarel.langooo.ui.response.OrderDetailsResponseBean;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.UiUtils;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class OrderConfirmActivity extends BaseActivity {

    @BindView(R.id.tv_order_name)
    TextView tv_order_name;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_order_teacher)
    TextView tv_order_teacher;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.imbtn_update)
    ImageButton imbtn_update;
    @BindView(R.id.tv_order_username)
    TextView tv_order_username;
    @BindView(R.id.tv_order_phone)
    TextView tv_order_phone;
    @BindView(R.id.tv_coupon_noty)
    TextView tv_coupon_noty;
    @BindView(R.id.tv_order_price)
    TextView tv_order_price;
    @BindView(R.id.tv_order_discount)
    TextView tv_order_discount;
    @BindView(R.id.tv_order_pay)
    TextView tv_order_pay;
    @BindView(R.id.tv_order_allpay)
    TextView tv_order_allpay;
    @BindView(R.id.tv_goto_pay)
    TextView tv_goto_pay;
    @BindView(R.id.tv_course_coupon)
    TextView tv_course_coupon;
    @BindView(R.id.tv_langooo)
    TextView tv_langooo;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;

    /**
     * Goods id from the "id" extra, 0 when the bundle lacks it; sent in the pre-order request and
     * in the purchase trace tag.
     */
    private int goodsId;
    /**
     * Stays 0 until a coupon result arrives; sent in both the update and the pay request.
     */
    private int couponId;
    /**
     * The 1 survives only when no "data" bundle exists; a bundle without "type" sets it to 0
     * through getInt.
     */
    private int type = 1;
    /**
     * Picks the trace position in onPaySuccess: 2 reports GOOD_CLASS, any other value reports
     * OPEN_CLASS.
     */
    private int searchType;
    /**
     * orderId comes only from the pre-order reply, and the coupon list, update and pay calls all
     * need it; phone can also be replaced by the phone-edit result.
     */
    private String orderId, phone, goodsName;
    /**
     * addressRequired is 1 when the address block is shown and an address must exist before
     * paying; actualValue and userBalance are compared in checkAndPay.
     */
    private int addressRequired, userBalance, actualValue;
    /**
     * Display strings formatted from the reply, overwritten by each pre-order or update response
     * and written out by refreshPriceViews.
     */
    private String facePrice, discountPrice, actualPayPrice, couponMoney;
    /**
     * The coupon entry opens the coupon list only when this is above 0.
     */
    private int couponCount = 0;
    /**
     * Null makes refreshAddressView show the add placeholder and makes checkAndPay refuse to pay
     * when an address is required.
     */
    private AddressBean address;




    /**
     * Nests the three ints in a Bundle under "data", which is the only place readIntentExtras
     * looks, then plays the slide-in transition.
     */
    public static void start(Context context, int id, int type, int searchType) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("type", type);
        bundle.putInt("search_type", searchType);
        intent.putExtra("data", bundle);
        intent.setClass(context,OrderConfirmActivity.class);
        context.startActivity(intent);
        slideInFromRight(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_order_confirm;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Must run before loadPreOrder, which builds its request from goodsId and type.
        readIntentExtras();
        setBackButton();
        setToolbarTitle(getString(R.string.order_confirm));
        loadPreOrder();
        bindClickListeners();
    }

    private void loadPreOrder() {
        // Built from goodsId and type read from the intent; the two other arguments are fixed.
        OrderDetailsRequestBean requestBean = new OrderDetailsRequestBean(goodsId, 27, type, 5);
       // bindToLifecycle ties the subscription to this activity's lifecycle; any failure closes
       // the screen because nothing can be confirmed without this reply.
       apiService.addBuyGoodsPreOrder(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<OrderDetailsResponseBean>(this){
           @Override
           public void onSuccess(OrderDetailsResponseBean response, String msg) throws IOException {
               if(response !=null){
                   showOrderDetails(response);
               }else{
                   ToastUtils.showToast(getString(R.string.error_data));
                   finish();
               }
           }

           @Override
           public void onFailure(int code, String msg) throws IOException {
                finish();
           }
       });

    }

    private void updateOrder(){
        // Sends the current couponId as a string, so the server re-prices the existing order
        // rather than creating a new one.
        OrderUpdateRequestBean requestBean = new OrderUpdateRequestBean(orderId, StringUtils.nullToEmpty(couponId));
        apiService.updateBuyGoodsPreOrder(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<OrderDetailsResponseBean>(this){


            @Override
            public void onSuccess(OrderDetailsResponseBean response, String msg) throws IOException {
                // A null reply or a failure leaves the earlier prices on screen.
                if(response !=null){
                     applyPriceDetails(response);
                }
            }

            @Override
            public void onFailure(int code, String msg) throws IOException {

            }
        });
    }

    /**
     * Refreshes only the price fields after a coupon change; unlike showOrderDetails it keeps the
     * address, balance and coupon count, and the coupon label switches to the reduction amount.
     */
    private void applyPriceDetails(OrderDetailsResponseBean bean) {
        actualValue = StringUtils.toInt(bean.getActualValue());
        facePrice = UiUtils.formatDecimal( bean.getAndroidFaceRmb());
        discountPrice = UiUtils.formatDecimal(  bean.getAndroidDiscountRmb());
        actualPayPrice = UiUtils.formatDecimal( bean.getAndroidActualRmb());
        couponMoney = UiUtils.formatDecimal( bean.getAndroidCouponRmb());
        tv_coupon_noty.setText(getString(R.string.reduce_coin, StringUtils.nullToEmpty(couponMoney)));
        refreshPriceViews();
    }



    private void showOrderDetails(OrderDetailsResponseBean bean) {
        // The "1" value of this flag drives both the address block and the address check in
        // checkAndPay.
        addressRequired = StringUtils.toInt( bean.getIsExistBook());
        address = bean.getUserAddressVO();//地址
        // Runs right after address and addressRequired are set, since it reads both.
        refreshAddressView();
        userBalance = StringUtils.toInt( bean.getUserBalance());
        orderId = StringUtils.nullToEmpty(bean.getOrderId());
        phone = StringUtils.nullToEmpty( bean.getRemainTelephone());
        goodsName = StringUtils.nullToEmpty( bean.getGoodsName());
        tv_order_name.setText(goodsName);
        // Start time, two tabs, then the total lesson count formatted into a string resource.
        tv_order_time.setText(StringUtils.nullToEmpty(bean.getBeginTimeStr()) + "\t\t" + getString(R.string.all_lesson_number,  StringUtils.nullToEmpty(bean.getTotalChapter())));
        tv_order_teacher.setText( StringUtils.nullToEmpty(bean.getTeacherName()));
        tv_order_number.setText( StringUtils.nullToEmpty(bean.getOrderNo()));
        tv_order_username.setText( StringUtils.nullToEmpty(bean.getUserNickName()));
        tv_order_phone.setText(phone);
        couponCount = StringUtils.toInt(bean.getCouponNum());
        // Zero coupons gives grey "none" text; otherwise red text with the count, and the same
        // count lets onClick open the coupon list.
        if(couponCount == 0){
            tv_coupon_noty.setText(getString(R.string.no_use_now));
            tv_coupon_noty.setTextColor(ResourceUtils.getColorById(R.color.color_9d9d9d));
        }else{
            tv_coupon_noty.setText(getString(R.string.coupon_can_use, StringUtils.nullToEmpty( couponCount)));
            tv_coupon_noty.setTextColor(ResourceUtils.getColorById(R.color.color_F54932));
        }
        facePrice = UiUtils.formatDecimal( bean.getAndroidFaceRmb());
        discountPrice = UiUtils.formatDecimal( bean.getAndroidDiscountRmb());
        actualPayPrice = UiUtils.formatDecimal( bean.getAndroidActualRmb());
        couponMoney = UiUtils.formatDecimal( bean.getAndroidCouponRmb());
        actualValue = StringUtils.toInt(bean.getActualValue());
        refreshPriceViews();

    }


    /**
     * Clears old children first, so the reload after an address edit (request 140) does not stack
     * a second header.
     */
    private void refreshAddressView(){
        ll_address.removeAllViews();
        if(addressRequired == 1){
            ll_address.setVisibility(View.VISIBLE);
            if(address != null){
                ll_address.addView(createAddressView(address));
            }else{
                ll_address.addView(createAddPlaceholderView());
            }
        }else{
            ll_address.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the filled address header; tapping its inner row opens the address editor with
     * request 140, whose result reloads the whole pre-order.
     */
    private View createAddressView(AddressBean addr) {
        View view = ResourceUtils.inflateViewById(R.layout.header_order_address);
        TextView tvAddr = (TextView) view.findViewById(R.id.tv_address);
        tvAddr.setText( StringUtils.nullToEmpty(addr.getUseraddress()));
        TextView tvPersonInfo = (TextView) view.findViewById(R.id.tv_name);
        tvPersonInfo.setText( StringUtils.nullToEmpty(addr.getConsignee()) + "\t\t\t" +  StringUtils.nullToEmpty( addr.getTelephone()));
        ((LinearLayout) view.findViewById(R.id.llchild_address)).setOnClickListener(v -> onAddressClick(v));
        return view;
    }

    private void onAddressClick(View view) {
        EditAddressActivity.start(this, 140);
    }

    /**
     * Shown when an address is required but the reply had none; the image starts the same editor
     * with the same request code.
     */
    private View createAddPlaceholderView() {
        View view = ResourceUtils.inflateViewById(R.layout.header_order_address_add);
        ((ImageView) view.findViewById(R.id.img_address)).setOnClickListener(v -> onAddAddressClick(v));
        return view;
    }

    private void onAddAddressClick(View view) {
        EditAddressActivity.start(this, 140);
    }


    /**
     * Writes the cached price strings to their views; actualValue goes into the
     * convert_into_langooo string resource.
     */
    private void refreshPriceViews() {
        tv_order_price.setText(StringUtils.nullToEmpty(facePrice));
        tv_order_discount.setText(StringUtils.nullToEmpty(discountPrice));
        tv_order_allpay.setText(StringUtils.nullToEmpty(actualPayPrice));
        tv_course_coupon.setText(StringUtils.nullToEmpty(couponMoney));
        tv_langooo.setText(getString(R.string.convert_into_langooo, StringUtils.nullToEmpty(actualValue)));
    }

    /**
     * The activity itself is the listener; onClick tells the three views apart by id.
     */
    private void bindClickListeners() {
        imbtn_update.setOnClickListener(this);
        tv_goto_pay.setOnClickListener(this);
        tv_coupon_noty.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Lets BaseActivity handle its own clicks before the ids below are checked.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_coupon_noty:
                // Taps on the "none" label do nothing.
                if(couponCount > 0){
                    CouponListActivity.startWithOrder(this, orderId, 3);
                }
                break;
            case R.id.imbtn_update:
                // Passes the current phone; a matching 130 result replaces phone and its view.
                UpdatePhoneActivity.start(this, phone, 130);
                break;
            case R.id.tv_goto_pay:
                checkAndPay();
                break;
        }
    }

    /**
     * Address check comes first, so a missing required address blocks both dialogs. Equal values
     * pay directly: actualValue 50 and userBalance 50 is not greater, so the confirm dialog shows,
     * while 60 against 50 shows the recharge dialog.
     */
    private void checkAndPay() {
        if(addressRequired == 1 && address == null){
           ToastUtils.showToast(getString(R.string.please_add_address));
           return;
        }
        if(actualValue > userBalance){
            showRechargeDialog();
        }else{
            showPayConfirmDialog();
        }
    }

    /**
     * The dialog callback's "key" is forwarded to WalletActivity with type 3 under request 120; a
     * matching 120 result updates the balance and may pay at once.
     */
    private void showRechargeDialog() {
        DialogUtils.showPayRechargeDialog(OrderConfirmActivity.this, goodsName, actualPayPrice, actualValue, userBalance,
                new DialogUtils.ClickCallback() {
                    @Override
                    public void onClickCallBack(Bundle bundle) {
                        if(bundle != null){
                            int key = bundle.getInt("key");
                            Bundle data = new Bundle();
                            data.putInt("type", 3);
                            data.putInt("key", key);
                            openActivityForResultWithBundle(WalletActivity.class, data, 120);
                        }
                    }
                });
    }

    private void showPayConfirmDialog() {
        // The callback ignores its bundle and pays straight away.
        DialogUtils.showPayConfirmDialog(OrderConfirmActivity.this, goodsName, actualPayPrice, actualValue, new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle bundle) {
                payOrder();
            }
        });
    }

    /**
     * Uses the current couponId, 0 when none was chosen; a failure is ignored and the screen stays
     * open.
     */
    private void payOrder() {
        PayOrderRequestBean requestBean = new PayOrderRequestBean(orderId, couponId);
        apiService.confirmPayOrder(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<String>(this){


            @Override
            public void onSuccess(String s, String msg) throws IOException {
                  onPaySuccess(msg);
            }

            @Override
            public void onFailure(int code, String msg) throws IOException {

            }
        });
    }

    private void onPaySuccess(String msg) {

        // searchType 1 and the final else report the same position, so only 2 differs; the goods
        // id goes in as a string tag.
        if (searchType == 1) {
            TraceReporter.reportActionWithTag(TraceReporter.TracePosition.OPEN_CLASS, TraceReporter.TraceAction.BUY_SUCCESS, "" + goodsId);//购买成功
        } else if (searchType == 2) {
            TraceReporter.reportActionWithTag(TraceReporter.TracePosition.GOOD_CLASS, TraceReporter.TraceAction.BUY_SUCCESS, "" + goodsId);//购买成功
        } else {
            TraceReporter.reportActionWithTag(TraceReporter.TracePosition.OPEN_CLASS, TraceReporter.TraceAction.BUY_SUCCESS, "" + goodsId);//购买成功
        }


        // Only after the success dialog's callback does it post an EventBus event with code 30 and
        // finish.
        DialogUtils.showPaySuccessDialog(OrderConfirmActivity.this, msg, new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle bundle) {
                EventBus.getDefault().post(new EventMsgBean(30, ""));
                finish();
            }
        });
    }


    /**
     * Must run before loadPreOrder; with no "data" bundle the fields keep goodsId 0, type 1 and
     * searchType 0.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("data");
        if (bundle != null) {
            goodsId = bundle.getInt("id", 0);
            type = bundle.getInt("type");
            searchType = bundle.getInt("search_type");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs both the request code and the result code to match; any other pair is
        // ignored.
        if(requestCode == 100 && resultCode == 100){

        }else if(requestCode == 110 && resultCode == 111){
            if(data != null){
                // Falls back to 0 when the extra is missing; updateOrder then re-prices with that
                // id.
                couponId = data.getIntExtra("couponId", 0);
                data.getStringExtra("couponMoney");
                updateOrder();
            }
        }else if(requestCode == 120 && resultCode == 120){
            if(data != null){
                userBalance = data.getIntExtra("data", 0);
                // Pays at once only when the new balance covers the price, e.g. 80 against an
                // actualValue of 100 stays on screen.
                if(userBalance >= actualValue){
                    payOrder();
                }
            }
        }else if(requestCode == 130 && resultCode == 130){
            if(data != null){
                phone = data.getStringExtra("phone");
                 tv_order_phone .setText(phone);
            }
        }else if(requestCode == 140 && resultCode == 140){
                // Reloads the whole pre-order so addressRequired, address and the prices come from
                // the server again.
                loadPreOrder();
        }
    }
}

/*
 * Connects each bound field of WalletActivity to its view in the inflated layout, and clears those
 * fields again. The one-argument constructor searches the window's decor view, and the
 * two-argument constructor searches a given view. Each lookup is required, so ButterKnife throws
 * at binding time when an id is missing or the view has another type. unbind can run only once: it
 * drops the target and nulls every field, so the activity no longer holds views.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

public class WalletActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private WalletActivity target;

    @UiThread
    public WalletActivity_ViewBinding(WalletActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletActivity_ViewBinding(WalletActivity target, View source) {
        this.target = target;

        target.recyclerView_wallet = Utils.findRequiredViewAsType(source, R.id.recyclerView_wallet, "field 'recyclerView_wallet'", RecyclerView.class);
        target.rl_alipay = Utils.findRequiredViewAsType(source, R.id.rl_alipay, "field 'rl_alipay'", RelativeLayout.class);
        target.imbtn_pay_check_ali = Utils.findRequiredViewAsType(source, R.id.imbtn_pay_check_ali, "field 'imbtn_pay_check_ali'", ImageButton.class);
        target.rl_wx = Utils.findRequiredViewAsType(source, R.id.rl_wx, "field 'rl_wx'", RelativeLayout.class);
        target.imbtn_pay_check_wx = Utils.findRequiredViewAsType(source, R.id.imbtn_pay_check_wx, "field 'imbtn_pay_check_wx'", ImageButton.class);
        target.tv_pay_question = Utils.findRequiredViewAsType(source, R.id.tv_pay_question, "field 'tv_pay_question'", TextView.class);
        target.btn_charge = Utils.findRequiredViewAsType(source, R.id.btn_charge, "field 'btn_charge'", Button.class);
        target.langooo_money = Utils.findRequiredViewAsType(source, R.id.langooo_money, "field 'langooo_money'", TextView.class);
        // Bound without a type cast because the field is declared as a plain View.
        target.tv_record = Utils.findRequiredView(source, R.id.tv_record, "field 'tv_record'");
        target.earnLl = Utils.findRequiredViewAsType(source, R.id.ll_earn, "field 'earnLl'", LinearLayout.class);
        target.todayMoneyTv = Utils.findRequiredViewAsType(source, R.id.langooo_money_today, "field 'todayMoneyTv'", TextView.class);
        target.allMoneyTv = Utils.findRequiredViewAsType(source, R.id.langooo_money_today_sum, "field 'allMoneyTv'", TextView.class);
        target.tv_pay_withdrawal = Utils.findRequiredViewAsType(source, R.id.tv_pay_withdrawal, "field 'tv_pay_withdrawal'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletActivity target = this.target;
        // A second unbind fails here instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView_wallet = null;
        target.rl_alipay = null;
        target.imbtn_pay_check_ali = null;
        target.rl_wx = null;
        target.imbtn_pay_check_wx = null;
        target.tv_pay_question = null;
        target.btn_charge = null;
        target.langooo_money = null;
        target.tv_record = null;
        target.earnLl = null;
        target.todayMoneyTv = null;
        target.allMoneyTv = null;
        target.tv_pay_withdrawal = null;
    }
}

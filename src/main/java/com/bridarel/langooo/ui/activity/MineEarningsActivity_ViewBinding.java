/*
 * Connects MineEarningsActivity's eight views to its fields by id and clears them again. The
 * one-argument constructor searches the window's decor view, and the two-argument constructor
 * searches the given root. ButterKnife's Utils throws if a required view is missing or has the
 * wrong type. unbind nulls every bound field together with the stored target, so the binding can
 * be released only once.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineEarningsActivity_ViewBinding implements Unbinder {

    private MineEarningsActivity target;

    @UiThread
    public MineEarningsActivity_ViewBinding(MineEarningsActivity target) {
        // The decor view is the root of the whole window, so the ids are looked up across the
        // activity's full view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineEarningsActivity_ViewBinding(MineEarningsActivity target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        // The type check here is against TextView, so a Button in the layout also passes, because
        // Button extends TextView.
        target.btn_withdraw = Utils.findRequiredViewAsType(source, R.id.btn_withdraw, "field 'btn_withdraw'", TextView.class);
        target.tv_future_money = Utils.findRequiredViewAsType(source, R.id.tv_future_money, "field 'tv_future_money'", TextView.class);
        target.tv_history_money = Utils.findRequiredViewAsType(source, R.id.tv_history_money, "field 'tv_history_money'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.rl_btn = Utils.findRequiredViewAsType(source, R.id.rl_btn, "field 'rl_btn'", RelativeLayout.class);
        target.button_applyfor = Utils.findRequiredViewAsType(source, R.id.button_applyfor, "field 'button_applyfor'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MineEarningsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target before the fields makes a second unbind call throw at the check
        // above.
        this.target = null;

        target.refreshLayout = null;
        target.tv_money = null;
        target.btn_withdraw = null;
        target.tv_future_money = null;
        target.tv_history_money = null;
        target.recyclerView = null;
        target.rl_btn = null;
        target.button_applyfor = null;
    }
}

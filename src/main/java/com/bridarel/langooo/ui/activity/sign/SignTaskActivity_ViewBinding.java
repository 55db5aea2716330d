/*
 * Connects SignTaskActivity's annotated view fields to views in its layout and later clears them.
 * The one-argument constructor searches the window's decor view. Each lookup is required, so a
 * missing id or wrong view type fails at bind time with the field named in the message. unbind
 * nulls the same six fields.
 */
package com.bridarel.langooo.ui.activity.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.PageView;

public class SignTaskActivity_ViewBinding implements Unbinder {
	private SignTaskActivity target;

	@UiThread
	public SignTaskActivity_ViewBinding(SignTaskActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SignTaskActivity_ViewBinding(SignTaskActivity target, View source) {
		this.target = target;

		target.taskRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_task, "field 'taskRecyclerView'", RecyclerView.class);
		target.moneyTv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'moneyTv'", TextView.class);
		target.moneyGetTv = Utils.findRequiredViewAsType(source, R.id.tv_money_get, "field 'moneyGetTv'", TextView.class);
		target.integralTv = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'integralTv'", TextView.class);
		target.integralGetTv = Utils.findRequiredViewAsType(source, R.id.tv_integral_get, "field 'integralGetTv'", TextView.class);
		target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SignTaskActivity target = this.target;
		// target is cleared before the fields, so a second unbind finds it null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.taskRecyclerView = null;
		target.moneyTv = null;
		target.moneyGetTv = null;
		target.integralTv = null;
		target.integralGetTv = null;
		target.pageView = null;
	}
}

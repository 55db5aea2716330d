/*
 * Fills the open class fragment's three view fields from the views its layout must contain, and
 * unbind sets them back to null.
 */
package com.bridarel.langooo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 功能描述：  已购公开课
 *
 */
public class AlreadyBuyOpnClassFragment_ViewBinding implements Unbinder {
	private AlreadyBuyOpnClassFragment target;

	@UiThread
	public AlreadyBuyOpnClassFragment_ViewBinding(AlreadyBuyOpnClassFragment target, View source) {
		this.target = target;

		// Each lookup throws if its view is absent or has the wrong type, and the message names
		// the field it was meant for.
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
		target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
		target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AlreadyBuyOpnClassFragment target = this.target;
		// The first unbind clears target, so any later call throws instead of doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.refreshLayout = null;
		target.recycleview = null;
		target.pageView = null;
	}
}

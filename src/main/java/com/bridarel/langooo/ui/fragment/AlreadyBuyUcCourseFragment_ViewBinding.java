/*
 * Binds the three views that AlreadyBuyUcCourseFragment uses from its inflated layout and clears
 * them again on unbind. The constructor must run before the fragment touches refreshLayout,
 * recycleview or pageView.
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

public class AlreadyBuyUcCourseFragment_ViewBinding implements Unbinder {
  private AlreadyBuyUcCourseFragment target;

  @UiThread
  public AlreadyBuyUcCourseFragment_ViewBinding(AlreadyBuyUcCourseFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here, naming the field
    // in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlreadyBuyUcCourseFragment target = this.target;
    // A second unbind throws, because the first one drops the target reference. Afterwards the
    // fragment's view fields are null, which its null checks allow for.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recycleview = null;
    target.pageView = null;
  }
}

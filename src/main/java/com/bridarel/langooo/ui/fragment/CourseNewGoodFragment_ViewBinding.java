/*
 * Connects CourseNewGoodFragment's bound fields to views in its inflated layout, and clears them
 * again. The constructor looks up each required view by id in the root view and assigns it to the
 * matching field. unbind sets those fields back to null and can be called only once.
 */
package com.bridarel.langooo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseNewGoodFragment_ViewBinding implements Unbinder {
  private CourseNewGoodFragment target;

  @UiThread
  public CourseNewGoodFragment_ViewBinding(CourseNewGoodFragment target, View source) {
    this.target = target;

    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
    target.imageButton = Utils.findRequiredViewAsType(source, R.id.imbtn_collect, "field 'imageButton'", ImageButton.class);
    // This view is looked up without a type cast because its field is declared as a plain View.
    target.searchView = Utils.findRequiredView(source, R.id.imbtn_search, "field 'searchView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseNewGoodFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.refreshLayout = null;
    target.pageView = null;
    target.imageButton = null;
    target.searchView = null;
  }
}

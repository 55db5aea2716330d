/*
 * Looks up the fragment's pageView and recyclerView in the inflated view when it is created, and
 * clears both fields again in unbind, following the ButterKnife binding pattern.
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

public class CourseDetailsOutLineFragment_ViewBinding implements Unbinder {
  private CourseDetailsOutLineFragment target;

  @UiThread
  public CourseDetailsOutLineFragment_ViewBinding(CourseDetailsOutLineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout lacks the id or if the view has another type.
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailsOutLineFragment target = this.target;
    // target is cleared below, so a second unbind call throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageView = null;
    target.recyclerView = null;
  }
}

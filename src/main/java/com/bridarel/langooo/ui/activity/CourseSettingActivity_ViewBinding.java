/*
 * Binds the CourseSettingActivity's refresh layout, list, add button and page-state view to its
 * fields, and fills its string array from resources. unbind clears the four view fields and
 * detaches the target, and may run only once.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseSettingActivity_ViewBinding implements Unbinder {
  private CourseSettingActivity target;

  @UiThread
  public CourseSettingActivity_ViewBinding(CourseSettingActivity target) {
    // Searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseSettingActivity_ViewBinding(CourseSettingActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.button_add = Utils.findRequiredViewAsType(source, R.id.button_add, "field 'button_add'", Button.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
    // The array is read from the resources of the source view's context instead of being found as
    // a view. It therefore gets no id check, and unbind leaves it set.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.diaArray = res.getStringArray(R.array.course_setting);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseSettingActivity target = this.target;
    // Throws when called again after the bindings were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.button_add = null;
    target.pageView = null;
  }
}

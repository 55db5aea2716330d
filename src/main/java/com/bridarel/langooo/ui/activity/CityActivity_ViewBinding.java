/*
 * Butter Knife binder for CityActivity: it looks up the required RecyclerView under a root view
 * and stores it in the activity's field. unbind clears that field and the stored target, so a
 * second unbind throws.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

public class CityActivity_ViewBinding implements Unbinder {
  private CityActivity target;

  @UiThread
  public CityActivity_ViewBinding(CityActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityActivity_ViewBinding(CityActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityActivity target = this.target;
    // The target is nulled on the first unbind, so this check fires on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

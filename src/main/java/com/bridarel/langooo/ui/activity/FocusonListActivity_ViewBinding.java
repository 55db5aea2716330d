/*
 * Binds FocusonListActivity's tab indicator and pager fields from a root view and nulls them on
 * unbind, following the ButterKnife binding pattern. The one-argument constructor takes the
 * window's decor view as that root.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FocusonListActivity_ViewBinding implements Unbinder {
  private FocusonListActivity target;

  @UiThread
  public FocusonListActivity_ViewBinding(FocusonListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FocusonListActivity_ViewBinding(FocusonListActivity target, View source) {
    this.target = target;

    // These lookups are required: an absent id, or a view not of the given class, throws
    // IllegalStateException.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusonListActivity target = this.target;
    // Because target is nulled before the fields are cleared, a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}

/*
 * Binds MineLikeActivity's indicator and pager fields by id, searching the window's decor view
 * unless a source view is given, and sets both to null on unbind. Each lookup fails when the view
 * is missing or has the wrong type. Unbinding a second time throws IllegalStateException because
 * target has already been cleared.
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

public class MineLikeActivity_ViewBinding implements Unbinder {
  private MineLikeActivity target;

  @UiThread
  public MineLikeActivity_ViewBinding(MineLikeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineLikeActivity_ViewBinding(MineLikeActivity target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineLikeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
  }
}

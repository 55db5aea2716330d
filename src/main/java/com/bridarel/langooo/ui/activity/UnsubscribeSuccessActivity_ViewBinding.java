/*
 * Connects UnsubscribeSuccessActivity's OK button and toolbar back icon to its fields and clears
 * them again. The two-argument constructor finds each view by id in the source view and fails if
 * one is missing or of the wrong type, and unbind nulls both fields. The one-argument constructor
 * uses the window's decor view, so the layout must already be set.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

public class UnsubscribeSuccessActivity_ViewBinding implements Unbinder {
  private UnsubscribeSuccessActivity target;

  @UiThread
  public UnsubscribeSuccessActivity_ViewBinding(UnsubscribeSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnsubscribeSuccessActivity_ViewBinding(UnsubscribeSuccessActivity target, View source) {
    this.target = target;

    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", Button.class);
    target.toolbar_left = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbar_left'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnsubscribeSuccessActivity target = this.target;
    // The first unbind nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_ok = null;
    target.toolbar_left = null;
  }
}

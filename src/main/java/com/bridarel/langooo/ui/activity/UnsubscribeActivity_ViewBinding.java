/*
 * Connects UnsubscribeActivity's check box and confirm button to its fields and clears them. The
 * two-argument constructor finds each view by id in the source view, failing if either is absent
 * or of the wrong type, and unbind nulls both fields. The one-argument constructor uses the
 * window's decor view, so the layout must be set first.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

public class UnsubscribeActivity_ViewBinding implements Unbinder {
  private UnsubscribeActivity target;

  @UiThread
  public UnsubscribeActivity_ViewBinding(UnsubscribeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnsubscribeActivity_ViewBinding(UnsubscribeActivity target, View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", ImageButton.class);
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnsubscribeActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.btn_ok = null;
  }
}

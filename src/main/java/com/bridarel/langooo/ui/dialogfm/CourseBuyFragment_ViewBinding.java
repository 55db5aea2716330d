/*
 * Binds the course sheet's frameLayout from a given root view and clears it on unbind.
 */
package com.bridarel.langooo.ui.dialogfm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

public class CourseBuyFragment_ViewBinding implements Unbinder {
  private CourseBuyFragment target;

  @UiThread
  public CourseBuyFragment_ViewBinding(CourseBuyFragment target, View source) {
    this.target = target;

    // Fails with the quoted field name if R.id.frameLayout is missing or is not a FrameLayout.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseBuyFragment target = this.target;
    // Clearing target before the field makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
  }
}

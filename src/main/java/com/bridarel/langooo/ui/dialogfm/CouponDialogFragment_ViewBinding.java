/*
 * Binds the coupon sheet's list and OK button into its fields from a given root view, and clears
 * them on unbind.
 */
package com.bridarel.langooo.ui.dialogfm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

public class CouponDialogFragment_ViewBinding implements Unbinder {
  private CouponDialogFragment target;

  @UiThread
  public CouponDialogFragment_ViewBinding(CouponDialogFragment target, View source) {
    this.target = target;

    // Both lookups fail with the quoted field name if the id is missing or the view has a
    // different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.button_ok = Utils.findRequiredViewAsType(source, R.id.button_ok, "field 'button_ok'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDialogFragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.button_ok = null;
  }
}

/*
 * Wires AddUserLabelActivity's five @BindView fields to views found by id under a root view, and
 * clears them in unbind; the toolbar's right text has no field here.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.FlowGroupView;

public class AddUserLabelActivity_ViewBinding implements Unbinder {
  private AddUserLabelActivity target;

  @UiThread
  public AddUserLabelActivity_ViewBinding(AddUserLabelActivity target) {
    // With no root given, the decor view is searched, so views anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddUserLabelActivity_ViewBinding(AddUserLabelActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout without
    // one of these views fails when binding.
    target.flowerLayout_self = Utils.findRequiredViewAsType(source, R.id.flowerLayout_self, "field 'flowerLayout_self'", FlowGroupView.class);
    target.flowerLayout_sys = Utils.findRequiredViewAsType(source, R.id.flowerLayout_sys, "field 'flowerLayout_sys'", FlowGroupView.class);
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddUserLabelActivity target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's references to its views.
    target.flowerLayout_self = null;
    target.flowerLayout_sys = null;
    target.ll_comment = null;
    target.et_input = null;
    target.tv_ok = null;
  }
}

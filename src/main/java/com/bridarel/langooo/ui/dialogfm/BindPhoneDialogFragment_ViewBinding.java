/*
 * Binds the five widget fields of BindPhoneDialogFragment from an inflated view and clears them
 * again. The constructor looks up each id in source and casts it to the field's widget type;
 * Butterknife reports a missing id by the quoted field name. unbind releases the fragment and
 * nulls every field.
 */
package com.bridarel.langooo.ui.dialogfm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

public class BindPhoneDialogFragment_ViewBinding implements Unbinder {
  private BindPhoneDialogFragment target;

  @UiThread
  public BindPhoneDialogFragment_ViewBinding(BindPhoneDialogFragment target, View source) {
    this.target = target;

    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.btn_binding = Utils.findRequiredViewAsType(source, R.id.btn_binding, "field 'btn_binding'", Button.class);
    target.toolbar_left = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbar_left'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneDialogFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_code = null;
    target.tv_send = null;
    target.btn_binding = null;
    target.toolbar_left = null;
  }
}

/*
 * Fills the six bound view fields of ReSetPswActivity by id under a root view, throwing if a view
 * is missing or of another type. On unbind it nulls all of them, so the activity keeps no
 * references to its views.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.ClearEditText;
import com.bridarel.langooo.views.PswEditText;

public class ReSetPswActivity_ViewBinding implements Unbinder {
  private ReSetPswActivity target;

  @UiThread
  public ReSetPswActivity_ViewBinding(ReSetPswActivity target) {
    // With no root given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReSetPswActivity_ViewBinding(ReSetPswActivity target, View source) {
    this.target = target;

    // Each description string names the field in the error that is thrown when its lookup fails.
    target.imbtn_colse = Utils.findRequiredViewAsType(source, R.id.imbtn_colse, "field 'imbtn_colse'", ImageButton.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", ClearEditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_psw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'et_psw'", PswEditText.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.btn_send = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btn_send'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReSetPswActivity target = this.target;
    // Clearing target before the fields makes unbind one-shot; any second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imbtn_colse = null;
    target.et_phone = null;
    target.et_code = null;
    target.et_psw = null;
    target.tv_send = null;
    target.btn_send = null;
  }
}

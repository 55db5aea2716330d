/*
 * Assigns the three @BindView fields of SingleStrDialogFragment from the inflated view, looking
 * each up by id and type, and unbind sets them back to null. The target field is cleared as well,
 * so a second unbind throws IllegalStateException.
 */
package com.bridarel.langooo.ui.dialogfm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

public class SingleStrDialogFragment_ViewBinding implements Unbinder {
  private SingleStrDialogFragment target;

  @UiThread
  public SingleStrDialogFragment_ViewBinding(SingleStrDialogFragment target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when its view is missing or has the
    // wrong type.
    target.tv_comm_title = Utils.findRequiredViewAsType(source, R.id.tv_comm_title, "field 'tv_comm_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleStrDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_comm_title = null;
    target.tv_content = null;
    target.btn = null;
  }
}

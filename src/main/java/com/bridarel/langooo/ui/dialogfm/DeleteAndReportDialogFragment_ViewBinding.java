/*
 * Connects DeleteAndReportDialogFragment's view fields to the views in its inflated layout and
 * clears them again later, holding the fragment between the two calls.
 */
package com.bridarel.langooo.ui.dialogfm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

public class DeleteAndReportDialogFragment_ViewBinding implements Unbinder {
  private DeleteAndReportDialogFragment target;

  @UiThread
  public DeleteAndReportDialogFragment_ViewBinding(DeleteAndReportDialogFragment target,
      View source) {
    this.target = target;

    // Each lookup is required: an id absent from the source layout makes the lookup throw rather
    // than leave the field null, and the typed lookups also check the view's class.
    target.deleteTv = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'deleteTv'", TextView.class);
    target.reportTv = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'reportTv'", TextView.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'cancelTv'", TextView.class);
    target.topLl = Utils.findRequiredView(source, R.id.ll, "field 'topLl'");
    target.bgView = Utils.findRequiredView(source, R.id.bg, "field 'bgView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteAndReportDialogFragment target = this.target;
    // Because target is nulled before the fields are cleared, a second unbind call is caught here
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteTv = null;
    target.reportTv = null;
    target.cancelTv = null;
    target.topLl = null;
    target.bgView = null;
  }
}

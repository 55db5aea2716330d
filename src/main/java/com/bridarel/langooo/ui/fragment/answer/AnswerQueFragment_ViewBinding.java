/*
 * Binds AnswerQueFragment's push layout and its text on top of the list views bound by
 * BaseListFragment_ViewBinding, and unbinds them in reverse order.
 */
package com.bridarel.langooo.ui.fragment.answer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bridarel.langooo.R;

public class AnswerQueFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private AnswerQueFragment target;

  @UiThread
  public AnswerQueFragment_ViewBinding(AnswerQueFragment target, View source) {
    super(target, source);
    this.target = target;

    target.pushLl = Utils.findRequiredViewAsType(source, R.id.ll_push, "field 'pushLl'", LinearLayout.class);
    target.pushTv = Utils.findRequiredViewAsType(source, R.id.tv_push, "field 'pushTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AnswerQueFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pushLl = null;
    target.pushTv = null;

    // The parent unbind runs last, after this class's own fields are cleared, and clears the
    // shared list views.
    super.unbind();
  }
}

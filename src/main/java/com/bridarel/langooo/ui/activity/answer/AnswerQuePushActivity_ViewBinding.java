/*
 * Binds the four view fields of AnswerQuePushActivity by id, searching the window's decor view
 * unless another root is given, and unbind sets them back to null. findRequiredViewAsType fails if
 * a view is missing or has the wrong type, and its message names the field concerned.
 */
package com.bridarel.langooo.ui.activity.answer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

public class AnswerQuePushActivity_ViewBinding implements Unbinder {
  private AnswerQuePushActivity target;

  @UiThread
  public AnswerQuePushActivity_ViewBinding(AnswerQuePushActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerQuePushActivity_ViewBinding(AnswerQuePushActivity target, View source) {
    this.target = target;

    target.titleEt = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'titleEt'", EditText.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.desEt = Utils.findRequiredViewAsType(source, R.id.et_des, "field 'desEt'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerQuePushActivity target = this.target;
    // A second unbind call throws here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleEt = null;
    target.titleTv = null;
    target.desEt = null;
    target.recyclerView = null;
  }
}

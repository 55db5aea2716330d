/*
 * Binds ExercisesAnswerActivity's question list and its tv_textual view by id from a root view.
 * The one-argument constructor searches the activity's window. unbind nulls both fields and throws
 * if it is called a second time.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

public class ExercisesAnswerActivity_ViewBinding implements Unbinder {
  private ExercisesAnswerActivity target;

  @UiThread
  public ExercisesAnswerActivity_ViewBinding(ExercisesAnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExercisesAnswerActivity_ViewBinding(ExercisesAnswerActivity target, View source) {
    this.target = target;

    // The field is named recycleview while the layout id is recyclerView; the quoted string names
    // the field in the error raised when the id is missing.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recycleview'", RecyclerView.class);
    target.tv_textual = Utils.findRequiredViewAsType(source, R.id.tv_textual, "field 'tv_textual'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExercisesAnswerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind fails at the guard above.
    this.target = null;

    target.recycleview = null;
    target.tv_textual = null;
  }
}

/*
 * Looks up three views of FindExercisesTranslateActivity by id and assigns them to its fields, and
 * unbind() sets those fields back to null. The one-argument constructor searches from the window's
 * decor view; the two-argument one accepts any root view.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

public class FindExercisesTranslateActivity_ViewBinding implements Unbinder {
  private FindExercisesTranslateActivity target;

  @UiThread
  public FindExercisesTranslateActivity_ViewBinding(FindExercisesTranslateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindExercisesTranslateActivity_ViewBinding(FindExercisesTranslateActivity target,
      View source) {
    this.target = target;

    // Each lookup is required: the quoted string names the field in the error raised if the id is
    // absent or the view has a different type.
    target.tv_original = Utils.findRequiredViewAsType(source, R.id.tv_original, "field 'tv_original'", TextView.class);
    target.tv_show = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tv_show'", TextView.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindExercisesTranslateActivity target = this.target;
    // Clearing target before the fields makes a second unbind() throw instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_original = null;
    target.tv_show = null;
    target.et_input = null;
  }
}

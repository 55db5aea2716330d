/*
 * Binds ExercisesResultActivity's list, tv_textual, toolbar back icon and toolbar title by id from
 * a root view. The one-argument constructor searches the activity's window. Each lookup throws,
 * naming the field, if its id is absent or of another class. unbind nulls all four fields and
 * throws on a second call.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

public class ExercisesResultActivity_ViewBinding implements Unbinder {
  private ExercisesResultActivity target;

  @UiThread
  public ExercisesResultActivity_ViewBinding(ExercisesResultActivity target) {
    // The window's decor view is the search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExercisesResultActivity_ViewBinding(ExercisesResultActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_textual = Utils.findRequiredViewAsType(source, R.id.tv_textual, "field 'tv_textual'", TextView.class);
    target.toolbar_left = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbar_left'", ImageView.class);
    // showToolbarTitle sets this title's text and makes it visible, so it must be bound before
    // initViews runs.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExercisesResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second unbind is stopped by the guard above.
    this.target = null;

    target.recyclerView = null;
    target.tv_textual = null;
    target.toolbar_left = null;
    target.toolbar_title = null;
  }
}

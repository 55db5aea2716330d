/*
 * Finds the passage text, the expand toggle and the question RecyclerView that
 * FindExercisesChooseWordsActivity declares, and assigns them to its fields; unbind sets those
 * fields back to null. The one-argument constructor searches from the window's decor view. Each
 * lookup is required, and unbind may run once: it drops the stored target first, so a second call
 * throws IllegalStateException.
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

public class FindExercisesChooseWordsActivity_ViewBinding implements Unbinder {
  private FindExercisesChooseWordsActivity target;

  @UiThread
  public FindExercisesChooseWordsActivity_ViewBinding(FindExercisesChooseWordsActivity target) {
    // Delegates to the two-argument constructor with the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindExercisesChooseWordsActivity_ViewBinding(FindExercisesChooseWordsActivity target,
      View source) {
    this.target = target;

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_show = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tv_show'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindExercisesChooseWordsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With the target cleared first, a repeated unbind fails at the check above instead of nulling
    // fields twice.
    this.target = null;

    // Once unbound, the activity must not touch these views, because every one of them is now
    // null.
    target.tv_content = null;
    target.tv_show = null;
    target.recyclerView = null;
  }
}

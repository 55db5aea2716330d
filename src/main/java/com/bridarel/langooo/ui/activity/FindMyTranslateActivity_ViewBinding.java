/*
 * Binds FindMyTranslateActivity's three view fields from a root view and clears them on unbind,
 * following the ButterKnife binding pattern. The one-argument constructor uses the window's decor
 * view as that root, so the content view must already be set.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

public class FindMyTranslateActivity_ViewBinding implements Unbinder {
  private FindMyTranslateActivity target;

  @UiThread
  public FindMyTranslateActivity_ViewBinding(FindMyTranslateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindMyTranslateActivity_ViewBinding(FindMyTranslateActivity target, View source) {
    this.target = target;

    // An absent id, or a view that is not of the given class, makes these required lookups throw
    // IllegalStateException.
    target.tv_showtext = Utils.findRequiredViewAsType(source, R.id.tv_showtext, "field 'tv_showtext'", TextView.class);
    target.tv_essay = Utils.findRequiredViewAsType(source, R.id.tv_essay, "field 'tv_essay'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindMyTranslateActivity target = this.target;
    // A second unbind fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_showtext = null;
    target.tv_essay = null;
    target.nestedScrollView = null;
  }
}

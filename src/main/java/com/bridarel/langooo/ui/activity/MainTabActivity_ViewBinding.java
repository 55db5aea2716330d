/*
 * Binds MainTabActivity's radio group, four badge tab buttons and tip view by id from a view tree,
 * failing through findRequiredViewAsType when a view is missing or of the wrong type. unbind
 * clears the same fields again.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.badgeradiobutton.BadgeRadioButton;

public class MainTabActivity_ViewBinding implements Unbinder {
  private MainTabActivity target;

  @UiThread
  public MainTabActivity_ViewBinding(MainTabActivity target) {
    // Binds against the window's decor view, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainTabActivity_ViewBinding(MainTabActivity target, View source) {
    this.target = target;

    target.rg = Utils.findRequiredViewAsType(source, R.id.tabs_rg, "field 'rg'", RadioGroup.class);
    target.tab_home = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'tab_home'", BadgeRadioButton.class);
    target.tab_second = Utils.findRequiredViewAsType(source, R.id.tab_second, "field 'tab_second'", BadgeRadioButton.class);
    target.tab_mine = Utils.findRequiredViewAsType(source, R.id.tab_mine, "field 'tab_mine'", BadgeRadioButton.class);
    target.tab_find = Utils.findRequiredViewAsType(source, R.id.tab_find, "field 'tab_find'", BadgeRadioButton.class);
    target.tipView3 = Utils.findRequiredView(source, R.id.fl_3, "field 'tipView3'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTabActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg = null;
    target.tab_home = null;
    target.tab_second = null;
    target.tab_mine = null;
    target.tab_find = null;
    target.tipView3 = null;
  }
}

/*
 * Attaches the views of a SettingActivity to its fields and later releases them. The one-argument
 * constructor searches from the activity window's decor view, and the two-argument one accepts any
 * root view. Each typed lookup by id fails if the view is missing or is not of the stated class,
 * so the layout must contain every listed id. This includes the SwitchButton that
 * SettingActivity's touch and check listeners depend on. unbind clears its own reference first and
 * then sets each bound field back to null, so nothing keeps the views alive after teardown.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    // The target is stored so that unbind can later clear the same activity's fields.
    this.target = target;

    target.tv_mine_edit = Utils.findRequiredViewAsType(source, R.id.tv_mine_edit, "field 'tv_mine_edit'", TextView.class);
    target.tv_mine_setting = Utils.findRequiredViewAsType(source, R.id.tv_mine_setting, "field 'tv_mine_setting'", TextView.class);
    target.tv_mine_about = Utils.findRequiredViewAsType(source, R.id.tv_mine_about, "field 'tv_mine_about'", TextView.class);
    target.tv_mine_clear = Utils.findRequiredViewAsType(source, R.id.tv_mine_clear, "field 'tv_mine_clear'", TextView.class);
    target.tv_mine_exit = Utils.findRequiredViewAsType(source, R.id.tv_mine_exit, "field 'tv_mine_exit'", TextView.class);
    target.tv_mine_lxkf = Utils.findRequiredViewAsType(source, R.id.tv_mine_lxkf, "field 'tv_mine_lxkf'", TextView.class);
    target.tv_mine_feedback = Utils.findRequiredViewAsType(source, R.id.tv_mine_feedback, "field 'tv_mine_feedback'", TextView.class);
    target.tv_mine_update = Utils.findRequiredViewAsType(source, R.id.tv_mine_update, "field 'tv_mine_update'", TextView.class);
    target.tv_mine_linesetting = Utils.findRequiredViewAsType(source, R.id.tv_mine_linesetting, "field 'tv_mine_linesetting'", TextView.class);
    target.rl_online = Utils.findRequiredViewAsType(source, R.id.rl_online, "field 'rl_online'", RelativeLayout.class);
    // Must resolve to the app's SwitchButton class, because SettingActivity calls setChecked and
    // registers its check listener on this field.
    target.switchbutton = Utils.findRequiredViewAsType(source, R.id.switchbutton, "field 'switchbutton'", SwitchButton.class);
    target.tv_mine_faq = Utils.findRequiredViewAsType(source, R.id.tv_mine_faq, "field 'tv_mine_faq'", TextView.class);
    target.tv_mine_safe = Utils.findRequiredViewAsType(source, R.id.tv_mine_safe, "field 'tv_mine_safe'", TextView.class);
    // view_line is declared as a plain View, so the untyped lookup only checks that the id exists
    // and performs no cast.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind finds the reference already null and throws, instead of clearing an activity
    // that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_mine_edit = null;
    target.tv_mine_setting = null;
    target.tv_mine_about = null;
    target.tv_mine_clear = null;
    target.tv_mine_exit = null;
    target.tv_mine_lxkf = null;
    target.tv_mine_feedback = null;
    target.tv_mine_update = null;
    target.tv_mine_linesetting = null;
    target.rl_online = null;
    target.switchbutton = null;
    target.tv_mine_faq = null;
    target.tv_mine_safe = null;
    // Every field set in the constructor is cleared here; a new bound field needs a line in both
    // places.
    target.view_line = null;
  }
}

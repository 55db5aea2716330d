/*
 * Connects the fields of SignPageActivity to views in its layout and releases them later. The
 * constructor looks up each view by id under a root view and writes it into the matching activity
 * field. unbind clears the same fields, so any field assigned in the constructor must also be
 * nulled there.
 */
package com.bridarel.langooo.ui.activity.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.PageView;

public class SignPageActivity_ViewBinding implements Unbinder {
  private SignPageActivity target;

  @UiThread
  public SignPageActivity_ViewBinding(SignPageActivity target) {
    // With no root given, the window's decor view is searched, so every view in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignPageActivity_ViewBinding(SignPageActivity target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, if the id is missing or the
    // view has a different type.
    target.tv_sign_day_num = Utils.findRequiredViewAsType(source, R.id.tv_sign_day_num, "field 'tv_sign_day_num'", TextView.class);
      target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
      target.iv_sign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'iv_sign'", ImageView.class);
      target.tv_sign_rule = Utils.findRequiredViewAsType(source, R.id.tv_sign_rule, "field 'tv_sign_rule'", TextView.class);
    // Field names and ids differ here: signRecyclerView comes from recyclerView_sign, and
    // integralTv from tv_get_integral.
    target.signRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_sign, "field 'signRecyclerView'", RecyclerView.class);
    target.pageView =Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
    target.integralTv = Utils.findRequiredViewAsType(source, R.id.tv_get_integral, "field 'integralTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignPageActivity target = this.target;
    // Clearing target before the fields makes a second unbind call fail instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the activity no longer holds these views after unbinding.
    target.tv_sign_day_num=null;
    target.tv_sign=null;
    target.iv_sign=null;
    target.tv_sign_rule=null;
    target.signRecyclerView = null;
    target.pageView = null;
    target.integralTv = null;
  }
}

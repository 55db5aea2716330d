/*
 * Binds MineInviteActivity's seven view fields to views looked up by id and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches the view it is given. Each lookup goes through Butterknife's
 * Utils.findRequiredViewAsType, which fails when a required view is missing or has another type.
 * After unbind the fields are null, which the activity's pageView null checks allow for.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.PageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MineInviteActivity_ViewBinding implements Unbinder {
  private MineInviteActivity target;

  @UiThread
  public MineInviteActivity_ViewBinding(MineInviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineInviteActivity_ViewBinding(MineInviteActivity target, View source) {
    this.target = target;

    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.rewordTv = Utils.findRequiredViewAsType(source, R.id.tv_reword, "field 'rewordTv'", TextView.class);
    target.wxLl = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'wxLl'", LinearLayout.class);
    target.wxCircleLl = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'wxCircleLl'", LinearLayout.class);
    target.localLl = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'localLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineInviteActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageView = null;
    target.viewPager = null;
    target.magicIndicator = null;
    target.rewordTv = null;
    target.wxLl = null;
    target.wxCircleLl = null;
    target.localLl = null;
  }
}

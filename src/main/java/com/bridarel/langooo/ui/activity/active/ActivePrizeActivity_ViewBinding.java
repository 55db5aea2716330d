/*
 * Binds ActivePrizeActivity's button, count text, prize image and two text fields to views under a
 * root view and nulls them on unbind; the one-argument constructor takes the window decor view as
 * that root. Each lookup throws if its id is missing or the view has another type.
 */
package com.bridarel.langooo.ui.activity.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

public class ActivePrizeActivity_ViewBinding implements Unbinder {
  private ActivePrizeActivity target;

  @UiThread
  public ActivePrizeActivity_ViewBinding(ActivePrizeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivePrizeActivity_ViewBinding(ActivePrizeActivity target, View source) {
    this.target = target;

    target.btn_prize = Utils.findRequiredViewAsType(source, R.id.btn_prize, "field 'btn_prize'", Button.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.img_prize = Utils.findRequiredViewAsType(source, R.id.img_prize, "field 'img_prize'", ImageView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    // tv_3 is filled from the view with id tv_2, matching the @BindView on that field.
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivePrizeActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_prize = null;
    target.tv_num = null;
    target.img_prize = null;
    target.tv_1 = null;
    target.tv_3 = null;
  }
}

/*
 * Connects the fields of SignShareActivity to layout views by id, and clears them again in unbind.
 */
package com.bridarel.langooo.ui.activity.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.PageView;

public class SignShareActivity_ViewBinding implements Unbinder {
  private SignShareActivity target;

  @UiThread
  public SignShareActivity_ViewBinding(SignShareActivity target) {
    // The decor view is used as the root, so every view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignShareActivity_ViewBinding(SignShareActivity target, View source) {
    this.target = target;

    // Typed lookups throw, naming the field, if the view is missing or has a different type.
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);

    target.dayTv = Utils.findRequiredViewAsType(source, R.id.tv_day2, "field 'dayTv'", TextView.class);
    target.enTv = Utils.findRequiredViewAsType(source, R.id.tv_en2, "field 'enTv'", TextView.class);
    target.chTv = Utils.findRequiredViewAsType(source, R.id.tv_ch2, "field 'chTv'", TextView.class);
    target.integralTv = Utils.findRequiredViewAsType(source, R.id.tv_integral,"field 'integralTv'",TextView.class);
    target.codeIv = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'codeIv'", ImageView.class);
    // shareView, saveView and canvasView are plain View fields, so they use the untyped lookup,
    // which still throws when the id is missing.
    target.shareView = Utils.findRequiredView(source, R.id.ll1, "field 'shareView'");
    target.saveView =  Utils.findRequiredView(source, R.id.ll2, "field 'saveView'");

    target.canvasView = Utils.findRequiredView(source, R.id.canvasView,"field 'canvasView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SignShareActivity target = this.target;
    // A second unbind call throws because target is already null. Every field set in the
    // constructor is nulled below, so the activity holds no views afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.pageView = null;
    target.dayTv = null;
    target.enTv = null;
    target.chTv = null;
    target.integralTv=null;
    target.codeIv = null;
    target.shareView = null;
    target.saveView = null;

    target.canvasView = null;
  }
}

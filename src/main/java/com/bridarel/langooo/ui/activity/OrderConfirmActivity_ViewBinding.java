/*
 * Butter Knife view binding for OrderConfirmActivity. The two-argument constructor looks up every
 * bound id under a root view and stores the typed view in the matching package-visible activity
 * field. unbind clears the stored target and sets all sixteen fields back to null.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
  private OrderConfirmActivity target;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run.
   */
  @UiThread
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing or of the wrong class, and the quoted
    // field name appears in that error.
    target.tv_order_name = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tv_order_name'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.tv_order_teacher = Utils.findRequiredViewAsType(source, R.id.tv_order_teacher, "field 'tv_order_teacher'", TextView.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.imbtn_update = Utils.findRequiredViewAsType(source, R.id.imbtn_update, "field 'imbtn_update'", ImageButton.class);
    target.tv_order_username = Utils.findRequiredViewAsType(source, R.id.tv_order_username, "field 'tv_order_username'", TextView.class);
    target.tv_order_phone = Utils.findRequiredViewAsType(source, R.id.tv_order_phone, "field 'tv_order_phone'", TextView.class);
    target.tv_coupon_noty = Utils.findRequiredViewAsType(source, R.id.tv_coupon_noty, "field 'tv_coupon_noty'", TextView.class);
    target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
    target.tv_order_discount = Utils.findRequiredViewAsType(source, R.id.tv_order_discount, "field 'tv_order_discount'", TextView.class);
    target.tv_order_pay = Utils.findRequiredViewAsType(source, R.id.tv_order_pay, "field 'tv_order_pay'", TextView.class);
    target.tv_order_allpay = Utils.findRequiredViewAsType(source, R.id.tv_order_allpay, "field 'tv_order_allpay'", TextView.class);
    target.tv_goto_pay = Utils.findRequiredViewAsType(source, R.id.tv_goto_pay, "field 'tv_goto_pay'", TextView.class);
    target.tv_course_coupon = Utils.findRequiredViewAsType(source, R.id.tv_course_coupon, "field 'tv_course_coupon'", TextView.class);
    target.tv_langooo = Utils.findRequiredViewAsType(source, R.id.tv_langooo, "field 'tv_langooo'", TextView.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
  }

  /**
   * Clearing target first makes a second unbind throw instead of repeating silently.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from reaching these views after unbind.
    target.tv_order_name = null;
    target.tv_order_time = null;
    target.tv_order_teacher = null;
    target.tv_order_number = null;
    target.imbtn_update = null;
    target.tv_order_username = null;
    target.tv_order_phone = null;
    target.tv_coupon_noty = null;
    target.tv_order_price = null;
    target.tv_order_discount = null;
    target.tv_order_pay = null;
    target.tv_order_allpay = null;
    target.tv_goto_pay = null;
    target.tv_course_coupon = null;
    target.tv_langooo = null;
    target.ll_address = null;
  }
}

/*
 * Connects each view field of LevelCourseDetailsActivity to its view in the layout, and clears
 * those fields again. The one-argument constructor searches the window's decor view; the
 * two-argument one accepts any root view and assigns all 22 fields. Each lookup fails if the id is
 * missing or the view has a different type. unbind sets every field to null so the activity no
 * longer holds its views, and it may be called only once.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LevelCourseDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks bindings that have already been cleared.
   */
  private LevelCourseDetailsActivity target;

  @UiThread
  public LevelCourseDetailsActivity_ViewBinding(LevelCourseDetailsActivity target) {
    // The decor view is the root of the whole window, so any view in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LevelCourseDetailsActivity_ViewBinding(LevelCourseDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field in its message, when the id is absent or the
    // view is not of the requested class.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageButton.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
    target.tv_course_title = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tv_course_title'", TextView.class);
    target.tv_course_date = Utils.findRequiredViewAsType(source, R.id.tv_course_date, "field 'tv_course_date'", TextView.class);
    target.tv_yxq = Utils.findRequiredViewAsType(source, R.id.tv_yxq, "field 'tv_yxq'", TextView.class);
    target.ll_yxq = Utils.findRequiredViewAsType(source, R.id.ll_yxq, "field 'll_yxq'", LinearLayout.class);
    target.tv_course_price = Utils.findRequiredViewAsType(source, R.id.tv_course_price, "field 'tv_course_price'", TextView.class);
    target.tv_course_person = Utils.findRequiredViewAsType(source, R.id.tv_course_person, "field 'tv_course_person'", TextView.class);
    target.rl_kf = Utils.findRequiredViewAsType(source, R.id.rl_kf, "field 'rl_kf'", RelativeLayout.class);
    target.tv_needpay = Utils.findRequiredViewAsType(source, R.id.tv_needpay, "field 'tv_needpay'", TextView.class);
    target.tv_pay_num = Utils.findRequiredViewAsType(source, R.id.tv_pay_num, "field 'tv_pay_num'", TextView.class);
    target.tv_old_price = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tv_old_price'", TextView.class);
    target.tv_needpayold_price = Utils.findRequiredViewAsType(source, R.id.tv_needpayold_price, "field 'tv_needpayold_price'", TextView.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    target.tv_getcoupon = Utils.findRequiredViewAsType(source, R.id.tv_getcoupon, "field 'tv_getcoupon'", TextView.class);
    target.rl_coupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rl_coupon'", RelativeLayout.class);
    target.imgbtn_download = Utils.findRequiredViewAsType(source, R.id.imgbtn_download, "field 'imgbtn_download'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelCourseDetailsActivity target = this.target;
    // A second call finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the binding records its unbound state before the fields are reset.
    this.target = null;

    // Nulling each field drops the activity's references to its views; any later use of them after
    // unbind would hit null.
    target.magicIndicator = null;
    target.viewPager = null;
    target.btn_back = null;
    target.tv_title = null;
    target.tv_buy = null;
    target.img_bg = null;
    target.tv_course_title = null;
    target.tv_course_date = null;
    target.tv_yxq = null;
    target.ll_yxq = null;
    target.tv_course_price = null;
    target.tv_course_person = null;
    target.rl_kf = null;
    target.tv_needpay = null;
    target.tv_pay_num = null;
    target.tv_old_price = null;
    target.tv_needpayold_price = null;
    target.rl_bottom = null;
    target.tv_coupon = null;
    target.tv_getcoupon = null;
    target.rl_coupon = null;
    target.imgbtn_download = null;
  }
}

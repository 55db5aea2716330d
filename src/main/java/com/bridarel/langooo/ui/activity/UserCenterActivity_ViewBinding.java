/*
 * Looks up each view of the user center screen by id inside a root view and stores it in the
 * matching field of the activity, then clears all of those fields again on unbind. The
 * one-argument constructor uses the activity window's decor view as the root, so it only finds the
 * content views once the activity's layout has been set. The target reference doubles as a flag:
 * unbind nulls it first, so a second unbind call throws instead of clearing twice.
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

public class UserCenterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbind; null means the bindings have already been
   * cleared.
   */
  private UserCenterActivity target;

  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    // The decor view is the window's top-level view, so every id inside the activity's content
    // layout is reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception if the id is missing from the source view or
    // the view is not of the given class; the quoted text names the field in that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ll_line = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'll_line'", LinearLayout.class);
    // This view is kept as a plain View, so no class check or cast is applied to it.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.tv_single_appoint = Utils.findRequiredViewAsType(source, R.id.tv_single_appoint, "field 'tv_single_appoint'", TextView.class);
    target.rl_btn = Utils.findRequiredViewAsType(source, R.id.rl_btn, "field 'rl_btn'", RelativeLayout.class);
    target.tv_appoint = Utils.findRequiredViewAsType(source, R.id.tv_appoint, "field 'tv_appoint'", TextView.class);
    target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
    target.img_uc_head = Utils.findRequiredViewAsType(source, R.id.img_uc_head, "field 'img_uc_head'", ImageView.class);
    target.img_uc_point = Utils.findRequiredViewAsType(source, R.id.img_uc_point, "field 'img_uc_point'", ImageView.class);
    target.imbtn_focuson = Utils.findRequiredViewAsType(source, R.id.imbtn_focuson, "field 'imbtn_focuson'", ImageButton.class);
    target.imbtn_im = Utils.findRequiredViewAsType(source, R.id.imbtn_im, "field 'imbtn_im'", ImageButton.class);
    target.tv_approve = Utils.findRequiredViewAsType(source, R.id.tv_approve, "field 'tv_approve'", TextView.class);
    target.tv_l_num = Utils.findRequiredViewAsType(source, R.id.tv_l_num, "field 'tv_l_num'", TextView.class);
    target.tv_m_num = Utils.findRequiredViewAsType(source, R.id.tv_m_num, "field 'tv_m_num'", TextView.class);
    target.tv_r_num = Utils.findRequiredViewAsType(source, R.id.tv_r_num, "field 'tv_r_num'", TextView.class);
    target.tv_l = Utils.findRequiredViewAsType(source, R.id.tv_l, "field 'tv_l'", TextView.class);
    target.tv_m = Utils.findRequiredViewAsType(source, R.id.tv_m, "field 'tv_m'", TextView.class);
    target.tv_r = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tv_r'", TextView.class);
    target.tv_photo_num = Utils.findRequiredViewAsType(source, R.id.tv_photo_num, "field 'tv_photo_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied to a local variable so the field can be cleared before the views are
    // released.
    UserCenterActivity target = this.target;
    // Calling unbind twice lands here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the activity's fields no longer reference the views of its
    // layout after unbind.
    target.tabLayout = null;
    target.viewPager = null;
    target.ll_line = null;
    target.view_line = null;
    target.tv_single_appoint = null;
    target.rl_btn = null;
    target.tv_appoint = null;
    target.tv_line = null;
    target.img_uc_head = null;
    target.img_uc_point = null;
    target.imbtn_focuson = null;
    target.imbtn_im = null;
    target.tv_approve = null;
    target.tv_l_num = null;
    target.tv_m_num = null;
    target.tv_r_num = null;
    target.tv_l = null;
    target.tv_m = null;
    target.tv_r = null;
    target.tv_photo_num = null;
  }
}

/*
 * Binds CourseDetailsActivity's view fields to the views in its layout by id and fills its
 * tab-title array from resources; unbind clears the view references again. The one-argument
 * constructor looks the views up from the window's decor view, so it can only run after the
 * activity's content view is set.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.utils.cvideo.CcVideoPlayer;
import com.bridarel.langooo.views.PageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CourseDetailsActivity_ViewBinding implements Unbinder {
  private CourseDetailsActivity target;

  @UiThread
  public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with this id is missing or has another type, and
    // names the field in the message.
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iconIv'", ImageView.class);
    target.ccVideoPlayer = Utils.findRequiredViewAsType(source, R.id.ccVideoPlayer, "field 'ccVideoPlayer'", CcVideoPlayer.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpager'", ViewPager.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.btn_buy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btn_buy'", Button.class);
    target.rl_buy = Utils.findRequiredViewAsType(source, R.id.rl_buy, "field 'rl_buy'", RelativeLayout.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // tabTitle comes from resources, not from a view, and unbind does not clear it.
    target.tabTitle = res.getStringArray(R.array.course_details_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailsActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconIv = null;
    target.ccVideoPlayer = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.backIv = null;
    target.btn_buy = null;
    target.rl_buy = null;
    target.pageView = null;
  }
}

/*
 * Binds the download manager's four views by id into the activity's fields and loads its tab title
 * array from resources. Unbind clears the four view fields and allows only one call.
 */
package com.bridarel.langooo.ui.activity.download;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DownLoadManagerActivity_ViewBinding implements Unbinder {
  private DownLoadManagerActivity target;

  @UiThread
  public DownLoadManagerActivity_ViewBinding(DownLoadManagerActivity target) {
    // The decor view is used as the search root, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownLoadManagerActivity_ViewBinding(DownLoadManagerActivity target, View source) {
    this.target = target;

    // Each lookup throws, quoting the field name, if the id is missing or the view has another
    // type.
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'magicIndicator'", MagicIndicator.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The titles are read from the view's context resources, not found as a view. That is why
    // unbind leaves the array field as it is.
    Context context = source.getContext();
    target.array = context.getResources().getStringArray(R.array.course_down_load);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownLoadManagerActivity target = this.target;
    // Only the first unbind gets past this check, since the target is nulled next.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_right = null;
    target.magicIndicator = null;
    target.img_back = null;
    target.viewPager = null;
  }
}

/*
 * Connects UploadPhotoActivity's tab indicator and view pager to its fields and loads its tab
 * titles. The two-argument constructor finds both views by id in the source view and fails if one
 * is missing or of the wrong type. It then reads the photo_title string array through the source
 * view's context. unbind nulls the two view fields but leaves the title array in place. The
 * one-argument constructor uses the window's decor view, so the layout must already be set.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class UploadPhotoActivity_ViewBinding implements Unbinder {
  private UploadPhotoActivity target;

  @UiThread
  public UploadPhotoActivity_ViewBinding(UploadPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadPhotoActivity_ViewBinding(UploadPhotoActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    Context context = source.getContext();
    target.title = context.getResources().getStringArray(R.array.photo_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadPhotoActivity target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}

/*
 * Butter Knife view binding for PhotoPreActivity: it finds the pager and the index text under a
 * root view, assigns them to the activity's fields, and unbind nulls both again.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

public class PhotoPreActivity_ViewBinding implements Unbinder {
  private PhotoPreActivity target;

  @UiThread
  public PhotoPreActivity_ViewBinding(PhotoPreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoPreActivity_ViewBinding(PhotoPreActivity target, View source) {
    this.target = target;

    // Throws with the quoted field name if a view is missing or of the wrong class.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.indexTv = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'indexTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoPreActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.indexTv = null;
  }
}

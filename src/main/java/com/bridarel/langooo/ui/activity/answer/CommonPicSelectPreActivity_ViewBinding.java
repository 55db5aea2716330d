/*
 * Copies the pager and index text of CommonPicSelectPreActivity onto its fields by id, and unbind
 * sets them back to null. A second unbind throws because the first one clears target.
 */
package com.bridarel.langooo.ui.activity.answer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

public class CommonPicSelectPreActivity_ViewBinding implements Unbinder {
  private CommonPicSelectPreActivity target;

  @UiThread
  public CommonPicSelectPreActivity_ViewBinding(CommonPicSelectPreActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonPicSelectPreActivity_ViewBinding(CommonPicSelectPreActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.indexTv = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'indexTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonPicSelectPreActivity target = this.target;
    // Each binding may be cleared once; after this point the activity's pager and counter fields
    // are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.indexTv = null;
  }
}

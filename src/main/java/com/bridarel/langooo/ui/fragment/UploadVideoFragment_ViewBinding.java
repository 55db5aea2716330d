/*
 * Binds the two views of UploadVideoFragment from its inflated layout and releases them again
 * through ButterKnife's Unbinder; the constructor must run on the UI thread and unbind may be
 * called only once.
 */
package com.bridarel.langooo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.PageView;

public class UploadVideoFragment_ViewBinding implements Unbinder
{
  private UploadVideoFragment target;

  @UiThread
  public UploadVideoFragment_ViewBinding(UploadVideoFragment target, View source)
  {
    this.target = target;

    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    UploadVideoFragment target = this.target;
    // The target reference is cleared before the fields, so a second unbind finds null and throws
    // instead of passing silently.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.pageView = null;
  }
}

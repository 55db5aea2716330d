/*
 * Binds ImgListFragment's single RecyclerView field by id, throwing if the view is absent or not a
 * RecyclerView. unbind nulls that field and throws if it is called a second time.
 */
package com.bridarel.langooo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

public class ImgListFragment_ViewBinding implements Unbinder {
  private ImgListFragment target;

  @UiThread
  public ImgListFragment_ViewBinding(ImgListFragment target, View source) {
    this.target = target;

    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
  }
}

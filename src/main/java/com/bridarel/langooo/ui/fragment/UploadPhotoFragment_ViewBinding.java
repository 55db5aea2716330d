/*
 * Connects UploadPhotoFragment's two view fields to views in its inflated layout and releases them
 * again. The constructor looks up recycleview and pageView by id and type, failing if either is
 * missing. unbind sets both fields and the target to null and throws if it is called a second
 * time.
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

public class UploadPhotoFragment_ViewBinding implements Unbinder {
  private UploadPhotoFragment target;

  @UiThread
  public UploadPhotoFragment_ViewBinding(UploadPhotoFragment target, View source) {
    this.target = target;

    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadPhotoFragment target = this.target;
    // A target already set to null means unbind already ran, so a second call fails instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.pageView = null;
  }
}

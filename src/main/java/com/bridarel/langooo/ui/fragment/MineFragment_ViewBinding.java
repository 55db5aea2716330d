/*
 * ButterKnife binding for MineFragment. The constructor finds five views by id, checks each one
 * against its expected type and assigns it to the matching field. unbind sets all five fields back
 * to null. The target reference is dropped before the fields are cleared, so a second unbind finds
 * it null and throws instead of clearing twice.
 */
package com.bridarel.langooo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout that lacks one of these ids fails here rather than
    // leaving a null field behind.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imbtn_setting = Utils.findRequiredViewAsType(source, R.id.imbtn_setting, "field 'imbtn_setting'", ImageButton.class);
    target.imbtn_msg = Utils.findRequiredViewAsType(source, R.id.imbtn_msg, "field 'imbtn_msg'", ImageButton.class);
    target.tv_msg_point = Utils.findRequiredViewAsType(source, R.id.tv_msg_point, "field 'tv_msg_point'", TextView.class);
    target.imbtn_scan = Utils.findRequiredViewAsType(source, R.id.imbtn_scan, "field 'imbtn_scan'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.imbtn_setting = null;
    target.imbtn_msg = null;
    target.tv_msg_point = null;
    target.imbtn_scan = null;
  }
}

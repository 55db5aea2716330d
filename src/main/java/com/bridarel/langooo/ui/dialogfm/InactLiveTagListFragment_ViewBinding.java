/*
 * Fills InactLiveTagListFragment's recycler view and close area from its layout and later clears
 * them, keeping the fragment until unbind.
 */
package com.bridarel.langooo.ui.dialogfm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

public class InactLiveTagListFragment_ViewBinding implements Unbinder {
  private InactLiveTagListFragment target;

  @UiThread
  public InactLiveTagListFragment_ViewBinding(InactLiveTagListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // close_rl must be a RelativeLayout; a missing view or a view of another type makes the lookup
    // throw.
    target.closeIv = Utils.findRequiredViewAsType(source, R.id.close_rl, "field 'closeIv'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InactLiveTagListFragment target = this.target;
    // A second unbind finds target already null and throws here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.closeIv = null;
  }
}

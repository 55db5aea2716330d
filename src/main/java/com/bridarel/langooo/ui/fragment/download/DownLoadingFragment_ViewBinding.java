/*
 * Binds the download-list fragment's views from its layout. The constructor first lets the base
 * binding set its own fields, then finds the list, header container, count label, and start/pause
 * icon and label by id, and fails if any of them is absent. unbind nulls these fields, hands off
 * to the base class, and throws if called a second time.
 */
package com.bridarel.langooo.ui.fragment.download;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bridarel.langooo.R;

public class DownLoadingFragment_ViewBinding extends DownLoadBaseFragment_ViewBinding {
  private DownLoadingFragment target;

  @UiThread
  public DownLoadingFragment_ViewBinding(DownLoadingFragment target, View source) {
    // The base binding must run first so the base-class fields are set before this class adds its
    // own.
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rl_top = Utils.findRequiredView(source, R.id.rl_top, "field 'rl_top'");
    target.tv_down_num = Utils.findRequiredViewAsType(source, R.id.tv_down_num, "field 'tv_down_num'", TextView.class);
    target.tv_start_pause = Utils.findRequiredViewAsType(source, R.id.tv_start_pause, "field 'tv_start_pause'", TextView.class);
    target.iv_start_pause = Utils.findRequiredViewAsType(source, R.id.iv_start_pause, "field 'iv_start_pause'", ImageView.class);
  }

  @Override
  public void unbind() {
    DownLoadingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rl_top = null;
    target.tv_down_num = null;
    target.tv_start_pause = null;
    target.iv_start_pause = null;

    super.unbind();
  }
}

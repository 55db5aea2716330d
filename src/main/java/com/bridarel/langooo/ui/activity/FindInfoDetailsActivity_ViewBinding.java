/*
 * Wires the views of FindInfoDetailsActivity's layout into its fields and clears them again,
 * following the ButterKnife binding pattern. The one-argument constructor uses the activity
 * window's decor view as the root. The two-argument constructor looks up every field against
 * whatever root it is given. unbind is the single teardown step: it drops the reference to the
 * activity and nulls every bound field, and it can succeed only once per binding.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.utils.cvideo.FindInfoAudioPlayerController;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FindInfoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as already
   * cleared, which unbind checks.
   */
  private FindInfoDetailsActivity target;

  @UiThread
  public FindInfoDetailsActivity_ViewBinding(FindInfoDetailsActivity target) {
    // The decor view is the top of the window's hierarchy, so this form works only after the
    // activity's content view is set; before that the required lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindInfoDetailsActivity_ViewBinding(FindInfoDetailsActivity target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife's Utils throws IllegalStateException naming the field
    // when the id is absent under source or the view is not of the given class. Every one of these
    // ids must therefore exist in the inflated layout with a matching view type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_focuson = Utils.findRequiredViewAsType(source, R.id.tv_focuson, "field 'tv_focuson'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tv_read_num = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tv_read_num'", TextView.class);
    target.rl_report = Utils.findRequiredViewAsType(source, R.id.rl_report, "field 'rl_report'", RelativeLayout.class);
    target.rl_shareqq = Utils.findRequiredViewAsType(source, R.id.rl_shareqq, "field 'rl_shareqq'", RelativeLayout.class);
    target.rl_sharewx = Utils.findRequiredViewAsType(source, R.id.rl_sharewx, "field 'rl_sharewx'", RelativeLayout.class);
    target.rl_wxf = Utils.findRequiredViewAsType(source, R.id.rl_wxf, "field 'rl_wxf'", RelativeLayout.class);
    target.recyclerViewRecommend = Utils.findRequiredViewAsType(source, R.id.recyclerViewRecommend, "field 'recyclerViewRecommend'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.imbtn_top = Utils.findRequiredViewAsType(source, R.id.imbtn_top, "field 'imbtn_top'", ImageButton.class);
    // audioPlayer is a custom view class, so the layout must declare the view with this id as that
    // class or a subclass for the type check to pass.
    target.audioPlayer = Utils.findRequiredViewAsType(source, R.id.audioPlayer, "field 'audioPlayer'", FindInfoAudioPlayerController.class);
    target.rl_name_info = Utils.findRequiredViewAsType(source, R.id.rl_name_info, "field 'rl_name_info'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field before clearing makes a second unbind fail fast
    // with IllegalStateException instead of touching the activity again.
    FindInfoDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views; any activity code that
    // reads these fields after unbind gets null.
    target.tv_title = null;
    target.img_head = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_focuson = null;
    target.webView = null;
    target.tv_read_num = null;
    target.rl_report = null;
    target.rl_shareqq = null;
    target.rl_sharewx = null;
    target.rl_wxf = null;
    target.recyclerViewRecommend = null;
    target.refreshLayout = null;
    target.nestedScrollView = null;
    target.imbtn_top = null;
    target.audioPlayer = null;
    target.rl_name_info = null;
  }
}

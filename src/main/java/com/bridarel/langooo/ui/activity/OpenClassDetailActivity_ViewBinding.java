/*
 * Wires the open class detail screen's views into fields of an OpenClassDetailActivity and clears
 * them again. A constructor looks up each view by resource id and assigns it straight into the
 * activity's package-visible fields. Later, unbind() sets every one of those fields back to null.
 * The binding object keeps the activity in a single field, and that field also records whether
 * unbind() has already run.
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
import com.bridarel.langooo.views.PileLayout;
import com.bridarel.langooo.views.SimpleRatingBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OpenClassDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind() call; unbind() uses null here to tell that
   * it has already run.
   */
  private OpenClassDetailActivity target;

  @UiThread
  public OpenClassDetailActivity_ViewBinding(OpenClassDetailActivity target) {
    // Without an explicit source view, the search root is the window's decor view, so the
    // activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds the 23 view fields below, each from a descendant of source.
   */
  @UiThread
  public OpenClassDetailActivity_ViewBinding(OpenClassDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required: if the id is missing from source or the view is not of the given
    // class, ButterKnife throws and puts the quoted field description in the message. Any layout
    // used with this activity must therefore contain all of these ids with matching view types.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_appoint_num = Utils.findRequiredViewAsType(source, R.id.tv_appoint_num, "field 'tv_appoint_num'", TextView.class);
    target.pl_layout = Utils.findRequiredViewAsType(source, R.id.pl_layout, "field 'pl_layout'", PileLayout.class);
    target.img_teacher_head = Utils.findRequiredViewAsType(source, R.id.img_teacher_head, "field 'img_teacher_head'", ImageView.class);
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
    target.simpleRatingBar = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar, "field 'simpleRatingBar'", SimpleRatingBar.class);
    target.tv_teacher_intro = Utils.findRequiredViewAsType(source, R.id.tv_teacher_intro, "field 'tv_teacher_intro'", TextView.class);
    target.tv_teacher_tag = Utils.findRequiredViewAsType(source, R.id.tv_teacher_tag, "field 'tv_teacher_tag'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    // Here the field name differs from the id: shareIv maps to iv_share, and backIv (next line)
    // maps to iv_back. Renaming either side means updating this pair.
    target.shareIv = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'shareIv'", ImageView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backIv'", ImageView.class);
    target.rl_comment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rl_comment'", RelativeLayout.class);
    target.tv_add_comment = Utils.findRequiredViewAsType(source, R.id.tv_add_comment, "field 'tv_add_comment'", TextView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    target.imbtn_bar_back = Utils.findRequiredViewAsType(source, R.id.imbtn_bar_back, "field 'imbtn_bar_back'", ImageButton.class);
    target.imbtn_bar_share = Utils.findRequiredViewAsType(source, R.id.imbtn_bar_share, "field 'imbtn_bar_share'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenClassDetailActivity target = this.target;
    // A second unbind() call lands here, because the first call cleared the field below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the view fields are nulled, so an exception part-way through
    // still leaves the binding marked as unbound.
    this.target = null;

    // Drops the activity's references to its views. Activity code that runs after unbind() sees
    // null in each of these fields.
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.img_bg = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_appoint_num = null;
    target.pl_layout = null;
    target.img_teacher_head = null;
    target.tv_teacher_name = null;
    target.simpleRatingBar = null;
    target.tv_teacher_intro = null;
    target.tv_teacher_tag = null;
    target.webView = null;
    target.tv_submit = null;
    target.shareIv = null;
    target.backIv = null;
    target.rl_comment = null;
    target.tv_add_comment = null;
    target.rl_title = null;
    target.scrollView = null;
    target.tv_bar_title = null;
    target.imbtn_bar_back = null;
    target.imbtn_bar_share = null;
  }
}

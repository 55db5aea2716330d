/*
 * Looks up the five views that UserCenterHomeFragment uses in its inflated layout and assigns them
 * to its fields, and clears those fields again on unbind. Each lookup is required, so a missing id
 * or a view of the wrong type fails as soon as the constructor runs.
 */
package com.bridarel.langooo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.PageView;

public class UserCenterHomeFragment_ViewBinding implements Unbinder
{
  private UserCenterHomeFragment target;

  @UiThread
  public UserCenterHomeFragment_ViewBinding(UserCenterHomeFragment target, View source)
  {
    this.target = target;

    target.rl_imgbtn = Utils.findRequiredViewAsType(source, R.id.rl_imgbtn, "field 'rl_imgbtn'", RelativeLayout.class);
    target.tv_play_num = Utils.findRequiredViewAsType(source, R.id.tv_play_num, "field 'tv_play_num'", TextView.class);
    target.tv_timelength = Utils.findRequiredViewAsType(source, R.id.tv_timelength, "field 'tv_timelength'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    UserCenterHomeFragment target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes a repeated unbind throw, and nulling the fields afterwards
    // lets the fragment's old views be collected once its view is gone.
    this.target = null;

    target.rl_imgbtn = null;
    target.tv_play_num = null;
    target.tv_timelength = null;
    target.webView = null;
    target.pageView = null;
  }
}

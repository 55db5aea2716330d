/*
 * Connects the webView and pageView fields of SignReadWorldViewActivity to the layout views with
 * those ids, and clears both fields again in unbind.
 */
package com.bridarel.langooo.ui.activity.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.PageView;

public class SignReadWorldViewActivity_ViewBinding implements Unbinder {
  private SignReadWorldViewActivity target;

  @UiThread
  public SignReadWorldViewActivity_ViewBinding(SignReadWorldViewActivity target) {
    // The decor view is used as the root, so every view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignReadWorldViewActivity_ViewBinding(SignReadWorldViewActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the view is missing or has a different type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.pageView =Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignReadWorldViewActivity target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView=null;
    target.pageView = null;
  }
}

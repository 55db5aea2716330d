/*
 * Butter Knife binder for WebViewActivity2. It looks up ll_web in the window's decor view, or in a
 * given view, and assigns it to the activity field. unbind clears the field and throws if called a
 * second time.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

public class WebViewActivity2_ViewBinding implements Unbinder {
  private WebViewActivity2 target;

  @UiThread
  public WebViewActivity2_ViewBinding(WebViewActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity2_ViewBinding(WebViewActivity2 target, View source) {
    this.target = target;

    // Fails if the layout has no ll_web view of type LinearLayout.
    target.ll_web = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'll_web'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_web = null;
  }
}

/*
 * Binds WelcomeFragment's background image and open button by id from the inflated layout and
 * clears both fields on unbind; a second unbind throws IllegalStateException because the stored
 * target is already null.
 */
package com.bridarel.langooo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

public class WelcomeFragment_ViewBinding implements Unbinder
{
  private WelcomeFragment target;

  @UiThread
  public WelcomeFragment_ViewBinding(WelcomeFragment target, View source)
  {
    this.target = target;

    // The field is named ima_bg but is bound to the view with id ima_wel.
    target.ima_bg = Utils.findRequiredViewAsType(source, R.id.ima_wel, "field 'ima_bg'", ImageView.class);
    target.tv_open = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tv_open'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    WelcomeFragment target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ima_bg = null;
    target.tv_open = null;
  }
}

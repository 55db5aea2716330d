/*
 * Binds HomeFindFragment's indicator, pager and link text from its layout by id and fails if any
 * is missing; unbind clears them and throws if called twice.
 */
package com.bridarel.langooo.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFindFragment_ViewBinding implements Unbinder {
  private HomeFindFragment target;

  @UiThread
  public HomeFindFragment_ViewBinding(HomeFindFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.myAnswerQueTv = Utils.findRequiredViewAsType(source, R.id.tv_answer_que_my, "field 'myAnswerQueTv'", TextView.class);
  }

  /**
   * Marked CallSuper so that a subclass binding which overrides unbind must still call this one to
   * clear these fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.myAnswerQueTv = null;
  }
}

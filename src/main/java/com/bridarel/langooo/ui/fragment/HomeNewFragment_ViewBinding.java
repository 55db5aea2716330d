/*
 * Binds HomeNewFragment's views. The constructor looks up four views by id under `source` and
 * stores them in the fragment's fields, and `unbind` clears those fields again. Each lookup is
 * required, so a missing id fails at bind time with an exception that names the field.
 */
package com.bridarel.langooo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeNewFragment_ViewBinding implements Unbinder {
  private HomeNewFragment target;

  @UiThread
  public HomeNewFragment_ViewBinding(HomeNewFragment target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.imageButton = Utils.findRequiredViewAsType(source, R.id.imbtn_collect, "field 'imageButton'", ImageButton.class);
    // Looked up without a type check, so `searchView` stays a plain View.
    target.searchView = Utils.findRequiredView(source, R.id.imbtn_search, "field 'searchView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewFragment target = this.target;
    // A second `unbind` call finds `target` null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
    target.imageButton = null;
    target.searchView = null;
  }
}

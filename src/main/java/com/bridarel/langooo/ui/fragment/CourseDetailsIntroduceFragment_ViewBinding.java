/*
 * Binds the introduction fragment's eight views by id from the inflated layout and clears them on
 * unbind, so those fields are usable only between the two calls.
 */
package com.bridarel.langooo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.PileLayout;

public class CourseDetailsIntroduceFragment_ViewBinding implements Unbinder {
  private CourseDetailsIntroduceFragment target;

  @UiThread
  public CourseDetailsIntroduceFragment_ViewBinding(CourseDetailsIntroduceFragment target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is not of the stated type; the quoted
    // text names the field in that error.
    target.head_image = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'head_image'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.imbtn_focuson = Utils.findRequiredViewAsType(source, R.id.imbtn_focuson, "field 'imbtn_focuson'", ImageButton.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.pl_head = Utils.findRequiredViewAsType(source, R.id.pl_head, "field 'pl_head'", PileLayout.class);
    target.tv_study_num = Utils.findRequiredViewAsType(source, R.id.tv_study_num, "field 'tv_study_num'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailsIntroduceFragment target = this.target;
    // Calling unbind twice throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field removes the fragment's references to the views after unbind, so
    // any later use of them sees null.
    target.head_image = null;
    target.tv_name = null;
    target.imbtn_focuson = null;
    target.tv_title = null;
    target.tv_desc = null;
    target.pl_head = null;
    target.tv_study_num = null;
    target.webView = null;
  }
}

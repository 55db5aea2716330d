/*
 * Looks up each bound view of UcHomeFragment by its id inside the inflated layout, casts it to the
 * field's type and assigns it to the fragment's field. unbind later sets the same fields back to
 * null and drops the target, so the object can unbind only once. Every lookup is a required one,
 * so the layout must contain each id.
 */
package com.bridarel.langooo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.FlowGroupView;

public class UcHomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards marks the bindings as cleared.
   */
  private UcHomeFragment target;

  @UiThread
  public UcHomeFragment_ViewBinding(UcHomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
    // type, and the quoted field name appears in that error.
    target.rl_imgbtn = Utils.findRequiredViewAsType(source, R.id.rl_imgbtn, "field 'rl_imgbtn'", RelativeLayout.class);
    target.tv_play_num = Utils.findRequiredViewAsType(source, R.id.tv_play_num, "field 'tv_play_num'", TextView.class);
    target.tv_timelength = Utils.findRequiredViewAsType(source, R.id.tv_timelength, "field 'tv_timelength'", TextView.class);
    target.flowerLayout = Utils.findRequiredViewAsType(source, R.id.flowerLayout, "field 'flowerLayout'", FlowGroupView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tv_title_student = Utils.findRequiredViewAsType(source, R.id.tv_title_student, "field 'tv_title_student'", TextView.class);
    target.imbtn_more_students = Utils.findRequiredViewAsType(source, R.id.imbtn_more_students, "field 'imbtn_more_students'", ImageButton.class);
    target.rc_students = Utils.findRequiredViewAsType(source, R.id.rc_students, "field 'rc_students'", RecyclerView.class);
    target.tv_title_comment = Utils.findRequiredViewAsType(source, R.id.tv_title_comment, "field 'tv_title_comment'", TextView.class);
    target.imbtn_more_comments = Utils.findRequiredViewAsType(source, R.id.imbtn_more_comments, "field 'imbtn_more_comments'", ImageButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_teacher = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'll_teacher'", LinearLayout.class);
    target.tv_no_students = Utils.findRequiredViewAsType(source, R.id.tv_no_students, "field 'tv_no_students'", TextView.class);
    target.tv_no_comments = Utils.findRequiredViewAsType(source, R.id.tv_no_comments, "field 'tv_no_comments'", TextView.class);
    target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so that the fields below can
    // still be set to null through it.
    UcHomeFragment target = this.target;
    if (target == null) {
      // A second call to unbind fails here because the first call already set target to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.rl_imgbtn = null;
    target.tv_play_num = null;
    target.tv_timelength = null;
    target.flowerLayout = null;
    target.webView = null;
    target.tv_title_student = null;
    target.imbtn_more_students = null;
    target.rc_students = null;
    target.tv_title_comment = null;
    target.imbtn_more_comments = null;
    target.recyclerView = null;
    target.ll_teacher = null;
    target.tv_no_students = null;
    target.tv_no_comments = null;
    target.tv_introduce = null;
  }
}

/*
 * Fills the view fields of an EditTeacherUserInfoActivity with views looked up by id under a root
 * view, and loads a string array from the same context's resources. Construction binds everything
 * at once; unbind later nulls the view fields and detaches the target. Unbind may run only once
 * per binding.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.FlowGroupView;

/**
 * Holds the activity until unbind, which uses it to reach the fields it must clear.
 */
public class EditTeacherUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a second unbind call is detected.
   */
  private EditTeacherUserInfoActivity target;

  @UiThread
  public EditTeacherUserInfoActivity_ViewBinding(EditTeacherUserInfoActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root so lookups can search a view other than the window, and must run on the
   * UI thread.
   */
  @UiThread
  public EditTeacherUserInfoActivity_ViewBinding(EditTeacherUserInfoActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent under the root or the view has another type.
    // The quoted description names the field in that error.
    target.rl_name = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rl_name'", RelativeLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.rl_birthday = Utils.findRequiredViewAsType(source, R.id.rl_birthday, "field 'rl_birthday'", RelativeLayout.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_audio = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'tv_audio'", TextView.class);
    target.rl_label = Utils.findRequiredViewAsType(source, R.id.rl_label, "field 'rl_label'", RelativeLayout.class);
    target.rl_sex = Utils.findRequiredViewAsType(source, R.id.rl_sex, "field 'rl_sex'", RelativeLayout.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
    target.tv_photo = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tv_photo'", TextView.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    // The id here is flowerLayout_user, which differs from the field name flowerLayout.
    target.flowerLayout = Utils.findRequiredViewAsType(source, R.id.flowerLayout_user, "field 'flowerLayout'", FlowGroupView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.rl_location = Utils.findRequiredViewAsType(source, R.id.rl_location, "field 'rl_location'", RelativeLayout.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.rl_constellation = Utils.findRequiredViewAsType(source, R.id.rl_constellation, "field 'rl_constellation'", RelativeLayout.class);
    target.tv_constellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tv_constellation'", TextView.class);
    target.rl_phone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rl_phone'", RelativeLayout.class);
    target.tv_inputphone = Utils.findRequiredViewAsType(source, R.id.tv_inputphone, "field 'tv_inputphone'", TextView.class);
    target.tv_reply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tv_reply'", TextView.class);
    target.tv_langooonum = Utils.findRequiredViewAsType(source, R.id.tv_langooonum, "field 'tv_langooonum'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.toolbar_left = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbar_left'", ImageView.class);
    // Uses the root view's context, so the array comes from the resources that also built the
    // views.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Unlike the view fields, this field is not cleared by unbind.
    target.constellationArray = res.getStringArray(R.array.constellation_list);
  }

  /**
   * Subclasses that override this must call it, as the annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditTeacherUserInfoActivity target = this.target;
    // A second call finds target already null and throws, rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Detaches first, so later calls see the cleared state even while the fields below are being
    // nulled.
    this.target = null;

    // Dropping these references lets the views be freed while the activity object may still be
    // held elsewhere.
    target.rl_name = null;
    target.tv_name = null;
    target.rl_birthday = null;
    target.tv_birthday = null;
    target.tv_audio = null;
    target.rl_label = null;
    target.rl_sex = null;
    target.tv_sex = null;
    target.tv_intro = null;
    target.tv_photo = null;
    target.img_head = null;
    target.flowerLayout = null;
    target.tv_empty = null;
    target.rl_location = null;
    target.tv_location = null;
    target.rl_constellation = null;
    target.tv_constellation = null;
    target.rl_phone = null;
    target.tv_inputphone = null;
    target.tv_reply = null;
    target.tv_langooonum = null;
    target.tv_address = null;
    target.toolbar_left = null;
  }
}

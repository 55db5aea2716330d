/*
 * Connects an EditUserInfoActivity to its inflated layout. The two-argument constructor looks up
 * each required view by id under the given root and stores it in the matching activity field, then
 * loads the constellation names from resources. unbind reverses the view part by nulling every
 * view field and dropping the activity link. Binding must come after the layout is set, and unbind
 * works only once.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.FlowGroupView;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards, which is how unbind detects a second
   * call.
   */
  private EditUserInfoActivity target;

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    // Uses the whole window as the search root, so the activity's content must already be set or
    // every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, if the id is missing under
    // source or the view is not of the given class. So the layout must contain every id listed
    // here.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.rl_birthday = Utils.findRequiredViewAsType(source, R.id.rl_birthday, "field 'rl_birthday'", RelativeLayout.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.rl_label = Utils.findRequiredViewAsType(source, R.id.rl_label, "field 'rl_label'", RelativeLayout.class);
    target.rl_sex = Utils.findRequiredViewAsType(source, R.id.rl_sex, "field 'rl_sex'", RelativeLayout.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.et_introduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'et_introduce'", EditText.class);
    target.tv_et_num = Utils.findRequiredViewAsType(source, R.id.tv_et_num, "field 'tv_et_num'", TextView.class);
    target.button_save = Utils.findRequiredViewAsType(source, R.id.button_save, "field 'button_save'", Button.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.rl_location = Utils.findRequiredViewAsType(source, R.id.rl_location, "field 'rl_location'", RelativeLayout.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.rl_constellation = Utils.findRequiredViewAsType(source, R.id.rl_constellation, "field 'rl_constellation'", RelativeLayout.class);
    target.tv_constellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tv_constellation'", TextView.class);
    // The flow layout is looked up as the project's own FlowGroupView, so the layout must declare
    // that class for this id.
    target.flowerLayout = Utils.findRequiredViewAsType(source, R.id.flowerLayout, "field 'flowerLayout'", FlowGroupView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_photo = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tv_photo'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.rl_phone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rl_phone'", RelativeLayout.class);
    target.tv_inputphone = Utils.findRequiredViewAsType(source, R.id.tv_inputphone, "field 'tv_inputphone'", TextView.class);
    target.tv_langooonum = Utils.findRequiredViewAsType(source, R.id.tv_langooonum, "field 'tv_langooonum'", TextView.class);
    target.tv_personal_setting = Utils.findRequiredViewAsType(source, R.id.tv_personal_setting, "field 'tv_personal_setting'", TextView.class);
    target.toolbar_left = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbar_left'", ImageView.class);

    // Resources come from the root view's context; with the one-argument constructor that is the
    // activity window's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    // The string array is loaded once at bind time and is not cleared in unbind, so it stays
    // readable after unbinding.
    target.constellationArray = res.getStringArray(R.array.constellation_list);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local so the guard below can null this.target first and the views are
    // still cleared through the copy.
    EditUserInfoActivity target = this.target;
    // A second unbind call lands here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field that the constructor set, in the same order, so the activity no
    // longer refers to the detached views.
    target.et_name = null;
    target.rl_birthday = null;
    target.tv_birthday = null;
    target.rl_label = null;
    target.rl_sex = null;
    target.tv_sex = null;
    target.et_introduce = null;
    target.tv_et_num = null;
    target.button_save = null;
    target.img_head = null;
    target.rl_location = null;
    target.tv_location = null;
    target.rl_constellation = null;
    target.tv_constellation = null;
    target.flowerLayout = null;
    target.tv_empty = null;
    target.tv_photo = null;
    target.tv_address = null;
    target.rl_phone = null;
    target.tv_inputphone = null;
    target.tv_langooonum = null;
    target.tv_personal_setting = null;
    target.toolbar_left = null;
  }
}

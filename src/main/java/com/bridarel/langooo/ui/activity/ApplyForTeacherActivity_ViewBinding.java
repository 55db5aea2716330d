/*
 * Butter Knife binding for the teacher application form. The constructor looks up each form view
 * by id, assigns it to the matching activity field, and then loads five string arrays from
 * resources into the activity. unbind nulls the view fields in the same order but leaves the
 * string arrays set. Each bound id must exist in the layout with the stated type before the
 * activity can use its fields.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.FlowGroupView;

public class ApplyForTeacherActivity_ViewBinding implements Unbinder {
    private ApplyForTeacherActivity target;

    @UiThread
    public ApplyForTeacherActivity_ViewBinding(ApplyForTeacherActivity target) {
        // Delegates with the window's decor view, so the lookups search the activity's whole view
        // tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyForTeacherActivity_ViewBinding(ApplyForTeacherActivity target, View source) {
        // Keeping target lets unbind reach the same activity later and detect a repeated call.
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from source or the view is not of
        // the given class. The quoted field name is used in that error message.
        target.rl_apply_head = Utils.findRequiredViewAsType(source, R.id.rl_apply_head, "field 'rl_apply_head'", RelativeLayout.class);
        target.apply_img_head = Utils.findRequiredViewAsType(source, R.id.apply_img_head, "field 'apply_img_head'", ImageView.class);
        // et_apply_name and et_apply_realname are separate EditText ids; if either is missing,
        // binding fails before the activity reads any field.
        target.et_apply_name = Utils.findRequiredViewAsType(source, R.id.et_apply_name, "field 'et_apply_name'", EditText.class);
        target.et_apply_realname = Utils.findRequiredViewAsType(source, R.id.et_apply_realname, "field 'et_apply_realname'", EditText.class);
        target.rl_apply_sex = Utils.findRequiredViewAsType(source, R.id.rl_apply_sex, "field 'rl_apply_sex'", RelativeLayout.class);
        target.tv_apply_sex = Utils.findRequiredViewAsType(source, R.id.tv_apply_sex, "field 'tv_apply_sex'", TextView.class);
        target.rl_apply_nation = Utils.findRequiredViewAsType(source, R.id.rl_apply_nation, "field 'rl_apply_nation'", RelativeLayout.class);
        target.tv_apply_nation = Utils.findRequiredViewAsType(source, R.id.tv_apply_nation, "field 'tv_apply_nation'", TextView.class);
        target.rl_apply_birth = Utils.findRequiredViewAsType(source, R.id.rl_apply_birth, "field 'rl_apply_birth'", RelativeLayout.class);
        target.tv_apply_birth = Utils.findRequiredViewAsType(source, R.id.tv_apply_birth, "field 'tv_apply_birth'", TextView.class);
        target.et_apply_phone = Utils.findRequiredViewAsType(source, R.id.et_apply_phone, "field 'et_apply_phone'", EditText.class);
        target.tv_apply_teachtagtitle = Utils.findRequiredViewAsType(source, R.id.tv_apply_teachtagtitle, "field 'tv_apply_teachtagtitle'", TextView.class);
        // flowerLayoutTeachTag and flowerLayout share the FlowGroupView type but use different
        // ids. Swapping the ids would bind each field to the other view without any error.
        target.flowerLayoutTeachTag = Utils.findRequiredViewAsType(source, R.id.flowerLayoutTeachTag, "field 'flowerLayoutTeachTag'", FlowGroupView.class);
        // recyclerViewCard is bound as a plain RecyclerView; no adapter or layout manager is set
        // here.
        target.recyclerViewCard = Utils.findRequiredViewAsType(source, R.id.recyclerViewCard, "field 'recyclerViewCard'", RecyclerView.class);
        target.tv_apply_persontag = Utils.findRequiredViewAsType(source, R.id.tv_apply_persontag, "field 'tv_apply_persontag'", TextView.class);
        target.flowerLayout = Utils.findRequiredViewAsType(source, R.id.flowerLayout, "field 'flowerLayout'", FlowGroupView.class);
        target.rl_apply_intro = Utils.findRequiredViewAsType(source, R.id.rl_apply_intro, "field 'rl_apply_intro'", RelativeLayout.class);
        target.rl_apply_audio = Utils.findRequiredViewAsType(source, R.id.rl_apply_audio, "field 'rl_apply_audio'", RelativeLayout.class);
        target.tv_apply_experience = Utils.findRequiredViewAsType(source, R.id.tv_apply_experience, "field 'tv_apply_experience'", TextView.class);
        target.tv_apply_showexperience = Utils.findRequiredViewAsType(source, R.id.tv_apply_showexperience, "field 'tv_apply_showexperience'", TextView.class);
        target.tv_apply_age = Utils.findRequiredViewAsType(source, R.id.tv_apply_age, "field 'tv_apply_age'", TextView.class);
        target.tv_apply_showage = Utils.findRequiredViewAsType(source, R.id.tv_apply_showage, "field 'tv_apply_showage'", TextView.class);
        target.tv_apply_starttime = Utils.findRequiredViewAsType(source, R.id.tv_apply_starttime, "field 'tv_apply_starttime'", TextView.class);
        target.tv_showstarttime = Utils.findRequiredViewAsType(source, R.id.tv_showstarttime, "field 'tv_showstarttime'", TextView.class);
        target.tv_apply_lgtime = Utils.findRequiredViewAsType(source, R.id.tv_apply_lgtime, "field 'tv_apply_lgtime'", TextView.class);
        target.tv_apply_showlgtime = Utils.findRequiredViewAsType(source, R.id.tv_apply_showlgtime, "field 'tv_apply_showlgtime'", TextView.class);
        // btn_save and imbtn_check are bound as Button and ImageButton. If the layout switches
        // either to another widget class, the type check throws at bind time.
        target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
        target.imbtn_check = Utils.findRequiredViewAsType(source, R.id.imbtn_check, "field 'imbtn_check'", ImageButton.class);
        target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);

        // Resources are taken from the source view's context, not from target.
        Context context = source.getContext();
        Resources res = context.getResources();
        // Each array is read by resource id, and getStringArray throws Resources.NotFoundException
        // if an id has no array. The arrays are filled on every binding and stay set after unbind.
        target.country_nameArray = res.getStringArray(R.array.country_name);
        target.apply_expersienceArray = res.getStringArray(R.array.apply_expersience);
        target.apply_teachageArray = res.getStringArray(R.array.apply_teachage);
        target.apply_lgtimeArray = res.getStringArray(R.array.apply_lgtime);
        target.country_numArray = res.getStringArray(R.array.country_num);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyForTeacherActivity target = this.target;
        // Calling unbind a second time throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The order follows the constructor's lookups. Any view field added there needs a matching
        // null assignment here.
        target.rl_apply_head = null;
        target.apply_img_head = null;
        target.et_apply_name = null;
        target.et_apply_realname = null;
        target.rl_apply_sex = null;
        target.tv_apply_sex = null;
        target.rl_apply_nation = null;
        target.tv_apply_nation = null;
        target.rl_apply_birth = null;
        target.tv_apply_birth = null;
        target.et_apply_phone = null;
        target.tv_apply_teachtagtitle = null;
        target.flowerLayoutTeachTag = null;
        target.recyclerViewCard = null;
        target.tv_apply_persontag = null;
        target.flowerLayout = null;
        target.rl_apply_intro = null;
        target.rl_apply_audio = null;
        target.tv_apply_experience = null;
        target.tv_apply_showexperience = null;
        target.tv_apply_age = null;
        target.tv_apply_showage = null;
        target.tv_apply_starttime = null;
        target.tv_showstarttime = null;
        target.tv_apply_lgtime = null;
        target.tv_apply_showlgtime = null;
        target.btn_save = null;
        target.imbtn_check = null;
        target.tv_agreement = null;
    }
}

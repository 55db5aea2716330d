/*
 * Binds the views of the spell-course details screen to the activity's fields by resource id, and
 * releases them again on unbind. Either constructor does all the lookups at once against a root
 * view, and each lookup is required, so a layout missing any of these ids fails at bind time
 * rather than later. The binding holds the activity until unbind, which clears every field and may
 * run only once.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.PileLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LevelCourseSpellDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; set to null by unbind, and that null is the signal that
     * rejects a second unbind call.
     */
    private LevelCourseSpellDetailsActivity target;

    @UiThread
    public LevelCourseSpellDetailsActivity_ViewBinding(LevelCourseSpellDetailsActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's content
        // layout can be found; the content view must already be set or the required lookups below
        // throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LevelCourseSpellDetailsActivity_ViewBinding(LevelCourseSpellDetailsActivity target, View source) {
        // Stored before the lookups so unbind can later reach the same activity.
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // and the quoted description names the field in that error, so the layout and the field
        // types must match these classes exactly.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageButton.class);
        target.btn_share = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btn_share'", ImageButton.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.rl_buy = Utils.findRequiredViewAsType(source, R.id.rl_buy, "field 'rl_buy'", RelativeLayout.class);
        target.rl_spell_buy = Utils.findRequiredViewAsType(source, R.id.rl_spell_buy, "field 'rl_spell_buy'", RelativeLayout.class);
        target.tv_spell_buy = Utils.findRequiredViewAsType(source, R.id.tv_spell_buy, "field 'tv_spell_buy'", TextView.class);
        target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
        target.tv_needpay = Utils.findRequiredViewAsType(source, R.id.tv_needpay, "field 'tv_needpay'", TextView.class);
        target.tv_pay_num = Utils.findRequiredViewAsType(source, R.id.tv_pay_num, "field 'tv_pay_num'", TextView.class);
        target.rl_kf = Utils.findRequiredViewAsType(source, R.id.rl_kf, "field 'rl_kf'", RelativeLayout.class);
        // The layout must declare this third-party countdown widget, not a plain view, at this id
        // or the type check fails.
        target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.mCountdownView, "field 'mCountdownView'", CountdownView.class);
        target.tv_course_title = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tv_course_title'", TextView.class);
        target.tv_course_date = Utils.findRequiredViewAsType(source, R.id.tv_course_date, "field 'tv_course_date'", TextView.class);
        target.tv_limit_allperson = Utils.findRequiredViewAsType(source, R.id.tv_limit_allperson, "field 'tv_limit_allperson'", TextView.class);
        target.tv_al_spell = Utils.findRequiredViewAsType(source, R.id.tv_al_spell, "field 'tv_al_spell'", TextView.class);
        // Same rule for the app's own PileLayout: the declared view class must match.
        target.pileLayout = Utils.findRequiredViewAsType(source, R.id.pileLayout, "field 'pileLayout'", PileLayout.class);
        target.tv_activestr = Utils.findRequiredViewAsType(source, R.id.tv_activestr, "field 'tv_activestr'", TextView.class);
        target.tv_limit_personstr = Utils.findRequiredViewAsType(source, R.id.tv_limit_personstr, "field 'tv_limit_personstr'", TextView.class);
        target.tv_limit_timestr = Utils.findRequiredViewAsType(source, R.id.tv_limit_timestr, "field 'tv_limit_timestr'", TextView.class);
        target.tv_new_price = Utils.findRequiredViewAsType(source, R.id.tv_new_price, "field 'tv_new_price'", TextView.class);
        target.tv_old_price = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tv_old_price'", TextView.class);
        target.tv_limit_person = Utils.findRequiredViewAsType(source, R.id.tv_limit_person, "field 'tv_limit_person'", TextView.class);
        target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
        target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
        target.tv_spell_str = Utils.findRequiredViewAsType(source, R.id.tv_spell_str, "field 'tv_spell_str'", TextView.class);
        target.tv_str = Utils.findRequiredViewAsType(source, R.id.tv_str, "field 'tv_str'", TextView.class);
        // The field name and the resource id are both the bare name 'tv', and the two must stay in
        // step if either is renamed.
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
        target.tv_getcoupon = Utils.findRequiredViewAsType(source, R.id.tv_getcoupon, "field 'tv_getcoupon'", TextView.class);
        target.rl_coupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rl_coupon'", RelativeLayout.class);
        target.tv_yxq = Utils.findRequiredViewAsType(source, R.id.tv_yxq, "field 'tv_yxq'", TextView.class);
        target.ll_yxq = Utils.findRequiredViewAsType(source, R.id.ll_yxq, "field 'll_yxq'", LinearLayout.class);
        // Last lookup; if any earlier one threw, none of the later fields are set.
        target.imgbtn_download = Utils.findRequiredViewAsType(source, R.id.imgbtn_download, "field 'imgbtn_download'", ImageButton.class);
    }

    /**
     * CallSuper makes any subclass that overrides unbind call this version, so the fields still
     * get cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        LevelCourseSpellDetailsActivity target = this.target;
        // Guards against a double unbind; the exception message is the only effect of a second
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so even a failure partway through leaves the binding marked as
        // unbound.
        this.target = null;

        // Dropping each view reference stops the activity from holding a torn-down view tree;
        // after this, any code that reads these fields sees null and must check for it.
        target.tv_title = null;
        target.btn_back = null;
        target.btn_share = null;
        target.magicIndicator = null;
        target.viewPager = null;
        target.rl_buy = null;
        target.rl_spell_buy = null;
        target.tv_spell_buy = null;
        target.tv_buy = null;
        target.tv_needpay = null;
        target.tv_pay_num = null;
        target.rl_kf = null;
        target.mCountdownView = null;
        target.tv_course_title = null;
        target.tv_course_date = null;
        target.tv_limit_allperson = null;
        target.tv_al_spell = null;
        target.pileLayout = null;
        target.tv_activestr = null;
        target.tv_limit_personstr = null;
        target.tv_limit_timestr = null;
        target.tv_new_price = null;
        target.tv_old_price = null;
        target.tv_limit_person = null;
        target.img_bg = null;
        target.rl_bottom = null;
        target.tv_spell_str = null;
        target.tv_str = null;
        target.tv = null;
        target.tv_coupon = null;
        target.tv_getcoupon = null;
        target.rl_coupon = null;
        target.tv_yxq = null;
        target.ll_yxq = null;
        // Every field set in the constructor is nulled here; a field added there must be added
        // here too or its view stays referenced.
        target.imgbtn_download = null;
    }
}

/*
 * Connects the views of a MarkSentenceDetailsActivity to its fields and clears them again. Each
 * view is looked up by resource id under a root view, and ButterKnife's Utils throws if a required
 * view is missing or has the wrong type. unbind nulls every field it set, and it also nulls the
 * stored target, so the binding can be released only once.
 */
package com.bridarel.langooo.ui.activity;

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
 * Holds the activity between binding and unbind; a null target marks the binding as already
 * released.
 */
public class MarkSentenceDetailsActivity_ViewBinding implements Unbinder {

    private MarkSentenceDetailsActivity target;

    @UiThread
    public MarkSentenceDetailsActivity_ViewBinding(MarkSentenceDetailsActivity target) {
        // The window's decor view is the root of the whole window, so every id is searched across
        // the activity's full view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MarkSentenceDetailsActivity_ViewBinding(MarkSentenceDetailsActivity target, View source) {
        this.target = target;

        target.rl_add_label = Utils.findRequiredViewAsType(source, R.id.rl_add_label, "field 'rl_add_label'", RelativeLayout.class);
        target.rl_original_video = Utils.findRequiredViewAsType(source, R.id.rl_original_video, "field 'rl_original_video'", RelativeLayout.class);
        target.flowerLayout = Utils.findRequiredViewAsType(source, R.id.flowerLayout, "field 'flowerLayout'", FlowGroupView.class);
        target.tv_details_en = Utils.findRequiredViewAsType(source, R.id.tv_details_en, "field 'tv_details_en'", TextView.class);
        target.tv_details_ch = Utils.findRequiredViewAsType(source, R.id.tv_details_ch, "field 'tv_details_ch'", TextView.class);
        target.img_details_head_bg = Utils.findRequiredViewAsType(source, R.id.img_details_head_bg, "field 'img_details_head_bg'", ImageView.class);
        target.toolbar_left = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbar_left'", ImageView.class);
        target.toolbar_right_icon = Utils.findRequiredViewAsType(source, R.id.toolbar_right_icon, "field 'toolbar_right_icon'", ImageView.class);

        // This field is bound with findRequiredView and no type check, so any view class with the
        // id sentence_ll fills it.
        target.sententceView = Utils.findRequiredView(source, R.id.sentence_ll, "field 'sententceView'");
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
        target.toTv = Utils.findRequiredViewAsType(source, R.id.to_tv, "field 'toTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MarkSentenceDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second unbind call fails at the check
        // above instead of nulling the fields twice.
        this.target = null;

        target.rl_add_label = null;
        target.rl_original_video = null;
        target.flowerLayout = null;
        target.tv_details_en = null;
        target.tv_details_ch = null;
        target.img_details_head_bg = null;
        target.toolbar_left = null;
        target.toolbar_right_icon = null;

        target.sententceView = null;
        target.contentTv = null;
        target.toTv = null;
    }
}

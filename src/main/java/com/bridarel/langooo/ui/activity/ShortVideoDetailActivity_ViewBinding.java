/*
 * Butter Knife view binding for ShortVideoDetailActivity. The constructor looks up each view by id
 * in a source view and assigns it to a field of the activity, and unbind sets every one of those
 * fields back to null. Utils.findRequiredViewAsType throws when a view is absent or has the wrong
 * type, and its message uses the quoted field description. A binding can be cleared only once.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.utils.cvideo.CcVideoPlayer;
import com.bridarel.langooo.views.PageView;
import com.bridarel.langooo.views.getwordtextview.GetWordTextView;
import com.bridarel.langooo_lib.views.NoTouchLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShortVideoDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind. A null value here marks the bindings as already cleared.
     */
    private ShortVideoDetailActivity target;

    @UiThread
    public ShortVideoDetailActivity_ViewBinding(ShortVideoDetailActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set
        // when this is constructed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShortVideoDetailActivity_ViewBinding(ShortVideoDetailActivity target, View source) {
        this.target = target;

        // Several field names do not follow their ids, for example studyFl from ll_study,
        // getWordTextView from tv_phrase and transTv from tv_phrase_trans. Check the id, not the
        // field name, when changing the layout.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ccVideoPlayer = Utils.findRequiredViewAsType(source, R.id.ccVideoPlayer, "field 'ccVideoPlayer'", CcVideoPlayer.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
        target.pushCommentTv = Utils.findRequiredViewAsType(source, R.id.tv_push_comment, "field 'pushCommentTv'", TextView.class);
        target.commentLl = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'commentLl'", NoTouchLinearLayout.class);
        target.studyFl = Utils.findRequiredViewAsType(source, R.id.ll_study, "field 'studyFl'", LinearLayout.class);
        target.studyTv = Utils.findRequiredViewAsType(source, R.id.tv_study, "field 'studyTv'", TextView.class);
        target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
        target.subtitleLl = Utils.findRequiredViewAsType(source, R.id.subtitle_ll, "field 'subtitleLl'", LinearLayout.class);
        target.getWordTextView = Utils.findRequiredViewAsType(source, R.id.tv_phrase, "field 'getWordTextView'", GetWordTextView.class);
        target.transTv = Utils.findRequiredViewAsType(source, R.id.tv_phrase_trans, "field 'transTv'", TextView.class);
        target.orientationIv = Utils.findRequiredViewAsType(source, R.id.orientation_iv, "field 'orientationIv'", ImageView.class);
        // subtitleLine is fetched with findRequiredView without a class, so the layout may use any
        // View type for this id.
        target.subtitleLine = Utils.findRequiredView(source, R.id.subtitle_line, "field 'subtitleLine'");
        target.ll_guide = Utils.findRequiredViewAsType(source, R.id.ll_guide, "field 'll_guide'", RelativeLayout.class);
        target.ima_i_see = Utils.findRequiredViewAsType(source, R.id.ima_i_see, "field 'ima_i_see'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShortVideoDetailActivity target = this.target;
        // A second unbind call fails here instead of silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped first, so a failure while nulling fields still leaves
        // the binding marked as cleared.
        this.target = null;

        target.smartRefreshLayout = null;
        target.recyclerView = null;
        target.ccVideoPlayer = null;
        target.editText = null;
        target.pushCommentTv = null;
        target.commentLl = null;
        target.studyFl = null;
        target.studyTv = null;
        target.pageView = null;
        target.subtitleLl = null;
        target.getWordTextView = null;
        target.transTv = null;
        target.orientationIv = null;
        target.subtitleLine = null;
        target.ll_guide = null;
        target.ima_i_see = null;
    }
}

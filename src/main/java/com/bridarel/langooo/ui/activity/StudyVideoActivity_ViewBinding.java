/*
 * Butter Knife binding that resolves 32 views of StudyVideoActivity by id, starting from the decor
 * view or a given source view, and assigns them to the activity's fields. unbind clears the target
 * first and then nulls the same 32 fields. Every field set in the constructor must also be nulled
 * there. Any missing id throws during construction, before the activity can use a partly bound set
 * of fields.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.utils.cvideo.CcVideoPlayer;
import com.bridarel.langooo.views.PageView;
import com.bridarel.langooo.views.getwordtextview.GetWordTextView;

/**
 * Binds StudyVideoActivity's view fields. Fields typed as plain View use findRequiredView; the
 * rest pass their class to Utils.findRequiredViewAsType. Either way the field type must match the layout.
 */
public class StudyVideoActivity_ViewBinding implements Unbinder {
    private StudyVideoActivity target;

    @UiThread
    public StudyVideoActivity_ViewBinding(StudyVideoActivity target) {
        // Uses the decor view, so the activity must have set its content view before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudyVideoActivity_ViewBinding(StudyVideoActivity target, View source) {
        this.target = target;

        target.ccVideoPlayer = Utils.findRequiredViewAsType(source, R.id.ccVideoPlayer, "field 'ccVideoPlayer'", CcVideoPlayer.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
        // contentView is the R.id.content container. It is typed as a plain View, so the layout
        // may use any view class for it.
        target.contentView = Utils.findRequiredView(source, R.id.content, "field 'contentView'");
        // The ll1, ll4 and ll5 ids must be ImageViews in the layout despite their names. ll2, ll3
        // and ll are bound as plain Views, so their types are not checked.
        target.playModeView = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'playModeView'", ImageView.class);
        target.markView = Utils.findRequiredView(source, R.id.ll2, "field 'markView'");
        target.sayView = Utils.findRequiredView(source, R.id.ll3, "field 'sayView'");
        target.playSpeedView = Utils.findRequiredViewAsType(source, R.id.ll4, "field 'playSpeedView'", ImageView.class);
        target.subtitleView = Utils.findRequiredViewAsType(source, R.id.ll5, "field 'subtitleView'", ImageView.class);
        target.bottomView = Utils.findRequiredView(source, R.id.ll, "field 'bottomView'");
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        target.tagTv = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tagTv'", TextView.class);
        target.playNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'playNumberTv'", TextView.class);
        // The image and text views pair up by suffix: iv_study_num1 with tv_num1, and so on up to
        // 4.
        target.studyNumberIv1 = Utils.findRequiredViewAsType(source, R.id.iv_study_num1, "field 'studyNumberIv1'", ImageView.class);
        target.studyNumberTv1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'studyNumberTv1'", TextView.class);
        target.studyNumberIv2 = Utils.findRequiredViewAsType(source, R.id.iv_study_num2, "field 'studyNumberIv2'", ImageView.class);
        target.studyNumberTv2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'studyNumberTv2'", TextView.class);
        target.studyNumberIv3 = Utils.findRequiredViewAsType(source, R.id.iv_study_num3, "field 'studyNumberIv3'", ImageView.class);
        target.studyNumberTv3 = Utils.findRequiredViewAsType(source, R.id.tv_num3, "field 'studyNumberTv3'", TextView.class);
        target.studyNumberIv4 = Utils.findRequiredViewAsType(source, R.id.iv_study_num4, "field 'studyNumberIv4'", ImageView.class);
        target.studyNumberTv4 = Utils.findRequiredViewAsType(source, R.id.tv_num4, "field 'studyNumberTv4'", TextView.class);
        // The EditNumberView, commentNumberView and transNumberView containers come from ll_num1,
        // ll_num3 and ll_num4 respectively.
        target.EditNumberView = Utils.findRequiredView(source, R.id.ll_num1, "field 'EditNumberView'");
        target.commentNumberView = Utils.findRequiredView(source, R.id.ll_num3, "field 'commentNumberView'");
        target.transNumberView = Utils.findRequiredView(source, R.id.ll_num4, "field 'transNumberView'");
        target.topView = Utils.findRequiredView(source, R.id.ll_top, "field 'topView'");
        target.orientationIv = Utils.findRequiredViewAsType(source, R.id.orientation_iv, "field 'orientationIv'", ImageView.class);
        target.dialogRl = Utils.findRequiredViewAsType(source, R.id.rl_dialog, "field 'dialogRl'", RelativeLayout.class);
        target.pointLl = Utils.findRequiredView(source, R.id.ll_point, "field 'pointLl'");
        // Uses the same tv_phrase and tv_phrase_trans ids as ShortVideoDetailActivity_ViewBinding.
        // Each id is resolved within its own activity's layout.
        target.phraseDialogTv = Utils.findRequiredViewAsType(source, R.id.tv_phrase, "field 'phraseDialogTv'", GetWordTextView.class);
        target.phraseTransDialogTv = Utils.findRequiredViewAsType(source, R.id.tv_phrase_trans, "field 'phraseTransDialogTv'", TextView.class);
        target.likeIv = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'likeIv'", ImageView.class);
        target.rateIv = Utils.findRequiredViewAsType(source, R.id.iv_rate, "field 'rateIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudyVideoActivity target = this.target;
        // Rejects a repeated unbind before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity release these views once it is unbound.
        target.ccVideoPlayer = null;
        target.recyclerView = null;
        target.pageView = null;
        target.contentView = null;
        target.playModeView = null;
        target.markView = null;
        target.sayView = null;
        target.playSpeedView = null;
        target.subtitleView = null;
        target.bottomView = null;
        target.titleTv = null;
        target.tagTv = null;
        target.playNumberTv = null;
        target.studyNumberIv1 = null;
        target.studyNumberTv1 = null;
        target.studyNumberIv2 = null;
        target.studyNumberTv2 = null;
        target.studyNumberIv3 = null;
        target.studyNumberTv3 = null;
        target.studyNumberIv4 = null;
        target.studyNumberTv4 = null;
        target.EditNumberView = null;
        target.commentNumberView = null;
        target.transNumberView = null;
        target.topView = null;
        target.orientationIv = null;
        target.dialogRl = null;
        target.pointLl = null;
        target.phraseDialogTv = null;
        target.phraseTransDialogTv = null;
        target.likeIv = null;
        target.rateIv = null;
    }
}

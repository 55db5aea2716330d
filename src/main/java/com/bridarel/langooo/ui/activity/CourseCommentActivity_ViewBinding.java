/*
 * Looks up each view the comment screen needs by id under a root view and stores it in the
 * matching activity field, then sets those fields back to null on unbind.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.SimpleRatingBar;

/**
 * Holds the bound activity until unbind, so one instance binds and clears exactly once.
 */
public class CourseCommentActivity_ViewBinding implements Unbinder {
  private CourseCommentActivity target;

  @UiThread
  public CourseCommentActivity_ViewBinding(CourseCommentActivity target) {
    // Uses the window's decor view as the root, so the activity's layout has to be set before
    // binding or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseCommentActivity_ViewBinding(CourseCommentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.courseLl = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'courseLl'", LinearLayout.class);
    target.onlineLl = Utils.findRequiredViewAsType(source, R.id.ll_online, "field 'onlineLl'", LinearLayout.class);
    target.simpleRatingBar = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar, "field 'simpleRatingBar'", SimpleRatingBar.class);
    target.ratingTv = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'ratingTv'", TextView.class);
    target.simpleRatingBar1 = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar1, "field 'simpleRatingBar1'", SimpleRatingBar.class);
    target.ratingTv1 = Utils.findRequiredViewAsType(source, R.id.tv_rating1, "field 'ratingTv1'", TextView.class);
    target.simpleRatingBar2 = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar2, "field 'simpleRatingBar2'", SimpleRatingBar.class);
    target.ratingTv2 = Utils.findRequiredViewAsType(source, R.id.tv_rating2, "field 'ratingTv2'", TextView.class);
    target.simpleRatingBar3 = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar3, "field 'simpleRatingBar3'", SimpleRatingBar.class);
    target.ratingTv3 = Utils.findRequiredViewAsType(source, R.id.tv_rating3, "field 'ratingTv3'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.submitTv = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'submitTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rewordTv = Utils.findRequiredViewAsType(source, R.id.tv_reword, "field 'rewordTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.tv_text_number, "field 'numberTv'", TextView.class);
    target.commentNameTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'commentNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCommentActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every view field reads null; the activity's text watcher checks numberTv for
    // null before writing to it.
    target.courseLl = null;
    target.onlineLl = null;
    target.simpleRatingBar = null;
    target.ratingTv = null;
    target.simpleRatingBar1 = null;
    target.ratingTv1 = null;
    target.simpleRatingBar2 = null;
    target.ratingTv2 = null;
    target.simpleRatingBar3 = null;
    target.ratingTv3 = null;
    target.editText = null;
    target.submitTv = null;
    target.recyclerView = null;
    target.rewordTv = null;
    target.numberTv = null;
    target.commentNameTv = null;
  }
}

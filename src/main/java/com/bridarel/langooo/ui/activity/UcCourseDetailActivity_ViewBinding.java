/*
 * Connects UcCourseDetailActivity's view fields to views in its layout by id, and drops them again
 * on unbind. The first constructor searches the window's decor view; the second searches any given
 * root. Most fields are fetched as their declared widget class, while two are taken as plain
 * views. unbind nulls the same fields and refuses a second call.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.PageView;

public class UcCourseDetailActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity. unbind sets it to null, which is how a repeated unbind is detected.
     */
    private UcCourseDetailActivity target;

    @UiThread
    public UcCourseDetailActivity_ViewBinding(UcCourseDetailActivity target) {
        // Uses the decor view as the search root, so the activity's content must already be
        // inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UcCourseDetailActivity_ViewBinding(UcCourseDetailActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing from the layout or
        // the view has another class.
        target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
        // The id and field names differ here: iv_first_cover fills converIv. Search by id when
        // changing the layout.
        target.converIv = Utils.findRequiredViewAsType(source, R.id.iv_first_cover, "field 'converIv'", ImageView.class);
        target.desTv = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'desTv'", TextView.class);
        target.durationTv = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'durationTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
        target.coursesTv = Utils.findRequiredViewAsType(source, R.id.tv_courses, "field 'coursesTv'", TextView.class);
        target.coursesRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView_courses, "field 'coursesRecycler'", RecyclerView.class);
        target.studentTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_student_title, "field 'studentTitleTv'", TextView.class);
        target.studentMoreTv = Utils.findRequiredViewAsType(source, R.id.tv_student_more, "field 'studentMoreTv'", TextView.class);
        target.studentRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView_student, "field 'studentRecycler'", RecyclerView.class);
        target.rl_comment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rl_comment'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.imbtn_more_comments = Utils.findRequiredViewAsType(source, R.id.imbtn_more_comments, "field 'imbtn_more_comments'", ImageButton.class);
        target.tv_no_comments = Utils.findRequiredViewAsType(source, R.id.tv_no_comments, "field 'tv_no_comments'", TextView.class);
        // The id tv_title_comment fills tv_comments, and below rl_submit fills submitRl. A rename
        // on either side must be matched here.
        target.tv_comments = Utils.findRequiredViewAsType(source, R.id.tv_title_comment, "field 'tv_comments'", TextView.class);
        target.submitRl = Utils.findRequiredViewAsType(source, R.id.rl_submit, "field 'submitRl'", RelativeLayout.class);
        // hasBuyRl and hasBuyLine are fetched without a class check, so the layout may use any
        // view type for them.
        target.hasBuyRl = Utils.findRequiredView(source, R.id.rl_has_buy, "field 'hasBuyRl'");
        target.hasBuyLine = Utils.findRequiredView(source, R.id.line_has_buy, "field 'hasBuyLine'");
        target.buyTv = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'buyTv'", TextView.class);
        target.appointTv = Utils.findRequiredViewAsType(source, R.id.tv_appoint, "field 'appointTv'", TextView.class);
        target.lineTv = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'lineTv'", TextView.class);
        target.finsihTv = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'finsihTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local before clearing the field. The nulling below still reaches the
        // activity, while a second unbind throws.
        UcCourseDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor set, so the activity holds no views after unbinding.
        target.pageView = null;
        target.converIv = null;
        target.desTv = null;
        target.durationTv = null;
        target.timeTv = null;
        target.coursesTv = null;
        target.coursesRecycler = null;
        target.studentTitleTv = null;
        target.studentMoreTv = null;
        target.studentRecycler = null;
        target.rl_comment = null;
        target.recyclerView = null;
        target.imbtn_more_comments = null;
        target.tv_no_comments = null;
        target.tv_comments = null;
        target.submitRl = null;
        target.hasBuyRl = null;
        target.hasBuyLine = null;
        target.buyTv = null;
        target.appointTv = null;
        target.lineTv = null;
        target.finsihTv = null;
    }
}

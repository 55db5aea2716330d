/*
 * Finds the content text, the show toggle and the recycler view of FindExercisesInfoActivity in
 * the given root, or in the window's decor view, and stores them in its fields. unbind clears them
 * again. Each lookup throws if its id is missing or the view has another class. unbind clears
 * target first, so calling it a second time fails at once.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

public class FindExercisesInfoActivity_ViewBinding implements Unbinder {
    private FindExercisesInfoActivity target;

    @UiThread
    public FindExercisesInfoActivity_ViewBinding(FindExercisesInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindExercisesInfoActivity_ViewBinding(FindExercisesInfoActivity target, View source) {
        this.target = target;

        target.tv_content = Utils.findRequiredViewAsType(source,R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_show = Utils.findRequiredViewAsType(source,R.id.tv_show, "field 'tv_show'", TextView.class);
        // The id must resolve to a RecyclerView; the activity later gives it a horizontal
        // LinearLayoutManager and a PagerSnapHelper.
        target.recyclerView = Utils.findRequiredViewAsType(source,R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FindExercisesInfoActivity target = this.target;
        // Thrown on a repeated unbind, once target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_content = null;
        target.tv_show = null;
        target.recyclerView = null;
    }
}

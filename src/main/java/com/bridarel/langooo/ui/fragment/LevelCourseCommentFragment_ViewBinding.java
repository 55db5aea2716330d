/*
 * Binds the comment fragment's recycler view and page state view by id from its inflated layout,
 * and clears them again. The constructor assigns both fields on the fragment directly. unbind
 * nulls them and drops the target reference, so calling it twice throws.
 */
package com.bridarel.langooo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.PageView;

public class LevelCourseCommentFragment_ViewBinding implements Unbinder {
    private LevelCourseCommentFragment target;

    @UiThread
    public LevelCourseCommentFragment_ViewBinding(LevelCourseCommentFragment target, View source) {
        this.target = target;

        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LevelCourseCommentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleview = null;
        target.pageView = null;
    }
}

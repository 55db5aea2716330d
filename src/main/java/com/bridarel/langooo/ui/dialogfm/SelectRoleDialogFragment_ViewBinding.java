/*
 * Butterknife view binding for SelectRoleDialogFragment: the constructor finds the recycler view
 * and the confirm text view by id and stores them in the fragment, and unbind clears them and the
 * target reference. A missing view makes the lookup throw, and unbinding twice throws
 * IllegalStateException.
 */
package com.bridarel.langooo.ui.dialogfm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

public class SelectRoleDialogFragment_ViewBinding implements Unbinder {
    private SelectRoleDialogFragment target;

    @UiThread
    public SelectRoleDialogFragment_ViewBinding(SelectRoleDialogFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectRoleDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tv_ok = null;
    }
}

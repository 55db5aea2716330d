/*
 * Extends the base binding to also find this fragment's RecyclerView.
 */
package com.bridarel.langooo.ui.fragment.download;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.bridarel.langooo.R;

public class DownLoadHaveFragment_ViewBinding extends DownLoadBaseFragment_ViewBinding {

    private DownLoadHaveFragment target;

    @UiThread
    public DownLoadHaveFragment_ViewBinding(DownLoadHaveFragment target, View source) {
        super(target, source);
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DownLoadHaveFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        // This class clears its own field first, then super clears the four shared views and its
        // own reference.
        super.unbind();
    }
}

/*
 * Connects each @BindView field of ListenerDetailsContentFragment to the view with the same id
 * under the given root view, and unbind sets those fields back to null.
 */
package com.bridarel.langooo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

public class ListenerDetailsContentFragment_ViewBinding implements Unbinder {
    /**
     * Held only so unbind knows which fragment to clear; it is null after unbind.
     */
    private ListenerDetailsContentFragment target;

    @UiThread
    public ListenerDetailsContentFragment_ViewBinding(ListenerDetailsContentFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing or the view has
        // another type, so all five ids must exist in the layout with these classes.
        target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
        target.imbtn_player = Utils.findRequiredViewAsType(source, R.id.imbtn_player, "field 'imbtn_player'", ImageButton.class);
        target.imbtn_word = Utils.findRequiredViewAsType(source, R.id.imbtn_word, "field 'imbtn_word'", ImageButton.class);
        target.imbtn_showch = Utils.findRequiredViewAsType(source, R.id.imbtn_showch, "field 'imbtn_showch'", ImageButton.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ListenerDetailsContentFragment target = this.target;
        // A second unbind throws IllegalStateException because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_bg = null;
        target.imbtn_player = null;
        target.imbtn_word = null;
        target.imbtn_showch = null;
        target.recyclerView = null;
    }
}

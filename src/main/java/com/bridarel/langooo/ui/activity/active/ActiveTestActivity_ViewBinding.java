/*
 * Butter Knife binding for ActiveTestActivity. The constructor finds six views by id in the given
 * source view, or in the window's decor view by default, and casts each one to its field type.
 * unbind sets those fields back to null and clears the target, so calling it twice throws
 * IllegalStateException.
 */
package com.bridarel.langooo.ui.activity.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

public class ActiveTestActivity_ViewBinding implements Unbinder {

    private ActiveTestActivity target;

    @UiThread
    public ActiveTestActivity_ViewBinding(ActiveTestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActiveTestActivity_ViewBinding(ActiveTestActivity target, View source) {
        this.target = target;
        // A missing id or a view of the wrong class throws here, with the quoted field name in the
        // message.
        target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
        target.tv_show_en = Utils.findRequiredViewAsType(source, R.id.tv_show_en, "field 'tv_show_en'", TextView.class);
        target.tv_show_ch = Utils.findRequiredViewAsType(source, R.id.tv_show_ch, "field 'tv_show_ch'", TextView.class);
        target.imbtn_player = Utils.findRequiredViewAsType(source, R.id.imbtn_player, "field 'imbtn_player'", ImageButton.class);
        target.imbtn_active_with = Utils.findRequiredViewAsType(source, R.id.imbtn_active_with, "field 'imbtn_active_with'", ImageButton.class);
        target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActiveTestActivity target = this.target;
        // Guards against a second unbind once the target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_head = null;
        target.tv_show_en = null;
        target.tv_show_ch = null;
        target.imbtn_player = null;
        target.imbtn_active_with = null;
        target.linear = null;
    }
}

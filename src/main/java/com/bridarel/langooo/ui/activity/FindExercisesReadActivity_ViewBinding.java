/*
 * Binds the two @BindView fields of FindExercisesReadActivity to views found by id, and sets them
 * back to null on unbind.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.utils.cvideo.FindInfoAudioPlayerController;

public class FindExercisesReadActivity_ViewBinding implements Unbinder {

    private FindExercisesReadActivity target;

    @UiThread
    public FindExercisesReadActivity_ViewBinding(FindExercisesReadActivity target) {
        // Looks the ids up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindExercisesReadActivity_ViewBinding(FindExercisesReadActivity target, View source) {
        this.target = target;
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        // Throws, naming the field, when the id is missing or is not of the player controller
        // type.
        target.audioPlayer = Utils.findRequiredViewAsType(source, R.id.audioPlayer, "field 'audioPlayer'", FindInfoAudioPlayerController.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindExercisesReadActivity target = this.target;
        // A second unbind throws, because the first one dropped the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_content = null;
        target.audioPlayer = null;
    }
}

/*
 * Binds the five @BindView fields of FindExercisesListenActivity to views found by id under a root
 * view, and sets them back to null on unbind.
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

public class FindExercisesListenActivity_ViewBinding implements Unbinder {

    private FindExercisesListenActivity target;

    @UiThread
    public FindExercisesListenActivity_ViewBinding(FindExercisesListenActivity target) {
        // Looks the ids up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindExercisesListenActivity_ViewBinding(FindExercisesListenActivity target, View source) {
        this.target = target;
        target.audioPlayer = Utils.findRequiredViewAsType(source, R.id.audioPlayer, "field 'audioPlayer'", FindInfoAudioPlayerController.class);
        target.showTv = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'showTv'", TextView.class);
        // Uses findRequiredView without a type, because exercisesRl is declared as a plain View.
        target.exercisesRl = Utils.findRequiredView(source, R.id.rl_exercises, "field 'exercisesRl'");
        target.tv_schedule = Utils.findRequiredViewAsType(source, R.id.tv_schedule, "field 'tv_schedule'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindExercisesListenActivity target = this.target;
        // A second unbind throws, because the target was dropped by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later unbind call fails at the check above.
        this.target = null;

        target.audioPlayer = null;
        target.showTv = null;
        target.exercisesRl = null;
        target.tv_schedule = null;
        target.tv_content = null;
    }
}

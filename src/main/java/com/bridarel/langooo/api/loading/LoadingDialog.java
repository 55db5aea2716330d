/*
 * Shows a full-screen loading overlay by inflating a layout into the activity's decor view and
 * later hiding it with GONE, instead of opening a separate dialog window. One shared instance
 * serves all activities; it remembers, through a weak reference, only the activity last passed to
 * showLoadingWithMessage, and isShowing answers for that activity alone. The overlay is found
 * again by the id dialog_view, so repeated shows in one activity reuse the same view instead of
 * stacking new ones.
 */
package com.bridarel.langooo.api.loading;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridarel.langooo.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class LoadingDialog implements LoadingHandler {

    /**
     * volatile lets the double-checked locking in getInstance hand a fully built instance to other
     * threads.
     */
    private volatile static LoadingDialog instance;
    /**
     * Weak so the singleton does not keep a finished activity alive; once it is collected,
     * isShowing returns false.
     */
    private Reference<Activity> activityRef;

    public static LoadingDialog getInstance(){
        if (instance == null) {
            synchronized (LoadingDialog.class) {
                if (instance == null) {
                    instance = new LoadingDialog();
                }
            }
        }
        return instance;
    }

    private LoadingDialog() {
    }


    @Override
    public void hideLoading(Activity activity) {
        if (activity == null) {
            return;
        }
        // Only hides the view; it stays attached so the next show in this activity reuses it.
        View viewContent = activity.findViewById(R.id.dialog_view);
        if (viewContent == null) {
            return;
        }
        viewContent.setVisibility(View.GONE);
    }

    @Override
    public boolean isShowing() {
        if (activityRef != null && activityRef.get() != null) {
            View viewContent = activityRef.get().findViewById(R.id.dialog_view);
            return viewContent != null && viewContent.getVisibility() == View.VISIBLE;
        } else {
            return false;
        }
    }

    @Override
    public void showLoading(Activity activity) {
        if (activity == null) {
            return;
        }
        showLoadingWithMessage(activity, null);
    }

    @Override
    public void showLoadingWithMessage(Activity activity, String msg) {
        if (activity == null) {
            return;
        }
        activityRef = new WeakReference<>(activity);
        // Reuse relies on the inflated layout containing a view with id dialog_view; an existing
        // overlay keeps its earlier text, because msg is applied only when inflating.
        View viewContent = activity.findViewById(R.id.dialog_view);
        if (viewContent == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.loading_dialog, null);
            if (msg != null) {
                TextView tipTextView = (TextView) view.findViewById(R.id.tipTextView);
                tipTextView.setText(msg);
            }
            // Returning true consumes every touch, so taps cannot reach the views under the
            // overlay while it is shown.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            view.setVisibility(View.VISIBLE);
            // peekDecorView does not create the decor view, so the activity's window must already
            // have one when this runs.
            ViewGroup rootView = (ViewGroup) activity.getWindow().peekDecorView();
            rootView.addView(view);
            rootView.invalidate();
        } else {
            viewContent.setVisibility(View.VISIBLE);
        }
    }
}

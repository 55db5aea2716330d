/*
 * Finds the activity behind a possibly wrapped context and formats a millisecond position as a
 * clock string. Both are stateless static helpers.
 */
package com.bridarel.langooo.utils.cvideo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.app.FragmentActivity;

import java.util.Locale;

public class VideoUtils {

    /**
     * The activity a view's context belongs to, or null when there is none.
     */
    public static Activity getActivity(Context context) {
        // The loop unwraps each ContextWrapper through getBaseContext until it reaches an
        // Activity. A context that is not a wrapper ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static FragmentActivity getFragmentActivity(Context context) {
        Activity activity = getActivity(context);
        // Returns null both when no activity is found and when the activity is not a
        // FragmentActivity.
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    /**
     * Milliseconds as mm:ss, or HH:mm:ss from one hour on: 65000 gives "01:05".
     */
    public static String formatTime(long milliseconds) {
        // Negative input is clamped to zero. For example, 3725000 ms is 3725 s, which is one hour,
        // so the result is "01:02:05". The fixed locale keeps the output the same whatever the
        // device locale is.
        long seconds = Math.max(0, milliseconds) / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}

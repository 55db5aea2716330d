/*
 * Contract for showing and hiding a loading indicator over an activity, with an optional message
 * and a state query.
 */
package com.bridarel.langooo.api.loading;

import android.app.Activity;

public interface LoadingHandler {
    void showLoading(Activity activity);
    void showLoadingWithMessage(Activity activity,String msg);
    void hideLoading(Activity activity);
    boolean isShowing();
}

/*
 * Stand-in for SmartRefreshLayout 1.1.0 (com.scwang.smartrefresh), not served by any registry:
 * the view shown below the content while more is loaded.
 */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.view.View;

public interface RefreshFooter {

    @NonNull
    View getView();

    void setPrimaryColors(@ColorInt int... colors);

    void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);
}

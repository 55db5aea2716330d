/*
 * Stand-in for Boxing 1.0 (com.bilibili.boxing), not served by any registry: the app's loader of
 * local images into views, registered with BoxingMediaLoader.
 */
package com.bilibili.boxing.loader;

import android.support.annotation.NonNull;
import android.widget.ImageView;

public interface IBoxingMediaLoader {

    void displayThumbnail(@NonNull ImageView img, @NonNull String absPath, int width, int height);

    void displayRaw(@NonNull ImageView img, @NonNull String absPath, int width, int height, IBoxingCallback callback);
}

/*
 * Stand-in for Boxing 1.0 (com.bilibili.boxing), not served by any registry: holds the app's
 * image loader.
 */
package com.bilibili.boxing;

import com.bilibili.boxing.loader.IBoxingMediaLoader;

public class BoxingMediaLoader {

    private static final BoxingMediaLoader INSTANCE = new BoxingMediaLoader();
    private IBoxingMediaLoader mLoader;

    public static BoxingMediaLoader getInstance() {
        return INSTANCE;
    }

    public void init(IBoxingMediaLoader loader) {
        mLoader = loader;
    }

    public IBoxingMediaLoader getLoader() {
        return mLoader;
    }
}

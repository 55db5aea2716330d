/*
 * Stand-in for Boxing 1.0 (com.bilibili.boxing), not served by any registry: holds the app's
 * cropper, which the picker uses when its config has a crop option.
 */
package com.bilibili.boxing;

import com.bilibili.boxing.loader.IBoxingCrop;

public class BoxingCrop {

    private static final BoxingCrop INSTANCE = new BoxingCrop();
    private IBoxingCrop mCrop;

    public static BoxingCrop getInstance() {
        return INSTANCE;
    }

    public void init(IBoxingCrop crop) {
        mCrop = crop;
    }

    public IBoxingCrop getCrop() {
        return mCrop;
    }
}

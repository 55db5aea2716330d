/*
 * Stand-in for Boxing 1.0 (com.bilibili.boxing), not served by any registry: where the cropped
 * image goes, and its aspect ratio and largest size (0: free).
 */
package com.bilibili.boxing.model.config;

import android.net.Uri;

import java.io.Serializable;

public class BoxingCropOption implements Serializable {

    private final String mDestination;
    private float mAspectRatioX;
    private float mAspectRatioY;
    private int mMaxWidth;
    private int mMaxHeight;

    public BoxingCropOption(Uri destination) {
        mDestination = destination.toString();
    }

    public Uri getDestination() {
        return Uri.parse(mDestination);
    }

    public float getAspectRatioX() {
        return mAspectRatioX;
    }

    public float getAspectRatioY() {
        return mAspectRatioY;
    }

    public int getMaxWidth() {
        return mMaxWidth;
    }

    public int getMaxHeight() {
        return mMaxHeight;
    }
}

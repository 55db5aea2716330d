/*
 * Stand-in for Boxing 1.0 (com.bilibili.boxing), not served by any registry: what the picker
 * picks (one image, several images or a video), how many, and whether the image is cropped. The
 * placeholder and camera drawables belong to the original's own grid, which the system gallery
 * replaces here; they are kept as given.
 */
package com.bilibili.boxing.model.config;

import java.io.Serializable;

public class BoxingConfig implements Serializable {

    public enum Mode {
        SINGLE_IMG, MULTI_IMG, VIDEO
    }

    private final Mode mMode;
    private int mMaxCount = 9;
    private int mCameraRes;
    private int mMediaPlaceHolderRes;
    private int mAlbumPlaceHolderRes;
    private int mVideoDurationRes;
    private BoxingCropOption mCropOption;

    public BoxingConfig(Mode mode) {
        mMode = mode;
    }

    public BoxingConfig needCamera(int cameraRes) {
        mCameraRes = cameraRes;
        return this;
    }

    public BoxingConfig withMaxCount(int count) {
        if (count > 0) {
            mMaxCount = count;
        }
        return this;
    }

    public BoxingConfig withMediaPlaceHolderRes(int mediaPlaceHolderRes) {
        mMediaPlaceHolderRes = mediaPlaceHolderRes;
        return this;
    }

    public BoxingConfig withAlbumPlaceHolderRes(int albumPlaceHolderRes) {
        mAlbumPlaceHolderRes = albumPlaceHolderRes;
        return this;
    }

    public BoxingConfig withVideoDurationRes(int videoDurationRes) {
        mVideoDurationRes = videoDurationRes;
        return this;
    }

    public BoxingConfig withCropOption(BoxingCropOption cropOption) {
        mCropOption = cropOption;
        return this;
    }

    public Mode getMode() {
        return mMode;
    }

    public int getMaxCount() {
        return mMode == Mode.MULTI_IMG ? mMaxCount : 1;
    }

    public BoxingCropOption getCropOption() {
        return mCropOption;
    }
}

/*
 * Stand-in for Boxing 1.0 (com.bilibili.boxing), not served by any registry: the app's cropper,
 * registered with BoxingCrop; it starts cropping from the picker's fragment and reads the
 * cropped image's Uri from the result.
 */
package com.bilibili.boxing.loader;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.bilibili.boxing.model.config.BoxingCropOption;

public interface IBoxingCrop {

    void onStartCrop(Context context, Fragment fragment, @NonNull BoxingCropOption cropConfig, @NonNull String path, int requestCode);

    Uri onCropFinish(int resultCode, Intent data);
}

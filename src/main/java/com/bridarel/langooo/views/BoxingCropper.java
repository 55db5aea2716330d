/*
 * Connects Boxing's crop step to uCrop. onStartCrop turns the local path into a file Uri, sets up
 * PNG output, toolbar and status bar colours, maximum size and aspect ratio from the
 * BoxingCropOption, and launches uCrop for the given request code. onCropFinish reads the result
 * intent back and returns the output Uri.
 */
package com.bridarel.langooo.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bridarel.langooo.R;
import com.bridarel.langooo.utils.ResourceUtils;

public class BoxingCropper implements com.bilibili.boxing.loader.IBoxingCrop {

    @Override
    public void onStartCrop(Context context, Fragment fragment, @NonNull BoxingCropOption option, @NonNull String url, int reqCode) {
        Uri fromFile = new Uri.Builder().scheme("file").appendPath(url).build();
        com.yalantis.ucrop.UCrop.Options options = new com.yalantis.ucrop.UCrop.Options();
        options.setToolbarColor(ResourceUtils.getColorById(R.color.color_333));
        options.setStatusBarColor(ResourceUtils.getColorById(R.color.color_333));
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.withMaxResultSize(option.getMaxWidth(), option.getMaxHeight());
        options.withAspectRatio(option.getAspectRatioX(), option.getAspectRatioY());
        com.yalantis.ucrop.UCrop.of(fromFile, option.getDestination())
                .withOptions(options)
                .start(context, fragment, reqCode);
    }

    @Override
    public Uri onCropFinish(int requestCode, Intent intent) {
        if (intent == null) {
            return null;
        }
        // A missing intent and a uCrop error both give null, so the caller cannot tell them apart
        // from a cancelled crop.
        if (com.yalantis.ucrop.UCrop.getError(intent) != null) {
            return null;
        } else {
            return com.yalantis.ucrop.UCrop.getOutput(intent);
        }
    }

}

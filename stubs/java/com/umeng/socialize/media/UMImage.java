// Stand-in for UMeng share's image: a picture by URL, or a bitmap kept as a PNG file in the cache.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class UMImage {

    private String url;
    private File file;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, Bitmap bitmap) {
        File target = new File(context.getCacheDir(), "umeng_share_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(target)) {
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                file = target;
            }
        } catch (Exception e) {
            file = null;
        }
    }

    /** The image's address, or null for a bitmap. */
    public String getUrl() {
        return url;
    }

    /** The saved bitmap, or null for an image by URL or a bitmap that could not be saved. */
    public File getFile() {
        return file;
    }
}

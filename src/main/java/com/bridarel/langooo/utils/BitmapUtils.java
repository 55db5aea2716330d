/*
 * Decodes image files scaled down for upload and writes bitmaps to disk as JPEG.
 */
package com.bridarel.langooo.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片解码与保存
 */
public class BitmapUtils {

    /** 解码后长边不超过此像素，用于上传前压缩 */
    private static final int MAX_SIDE = 1280;

    /**
     * 按 2 的幂缩小解码，长边不超过 MAX_SIDE；文件不是图片时为 null
     */
    public static Bitmap decodeFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only pass: fills outWidth and outHeight without allocating pixels. For a file
        // that is not an image they stay -1, the loop below never runs, and the second decode
        // returns null.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // For a 4000x3000 image: 4000 > 1280, then 2000 > 1280, then 1000 fits, so sample is 4 and
        // the result is about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 以 JPEG 写入 path（含上级目录）
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        FileUtils.createFile(path);
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Quality 100; the result is compress's own success flag.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            LogUtils.logError("saveBitmap " + path + ": " + e);
            return false;
        }
    }
}

/*
 * Two independent helpers. captureView renders a view into an ARGB bitmap of its current size.
 * saveBitmap writes a bitmap as a JPEG into a langooo folder under the public Pictures directory,
 * then broadcasts a media scan request for the new file.
 */
package com.bridarel.langooo_lib.qrcode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截取控件画面并保存到相册
 */
public class ImageUtils {

    /**
     * 按控件当前尺寸画成图片；尚未布局（宽或高为 0）时为 null
     */
    public static Bitmap captureView(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // The view draws in its current state, without a new measure or layout pass.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 以 JPEG 存入 Pictures/langooo 并通知媒体库；失败时为 null
     */
    public static File saveBitmap(Context context, Bitmap bitmap) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "langooo");
        if (!dir.exists()) {
            // If the folder cannot be created, opening the FileOutputStream below fails and the
            // method returns null.
            dir.mkdirs();
        }
        // The name comes from the current time in milliseconds, so two saves in the same
        // millisecond use the same file name.
        File file = new File(dir, "langooo_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Log.e("ImageUtils", "saveBitmap: " + e);
            return null;
        }
        // The broadcast is sent only after the try block has closed the stream, so the scanner
        // sees the finished file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file;
    }
}

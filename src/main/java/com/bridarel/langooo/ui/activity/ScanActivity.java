/*
 * The album button starts a content picker, onActivityResult checks the reply, and decode loads
 * the picked image as a bitmap and runs the ZXing QR reader over its pixels. A decoded text ends
 * the screen with RESULT_OK under "SCAN_RESULT"; a cancelled pick does nothing.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.utils.ToastUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.io.InputStream;

/**
 * 扫一扫。相机是设备，这里不接相机取景（替身）：用户选一张二维码图片，zxing 解出其中的文字，
 * 以 RESULT_OK 和 "SCAN_RESULT" 返回；图中没有二维码时提示并留在本页。
 */
public class ScanActivity extends BaseActivity {

    /**
     * Request code for the picker; onActivityResult ignores results that carry any other code.
     */
    private static final int PICK_IMAGE = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.act_scan;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        setBackButton();
        setToolbarTitle(getString(R.string.scan_title));
        findViewById(R.id.tv_scan_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without a content URI, returns silently, without the no-code
        // toast.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String text = decode(data.getData());
        if (text == null) {
            ToastUtils.showToast(getString(R.string.scan_no_code));
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
        finish();
    }

    /** The text of the QR code in the image, or null when the image can't be read or holds none. */
    private String decode(Uri image) {
        // try-with-resources closes the stream on every exit; a failure in openInputStream itself
        // is an IOException too and lands in the same catch.
        try (InputStream in = getContentResolver().openInputStream(image)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null for data that is not a supported image, which counts as no
            // code.
            if (bitmap == null) {
                return null;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // One ARGB int per pixel, so a 4000x3000 photo needs 12,000,000 ints, about 48 MB, on
            // top of the bitmap itself.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            // HybridBinarizer turns the luminance into black and white; when no readable code is
            // found the reader throws a ReaderException subtype, which is caught below.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (IOException | ReaderException e) {
            return null;
        }
    }
}

/*
 * Shows an image passed in through the launching intent inside a crop view. When the toolbar's
 * right button is pressed, it writes the cropped area to a JPEG in the app cache and posts it on
 * the EventBus. The image uri arrives as a string under the key "data", inside a bundle extra also
 * keyed "data". The output always goes to the same cache file, so each crop overwrites the
 * previous one.
 */
package com.bridarel.langooo.ui.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.user.EventCode;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.views.headclip.ClipViewLayout;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import org.greenrobot.eventbus.EventBus;

public class CutImagesActivity extends BaseActivity {

    @BindView(R.id.cvl_rect)
    ClipViewLayout cvlRect;
    private String imageSrc;

    @Override
    protected int getLayoutId() {
        return R.layout.act_cutima;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        setupStatusBar();
        setToolbarTitle(getString(R.string.cut_image));
        setToolbarRightText(getString(R.string.app_sure));

        setImageFromIntent();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == R.id.toolbar_right) {
            // The event carries the saved file's uri string. Nothing is posted when the write
            // failed; the screen closes right after either way.
            Uri saved = saveCroppedImage();
            if (saved != null) {
                EventBus.getDefault().post(new EventMsgBean(EventCode.IMAGE_CROP,saved.toString()));
            }
            finish();
        }
    }

    /**
     * Returns the file uri only when both compress and close succeed; an IOException while
     * opening, or a failed close, makes it return null. Quality 90 is on the 0 to 100 JPEG scale.
     */
    private Uri saveCroppedImage() {
        final Bitmap bitmap = cvlRect.getClippedBitmap();
        Uri result = Uri.fromFile(new File(getCacheDir(),"head_image_head.jpg"));
        boolean saved = false;

        if (result != null) {
            OutputStream out = null;
            try {
                out = getContentResolver().openOutputStream(result);
                if (out != null) {
                    saved = bitmap.compress(Bitmap.CompressFormat.JPEG,90,out);
                }

            } catch (IOException e) {
                // Do nothing here
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        // A stream that fails to close may not have flushed all its bytes. The
                        // write is therefore counted as failed, even if compress returned true.
                        saved = false;
                        e.printStackTrace();
                    }
                }
            }
        }

        return saved ? result : null;
    }

    //初始化数据
    public void setImageFromIntent() {
        // With no bundle, the crop view is left without an image and imageSrc stays null.
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            imageSrc = bundle.getString("data");
            Uri uri = Uri.parse(imageSrc);
            cvlRect.setImageSrc(uri);
        }
    }

}

/*
 * Stand-in for boxing-impl 1.0 (com.bilibili.boxing_impl), not served by any registry: the
 * picker screen. Instead of its own album grid it asks the system gallery (ACTION_GET_CONTENT)
 * for images or a video as the BoxingConfig says, copies each into Boxing's cache folder, has a
 * single image cropped by the registered IBoxingCrop when the config has a crop option, and
 * returns the files as BaseMedia (read with Boxing.getResult).
 */
package com.bilibili.boxing_impl.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.BoxingCrop;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.utils.BoxingFileHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class BoxingActivity extends FragmentActivity {

    private static final String TAG_PICKER = "boxing_picker";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportFragmentManager().findFragmentByTag(TAG_PICKER) == null) {
            getSupportFragmentManager().beginTransaction().add(new PickerFragment(), TAG_PICKER).commit();
        }
    }

    /** Starts the gallery and the cropper, so that their results come back to it. */
    public static class PickerFragment extends Fragment {

        private static final int REQUEST_PICK = 0x2001;
        private static final int REQUEST_CROP = 0x2002;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                boolean video = config().getMode() == BoxingConfig.Mode.VIDEO;
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                        .setType(video ? "video/*" : "image/*")
                        .addCategory(Intent.CATEGORY_OPENABLE)
                        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config().getMaxCount() > 1);
                startActivityForResult(pick, REQUEST_PICK);
            }
        }

        private BoxingConfig config() {
            BoxingConfig config = (BoxingConfig) getActivity().getIntent().getSerializableExtra(Boxing.EXTRA_CONFIG);
            return config != null ? config : new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (resultCode != Activity.RESULT_OK || data == null) {
                finishWith(null);
                return;
            }
            ArrayList<BaseMedia> medias = new ArrayList<>();
            if (requestCode == REQUEST_CROP) {
                Uri output = BoxingCrop.getInstance().getCrop().onCropFinish(resultCode, data);
                if (output != null) {
                    medias.add(new BaseMedia(output.getPath()));
                }
                finishWith(medias);
                return;
            }
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            // Picks beyond the max count are dropped here, because ACTION_GET_CONTENT sets no
            // limit; the library's own grid stops selection when the max is reached.
            for (int i = 0; i < uris.size() && medias.size() < config().getMaxCount(); i++) {
                String path = toLocalFile(uris.get(i), i);
                if (path != null) {
                    medias.add(new BaseMedia(path));
                }
            }
            if (medias.size() == 1 && config().getCropOption() != null && BoxingCrop.getInstance().getCrop() != null) {
                BoxingCrop.getInstance().getCrop().onStartCrop(getActivity(), this, config().getCropOption(), medias.get(0).getPath(), REQUEST_CROP);
                return;
            }
            finishWith(medias);
        }

        /** A file Uri's path, or a copy of the content in Boxing's cache folder. */
        private String toLocalFile(Uri uri, int index) {
            if ("file".equals(uri.getScheme())) {
                return uri.getPath();
            }
            String dir = BoxingFileHelper.getCacheDir(getActivity());
            if (dir == null) {
                return null;
            }
            String suffix = config().getMode() == BoxingConfig.Mode.VIDEO ? ".mp4" : ".jpg";
            File file = new File(dir, "pick_" + System.currentTimeMillis() + "_" + index + suffix);
            try (InputStream in = getActivity().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    return null;
                }
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return file.getAbsolutePath();
            } catch (IOException | SecurityException e) {
                return null;
            }
        }

        /** Hands the media back (none: cancelled) and closes the picker. */
        private void finishWith(ArrayList<BaseMedia> medias) {
            Activity activity = getActivity();
            if (medias == null || medias.isEmpty()) {
                activity.setResult(Activity.RESULT_CANCELED);
            } else {
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra(Boxing.EXTRA_RESULT, medias));
            }
            activity.finish();
        }
    }
}

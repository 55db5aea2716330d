/*
 * Runs a bottom-sliding comment composer that caps text at MAX_COMMENT_LENGTH characters and can
 * attach one uploaded picture. When the user taps the add button, the activity asks for storage
 * and camera permissions, and a grant opens the gallery. The picked image comes back as an
 * activity result, which is re-posted on EventBus as a PIC_SELECTED event. This activity is
 * registered on the bus, so it receives that event, resolves a file path, compresses it to JPEG
 * and uploads it, then keeps the returned URL in picUrl and previews it. Pushing posts an
 * EventMsgBean with commentType, the trimmed text and picUrl, then closes.
 */
package com.bridarel.langooo.ui.dialogfm;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.user.EventCode;
import com.bridarel.langooo.api.upload.MultipartParams;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.response.UpLoadResponseBean;
import com.bridarel.langooo.utils.BitmapUtils;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.FileUtils;
import com.bridarel.langooo.utils.LogUtils;
import com.bridarel.langooo.utils.Md5Helper;
import com.bridarel.langooo.utils.ScreenUtils;
import com.bridarel.langooo.utils.SoftInputAdjuster;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo_lib.qrcode.StoragePaths;
import com.bridarel.langooo_lib.yx.permission.PermissionUtils;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionDenied;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionGranted;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionNeverAskAgain;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentNewDialogActivity extends BaseActivity {
    @BindView(R.id.layout_comment)
    View commentLayout;
    @BindView(R.id.tv_close)
    TextView closeTv;
    @BindView(R.id.tv_push)
    TextView pushTv;
    @BindView(R.id.tv_num)
    TextView numTv;
    @BindView(R.id.et_input)
    EditText editText;
    @BindView(R.id.iv_pic_add)
    ImageView addPicIv;
    @BindView(R.id.iv_pic_close)
    ImageView closePicIv;
    @BindView(R.id.rl_pic)
    View picLayout;
    @BindView(R.id.iv_pic)
    ImageView picIv;

    /**
     * Copied from the "type" extra, 0 when absent, and sent as the event code of the posted
     * comment.
     */
    private int commentType;
    /**
     * Target file for a camera capture: openCamera sets it, the 400 result reads it, and it is
     * kept in the instance state so it survives recreation while the camera app is in front.
     */
    private File cameraImageFile;
    private static final int PERMISSION_REQUEST_CODE = 100;
    /**
     * Requested together under PERMISSION_REQUEST_CODE; the grant, denial and never-ask-again
     * handlers below all key on that code.
     */
    protected final static String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * The text watcher enforces this limit, and the counter shows it as "length/300".
     */
    public static int MAX_COMMENT_LENGTH = 300;
    /**
     * URL returned by the upload; when it is empty or null and the text is empty too, sendComment
     * posts nothing.
     */
    private String picUrl;
    /**
     * Compressed temporary file of the current upload, deleted once the upload succeeds with a
     * body.
     */
    private File picFile;

    @Override
    protected int getLayoutId() {
        return R.layout.dia_new_comment;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        SoftInputAdjuster.attachTo(findViewById(android.R.id.content));
        // Orientation is chosen before super.onCreate. Android 8.0 throws when a translucent or
        // floating activity requests a fixed orientation, so the portrait lock is skipped in that
        // one case.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isWindowTranslucent()) {
            // On API 26 a translucent window keeps an unspecified orientation
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
    }

    // Calls the hidden ActivityInfo.isTranslucentOrFloating through reflection
    private boolean isWindowTranslucent() {
        // The window attribute array is read from the internal styleable class, resolved against
        // this activity's theme and passed to the static method. Any reflection failure falls back
        // to false, which leads to the portrait lock.
        boolean result = false;
        try {
            Class<?> c = Class.forName("com.android.internal.R$styleable");
            Field styleableField = c.getField("Window");
            int[] styleableWindow = (int[]) styleableField.get(null);
            TypedArray ta = obtainStyledAttributes(styleableWindow);

            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            result = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
            ta.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        readTypeFromIntent();
        bindListeners();
    }

    private void bindListeners() {
        // Registering on the default bus is what lets the PIC_SELECTED events this activity posts
        // itself reach onMessageEvent.
        EventBus.getDefault().register(this);
        pushTv.setOnClickListener(this);
        closeTv.setOnClickListener(this);
        addPicIv.setOnClickListener(this);
        closePicIv.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        editText.addTextChangedListener(textWatcher);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimming the Editable re-enters this callback, but the second pass is already within
            // the limit. Example: pasting up to 305 characters deletes indices 300 to 304, leaving
            // 300, and the counter reads "300/300".
            if (s.length() > MAX_COMMENT_LENGTH) {
                s.delete(MAX_COMMENT_LENGTH, s.length());
            }
            int length = s.length();
            numTv.setText(String.valueOf(length) + "/" + MAX_COMMENT_LENGTH);
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // A tap on the layout_comment view closes the dialog, just like the close button.
            case R.id.layout_comment:
                closeWithAnimation();
                break;
            case R.id.tv_close:
                closeWithAnimation();
                break;
            case R.id.tv_push:
                // The dialog closes after a push even when sendComment posted nothing.
                sendComment();
                closeWithAnimation();
                break;
            case R.id.iv_pic_add:
                requestStoragePermissions();
                break;
            case R.id.iv_pic_close:
                // Hiding the preview also sets picUrl to an empty string, so the picture is no
                // longer sent.
                showPicPreview("", false);
                break;
            default:
                break;
        }
    }

    /**
     * Both branches store url into picUrl. Only the shown state raises the input's bottom padding
     * from 5dp to 98dp.
     */
    private void showPicPreview(String url, boolean isShow) {
        if (isShow) {
            picUrl = url;
            picLayout.setVisibility(View.VISIBLE);
            editText.setPadding(ScreenUtils.dpToPx(this, 5), ScreenUtils.dpToPx(this, 5), ScreenUtils.dpToPx(this, 5), ScreenUtils.dpToPx(this, 98));
        } else {
            picUrl = url;
            picLayout.setVisibility(View.GONE);
            editText.setPadding(ScreenUtils.dpToPx(this, 5), ScreenUtils.dpToPx(this, 5), ScreenUtils.dpToPx(this, 5), ScreenUtils.dpToPx(this, 5));
        }
    }

    private void sendComment() {
        Editable editable = editText.getText();
        String comment = "";
        if (editable != null) {
            comment = editable.toString();
        }
        // Nothing is posted when both the text and picUrl are empty. The test uses the untrimmed
        // text, so whitespace-only text still posts, as an empty string after trim.
        if (TextUtils.isEmpty(comment) && TextUtils.isEmpty(picUrl)) {
            return;
        } else {
            EventMsgBean eventCodeBean = new EventMsgBean(commentType, comment.trim());
            // The picture URL travels in the content field, separate from the text message.
            eventCodeBean.setContent(picUrl);
            EventBus.getDefault().post(eventCodeBean);
        }
    }

    public static void start(Activity activity, int type) {
        // The "type" key must match readTypeFromIntent. Closing uses the same bottom animations.
        Intent intent = new Intent(activity, CommentNewDialogActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.bottom_dia_in, R.anim.bottom_dia_out);
    }

    private void readTypeFromIntent() {
        Intent intent = getIntent();
        commentType = intent.getIntExtra("type", 0);
    }

    private void closeWithAnimation() {
        // Calling overridePendingTransition right after finish replaces the default exit
        // transition.
        finish();
        overridePendingTransition(R.anim.bottom_dia_in, R.anim.bottom_dia_out);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean event) {
        // Other event codes are ignored. The message holds a URI string from onActivityResult, and
        // a URI that resolves to no path stops before any upload.
        if (event.getCode() == EventCode.PIC_SELECTED) {
            Uri pathUri = Uri.parse(event.getMsg());
            if (pathUri == null) {
                return;
            }
            String picturePath = FileUtils.getPathFromUri(this, pathUri);
            if (picturePath == null) {
                return;
            }
            uploadPicture(picturePath);
        }
    }

    private void uploadPicture(String picturePath) {
        Map<String, Object> params = new HashMap<>();
        // Compression runs on the main thread, because this is reached from the MAIN-mode
        // subscriber, and it finishes before the request is built. The file goes under the
        // "picture" part name.
        picFile = compressPicture(picturePath);
        params.put("picture", picFile);
        Map<String, RequestBody> stringRequestBodyMap = MultipartParams.toRequestBodyMap(params);
        // The subscription is tied to the activity's lifecycle binding. Only a non-null body
        // updates the preview and removes the temporary file.
        apiService
                .uploadFile(stringRequestBodyMap)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<UpLoadResponseBean>(this) {
                    @Override
                    public void onSuccess(UpLoadResponseBean t, String msg) throws IOException {
                        if (t != null) {
                            showPicPreview(StringUtils.nullToEmpty(t.getUrl()), true);
                            Glide
                                    .with(CommentNewDialogActivity.this)
                                    .load(StringUtils.nullToEmpty(t.getUrl()))
                                    .asBitmap()
                                    .placeholder(R.drawable.default_ima_bg_square)
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                    .into(picIv);
                            // Glide loads from the returned URL rather than from this local file,
                            // so deleting the file does not affect the preview.
                            if (picFile != null && picFile.isFile()) {
                                picFile.delete();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                    }

                    @Override
                    public void onProgressPercent(int percent) {
                        super.onProgressPercent(percent);
                    }
                });
    }

    private File compressPicture(String picturePath) {
        if (!TextUtils.isEmpty(picturePath)) {
            File originalImgFile = new File(picturePath);
            // Logs the file size before and after compression.
            LogUtils.logInfo("-------------压缩前大小：" + originalImgFile.length());
            // Every call writes to the same conversationUp file under the storage root, so each
            // upload overwrites the previous compressed image.
            File file = FileUtils.createFile(StoragePaths.getRootPath() + "/conversationUp");
            FileOutputStream fos = null;
            ByteArrayOutputStream os = null;
            try {
                fos = new FileOutputStream(file);
                // The decoded bitmap is encoded as JPEG at quality 60 into memory and then written
                // to the file in one piece. An I/O error is only logged, and the file is still
                // returned.
                Bitmap compressedBmp  = BitmapUtils.decodeFile(picturePath);
                os = new ByteArrayOutputStream();
                compressedBmp.compress(Bitmap.CompressFormat.JPEG, 60, os);
                fos.write(os.toByteArray());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (os != null) {
                        os.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            LogUtils.logInfo("-------------压缩后大小：" + file.length());
            return file;
        }
        // An empty path skips compression and returns a File for that path unchanged.
        return new File(picturePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes pair with the launches: 400 comes from openCamera and 500 from
        // pickImageFromGallery. Both are re-posted as PIC_SELECTED events, so onMessageEvent
        // handles camera and gallery alike; a non-OK result does nothing.
        switch (requestCode) {
            case 400:
                if (resultCode == RESULT_OK) {
                    // The camera writes into cameraImageFile, so the URI is built from that file
                    // rather than taken from the returned intent.
                    Uri uri = Uri.fromFile(cameraImageFile);
                    EventBus.getDefault().post(new EventMsgBean(EventCode.PIC_SELECTED, uri.toString()));
                }
                break;
            case 500:
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    EventBus.getDefault().post(new EventMsgBean(EventCode.PIC_SELECTED, uri.toString()));
                }
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The path is saved only when a capture target exists; onRestoreInstanceState rebuilds the
        // File from the same key.
        if (cameraImageFile != null) {
            outState.putString("cameraImageFile", cameraImageFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String cameraPath = savedInstanceState.getString("cameraImageFile");
        if (cameraPath != null) {
            cameraImageFile = new File(cameraPath);
        }
    }

    private void showPicSourcePopup() {
        DialogUtils.showPicSourcePopup(this, new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle bundle) {
                // Position 1 opens the camera and 2 opens the gallery; a null bundle or any other
                // position does nothing.
                if (bundle == null) {
                    return;
                }
                int position = bundle.getInt("position");
                if (position == 1) {
                    openCamera();
                } else if (position == 2) {
                    pickImageFromGallery();
                }
            }
        });
    }

    private void pickImageFromGallery() {
        // The picker opens inside a chooser titled with please_select_pic, and the chosen URI
        // comes back as result 500.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.please_select_pic)), 500);
    }

    private void openCamera() {
        File imageFolder = FileUtils.getOrCreateDir(Environment.getExternalStorageDirectory().getPath() + "/image/");
        // The file name is a fixed hash prefix followed by the current time in milliseconds,
        // inside the /image/ folder of external storage.
        cameraImageFile = new File(imageFolder, Md5Helper.md5("head_image_head") + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, cameraImageFile.getAbsolutePath());
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraImageFile));
        }
        startActivityForResult(intent, 400);
    }

    protected void requestStoragePermissions() {
        // The outcome arrives through onRequestPermissionsResult and the annotated handlers below.
        PermissionUtils.with(this).setRequestCode(PERMISSION_REQUEST_CODE).permissions(PERMISSIONS).request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionUtils receives the result first, so it can invoke the handler annotated with
        // the matching request code.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(PERMISSION_REQUEST_CODE)
    public void onStoragePermissionGranted() {
        // A grant opens the gallery picker directly.
        pickImageFromGallery();
    }

    @OnMPermissionDenied(PERMISSION_REQUEST_CODE)
    public void onStoragePermissionDenied() {
        PermissionUtils.getDeniedPermissions(this, PERMISSIONS);
        // A denial only shows a toast, and no picker opens.
        ToastUtils.showToast(getString(R.string.you_refused_permission));
    }

    @OnMPermissionNeverAskAgain(PERMISSION_REQUEST_CODE)
    public void onStoragePermissionNeverAskAgain() {
        // The dialog callback opens this app's system settings, where the permissions can be
        // granted by hand.
        DialogUtils.showTitleContentDialog(this, "", "", "", getString(R.string.permiss_storage_camera), new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle bundle) {
                UiUtils.openAppSettings(CommentNewDialogActivity.this);
            }
        });
    }
}

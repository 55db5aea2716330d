/*
 * Shows one user's photo album as a three-column grid. When the viewer is the album's owner, it
 * also lets them add photos from the camera or the gallery and delete photos by long press.
 * loadPhotos fetches album type 1 and rebuilds the shared photos list, which the adapter renders
 * directly. Tapping the add cell requests storage and camera permissions, and the granted callback
 * opens the source dialog. The chosen source returns through onActivityResult; the files are
 * uploaded, the returned URLs are saved to the album, and the album is fetched again. photoFile
 * carries the camera output path across the camera activity and is kept in the saved state.
 */
package com.bridarel.langooo.ui.fragment;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.api.upload.MultipartParams;
import com.bridarel.langooo.base.BaseFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.ui.activity.PhotoPreActivity;
import com.bridarel.langooo.ui.adapter.UserPhotoAdapter;
import com.bridarel.langooo.ui.request.CommonIdRequestBean;
import com.bridarel.langooo.ui.request.SavePhotoRequestBean;
import com.bridarel.langooo.ui.request.UserPhotoRequestBean;
import com.bridarel.langooo.ui.response.UpLoadResponseBean;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.FileUtils;
import com.bridarel.langooo.utils.LogUtils;
import com.bridarel.langooo.utils.Md5Helper;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo.views.PageView;
import com.bridarel.langooo_lib.bean.PhotoBean;
import com.bridarel.langooo_lib.yx.permission.PermissionUtils;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionDenied;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionGranted;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionNeverAskAgain;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Registers itself as the adapter's click and long-click listener in setAdapterListeners, so tap
 * and long-press handling both receive positions in the photos list.
 */
public class UploadPhotoFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

    /**
     * Filled from the layout by UploadPhotoFragment_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.pageView)
    PageView pageView;
    private UserPhotoAdapter adapter;
    /**
     * The adapter is built on this same list object, so clearing or adding here followed by
     * notifyDataSetChanged, or adapter.remove, changes what the grid shows. When the viewer owns
     * the album, index 0 holds the add cell with id -1.
     */
    private List<PhotoBean> photos = new ArrayList<>();
    /**
     * All of these are requested together under REQUEST_PICK before either the camera or the
     * gallery can be offered.
     */
    protected static final String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };
    /**
     * Target file of the most recent camera capture, read back when the capture result arrives.
     */
    private File photoFile;
    /**
     * Owner of the album being shown; it is compared with the session user's uid to decide whether
     * the add cell and deletion are offered. Stays 0 if the fragment has no arguments.
     */
    private int userId;
    /**
     * Used both as the permission request code and as the gallery picker's activity request code;
     * the two arrive through different callbacks.
     */
    private static final int REQUEST_PICK = 100;

    /**
     * The user id is stored in the arguments under "key", so it survives fragment recreation and
     * is read back by readArguments.
     */
    public static UploadPhotoFragment newInstance(int userId) {
        UploadPhotoFragment fragment = new UploadPhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_up_photo;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        // Restores the camera target path first, so a capture result delivered to a recreated
        // fragment can still find the file.
        if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null) {
            photoFile = new File(savedInstanceState.getString("photoFile"));
        }
        // Order matters: userId must be read before loadPhotos builds its request, and the adapter
        // must exist before the load's success callback notifies it.
        readArguments();
        initAdapter();
        loadPhotos();
        setAdapterListeners();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString("photoFile", photoFile.getAbsolutePath());
        }
    }

    /**
     * Linear search by id that returns -1 when the id is absent. For example, with [add cell(-1),
     * 12, 15], indexOfPhoto(15) returns 2 and indexOfPhoto(9) returns -1.
     */
    private int indexOfPhoto(int id) {
        for (int i = 0; i < photos.size(); i++) {
            if (photos.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getInt("key");
        }
    }

    private void setAdapterListeners() {
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
    }

    private void initAdapter() {
        adapter = new UserPhotoAdapter(R.layout.item_user_photo, photos);
        int spanCount = 3;
        GridLayoutManager layoutManager = new GridLayoutManager(activity, spanCount);
        recycleview.setLayoutManager(layoutManager);
        // Turns off the grid's part in nested scrolling with any scrolling parent it sits in.
        recycleview.setNestedScrollingEnabled(false);
        adapter.bindToRecyclerView(recycleview);
    }

    private void loadPhotos() {
        // Album type 1 asks for photos; UploadVideoFragment sends 2 for videos to the same
        // endpoint.
        UserPhotoRequestBean bean = new UserPhotoRequestBean(1, userId);
        apiService.getUserPhotoAlbum(bean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<PhotoBean>>(activity) {
                    @Override
                    public void onSuccess(List<PhotoBean> value, String msg) throws IOException {
                        // The list is rebuilt from scratch on every load, so reloading after a
                        // save does not duplicate entries or the add cell.
                        photos.clear();
                        // The add cell is only inserted for the logged-in owner and always goes
                        // first, which the click handler and the preview offset depend on.
                        if (SessionHelper.getUser() != null && SessionHelper.getUser().getUid() == userId) {
                            photos.add(new PhotoBean(-1));
                        }
                        if (value != null && !value.isEmpty()) {
                            photos.addAll(value);
                        }
                        adapter.notifyDataSetChanged();

                        // For the owner the list is never empty because of the add cell, so only a
                        // non-owner with no photos sees the empty message.
                        if (photos == null || photos.isEmpty()) {
                            pageView.showEmpty(getString(R.string.ta_no_photo));
                        } else {
                            pageView.showContent();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        // A failed load keeps whatever grid is already shown and switches to state
                        // 2 only when there is nothing to show.
                        if (photos == null || photos.isEmpty()) {
                            pageView.showState(2);
                        } else {
                            pageView.showContent();
                        }
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the add cell starts the permission flow; the dialog only appears from the
        // granted callback.
        if (photos.get(position).getId() == -1) {
            requestStoragePermission();
        } else {
            // The preview gets the list without the add cell, so the index shifts down by one. For
            // example, a tap at position 3 in [add, a, b, c] opens [a, b, c] at index 2.
            if (photos.get(0).getId() == -1) {
                List<PhotoBean> photoBeens = new ArrayList<>();
                for (int i = 0; i < photos.size(); i++) {
                    if (i != 0) {
                        photoBeens.add(photos.get(i));
                    }
                }
                PhotoPreActivity.start(getActivity(), position - 1, photoBeens);
            } else {
                PhotoPreActivity.start(getActivity(), position, photos);
            }
        }
    }


    /**
     * The dialog reports the choice in its bundle under "position": 1 takes a photo and 2 picks
     * from the gallery. Any other value, or a null bundle, does nothing.
     */
    private void showPickDialog() {
        DialogUtils.showPicSourcePopup(activity, new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle bundle) {
                if (bundle != null) {
                    int position = bundle.getInt("position");
                    if (position == 1) { //拍照
                        takePhoto();
                    } else if (position == 2) { //相册选取
                        pickImages();
                    }
                }
            }
        });
    }

    private static final int REQUEST_IMAGE = 200;

    private void takePhoto() {
        // The name is an MD5 of a fixed string plus the current millisecond time, so each capture
        // writes a new file under the external "/image/" folder.
        File file = new File(FileUtils.getOrCreateDir(Environment.getExternalStorageDirectory().getPath() + "/image/"), Md5Helper.md5("head_image_head") + System.currentTimeMillis() + ".jpg");
        photoFile = file;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //判断是否是AndroidN以及更高的版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            Uri uri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        // The result returns with REQUEST_IMAGE, and onActivityResult reads the image from
        // photoFile.
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    private void pickImages() {
        // The album is capped at 31 entries counting the add cell, and at most 9 can be picked at
        // once. For example, size 25 allows 6, and size 10 gives 21, which is clamped to 9.
        int max = 31 - photos.size();
        BoxingConfig multiImageConfig = new BoxingConfig(BoxingConfig.Mode.MULTI_IMG)
                .withMaxCount(max >= 9 ? 9 : max)
                .withMediaPlaceHolderRes(R.drawable.default_ima_bg_small)
                .withAlbumPlaceHolderRes(R.drawable.default_ima_bg_small);

        Boxing
                .of(multiImageConfig)
                .withIntent(activity, BoxingActivity.class)
                .start(this, REQUEST_PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A gallery pick that returns no media does nothing.
        if (requestCode == REQUEST_PICK && resultCode == FragmentActivity.RESULT_OK) {//多选图片
            List<BaseMedia> medias = Boxing.getResult(data);
            if (medias == null || medias.isEmpty()) {
                return;
            }
            uploadPictures(medias);
        } else if (requestCode == REQUEST_IMAGE && resultCode == FragmentActivity.RESULT_OK) { //拍照
            // The image is located through photoFile, which the camera wrote to, rather than
            // through the returned intent.
            Uri uri = Uri.fromFile(photoFile);
            uploadPicture(uri);
        }
    }

    /**
     * Sends every chosen file in one request under the "pictures" key as a File array, which
     * MultipartParams turns into request bodies.
     */
    private void uploadPictures(List<BaseMedia> pictures) {
        File[] fileArray = new File[pictures.size()];
        for (int i = 0; i < pictures.size(); i++) {
            File f = new File(pictures.get(i).getPath());
            fileArray[i] = f;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("pictures", fileArray);
        Map<String, RequestBody> requestBodyMap = MultipartParams.toRequestBodyMap(params);

        apiService.uploadFiles(requestBodyMap)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<UpLoadResponseBean>(activity) {
                    @Override
                    public void onSuccess(UpLoadResponseBean value, String message) throws IOException {
                        if (value != null) {
                            List<String> picturesList = value.getPicturesList();
                            if (picturesList != null && !picturesList.isEmpty()) {
                                // Every returned URL is joined into one comma-separated string, so
                                // the album is saved with a single savePhoto call.
                                String photoUrls = joinPictureUrls(picturesList);
                                savePhoto(photoUrls);
                            }
                        }
                    }

                    @Override
                    public void onProgressPercent(int percent) {
                        super.onProgressPercent(percent);
                        // Logs upload progress as a percentage.
                        LogUtils.logVerbose("======" + percent);
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                    }
                });
    }

    /**
     * Each URL gets a comma appended, and the trailing one is handed to
     * StringUtils.removeLastSeparator.
     * For example, ["a","b"] builds "a,b," before trimming.
     */
    private String joinPictureUrls(List<String> pictures) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < pictures.size(); i++) {
            sb.append(pictures.get(i));
            sb.append(",");
        }
        return StringUtils.removeLastSeparator(sb, ",");
    }

    private void uploadPicture(Uri uri) {
        Map<String, Object> params = new HashMap<>();
        // The camera photo goes under the single "picture" key, and the response carries its one
        // URL in getUrl rather than in a list.
        params.put("picture", new File(uri.getPath()));
        Map<String, RequestBody> requestBodyMap = MultipartParams.toRequestBodyMap(params);

        apiService.uploadFiles(requestBodyMap)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<UpLoadResponseBean>(activity) {
                    @Override
                    public void onSuccess(UpLoadResponseBean value, String message) throws IOException {
                        if (value != null) {
                            String url = value.getUrl();
                            savePhoto(url);
                        }

                    }

                    @Override
                    public void onProgressPercent(int percent) {
                        super.onProgressPercent(percent);
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                    }
                });

    }

    /**
     * Takes either one URL or a comma-joined list. On success the whole album is fetched again
     * instead of using the returned list, which also rebuilds the add cell.
     */
    private void savePhoto(String url) {
        SavePhotoRequestBean bean = new SavePhotoRequestBean(url);
        apiService.savePhotoAlbum(bean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<PhotoBean>>(activity) {
                    @Override
                    public void onSuccess(List<PhotoBean> value, String message) throws IOException {
                        loadPhotos();
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                    }
                });
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Returns false, leaving the long press unhandled, when nobody is logged in, when the add
        // cell is pressed, or when the viewer is not the owner. Returns true only when the delete
        // dialog is shown.
        if (SessionHelper.getUser() == null) {
            return false;
        }
        if (photos.get(position).getId() != -1) {
            if (SessionHelper.getUser().getUid() == userId) {
                // Only the id is kept, because loadPhotos can rebuild the list, and move items,
                // while the dialog is open.
                final int photoId = photos.get(position).getId();
                DialogUtils.showTitleContentDialog(activity, "", "", "", getString(R.string.delete_sure_to_data), new DialogUtils.ClickCallback() {
                    @Override
                    public void onClickCallBack(Bundle bundle) {
                        // The photo id is captured at the long press and its current position is
                        // looked up once the dialog is confirmed.
                        int current = indexOfPhoto(photoId);
                        if (current != -1) {
                            deletePhoto(photoId, current);
                        }
                    }
                });
                return true;
            }
        }
        return false;
    }

    private void deletePhoto(int id, int position) {
        CommonIdRequestBean bean = new CommonIdRequestBean(id);
        apiService.deletePhotoAlbum(bean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(activity) {
                    @Override
                    public void onSuccess(String msg, String data) throws IOException {
                        // The item is removed from the adapter at the current position of the
                        // deleted id.
                        int current = indexOfPhoto(id);
                        // If the id is no longer in the list, for example after a reload, nothing
                        // is removed; adapter.remove also removes the item from the shared photos
                        // list.
                        if (current != -1) {
                            adapter.remove(current);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, int[] grantResults) {
        // Hands the result to PermissionUtils so that the methods annotated for REQUEST_PICK below
        // are called; the superclass is notified afterwards.
        PermissionUtils.onRequestPermissionsResult(UploadPhotoFragment.this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(REQUEST_PICK)
    public void onPickPermissionGranted() {
        // Permission granted: only now is the camera or gallery choice offered.
        showPickDialog();
    }

    @OnMPermissionDenied(REQUEST_PICK)
    public void onPickPermissionDenied() {
        PermissionUtils.getDeniedPermissions(UploadPhotoFragment.this, PERMISSIONS);
        // Denial only shows a toast; tapping the add cell again asks again.
        ToastUtils.showToast(getString(R.string.you_refused_permission));
    }

    @OnMPermissionNeverAskAgain(REQUEST_PICK)
    public void onPermissionNeverAskAgain() {
        // Once the system will no longer prompt, confirming this dialog opens the app settings,
        // where the permissions can still be granted.
        DialogUtils.showTitleContentDialog(activity, "", "", "", getString(R.string.permiss_storage_camera), new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle bundle) {
                UiUtils.openAppSettings(activity);
            }
        });
    }

    /**
     * Entry point from the add cell; the outcome arrives through onRequestPermissionsResult.
     */
    protected void requestStoragePermission() {
        PermissionUtils.with(UploadPhotoFragment.this)
                .setRequestCode(REQUEST_PICK)
                .permissions(PERMISSIONS)
                .request();
    }
}

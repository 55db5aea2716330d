/*
 * Shows one user's video album (type 2) in the same three-column layout as the photo album. For
 * the owner, an add cell with id -1 sits first and starts the permission request and then the
 * video picker. A picked video goes through a chain: its first frame is saved as a cover image,
 * then uploadCover, uploadVideo, saveVideo, and finally loadVideos. Each step starts in the
 * previous step's success callback and reads fields set earlier. The loading dialog is shown when
 * the chain starts and hidden when a step fails or when the save succeeds.
 */
package com.bridarel.langooo.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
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
import com.bridarel.langooo.api.loading.LoadingDialog;
import com.bridarel.langooo.base.BaseFragment;
import com.bridarel.langooo.http.ApiClient;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.ui.activity.VideoPreActivity;
import com.bridarel.langooo.ui.adapter.UserVideoAdapter;
import com.bridarel.langooo.ui.request.CommonIdRequestBean;
import com.bridarel.langooo.ui.request.SavePhotoRequestBean;
import com.bridarel.langooo.ui.request.UserPhotoRequestBean;
import com.bridarel.langooo.ui.response.UpLoadResponseBean;
import com.bridarel.langooo.utils.BitmapUtils;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.views.PageView;
import com.bridarel.langooo_lib.qrcode.StoragePaths;
import com.bridarel.langooo_lib.bean.PhotoBean;
import com.bridarel.langooo_lib.yx.permission.PermissionUtils;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionDenied;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionGranted;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionNeverAskAgain;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class UploadVideoFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.pageView)
    PageView pageView;
    private UserVideoAdapter adapter;
    /**
     * Shared with the adapter as its data list. When the viewer owns the album, index 0 is the add
     * cell with id -1.
     */
    private List<PhotoBean> videos = new ArrayList<>();
    protected static final String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };
    private int userId;
    /**
     * Used both as the permission request code and as the video picker's activity request code.
     */
    private static final int REQUEST_PICK = 100;

    public static UploadVideoFragment newInstance(int userId) {
        UploadVideoFragment fragment = new UploadVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // Reuses the photo album layout, which provides the same recycleview and pageView ids.
        return R.layout.fm_up_photo;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        readArguments();
        initAdapter();
        loadVideos();
        setAdapterListeners();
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
        adapter = new UserVideoAdapter(R.layout.item_user_video, videos);
        int spanCount = 3;
        GridLayoutManager layoutManager = new GridLayoutManager(activity, spanCount);
        recycleview.setLayoutManager(layoutManager);
        adapter.bindToRecyclerView(recycleview);
    }

    private void loadVideos() {
        // Album type 2 requests videos.
        UserPhotoRequestBean bean = new UserPhotoRequestBean(2, userId);
        apiService.getUserPhotoAlbum(bean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<PhotoBean>>(activity) {
                    @Override
                    public void onSuccess(List<PhotoBean> value, String msg) throws IOException {
                        videos.clear();
                        // The add cell is only added for the logged-in owner, so only a non-owner
                        // with no videos gets the empty message below.
                        if (SessionHelper.getUser() != null && SessionHelper.getUser().getUid() == userId) {
                            videos.add(new PhotoBean(-1));
                        }
                        if (value != null && !value.isEmpty()) {
                            videos.addAll(value);
                        }
                        adapter.notifyDataSetChanged();

                        if (videos == null || videos.isEmpty()) {
                            pageView.showEmpty(getString(R.string.ta_no_video));
                        } else {
                            pageView.showContent();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        // A failed load keeps any grid already shown and switches to state 2 only
                        // when there is nothing to show.
                        if (videos == null || videos.isEmpty()) {
                            pageView.showState(2);
                        } else {
                            pageView.showContent();
                        }
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (videos.get(position).getId() == -1) {
            requestStoragePermission();
        } else {
            // The preview receives only the tapped item, not the whole list.
            VideoPreActivity.start(getActivity(), videos.get(position));
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Returns true only when the owner long-presses a real video; in every other case the
        // press is left unhandled.
        if (SessionHelper.getUser() == null) {
            return false;
        }
        if (videos.get(position).getId() != -1) {
            if (SessionHelper.getUser().getUid() == userId) {
                DialogUtils.showTitleContentDialog(activity, "", "", "", getString(R.string.delete_sure_to_data), new DialogUtils.ClickCallback() {
                    @Override
                    public void onClickCallBack(Bundle bundle) {
                        // The id is read from the list at the long-pressed position when the
                        // dialog is confirmed, and that same position is passed on for removal.
                        deleteVideo(videos.get(position).getId(), position);
                    }
                });
                return true;
            }
        }
        return false;
    }

    private void deleteVideo(int id, int position) {
        CommonIdRequestBean bean = new CommonIdRequestBean(id);
        apiService.deletePhotoAlbum(bean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(activity) {
                    @Override
                    public void onSuccess(String msg, String data) throws IOException {
                        // Removes the item at the position given by the long press; adapter.remove
                        // also removes it from the shared videos list.
                        adapter.remove(position);
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                    }
                });
    }

    private void pickVideo() {
        // Single-video picking, with a play logo drawn where the duration is shown.
        BoxingConfig boxingConfig = new BoxingConfig(BoxingConfig.Mode.VIDEO)
                .withMediaPlaceHolderRes(R.drawable.default_ima_bg_small)
                .withVideoDurationRes(R.drawable.video_play_logo);

        Boxing
                .of(boxingConfig)
                .withIntent(activity, BoxingActivity.class)
                .start(this, REQUEST_PICK);
    }

    /**
     * Shared by the upload chain. videoPath and fileName are set when a video is picked, coverUrl
     * is set by the cover upload, and coverBitmap is kept until onDestroy.
     */
    private String videoPath, coverUrl, fileName;
    private Bitmap coverBitmap;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK && resultCode == FragmentActivity.RESULT_OK) {
            List<BaseMedia> medias = Boxing.getResult(data);
            if (medias == null || medias.isEmpty()) {
                return;
            }
            // Only the first returned media item is used.
            videoPath = medias.get(0).getPath();
            // fileName holds the string UiUtils.getAudioDuration returns for the video, and it is
            // later sent as the last field of the save request.
            fileName = UiUtils.getAudioDuration(videoPath);
            String coverName = System.currentTimeMillis() + "_cache.jpg";
            //创建MediaMetadataRetriever对象
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            media.setDataSource(videoPath);
            //获取第一帧图像的bitmap对象
            coverBitmap = media.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            try {
                media.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (coverBitmap == null) {
                return;
            }
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            coverBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            // The cover is written to a timestamped file in the cache directory, and that path is
            // what gets uploaded.
            BitmapUtils.saveBitmap(coverBitmap, StoragePaths.getCacheDir() + coverName);
            uploadCover(StoragePaths.getCacheDir() + coverName);
            LoadingDialog.getInstance().showLoading(activity);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recycling frees the cover's pixel memory; clearing the field keeps it from being
        // recycled twice.
        if (coverBitmap != null) {
            coverBitmap.recycle();
            coverBitmap = null;
        }
    }

    private void uploadCover(String path) {
        Map<String, Object> params = new HashMap<>();
        params.put("picture", new File(path));
        Map<String, RequestBody> requestBodyMap = MultipartParams.toRequestBodyMap(params);

        // The cover goes through a service built with timeout value 30, while the video uses 60.
        ApiClient.getInstance().getServiceWithTimeout(30).uploadFiles(requestBodyMap)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<UpLoadResponseBean>(activity, false) {
                    @Override
                    public void onSuccess(UpLoadResponseBean value, String message) throws IOException {
                        if (value != null) {
                            coverUrl = value.getUrl();
                            // The video upload only starts once the cover URL is stored, so
                            // saveVideo can send both.
                            uploadVideo(videoPath);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        LoadingDialog.getInstance().hideLoading(activity);
                    }

                    @Override
                    public void onProgressPercent(int percent) {
                        super.onProgressPercent(percent);
                    }
                });

    }


    private void uploadVideo(String path) {
        Map<String, Object> params = new HashMap<>();
        // The video file is sent under the part name "vedio".
        params.put("vedio", new File(path));
        Map<String, RequestBody> requestBodyMap = MultipartParams.toRequestBodyMap(params);

        ApiClient.getInstance().getServiceWithTimeout(60).uploadFiles(requestBodyMap)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<UpLoadResponseBean>(activity, false) {
                    @Override
                    public void onSuccess(UpLoadResponseBean value, String message) throws IOException {
                        if (value != null) {
                            // The returned video id is paired with the cover URL stored by the
                            // earlier step.
                            String videoid = value.getVideoid();
                            saveVideo(videoid, coverUrl);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        LoadingDialog.getInstance().hideLoading(activity);
                    }

                    @Override
                    public void onProgressPercent(int percent) {
                        super.onProgressPercent(percent);
                    }
                });
    }

    private void saveVideo(String videoId, String url) {
        // Album entry of type 2 made from the video id, the cover URL and fileName.
        SavePhotoRequestBean bean = new SavePhotoRequestBean(2,videoId, url, fileName);//1是图片，2是视频
        apiService.savePhotoAlbum(bean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<PhotoBean>>(activity, false) {
                    @Override
                    public void onSuccess(List<PhotoBean> value, String message) throws IOException {
                        // Reloads the album so the new video and the add cell are rebuilt from the
                        // server, then closes the loading dialog.
                        loadVideos();
                        LoadingDialog.getInstance().hideLoading(activity);
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        LoadingDialog.getInstance().hideLoading(activity);
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, int[] grantResults) {
        // Hands the result to PermissionUtils so that the methods annotated for REQUEST_PICK below
        // are called.
        PermissionUtils.onRequestPermissionsResult(UploadVideoFragment.this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(REQUEST_PICK)
    public void onPickPermissionGranted() {
        // Unlike the photo album, a granted request goes straight to the video picker without a
        // source dialog.
        pickVideo();
    }

    @OnMPermissionDenied(REQUEST_PICK)
    public void onPickPermissionDenied() {
        PermissionUtils.getDeniedPermissions(UploadVideoFragment.this, PERMISSIONS);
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
     * Entry point from the add cell; the outcome comes back through onRequestPermissionsResult.
     */
    protected void requestStoragePermission() {
        PermissionUtils.with(UploadVideoFragment.this)
                .setRequestCode(REQUEST_PICK)
                .permissions(PERMISSIONS)
                .request();
    }
}

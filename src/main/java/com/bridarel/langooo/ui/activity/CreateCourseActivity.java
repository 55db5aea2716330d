/*
 * Lets a teacher create a new course or edit an existing one; the type passed to start chooses the
 * mode, where 2 loads the saved course first. Tapping an empty header image or the add tile stores
 * a pictureMode and asks for storage and camera permissions. Only the granted callback opens the
 * Boxing picker that pictureMode selects, and onActivityResult uploads the chosen files. The
 * returned URLs land in coverImageUrl, headImageUrl or photoList, which the grid adapter shares.
 * The push button validates the four text fields, sends an add or update request with every URL,
 * and on success finishes with RESULT_OK.
 */
package com.bridarel.langooo.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.utils.BoxingFileHelper;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.ApiClient;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.api.upload.MultipartParams;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.ui.adapter.SingleImageAdapter;
import com.bridarel.langooo.ui.bean.UserCourseBean;
import com.bridarel.langooo.ui.bean.UserCourseWave;
import com.bridarel.langooo.ui.request.CourseTakeDownRequestBean;
import com.bridarel.langooo.ui.request.SaveCourseInfoRequestBean;
import com.bridarel.langooo.ui.response.UpLoadResponseBean;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo.views.ScrollEdittext;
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
import java.util.Locale;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Serves as its own long-click listener for the two header images and as the click and long-click
 * listener for the courseware grid; all of these are registered in bindListeners.
 */
public class CreateCourseActivity extends BaseActivity implements View.OnLongClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

    @BindView(R.id.img_cover)
    ImageView img_cover;
    @BindView(R.id.img_head_cover)
    ImageView img_head_cover;
    @BindView(R.id.btn_push)
    Button btn_push;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_intro_num)
    TextView tv_intro_num;
    @BindView(R.id.tv_courseware)
    TextView tv_courseware;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_timelength)
    EditText et_timelength;
    @BindView(R.id.et_intro)
    ScrollEdittext et_intro;
    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Set just before requestPermissions and read later in pickImage once permission is granted,
     * so it must be assigned before every request. 3 opens the multi-image courseware picker, 2
     * the cropped cover picker (request 200), and any other value the cropped head picker (request
     * 300).
     */
    private int pictureMode = 1;   //获取图片方式  1-从相册或图库获取头像图片  2-从相册或图库获取封面图片  3-添加课件图片

    //课程类型，1：创建课程  2：编辑课程
    private int courseType;
    //课程ID
    private int courseId;
    //课程key
    private int courseKey = 0;
    //教师价格
    private int pricePerMinute;

    /**
     * fillCourse fills these from the server in edit mode, and validateInput overwrites them with
     * the trimmed field text just before createCourse or saveCourse reads them.
     */
    private String courseName;
    private String courseDuration;
    private String courseIntro;
    private String coursePrice;

    /**
     * Each flag is updated by its field's text watcher and is true when the raw, untrimmed text is
     * non-empty. That means whitespace-only text still enables the button, and the trimmed checks
     * in validateInput then reject it.
     */
    private boolean nameFilled, durationFilled, introFilled, priceFilled;

    /**
     * The same list instance the adapter displays. While it holds fewer than 7 entries, its last
     * entry is a placeholder whose URL is "img_add", drawn as the add tile. With 7 photos there is
     * no tile.
     */
    private List<PhotoBean> photoList = new ArrayList<>();

    /**
     * An empty string means no image has been chosen. A tap then opens the picker, while a set URL
     * opens the preview and allows a long-press delete.
     */
    private String coverImageUrl = "";    //图片封面
    private String headImageUrl = "";    //教学场景图

    /**
     * Created in initAdapter over photoList. It must exist before bindListeners and fillCourse use
     * it.
     */
    private SingleImageAdapter imageAdapter;

    /**
     * 开启页面
     *
     * @param activity Activity
     */
    public static void start(Context activity, int type, int courseId, int courseKey, int pricePerMinute, int requestCode) {
        // The parameters travel inside a nested bundle under "data", and readIntentData reads them
        // back with the same keys. The price per minute uses the key "content".
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("id", courseId);
        bundle.putInt("key", courseKey);
        bundle.putInt("content", pricePerMinute);
        intent.putExtra("data", bundle);
        intent.setClass(activity, CreateCourseActivity.class);
        // A result can only be requested from an Activity context and when requestCode is not -1.
        // Otherwise the screen starts normally, and its setResult reaches no caller.
        if (activity instanceof Activity && requestCode != -1){
            ((Activity) activity).startActivityForResult(intent, requestCode);
        }else {
            activity.startActivity(intent);
        }
        slideInFromRight(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_create_course;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Must run first, because courseType decides the title, whether the course is loaded, and
        // which request the push button sends.
        readIntentData();

        setBackButton();
        setToolbarTitle(courseType == 1 ? getString(R.string.create_course) : getString(R.string.edit_course));

        // With photoList still empty, this adds the add tile before the adapter is built, so a new
        // course starts with one tile in the grid.
        addPlaceholderIfNeeded();
        initAdapter();

        // The adapter listeners are registered here, so this has to follow initAdapter.
        bindListeners();

        // Only type 2 loads existing data. Any other value except 1, including 0 when no bundle
        // arrived, still shows the edit title and sends an update on push.
        if (courseType == 2) {
            loadCourse();
        }
    }

    private void loadCourse() {
        // The course is looked up by its id and key together with the signed-in user's id.
        CourseTakeDownRequestBean requestBean = new CourseTakeDownRequestBean(courseId, courseKey , SessionHelper.getUserId());
        apiService.getUserCoursePackageDetail(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<UserCourseBean>(this, false) {
                    @Override
                    public void onSuccess(UserCourseBean userCourseBean, String message) throws IOException {
                        // Both a null body and a failed request show an error and close the
                        // screen, so the form never stays open without course data.
                        if (userCourseBean != null) {
                            fillCourse(userCourseBean);
                        } else {
                            ToastUtils.showToast(getString(R.string.error_data));
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) throws IOException {
                        ToastUtils.showToast(getString(R.string.error_data));
                        finish();
                    }
                });
    }

    private void fillCourse(UserCourseBean bean) {

        // Null server fields become empty strings, so the TextUtils.isEmpty checks elsewhere treat
        // them as "not set".
        this.courseName = StringUtils.nullToEmpty(bean.getCourseTitle());
        this.courseIntro = StringUtils.nullToEmpty(bean.getCourseDescribe());
        this.coursePrice = StringUtils.nullToEmpty(bean.getCoursePrice());
        this.courseDuration = StringUtils.nullToEmpty(bean.getCourseDurtime());
        this.headImageUrl = StringUtils.nullToEmpty(bean.getCourseFirstImage());
        this.coverImageUrl = StringUtils.nullToEmpty(bean.getCourseCoverImage());

        List<UserCourseWave> coursewares = bean.getResoures();
        // The courseware label shows how many resources the server returned.
        tv_courseware.setText(getString(R.string.courseware_num, StringUtils.nullToEmpty(coursewares.size())));

        // Clearing also drops the add tile added in initViews. The list is rebuilt from the server
        // URLs and the tile is appended again only under 7 entries. For example, 3 resources give
        // 4 entries ending in the tile, while 7 resources give 7 entries and no tile.
        photoList.clear();
        for (int i = 0; i < coursewares.size(); i++){
            photoList.add(new PhotoBean(coursewares.get(i).getCourseResourceUrl()));
        }
        if (photoList.size() < 7) {
            photoList.add(new PhotoBean("img_add"));
        }
        imageAdapter.notifyDataSetChanged();

        // Setting text fires the watchers, which update the filled flags and the button. The
        // duration watcher also overwrites et_price with minutes times pricePerMinute. Because
        // et_price is set after it, the server's price is what remains.
        et_timelength.setText(courseDuration);
        et_intro.setText(courseIntro);
        et_name.setText(courseName);
        et_price.setText(coursePrice);

        // An empty URL shows the add drawable in place of an image.
        Glide.with(this)
                .load(TextUtils.isEmpty(coverImageUrl)? R.drawable.course_add_img_square : coverImageUrl)
                .into(img_cover);
        Glide.with(this)
                .load(TextUtils.isEmpty(headImageUrl)? R.drawable.course_add_img : headImageUrl)
                .into(img_head_cover);

    }

    private void addPlaceholderIfNeeded() {
        // Only adds while there is room. On the first call photoList is empty, so the tile is
        // always added.
        if (photoList.size() < 7) {
            photoList.add(new PhotoBean("img_add"));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()){
            case R.id.btn_push:
                // This runs even though the button is only enabled when all four fields are
                // non-empty, because validation also trims the text and checks the duration range.
                if (!validateInput()) return;
                // Type 1 sends an add request. Every other type sends an update with courseId.
                if (courseType == 1)
                    createCourse();
                else
                    saveCourse();
                break;
            case R.id.img_cover:
                // With no cover yet, the picker is reached through the permission request and
                // onPermissionGranted. Otherwise the single cover image opens in the preview at
                // index 0.
                if(TextUtils.isEmpty(coverImageUrl)){
                    pictureMode = 2;
                    requestPermissions();
                }else{
                    List<PhotoBean> photos = new ArrayList<>();
                    photos.add(new PhotoBean(coverImageUrl));
                    PhotoPreActivity.start(this, 0, photos);
                }
                break;
            case R.id.img_head_cover:
                // Same flow for the head image, using mode 1, which pickImage sends to its final
                // branch with request code 300.
                if(TextUtils.isEmpty(headImageUrl)){
                    pictureMode = 1;
                    requestPermissions();
                }else{
                    List<PhotoBean> photos = new ArrayList<>();
                    photos.add(new PhotoBean(headImageUrl));
                    PhotoPreActivity.start(this, 0, photos);
                }
                break;
        }
    }

    private void saveCourse() {
        // The course fields here are the trimmed values that validateInput has just stored.
        SaveCourseInfoRequestBean requestBean = new SaveCourseInfoRequestBean(SessionHelper.getUser().getUid(),
                courseId, courseName, coverImageUrl, headImageUrl, courseIntro, coursePrice, courseDuration,
                collectPhotoUrls());
        // On success RESULT_OK is set before finishing, so a caller that used a request code can
        // refresh.
        apiService.updateCoursePackage(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<Boolean>(this, false) {
                    @Override
                    public void onSuccess(Boolean aBoolean, String message) throws IOException {
                        //课程保存成功
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String message) throws IOException {

                    }
                });
    }

    /**
     * Returns every URL in photoList in order, skipping placeholder entries.
     */
    private String[] collectPhotoUrls(){
        List<String> temp = new ArrayList<>();
        for (int i = 0; i < photoList.size(); i++) {
            if (!TextUtils.equals("img_add", photoList.get(i).getPhotoUrl())) {
                temp.add(photoList.get(i).getPhotoUrl());
            }
        }
        // Collection.toArray allocates a new array of the exact size when the given one is too
        // small. For 3 URLs the array passed has length 2, so a new array of length 3 holding all
        // of them is returned.
        return temp.toArray(new String[temp.size() - 1 < 0 ? 0 : temp.size() - 1]);
    }

    private void createCourse() {
        // The create request is built without a courseId; otherwise its fields match saveCourse.
        SaveCourseInfoRequestBean requestBean = new SaveCourseInfoRequestBean(SessionHelper.getUser().getUid(),
                        courseName, coverImageUrl, headImageUrl, courseIntro, coursePrice, courseDuration,
                        collectPhotoUrls());
        apiService.addCoursePackage(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<Boolean>(this, false) {
                    @Override
                    public void onSuccess(Boolean aBoolean, String message) throws IOException {
                        //课程创建成功
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String message) throws IOException {

                    }
                });
    }

    @Override
    public boolean onLongClick(View v) {
        // Cover maps to type 1 and head to type 2 in confirmDeletePicture.
        switch (v.getId()){
            case R.id.img_cover:
                confirmDeletePicture(1);
                break;
            case R.id.img_head_cover:
                confirmDeletePicture(2);
                break;
        }
        // The long press is consumed only when an image is set, so no click follows the dialog.
        return (v.getId() == R.id.img_cover && !TextUtils.isEmpty(coverImageUrl))
                || (v.getId() == R.id.img_head_cover && !TextUtils.isEmpty(headImageUrl));
    }

    /**
     * Type 1 is the cover and any other value the head image. Nothing happens if that image is
     * already empty.
     */
    private void confirmDeletePicture(int type) {
        if (type == 1) {
            if (TextUtils.isEmpty(coverImageUrl)) return;

            DialogUtils.showTitleContentDialog(this, "", "", "", getString(R.string.delete_sure_to_picture)
                    , new DialogUtils.ClickCallback() {
                        @Override
                        public void onClickCallBack(Bundle bundle) {
                            // Only the local URL is cleared and the add drawable restored, with no
                            // server call. The next tap opens the picker again, and a later push
                            // sends an empty URL.
                            coverImageUrl = "";
                            Glide.with(CreateCourseActivity.this).load(R.drawable.course_add_img_square).into(img_cover);
                        }
                    });
        } else {
            if (TextUtils.isEmpty(headImageUrl)) return;

            DialogUtils.showTitleContentDialog(this, "", "", "", getString(R.string.delete_sure_to_picture)
                    , new DialogUtils.ClickCallback() {
                        @Override
                        public void onClickCallBack(Bundle bundle) {
                            headImageUrl = "";
                            Glide.with(CreateCourseActivity.this).load(R.drawable.course_add_img).into(img_head_cover);
                        }
                    });
        }
    }

    @Override
    public boolean onItemLongClick(final BaseQuickAdapter adapter, View view, final int position) {
        // The adapter position indexes photoList directly, because the adapter shows that same
        // list.
        final PhotoBean photo = photoList.get(position);
        // The add tile can't be deleted. For it no dialog opens and the press is not consumed.
        if (!TextUtils.equals("img_add", photo.getPhotoUrl())) {
            if (photo != null) {
                DialogUtils.showTitleContentDialog(CreateCourseActivity.this, "", "", "", getString(R.string.delete_sure_to_picture)
                        , new DialogUtils.ClickCallback() {
                            @Override
                            public void onClickCallBack(Bundle bundle) {
                                // Removing a photo always leaves at most 6 entries. If no tile is
                                // last, one is appended. For example, 7 photos with no tile become
                                // 6 photos plus the tile.
                                photoList.remove(position);
                                if (photoList.size() < 7 && !TextUtils.equals("img_add", photoList.get(photoList.size() - 1).getPhotoUrl())) {
                                    photoList.add(new PhotoBean("img_add"));
                                }
                                adapter.notifyDataSetChanged();
                                // After the step above a tile is always present at the end, so
                                // size minus one is the photo count.
                                tv_courseware.setText(getString(R.string.courseware_num, StringUtils.nullToEmpty(photoList.size() - 1)));
                            }
                        });
            }
        }
        return !TextUtils.equals("img_add", photo.getPhotoUrl());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PhotoBean photo = photoList.get(position);
        if (photo != null) {
            if (TextUtils.equals("img_add", StringUtils.nullToEmpty(photo.getPhotoUrl()))) {
                // Tapping the add tile opens the multi-image picker once permission is granted.
                pictureMode = 3;
                requestPermissions();
                return;
            }

            // When the last entry is the "img_add" tile, it is dropped from the preview list.
            // Otherwise there is no tile, and the whole list is previewed. The position
            // stays valid because the tile is always last.
            if (TextUtils.equals("img_add", photoList.get(photoList.size() - 1).getPhotoUrl())) {
                List<PhotoBean> photos = new ArrayList<>();
                for (int i = 0; i < photoList.size(); i++) {
                    if (i != photoList.size() - 1) {
                        photos.add(photoList.get(i));
                    }
                }
                PhotoPreActivity.start(CreateCourseActivity.this, position, photos);
            } else {
                PhotoPreActivity.start(CreateCourseActivity.this, position, photoList);
            }
        }
    }

    /**
     * Request code for the courseware picker. The cover and head pickers use 200 and 300, which
     * onActivityResult maps to upload types 1 and 2.
     */
    private static final int IMAGE_REQUEST_CODE = 100;

    private void pickImage() {

        if (pictureMode == 3){
            // Mode 3 is only set by tapping the tile, so photoList still holds it here and 8 minus
            // size equals 7 minus the photo count. For example, 2 photos plus the tile give 3
            // entries, so 5 more may be picked for 7 in total.
            int num = 8 - photoList.size();
            final BoxingConfig singleImgConfig = new BoxingConfig(BoxingConfig.Mode.MULTI_IMG)
                    .needCamera(R.drawable.add_img_btn)
                    .withMaxCount(num)
                    .withMediaPlaceHolderRes(R.drawable.course_add_img_square)
                    .withAlbumPlaceHolderRes(R.drawable.course_add_img_square);

            Boxing.of(singleImgConfig)
                    .withIntent(this, BoxingActivity.class)
                    .start(this, IMAGE_REQUEST_CODE);
        }else if (pictureMode == 2){
            // An empty cache path means there is nowhere to write the cropped file, so a toast is
            // shown and no picker opens.
            String outFilePath = BoxingFileHelper.getCacheDir(this);
            if (TextUtils.isEmpty(outFilePath)) {
                Toast.makeText(getApplicationContext(), R.string.boxing_storage_deny, Toast.LENGTH_SHORT).show();
                return;
            }
            // The crop output is a PNG in the cache directory, named with the current time in
            // milliseconds.
            final Uri uri = new Uri.Builder().scheme(ContentResolver.SCHEME_FILE).appendPath(outFilePath)
                    .appendPath(String.format(Locale.US, "%s.png", System.currentTimeMillis())).build();
            final BoxingConfig singleImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).withCropOption(new BoxingCropOption(uri))
                    .needCamera(R.drawable.add_img_btn)
                    .withMediaPlaceHolderRes(R.drawable.default_ima_bg_square);

            // Request 200 is the cover image, uploaded as type 1.
            Boxing.of(singleImgConfig)
                    .withIntent(this, BoxingActivity.class)
                    .start(this, 200);
        }else {
            String outFilePath = BoxingFileHelper.getCacheDir(this);
            if (TextUtils.isEmpty(outFilePath)) {
                Toast.makeText(getApplicationContext(), R.string.boxing_storage_deny, Toast.LENGTH_SHORT).show();
                return;
            }
            final Uri uri = new Uri.Builder().scheme(ContentResolver.SCHEME_FILE).appendPath(outFilePath)
                    .appendPath(String.format(Locale.US, "%s.png", System.currentTimeMillis())).build();
            final BoxingConfig singleImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).withCropOption(new BoxingCropOption(uri))
                    .needCamera(R.drawable.add_img_btn)
                    .withMediaPlaceHolderRes(R.drawable.default_ima_bg_square);

            // Request 300 is the head image, uploaded as type 2.
            Boxing.of(singleImgConfig)
                    .withIntent(this, BoxingActivity.class)
                    .start(this, 300);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Cancelled or failed picks return another result code and are ignored. An empty result
        // list is also ignored.
        if (requestCode == IMAGE_REQUEST_CODE && resultCode == RESULT_OK) {
            ArrayList<BaseMedia> medias = Boxing.getResult(intent);
            if (medias != null && !medias.isEmpty()) {
                uploadPictures(medias);
            }
        }else if (requestCode == 200 && resultCode == RESULT_OK) {
            ArrayList<BaseMedia> medias = Boxing.getResult(intent);
            if (medias != null && !medias.isEmpty()) {
                // The single-image config returns one cropped item, so only the first entry is
                // uploaded.
                uploadCoverImage(medias.get(0).getPath(), 1);
            }
        }else if (requestCode == 300 && resultCode == RESULT_OK) {
            ArrayList<BaseMedia> medias = Boxing.getResult(intent);
            if (medias != null && !medias.isEmpty()) {
                uploadCoverImage(medias.get(0).getPath(), 2);
            }
        }
    }

    private void uploadPictures(List<BaseMedia> medias){
        // All chosen files go in one array under the "pictures" key, and MultipartParams turns the
        // map into the multipart parts.
        File[] imageFiles = new File[medias.size()];
        for (int i = 0; i < medias.size(); i++) {
            File file = new File(medias.get(i).getPath());
            imageFiles[i] = file;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("pictures", imageFiles);

        Map<String, RequestBody> bodyParams = MultipartParams.toRequestBodyMap(params);
        // Unlike the single-image upload, this uses a separate service instance obtained with a
        // timeout of 60.
        ApiClient.getInstance().getServiceWithTimeout(60).uploadFiles(bodyParams)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<UpLoadResponseBean>(this) {
                    @Override
                    public void onSuccess(UpLoadResponseBean upLoadResponseBean, String message) throws IOException {
                        if (upLoadResponseBean != null) {
                            List<String> picturesList = upLoadResponseBean.getPicturesList();
                            if (picturesList != null && !picturesList.isEmpty()) {
                                // The tile is taken out first so that the new URLs follow the
                                // existing photos, and the tile can then be put back at the end.
                                removePlaceholder();
                                for (int i = 0; i < picturesList.size(); i++) {
                                    photoList.add(new PhotoBean(picturesList.get(i)));
                                }
                                // The picker's max count keeps the total at 7 or fewer. At exactly
                                // 7 photos no tile is added and the grid can't grow further.
                                if (photoList.size() < 7) {
                                    photoList.add(new PhotoBean("img_add"));
                                }
                            }
                            imageAdapter.notifyDataSetChanged();
                        }

                        // The label excludes the tile when it is present. For example, 5 photos
                        // plus the tile give 6 entries and a label of 5.
                        if (TextUtils.equals("img_add", photoList.get(photoList.size() - 1).getPhotoUrl())) {
                            tv_courseware.setText(getString(R.string.courseware_num, StringUtils.nullToEmpty(photoList.size() - 1)));
                        } else {
                            tv_courseware.setText(getString(R.string.courseware_num, StringUtils.nullToEmpty(photoList.size())));
                        }
                    }

                    @Override
                    public void onProgressPercent(int progressPercent) {
                        super.onProgressPercent(progressPercent);
                    }

                    @Override
                    public void onFailure(int code, String message) throws IOException {
                    }
                });
    }

    /**
     * Type 1 stores the URL as the cover and type 2 as the head image. Any other type uploads the
     * file but stores nothing.
     */
    private void uploadCoverImage(String imageFilePath, final int type){
        Map<String, Object> params = new HashMap<>();
        File file = new File(imageFilePath);
        params.put("picture", file);

        Map<String, RequestBody> bodyParams = MultipartParams.toRequestBodyMap(params);
        apiService.uploadFiles(bodyParams)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<UpLoadResponseBean>(this) {
                    @Override
                    public void onSuccess(UpLoadResponseBean upLoadResponseBean, String message) throws IOException {
                        if (upLoadResponseBean != null) {
                            if (type == 1){
                                // A missing URL in the response leaves the field empty, so the
                                // image again counts as not set.
                                coverImageUrl = StringUtils.nullToEmpty(upLoadResponseBean.getUrl());
                                Glide.with(CreateCourseActivity.this).load(coverImageUrl).into(img_cover);
                            }else if (type == 2){
                                headImageUrl = StringUtils.nullToEmpty(upLoadResponseBean.getUrl());
                                Glide.with(CreateCourseActivity.this).load(headImageUrl).into(img_head_cover);
                            }
                        }
                    }

                    @Override
                    public void onProgressPercent(int progressPercent) {
                        super.onProgressPercent(progressPercent);
                    }

                    @Override
                    public void onFailure(int code, String message) throws IOException {
                    }
                });
    }

    /**
     * 移除列表中的添加占位图片
     */
    private void removePlaceholder() {
        // Only the first placeholder is removed. Breaking right after the removal also keeps the
        // loop from reading shifted indexes.
        for (int i = 0; i < photoList.size(); i++) {
            if (TextUtils.equals("img_add", photoList.get(i).getPhotoUrl())) {
                photoList.remove(photoList.get(i));
                break;
            }
        }
    }

    /**
     * 初始化图片adapter
     */
    private void initAdapter() {
        // The adapter holds photoList itself, so changes to the field show up after
        // notifyDataSetChanged. The grid has three columns.
        imageAdapter = new SingleImageAdapter(R.layout.item_user_photo, photoList);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        imageAdapter.bindToRecyclerView(recyclerView);
    }

    private void readIntentData() {
        // Without the bundle every field keeps its default, and courseType 0 then behaves as edit
        // without loading a course.
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null){
            courseType = bundle.getInt("type");
            courseId = bundle.getInt("id");
            courseKey = bundle.getInt("key");
            pricePerMinute = bundle.getInt("content");
        }
    }

    private boolean validateInput() {
        // These trimmed snapshots are exactly what the create and update requests send. Checks
        // stop at the first failure, so only one toast is shown.
        courseName = et_name.getText().toString().trim();
        courseDuration = et_timelength.getText().toString().trim();
        courseIntro = et_intro.getText().toString().trim();
        coursePrice = et_price.getText().toString().trim();

        if (TextUtils.isEmpty(courseName)){
            ToastUtils.showToast(getString(R.string.course_input_name_null));
            return false;
        }

        if (TextUtils.isEmpty(courseDuration)){
            ToastUtils.showToast(getString(R.string.course_input_time_null));
            return false;
        }

        // The duration must convert to a whole number from 1 to 2000. Any text that toInt
        // turns into 0 is rejected.
        if ( TextUtils.equals(courseDuration, "0") || StringUtils.toInt(courseDuration) == 0 || StringUtils.toInt(courseDuration) > 2000){
            ToastUtils.showToast(getString(R.string.course_input_time_2000));
            return false;
        }
        if (TextUtils.isEmpty(courseIntro)){
            ToastUtils.showToast(getString(R.string.course_input_intro_null));
            return false;
        }
        if (TextUtils.isEmpty(coursePrice)){
            ToastUtils.showToast(getString(R.string.course_input_price_null));
            return false;
        }

        return true;
    }

    private void bindListeners() {
        // The same onClick handles the push button and both header images, and the same
        // onLongClick handles both images.
        btn_push.setOnClickListener(this);
        img_cover.setOnClickListener(this);
        img_head_cover.setOnClickListener(this);
        imageAdapter.setOnItemClickListener(this);
        imageAdapter.setOnItemLongClickListener(this);
        img_cover.setOnLongClickListener(this);
        img_head_cover.setOnLongClickListener(this);

        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                int length = content.length();
                // The counter shows the current length against 20.
                tv_num.setText(length + "/20");
                nameFilled = s.toString().length() > 0 ? true : false;
                updatePushButton(nameFilled, durationFilled, priceFilled, introFilled);
            }
        });
        et_timelength.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // Any change to the duration recomputes the price as minutes times pricePerMinute
                // and overwrites et_price, which also fires the price watcher. For example, 30
                // minutes at 2 per minute gives "60".
                int minutes = StringUtils.toInt(content);
                String coursePrice = StringUtils.nullToEmpty(minutes * pricePerMinute);
                et_price.setText(coursePrice);
                durationFilled = s.toString().length() > 0 ? true : false;
                updatePushButton(nameFilled, durationFilled, priceFilled, introFilled);
            }
        });
        et_intro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                int length = content.length();
                // The counter shows the intro length against 1000.
                tv_intro_num.setText(length + "/1000");
                introFilled = s.toString().length() > 0 ? true : false;
                updatePushButton(nameFilled, durationFilled, priceFilled, introFilled);
            }
        });
        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also runs when the duration watcher writes a computed price.
                priceFilled = s.toString().length() > 0 ? true : false;
                updatePushButton(nameFilled, durationFilled, priceFilled, introFilled);
            }
        });
    }

    /**
     * 检查是否输入完成
     *
     * @param nameFilled     课程名称是否输入
     * @param durationFilled 课程时长是否输入
     * @param priceFilled    课程价格是否输入
     * @param introFilled    课程简介是否输入
     */
    private void updatePushButton(boolean nameFilled, boolean durationFilled, boolean priceFilled, boolean introFilled) {

        // The four values come from the flag fields. The button is enabled and shows the main
        // color only when all of them are true; otherwise it is disabled and grey.
        if ((nameFilled && durationFilled && priceFilled && introFilled)) {
            btn_push.setEnabled(true);
            btn_push.setBackgroundColor(ResourceUtils.getColorById(R.color.main_color));
        } else {
            btn_push.setEnabled(false);
            btn_push.setBackgroundColor(ResourceUtils.getColorById(R.color.color_d7d7d7));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionUtils sends the outcome for request code 100 to the three annotated methods
        // below.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(100)
    public void onPermissionGranted() {
        // pictureMode was stored before the request, so the picker that opens matches the image
        // the user tapped.
        pickImage();
    }

    @OnMPermissionDenied(100)
    public void onPermissionDenied() {
        // On denial only a toast is shown and no picker opens. pictureMode keeps its value until
        // the next tap.
        PermissionUtils.getDeniedPermissions(this, PERMISSIONS);
        ToastUtils.showToast(getString(R.string.you_refused_permission));
    }

    @OnMPermissionNeverAskAgain(100)
    public void onPermissionNeverAskAgain() {
        // Confirming the dialog opens the app's system settings, where the permissions can be
        // granted manually.
        DialogUtils.showTitleContentDialog(this, "", "", "", getString(R.string.permiss_storage_camera)
                , new DialogUtils.ClickCallback() {
                    @Override
                    public void onClickCallBack(Bundle bundle) {
                        // 打开系统设置页面
                        UiUtils.openAppSettings(CreateCourseActivity.this);
                    }
                });
    }

    /**
     * Storage and camera permissions are requested together for the picker and its camera entry.
     */
    protected static final String[] PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    protected void requestPermissions() {
        // Request code 100 must match the @OnMPermission annotations, since pickImage is reached
        // only through onPermissionGranted.
        PermissionUtils.with(this)
                .setRequestCode(100)
                .permissions(PERMISSIONS)
                .request();
    }
}

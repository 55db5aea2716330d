/*
 * Loads the signed-in user's editable profile from the server, shows it, and lets the user change
 * the avatar, labels, location, birthday, gender, constellation, voice introduction and several
 * text fields. initViews registers with EventBus, wires every row to onClick and calls
 * requestUserInfo, whose result bindUserInfo copies into views and into fields such as cityId,
 * provinceId, nickName and labelTags. Those fields are later reused as defaults by the editors and
 * the save calls. Each picker updates its TextView and then calls a save method, whose success
 * handler stores the returned UserBean in SessionHelper and posts event code 1180. The avatar goes
 * through camera permission, the camera or gallery, and CutImagesActivity; it returns as an
 * IMAGE_CROP event that uploads the file and then saves the URL. The voice introduction follows
 * audio permission, the recorder, an upload and then a save.
 */
package com.bridarel.langooo.ui.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.base.BaseBottomSheetDialogFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.api.upload.MultipartParams;
import com.bridarel.langooo.user.EventCode;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.ui.bean.ApplyTeacherTagBean;
import com.bridarel.langooo.ui.bean.CityBean;
import com.bridarel.langooo.ui.bean.EditUserInfoBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.LocationBean;
import com.bridarel.langooo.ui.bean.ProvinceBean;
import com.bridarel.langooo.ui.bean.UserBean;
import com.bridarel.langooo.ui.dialogfm.CommentDialogFragment;
import com.bridarel.langooo.ui.request.CommonRequestBean;
import com.bridarel.langooo.ui.request.CommonTypeRequestBean;
import com.bridarel.langooo.ui.request.SaveBrithdayRequestBean;
import com.bridarel.langooo.ui.request.SaveHeadImageRequestBean;
import com.bridarel.langooo.ui.request.SaveLocationRequestBean;
import com.bridarel.langooo.ui.request.SaveRequestConstellationBean;
import com.bridarel.langooo.ui.request.SaveSexRequestBean;
import com.bridarel.langooo.ui.request.SaveUserLabelRequestBean;
import com.bridarel.langooo.ui.request.UserAudioInfoRequestBean;
import com.bridarel.langooo.ui.response.UpLoadResponseBean;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.DateTimeUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.DialogUtils.ClickCallback;
import com.bridarel.langooo.utils.FileUtils;
import com.bridarel.langooo.utils.LogUtils;
import com.bridarel.langooo.utils.Md5Helper;
import com.bridarel.langooo.views.AudioRecordDialog;
import com.bridarel.langooo.views.AudioRecordDialog.RecordCallback;
import com.bridarel.langooo.views.FlowGroupView;
import com.bridarel.langooo_lib.yx.permission.PermissionUtils;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionDenied;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionGranted;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionNeverAskAgain;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * 编辑个人资料
 */
public class EditTeacherUserInfoActivity extends BaseActivity implements ClickCallback {

    @BindView(R.id.toolbar_left)
    ImageView toolbar_left;
    /**
     * The avatar view is both the display target for the circular Glide load and the click target
     * that starts the camera permission request.
     */
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_langooonum)
    TextView tv_langooonum;
    @BindView(R.id.tv_constellation)
    TextView tv_constellation;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_intro)
    TextView tv_intro;
    @BindView(R.id.tv_reply)
    TextView tv_reply;
    /**
     * Holds one inflated label view per user tag; bindUserInfo hides it and shows tv_empty when
     * the profile has no labels.
     */
    @BindView(R.id.flowerLayout_user)
    FlowGroupView flowerLayout;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    /**
     * A click starts requestLabelTags, which fetches the catalog and then opens the tag selection
     * popup.
     */
    @BindView(R.id.rl_label)
    RelativeLayout rl_label;
    /**
     * Opens ProvinceActivity; its result is applied in the locationRequestCode branch of
     * onActivityResult.
     */
    @BindView(R.id.rl_location)
    RelativeLayout rl_location;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.rl_name)
    RelativeLayout rl_name;
    @BindView(R.id.rl_sex)
    RelativeLayout rl_sex;
    @BindView(R.id.rl_birthday)
    RelativeLayout rl_birthday;
    @BindView(R.id.rl_constellation)
    RelativeLayout rl_constellation;
    /**
     * A tap here does not open the recorder directly; it first runs requestAudioPermission, and
     * selectAudio only runs from the granted handler.
     */
    @BindView(R.id.tv_audio)
    TextView tv_audio;
    @BindView(R.id.tv_photo)
    TextView tv_photo;
    /**
     * Opens SingleEdittextActivity in mode 3 with request code 800; the returned "name" extra is
     * written into tv_inputphone.
     */
    @BindView(R.id.rl_phone)
    RelativeLayout rl_phone;
    @BindView(R.id.tv_inputphone)
    TextView tv_inputphone;
    @BindView(R.id.tv_address)
    TextView tv_address;


    /**
     * 100 serves both as the request code for the nickname editor and as the result code
     * onActivityResult expects for a returned name. Activity request codes and permission request
     * codes are separate channels, so sharing 100 with the camera permission handlers does not mix
     * them.
     */
    private static final int nameRequestCode = 100;
    /**
     * 200 is used both as the request code for ProvinceActivity and as the result code the
     * location branch waits for. Like 100, it is independent of the audio permission code 200.
     */
    private static final int locationRequestCode = 200;
    //权限请求
    protected static final String[] cameraPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    /**
     * These permissions are requested under code 200 by requestAudioPermission; granting them
     * leads to selectAudio through onAudioPermissionGranted.
     */
    protected static final String[] audioPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO};

    /**
     * Filled from ProvinceActivity's result extra "province"; when non-null, saveLocation prefers
     * its id over provinceId.
     */
    private ProvinceBean province;
    /**
     * Filled from the "city" extra; when non-null, saveLocation sends its id instead of cityId.
     */
    private CityBean city;
    /**
     * The "bean" extra from ProvinceActivity, forwarded unchanged inside SaveLocationRequestBean.
     */
    private LocationBean location;
    /**
     * Free text from the "data" extra. It is shown for selection type 2 only when it is non-empty.
     */
    private String locationData;
    /**
     * The city name loaded from the server. It is shown for selection type 1 and as the fallback
     * for type 2 when locationData is empty.
     */
    private String cityName;
    /**
     * Loaded by bindUserInfo, reset to 0 by location type 2 and overwritten by type 3.
     * saveLocation sends it only when the city bean is null.
     */
    private int cityId;
    private int provinceId;
    /**
     * showConstellationPicker builds the picker list from this same array, so the position
     * returned by the picker indexes it directly.
     */
    @BindArray(R.array.constellation_list)
    String[] constellationArray;
    /**
     * The URL returned by the avatar upload; it is set before saveHeadImage sends it to the
     * profile.
     */
    private String headImageUrl;
    /**
     * The file the camera writes into. onSaveInstanceState keeps its path so that the 400 result
     * can still find the photo if the activity is recreated while the camera is open.
     */
    private File photoFile;
    /**
     * Prefills MyIntroductionActivity; it is replaced by the "content" extra when a result with
     * code 600 arrives.
     */
    private String introduction;
    /**
     * Handed to AudioRecordDialog as the current introduction and refreshed from the user that
     * saveAudioIntro gets back.
     */
    private String audioIntroduce;  //语音介绍
    private String nickName;
    /**
     * The local recording path from the recorder's "url" bundle entry; uploadAudio deletes that
     * file once the upload succeeds.
     */
    private String audioUrl;
    /**
     * Loaded from the profile's push telephone value and used to prefill the phone editor (mode
     * 3).
     */
    private String phoneNumber;
    /**
     * Loaded from the profile and used to prefill the auto-reply editor (mode 2).
     */
    private String autoReply;

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        setBackButton();
        setToolbarTitle(getString(R.string.mine_edit_myinfo));
        // Registering before requestUserInfo means IMAGE_CROP and code 13 events are received from
        // the start; onDestroy unregisters, so the bus stops holding this activity.
        EventBus.getDefault().register(this);
        initData();
        setClickListeners();
        // The load is asynchronous. Until bindUserInfo runs, the string fields stay null and
        // cityId and provinceId stay 0, so a row tapped earlier works with those defaults.
        requestUserInfo();
    }

    /**
     * 获取个人资料
     */
    private void requestUserInfo() {
        CommonRequestBean requestBean = new CommonRequestBean();
        // The chain is composed with BaseActivity's lifecycle-bound scheduler transformer, and
        // BaseObserver routes the outcome to onSuccess or onFailure.
        apiService.getUserEditInfo(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<EditUserInfoBean>(this) {
            @Override
            public void onSuccess(EditUserInfoBean userInfo, String msg) throws IOException {
                // A null profile and a failed request end the same way: an error toast, then the
                // screen closes, because the editor has nothing to show.
                if (userInfo != null) {
                    bindUserInfo(userInfo);
                } else {
                    ToastUtils.showToast(getString(R.string.error_data));
                    finish();
                }
            }

            @Override
            public void onFailure(int ret, String msg) throws IOException {
                ToastUtils.showToast(getString(R.string.error_data));
                finish();
            }
        });
    }

    /**
     * The current label selection. bindUserInfo adds one selected entry per loaded label, the tag
     * popup receives it as the preselection, and the popup's result replaces it before
     * saveUserLabels sends it.
     */
    private List<ApplyTeacherTagBean> labelTags = new ArrayList<>();

    /**
     * Copies the server profile into the views and into the fields the editors and save calls
     * reuse. Null strings become "" through nullToEmpty, so the later setText calls and editors
     * never see null.
     */
    private void bindUserInfo(EditUserInfoBean userInfo) {
        cityId = userInfo.getCityId();
        provinceId = userInfo.getProvinceId();
        nickName = StringUtils.nullToEmpty(userInfo.getNickName());
        tv_name.setText(nickName);
        tv_birthday.setText(StringUtils.nullToEmpty(userInfo.getBirthdayStr()));
        introduction = StringUtils.nullToEmpty(userInfo.getIntroduction());
        audioIntroduce = StringUtils.nullToEmpty(userInfo.getAudioIntroduce());
        phoneNumber = StringUtils.nullToEmpty(userInfo.getPushTelephone());
        autoReply = StringUtils.nullToEmpty(userInfo.getAutoReply());
        tv_langooonum.setText(StringUtils.nullToEmpty(userInfo.getUserNo()));
        // Only 1 and 2 map to a named gender; any other parsed value shows the unknown label,
        // which matches the codes showSexPicker saves.
        int gender = StringUtils.toInt(userInfo.getGender());  // 性别 1：男，2：女，其他：未知
        if (gender == 1) {
            tv_sex.setText(getString(R.string.sex_man));
        } else if (gender == 2) {
            tv_sex.setText(getString(R.string.sex_woman));
        } else {
            tv_sex.setText(getString(R.string.sex_unknown));
        }
        // Labels arrive as one comma-separated string. For "en,fr", split gives "en" and "fr";
        // each becomes a selected ApplyTeacherTagBean and its own label view. An empty string
        // hides the flow layout and shows tv_empty instead.
        String labels = StringUtils.nullToEmpty(userInfo.getUserLabel());
        if (TextUtils.isEmpty(labels)) { //显示空
            flowerLayout.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        } else {  //有标签显示
            flowerLayout.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
            // Old label views are removed first, so a reload triggered by event 13 does not stack
            // a second set of views under the first.
            flowerLayout.removeAllViews();
            String[] list = labels.split(",");
            if (list != null && list.length > 0) {
                for (int i = 0; i < list.length; i++) {
                    labelTags.add(new ApplyTeacherTagBean(list[i], true));
                    flowerLayout.addView(createLabelView(list[i]));
                }
            }
        }
        cityName = StringUtils.nullToEmpty(userInfo.getCityName());
        tv_location.setText(cityName);
        tv_inputphone.setText(phoneNumber);
        tv_constellation.setText(StringUtils.nullToEmpty(userInfo.getConstellation()));

        // 头像
        Glide.with(this)
                .load(StringUtils.nullToEmpty(userInfo.getHeadImg()))
                .asBitmap().placeholder(R.drawable.head_default_pinklight)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(new com.bumptech.glide.request.target.BitmapImageViewTarget(img_head) {
            // Overrides the default bitmap setter to wrap the loaded bitmap in a circular
            // RoundedBitmapDrawable, which makes the avatar round; the placeholder shows until the
            // load finishes.
            @Override
            protected void setResource(@Nullable final Bitmap resource) {
                RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                roundedBitmapDrawable.setCircular(true);
                img_head.setImageDrawable(roundedBitmapDrawable);
            }
        });
    }

    /**
     * Inflates a fresh item_flow_false view for each label without attaching it; the caller adds
     * it to flowerLayout.
     */
    private View createLabelView(String textStr) { // 创建标签
        View view = ResourceUtils.inflateViewById(R.layout.item_flow_false);
        TextView tv_label = view.findViewById(R.id.tv_label);
        tv_label.setText(textStr);
        return view;
    }

    /**
     * Delivered on the main thread because both branches touch views or start requests. IMAGE_CROP
     * carries the cropped image URI as a string in msg; code 13 reloads the whole profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean event) {
        if (event.getCode() == EventCode.IMAGE_CROP) {  //选择图片或拍照
            Uri uri = Uri.parse(event.getMsg());
            if (uri == null) return;
            // The URI is turned into a filesystem path because uploadHeadImage builds a File from
            // a path, not from a URI.
            String srcPath = FileUtils.getPathFromUri(EditTeacherUserInfoActivity.this, uri);
            uploadHeadImage(srcPath);
        } else if (event.getCode() == 13) {//设置标签了
            requestUserInfo();
        }
    }


    /**
     * 上传图像文件，然后保存
     * @param srcPath
     */
    private void uploadHeadImage(String srcPath) {
        Map<String, Object> params = new HashMap<>();
        params.put("picture", new File(srcPath));
        // MultipartParams converts the map of field name to File into the RequestBody parts that
        // uploadFile expects.
        Map<String, RequestBody> requestBodyMap = MultipartParams.toRequestBodyMap(params);
        apiService.uploadFile(requestBodyMap).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<UpLoadResponseBean>(this) {
            @Override
            public void onSuccess(UpLoadResponseBean response, String msg) throws IOException {
                if (response != null) {
                    headImageUrl = StringUtils.nullToEmpty(response.getUrl());
                    Glide.with(EditTeacherUserInfoActivity.this)
                            .load(StringUtils.nullToEmpty(response.getUrl()))
                            .asBitmap().placeholder(R.drawable.head_default_pinklight)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(new com.bumptech.glide.request.target.BitmapImageViewTarget(img_head) {
                        @Override
                        protected void setResource(@Nullable final Bitmap resource) {
                            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                            roundedBitmapDrawable.setCircular(true);
                            img_head.setImageDrawable(roundedBitmapDrawable);
                        }
                    });
                    // The save runs only after a successful upload with a non-null response, so
                    // the profile is never pointed at an image that was not uploaded.
                    saveHeadImage(headImageUrl);
                }
            }

            @Override
            public void onProgressPercent(int percent) {
                super.onProgressPercent(percent);
            }

            @Override
            public void onFailure(int ret, String msg) throws IOException {

            }
        });
    }

    /**
     * 保存头像
     *
     * @param headImageUrl
     */
    private void saveHeadImage(String headImageUrl) {
        SaveHeadImageRequestBean requestBean = new SaveHeadImageRequestBean(headImageUrl);
        apiService.updateHeadImage(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<UserBean>(this) {
            @Override
            public void onSuccess(UserBean user, String msg) throws IOException {
                if (user != null) {  // 更新本地用户信息
                    SessionHelper.setUser(user);
                } else {
                    ToastUtils.showToast(getString(R.string.error_data));
                }
                ToastUtils.showToast(StringUtils.nullToEmpty(msg));
                // Every successful save in this activity posts code 1180 with an empty message for
                // other subscribers; saveUserLabels also posts 13.
                EventBus.getDefault().post(new EventMsgBean(1180, ""));
            }

            @Override
            public void onFailure(int ret, String msg) throws IOException {

            }
        });
    }


    private void initData() {
    }

    /**
     * Every listener is this activity, so all taps are dispatched through onClick by view id. That
     * requires this activity to be a View.OnClickListener, which must come from BaseActivity
     * because this class declares only ClickCallback.
     */
    private void setClickListeners() {
        rl_birthday.setOnClickListener(this);
        img_head.setOnClickListener(this);
        rl_label.setOnClickListener(this);
        rl_sex.setOnClickListener(this);
        tv_intro.setOnClickListener(this);
        tv_photo.setOnClickListener(this);
        rl_location.setOnClickListener(this);
        rl_constellation.setOnClickListener(this);
        rl_name.setOnClickListener(this);
        tv_audio.setOnClickListener(this);
        rl_phone.setOnClickListener(this);
        tv_reply.setOnClickListener(this);
        tv_address.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_audio:
                requestAudioPermission();//语音的权限请求
                break;
            case R.id.img_head:
                requestCameraPermission();
                break;
            case R.id.rl_label:
                // The same 5 is passed again to showTagSelectPopup in showLabelDialog, so the
                // catalog request and the popup use one type value.
                requestLabelTags(5);  // 选择个人标签
                break;
            case R.id.rl_location:
                openActivityForResult(ProvinceActivity.class, locationRequestCode);
                break;
            case R.id.rl_birthday:
                showBirthdayPicker();
                break;
            case R.id.rl_sex:
                showSexPicker();
                break;
            case R.id.rl_constellation:
                showConstellationPicker();
                break;
            case R.id.rl_name:  // nickname
                // Mode 1 edits the nickname. onActivityResult expects result code 100 with a
                // "name" extra under request code nameRequestCode.
                SingleEdittextActivity.start(EditTeacherUserInfoActivity.this, 1, nickName, nameRequestCode);
                break;
            case R.id.tv_intro:
                MyIntroductionActivity.start(EditTeacherUserInfoActivity.this, 1, introduction);
                break;
            case R.id.tv_photo://相片集
                // Opens the photo album screen for the uid of the user currently in SessionHelper.
                UploadPhotoActivity.start(EditTeacherUserInfoActivity.this, SessionHelper.getUser().getUid());
                break;
            case R.id.rl_phone:
                // Mode 3 with request code 800; the 800 branch of onActivityResult reads the
                // edited number from the "name" extra.
                SingleEdittextActivity.start(EditTeacherUserInfoActivity.this, 3, StringUtils.nullToEmpty(phoneNumber), 800);
                break;
            case R.id.tv_reply:
                // Mode 2 edits the auto-reply text, prefilled with autoReply and started with
                // request code 700.
                SingleEdittextActivity.start(EditTeacherUserInfoActivity.this, 2, StringUtils.nullToEmpty(autoReply), 700);
                break;
            case R.id.tv_address://地址簿
                // Opens the address book editor with request code 1000.
                EditAddressActivity.start(EditTeacherUserInfoActivity.this, 1000);
                break;
            default:
                break;
        }
    }

    /**
     * 获取用户标签信息
     */
    private void requestLabelTags(int type) {
        CommonTypeRequestBean requestBean = new CommonTypeRequestBean(type);
        apiService.getApplyTeacherTags(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<List<ApplyTeacherTagBean>>(this) {
            @Override
            public void onSuccess(List<ApplyTeacherTagBean> tags, String msg) throws IOException {
                if (tags != null) {
                    showLabelDialog(tags);
                }
            }

            @Override
            public void onFailure(int ret, String msg) throws IOException {
            }
        });
    }

    private void showLabelDialog(List<ApplyTeacherTagBean> labelList) {
        // The popup receives both the current selection (labelTags) and the catalog. Its callback
        // bundle holds the new selection under "list".
        DialogUtils.showTagSelectPopup(EditTeacherUserInfoActivity.this, 5, labelTags, labelList, new ClickCallback() {
            @Override
            public void onClickCallBack(Bundle bundle) {
                if (bundle != null) {
                    // The cast assumes the "list" entry is an ArrayList of ApplyTeacherTagBean;
                    // the assignment must happen before saveUserLabels, because that method reads
                    // the field, not an argument.
                    labelTags = (ArrayList<ApplyTeacherTagBean>) bundle.getSerializable("list");
                    saveUserLabels();
                    if (labelTags != null) {
                        // The old views are cleared and the flow layout is rebuilt from the new
                        // selection in order, one view per label name.
                        flowerLayout.removeAllViews();
                        for (int i = 0; i < labelTags.size(); i++) {
                            flowerLayout.addView(createLabelView(labelTags.get(i).getLabelName()));
                        }
                        flowerLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * 保存标签
     */
    private void saveUserLabels() {
        // Sends the selection as one comma-joined string, the same format bindUserInfo splits on
        // load.
        SaveUserLabelRequestBean requestBean = new SaveUserLabelRequestBean(joinLabelNames(labelTags));
        apiService.updateUserLabel(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<UserBean>(this) {
            @Override
            public void onSuccess(UserBean user, String msg) throws IOException {
                if (user != null) {  // 更新本地用户信息
                    SessionHelper.setUser(user);
                } else {
                    ToastUtils.showToast(getString(R.string.error_data));
                }
                ToastUtils.showToast(StringUtils.nullToEmpty(msg));
                EventBus.getDefault().post(new EventMsgBean(1180, ""));
                // Code 13 also reaches this activity's own onMessageEvent while it is still
                // registered, which calls requestUserInfo.
                EventBus.getDefault().post(new EventMsgBean(13, ""));
                // Unlike the other save handlers, a successful label save closes the editor.
                finish();
            }

            @Override
            public void onFailure(int ret, String msg) throws IOException {
            }
        });
    }

    /**
     * For ["en", "fr"] the loop builds "en,fr," and then hands it to removeLastSeparator with the
     * trailing comma. A null list returns "" without that call.
     */
    private String joinLabelNames(List<ApplyTeacherTagBean> labelTags) {
        // An empty list passes an empty buffer to removeLastSeparator. Because names are appended
        // verbatim, a label containing a comma would come back as two labels when bindUserInfo
        // splits the string.
        if (labelTags != null) {
            StringBuffer ids = new StringBuffer();
            for (int i = 0; i < labelTags.size(); i++) {
                ids.append(labelTags.get(i).getLabelName());
                ids.append(",");
            }
            return StringUtils.removeLastSeparator(ids, ",");
        }
        return "";
    }

    /**
     * Without a session user it opens the login screen instead of the recorder. Otherwise the
     * dialog gets the current audioIntroduce, and its callback hands back the recorded file path
     * under "url" and an int under "key".
     */
    private void selectAudio() {  // 录制语音介绍
        if (SessionHelper.getUser() == null) {
            LoginPswActivity.startForResult(EditTeacherUserInfoActivity.this, 100);
        } else {
            AudioRecordDialog audioRecord = new AudioRecordDialog(EditTeacherUserInfoActivity.this, audioIntroduce);
            audioRecord.setCallback(new RecordCallback() {
                @Override
                public void onRecorded(Bundle bundle) {//保存语音的方法
                    if (bundle != null) {
                        audioUrl = bundle.getString("url");
                        int key = bundle.getInt("key", 0);
                        // Only a non-empty path is uploaded, so a callback without a recording
                        // sends nothing.
                        if (!TextUtils.isEmpty(audioUrl)) {
                            uploadAudio(audioUrl);
                        }
                        if (key == 1) startAudioRecording();
                    }
                }
            });
        }
    }

    private void startAudioRecording() {
    }

    /**
     * filePath is final because the anonymous observer reads it. The file is uploaded as the
     * multipart field "audio", and on a non-null response the returned URL is saved as the voice
     * introduction.
     */
    private void uploadAudio(final String filePath) {
        Map<String, Object> params = new HashMap<>();
        params.put("audio", new File(filePath));
        Map<String, RequestBody> requestBodyMap = MultipartParams.toRequestBodyMap(params);
        apiService.uploadFile(requestBodyMap).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<UpLoadResponseBean>(this) {
            @Override
            public void onSuccess(UpLoadResponseBean response, String msg) throws IOException {
                if (response != null) {
                    // The local recording is deleted only after a successful upload; if the upload
                    // fails, the file stays on disk.
                    if (filePath != null) FileUtils.deleteFile(filePath);
                    // The response's URL field is what is sent to saveAudioIntro as the audio id.
                    String audioid = StringUtils.nullToEmpty(response.getUrl());
                    saveAudioIntro(audioid);
                }
            }

            @Override
            public void onProgressPercent(int percent) {
                super.onProgressPercent(percent);
            }

            @Override
            public void onFailure(int ret, String msg) throws IOException {

            }
        });
    }

    /**
     * 保存语音
     *
     * @param audioId
     */
    private void saveAudioIntro(String audioId) {
        UserAudioInfoRequestBean requestBean = new UserAudioInfoRequestBean(audioId);
        apiService.updateAudioIntroduce(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<UserBean>(this) {
            @Override
            public void onSuccess(UserBean user, String msg) throws IOException {
                if (user != null) {
                    SessionHelper.setUser(user);
                    audioIntroduce = StringUtils.nullToEmpty(user.getAudioIntroduce());
                } else {
                    ToastUtils.showToast(getString(R.string.error_data));
                }
                ToastUtils.showToast(StringUtils.nullToEmpty(msg));
                EventBus.getDefault().post(new EventMsgBean(1180, ""));
            }

            @Override
            public void onFailure(int ret, String msg) throws IOException {
            }
        });
    }

    /**
     * 选择星座
     */
    private void showConstellationPicker() {
        CommentDialogFragment commentDialogFragment = new CommentDialogFragment();
        // The bottom sheet lists the same constellationArray, so the returned position maps
        // straight back to a name. A null bundle leaves the label and the profile unchanged.
        commentDialogFragment.setData("", Arrays.asList(constellationArray),
                new BaseBottomSheetDialogFragment.DismissListener() {
                    @Override
                    public void onDismiss(Bundle bundle) {
                        if (bundle != null) {
                            // Bundle.getInt returns 0 when "position" is missing, so a bundle
                            // without that key selects the first constellation.
                            int position = bundle.getInt("position");
                            tv_constellation.setText(constellationArray[position]);
                            saveConstellation(constellationArray[position]);
                        }
                    }
                });
        // Shown with an empty fragment tag through the support fragment manager.
        commentDialogFragment.show(getSupportFragmentManager(), "");
    }

    /**
     * 保存星座
     *
     * @param constellationStr
     */
    private void saveConstellation(String constellationStr) {
        SaveRequestConstellationBean requestBean = new SaveRequestConstellationBean(constellationStr);
        apiService.updateConstellation(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<UserBean>(this) {
            @Override
            public void onSuccess(UserBean user, String msg) throws IOException {
                if (user != null) {  // 更新本地用户信息
                    SessionHelper.setUser(user);
                } else {
                    ToastUtils.showToast(getString(R.string.error_data));
                }
                ToastUtils.showToast(StringUtils.nullToEmpty(msg));
                EventBus.getDefault().post(new EventMsgBean(1180, ""));
            }

            @Override
            public void onFailure(int ret, String msg) throws IOException {
            }
        });
    }

    /**
     * 选择生日日期
     */
    private void showBirthdayPicker() {
        //当前的日期
        Calendar currentDate = Calendar.getInstance();
        //设置时间的显示范围
        Calendar startDate = Calendar.getInstance();
        //当前的年份减去118年为开始的时间
        startDate.set(currentDate.get(Calendar.YEAR) - 118, currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DAY_OF_MONTH) + 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DAY_OF_MONTH));
        // 时间选择器

        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tv_birthday.setText(DateTimeUtils.getInstance().formatMillis(date.getTime(), "yyyy-MM-dd"));
                saveBirthday();
            }
        }).setDate(currentDate).setRangDate(startDate, currentDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false).build().show();
    }

    /**
     * 保存生日
     */
    private void saveBirthday() {
        // The trimmed text of tv_birthday is the only source of the value, so the view must hold
        // the new date before this call.
        SaveBrithdayRequestBean requestBean = new SaveBrithdayRequestBean(tv_birthday.getText().toString().trim());
        apiService.updateBirthday(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<UserBean>(this) {
            @Override
            public void onSuccess(UserBean user, String msg) throws IOException {
                if (user != null) {  // 更新本地用户信息
                    SessionHelper.setUser(user);
                } else {
                    ToastUtils.showToast(getString(R.string.error_data));
                }
                ToastUtils.showToast(StringUtils.nullToEmpty(msg));
                EventBus.getDefault().post(new EventMsgBean(1180, ""));
            }

            @Override
            public void onFailure(int ret, String msg) throws IOException {
            }
        });
    }

    /**
     * 选择性别
     */
    private void showSexPicker() {
        DialogUtils.showSexPopup(EditTeacherUserInfoActivity.this, new ClickCallback() {
            @Override
            public void onClickCallBack(Bundle bundle) {
                if (bundle != null) {
                    int selectPosition = bundle.getInt("position");
                    if (selectPosition == 1) {
                        tv_sex.setText(getString(R.string.sex_man));
                        saveSex(1);
                    } else if (selectPosition == 2) {
                        tv_sex.setText(getString(R.string.sex_woman));
                        saveSex(2);
                    } else {
                        tv_sex.setText(getString(R.string.sex_unknown));
                    }
                }
            }
        });


    }

    /**
     * 保存性别
     *
     * @param sex
     */
    private void saveSex(int sex) {
        SaveSexRequestBean requestBean = new SaveSexRequestBean(sex);
        apiService.updateGender(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<UserBean>(this) {
            @Override
            public void onSuccess(UserBean user, String msg) throws IOException {
                if (user != null) {  // 更新本地用户信息
                    SessionHelper.setUser(user);
                } else {
                    ToastUtils.showToast(getString(R.string.error_data));
                }
                ToastUtils.showToast(StringUtils.nullToEmpty(msg));
                EventBus.getDefault().post(new EventMsgBean(1180, ""));
            }

            @Override
            public void onFailure(int ret, String msg) throws IOException {
            }
        });
    }

    /**
     * Opened after camera permission is granted. Position 1 starts the camera, position 2 opens
     * the gallery, and any other position does nothing.
     */
    private void showHeadImageSourceDialog() {//图片来源
        DialogUtils.showPicSourcePopup(EditTeacherUserInfoActivity.this, new ClickCallback() {
            @Override
            public void onClickCallBack(Bundle bundle) {
                if (bundle != null) {
                    int selectPosition = bundle.getInt("position");
                    if (selectPosition == 1) {
                        captureImageWithCamera();
                    } else if (selectPosition == 2) {
                        pickImageFromGallery();
                    }
                }
            }
        });
    }

    @Override
    public void onClickCallBack(Bundle bundle) {
        if (bundle != null) {
            int selectPosition = bundle.getInt("position");
            if (selectPosition == 0) {  // 拍照
                captureImageWithCamera();
            } else {  // 选择相册
                pickImageFromGallery();
            }
        }
    }

    /**
     * Starts an ACTION_PICK on external images inside a chooser with request code 500; the 500
     * branch of onActivityResult passes the picked URI to CutImagesActivity.
     */
    private void pickImageFromGallery() {
        // 激活系统图库，选择一张图片
        Intent photo_picker = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // 开启一个带有返回值的Activity，请求码为500
        startActivityForResult(Intent.createChooser(photo_picker, getString(R.string.please_select_pic)), 500);
    }

    private void captureImageWithCamera() {
        // 用于保存调用相机拍照后所生成的文件
        photoFile = new File(FileUtils.getOrCreateDir(Environment.getExternalStorageDirectory().getPath() + "/image/"), Md5Helper.md5("head_image_head") + System.currentTimeMillis() + ".jpg");
        // The file name joins the md5 of a fixed string with the current milliseconds, so each
        // capture gets a new jpg in the /image/ directory of external storage.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0以上版本通过媒体库获取输出Uri
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            Uri uri = Uri.fromFile(photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        // Request code 400 is matched in onActivityResult, which rebuilds a URI from photoFile,
        // not from the returned intent.
        startActivityForResult(intent, 400);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString("photoFile", photoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The path is restored only when it was saved, so photoFile stays null if no capture was
        // pending.
        String photoPath = savedInstanceState.getString("photoFile");
        if (photoPath != null) {
            photoFile = new File(photoPath);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews, so events are no longer delivered to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 请求码 100、600、800 依次继续检查后面的结果码
        if (requestCode == nameRequestCode) { // 修改昵称
            // A nickname result needs result code 100 and data. The raw extra is shown, while
            // nickName keeps the null-to-empty version for the next edit.
            if (resultCode == 100 && data != null) {
                String name = data.getStringExtra("name");
                nickName = StringUtils.nullToEmpty(name);
                tv_name.setText(name);
            }
            //简介
            if (resultCode == 600 && data != null) {
                introduction = data.getStringExtra("content");
            }
            if (resultCode == 800) {
                String phone = data.getStringExtra("name");
                tv_inputphone.setText(phone);
            }
        } else if (requestCode == 600) {
            if (resultCode == 600 && data != null) {
                introduction = data.getStringExtra("content");
            }
            if (resultCode == 800) {
                String phone = data.getStringExtra("name");
                tv_inputphone.setText(phone);
            }
        } else if (requestCode == 800) {//电话
            if (resultCode == 800) {
                String phone = data.getStringExtra("name");
                tv_inputphone.setText(phone);
            }
        } else if (requestCode == locationRequestCode) { // 修改地区
            // Selection type 1 keeps the loaded cityName. Type 2 clears both ids and shows
            // locationData, or cityName when it is empty. Type 3 takes both ids from the province
            // and city beans and shows their names joined, e.g. "P" and "C" give "PC".
            // saveLocation runs after every type.
            if (resultCode == locationRequestCode) {
                locationData = data.getStringExtra("data");
                province = (ProvinceBean) data.getSerializableExtra("province");
                city = (CityBean) data.getSerializableExtra("city");
                location = (LocationBean) data.getSerializableExtra("bean");
                int selectType = data.getIntExtra("type", 1);
                LogUtils.logValue("====" + locationData + "\n" + province + "\n" + city + "\n" + location);
                if (selectType == 1) { //basecity
                    tv_location.setText(cityName);
                } else if (selectType == 2) {  // 没有选择基础城市
                    provinceId = 0;
                    cityId = 0;
                    tv_location.setText(TextUtils.isEmpty(locationData) ? cityName : locationData);
                } else if (selectType == 3) { // 依据省份换城市
                    provinceId = StringUtils.toInt(province.getProvinceid());
                    cityId = StringUtils.toInt(city.getCityid());
                    tv_location.setText(province.getProvince() + city.getCity());
                }
                saveLocation();
            }
        } else if (requestCode == 400) { // 拍照成功，截取图片
            // Only RESULT_OK continues; the cropper receives photoFile as a file URI string under
            // "data", and the cropped image later arrives as an IMAGE_CROP event.
            if (resultCode == RESULT_OK) {
                Uri uri = Uri.fromFile(photoFile);
                Bundle bundle = new Bundle();
                bundle.putString("data", uri.toString());
                openActivityWithBundle(CutImagesActivity.class, bundle, false);
            }
        } else if (requestCode == 500) {  // 图库选取了一张图片
            // 从data拿到Uri地址
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                Bundle bundle = new Bundle();
                bundle.putString("data", uri.toString());
                openActivityWithBundle(CutImagesActivity.class, bundle, false);
            }
        }
    }

    /**
     * 保存地址
     */
    private void saveLocation() {
        EditUserInfoBean userInfo = new EditUserInfoBean();
        userInfo.setCityId(city == null ? cityId : StringUtils.toInt(city.getCityid()));
        userInfo.setProvinceId(province == null ? provinceId : StringUtils.toInt(province.getProvinceid()));
        // The location bean from the result is forwarded as it is, next to the two ids.
        SaveLocationRequestBean requestBean = new SaveLocationRequestBean(userInfo, location);
        apiService.updateLocation(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<UserBean>(this) {
            @Override
            public void onSuccess(UserBean user, String msg) throws IOException {
                if (user != null) {  // 更新本地用户信息
                    SessionHelper.setUser(user);
                } else {
                    ToastUtils.showToast(getString(R.string.error_data));
                }
                ToastUtils.showToast(StringUtils.nullToEmpty(msg));
                EventBus.getDefault().post(new EventMsgBean(1180, ""));
            }

            @Override
            public void onFailure(int ret, String msg) throws IOException {
            }
        });
    }


    //---------------------------------------------------------------------------
    // 权限处理
    //----------------------------------------------------------------------------

    // 有结果：这个函数会在你选择完之后，不论是允许还是拒绝。当然调用系统的，也会反馈到该函数中。

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionUtils receives the result first; going by the annotations below, it routes
        // code 100 to the camera handlers and code 200 to the audio handlers.
        PermissionUtils.onRequestPermissionsResult(EditTeacherUserInfoActivity.this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Camera and storage permissions granted: the picture source choice opens.
     */
    @OnMPermissionGranted(100)
    public void onCameraPermissionGranted() {
        showHeadImageSourceDialog();
    }

    @OnMPermissionDenied(100)
    public void onCameraPermissionDenied() {
        PermissionUtils.getDeniedPermissions(this, cameraPermissions);
        ToastUtils.showToast(getString(R.string.you_refused_permission));
    }

    @OnMPermissionNeverAskAgain(100)
    public void onCameraPermissionNeverAskAgain() {
        DialogUtils.showTitleContentDialog(EditTeacherUserInfoActivity.this, "", "", "", getString(R.string.permiss_storage_camera), new ClickCallback() {
            @Override
            public void onClickCallBack(Bundle bundle) {
                UiUtils.openAppSettings(EditTeacherUserInfoActivity.this);
            }
        });
    }

    /**
     * Request code 100 ties this request to the three methods annotated with 100 above.
     */
    protected void requestCameraPermission() {
        PermissionUtils.with(this)
                .setRequestCode(100)// 设置请求码
                .permissions(cameraPermissions)// 设置申请的权限
                .request(); // 申请权限
    }

    @OnMPermissionGranted(200)
    public void onAudioPermissionGranted() {
        selectAudio();
    }

    @OnMPermissionDenied(200)
    public void onAudioPermissionDenied() {
        ToastUtils.showToast(getString(R.string.you_refused_permission));
    }

    @OnMPermissionNeverAskAgain(200)
    public void onAudioPermissionNeverAskAgain() {//一直禁止，直接跳转应用
        DialogUtils.showTitleContentDialog(EditTeacherUserInfoActivity.this, "", "", "", getString(R.string.permiss_mic), new ClickCallback() {
            @Override
            public void onClickCallBack(Bundle bundle) {
                UiUtils.openAppSettings(EditTeacherUserInfoActivity.this);
            }
        });
    }

    /**
     * Request code 200 ties this request to the three methods annotated with 200 above.
     */
    protected void requestAudioPermission() {
        PermissionUtils.with(this)
                .setRequestCode(200) // 设置请求码
                .permissions(audioPermissions)// 设置申请的权限
                .request(); // 申请权限
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_editteacher_userinfo;
    }
}

/*
 * Loads the signed-in user's editable profile from the server, shows it in a form, lets the user
 * change it, and sends the edited fields back. The path is loadUserInfo to fillUserInfo, which
 * fills the views and the id and phone fields; edits then change those views or fields;
 * saveUserInfo reads them back through buildUserInfoBean. Most of the form's state lives in the
 * views themselves. The modified flag decides whether leaving asks for confirmation. A new avatar
 * goes through a permission request, the camera or gallery, then CutImagesActivity, then an
 * EventBus crop event, and finally uploadHeadImage. The EventBus registration in initViews is
 * paired with unregistering in onDestroy.
 */
package com.bridarel.langooo.ui.activity;

import android.Manifest;
import android.app.Activity;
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bridarel.langooo.R;
import com.bridarel.langooo.api.UrlConstants;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.api.upload.MultipartParams;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.base.BaseBottomSheetDialogFragment;
import com.bridarel.langooo.user.EventCode;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.ui.bean.CityBean;
import com.bridarel.langooo.ui.bean.EditUserInfoBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.LocationBean;
import com.bridarel.langooo.ui.bean.ProvinceBean;
import com.bridarel.langooo.ui.bean.UserBean;
import com.bridarel.langooo.ui.dialogfm.CommentDialogFragment;
import com.bridarel.langooo.ui.request.CommonRequestBean;
import com.bridarel.langooo.ui.request.SaveUserInfoRequestBean;
import com.bridarel.langooo.ui.response.UpLoadResponseBean;
import com.bridarel.langooo.utils.DateTimeUtils;
import com.bridarel.langooo.utils.DensityUtils;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.FileUtils;
import com.bridarel.langooo.utils.LogUtils;
import com.bridarel.langooo.utils.Md5Helper;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo.views.FlowGroupView;
import com.bridarel.langooo_lib.views.EmojiFilterWatcher;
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
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import com.bridarel.langooo.utils.ScreenUtils;

/**
 * 功 能： 编辑资料界面
 */
public class EditUserInfoActivity extends BaseActivity {

    /**
     * Request code for AddUserLabelActivity; onActivityResult acts on it only when the result code
     * is also 100, reading a comma-joined label string from the "data" extra.
     */
    private final static int REQUEST_CODE_LABEL = 100;

    @BindView(R.id.toolbar_left)
    ImageView toolbar_left;
    @BindView(R.id.rl_sex)
    RelativeLayout rl_sex;
    @BindView(R.id.rl_location)
    RelativeLayout rl_location;
    @BindView(R.id.rl_birthday)
    RelativeLayout rl_birthday;
    @BindView(R.id.rl_constellation)
    RelativeLayout rl_constellation;
    @BindView(R.id.button_save)
    Button button_save;
    @BindView(R.id.rl_phone)
    RelativeLayout rl_phone;
    @BindView(R.id.tv_photo)
    TextView tv_photo;
    @BindView(R.id.tv_personal_setting)
    TextView tv_personal_setting;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.rl_label)
    RelativeLayout rl_label;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_inputphone)
    TextView tv_inputphone;
    @BindView(R.id.tv_langooonum)
    TextView tv_langooonum;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.et_introduce)
    EditText et_introduce;
    @BindView(R.id.tv_et_num)
    TextView tv_et_num;
    @BindView(R.id.flowerLayout)
    FlowGroupView flowerLayout;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_constellation)
    TextView tv_constellation;

    @BindArray(R.array.constellation_list)
    String[] constellationArray;

    /**
     * Target file of the camera capture. It must outlive this activity instance while the camera
     * app is in front, which is why onSaveInstanceState and onRestoreInstanceState carry its path.
     */
    private File photoFile;
    /**
     * Stays null until an avatar upload succeeds; buildUserInfoBean sends whatever it holds as the
     * head image.
     */
    private String headImgUrl;
    /**
     * City name from the server, kept as the text shown when the location picker returns type 1,
     * or type 2 with empty text.
     */
    private String cityName;
    /**
     * Starts as the server's push telephone, is replaced by the SingleEdittextActivity result
     * (request 800), and is sent on save.
     */
    private String phone;
    /**
     * Mirrors the label chips in flowerLayout and is handed to AddUserLabelActivity. Saving reads
     * the chips' text, not this list.
     */
    private ArrayList<String> labels=new ArrayList<>();
    /**
     * Set to 1 when the user taps an editing row, before any value actually changes, so dismissing
     * a picker still counts. Nothing in this class sets it back to 0.
     */
    private int modified=0;
    /**
     * Picked city from the location result; when non-null, its id takes precedence over cityId in
     * buildUserInfoBean.
     */
    private CityBean city;
    /**
     * Server ids, defaulting to 0. A type 2 location result sets them back to 0, and a type 3
     * result overwrites them.
     */
    private int cityId=0;
    private int provinceId=0;
    private ProvinceBean province;
    /**
     * Only assigned from the location picker result; buildUserInfoBean sends it as the city name.
     */
    private String locationText;
    /**
     * Location object from the picker, sent beside the user info bean in SaveUserInfoRequestBean.
     */
    private LocationBean location;

    /**
     * Listeners are attached before loadUserInfo, so the introduction watcher already runs when
     * fillUserInfo sets the server text and the remaining-character counter starts out correct.
     */
    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {

        setBackButton();
        setToolbarTitle(getString(R.string.mine_edit_myinfo));

        // Registered before any crop event can be posted; onDestroy unregisters the same instance.
        EventBus.getDefault().register(this);
        setupViews();
        setListeners();

        loadUserInfo();
    }
    /**
     * Sends an empty CommonRequestBean. bindToLifecycle ties the subscription to this activity's
     * lifecycle. A null bean or a failure leaves the form as it is.
     */
    private void loadUserInfo(){
        CommonRequestBean commonRequestBean=new CommonRequestBean();
        apiService.getUserEditInfo(commonRequestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<EditUserInfoBean>(this) {
            @Override
            public void onSuccess(EditUserInfoBean bean, String msg) throws IOException {
                if(bean!=null){
                    fillUserInfo(bean);
                }
            }

            @Override
            public void onFailure(int code, String msg) throws IOException {

            }
        });
    }
    /**
     * Overwrites every field and view from the bean, so it also serves the refresh triggered by
     * event code 13. Gender "1" shows man, "2" woman, and any other value shows unknown.
     */
    private void fillUserInfo(EditUserInfoBean bean){
        cityId=bean.getCityId();
        provinceId=bean.getProvinceId();
        et_name.setText(StringUtils.nullToEmpty(bean.getNickName()));
        tv_birthday.setText(bean.getBirthdayStr());
        phone= StringUtils.nullToEmpty(bean.getPushTelephone());
        tv_inputphone.setText(phone);
        tv_langooonum.setText(StringUtils.nullToEmpty(bean.getUserNo()));
        int genderCode= StringUtils.toInt(bean.getGender());
        if(genderCode==1){//男
            tv_sex.setText(getString(R.string.sex_man));
        }else if(genderCode==2){//女
            tv_sex.setText(getString(R.string.sex_woman));
        }else{//未知
            tv_sex.setText(getString(R.string.sex_unknown));
        }
        et_introduce.setText(StringUtils.nullToEmpty(bean.getIntroduction()));

        //标签
        String labelStr = StringUtils.nullToEmpty(bean.getUserLabel());
        // An empty label string switches visibility and clears the existing views and the labels
        // list.
        if (TextUtils.isEmpty(labelStr)) {
            flowerLayout.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
            flowerLayout.removeAllViews();
            labels.clear();
        } else {
            flowerLayout.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
            flowerLayout.removeAllViews();
            labels.clear();
            // String.split drops trailing empty strings: "a,b," gives two chips (a, b), while
            // "a,,b" gives three, the middle one empty.
            String[] labelArray = labelStr.split(",");
            if (labelArray != null && labelArray.length > 0) {
                for (int i = 0; i < labelArray.length; i++) {
                    labels.add(labelArray[i]);
                    flowerLayout.addView(createLabelView(labelArray[i]));
                }
            }
        }

        // Kept in a field because the location result handler falls back to it.
        cityName=StringUtils.nullToEmpty(bean.getCityName());
        tv_location.setText(cityName);

        tv_constellation.setText(StringUtils.nullToEmpty(bean.getConstellation()));//星座

        //头像
        Glide.with(this).load(StringUtils.nullToEmpty(bean.getHeadImg())).asBitmap().placeholder(R.drawable.head_default_pinklight).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(new com.bumptech.glide.request.target.BitmapImageViewTarget(img_head) {
            // Replaces the default bitmap handling with a circular RoundedBitmapDrawable so the
            // avatar is drawn round. The placeholder shows until the load finishes, and
            // DiskCacheStrategy.ALL caches both the source and the decoded result.
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                roundedBitmapDrawable.setCircular(true);
                img_head.setImageDrawable(roundedBitmapDrawable);
            }
        });
    }
    /**
     * Builds one label chip with 5dp left and right margins. buildUserInfoBean casts every
     * flowerLayout child to TextView, so anything added there must be a TextView.
     */
    private View createLabelView(String label) {
        TextView textView = new TextView(this);
        textView.setText(label);
        textView.setBackgroundResource(R.drawable.bg_label_mine);
        textView.setTextColor(ResourceUtils.getColorById(R.color.color_9d9d9d));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = ScreenUtils.dpToPx(this, 5f);
        layoutParams.rightMargin = ScreenUtils.dpToPx(this, 5f);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * Delivered on the main thread because both branches touch views or start requests. For
     * IMAGE_CROP, the message carries the cropped image URI as a string; it is resolved to a file
     * path through FileUtils and uploaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean msgBean) {
        if (msgBean.getCode() == EventCode.IMAGE_CROP) {//拍照
            Uri resultUrl = Uri.parse(msgBean.getMsg());
            if (resultUrl == null) {
                return;
            }
            String thumbnailUrl = FileUtils.getPathFromUri(EditUserInfoActivity.this, resultUrl);
            uploadHeadImage(thumbnailUrl);
        }else if(msgBean.getCode()==13){//刷新用户数据
            loadUserInfo();
        }
    }
    /**
     * Sends the file as the multipart field "picture". On success it keeps the returned URL for
     * the next save and reloads the avatar from that URL rather than the local file. The profile
     * itself is not updated until saveUserInfo runs.
     */
    private void uploadHeadImage(String path){
        Map<String, Object> request = new HashMap<>();
        File file = new File(path);
        request.put("picture", file);
        Map<String, RequestBody> params = MultipartParams.toRequestBodyMap(request);

        apiService.uploadFile(params)
                .compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<UpLoadResponseBean>(this) {
            @Override
            public void onSuccess(UpLoadResponseBean bean, String message) throws IOException {
                if (bean != null) {
                    headImgUrl=StringUtils.nullToEmpty(bean.getUrl());
                    Glide.with(EditUserInfoActivity.this).load(StringUtils.nullToEmpty(bean.getUrl())).asBitmap().placeholder(R.drawable.head_default_pinklight).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(new com.bumptech.glide.request.target.BitmapImageViewTarget(img_head) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                            roundedBitmapDrawable.setCircular(true);
                            img_head.setImageDrawable(roundedBitmapDrawable);
                        }
                    });
                }
            }
            @Override
            public void onProgressPercent(int percent) {
                super.onProgressPercent(percent);
            }
            @Override
            public void onFailure(int code, String message) throws IOException {

            }
        });
    }
    /**
     * Every clickable row goes to onClick, which dispatches on the view id.
     */
    private void setListeners(){
        rl_birthday.setOnClickListener(this);
        img_head.setOnClickListener(this);
        rl_label.setOnClickListener(this);
        toolbar_left.setOnClickListener(this);
        rl_sex.setOnClickListener(this);
        rl_location.setOnClickListener(this);
        rl_constellation.setOnClickListener(this);

        button_save.setOnClickListener(this);
        tv_photo.setOnClickListener(this);//个人相册
        rl_phone.setOnClickListener(this);
        tv_personal_setting.setOnClickListener(this);//个人隐私设置
        tv_address.setOnClickListener(this);//收货地址

        et_introduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the characters left out of 30: a 12-character introduction shows 18.
                int textLength=30-s.toString().length();
                tv_et_num.setText(StringUtils.nullToEmpty(textLength));
            }
        });

        // The overrides only forward to EmojiFilterWatcher, so any filtering of the nickname is
        // done by that class.
        et_name.addTextChangedListener(new EmojiFilterWatcher(this) {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
            }
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
            }
        });
    }
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_sex://性别
                modified=1;
                showSexPicker();
                break;
            case R.id.img_head://点击更换头像
                modified=1;
                requestPhotoPermission();
                break;
            case R.id.rl_birthday://选择生日
                modified=1;
                showBirthdayPicker();
                break;
            case R.id.rl_constellation://星座
                modified=1;
                showConstellationPicker();
                break;
            case R.id.rl_location:
                //地址
                modified=1;
                // The result comes back in onActivityResult under request 200, used only when the
                // result code is also 200.
                openActivityForResult(ProvinceActivity.class,200);
                break;
            case R.id.rl_label://标签
                modified=1;
                Bundle bundle=new Bundle();
                bundle.putStringArrayList("list",labels);
                // Passes the current labels under "list" so the label screen starts from them.
                openActivityForResultWithBundle(AddUserLabelActivity.class,bundle,REQUEST_CODE_LABEL);
                break;
            case R.id.button_save://保存
                saveUserInfo();
                break;
            case R.id.tv_address://收货地址
                modified=1;
                EditAddressActivity.start(EditUserInfoActivity.this,300);
                break;
            case R.id.rl_phone://手机号码
                // Opens the single-field editor with type 3 and the current phone. The new value
                // returns under request 800 in the "name" extra.
                SingleEdittextActivity.start(this,3,phone,800);
                break;
            case R.id.tv_photo:
                // The album screen needs the session user's uid; without a session, the login
                // screen opens for a result instead.
                if (SessionHelper.getUser() != null) {
                    UploadPhotoActivity.start(this, SessionHelper.getUser().getUid());
                }else{
                    LoginPswActivity.startForResult(this, 100);
                }
                break;
            case R.id.tv_personal_setting://个人隐私设置
                // Opens the privacy page in a web view, with type=2 appended as a query parameter.
                WebViewActivity.start(EditUserInfoActivity.this, UrlConstants.recommendQuestionUrl + "?type=2");
                break;
            case R.id.toolbar_left://返回
                exitWithConfirm();
                break;

        }
    }
    //返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && modified==1) {
            exitWithConfirm();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * The dialog answers through a bundle: "key" 2 saves (the activity finishes only once the save
     * succeeds), any other key finishes without saving, and a null bundle keeps the screen open.
     * The return is needed because the dialog is asynchronous and the choice arrives later.
     */
    private void exitWithConfirm(){
        //检查是否编辑过资料
        if (modified==1) {//提示用户是否保存
            DialogUtils.showTitleContentDialogWithResult(EditUserInfoActivity.this, "", "", "",
                    getString(R.string.is_save_update), new DialogUtils.ClickCallback() {
                        @Override
                        public void onClickCallBack(Bundle bundle) {
                            if (bundle != null) {
                                int choice=bundle.getInt("key");
                                if(choice==2){
                                    saveUserInfo();
                                }else{
                                    finish();
                                }
                            }
                        }
                    });
            return;
        } else {
            finish();
        }
    }
    /**
     * Lists constellationArray in a bottom sheet. The "position" in the dismiss bundle indexes
     * that same array; a null bundle leaves the current text.
     */
    private void showConstellationPicker(){
        CommentDialogFragment commentDialogFragment = new CommentDialogFragment();
        commentDialogFragment.setData("", Arrays.asList(constellationArray), new BaseBottomSheetDialogFragment.DismissListener() {
            @Override
            public void onDismiss(Bundle data) {
                if (data != null) {
                    int position = data.getInt("position");
                    tv_constellation.setText(constellationArray[position]);
                    LogUtils.logValue(constellationArray[position]);
                }
            }
        });
        commentDialogFragment.show(getSupportFragmentManager(),"");
    }
    //选择生日
    private void showBirthdayPicker(){
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(selectedDate.get(Calendar.YEAR)-118, selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH)+1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));

        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String showtime= DateTimeUtils.getInstance().formatMillis(StringUtils.toLong(date.getTime()), "yyyy-MM-dd");
                tv_birthday.setText(showtime);
            }
        }).setDate(selectedDate).setRangDate(startDate,selectedDate).setType(
                new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false).build().show();
    }
    /**
     * On success, a non-null user is stored in SessionHelper. A null user only shows an error
     * toast, but either way event 1180 is posted with an empty message and the activity finishes.
     * A failure keeps the screen open with modified unchanged.
     */
    private void saveUserInfo(){
        SaveUserInfoRequestBean requestBean=new SaveUserInfoRequestBean(buildUserInfoBean(),location);
        apiService.updateUserInfo(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<UserBean>(this) {
            @Override
            public void onSuccess(UserBean bean, String msg) throws IOException {
                if(bean!=null){
                    SessionHelper.setUser(bean);
                }else{
                    ToastUtils.showToast(getString(R.string.error_data));
                }
                EventBus.getDefault().post(new EventMsgBean(1180, ""));
                finish();
            }

            @Override
            public void onFailure(int code, String msg) throws IOException {

            }
        });
    }
    /**
     * Rebuilds the profile from what the views currently show. Gender is recovered by comparing
     * the displayed text with the string resources: man gives 1, woman 2, anything else 0. Chips a
     * and b are joined as "a,b," before StringUtils.removeLastSeparator.
     */
    private EditUserInfoBean buildUserInfoBean(){
        String name = StringUtils.filterInput(et_name.getText().toString().trim());
        String sex=tv_sex.getText().toString().trim();
        int gender=0;
        if(TextUtils.equals(sex,getString(R.string.sex_man))){
            gender=1;
        }else if(TextUtils.equals(sex,getString(R.string.sex_woman))){
            gender=2;
        }
        String birthdayStr = tv_birthday.getText().toString().trim();
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < flowerLayout.getChildCount(); i++) {
            buffer.append(((TextView) flowerLayout.getChildAt(i)).getText().toString().trim());
            buffer.append(",");
        }
        String userLabel = StringUtils.removeLastSeparator(buffer, ",");
        String introduction = StringUtils.nullToEmpty(et_introduce.getText().toString().trim());

        EditUserInfoBean userInfoSavebean=new EditUserInfoBean();
        userInfoSavebean.setAudioIntroduce("");
        userInfoSavebean.setBirthdayStr(birthdayStr);
        // A city picked in this session wins over the id loaded from the server or reset by a type
        // 2 location result.
        userInfoSavebean.setCityId(city==null?cityId:StringUtils.toInt(city.getCityid()));
        userInfoSavebean.setCityName(locationText);
        userInfoSavebean.setGender(gender);
        userInfoSavebean.setHeadImg(headImgUrl);
        userInfoSavebean.setNickName(name);
        userInfoSavebean.setIntroduction(introduction);
        userInfoSavebean.setPushTelephone(phone);
        // Same precedence as the city: the picked province first, otherwise provinceId.
        userInfoSavebean.setProvinceId(province==null?provinceId:StringUtils.toInt(province.getProvinceid()));
        userInfoSavebean.setUserLabel(userLabel);
        userInfoSavebean.setConstellation(tv_constellation.getText().toString().trim());
        return userInfoSavebean;
    }
    //选择性别
    private void showSexPicker(){
        DialogUtils.showSexPopup(EditUserInfoActivity.this, new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle bundle) {
                if (bundle != null) {
                    int position=bundle.getInt("position");
                    if(position==1){
                        tv_sex.setText(getString(R.string.sex_man));
                    }else if(position==2){
                        tv_sex.setText(getString(R.string.sex_woman));
                    }else {
                        tv_sex.setText(getString(R.string.sex_unknown));
                    }
                }
            }
        });
    }
    /**
     * Position 1 starts the camera and 2 the gallery; other positions and a null bundle do
     * nothing.
     */
    private void showAvatarSourceDialog() {

        DialogUtils.showPicSourcePopup(this, new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle bundle) {

                if (bundle != null) {
                    int type = bundle.getInt("position");

                    if (type == 1) {//camera
                        captureImage();
                    } else if (type == 2) {//galery
                        pickImageFromGallery();
                    }
                }
            }
        });
    }

    /**
     * Wraps the pick intent in a chooser. The picked URI returns under request 500.
     */
    private void pickImageFromGallery() {
        //select image from galery
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(i, getString(R.string.please_select_pic)), 500);
    }

    /**
     * capture image from camera
     */
    private void captureImage() {

        photoFile = new File(FileUtils.getOrCreateDir(Environment.getExternalStorageDirectory().getPath() + "/image/"), Md5Helper.md5("head_image_head") + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            //版本号大于等于安卓7.0时
            //uri根据文件获取
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
            Uri uri = EditUserInfoActivity.this.getContentResolver().insert( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }else{
            //根据文件获取uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        }
        startActivityForResult(intent, 400);
    }

    /**
     * If the process is recreated while the camera is open, photoFile would otherwise be null in
     * the request 400 branch, and Uri.fromFile throws on null.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString("photoFile", photoFile.getAbsolutePath());
        }
    }

    /**
     * Restores the capture path saved in onSaveInstanceState, only if one was stored.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String photoPath = savedInstanceState.getString("photoFile");
        if (photoPath != null) {
            photoFile = new File(photoPath);
        }
    }

    /**
     * Pairs with the register call in initViews so no event reaches a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(EditUserInfoActivity.this);
    }

    /**
     * Gallery (500) and camera (400) both pass the image URI string as "data" to
     * CutImagesActivity, started without a result. The cropped image comes back through the
     * IMAGE_CROP event, not here. The label branch rebuilds the chips the same way fillUserInfo
     * does.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 500://相册
                if (resultCode == Activity.RESULT_OK) {
                    Uri galeryImageUri = data.getData();
                    Bundle bundle=new Bundle();
                    bundle.putString("data",galeryImageUri.toString());
                    openActivityWithBundle(CutImagesActivity.class,bundle,false);
                }
                break;
            case 400:
                //take photo result
                if (resultCode == Activity.RESULT_OK) {
                    Uri photoUri = Uri.fromFile(photoFile);
                    Bundle bundle=new Bundle();
                    bundle.putString("data",photoUri.toString());
                    openActivityWithBundle(CutImagesActivity.class,bundle,false);
                }
                break;
            case REQUEST_CODE_LABEL:
                if(resultCode==100){
                    String labelStr=data.getStringExtra("data");
                    if(TextUtils.isEmpty(labelStr)){
                        flowerLayout.setVisibility(View.GONE);
                        tv_empty.setVisibility(View.VISIBLE);
                        flowerLayout.removeAllViews();
                        labels.clear();
                    }else {
                        flowerLayout.setVisibility(View.VISIBLE);
                        tv_empty.setVisibility(View.GONE);
                        flowerLayout.removeAllViews();
                        labels.clear();
                        String[] labelArray = labelStr.split(",");
                        if (labelArray != null && labelArray.length > 0) {
                            for (int i = 0; i < labelArray.length; i++) {
                                labels.add(labelArray[i]);
                                flowerLayout.addView(createLabelView(labelArray[i]));
                            }
                        }
                    }
                }
                break;
            case 200:
                if(resultCode==200){
                    // province, city and location are assigned from the extras before the type is
                    // checked, so non-null picks also override the ids in buildUserInfoBean.
                    locationText=data.getStringExtra("data");
                    province=(ProvinceBean) data.getSerializableExtra("province");
                    city=(CityBean) data.getSerializableExtra("city");
                    location=(LocationBean) data.getSerializableExtra("bean");
                    // A missing "type" extra defaults to 1. Type 1 shows the stored cityName and
                    // keeps the ids; type 2 zeroes both ids and shows locationText, or cityName if
                    // that is empty; type 3 takes the ids from the picked province and city and
                    // shows their names joined, so "A" and "B" show "AB".
                    int type=data.getIntExtra("type",1);
                    LogUtils.logValue("===="+locationText+"\n"+province+"\n"+city+"\n"+location);
                    if(type==1){//本地定位
                        tv_location.setText(cityName);
                    }else if(type==2){
                        provinceId=0;
                        cityId=0;
                        tv_location.setText(TextUtils.isEmpty(locationText)?cityName:locationText);
                    }else if(type==3){
                        provinceId=StringUtils.toInt(province.getProvinceid());
                        cityId=StringUtils.toInt(city.getCityid());
                        tv_location.setText(province.getProvince()+city.getCity());
                    }
                }
                break;
            case 800:
                if(resultCode==800){
                    // The edited phone arrives in the "name" extra; it replaces the field sent on
                    // save as well as the label.
                    phone=data.getStringExtra("name");
                    tv_inputphone.setText(phone);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_edituserinfo;
    }

    /**
     * Requested together under request code 100 before the avatar source dialog opens.
     */
    protected static final String[] STORAGE_PERMISSIONS = {//存储的权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * PermissionUtils dispatches the result to the methods annotated with the matching request
     * code 100.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(100)
    public void onPhotoPermissionGranted() {
        // Only reached once every permission in STORAGE_PERMISSIONS is granted.
        showAvatarSourceDialog();
    }

    @OnMPermissionDenied(100)
    public void onPhotoPermissionDenied() {
        // Shows a refusal toast, and the avatar stays as it was.
        PermissionUtils.getDeniedPermissions(this, STORAGE_PERMISSIONS);
        ToastUtils.showToast(getString(R.string.you_refused_permission));
    }

    @OnMPermissionNeverAskAgain(100)
    public void onPhotoPermissionNeverAskAgain() {
        // Once the user has chosen never to be asked again, the system dialog no longer appears,
        // so this dialog's callback opens the app settings screen instead.
        DialogUtils.showTitleContentDialog(this, "", "", "", getString(R.string.permiss_content),
                new DialogUtils.ClickCallback() {
                    @Override
                    public void onClickCallBack(Bundle bundle) {
                        UiUtils.openAppSettings(EditUserInfoActivity.this);
                    }
                });
    }

    /**
     * The request code 100 must match the annotations on the three callbacks above, or none of
     * them would run.
     */
    protected void requestPhotoPermission() {
        PermissionUtils.with(this)
                .setRequestCode(100)
                .permissions(STORAGE_PERMISSIONS)
                .request();
    }

    private void setupViews() {

    }


}

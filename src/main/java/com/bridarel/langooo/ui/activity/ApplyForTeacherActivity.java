/*
 * Runs the screen where a user fills in and submits a teacher application. The form covers an
 * avatar, names, sex, country and phone, up to three card photos, personal and teaching tags, an
 * introduction, a recorded audio clip, dates and an agreement checkbox. Images and audio are
 * uploaded as soon as they are picked or recorded, and only the returned URLs are kept in fields.
 * The photo and audio flows first request runtime permissions under codes 100 and 200, whose
 * annotated callbacks open the picker or the recorder. On save, validateInput copies the on-screen
 * values into fields and checks them in order, and only then does submitApply send them in one
 * request.
 */
package com.bridarel.langooo.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindArray;
import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.api.UrlConstants;
import com.bridarel.langooo.http.ApiClient;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.api.upload.MultipartParams;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.base.BaseBottomSheetDialogFragment;
import com.bridarel.langooo.ui.adapter.SingleImageAdapter;
import com.bridarel.langooo.ui.bean.ApplyTeacherTagBean;
import com.bridarel.langooo.ui.bean.CountryBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.dialogfm.CommentDialogFragment;
import com.bridarel.langooo.ui.request.ApplyForTeacherRequestBean;
import com.bridarel.langooo.ui.request.CommonTypeRequestBean;
import com.bridarel.langooo.ui.response.UpLoadResponseBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.DateTimeUtils;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.FileUtils;
import com.bridarel.langooo.utils.MenuDataProvider;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo.views.AudioRecordDialog;
import com.bridarel.langooo.views.FlowGroupView;
import com.bridarel.langooo.views.NoUnderlineSpan2;
import com.bridarel.langooo_lib.bean.PhotoBean;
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
import java.util.Locale;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the click listener for every form row, and as the item and long-press listener for the
 * card photo grid. Form state is held in fields that are filled by dialogs, upload callbacks and
 * activity results, and read together by validateInput.
 */
public class ApplyForTeacherActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener{

    @BindView(R.id.apply_img_head)
    ImageView apply_img_head;
    @BindView(R.id.rl_apply_head)
    RelativeLayout rl_apply_head;
    @BindView(R.id.et_apply_name)
    EditText et_apply_name;
    @BindView(R.id.et_apply_realname)
    EditText et_apply_realname;
    @BindView(R.id.rl_apply_sex)
    RelativeLayout rl_apply_sex;
    @BindView(R.id.tv_apply_sex)
    TextView tv_apply_sex;
    @BindView(R.id.rl_apply_nation)
    RelativeLayout rl_apply_nation;
    @BindView(R.id.tv_apply_nation)
    TextView tv_apply_nation;
    @BindView(R.id.et_apply_phone)
    EditText et_apply_phone;
    @BindView(R.id.tv_apply_persontag)
    TextView tv_apply_persontag;
    @BindView(R.id.tv_apply_teachtagtitle)
    TextView tv_apply_teachtagtitle;
    @BindView(R.id.flowerLayout)
    FlowGroupView flowerLayout;
    @BindView(R.id.flowerLayoutTeachTag)
    FlowGroupView flowerLayoutTeachTag;
    @BindView(R.id.rl_apply_intro)
    RelativeLayout rl_apply_intro;
    @BindView(R.id.rl_apply_audio)
    RelativeLayout rl_apply_audio;
    @BindView(R.id.tv_apply_birth)
    TextView tv_apply_birth;
    @BindView(R.id.rl_apply_birth)
    RelativeLayout rl_apply_birth;
    @BindView(R.id.tv_apply_experience)
    TextView tv_apply_experience;
    @BindView(R.id.tv_apply_age)
    TextView tv_apply_age;
    @BindView(R.id.tv_apply_starttime)
    TextView tv_apply_starttime;
    @BindView(R.id.tv_apply_lgtime)
    TextView tv_apply_lgtime;
    @BindArray(R.array.country_name)
    String[] country_nameArray;
    @BindArray(R.array.country_num)
    String[] country_numArray;
    @BindArray(R.array.apply_expersience)
    String[] apply_expersienceArray;
    @BindArray(R.array.apply_lgtime)
    String[] apply_lgtimeArray;
    /**
     * Built in initAgreementText from the paired country name and number arrays.
     */
    private List<CountryBean> countries;
    @BindArray(R.array.apply_teachage)
    String[] apply_teachageArray;
    @BindView(R.id.tv_showstarttime)
    TextView tv_showstarttime;//显示上课时间
    @BindView(R.id.tv_apply_showage)
    TextView tv_apply_showage;
    @BindView(R.id.tv_apply_showexperience)
    TextView tv_apply_showexperience;
    @BindView(R.id.tv_apply_showlgtime)
    TextView tv_apply_showlgtime;
    @BindView(R.id.recyclerViewCard)
    RecyclerView recyclerViewCard;//卡片资源
    @BindView(R.id.imbtn_check)
    ImageButton imbtn_check;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;

    /**
     * The next fields hold the values sent by submitApply. Most are overwritten from the views in
     * validateInput, but headUrl and audioUrl are only set by successful uploads.
     */
    private String nickName;
    private String headUrl;
    private String realName;
    private String phone;
    private String personTagNames;
    private String teachTagNames;
    private String nation;
    private String audioUrl;
    @BindView(R.id.btn_save)
    Button btn_save;
    private String birth;
    private String experience;
    private String age;
    private String startTime;//上课开始时间
    private String lgTime;
    /**
     * Starts empty rather than null, so the emptiness and length checks in validateInput and the
     * value passed to MyIntroductionActivity never see null.
     */
    private String introduce = "";
    /**
     * Tells launchPhotoPicker which picker to open once permission arrives: 1 for the avatar and 3
     * for card photos. It is set before the permission request because the grant callback runs
     * later.
     */
    private int pickType = 0;
    /**
     * Holds the uploaded card photo URLs plus one "img_add" tile as the last entry while there are
     * fewer than MAX_PHOTO_COUNT photos. With three photos there is no tile. The adapter shows
     * this same list, so it is changed in place and then notifyDataSetChanged is called.
     */
    private List<PhotoBean> photoList = new ArrayList<>();
    private SingleImageAdapter photoAdapter;
    /**
     * Both tag lists are replaced wholesale by the list returned from the tag selection popup.
     * They are never appended to here.
     */
    private ArrayList<ApplyTeacherTagBean> personTagList = new ArrayList<>();
    private ArrayList<ApplyTeacherTagBean> teachTagList = new ArrayList<>();
    private int sex = 0;//1男生2女生
    /**
     * Toggled by imbtn_check together with its background drawable, so the flag and the icon stay
     * in step. It must be true for validateInput to pass.
     */
    private boolean agreementChecked = false;
    /**
     * Caps the card photo list and also sets the grid column count, so all tiles fit in one row.
     */
    private static final int MAX_PHOTO_COUNT = 3;
    /**
     * Request codes for the image picker results handled in onActivityResult.
     */
    private static final int REQUEST_MULTI_IMAGE = 100;
    private static final int REQUEST_SINGLE_IMAGE = 200;
    protected static final String[] PHOTO_PERMISSIONS = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    protected static final String[] AUDIO_PERMISSIONS = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};


    /**
     * Wraps type in a Bundle stored as the "data" extra, starts this activity and then plays the
     * slide-in-from-right transition.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putInt("type", type);
        intent.putExtra("data", b);
        intent.setClass(context, ApplyForTeacherActivity.class);
        context.startActivity(intent);
        slideInFromRight(context);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_apply_teacher;
    }


    /**
     * Sets up the toolbar, then builds the agreement text, then the card grid, and only then
     * attaches listeners. setClickListeners needs photoAdapter, which is created in initCardView.
     */
    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        setBackButton();
        setToolbarTitle(getString(R.string.apply_for_teacher));
        setToolbarRightText(getString(R.string.apply_for_guide));
        this.initAgreementText();
        initCardView();
        setClickListeners();
    }

    /**
     * Uses a GridLayoutManager with MAX_PHOTO_COUNT columns. Nested scrolling is disabled so the
     * grid scrolls with the rest of the form.
     */
    private void initCardView() {
        photoAdapter = new SingleImageAdapter(R.layout.item_user_photo, photoList);
        recyclerViewCard.setLayoutManager(new GridLayoutManager(this, MAX_PHOTO_COUNT));
        recyclerViewCard.setHasFixedSize(true);
        recyclerViewCard.setNestedScrollingEnabled(false);
        photoAdapter.bindToRecyclerView(recyclerViewCard);
    }

    /**
     * Besides building the agreement text, this loads the country list and seeds photoList with
     * the "img_add" tile, so the grid starts with just the add button.
     */
    private void initAgreementText() {
        countries = MenuDataProvider.getCountryList(country_nameArray, country_numArray);
        photoList.add(new PhotoBean("img_add"));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(ApplyForTeacherActivity.this.getString(R.string.apply_agreement));
        // Each click span opens its own web page in WebViewActivity when its part of the agreement
        // text is tapped.
        NoUnderlineSpan2 protocolSpan = new NoUnderlineSpan2() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.start(ApplyForTeacherActivity.this, UrlConstants.broadcastProtocolUrl);
            }
        };
        NoUnderlineSpan2 liveRulesSpan = new NoUnderlineSpan2() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.start(ApplyForTeacherActivity.this, UrlConstants.liveRulesUrl);
            }
        };
        // The click and colour spans use the fixed character ranges 14–28 and 30–41 of the
        // apply_agreement string. They must stay within that string's length and match the wording
        // meant to be tappable.
        spannableStringBuilder.setSpan(protocolSpan, 14, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(liveRulesSpan, 30, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_agreement.setText(spannableStringBuilder);
        // The same two ranges are also coloured with main_color, so the tappable parts stand out.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResourceUtils.getColorById(R.color.main_color));
        spannableStringBuilder.setSpan(foregroundColorSpan, 14, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ResourceUtils.getColorById(R.color.main_color)), 30, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod makes the text view pass taps on to the spans' onClick methods.
        // Without it the links would not respond.
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        // Sets the text again so the view shows the builder with both the click and the colour
        // spans applied.
        tv_agreement.setText(spannableStringBuilder);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PhotoBean photoBean = photoList.get(position);
        if (photoBean != null) {
            if (TextUtils.equals("img_add", StringUtils.nullToEmpty(photoBean.getPhotoUrl()))) {
                // Tapping the add tile selects the multi-image card picker, which
                // launchPhotoPicker opens once permission is granted.
                pickType = 3;
                requestPhotoPermission();
            } else {
                // When the last entry is the add tile, it is left out of the preview list.
                // Positions still count from the first photo, so they match.
                if (TextUtils.equals("img_add", photoList.get(photoList.size() - 1).getPhotoUrl())) {
                    List<PhotoBean> photoBeans = new ArrayList<>();
                    for (int i = 0; i < photoList.size(); i++) {
                        if (i != photoList.size() - 1) {
                            photoBeans.add(photoList.get(i));
                        }
                    }
                    PhotoPreActivity.start(this, position, photoBeans);
                } else {
                    PhotoPreActivity.start(this, position, photoList);
                }
            }
        }
    }


    /**
     * Long-pressing a real photo asks for confirmation and then removes it. If the list falls
     * below MAX_PHOTO_COUNT and does not already end in the add tile, the tile is appended. For
     * example, [p1, p2, p3] with p2 removed becomes [p1, p3, img_add]. Returning false for the add
     * tile leaves that press unconsumed.
     */
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        PhotoBean photoBean = photoList.get(position);
        if (!TextUtils.equals("img_add", photoBean.getPhotoUrl())) {
            if (photoBean != null) {
                DialogUtils.showTitleContentDialog(this, "", "", "", getString(R.string.delete_sure_to_picture), new DialogUtils.ClickCallback() {
                    @Override
                    public void onClickCallBack(Bundle bundle) {
                        // position is captured when the long press happens and is used here after
                        // the user confirms.
                        photoList.remove(position);
                        if (photoList.size() < MAX_PHOTO_COUNT) {
                            if (!TextUtils.equals("img_add", photoList.get(photoList.size() - 1).getPhotoUrl())) {
                                photoList.add(new PhotoBean("img_add"));
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
        return !TextUtils.equals("img_add", photoBean.getPhotoUrl());
    }

    /**
     * Routes all form rows, the checkbox and the save button to onClick, and grid taps to
     * onItemClick and onItemLongClick.
     */
    private void setClickListeners() {
        rl_apply_head.setOnClickListener(this);
        rl_apply_sex.setOnClickListener(this);
        tv_apply_persontag.setOnClickListener(this);
        rl_apply_audio.setOnClickListener(this);
        rl_apply_intro.setOnClickListener(this);
        rl_apply_birth.setOnClickListener(this);
        tv_apply_experience.setOnClickListener(this);
        tv_apply_age.setOnClickListener(this);
        tv_apply_starttime.setOnClickListener(this);
        rl_apply_nation.setOnClickListener(this);
        tv_apply_teachtagtitle.setOnClickListener(this);
        tv_apply_lgtime.setOnClickListener(this);
        imbtn_check.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        photoAdapter.setOnItemClickListener(this);
        photoAdapter.setOnItemLongClickListener(this);
    }


    /**
     * Dispatches on the clicked view's id. Each case opens the matching picker, dialog, screen or
     * permission request.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_apply_head://头像
                pickType = 1;
                requestPhotoPermission();
                break;
            case R.id.rl_apply_sex://性别
                showSexDialog();
                break;
            case R.id.rl_apply_nation://国家
                showNationDialog();
                break;
            // Both tag rows fetch their choices from the server first. The type value (5 or 4)
            // decides in requestTags which popup is shown.
            case R.id.tv_apply_persontag://个人标签
                requestTags(5);
                break;
            case R.id.tv_apply_teachtagtitle://教学标签
                requestTags(4);
                break;
            // Passes the current introduction so it can be edited. The edited text comes back
            // through onActivityResult.
            case R.id.rl_apply_intro://自我介绍
                MyIntroductionActivity.start(this, 2, introduce);
                break;
            case R.id.rl_apply_audio://音频
                requestAudioPermission();
                break;
            case R.id.rl_apply_birth://生日
                showBirthPicker();
                break;
            case R.id.tv_apply_experience://教学经验
                showExperienceDialog();
                break;
            case R.id.tv_apply_age://授课年龄
                showAgeDialog();
                break;
            case R.id.tv_apply_starttime://开始上课时间
                showStartTimePicker();
                break;
            case R.id.tv_apply_lgtime://教学语言时长
                showLgTimeDialog();
                break;
            case R.id.imbtn_check://同意
                if (agreementChecked) {
                    imbtn_check.setBackgroundResource(R.drawable.apply_check_off);
                    agreementChecked = false;
                } else {
                    imbtn_check.setBackgroundResource(R.drawable.apply_check_on);
                    agreementChecked = true;
                }
                break;
            // Submission happens only when every validation check passes. validateInput also fills
            // cardUrls and the other fields that submitApply reads.
            case R.id.btn_save://确定
                if (validateInput()) submitApply();
                break;
            // The toolbar's right-hand text opens the application guide page in WebViewActivity.
            case R.id.toolbar_right://申请导师说明界面
                WebViewActivity.start(this, "http://webview.app.example/#/guidelines");
                break;
        }
    }

    /**
     * Builds the request from the fields last set by validateInput, so it must only run right
     * after validateInput returns true. On success it shows a toast, posts an EventMsgBean with
     * code 29 on the default EventBus and closes the screen. The failure callback does nothing.
     */
    private void submitApply() {
        ApplyForTeacherRequestBean requestBean = new ApplyForTeacherRequestBean(nickName, headUrl, realName, sex, birth, nation, phone, cardUrls
                , personTagNames, teachTagNames, introduce, audioUrl, experience, lgTime, startTime, age);
        apiService.saveTeacherApply(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<String>(this) {
            @Override
            public void onSuccess(String response, String message) throws IOException {
                ToastUtils.showToast(getString(R.string.save_success));
                EventBus.getDefault().post(new EventMsgBean(29, ""));
                ApplyForTeacherActivity.this.finish();
            }

            @Override
            public void onFailure(int code, String message) throws IOException {

            }
        });
    }

    /**
     * Comma-joined card photo URLs, computed by joinPhotoUrls during validateInput.
     */
    private String cardUrls;

    /**
     * First copies every view value into its field, then checks the values in a fixed order. The
     * first failing check shows its toast and returns false. Birth, experience, teaching age,
     * start time and language time are read but not checked, so they may be sent empty.
     */
    private boolean validateInput() {
        nickName = et_apply_name.getText().toString().trim();
        realName = et_apply_realname.getText().toString().trim();
        String sexStr = tv_apply_sex.getText().toString().trim();
        // sex comes from the displayed label. Any other text gives 0, which fails the check
        // below.
        if (TextUtils.equals(getString(R.string.sex_man), sexStr)) {
            sex = 1;
        } else if (TextUtils.equals(getString(R.string.sex_woman), sexStr)) {
            sex = 2;
        } else {
            sex = 0;
        }
        nation = tv_apply_nation.getText().toString().trim();
        phone = et_apply_phone.getText().toString().trim();
        cardUrls = joinPhotoUrls(photoList);
        personTagNames = joinTagNames(personTagList);
        teachTagNames = joinTagNames(teachTagList);
        birth = tv_apply_birth.getText().toString().trim();
        experience = tv_apply_showexperience.getText().toString().trim();
        age = tv_apply_showage.getText().toString().trim();
        startTime = tv_showstarttime.getText().toString().trim();
        lgTime = tv_apply_showlgtime.getText().toString().trim();

        // headUrl is non-empty only after a successful avatar upload. Choosing an image whose
        // upload fails still blocks submission here.
        if (TextUtils.isEmpty(headUrl)) {
            ToastUtils.showToast(getString(R.string.apply_head_input));
            return false;
        }
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.showToast(getString(R.string.apply_nickname_input));
            return false;
        }
        if (TextUtils.isEmpty(realName)) {
            ToastUtils.showToast(getString(R.string.apply_realname_input));
            return false;
        }
        if (sex != 1 && sex != 2) {
            ToastUtils.showToast(getString(R.string.apply_sex_input));
            return false;
        }
        if (TextUtils.isEmpty(nation)) {
            ToastUtils.showToast(getString(R.string.apply_countryname_input));
            return false;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(getString(R.string.apply_phone_input));
            return false;
        }
        // cardUrls is empty when photoList holds only the add tile.
        if (TextUtils.isEmpty(cardUrls)) {
            ToastUtils.showToast(getString(R.string.apply_card_input));
            return false;
        }
        // At least three personal tags are required. The empty-string check comes first, so if the
        // popup left personTagList null, the size() call is never reached.
        if (TextUtils.isEmpty(personTagNames) || personTagList.size() < 3) {
            ToastUtils.showToast(getString(R.string.apply_personlabel_input));
            return false;
        }
        if (TextUtils.isEmpty(teachTagNames)) {
            ToastUtils.showToast(getString(R.string.apply_teachlabel_input));
            return false;
        }
        if (TextUtils.isEmpty(introduce)) {
            ToastUtils.showToast(getString(R.string.apply_introduce_input));
            return false;
        }
        // The introduction must have at least 100 characters. For example, a 99-character text is
        // rejected here even though it passed the empty check.
        if (introduce.length() < 100) {
            ToastUtils.showToast(getString(R.string.apply_introduce_input_length));
            return false;
        }
        if (TextUtils.isEmpty(audioUrl)) {
            ToastUtils.showToast(getString(R.string.apply_audio_input));
            return false;
        }
        // The agreement check comes last, so users see field errors before the agreement reminder.
        if (!agreementChecked) {
            ToastUtils.showToast(getString(R.string.apply_agreement_input));
            return false;
        }
        return true;
    }

    /**
     * Appends each tag's label followed by a comma, so ["A", "B"] builds "A,B,", and then passes
     * the buffer to StringUtils.removeLastSeparator with ",". A null or empty list gives "".
     */
    private String joinTagNames(ArrayList<ApplyTeacherTagBean> tagList) {
        if (tagList != null && !tagList.isEmpty()) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < tagList.size(); i++) {
                stringBuffer.append(tagList.get(i).getLabelName());
                stringBuffer.append(",");
            }
            return StringUtils.removeLastSeparator(stringBuffer, ",");
        }
        return "";
    }

    /**
     * Collects every URL except the "img_add" tile and joins them the same way as joinTagNames.
     * For example, [u1, u2, img_add] builds "u1,u2,". A list holding only the tile gives an empty
     * buffer.
     */
    private String joinPhotoUrls(List<PhotoBean> photoList) {
        if (photoList != null && !photoList.isEmpty()) {
            List<String> photoUrlList = new ArrayList<>();
            for (int i = 0; i < photoList.size(); i++) {
                if (!TextUtils.equals(photoList.get(i).getPhotoUrl(), "img_add")) {
                    photoUrlList.add(photoList.get(i).getPhotoUrl());
                }
            }
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < photoUrlList.size(); i++) {
                stringBuffer.append(photoUrlList.get(i));
                stringBuffer.append(",");
            }
            return StringUtils.removeLastSeparator(stringBuffer, ",");
        }
        return "";
    }

    /* 教学时长 */
    private void showLgTimeDialog() {
        // The dismiss bundle carries the chosen row under "position", which indexes the same array
        // the list was built from. A null bundle means no choice was made, so the previous value
        // stays.
        CommentDialogFragment commentDialogFragment = new CommentDialogFragment();
        commentDialogFragment.setData("", Arrays.asList(apply_lgtimeArray), new BaseBottomSheetDialogFragment.DismissListener() {
            @Override
            public void onDismiss(Bundle bundle) {
                if (bundle != null) {
                    int position = bundle.getInt("position");
                    lgTime = apply_lgtimeArray[position];
                    tv_apply_showlgtime.setText(lgTime);
                }
            }
        });
        commentDialogFragment.show(getSupportFragmentManager(), "");
    }

    /* 上课时间点 */
    private void showStartTimePicker() {
        // The start date can be chosen from tomorrow up to the same date next year. Adding 1 to
        // the day relies on Calendar's lenient rollover: on January 31, day 32 becomes February 1.
        Calendar startDate = Calendar.getInstance();
        final Calendar minDate = Calendar.getInstance();
        minDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), (startDate.get(Calendar.DAY_OF_MONTH) + 1));
        final Calendar maxDate = Calendar.getInstance();
        maxDate.set(startDate.get(Calendar.YEAR) + 1, startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
        // Only the text view is updated. validateInput reads startTime back from tv_showstarttime.
        new TimePickerBuilder(this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Formats the picked time and then cuts it to the date part for display.
                String dateStr = DateTimeUtils.getInstance().formatDateTime(date.getTime());
                String showTime = DateTimeUtils.getInstance().truncateToDate(dateStr);
                tv_showstarttime.setText(showTime);
            }
        })
                .setDate(startDate)
                .setRangDate(minDate, maxDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .build()
                .show();
    }

    /* 教学经验 */
    private void showExperienceDialog() {
        // Same single-choice pattern as showLgTimeDialog, over apply_expersienceArray.
        CommentDialogFragment commentDialogFragment = new CommentDialogFragment();
        commentDialogFragment.setData("", Arrays.asList(apply_expersienceArray), new BaseBottomSheetDialogFragment.DismissListener() {
            @Override
            public void onDismiss(Bundle bundle) {
                if (bundle != null) {
                    int position = bundle.getInt("position");
                    experience = apply_expersienceArray[position];
                    tv_apply_showexperience.setText(experience);
                }
            }
        });
        commentDialogFragment.show(getSupportFragmentManager(), "");
    }

    /* 可授课年龄 */
    private void showAgeDialog() {
        // Same single-choice pattern over apply_teachageArray. The chosen value is shown in
        // tv_apply_showage, where validateInput reads it.
        CommentDialogFragment commentDialogFragment = new CommentDialogFragment();
        commentDialogFragment.setData("", Arrays.asList(apply_teachageArray), new BaseBottomSheetDialogFragment.DismissListener() {
            @Override
            public void onDismiss(Bundle bundle) {
                if (bundle != null) {
                    int position = bundle.getInt("position");
                    age = apply_teachageArray[position];
                    tv_apply_showage.setText(age);
                }
            }
        });
        commentDialogFragment.show(getSupportFragmentManager(), "");
    }

    /* 获取标签 */
    private void requestTags(final int type) {
        // Fetches the tag choices for the given type. On success, type 5 opens the personal tag
        // popup and type 4 opens the teaching tag popup. A null list or any other type opens
        // nothing, and failures are ignored.
        CommonTypeRequestBean requestBean = new CommonTypeRequestBean(type);
        apiService.getApplyTeacherTags(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<List<ApplyTeacherTagBean>>(this) {
            @Override
            public void onSuccess(List<ApplyTeacherTagBean> lablist, String message) throws IOException {
                if (lablist != null) {
                    if (type == 5) showPersonTagDialog(lablist);
                    else if (type == 4) showTeachTagDialog(lablist);
                }
            }

            @Override
            public void onFailure(int code, String message) throws IOException {

            }
        });
    }

    /* 教学标签 */
    private void showTeachTagDialog(List<ApplyTeacherTagBean> tagList) {
        // Passes the current selection so the popup can show it. The callback replaces
        // teachTagList with the bundle's "list" and rebuilds the flow layout from it.
        DialogUtils.showTagSelectPopup(this, tagList.size(), teachTagList, tagList, new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle bundle) {
                if (bundle != null) {
                    teachTagList = (ArrayList<ApplyTeacherTagBean>) bundle.getSerializable("list");
                    if (teachTagList != null) {
                        // Removes the old chips first, so the layout always mirrors the latest
                        // selection instead of piling up.
                        flowerLayoutTeachTag.removeAllViews();
                        for (int i = 0; i < teachTagList.size(); i++) {
                            View child = createTagView(teachTagList.get(i));
                            flowerLayoutTeachTag.addView(child);
                        }
                        flowerLayoutTeachTag.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /* 个人标签 */
    private void showPersonTagDialog(List<ApplyTeacherTagBean> tagList) {
        // Same flow as the teaching tags, with 5 as the second argument instead of the fetched
        // list size. The result replaces personTagList and redraws flowerLayout.
        DialogUtils.showTagSelectPopup(this, 5, personTagList, tagList, new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle bundle) {
                if (bundle != null) {
                    personTagList = (ArrayList<ApplyTeacherTagBean>) bundle.getSerializable("list");
                    if (personTagList != null) {
                        flowerLayout.removeAllViews();
                        for (int i = 0; i < personTagList.size(); i++) {
                            View child = createTagView(personTagList.get(i));
                            flowerLayout.addView(child);
                        }
                        flowerLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Inflates item_flow_false and puts the tag's label name in its tv_label. The view is only for
     * display and has no click handling.
     */
    private View createTagView(ApplyTeacherTagBean personTags) {
        View labView = ResourceUtils.inflateViewById(R.layout.item_flow_false);
        TextView tv_label = (TextView) labView.findViewById(R.id.tv_label);
        tv_label.setText(personTags.getLabelName());
        return labView;
    }


    /* 出生年月 */
    private void showBirthPicker() {
        // The birth date can be chosen from 118 years ago plus one day up to today. The day
        // overflow rolls into the next month, as in showStartTimePicker.
        Calendar startDate = Calendar.getInstance();
        final Calendar minDate = Calendar.getInstance();
        minDate.set(startDate.get(Calendar.YEAR) - 118, startDate.get(Calendar.MONTH), (startDate.get(Calendar.DAY_OF_MONTH) + 1));
        final Calendar maxDate = Calendar.getInstance();
        maxDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
        new TimePickerBuilder(this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String dateStr = DateTimeUtils.getInstance().formatDateTime(date.getTime());
                String showTime = DateTimeUtils.getInstance().truncateToDate(dateStr);
                tv_apply_birth.setText(showTime);
            }
        })
                .setDate(startDate)
                .setRangDate(minDate, startDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .build()
                .show();
    }

    /**
     * The chosen index picks from country_nameArray, the same array the sheet lists. Only the name
     * is stored and shown.
     */
    private void showNationDialog() {
        CommentDialogFragment commentDialogFragment = new CommentDialogFragment();
        commentDialogFragment.setData("", Arrays.asList(country_nameArray), new BaseBottomSheetDialogFragment.DismissListener() {
            @Override
            public void onDismiss(Bundle bundle) {
                if (bundle != null) {
                    int position = bundle.getInt("position");
                    nation = country_nameArray[position];
                    tv_apply_nation.setText(nation);
                }
            }
        });
        commentDialogFragment.show(getSupportFragmentManager(), "");
    }

    /**
     * Position 1 shows the male label, position 2 the female label, and anything else the unknown
     * label. validateInput turns these labels back into 1, 2 or 0.
     */
    private void showSexDialog() {
        DialogUtils.showSexPopup(this, new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle bundle) {
                if (bundle != null) {
                    int position = bundle.getInt("position");
                    if (position == 1) {
                        tv_apply_sex.setText(getString(R.string.sex_man));
                    } else if (position == 2) {
                        tv_apply_sex.setText(getString(R.string.sex_woman));
                    } else {
                        tv_apply_sex.setText(getString(R.string.sex_unknown));
                    }
                }
            }
        });
    }

    /* 提交头像 */
    private void uploadHeadImage(String mImageUrl) {
        // Sends the picked image file as the multipart field "picture". On success headUrl is
        // stored and the returned URL is loaded into the avatar view. Failures leave headUrl
        // unchanged.
        Map<String, Object> params = new HashMap<>();
        File file = new File(mImageUrl);
        params.put("picture", file);
        Map<String, RequestBody> requestBodyMap = MultipartParams.toRequestBodyMap(params);
        apiService.uploadFile(requestBodyMap)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<UpLoadResponseBean>(this) {
                    @Override
                    public void onSuccess(UpLoadResponseBean uploadImgBean, String message) throws IOException {
                        if (uploadImgBean != null) {
                            headUrl = StringUtils.nullToEmpty(uploadImgBean.getUrl());
                            // Loads the image as a bitmap with a placeholder and caches it on
                            // disk. The overridden setResource wraps the bitmap in a circular
                            // RoundedBitmapDrawable, so the avatar is drawn round.
                            Glide.with(ApplyForTeacherActivity.this)
                                    .load(StringUtils.nullToEmpty(uploadImgBean.getUrl())).asBitmap()
                                    .placeholder(R.drawable.head_default_pinklight)
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                    .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(apply_img_head) {
                                        @Override
                                        protected void setResource(Bitmap bitmap) {
                                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                                            circularBitmapDrawable.setCircular(true);
                                            apply_img_head.setImageDrawable(circularBitmapDrawable);
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onProgressPercent(int progress) {
                        super.onProgressPercent(progress);
                    }

                    @Override
                    public void onFailure(int code, String message) throws IOException {

                    }
                });

    }

    /* 卡片图片 */
    //删除占位图
    private void removeAddButton() {
        // Removes only the first add tile found. The photoList rule of at most one tile, always
        // last, makes that enough.
        for (int i = 0; i < photoList.size(); i++) {
            if (TextUtils.equals("img_add", photoList.get(i).getPhotoUrl())) {
                photoList.remove(photoList.get(i));
                break;
            }
        }
    }

    /**
     * Uploads all picked images in one request under "pictures", using a service from
     * getServiceWithTimeout(60) instead of apiService. The returned URLs are then merged into
     * photoList.
     */
    private void uploadCardImages(List<BaseMedia> imgList) {
        File[] files = new File[imgList.size()];
        for (int i = 0; i < imgList.size(); i++) {
            files[i] = new File(imgList.get(i).getPath());
        }
        Map<String, Object> params = new HashMap<>();
        params.put("pictures", files);
        Map<String, RequestBody> requestBodyMap = MultipartParams.toRequestBodyMap(params);
        ApiClient.getInstance()
                .getServiceWithTimeout(60)
                .uploadFile(requestBodyMap)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<UpLoadResponseBean>(this) {
                    @Override
                    public void onSuccess(UpLoadResponseBean uploadImgBean, String message) throws IOException {
                        if (uploadImgBean != null) {
                            List<String> uploadImgs = uploadImgBean.getPicturesList();
                            if (uploadImgs != null && !uploadImgs.isEmpty()) {
                                // The add tile is removed first, so new photos are appended after
                                // the existing ones, and then the tile is put back at the end if
                                // there is still room. For example, [p1, img_add] with two uploads
                                // becomes [p1, u1, u2], while with one upload it becomes [p1, u1,
                                // img_add].
                                removeAddButton();
                                for (int i = 0; i < uploadImgs.size(); i++) {
                                    // URLs beyond MAX_PHOTO_COUNT are dropped.
                                    if (photoList.size() < MAX_PHOTO_COUNT) {
                                        photoList.add(new PhotoBean(uploadImgs.get(i)));
                                    }
                                }
                                if (photoList.size() < MAX_PHOTO_COUNT) {
                                    photoList.add(new PhotoBean("img_add"));
                                }
                            }
                            photoAdapter.notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onProgressPercent(int progress) {
                        super.onProgressPercent(progress);
                    }

                    @Override
                    public void onFailure(int code, String message) throws IOException {

                    }
                });
    }

    /**
     * Opens the image picker chosen by pickType. Values other than 1 and 3 open nothing.
     */
    private void launchPhotoPicker() {
        if (pickType == 3) {
            // photoList.size() includes the add tile, so 4 minus the size equals the number of
            // free slots. For example, [img_add] allows 3 and [p1, p2, img_add] allows 1.
            int left_select_count = 4 - photoList.size();
            BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.MULTI_IMG)
                    .needCamera(R.drawable.add_img_btn).withMaxCount(left_select_count).withMediaPlaceHolderRes(R.drawable.course_add_img_square).withAlbumPlaceHolderRes(R.drawable.course_add_img_square);// 直接启动相册
            com.bilibili.boxing.Boxing.of(config).withIntent(this, BoxingActivity.class).start(this, REQUEST_MULTI_IMAGE);
        } else if (pickType == 1) {
            // Avatar picks are cropped into a new PNG in Boxing's cache directory, named after the
            // current time in milliseconds. With no cache directory, a storage toast is shown and
            // nothing opens.
            String cacheDir = com.bilibili.boxing.utils.BoxingFileHelper.getCacheDir(ApplyForTeacherActivity.this);
            if (TextUtils.isEmpty(cacheDir)) {
                Toast.makeText(getApplicationContext(), R.string.boxing_storage_deny,
                        Toast.LENGTH_SHORT).show();
                return;
            }
            Uri uri = new Uri.Builder()
                    .scheme("file")
                    .appendPath(cacheDir)
                    .appendPath(String.format(Locale.US, "%s.png", System.currentTimeMillis()))
                    .build();
            BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                    .withCropOption(new BoxingCropOption(uri))
                    .needCamera(R.drawable.add_img_btn)
                    .withMediaPlaceHolderRes(R.drawable.default_ima_bg_square);
            com.bilibili.boxing.Boxing.of(config).withIntent(this, BoxingActivity.class).start(this, REQUEST_SINGLE_IMAGE);
        }
    }

    /**
     * Multi-image results go to uploadCardImages. For single-image results, only the first media
     * path is uploaded as the avatar. Empty or missing results and cancelled pickers are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_MULTI_IMAGE && resultCode == Activity.RESULT_OK) {
            ArrayList<BaseMedia> medias = com.bilibili.boxing.Boxing.getResult(data);
            if (medias != null && !medias.isEmpty()) {
                uploadCardImages(medias);
            }
        } else if (requestCode == REQUEST_SINGLE_IMAGE && resultCode == Activity.RESULT_OK) {
            ArrayList<BaseMedia> medias = com.bilibili.boxing.Boxing.getResult(data);
            if (medias != null && !medias.isEmpty()) {
                //单张图片
                uploadHeadImage(medias.get(0).getPath());
            }
        } else if (requestCode == 600 && resultCode == 600 && data != null) {//个人简介
            // A result with both request and result code 600 carries the introduction text under
            // "content". It replaces introduce, whose length validateInput checks.
            introduce = data.getStringExtra("content");
        }
    }

    /* 音频 */
    private void uploadAudio(final String filePath) {
        // Uploads the recording as the multipart field "audio". On success the local file is
        // deleted and the returned URL is stored in audioUrl. On failure the file is kept and
        // audioUrl stays as it was.
        Map<String, Object> params = new HashMap<>();
        File file = new File(filePath);
        params.put("audio", file);
        Map<String, RequestBody> requestBodyMap = MultipartParams.toRequestBodyMap(params);
        apiService.uploadFile(requestBodyMap)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<UpLoadResponseBean>(this) {
                    @Override
                    public void onSuccess(UpLoadResponseBean uploadAudioBean, String message) throws IOException {
                        if (uploadAudioBean != null) {
                            if (filePath != null) {
                                FileUtils.deleteFile(filePath);
                            }
                            audioUrl = StringUtils.nullToEmpty(uploadAudioBean.getUrl());
                        }
                    }

                    @Override
                    public void onProgressPercent(int progress) {
                        super.onProgressPercent(progress);
                    }

                    @Override
                    public void onFailure(int code, String message) throws IOException {

                    }
                });
    }

    /**
     * Without a logged-in user, the login screen is started for a result and no recorder is
     * created. Otherwise the dialog gets the current audioUrl, and any recorded file path it
     * reports is uploaded straight away.
     */
    private void openAudioRecorder() {
        if (SessionHelper.getUser() == null) {
            LoginPswActivity.startForResult(this, 100);
            return;
        }

        AudioRecordDialog audioRecordDialog = new AudioRecordDialog(ApplyForTeacherActivity.this, audioUrl);
        audioRecordDialog.setCallback(new AudioRecordDialog.RecordCallback() {
            @Override
            public void onRecorded(Bundle bundle) {
                if (bundle != null) {
                    String filePath = bundle.getString("url");
                    if (!TextUtils.isEmpty(filePath)) {
                        uploadAudio(filePath);
                    }
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the results to PermissionUtils, which calls the annotated granted, denied or
        // never-ask-again method for the matching request code.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Grant for code 100 opens the photo picker selected by the pickType set before the request.
     */
    @OnMPermissionGranted(100)
    public void onPhotoPermissionGranted() {
        launchPhotoPicker();
    }

    /**
     * Denial for code 100 shows a toast, and the user can tap again to ask again.
     */
    @OnMPermissionDenied(100)
    public void onPhotoPermissionDenied() {
        PermissionUtils.getDeniedPermissions(ApplyForTeacherActivity.this, PHOTO_PERMISSIONS);
        ToastUtils.showToast(getString(R.string.you_refused_permission));
    }

    /**
     * When photo permission is blocked for good, confirming the dialog opens the app's system
     * settings, the only place left to grant it.
     */
    @OnMPermissionNeverAskAgain(100)
    public void onPhotoPermissionNeverAskAgain() {
        DialogUtils.showTitleContentDialog(ApplyForTeacherActivity.this, "", "", "", getString(R.string.permiss_storage_camera), new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle bundle) {
                UiUtils.openAppSettings(ApplyForTeacherActivity.this);
            }
        });
    }

    /**
     * Requests the photo permissions under code 100. The result arrives through
     * onRequestPermissionsResult.
     */
    protected void requestPhotoPermission() {
        PermissionUtils.with(ApplyForTeacherActivity.this).setRequestCode(100).permissions(PHOTO_PERMISSIONS).request();
    }

    /**
     * Grant for code 200 opens the audio recorder.
     */
    @OnMPermissionGranted(200)
    public void onAudioPermissionGranted() {
        openAudioRecorder();
    }

    @OnMPermissionDenied(200)
    public void onAudioPermissionDenied() {
        ToastUtils.showToast(getString(R.string.you_refused_permission));
    }

    /**
     * When microphone permission is blocked for good, confirming the dialog opens the app
     * settings, as for photos.
     */
    @OnMPermissionNeverAskAgain(200)
    public void onAudioPermissionNeverAskAgain() {
        DialogUtils.showTitleContentDialog(ApplyForTeacherActivity.this, "", "", "", getString(R.string.permiss_mic), new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle bundle) {
                UiUtils.openAppSettings(ApplyForTeacherActivity.this);
            }
        });
    }

    /**
     * Requests the audio permissions under code 200, which the audio callbacks above handle.
     */
    protected void requestAudioPermission() {
        PermissionUtils.with(ApplyForTeacherActivity.this).setRequestCode(200).permissions(AUDIO_PERMISSIONS).request();
    }
}

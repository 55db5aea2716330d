/*
 * Shows one practice sentence with its picture and translation, plays its pronunciation as
 * streamed audio, and grades the user's spoken attempt. Pressing imbtn_active_with requests
 * storage and microphone permissions through PermissionUtils. Once they are granted,
 * showRecordingPopup opens the volume popup and starts the speech-evaluation SDK with the English
 * sentence as its reference text. The SDK listener turns the final result into a GradeBean on the
 * UI thread. onGradeResult then maps a positive overall score to level 3, 4 or 5 and opens
 * ActiveResultActivity with an ActivePassValueBean. Every later step reads the fields that
 * readArguments fills, and an EventBus event with code 15 finishes the screen.
 */
package com.bridarel.langooo.ui.activity.active;

import android.Manifest;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.ui.bean.ActivePassValueBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.GradeBean;
import com.bridarel.langooo.utils.AudioPlayer;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo.utils.audio.VolumeHelper;
import com.bridarel.langooo.views.RoundedCornersTransformation;
import com.bridarel.langooo.views.popup.RecordPopup;
import com.bridarel.langooo_lib.qrcode.AnalyticsEvents;
import com.bridarel.langooo_lib.qrcode.StatisticsUtils;
import com.bridarel.langooo_lib.yx.permission.PermissionUtils;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionDenied;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionGranted;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionNeverAskAgain;
import com.tencent.taisdk.TAIErrCode;
import com.tencent.taisdk.TAIError;
import com.tencent.taisdk.TAIOralEvaluation;
import com.tencent.taisdk.TAIOralEvaluationData;
import com.tencent.taisdk.TAIOralEvaluationListener;
import com.tencent.taisdk.TAIOralEvaluationParam;
import com.tencent.taisdk.TAIOralEvaluationRet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.UUID;

public class ActiveTestActivity extends BaseActivity implements View.OnTouchListener {
    /**
     * Links requestPermission to the three annotated callbacks below; they react only to results
     * carrying this code.
     */
    private static final int permissionRequestCode = 100;


    // region VIEWS
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.imbtn_player)
    ImageButton imbtn_player;
    @BindView(R.id.imbtn_active_with)
    ImageButton imbtn_active_with;
    @BindView(R.id.tv_show_en)
    TextView tv_show_en;
    @BindView(R.id.tv_show_ch)
    TextView tv_show_ch;
    @BindView(R.id.linear)
    LinearLayout linear;

    // endregion

    // region VARIABLES

    private boolean dialogShown;
    private boolean hasPlayed = false;

    private RecordPopup popupWindow;
    private VolumeHelper audioPlayer;
    /**
     * One evaluator per screen; its listener is attached in bindListeners and detached in
     * onDestroy before the final stop.
     */
    private TAIOralEvaluation evaluation = new TAIOralEvaluation();

    private String contentImgUrl;
    private String shareImg;
    private String title;
    private String contentEn;
    private String contentCh;
    private int activeId;
    private int topicId;
    /**
     * Stays -1 only without a "data" bundle; a missing key gives 0. Values 0 to 5 choose the
     * per-scene analytics events.
     */
    private int scenePosition = -1;//情景位置



    // Permissions required
    protected static final String[] requiredPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };

    // endregion


    @Override
    protected int getLayoutId() {
        return R.layout.act_active_test;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Must come before setToolbarTitle and the no-argument initViews, which read the fields it
        // fills.
        readArguments();
        setBackButton();
        setToolbarTitle(title);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initAudio();
        // This is the private no-argument overload, which builds the popup and volume helper and
        // fills the views.
        initViews();
        bindListeners();


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean msgEvent) {
        // Same code-15 handling as ActiveResultActivity: finish this screen and ignore every other
        // code.
        switch (msgEvent.getCode()) {

            case 15:
                finish();
                break;
        }


    }

    private void bindListeners() {
        // The listener is in place before any touch can start a recording, so the first grade
        // already has a receiver.
        evaluation.setListener(evaluationListener);
        imbtn_active_with.setOnTouchListener(this);
        imbtn_player.setOnClickListener(this);
    }

    /**
     * Push-to-talk on imbtn_active_with: a press asks for the microphone and, once granted, records
     * the sentence; the release stops it, and the grade arrives in onEvaluationData.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            requestPermission();
            // Consuming ACTION_DOWN keeps the matching UP or CANCEL coming to this listener, and
            // that event is what stops the recording.
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // The stop callback's error is ignored; any grade still arrives through
            // evaluationListener.
            evaluation.stopRecordAndEvaluation(error -> { });
            audioPlayer.stop();
            popupWindow.dismiss();
            return true;
        }
        return false;
    }

    /** The speech-scoring result of a recording becomes the grade onGradeResult reads. */
    private final TAIOralEvaluationListener evaluationListener = new TAIOralEvaluationListener() {
        @Override
        public void onEvaluationData(TAIOralEvaluationData data, TAIOralEvaluationRet ret, TAIError error) {
            // A toast appears on an SDK error code, or on a final chunk (bEnd) that carries no
            // result; intermediate chunks without errors do nothing.
            if ((error != null && error.code != TAIErrCode.SUCC) || (data != null && data.bEnd && ret == null)) {
                runOnUiThread(() -> ToastUtils.showToast(getString(R.string.active_noty)));
            } else if (data != null && data.bEnd && ret != null) {
                GradeBean.ResultBean resultBean = new GradeBean.ResultBean();
                // Each score passes through StringUtils.toInt; only overall decides later whether
                // the result screen opens.
                resultBean.setOverall(StringUtils.toInt(ret.suggestedScore));
                resultBean.setIntegrity(StringUtils.toInt(ret.pronCompletion));
                resultBean.setFluency(StringUtils.toInt(ret.pronFluency));
                resultBean.setDuration(StringUtils.nullToEmpty(data.length));
                GradeBean grade = new GradeBean();
                grade.setResult(resultBean);
                // runOnUiThread moves the grade to the main thread, where onGradeResult starts an
                // activity or shows a toast.
                runOnUiThread(() -> onGradeResult(grade));
            }
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onVolumeChanged(int volume) {
        }
    };


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imbtn_player:
                // Indexes 0 to 5 log their own play event and other values log nothing; playback
                // starts in every case.
                switch (scenePosition) {
                    case 0:
                        StatisticsUtils.trackEvent(this, AnalyticsEvents.ACTIVE_SCENE1_PLAY);
                        break;
                    case 1:
                        StatisticsUtils.trackEvent(this, AnalyticsEvents.ACTIVE_SCENE2_PLAY);
                        break;
                    case 2:
                        StatisticsUtils.trackEvent(this, AnalyticsEvents.ACTIVE_SCENE3_PLAY);
                        break;
                    case 3:
                        StatisticsUtils.trackEvent(this, AnalyticsEvents.ACTIVE_SCENE4_PLAY);
                        break;
                    case 4:
                        StatisticsUtils.trackEvent(this, AnalyticsEvents.ACTIVE_SCENE5_PLAY);
                        break;
                    case 5:
                        StatisticsUtils.trackEvent(this, AnalyticsEvents.ACTIVE_SCENE6_PLAY);
                        break;
                }
                playVoice();
                break;
        }
    }

    private void playVoice() {
        // Stream the Youdao pronunciation of the English text
        String filename = "http://dict.youdao.com/dictvoice?type=2&audio=" + Uri.encode(contentEn);
        // AudioPlayer is a shared singleton, and onDestroy calls its static release.
        AudioPlayer.getInstance().play(filename);
    }

    private void initAudio() {

    }


    private void initViews() {
        audioPlayer = new VolumeHelper();
        audioPlayer.setVolumeListener(volumeListener);
        // The popup and volume helper are created once per screen and reused for every recording.
        popupWindow = new RecordPopup(this);
        popupWindow.setBackgroundAlpha(0.98f);
        // readArguments may leave these fields null, so they pass through nullToEmpty.
        Glide.with(this).load(StringUtils.nullToEmpty(contentImgUrl))
                .placeholder(R.drawable.default_ima_bg)
                .transform(new CenterCrop(ActiveTestActivity.this), new RoundedCornersTransformation(ActiveTestActivity.this, 5))
                .into(img_head);
        tv_show_en.setText(StringUtils.nullToEmpty(contentEn));
        tv_show_ch.setText(StringUtils.nullToEmpty(contentCh));
    }

    private void readArguments() {
        Bundle bundle = getIntent().getBundleExtra("data");

        if (bundle != null) {

            // Keys must match what the caller puts in the "data" bundle; getString returns null
            // for any absent key.
            contentImgUrl = bundle.getString("url");
            shareImg = bundle.getString("image");
            title = bundle.getString("title");
            contentEn = bundle.getString("content");
            contentCh = bundle.getString("content_ch");
            activeId = bundle.getInt("id");
            topicId = bundle.getInt("topic_id");
            scenePosition = bundle.getInt("scenePosition");

        }
    }

    private void hideRecordingPopup() {

    }

    @Override
    protected void onDestroy() {
        // The listener goes first, so stopping gives no grade to a screen that is gone.
        evaluation.setListener(null);
        evaluation.stopRecordAndEvaluation(error -> { });
        // The null checks cover a destroy that happens before initViews has created these objects.
        if (audioPlayer != null) audioPlayer.stop();
        if (popupWindow != null) popupWindow.dismiss();
        super.onDestroy();

        AudioPlayer.release();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void showRecordingPopup() {
        dialogShown = true;
        // A popup left open by an earlier press is dismissed before it is shown again in the
        // centre of linear.
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
        // The helper starts before the popup is shown, so volumeListener can feed its level meter.
        audioPlayer.start();

        popupWindow.showAtLocation(linear, Gravity.CENTER, 0, 0);
        TAIOralEvaluationParam param = new TAIOralEvaluationParam();
        param.context = this;
        param.appId = "YOUR_TENCENT_APP_ID";
        // Each recording attempt gets a fresh random session id.
        param.sessionId = UUID.randomUUID().toString();
        // The speech is graded against refText; nullToEmpty keeps a missing sentence from being
        // passed as null.
        param.refText = StringUtils.nullToEmpty(contentEn);
        param.scoreCoeff = 1.0;
        param.secretId = "YOUR_TENCENT_SECRET_ID";
        param.secretKey = "YOUR_TENCENT_SECRET_KEY";
        // Only a failed start is handled here: the helper and popup stop and a toast shows on the
        // UI thread. After a successful start they keep running until the finger lifts.
        evaluation.startRecordAndEvaluation(param, error -> {
            if (error != null && error.code != TAIErrCode.SUCC) {
                runOnUiThread(() -> {
                    audioPlayer.stop();
                    popupWindow.dismiss();
                    ToastUtils.showToast(getString(R.string.active_noty));
                });
            }
        });
        hideRecordingPopup();
        // Indexes 0 to 5 log their own record event; other values log nothing.
        switch (scenePosition) {
            case 0:
                StatisticsUtils.trackEvent(this, AnalyticsEvents.ACTIVE_SCENE1_RECORD);
                break;
            case 1:
                StatisticsUtils.trackEvent(this, AnalyticsEvents.ACTIVE_SCENE2_RECORD);
                break;
            case 2:
                StatisticsUtils.trackEvent(this, AnalyticsEvents.ACTIVE_SCENE3_RECORD);
                break;
            case 3:
                StatisticsUtils.trackEvent(this, AnalyticsEvents.ACTIVE_SCENE4_RECORD);
                break;
            case 4:
                StatisticsUtils.trackEvent(this, AnalyticsEvents.ACTIVE_SCENE5_RECORD);
                break;
            case 5:
                StatisticsUtils.trackEvent(this, AnalyticsEvents.ACTIVE_SCENE6_RECORD);
                break;
        }
    }

    private void onGradeResult(GradeBean result) {
        GradeBean.ResultBean resultBean = result.getResult();
        if (resultBean != null) {

            int score = resultBean.getOverall();
            // An overall score of zero or less counts as no usable attempt and shows the same
            // toast as an SDK failure.
            if (score > 0) {

                Bundle bundle = new Bundle();
                ActivePassValueBean valueBean = new ActivePassValueBean();
                valueBean.setId(activeId);
                valueBean.setContentcH(contentCh);
                valueBean.setContentEn(contentEn);
                valueBean.setContentImg(contentImgUrl);
                valueBean.setShareImg(shareImg);
                // The bean stores the level, not the raw score; for example 65 becomes 4.
                valueBean.setScore(mapScoreToLevel(score));
                valueBean.setTitle(title);
                valueBean.setTopicId(topicId);
                bundle.putSerializable("bean", valueBean);
                // scenePosition is passed outside the bean so that ActiveResultActivity can log
                // its per-scene submit event.
                bundle.putInt("scenePosition", scenePosition);
                openActivityWithBundle(ActiveResultActivity.class, bundle, false);

            } else {

                ToastUtils.showToast(getString(R.string.active_noty));

            }
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionUtils dispatches to whichever annotated method matches permissionRequestCode.
        PermissionUtils.onRequestPermissionsResult(this, requestCode,
                permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(permissionRequestCode)
    public void onPermissionGranted() {
        showRecordingPopup();
    }

    @OnMPermissionDenied(permissionRequestCode)
    public void onPermissionDenied() {
        PermissionUtils.getDeniedPermissions(ActiveTestActivity.this, requiredPermissions);
        ToastUtils.showToast(getString(R.string.you_refused_permission));
    }

    @OnMPermissionNeverAskAgain(permissionRequestCode)
    public void onPermissionNeverAskAgain() {
        // Once the system no longer shows its permission prompt, this dialog's callback opens the
        // app settings so the microphone can be granted there.
        DialogUtils.showTitleContentDialog(this, "", "", "", getString(R.string.permiss_mic), new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle valuesBundle) {
                UiUtils.openAppSettings(ActiveTestActivity.this);
            }
        });
    }

    protected void requestPermission() {
        // Every press of the record button sends a new request; a grant leads to
        // showRecordingPopup, which starts one recording.
        PermissionUtils.with(this)
                .setRequestCode(permissionRequestCode)
                .permissions(requiredPermissions)
                .request();
    }


    /**
     * 0<score<=40   则 score =3
     * 40<score<70  score =4
     * 70<=score<=100  score =5
     */
    private int mapScoreToLevel(int score) {
        // Worked values: 40 gives 3, 41 and 69 give 4, and 70 and 100 give 5. Anything outside 1
        // to 100, such as 0 or 120, also gives 3. onGradeResult calls this only for positive
        // scores.
        int mapScore = 0;
        if (score > 0 && score <= 40) {
            mapScore = 3;
        } else if (score > 40 && score < 70) {
            mapScore = 4;
        } else if (score >= 70 && score <= 100) {
            mapScore = 5;
        } else {
            mapScore = 3;
        }
        return mapScore;

    }

    /**
     * Passes the helper's volume, truncated from double to int, to the recording popup's meter.
     */
    VolumeHelper.VolumeListener volumeListener = new VolumeHelper.VolumeListener() {
        @Override
        public void onVolumeChanged(double volume) {
            if (popupWindow != null) popupWindow.setVolume((int) volume);
        }
    };

}

/*
 * Bottom-sheet dialog that shows one sentence, plays a reference pronunciation and the user's own
 * recording, and scores a press-and-hold recording with the TAI oral evaluation SDK. initViews
 * splits the "content" argument into sentence text and subtitle id, prepares the score view,
 * recorder popup and listeners, then fetches any saved score for that subtitle. Holding the record
 * button starts evaluation and the volume popup, and releasing stops both. The SDK listener later
 * hands the result to applyEvaluation on the UI thread, which shows the stars and posts the
 * scores. The shared status and audioUrl fields decide what the self-playback button plays.
 */
package com.bridarel.langooo.ui.dialogfm;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseBottomSheetDialogFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.bean.GradeBean;
import com.bridarel.langooo.ui.bean.SubtitleCommentBean;
import com.bridarel.langooo.ui.request.SubtitleCommentRequestBean;
import com.bridarel.langooo.ui.request.SubtitleRequestBean;
import com.bridarel.langooo.utils.AudioPlayer;
import com.bridarel.langooo.utils.DensityUtils;
import com.bridarel.langooo.utils.GuidePrefs;
import com.bridarel.langooo.utils.LogUtils;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.audio.VolumeHelper;
import com.bridarel.langooo.views.SimpleRatingBar;
import com.bridarel.langooo.views.popup.RecordPopup;
import com.tencent.taisdk.TAIError;
import com.tencent.taisdk.TAIOralEvaluation;
import com.tencent.taisdk.TAIOralEvaluationCallback;
import com.tencent.taisdk.TAIOralEvaluationData;
import com.tencent.taisdk.TAIOralEvaluationListener;
import com.tencent.taisdk.TAIOralEvaluationParam;
import com.tencent.taisdk.TAIOralEvaluationRet;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.UUID;

import pl.droidsonroids.gif.GifImageView;
import com.bridarel.langooo.utils.ScreenUtils;

/**
 * 句子评分弹出框
 */
public class SentenceScoreDialogFragment extends BaseBottomSheetDialogFragment implements View.OnTouchListener {
    @BindView(R.id.ima_colse)
    ImageView ima_colse;
    @BindView(R.id.imbtn_with)
    ImageView imbtn_with;
    @BindView(R.id.tatingBar)
    SimpleRatingBar tatingBar;    //总分
    @BindView(R.id.tv_grade)
    TextView tv_grade;
    @BindView(R.id.tv_sentence)
    TextView tv_sentence;
    @BindView(R.id.imbtn_original)
    ImageView imbtn_original;
    @BindView(R.id.imbtn_self)
    ImageView imbtn_self;
    /**
     * Anchor for the volume popup, which is shown centred over this view's window while recording.
     */
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.gif)
    GifImageView gif;   //新手引导

    /**
     * Sentence shown and evaluated; after parseArguments it holds only the part before "//".
     */
    private String contentText;
    /**
     * Taken from the part after "//" in the argument. It stays null when the argument has no
     * separator and is sent unchanged in both server requests.
     */
    private String subtitleId;
    /**
     * Source for the self-playback button: the saved recording from the server, or the SDK's
     * audioUrl after a new evaluation. It is emptied when the saved-score request fails.
     */
    private String audioUrl;
    /**
     * Set to 1 by applyComment, to 2 on each record press and to 0 after a failed load; the self
     * button plays audio only when it is not 0.
     */
    private int status = 0;   //录音音频的状态 0 初始（完全没录音） 1 已有录音  2 自己录音
    /**
     * Feeds volume readings to volumeListener between start on press and stop on release or
     * cancel.
     */
    private VolumeHelper volumeMonitor;
    private RecordPopup volumePopup;
    /**
     * One evaluator is reused for every press; its listener is attached once in setupListeners.
     */
    private TAIOralEvaluation oralEvaluation = new TAIOralEvaluation();   //腾讯评分
    /**
     * Recording length taken from the final SDK data chunk, reset to 0 on each press and sent as
     * the duration field of the score.
     */
    private long recordDuration = 0;


    /**
     * Packs the sentence under "content"; a value like "Hello world//42" carries both the display
     * text and the subtitle id.
     */
    public static SentenceScoreDialogFragment newInstance(String content) {
        Bundle args = new Bundle();
        args.putString("content", content);
        SentenceScoreDialogFragment fragment = new SentenceScoreDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Order matters here. parseArguments must run before loadSubtitleComment so the request
     * carries the subtitle id. calculateSheetHeight must run before any touch so that
     * volumeMonitor and volumePopup exist.
     */
    @Override
    protected void initViews(Bundle contentView, View view) {
        setPeekHeight(ScreenUtils.dpToPx(getContext(), 200f));
        setCallbackDisabled(true);
        parseArguments();
        calculateSheetHeight();
        setupListeners();
        loadSubtitleComment();
    }

    /**
     * Resets the rating to zero stars with the "Fighting!" caption and creates the volume monitor
     * and record popup used by onTouch. It shows the guide GIF only while the guide preference is
     * still true.
     */
    private void calculateSheetHeight() {
        tatingBar.setRating(0);   //设置评分条的数值
        tv_grade.setText("Fighting!");
        volumeMonitor = new VolumeHelper();
        volumeMonitor.setVolumeListener(volumeListener);
        volumePopup = new RecordPopup(hostActivity);
        volumePopup.setBackgroundAlpha(0.98f);
        // dismissGif sets this preference to false, so the GIF keeps appearing until the user
        // first presses a play or record button.
        if (GuidePrefs.isSentenceScoreGuideShown()) {
            gif.setVisibility(View.VISIBLE);
        } else {
            gif.setVisibility(View.GONE);
        }
    }

    /**
     * Casts each reading to int for the popup, so 37.8 shows as 37. The null check covers readings
     * that arrive before the popup is created.
     */
    VolumeHelper.VolumeListener volumeListener = new VolumeHelper.VolumeListener() {
        @Override
        public void onVolumeChanged(double volume) {
            if (null != volumePopup) {
                volumePopup.setVolume((int) volume);
            }
        }
    };

    /**按住说话录音 腾讯接口 */
    private TAIOralEvaluationParam buildEvaluationParam(String refText) {
        // Builds a fresh parameter set on every press. The random UUID gives each recording its
        // own sessionId, which submitEvaluation later sends as the record id.
        TAIOralEvaluationParam evaluationData = new TAIOralEvaluationParam();
        evaluationData.context = getActivity();
        evaluationData.appId = "YOUR_APP_ID";
        evaluationData.sessionId = UUID.randomUUID().toString();
        evaluationData.workMode = 1;
        evaluationData.evalMode = 1;
        evaluationData.storageMode = 0;
        evaluationData.serverType = 0;
        evaluationData.fileType = 3;
        evaluationData.scoreCoeff = 1.0;
        evaluationData.storageMode = 1;
        // The reference text is the sentence the user is asked to read aloud.
        evaluationData.refText = refText;
        evaluationData.secretId = "YOUR_SECRET_ID";
        evaluationData.secretKey = "YOUR_SECRET_KEY";
        return evaluationData;
    }

    private void setupListeners() {
        this.ima_colse.setOnClickListener(this);
        this.imbtn_original.setOnClickListener(this);
        this.imbtn_self.setOnClickListener(this);
        this.imbtn_with.setOnTouchListener(this);
        // Only onEvaluationData is handled; the level shown in the popup comes from volumeMonitor,
        // not from the SDK's onVolumeChanged.
        oralEvaluation.setListener(new TAIOralEvaluationListener() {
            @Override
            public void onEndOfSpeech() {

            }

            @Override
            public void onVolumeChanged(int i) {

            }

            @Override
            public void onEvaluationData(final TAIOralEvaluationData data, final TAIOralEvaluationRet result, TAIError error) {
                LogUtils.logInfo("-----------腾讯评分--：" + error.desc);
                final Activity activity = getActivity();
                // Only a final chunk (bEnd) with a non-null result is scored and its length
                // stored. Null data, a null result or a non-final chunk each show the error_data
                // toast.
                if (data != null && data.bEnd) {
                    if (result != null) {
                        recordDuration = data.length;
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    applyEvaluation(result);
                                }
                            });
                        }
                        return;
                    } else {
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showToast(getString(R.string.error_data));
                                }
                            });
                        }
                    }
                } else {
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(getString(R.string.error_data));
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Splits the argument on "//". "Hello world//42" gives the text "Hello world" and the id "42".
     * Text without the separator is kept whole and the id stays null, and any segments after the
     * second are dropped.
     */
    private void parseArguments() {
        Bundle args = getArguments();
        if (args != null) {

            this.contentText = args.getString("content");

            if (!TextUtils.isEmpty(contentText)) {
                String[] array = this.contentText.split("//");
                if (null != array && array.length > 1) {
                    this.contentText = array[0];
                    this.subtitleId = array[1];
                }
            }
            this.tv_sentence.setText(this.contentText);
        }
    }

    /**
     * Asks the server for the saved score of this subtitle. Both outcomes reach applyComment on
     * the main thread, with failure passed as null.
     */
    private void loadSubtitleComment() {
        SubtitleRequestBean subtitleRequestBean = new SubtitleRequestBean(subtitleId);
        apiService.getSubtitleScoreDetail(subtitleRequestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SubtitleCommentBean>(getActivity()) {
                    @Override
                    public void onSuccess(SubtitleCommentBean data, String message) throws IOException {
                        applyComment(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        applyComment(null);
                    }
                });
    }


    /**
     * With saved audio, status becomes 1 so the self button replays it, and the stored overall
     * score sets the stars. A response without audio changes nothing. A null response resets to
     * status 0 with zero stars.
     */
    private void applyComment(SubtitleCommentBean data) {
        if (data != null) {
            String audioUrl = data.getAudioUrl();
            if (!TextUtils.isEmpty(audioUrl)) {
                status = 1;
                this.audioUrl = audioUrl;
                if (imbtn_self != null) {
                    imbtn_self.setImageResource(R.drawable.listen_blue);
                }
                if (tv_grade != null) {
                    tv_grade.setVisibility(View.VISIBLE);
                }
                if (tatingBar != null) {
                    tatingBar.setVisibility(View.VISIBLE);
                }

                String overall = data.getOverall();
                if (!TextUtils.isEmpty(overall)) {
                    // overall arrives as a string; Integer.valueOf throws NumberFormatException if
                    // it is not a plain integer.
                    showScore(Integer.valueOf(overall));
                }
            }
        } else {
            audioUrl = "";
            status = 0;
            if (imbtn_self != null) {
                imbtn_self.setImageResource(R.drawable.listen_blue);
            }
            if (tv_grade != null) {
                tv_grade.setVisibility(View.VISIBLE);
            }
            if (tatingBar != null) {
                tatingBar.setVisibility(View.VISIBLE);
            }

            showScore(0);
        }
    }

    /**
     * super.onClick runs first for base-class handling. Every case ends with break, so each tap
     * performs a single action.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ima_colse:
                dismiss();
                break;
            case R.id.imbtn_self:   //自己录音
                dismissGif();
                // Status 1 and 2 both play audioUrl; at 0 nothing has been recorded or loaded, so
                // the tap only hides the guide. Right after a press sets status 2, audioUrl still
                // holds the previous value until the evaluation result replaces it.
                if (status != 0) {
                    if (status == 1) {
                        AudioPlayer.getInstance().play(audioUrl);
                    } else if (status == 2) {
                        AudioPlayer.getInstance().play(audioUrl);
                    }
                }
                break;
            case R.id.imbtn_original:
                dismissGif();
                // The reference audio comes from an online dictionary text-to-speech endpoint.
                // Uri.encode escapes the sentence, so "Hi there" is sent as "Hi%20there".
                AudioPlayer.getInstance().play("http://dict.youdao.com/dictvoice?type=1&audio=" + Uri.encode(contentText));
                break;
            case R.id.gif:
                dismissGif();
                break;
        }
    }

    /**隐藏 gif 图片 */
    private void dismissGif() {
        gif.setVisibility(View.GONE);
        // Clearing the preference keeps the guide hidden on later openings, because
        // calculateSheetHeight shows it only while the flag is true.
        GuidePrefs.setSentenceScoreGuideShown(false);
    }

    /**
     * Handles only the record button. ACTION_DOWN starts the SDK evaluation, the volume monitor
     * and the popup; ACTION_UP or ACTION_CANCEL stops all three and restores the idle icon.
     * Returning true for DOWN keeps the gesture's later events arriving here, while moves fall to
     * default and return false.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();

        if (id == R.id.imbtn_with) {
            dismissGif();

            int action = event.getAction();
            // A cancelled gesture stops recording the same way a release does, so the evaluation
            // still completes and the popup closes; its stop callback is left empty.
            if (action == MotionEvent.ACTION_CANCEL) {
                setRecordIcon(false);
                oralEvaluation.stopRecordAndEvaluation(new TAIOralEvaluationCallback() {
                    @Override
                    public void onResult(TAIError result) {
                    }
                });
                volumeMonitor.stop();
                volumePopup.dismiss();

            } else {

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Closes a popup still open from an earlier gesture before showing it
                        // again.
                        if (null != volumePopup && volumePopup.isShowing()) {
                            volumePopup.dismiss();
                        }
                        // Setting status 2 before any result arrives lets the self button play
                        // audioUrl while the new evaluation is still pending.
                        status = 2;
                        setRecordIcon(true);
                        LogUtils.logInfo("----------腾讯评分内容：" + contentText);
                        // Reset for each recording; the final data chunk sets it again in the
                        // evaluation listener.
                        recordDuration = 0;
                        oralEvaluation.startRecordAndEvaluation(buildEvaluationParam(contentText), new TAIOralEvaluationCallback() {
                            @Override
                            public void onResult(TAIError result) {
                                LogUtils.logInfo("-------腾讯评分开始：" + result.desc);
                            }
                        });
                        volumeMonitor.start();
                        // Centred on the window holding linear; it displays the levels pushed by
                        // volumeListener.
                        volumePopup.showAtLocation(linear, Gravity.CENTER, 0, 0);
                        break;
                    case MotionEvent.ACTION_UP:
                        setRecordIcon(false);    //停止动画
                        oralEvaluation.stopRecordAndEvaluation(new TAIOralEvaluationCallback() {
                            @Override
                            public void onResult(TAIError result) {
                                LogUtils.logInfo("-------腾讯评分结束：" + result.desc);
                            }
                        });
                        volumeMonitor.stop();

                        volumePopup.dismiss();
                        break;
                    default:
                        return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the UI thread with the final result. pronAccuracy drives the stars and the result is
     * then posted to the server. The null branch only shows zero stars and posts nothing.
     */
    private void applyEvaluation(final TAIOralEvaluationRet result) {
        if (result != null) {
            if (imbtn_self != null) {
                imbtn_self.setImageResource(R.drawable.listen_blue);
            }
            if (tv_grade != null) {
                tv_grade.setVisibility(View.VISIBLE);
            }
            if (tatingBar != null) {
                tatingBar.setVisibility(View.VISIBLE);
            }

            // Pronunciation accuracy serves as the overall score, matching the overall field that
            // submitEvaluation sends.
            int score = StringUtils.toInt(result.pronAccuracy);   //取到评分
            showScore(score);  //展示评分    总分

            submitEvaluation(result);

        } else {

            if (imbtn_self != null) {
                imbtn_self.setImageResource(R.drawable.listen_blue);
            }
            if (tv_grade != null) {
                tv_grade.setVisibility(View.VISIBLE);
            }
            if (tatingBar != null) {
                tatingBar.setVisibility(View.VISIBLE);
            }

            showScore(0);

        }
    }

    /**
     * Posts the session id, the subtitle id, the SDK's audioUrl and three scores. It also stores
     * that audioUrl so the self button replays the new recording. Server success and failure are
     * both ignored.
     */
    private void submitEvaluation(TAIOralEvaluationRet result) {
        SubtitleCommentRequestBean subtitleCommentRequestBean = new SubtitleCommentRequestBean();
        subtitleCommentRequestBean.setRecordId(result.sessionId);
        subtitleCommentRequestBean.setSubtitleId(subtitleId);
        this.audioUrl = result.audioUrl;
        subtitleCommentRequestBean.setAudioUrl(this.audioUrl);

        GradeBean.ResultBean resultBean = new GradeBean.ResultBean();
        // Mapping used here: accuracy becomes overall, completion becomes integrity, and fluency
        // stays fluency.
        resultBean.setOverall(StringUtils.toInt(result.pronAccuracy));
        resultBean.setIntegrity(StringUtils.toInt(result.pronCompletion));
        resultBean.setFluency(StringUtils.toInt(result.pronFluency));
        resultBean.setDuration(StringUtils.nullToEmpty(recordDuration));
        subtitleCommentRequestBean.setResult(resultBean);
        apiService.scoreSubtitle(subtitleCommentRequestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(getActivity()) {
                    @Override
                    public void onSuccess(String data, String message) throws IOException {

                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                    }

                });
    }

    /**
     * Maps a 0–100 score to half-star steps, one half star per full ten points, plus a caption and
     * colour band. For example, 73 falls in 70–79 and gives 3.5 stars with "Good!" in
     * color_05D228. Any score from 100 up gives 5 stars with "Excellent!", and anything under 10,
     * including negatives, gives 0 stars.
     */
    private void showScore(int score) {
        tatingBar.setVisibility(View.VISIBLE);
        tv_grade.setVisibility(View.VISIBLE);
        // Below 50 every band keeps the "Fighting!" caption in color_ff3b30; only the star count
        // changes.
        if (score < 10) {    //10分以下
            tatingBar.setRating(0);
            tv_grade.setText("Fighting!");
            tv_grade.setTextColor(ResourceUtils.getColorById(R.color.color_ff3b30));
        } else if (score >= 10 && score <= 19) {
            tatingBar.setRating(0.5f);
            tv_grade.setText("Fighting!");
            tv_grade.setTextColor(ResourceUtils.getColorById(R.color.color_ff3b30));
        } else if (score >= 20 && score <= 29) {
            tatingBar.setRating(1);
            tv_grade.setText("Fighting!");
            tv_grade.setTextColor(ResourceUtils.getColorById(R.color.color_ff3b30));
        } else if (score >= 30 && score <= 39) {
            tatingBar.setRating(1.5f);
            tv_grade.setText("Fighting!");
            tv_grade.setTextColor(ResourceUtils.getColorById(R.color.color_ff3b30));
        } else if (score >= 40 && score <= 49) {
            tatingBar.setRating(2);
            tv_grade.setText("Fighting!");
            tv_grade.setTextColor(ResourceUtils.getColorById(R.color.color_ff3b30));
        } else if (score >= 50 && score <= 59) {
            tatingBar.setRating(2.5f);
            tv_grade.setText("Not so bad!");
            tv_grade.setTextColor(ResourceUtils.getColorById(R.color.color_007AFF));
        } else if (score >= 60 && score <= 69) {
            tatingBar.setRating(3);
            tv_grade.setText("Correct!");
            tv_grade.setTextColor(ResourceUtils.getColorById(R.color.color_007AFF));
        } else if (score >= 70 && score <= 79) {
            tatingBar.setRating(3.5f);
            tv_grade.setText("Good!");
            tv_grade.setTextColor(ResourceUtils.getColorById(R.color.color_05D228));
        } else if (score >= 80 && score <= 89) {
            tatingBar.setRating(4);
            tv_grade.setText("Well-done!");
            tv_grade.setTextColor(ResourceUtils.getColorById(R.color.color_05D228));
        } else if (score >= 90 && score <= 99) {
            tatingBar.setRating(4.5f);
            tv_grade.setText("Perfect!");
            tv_grade.setTextColor(ResourceUtils.getColorById(R.color.color_FA952F));
        } else {

            tatingBar.setRating(5f);
            tv_grade.setText("Excellent!");
            tv_grade.setTextColor(ResourceUtils.getColorById(R.color.color_FFCC01));

        }
    }


    /**
     * Swaps the record button image through Glide: the selected drawable while recording and the
     * unselected one otherwise. The recording image uses DiskCacheStrategy.ALL and the idle image
     * uses NONE.
     */
    private void setRecordIcon(boolean isRecording) {
        if (isRecording) {
            Glide.with(getActivity())
                    .load(Integer.valueOf(R.drawable.record_blue_sel))
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .into(imbtn_with);

        } else {
            Glide.with(getActivity())
                    .load(Integer.valueOf(R.drawable.record_bule_uns))
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .into(imbtn_with);
        }
    }


    /**
     * Layout resource for this sheet; it must contain every id bound by the fields above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.dia_sentence_score;
    }
}

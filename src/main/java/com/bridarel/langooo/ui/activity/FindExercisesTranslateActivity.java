/*
 * Shows one translation exercise: the source text passed in by the launcher, an input box for the
 * user's translation, and a toolbar action that submits it. start() packs the exercise, chapter id
 * and lesson id into a "data" bundle, and initViews() unpacks them first because every later step
 * reads those fields. If the exercise is marked as already answered, the earlier answer is fetched
 * and prefilled into the input. Submitting sends the trimmed input, posts an EventBus message and
 * opens FindMyTranslateActivity with the user answer and reference text returned by the server.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.ExercisesBean;
import com.bridarel.langooo.ui.request.ExercisesResultRequestBean;
import com.bridarel.langooo.ui.request.SubmitAnswerRequestBean;
import com.bridarel.langooo.ui.response.ExercisesResultResponseBean;
import com.bridarel.langooo.ui.response.SubmitAnswerResponseBean;
import com.bridarel.langooo.utils.SoftInputAdjuster;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo_lib.qrcode.ViewClickHelper;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

/***
 * 类名:FindExercisesTranslateActivity
 * 说明：发现---练习---翻译题
 **/
public class FindExercisesTranslateActivity extends BaseActivity {
    /**
     * Null until readIntentData() runs, and stays null if the intent carried no "data" bundle;
     * lessonId and chapterId then keep their default of 0.
     */
    private ExercisesBean exercise;//详情
    private int lessonId;//课程id
    private int chapterId;//章节id

    @BindView(R.id.tv_original)
    TextView tv_original;//原文

    @BindView(R.id.tv_show)
    TextView tv_show;//显示/不显示原文

    @BindView(R.id.et_input)
    EditText et_input;//翻译内容

    /**
     * The keys written here ("data" bundle holding "chapterId", "lessonId" and "bean") must match
     * the ones read back in readIntentData(); the exercise travels as a Serializable.
     */
    public static void start(Context context, ExercisesBean exercisesBean, int chapterId, int lessonId) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("chapterId", chapterId);
        bundle.putInt("lessonId", lessonId);
        bundle.putSerializable("bean", exercisesBean);
        intent.putExtra("data", bundle);
        intent.setClass(context, FindExercisesTranslateActivity.class);
        context.startActivity(intent);
        slideInFromRight(context);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_exercises_translate;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Must run first, because the original text, the submitted-answer check and the submit
        // request all read the fields it fills.
        readIntentData();
        setBackButton();
        setToolbarTitle(getString(R.string.title_translate));
        setToolbarRightText(getString(R.string.app_submit));
        showOriginalText();
        // A submitted flag of 1 triggers fetching the earlier answer; any other value leaves the
        // input empty for a fresh attempt.
        if (StringUtils.toInt(exercise.getIsSubmitAnswer()) == 1) {
            loadSubmittedAnswer();
        }
        bindShowToggle();
    }

    private void loadSubmittedAnswer() {
        if (exercise == null) {
            return;
        }
        // The stored answer is identified by exercise id together with the lesson and chapter ids
        // received from the launcher.
        ExercisesResultRequestBean requestBean = new ExercisesResultRequestBean(StringUtils.toInt(exercise
                .getId()), lessonId, chapterId);
        apiService.getAnswerAnalysis(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<ExercisesResultResponseBean>(this, true) {
                    @Override
                    public void onSuccess(ExercisesResultResponseBean result, String message) throws IOException {
                        if (result != null) {
                            // Only a non-null result overwrites the input, and the stored answer
                            // passes through nullToEmpty before it is shown.
                            et_input.setText(StringUtils.nullToEmpty(
                                    result.getUserAnwser()));
                            //将光标移动到末尾
                            et_input.setSelection(et_input.getText().length());
                        }
                    }

                    // No handling here on failure; the input simply stays empty.
                    @Override
                    public void onFailure(int errorCode, String failureMessage) throws IOException {
                    }
                });
    }

    private void showOriginalText() {
        // Attached before the null check, so the soft-input adjustment applies even when no
        // exercise was received.
        SoftInputAdjuster.attachTo(findViewById(android.R.id.content));
        if (exercise == null) {
            return;
        }
        tv_original.setText(StringUtils.nullToEmpty(exercise.getContent()));
    }

    private void readIntentData() {
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            exercise = (ExercisesBean) bundle.getSerializable("bean");
            lessonId = bundle.getInt("lessonId");
            chapterId = bundle.getInt("chapterId");
        }
    }

    private void bindShowToggle() {
        tv_show.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        // A click that isFastClick flags for this view id is dropped before the switch, so it can
        // neither toggle the text nor submit.
        if (ViewClickHelper.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_show://是否显示原文
                toggleOriginalVisibility();
                break;
            case R.id.toolbar_right:
                submitAnswer();
                break;
            default:
                break;
        }
    }

    private void toggleOriginalVisibility() {

        // The current visibility decides the direction: hiding the source text sets the label to
        // exercises_visible, and showing it sets the label to exercises_invisible.
        if (tv_original.getVisibility() == View.VISIBLE) {
            tv_original.setVisibility(View.GONE);
            tv_show.setText(getString(R.string.exercises_visible));
        } else {
            tv_original.setVisibility(View.VISIBLE);
            tv_show.setText(getString(R.string.exercises_invisible));
        }
    }

    private void submitAnswer() {
        SubmitAnswerRequestBean requestBean = new SubmitAnswerRequestBean
                (StringUtils.toInt(exercise.getId()), lessonId,
                        chapterId, et_input.getText()
                        .toString().trim(), "2");
        apiService.submitAnswers(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<SubmitAnswerResponseBean>(this, true) {
                    @Override
                    public void onSuccess(SubmitAnswerResponseBean result, String message) throws IOException {
                        // The toast and the EventBus post happen on every success, even when
                        // result is null; only the jump to the result screen needs a result.
                        ToastUtils.showToast(getString(R.string.do_success));
                        EventBus.getDefault().post(new EventMsgBean(34, 1));
                        //跳转显示结果页面
                        if (result != null) {
                            String exercisesResultText = result.getUserAnwser();//练习结果
                            String exercisesAnswer = result.getReferenceContent();//参考答案
                            // The result screen receives the user answer and the reference answer
                            // from the submit response, not from the input box.
                            FindMyTranslateActivity.start(FindExercisesTranslateActivity.this, 1, exercisesResultText, exercisesAnswer);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String failureMessage) throws IOException {
                    }
                });
    }


}

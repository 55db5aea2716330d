/*
 * Lets the user write a composition for an exercise that arrives as a serialized ExercisesBean,
 * together with lessonId and chapterId. It can show or hide the exercise's original text, shows a
 * live length count, and limits typing to Latin letters, a fixed set of punctuation, space and
 * newline. When the bean's isSubmitAnswer converts to 1, the earlier answer is fetched into the
 * editor. Submitting sends the trimmed text with the ids, posts EventBus code 34 and opens
 * FindMyTranslateActivity with the user's answer and the reference text.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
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
import com.bridarel.langooo.utils.EditTextUtils;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.SoftInputAdjuster;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo_lib.qrcode.ViewClickHelper;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class FindExercisesCompositionActivity extends BaseActivity {

    /**
     * Read from the intent bundle; initInputFilter, loadSavedAnswer and submitComposition all read
     * it afterwards.
     */
    private ExercisesBean exercise;
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.tv_original)
    TextView tv_original;
    @BindView(R.id.tv_show)
    TextView tv_show;
    @BindView(R.id.tv_shownum)
    TextView tv_shownum;
    @BindView(R.id.tv_noty)
    TextView tv_noty;

    /**
     * Both ids default to 0 when the bundle is absent, and both are sent with the load and submit
     * requests.
     */
    private int lessonId,chapterId;

    //intent 数据 : data  Bundle()
    public static void start(Context activity,ExercisesBean bean,int chapterId,int lessonId) {
        Intent it = new Intent();
        Bundle bp = new Bundle();
        bp.putInt("chapterId",chapterId);
        bp.putInt("lessonId",lessonId);
        bp.putSerializable("bean",bean);
        it.putExtra("data", bp);
        it.setClass(activity, FindExercisesCompositionActivity.class);
        activity.startActivity(it);
        slideInFromRight(activity);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Runs first because the rest of setup reads exercise, lessonId and chapterId.
        readIntentData();
        setBackButton();
        setToolbarTitle(getString(R.string.title_composition));
        setToolbarRightText(getString(R.string.app_submit));
        initInputFilter();
        // isSubmitAnswer is a string converted to an int. Only the value 1 fetches the saved
        // answer.
        if(StringUtils.toInt(exercise.getIsSubmitAnswer())==1){
            loadSavedAnswer();
        }
        // Typing, and any setText made after this point, runs the watcher and refreshes the count.
        addTextWatcher();
    }

    private void readIntentData() {
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            exercise= (ExercisesBean) bundle.getSerializable("bean");
            lessonId=bundle.getInt("lessonId");
            chapterId=bundle.getInt("chapterId");
        }
    }

    private void initInputFilter() {
        SoftInputAdjuster.attachTo(findViewById(android.R.id.content));
        // A DigitsKeyListener subclass accepts only the characters returned below. Example:
        // "Hello, world!" is accepted, but in "café 5" the é and the 5 are dropped, because
        // neither accented letters nor digits are in the set.
        et_input.setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                String string="abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"+
                        new String(new char[]{'`','¬','!','"','£','$','%','^','*','(',')','~','=','#','{','}','[',']',';','\'',':',',','.','/','?','/','*','-','_','+','<','>','@','&',' ','\n'});
                return string.toCharArray();
            }

            @Override
            public int getInputType() {
                // Reports a text input type so the soft keyboard offers letters instead of the
                // numeric keyboard a DigitsKeyListener would otherwise ask for.
                return InputType.TYPE_CLASS_TEXT;
            }
        });
        // The key listener is already installed, so a missing bean only leaves the original text
        // empty.
        if(exercise==null) {
            return;
        }
        tv_original.setText(StringUtils.nullToEmpty(exercise.getContent()));
    }

    private void addTextWatcher() {
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A length of 0 grays the counter and the note. Any other length switches them to
                // color_F2A035 and color_333.
                int length = EditTextUtils.getLength(et_input);
                if (length == 0) {
                    tv_shownum.setTextColor(ResourceUtils.getColorById(R.color.color_999));
                    tv_noty.setTextColor(ResourceUtils.getColorById(R.color.color_999));
                } else {
                    tv_shownum.setTextColor(ResourceUtils.getColorById(R.color.color_F2A035));
                    tv_noty.setTextColor(ResourceUtils.getColorById(R.color.color_333));
                }
                tv_shownum.setText(StringUtils.nullToEmpty(length));

            }
        });

        // The toggle click is registered here, so it only works after addTextWatcher has run.
        tv_show.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (ViewClickHelper.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.toolbar_right:
                submitComposition();
                break;
            case R.id.tv_show:
                toggleOriginal();
                break;
        }
    }

    private void toggleOriginal() {
        // The current visibility decides the direction, and the label is swapped to describe the
        // next action.
        if (tv_original.getVisibility()==View.VISIBLE) {
            tv_original.setVisibility(View.GONE);
            tv_show.setText(getString(R.string.exercises_visible));
        } else {
            tv_original.setVisibility(View.VISIBLE);
            tv_show.setText(getString(R.string.exercises_invisible));
        }
    }

    private void submitComposition() {
        // The exercise id is converted from the bean's string. The text is trimmed, so leading and
        // trailing spaces and newlines are not sent, and "2" is passed unchanged.
        SubmitAnswerRequestBean submitAnswerRequestBean = new SubmitAnswerRequestBean(StringUtils.toInt(exercise.getId()),lessonId,chapterId,et_input.getText().toString().trim(),"2");
        apiService.submitAnswers(submitAnswerRequestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<SubmitAnswerResponseBean>(this, true) {
                    @Override
                    public void onSuccess(SubmitAnswerResponseBean details, String msg) throws IOException {
                        ToastUtils.showToast(getString(R.string.do_success));
                        // Posts EventMsgBean(34, 1) to the bus before any navigation, so it is
                        // sent even when details is null.
                        EventBus.getDefault().post(new EventMsgBean(34,1));
                        if(details!=null){
                            String userAnwser=details.getUserAnwser();
                            String referenceContent=details.getReferenceContent();
                            // The constant 2 is passed to FindMyTranslateActivity together with
                            // the user's answer and the reference content returned by the server.
                            FindMyTranslateActivity.start(FindExercisesCompositionActivity.this,2,userAnwser,referenceContent);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                    }
                });
    }

    private void loadSavedAnswer() {
        if(exercise==null){
            return;
        }
        // Looks up the earlier answer using the same three ids that a submit would send.
        ExercisesResultRequestBean requestBean = new ExercisesResultRequestBean(StringUtils.toInt(exercise.getId()),lessonId,chapterId);
        apiService.getAnswerAnalysis(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<ExercisesResultResponseBean>(this, true) {
                    @Override
                    public void onSuccess(ExercisesResultResponseBean details, String msg) throws IOException {
                        if(details!=null){
                            et_input.setText(StringUtils.nullToEmpty(details.getUserAnwser()));
                            // Moves the cursor to the end of the restored text so that typing
                            // continues the answer.
                            et_input.setSelection(et_input.getText().length());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_find_exercises_composition;
    }
}

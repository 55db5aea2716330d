/*
 * Shows the text of one exercise, fetched by id, and a button whose label counts the exercise's
 * questions. The type from the intent picks the behavior. With type 1 the label reads 0 out of the
 * question count, and a tap opens ExercisesAnswerActivity with the loaded questions and closes
 * this screen. With type 2 the label shows number out of the count, and a tap just closes. Both
 * launchers fill the same "data" bundle: launch carries lessonId and chapterId, while
 * launchWithOrder carries a status value and an order id instead.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.bean.ExercisesAnswerBean;
import com.bridarel.langooo.ui.request.CommonIdRequestBean;
import com.bridarel.langooo.ui.response.ExercisesDetailsResponseBean;
import com.bridarel.langooo.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FindExercisesDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_schedule)
    TextView tv_schedule;
    @BindView(R.id.tv_content)
    TextView tv_content;

    /**
     * readArguments overwrites the default of 1. A type other than 1 or 2 leaves the label unset
     * and makes the tap do nothing.
     */
    private int id,type=1;
    private int number=0;
    private int lessonId;
    private int chapterId;
    /**
     * Ends up -1 when the screen is opened through launch, from the default used in readArguments.
     */
    private int statusBar;
    private String orderId;

    /**
     * Questions from the details response, handed as one list to ExercisesAnswerActivity.
     */
    private ArrayList<ExercisesAnswerBean> answers = new ArrayList<>();

    public static void launch(Context context, int id, int number, int type, int lessonId, int chapterId) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("type", type);
        bundle.putInt("number", number);
        bundle.putInt("lessonId", lessonId);
        bundle.putInt("chapterId", chapterId);
        intent.putExtra("data", bundle);
        intent.setClass(context, FindExercisesDetailsActivity.class);
        context.startActivity(intent);
        slideInFromRight(context);
    }

    public static void launchWithOrder(Context context, int id, int number, int type, int state,String orderId) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("type", type);
        bundle.putInt("number", number);
        bundle.putInt("statusbar", state);
        bundle.putString("order_id", orderId);
        intent.putExtra("data", bundle);
        intent.setClass(context, FindExercisesDetailsActivity.class);
        context.startActivity(intent);
        slideInFromRight(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_exercises_details;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        setBackButton();
        setToolbarTitle(getString(R.string.exercises_type));
        // Arguments are read before loadDetails, which sends id.
        readArguments();
        loadDetails();
        setListeners();
    }
    private void loadDetails() {
        CommonIdRequestBean requestBean = new CommonIdRequestBean(id);
        apiService.getReadingComprehensionDetailById(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<ExercisesDetailsResponseBean>(this,true) {
                    @Override
                    public void onSuccess(ExercisesDetailsResponseBean detailsResponseBean, String msg) throws IOException {
                        tv_content.setText(StringUtils.nullToEmpty(detailsResponseBean.getContent()));

                        List<ExercisesAnswerBean> beans = detailsResponseBean.getTaskQuestionVOList();
                        if (beans != null && !beans.isEmpty()){
                            // The list is appended to, not replaced. It starts empty because
                            // loadDetails runs once from initViews.
                            answers.addAll(beans);
                        }
                        updateScheduleText();
                    }
                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                    }
                });
    }

    private void readArguments() {
        Bundle data = getIntent().getBundleExtra("data");
        if (data != null) {
            id = data.getInt("id",0);
            type = data.getInt("type");
            number = data.getInt("number",0);
            lessonId = data.getInt("lessonId",0);
            chapterId = data.getInt("chapterId",0);
            statusBar = data.getInt("statusbar",-1);
            orderId = data.getString("order_id");
        }
    }

    private void setListeners() {
        // The activity itself is the listener, so clicks reach the onClick override below.
        tv_schedule.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.tv_schedule) {
            if (type == 1){
                // The tap does nothing until questions have loaded, so after a slow or failed load
                // the user stays here.
                if (answers != null && !answers.isEmpty()){
                    // 0 and 1 are fixed arguments. After launchWithOrder, lessonId and chapterId
                    // are 0; after launch, statusBar is -1 and orderId is null.
                    ExercisesAnswerActivity.startWithOrder(this,id,0,1,answers,lessonId,chapterId,statusBar,orderId);
                    finish();
                }
            }else if (type == 2){
                finish();
            }
        }
    }

    private void updateScheduleText() {
        if (type == 1){
            // Example: with 5 questions the label ends in "（0/5)".
            tv_schedule.setText(getString(R.string.find_answer)+"（0/"+StringUtils.nullToEmpty(answers.size()) +")");
        }else if (type == 2){
            // Example: number 3 and 5 questions give "（3/5)".
            tv_schedule.setText(getString(R.string.find_answer)+"（"+number+"/"+StringUtils.nullToEmpty(answers.size())+")");
        }
    }
}

/*
 * Shows the answer analysis after a submission and reports the score. initViews reads the ids,
 * sets the title, builds the list and then calls loadResults. loadResults fills the list shared
 * with the adapter and posts event 34 with the number of correct items. Leaving through
 * tv_textual, the toolbar back icon or the back key posts event 35 so the answer page finishes
 * too. Tapping an item fetches the exercise details, posts event 33 with that item's index and
 * finishes, which scrolls the answer page to that question.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.ExercisesResultAdapter;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.ExercisesAnswerBean;
import com.bridarel.langooo.ui.bean.ExercisesResultBean;
import com.bridarel.langooo.ui.request.CommonIdRequestBean;
import com.bridarel.langooo.ui.request.ExercisesResultRequestBean;
import com.bridarel.langooo.ui.response.ExercisesDetailsResponseBean;
import com.bridarel.langooo.ui.response.ExercisesResultResponseBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExercisesResultActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_textual)
    TextView tv_textual;
    @BindView(R.id.toolbar_left)
    ImageView toolbar_left;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    private ExercisesResultAdapter adapter;
    private int lessonId;
    private int chapterId;
    private int id;
    /**
     * The same list instance backs the adapter, so loadResults changes it in place and then
     * notifies the adapter.
     */
    private List<ExercisesResultBean> results = new ArrayList<>();
    //答案集合
    private ArrayList<ExercisesAnswerBean> detailAnswers = new ArrayList<>();
    /**
     * Passed to the adapter. When a data bundle is present without "type", getInt returns 0 and
     * replaces this default of 1.
     */
    private int type =1;

    @Override
    protected int getLayoutId() {
        return R.layout.act_exercises_result;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Must come first, because the adapter takes type and loadResults sends the ids read here.
        readIntent();
        showToolbarTitle();
        setupRecycler();
        setListeners();
        loadResults();

    }

    private void showToolbarTitle() {
        toolbar_title.setText(getString(R.string.reference_version));
        toolbar_title.setVisibility(View.VISIBLE);
    }

    private void readIntent() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("data");
        if (bundle != null) {
            id = bundle.getInt("id");
            lessonId = bundle.getInt("lessonId");
            chapterId = bundle.getInt("chapterId");
            type = bundle.getInt("type");
        }
    }

    private void loadResults() {
        ExercisesResultRequestBean requestBean = new ExercisesResultRequestBean(id, lessonId, chapterId);
        apiService.getAnswerAnalysis(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<ExercisesResultResponseBean>(this, true) {
                    @Override
                    public void onSuccess(ExercisesResultResponseBean response, String msg) throws IOException {
                        // Clearing first means a repeated load replaces the items instead of
                        // appending. A null response or empty list shows an empty list and posts a
                        // score of 0.
                        results.clear();
                        if(response != null){
                            List<ExercisesResultBean> answeranalysisVOList = response.getAnsweranalysisVOList();
                            if(answeranalysisVOList != null && !answeranalysisVOList.isEmpty()){
                                results.addAll(answeranalysisVOList);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        postScoreEvent();
                    }
                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                    }
                });
    }

    /**
     * Counts the items whose isTrue is set; five results with three true post event 34 carrying 3.
     */
    private void postScoreEvent() {
        int score = 0;
        for (int i = 0; i < results.size(); i++) {
            if (results.get(i).isTrue()){
                score ++;
            }
        }
        EventMsgBean eventMsgBean = new EventMsgBean(34, score);
        EventBus.getDefault().post(eventMsgBean);
    }

    private void setupRecycler() {
        adapter = new ExercisesResultAdapter(R.layout.item_exercises_result, results, type);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recyclerView);
    }

    private void setListeners() {
        tv_textual.setOnClickListener(this);
        toolbar_left.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_textual:
            // The two views share one case, so both leave the page the same way.
            case R.id.toolbar_left:
                exitPage();
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // exitPage posts event 35 and finishes before the default back handling runs, so
                // the answer page also closes on the back key.
                exitPage();
                return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exitPage() {
        EventMsgBean msgBean = new EventMsgBean(35);
        EventBus.getDefault().post(msgBean);
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Action 1 is the scroll-back path: after the details load, the answer page is told to
        // show this item.
        loadDetails(1, position);
    }

    /**
     * Action 1 posts event 33 with the item index and finishes. Any other action opens the details
     * page with the number of loaded questions. Both happen only after the details request
     * succeeds; a failure does nothing.
     */
    private void loadDetails(int action, int position) {
        CommonIdRequestBean requestBean = new CommonIdRequestBean(id);
        apiService.getReadingComprehensionDetailById(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<ExercisesDetailsResponseBean>(this, false) {
                    @Override
                    public void onSuccess(ExercisesDetailsResponseBean response, String msg) throws IOException {
                        detailAnswers.clear();
                        List<ExercisesAnswerBean> taskQuestionVOList = response.getTaskQuestionVOList();
                        if (taskQuestionVOList != null && !taskQuestionVOList.isEmpty()) {
                            detailAnswers.addAll(taskQuestionVOList);
                        }
                        if (action == 1) {
                            EventBus.getDefault().post(new EventMsgBean(33, position));
                            finish();
                        } else {
                            FindExercisesDetailsActivity.launch(ExercisesResultActivity.this,id,detailAnswers.size(),2,0, 0);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                    }
                });
    }
}

/*
 * Presents a reading-comprehension passage above a horizontal pager of questions, and submits the
 * chosen answers. The ids id, chapterId and lessonId come from the "data" bundle. loadDetail
 * fetches the exercise by id, shows its text, and appends its questions to answerList, which the
 * adapter shares. EventBus code 33 scrolls the pager to an index, and code 35 closes the screen.
 * The toolbar submit collects the adapter's selected answers, posts them with the three ids, and
 * on success opens ExercisesResultActivity with type 2. tv_show switches the passage between 10
 * lines and 2000 lines, and it appears only when the passage needs more than 10 lines.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.FindExercisesChooseWordsAdapter;
import com.bridarel.langooo.ui.bean.AnswerBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.ExercisesAnswerBean;
import com.bridarel.langooo.ui.request.CommonIdRequestBean;
import com.bridarel.langooo.ui.request.SubmitAnswerRequestBean;
import com.bridarel.langooo.ui.response.ExercisesDetailsResponseBean;
import com.bridarel.langooo.ui.response.SubmitAnswerResponseBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo_lib.qrcode.ViewClickHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindExercisesChooseWordsActivity extends BaseActivity {

    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_show)
    TextView tv_show;


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * These three ids are read from the intent and default to 0 if the bundle is absent. All three
     * go into the submit request and are forwarded to the result screen.
     */
    private int id, chapterId, lessonId;
    /**
     * toggleContent reads this flag to choose a direction and then flips it, so false means the
     * next tap expands the passage.
     */
    private boolean isExpanded = false;

    private FindExercisesChooseWordsAdapter adapter;
    /**
     * Never changed in the code shown, so initRecyclerView always scrolls to item 0.
     */
    private int scrollPosition = 0;
    /**
     * The adapter holds this same list, so loadDetail fills it and only needs to notify.
     */
    private List<ExercisesAnswerBean> answerList = new ArrayList<>();
    /**
     * Attached to the horizontal list, it makes each scroll settle on exactly one question, like a
     * page.
     */
    private PagerSnapHelper snapHelper;

    /**
     * Puts the three ints into a nested Bundle under "data", which readIntentExtras unpacks.
     */
    public static void start(Context activity, int id, int chapterId, int lessonId) {
        Intent it = new Intent();
        Bundle bp = new Bundle();
        bp.putInt("chapterId", chapterId);
        bp.putInt("lessonId", lessonId);
        bp.putInt("id", id);
        it.putExtra("data", bp);
        it.setClass(activity, FindExercisesChooseWordsActivity.class);
        activity.startActivity(it);
        slideInFromRight(activity);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // readIntentExtras must run before loadDetail, because the request needs id.
        EventBus.getDefault().register(this);
        readIntentExtras();//获取从上个界面传递过来的数据
        setBackButton();
        setToolbarTitle(getString(R.string.exercises_chooseword_input));
        // A tap on this toolbar text reaches onClick as R.id.toolbar_right and triggers
        // submitAnswers.
        setToolbarRightText(getString(R.string.app_submit));
        // Must run before loadDetail, whose success callback notifies the adapter created here.
        initRecyclerView();
        bindClickListeners();
        loadDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean msgBean) {
        // Code 33 carries a question index to scroll to. Code 35 finishes the activity. Any other
        // code is ignored.
        if (msgBean.getCode() == 33) {
            int index = msgBean.getIndex();
            recyclerView.smoothScrollToPosition(index);
        } else if (msgBean.getCode() == 35) {
            finish();
        }
    }

    private void loadDetail() {
        CommonIdRequestBean requestBean = new CommonIdRequestBean(id);
        apiService.getReadingComprehensionDetailById(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<ExercisesDetailsResponseBean>(this, true) {
                    @Override
                    public void onSuccess(ExercisesDetailsResponseBean details, String msg) throws IOException {
                        // The text is set before the pre-draw listener is installed, so the line
                        // count it checks belongs to the new passage.
                        tv_content.setText(StringUtils.nullToEmpty(details.getContent()));
                        setupLineCountListener();
                        List<ExercisesAnswerBean> taskQuestionVOList = details.getTaskQuestionVOList();
                        if (taskQuestionVOList != null && !taskQuestionVOList.isEmpty()) {
                            // Questions are appended rather than replacing the list. loadDetail
                            // runs only from initViews, so the list starts empty.
                            answerList.addAll(taskQuestionVOList);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                    }
                });
    }

    /**
     * Shows the expand toggle only when the content takes more than ten lines.
     */
    private void setupLineCountListener() {
        tv_content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself and therefore measures only once. Returning false
                // cancels that frame, and the next frame draws with tv_show's new visibility.
                tv_content.getViewTreeObserver().removeOnPreDrawListener(this);
                // Example: a passage laid out in 12 lines shows the toggle, while one of 10 lines
                // hides it, matching the 10-line collapsed limit in toggleContent.
                if (tv_content.getLineCount() > 10) {
                    tv_show.setVisibility(View.VISIBLE);
                } else {
                    tv_show.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            id = bundle.getInt("id");
            chapterId = bundle.getInt("chapterId");
            lessonId = bundle.getInt("lessonId");
        }
    }


    private void initRecyclerView() {
        adapter = new FindExercisesChooseWordsAdapter(R.layout.item_exercises_choosewords, answerList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Horizontal orientation together with the snap helper shows one question per screen
        // width.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        adapter.bindToRecyclerView(recyclerView);

        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        // At this point answerList is still empty, and scrollPosition is 0.
        recyclerView.smoothScrollToPosition(scrollPosition);

    }

    private void bindClickListeners() {
        // The activity itself is the listener, so the tap is handled in onClick under
        // R.id.tv_show.
        tv_show.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Both the submit action and the toggle sit behind this per-id check, so a tap it rejects
        // does nothing.
        if (ViewClickHelper.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.toolbar_right:
                submitAnswers();
                break;
            case R.id.tv_show:
                toggleContent();
                break;
        }
    }


    private void submitAnswers() {
        // Each non-null selection becomes a pair of its question id and the chosen answer's id.
        // Null entries are skipped, so the list sent can be shorter than the question count.
        List<AnswerBean> list = adapter.getSelectedAnswers();
        List<SubmitAnswerRequestBean.SubmitAnswerBean> submitList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            AnswerBean serviceListBean = list.get(i);
            if (serviceListBean != null) {
                submitList.add(new SubmitAnswerRequestBean.SubmitAnswerBean(serviceListBean.getQuestionId(), serviceListBean.getId()));
            }
        }
        submitAnswerRequest(submitList);
    }

    private void submitAnswerRequest(List<SubmitAnswerRequestBean.SubmitAnswerBean> submitList) {
        // The constant 5 and the string "2" are passed unchanged together with the exercise,
        // lesson and chapter ids.
        SubmitAnswerRequestBean submitAnswerRequestBean = new SubmitAnswerRequestBean(5, id, lessonId, chapterId, "2", submitList);
        apiService.submitAnswers(submitAnswerRequestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<SubmitAnswerResponseBean>(this, true) {
                    @Override
                    public void onSuccess(SubmitAnswerResponseBean details, String msg) throws IOException {
                        ToastUtils.showToast(getString(R.string.do_success));
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", id);
                        bundle.putInt("lessonId", lessonId);
                        bundle.putInt("chapterId", chapterId);
                        bundle.putInt("type", 2);
                        // The result screen receives the same three ids plus type 2.
                        openActivityWithBundle(ExercisesResultActivity.class, bundle, false);
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                    }
                });
    }

    private void toggleContent() {
        if (isExpanded) {
            // Collapsing to 10 lines matches the threshold setupLineCountListener uses to decide
            // whether the toggle is shown at all.
            tv_content.setMaxLines(10);
            tv_show.setText(getString(R.string.show_all));
            isExpanded = false;
        } else {
            tv_content.setMaxLines(2000);
            tv_show.setText(getString(R.string.close_more));
            isExpanded = true;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_find_exercises_choose_words;
    }


}

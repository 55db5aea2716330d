/*
 * Shows exercise questions one page at a time in a horizontal, snapping list, lets the user pick
 * answers and submits them. The launch helpers pack the arguments into a nested "data" bundle, and
 * initViews reads it before it builds the list, the title and the listeners. Selections live in
 * the adapter and are read back through getSelectedAnswers whenever answers are counted or
 * submitted. A successful submit opens ExercisesResultActivity. That page posts event 33 to scroll
 * back to a question or event 35 to close this page, and onMessageEvent handles both while this
 * page is registered on EventBus.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.ExercisesAnswerAdapter;
import com.bridarel.langooo.ui.bean.AnswerBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.ExercisesAnswerBean;
import com.bridarel.langooo.ui.request.SubmitAnswerRequestBean;
import com.bridarel.langooo.ui.response.SubmitAnswerResponseBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExercisesAnswerActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recycleview;
    /**
     * Index of the question to open at, read from the extras. The scroll listener and
     * onItemChildClick use same-named locals, so this field keeps the starting index.
     */
    private int position ;
    private ExercisesAnswerAdapter adapter;
    private int lessonId;
    private int chapterId;
    @BindView(R.id.tv_textual)
    TextView tv_textual;
    /**
     * The same list instance is handed to the adapter, so readIntentExtras must fill it before
     * setupRecycler creates the adapter.
     */
    private List<ExercisesAnswerBean> exercises = new ArrayList<>();
    private PagerSnapHelper snapHelper;
    /**
     * Rebuilt from the adapter's selections by syncAnswers before each submit; it may hold null
     * entries, which collectAnswers skips.
     */
    private List<AnswerBean> answers= new ArrayList<>();
    /**
     * Refilled by countAnswered on each call; only its size is used.
     */
    private List<AnswerBean> answeredItems = new ArrayList<>();
    private int id;
    /**
     * Given to the adapter at construction; this class reads selections through
     * adapter.getSelectedAnswers, not from this field.
     */
    private SparseArray<AnswerBean> answerMap = new SparseArray<>();
    /**
     * Sent with the submission and used to pick the detail page in onClick: 1 or 2 open a page,
     * other values make the tv_textual tap do nothing.
     */
    private int type;
    /**
     * -1 when the page was opened through start, because only startWithOrder puts "statusbar" into
     * the bundle.
     */
    private int statusBar;
    private String orderId;

    /**
     * Extras go in a nested bundle under "data", which readIntentExtras reads. No "statusbar" is
     * put here, so the page reads -1 and submits with topic type "2".
     */
    public static void start(Context context, int id, int position, int type, ArrayList<ExercisesAnswerBean> list, int lessonId, int chapterId) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("type", type);
        bundle.putInt("position", position);
        bundle.putSerializable("list", list);
        bundle.putInt("lessonId", lessonId);
        bundle.putInt("chapterId", chapterId);
        intent.putExtra("data", bundle);
        intent.setClass(context, ExercisesAnswerActivity.class);
        context.startActivity(intent);
        slideInFromRight(context);
    }

    /**
     * Puts the same extras as start, plus "statusbar" and "order_id". A submission then uses topic
     * type "1" with the order id as task id, and a statusBar of 0 also makes a successful submit
     * post event 1151.
     */
    public static void startWithOrder(Context context, int id, int position, int type, ArrayList<ExercisesAnswerBean> list, int lessonId, int chapterId, int statusBar, String orderId) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("type", type);
        bundle.putInt("position", position);
        bundle.putSerializable("list", list);
        bundle.putInt("lessonId", lessonId);
        bundle.putInt("chapterId", chapterId);
        bundle.putInt("statusbar", statusBar);
        bundle.putString("order_id", orderId);
            intent.putExtra("data", bundle);
        intent.setClass(context, ExercisesAnswerActivity.class);
        context.startActivity(intent);
        slideInFromRight(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_exercises_answer;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Registered before anything else so that events from the result page reach
        // onMessageEvent; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
       // Must run before the title and setupRecycler, since both depend on position and on the
       // exercises list read here.
       readIntentExtras();
        setBackButton();
        // The index is shown 1-based, so a starting position of 0 shows 1.
        setToolbarTitle(getString(R.string.answer_pos, StringUtils.nullToEmpty(position+1)));
        // Taps on the right toolbar item reach the toolbar_right case in onClick, which submits.
        setToolbarRightText(getString(R.string.app_submit));
        setupRecycler();
        setListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean eventMessage) {
        // Code 33 carries a question index from the result page and scrolls this list back to it.
        // Code 35 finishes this page. Any other code is ignored.
        if (eventMessage.getCode() == 33) {
            int index = eventMessage.getIndex();
            recycleview.smoothScrollToPosition(index);

        } else if (eventMessage.getCode() == 35) {
            finish();
        }
    }

    /**
     * Reads the nested "data" bundle written by start or startWithOrder. Without it, every field
     * keeps its Java default.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("data");
        if (bundle != null) {
            ArrayList<ExercisesAnswerBean> serializable = (ArrayList<ExercisesAnswerBean>) bundle.getSerializable("list");
            exercises.addAll(serializable);
            position = bundle.getInt("position");
            type = bundle.getInt("type");
            id = bundle.getInt("id");
            lessonId = bundle.getInt("lessonId");
            chapterId = bundle.getInt("chapterId");
            // The -1 default is what submitAnswers later tests to tell a plain start launch from
            // an order launch.
            statusBar = bundle.getInt("statusbar", -1);
            orderId = bundle.getString("order_id");
        }
    }

    private void setListeners() {
        tv_textual.setOnClickListener(this);
        adapter.setOnItemChildClickListener(this);
        recycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The title is refreshed only when scrolling stops or a drag begins, not while
                // settling. It always shows the first visible item's 1-based index.
                if (newState == RecyclerView.SCROLL_STATE_IDLE||newState ==RecyclerView.SCROLL_STATE_DRAGGING) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        // This local shadows the position field, so scrolling never changes the
                        // stored starting index.
                        int position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        setToolbarTitle(getString(R.string.answer_pos, StringUtils.nullToEmpty(position + 1)));
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbar_right:
                submitAnswers();
                break;
            case R.id.tv_textual:
                // Both branches pass the number of answered questions, from countAnswered, to the
                // detail page along with the lesson and chapter ids.
                if (type == 1){
                FindExercisesDetailsActivity.launch(this, id, countAnswered(), 2, lessonId, chapterId);
                } else if(type == 2){
                FindExercisesListenActivity.startWithLesson(this, id, countAnswered(), 2, lessonId, chapterId);
                }
                break;
        }
    }

    /**
     * Builds the request from the selections as they stand at this moment. It is reached from the
     * toolbar button and from "next" on the last question.
     */
    private void submitAnswers() {
        SubmitAnswerRequestBean requestBean = new SubmitAnswerRequestBean(type, id, lessonId, chapterId, collectAnswers());
        // No status bar value means the page was not opened for a task order
        if (statusBar == -1) {
            requestBean.setTopicType("2");
        } else {
            requestBean.setTopicType("1");
            requestBean.setTaskId(orderId);
        }
        // onFailure is empty, so a failed submit leaves this page open with the selections
        // unchanged.
        apiService.submitAnswers(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<SubmitAnswerResponseBean>(this, true) {
                    @Override
                    public void onSuccess(SubmitAnswerResponseBean response, String msg) throws IOException {
                        ToastUtils.showToast(getString(R.string.do_success));
                        // Passes the status value from the launch extras, which decides whether
                        // event 1151 is posted.
                        postSubmitEvent(statusBar);
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", id);
                        bundle.putInt("lessonId", lessonId);
                        bundle.putInt("chapterId", chapterId);
                        // The result page gets the same id, lessonId and chapterId, so it asks for
                        // the analysis of the exercise just submitted.
                        openActivityWithBundle(ExercisesResultActivity.class, bundle, false);
                    }
                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                    }
                });
    }

    /**
     * Only a status of exactly 0 posts event 1151. A plain start launch (-1) or any other value
     * posts nothing.
     */
    private void postSubmitEvent(int statusBar) {
        if(statusBar == 0){
            EventMsgBean bean = new EventMsgBean();
            bean.setCode(1151);
            EventBus.getDefault().post(bean);
        }
    }

    /**
     * syncAnswers runs first so the list reflects the current selections. Each non-null selection
     * becomes one entry pairing its question id with the chosen answer id, in the SparseArray's
     * ascending key order. For example, three stored selections, one of them null, give two
     * entries.
     */
    private List<SubmitAnswerRequestBean.SubmitAnswerBean> collectAnswers() {
        syncAnswers();
        List<SubmitAnswerRequestBean.SubmitAnswerBean> list = new ArrayList<>();
        for (int i = 0; i < answers.size(); i++) {
            AnswerBean bean = answers.get(i);
            if (bean != null) {
                list.add(new SubmitAnswerRequestBean.SubmitAnswerBean(bean.getQuestionId(), bean.getId()));
            }
        }
        return list;
    }

    /**
     * Returns how many stored selections are non-null; for example, selections at three keys with
     * one null value count as 2.
     */
    private int countAnswered() {
        answeredItems.clear();
        SparseArray<AnswerBean> selectedAnswers = adapter.getSelectedAnswers();
        for (int i = 0; i < selectedAnswers.size(); i++) {
            AnswerBean answer = selectedAnswers.valueAt(i);
            if(answer != null){
                answeredItems.add(answer);
            }
        }
        return answeredItems.size();
    }

    /**
     * Copies every value, nulls included, in ascending key order; the null filtering happens in
     * collectAnswers.
     */
    private void syncAnswers() {
        answers.clear();
        SparseArray<AnswerBean> selectedAnswers = adapter.getSelectedAnswers();
        for (int i = 0; i < selectedAnswers.size(); i++) {
            answers.add(selectedAnswers.valueAt(i));
        }
    }

    /**
     * The horizontal layout manager plus PagerSnapHelper make each swipe settle on one question.
     * The final smooth scroll moves from item 0 to the requested starting question.
     */
    private void setupRecycler() {
        adapter = new ExercisesAnswerAdapter(R.layout.item_exercises_answer, exercises, answerMap);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleview.setLayoutManager(manager);
        adapter.bindToRecyclerView(recycleview);
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recycleview);
        recycleview.smoothScrollToPosition(position);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_up:
                recycleview.smoothScrollToPosition(position - 1);
                break;
            case R.id.tv_next:
                // On the last question "next" submits instead of scrolling; with 5 exercises, the
                // tap at position 4 submits.
                if (position == exercises.size() - 1) {
                    submitAnswers();
                } else {
                    recycleview.smoothScrollToPosition(position + 1);
                }
                break;
        }
    }
}

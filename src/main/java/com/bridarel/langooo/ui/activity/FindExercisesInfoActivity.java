/*
 * Presents a reading text with matching questions, one question per page in a horizontal snapping
 * list, and submits the chosen answers. loadDetails fetches the text and questions by id, fills
 * answers (which backs the adapter) and installs the line-count and scroll listeners. Tapping the
 * toolbar's right text takes the selected answers from the adapter and sends them through
 * submitAnswers with fixed type values; on success it opens ExercisesResultActivity. EventBus
 * message 33 scrolls the list to a page and message 35 closes the screen. A show-all toggle lifts
 * the ten-line limit on the text.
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
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.FindExercisesInfoAdapter;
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

public class FindExercisesInfoActivity extends BaseActivity {

    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_show)
    TextView tv_show;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Makes the horizontal list settle on one item per swipe, like a pager.
     */
    private PagerSnapHelper snapHelper;
    private FindExercisesInfoAdapter adapter;
    private int id,chapterId,lessonId;
    /**
     * False means the next toggle expands the text; true means it collapses it to ten lines.
     */
    private boolean expanded = false;
    /**
     * Never changed, so initAdapter always scrolls to the first item.
     */
    private int scrollPosition = 0;
    private List<ExercisesAnswerBean> answers = new ArrayList<>();

    public static void launch(Context context, int id, int chapterId, int lessonId) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("chapterId", chapterId);
        bundle.putInt("lessonId", lessonId);
        bundle.putInt("id", id);
        intent.putExtra("data", bundle);
        intent.setClass(context, FindExercisesInfoActivity.class);
        context.startActivity(intent);
        slideInFromRight(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_find_exercises_choose_words;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Registered without the isRegistered check the course screen uses. A second register call
        // for this instance would make EventBus throw.
        EventBus.getDefault().register(this);
        readArguments();
        setBackButton();
        setToolbarTitle(getString(R.string.title_info_matching));
        setToolbarRightText(getString(R.string.app_submit));
        initAdapter();
        setupShowButton();
        loadDetails();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean eventMsgBean) {
        if (eventMsgBean.getCode() == 33){
            // The target index comes from the event. smoothScrollToPosition animates there and the
            // snap helper settles on that page.
            int lastPosition = eventMsgBean.getIndex();
            recyclerView.smoothScrollToPosition(lastPosition);
        }else if (eventMsgBean.getCode() == 35){
            finish();
        }
    }

    private void loadDetails() {
        CommonIdRequestBean requestBean = new CommonIdRequestBean(id);
        apiService.getReadingComprehensionDetailById(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<ExercisesDetailsResponseBean>(this,true) {
                    @Override
                    public void onSuccess(ExercisesDetailsResponseBean detailsResponseBean, String msg) throws IOException {
                        tv_content.setText(StringUtils.nullToEmpty(detailsResponseBean.getContent()));
                        // Installed after the text is set, so the pre-draw check measures the new
                        // content.
                        setupListeners();
                        List<ExercisesAnswerBean> beans = detailsResponseBean.getTaskQuestionVOList();
                        if (beans != null && !beans.isEmpty()){
                            answers.addAll(beans);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                    }
                });
    }

    private void setupListeners() {
        // 在tv_show显示之前，先检查内容行数是否超过10行
        tv_content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {

                // Removed at once, so the line count is checked only before the first draw after
                // loading, not before every frame.
                tv_content.getViewTreeObserver().removeOnPreDrawListener(this);

                // Example: text that lays out in 12 lines shows the toggle; text of 10 lines hides
                // it.
                if (tv_content.getLineCount() > 10){
                    tv_show.setVisibility(View.VISIBLE);
                }else {
                    tv_show.setVisibility(View.GONE);
                }
                // Returning false cancels this frame, and the next one draws with tv_show's new
                // visibility.
                return false;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Every visible page is rebound through notifyDataSetChanged both when a drag
                // starts and when any scroll comes to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    if (recyclerView.getLayoutManager() instanceof LinearLayoutManager){
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void readArguments() {
        Bundle data = getIntent().getBundleExtra("data");
        if (data != null) {
            id = data.getInt("id",0);
            chapterId = data.getInt("chapterId",0);
            lessonId = data.getInt("lessonId",0);
        }
    }

    private void initAdapter() {
        adapter = new FindExercisesInfoAdapter(R.layout.item_exercises_choosewords, answers);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal, so that with PagerSnapHelper each question takes a page.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter.bindToRecyclerView(recyclerView);

        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        // Runs before any data exists, with scrollPosition 0.
        recyclerView.smoothScrollToPosition(scrollPosition);
    }

    private void setupShowButton() {
        tv_show.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // A tap is dropped when ViewClickHelper.isFastClick reports true for this view id.
        if (ViewClickHelper.isFastClick(view.getId())) {
            return;
        }
        int viewId = view.getId();
        // The toolbar_right id is treated as the submit action; its text was set to app_submit in
        // initViews.
        if (viewId == R.id.toolbar_right) {
            collectAndSubmit();
        } else if (viewId == R.id.tv_show) {
            toggleExpand();
        }
    }

    private void collectAndSubmit() {
        List<AnswerBean> answerBeans = adapter.getSelectedAnswers();
        List<SubmitAnswerRequestBean.SubmitAnswerBean> submitAnswerBeans = new ArrayList<>();
        for (int i = 0; i < answerBeans.size(); i++) {
            AnswerBean answerBean = answerBeans.get(i);
            // Null entries are skipped, so the submitted list can be shorter than the adapter's
            // selection list.
            if (answerBean!=null){
                submitAnswerBeans.add(new SubmitAnswerRequestBean.SubmitAnswerBean(answerBean.getQuestionId(),answerBean.getId()));
            }
        }
        submitAnswers(submitAnswerBeans);
    }

    private void submitAnswers(List<SubmitAnswerRequestBean.SubmitAnswerBean> answerBeans) {
        // The fixed values 6 and "2" go with id, lessonId and chapterId. The request is sent even
        // when no answers were collected.
        SubmitAnswerRequestBean requestBean = new SubmitAnswerRequestBean(6,id,lessonId, chapterId,"2",answerBeans);
        apiService.submitAnswers(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<SubmitAnswerResponseBean>(this,true) {
                    @Override
                    public void onSuccess(SubmitAnswerResponseBean answerResponseBean, String msg) throws IOException {
                        ToastUtils.showToast(getString(R.string.do_success));
                        Bundle bundle = new Bundle();
                        bundle.putInt("id",id);
                        bundle.putInt("lessonId",lessonId);
                        bundle.putInt("chapterId", chapterId);
                        // The result screen gets type 2 alongside the same three ids this screen
                        // was opened with.
                        bundle.putInt("type", 2);
                        openActivityWithBundle(ExercisesResultActivity.class,bundle,false);
                    }
                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                    }
                });
    }

    private void toggleExpand() {
        // Collapsing restores the ten-line limit that the pre-draw check measures against.
        // Example: a 15-line text shows 10 lines collapsed and all 15 once expanded to the
        // 2000-line limit.
        if (expanded) {
            tv_content.setMaxLines(10);
            tv_show.setText(getString(R.string.show_all));
            expanded = false;
        } else {
            tv_content.setMaxLines(2000);
            tv_show.setText(getString(R.string.close_more));
            expanded = true;
        }
    }
}

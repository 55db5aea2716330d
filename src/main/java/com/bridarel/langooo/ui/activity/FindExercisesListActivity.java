/*
 * Shows one exercise list as a paged list, ten items per request, with pull-to-refresh, load-more
 * and a retry view. initViews reads the "data" bundle, sets the title, builds the adapter over the
 * exercises field, wires the listeners and requests page 1. Each non-empty response is appended to
 * that field and advances pageIndex. Refresh and retry reset pageIndex to 1, so the next success
 * clears the list first. Tapping a row stores its position and opens a screen chosen by its topic
 * type. A later EventBus message with code 34 marks that stored row as submitted and redraws only
 * that row.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.FindExercisesAdapter;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.ExercisesBean;
import com.bridarel.langooo.ui.request.FindExercisesLisRequestBean;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindExercisesListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
        OnRefreshLoadMoreListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    @BindView(R.id.pageView)
    PageView pageView;

    @BindView(R.id.rl_bg)
    RelativeLayout rl_bg;

    private FindExercisesAdapter adapter;

    /**
     * Changed only in place by clear and addAll and never reassigned; every change is followed by
     * a notify call on the adapter that was built from this list.
     */
    private List<ExercisesBean> exercises = new ArrayList<>();

    /**
     * Page number for the next request, starting at 1. It grows only after a non-empty page
     * arrives, so an empty load-more leaves it as it was and the next load-more asks for the same
     * page again.
     */
    private int pageIndex = 1;

    private String title;

    private int exerciseListId;

    private int lessonId;

    private int chapterId;

    /**
     * Position of the last tapped row, or -1 before any tap; onMessageEvent updates the row at
     * this position.
     */
    private int selectedIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.act_re_recycler;
    }

    /**
     * Packs the arguments into a Bundle under the "data" extra; readIntentExtras reads them back
     * with the same keys.
     */
    public static void start(Context context, int id, String title, int lessonId, int chapterId) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("lessonId", lessonId);
        bundle.putInt("chapterId", chapterId);
        bundle.putString("title", title);
        intent.putExtra("data", bundle);
        intent.setClass(context, FindExercisesListActivity.class);
        context.startActivity(intent);
        slideInFromRight(context);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so the check guards a repeated
        // initViews.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must run before setToolbarTitle and loadExercises, which use title and exerciseListId.
        // If there is no bundle, the ids stay 0 and title stays null.
        readIntentExtras();
        setBackButton();
        setToolbarTitle(title);
        // Creates the adapter, so it must precede initListeners, which sets its click listener,
        // and loadExercises, whose callback notifies it.
        initRecyclerView();
        initListeners();
        loadExercises();
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            exerciseListId = bundle.getInt("id");
            title = bundle.getString("title");
            lessonId = bundle.getInt("lessonId");
            chapterId = bundle.getInt("chapterId");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean event) {
        // Only code 34 is handled, and FindExercisesReadActivity posts it after its details load.
        // Example: tap row 3, so selectedIndex is 3; an event whose index is 2 sets
        // correctAnswerNum 2 and isSubmitAnswer 1 on item 3 and redraws row 3 alone.
        if (event.getCode() == 34) {
            int status = event.getIndex();
            if (selectedIndex == -1) {
                return;
            }
            exercises.get(selectedIndex).setCorrectAnswerNum(status);
            exercises.get(selectedIndex).setIsSubmitAnswer(1);
            adapter.notifyItemChanged(selectedIndex);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initViews, so the destroyed activity receives no further
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void loadExercises() {
        // Requests page pageIndex of list exerciseListId, with the page size fixed at 10.
        FindExercisesLisRequestBean requestBean = new FindExercisesLisRequestBean(exerciseListId,
                pageIndex,
                10);
        apiService.getChapterEvaluations(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<ExercisesBean>>(this, true) {
                    @Override
                    public void onSuccess(List<ExercisesBean> exercises, String message) throws IOException {
                        // Clearing happens before the empty check, so a refresh that returns
                        // nothing empties the list and the empty view is shown.
                        if (pageIndex == 1) {
                            FindExercisesListActivity.this.exercises.clear();
                        }
                        // Stops both the refresh and the load-more indicators, whichever of the
                        // two started this request.
                        finishRefresh();
                        // A null or empty page adds nothing and leaves pageIndex unchanged.
                        if (exercises != null && !exercises.isEmpty()) {
                            FindExercisesListActivity.this.exercises.addAll(exercises);
                            pageIndex++;
                        }
                        // Empty view only when no rows remain after merging, e.g. page 1 came back
                        // empty.
                        if (FindExercisesListActivity.this.exercises == null || FindExercisesListActivity.this.exercises.isEmpty()) {
                            pageView.showEmpty();
                        } else {
                            pageView.showContent();
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int code, String message) throws IOException {
                        // The error view shows only when no page is loaded. Its retry click
                        // reloads from page 1.
                        finishRefresh();
                        if (exercises.isEmpty()) {
                            pageView.showError(FindExercisesListActivity.this);
                        }
                    }
                });
    }

    private void finishRefresh() {
        // refreshLayout is set to null by the binding's unbind, and the check keeps a late
        // callback from dereferencing it.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    private void initListeners() {
        adapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Retry from the error view reloads from page 1, the same as a refresh.
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 1;
                loadExercises();
            }
        });
    }

    private void initRecyclerView() {
        rl_bg.setBackgroundColor(ResourceUtils.getColorById(R.color.color_f5f5f5));
        adapter = new FindExercisesAdapter(R.layout.item_exercises, exercises);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recycleview);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ExercisesBean item = exercises.get(position);
        if (item != null) {
            // Set before the type is checked, so it also changes when the type matches none of the
            // branches below.
            selectedIndex = position;
            // StringUtils.toInt turns the item's topic type into an int; values outside 1 to 8
            // open nothing.
            int type = StringUtils.toInt(item.getTopicType());
            // open the exercise screen that matches the topic type
            if (type == 1) {
                FindExercisesDetailsActivity.launch(FindExercisesListActivity.this,
                        StringUtils.toInt(item.getId()), 1, 1, lessonId, chapterId);
            } else if (type == 2) {
                // Passes number 1 and type 1, so the listen screen takes its type-1 path. It
                // labels the progress "0/n" and opens the answer screen when that label is tapped.
                FindExercisesListenActivity.startWithLesson(FindExercisesListActivity.this,
                        StringUtils.toInt(item.getId()), 1, 1, lessonId, chapterId);
            } else if (type == 3) {
                FindExercisesTranslateActivity.start(FindExercisesListActivity.this, item, chapterId, lessonId);
            } else if (type == 4) {
                FindExercisesCompositionActivity.start(FindExercisesListActivity.this, item, chapterId, lessonId);
            } else if (type == 5) {
                FindExercisesChooseWordsActivity.start(FindExercisesListActivity.this, item.getId(), chapterId, lessonId);
            } else if (type == 6) {
                FindExercisesInfoActivity.launch(FindExercisesListActivity.this, item.getId(), chapterId, lessonId);
            } else if (type == 7) {
                // The read screen posts the code-34 event once its details load, which marks this
                // row as submitted.
                FindExercisesReadActivity.start(FindExercisesListActivity.this, item.getId(), chapterId, lessonId);
            } else if (type == 8) {
                ImportWordActivity.start(FindExercisesListActivity.this, item.getId(), "The key words");
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageIndex already points past the last non-empty page, so this fetches the next one.
        loadExercises();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes the next success clear the list before adding.
        pageIndex = 1;
        loadExercises();
    }
}

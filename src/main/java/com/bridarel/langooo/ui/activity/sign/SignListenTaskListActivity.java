/*
 * Lists the questions of one sign-in task, fetched page by page from getTaskDetail with the task
 * id taken from the launch intent. Refresh and retry reset page to 1, load-more raises it before
 * the request and a failed later page lowers it again, while bindData replaces or appends rows in
 * the shared exercises list. Tapping a row remembers its position and opens one of two question
 * screens; an EventBus event with code 34 then writes the answer result back into that row. The
 * activity registers with EventBus in initViews and unregisters in onDestroy.
 */
package com.bridarel.langooo.ui.activity.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.activity.FindExercisesDetailsActivity;
import com.bridarel.langooo.ui.activity.FindExercisesListenActivity;
import com.bridarel.langooo.ui.adapter.FindExercisesAdapter;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.ExercisesBean;
import com.bridarel.langooo.ui.bean.sign.SignTaskDetailBean;
import com.bridarel.langooo.ui.request.GengRequestBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class SignListenTaskListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {


    private FindExercisesAdapter adapter;
    private List<ExercisesBean> exercises = new ArrayList<>();
    /**
     * Toolbar title from the intent; when it is empty a fixed string resource is used instead.
     */
    private String title;
    /**
     * Status bar setting from the intent, only passed on to the question screens.
     */
    private int statusBarMode;

    /**
     * Task whose questions are listed; it is 0 when the intent lacks it and is sent to the server
     * as a string id.
     */
    private int taskId;
    private int pageSize = 10;
    private int page = 1;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.pageView)
    PageView pageView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Row last tapped, or -1 before any tap; the code 34 event updates this row only.
     */
    private int selectedPosition = -1;

    public static void start(Context context, String title, int id, int statusbar) {
        Intent intent = new Intent(context, SignListenTaskListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        intent.putExtra("statusbar", statusbar);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Extras must be read before the title is chosen and before loadData sends taskId.
        readIntentExtras();
        setBackButton();
        if (!TextUtils.isEmpty(title)) {
            setToolbarTitle(title);
        } else {
            setToolbarTitle(getString(R.string.exercises_listen_practice));
        }
        // Registered here and unregistered in onDestroy, where the isRegistered check skips
        // unregister if registration never happened.
        EventBus.getDefault().register(this);
        bindListeners();
        loadData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void bindListeners() {
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                loadData();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadData();

            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request and onFailure lowers it again, so a failed
                // page 3 leaves page at 2 and the next load-more asks for 3 once more.
                page++;
                loadData();

            }
        });
        adapter = new FindExercisesAdapter(R.layout.item_exercises, exercises);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recycleview);
        adapter.setOnItemClickListener(this);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            statusBarMode = intent.getIntExtra("statusbar", 0);
            taskId = intent.getIntExtra("id", 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean event) {
        // Only code 34 is handled: its index is stored as the row's correct answer count, the row
        // is marked submitted and only that item is redrawn.
        if (event.getCode() == 34) {
            int index = event.getIndex();
            // The row is touched only after a tap has set selectedPosition and while it still lies
            // inside the list, which a refresh may have shortened.
            if (selectedPosition == -1) return;
            if (selectedPosition >= 0 && selectedPosition < exercises.size()) {
                exercises.get(selectedPosition).setCorrectAnswerNum(index);
                exercises.get(selectedPosition).setIsSubmitAnswer(1);
                if (adapter != null) {
                    adapter.notifyItemChanged(selectedPosition);
                }
            }

        }
    }

    private void loadData() {
        // The loading screen only covers an empty list.
        if (exercises.size() == 0) {
            pageView.showLoading();
        }
        GengRequestBean gengRequestBean = new GengRequestBean();
        gengRequestBean.setPagesize(pageSize + "");
        gengRequestBean.setPage(page + "");
        gengRequestBean.setId(StringUtils.nullToEmpty(taskId));
        apiService.getTaskDetail(gengRequestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<SignTaskDetailBean>(this, false) {
                    @Override
                    public void onSuccess(SignTaskDetailBean result, String s) throws IOException {
                        finishRefresh();

                        // A null result shows the empty screen only when nothing is listed, so
                        // rows from earlier pages remain.
                        if (result != null) {
                            bindData(result);

                        } else {
                            if (pageView != null && exercises.size() == 0) {
                                pageView.showEmpty();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        finishRefresh();
                        if (page > 1) {
                            page--;
                        }
                        // Errors replace the list only when it is empty; otherwise the existing
                        // rows stay visible.
                        if (exercises.size() == 0) {
                            if (pageView != null) {
                                pageView.showError(SignListenTaskListActivity.this);
                            }
                        }
                    }
                });
    }

    private void bindData(SignTaskDetailBean result) {
        if (result != null) {
            List<ExercisesBean> list = result.getUserEvaluationQuestionResponses();
            // Page 1 replaces the rows, even when it holds none, and later pages append to them.
            // The clear has to happen before addAll.
            if (page == 1) {
                exercises.clear();
            }
            // Content is shown only when this page brought rows; an empty later page just leaves
            // the earlier ones in place.
            if (list != null && list.size() > 0) {
                if (pageView != null) {
                    pageView.showContent();
                }
                exercises.addAll(list);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // An empty first page, after the clear above, ends on the empty screen.
            if (exercises.size() == 0 && pageView != null) {
                pageView.showEmpty();
            }
        }
    }

    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_re_recycler;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position comes from the adapter and indexes exercises directly, since the adapter is
        // built over that same list.
        ExercisesBean bean = exercises.get(position);

        if (bean != null) {
            // Stored before launching so the code 34 event that follows can find the row.
            selectedPosition = position;
            // Topic type 1 opens the question detail screen and any other type the listening
            // screen; both get the parsed question id, the status bar mode and the task id.
            if (bean.getTopicType() == 1) {
                FindExercisesDetailsActivity.launchWithOrder(this,
                        StringUtils.toInt(bean.getId()),
                        1,
                        1,
                        statusBarMode,
                        StringUtils.nullToEmpty(taskId));
            } else {
                FindExercisesListenActivity.startWithOrder(this,
                        StringUtils.toInt(bean.getId()),
                        1,
                        1,
                        statusBarMode,
                        StringUtils.nullToEmpty(taskId));
            }
        }
    }
}

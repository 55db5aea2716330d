/*
 * Lists lessons in pages of 10 for one of four list kinds chosen by the "type" extra, with
 * pull-to-refresh and load-more. The static open methods set type 4, 6, 7 or 8, and type 7 also
 * carries a title and a topic id. initViews reads the extras, sets the title and listeners, then
 * calls loadLessons. loadLessons picks the endpoint by contentType, and every response updates the
 * shared lessons list, the page counter and the PageView state in the same way. page is the next
 * page to fetch: refresh resets it to 1, and each non-empty response advances it.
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

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.delegate_adapter.HomeAdapter;
import com.bridarel.langooo.ui.adapter.delegate_adapter.HomeOtherAdapter;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.LessonsBean;
import com.bridarel.langooo.ui.bean.LessonsGoodBean;
import com.bridarel.langooo.ui.bean.LessonsQualityBean;
import com.bridarel.langooo.ui.request.CourseRequestBean;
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

public class LessonsMoreListActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.pageView)
    PageView pageView;

    private HomeOtherAdapter adapter;
    /**
     * Backing rows for the adapter; the load callbacks change this list in place and then notify
     * the adapter.
     */
    private List<DelegateSuperBean> lessons = new ArrayList<>();
    private int contentType;
    private String title;
    private int topicId;
    /**
     * Next page to request, starting at 1.
     */
    private int page = 1;

    public static void openFeaturedLessons(Context context) {
        Intent intent = new Intent(context, LessonsMoreListActivity.class);
        intent.putExtra("type", 4);
        context.startActivity(intent);
    }

    public static void openPopularLessons(Context context) {
        Intent intent = new Intent(context, LessonsMoreListActivity.class);
        intent.putExtra("type", 6);
        context.startActivity(intent);
    }

    public static void openRecommendedLessons(Context context) {
        Intent intent = new Intent(context, LessonsMoreListActivity.class);
        intent.putExtra("type", 8);
        context.startActivity(intent);
    }

    public static void openTopicLessons(Context context, int topic_id, String title) {
        Intent intent = new Intent(context, LessonsMoreListActivity.class);
        intent.putExtra("type", 7);
        intent.putExtra("title", title);
        intent.putExtra("topic_id", topic_id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_re_recycler;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        readIntentExtras();
        initViews();
        loadLessons();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing type defaults to 4 and a missing topic_id to 0; title stays null without
            // its extra.
            contentType = intent.getIntExtra("type", 4);
            title = intent.getStringExtra("title");
            topicId = intent.getIntExtra("topic_id", 0);
        }
    }

    private void loadLessons() {
        // The full loading view appears only while nothing is listed; during refresh or load-more
        // the existing rows stay visible.
        if (lessons.size() == 0) {
            pageView.showLoading();
        }
        final GengRequestBean requestBean = new GengRequestBean();
        // Types 4 and 6 share one endpoint. The CourseRequestBean sent carries category 1 for type
        // 4 and 2 for type 6, the current page, a page size of 10 and a final argument of 1.
        if (contentType == 4 || contentType == 6) {
            if (contentType == 4) {
                requestBean.setCategroyId("1");
            } else if (contentType == 6) {
                requestBean.setCategroyId("2");
            }
            requestBean.setPage(page + "");
            requestBean.setPagesize("10");
            requestBean.setType("1");
            apiService.getCategoryLessons(new CourseRequestBean(contentType == 4 ? 1 : 2, page, 10, 1)).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<List<LessonsGoodBean>>(this, false) {
                @Override
                public void onSuccess(List<LessonsGoodBean> bean, String msg) throws IOException {
                    // Both the refresh and the load-more indicators are stopped on every outcome,
                    // since either gesture may have started this call.
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                    if (pageView != null) {
                        pageView.showContent();
                    }
                    // Page 1 replaces the list, even when it is empty. An empty result leaves page
                    // unchanged, so the next load-more asks for the same page again.
                    if (page == 1)
                        lessons.clear();
                    if (bean != null && bean.size() > 0) {
                        lessons.addAll(bean);
                        page++;
                    }
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                    // The empty view shows only when nothing is listed.
                    if (lessons.size() == 0) {
                        if (pageView != null)
                            pageView.showEmpty();
                    }
                }

                @Override
                public void onFailure(int error, String msg) throws IOException {
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                    // On failure the current rows stay; the error view, whose retry repeats the
                    // call with the same page, appears only when the list is empty.
                    if (lessons.size() == 0) {
                        if (pageView != null)
                            pageView.showError(LessonsMoreListActivity.this);
                    }
                }

            });
        } else if (contentType == 7) {
            // Type 7 sends the topic id from the extra as a string, 0 if the extra was absent.
            requestBean.setTopicId(StringUtils.nullToEmpty(topicId));
            requestBean.setPage(page + "");
            requestBean.setPagesize("10");
            apiService.getBoutiqueLessonPackagesByCategory(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<List<LessonsQualityBean>>(this, false) {
                @Override
                public void onSuccess(List<LessonsQualityBean> bean, String msg) throws IOException {
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                    if (pageView != null) {
                        pageView.showContent();
                    }
                    // Same paging as the category branch: page 1 replaces the list, and only a
                    // non-empty page advances the counter.
                    if (page == 1)
                        lessons.clear();
                    if (bean != null && bean.size() > 0) {
                        lessons.addAll(bean);
                        page++;
                    }
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                    if (lessons.size() == 0) {
                        if (pageView != null)
                            pageView.showEmpty();
                    }
                }

                @Override
                public void onFailure(int error, String msg) throws IOException {
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                    if (lessons.size() == 0) {
                        if (pageView != null)
                            pageView.showError(LessonsMoreListActivity.this);
                    }
                }

            });
        } else if (contentType == 8) {
            // Type 8 sends only the page and the page size; any type other than 4, 6, 7 or 8
            // matches no branch, so no request is made.
            requestBean.setPage(page + "");
            requestBean.setPagesize("10");
            apiService.getFriendRecommendLessons(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<List<LessonsGoodBean>>(this, false) {
                @Override
                public void onSuccess(List<LessonsGoodBean> bean, String msg) throws IOException {
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                    if (pageView != null) {
                        pageView.showContent();
                    }
                    if (page == 1)
                        lessons.clear();
                    if (bean != null && bean.size() > 0) {
                        lessons.addAll(bean);
                        page++;
                    }
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                    if (lessons.size() == 0) {
                        if (pageView != null)
                            pageView.showEmpty();
                    }
                }

                @Override
                public void onFailure(int error, String msg) throws IOException {
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                    if (lessons.size() == 0) {
                        if (pageView != null)
                            pageView.showError(LessonsMoreListActivity.this);
                    }
                }

            });
        }
    }

    private void initViews() {
        setBackButton();
        // Types 4 and 6 share one title, type 7 uses the passed title or empty text, and any other
        // type leaves the toolbar title unset.
        if (contentType == 4) {
            setToolbarTitle(getString(R.string.open_class));
        } else if (contentType == 6) {
            setToolbarTitle(getString(R.string.open_class));
        } else if (contentType == 7) {
            setToolbarTitle(StringUtils.nullToEmpty(title));
        } else if (contentType == 8) {
            setToolbarTitle(getString(R.string.friend_recommend_class));
        }
        // The adapter is given the lessons list that the load callbacks fill later.
        adapter = new HomeOtherAdapter(lessons);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // Retry from the error view repeats the last request without resetting page.
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLessons();
            }
        });
        smartRefreshLayout.setEnableLoadMore(true);
        // Load more
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadLessons();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to 1 makes the next response clear the list before adding rows. For
                // example, after two full pages page is 3; refresh asks for page 1, clears the 20
                // rows, adds the new ones and sets page to 2.
                page = 1;
                loadLessons();
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DelegateSuperBean entity = lessons.get(position);
        // Only LessonsBean rows open the detail screen, and other row types are ignored; the
        // instanceof test also rejects null.
        if (entity != null && entity instanceof LessonsBean) {
            LessonsBean item = (LessonsBean) entity;
            if (this.adapter != null) {
                HomeAdapter.openLessonDetail(this, item);
            }
        }
    }

}

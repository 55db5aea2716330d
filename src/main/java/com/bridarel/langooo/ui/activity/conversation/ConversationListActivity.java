/*
 * Shows a paged list of conversation topics and opens a topic's detail screen on tap.
 * Pull-to-refresh and the error page's retry reset to page 1, while load more asks for the current
 * page. A single method sends every request and merges the result into the shared list that the
 * adapter renders.
 */
package com.bridarel.langooo.ui.activity.conversation;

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
import com.bridarel.langooo.ui.adapter.delegate_adapter.ConversationAdapter;
import com.bridarel.langooo.ui.bean.ConversationBean;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.request.GengRequestBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 谈说列表
 */
public class ConversationListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {

  @BindView(R.id.refreshLayout)
  RefreshLayout refreshLayout;
  @BindView(R.id.recycleview)
  RecyclerView recyclerView;
  @BindView(R.id.pageView)
  PageView pageView;

  private ConversationAdapter conversationAdapter;

  /**
   * Next page to request, starting at 1. It advances only after a non-empty page arrives.
   */
  private int page = 1;
  /**
   * Page size sent with each request.
   */
  private int pageSize =  10;
  private List<DelegateSuperBean> conversations = new ArrayList<>();

  /**
   * 打开谈说列表
   */
  public static void start(Context context) {
    context.startActivity(new Intent(context, ConversationListActivity.class));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.act_re_recycler;
  }

  @Override
  protected void initViews(@Nullable Bundle savedInstanceState) {
    setBackButton();
    setToolbarTitle(getString(R.string.conversation));
    setupList();
    loadConversations();
  }

  private void setupList() {
    conversationAdapter = new ConversationAdapter(conversations);
    recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
    conversationAdapter.bindToRecyclerView(recyclerView);
    conversationAdapter.setOnItemClickListener(this);

    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setOnLoadMoreListener(this);

    pageView.setOnRequestClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        page = 1;
        loadConversations();
      }
    });
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
    loadConversations();
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshlayout) {
    page = 1;
    loadConversations();
  }

  private void loadConversations() {
    // The loading page shows only on an empty list, so refresh and load more keep rows on screen.
    if (conversations.size() == 0) pageView.showLoading();

    GengRequestBean requestBean = new GengRequestBean();
    requestBean.setPage(StringUtils.nullToEmpty(page));
    requestBean.setPagesize(StringUtils.nullToEmpty(pageSize));
    apiService.getThemeList(requestBean)
      .compose(bindSchedulers(bindToLifecycle()))
      .subscribe(new BaseObserver<List<ConversationBean>>(this,false) {
        @Override
        public void onSuccess(List<ConversationBean> response, String message) throws IOException {
          finishRefresh();
          if (pageView != null) pageView.showContent();
          // A first page replaces the list, even when empty. An empty response leaves the page
          // number unchanged, so the next load more asks for the same page again.
          if (page == 1) conversations.clear();
          if (response != null && response.size() > 0) {
            conversations.addAll(response);
            // For example, the first load of page 1 brings 10 topics and sets page to 2, which the
            // next load more requests.
            page += 1;
          }
          if (conversationAdapter != null) conversationAdapter.notifyDataSetChanged();

          // The empty page shows only when nothing at all is listed, such as after a first page
          // with no topics.
          if (conversations.size() == 0) pageView.showEmpty();
        }

        @Override
        public void onFailure(int code, String message) throws IOException {
          finishRefresh();
          // A failure keeps existing rows and shows the error page only when the list is empty.
          // The page number is unchanged, so the next load asks for the same page.
          if (conversations.size() == 0 && pageView != null) {
            pageView.showError(getBaseContext());
          }
        }
      });
  }

  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Only topic rows open the detail screen, which is passed their theme id.
    DelegateSuperBean bean = conversations.get(position);
    if (bean != null&&bean instanceof ConversationBean) {
      ConversationDetailActivity.start(this, ((ConversationBean)bean).getThemeId());
    }
  }

  /**
   * Both finishes are called because either a refresh or a load more may have started the request.
   */
  private void finishRefresh() {
    if (refreshLayout != null) {
      refreshLayout.finishRefresh();
      refreshLayout.finishLoadMore();
    }
  }
}

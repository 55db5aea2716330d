/*
 * Shows a paged list of vocabulary for one scene, with the scene id taken from the fragment
 * arguments, and lets a signed-in user mark a word. initView reads the id, builds the adapter over
 * the shared words list, loads page 1 and wires the listeners. Refresh and load-more both go
 * through loadWords and the shared page counter. A row's mark button sends the word to addMark
 * when a user is signed in, or opens the login screen otherwise, and a successful mark reloads the
 * list from page 1.
 */
package com.bridarel.langooo.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.ui.activity.LoginPswActivity;
import com.bridarel.langooo.ui.adapter.SceneDetailsWordAdapter;
import com.bridarel.langooo.ui.bean.SceneWordBean;
import com.bridarel.langooo.ui.request.MarkRequestBean;
import com.bridarel.langooo.ui.request.SceneWordListRequsetBean;
import com.bridarel.langooo.ui.response.MarkResponseBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SceneDetailsWordFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener
        , OnLoadMoreListener, OnRefreshListener {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.pageView)
    PageView pageView;
    /**
     * Set by loadArguments and sent with every list and mark request; stays 0 when there are no
     * arguments.
     */
    private int sceneId;
    /**
     * Next page to request, starting at 1. It advances only on a non-empty success; refresh and a
     * successful mark reset it to 1.
     */
    private int page = 1;
    /**
     * Shared by reference with the adapter and changed only in place, so it must never be
     * reassigned.
     */
    private List<SceneWordBean> words = new ArrayList<>();
    private SceneDetailsWordAdapter adapter;

    public static SceneDetailsWordFragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        SceneDetailsWordFragment fragment = new SceneDetailsWordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View fragmentRootView) {
        // The id is read before the first loadWords, and the adapter exists before setListeners
        // attaches listeners to it.
        loadArguments();
        initAdapter();
        loadWords();
        setListeners();
    }

    private void setListeners() {
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    private void loadWords() {
        // Asks for 15 per page. Example: a first success with 15 words gives page 2. A later empty
        // page leaves page unchanged, so the next load-more asks for it again.
        SceneWordListRequsetBean requestBean = new SceneWordListRequsetBean(sceneId, page, 15);
        apiService.getSceneVocabulary(requestBean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<SceneWordBean>>(activity, false) {
                    @Override
                    public void onSuccess(List<SceneWordBean> bean, String msg) throws IOException {
                        finishRefresh();
                        // The old words are dropped only once page 1 arrives, so a failed refresh
                        // or mark-triggered reload keeps them visible.
                        if (page == 1) {
                            words.clear();
                        }

                        if (bean != null && !bean.isEmpty()) {
                            words.addAll(bean);
                            page++;
                        }


                        // Empty state is judged on the whole list, so an empty follow-up page
                        // keeps the loaded words showing.
                        if (words == null || words.isEmpty()) {
                            pageView.showEmpty();
                        } else {
                            pageView.showContent();
                        }

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) throws IOException {
                        finishRefresh();
                        // The error page appears only when no words are loaded; otherwise a
                        // failure only stops the indicators.
                        if (pageView != null && words.isEmpty()) {
                            pageView.showError(activity);
                        }

                    }
                });
    }

    private void finishRefresh() {
        // Stops both indicators since either gesture may have started the load; the null check
        // covers a response after unbind.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    private void initAdapter() {
        // The adapter reads the words list directly, so loaded items appear after
        // notifyDataSetChanged.
        adapter = new SceneDetailsWordAdapter(R.layout.item_scene_word, words);
        recycleview.setLayoutManager(new LinearLayoutManager(activity));
        adapter.bindToRecyclerView(recycleview);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_re_recycler;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }


    // 获得传递过来的参数
    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            sceneId = args.getInt("id");
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.imgbtn_mark:
                // A null user means nobody is signed in. The login screen is then started for a
                // result with request code 100, and nothing is marked.
                if (SessionHelper.getUser() != null) {
                    SceneWordBean bean = words.get(position);
                    if (bean != null) {
                        markWord(bean);
                    }
                } else {
                    LoginPswActivity.startForResult(activity, 100);
                }
                break;
        }
    }

    private void markWord(SceneWordBean bean) {
        // The word is turned from null into empty text before sending, and the scene id goes with
        // it; the other two numbers are passed as they stand.
        MarkRequestBean markRequestBean = new MarkRequestBean(4, StringUtils.nullToEmpty(bean.getWord()), sceneId, 3);
        apiService.addMark(markRequestBean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<MarkResponseBean>(activity) {
                    @Override
                    public void onSuccess(MarkResponseBean bean, String msg) throws IOException {
                        ToastUtils.showToast(StringUtils.nullToEmpty(msg));
                        // The server message is shown as a toast in every success. A non-null
                        // response also resets to page 1 and reloads, so the list is fetched again
                        // and replaced.
                        if (bean != null) {
                            page = 1;
                            loadWords();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) throws IOException {

                    }
                });
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        page = 1;
        loadWords();

    }

    // 主动上啦加载
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Keeps page as it is, which is one past the last non-empty page.
        loadWords();
    }
}

/*
 * Lists the key words of one word list, given by the "id" extra, in a pull-to-refresh RecyclerView
 * that loads 15 words per page. Refresh and the PageView retry set page to 1 before loading, and
 * load-more uses the current page. loadWordList fills wordList in place, and the adapter shows
 * that same list. Tapping a word asks the API to translate it from "en" to "zh" and shows the
 * result in a WordTransDialogFragment with setMarkVisible(false).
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
import com.bridarel.langooo.ui.adapter.ImportWordAdapter;
import com.bridarel.langooo.ui.bean.ImportWordBean;
import com.bridarel.langooo.ui.bean.WordTransBean;
import com.bridarel.langooo.ui.dialogfm.WordTransDialogFragment;
import com.bridarel.langooo.ui.request.CommonIdRequestBean;
import com.bridarel.langooo.ui.request.WordTransRequestBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImportWordActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.pageView)
    PageView pageView;
    private ImportWordAdapter adapter;
    private List<ImportWordBean> wordList = new ArrayList<>();
    private int wordListId;
    private int page = 1;
    private String title;


    /**
     * Packs id and title into a "data" bundle for readIntent. It starts the activity without
     * requesting a result and then applies the slide-in transition.
     */
    public static void start(Context context, int id, String title) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("title", title);
        intent.putExtra("data", bundle);
        intent.setClass(context, ImportWordActivity.class);
        context.startActivity(intent);
        slideInFromRight(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_re_recycler;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // readIntent runs first because the title and wordListId come from it; the adapter must
        // exist before bindListeners and the first load.
        readIntent();
        setBackButton();
        setToolbarTitle(StringUtils.nullToEmpty(title));
        initAdapter();
        bindListeners();
        loadWordList();
    }

    /**
     * Page 1 replaces wordList and later pages append, with page advancing only on a non-empty
     * batch: page 2 returning 15 words leaves 30 rows and page 3. An empty list shows the empty
     * state. A failure stops the animations and always calls showError with this activity.
     */
    private void loadWordList() {
        CommonIdRequestBean requestBean = new CommonIdRequestBean(wordListId, page, 15);
        apiService.getChapterKeyWords(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<ImportWordBean>>(this,true) {

                    @Override
                    public void onSuccess(List<ImportWordBean> list, String message) throws IOException {
                        if (page == 1) {
                            wordList.clear();
                        }
                        finishRefresh();

                        if (list != null && !list.isEmpty()) {
                            wordList.addAll(list);
                            page++;
                        }
                        if (wordList == null || wordList.isEmpty()) {
                            pageView.showEmpty();
                        }else {
                            pageView.showContent();
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int code, String message) throws IOException {
                        finishRefresh();
                        pageView.showError(ImportWordActivity.this);
                    }


                });
    }

    /**
     * Stops both the load-more and the refresh animation because either gesture may have started
     * the load; the null check covers cleared views.
     */
    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    private void onWordClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes wordList directly because the adapter shows that same list.
        ImportWordBean word = wordList.get(position);
        translateWord(word.getKeyWord());
    }

    private void bindListeners() {
        adapter.setOnItemClickListener((adapter, view, position) -> onWordClick(adapter, view, position));
        refreshLayout.setOnRefreshLoadMoreListener(this);
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                loadWordList();
            }
        });
    }

    /**
     * The source and target languages are fixed as "en" and "zh". A null result opens no dialog,
     * and a failed call does nothing. word is final so the callback can pass the tapped word to
     * the dialog.
     */
    public void translateWord(final String word) {
        WordTransRequestBean transRequestBean = new WordTransRequestBean(word, "en", "zh");
        apiService.translateWord(transRequestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<WordTransBean>(this) {
            @Override
            public void onSuccess(WordTransBean result, String message) throws IOException {
                if (result != null) {
                    showTranslation(result, word);
                }

            }

            @Override
            public void onFailure(int code, String message) throws IOException {

            }
        });
    }

    private void showTranslation(final WordTransBean bean, String word) {
        // Each tap creates a new dialog instance and shows it with an empty tag.
        WordTransDialogFragment wordTransDialogFragment = WordTransDialogFragment.newInstance(word);
        wordTransDialogFragment.setWordTransBean(bean);
        wordTransDialogFragment.setMarkVisible(false);
        wordTransDialogFragment.show(getSupportFragmentManager(), "");
    }

    private void readIntent() {
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            // If the extras are missing, id stays 0 and title stays null. initViews passes the
            // title through nullToEmpty before setting the toolbar.
            wordListId = bundle.getInt("id");
            title = bundle.getString("title");
        }
    }

    private void initAdapter() {
        adapter = new ImportWordAdapter(R.layout.item_import_word, wordList);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recycleview);


    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadWordList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting page makes the next success clear wordList before it adds the first page.
        page = 1;
        loadWordList();
    }
}

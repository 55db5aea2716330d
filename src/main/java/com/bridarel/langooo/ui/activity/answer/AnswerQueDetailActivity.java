/*
 * Shows one topic followed by its answers as a paged list. The topic id comes from the "id" intent
 * extra. The first request sends type "1" and every later loadData call sends "0". On page 1 the
 * list is cleared and the topic is added as a header row of item type 122, followed by the
 * answers; later pages append answers only. The floating do button opens the join screen with the
 * topic id and title, and a returned 102 result reloads the list.
 */
package com.bridarel.langooo.ui.activity.answer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.delegate_adapter.AnswerQueAdapter;
import com.bridarel.langooo.ui.adapter.delegate_adapter.BaseDelegateAdapter;
import com.bridarel.langooo.ui.bean.answer.AnswerQueBean;
import com.bridarel.langooo.ui.bean.answer.AnswerQueDoBean;
import com.bridarel.langooo.ui.request.AnswerQueRequestBean;
import com.bridarel.langooo.ui.response.answer.AnswerQueDetailResponseBean;
import com.bridarel.langooo.utils.StringUtils;

import java.io.IOException;
import java.util.List;

/**
 * 答题问答问题详情 -- 问答列表
 */
public class AnswerQueDetailActivity extends BaseListActivity {

    @BindView(R.id.ll_bg)
    LinearLayout bgLl;
    @BindView(R.id.fl_do)
    FrameLayout doFl;

    /**
     * Read from the "id" extra; it stays 0 when the extra or the intent is missing.
     */
    private int topicsId;
    /**
     * Filled from the page-1 response, so a do click before any successful load passes null.
     */
    private String topicTitle;
    /**
     * Flips to true on the first loadData call and never back, so only that first request carries
     * type "1".
     */
    private boolean firstRequest = false;

    public static void launch(Context context, int topicId) {
        Intent intent = new Intent(context, AnswerQueDetailActivity.class);
        intent.putExtra("id", topicId);
        context.startActivity(intent);
    }

    /**
     * Despite the name, this only reads the topic id from the intent; onInitViews calls it first.
     */
    private void initRecyclerView() {
        Intent intent = getIntent();
        if (intent != null) {
            topicsId = intent.getIntExtra("id", 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when both the request code and the result code are 102.
        if (requestCode == 102 && resultCode == 102) {
            reloadData();
        }
    }

    @Override
    protected void loadData() {
        showEmptyState();
        AnswerQueRequestBean bean = new AnswerQueRequestBean();
        bean.setTopicsId(StringUtils.nullToEmpty(topicsId));

        if (!firstRequest) {
            firstRequest = true;
            bean.setType("1");
        } else {
            bean.setType("0");
        }

        bean.setPage(StringUtils.nullToEmpty(page));
        bean.setPagesize(StringUtils.nullToEmpty(pageSize));
        apiService.getTopicDetail(bean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<AnswerQueDetailResponseBean>(this, false) {
                    @Override
                    public void onSuccess(AnswerQueDetailResponseBean bean, String more) throws IOException {
                        // The refresh and load-more indicators stop before the body is checked, so
                        // they also stop when the body is null.
                        finishRefreshAndLoad();
                        showContent();
                        if (bean != null) {
                            // Only the first page clears data and adds the header; later pages
                            // append answers after what is already listed.
                            if (page == 1) {
                                data.clear();
                                AnswerQueBean topics = bean.getTopicsVo();
                                if (topics != null) {

                                    if (doFl != null && doFl.getVisibility() != View.VISIBLE) {
                                        doFl.setVisibility(View.VISIBLE);
                                    }
                                    // Item type 122 marks the main question row for
                                    // AnswerQueAdapter, which gets the answers as separate rows.
                                    topics.setItemType(122); // 主问题条目
                                    topicTitle = topics.getTopicsTitle();
                                    data.add(topics);
                                }
                            }
                            List<AnswerQueDoBean> answers = bean.getTopicsRecordVoList();
                            // nextPage only advances after a non-empty answer page, so for example
                            // a page 1 with the topic but no answers keeps page at 1.
                            if (answers != null && answers.size() > 0) {
                                data.addAll(answers);
                                nextPage();
                            }
                        }
                        notifyAdapter();
                        // The error state appears only when the list is fully empty, for example
                        // on page 1 with no topic and no answers.
                        if (data.size() == 0) {
                            showError();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        // A failed request leaves data and page unchanged.
                        showLoadingOrEmpty();
                    }
                });
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        initRecyclerView();
        setBackButton();
        if (bgLl != null) {
            bgLl.setBackgroundColor(Color.WHITE);
        }
        if (doFl != null) {
            doFl.setOnClickListener(this);
        }
    }

    @Override
    protected BaseDelegateAdapter createAdapter() {
        return new AnswerQueAdapter(data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_do:
                // topicTitle is whatever the last page-1 response set, or null before that.
                AnswerQuePushActivity.startJoinQuestion(AnswerQueDetailActivity.this, topicsId, topicTitle);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_answer;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }
}

/*
 * Shows a pageable list of question-and-answer topics for one category, taken from the "type"
 * argument that newInstance stores and initView reads back. The base list fragment calls loadData,
 * which requests the current page for that category and appends the returned topics to the shared
 * dataList. Tapping a topic row opens its detail screen by topic id.
 */
package com.bridarel.langooo.ui.fragment.answer;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.activity.answer.AnswerQueDetailActivity;
import com.bridarel.langooo.ui.adapter.delegate_adapter.AnswerQueAdapter;
import com.bridarel.langooo.ui.adapter.delegate_adapter.BaseDelegateAdapter;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.answer.AnswerQueBean;
import com.bridarel.langooo.ui.request.AnswerQueRequestBean;
import com.bridarel.langooo.utils.StringUtils;

import java.io.IOException;
import java.util.List;

/**
 * 描述： 问答模块
 */

public class AnswerListFragment extends BaseListFragment {
    /**
     * Category read from the arguments; values other than 1, 2 or 3 leave loadData sending no
     * request.
     */
    private int type;

    public static AnswerListFragment newInstance(int type) {
        AnswerListFragment answerListFragment = new AnswerListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        answerListFragment.setArguments(bundle);
        return answerListFragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        readArguments();
    }
    /**
     * Without arguments, type keeps its default of 0, so no topics are ever requested.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
    }
    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }
    @Override
    protected BaseDelegateAdapter createAdapter() {
        return new AnswerQueAdapter(dataList);
    }
    @Override
    protected void loadData() {
        // The loading indicator only covers the first fetch; later pages keep the rows already
        // shown.
        if(dataList.size()==0){
            showLoading();
        }
        if(type==1){
            requestAnswers(1);
        }else if(type==2){
            requestAnswers(2);
        }else if(type==3){
            requestAnswers(3);
        }
    }
    /**
     * The parameter hides the field; with type 2 the request carries type 2 plus the inherited
     * page and pageSize, each converted through StringUtils.nullToEmpty.
     */
    private void requestAnswers(int type) {
        AnswerQueRequestBean answerQueRequestBean = new AnswerQueRequestBean();
        answerQueRequestBean.setType(StringUtils.nullToEmpty(type));
        answerQueRequestBean.setPagesize(StringUtils.nullToEmpty(pageSize));
        answerQueRequestBean.setPage(StringUtils.nullToEmpty(page));
        // bindToLifecycle ties the request to this fragment, so a result arriving after it is gone
        // is not delivered.
        apiService.getTopicsByType(answerQueRequestBean).compose(applySchedulers(bindToLifecycle())).subscribe(new BaseObserver<List<AnswerQueBean>>(getActivity(), false) {
            @Override
            public void onSuccess(List<AnswerQueBean> answerQueBeans, String msg) throws IOException {
                AnswerListFragment.this.appendData(answerQueBeans);
            }

            @Override
            public void onFailure(int code, String msg) throws IOException {
                AnswerListFragment.this.showError();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view,int position) {
        DelegateSuperBean item= dataList.get(position);
        // Only rows that are AnswerQueBean open the detail screen, which receives the topic id.
        if(item!=null && item instanceof AnswerQueBean){
            AnswerQueBean answerQueBean= (AnswerQueBean) item;
            AnswerQueDetailActivity.launch(getContext(),answerQueBean.getTopicsId());
        }
    }

}

/*
 * Lets the user type a search keyword or choose one from this user's saved history, then records
 * it and opens SearchActivity with the keyword and the search type. initViews reads the search
 * type from the intent and loads the stored history into historyList. It then builds the adapter
 * on that same list and wires the listeners, leaving the search button disabled. A text watcher
 * turns the button on once the field has text. Searching, tapping a history row and deleting a row
 * each keep historyList and the database records in step.
 */
package com.bridarel.langooo.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.ui.model.SearchNearBean;
import com.bridarel.langooo.ui.adapter.NearSearchAdapter;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.data.SearchHistoryDbHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 搜索主页搜索信息界面
 */

public class SearchInputActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.imbtn_colse)
    ImageButton imbtn_colse;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private NearSearchAdapter searchAdapter;
    /**
     * setupAdapter passes this exact list to the adapter and refreshHistory refills it in place,
     * so adapter positions index straight into it in the click handlers.
     */
    private List<SearchNearBean> historyList = new ArrayList<SearchNearBean>();
    //搜索类型
    private int searchType;
    /**
     * Filled by validateInput with the trimmed field text just before a typed search starts.
     */
    private String keyword;

    /**
     * Mirrors whether tv_search is enabled, so the text watcher can skip re-enabling it on every
     * keystroke.
     */
    private boolean searchEnabled;

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
            //初始化 占位符
        readSearchType();
        //刷新历史搜索记录
        refreshHistory();
        //设置适配器
        setupAdapter();

        // Must come after setupAdapter, because it registers this activity on searchAdapter, which
        // is null before that.
        bindListeners();
        setSearchEnabled(false);
    }

    public void readSearchType() {
        // The search type is read from an extras bundle stored under the key "data".
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            searchType = bundle.getInt("search_type");
        }
    }

    private void setupAdapter() {
        searchAdapter = new NearSearchAdapter(R.layout.item_search_near, historyList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // historyList is already filled by refreshHistory at this point, so the first layout pass
        // shows the saved records.
        searchAdapter.bindToRecyclerView(recyclerView);
        searchAdapter.notifyDataSetChanged();
    }

    private void bindListeners(){
        imbtn_colse.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        searchAdapter.setOnItemClickListener(this);
        searchAdapter.setOnItemChildClickListener(this);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int before, int count) {
                // Empty text always disables the button. Non-empty text enables it only when it is
                // currently off, so typing "cat" resets the text and color once, not three times.
                // Whitespace such as "  " still enables the button, but validateInput trims it to
                // empty and shows the hint instead of searching.
                if(charSequence != null){
                    if(TextUtils.isEmpty(charSequence.toString())){
                        setSearchEnabled(false);
                    }else if(!searchEnabled){
                        setSearchEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Both states show the same label; only the color list and the enabled flag differ. The null
     * checks let this run even when the view field is not set.
     */
    private void setSearchEnabled(boolean enabled) {
        searchEnabled = enabled;
        if (enabled) {
            if (tv_search != null) {
                tv_search.setEnabled(true);
                tv_search.setText(getString(R.string.search));
                tv_search.setTextColor(getResources().getColorStateList(R.color.select_change_main_color));
            }
        } else {
            if (tv_search != null) {
                tv_search.setText(getString(R.string.search));
                tv_search.setTextColor(getResources().getColorStateList(R.color.gray_text));
                tv_search.setEnabled(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imbtn_colse:
                finish();
                break;
            case R.id.tv_search:
                // keyword is assigned inside validateInput, so this call must come first; it only
                // passes when the trimmed text is non-empty.
                if (validateInput()) {
                    startSearch(keyword);
                }
                break;
            default:
                break;
        }
    }

    private void refreshHistory() {
        historyList.clear();
        historyList.addAll(loadHistory());
    }

    private boolean validateInput() {
        // Trimming means " cat " is searched and saved as "cat".
        keyword = et_search.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast(getString(R.string.inpug_search_hint));
            return false;
        }
        return true;
    }


    /**
     * The query result is reversed in place, so the display order is the opposite of the order the
     * database helper returns. The local list shadows the field of the same name.
     */
    public List<SearchNearBean> loadHistory() {
        List<SearchNearBean>  historyList = SearchHistoryDbHelper.querySearchByUser(this);
        Collections.reverse(historyList);
        return historyList;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A history tap searches the stored content as it is, without the trimming or empty check
        // a typed search gets.
        String keyword = historyList.get(position).getContent();
        startSearch(keyword);
    }

    /**
     * The search is saved under the current session user before the screen changes, then the
     * keyboard is hidden and SearchActivity is opened with "content" and "search_type".
     */
    private void startSearch(String keyword){
        //保存搜索内容到历史记录中
        SearchNearBean searchBean = new SearchNearBean();
        searchBean.setContent(keyword);
        searchBean.setUserId(SessionHelper.getUserId());
        SearchHistoryDbHelper.addSearchRecord(this, searchBean);
        //关闭小键盘
        toggleSoftInput(false);
        //携带搜索类型跳转搜索列表界面
        Bundle bundle = new Bundle();
        bundle.putString("content", keyword);
        bundle.putInt("search_type", searchType);
        openActivityWithBundle(SearchActivity.class, bundle, true);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.imabtn_delete:
                // The record's id is read before the row is removed from historyList; reversing
                // these two steps would delete the id of the next row. The database row goes
                // first, then the list entry, and then the adapter is refreshed.
                SearchHistoryDbHelper.deleteSearchByKey(this, historyList.get(position).getId());
                historyList.remove(position);
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_search_input;
    }
}

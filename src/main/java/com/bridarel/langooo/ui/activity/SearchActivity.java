/*
 * Search screen with a text field, a button that switches between Search and Cancel, and a
 * ViewPager of seven SearchFragments under a tab indicator. initViews reads the starting tab and
 * keyword from the intent, builds the titles before the pager that needs them, binds listeners,
 * and then fills the field. A submit validates the trimmed keyword, stores a history record, posts
 * it on EventBus under code 1120, hides the keyboard and switches the button to Cancel. The
 * searching flag is written only by updateSearchButton and read by both the text watcher and the
 * click handler to pick the button's behaviour. Paging between tabs marks the old fragment hidden
 * and the new one visible.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.ui.adapter.FragmentListPagerAdapter;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.fragment.SearchFragment;
import com.bridarel.langooo.ui.model.SearchNearBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo.utils.data.SearchHistoryDbHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;



public class SearchActivity extends BaseActivity {
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.imbtn_colse)
    ImageButton imbtn_colse;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tabLayout)
    MagicIndicator tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private FragmentListPagerAdapter pagerAdapter;
    /**
     * Index of the selected page. It starts from the intent's "search_type" (0 if absent) and is
     * updated in onPageSelected.
     */
    private int currentTab = 0;
    /**
     * Starts as the intent's "content" value. validateKeyword then overwrites it with the trimmed
     * input, and the submit path stores and broadcasts that value.
     */
    private String keyword;
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Set only through the public setter. The text watcher compares the input with it to decide
     * when the button returns to its Cancel state.
     */
    private String lastKeyword;
    /**
     * True while the button shows Cancel, so that a click clears the field instead of submitting.
     */
    private boolean searching;
    public String getLastKeyword()
    {
        return lastKeyword;
    }

    public void setLastKeyword(String lastKeyword)
    {
        this.lastKeyword = lastKeyword;
    }
    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        readIntentArgs();
        initTabTitles();
        initPager();
        bindListeners();
        resetSearchInput();
    }

    private void resetSearchInput() {
        et_search.setText(keyword);
        et_search.setSelection(et_search.getText().length());
        // Listeners are bound before this method runs, so setText above has already fired the
        // watcher. This call runs last and wins, and the screen starts with the button in its
        // Cancel state.
        updateSearchButton(false, true, false);
    }

    private void bindListeners() {
        imbtn_colse.setOnClickListener(this);
        tv_search.setOnClickListener(this);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Maps the text to a button state: empty text gives a disabled gray
                        // Search, text equal to lastKeyword gives Cancel, and anything else gives
                        // an enabled Search. Example: with lastKeyword "cat", typing "cats"
                        // enables Search, and deleting the "s" brings Cancel back.
                        if(searching) {

                            if(charSequence != null)
                            {
                                String content = charSequence.toString();
                                if(TextUtils.isEmpty(content))
                                {
                                    updateSearchButton(true,false, false);
                                }
                                else{
                                    if (!TextUtils.isEmpty(lastKeyword) && lastKeyword.equals(content)) {
                                        updateSearchButton(false, true, false);
                                    }
                                    else{
                                        if(searching) {
                                            updateSearchButton(false, false, false);
                                        }
                                    }
                                }
                            }

                        }else {
                            if(charSequence != null)
                            {
                                String content = charSequence.toString();
                                if(TextUtils.isEmpty(content))
                                {
                                    updateSearchButton(true,false, false);
                                }
                                else{
                                            if (!TextUtils.isEmpty(lastKeyword) && lastKeyword.equals(content)) {
                                                updateSearchButton(false, true, false);
                                            }
                                            else{
                                                updateSearchButton(false, false, false);
                                            }
                                }
                            }
                        }
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.imbtn_colse:
                finish();
                break;
            // In the Cancel state a click clears the field and disables the button. Otherwise it
            // submits the keyword.
            case R.id.tv_search:
                if(searching)
                {
                    updateSearchButton(false,false, true);
                }
                else {
                    // Besides validating, this call stores the trimmed input in keyword, which the
                    // record and event below use.
                    if (validateKeyword()) {
                        SearchNearBean searchNearBean = new SearchNearBean();
                        searchNearBean.setContent(keyword);
                        searchNearBean.setUserId(SessionHelper.getUserId());
                        SearchHistoryDbHelper.addSearchRecord(SearchActivity.this, searchNearBean);
                        // Posts the keyword under code 1120 as the way the new search reaches its
                        // listeners.
                        EventMsgBean msgBean = EventMsgBean.getInstance(1120);
                        msgBean.setMsg(keyword);
                        EventBus.getDefault().post(msgBean);
                        toggleSoftInput(false);
                        // After a submit the button shows Cancel, so a second tap clears the field
                        // instead of searching again.
                        updateSearchButton(false, true, false);
                    }
                }
                break;
        }
    }

    /**
     * searching always takes isSearching first. isShowSearchTitle overrides everything with a
     * disabled gray Search. Otherwise the button is enabled and shows Cancel when searching, or
     * Search in the main color when not, and isEmptyText additionally clears the field and
     * disables the button.
     */
    private void updateSearchButton(boolean isShowSearchTitle, boolean isSearching, boolean isEmptyText) {
        searching = isSearching;
        if (isShowSearchTitle) {
            tv_search.setText(getString(R.string.search));
            tv_search.setTextColor(getResources().getColorStateList(R.color.gray_text));
            tv_search.setEnabled(false);
        } else {
            tv_search.setEnabled(true);
            if (!isSearching) {
                tv_search.setText(getString(R.string.search));
                tv_search.setTextColor(getResources().getColorStateList(R.color.select_change_main_color));
                if (isEmptyText) {
                    // Clearing the field fires the text watcher, which re-enters this method with
                    // the empty-text state. The lines below then set the same disabled gray
                    // Search.
                    et_search.setText("");
                    tv_search.setText(getString(R.string.search));
                    tv_search.setTextColor(getResources().getColorStateList(R.color.gray_text));
                    tv_search.setEnabled(false);
                }
            } else {
                tv_search.setText(getString(R.string.cancel));
                tv_search.setTextColor(getResources().getColor(R.color.gray_text));
            }
        }
    }

    /**
     * Returns false with a toast when the trimmed input is empty, or when the current tab's
     * fragment already holds that keyword. Example: a fragment keyword "cat" with input " cat "
     * trims to "cat", so the user sees the already-searched toast and nothing is sent.
     */
    private boolean validateKeyword() {
        keyword = et_search.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast(getString(R.string.input_search_content));
            return false;
        }
        if (pagerAdapter != null) {
            Fragment item = pagerAdapter.getItem(currentTab);
            if (item instanceof SearchFragment) {
                SearchFragment f = (SearchFragment) item;
                String currentFragmentKeyword = f.getSearchKeyword();
                if (!TextUtils.isEmpty(currentFragmentKeyword) && currentFragmentKeyword.equals(keyword)) {
                    ToastUtils.showToast(getString(R.string.search_has_search, keyword));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Seven titles whose order must match the seven fragments added in initPager, because the
     * indicator and the pager share page indices.
     */
    private void initTabTitles() {

        tabTitles.add(getString(R.string.all));
        tabTitles.add(getString(R.string.home_tab_title2));
        tabTitles.add(getString(R.string.home_tab_title3));
        tabTitles.add(getString(R.string.home_tab_title4));
        tabTitles.add(getString(R.string.find_tab_two));
        tabTitles.add(getString(R.string.video));
        tabTitles.add(getString(R.string.find_tab_four));
    }

    private void initPager() {
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());

        // The first argument is the page index 0 to 6, matching the title order. Every page starts
        // with the intent's keyword, which may be null.
        pagerAdapter.addFragment(SearchFragment.newInstance(0, keyword));
        pagerAdapter.addFragment(SearchFragment.newInstance(1, keyword));
        pagerAdapter.addFragment(SearchFragment.newInstance(2, keyword));
        pagerAdapter.addFragment(SearchFragment.newInstance(3, keyword));
        pagerAdapter.addFragment(SearchFragment.newInstance(4, keyword));
        pagerAdapter.addFragment(SearchFragment.newInstance(5, keyword));
        pagerAdapter.addFragment(SearchFragment.newInstance(6, keyword));

        viewPager.setAdapter(pagerAdapter);
        UiUtils.setupStringIndicator(this, tabTitles, tabLayout, viewPager);
        // The page listener is added after this call, so it does not fire for the starting tab.
        // The starting fragment is made visible explicitly at the end of this method.
        viewPager.setCurrentItem(currentTab);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The old index is hidden before currentTab is overwritten. Doing it after would
                // hide the new page instead.
                setFragmentVisible(currentTab, false);
                setFragmentVisible(position, true);
                currentTab = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        setFragmentVisible(currentTab, true);
    }

    /**
     * Sets the fragment's loading flag, and when the page becomes visible asks it to reload if its
     * keyword changed. Pages that are not SearchFragments are ignored.
     */
    private void setFragmentVisible(int position, boolean isVisible) {
        if (pagerAdapter != null) {
            Fragment item = pagerAdapter.getItem(position);
            if (item != null && item instanceof SearchFragment) {
                SearchFragment f = (SearchFragment) item;
                f.setShowLoading(isVisible);
                if (isVisible) {
                    f.refreshIfKeywordChanged();
                }
            }
        }
    }

    /**
     * Without a "data" bundle the first tab is selected and keyword stays null, so the field
     * starts empty.
     */
    private void readIntentArgs() {
        Intent intent = getIntent();
        Bundle data = intent.getBundleExtra("data");
        if (data != null) {
            currentTab = data.getInt("search_type");
            keyword = data.getString("content");
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout must provide the five views bound by the @BindView fields above.
        return R.layout.act_search_home;
    }
}

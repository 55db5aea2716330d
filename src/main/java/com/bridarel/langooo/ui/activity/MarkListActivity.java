/*
 * Shows the user's marks in a paged, pull-to-refresh list, with a right-side drawer that lists
 * mark categories and a total count. initViews reads the launch flag, wires the adapters and
 * listeners, then loads the first page of 25 rows and, separately, the categories. The shared
 * pageNum field holds the next page to fetch: a reset to 1 makes the next success replace the
 * list, and each non-empty page moves it forward. One long-pressed row is tracked in
 * selectedPositions, and a result of 100 from a child screen reloads the list from page 1.
 */
package com.bridarel.langooo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.DrawerLabelAdapter;
import com.bridarel.langooo.ui.adapter.MarkListAdapter;
import com.bridarel.langooo.ui.bean.MarkCategoryBean;
import com.bridarel.langooo.ui.bean.MarkListBean;
import com.bridarel.langooo.ui.bean.WordTransBean;
import com.bridarel.langooo.ui.dialogfm.WordTransDialogFragment;
import com.bridarel.langooo.ui.request.CommonIdRequestBean;
import com.bridarel.langooo.ui.request.CommonRequestBean;
import com.bridarel.langooo.ui.request.MarkListRequestBean;
import com.bridarel.langooo.ui.request.WordTransRequestBean;
import com.bridarel.langooo.ui.response.MarkListResponseBean;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.views.PageView;
import com.bridarel.langooo_lib.qrcode.AnalyticsEvents;
import com.bridarel.langooo_lib.qrcode.StatisticsUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MarkListActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemLongClickListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_deawer)
    RecyclerView rv_deawer;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.rl_all)
    RelativeLayout rl_all;
    @BindView(R.id.tv_all_num)
    TextView tv_all_num;
    @BindView(R.id.pageView)
    PageView pageView;

    private MarkListAdapter markListAdapter;
    private DrawerLabelAdapter drawerLabelAdapter;
    private List<MarkListBean> markList = new ArrayList<>();
    private List<MarkCategoryBean> categoryList = new ArrayList<>();
    /**
     * Next page to request. It starts at 1 and is set back to 1 before every full reload; the load
     * callback advances it only when a page brings rows.
     */
    private int pageNum = 1;
    /**
     * Category sent with each list request unless sourceFlag is 2. Tapping rl_all sets it to 0; a
     * drawer tap sets it to that category's id.
     */
    private int categoryId = 0;
    /**
     * Holds at most one entry, under key 0, whose value is the adapter position of the highlighted
     * long-pressed row.
     */
    final SparseArray<Integer> selectedPositions = new SparseArray<>();
    /**
     * Launch flag read from the "falg" extra. While it is 2, loads use category 2 instead of
     * categoryId. Any drawer or rl_all choice sets it back to 0.
     */
    private int sourceFlag = 0;

    /**
     * Puts the flag inside a Bundle under "data", because readIntent reads it from there and not
     * from a top-level extra.
     */
    public static void start(Context context,int falg) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("falg",falg);
        intent.putExtra("data", bundle);
        intent.setClass(context, MarkListActivity.class);
        context.startActivity(intent);
        slideInFromRight(context);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        setBackButton();
        setToolbarTitle("Marks");
        readIntent();
        setRightIcon(R.drawable.drawer_logo);
        StatusBarUtil.setColorNoTranslucentForDrawerLayout(this, drawerLayout, ResourceUtils.getColorById(R.color.statusbar_color));
        initAdapters();
        bindListeners();
        StatisticsUtils.trackEvent(this, AnalyticsEvents.userMark);
        // A flag of 2 opens the screen on category 2 with its own title; any other value loads
        // categoryId, which is still 0 at this point.
        if (sourceFlag == 2){
            loadNewWordMarks();
        }else {
            loadMarks(categoryId, pageNum);
        }
        // The category and count request runs alongside the first page load and does not wait for
        // it.
        loadMarkCount();
    }

    private void loadNewWordMarks() {
        setToolbarTitle(getString(R.string.mark_new_word));
        loadMarks(2, pageNum);
    }

    private void readIntent(){
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null){
            sourceFlag = bundle.getInt("falg");
        }
    }

    /**
     * Refills categoryList in place. drawerLabelAdapter was built on that same list, so
     * notifyDataSetChanged is enough to redraw the drawer. A failure leaves the drawer and the
     * count as they were.
     */
    private void loadMarkCount() {
        CommonRequestBean requestBean = new CommonRequestBean();
        apiService.getMyMarkCategories(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<MarkListResponseBean>(this,false) {
                    @Override
                    public void onSuccess(MarkListResponseBean data, String message) throws IOException {
                        // The list is cleared before the null check, so a null response empties
                        // the drawer rather than keeping old categories.
                        categoryList.clear();
                        if (data != null) {
                            int allNum = data.getAllMarkNum();
                            tv_all_num.setText(StringUtils.nullToEmpty(allNum));
                            List<MarkCategoryBean> markCategoryList = data.getRecordList();
                            if (markCategoryList != null && !markCategoryList.isEmpty()){
                                categoryList.addAll(markCategoryList);
                            }
                        }
                        drawerLabelAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                    }
                });
    }

    /**
     * The pageNum parameter only goes into the request. The success callback reads and advances
     * the field MarkListActivity.this.pageNum, so callers must set the field before calling.
     */
    private void loadMarks(int categoryId, int pageNum) {
        pageView.showLoading();
        MarkListRequestBean requestBean = new MarkListRequestBean(categoryId,pageNum,25);
        apiService.getMarkList(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<List<MarkListBean>>(this,false) {
                    @Override
                    public void onSuccess(List<MarkListBean> data, String message) throws IOException {
                        // Page 1 means a reload, so old rows and the selection go away first.
                        // Example: a refresh sets pageNum to 1 and gets 25 rows, leaving 25 rows
                        // and pageNum 2. A load-more then appends page 2 and sets pageNum to 3.
                        if (MarkListActivity.this.pageNum == 1) {
                            selectedPositions.clear();
                            markList.clear();
                        }
                        // An empty page leaves pageNum unchanged, so the next load-more asks for
                        // the same page again.
                        if (data != null && !data.isEmpty()){
                            markList.addAll(data);
                            MarkListActivity.this.pageNum +=1;
                        }
                        markListAdapter.notifyDataSetChanged();
                        // Both finish calls run whether the load came from a pull-to-refresh or a
                        // load-more. The null check covers the view field being cleared by unbind.
                        if (refreshLayout != null){
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        // State 1 is shown when a successful load leaves no rows; otherwise the
                        // list content is shown.
                        if (markList == null || markList.isEmpty()) {
                            pageView.showState(1);
                        } else {
                            pageView.showContent();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {
                        if (refreshLayout != null){
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        // After a failure, rows that are already loaded stay visible. State 2 is
                        // shown only when there is nothing to display.
                        if (markList == null || markList.isEmpty()) {
                            pageView.showState(2);
                        } else {
                            pageView.showContent();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_mark_list;
    }

    private void bindListeners() {
        rl_all.setOnClickListener(this);
        // Opening or closing the drawer removes the long-press highlight, so a stale selection
        // does not survive a category change.
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                clearSelection();
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                clearSelection();
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        markListAdapter.setOnItemLongClickListener(this);
        markListAdapter.setOnItemChildClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        drawerLabelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The drawer row's id is parsed to an int and becomes the category used by every
                // later reload, refresh and load-more.
                categoryId = StringUtils.toInt(categoryList.get(position).getId());
                reloadWithTitle(StringUtils.nullToEmpty(categoryList.get(position).getCategoryName()));
            }
        });
        markListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Routes by mark type. Type 2 translates the word. Types 1 and 3 open
                // MarkSentenceDetailsActivity, passing "falg" 1 or 3 and the mark id; type 3 also
                // passes the teacher id as "toUid". Type 4 opens SceneDetailsActivity. Any other
                // type does nothing beyond clearing the selection.
                clearSelection();
                MarkListBean bean = markList.get(position);
                Integer type = bean.getMarkType();
                if (type == 2){
                    translateWord(bean.getWordText());
                }else if (type == 1){
                    Bundle bundle = new Bundle();
                    bundle.putInt("falg", 1);
                    bundle.putInt("id", bean.getId());
                    openActivityForResultWithBundle(MarkSentenceDetailsActivity.class, bundle, 100);
                }else if (type == 3){
                    Bundle bundle = new Bundle();
                    bundle.putInt("falg", 3);
                    bundle.putInt("id", bean.getId());
                    bundle.putInt("toUid", bean.getTeacherId());
                    openActivityForResultWithBundle(MarkSentenceDetailsActivity.class, bundle, 100);
                }else if (type == 4){
                    SceneDetailsActivity.start(MarkListActivity.this, StringUtils.toInt(bean.getMarkResId()),
                            StringUtils.nullToEmpty(bean.getLabelIds()), StringUtils.nullToEmpty(bean.getTitle()),1);
                }
            }
        });
        // The retry action restarts from page 1 with the current categoryId.
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MarkListActivity.this.pageNum = 1;
                loadMarks(categoryId,MarkListActivity.this.pageNum);
            }
        });
    }

    /**
     * Requests an "en" to "zh" translation of the word. The dialog opens only when data is
     * non-null, and a failure shows nothing here.
     */
    public void translateWord(final String content){
        WordTransRequestBean requestBean = new WordTransRequestBean(content,"en","zh");
        apiService.translateWord(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<WordTransBean>(this) {

            @Override
            public void onSuccess(WordTransBean data, String message) throws IOException {
                if(data!=null){
                    showTranslation(data,content);
                }
            }

            @Override
            public void onFailure(int code, String msg) throws IOException {
            }
        });
    }

    /**
     * Builds the dialog from the original word and the translation, and hides its mark control
     * before showing it.
     */
    private void showTranslation(WordTransBean wordTransBean,String origin) {
        WordTransDialogFragment wordTransDialogFragment = WordTransDialogFragment.newInstance(origin);
        wordTransDialogFragment.setWordTransBean(wordTransBean);
        wordTransDialogFragment.setMarkVisible(false);
        wordTransDialogFragment.show(getSupportFragmentManager(), "");
    }

    /**
     * Closes the drawer, then restarts at page 1. It also sets sourceFlag to 0, so later refreshes
     * and load-mores follow categoryId instead of category 2.
     */
    private void reloadWithTitle(String title) {
        drawerLayout.closeDrawers();
        pageNum = 1;
        sourceFlag = 0;
        loadMarks(categoryId,pageNum);
        setToolbarTitle(title);
    }

    /**
     * The toolbar's right icon opens the category drawer from the right. rl_all goes back to
     * category 0 under the "Marks" title.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.toolbar_right_icon:
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.rl_all:
                categoryId = 0;
                reloadWithTitle("Marks");
                break;
            default:
                break;
        }
    }

    /**
     * Each adapter is built on the same list object held in a field. Code that changes markList or
     * categoryList only has to notify the adapter.
     */
    private void initAdapters() {
        markListAdapter = new MarkListAdapter(R.layout.item_marklist, markList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        markListAdapter.bindToRecyclerView(recyclerView);

        drawerLabelAdapter = new DrawerLabelAdapter(R.layout.item_drawer_label, categoryList);
        rv_deawer.setLayoutManager(new LinearLayoutManager(this));
        drawerLabelAdapter.bindToRecyclerView(rv_deawer);
    }

    /**
     * Keeps a single highlight. Example: a long press on row 3 stores {0→3} and highlights it. A
     * later long press on row 5 un-highlights row 3, stores {0→5} and highlights row 5.
     */
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        if (selectedPositions.size() == 0) {
            selectedPositions.put(0, position);
        } else {
            markList.get(selectedPositions.get(0)).setCilck(false);
            adapter.notifyItemChanged(selectedPositions.get(0));
            selectedPositions.put(0, position);
        }
        markList.get(position).setCilck(true);
        adapter.notifyItemChanged(position);
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        selectedPositions.clear();
    }

    /**
     * imbtn_addlable sends AddMarkClassActivity the row's type, phrase and sentence id, the mark
     * id under "falg", and its current categories with request code 100. The cast expects
     * getRecordList to return an ArrayList of Parcelable items.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        clearSelection();
        switch (view.getId()) {
            case R.id.imbtn_addlable:
                Bundle bundle = new Bundle();
                bundle.putInt("type", markList.get(position).getMarkType());
                bundle.putString("content", markList.get(position).getPhrase());
                bundle.putInt("id", markList.get(position).getSentenceId());
                bundle.putInt("falg", markList.get(position).getId());
                bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) markList.get(position).getRecordList());
                openActivityForResultWithBundle(AddMarkClassActivity.class, bundle, 100);
                break;
            case R.id.imbtn_delete:
                confirmDelete(position);
                break;
            default:
                break;
        }
    }

    /**
     * Both child screens started here use request code 100. A result of 100 reloads page 1, using
     * category 2 while sourceFlag is 2, and reloads the counts, because categories may have
     * changed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 100){
            pageNum = 1;
            loadMarks(sourceFlag == 2 ? 2 : categoryId,pageNum);
            loadMarkCount();
        }
    }

    /**
     * Un-highlights the stored row and empties the map. It does nothing when no row is selected.
     */
    private void clearSelection(){
        if (selectedPositions != null && selectedPositions.size() > 0) {
            markList.get(selectedPositions.get(0)).setCilck(false);
            markListAdapter.notifyItemChanged(selectedPositions.get(0));
            selectedPositions.clear();
        }
    }

    /**
     * Un-highlights the selected row but leaves its entry in selectedPositions. The delete request
     * is sent only from the dialog's callback.
     */
    private void confirmDelete(final int position) {
        if (selectedPositions != null && selectedPositions.size() > 0) {
            markList.get(selectedPositions.get(0)).setCilck(false);
            markListAdapter.notifyItemChanged(selectedPositions.get(0));
        }
        DialogUtils.showTitleContentDialog(MarkListActivity.this, "", "", "", getString(R.string.delete_sure_to_data), new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle bundle) {
                deleteMark(position);
            }
        });
    }

    /**
     * The mark id is read from the row at position when the callback runs. On success, the row at
     * that same position is removed from the adapter, and state 1 is shown if markList is then
     * empty. A failure leaves the list unchanged.
     */
    private void deleteMark(final int position) {
        int markId = markList.get(position).getId();
        CommonIdRequestBean requestBean = new CommonIdRequestBean(markId);
        apiService.deleteMark(requestBean).compose(bindSchedulers(bindToLifecycle())).subscribe(new BaseObserver<String>(this) {

            @Override
            public void onSuccess(String data, String message) throws IOException {
                ToastUtils.showToast(StringUtils.nullToEmpty(message));
                markListAdapter.remove(position);
                if (markList.size() == 0){
                    pageView.showState(1);
                }
            }

            @Override
            public void onFailure(int code, String msg) throws IOException {
            }
        });
    }

    /**
     * Restarts at page 1, keeping category 2 when sourceFlag is 2.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        if (sourceFlag == 2){
            loadMarks(2,pageNum);
        }else {
            loadMarks(categoryId,pageNum);
        }
    }

    /**
     * Requests the current pageNum, which already points past the last page that returned rows.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (sourceFlag == 2){
            loadMarks(2,pageNum);
        }else {
            loadMarks(categoryId,pageNum);
        }
    }
}

/*
 * Shared logic for the download list tabs: it tracks which rows are checked in edit mode, drives
 * the bottom bar with its select-all and delete buttons, drives the edit/cancel toggle in the host
 * activity's header, and deletes the chosen downloads. Selection lives in a SparseArray keyed by
 * chapter id and is mirrored in each bean's isSelect flag. Edit mode is the static
 * DownloadChapterListActivity.editMode, which every tab shares. Subclasses supply the row list,
 * the adapter and the tab type, and a tab only reacts to edit toggles while its type equals
 * DownLoadManagerActivity.currentPage. Deletion copies the selection, does its work on a
 * background thread, then calls onDeleteComplete on the UI thread.
 */
package com.bridarel.langooo.ui.fragment.download;

import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseFragment;
import com.bridarel.langooo.ui.model.DownLoadBean;
import com.bridarel.langooo.ui.activity.download.DownLoadManagerActivity;
import com.bridarel.langooo.ui.activity.download.DownloadChapterListActivity;
import com.bridarel.langooo.ui.adapter.delegate_adapter.BaseDelegateAdapter;
import com.bridarel.langooo.ui.adapter.delegate_adapter.CourseDownAdapter;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.utils.data.DownloadDbHelper;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.download.DownloadTasks;
import com.bridarel.langooo.utils.download.MultiDownloadManager;
import com.bridarel.langooo.utils.LogUtils;
import com.bridarel.langooo.utils.NetworkUtils;
import com.bridarel.langooo.views.PageView;

import java.io.File;
import java.util.List;

/**
 * 描述：下载中和下载管理的基类
 */
public abstract class DownLoadBaseFragment extends BaseFragment {

    /**
     * DownLoadBaseFragment_ViewBinding fills these view fields and sets them back to null in its
     * unbind.
     */
    @BindView(R.id.pageView)
    PageView pageView;
    /**
     * Bottom bar holding the select-all and delete buttons; toggleEditMode shows it on entering
     * edit mode and hides it on leaving.
     */
    @BindView(R.id.rl_bom)
    RelativeLayout rl_bom;
    @BindView(R.id.tv_all_sel)
    TextView tv_all_sel;
    @BindView(R.id.tv_delete)
    TextView tv_delete;

    /**
     * Host activity, cached lazily by ensureActivity; it stays null when the host is not a
     * DownLoadManagerActivity, and every header update is then skipped.
     */
    private DownLoadManagerActivity manageActivity;

    /**
     * 当前页面的类型，与DownLoadManagerActivity.currentPage比较
     */
    protected abstract int getTabType();
    /**
     * True when this tab is the page the manager activity is showing; edit toggling and header
     * updates do nothing otherwise.
     */
    public boolean isManageTab(){
        return getTabType() == DownLoadManagerActivity.currentPage;
    }

    /**
     * Drives the select-all label; toggleSelectAll sets it, updateSelection recomputes it after
     * single taps, and clearSelection resets it.
     */
    private boolean allSelected = false;

    /**
     * 选中的数据，以章节id为键
     */
    private SparseArray<DownLoadBean> selectedItems = new SparseArray<>();

    /**
     * Copy of the selection taken on the UI thread for the running delete; null when none runs.
     */
    private volatile SparseArray<DownLoadBean> deletingItems;

    /**
     * Routes both bottom-bar buttons to onClick; subclasses call this once their views are bound.
     */
    protected void bindClickListeners() {
        tv_all_sel.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
    }

    /**
     * 切换编辑模式
     */
    protected void toggleEditMode() {

        if (!isManageTab()) {//不在当前页面时不处理
            return;
        }

        List<DelegateSuperBean> list = getItems();
        ensureActivity();
        if (DownloadChapterListActivity.editMode) {//编辑状态
            DownloadChapterListActivity.editMode = false;
            rl_bom.setVisibility(View.GONE);
            // Passing true refreshes the delete and select-all labels after the checks are
            // cleared.
            clearSelection(true);
            if (manageActivity != null) {
                TextView headPlaceholder = manageActivity.getEditToggleView();
                if (headPlaceholder != null) {
                    headPlaceholder.setText(R.string.edit);
                }
            }


        } else {//非编辑状态
            DownloadChapterListActivity.editMode = true;
            rl_bom.setVisibility(View.VISIBLE);
            updateDeleteButton();

            if (manageActivity != null) {
                TextView headPlaceholder = manageActivity.getEditToggleView();
                if (headPlaceholder != null) {
                    headPlaceholder.setText(R.string.cancel);
                }
            }
        }

        // With no rows, edit mode is forced back off. The bar can only be visible here if this
        // call just entered edit mode, so that case hides the bar again and also hides the header
        // toggle, leaving nothing to edit.
        if (list.size() == 0) {
            DownloadChapterListActivity.editMode = false;
            if (rl_bom.getVisibility() == View.VISIBLE) {
                rl_bom.setVisibility(View.GONE);
                if (manageActivity != null) {
                    TextView headPlaceholder = manageActivity.getEditToggleView();
                    if (headPlaceholder != null) {
                        headPlaceholder.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

        // Rows redraw so their check boxes appear or disappear with the new mode.
        CourseDownAdapter courseDownAdapter = getAdapter();
        if (courseDownAdapter != null) {
            courseDownAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 隐藏底栏并清除选中项
     */
    protected void hideBottomBar() {
        // Does nothing unless the bar is showing, and it does not change the static edit-mode flag
        // itself.
        if (rl_bom.getVisibility() == View.VISIBLE) {
            rl_bom.setVisibility(View.GONE);
            clearSelection(true);
            CourseDownAdapter downLoadAdapter = getAdapter();
            if (downLoadAdapter != null) {
                downLoadAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 清除SparseArray里面对象的选中状态
     */
    private void clearSelection(boolean updateUI) {
        // Each stored bean's flag is reset before the array is emptied, so the rows read as
        // unchecked when the adapter redraws.
        if (selectedItems != null && selectedItems.size() > 0) {
            for (int i = 0; i < selectedItems.size(); i++) {
                int id = selectedItems.keyAt(i);
                DownLoadBean item = selectedItems.get(id);
                item.setIsSelect(false);
            }
            selectedItems.clear();
        }
        allSelected = false;
        if (updateUI)
            updateDeleteButton();
    }

    /**
     * 切换条目选中状态
     */
    protected boolean toggleItemSelection(DownLoadBean item) {
        // Returns true when the tap was used to check or uncheck a row in edit mode; false tells
        // the caller to treat it as an ordinary click.
        if (DownloadChapterListActivity.editMode) {
            item.setIsSelect(!item.getIsSelect());
            // false lets updateSelection recompute allSelected from the counts.
            updateSelection(item, false);
            updateDeleteButton();
            CourseDownAdapter courseDownAdapter = getAdapter();
            if (courseDownAdapter != null) {
                courseDownAdapter.notifyDataSetChanged();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_all_sel://全选
                toggleSelectAll();
                break;

            case R.id.tv_delete://删除
                deleteSelected();
                break;
        }
    }

    /**
     * 取消指定项
     */
    protected void deselectItem(int position) {
        // The argument is used as a key into the selection, which is keyed by chapter id; a
        // missing key changes nothing.
        if (selectedItems.size() > 0) {
            DownLoadBean item = selectedItems.get(position);
            if (item != null) {
                item.setIsSelect(false);
                selectedItems.remove(position);
                updateDeleteButton();
            }
        }
    }

    /**
     * 删除逻辑
     */
    private void deleteSelected() {
        // Runs only with a non-empty selection and no delete in progress; a non-null deletingItems
        // stops a second tap from starting another thread.
        if (selectedItems != null && selectedItems.size() > 0 && deletingItems == null) {

            // The worker gets a clone, so taps on the UI thread cannot change the set while it
            // iterates; selectedItems itself is left as it is.
            deletingItems = selectedItems.clone();
            if (pageView != null) {
                pageView.showLoading();
            }
            // File and database work stays off the UI thread; the loading state stays up until
            // onDeleteComplete reloads.
            new Thread(() -> {
                deleteSelectedInBackground();//在子线程中删除
            }).start();

        }
    }

    private void deleteSelectedInBackground() {
        // Reads the volatile field once into a local, so the loop works on the copy made by
        // deleteSelected.
        SparseArray<DownLoadBean> items = deletingItems;
        for (int i = 0; i < items.size(); i++) {
            int chapterId = items.keyAt(i);
            DownLoadBean item = items.get(chapterId);
            item.setIsSelect(false);
            deleteItemData(item);
        }
        // Cleared before the activity check, so a later delete can still start even if this
        // fragment has been detached.
        deletingItems = null;

        FragmentActivity activity = getActivity();
        if (activity == null) {//页面已关闭
            return;
        }
        // onDeleteComplete touches views, so it is posted back to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onDeleteComplete();
            }
        });
    }

    /**
     * 删除下载任务具体逻辑
     */
    private void deleteItemData(DownLoadBean item) {
        if (item == null) {
            return;
        }

        // Tab type 0 shows one row per course, so every completed download of that course is
        // removed, each through its finished download path; other tabs remove only the row's own
        // chapter.
        if (getTabType() == 0) {
            List<DownLoadBean> datas = DownloadDbHelper.queryCompletedByType(getContext(), item.getCourseId());//课程维度下的视频
            if (datas != null && datas.size() > 0) {
                for (DownLoadBean data : datas) {
                    deleteItemFile(data, false);
                }
            }
        } else {
            MultiDownloadManager multiDownloadManager = MultiDownloadManager.getInstance();
            // The task is paused and its chapter id is removed from the manager's tasks before its
            // temp file is deleted.
            multiDownloadManager.pause(item.getTaskId());
            multiDownloadManager.getTasks().remove(item.getChapterId());
            deleteItemFile(item, true);
        }
    }

    /**
     * 删除数据库记录和文件
     */
    private void deleteItemFile(DownLoadBean item, boolean isDeleteDb) {
        if (item == null) {
            return;
        }

        // The database record is deleted in both cases; the flag only chooses between the temp
        // path and the finished download path.
        DownloadDbHelper.deleteByTaskId(getContext(), item.getChapterId());

        String path = isDeleteDb ? DownloadTasks.getTempPath(item.getCourseId(), item.getChapterId()) : DownloadTasks.getDownloadPath(item.getCourseId(), item.getChapterId());
        try {
            File file = new File(path);
            if (file.exists()) {
                // The boolean result of delete is ignored; only a RuntimeException is logged, and
                // the caller's loop goes on to the next item.
                file.delete();
            }
        } catch (RuntimeException e) {
            LogUtils.logInfo("------------------删除文件异常---------error:" + e.getMessage());
        }
    }

    /**
     * 全选 取消全选切换
     */
    private void toggleSelectAll() {
        // Flips the state first and then pushes it to every row, so one tap checks all rows and
        // the next tap unchecks them all.
        if (allSelected) {
            allSelected = false;//为了判断全选按钮名称
        } else {
            //勾选了全选
            allSelected = true;
        }

        List<DelegateSuperBean> list = getItems();
        if (list != null && list.size() > 0) {
            for (DelegateSuperBean superBean : list) {
                if (superBean != null && superBean instanceof DownLoadBean) {
                    DownLoadBean item = (DownLoadBean) superBean;
                    item.setIsSelect(allSelected);//同步选中状态
                    // true stops updateSelection from recomputing allSelected, which was just set;
                    // for three unchecked rows, each is stored under its chapter id and the delete
                    // label then shows 3.
                    updateSelection(item, true);//选中的东西保存
                }
            }
        }

        //全选和取消全选都要重新刷新
        BaseDelegateAdapter adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        updateDeleteButton();
    }

    /**
     * 更新SparseArray
     */
    private void updateSelection(DownLoadBean item, boolean selectAll) {

        // Checked beans are stored under their chapter id and unchecked ones are removed, so rows
        // that share a chapter id share one entry.
        if (item != null) {
            if (item.getIsSelect()) {
                if (selectedItems != null) {
                    selectedItems.put(item.getChapterId(), item);
                }
            } else {
                if (selectedItems != null) {
                    selectedItems.remove(item.getChapterId());
                }
            }
        }

        if (!selectAll) {
            // The count is compared against the whole list: with 3 rows, checking 2 leaves
            // allSelected false and checking the third sets it true.
            if (selectedItems != null && getItems() != null && selectedItems.size() == getItems().size()) {
                allSelected = true;
            } else {
                allSelected = false;
            }
        }

    }

    /**
     * 更新选集的删除按钮
     */
    private void updateDeleteButton() {
        // An empty selection shows the plain label in the inactive colour; otherwise the count is
        // appended, so two checked rows show the delete string followed by (2), in the active
        // colour.
        if (selectedItems != null) {
            if (selectedItems.size() == 0) {
                if (tv_delete != null) {
                    tv_delete.setText(R.string.app_delete);
                    tv_delete.setTextColor(getResources().getColor(R.color.red_text_false));
                }
            } else {
                if (tv_delete != null) {
                    tv_delete.setText(StringUtils.nullToEmpty(getString(R.string.app_delete) + "(" + selectedItems.size() + ")"));
                    tv_delete.setTextColor(getResources().getColor(R.color.red_text));
                }
            }
        } else {
            if (tv_delete != null) {
                tv_delete.setText(R.string.app_delete);
                tv_delete.setTextColor(getResources().getColor(R.color.red_text_false));
            }
        }

        // The select-all button reads as cancel-all while allSelected is true.
        if (tv_all_sel != null)
            tv_all_sel.setText(getString(allSelected ? R.string.all_sel_cancel : R.string.all_sel));
    }

    /**
     * Returns the size of the whole row list, not the number of checked rows; updateHeaderButton
     * uses it only to tell whether the list is empty.
     */
    public int getSelectedCount() {
        List<DelegateSuperBean> list = getItems();
        return list != null ? list.size() : 0;
    }

    public void updateHeaderButton() {
        // Only the visible tab drives the shared header toggle: with rows it shows edit or cancel
        // to match the static edit mode, and with none it is made invisible but keeps its space.
        if (isManageTab()) {
            ensureActivity();
            if (manageActivity != null) {
                TextView headPlaceholder = manageActivity.getEditToggleView();
                if (headPlaceholder != null) {
                    if (getSelectedCount() > 0) {//列表不为空
                        headPlaceholder.setVisibility(View.VISIBLE);

                        if (DownloadChapterListActivity.editMode) {
                            headPlaceholder.setText(R.string.cancel);
                            updateDeleteButton();
                        } else {
                            headPlaceholder.setText(R.string.edit);
                        }

                    } else {
                        headPlaceholder.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Caches the host on the first call that finds it; before attach, getActivity returns null and
     * the field stays null until a later call.
     */
    public void ensureActivity() {
        if (manageActivity == null) {
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof DownLoadManagerActivity) {
                manageActivity = (DownLoadManagerActivity) activity;
            }
        }
    }

    public void notifyAdapterChanged() {
        CourseDownAdapter downLoadAdapter = getAdapter();
        if (downLoadAdapter != null) {
            downLoadAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the stored beans are unchecked; the static edit-mode flag is left as it is, and
        // false skips the label update.
        if (DownloadChapterListActivity.editMode) {//如果当前是编辑状态，退出时清除选中状态
            clearSelection(false);
        }
    }

    protected abstract CourseDownAdapter getAdapter();

    protected abstract List<DelegateSuperBean> getItems();

    /**
     * Called on the UI thread once a background delete has finished, unless the fragment was
     * detached by then.
     */
    protected abstract void onDeleteComplete();

    /**
     * Shows a toast when offline and returns the connection state, so callers can simply stop on
     * false.
     */
    protected boolean checkNetworkAvailable() {
        boolean netWorkConnected = NetworkUtils.isNetworkConnected(getActivity());
        if (!netWorkConnected) {
            ToastUtils.showToast(getString(R.string.net_error));
        }
        return netWorkConnected;
    }

}

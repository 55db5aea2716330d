/*
 * Lists the completed downloads of one course package from the local download database and plays a
 * tapped chapter's local file. In edit mode, it lets the user select chapters and delete their
 * database rows and files. Selected beans are kept in selectedItems, keyed by chapter id. A delete
 * copies them into pendingDeletes, works on a new thread, and then returns to the UI thread to
 * clear the selection, reload the list, leave edit mode and post EventMsgBean code 1202. editMode
 * is static, so it is shared by every instance and is reset in onDestroy.
 */
package com.bridarel.langooo.ui.activity.download;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.ui.activity.course.CoursePlayVideoActivity;
import com.bridarel.langooo.ui.adapter.delegate_adapter.CourseDownAdapter;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.model.DownLoadBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.data.DownloadDbHelper;
import com.bridarel.langooo.utils.download.DownloadTasks;
import com.bridarel.langooo.views.PageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：课程下载章节列表
 */
public class DownloadChapterListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    /**
     * ButterKnife fields are assigned directly by DownloadChapterListActivity_ViewBinding, so they
     * must not be private.
     */
    @BindView(R.id.toolbar_right)
    TextView toolbar_right;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    // 空视图页
    @BindView(R.id.pageView)
    PageView pageView;

    @BindView(R.id.rl_bom)
    RelativeLayout rl_bom;
    @BindView(R.id.tv_all_sel)
    TextView tv_all_sel;
    @BindView(R.id.tv_delete)
    TextView tv_delete;

    // 列表是否处于编辑（可选择）状态
    public static boolean editMode;
    // 标题
    private String title;

    /**
     * Drives the select-all label set in refreshDeleteButton.
     */
    private boolean allSelected = false;

    // 章节列表
    private List<DelegateSuperBean> chapterList = new ArrayList<>();
    // 课程目录适配器
    private CourseDownAdapter adapter;
    /**
     * Key for queryCompletedByType; it is 0 when the extra is missing.
     */
    private int coursePackageId;
    // 存放选中的项，要批量删除
    private SparseArray<DownLoadBean> selectedItems = new SparseArray<>();
    // Copy of the selection taken before the background delete starts
    private SparseArray<DownLoadBean> pendingDeletes;

    /**
     * The keys "coursePackageId" and "title" must match readIntent.
     */
    public static void start(Context context, int id,String name) {
        Intent intent = new Intent(context, DownloadChapterListActivity.class);
        intent.putExtra("coursePackageId", id);
        intent.putExtra("title", name);
        context.startActivity(intent);
    }
    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Runs first, because setToolbarTitle needs title.
        readIntent();

        setBackButton();
        setToolbarTitle(title);
        bindClickListeners();
        initAdapter();

        // 加载对应的列表
        loadChapterList();

    }

    /**
     * 设置点击监听
     */
    private void bindClickListeners() {
        tv_all_sel.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        toolbar_right.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Because editMode is static, it is reset here. Passing false unmarks the beans without
        // updating views of an activity that is going away.
        if (editMode) {
            clearSelection(false);
        }
        editMode = false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // 编辑与取消编辑列表的全选逻辑处理
            case R.id.toolbar_right:
                toggleEditMode();
                break;
            // 全选/取消全选是否按钮的逻辑处理
            case R.id.tv_all_sel:
                toggleSelectAll();
                break;
            // 删除选中的全部文件逻辑处理
            case R.id.tv_delete:
                deleteSelected();
                break;

        }
    }

    /**
     * 删除选中的全部文件逻辑处理
     */
    private void deleteSelected() {
        // With nothing selected, a tap on delete does nothing.
        if (selectedItems == null || selectedItems.size() <= 0) {
            return;
        }
        if (pageView != null) {
            pageView.showLoading();
        }

        // 在后台删除
        pendingDeletes = selectedItems.clone();
        // The loop reads pendingDeletes, a clone taken on the UI thread, so later changes to
        // selectedItems do not alter it. SparseArray.clone is shallow, so the beans are shared.
        new Thread(this::deleteFilesInBackground).start();

    }

    /**
     * 删除数据库中对应的数据，并在本地删除对应的文件
     */
    private void deleteFilesInBackground() {
        // Each entry is keyed by chapter id; its database row is removed first, then its file.
        SparseArray<DownLoadBean> items = pendingDeletes;
        for (int i = 0; i < items.size(); i++) {
            int chapterId = items.keyAt(i);
            DownLoadBean bean = items.get(chapterId);

            // 删除数据库中对应的数据
            DownloadDbHelper.deleteByTaskId(this, bean.getChapterId());

            // The same path scheme, built from course id and chapter id, is used for playback and
            // by fileExists.
            String filePath = DownloadTasks.getDownloadPath(bean.getCourseId(), bean.getChapterId());

            // A RuntimeException for one file is ignored, and the loop moves on to the next item.
            try {
                File file = new File(filePath);
                if (file.exists()) {
                    // 删除这个文件
                    file.delete();
                }
            } catch (RuntimeException e) {

            }
        }
        // View updates must run on the UI thread.
        runOnUiThread(this::onDeleteFinished);

    }

    /**
     * 删除完成之后的逻辑
     */
    private void onDeleteFinished() {
        // Clears the selection, then reloads from the database, then flips the mode; coming from
        // edit mode, this returns to normal mode.
        if (pageView != null) {
            pageView.showContent();
        }
        // 清空所有已选要删除的数据
        clearSelection(true);
        // 重载列表
        loadChapterList();
        toggleEditMode();
        // 发送刷新事件
        EventBus.getDefault().post(EventMsgBean.getInstance(1202));


    }

    /*****************相应点击后的逻辑处理****************/
    // 切换编辑模式（编辑列表）
    private void toggleEditMode() {
        // Flips between normal and edit mode; leaving edit mode also clears the selection.
        if (editMode) {
            // 进入正常模式
            editMode = false;
            rl_bom.setVisibility(View.GONE);
            toolbar_right.setVisibility(View.VISIBLE);
            toolbar_right.setText(R.string.edit);
            // 清除所有选中项
            clearSelection(true);
        } else {
            // 进入编辑模式
            editMode = true;
            rl_bom.setVisibility(View.VISIBLE);
            toolbar_right.setVisibility(View.VISIBLE);
            toolbar_right.setText(R.string.cancel);
            // 刷新删除按钮
            refreshDeleteButton();
        }
        // With an empty list, the toolbar button is hidden in either mode.
        if (chapterList != null && chapterList.size() == 0 && toolbar_right != null) {
            toolbar_right.setVisibility(View.GONE);

        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 清空全部选择项
     */
    private void clearSelection(boolean flag) {
        // 清除选中
        if (selectedItems != null && selectedItems.size() > 0) {
            // Unmarks each selected bean so the rows redraw unselected; false skips the
            // delete-button refresh.
            for (int i = 0; i < selectedItems.size(); i++) {
                int key = selectedItems.keyAt(i);
                DownLoadBean bean = selectedItems.get(key);
                bean.setIsSelect(false);
            }
            selectedItems.clear();
        }
        allSelected = false;
        // 恢复删除按钮
        if (flag) {
            refreshDeleteButton();
        }

    }

    /**
     * 切换全选/取消全选的文本设置
     */
    private void toggleSelectAll() {
        if (allSelected) {
            allSelected = false;
        } else {
            allSelected = true;
        }
        // Applies the new flag to every DownLoadBean. Passing true keeps updateSelection from
        // recomputing allSelected part-way through the loop. For example, 4 chapters all selected
        // gives a delete label with "(4)".
        if (chapterList != null && chapterList.size() > 0) {
            for (DelegateSuperBean bean : chapterList) {
                if (bean != null && bean instanceof DownLoadBean) {
                    DownLoadBean chapter = (DownLoadBean) bean;
                    chapter.setIsSelect(allSelected);
                    updateSelection(chapter, true);
                }
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // 更新按钮
        refreshDeleteButton();
    }

    /**
     * 更新选择列表
     *
     * @param chapter
     */
    private void updateSelection(DownLoadBean chapter, boolean selectAll) {
        // Keyed by chapter id, so two beans with the same id share one slot.
        if (chapter != null) {
            if (chapter.getIsSelect()) {
                selectedItems.put(chapter.getChapterId(), chapter);
            } else {
                selectedItems.remove(chapter.getChapterId());
            }
        }
        // 判断全选是否应该为被选中状态
        if (!selectAll) {
            // For a single tap, select-all is on only when the selection count equals the list
            // size. For example, 3 selected out of 3 sets it to true.
            if (selectedItems != null && chapterList != null && selectedItems.size() == chapterList.size()) {
                allSelected = true;
            } else {
                allSelected = false;
            }
        }

    }

    /**
     * 点击删除是否可用（没有选中项时，显示灰色）
     */
    private void refreshDeleteButton() {
        // Grey plain label with nothing selected; red label with the count otherwise.
        if (selectedItems != null) {
            // 没有选中项时,显示灰色删除与非全选的状态
            if (selectedItems.size() == 0) {
                if (tv_delete != null) {
                    tv_delete.setText(R.string.app_delete);
                    tv_delete.setTextColor(getResources().getColor(R.color.red_text_false));
                }
            } else {
                // 有选中项时，显示红色可点击状态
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
        // 设置全选按钮文本的切换
        if (tv_all_sel != null) {
            tv_all_sel.setText(getString(!allSelected ? R.string.all_sel : R.string.all_sel_cancel));
        }
    }


    /**
     * 加载当前课程列表
     */
    private void loadChapterList() {
        // The database query runs synchronously on the calling thread; the page view ends in the
        // content or the empty state.
        if (pageView != null) {
            pageView.showLoading();
        }
        // 加载该课程的下载数据
        List<DownLoadBean> list = DownloadDbHelper.queryCompletedByType(this, coursePackageId);
        // Cleared in place, because the adapter holds this same list.
        chapterList.clear();

        /*
            提醒的设置
         */
        if (list != null && list.size() > 0) {
            if (pageView != null) {
                pageView.showContent();
            }
            chapterList.addAll(list);
        } else {
            if (pageView != null) {
                pageView.showEmpty();
            }
        }


        // The edit button shows only when there is something to edit, and its text is reset to
        // edit.
        if (chapterList != null && chapterList.size() > 0) {
            if (toolbar_right != null) {
                toolbar_right.setVisibility(View.VISIBLE);
                toolbar_right.setText(R.string.edit);
            }
        } else {
            if (toolbar_right != null) {
                toolbar_right.setVisibility(View.GONE);
            }
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 适配器的初始化
     */
    private void initAdapter() {
        // The adapter is built over chapterList, so refills of that list are what it displays.
        adapter = new CourseDownAdapter(chapterList);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recyclerView);
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults are 0 and a null title.
            coursePackageId = intent.getIntExtra("coursePackageId", 0);
            title = intent.getStringExtra("title");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_down_chapter_list;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Entries that are not DownLoadBean are ignored.
        DelegateSuperBean delegateSuperBean = chapterList.get(position);
        // 当前不是DownLoad类型，则不做处理
        if (delegateSuperBean == null || !(delegateSuperBean instanceof DownLoadBean)) {
            return;
        }
        DownLoadBean chapter = (DownLoadBean) delegateSuperBean;

        // In edit mode a tap toggles selection; otherwise the local file is played only if
        // checkFileOrRemove finds it.
        if (editMode) {
            chapter.setIsSelect(!chapter.getIsSelect());
            // 更新选中中的视频
            updateSelection(chapter, false);

            refreshDeleteButton();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if (checkFileOrRemove(chapter)) {
            // 跳转视频播放界面播放本地文件
            CoursePlayVideoActivity.startLocal(this, chapter.getCourseImg(),
                    DownloadTasks.getDownloadPath(chapter.getCourseId(), chapter.getChapterId()));

        }

    }


    /**
     * 判断列表文件是否存在，不存在提醒并删除数据库对应的数据
     *
     * @param bean
     * @return 文件是否存在
     */
    private boolean checkFileOrRemove(DownLoadBean bean) {
        // 判断这个文件是否存在
        if (bean != null) {
            // Returns true only if the file exists. Otherwise it shows a toast, cleans the
            // database, reloads the list, posts 1202 and returns false.
            if (fileExists(bean)) {
                return true;
            }

            ToastUtils.showToast(getString(R.string.download_file_error));
            // 获取状态为1的任务列表
            List<DownLoadBean> queryings = DownloadDbHelper.queryByStatus(this, 1);
            // 少于两个任务时，只删除当前项并刷新列表
            if (queryings == null || queryings.size() < 2) {
                DownloadDbHelper.deleteByTaskId(this, bean.getChapterId());
                loadChapterList();
                EventBus.getDefault().post(EventMsgBean.getInstance(1202));
            } else {
                // 循环删掉不存在的文件
                for (DownLoadBean queryinBean : queryings) {
                    if (queryinBean != null && !fileExists(queryinBean)) {
                        DownloadDbHelper.deleteByTaskId(this, queryinBean.getChapterId());
                    }
                }
                loadChapterList();
                EventBus.getDefault().post(EventMsgBean.getInstance(1202));
            }

        }
        return false;
    }

    /**
     * Checks the same path that playback and deletion use.
     */
    private boolean fileExists(DownLoadBean bean) {
        String filePath = DownloadTasks.getDownloadPath(bean.getCourseId(), bean.getChapterId());
        File file = new File(filePath);
        if (file.exists()) {
            return true;
        }
        return false;
    }
}

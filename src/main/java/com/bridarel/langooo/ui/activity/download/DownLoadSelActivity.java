/*
 * Loads one course's chapter catalogue from the API, lets the user tick chapters that are not yet
 * queued for download, and saves and starts download tasks for the ticked ones. initViews reads
 * the intent extras, sets the title, builds the adapter over catalogueList, binds clicks and
 * requests the catalogue, and the response refills that shared list. Checkbox taps and the
 * select-all button keep allSelected, each entry's checked flag and tv_down's label and count in
 * step. Tapping download passes through a Wi-Fi check and a storage permission request; only the
 * granted-permission handler reaches addDownloadTasks, which saves one DownLoadBean per pending
 * entry, starts the downloads and closes the screen.
 */
package com.bridarel.langooo.ui.activity.download;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.DownLoadSelAdapter;
import com.bridarel.langooo.ui.bean.LevelCourseCatalogueBean;
import com.bridarel.langooo.ui.model.DownLoadBean;
import com.bridarel.langooo.ui.request.DownLoadCourseListRequestBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.NetworkUtils;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo.utils.data.DownloadDbHelper;
import com.bridarel.langooo.utils.download.DownloadTasks;
import com.bridarel.langooo_lib.yx.permission.PermissionUtils;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionDenied;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionGranted;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionNeverAskAgain;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 类作用: 课程章节选集下载
 */
public class DownLoadSelActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Request code that links the request in requestStoragePermission to the three annotated
     * permission handlers; each annotation must carry this same value.
     */
    private static final int STORAGE_REQUEST_CODE = 100;
    /**
     * Permissions passed both to the runtime request and to getDeniedPermissions.
     */
    protected static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    // 课程id
    private int courseId;
    // 课程名称
    private String courseName;

    /**
     * ButterKnife fields are assigned directly by DownLoadSelActivity_ViewBinding, so they must
     * not be private.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    // 章节选集
    private List<LevelCourseCatalogueBean> catalogueList = new ArrayList<>();
    // 章节选集的适配器
    private DownLoadSelAdapter adapter;
    // 是否全选
    private boolean allSelected = false;

    // 记录选集列表
    private List<LevelCourseCatalogueBean> pendingDownloadList = new ArrayList<>();

    /**
     * Bottom bar; it is shown only when the catalogue response has at least one entry.
     */
    @BindView(R.id.rl_bom)
    RelativeLayout rl_bom;
    @BindView(R.id.tv_all_sel)
    TextView tv_all_sel;
    @BindView(R.id.tv_down)
    TextView tv_down;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * The extras "id" and "name" are read back by readIntent, so the keys must match there.
     */
    public static void start(Context context, int id, String name) {
        Intent intent = new Intent(context, DownLoadSelActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // 设置标题栏
        setBackButton();
        setToolbarTitle(getString(R.string.download_course));

        // Must run before initTitle and requestCourseList, which use courseName and courseId.
        readIntent();
        initTitle();

        // 课程列表
        initAdapter();
        // Must come after initAdapter, because it registers the item-child listener on the adapter
        // created there.
        bindClickListeners();

        // 请求课程选集目录
        requestCourseList();
    }

    /**
     * With no extras, courseId stays 0 and courseName stays null.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // 课程id
            courseId = intent.getIntExtra("id", 0);
            // 课程名称
            courseName = intent.getStringExtra("name");
        }
    }

    /**
     * 请求课程目录选集
     */
    private void requestCourseList() {

        // The request carries only the course id.
        DownLoadCourseListRequestBean listRequestBean = new DownLoadCourseListRequestBean(courseId);

        // The list is refilled in place rather than reassigned, because the adapter was built over
        // this same list instance.
        apiService.getDownloadChapterList(listRequestBean)
                .compose(this.bindSchedulers(this.bindToLifecycle()))
                .subscribe(new BaseObserver<List<LevelCourseCatalogueBean>>(this) {
                    @Override
                    public void onSuccess(List<LevelCourseCatalogueBean> list, String msg) throws IOException {
                        // 把网络请求的结果，填充到catalogueList中
                        catalogueList.clear();
                        // A null result is treated like an empty one and leads to the empty-state
                        // branch.
                        if (list != null) {
                            catalogueList.addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                        // 提示控件显隐
                        if (catalogueList == null || catalogueList.isEmpty()) {
                            // With no entries, the select and download controls are hidden and
                            // only the empty hint shows.
                            tv_empty.setVisibility(View.VISIBLE);
                            rl_bom.setVisibility(View.GONE);
                            tv_title.setVisibility(View.GONE);
                        } else {
                            tv_empty.setVisibility(View.GONE);
                            rl_bom.setVisibility(View.VISIBLE);
                            tv_title.setVisibility(View.VISIBLE);
                            // 更新按钮状态
                            refreshDownloadButton();
                        }

                    }

                    // On failure nothing changes, so the list stays empty and the download button
                    // stays disabled as initTitle left it.
                    @Override
                    public void onFailure(int code, String error) throws IOException {

                    }
                });
    }


    /**
     * Counts entries already added as download tasks, and acts only when every entry is added. For
     * example, 5 entries with 5 added disables select-all, while 4 of 5 leaves everything as it
     * was.
     */
    private void refreshDownloadButton() {
        // 判断是否全被下载了
        int len = 0;
        for (int i = 0; i < catalogueList.size(); i++) {
            if (catalogueList.get(i).getIsAddDownTask(this)) {
                len++;
            }
        }
        if (len == catalogueList.size()) {
            // 全被下载，不可点击
            tv_all_sel.setEnabled(false);
            // 将全部设置为未选中，方便下次操作
            allSelected = false;
            tv_down.setText(getString(R.string.app_download));
            // tv_down's enabled state is not touched here; it keeps what initTitle set.
            tv_down.setBackgroundColor(ResourceUtils.getColorById(R.color.color_6CAEFC));
        }

    }

    /**
     * 显示标题
     */
    private void initTitle() {
        tv_title.setText(getString(R.string.str_course_name, StringUtils.nullToEmpty(courseName)));
        // The download button starts disabled, before any data arrives.
        updateDownloadButton(false, 0);
    }

    private void bindClickListeners() {
        // 列表项中的点击事件单独处理
        adapter.setOnItemChildClickListener(this);
        // The activity itself is the listener, so these clicks arrive in onClick below.
        tv_all_sel.setOnClickListener(this);
        tv_down.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's click handling runs first.
        super.onClick(v);
        switch (v.getId()) {
            // 全选/取消全选
            case R.id.tv_all_sel:
                // After toggling, the count shown is the number of entries not yet added. For
                // example, 8 entries with 3 added shows "(5)" after select-all; after deselect-all
                // allSelected is false, so the count is ignored and the button is disabled.
                if (allSelected) {
                    // 当前为全选状态，每点击一次，切换一次全选的状态
                    deselectAll();
                } else {
                    // 选择全部
                    selectAll();
                }
                // 更新下载按钮
                updateDownloadButton(allSelected, countNotAdded());
                break;
            // 下载
            case R.id.tv_down:
                // If checkWifiAndWarn returns false, permission is requested at once; otherwise
                // the request is left to the callback given to it, which calls resumeDownload.
                if (!DownloadTasks.checkWifiAndWarn(this, (b) -> {
                    resumeDownload(b);
                })) {
                    requestStoragePermission();
                }
                break;
        }
    }

    /**
     * 当无WIFI连接时，弹出确认下载界面，如用户确认则继续
     *
     * @param bundle
     */
    private void resumeDownload(Bundle bundle) {
        // The bundle is not used; confirming simply continues to the permission request.
        requestStoragePermission();
    }

    /**
     * 判断网络是否连接
     *
     * @return boolean
     */
    protected boolean checkNetwork() {
        // Shows a toast as a side effect when offline and returns the connection state.
        boolean connected = NetworkUtils.isNetworkConnected(this);
        if (!connected) {
            ToastUtils.showToast(getString(R.string.net_error));
        }
        return connected;
    }

    /**
     * 是否确认下载逻辑处理
     */
    private void addDownloadTasks() {
        // When offline, nothing is saved and the screen stays open.
        if (!checkNetwork()) {
            return;
        }
        // 筛选出所有需要下载的任务
        for (int i = 0; i < catalogueList.size(); i++) {
            LevelCourseCatalogueBean bean = catalogueList.get(i);
            // Entries already added as tasks are skipped even when checked.
            if (!bean.getIsAddDownTask(this) && bean.isChecked()) {
                pendingDownloadList.add(bean);
            }
        }
        // Rows are saved to the database before the same list is handed to DownloadTasks to start.
        createDownloadTasks();
        DownloadTasks.startDownloads(pendingDownloadList);
        ToastUtils.showToast(getString(R.string.download_has_add_task));
        // 关闭当前界面
        finish();

    }


    /**
     * 创建下载任务
     */
    private void createDownloadTasks() {
        // Builds one DownLoadBean per pending entry, tagged with the current user id from
        // SessionHelper.
        for (int i = 0; i < pendingDownloadList.size(); i++) {
            LevelCourseCatalogueBean bean = pendingDownloadList.get(i);
            DownLoadBean down = new DownLoadBean();
            down.setUid(SessionHelper.getUserId());
            down.setCourseId(bean.getLessonPackageId());
            down.setCourseImg(bean.getLessonPakageCoverUrl());
            down.setCourseName(bean.getLessonPackageName());

            down.setChapterId(bean.getLessonPackageChaperId());
            down.setChapterName(bean.getChapterTitle());
            down.setTeacherName(bean.getNickName());
            down.setTimeLength(bean.getDuration());
            down.setVideoSize(bean.getVideoSize());
            // Each new task starts with status 0 and a downloaded size of the string "0".
            down.setStatus(0);
            down.setHasDownVideoSize("0");

            down.setRecordVideoUrl(bean.getRecordVideoUrl());
            DownloadDbHelper.saveDownload(this, down);
        }
    }

    /**
     * Unchecks only entries not yet added and leaves added ones alone. It does not update tv_down;
     * callers do that.
     */
    private void deselectAll() {
        for (int i = 0; i < catalogueList.size(); i++) {
            // 已经添加到下载任务的节点，不处理
            if (catalogueList.get(i).getIsAddDownTask(this)) {
                continue;
            }
            catalogueList.get(i).setChecked(false);
        }
        allSelected = false;
        tv_all_sel.setText(getString(R.string.all_sel));
        adapter.notifyDataSetChanged();
    }

    /**
     * 更换下载按钮状态
     * <p>n为按钮上显示的数量，当isEnable为false时，按钮显示为浅蓝色且不可点击</p>
     *
     * @param isEnable 按钮是否可选
     * @param n        按钮上显示的数量
     */
    private void updateDownloadButton(boolean isEnable, int n) {
        // When disabled, the button shows the plain label in the light colour and cannot be
        // clicked. When enabled, the label carries n, so n=3 gives the download text followed by
        // "(3)", in the darker colour.
        if (!isEnable) {
            // 更换样式为浅蓝，不可点击
            tv_down.setText(getString(R.string.app_download));
            tv_down.setBackgroundColor(ResourceUtils.getColorById(R.color.color_6CAEFC));
            tv_down.setEnabled(isEnable);
        } else {
            // 更换样式为可点击状态
            tv_down.setText(getString(R.string.app_download) + "(" + n + ")");
            tv_down.setBackgroundColor(ResourceUtils.getColorById(R.color.color_0056FB));
            tv_down.setEnabled(isEnable);
        }

    }

    /**
     * Mirror of deselectAll: checks every entry not yet added, then flips the flag and the label.
     */
    private void selectAll() {
        for (int i = 0; i < catalogueList.size(); i++) {
            // 已经添加到下载任务的节点，不处理
            if (catalogueList.get(i).getIsAddDownTask(this)) {
                continue;
            }
            catalogueList.get(i).setChecked(true);
        }
        allSelected = true;
        tv_all_sel.setText(getString(R.string.all_sel_cancel));
        adapter.notifyDataSetChanged();
    }

    /**
     * 初始化选集列表
     */
    private void initAdapter() {
        // The adapter shares catalogueList, so the rest of the class mutates that list in place.
        adapter = new DownLoadSelAdapter(R.layout.item_download_sel, catalogueList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recyclerView);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // 对选择框图标的点击处理
        LevelCourseCatalogueBean bean = catalogueList.get(position);
        // A null entry at this position is ignored.
        if (bean == null) {
            return;
        }
        switch (view.getId()) {
            // Only the checkbox image is handled; other child views fall through.
            case R.id.imgbtn_check:
                // 反转选择框状态
                bean.setChecked(!bean.isChecked());
                // Only this row is redrawn here; the steps below may redraw the whole list.
                adapter.notifyItemChanged(position);

                // 当前选中项的数量
                int len = countChecked();
                // 未添加到下载任务的总项数
                int n = countNotAdded();
                // 若没有选中项时，取消全选状态，并设置为未选中的全部下载状态
                if (len == 0) {
                    // With nothing checked, the button is disabled and every unadded entry is
                    // unchecked.
                    updateDownloadButton(false, len);
                    deselectAll();
                } else {
                    // 否则更新按钮状态与全选状态
                    updateDownloadButton(true, len);
                    // Reaching n switches to select-all. For example, with 5 entries and 2 added,
                    // n is 3, so checking the third entry calls selectAll.
                    if (len == n) {
                        selectAll();
                    } else {
                        // With a partial selection, only the flag and the label are reset; no rows
                        // are redrawn.
                        allSelected = false;
                        tv_all_sel.setText(getString(R.string.all_sel));
                    }
                }

                break;

        }
    }

    /**
     * 计算还未被添加到下载任务的项数
     */
    private int countNotAdded() {
        int n = 0;
        for (int i = 0; i < catalogueList.size(); i++) {
            // 已经添加到下载任务的节点，不计数
            if (catalogueList.get(i).getIsAddDownTask(this)) {
                continue;
            }
            n++;
        }
        return n;
    }

    /**
     * 计算已经选中的项数
     */
    private int countChecked() {
        // Counts every checked entry, whether or not it is already added as a task.
        int n = 0;
        for (int i = 0; i < catalogueList.size(); i++) {
            if (catalogueList.get(i).isChecked()) {
                n++;
            }
        }
        return n;
    }


    /**************************进行动态权限的申请*****************************/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionUtils dispatches the result to the annotated handlers by request code before
        // the base class sees it.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(STORAGE_REQUEST_CODE)
    public void onStoragePermissionGranted() {
        // Only a granted storage permission leads on to saving and starting the tasks.
        addDownloadTasks();
    }

    @OnMPermissionDenied(STORAGE_REQUEST_CODE)
    public void onStoragePermissionDenied() {
        PermissionUtils.getDeniedPermissions(this, STORAGE_PERMISSIONS);
        // On denial only a toast is shown, and nothing is queued.
        ToastUtils.showToast(getString(R.string.you_refused_permission));
    }

    @OnMPermissionNeverAskAgain(STORAGE_REQUEST_CODE)
    public void onStoragePermissionNeverAskAgain() {
        // Android does not prompt again after "never ask again", so the dialog's callback opens
        // the app settings instead.
        DialogUtils.showTitleContentDialog(DownLoadSelActivity.this, "", "", "", getString(R.string.permiss_content), new DialogUtils.ClickCallback() {
            @Override
            public void onClickCallBack(Bundle bundle) {
                UiUtils.openAppSettings(DownLoadSelActivity.this);
            }
        });
    }

    /**
     * 获取文件操作权限
     */
    protected void requestStoragePermission() {
        // The result comes back through onRequestPermissionsResult, tagged with
        // STORAGE_REQUEST_CODE.
        PermissionUtils.with(this).setRequestCode(STORAGE_REQUEST_CODE).permissions(STORAGE_PERMISSIONS).request();
    }

    /**************************进行动态权限的申请(结束以上)*****************************/

    @Override
    protected int getLayoutId() {
        // The layout must contain every id bound in DownLoadSelActivity_ViewBinding.
        return R.layout.act_down_sel;
    }
}

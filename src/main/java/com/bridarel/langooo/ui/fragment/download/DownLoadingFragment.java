/*
 * Shows the chapters that are queued for download (the rows stored with status 0). A header button
 * starts or pauses all of them, and tapping a row outside selection mode starts, restarts or
 * pauses that one chapter. The rows come from DownloadDbHelper into downloadList, which the
 * adapter and the base class share through getAdapter and getItems. EventBus messages from other
 * screens reload the list, toggle edit mode or deselect items. A connectivity receiver restarts
 * tasks that were queued while the network was down, and the static isDownloading flag drives the
 * header label and icon for every instance.
 */
package com.bridarel.langooo.ui.fragment.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.model.DownLoadBean;
import com.bridarel.langooo.ui.adapter.delegate_adapter.CourseDownAdapter;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.data.DownloadDbHelper;
import com.bridarel.langooo.utils.download.DownloadTasks;
import com.bridarel.langooo.utils.download.MultiDownloadManager;
import com.bridarel.langooo.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下载中列表
 */
public class DownLoadingFragment extends DownLoadBaseFragment implements BaseQuickAdapter.OnItemClickListener {

    /** 下载中 */
    public static boolean isDownloading = false;

    @BindView(R.id.rl_top)
    View rl_top;
    @BindView(R.id.tv_down_num)
    TextView tv_down_num;
    @BindView(R.id.tv_start_pause)
    TextView tv_start_pause;
    @BindView(R.id.iv_start_pause)
    ImageView iv_start_pause;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private CourseDownAdapter adapter;
    /**
     * The adapter is given this list by reference, so the list is cleared and refilled in place
     * and each change is followed by notifyDataSetChanged; the list is never replaced.
     */
    private ArrayList<DelegateSuperBean> downloadList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fm_down_load;
    }

    /**
     * Marks this page as tab 1; onMessageEvent toggles edit mode for code 1203 only when the
     * message index equals this same value.
     */
    @Override
    protected int getTabType() {
        return 1;
    }

    public static DownLoadingFragment newInstance() {
        Bundle args = new Bundle();
        DownLoadingFragment fragment = new DownLoadingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs on the main thread, so it can touch views directly. Code 1201 reloads only while
     * isManageTab holds, and 1204 hides the bottom bar only when it does not. Code 1205 deselects
     * the item with the message id. Code 1206 queues the task for the message's chapter id, but
     * only while waitingForNetwork is set; a 1206 that arrives while connected is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean msg) {
        if (msg == null) return;

        if (msg.getCode() == 1201) {
            // 刷新列表
            if (isManageTab()) {
                reloadData();
            }
        } else if (msg.getCode() == 1203) {
            // 数据开启、完成编辑状态
            if (msg.getIndex() == 1) {
                toggleEditMode();
            }
        } else if (msg.getCode() == 1204) {
            if (!isManageTab()) {
                hideBottomBar();
            }
        } else if (msg.getCode() == 1205) {
            deselectItem(msg.getId());
        }else if (msg.getCode() == 1206) {
            if (waitingForNetwork) {
                int chapterId = msg.getId();
                // The task is looked up in the manager with the chapter id, and a null result
                // queues nothing.
                BaseDownloadTask task = MultiDownloadManager.getInstance().getTasks().get(chapterId);
                if (task != null) {
                    pendingTasks.add(task);
                }
            }
        }
    }

    /**
     * Registers with EventBus here, and onDestroy undoes it. The header button state is set before
     * the adapter exists, and the adapter is bound to the RecyclerView before loadData fills
     * downloadList, so the first notifyDataSetChanged reaches a live list.
     */
    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        EventBus.getDefault().register(this);
        updateDeleteButton();
        bindClickListeners();

        if (pageView != null) {
            pageView.setContentView(LayoutInflater.from(getContext()).inflate(R.layout.layout_pageview_download_null, null, false));
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CourseDownAdapter(downloadList);
        adapter.setOnItemClickListener(this);
        adapter.bindToRecyclerView(recyclerView);
        loadData();
    }

    /**
     * The icon and the label of the header toggle run the same start/pause-all action; the
     * base-class handler is called first for every id.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_start_pause:
            case R.id.tv_start_pause:
                toggleSelectAll();
                break;
        }
    }

    /**
     * 全部开始与全部暂停
     */
    private void toggleSelectAll() {
        // Does nothing if checkNetworkAvailable fails. While isDownloading is set, it pauses
        // everything. Otherwise, if the manager has no tasks, it builds tasks fresh from the
        // status-0 rows; if tasks already exist, it restarts them instead of building new ones.
        if (!checkNetworkAvailable()) {
            return;
        }

        if (isDownloading) {
            clearSelection(false);
            isDownloading = false;
            MultiDownloadManager.getInstance().pauseAll();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            if (MultiDownloadManager.getInstance().getTaskCount() == 0) {
                // If checkWifiAndWarn returns false, the download starts right here. If it returns
                // true, starting is left to startAllDownloads, the callback handed to it, so the
                // flag and label stay unchanged for now.
                if (!DownloadTasks.checkWifiAndWarn(getActivity(), bundle -> startAllDownloads(bundle))) {
                    clearSelection(true);
                    isDownloading = true;
                    List<DownLoadBean> downLoadBeanList = DownloadDbHelper.queryByStatus(getContext(), 0);
                    DownloadTasks.startChapterDownloads(downLoadBeanList);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                clearSelection(true);
                isDownloading = true;
                DownloadTasks.restartAll();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
    /**
     * Callback for the Wi-Fi warning in toggleSelectAll; it repeats that method's direct-start
     * branch: pause label, flag on, and tasks built from the status-0 rows.
     */
    private void startAllDownloads(Bundle bundle) {
        clearSelection(true);
        isDownloading = true;
        List<DownLoadBean> downLoadBeanList = DownloadDbHelper.queryByStatus(getContext(), 0);
        DownloadTasks.startChapterDownloads(downLoadBeanList);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新按钮状态
     */
    private void updateDeleteButton() {
        // When the manager holds no tasks, the static flag is forced off, so a true value left by
        // an earlier instance cannot show a pause label while nothing is running.
        if (MultiDownloadManager.getInstance().getTaskCount() <= 0) {
            isDownloading = false;
        }
        tv_start_pause.setOnClickListener(this);
        iv_start_pause.setOnClickListener(this);

        clearSelection(isDownloading);
    }

    /**
     * 更新按钮状态（刷新）
     */
    private void deleteSelectedInBackground() {
        // Only refreshes the header: it is hidden when the list is empty, and otherwise shows the
        // item count and the start/pause label that matches isDownloading.
        if (downloadList.size() > 0) {
            rl_top.setVisibility(View.VISIBLE);
            tv_down_num.setText(getString(R.string.app_downloading_num, StringUtils.nullToEmpty(downloadList.size())));
            clearSelection(isDownloading);
        } else {
            rl_top.setVisibility(View.GONE);
        }
    }

    /**
     * 更新按钮状态
     */
    private void clearSelection(boolean isDownloading) {
        // The parameter shadows the static field, so the label follows the value passed in: true
        // shows the pause-all text and icon, false the start-all ones.
        if (isDownloading) {
            tv_start_pause.setText(getString(R.string.download_all_pause));
            iv_start_pause.setImageResource(R.drawable.icon_read_pause);
        } else {
            tv_start_pause.setText(getString(R.string.download_all_start));
            iv_start_pause.setImageResource(R.drawable.icon_read_play);
        }
    }


    /**
     * Shows the loading state, reads the status-0 rows and appends them to downloadList without
     * clearing it first, unlike reloadData.
     */
    private void loadData() {
        if (pageView != null) {
            pageView.showLoading();
        }
        List<DownLoadBean> downLoadBeanList = DownloadDbHelper.queryByStatus(getContext(), 0);
        if (downLoadBeanList != null && downLoadBeanList.size() > 0) {
            // The statuses are reset before the rows reach downloadList, so the adapter never
            // shows the stored status while the manager is empty.
            resetItemStatus(downLoadBeanList);
            if (pageView != null) {
                pageView.showContent();
            }
            downloadList.addAll(downLoadBeanList);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            if (pageView != null) {
                pageView.showState(4);
            }
        }
        deleteSelectedInBackground();
        updateHeaderButton();
    }

    /**
     * 无下载任务时重置下载状态
     */
    private void resetItemStatus(List<DownLoadBean> downLoadBeans) {
       // Only when the manager holds no tasks, every loaded row is set to status 4. For example,
       // three rows with statuses 2, 3 and 0 all end at 4, and a tap on any of them then takes the
       // restart/start branch of onItemClick. If the manager has any task, no row changes.
       if (MultiDownloadManager.getInstance().getTaskCount() == 0 && downLoadBeans != null && downLoadBeans.size() > 0) {
           for (DownLoadBean db : downLoadBeans) {
               db.setStatus(4);
           }
       }
    }

    /**
     * 有待下载的任务直接开启下载
     */
    private void resumeDownloads(List<DownLoadBean> downLoadBeans) {
       if (isDownloading && MultiDownloadManager.getInstance().getTaskCount() == 0) {
           DownloadTasks.startChapterDownloads(downLoadBeans);
       }
    }

    /**
     * EventBus更新状态(完成编辑状态后刷新)
     */
    private void reloadData() {
        // Unlike loadData, this clears downloadList first and skips resetItemStatus, so each row
        // keeps the status stored in the database.
        List<DownLoadBean> downLoadBeanList = DownloadDbHelper.queryByStatus(getContext(), 0);
        downloadList.clear();
        if (downLoadBeanList != null && downLoadBeanList.size() > 0) {
            if (pageView != null) {
                pageView.showContent();
            }
            downloadList.addAll(downLoadBeanList);
        } else {
            pageView.showState(4);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        deleteSelectedInBackground();
        updateHeaderButton();
    }

    /**
     * Releases both the EventBus subscription and the connectivity receiver, which were registered
     * in initView and onActivityCreated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unregisterNetworkReceiver();
    }

    @Override
    protected CourseDownAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected List<DelegateSuperBean> getItems() {
        return downloadList;
    }

    /**
     * Called by the base class after a deletion; it toggles edit mode and then reloads, so the
     * list and header count reflect only the rows that remain.
     */
    @Override
    protected void onDeleteComplete() {
        toggleEditMode();
        reloadData();
    }


    /**
     * A tap goes to toggleItemSelection first, and controls the download only when that returns
     * false. Status 1 is ignored. Any other status needs the network check. Status 2 or 3 pauses
     * by getTaskId. Any other status, such as 4 from resetItemStatus, restarts the manager's task
     * for the chapter, or builds tasks from the chapter's rows after the Wi-Fi check if there is
     * none.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DelegateSuperBean superBean = downloadList.get(position);
        if (superBean == null || !(superBean instanceof DownLoadBean)) {
            return;
        }
        DownLoadBean downLoadBean = (DownLoadBean) superBean;
        if (!toggleItemSelection(downLoadBean)) {
            int downLoadStatus = downLoadBean.getStatus();
            if (downLoadStatus != 1) {
                if (!checkNetworkAvailable()) {
                    return;
                }
                if (downLoadStatus == 2 || downLoadStatus == 3) {
                    // Types 2 and 3 pause, keyed by getTaskId rather than by chapter id.
                    MultiDownloadManager.getInstance().pause(downLoadBean.getTaskId());
                } else {
                    BaseDownloadTask task = MultiDownloadManager.getInstance().getTasks().get(downLoadBean.getChapterId());
                    if (task != null) {
                        DownloadTasks.restartTask(task);
                    } else {
                        // 检查 WiFi 状态并弹窗警告
                        if (!DownloadTasks.checkWifiAndWarn(getActivity(), bundle -> resumeItemDownload(downLoadBean, bundle))) {
                            // 无警告继续下载
                            DownloadTasks.startChapterDownloads(DownloadDbHelper.queryListByTaskId(getContext(), downLoadBean.getChapterId()));
                        }
                    }
                }
            }
        }
    }

    /**
     * Callback handed to checkWifiAndWarn in onItemClick; the bundle is not read.
     */
    private void resumeItemDownload(DownLoadBean downLoadBean, Bundle bundle) {
        DownloadTasks.startChapterDownloads(DownloadDbHelper.queryListByTaskId(getContext(), downLoadBean.getChapterId()));
    }

    /**
     * Registers the receiver on the activity; onDestroy unregisters it from the activity.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        registerNetworkReceiver();
    }

    /****Wifi状态变化**/
    private List<BaseDownloadTask> pendingTasks=new ArrayList<>();
    /**
     * Losing the connectivity service or the active network sets waitingForNetwork, so 1206 events
     * start queuing tasks. A mobile or Wi-Fi network restarts whatever was queued. Other network
     * types change nothing and leave the flag as it was.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conn == null) {
                LogUtils.logInfo("---------------NewWorkReceiver-------------无网络");
                waitingForNetwork = true;
                return;
            }
            //获取当前网络状态
            NetworkInfo networkInfo = conn.getActiveNetworkInfo();
            if (null == networkInfo) {
                LogUtils.logInfo("---------------NewWorkReceiver-------------无网络");
                waitingForNetwork = true;
                return;
            }
            switch (networkInfo.getType()){
                case ConnectivityManager.TYPE_MOBILE:
                    LogUtils.logInfo("---------------NewWorkReceiver-------------移动");
                    resumePendingTasks();
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    LogUtils.logInfo("---------------NewWorkReceiver-------------WiFi");
                    resumePendingTasks();
                    break;
            }
        }
    };

    /**
     * Set by networkReceiver when no network is active, cleared by resumePendingTasks, and read by
     * onMessageEvent; all three run on the main thread.
     */
    private boolean waitingForNetwork=false;
    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(networkReceiver, filter);
    }

    private void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            getActivity().unregisterReceiver(networkReceiver);
        }
    }

    /**
     * Restarts and empties the queue only if tasks were gathered while offline, then clears the
     * flag in every case. A later broadcast with an empty queue therefore just ends the waiting
     * state.
     */
    private void resumePendingTasks() {
        if(waitingForNetwork && pendingTasks.size()>0) {
            DownloadTasks.restartTasks(pendingTasks);
            pendingTasks.clear();
        }
        waitingForNetwork = false;
    }
}

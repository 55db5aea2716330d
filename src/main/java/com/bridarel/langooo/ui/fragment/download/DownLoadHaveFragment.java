/*
 * Tab of type 0 listing finished downloads grouped by course. initView registers with EventBus,
 * builds the adapter over dataList and loads the rows. refreshData queries records with status 1
 * from DownloadDbHelper and merges them so each course appears once, with a chapter count and a
 * summed size; it then refills dataList in place. EventBus messages trigger reloads, edit toggling
 * and hiding of the bottom bar. In edit mode a tap checks a row, otherwise it opens that course's
 * chapter list; deleting goes through the base class and ends in onDeleteComplete.
 */
package com.bridarel.langooo.ui.fragment.download;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.model.DownLoadBean;
import com.bridarel.langooo.ui.activity.download.DownloadChapterListActivity;
import com.bridarel.langooo.ui.adapter.delegate_adapter.CourseDownAdapter;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.utils.data.DownloadDbHelper;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class DownLoadHaveFragment extends DownLoadBaseFragment implements BaseQuickAdapter.OnItemClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fm_down_load;
    }


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    private CourseDownAdapter adapter;
    /**
     * The adapter keeps this same list, so refreshData clears and refills it rather than replacing
     * it.
     */
    private ArrayList<DelegateSuperBean> dataList = new ArrayList<>();

    public static DownLoadHaveFragment newInstance() {
        Bundle args = new Bundle();
        DownLoadHaveFragment fragment = new DownLoadHaveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Delivered on the main thread. Code 1202 reloads, 1203 toggles edit mode only when its index
     * is 0 (the same value as this tab's type), and 1204 hides the bar and clears the selection
     * when this tab is not the one shown; any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean eventMsgBean) {
        if (eventMsgBean != null) {

            if (eventMsgBean.getCode() == 1202) {
                refreshData();

            } else if (eventMsgBean.getCode() == 1203) {
                if (eventMsgBean.getIndex() == 0) {
                    toggleEditMode();
                }
            } else if (eventMsgBean.getCode() == 1204) {
                if (!isManageTab()) {
                    hideBottomBar();
                }
            }
        }
    }

    private void refreshData() {
        LogUtils.logInfo("--------Have--------refreshtData-----");
        if (pageView != null) {
            pageView.showLoading();
        }
        // The query runs on the calling thread; every caller in this document runs on the UI
        // thread.
        List<DownLoadBean> dataByStatus = DownloadDbHelper.queryByStatus(getContext(), 1);

        LogUtils.logInfo("--------Have--------refreshtData-----dataByStatus.size:" + dataByStatus.size());

        // The query returns one row per stored record, and merging leaves one bean per course.
        List<DownLoadBean> beans = mergeDuplicates(dataByStatus);//合并重复项

        LogUtils.logInfo("--------Have--------refreshtData-----dataByStatus.size:" + beans.size());


        // mergeDuplicates always returns a list, possibly empty, so only the size decides which
        // branch runs.
        if (beans != null && beans.size() > 0) {
            if (pageView != null) {
                pageView.showContent();
            }
            dataList.clear();
            dataList.addAll(beans);
        } else {
            dataList.clear();
            pageView.showState(4);
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // The header toggle is re-evaluated because the row count may have changed between zero
        // and non-zero.
        updateHeaderButton();
    }


    /**
     * 合并
     */
    private List<DownLoadBean> mergeDuplicates(List<DownLoadBean> dataByStatus) {

        List<DownLoadBean> datas = new ArrayList<>();

        if (dataByStatus == null || dataByStatus.size() <= 0) {
            return datas;
        }

        for (DownLoadBean data : dataByStatus) {
            if (data != null) {
                mergeItem(datas, data);
            }
        }
        return datas;

    }

    /**
     * 合并
     *
     * @param target 被插入的列表
     * @param item   插入的单个对象
     */
    private void mergeItem(List<DownLoadBean> target, DownLoadBean item) {

        if (target == null || item == null) {
            return;
        }

        // contains and indexOf rely on DownLoadBean.equals (same course); such rows are merged.
        // courseNumber counts the merged rows. courseTotalBytes adds up each row's totalBytes as a
        // number, e.g. 10 then 20 gives "30".
        if (target.contains(item)) {
            DownLoadBean existing = target.get(target.indexOf(item));
            existing.setCourseNumber(existing.getCourseNumber() + 1);
            existing.setCourseTotalBytes(StringUtils.nullToEmpty(StringUtils.toLong(existing.getCourseTotalBytes()) + StringUtils.toLong(item.getTotalBytes())));
        } else {
            // The first row for a key is mutated and reused: count starts at 1 and the course
            // total at its own totalBytes.
            item.setCourseNumber(1);
            item.setCourseTotalBytes(item.getTotalBytes());
            target.add(item);
        }
    }


    @Override
    protected int getTabType() {
        // Type 0 makes the base class delete whole courses.
        return 0;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        // Paired with the guarded unregister in onDestroy.
        EventBus.getDefault().register(this);
        bindClickListeners();

        if (pageView != null) {
            // The inflated layout is set as the page view's content before the loading state
            // shows.
            pageView.setContentView(LayoutInflater.from(getContext()).inflate(R.layout.layout_pageview_download_null, null, false));
            pageView.showLoading();
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CourseDownAdapter(dataList, 111);
        adapter.setOnItemClickListener(this);
        adapter.bindToRecyclerView(recyclerView);

        refreshData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions index straight into dataList, the list the adapter shows.
        DelegateSuperBean superBean = dataList.get(position);
        if (superBean != null && superBean instanceof DownLoadBean) {
            DownLoadBean item = (DownLoadBean) superBean;
            if (!toggleItemSelection(item)) {//编辑状态下勾选
                // Outside edit mode, a tap opens the chapter list for that course.
                DownloadChapterListActivity.start(getContext(), item.getCourseId(), item.getCourseName());
            }
        }
    }

    @Override
    protected CourseDownAdapter getAdapter() {
        return adapter;
    }


    @Override
    protected List<DelegateSuperBean> getItems() {
        return dataList;
    }


    @Override
    protected void onDeleteComplete() {
        toggleEditMode();
        refreshData();
    }


}

/*
 * Binds the home-page recent live class module: a horizontal strip of time titles above a vertical
 * list of lessons for the chosen time. Convert first moves the selected and living flags in the
 * title beans from the old index to the new one. It then builds fresh adapters for both lists on
 * every bind. Tapping a title posts an EventBus message with its position. Tapping a lesson opens
 * it directly or opens its detail, depending on whether the module is for today.
 */
package com.bridarel.langooo.ui.adapter.delegate;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.adapter.delegate_adapter.HomeAdapter;
import com.bridarel.langooo.ui.adapter.delegate_adapter.HomeOtherAdapter;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.HomeRecentLiveClassModuleBean;
import com.bridarel.langooo.ui.bean.LessonsBean;
import com.bridarel.langooo.ui.bean.LiveRecentDetailBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RecentLiveClassDelegate extends BaseDelegate {
    @Override
    public int getLayoutId() {
        return R.layout.item_new_home_class_live_recent;
    }

    @Override
    public int getItemViewType() {
        return DelegateSuperBean.ITEM_CLASS_LIVE_RECENT;
    }

    @Override
    public void convert(BaseViewHolder holder, DelegateSuperBean bean) {
        if (bean == null)   return;
        if (bean instanceof HomeRecentLiveClassModuleBean) {
            HomeRecentLiveClassModuleBean homeRecentLiveClassModuleBean = (HomeRecentLiveClassModuleBean) bean;
            int index = homeRecentLiveClassModuleBean.getNewIndex();
            int oldIndex = homeRecentLiveClassModuleBean.getOldIndex();
            List<LessonsBean> mRecentLiveClassList = homeRecentLiveClassModuleBean.getmRecentLiveClassList();
            List<DelegateSuperBean> mRecentLiveClassTitleList = homeRecentLiveClassModuleBean.getmRecentLiveClassTitleList();
            // Flags move only when the lesson list is non-null, the index changed, and both
            // indexes are below the title list size. The old title loses both flags, and the new
            // one takes the module's living state.
            if (mRecentLiveClassList != null
                    && oldIndex != index && mRecentLiveClassTitleList != null
                    && index < mRecentLiveClassTitleList.size() && oldIndex < mRecentLiveClassTitleList.size()){
                DelegateSuperBean oldDelegateSuperBean = mRecentLiveClassTitleList.get(oldIndex);
                if (oldDelegateSuperBean != null) {
                    LiveRecentDetailBean oldBean = (LiveRecentDetailBean) oldDelegateSuperBean;
                    oldBean.setSelect(false);
                    oldBean.setLiving(false);
                }
                DelegateSuperBean newDelegateSuperBean = mRecentLiveClassTitleList.get(index);
                if (newDelegateSuperBean != null) {
                    LiveRecentDetailBean newBean = (LiveRecentDetailBean) newDelegateSuperBean;
                    newBean.setSelect(true);
                    newBean.setLiving(homeRecentLiveClassModuleBean.isLiving());
                }
            }

            // With a null or empty title list neither list is bound, so a recycled row keeps its
            // previous contents.
            if (mRecentLiveClassTitleList != null && mRecentLiveClassTitleList.size() > 0){
                HomeAdapter homeAdapter = new HomeAdapter(mRecentLiveClassTitleList);
                RecyclerView recyclerViewTitle = holder.getView(R.id.recyclerView_title);
                recyclerViewTitle.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                homeAdapter.bindToRecyclerView(recyclerViewTitle);
                homeAdapter.setOnItemClickListener((adapter, view, position) ->
                        RecentLiveClassDelegate.onLiveClassClicked(adapter,view,position));

                RecyclerView recyclerViewData = holder.getView(R.id.recyclerView_class);
                recyclerViewTitle.scrollToPosition(index);

                // The lessons are copied into a DelegateSuperBean list that both the adapter and
                // the click handler receive, so a tapped position indexes the same elements the
                // adapter shows.
                List<DelegateSuperBean> delegateSuperBeans = new ArrayList<>();
                if (mRecentLiveClassList != null) {
                    delegateSuperBeans.addAll(mRecentLiveClassList);
                }
                // The second argument is 101 for a module that is not for today and 0 for today.
                HomeOtherAdapter homeClassAdapter = new HomeOtherAdapter(delegateSuperBeans, !homeRecentLiveClassModuleBean.isToday()
                        ? 101 : 0);
                recyclerViewData.setLayoutManager(new LinearLayoutManager(context));
                homeClassAdapter.bindToRecyclerView(recyclerViewData);
                homeClassAdapter.setOnItemClickListener((adapter, view, position) ->
                        RecentLiveClassDelegate.this.onRecentClassClicked(delegateSuperBeans,
                                homeRecentLiveClassModuleBean,adapter,view,position));

            }

        }
    }

    /**
     * Posts an EventMsgBean built with code 1130 and the tapped title position.
     */
    private  static void onLiveClassClicked(BaseQuickAdapter adapter, View view, int position) {
        EventMsgBean eventMsgBean = EventMsgBean.getInstance(1130);
        eventMsgBean.setIndex(position);
        EventBus.getDefault().post(eventMsgBean);
    }

    private void onRecentClassClicked(List elements,
                                         HomeRecentLiveClassModuleBean homeRecentLiveClassModuleBean,
                                         BaseQuickAdapter adapter, View view, int position) {
        // Positions at or past the list size are ignored, and elements that are not LessonsBean do
        // nothing.
        if (elements == null || position >= elements.size()) {
            return;
        }
        DelegateSuperBean bean = (DelegateSuperBean) elements.get(position);
        if (bean == null) return;
        if (bean instanceof LessonsBean) {
            LessonsBean lessonsBean = (LessonsBean) bean;
            // The today flag is read from the module bean captured at bind time, so it matches the
            // list the tap came from.
            if (homeRecentLiveClassModuleBean.isToday()) {
                HomeAdapter.openLesson(context,lessonsBean);
            }else {
                HomeAdapter.openLessonDetail(context,lessonsBean);
            }
        }
    }
}

/*
 * Binds the recommended-class module as a horizontal list that remembers where the user left it.
 * Each bind builds a new layout manager and HomeAdapter, restores the position saved in the module
 * bean, and swaps in a fresh scroll listener. When a drag or fling ends, the listener computes the
 * first fully visible position and its pixel offset and stores them in the bean. The next bind of
 * that bean then scrolls back to the same place.
 */
package com.bridarel.langooo.ui.adapter.delegate;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.adapter.delegate_adapter.HomeAdapter;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.HomeRecommendClassModuleBean;
import com.bridarel.langooo.utils.cvideo.VideoLog;

import java.util.List;

/**
 * 推荐课程的Delegate
 */
public class RecommendClassDelegate extends BaseDelegate {
    /**
     * Shared by every bind of this delegate instance. It is set during a drag or settle, so only
     * an idle event that follows real scrolling saves a position.
     */
    private boolean scrolling = false;
    /**
     * Reassigned on every bind, so it refers to the adapter of the latest bound row.
     */
    private HomeAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.item_home_h_online;
    }

    @Override
    public int getItemViewType() {
        return DelegateSuperBean.ITEM_RECOMMEND;
    }

    @Override
    public void convert(BaseViewHolder holder, DelegateSuperBean bean) {
        if (bean == null) return;
        if (bean instanceof HomeRecommendClassModuleBean) {
            HomeRecommendClassModuleBean homeRecommendClassModuleBean = (HomeRecommendClassModuleBean) bean;
            List<DelegateSuperBean> list = homeRecommendClassModuleBean.getRecommentList();
            RecyclerView recyclerView = holder.getView(R.id.recyclerView);
            LinearLayoutManager layoutManager  = new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new HomeAdapter(list);
            adapter.bindToRecyclerView(recyclerView);
            int[] recyclerViewLastPosition = homeRecommendClassModuleBean.getRecyclerViewLastPosition();
            // A bean that has never been scrolled has no saved position, so the list starts at its
            // beginning. Otherwise element 0 is the position and element 1 the pixel offset.
            if (recyclerViewLastPosition != null){
                layoutManager.scrollToPositionWithOffset(recyclerViewLastPosition[0], recyclerViewLastPosition[1]);
                adapter.notifyDataSetChanged();
            }
            // The listener is kept as a view tag under R.id.recyclerView so that rebinding a
            // recycled view removes the old one first. Without this, each bind would add another
            // listener, each saving into its own bean.
            Object oldListener = recyclerView.getTag(R.id.recyclerView);
            if (oldListener instanceof RecyclerView.OnScrollListener) {
                recyclerView.removeOnScrollListener((RecyclerView.OnScrollListener) oldListener);
            }
            RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            if (scrolling) {
                                scrolling = false;
                                // The count from getDelegateList().size() bounds how many children
                                // are checked.
                                int[] position = findScrollPosition(recyclerView, layoutManager, getDelegateList().size());
                                homeRecommendClassModuleBean.setRecyclerViewLastPosition(position);

                            }
                            break;
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            scrolling = true;
                            break;
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            scrolling = true;
                            break;
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            };
            recyclerView.addOnScrollListener(scrollListener);
            recyclerView.setTag(R.id.recyclerView, scrollListener);
        }
    }

    /**
     * Returns {first completely visible position, start pixel of the first child lying fully
     * inside the padded bounds, measured from the padded start}. Example: bounds 16..1064; a child
     * at -40..200 is skipped, and the next at 212..452 gives offset 196. If no child fits, the
     * offset stays 0.
     */
    private int[] findScrollPosition(RecyclerView mRecyclerView, LinearLayoutManager manager, int count) {
        int[] ret = new int[2];
        // A RuntimeException inside is swallowed, and whatever ret already holds is returned.
        try {
            ret[0] = manager.findFirstCompletelyVisibleItemPosition();
            OrientationHelper helper = OrientationHelper.createOrientationHelper(manager, RecyclerView.HORIZONTAL);

            int boundsStart = helper.getStartAfterPadding();
            int boundsEnd = helper.getEndAfterPadding();

            // For a count of 0 the loop ends at once, and ret stays as the position followed by 0.
            int delta = count > 0 ? 1 : -1;
            for (int i = 0; i != count; i += delta) {
                // getChildAt returns null for an index past the laid-out children, so a count
                // larger than the visible child count is simply skipped over.
                View view = mRecyclerView.getChildAt(i);
                if (view == null) continue;
                int viewStart = helper.getDecoratedStart(view);
                int viewEnd = helper.getDecoratedEnd(view);
                if (viewStart < boundsEnd // 保证都小于窗口右边
                        && viewEnd > boundsStart // 保证都大于窗口左边
                        && viewStart >= boundsStart
                        && viewEnd <= boundsEnd) {
                    ret[1] = viewStart - boundsStart;
                    VideoLog.log("position = " +  ret[0] + " off = " + ret[1]);
                    return ret;
                }
            }
        } catch (RuntimeException e) {
        }
        return ret;

    }
}

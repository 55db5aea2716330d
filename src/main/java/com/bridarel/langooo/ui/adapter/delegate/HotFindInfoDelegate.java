/*
 * Binds the home-page find-info module. A vertical banner rotates the module's items, and a plain
 * container shows a lone item instead. The delegate keeps the banner adapter, both views and the
 * latest bean in fields across binds. The first convert call builds and starts the banner; each
 * later call pushes the new list and switches between banner and container by item count. The
 * arrow opens HomeHotFindInfoActivity with the title of whichever bean was bound last.
 */
package com.bridarel.langooo.ui.adapter.delegate;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.activity.HomeHotFindInfoActivity;
import com.bridarel.langooo.ui.adapter.FindInfoBannerAdapter;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.FindInfoBean;
import com.bridarel.langooo.ui.bean.HomeRecommendFindInfoModuleBean;
import com.bridarel.langooo_lib.views.vertical_bannar_view.VerticalBannerView;

import java.util.List;

public class HotFindInfoDelegate  extends BaseDelegate {
    /**
     * Null until the first bind, and its presence is what marks every later bind as an update.
     */
    private FindInfoBannerAdapter bannerAdapter;
    /**
     * 轮播控件
     */
    private VerticalBannerView bannerView;
    /**
     * Shows a single item's view in place of the banner when the list has exactly one entry.
     */
    private FrameLayout singleItemContainer;
    /**
     * Replaced on each bind, so the arrow listener, which is set only once, reads the current
     * module's title.
     */
    private DelegateSuperBean currentBean;

    @Override
    public int getLayoutId() {
        return R.layout.view_home_hot_findinfo;
    }

    @Override
    public int getItemViewType() {
        return DelegateSuperBean.ITEM_TYPE_FIND_INFO;
    }

    @Override
    public void convert(BaseViewHolder holder, DelegateSuperBean bean) {
        if (bean == null)   return;
        if (bean instanceof HomeRecommendFindInfoModuleBean) {
            HomeRecommendFindInfoModuleBean homeRecommendFindInfoModuleBean = (HomeRecommendFindInfoModuleBean) bean;
            List<FindInfoBean> list = homeRecommendFindInfoModuleBean.getmFindInfoList();
            currentBean = bean;
            // First bind: look up the views, set the arrow click, and start the banner. On later
            // binds the list is passed to the adapter's setData.
            if (bannerAdapter == null){
                bannerView = holder.getView(R.id.vbv);
                singleItemContainer = holder.getView(R.id.vfl);
                bannerView.setVisibility(View.VISIBLE);
                singleItemContainer.setVisibility(View.GONE);

                ImageView ivArrow = holder.getView(R.id.iv_arrow);
                ivArrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The title comes from the bean of the latest bind.
                        HomeHotFindInfoActivity.start(holder.itemView.getContext(),currentBean.getItemTypeTitle());
                    }
                });
                bannerAdapter = new FindInfoBannerAdapter(holder.itemView.getContext(), list);
                bannerView.setAdapter(bannerAdapter);
                bannerView.start();
            }
            else if(bannerAdapter != null){
                // The branch depends on the adapter's count after the new list is set.
                bannerAdapter.setData(list);
                // With a count of zero neither branch runs, so the views keep whatever visibility
                // the previous bind left.
                if(bannerAdapter.getCount()>1) {
                    // 多条
                    if (bannerView!=null)
                        bannerView.setVisibility(View.VISIBLE);
                    singleItemContainer.setVisibility(View.GONE);
                    if (null != bannerView)
                        bannerView.start();
                } else if (bannerAdapter.getCount() == 1) {
                    // 单条
                    bannerView.setVisibility(View.GONE);
                    singleItemContainer.setVisibility(View.VISIBLE);
                    // The item view is built through the banner adapter and filled with item 0.
                    // The container is cleared before adding it, so repeated single-item binds
                    // still hold exactly one child.
                    View item = bannerAdapter.getView(bannerView);
                    bannerAdapter.setItem(item, bannerAdapter.getItem(0));
                    singleItemContainer.removeAllViews();
                    // 单条直接添加至容器
                    singleItemContainer.addView(item);
                }
            }

        }
    }

    /**
     * Returns the banner looked up on the first bind, or null if no bind has happened yet.
     */
    public VerticalBannerView getBannerView() {
        return bannerView;
    }

    public void setBannerView(VerticalBannerView bannerView) {
        this.bannerView = bannerView;
    }
}

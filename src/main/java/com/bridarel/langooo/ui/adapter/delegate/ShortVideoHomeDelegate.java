/*
 * Binds a short-video card with ShortVideoDetailBinder on the item_svideo_home layout, then hides
 * the menu icon. ShortVideoHome2Delegate returns the same view-type key with a different binder
 * and layout.
 */
package com.bridarel.langooo.ui.adapter.delegate;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.adapter.binder.ShortVideoDetailBinder;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.ShortVideoBean;

public class ShortVideoHomeDelegate extends BaseDelegate {
    @Override
    public int getItemViewType() {
        return DelegateSuperBean.ITEM_SVIDIO;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, DelegateSuperBean delegateSuperBean) {
        if (delegateSuperBean != null && delegateSuperBean instanceof ShortVideoBean){
            ShortVideoBean shortVideoBean = (ShortVideoBean) delegateSuperBean;
            new ShortVideoDetailBinder(context).bind(baseViewHolder, shortVideoBean);
            // Called after the binder so the icon ends up hidden regardless of the binder;
            // INVISIBLE keeps the layout spacing.
            baseViewHolder.setVisible(R.id.iv_menu, false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_svideo_home;
    }
}

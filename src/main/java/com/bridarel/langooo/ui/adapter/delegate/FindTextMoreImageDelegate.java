/*
 * Routes FindInfoBean items of the multi-image type to item_find_textmoreimg and hands all view
 * filling to FindInfoImagesBinder.
 */
package com.bridarel.langooo.ui.adapter.delegate;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.adapter.binder.FindInfoImagesBinder;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.FindInfoBean;

/**
 * Find item with text and several images. A new FindInfoImagesBinder draws each FindInfoBean,
 * and other beans are ignored.
 */
public class FindTextMoreImageDelegate extends BaseDownLoadAdapterDelegate {

    @Override
    public void convert(BaseViewHolder holder, DelegateSuperBean bean) {
        if (bean != null && bean instanceof FindInfoBean) {
            FindInfoBean findInfoBean = (FindInfoBean) bean;
            // The binder is created on each bind with the delegate's mContext, so no binder
            // instance is reused across rows; this class sets no views itself.
            new FindInfoImagesBinder(mContext).bind(holder, findInfoBean);
        }
    }

    @Override
    public int getViewType() {
        return DelegateSuperBean.ITEM_TYPE_TEXT_MOREIMG;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_find_textmoreimg;
    }
}

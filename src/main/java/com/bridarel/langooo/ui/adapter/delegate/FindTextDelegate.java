package com.bridarel.langooo.ui.adapter.delegate;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.adapter.binder.FindInfoTextBinder;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.FindInfoBean;

/**
 * Text-only find item. A fresh FindInfoTextBinder draws each bind, and beans that are not FindInfoBean
 * leave the row unchanged.
 */
public class FindTextDelegate extends BaseDownLoadAdapterDelegate {

    @Override
    public void convert(BaseViewHolder holder, DelegateSuperBean bean) {
        if (bean != null && bean instanceof FindInfoBean) {
            FindInfoBean findInfoBean = (FindInfoBean) bean;
            new FindInfoTextBinder(mContext).bind(holder, findInfoBean);
        }
    }

    @Override
    public int getViewType() {
        return DelegateSuperBean.ITEM_TYPE_TEXT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_find_text;
    }
}

package com.bridarel.langooo.ui.adapter.delegate;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.adapter.binder.FindInfoBackgroundBinder;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.FindInfoBean;

/**
 * Find item with text and an image. FindInfoBean rows are drawn by a new FindInfoBackgroundBinder, and
 * other bean types are skipped.
 */
public class FindTextImageDelegate extends BaseDownLoadAdapterDelegate {

    @Override
    public void convert(BaseViewHolder holder, DelegateSuperBean bean) {
        if (bean != null && bean instanceof FindInfoBean) {
            FindInfoBean findInfoBean = (FindInfoBean) bean;
            new FindInfoBackgroundBinder(mContext).bind(holder, findInfoBean);
        }
    }

    @Override
    public int getViewType() {
        return DelegateSuperBean.ITEM_TYPE_TEXT_IMG;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_find_textimg;
    }
}

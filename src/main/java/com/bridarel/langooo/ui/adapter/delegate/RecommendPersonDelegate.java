/*
 * Maps RecommendBean items of the recommend view type to item_recomment_person; all field binding
 * happens in RecommendUserBinder.
 */
package com.bridarel.langooo.ui.adapter.delegate;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.adapter.binder.RecommendUserBinder;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.RecommendBean;

/**
 * Recommended person row. A new RecommendUserBinder draws it on every bind, and beans other than
 * RecommendBean are ignored.
 */
public class RecommendPersonDelegate extends BaseDownLoadAdapterDelegate {

    @Override
    public void convert(BaseViewHolder holder, DelegateSuperBean bean) {
        if (bean != null && bean instanceof RecommendBean) {
            RecommendBean recommendBean = (RecommendBean) bean;
            // A binder is built with mContext on every bind, so no binder instance is shared
            // between rows, and this class writes no views of its own.
            new RecommendUserBinder(mContext).bind(holder, recommendBean);
        }
    }

    @Override
    public int getViewType() {
        return DelegateSuperBean.ITEM_TYPE_THIRD_RECOMMEND;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recomment_person;
    }
}

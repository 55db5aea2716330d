/*
 * Hands each RecommendBean item to a RecommendCircleBinder built on the adapter context, which
 * fills the row; the caller chooses the row layout.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.ui.adapter.binder.RecommendCircleBinder;
import com.bridarel.langooo.ui.bean.RecommendBean;

import java.util.List;

public class HomeRecommendMoreAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindRecommend(helper, (RecommendBean) item);
    }

    public HomeRecommendMoreAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindRecommend(BaseViewHolder helper, RecommendBean item) {
        if (item != null) {
            // A fresh binder is created on every bind, so no binder state carries from one row to
            // the next; null items are skipped.
            new RecommendCircleBinder(mContext).bind(helper, item);
        }
    }
}

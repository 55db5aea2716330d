/*
 * Binds short-video rows by handing each present item to a ShortVideoBinder and then hiding the
 * row's iv_menu view.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.adapter.binder.ShortVideoBinder;
import com.bridarel.langooo.ui.bean.ShortVideoBean;

import java.util.List;

/*
 * 短视频
 * **/
public class HomeChildShortViedoAdapter extends BaseQuickAdapter<ShortVideoBean, BaseViewHolder> {

    public HomeChildShortViedoAdapter(int layoutResId, @Nullable List<ShortVideoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShortVideoBean item) {
        bindShortVideoItem(helper, item);
    }

    protected void bindShortVideoItem(BaseViewHolder helper, ShortVideoBean item) {
        if (item != null) {
            // A new binder is built for every bind call. Hiding iv_menu after bind keeps the menu
            // invisible whatever the binder did to it, and setVisible(false) keeps its layout
            // space rather than collapsing it.
            ShortVideoBinder binder = new ShortVideoBinder(mContext);
            binder.bind(helper, item);
            helper.setVisible(R.id.iv_menu, false);
        }
    }
}

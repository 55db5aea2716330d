/*
 * Binds rows on the short-video home page and in plain video lists. Title rows are filled here,
 * and video rows are handed to ShortVideoBinder or ShortVideoDetailBinder. The first constructor
 * registers three home item types. The second, for plain lists, gives type 8 the home video layout
 * and stores a layoutMode that sends type-8 rows to the detail binder. A new binder is created on
 * every bind, using the adapter's context.
 */
package com.bridarel.langooo.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.adapter.binder.ShortVideoBinder;
import com.bridarel.langooo.ui.adapter.binder.ShortVideoDetailBinder;
import com.bridarel.langooo.ui.bean.ShortVideoBean;
import com.bridarel.langooo.utils.StringUtils;

import java.util.List;

public class ShortVideoHomeAdapter extends BaseMultiItemQuickAdapter<ShortVideoBean, BaseViewHolder> {
    /**
     * Stays 0 under the home constructor, so type 8 rows go to the record binder there. Any value
     * above 0 sends them to the detail binder.
     */
    private int layoutMode = 0;

    public ShortVideoHomeAdapter(List data) {
        super(data);

        addItemType(7, R.layout.item_svideo_home);//短视频主页使用
        addItemType(8, R.layout.item_svideo_home_2);//短视频主页使用--精品，方法论使用的条目
        addItemType(10, R.layout.item_svideo_home_title);//短视频主页使用
    }

    /**
     * 构建短视频列表使用
     */
    public ShortVideoHomeAdapter(List<ShortVideoBean> data, int layoutMode) {
        super(data);

        this.layoutMode = layoutMode;

        // Only type 8 has a layout here, and it is the same layout the home constructor gives type
        // 7.
        addItemType(8, R.layout.item_svideo_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShortVideoBean item) {
        dispatchItem(helper, item);
    }

    protected void dispatchItem(BaseViewHolder helper, ShortVideoBean bean) {
        // A null bean is skipped and its row is left unbound.
        if (bean != null) {
            switch (bean.getItemType()) {
                case 7:
                    //短视频展示条目
                    bindVideoItem(helper, bean);
                    break;
                case 8:
                    //讲课片段
                    if (layoutMode > 0) {
                        bindVideoItem(helper, bean);
                    } else {
                        bindRecordItem(helper, bean);
                    }
                    break;
                case 10:
                    //标题 普通 热门 关注 推荐
                    bindTitle(helper, bean);
                    break;

                default:
                    break;
            }
        }
    }

    private void bindTitle(BaseViewHolder helper, ShortVideoBean bean) {
        String itemTypeTitle = bean.getItemTypeTitle();
        helper.setText(R.id.title_good, StringUtils.nullToEmpty(itemTypeTitle));
        // setVisible hides with INVISIBLE, so the "more" slot keeps its space when isShowMore is
        // false.
        helper.setVisible(R.id.tv_more, bean.isShowMore());
        // Taps on "more" reach the host through the item-child click listener.
        helper.addOnClickListener(R.id.tv_more);
    }

    /**
     * 讲课片段
     */
    private void bindRecordItem(BaseViewHolder helper, ShortVideoBean bean) {
        ShortVideoBinder binder = new ShortVideoBinder(mContext);
        binder.bind(helper, bean);
    }

    private void bindVideoItem(BaseViewHolder helper, ShortVideoBean bean) {
        ShortVideoDetailBinder binder = new ShortVideoDetailBinder(mContext);
        binder.bind(helper, bean);
    }
}

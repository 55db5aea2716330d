/*
 * Multi-type adapter for MultiItemMineDataBean rows: the constructor maps type 1 to item_mine and
 * type 2 to item_line_14, and convert passes each row to bindMineItem. Only type-1 rows get data
 * bound; type-2 rows keep their layout as inflated.
 */
package com.bridarel.langooo.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.DataBean;
import com.bridarel.langooo.ui.bean.MultiItemMineDataBean;
import com.bridarel.langooo.utils.StringUtils;

import java.util.List;

/**
 * 我的界面
 */

public class MineAdapter extends BaseMultiItemQuickAdapter<MultiItemMineDataBean, BaseViewHolder> {

    public MineAdapter(List<MultiItemMineDataBean> data) {
        super(data);
        // 1: 数据项, 2: 分隔线
        addItemType(1, R.layout.item_mine);
        addItemType(2, R.layout.item_line_14);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemMineDataBean item) {
        bindMineItem(helper,item);
    }

    protected void  bindMineItem(BaseViewHolder helper, MultiItemMineDataBean item) {
        // getDataBean is used without a null check, so each type-1 row needs a non-null DataBean.
        if (item!=null&&item.getItemType()==1) {
            DataBean dataBean = item.getDataBean();
            helper.setText(R.id.tv_name,dataBean.getResTitle());
            Glide.with(mContext).load(dataBean.getResImg())
                    .into((ImageView) helper.getView(R.id.img_head));
            // A count above 0 shows the count text and hides the red dot, for example 5 shows "5".
            // Exactly 0 hides both, and a negative count shows only the dot. setGone with true
            // here makes the view visible.
            if (dataBean.getNum() > 0) {
                helper.setText(R.id.point_tv , StringUtils.nullToEmpty(dataBean.getNum())).setGone(R.id.point_tv, true)
                        .setGone(R.id.point_red, false);
            } else if (dataBean.getNum() == 0) {
                helper.setGone(R.id.point_red, false).setGone(R.id.point_tv, false);
            } else {
                helper.setGone(R.id.point_red, true).setGone(R.id.point_tv, false);
            }
        }
    }
}

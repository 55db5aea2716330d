/*
 * Section header row for any DelegateSuperBean. It shows getItemTypeTitle and makes img_more
 * VISIBLE or INVISIBLE by isShowMore. img_more's clicks go to the adapter's child click listener.
 */
package com.bridarel.langooo.ui.adapter.delegate;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;

public class TitleDelegate extends BaseDelegate {
    @Override
    public void convert(BaseViewHolder helper, DelegateSuperBean item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_title, item.getItemTypeTitle());
        helper.setVisible(R.id.img_more, item.isShowMore());
        helper.addOnClickListener(R.id.img_more);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_title;
    }

    @Override
    public int getItemViewType() {
        return DelegateSuperBean.ITEM_TYPE_TITLE;
    }
}

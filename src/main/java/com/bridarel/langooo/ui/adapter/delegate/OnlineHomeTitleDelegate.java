/*
 * Section header row for any DelegateSuperBean, with no type check. It shows getItemTypeTitle,
 * shows or hides the "more" link by isShowMore, removes the top line, and routes tv_more clicks to
 * the adapter's child click listener.
 */
package com.bridarel.langooo.ui.adapter.delegate;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;

public class OnlineHomeTitleDelegate extends BaseDelegate {


    @Override
    public void convert(BaseViewHolder helper, DelegateSuperBean item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.title_good, item.getItemTypeTitle());
        helper.setVisible(R.id.tv_more, item.isShowMore());
        // line_top is always set GONE here, so it takes no space in this header.
        helper.setGone(R.id.line_top, false);
        helper.addOnClickListener(R.id.tv_more);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_online_home_title;
    }

    @Override
    public int getItemViewType() {
        return DelegateSuperBean.ITEM_TITLE;
    }
}

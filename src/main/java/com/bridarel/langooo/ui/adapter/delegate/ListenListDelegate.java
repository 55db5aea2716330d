/*
 * Binds one row of the listen list from a ListenBean: both titles, a formatted duration, the
 * browse and new markers, and a tag line joined from the bean's labels. Beans of other types leave
 * the row unchanged.
 */
package com.bridarel.langooo.ui.adapter.delegate;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.ListenBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

import java.util.List;

/**
 * 视听说列表的Delegate
 */
public class ListenListDelegate extends BaseDelegate {
    @Override
    public int getLayoutId() {
        return R.layout.item_listen_list;
    }

    @Override
    public int getItemViewType() {
        return DelegateSuperBean.ITEM_READ_LISTEN;
    }

    @Override
    public void convert(BaseViewHolder holder, DelegateSuperBean bean) {
        if (bean == null) return;

        if (bean instanceof ListenBean) {
            ListenBean listTemp = (ListenBean) bean;
            // The duration string is turned into a long before FormatUtils formats it as elapsed
            // hours, minutes and seconds.
            holder.setText(R.id.tv_title, StringUtils.nullToEmpty(listTemp.getName()))
                    .setText(R.id.tv_title_ch, StringUtils.nullToEmpty(listTemp.getNameCh()))
                    .setText(R.id.tv_time, FormatUtils.formatElapsedHms(StringUtils.toLong(listTemp.getDuration())));
            // An isBrowse value of 1 shows the watched label and switches the row background to
            // the pressed drawable; any other value gives the plain background.
            holder.setGone(R.id.tv_watch,StringUtils.toInt(listTemp.getIsBrowse()) == 1);
            holder.setBackgroundRes(R.id.ll_bg,StringUtils.toInt(listTemp.getIsBrowse()) == 1 ?
                    R.drawable.bg_listen_press_8: R.drawable.bg_listen_8);

            holder.setVisible(R.id.img_new,StringUtils.toInt(listTemp.getIsNew()) == 1);

            List<String> list = listTemp.getLables();
            // The tag view is shown only for a non-empty label list, so a recycled row never keeps
            // an earlier row's tags.
            if (list != null && !list.isEmpty()){   //标签
                holder.setText(R.id.tv_tag, joinLabels(list));
                holder.setGone(R.id.tv_tag, true);
            }else {
                holder.setGone(R.id.tv_tag, false);
            }
        }
    }

    /**
     * Joins labels with "&". Example: ["a","b"] builds "a&b&" before removeLastSeparator removes
     * the trailing "&".
     */
    private String joinLabels(List<String> list) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            buffer.append(list.get(i)).append("&");
        }
        return StringUtils.removeLastSeparator(buffer, "&");
    }
}

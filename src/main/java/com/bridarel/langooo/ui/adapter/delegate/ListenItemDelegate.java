/*
 * Binds one listening-material card: English and Chinese titles, an abbreviated view count, a
 * watched label and pressed background when the item has been viewed, a new badge, and the item's
 * labels joined into one tag line.
 */
package com.bridarel.langooo.ui.adapter.delegate;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.ListenBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

import java.util.List;

public class ListenItemDelegate extends BaseDelegate {
    @Override
    public int getItemViewType() {
        return DelegateSuperBean.ITEM_READ_LISTEN;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, DelegateSuperBean delegateSuperBean) {
        if (delegateSuperBean != null && delegateSuperBean instanceof ListenBean){
            ListenBean listenBean = (ListenBean) delegateSuperBean;
            baseViewHolder.setText(R.id.tv_title, StringUtils.nullToEmpty(listenBean.getName()))
                    .setText(R.id.tv_title_ch, StringUtils.nullToEmpty(listenBean.getNameCh()))
                    .setText(R.id.tv_num, FormatUtils.abbreviateCount(listenBean.getBrowserNum()));
            // In BaseViewHolder setGone(id, true) makes the view visible and false makes it GONE,
            // so the watched label shows only when isBrowse converts to 1.
            baseViewHolder.setGone(R.id.tv_watch, StringUtils.toInt(listenBean.getIsBrowse()) == 1);
            // The background follows the same isBrowse test, so the watched label and pressed
            // background change together.
            baseViewHolder.setBackgroundRes(R.id.ll_bg, StringUtils.toInt(listenBean.getIsBrowse()) == 1
                    ? R.drawable.bg_listen_press_8 : R.drawable.bg_listen_8);
            // setVisible with false uses INVISIBLE, so the badge keeps its space even when hidden.
            baseViewHolder.setVisible(R.id.iv_new, StringUtils.toInt(listenBean.getIsNew()) == 1);

            List<String> lables = listenBean.getLables();
            // A null or empty label list hides the tag view entirely.
            if (lables != null && !lables.isEmpty()){
                baseViewHolder.setText(R.id.tv_tag, joinTags(lables));
                baseViewHolder.setGone(R.id.tv_tag, true);
            }else {
                baseViewHolder.setGone(R.id.tv_tag, false);
            }
        }
    }

    /**
     * 组装标签
     * @param tagList
     * @return
     */
    private String joinTags(List<String> tagList){
        // Every label is followed by "&", so ["A", "B"] builds "A&B&" and the trailing separator
        // is handed to StringUtils.removeLastSeparator.
        StringBuffer sBuffer = new StringBuffer();
        for (int i=0;i<tagList.size();i++){
            sBuffer.append(tagList.get(i));
            sBuffer.append("&");
        }
        return StringUtils.removeLastSeparator(sBuffer, "&");
    }

    @Override
    public int getLayoutId() {
        return R.layout.delegate_read_listen;
    }
}

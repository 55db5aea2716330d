/*
 * Binds a sectioned list of purchased appointments, where every entry is a
 * SectionAlreadyAppintBean. BaseSectionQuickAdapter sends header entries to convertHead, inflated
 * from sectionHeadResId, and plain entries to convert, inflated from layoutResId. Headers go
 * through bindHeader, which sets the title and hides the more icon. Items go through bindItem,
 * which reads the AlBuyAppointmentBean held in the entry's t field and fills the teacher, time,
 * course and avatar views.
 */
package com.bridarel.langooo.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.AlBuyAppointmentBean;
import com.bridarel.langooo.ui.bean.SectionAlreadyAppintBean;
import com.bridarel.langooo.utils.ImageLoader2;
import com.bridarel.langooo.utils.StringUtils;

import java.util.List;

public class AlreadyBuyAppointAdapter extends BaseSectionQuickAdapter {
    private int timeoutMillis = 5 * 60 * 1000;

    public AlreadyBuyAppointAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (SectionAlreadyAppintBean) item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        // The library hands headers over as SectionEntity, so the list must hold only
        // SectionAlreadyAppintBean or this cast throws.
        bindHeader(helper, (SectionAlreadyAppintBean) item);
    }

    protected void bindHeader(BaseViewHolder helper, SectionAlreadyAppintBean item) {
        if (item != null) {
            // img_more is hidden on every header row that has a non-null entry.
            helper.setText(R.id.tv_title, StringUtils.nullToEmpty(item.header))
                    .setVisible(R.id.img_more, false);
        }
    }

    protected void bindItem(BaseViewHolder helper, SectionAlreadyAppintBean item) {
        if (item != null) {
            final AlBuyAppointmentBean bean = item.t;
            // An entry whose t is null binds nothing, leaving the recycled view's earlier content.
            if (bean != null) {
                // addOnClickListener registers imbtn_more, so a tap on it goes to the adapter's
                // item-child click listener with the row position, not to the whole-row click.
                helper.setText(R.id.tv_name, StringUtils.nullToEmpty(bean.getTeacherName()))
                        .setText(R.id.tv_time, StringUtils.nullToEmpty(bean.getTime()))
                        .setText(R.id.tv_title, StringUtils.nullToEmpty(bean.getCourseTitle()))
                        .addOnClickListener(R.id.imbtn_more);
                ImageLoader2.loadBackground(mContext, StringUtils.nullToEmpty(bean.getTeacherHeadImg()), (ImageView) helper.getView(R.id.img_head));
            }
        }
    }
}

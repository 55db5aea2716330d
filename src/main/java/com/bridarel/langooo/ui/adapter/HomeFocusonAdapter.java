/*
 * Shows a sectioned list of followed content: header entries render a title with a more button,
 * and normal entries pass their RecommendBean to a RecommendCircleBinder. The base section adapter
 * routes each SectionHomeFocusonBean to convertHead or convert, which read item.header for headers
 * and item.t for content.
 */
package com.bridarel.langooo.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.adapter.binder.RecommendCircleBinder;
import com.bridarel.langooo.ui.bean.RecommendBean;
import com.bridarel.langooo.ui.bean.SectionHomeFocusonBean;
import com.bridarel.langooo.utils.StringUtils;

import java.util.List;

/**
 * 我的关注
 */
public class HomeFocusonAdapter extends BaseSectionQuickAdapter<SectionHomeFocusonBean, BaseViewHolder> {


    public HomeFocusonAdapter(int layoutResId, int sectionHeadResId, List<SectionHomeFocusonBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionHomeFocusonBean item) {
        bindHeader(helper,item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionHomeFocusonBean item) {
        bindRecommendItem(helper, item);
    }

    protected void bindHeader(BaseViewHolder helper, SectionHomeFocusonBean item) {
        if (item != null) {
            View view_line = helper.getView(R.id.view_line);
            // The divider above a header is hidden only when the header sits at adapter position
            // 0, so the first section has no leading line; any other position, including
            // NO_POSITION (-1), shows it.
            int adapterPosition = helper.getAdapterPosition();
            if (adapterPosition == 0) {
                view_line.setVisibility(View.GONE);
            } else {
                view_line.setVisibility(View.VISIBLE);
            }
            // Taps on imgbtn_more reach the host through the adapter's child-click listener, not
            // through a handler in this class.
            helper.setText(R.id.tv_title, StringUtils.nullToEmpty(item.header))
                    .addOnClickListener(R.id.imgbtn_more);//更多title点击
        }
    }

    protected void bindRecommendItem(BaseViewHolder helper, SectionHomeFocusonBean item) {
        if (item != null) {
            RecommendBean recommendBean = item.t;
            // Entries whose t is null are skipped, leaving a recycled row's previous content in
            // place.
            if (recommendBean != null) {
                RecommendCircleBinder binder = new RecommendCircleBinder(mContext);
                binder.bind(helper, recommendBean);
            }
        }
    }
}

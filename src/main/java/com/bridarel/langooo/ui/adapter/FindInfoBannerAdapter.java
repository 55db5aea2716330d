/*
 * Feeds find-info entries into a vertical scrolling banner. createItemView inflates the row
 * layout, and bindItemView fills it from one FindInfoBean and sets a tap that opens the detail
 * screen for that entry's consultation id. The Context given at construction is kept for string
 * lookups and for starting the detail activity.
 */
package com.bridarel.langooo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.activity.FindInfoDetailsActivity;
import com.bridarel.langooo.ui.bean.FindInfoBean;
import com.bridarel.langooo.utils.DateTimeUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.TopAndHotView;
import com.bridarel.langooo_lib.qrcode.FormatUtils;
import com.bridarel.langooo_lib.views.vertical_bannar_view.BaseBannerAdapter;
import com.bridarel.langooo_lib.views.vertical_bannar_view.VerticalBannerView;

import java.util.List;

public class FindInfoBannerAdapter extends BaseBannerAdapter<FindInfoBean> {
    /**
     * Used both to start the detail activity and to format the comment-count string.
     */
    private Context context;

    public FindInfoBannerAdapter(Context context, List<FindInfoBean> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public View createItemView(VerticalBannerView view) {
        return LayoutInflater.from(view.getContext()).inflate(R.layout.item_home_hot_find_info, null);
    }

    @Override
    public void bindItemView(View view, FindInfoBean bean) {
        if (bean != null) {
            // A new listener is set on each bind, replacing the one left by whatever bean this
            // recycled view showed before.
            view.findViewById(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FindInfoDetailsActivity.start(context, StringUtils.toInt(bean.getConsultationId()));
                }
            });
            TextView title = view.findViewById(R.id.tv_title);
            TopAndHotView topHot = view.findViewById(R.id.top);
            TextView tv2 = view.findViewById(R.id.tv2);
            TextView tv3 = view.findViewById(R.id.tv3);
            TextView tv4 = view.findViewById(R.id.tv4);
            title.setText(StringUtils.nullToEmpty(bean.getTitle()));
            topHot.setShowType(3);
            tv2.setText(StringUtils.nullToEmpty(bean.getTeacherNickName()));
            // The comment count is abbreviated first and then placed into the course_comment_count
            // format string.
            tv3.setText(StringUtils.nullToEmpty(context.getString(R.string.course_comment_count, StringUtils.nullToEmpty(FormatUtils.abbreviateCount(bean.getCommentNum())))));
            // The date arrives as text and is converted to a long before formatSmartDate turns it
            // into display text.
            long time = StringUtils.toLong(bean.getDateTime());
            String calc = DateTimeUtils.getInstance().formatSmartDate(time);
            tv4.setText(StringUtils.nullToEmpty(calc));
        }
    }
}

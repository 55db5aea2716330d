/*
 * Fills the text part shared by discovery rows: title, description, a subtitle joining the read
 * count with a formatted publish time, and a badge. The badge type depends on the pinned flag and
 * the play count. The image binders call this binder first and then add their own views.
 */
package com.bridarel.langooo.ui.adapter.binder;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.FindInfoBean;
import com.bridarel.langooo.utils.DateTimeUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.TopAndHotView;

public class FindInfoTextBinder extends ItemBinder<FindInfoBean> {
    private Context context;

    public FindInfoTextBinder(Context context) {
        this.context = context;
    }

    @Override
    public void bind(BaseViewHolder holder, FindInfoBean item) {
        if (item == null) {
            return;
        }

        //发布时间
        long timestamp = StringUtils.toLong(item.getDateTime());
        // The dateTime field is parsed to a long and passed to formatSmartDate; the resulting text
        // ends the subtitle.
        String text = DateTimeUtils.getInstance().formatSmartDate(timestamp);
        int isTop = StringUtils.toInt(item.getIsTop());
        int playNum = StringUtils.toInt(item.getPlayNum());

        holder.setText(R.id.tv_find_title, StringUtils.nullToEmpty(item.getTitle()))
                .setText(R.id.tv_find_desc, StringUtils.nullToEmpty(item.getExplains()))
                .setText(R.id.tv_find_num, buildSubtitle("", StringUtils.toInt(item.getPlayNum()), StringUtils.nullToEmpty(text)));

        TopAndHotView tophotView = (TopAndHotView) holder.getView(R.id.tophotView);
        // A row counts as hot at 100 plays or more. For example, isTop 1 with 250 plays gives type
        // 4, isTop 1 with 40 plays gives 2, and isTop 0 with 100 plays gives 3.
        if (isTop == 1 && playNum >= 100) {
            //置顶和热门
            tophotView.setShowType(4);
        } else if (isTop == 1 && playNum < 100) {
            //只有置顶
            tophotView.setShowType(2);
        } else if (isTop == 0 && playNum >= 100) {
            //只有热门
            tophotView.setShowType(3);
        } else {
            // Covers isTop 0 below 100 plays, and also any isTop value other than 0 or 1, whatever
            // the play count.
            tophotView.setShowType(1);
        }
    }


    /**
     * 组合 阅读数与时间
     */
    private String buildSubtitle(String read, int num, String timestamp) {
        // With no read text, a count of 0 gives just the time. A count of 12 gives the str_read
        // text for 12, then three tabs, then the time.
        StringBuffer buffer = new StringBuffer();
        if (TextUtils.isEmpty(read)) {
            if (num == 0) {
                buffer.append(timestamp);
            } else {
                buffer.append(context.getString(R.string.str_read, StringUtils.nullToEmpty(num)));
                buffer.append("\t\t\t");
                buffer.append(timestamp);
            }
        } else {

            buffer.append(read);
            if (num == 0) {
                buffer.append("\t\t\t");
                buffer.append(timestamp);
            } else {
                buffer.append("\t\t\t");
                buffer.append(context.getString(R.string.str_read, StringUtils.nullToEmpty(num)));
                buffer.append("\t\t\t");
                buffer.append(timestamp);
            }


        }
        return buffer.toString();
    }

}

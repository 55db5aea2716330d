/*
 * Binds a DownLoadBean for a finished course download: the course name, the cover image loaded as
 * the icon's background, the course count through a format string, and the total size passed
 * through StringUtils.toLong and FormatUtils.formatCompactNumber. A check button appears only
 * while the static DownloadChapterListActivity.editMode is true. The flag is read at bind time, so
 * switching it changes rows only after they are bound again.
 */
package com.bridarel.langooo.ui.adapter.delegate;

import android.widget.ImageButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.activity.download.DownloadChapterListActivity;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.model.DownLoadBean;
import com.bridarel.langooo.utils.ImageLoader2;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

public class DownloadFinishedDelegate extends BaseDownLoadAdapterDelegate {

    @Override
    public void convert(BaseViewHolder holder, DelegateSuperBean bean) {
        if (bean != null && bean instanceof DownLoadBean) {
            DownLoadBean downLoadBean = (DownLoadBean) bean;
            holder.setText(R.id.tv_title, StringUtils.nullToEmpty(downLoadBean.getCourseName()));
            ImageLoader2.loadBackground(mContext, StringUtils.nullToEmpty(downLoadBean.getCourseImg()),
                    (ImageView) holder.getView(R.id.iv_icon));
            // The course number is the format argument of R.string.download_course_num, so the
            // resource's placeholder decides where it appears.
            holder.setText(R.id.tv_num,
                    StringUtils.nullToEmpty(mContext.getString(R.string.download_course_num,
                            StringUtils.nullToEmpty(downLoadBean.getCourseNumber()))));
            holder.setText(R.id.tv_size,
                    StringUtils.nullToEmpty(FormatUtils.formatCompactNumber(StringUtils.toLong(downLoadBean.getCourseTotalBytes()))));
            // The check button is only shown while the chapter list is in edit mode
            if (DownloadChapterListActivity.editMode) {
                // In this holder, setGone(id, true) makes the view visible and false sets it GONE.
                // Each selection branch sets its own drawable, so a recycled button never keeps
                // the previous row's state.
                holder.setGone(R.id.imgbtn_check, true);
                ImageButton checkButton = (ImageButton) holder.getView(R.id.imgbtn_check);
                if (downLoadBean.getIsSelect()) {
                    checkButton.setBackgroundResource(R.drawable.download_true);
                } else {
                    checkButton.setBackgroundResource(R.drawable.download_false);
                }
            } else {
                holder.setGone(R.id.imgbtn_check, false);
            }
        }
    }

    @Override
    public int getViewType() {
        return DelegateSuperBean.ITEM_COURSE_DOWN_HAS;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_download_has;
    }
}

/*
 * Binds a list of course chapters for choosing downloads, one LevelCourseCatalogueBean per row in
 * the layout given to the constructor. Each row shows a title, a name and duration line, a size,
 * and a check button. The button's look shows whether the chapter is already queued for download
 * or is selected, and taps on it go to the adapter's child-click listener.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.LevelCourseCatalogueBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

import java.util.List;

/**
 * 下载列表
 */
public class DownLoadSelAdapter extends BaseQuickAdapter {


    public DownLoadSelAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (LevelCourseCatalogueBean) item);
    }

    protected void bindItem(BaseViewHolder holder, LevelCourseCatalogueBean bean) {
        if (bean == null) {
            return;
        }
        ImageButton btn = holder.getView(R.id.imgbtn_check);
        holder.addOnClickListener(R.id.imgbtn_check)
                .setText(R.id.tv_title, StringUtils.nullToEmpty(bean.getChapterTitle()))
                .setText(R.id.tv_name, joinNameAndDuration(StringUtils.nullToEmpty(bean.getNickName()), StringUtils.nullToEmpty(bean.getDuration())))
                .setText(R.id.tv_size, StringUtils.nullToEmpty(bean.getVideoSize()));

        // A chapter already added as a download task gets a disabled button with the download_no
        // background, whatever its checked flag. Otherwise the button is enabled again, because a
        // recycled row may have disabled it.
        if (bean.getIsAddDownTask(mContext)) {
            btn.setEnabled(false);
            holder.setBackgroundRes(R.id.imgbtn_check, R.drawable.download_no);
        } else {
            btn.setEnabled(true);
            if (bean.isChecked()) {
                holder.setBackgroundRes(R.id.imgbtn_check, R.drawable.download_true);
            } else {
                holder.setBackgroundRes(R.id.imgbtn_check, R.drawable.download_false);
            }
        }

    }

    /**
     * Either part may be empty. With no name, only the formatted duration is returned; with no
     * duration, only the name; with both, they are joined by a tab, a slash and a tab.
     */
    private String joinNameAndDuration (String name, String duration) {
        if (TextUtils.isEmpty(name)) {
            return FormatUtils.formatDurationColon(duration);
        }
        if (TextUtils.isEmpty(duration)) {
            return name;
        }
        return name + "\t/\t" + FormatUtils.formatDurationColon(duration);
    }
}

/*
 * Shows a video album grid in which each PhotoBean becomes a cell with its cover image and
 * duration label, loaded through ImageLoader2. An entry with id -1 becomes the add-video button
 * with the duration hidden.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.utils.ImageLoader2;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo_lib.bean.PhotoBean;

import java.util.List;

/**
 * 个人视频相册
 */

public class UserVideoAdapter extends BaseQuickAdapter {


    public UserVideoAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindVideo(helper, (PhotoBean) item);
    }

    protected void bindVideo(BaseViewHolder helper, PhotoBean item) {
        if (item == null) {
            return;
        }
        if (item.getId() == -1) {
            //加载资源图,用于添加视频
            ImageLoader2.loadResource(mContext, R.drawable.add_video_btn, (ImageView) helper.getView(R.id.img));
            // Visibility is set in both branches, so a recycled cell never keeps a duration label
            // from a video row.
            helper.setVisible(R.id.tv_time, false);
        } else {
            // The cover image URL, not the video itself, is loaded into the cell.
            ImageLoader2.loadUrl(mContext, item.getCoverImg(), (ImageView) helper.getView(R.id.img));
            // A null duration shows as empty text, but the label stays visible.
            helper.setVisible(R.id.tv_time, true)
                    .setText(R.id.tv_time, StringUtils.nullToEmpty(item.getVedioDuration()));
        }
    }

}

package com.bridarel.langooo.ui.adapter;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.a.a.l;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.ShortVideoBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.RoundedCornersTransformation;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

import java.util.List;

public class SceneDetailsStudyAdapter extends BaseQuickAdapter<ShortVideoBean, BaseViewHolder> {
    public SceneDetailsStudyAdapter(int layoutResId, @Nullable List<ShortVideoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ShortVideoBean item) {
        if (item != null) {
            // The play count is parsed to a long and abbreviated before display. Duration, title
            // and labels are shown as text.
            helper
                    .setText(R.id.tv_times, FormatUtils.abbreviateCount(StringUtils.toLong(item.getPlayNum())))
                    .setText(R.id.tv_timelength, FormatUtils.formatDurationColon(StringUtils.nullToEmpty(item.getVedioDuration())))
                    .setText(R.id.tv_title, StringUtils.nullToEmpty(item.getTitle()))
                    .setText(R.id.tv_tag, formatLabels(StringUtils.nullToEmpty(item.getLabelName())))
                    .addOnClickListener(R.id.imgbtn_more)
            ;
            // Final so the anonymous callback below can set the circular bitmap on it.
            final ImageView avatar = (ImageView) helper.getView(R.id.img_head);
            l.c(helper.itemView.getContext())
                    .a(item.getHeadImg())
                    .i()
                    .f()
                    .c(R.drawable.head_default_green)
                    .e(R.drawable.head_default_green)
                    .i().b(new com.a.a.h.b.c_2(avatar) {
                // Wraps the loaded bitmap in a circular drawable, using the row view's resources.
                @Override
                protected void a(Bitmap bitmap) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(helper.itemView.getResources(), bitmap);
                    circularBitmapDrawable.setCircular(true);
                    avatar.setImageDrawable(circularBitmapDrawable);
                }
            });
            // The cover passes default_ima_bg_small to both c and e. It uses the same two
            // transformations as the other cards, with corner value 5.
            l.c(mContext).a(StringUtils.nullToEmpty(item.getCoverImg()))
                    .c(R.drawable.default_ima_bg_small)
                    .e(R.drawable.default_ima_bg_small)
                    .a(new com.a.a.d.d.a.e[]{new com.a.a.d.d.a.f(mContext), new RoundedCornersTransformation(mContext, 5)}).f()
                    .a((ImageView) helper.getView(R.id.img_bg));
        }
    }

    /**
     * Turns comma-separated labels into pipe-separated text, so "a,b" becomes "a|b". A string
     * without commas comes back unchanged.
     */
    private String formatLabels(String labelName) {
        String replace = labelName.replace(",", "|");
        return replace;
    }
}

/*
 * Binds a role picker in which each row shows a circular cover image, the role name and a check
 * box whose visibility follows the row's checked flag. The selection itself lives in RoleBean and
 * the adapter only reflects it. Changing the selection therefore means updating the bean and then
 * rebinding the row.
 */
package com.bridarel.langooo.ui.adapter;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.RoleBean;
import com.bridarel.langooo.utils.LogUtils;
import com.bridarel.langooo.utils.StringUtils;

import java.util.List;

public class SelectRoleAdapter extends BaseQuickAdapter<RoleBean, BaseViewHolder> {
    public SelectRoleAdapter(int layoutResId, @Nullable List<RoleBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoleBean item) {
        if (item != null) {
            // Logs the checked flag on every bind, which traces selection changes as rows are
            // redrawn.
            LogUtils.logVerbose("=====" + item.isChecked());
            // setGone shows the check box for a checked role and makes it GONE otherwise.
            helper.setGone(R.id.checkBox,item.isChecked());
            final ImageView avatar = (ImageView) helper.getView(R.id.img_header);
            // The cover is loaded as a centre-cropped Bitmap, with the pink default head as both
            // the placeholder and the error image. The overridden setResource then draws it
            // through a circular drawable built from the adapter context's resources.
            Glide.with(mContext)
                    .load(StringUtils.nullToEmpty(item.getCoverImage()))
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.head_default_pink)
                    .error(R.drawable.head_default_pink)
                    .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(avatar) {
                        @Override
                        protected void setResource(Bitmap bitmap) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mContext.getResources(), bitmap);
                            circularBitmapDrawable.setCircular(true);
                            avatar.setImageDrawable(circularBitmapDrawable);
                        }
                    });
            helper.setText(R.id.tv_name, StringUtils.nullToEmpty(item.getRoleName()));
        }
    }
}

/*
 * Binds a recommended account row: name, description, a circular avatar, and a follow button whose
 * background reflects the item's status. Follow button clicks are registered as adapter child
 * clicks, so the adapter's child click listener handles them.
 */
package com.bridarel.langooo.ui.adapter.binder;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.RecommendBean;
import com.bridarel.langooo.utils.StringUtils;

public class RecommendCircleBinder extends ItemBinder<RecommendBean> {

    private Context context;

    public RecommendCircleBinder(Context context) {
        this.context = context;
    }

    @Override
    public void bind(BaseViewHolder holder, RecommendBean item) {
        if (item == null) {
            return;
        }

        holder.addOnClickListener(R.id.imbtn_focuson)
                .setText(R.id.tv_name, StringUtils.nullToEmpty(item.getThirdUserName()))
                .setText(R.id.tv_des, StringUtils.nullToEmpty(item.getThirdUserDescribe()));

        // 加载头像为圆形
        final ImageView avatar = (ImageView) holder.getView(R.id.img_head);
        // The avatar is requested as a Bitmap with disk caching set to ALL. The custom target
        // wraps the bitmap in a RoundedBitmapDrawable set to circular, which clips it to a circle
        // without a Glide transformation.
        Glide.with(context).load(StringUtils.nullToEmpty(item.getThirdUserPic())).asBitmap().placeholder(R.drawable.head_default_pinklight).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(new com.bumptech.glide.request.target.BitmapImageViewTarget(avatar) {
            @Override
            protected void setResource(Bitmap bitmap) {
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                circularBitmapDrawable.setCircular(true);
                avatar.setImageDrawable(circularBitmapDrawable);
            }
        });


        ImageButton imageButton = (ImageButton) holder.getView(R.id.imbtn_focuson);
        // Status 1 selects home_focus_cancel; any other value, for example 0, selects
        // home_focus_add.
        imageButton.setBackgroundResource(StringUtils.toInt(item.getStatus()) == 1 ? R.drawable.home_focus_cancel : R.drawable.home_focus_add);
    }


}

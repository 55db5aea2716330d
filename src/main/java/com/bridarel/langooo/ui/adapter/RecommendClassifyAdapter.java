/*
 * Binds a mixed recommendation list in which each row's item type picks both its layout and the
 * routine that fills it. The constructor maps six type constants to layouts. convert switches on
 * the row's type and sends each row to one handler: bindTitle for titles, bindPersonBig and
 * bindPerson for the two person types, loadImages with mode 1 or 2 for the two H5 types, and a
 * single colour call for divider rows. The img_more and imbtn_focuson views are registered as
 * child clicks, so the screen that owns this adapter handles their taps through the library's
 * child click callback.
 */
package com.bridarel.langooo.ui.adapter;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.MultiItemRecommendClassifyBean;
import com.bridarel.langooo.ui.bean.RecommendBean;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.RoundedCornersTransformation;

import java.util.List;

public class RecommendClassifyAdapter extends BaseMultiItemQuickAdapter<MultiItemRecommendClassifyBean, BaseViewHolder> {

    /**
     * A new row type needs an entry here for its layout and a matching case in convert for its
     * data; the two lists must stay in step.
     */
    public RecommendClassifyAdapter(List data) {
        super(data);
        addItemType(MultiItemRecommendClassifyBean.ITEM_TYPE_TITLE, R.layout.item_title_matop30);
        addItemType(MultiItemRecommendClassifyBean.ITEM_TYPE_PERSON_BIG, R.layout.item_recomment_personbig);
        addItemType(MultiItemRecommendClassifyBean.ITEM_TYPE_PERSON, R.layout.item_recomment_person);
        addItemType(MultiItemRecommendClassifyBean.ITEM_TYPE_H5_BIG, R.layout.item_recomment_h5big);
        addItemType(MultiItemRecommendClassifyBean.ITEM_TYPE_H5, R.layout.item_recomment_h5);
        addItemType(MultiItemRecommendClassifyBean.ITEM_TYPE_LINE, R.layout.item_line_maleft16);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemRecommendClassifyBean item) {
        // Null rows return before any view is touched, so the holder keeps whatever it showed
        // before.
        if (item == null) {
            return;
        }
        switch (item.getItemType()) {
            case MultiItemRecommendClassifyBean.ITEM_TYPE_TITLE:
                bindTitle(helper, item);
                break;
            case MultiItemRecommendClassifyBean.ITEM_TYPE_PERSON_BIG:
                // Type 2 rows go through bindPersonBig, so their layout must contain img_bg as well
                // as img_head, tv_name, tv_desc and imbtn_focuson.
                bindPersonBig(helper, item.getClassifyBean());
                break;
            case MultiItemRecommendClassifyBean.ITEM_TYPE_PERSON:
                bindPerson(helper, item.getClassifyBean());
                break;
            case MultiItemRecommendClassifyBean.ITEM_TYPE_H5_BIG:
                // H5_BIG rows use mode 1, which puts the first image into img_bg as a
                // centre-cropped, rounded picture.
                loadImages(helper, item.getClassifyBean(), 1);
                break;
            case MultiItemRecommendClassifyBean.ITEM_TYPE_H5:
                // H5 rows use mode 2, which puts the third-party user picture into img_head
                // instead of a background.
                loadImages(helper, item.getClassifyBean(), 2);
                break;
            case MultiItemRecommendClassifyBean.ITEM_TYPE_LINE:
                // Divider rows carry no data, so the only thing bound is the line colour, read
                // from the colour resource on every bind.
                helper.setBackgroundColor(R.id.view_line, ResourceUtils.getColorById(R.color.line));
                break;
        }
    }

    /**
     * Loads one picture chosen by type and then fills the name and description texts the same way
     * for every mode. Mode 1 needs img_bg in the layout, while mode 2 and any other value need
     * img_head. Any value other than 1 or 2 loads the square default drawable itself rather than a
     * URL.
     */
    private void loadImages(BaseViewHolder helper, RecommendBean itemBean, int type) {
        if (type == 1) {
            // CenterCrop runs before the rounded-corner transformation, so the corners are cut
            // from the already cropped bitmap. The error drawable takes the image's place when the
            // load fails.
            Glide.with(mContext).load(StringUtils.nullToEmpty(itemBean.getFirstImage()))
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(mContext), new RoundedCornersTransformation(mContext, 5)}).error(R.drawable.default_ima_bg)
                    .into((ImageView) helper.getView(R.id.img_bg));
        } else if (type == 2) {
            Glide.with(mContext).load(StringUtils.nullToEmpty(itemBean.getThirdUserPic()))
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(mContext), new RoundedCornersTransformation(mContext,5)}).error(R.drawable.default_ima_bg_square)
                    .into((ImageView) helper.getView(R.id.img_head));
        } else {
            Glide.with(mContext).load(R.drawable.default_ima_bg_square)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(mContext), new RoundedCornersTransformation(mContext, 5)}).error(R.drawable.default_ima_bg_square)
                    .into((ImageView) helper.getView(R.id.img_head));
        }
        helper.setText(R.id.tv_name, StringUtils.nullToEmpty(itemBean.getThirdUserName()));
        helper.setText(R.id.tv_desc, StringUtils.nullToEmpty(itemBean.getThirdUserDescribe()));
    }

    /**
     * Loads the user picture as a Bitmap so the custom target can wrap it in a circular drawable,
     * then fills the texts and the follow button. The pink default head shows until the load
     * completes. DiskCacheStrategy.ALL keeps both the fetched image and the resized image on disk.
     */
    private void bindPerson(BaseViewHolder helper, RecommendBean itemBean) {
        final ImageView avatar = (ImageView) helper.getView(R.id.img_head);
        Glide.with(mContext)
                .load(StringUtils.nullToEmpty(itemBean.getThirdUserPic()))
                .asBitmap()
                .placeholder(R.drawable.head_default_pinklight)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(avatar) {
                    // Overriding setResource replaces the target's plain bitmap assignment, so the
                    // avatar is drawn as a circle rather than as the square bitmap.
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(), bitmap);
                        circularBitmapDrawable.setCircular(true);
                        avatar.setImageDrawable(circularBitmapDrawable);
                    }
                });
        // The follow button is registered as a child click, so a tap reaches the adapter's
        // listener together with this row's position.
        helper.setText(R.id.tv_name, StringUtils.nullToEmpty(itemBean.getThirdUserName()))
                .setText(R.id.tv_desc, StringUtils.nullToEmpty(itemBean.getThirdUserDescribe()))
                .addOnClickListener(R.id.imbtn_focuson)
        ;
        ImageButton imageView = (ImageButton) helper.getView(R.id.imbtn_focuson);
        // Status is parsed to an int. Only 1 selects the cancel-follow drawable, and every other
        // value selects the add-follow drawable.
        imageView.setBackgroundResource(StringUtils.toInt(itemBean.getStatus()) == 1 ? R.drawable.home_focus_cancel : R.drawable.home_focus_add);

    }

    /**
     * Does the same avatar, text and follow-button binding as bindPerson, and also loads a rounded
     * cover from the first image into img_bg. The two Glide requests target different views, so
     * each one loads independently of the other.
     */
    private void bindPersonBig(BaseViewHolder helper, RecommendBean itemBean) {
        final ImageView avatar = (ImageView) helper.getView(R.id.img_head);
        Glide.with(mContext).load(StringUtils.nullToEmpty(itemBean.getFirstImage()))
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(mContext), new RoundedCornersTransformation(mContext, 5)}).error(R.drawable.default_ima_bg)
                .into((ImageView) helper.getView(R.id.img_bg));
        Glide.with(mContext)
                .load(StringUtils.nullToEmpty(itemBean.getThirdUserPic()))
                .asBitmap()
                .placeholder(R.drawable.head_default_pinklight)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(avatar) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(), bitmap);
                        circularBitmapDrawable.setCircular(true);
                        avatar.setImageDrawable(circularBitmapDrawable);
                    }
                });
        helper.setText(R.id.tv_name, StringUtils.nullToEmpty(itemBean.getThirdUserName()));
        helper.setText(R.id.tv_desc, StringUtils.nullToEmpty(itemBean.getThirdUserDescribe()));
        helper.addOnClickListener(R.id.imbtn_focuson);
        ImageButton imageView = (ImageButton) helper.getView(R.id.imbtn_focuson);
        // As in bindPerson, only a status of 1 shows the cancel drawable.
        imageView.setBackgroundResource(StringUtils.toInt(itemBean.getStatus()) == 1 ? R.drawable.home_focus_cancel : R.drawable.home_focus_add);
    }


    /**
     * setGone shows img_more when isShowMore is true and makes it GONE otherwise. Its click is
     * registered in both cases, but a gone view receives no taps.
     */
    private void bindTitle(BaseViewHolder helper, MultiItemRecommendClassifyBean item) {
        helper.setText(R.id.tv_title, StringUtils.nullToEmpty(item.getTitle()))
                .setGone(R.id.img_more, item.isShowMore())
                .addOnClickListener(R.id.img_more)
        ;
    }
}

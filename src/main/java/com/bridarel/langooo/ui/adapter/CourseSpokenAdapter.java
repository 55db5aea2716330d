/*
 * Binds a mixed list of course sections built from MultipleItemCourseSpokenBean rows: divider
 * lines, section titles, test cards and scene cards, each type tied to a layout in the
 * constructor. convert passes each row to bindItem, which switches on the item type. The two card
 * kinds read their data from the row's SceneTestBean. Both card kinds load a thumbnail through
 * Glide that is center-cropped and then given rounded corners.
 */
package com.bridarel.langooo.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.MultipleItemCourseSpokenBean;
import com.bridarel.langooo.ui.bean.SceneTestBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.PileLayout;
import com.bridarel.langooo.views.RoundedCornersTransformation;

import java.util.List;

public class CourseSpokenAdapter extends BaseMultiItemQuickAdapter {

    public CourseSpokenAdapter(List data) {
        super(data);
        addItemType(MultipleItemCourseSpokenBean.TYPE_LINE, R.layout.item_line);
        addItemType(MultipleItemCourseSpokenBean.TYPE_TITLE, R.layout.item_title_matop30);
        addItemType(MultipleItemCourseSpokenBean.TYPE_TEST_ITEM, R.layout.item_course_test);
        addItemType(MultipleItemCourseSpokenBean.TYPE_SCENE, R.layout.item_course_scene);
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (MultipleItemCourseSpokenBean) item);
    }


    protected void bindItem(BaseViewHolder holder, MultipleItemCourseSpokenBean multipleItem) {
        if (multipleItem == null) {
            return;
        }
        // TYPE_LINE has no case here, so a divider row is only its inflated layout with nothing
        // bound.
        int viewType = multipleItem.getItemType();
        switch (viewType) {
            case MultipleItemCourseSpokenBean.TYPE_TEST_ITEM:
                bindTestCard(holder, multipleItem.getSceneTestBean());
                break;
            case MultipleItemCourseSpokenBean.TYPE_SCENE:
                bindSceneCard(holder, multipleItem.getSceneTestBean());
                break;
            case MultipleItemCourseSpokenBean.TYPE_TITLE:
                holder.setText(R.id.tv_title, StringUtils.nullToEmpty(multipleItem.getTitle()));
                // The more icon is shown, and given a child click, only when isShowMore is true.
                // When it is false the icon is set invisible and still keeps its space in the
                // layout.
                holder.setVisible(R.id.img_more, multipleItem.isShowMore());
                if (multipleItem.isShowMore()) {
                    holder.addOnClickListener(R.id.img_more);
                }
                break;
        }
    }

    private void bindSceneCard(BaseViewHolder holder, SceneTestBean bean) {
        if (bean == null) {
            return;
        }
        // The study count goes through nullToEmpty, so a missing count fills the format argument
        // of item_scene_num with an empty string rather than null.
        holder.setText(R.id.tv_sc_title, StringUtils.nullToEmpty(bean.getSceneName()))
                .setText(R.id.tv_sc_num, mContext.getString(R.string.item_scene_num, StringUtils.nullToEmpty(bean.getStudyNumber())));
        PileLayout pileLayout = holder.getView(R.id.pl_sc_head);

        StringUtils.nullToEmpty(bean.getHeadImgUrls());
        String thumbnail = StringUtils.nullToEmpty(bean.getThumbnail());
        // The transformations run in order: the image is cropped to the view's shape first and
        // then its corners are rounded with a radius of 5, so the corners are cut from the cropped
        // image.
        Glide.with(mContext).load(thumbnail).transform(new BitmapTransformation[]{new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 5)}).into(((ImageView) holder.getView(R.id.img_sc_bg)));
    }

    private void bindTestCard(BaseViewHolder holder, SceneTestBean bean) {
        if (bean == null) {
            return;
        }
        // The share icon is registered for child clicks on every card but shown only when the bean
        // carries a share response; otherwise it is invisible.
        holder.setText(R.id.tv_title, StringUtils.nullToEmpty(bean.getSceneName()))
                .setText(R.id.tv_tag, StringUtils.nullToEmpty(bean.getLabel()))
                .addOnClickListener(R.id.img_share)
                .setVisible(R.id.img_share, bean.getShareResponse() != null);
        String thumbnail = StringUtils.nullToEmpty(bean.getThumbnail());
        Glide.with(mContext).load(thumbnail).transform(new BitmapTransformation[]{new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 5)}).into(((ImageView) holder.getView(R.id.img_bg)));
    }

}

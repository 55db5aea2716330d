/*
 * Drives a mixed feed list. The constructor registers one layout per item type, convert casts each
 * item to MultipleItemFindInfoBean, and bindItem switches on its item type. Each type hands its
 * payload (a FindInfoBean, ShortVideoBean, RecommendBean or a title string) to a matching helper.
 * Most helpers delegate to a binder class created with mContext at each bind. Divider rows need no
 * binding.
 */
package com.bridarel.langooo.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.adapter.binder.FindInfoBackgroundBinder;
import com.bridarel.langooo.ui.adapter.binder.FindInfoImagesBinder;
import com.bridarel.langooo.ui.adapter.binder.FindInfoTextBinder;
import com.bridarel.langooo.ui.adapter.binder.RecommendUserBinder;
import com.bridarel.langooo.ui.adapter.binder.ShortVideoDetailBinder;
import com.bridarel.langooo.ui.bean.FindInfoBean;
import com.bridarel.langooo.ui.bean.MultipleItemFindInfoBean;
import com.bridarel.langooo.ui.bean.RecommendBean;
import com.bridarel.langooo.ui.bean.ShortVideoBean;
import com.bridarel.langooo.utils.StringUtils;

import java.util.List;

public class FindInfoAdapter extends BaseMultiItemQuickAdapter {

    /**
     * The library inflates each row from the layout registered for its item type, so every type
     * that items can report needs an entry here.
     */
    public FindInfoAdapter(List data) {
        super(data);
        addItemType(MultipleItemFindInfoBean.TYPE_TEXT, R.layout.item_find_text);
        addItemType(MultipleItemFindInfoBean.TYPE_TEXT_IMG, R.layout.item_find_textimg);
        addItemType(MultipleItemFindInfoBean.TYPE_TEXT_MOREIMG, R.layout.item_find_textmoreimg);
        addItemType(MultipleItemFindInfoBean.TYPE_VIDEO, R.layout.item_svideo_home);
        addItemType(MultipleItemFindInfoBean.TYPE_THIRD_RECOMMEND, R.layout.item_recomment_person);
        addItemType(MultipleItemFindInfoBean.TYPE_LINE, R.layout.item_line_maleft16);
        addItemType(MultipleItemFindInfoBean.TYPE_TITLE, R.layout.item_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (MultipleItemFindInfoBean) item);
    }

    protected void bindItem(BaseViewHolder helper, MultipleItemFindInfoBean item) {
        if (item != null) {
            int type = item.getItemType();
            FindInfoBean findInfoBean = item.getFindInfoBean();
            ShortVideoBean shortVideoBean = item.getShortVideoBean();
            RecommendBean recommendBean = item.getRecommendBean();
            String title = item.getTitle();
            // Each case binds only when its payload is present, and titles must be non-empty.
            // Otherwise the row stays as inflated or as last recycled. A type with no case gets no
            // binding at all.
            switch (type) {
                case MultipleItemFindInfoBean.TYPE_TITLE:
                    if (!TextUtils.isEmpty(title)) {
                        setTitleItem(helper, title);
                    }
                    break;
                case MultipleItemFindInfoBean.TYPE_TEXT:
                    if (findInfoBean != null) {
                        bindText(helper, findInfoBean);
                    }
                    break;
                case MultipleItemFindInfoBean.TYPE_TEXT_IMG:
                    if (findInfoBean != null) {
                        bindTextImg(helper, findInfoBean);
                    }
                    break;
                case MultipleItemFindInfoBean.TYPE_TEXT_MOREIMG:
                    if (findInfoBean != null) {
                        bindTextMoreImg(helper, findInfoBean);
                    }
                    break;
                case MultipleItemFindInfoBean.TYPE_VIDEO:
                    if (shortVideoBean != null) {
                        bindShortVideo(helper, shortVideoBean);
                    }
                    break;
                case MultipleItemFindInfoBean.TYPE_THIRD_RECOMMEND:
                    if (recommendBean != null) {
                        bindRecommend(helper, recommendBean);
                    }
                    break;
                // The divider layout is static, so nothing is bound.
                case MultipleItemFindInfoBean.TYPE_LINE:
                    //不做处理
                    break;
            }
        }
    }


    /**
     * Title rows hide the "more" arrow and apply a gradient background on ll_bg.
     */
    private void setTitleItem(BaseViewHolder helper, String title) {
        helper.setText(R.id.tv_title, StringUtils.nullToEmpty(title))
                .setGone(R.id.img_more, false)
                .setBackgroundRes(R.id.ll_bg, R.drawable.gradual_fe_ff);
    }

    /**
     * A new binder is created on every bind. It receives only the context, so no state carries
     * between rows through it.
     */
    private void bindRecommend(BaseViewHolder helper, RecommendBean recommendBean) {
        new RecommendUserBinder(mContext).bind(helper, recommendBean);
    }

    private void bindShortVideo(BaseViewHolder helper, ShortVideoBean shortVideoBean) {
        new ShortVideoDetailBinder(mContext).bind(helper, shortVideoBean);
    }

    /**
     * Items with several images go to FindInfoImagesBinder, and items with a single image go to
     * FindInfoBackgroundBinder below.
     */
    private void bindTextMoreImg(BaseViewHolder helper, FindInfoBean findInfoBean) {
        new FindInfoImagesBinder(mContext).bind(helper, findInfoBean);
    }

    private void bindTextImg(BaseViewHolder helper, FindInfoBean item) {
        new FindInfoBackgroundBinder(mContext).bind(helper, item);
    }


    private void bindText(BaseViewHolder helper, FindInfoBean item) {
        new FindInfoTextBinder(mContext).bind(helper, item);
    }
}

/*
 * Binds the header row of a question detail list: title, description, a view-and-answer count
 * line, the date and, when the question has pictures, a three-column picture grid. convert fills
 * the text views, then turns the picture URL array into picture beans through buildImageList.
 * Those beans go to a fresh AnswerQueAdapter, whose item clicks are handled by
 * ImagePreviewClickListener. That listener opens the preview screen with the tapped position and
 * the whole picture list as JSON.
 */
package com.bridarel.langooo.ui.adapter.delegate;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.activity.answer.CommonPicSelectPreActivity;
import com.bridarel.langooo.ui.adapter.delegate_adapter.AnswerQueAdapter;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.answer.AnswerQueBean;
import com.bridarel.langooo.ui.bean.delegate.CommonPicSelectBean;
import com.bridarel.langooo.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AnswerQueDetailTopDelegate extends BaseDelegate {
    @Override
    public int getItemViewType() {
        return DelegateSuperBean.ITEM_ANSWER_QUE_DETAIL_TOP;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, DelegateSuperBean delegateSuperBean) {
        // Rows whose bean is not an AnswerQueBean are left untouched, so a recycled view keeps
        // whatever a previous bind wrote.
        if (delegateSuperBean != null && delegateSuperBean instanceof AnswerQueBean) {
            AnswerQueBean queBean = (AnswerQueBean) delegateSuperBean;

            baseViewHolder.setText(R.id.tv_title, StringUtils.nullToEmpty(queBean.getTopicsTitle()));
            baseViewHolder.setText(R.id.tv_des, StringUtils.nullToEmpty(queBean.getTopicsDesc()));
            // Both counts feed one formatted string resource, view count first and answer count
            // second.
            baseViewHolder.setText(R.id.tv_num_des, context.getString(R.string.answer_que_item_num_des, StringUtils.nullToEmpty(queBean.getViewNum()), StringUtils.nullToEmpty(queBean.getAnswerNum())));
            baseViewHolder.setText(R.id.tv_date, StringUtils.nullToEmpty(queBean.getDateTime()));

            RecyclerView recyclerView = baseViewHolder.getView(R.id.recycler_view);
            String[] imageList = queBean.getTopicImageList();
            // The grid is shown for any non-empty array, even one whose entries are all blank;
            // then buildImageList returns an empty list and the grid holds no items.
            if (imageList != null && imageList.length > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                List<DelegateSuperBean> dataList = buildImageList(imageList);
                // A new adapter and layout manager are created on every bind, replacing whatever
                // the recycled row held.
                AnswerQueAdapter quAdapter = new AnswerQueAdapter(dataList);
                quAdapter.setOnItemClickListener(new ImagePreviewClickListener());
                quAdapter.bindToRecyclerView(recyclerView);
                quAdapter.notifyDataSetChanged();
            } else {
                // GONE rather than INVISIBLE lets the header collapse when there are no pictures.
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 将图片地址转化为图片列表
     *
     * @param imageList
     * @return
     */
    private List<DelegateSuperBean> buildImageList(String[] imageList) {
        List<DelegateSuperBean> dataList = new ArrayList<>();
        for (String imgStr : imageList) {
            // Null and empty URLs are skipped, so {"a", "", null, "b"} yields two beans, and
            // positions seen by the click listener count only the kept pictures.
            if (!TextUtils.isEmpty(imgStr)) {
                CommonPicSelectBean picSelectBean = new CommonPicSelectBean();
                // Every bean built here gets show type 1.
                picSelectBean.setShowType(1);
                picSelectBean.setPicUrl(imgStr);
                dataList.add(picSelectBean);
            }
        }
        return dataList;
    }

    /**
     * 图片预览点击
     */
    private class ImagePreviewClickListener implements BaseQuickAdapter.OnItemClickListener {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            List<DelegateSuperBean> dataList = adapter.getData();
            // The adapter's full data list is serialised with fastjson so the preview screen
            // receives every picture, while position tells it which one was tapped.
            String webDataList = JSON.toJSONString(dataList);
            CommonPicSelectPreActivity.launch(context, position, webDataList);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.delegate_answer_que_detail_top;
    }
}

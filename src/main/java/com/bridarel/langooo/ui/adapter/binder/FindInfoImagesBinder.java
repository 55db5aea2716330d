/*
 * Binds a discovery row that has the shared text block plus a three-column grid of up to three
 * images. bind hands the text to a new FindInfoTextBinder, trims the URL list with limitImages,
 * and attaches a fresh FindInfoImgAdapter to the row's RecyclerView. Taps and long presses on a
 * grid cell are passed on to the row's own itemView. The outer list's handlers then react as if
 * the row itself had been pressed.
 */
package com.bridarel.langooo.ui.adapter.binder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.adapter.FindInfoImgAdapter;
import com.bridarel.langooo.ui.bean.FindInfoBean;

import java.util.ArrayList;
import java.util.List;

public class FindInfoImagesBinder extends ItemBinder<FindInfoBean> {
    private Context context;

    public FindInfoImagesBinder(Context context) {
        this.context = context;
    }

    @Override
    public void bind(final BaseViewHolder holder, FindInfoBean item) {
        if (item == null) {
            return;
        }
        //基本信息
        new FindInfoTextBinder(context).bind(holder, item);

        //图片信息
        List<String> images = item.getImgUrlList();

        RecyclerView rv_image_mode = holder.getView(R.id.recyclerView);
        List<String> listImages = limitImages(images);

        if (listImages != null && !listImages.isEmpty()) {
            // A new adapter and layout manager are created on every bind, replacing whatever a
            // recycled row's grid held before.
            FindInfoImgAdapter imageAdapter = new FindInfoImgAdapter(R.layout.item_find_img, listImages);
            rv_image_mode.setLayoutManager(new GridLayoutManager(context, 3));
            imageAdapter.bindToRecyclerView(rv_image_mode);
            rv_image_mode.setVisibility(View.VISIBLE);

            imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    holder.itemView.performClick();
                }
            });
            imageAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    holder.itemView.performLongClick();
                    // Returns false so the inner long press is not reported as consumed by the
                    // grid.
                    return false;
                }
            });
        } else {
            // limitImages never returns null, so an empty or missing list reaches this branch and
            // the grid is hidden.
            rv_image_mode.setVisibility(View.GONE);
        }
    }


    /**
     * 最多取前3张图片
     */
    private List<String> limitImages(List<String> images) {
        List<String> datas = new ArrayList<>();
        if (images == null || images.isEmpty()) {
            return datas;
        }

        // Copies min(size, 3) entries in order. For example, five URLs yield the first three, and
        // two URLs yield both.
        if (images.size() < 3) {
            for (int i = 0; i < images.size(); i++) {
                datas.add(images.get(i));
            }
        } else {
            for (int i = 0; i < 3; i++) {
                datas.add(images.get(i));
            }
        }

        return datas;
    }


}

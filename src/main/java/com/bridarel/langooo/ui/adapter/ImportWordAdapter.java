/*
 * Shows a list of key words: each item is cast to ImportWordBean, and its keyword and meaning fill
 * two text views, with null values shown as empty text.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.ImportWordBean;
import com.bridarel.langooo.utils.StringUtils;

import java.util.List;

/**
 * 重点单词列表
 */
public class ImportWordAdapter extends BaseQuickAdapter {
    public ImportWordAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindWord(helper, (ImportWordBean) item);
    }

    /**
     * Null items are skipped; the two setText calls chain because each returns the holder.
     */
    protected void bindWord(BaseViewHolder helper, ImportWordBean item) {
        if (item != null) {
            helper.setText(R.id.tv_en, StringUtils.nullToEmpty(item.getKeyWord()))
                    .setText(R.id.tv_ch, StringUtils.nullToEmpty(item.getMeaning()));
        }
    }
}

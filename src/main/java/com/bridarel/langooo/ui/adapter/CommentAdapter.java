/*
 * Binds plain String items to the tv text view, one string per row. convert casts each item to
 * String and hands it to bindComment.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.utils.StringUtils;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter {
    public CommentAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindComment(helper, (String) item);
    }

    protected void bindComment(BaseViewHolder helper, String c) {
        // A null item is skipped, and the recycled row keeps its earlier text.
        if (c != null) {
            helper.setText(R.id.tv, StringUtils.nullToEmpty(c));
        }
    }
}

/*
 * Casts each row item to String and passes it with the row holder to bindComment; the row layout
 * is the one whose id is given to the constructor.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 等级课评论列表
 */
public class LevelCourseCommentAdapter extends BaseQuickAdapter {
    public LevelCourseCommentAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindComment(helper, (String) item);
    }

    protected void bindComment(BaseViewHolder helper, String item) {

    }
}

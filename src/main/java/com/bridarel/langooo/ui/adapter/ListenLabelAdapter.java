/*
 * Shows a list of label strings, each set into a text view. When the label's layout params come
 * from FlexboxLayoutManager, the label is also set to grow into spare line space and given an
 * align-self value.
 */
package com.bridarel.langooo.ui.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.bridarel.langooo.R;

import java.util.List;

/**
 * 听力阅读标签列表
 */
public class ListenLabelAdapter extends BaseQuickAdapter {
    public ListenLabelAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindLabel(helper, (String) item);
    }

    /**
     * The lint suppression covers the raw int passed to setAlignSelf. With any other layout
     * manager, the params are left as they were.
     */
    @SuppressLint("WrongConstant")
    protected void bindLabel(BaseViewHolder helper, String item) {
        if (item != null) {
            helper.setText(R.id.tv_label, item);
            TextView view = helper.getView(R.id.tv_label);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
                FlexboxLayoutManager.LayoutParams params = (FlexboxLayoutManager.LayoutParams) layoutParams;
                params.setFlexGrow(1f);
                params.setAlignSelf(1);
            }
        }
    }
}

/*
 * A horizontal row of two small coloured labels, both built in the constructor. setShowType
 * decides which of them are visible.
 */
package com.bridarel.langooo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridarel.langooo.R;

/**
 * 「置顶」「热门」标签：1 都不显示，2 只有置顶，3 只有热门，4 两个都显示
 */
public class TopAndHotView extends LinearLayout {

    private final TextView topView;
    private final TextView hotView;

    public TopAndHotView(Context context) {
        this(context, null);
    }

    public TopAndHotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        topView = label(context, R.string.tag_top, R.color.color_F2A035);
        hotView = label(context, R.string.tag_hot, R.color.color_F54932);
        // Type 1 is applied first, so both labels start hidden.
        setShowType(1);
    }

    private TextView label(Context context, int textId, int colorId) {
        TextView view = new TextView(context);
        view.setText(textId);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        view.setTextColor(context.getResources().getColor(R.color.white));
        view.setBackgroundColor(context.getResources().getColor(colorId));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        view.setPadding(padding, 0, padding, 0);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The right margin equals the 3 dp padding, which keeps a small gap after each label.
        params.rightMargin = padding;
        addView(view, params);
        return view;
    }

    public void setShowType(int type) {
        // Any type other than 1 to 4 also hides both labels.
        topView.setVisibility(type == 2 || type == 4 ? VISIBLE : GONE);
        hotView.setVisibility(type == 3 || type == 4 ? VISIBLE : GONE);
    }
}

/*
 * A FrameLayout whose height follows its width through the ratio attribute set in XML. It has only
 * the attribute constructor, so it is built by inflation.
 */
package com.bridarel.langooo_lib.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bridarel.langooo_lib.R;

/**
 * @classname: 等比例布局
 * 约束：onMeasure方法保证了按比例计算新布局大小
 * 布局属性：float ratio 通过xml布局文件直接设置
 */

public class RatioLayout extends FrameLayout {

    // 控件尺寸和原始尺寸的比例
    private float ratio;

    public RatioLayout(Context context, AttributeSet attrs) {

        super(context, attrs);
        readAttributes(attrs);
    }

    /**
     * A missing ratio stays 0, which turns off the height rule in onMeasure; recycle returns the
     * TypedArray for reuse.
     */
    private void readAttributes(AttributeSet attrs) {
        // 取出所有自定义样式属性的集合
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RatioLayout);
        // 从属性集合中查找ratio属性的值，默认值冲定为0.0f
        this.ratio = a.getFloat(R.styleable.RatioLayout_ratio, 0.0f);
        a.recycle();

    }

    /**
     * 控件定制尺寸时被调用
     *
     * @param widthMeasureSpec  自己的宽
     * @param heightMeasureSpec 自己的高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //自己的宽API
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);//宽的模式
        //自己的高API
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);//高的模式
        // 设置尺寸
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With an exact width of 400, left and right padding of 10 each, ratio 2 and top and
        // bottom padding of 8: the content width is 380 and the height is 380/2+16 = 206,
        // truncated to int.
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // 减去控件自身中的padding距离
        width -= (this.getPaddingRight() + this.getPaddingLeft());

        //不是精准模式（可能是包裹） && 比例不为0  && 自己宽度精准
        if (widthMode == MeasureSpec.EXACTLY
                && heightMode != MeasureSpec.EXACTLY
                && this.ratio != 0.0f) {
            //得到等比例的高度：内容宽度 / 比例 + 上下内边距
                    height = (int) (width / this.ratio + this.getPaddingBottom() + this.getPaddingTop());

            // Only the height spec is replaced; the original width spec still goes to super, so
            // children are measured against the full width.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);//性质也变成精确测量模式
        }

        //按照要求设置尺寸
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}

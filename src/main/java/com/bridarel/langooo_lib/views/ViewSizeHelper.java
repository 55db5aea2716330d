/*
 * Reads and writes a view's layout-params width and height, calling requestLayout after each write
 * so the change takes effect; the values may be MATCH_PARENT or WRAP_CONTENT constants rather than
 * pixels.
 */
package com.bridarel.langooo_lib.views;

import android.view.View;

public class ViewSizeHelper {

    private View view;

    public ViewSizeHelper(View view) {
        this.view = view;
    }

    // 得到布局的宽
    public int getWidth() {
        return this.view.getLayoutParams().width;
    }

    // 设置布局
    public void setWidth(int width) {
        this.view.getLayoutParams().width = width;
        view.requestLayout();// 重新布局
    }

    // 得到布局的高
    public int getHeight() {
        return this.view.getLayoutParams().height;
    }

    // 设置布局
    public void setHeight(int height) {
        this.view.getLayoutParams().height = height;
        view.requestLayout();// 重新布局
    }
}

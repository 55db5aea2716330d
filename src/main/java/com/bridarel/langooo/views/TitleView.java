/*
 * A pager title view that adds nothing to the library's simple pager title.
 */
package com.bridarel.langooo.views;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 指示器标题：选中时用选中色，其余用普通色
 */
public class TitleView extends SimplePagerTitleView {

    public TitleView(Context context) {
        super(context);
    }
}

/*
 * Keeps its own copy of the banner's items and leaves view creation and binding to subclasses;
 * VerticalBannerView attaches itself, then pulls views and items through getView, getItem and
 * setItem.
 */
package com.bridarel.langooo_lib.views.vertical_bannar_view;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * VerticalBannerView 的数据适配器：子类建条目视图并绑定数据
 */
public abstract class BaseBannerAdapter<T> {

    /**
     * A separate copy: later changes to the caller's list have no effect until setData is called
     * again.
     */
    private final List<T> data = new ArrayList<>();
    private VerticalBannerView bannerView;

    public BaseBannerAdapter(List<T> data) {
        setData(data);
    }

    public void setData(List<T> data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        // This is null before attach, for example during construction, so only later updates reset
        // the banner to its first item.
        if (bannerView != null) {
            bannerView.onDataChanged();
        }
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public View getView(VerticalBannerView parent) {
        return createItemView(parent);
    }

    public void setItem(View view, T item) {
        bindItemView(view, item);
    }

    void attach(VerticalBannerView bannerView) {
        this.bannerView = bannerView;
    }

    public abstract View createItemView(VerticalBannerView parent);

    public abstract void bindItemView(View view, T item);
}

/*
 * Base for the row delegates: each subclass supplies a view-type key, a layout resource and a
 * convert step that fills a BaseViewHolder from a DelegateSuperBean. The base holds the Context
 * that subclasses use for resources, plus an optional list of the current data.
 */
package com.bridarel.langooo.ui.adapter.delegate;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;

import java.util.List;

/**
 * 分类item
 */

public abstract class BaseDelegate {
    /**
     * Subclasses read this inside convert, so it has to be set before any row is bound.
     */
    protected Context context;
    protected List<DelegateSuperBean> delegateList;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getAppContext() {
        return context;
    }

    /**
     * Writes the same field as setContext; there is no separate application context, so the last
     * call of either setter wins.
     */
    public void setAppContext(Context appContext) {
        this.context = appContext;
    }

    /**
     * 获取当前数据
     * @return
     */
    public List<DelegateSuperBean> getDelegateList() {
        return delegateList;
    }

    /**
     * 设置当前数据
     * @param delegateList
     */
    public void setDelegateList(List<DelegateSuperBean> delegateList) {
        this.delegateList = delegateList;
    }

    public abstract int getItemViewType();

    public abstract void convert(BaseViewHolder baseViewHolder, DelegateSuperBean delegateSuperBean);

    public abstract int getLayoutId();
}

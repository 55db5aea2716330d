package com.bridarel.langooo.ui.adapter.delegate;

import android.app.Activity;
import android.content.Context;

import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.utils.cvideo.VideoUtils;

import java.util.List;

/**
 * Base of the delegates that give their view type as getViewType() and read the adapter's context
 * as mContext and its rows as getData(): the same things BaseDelegate holds under other names, so
 * BaseDelegateAdapter registers and binds them like any delegate.
 */
public abstract class BaseDownLoadAdapterDelegate extends BaseDelegate {

    protected Context mContext;

    public abstract int getViewType();

    @Override
    public int getItemViewType() {
        return getViewType();
    }

    @Override
    public void setContext(Context context) {
        super.setContext(context);
        mContext = context;
    }

    /**
     * The rows of the adapter this delegate binds for.
     */
    public List<DelegateSuperBean> getData() {
        return getDelegateList();
    }

    protected Activity getActivity() {
        return VideoUtils.getActivity(mContext);
    }
}

/*
 * Adapter whose delegate set depends on style. Style 111 registers DownloadFinishedDelegate, any
 * other value registers DownloadingItemDelegate, and DownloadingDelegate is registered in both
 * cases.
 */
package com.bridarel.langooo.ui.adapter.delegate_adapter;

import com.bridarel.langooo.ui.adapter.delegate.DownloadFinishedDelegate;
import com.bridarel.langooo.ui.adapter.delegate.DownloadingDelegate;
import com.bridarel.langooo.ui.adapter.delegate.DownloadingItemDelegate;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;

import java.util.List;

@SuppressWarnings("rawtypes")
public class CourseDownAdapter extends BaseDelegateAdapter{

    /**
     * 构造函数
     * @param data
     */
    public CourseDownAdapter(List<DelegateSuperBean> data) {
        super(data);
    }

    /**
     * 构造函数
     * @param data
     * @param style
     */
    public CourseDownAdapter(List<DelegateSuperBean> data, int style) {
        super(data,style);
    }

    /**
     * 初始化
     */
    @Override
    public void initDelegates() {
        //已经完成的页面
        if(style == 111){
            registerDelegate(DownloadFinishedDelegate.class);
        }else{
            // Also reached through the one-argument constructor, because style then keeps its
            // default of 0, so that constructor always gives the DownloadingItemDelegate variant.
            registerDelegate(DownloadingItemDelegate.class);
        }
        registerDelegate(DownloadingDelegate.class);
    }



}

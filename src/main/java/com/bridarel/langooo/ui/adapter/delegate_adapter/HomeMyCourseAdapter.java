/*
 * Adapter that draws each item with MyCourseLivingDelegate, MyCourseTitleDelegate or
 * MyCourseDelegate, chosen by the item's type. Each is created once in initDelegates and reused
 * for every row of its type.
 */
package com.bridarel.langooo.ui.adapter.delegate_adapter;

import com.bridarel.langooo.ui.adapter.delegate.MyCourseDelegate;
import com.bridarel.langooo.ui.adapter.delegate.MyCourseLivingDelegate;
import com.bridarel.langooo.ui.adapter.delegate.MyCourseTitleDelegate;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;

import java.util.List;

@SuppressWarnings("rawtypes")
public class HomeMyCourseAdapter extends BaseDelegateAdapter{


    public HomeMyCourseAdapter(List<DelegateSuperBean> data) {
        super(data);
    }


    @Override
    public void initDelegates() {
        registerDelegate(MyCourseLivingDelegate.class);
        registerDelegate(MyCourseTitleDelegate.class);
        registerDelegate(MyCourseDelegate.class);
    }
}

/*
 * Adapter that mixes seven row kinds, from class items and online teachers to short videos, three
 * text layouts and recommended persons. Each row is drawn by the delegate whose view type equals
 * the item's type.
 */
package com.bridarel.langooo.ui.adapter.delegate_adapter;

import com.bridarel.langooo.ui.adapter.delegate.ClassItemDelegate;
import com.bridarel.langooo.ui.adapter.delegate.FindTextDelegate;
import com.bridarel.langooo.ui.adapter.delegate.FindTextImageDelegate;
import com.bridarel.langooo.ui.adapter.delegate.FindTextMoreImageDelegate;
import com.bridarel.langooo.ui.adapter.delegate.RecommendPersonDelegate;
import com.bridarel.langooo.ui.adapter.delegate.ShortVideoHomeDelegate;
import com.bridarel.langooo.ui.adapter.delegate.TeacherOnlineDelegate;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;

import java.util.List;

@SuppressWarnings("rawtypes")
public class SearchAdapter extends BaseDelegateAdapter{

    public SearchAdapter(List<DelegateSuperBean> data) {
        super(data);
    }

    @Override
    public void initDelegates() {
        // Every delegate here comes from its no-argument constructor, so ClassItemDelegate keeps
        // its default live-status display, unlike the STYLE_ALT case in HomeOtherAdapter.
        registerDelegate(ClassItemDelegate.class);
        registerDelegate(TeacherOnlineDelegate.class);
        registerDelegate(ShortVideoHomeDelegate.class);
        registerDelegate(FindTextDelegate.class);
        registerDelegate(FindTextImageDelegate.class);
        registerDelegate(FindTextMoreImageDelegate.class);
        registerDelegate(RecommendPersonDelegate.class);
    }
}

/*
 * List adapter that draws its rows through BuyLessonDelegate alone; items whose type matches no
 * registered delegate's view type are left unbound.
 */
package com.bridarel.langooo.ui.adapter.delegate_adapter;

import com.bridarel.langooo.ui.adapter.delegate.BuyLessonDelegate;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;

import java.util.List;

@SuppressWarnings("rawtypes")
public class AlreadyBuyAdapter extends BaseDelegateAdapter{

    public AlreadyBuyAdapter(List<DelegateSuperBean> data) {
        super(data);
    }

    @Override
    public void initDelegates() {
        registerDelegate(BuyLessonDelegate.class);
    }


}

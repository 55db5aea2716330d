/*
 * Adapter that mixes four row kinds. Each item is drawn by whichever registered delegate has a
 * view type equal to the item's type. If two delegates report the same view type, the later
 * registration replaces the earlier one, so order matters only in that case.
 */
package com.bridarel.langooo.ui.adapter.delegate_adapter;

import com.bridarel.langooo.ui.adapter.delegate.AnswerQueDelegate;
import com.bridarel.langooo.ui.adapter.delegate.AnswerQueDetailTopDelegate;
import com.bridarel.langooo.ui.adapter.delegate.AnswerQueDoDelegate;
import com.bridarel.langooo.ui.adapter.delegate.CommonPicSelectDelegate;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;

import java.util.List;

@SuppressWarnings("rawtypes")
public class AnswerQueAdapter extends BaseDelegateAdapter {


    public AnswerQueAdapter(List<DelegateSuperBean> data) {
        super(data);
    }


    @Override
    public void initDelegates() {
        registerDelegate(AnswerQueDelegate.class);
        registerDelegate(AnswerQueDetailTopDelegate.class);
        registerDelegate(AnswerQueDoDelegate.class);
        registerDelegate(CommonPicSelectDelegate.class);
    }

}

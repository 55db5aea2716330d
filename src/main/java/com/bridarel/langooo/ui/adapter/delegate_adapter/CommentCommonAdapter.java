/*
 * Adapter whose rows are drawn by CommentMainDelegate or CommentReplyDelegate, chosen by matching
 * each item's type to a delegate's view type; any other type stays unbound.
 */
package com.bridarel.langooo.ui.adapter.delegate_adapter;

import com.bridarel.langooo.ui.adapter.delegate.CommentMainDelegate;
import com.bridarel.langooo.ui.adapter.delegate.CommentReplyDelegate;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;

import java.util.List;

@SuppressWarnings("rawtypes")
public class CommentCommonAdapter extends BaseDelegateAdapter{


    public CommentCommonAdapter(List<DelegateSuperBean> data) {
        super(data);
    }


    @Override
    public void initDelegates() {
        registerDelegate(CommentMainDelegate.class);
        registerDelegate(CommentReplyDelegate.class);
    }

}

/*
 * Adapter that binds each item through one of five delegates, selected by the item's type. The set
 * is TitleDelegate, ConversationDelegate, ConversationTopDelegate, and the comment main and reply
 * delegates also used by CommentCommonAdapter.
 */
package com.bridarel.langooo.ui.adapter.delegate_adapter;

import com.bridarel.langooo.ui.adapter.delegate.CommentMainDelegate;
import com.bridarel.langooo.ui.adapter.delegate.CommentReplyDelegate;
import com.bridarel.langooo.ui.adapter.delegate.ConversationDelegate;
import com.bridarel.langooo.ui.adapter.delegate.ConversationTopDelegate;
import com.bridarel.langooo.ui.adapter.delegate.TitleDelegate;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;

import java.util.List;

@SuppressWarnings("rawtypes")
public class ConversationAdapter extends BaseDelegateAdapter{



    public ConversationAdapter(List<DelegateSuperBean> data) {
        super(data);
    }


    @Override
    public void initDelegates() {
        // A fresh instance of each class is created here. If two of them report the same view
        // type, the later registration replaces the earlier one.
        registerDelegate(TitleDelegate.class);
        registerDelegate(ConversationDelegate.class);
        registerDelegate(ConversationTopDelegate.class);
        registerDelegate(CommentMainDelegate.class);
        registerDelegate(CommentReplyDelegate.class);
    }


}

/*
 * Adapter whose delegates follow style. TitleDelegate, ListenKeywordsDelegate and
 * ReadListenMenuDelegate are always registered. STYLE_READ adds ListenListDelegate, any other
 * style adds ListenItemDelegate, and STYLE_LISTEN also adds a ListenSentenceDelegate built from
 * the texts list.
 */
package com.bridarel.langooo.ui.adapter.delegate_adapter;

import com.bridarel.langooo.ui.adapter.delegate.ListenItemDelegate;
import com.bridarel.langooo.ui.adapter.delegate.ListenKeywordsDelegate;
import com.bridarel.langooo.ui.adapter.delegate.ListenListDelegate;
import com.bridarel.langooo.ui.adapter.delegate.ListenSentenceDelegate;
import com.bridarel.langooo.ui.adapter.delegate.ReadListenMenuDelegate;
import com.bridarel.langooo.ui.adapter.delegate.TitleDelegate;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;

import java.util.List;

@SuppressWarnings("rawtypes")
public class ReadListenAdapter extends BaseDelegateAdapter{

    //阅读的样式
    public static final int STYLE_READ = 101;
    //听力的样式
    public static final int STYLE_LISTEN = 102;

    /**
     * Sentences handed to ListenSentenceDelegate. Only the three-argument constructor assigns this
     * field, so it is null in the other two.
     */
    private List<String> texts;
    /**
     * 构造函数
     * @param data
     */
    public ReadListenAdapter(List<DelegateSuperBean> data) {
        super(data);
    }

    /**
     * 构造函数
     * @param data
     * @param style
     */
    public ReadListenAdapter(List<DelegateSuperBean> data, int style) {
        super(data,style);
    }

    /**
     * 构造函数
     * @param data
     * @param style
     * @param texts
     */
    public ReadListenAdapter(List<DelegateSuperBean> data, int style, List<String> texts) {
        // Passing initCommon false stops the base constructor from calling initDelegates, which
        // would otherwise run before texts is assigned and give ListenSentenceDelegate a null
        // list. Registration therefore happens here, once texts is set.
        super(data,style,false);
        this.texts = texts;
        initDelegates();
        registerItemTypes();
    }


    @Override
    public void initDelegates() {
        registerDelegate(TitleDelegate.class);
        if(style == STYLE_READ){
            registerDelegate(ListenListDelegate.class);
        }else{
            registerDelegate(ListenItemDelegate.class);
        }
        if(style == STYLE_LISTEN){
            registerDelegate(new ListenSentenceDelegate(texts));
        }
        registerDelegate(ListenKeywordsDelegate.class);
        registerDelegate(ReadListenMenuDelegate.class);
    }
}

/*
 * Adapter with eight delegates, where style changes only ClassItemDelegate. With STYLE_ALT it
 * registers a preconfigured instance whose live-status display is turned off; otherwise it
 * registers a default instance built from the class. The style comes from the two-argument
 * constructor and is already stored when initDelegates runs.
 */
package com.bridarel.langooo.ui.adapter.delegate_adapter;

import com.bridarel.langooo.ui.adapter.delegate.BannerItemDelegate;
import com.bridarel.langooo.ui.adapter.delegate.ClassItemDelegate;
import com.bridarel.langooo.ui.adapter.delegate.GoodLessonDelegate;
import com.bridarel.langooo.ui.adapter.delegate.OnlineHomeTitleDelegate;
import com.bridarel.langooo.ui.adapter.delegate.RecommendClassDelegate;
import com.bridarel.langooo.ui.adapter.delegate.TeacherCategoryDelegate;
import com.bridarel.langooo.ui.adapter.delegate.TeacherCategoryModuleDelegate;
import com.bridarel.langooo.ui.adapter.delegate.TeacherOnlineDelegate;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;

import java.util.List;

@SuppressWarnings("rawtypes")
public class HomeOtherAdapter extends BaseDelegateAdapter{

    //不显示直播状态的样式
    public static final int STYLE_ALT = 101;

    public HomeOtherAdapter(List<DelegateSuperBean> data) {
        super(data);
    }

    public HomeOtherAdapter(List<DelegateSuperBean> data,int style){
        super(data,style);
    }

    @Override
    public void initDelegates() {
        registerDelegate(OnlineHomeTitleDelegate.class);
        if(style == STYLE_ALT){
            // The instance overload of registerDelegate is used here because the class overload
            // can only build a default instance, leaving no chance to call setShowLiveStatus
            // first.
            ClassItemDelegate delegate = new ClassItemDelegate();
            delegate.setShowLiveStatus(false);
            registerDelegate(delegate);
        }else{
            registerDelegate(ClassItemDelegate.class);
        }
        registerDelegate(GoodLessonDelegate.class);
        registerDelegate(TeacherCategoryModuleDelegate.class);
        registerDelegate(TeacherCategoryDelegate.class);
        registerDelegate(TeacherOnlineDelegate.class);
        registerDelegate(RecommendClassDelegate.class);
        registerDelegate(BannerItemDelegate.class);
    }

}

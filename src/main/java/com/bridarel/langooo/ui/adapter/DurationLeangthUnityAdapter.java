/*
 * Binds study-time rows: each DurationLeangthUnityBean shows a name, and UiUtils.setDurationText
 * formats its watch time into tv_time.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.DurationLeangthUnityBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.UiUtils;

import java.util.List;

/** 学习时长长条列表栏目适配器*/
public class DurationLeangthUnityAdapter extends BaseQuickAdapter{

    /** 0：课程包, 其他：课程*/
    private  int mode = 0;


    /**
     * This constructor keeps mode at 0, so rows show course package names.
     */
    public DurationLeangthUnityAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }
    public DurationLeangthUnityAdapter(int layoutResId, @Nullable List<DurationLeangthUnityBean> data,int disMode) {
        super(layoutResId, data);
        mode = disMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper,(DurationLeangthUnityBean)item);
    }

    protected void bindItem(BaseViewHolder holder, DurationLeangthUnityBean bean){
        if(bean!=null){
            // A mode of 0 reads getLessonPackageName and any other value reads getChapterName. A
            // null name shows as empty text.
            holder.setText(R.id.tv_name, StringUtils.nullToEmpty((mode==0)?bean.getLessonPackageName():bean.getChapterName()));
            UiUtils.setDurationText(mContext,bean.getWatchTime(),(TextView) holder.getView(R.id.tv_time));
        }
    }

}

/*
 * Binds one cell of a picture-picker grid from CommonPicSelectBean. showType 1 is display-only:
 * the picture loads, the delete button is hidden, and no click is hooked up. Any other showType
 * makes the cell either the add tile (add icon, no delete button) or a chosen picture with its
 * delete button. In that mode, iv_pic_close clicks go to the adapter's child click listener.
 */
package com.bridarel.langooo.ui.adapter.delegate;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.delegate.CommonPicSelectBean;
import com.bridarel.langooo.utils.ImageLoader2;
import com.bridarel.langooo.utils.StringUtils;

public class CommonPicSelectDelegate extends BaseDelegate {

    @Override
    public void convert(BaseViewHolder holder, DelegateSuperBean item) {
       if (item==null){
           return;
       }
       if (!(item instanceof CommonPicSelectBean)){
           return;
       }
       CommonPicSelectBean pop=  (CommonPicSelectBean) item;
       int showType=pop.getShowType();//展示方式   1只是展示
        ImageView imgpic=(ImageView) holder.getView(R.id.iv_pic);
       if (showType==1){
           holder.setGone(R.id.iv_pic_close,false);///删除按钮不显示
           ImageLoader2.loadUrl(context, StringUtils.nullToEmpty(pop.getPicUrl()), imgpic);
       }else {
           // isAddPic marks the tile that shows a static add icon instead of loading a URL.
           if (pop.isAddPic()){
               holder.setGone(R.id.iv_pic_close,false);///删除按钮不显示
               imgpic.setImageResource(R.drawable.icon_answer_que_add);
           }else {
               // setGone(id, true) makes the delete button VISIBLE, and only chosen pictures get
               // it.
               holder.setGone(R.id.iv_pic_close,true);///删除按钮显示
               ImageLoader2.loadUrl(context, StringUtils.nullToEmpty(pop.getPicUrl()), imgpic);
           }
           holder.addOnClickListener(R.id.iv_pic_close);
       }
    }

    @Override
    public int getLayoutId() {
        return R.layout.delegate_common_pic_select;
    }


    @Override
    public int getItemViewType() {
        return DelegateSuperBean.ITEM_COMMON_PIC_SELECT;
    }


}

/*
 * Shows recommended courses in item_recomment rows: thumbnail, title, study count, chapter count
 * and price, with the last two visible only for course type 1.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.TeachCourseBean;
import com.bridarel.langooo.utils.StringUtils;

import java.math.BigDecimal;
import java.util.List;

public class RecommendAdapter extends BaseQuickAdapter<TeachCourseBean,BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, TeachCourseBean item) {
        convertCourse(helper,item);
    }

    public RecommendAdapter(@Nullable List<TeachCourseBean> data) {
        super(R.layout.item_recomment,data);
    }
    protected void convertCourse(BaseViewHolder holder, TeachCourseBean data){
        if(data == null)return;
        ImageView avatar = (ImageView) holder.getView(R.id.iv_icon);
        // The thumbnail is loaded with no placeholder or error image set.
        Glide.with(holder.itemView.getContext())
                .load(data.getThumbnail())
                .into(avatar);

        holder.setText(R.id.tv_title,data.getTitle());

        holder.setText(R.id.tv_number,holder.itemView.getContext().getResources().getString(R.string.course_study_number
                ,String.valueOf(data.getStudyNumber())));
        // setVisible with false makes these views INVISIBLE, so they still take up their space in
        // the row for other types.
        if(data.getType() == 1) {
            holder.setVisible(R.id.tv_price, true);
            holder.setVisible(R.id.tv_num_class, true);
        }else{
            holder.setVisible(R.id.tv_price, false);
            holder.setVisible(R.id.tv_num_class, false);
        }
        // The chapter text is set even when it is hidden: the count followed by the class-unit
        // string.
        holder.setText(R.id.tv_num_class, StringUtils.nullToEmpty(data.getCourseChapterNumber())+mContext.getString(R.string.fout_class));



        TextView tvPrice = holder.getView(R.id.tv_price);
        double price =data.getActualValue();

        String isFree=data.getIsFree();

        // Only the string "1" means free; otherwise the actual value is shown with its fraction
        // dropped, since BigDecimal.intValue truncates it, so 99.9 shows as "99".
        if ("1".equals(isFree)){//免费
            tvPrice.setText("FREE");

        }else{
            BigDecimal bigDecimal = new BigDecimal(price);
            tvPrice.setText(bigDecimal.intValue()+"");

        }

    }
}

/*
 * Fills each row of the online home list, using layout item_online_home, from a TeacherOnlineBean:
 * the poster image, a formatted line price, the name, a label line and a status badge. convert
 * hands every bound item to bindTeacherOnline, which does nothing for an item that is not a
 * TeacherOnlineBean. The status badge and the icon are registered as child click targets, so the
 * host's child click listener decides what a tap on either one does.
 */
package com.bridarel.langooo.ui.adapter;

import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.TeacherOnlineBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

import java.util.List;

public class OnlineHomeAdapter extends BaseQuickAdapter<DelegateSuperBean,BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, DelegateSuperBean item) {
        bindTeacherOnline(helper,item);
    }

    public OnlineHomeAdapter(@Nullable List<DelegateSuperBean> data) {
        super(R.layout.item_online_home,data);
    }

    /**
     * 辅导老师
     */
    protected void bindTeacherOnline(BaseViewHolder holder,DelegateSuperBean item){
        // Items of any other DelegateSuperBean subtype return here, so their row shows the
        // layout's defaults or whatever a recycled holder showed before.
        if(item == null || !(item instanceof TeacherOnlineBean))return;
        TeacherOnlineBean teacherOnlineBean=(TeacherOnlineBean)item;

        //图标封面
        ImageView imgHead=holder.getView(R.id.iv_icon);
        // The same default drawable stands in while the poster loads and when it fails to load.
        Glide.with(mContext)
                .load(StringUtils.nullToEmpty(teacherOnlineBean.getPoster()))
                .dontAnimate()
                .placeholder(R.drawable.default_ima_bg_small)
                .error(R.drawable.default_ima_bg_small)
                .dontAnimate()
                .into(imgHead);

        Resources resources = holder.itemView.getResources();
        //价格
        holder.setText(R.id.tv_price, resources.getString(R.string.online_price,
                FormatUtils.formatNumber(teacherOnlineBean.getLinePrice())));
        //名字
        holder.setText(R.id.tv_name,StringUtils.nullToEmpty(teacherOnlineBean.getName()));
        //标签
        String text=teacherOnlineBean.getUserLabels();
        // Comma-separated labels become pipe-separated, and one leading separator is dropped:
        // ",math,english" becomes "|math|english" and then "math|english". The string is not empty
        // at this point, so charAt(0) always has a character to read.
        if(!TextUtils.isEmpty(text)){
            text=text.replace(",","|");
            Character abc = '|';
            Character character= text.charAt(0);
            if(abc.equals(character)){
                text=text.substring(1);
            }
            holder.setText(R.id.tv_tag, StringUtils.nullToEmpty(text));
        }else{
            holder.setText(R.id.tv_tag, StringUtils.nullToEmpty(""));
        }
        //状态
        int status=teacherOnlineBean.getLineStatus();
        TextView tvStatus=holder.getView(R.id.tv_status);
        // Status 1, 2 and 3 each set their own text, text color and background; any other value
        // sets none of them, so the badge keeps what it showed last.
        if(status == 1){
            tvStatus.setText(resources.getString(R.string.online_on));
            tvStatus.setTextColor(resources.getColor(R.color.white));
            tvStatus.setBackgroundResource(R.drawable.shape_online_on);
        }else if(status == 2){
            tvStatus.setText(resources.getString(R.string.online_out));
            tvStatus.setTextColor(resources.getColor(R.color.yellow_price));
            tvStatus.setBackgroundResource(R.drawable.shape_online_out);
        }else if(status == 3){
            tvStatus.setText(resources.getString(R.string.online_appoint));
            tvStatus.setTextColor(resources.getColor(R.color.green_online));
            tvStatus.setBackgroundResource(R.drawable.shape_online_appoint);
        }

        holder.addOnClickListener(R.id.tv_status);
        holder.addOnClickListener(R.id.iv_icon);
    }
}

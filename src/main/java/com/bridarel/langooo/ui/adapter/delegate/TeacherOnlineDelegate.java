/*
 * Binds one teacher card in the online-teacher list: name, level icon, first label, price,
 * connection time, a rounded avatar, an online status badge and an appointment badge. The price
 * block shows either a first-order price with the regular price struck through, or the regular
 * price alone. Both badges are registered as child-click targets, so their taps go to the
 * adapter's child-click listener instead of the row's item click.
 */
package com.bridarel.langooo.ui.adapter.delegate;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.TeacherOnlineBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo.views.RoundedCornersTransformation;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

public class TeacherOnlineDelegate extends BaseDelegate {
    @Override
    public int getItemViewType() {
        return DelegateSuperBean.ITEM_LANGOOO_ONLINE;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, DelegateSuperBean delegateSuperBean) {
        if (delegateSuperBean != null && delegateSuperBean instanceof TeacherOnlineBean) {
            TeacherOnlineBean teacherBean = (TeacherOnlineBean) delegateSuperBean;

            baseViewHolder.setText(R.id.tv_title, StringUtils.nullToEmpty(teacherBean.getName()));
            //等级设置
            UiUtils.setLevelIcon((ImageView) baseViewHolder.getView(R.id.iv_level), teacherBean.getLevel());

            //标签
            String tagNames = teacherBean.getUserLabels();
            if (!TextUtils.isEmpty(tagNames)){
                // Only the first comma-separated label is shown, so "a,b" shows "a"; a string of
                // only commas such as "," splits into an empty array and the tag is cleared.
                String[] tags = tagNames.split(",");
                if (tags != null && tags.length > 0){
                    baseViewHolder.setText(R.id.tv_tag, StringUtils.nullToEmpty(StringUtils.nullToEmpty(tags[0])));
                }else {
                    baseViewHolder.setText(R.id.tv_tag, StringUtils.nullToEmpty(""));
                }
            }else {
                // Clearing the tag in both fallbacks keeps a recycled card from showing the
                // previous teacher's label.
                baseViewHolder.setText(R.id.tv_tag, StringUtils.nullToEmpty(""));
            }

            //首单优惠
            String firstConnectStatus = teacherBean.getFristConnectStatus();
            //首单优惠没有代表原价
            if (!TextUtils.isEmpty(firstConnectStatus) && "1".equals(firstConnectStatus) && StringUtils.toInt(teacherBean.getFirstConnctLinePrice()) >= 0){
                // Reached when the first-order status is exactly "1" and the first-order price
                // converts to a non-negative number. For example, status "1", first price 9 and
                // line price 20 show 9 as the price, 20 struck through beside it, and the
                // first-order marker visible.
                baseViewHolder.setGone(R.id.tv_first, true);
                baseViewHolder.setGone(R.id.tv_price2, true);
                baseViewHolder.setText(R.id.tv_price, baseViewHolder.itemView.getResources().getString(R.string.online_price, FormatUtils.formatNumber(teacherBean.getFirstConnctLinePrice())));
                TextView textView = baseViewHolder.getView(R.id.tv_price2);
                // The strike-through is set on the text view's paint, so it stays on that view;
                // the other branch hides the view rather than clearing the flag.
                textView.getPaint().setStrikeThruText(true);
                baseViewHolder.setText(R.id.tv_price2, baseViewHolder.itemView.getResources().getString(R.string.online_price, FormatUtils.formatNumber(teacherBean.getLinePrice())));
            }else {
                baseViewHolder.setGone(R.id.tv_first, false);
                baseViewHolder.setGone(R.id.tv_price2, false);
                // Without an offer the marker and second price are GONE, and the regular price
                // fills the main price slot.
                baseViewHolder.setText(R.id.tv_price, baseViewHolder.itemView.getResources().getString(R.string.online_price, FormatUtils.formatNumber(teacherBean.getLinePrice())));
            }

            //在线时长
            baseViewHolder.setText(R.id.tv_connect_time, baseViewHolder.itemView.getResources().getString(R.string.online_connect_time, StringUtils.nullToEmpty(FormatUtils.abbreviateCount(StringUtils.toInt(teacherBean.getConnectionDuration())))));

            // The avatar is centre-cropped, then given corners of radius 6 through
            // RoundedCornersTransformation. One square default serves as both placeholder and
            // error image, and dontAnimate skips Glide's fade-in.
            com.bumptech.glide.Glide.with(baseViewHolder.itemView.getContext()).load(teacherBean.getHeadImg()).placeholder(R.drawable.default_ima_bg_square).error(R.drawable.default_ima_bg_square).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new RoundedCornersTransformation(context, 6)}).dontAnimate().into((ImageView) baseViewHolder.getView(R.id.iv_icon));

            int lineStatus = teacherBean.getLineStatus();
            Resources resources = baseViewHolder.itemView.getResources();
            TextView statusView = baseViewHolder.getView(R.id.tv_status1);
            // Status 1 shows the online_on text in white, 2 shows the online_out text in red, and
            // 3 hides both the badge and the status icon; any other value leaves both views as a
            // previous bind set them.
            if (lineStatus == 1){
                statusView.setVisibility(View.VISIBLE);
                statusView.setText(resources.getString(R.string.online_on));
                statusView.setTextColor(resources.getColor(R.color.white));
                statusView.setBackgroundResource(R.drawable.shape_online_on);
                baseViewHolder.setVisible(R.id.iv_status, true);
                baseViewHolder.setImageResource(R.id.iv_status, R.drawable.icon_online_on);
            }else if (lineStatus == 2){
                statusView.setVisibility(View.VISIBLE);
                statusView.setText(resources.getString(R.string.online_out));
                statusView.setTextColor(resources.getColor(R.color.red_text));
                statusView.setBackgroundResource(R.drawable.shape_online_out);
                baseViewHolder.setVisible(R.id.iv_status, true);
                baseViewHolder.setImageResource(R.id.iv_status, R.drawable.icon_online_wait);
            }else if (lineStatus == 3){
                statusView.setVisibility(View.GONE);
                baseViewHolder.setVisible(R.id.iv_status, false);
            }

            // The appointment badge is styled the same way for every teacher, whatever the status.
            TextView statusView2 = baseViewHolder.getView(R.id.tv_status2);
            statusView2.setText(resources.getString(R.string.online_appoint));
            statusView2.setTextColor(resources.getColor(R.color.green_online));
            statusView2.setBackgroundResource(R.drawable.shape_online_appoint);

            // Registering both badges lets the adapter's child-click listener tell them apart by
            // view id.
            baseViewHolder.addOnClickListener(R.id.tv_status1);
            baseViewHolder.addOnClickListener(R.id.tv_status2);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_teacher;
    }
}

/*
 * Binds one time title in the recent live strip: the hours text plus a description shown in one of
 * two views. An unselected title shows the plain description view. A selected title hides that
 * view and shows the background version, styled according to the description text.
 */
package com.bridarel.langooo.ui.adapter.delegate;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.LiveRecentDetailBean;
import com.bridarel.langooo.utils.StringUtils;

public class RecentLiveTitleDelegate extends BaseDelegate {
    @Override
    public int getLayoutId() {
        return R.layout.item_new_home_class_live_recent_title;
    }

    @Override
    public int getItemViewType() {
        return DelegateSuperBean.ITEM_CLASS_LIVE_RECENT_TITLE;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, DelegateSuperBean bean) {
        if (bean == null) return;
        if (bean instanceof LiveRecentDetailBean) {
            LiveRecentDetailBean liveRecentDetailBean = (LiveRecentDetailBean) bean;
            String desc = liveRecentDetailBean.getDesc();
            baseViewHolder.setText(R.id.tv_title, StringUtils.nullToEmpty(liveRecentDetailBean.getHours()))
                    .setText(R.id.tv_des, StringUtils.nullToEmpty(desc))
                    .setText(R.id.tv_des_bg, StringUtils.nullToEmpty(desc));

            TextView tvDes = baseViewHolder.getView(R.id.tv_des);
            TextView tvDesBg = baseViewHolder.getView(R.id.tv_des_bg);
            // For a selected title, a description equal to the fixed string checked below gets the
            // gray oval with blue text. Any other description, including null or empty, gets the
            // blue oval with white text.
            if (liveRecentDetailBean.isSelect()) {
                tvDes.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(desc)) {
                    if ("今日开课".equals(desc)) {
                        tvDesBg.setVisibility(View.VISIBLE);
                        tvDesBg.setBackgroundResource(R.drawable.shape_oval_gray_solid);
                        tvDesBg.setTextColor(context.getResources().getColor(R.color.blue_text));
                    }else {
                        tvDesBg.setVisibility(View.VISIBLE);
                        tvDesBg.setBackgroundResource(R.drawable.shape_oval_blue);
                        tvDesBg.setTextColor(context.getResources().getColor(R.color.white));
                    }
                } else {
                    tvDesBg.setVisibility(View.VISIBLE);
                    tvDesBg.setBackgroundResource(R.drawable.shape_oval_blue);
                    tvDesBg.setTextColor(context.getResources().getColor(R.color.white));
                }

            } else {
                tvDes.setVisibility(View.VISIBLE);
                tvDesBg.setVisibility(View.GONE);
                // Unselected titles hide the background view and reset its text color to gray,
                // while its background drawable stays as last set.
                tvDesBg.setTextColor(context.getResources().getColor(R.color.gray_text));
            }
        }
    }
}

/*
 * Renders one row per followed user from a FansListBean: a circular avatar, name, follow time, a
 * follow button whose background reflects mutual follow, a reminder icon, and an online or offline
 * badge for qualifying users. Taps on the follow button are registered as child clicks for the
 * hosting screen to handle.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.FansListBean;
import com.bridarel.langooo.utils.ImageLoader2;
import com.bridarel.langooo.utils.StringUtils;

import java.util.List;

public class FocusonListAdapter extends BaseQuickAdapter {

    public FocusonListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindFocus(helper, (FansListBean) item);
    }

    protected void bindFocus(BaseViewHolder helper, FansListBean item) {
        if (item != null) {
            ImageView img_head = helper.getView(R.id.img_head);
            ImageLoader2.loadCircleAvatar(mContext, item.getHeadImg(), img_head);
            //是否互关 1：是
            int is_fans = StringUtils.toInt(item.getIsMutualFollow());
            // Mutual follow (1) picks home_focus_each_all, and anything else picks
            // home_focus_cancel. tv_focuson is registered for child clicks. The reminder icon is
            // VISIBLE only for code 1 and GONE otherwise.
            helper.setBackgroundRes(R.id.tv_focuson, is_fans == 1 ? R.drawable.home_focus_each_all : R.drawable.home_focus_cancel)
                    .addOnClickListener(R.id.tv_focuson)
                    .setGone(R.id.img_icon, StringUtils.toInt(item.getRemindStatus()) == 1)
                    .setText(R.id.tv_name, StringUtils.nullToEmpty(item.getNickName()))
                    .setText(R.id.tv_date, StringUtils.nullToEmpty(item.getFollowTimeStr()));
            // The badge requires user type 3 with function-menu status 1. State 1 shows the online
            // drawable, state 2 the offline one, and any other state hides it.
            if (StringUtils.toInt(item.getUserType()) == 3 && StringUtils.toInt(item.getUserHaveFunctionMenuStatus()) == 1) {
                //1：在线 2：离线
                int state = StringUtils.toInt(item.getEasyTalkTeacherStatus());
                ImageView img_online = helper.getView(R.id.img_online);
                if (state == 1) {
                    img_online.setBackgroundResource(R.drawable.fans_online);
                    helper.setGone(R.id.img_online, true);
                } else if (state == 2) {
                    img_online.setBackgroundResource(R.drawable.fans_offline);
                    helper.setGone(R.id.img_online, true);
                } else {
                    helper.setGone(R.id.img_online, false);
                }
            } else {
                // Rows that don't qualify hide the badge explicitly, so a recycled row can't keep
                // an earlier user's badge.
                helper.setGone(R.id.img_online, false);
            }

        }
    }
}

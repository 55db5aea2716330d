/*
 * Binds one follower row per list item. convert casts the untyped item to FansListBean and hands
 * it to bindFans, which fills the name and follow time, toggles the mutual-follow label and
 * reminder icon from their status codes, loads a circular avatar, and shows an online or offline
 * badge only for qualifying users. A null item changes nothing, so the recycled row keeps its
 * previous contents.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.FansListBean;
import com.bridarel.langooo.utils.ImageLoader2;
import com.bridarel.langooo.utils.StringUtils;

import java.util.List;

public class FansListAdapter extends BaseQuickAdapter {

    public FansListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindFans(helper, (FansListBean) item);
    }

    protected void bindFans(BaseViewHolder helper, FansListBean item) {
        if (item != null) {
            helper.setText(R.id.tv_fans_name, StringUtils.nullToEmpty(item.getNickName()))
                    .setText(R.id.tv_date, StringUtils.nullToEmpty(item.getFollowTimeStr()));
            TextView tv_fans = helper.getView(R.id.tv_fans_fans);
            // The mutual-follow label is hidden only when the code is 0. Any other value shows it,
            // including unexpected ones.
            tv_fans.setVisibility(StringUtils.toInt(item.getIsMutualFollow()) == 0 ? View.GONE : View.VISIBLE);
            ImageView img_news = helper.getView(R.id.img_noty);
            // The reminder icon is VISIBLE only for code 1 and GONE otherwise.
            img_news.setVisibility(StringUtils.toInt(item.getRemindStatus()) == 1 ? View.VISIBLE : View.GONE);
            ImageView img_fans = helper.getView(R.id.img_fans_head);
            ImageLoader2.loadCircleAvatar(mContext, item.getHeadImg(), img_fans);
            // The badge needs user type 3 and function-menu status 1. State 1 picks the online
            // drawable, state 2 the offline one, and any other state hides it. In this library,
            // setGone(id, true) makes the view VISIBLE.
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
                // Each path sets the badge's visibility explicitly because rows are recycled: a
                // badge shown for an earlier item would otherwise stay on this row.
                helper.setGone(R.id.img_online, false);
            }

        }
    }
}

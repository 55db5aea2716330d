/*
 * Binds a vertical list of TeacherOnlineBean rows: tag chips built from the comma-separated
 * labels, a rounded-corner avatar, name, experience text, a level icon, and a status icon, text
 * and colour chosen by line status. showTags rebuilds the chip container on every bind, and
 * createTagView inflates one chip per label. Taps on iv_status and iv_icon are registered for the
 * owner's child-click listener.
 */
package com.bridarel.langooo.ui.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.application.MyApplication;
import com.bridarel.langooo.ui.bean.TeacherOnlineBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo.views.RoundedCornersTransformation;

import java.util.List;

public class HomeOnlineListAdapter extends BaseQuickAdapter {


    public HomeOnlineListAdapter(@Nullable List data) {
        super(R.layout.item_online_list, data);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a TeacherOnlineBean; anything else throws ClassCastException here.
        convertTeacher(helper, (TeacherOnlineBean) item);
    }

    @SuppressLint("ResourceAsColor")
    protected void convertTeacher(BaseViewHolder helper, TeacherOnlineBean item) {
        if (item != null) {
            String userLabel = item.getUserLabels();
            showTags((LinearLayout) helper.getView(R.id.ll_tags), userLabel);

            ImageView icon = helper.getView(R.id.iv_icon);
            // Rounded-corner avatar with the small default image as placeholder and error
            // fallback.
            Glide.with(helper.itemView.getContext())
                    .load(item.getHeadImg()).asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.default_ima_bg_small)
                    .error(R.drawable.default_ima_bg_small)
                    .transform(new BitmapTransformation[]{new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 5)})
                    .into(new BitmapImageViewTarget(icon));

            helper.setText(R.id.tv_name, item.getName());
            TextView tv_teacher_experience = helper.getView(R.id.tv_teacher_experience);
            tv_teacher_experience
                    .setText(helper.itemView.getResources().getString(R.string.teacher_experience_sore, item.getEmpiricalValue() + ""));

            ImageView iv_teacher_level = helper.getView(R.id.iv_teacher_level);
            UiUtils.setLevelIcon(iv_teacher_level, StringUtils.toInt(item.getLevel()));

            int status = item.getLineStatus();
            TextView tvStatus = helper.getView(R.id.tv_status);
            // Status 1 uses the online icon and green text, 2 the busy icon and red text. Status 3
            // and any other value share the gray offline look.
            if (status == 1) {
                helper.setImageResource(R.id.iv_status, R.drawable.uc_teacher_online);
                helper.setText(R.id.tv_status, R.string.langooo_online_status1);
                tvStatus.setTextColor(helper.itemView.getResources().getColor(R.color.green_text));
            } else if (status == 2) {
                helper.setImageResource(R.id.iv_status, R.drawable.uc_teacher_busy);
                helper.setText(R.id.tv_status, R.string.langooo_online_status2);
                tvStatus.setTextColor(helper.itemView.getResources().getColor(R.color.red_text));
            } else if (status == 3) {
                helper.setImageResource(R.id.iv_status, R.drawable.online_4);
                helper.setText(R.id.tv_status, R.string.langooo_online_status3);
                tvStatus.setTextColor(helper.itemView.getResources().getColor(R.color.gray_text));
            } else {
                helper.setImageResource(R.id.iv_status, R.drawable.online_4);
                helper.setText(R.id.tv_status, R.string.langooo_online_status3);
                tvStatus.setTextColor(helper.itemView.getResources().getColor(R.color.gray_text));
            }

            helper.addOnClickListener(R.id.iv_status);
            helper.addOnClickListener(R.id.iv_icon);
        }
    }

    /**
     * On each bind old chips are removed before new ones are added, because the container belongs
     * to a recycled row. String.split keeps a leading empty element, so ",A" gives the chips "#"
     * and "#A". An empty label only hides the container and leaves its old chips in place.
     */
    private void showTags(LinearLayout flowLayout, String userLabel) {

        if (!TextUtils.isEmpty(userLabel)) {
            flowLayout.removeAllViews();
            flowLayout.setVisibility(View.VISIBLE);
            String[] split = userLabel.split(",");
            for (String s : split) {
                View view = createTagView(flowLayout, s);
                flowLayout.addView(view);
            }
        } else {
            flowLayout.setVisibility(View.GONE);
        }
    }

    private View createTagView(LinearLayout flowLayout, String tag) {
        // Inflates from the application instance's base context. flowLayout is passed only for
        // layout parameters and attachToRoot is false, so the chip is attached by the addView call
        // in showTags.
        View inflate = LayoutInflater.from(MyApplication.getInstance().getBaseContext()).inflate(R.layout.item_svideo_tag, flowLayout, false);
        TextView tv = (TextView) inflate.findViewById(R.id.tv);
        tv.setText("#" + tag);
        // Setting a listener makes the chip clickable, so a tap on it is handled here and does
        // nothing.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 标签点击暂无操作
            }
        });
        return inflate;
    }
}

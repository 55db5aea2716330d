/*
 * Binds a recommended user row: a circular avatar loaded by ImageLoader2, plus name, description
 * and a follow button. The row differs from RecommendCircleBinder in that the description goes to
 * tv_desc and avatar loading is delegated.
 */
package com.bridarel.langooo.ui.adapter.binder;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.RecommendBean;
import com.bridarel.langooo.utils.ImageLoader2;
import com.bridarel.langooo.utils.StringUtils;

public class RecommendUserBinder extends ItemBinder<RecommendBean> {
    private Context context;

    public RecommendUserBinder(Context context) {
        this.context = context;
    }

    @Override
    public void bind(BaseViewHolder holder, RecommendBean item) {
        if (item == null) {
            return;
        }

        ImageView head = (ImageView) holder.getView(R.id.img_head);
        ImageLoader2.loadCircleAvatar(context, item.getThirdUserPic(), head);

        holder.setText(R.id.tv_name, StringUtils.nullToEmpty(item.getThirdUserName()))
                .setText(R.id.tv_desc, StringUtils.nullToEmpty(item.getThirdUserDescribe()))
                .addOnClickListener(R.id.imbtn_focuson);

        ImageButton imageButton = (ImageButton) holder.getView(R.id.imbtn_focuson);
        // Status 1 selects home_focus_cancel and anything else selects home_focus_add; clicks
        // reach the adapter through the registered child click.
        imageButton.setBackgroundResource(StringUtils.toInt(item.getStatus()) == 1 ? R.drawable.home_focus_cancel : R.drawable.home_focus_add);
    }


}

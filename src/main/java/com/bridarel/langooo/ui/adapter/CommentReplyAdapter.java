/*
 * Binds reply rows in a list. Each item is cast to a reply bean, and its sender nickname, reply
 * text and relative time are written into three text views of the row layout.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.UcCommentsReplyBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

import java.util.List;

class CommentReplyAdapter extends BaseQuickAdapter {

    public CommentReplyAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be UcCommentsReplyBean instances, or this cast fails.
        bindReply(helper, (UcCommentsReplyBean) item);
    }

    protected void bindReply(BaseViewHolder helper, UcCommentsReplyBean item) {
        if (item == null) {
            return;
        }
        // A null nickname still shows as ":" because the colon is appended after null has been
        // turned into an empty string.
        helper.setText(R.id.tv_reply_name, StringUtils.nullToEmpty(item.getFromUserNickName()) + ":")
                .setText(R.id.tv_reply_content, StringUtils.nullToEmpty(item.getContent()))
                .setText(R.id.tv_reply_time, FormatUtils.formatTimeAgo(StringUtils.nullToEmpty(item.getDateTime())));
    }
}

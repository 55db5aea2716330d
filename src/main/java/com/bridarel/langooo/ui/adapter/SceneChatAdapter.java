/*
 * Shows a scene conversation as chat bubbles: rows of type 1 use the left-hand layout and rows of
 * type 2 use the right-hand one. convert takes the question bean from each row and skips rows that
 * have none. bindQuestion fills the avatar and the message text, while bindTaggedQuestion does the
 * same and also sets a right-or-wrong mark.
 */
package com.bridarel.langooo.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.ChatMultiBean;
import com.bridarel.langooo.ui.bean.ChatQuestionBean;
import com.bridarel.langooo.utils.ImageLoader2;
import com.bridarel.langooo.utils.StringUtils;

import java.util.List;

public class SceneChatAdapter extends BaseMultiItemQuickAdapter<ChatMultiBean,BaseViewHolder> {


    public SceneChatAdapter(List data) {
        super(data);
        addItemType(1, R.layout.item_chat_left);
        addItemType(2, R.layout.item_chat_right);
    }


    @Override
    protected void convert(BaseViewHolder helper, ChatMultiBean item) {
        if (item == null) {
            return;
        }
        // Item types other than 1 and 2 match no case, so nothing is bound for them.
        switch (item.getItemType()) {
            case 1:
                ChatQuestionBean questionBean = item.getBean();
                if (questionBean != null) {
                    bindQuestion(helper,questionBean);
                }
                break;
            case 2:
                ChatQuestionBean tagChatQuestion = item.getBean();
                if (tagChatQuestion != null) {
                    bindTaggedQuestion(helper, tagChatQuestion);
                }
                break;
        }
    }

    /**
     * Both layouts must provide image_chat_header and tv_content, but only the right-hand layout
     * is asked for img_tag.
     */
    private void bindTaggedQuestion(BaseViewHolder helper, ChatQuestionBean tagChatQuestion) {
        // 设置头像
        ImageLoader2.loadCircleAvatar(mContext, StringUtils.nullToEmpty(tagChatQuestion.getHeadImg()), (ImageView) helper.getView(R.id.image_chat_header));
        // 设置内容
        helper.setText(R.id.tv_content, StringUtils.nullToEmpty(tagChatQuestion.getContent()));
        // 设置对错标记
        if (tagChatQuestion.getShowTag() == 1) {
            // A showTag of 1 makes img_tag visible with the chat_ok drawable and 2 uses chat_no.
            // Any other value, such as 0, makes it GONE.
            helper.setGone(R.id.img_tag, true).setBackgroundRes(R.id.img_tag, R.drawable.chat_ok);
        } else if (tagChatQuestion.getShowTag() == 2) {
            helper.setGone(R.id.img_tag, true).setBackgroundRes(R.id.img_tag, R.drawable.chat_no);
        } else {
            // The mark is hidden explicitly because a recycled holder may still show the mark from
            // an earlier row.
            helper.setGone(R.id.img_tag, false);
        }
    }

    /**
     * Left-hand rows show only the avatar and the content, and never touch img_tag.
     */
    private void bindQuestion(BaseViewHolder helper, ChatQuestionBean questionBean) {
        // 设置头像
        ImageLoader2.loadCircleAvatar(mContext, StringUtils.nullToEmpty(questionBean.getHeadImg()), (ImageView) helper.getView(R.id.image_chat_header));
        // 设置内容
        helper.setText(R.id.tv_content, StringUtils.nullToEmpty(questionBean.getContent()));
    }
}

/*
 * Replies to a short-video comment with the target user, the reply text, a type and the comment
 * id, all as text, ids included.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class ShortVideoCommentReplyRequestBean extends BaseRequestBean {
    private String toUid;
    private String content;
    private String type;
    private String commentId;

    public ShortVideoCommentReplyRequestBean(String toUid, String content, String type, String commentId) {
        this.toUid = toUid;
        this.content = content;
        this.type = type;
        this.commentId = commentId;
    }
}

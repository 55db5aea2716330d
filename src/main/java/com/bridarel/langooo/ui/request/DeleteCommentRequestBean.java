/*
 * A request with a comment id and a type, both fixed when the bean is built.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class DeleteCommentRequestBean extends BaseRequestBean {
    private int commentId;
    private int type;

    public DeleteCommentRequestBean(int commentId, int type) {
        this.commentId = commentId;
        this.type = type;
    }
}

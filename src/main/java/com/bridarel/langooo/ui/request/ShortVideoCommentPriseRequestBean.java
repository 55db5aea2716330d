/*
 * Identifies one short-video comment by its id, held as text and fixed at construction.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class ShortVideoCommentPriseRequestBean extends BaseRequestBean {
    private String commentId;

    public ShortVideoCommentPriseRequestBean(String commentId) {
        this.commentId = commentId;
    }
}

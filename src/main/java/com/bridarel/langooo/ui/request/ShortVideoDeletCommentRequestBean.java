/*
 * Names a comment to remove by video id and comment id, both text, with an int type between them.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class ShortVideoDeletCommentRequestBean extends BaseRequestBean {
    private String videoId;
    private int type;
    private String commentId;

    public ShortVideoDeletCommentRequestBean(String videoId, int type, String commentId) {
        this.videoId = videoId;
        this.type = type;
        this.commentId = commentId;
    }
}

/*
 * Holds a short video id and the comment text, both given to the constructor; neither value is
 * checked for null or empty text.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

/**
 * 短视频评论
 */
public class ShortVideoCommentRequestBean extends BaseRequestBean {
    private String shortVedioId;
    private String content;

    /**
     * Assigns the fields directly instead of calling the setters, so logic added to the setters
     * would not run here.
     */
    public ShortVideoCommentRequestBean(String shortVedioId, String content) {
        this.shortVedioId = shortVedioId;
        this.content = content;
    }

    public String getShortVedioId() {
        return shortVedioId;
    }

    public void setShortVedioId(String shortVedioId) {
        this.shortVedioId = shortVedioId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

/*
 * Adds a short video id string to the paging fields of CommonListRequestBean.
 */
package com.bridarel.langooo.ui.request;

public class ShortVideoCommentListRequestBean extends CommonListRequestBean{
    private String shortVedioId;

    /**
     * Java requires the superclass call first, so page and pageSize go to CommonListRequestBean
     * before the video id is set.
     */
    public ShortVideoCommentListRequestBean(int page, int pageSize, String shortVedioId) {
        super(page, pageSize);
        this.setShortVedioId(shortVedioId);
    }

    /**
     * Paging comes from CommonListRequestBean's no-argument constructor.
     */
    public ShortVideoCommentListRequestBean(String shortVedioId) {
        this.shortVedioId = shortVedioId;
    }

    public String getShortVedioId() {
        return shortVedioId;
    }

    public void setShortVedioId(String shortVedioId) {
        this.shortVedioId = shortVedioId;
    }

    @Override
    public String toString() {
        return "ShortVideoCommentListRequestBean{" +
                "shortVedioId='" + shortVedioId + '\'' +
                '}';
    }
}

/*
 * Holds what is needed to share a topic: a title, description, thumbnail, URL, a topic id and
 * type, and a share count kept as a String. It implements Serializable so it can go through Java
 * serialization. It offers an empty, a six-argument and a four-argument constructor, and none of
 * them sets shareNum.
 */
package com.bridarel.langooo.ui.bean;

import java.io.Serializable;

/**
 * Because this class is Serializable, every field added later must also be serializable, or
 * writing an instance throws NotSerializableException.
 */
public class ShareBean implements Serializable {

    private String shareNum;
    private int shareTopicId;
    private int shareTopicType;
    private String shareTitle;
    private String shareDesc;
    private String shareThumbnail;
    private String shareUrl;

    public ShareBean() {
    }

    /**
     * Sets every field except shareNum. The two ints come first, before the four Strings.
     */
    public ShareBean(int shareTopicId, int shareTopicType, String shareTitle, String shareDesc, String shareThumbnail, String shareUrl) {
        this.shareTopicId = shareTopicId;
        this.shareTopicType = shareTopicType;
        this.shareTitle = shareTitle;
        this.shareDesc = shareDesc;
        this.shareThumbnail = shareThumbnail;
        this.shareUrl = shareUrl;
    }

    /**
     * Leaves shareTopicId and shareTopicType at 0, so a share built this way looks the same as one
     * for topic 0 of type 0.
     */
    public ShareBean(String shareTitle, String shareDesc, String shareThumbnail, String shareUrl) {
        this.shareTitle = shareTitle;
        this.shareDesc = shareDesc;
        this.shareThumbnail = shareThumbnail;
        this.shareUrl = shareUrl;
    }

    public String getShareNum() {
        return shareNum;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }

    public int getShareTopicId() {
        return shareTopicId;
    }

    public void setShareTopicId(int shareTopicId) {
        this.shareTopicId = shareTopicId;
    }

    public int getShareTopicType() {
        return shareTopicType;
    }

    public void setShareTopicType(int shareTopicType) {
        this.shareTopicType = shareTopicType;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareThumbnail() {
        return shareThumbnail;
    }

    public void setShareThumbnail(String shareThumbnail) {
        this.shareThumbnail = shareThumbnail;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    @Override
    public String toString() {
        // shareNum is left out of this text, so logs do not show the share count.
        return "ShareBean{" +
                "shareTopicId=" + shareTopicId +
                ", shareTopicType=" + shareTopicType +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareDesc='" + shareDesc + '\'' +
                ", shareThumbnail='" + shareThumbnail + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                '}';
    }
}

/*
 * Holds one banner entry as a DelegateSuperBean, so it can sit as a row among other delegate rows.
 * All fields are read-only. Besides its text and images it carries a link, a topic id and a topic
 * type. Its nested ShareBean and YxHomeBean are null unless filled.
 */
package com.bridarel.langooo.ui.bean;

public class BannerBean extends DelegateSuperBean {
    private int id;
    private String title;
    private String describe;
    /**
     * urlImg and imgUrl are two separate fields, and each getter returns only its own.
     */
    private String urlImg;
    private String imgUrl;
    private String link;
    private String langoooUrl;
    private int topicId;
    private int topicType;
    private ShareBean shareResponse;
    private YxHomeBean liveBean;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getUrlImg() {
        return urlImg;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }

    public String getLangoooUrl() {
        return langoooUrl;
    }

    public int getTopicId() {
        return topicId;
    }

    public int getTopicType() {
        return topicType;
    }

    public ShareBean getShareResponse() {
        return shareResponse;
    }

    public YxHomeBean getLiveBean() {
        return liveBean;
    }
}

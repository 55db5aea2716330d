/*
 * A mutable holder for a shared course card's url, cover, subtitle and description. Each field is
 * written through its own setter, and the class defines no getters.
 */
package com.bridarel.langooo_im.event;

/**
 * 通话中分享给对方的课程卡片
 */
public class CourseDetailBean2 {

    private String url;
    private String cover;
    private String subtitle;
    private String desc;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}

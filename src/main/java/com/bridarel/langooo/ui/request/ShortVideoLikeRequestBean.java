/*
 * Filled through three setters: an int type, an int course id and a text video id. Any field left
 * unset stays 0 or null.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class ShortVideoLikeRequestBean extends BaseRequestBean {
    private int type;
    private int courseId;
    private String videoId;

    public void setType(int type) {
        this.type = type;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}

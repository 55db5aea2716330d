package com.bridarel.langooo.ui.bean;

import com.bridarel.langooo.api.base.BaseRequestBean;

/**
 * Counts one play of a video (type says of which kind).
 */
public class ShortVideoPlayNumRequestBean extends BaseRequestBean {
    private int type;
    private String videoId;
    private int coursePackageId;

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setCoursePackageId(int coursePackageId) {
        this.coursePackageId = coursePackageId;
    }
}

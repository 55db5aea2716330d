/*
 * Has two constructors: one sets only the url, and the other sets type, video id, url and file
 * name together.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

/**
 * An uploaded photo (type 1) or video (type 2) for the user's album.
 */
public class SavePhotoRequestBean extends BaseRequestBean {
    private int type;
    private String videoId;
    private String url;
    private String fileName;

    /**
     * Leaves type at 0 and videoId and fileName null.
     */
    public SavePhotoRequestBean(String url) {
        this.url = url;
    }

    public SavePhotoRequestBean(int type, String videoId, String url, String fileName) {
        this.type = type;
        this.videoId = videoId;
        this.url = url;
        this.fileName = fileName;
    }
}

/*
 * A ShortVideoSuperBean subtype holding a video's id, a video key and a ShareBean, all read-only
 * here.
 */
package com.bridarel.langooo.ui.bean;

public class ShortVideoStudyBean extends ShortVideoSuperBean {
    private int id;
    private String videoKey;
    private ShareBean shareResponse;

    public int getId() {
        return id;
    }

    public String getVideoKey() {
        return videoKey;
    }

    public ShareBean getShareResponse() {
        return shareResponse;
    }
}

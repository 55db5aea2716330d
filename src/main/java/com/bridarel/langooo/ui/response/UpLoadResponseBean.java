/*
 * Reports an upload result: one url, a video id and a list of picture strings, each exposed by a
 * getter.
 */
package com.bridarel.langooo.ui.response;

import java.util.List;

public class UpLoadResponseBean {
    private String url;
    private String videoid;
    private List<String> picturesList;

    public String getUrl() {
        return url;
    }

    public String getVideoid() {
        return videoid;
    }

    public List<String> getPicturesList() {
        return picturesList;
    }
}

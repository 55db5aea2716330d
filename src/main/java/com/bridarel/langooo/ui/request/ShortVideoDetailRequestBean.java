/*
 * Asks for one short video's details by its id, held as text.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class ShortVideoDetailRequestBean extends BaseRequestBean {
    private String videoId;

    public ShortVideoDetailRequestBean(String videoId) {
        this.videoId = videoId;
    }
}

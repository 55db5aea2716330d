/*
 * Wraps one subtitle id string, given to the constructor and replaceable through setSubtitleId; no
 * format is checked.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class SubtitleRequestBean extends  BaseRequestBean  {
    private String  subtitleId;

    public SubtitleRequestBean(String  subtitleId) {
        this.subtitleId = subtitleId;
    }

    public String getSubtitleId() {
        return subtitleId;
    }

    public void setSubtitleId(String subtitleId) {
        this.subtitleId = subtitleId;
    }
}

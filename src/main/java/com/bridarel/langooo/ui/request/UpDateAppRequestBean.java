/*
 * Carries one umengChannel string for a request built on BaseRequestBean.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class UpDateAppRequestBean extends BaseRequestBean {
    private String umengChannel;

    public String getUmengChannel() {
        return umengChannel;
    }

    public void setUmengChannel(String umengChannel) {
        this.umengChannel = umengChannel;
    }

    /**
     * The only constructor, so every instance gets its channel up front; the setter stores it
     * unchecked, null included.
     */
    public UpDateAppRequestBean(String umengChannel ) {
        setUmengChannel(umengChannel);
    }

    @Override
    public String toString() {
        // Prints just the channel, as umengChannel='null' when none was given.
        return "UpDateAppRequestBean{" +
                "umengChannel='" + umengChannel + '\'' +
                '}';
    }
}

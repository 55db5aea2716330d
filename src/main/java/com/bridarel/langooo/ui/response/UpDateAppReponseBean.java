/*
 * Describes an app update: a title, a description, a link URL and a force flag that is an int
 * rather than a boolean, all read through getters.
 */
package com.bridarel.langooo.ui.response;

public class UpDateAppReponseBean {
    private String title;
    private String description;
    private String linkUrl;
    private int isForceRefresh;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getIsForceRefresh() {
        return isForceRefresh;
    }
}

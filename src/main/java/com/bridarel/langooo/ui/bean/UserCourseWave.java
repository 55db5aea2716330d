/*
 * A delegate-list item holding one course resource URL, read-only.
 */
package com.bridarel.langooo.ui.bean;

public class UserCourseWave extends DelegateSuperBean {
    private String courseResourceUrl;

    public String getCourseResourceUrl() {
        return courseResourceUrl;
    }
}

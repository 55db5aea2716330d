/*
 * A delegate-list row holding a user's uid, nickname and avatar, a formatted duration and a
 * remaining course duration as text, all read-only here.
 */
package com.bridarel.langooo.ui.bean;

public class UserCourseStudentBean extends DelegateSuperBean {
    private int uid;
    private String nickName;
    private String headImg;
    private String durTimFormat;
    private String remainCourseDurtion;

    public int getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getDurTimFormat() {
        return durTimFormat;
    }

    public String getRemainCourseDurtion() {
        return remainCourseDurtion;
    }
}

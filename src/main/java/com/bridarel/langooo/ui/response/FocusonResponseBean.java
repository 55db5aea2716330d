/*
 * Holds one int follow status, which reads 0 until setFollowStatus stores a value.
 */
package com.bridarel.langooo.ui.response;

/**
 *关注老师实体
 */
public class FocusonResponseBean {
    private int followStatus;

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }
}

/*
 * Carries one int status code through a setter and getter; it reads 0 until set.
 */
package com.bridarel.langooo.ui.response;

public class PullToBlackListResponseBean {
    private int pullBlackStatus;

    public int getPullBlackStatus() {
        return pullBlackStatus;
    }

    public void setPullBlackStatus(int pullBlackStatus) {
        this.pullBlackStatus = pullBlackStatus;
    }
}

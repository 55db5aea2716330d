/*
 * Holds one int reminder status, which reads as 0 until setRemindStatus stores another value.
 */
package com.bridarel.langooo.ui.response;

public class OnLineNotifyResponseBean {
    private int remindStatus;//0-未设置提醒 1-已设置提醒

    public int getRemindStatus() {
        return remindStatus;
    }

    public void setRemindStatus(int remindStatus) {
        this.remindStatus = remindStatus;
    }
}

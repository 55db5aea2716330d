/*
 * Describes a connection with a teacher through three setters: a type, the teacher id and a
 * duration held as a long.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class OnlineConnectUserRequestBean extends BaseRequestBean {
    private int type;
    private int teacherId;
    /**
     * A long rather than an int; it stays 0 if never set.
     */
    private long connectDurarion;

    public void setType(int type) {
        this.type = type;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public void setConnectDurarion(long connectDurarion) {
        this.connectDurarion = connectDurarion;
    }
}

/*
 * A request with an id and a type. Only the second constructor fills the cancel reason; the first
 * leaves it null.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class AppointmentDiaMsgRequestBean extends BaseRequestBean {
    private int id;
    private int type;
    private String cancelReason;

    public AppointmentDiaMsgRequestBean(int id, int type) {
        this.id = id;
        this.type = type;
    }

    public AppointmentDiaMsgRequestBean(int id, int type, String cancelReason) {
        this.id = id;
        this.type = type;
        this.cancelReason = cancelReason;
    }
}

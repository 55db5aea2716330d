/*
 * Makes section-list rows from AlBuyAppointmentBean items. One constructor builds a header row
 * with its text, and the other wraps a single item.
 */
package com.bridarel.langooo.ui.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class SectionAlreadyAppintBean extends SectionEntity<AlBuyAppointmentBean> {


    public SectionAlreadyAppintBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SectionAlreadyAppintBean(AlBuyAppointmentBean alBuyAppointmentBean) {
        super(alBuyAppointmentBean);
    }
}

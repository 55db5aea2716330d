/*
 * A request carrying only a teacher id, set once by its constructor.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class CommonTeacherIdListRequestBean extends BaseRequestBean {
    private int teacherId;

    public CommonTeacherIdListRequestBean(int teacherId) {
        this.teacherId = teacherId;
    }
}

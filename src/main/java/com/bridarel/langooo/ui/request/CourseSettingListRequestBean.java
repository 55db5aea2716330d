/*
 * A request for one page of items with a given status, for the user whose uid it sets.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class CourseSettingListRequestBean extends BaseRequestBean {
    private int status;
    private int page;
    private int pagesize;

    public CourseSettingListRequestBean(int uid, int status, int page, int pagesize) {
        // uid is not declared here, so this writes the field inherited from BaseRequestBean.
        this.uid = uid;
        this.status = status;
        this.page = page;
        this.pagesize = pagesize;
    }
}

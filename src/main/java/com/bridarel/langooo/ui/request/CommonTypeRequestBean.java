/*
 * A request keyed by a type and optionally paged. id and topicType come only through setters and
 * stay 0 otherwise.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class CommonTypeRequestBean extends BaseRequestBean {
    private int id;
    private int type;
    private int topicType;
    private int page;
    private int pagesize;

    public CommonTypeRequestBean() {
    }

    public CommonTypeRequestBean(int type) {
        this.type = type;
    }

    /**
     * Pages within one type, leaving id and topicType untouched.
     */
    public CommonTypeRequestBean(int type, int page, int pagesize) {
        this.type = type;
        this.page = page;
        this.pagesize = pagesize;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }
}

/*
 * A request keyed by a topic id, either paging a list or carrying a typed text content. After
 * construction only the page and page size can change, for example to move to the next page.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class CommonTopicIdRequestBean extends BaseRequestBean {
    private int topicId;
    private int page;
    private int pagesize;
    private int type;
    private String content;

    public CommonTopicIdRequestBean() {
    }

    /**
     * The argument order differs from the four-int constructor: topicId comes last here. So (1,
     * 20, 7) asks for page 1 of 20 items for topic 7.
     */
    public CommonTopicIdRequestBean(int page, int pagesize, int topicId) {
        this.page = page;
        this.pagesize = pagesize;
        this.topicId = topicId;
    }

    /**
     * The content form: page, page size and type other than the one given stay 0.
     */
    public CommonTopicIdRequestBean(int topicId, int type, String content) {
        this.topicId = topicId;
        this.type = type;
        this.content = content;
    }

    public CommonTopicIdRequestBean(int topicId, int page, int pagesize, int type) {
        this.topicId = topicId;
        this.page = page;
        this.pagesize = pagesize;
        this.type = type;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }
}

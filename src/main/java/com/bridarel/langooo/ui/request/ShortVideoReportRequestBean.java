/*
 * Builds a report either all at once through the three-argument constructor or step by step
 * through setters after the empty constructor.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class ShortVideoReportRequestBean extends BaseRequestBean {
    private int topicId;
    private int topicType;
    private String content;

    /**
     * Leaves topicId and topicType at 0 and content null until the setters run.
     */
    public ShortVideoReportRequestBean() {
    }

    public ShortVideoReportRequestBean(int topicId, int topicType, String content) {
        this.topicId = topicId;
        this.topicType = topicType;
        this.content = content;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

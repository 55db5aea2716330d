/*
 * Adds a topicId to the paging fields of CommonListRequestBean; each constructor passes its page
 * arguments to the matching superclass constructor and then sets topicId.
 */
package com.bridarel.langooo.ui.request;

public class UserCourseCommentRequestBean extends CommonListRequestBean {

    private int topicId;

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    /**
     * Leaves topicId at 0 and runs the superclass no-arg constructor implicitly.
     */
    public UserCourseCommentRequestBean() {

    }

    public UserCourseCommentRequestBean(int topicId) {
        setTopicId(topicId);
    }

    public UserCourseCommentRequestBean(int page, int topicId) {
        super(page);
        setTopicId(topicId);
    }

    /**
     * Here flag sits between pageSize and topicId, so (1, 20, 0, 5) and the three-int form (1, 20,
     * 5) both give page 1, pageSize 20, topicId 5.
     */
    public UserCourseCommentRequestBean(int page, int pageSize, int flag, int topicId) {
        super(page, pageSize, flag);
        setTopicId(topicId);
    }

    public UserCourseCommentRequestBean(int page, int pageSize, int topicId ) {
        super(page, pageSize);
        setTopicId(topicId);
    }
}

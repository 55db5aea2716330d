/*
 * A request with one score, a flag, content and the target user, course package and topic, all
 * fixed by the constructor. Only rewardValue can be added later.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class CourseCommentRequestBean extends BaseRequestBean {
    private int toUid;
    private int coursePackageId;
    private int topicId;
    private int flag;
    private int scoreFirst;
    private String content;
    private String rewardValue;

    public CourseCommentRequestBean(int toUid, int coursePackageId, int topicId, int flag, int scoreFirst, String content) {
        this.toUid = toUid;
        this.coursePackageId = coursePackageId;
        this.topicId = topicId;
        this.flag = flag;
        this.scoreFirst = scoreFirst;
        this.content = content;
    }

    /**
     * Optional and held as text; it stays null if this is never called.
     */
    public void setRewardValue(String rewardValue) {
        this.rewardValue = rewardValue;
    }
}

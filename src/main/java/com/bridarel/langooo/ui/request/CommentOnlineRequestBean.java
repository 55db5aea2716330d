/*
 * A request with a rating: description, three scores, the target user, topic, course kind and
 * text, all fixed by one constructor. rewardValue stays null unless setRewardValue is called
 * afterwards.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class CommentOnlineRequestBean extends BaseRequestBean {
    private int description;
    private int topicId;
    private int courseKind;
    private int toUid;
    private String content;
    private int scoreFirst;
    private int scoreSecond;
    private int scoreThird;
    private String rewardValue;

    public CommentOnlineRequestBean(int description, int topicId, int courseKind, int toUid, String content, int scoreFirst, int scoreSecond, int scoreThird) {
        this.description = description;
        this.topicId = topicId;
        this.courseKind = courseKind;
        this.toUid = toUid;
        this.content = content;
        this.scoreFirst = scoreFirst;
        this.scoreSecond = scoreSecond;
        this.scoreThird = scoreThird;
    }

    /**
     * The only field that can change after construction, and the only one held as text.
     */
    public void setRewardValue(String rewardValue) {
        this.rewardValue = rewardValue;
    }
}

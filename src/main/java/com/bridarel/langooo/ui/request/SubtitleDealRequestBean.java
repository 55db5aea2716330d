/*
 * Names one subtitle inside a topic: a topic id, a topic type and a subtitle id, each set by its
 * own setter and 0 until set.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class SubtitleDealRequestBean extends BaseRequestBean {
    private int topicId;
    private int topicType;
    private int subtitleId;

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    public void setSubtitleId(int subtitleId) {
        this.subtitleId = subtitleId;
    }
}

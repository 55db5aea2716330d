/*
 * A request with a game activity id, a score and a topic id, all required by its only constructor
 * and fixed afterwards.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class ActvieSaveScoreRequestBean extends BaseRequestBean {
    private int gameActivityId;
    private int score;
    private int topicId;

    public ActvieSaveScoreRequestBean(int gameActivityId, int score, int topicId) {
        this.gameActivityId = gameActivityId;
        this.score = score;
        this.topicId = topicId;
    }
}

/*
 * Pairs a score, kept as a String rather than a number, with a ShareBean for one response.
 */
package com.bridarel.langooo.ui.response;

import com.bridarel.langooo.ui.bean.ShareBean;

public class ChatTotalScoreResponseBean {

    /**
     * The score is passed on as given text, so any caller needing a number has to parse it and
     * handle non-numeric text.
     */
    private String score;
    private ShareBean shareResponseVo;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public ShareBean getShareResponseVo() {
        return shareResponseVo;
    }

    public void setShareResponseVo(ShareBean shareResponseVo) {
        this.shareResponseVo = shareResponseVo;
    }

    @Override
    public String toString() {
        // Prints the score quoted and the ShareBean through its own toString.
        return "ChatTotalScoreResponseBean{" +
                "score='" + score + '\'' +
                ", shareResponseVo=" + shareResponseVo +
                '}';
    }
}

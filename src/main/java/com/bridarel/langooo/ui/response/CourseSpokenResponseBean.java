/*
 * Holds three lists from one response: ScenarioBean scenes, CommentBean user comments and a
 * HowPalyBean list under easyTalkSceneExplainList, each with a plain getter and setter.
 */
package com.bridarel.langooo.ui.response;

import com.bridarel.langooo.ui.bean.CommentBean;
import com.bridarel.langooo.ui.bean.HowPalyBean;
import com.bridarel.langooo.ui.bean.ScenarioBean;

import java.util.List;

public class CourseSpokenResponseBean {

    /**
     * Each list is stored and returned as the same reference and reads null until set, so callers
     * iterating it need to handle null.
     */
    private List<ScenarioBean> easyTalkSceneList;
    private List<CommentBean> easyTalkCommentList; // 用户评论
    /**
     * The three lists are independent; no code here matches their entries to one another, by
     * position or otherwise.
     */
    private List<HowPalyBean> easyTalkSceneExplainList;

    public List<ScenarioBean> getEasyTalkSceneList() {
        return easyTalkSceneList;
    }

    public void setEasyTalkSceneList(List<ScenarioBean> easyTalkSceneList) {
        this.easyTalkSceneList = easyTalkSceneList;
    }

    public List<CommentBean> getEasyTalkCommentList() {
        return easyTalkCommentList;
    }

    public void setEasyTalkCommentList(List<CommentBean> easyTalkCommentList) {
        this.easyTalkCommentList = easyTalkCommentList;
    }

    public List<HowPalyBean> getEasyTalkSceneExplainList() {
        return easyTalkSceneExplainList;
    }

    public void setEasyTalkSceneExplainList(List<HowPalyBean> easyTalkSceneExplainList) {
        this.easyTalkSceneExplainList = easyTalkSceneExplainList;
    }
}

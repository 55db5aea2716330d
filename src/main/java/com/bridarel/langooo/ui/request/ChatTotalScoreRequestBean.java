/*
 * Bundles three int ids (topicId, mainId, roleNo) for a chat total-score request. The only
 * constructor requires all three, so none is left at its default of 0.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class ChatTotalScoreRequestBean extends BaseRequestBean {

    private int topicId;
    private int mainId;
    private int roleNo;


    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public int getMainId() {
        return mainId;
    }

    public void setMainId(int mainId) {
        this.mainId = mainId;
    }

    public int getRoleNo() {
        return roleNo;
    }

    public void setRoleNo(int roleNo) {
        this.roleNo = roleNo;
    }

    /**
     * Assigns through the setters in parameter order. Swapping two int arguments compiles
     * silently, so call sites must keep the topicId, mainId, roleNo order.
     */
    public ChatTotalScoreRequestBean(int topicId, int mainId, int roleNo) {
        this.setTopicId(topicId);
        this.setMainId(mainId);
        this.setRoleNo(roleNo);
    }

}

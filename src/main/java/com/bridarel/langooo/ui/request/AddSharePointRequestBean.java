/*
 * Holds the one game activity id that a share-point request carries, alongside the fields
 * inherited from BaseRequestBean.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class AddSharePointRequestBean extends BaseRequestBean {

    private int gameActivityId;

    public AddSharePointRequestBean(int gameActivityId) {
        this.setGameActivityId(gameActivityId);
    }

    public int getGameActivityId() {
        return gameActivityId;
    }

    public void setGameActivityId(int gameActivityId) {
        this.gameActivityId = gameActivityId;
    }

    /**
     * Prints the inherited uid next to the activity id, so both values appear in one log line.
     */
    @Override
    public String toString() {
        return "AddSharePointRequestBean{" +
                "gameActivityId=" + gameActivityId +
                ", uid=" + uid +
                '}';
    }
}

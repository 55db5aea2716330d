/*
 * A request carrying one game activity id, set once in the constructor; no setter changes it.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class ActivePrizeRequsetBean extends BaseRequestBean {
    private int gameActivityId;

    public ActivePrizeRequsetBean(int gameActivityId) {
        this.gameActivityId = gameActivityId;
    }
}

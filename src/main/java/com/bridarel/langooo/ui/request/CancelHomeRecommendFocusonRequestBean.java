/*
 * Holds a single String id, thirdIdUserId, set through the constructor. The id is kept as text
 * rather than as an int, unlike the toUid fields elsewhere in this package.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

/**
 *  首页推荐的取消关注
 */

public class CancelHomeRecommendFocusonRequestBean extends BaseRequestBean {

    private String thirdIdUserId;


    /**
     * The id is required at construction; setThirdIdUserId can replace it later.
     */
    public CancelHomeRecommendFocusonRequestBean(String thirdIdUserId) {
        this.setThirdIdUserId(thirdIdUserId);
    }

    public String getThirdIdUserId() {
        return thirdIdUserId;
    }

    public void setThirdIdUserId(String thirdIdUserId) {
        this.thirdIdUserId = thirdIdUserId;
    }
}

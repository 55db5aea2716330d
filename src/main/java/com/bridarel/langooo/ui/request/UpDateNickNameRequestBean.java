/*
 * Carries a single nickName for a request, set by the only constructor and changeable by its
 * setter.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class UpDateNickNameRequestBean extends BaseRequestBean {

    private String nickName;

    /**
     * No no-arg constructor exists, so callers must pass a name; null is stored without a check.
     */
    public UpDateNickNameRequestBean(String nickName) {
        setNickName(nickName);
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}

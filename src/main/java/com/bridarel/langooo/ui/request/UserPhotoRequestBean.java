/*
 * Carries a type and a toUid int for a request, both set by the only constructor.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class UserPhotoRequestBean extends BaseRequestBean {

    private int type;
    private int toUid;

    /**
     * Sets toUid before type; the setters are plain assignments, so the order has no effect.
     */
    public UserPhotoRequestBean(int type, int toUid) {
        setToUid(toUid);
        setType(type);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getToUid() {
        return toUid;
    }

    public void setToUid(int toUid) {
        this.toUid = toUid;
    }

    @Override
    public String toString() {
        // Prints both fields, e.g. type=1, toUid=42 for new UserPhotoRequestBean(1, 42).
        return "UserPhotoRequestBean{" +
                "type=" + type +
                ", toUid=" + toUid +
                '}';
    }
}

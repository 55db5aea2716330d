package com.bridarel.langooo.api.base;

/**
 * Base of the request bodies: the user's id, sent with each request.
 */
public class BaseRequestBean {
    protected int uid;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}

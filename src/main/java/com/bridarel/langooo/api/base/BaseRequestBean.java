package com.bridarel.langooo.api.base;

/**
 * Base of the request bodies: the uid of the user the request is for.
 */
public class BaseRequestBean {
    protected int uid;

    public void setUid(int uid) {
        this.uid = uid;
    }
}

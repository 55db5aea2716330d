package com.bridarel.langooo.api.base;

import com.bridarel.langooo.user.SessionHelper;

/**
 * Base of the request bodies: each carries the uid of the signed-in user (0 when no one is
 * signed in), unless the caller sets another one.
 */
public class BaseRequestBean {
    protected int uid = SessionHelper.getUserId();

    public void setUid(int uid) {
        this.uid = uid;
    }
}

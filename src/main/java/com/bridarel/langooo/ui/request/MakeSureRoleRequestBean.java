/*
 * Pairs a chapter id with a role id, both set once by the constructor and never changed.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class MakeSureRoleRequestBean extends BaseRequestBean {
    private int chapterId;
    private int roleId;

    public MakeSureRoleRequestBean(int chapterId, int roleId) {
        this.chapterId = chapterId;
        this.roleId = roleId;
    }
}

/*
 * Holds a single inviteType string, which stays null until setInviteType is called.
 */
package com.bridarel.langooo.ui.response;

public class LoginAfterResponseBean {
    private String inviteType;

    public String getInviteType() {
        return inviteType;
    }

    public void setInviteType(String inviteType) {
        this.inviteType = inviteType;
    }
}

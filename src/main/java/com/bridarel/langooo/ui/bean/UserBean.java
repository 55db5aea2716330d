package com.bridarel.langooo.ui.bean;

/**
 * The signed-in user: the user's details with the login token and the account's phone.
 */
public class UserBean extends UserDetailDataBean {
    private String authenticationToken;
    private String telephone;
    private int userIdentityType;
    private int isFirstLogin;

    public String getAuthenticationToken() {
        return authenticationToken;
    }

    public String getTelephone() {
        return telephone;
    }

    public int getUserIdentityType() {
        return userIdentityType;
    }

    public int getIsFirstLogin() {
        return isFirstLogin;
    }
}

/*
 * Holds a login attempt (type, phone, code) fixed at construction, plus a user source filled in
 * from a Context.
 */
package com.bridarel.langooo.ui.request;

import android.content.Context;
import com.bridarel.langooo.api.base.BaseRequestBean;
import com.bridarel.langooo.utils.UmengHelper;

public class LoginRequestBean extends BaseRequestBean {
    private int loginType;
    private String phone;
    private String code;
    private String userSourse;

    public LoginRequestBean(int loginType, String phone, String code) {
        this.loginType = loginType;
        this.phone = phone;
        this.code = code;
    }

    /**
     * The promotion channel the app was installed from.
     */
    public void setUserSourse(Context context) {
        // Must be called separately after construction; until then userSourse is null. The value
        // comes from UmengHelper.getChannel.
        this.userSourse = UmengHelper.getChannel(context);
    }
}

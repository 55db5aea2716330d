/*
 * Carries phone-related request fields, filled by one of two constructors. One sets only
 * telephone; the other sets type, pushTelephone and autoReply. Fields the chosen constructor skips
 * keep their defaults: null for the Strings and 0 for type.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class UpdataPhoneRequestBean extends BaseRequestBean {
    private String telephone;
    private int type;
    private String pushTelephone;
    private String autoReply;

    /**
     * With this constructor, type is 0 and pushTelephone and autoReply are null.
     */
    public UpdataPhoneRequestBean(String telephone){
        setTelephone(telephone);
    }
    /**
     * With this constructor, telephone stays null.
     */
    public UpdataPhoneRequestBean(int type, String pushTelephone, String autoReply) {
        setType(type);
        setPushTelephone(pushTelephone);
        setAutoReply(autoReply);
    }
    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPushTelephone() {
        return pushTelephone;
    }

    public void setPushTelephone(String pushTelephone) {
        this.pushTelephone = pushTelephone;
    }

    public String getAutoReply() {
        return autoReply;
    }

    public void setAutoReply(String autoReply) {
        this.autoReply = autoReply;
    }

    @Override
    public String toString() {
        // Prints type, pushTelephone, autoReply and the uid inherited from BaseRequestBean, but
        // not telephone. A bean from the one-argument constructor therefore prints type=0,
        // pushTelephone='null', autoReply='null' and its uid.
        return "UpdataPhoneRequestBean{" +
                "type=" + type +
                ", pushTelephone='" + pushTelephone + '\'' +
                ", autoReply='" + autoReply + '\'' +
                ", uid=" + uid +
                '}';
    }
}

/*
 * Describes one earning activity: its id, name, description, type, seller flag, reward amount,
 * link and invite rule, plus a nested ShareBean. Values are only stored and returned. The class
 * does no checking or conversion, so callers see whatever the deserializer or a setter put in.
 */
package com.bridarel.langooo.ui.bean;

import java.math.BigDecimal;

/**
 * @Description 赚钱 信息
 */
public class EarningBean {
    private int id;
    private String activityName;
    private String activityDesc;
    private int activityType;
    /**
     * Stored as an int rather than a boolean, so any number can be held. This class gives no
     * meaning to particular values.
     */
    private int isSeller;
    /**
     * BigDecimal keeps the reward as an exact decimal, so an amount like 0.10 picks up no binary
     * rounding. It is null if never set.
     */
    private BigDecimal activityRewarRmb;
    private String activityUrl;
    /**
     * Held by reference. getShareResponseVo hands back this same object, so edits to it change
     * this bean's share data.
     */
    private ShareBean shareResponseVo;
    private String inviteRule;

    public String getInviteRule() {
        return inviteRule;
    }

    public void setInviteRule(String inviteRule) {
        this.inviteRule = inviteRule;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityDesc() {
        return activityDesc;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public int getIsSeller() {
        return isSeller;
    }

    public void setIsSeller(int isSeller) {
        this.isSeller = isSeller;
    }

    public BigDecimal getActivityRewarRmb() {
        return activityRewarRmb;
    }

    public void setActivityRewarRmb(BigDecimal activityRewarRmb) {
        this.activityRewarRmb = activityRewarRmb;
    }

    public ShareBean getShareResponseVo() {
        return shareResponseVo;
    }

    public void setShareResponseVo(ShareBean shareResponseVo) {
        this.shareResponseVo = shareResponseVo;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    @Override
    public String toString() {
        // Covers every field except inviteRule. shareResponseVo is rendered through its own
        // toString.
        return "EarningBean{" +
                "id=" + id +
                ", activityName='" + activityName + '\'' +
                ", activityDesc='" + activityDesc + '\'' +
                ", activityType=" + activityType +
                ", isSeller=" + isSeller +
                ", activityRewarRmb=" + activityRewarRmb +
                ", activityUrl='" + activityUrl + '\'' +
                ", shareResponseVo=" + shareResponseVo +
                '}';
    }
}

/*
 * One entry of a follow list: the user's id, nickname and head image, a user type, and two status
 * ints. It also has the follow time as text, a mutual-follow value and a remind status, all
 * read-only.
 */
package com.bridarel.langooo.ui.bean;

public class FansListBean {
    private int followUserId;
    private String nickName;
    private String headImg;
    private int userType;
    private int userHaveFunctionMenuStatus;
    private int easyTalkTeacherStatus;
    private String followTimeStr;
    /**
     * isMutualFollow and remindStatus are ints, not booleans, so callers compare them against
     * numbers.
     */
    private int isMutualFollow;
    private int remindStatus;

    public int getFollowUserId() {
        return followUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getUserType() {
        return userType;
    }

    public int getUserHaveFunctionMenuStatus() {
        return userHaveFunctionMenuStatus;
    }

    public int getEasyTalkTeacherStatus() {
        return easyTalkTeacherStatus;
    }

    public String getFollowTimeStr() {
        return followTimeStr;
    }

    public int getIsMutualFollow() {
        return isMutualFollow;
    }

    public int getRemindStatus() {
        return remindStatus;
    }
}

/*
 * Models one check-in task row, typed ITEM_TYPE_SIGN_TASK at construction. It carries progress
 * counts, reward fields, flags for the sign button and bubble, targets such as a live room, invite
 * link or web address, and a ShareBean for sharing. Every accessor is a plain get or set with no
 * validation, so the meaning of each numeric code rests on the documented values above and on the
 * code that reads them.
 */
package com.bridarel.langooo.ui.bean.sign;

import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.ShareBean;

/**
 * Description:签到任务
 */
public class SignTaskBean extends DelegateSuperBean {

    /**
     * id
     * isCompplete 是否完成
     * sharerJumType 分享跳转地址：1跳转直播，2跳转分享链接
     * taskName 名称
     * completedNum 已完成
     * receivedRedId 领取的红id，未领取不传，领取了传对应的ID
     * redType 红包类型 1，直播红，2、邀请红，3分享红，4、连续签到红，
     * <p>
     * type 任务类型：1直播，2分享 3.邀请 4.签到
     * rewardScore 红包
     * totalRecordNum 总计
     * isGroup 是否团报
     * liveRoomId
     * invitedUrl
     * isSign 是否显示签到按钮（1 显示，2不显示）
     * isBubble 气泡是否显示
     * taskDes 提示
     * signDays 推荐
     */
    private int isCompplete, sharerJumType, receivedRedId, redType, type, isGroup, isSign, isBubble, signDays;
    /**
     * Nothing keeps completedNum within totalRecordNum; both are stored exactly as set, and id
     * stays 0 until assigned.
     */
    private int totalRecordNum, completedNum, id;
    /**
     * rewardScore and lessonPackageId are Strings here, while CourseMyCourseLivingBean holds
     * lessonPackageId as an int, so matching the two needs a conversion.
     */
    private String msg, taskName, taskDes, rewardScore, liveRoomId, lessonPackageId, invitedUrl,webURL;

    /**
     * Held by reference and null until a ShareBean is set.
     */
    private ShareBean shareResponseVo;

    public int getIsCompplete() {
        return isCompplete;
    }

    public void setIsCompplete(int isCompplete) {
        this.isCompplete = isCompplete;
    }

    public String getTaskDes() {
        return taskDes;
    }

    public void setTaskDes(String taskDes) {
        this.taskDes = taskDes;
    }

    public int getRedType() {
        return redType;
    }

    public void setRedType(int redType) {
        this.redType = redType;
    }

    public int getSignDays() {
        return signDays;
    }

    public void setSignDays(int signDays) {
        this.signDays = signDays;
    }

    public String getWebURL() {
        return webURL;
    }

    public void setWebURL(String webURL) {
        this.webURL = webURL;
    }

    /**
     * Sets the item type once here; the fields keep Java defaults of 0 or null until their setters
     * run.
     */
    public SignTaskBean() {
        setItemType(ITEM_TYPE_SIGN_TASK);
    }

    public ShareBean getShareResponseVo() {
        return shareResponseVo;
    }

    public void setShareResponseVo(ShareBean shareResponseVo) {
        this.shareResponseVo = shareResponseVo;
    }

    public int getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(int isGroup) {
        this.isGroup = isGroup;
    }

    public int getReceivedRedId() {
        return receivedRedId;
    }

    public void setReceivedRedId(int receivedRedId) {
        this.receivedRedId = receivedRedId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    /**
     * Codes 1 to 4 are documented for this field; any other int is kept as is.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRewardScore() {
        return rewardScore;
    }

    public void setRewardScore(String rewardScore) {
        this.rewardScore = rewardScore;
    }

    public int getCompletedNum() {
        return completedNum;
    }

    public void setCompletedNum(int completedNum) {
        this.completedNum = completedNum;
    }

    public int getTotalRecordNum() {
        return totalRecordNum;
    }

    public void setTotalRecordNum(int totalRecordNum) {
        this.totalRecordNum = totalRecordNum;
    }

    /**
     * Only 1 and 2 are documented; the unset default 0 matches neither.
     */
    public int getSharerJumType() {
        return sharerJumType;
    }

    public void setSharerJumType(int sharerJumType) {
        this.sharerJumType = sharerJumType;
    }

    public String getLessonPackageId() {
        return lessonPackageId;
    }

    public void setLessonPackageId(String lessonPackageId) {
        this.lessonPackageId = lessonPackageId;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public String getInvitedUrl() {
        return invitedUrl;
    }

    public void setInvitedUrl(String invitedUrl) {
        this.invitedUrl = invitedUrl;
    }

    /**
     * Unlike most flags here the documented values are 1 and 2, so the default 0 means neither
     * show nor hide.
     */
    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public int getIsBubble() {
        return isBubble;
    }

    public void setIsBubble(int isBubble) {
        this.isBubble = isBubble;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

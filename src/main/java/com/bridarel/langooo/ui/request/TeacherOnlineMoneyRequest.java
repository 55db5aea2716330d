/*
 * Carries the fields of one request: a teacher, a type string, connection and scene record ids, a
 * coupon and a topic. Each sits in a private field with a plain getter and setter and no checks,
 * and it extends BaseRequestBean, so whatever that base adds travels with these fields.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class TeacherOnlineMoneyRequest extends BaseRequestBean {

    /**
     * topicId and couponId are ints, so an unset value reads 0 rather than null; every String
     * field reads null until its setter runs.
     */
    private int topicId;

    private String teacherId;
    private String type;
    // 连接记录ID
    private String connectRecordId;
    // 场景ID
    private String sceneId;
    // 优惠券Id
    private int couponId;
    /**
     * Kept apart from connectRecordId; nothing in this class links the two ids or checks either
     * one.
     */
    private String initConnectionRecordId;

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public String getInitConnectionRecordId() {
        return initConnectionRecordId;
    }

    public void setInitConnectionRecordId(String initConnectionRecordId) {
        this.initConnectionRecordId = initConnectionRecordId;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getConnectRecordId() {
        return connectRecordId;
    }

    public void setConnectRecordId(String connectRecordId) {
        this.connectRecordId = connectRecordId;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    @Override
    public String toString() {
        // Prints teacherId, type, connectRecordId, sceneId and couponId only, leaving out topicId
        // and initConnectionRecordId; an unset String shows as the text null, e.g.
        // teacherId='null'.
        return "TeacherOnlineMoneyRequest{" +
                "teacherId='" + teacherId + '\'' +
                ", type='" + type + '\'' +
                ", connectRecordId='" + connectRecordId + '\'' +
                ", sceneId='" + sceneId + '\'' +
                ", couponId=" + couponId +
                '}';
    }
}

/*
 * Holds a giftId, a toUid and a type string, all set at construction, with a count and optional
 * course id and course type added through setters.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class RewordRquestBean extends BaseRequestBean {
    private int courseId;
    private int courseType;
    private String giftId;
    /**
     * The count is kept as a string and starts at "1", so it reads "1" unless setNum replaces it.
     */
    private String  num= "1";
    private String toUid;
    private String type;

    /**
     * courseId and courseType are not taken here and stay 0 until their setters run.
     */
    public RewordRquestBean(String giftId, String toUid, String type) {
        this.giftId = giftId;
        this.toUid = toUid;
        this.type = type;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

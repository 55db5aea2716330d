/*
 * Carries a teacherStatus int and an optional preStatusId int for a request.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class UpdateTeacherStatuesRequestBean extends BaseRequestBean {

    private int teacherStatus;
    private int preStatusId;
    public int getTeacherStatus() {
        return teacherStatus;
    }

    public void setTeacherStatus(int teacherStatus) {
        this.teacherStatus = teacherStatus;
    }

    /**
     * Assigns the field directly rather than through the setter; preStatusId is left at 0.
     */
    public UpdateTeacherStatuesRequestBean(int teacherStatus){
        this.teacherStatus = teacherStatus;
    }

    /**
     * Goes through both setters, which store the values unchecked.
     */
    public UpdateTeacherStatuesRequestBean(int teacherStatus, int preStatusId) {
        setTeacherStatus(teacherStatus);
        setPreStatusId(preStatusId);
    }

    public int getPreStatusId() {
        return preStatusId;
    }

    public void setPreStatusId(int preStatusId) {
        this.preStatusId = preStatusId;
    }

    @Override
    public String toString() {
        // Prints teacherStatus only; preStatusId does not appear, so beans differing only in it
        // print the same.
        return "UpdateTeacherStatuesRequestBean{" +
                "teacherStatus=" + teacherStatus +
                '}';
    }
}

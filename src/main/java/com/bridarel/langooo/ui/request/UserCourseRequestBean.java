/*
 * Adds coursePackageId, teacherId and isUse ints to the list fields of CommonListRequestBean, with
 * plain accessors and only the implicit no-arg constructor.
 */
package com.bridarel.langooo.ui.request;

public class UserCourseRequestBean extends CommonListRequestBean {

    private int coursePackageId;
    private int teacherId;
    /**
     * All three are ints, so any not set reads 0; isUse accepts any int, as no check limits it.
     */
    private int isUse;

    public int getCoursePackageId() {
        return coursePackageId;
    }

    public void setCoursePackageId(int coursePackageId) {
        this.coursePackageId = coursePackageId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public int getIsUse() {
        return isUse;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

}

/*
 * Holds a list of UserCourseBean items with a total count and a teacherLinePrice int, all with
 * plain accessors.
 */
package com.bridarel.langooo.ui.response;

import com.bridarel.langooo.ui.bean.UserCourseBean;

import java.util.List;

public class CourseSettingListResponseBean {

    /**
     * total is a separate int, so it can differ from the list's size, for instance when the list
     * holds one page; nothing here checks either.
     */
    private int total;
    private List<UserCourseBean> list;
    private int teacherLinePrice;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<UserCourseBean> getList() {
        return list;
    }

    public void setList(List<UserCourseBean> list) {
        this.list = list;
    }

    public int getTeacherLinePrice() {
        return teacherLinePrice;
    }

    public void setTeacherLinePrice(int teacherLinePrice) {
        this.teacherLinePrice = teacherLinePrice;
    }
}

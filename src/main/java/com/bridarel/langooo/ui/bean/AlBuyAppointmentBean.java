/*
 * Read-only record of one appointment: its id, the teacher's id, name and head image, and the
 * course title and time.
 */
package com.bridarel.langooo.ui.bean;

public class AlBuyAppointmentBean {
    private int id;
    private int teacherId;
    private String teacherName;
    private String teacherHeadImg;
    private String courseTitle;
    /**
     * time is stored as text, so any parsing or formatting is left to the reader.
     */
    private String time;

    public int getId() {
        return id;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherHeadImg() {
        return teacherHeadImg;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getTime() {
        return time;
    }
}

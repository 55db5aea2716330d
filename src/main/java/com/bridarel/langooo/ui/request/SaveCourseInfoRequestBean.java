/*
 * Collects the details of one course: teacher id, optional course package id, title, cover and
 * first images, description, price, duration and an array of resource strings. Both constructors
 * fill every field they take through its setter and differ only in whether coursePackageId is
 * given. Price and duration are plain strings, so no number format is checked here. toString
 * flattens all fields, including each element of the resource array, into one line.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

import java.util.Arrays;

public class SaveCourseInfoRequestBean extends BaseRequestBean {
    private int teacherId;
    /**
     * Stays 0 when the first constructor is used, since only the second one sets it.
     */
    private int coursePackageId;
    private String courseTitle;                  //课程名称
    private String courseCoverImage;
    private String courseFirstImage;            //课程前图
    private String courseDescribe;              //课程描述
    /**
     * Kept as a string, so any text is accepted here and its format is left to the callers.
     */
    private String coursePrice;
    private String courseDurtime;                //课程时长
    /**
     * May be null; Arrays.toString in toString then prints "null" instead of throwing.
     */
    private String[] resources;


    /**
     * Form without a package, so coursePackageId keeps its default 0; arguments run teacherId,
     * title, cover image, first image, description, price, duration, resources.
     */
    public SaveCourseInfoRequestBean(int teacherId, String courseTitle,
                                     String courseCoverImage, String courseFirstImage, String courseDescribe,
                                     String coursePrice, String courseDurtime, String[] resources) {
        this.setTeacherId(teacherId);
        this.setCourseTitle(courseTitle);
        this.setCourseCoverImage(courseCoverImage);
        this.setCourseFirstImage(courseFirstImage);
        this.setCourseDescribe(courseDescribe);
        this.setCoursePrice(coursePrice);
        this.setCourseDurtime(courseDurtime);
        this.setResources(resources);
    }

    /**
     * Same as the first constructor with coursePackageId as the second argument; setting it last
     * changes nothing, because each setter touches only its own field.
     */
    public SaveCourseInfoRequestBean(int teacherId, int coursePackageId, String courseTitle,
                                     String courseCoverImage, String courseFirstImage, String courseDescribe,
                                     String coursePrice, String courseDurtime, String[] resources) {
        this.setTeacherId(teacherId);
        this.setCourseTitle(courseTitle);
        this.setCourseCoverImage(courseCoverImage);
        this.setCourseFirstImage(courseFirstImage);
        this.setCourseDescribe(courseDescribe);
        this.setCoursePrice(coursePrice);
        this.setCourseDurtime(courseDurtime);
        this.setResources(resources);
        this.setCoursePackageId(coursePackageId);
    }

    public String[] getResources() {
        return resources;
    }

    /**
     * Stores the caller's array itself, not a copy, so later changes the caller makes to that
     * array show up in this bean.
     */
    public void setResources(String[] resources) {
        this.resources = resources;
    }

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

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getCourseCoverImage() {
        return courseCoverImage;
    }

    public void setCourseCoverImage(String courseCoverImage) {
        this.courseCoverImage = courseCoverImage;
    }

    public String getCourseFirstImage() {
        return courseFirstImage;
    }

    public void setCourseFirstImage(String courseFirstImage) {
        this.courseFirstImage = courseFirstImage;
    }

    public String getCourseDescribe() {
        return courseDescribe;
    }

    public void setCourseDescribe(String courseDescribe) {
        this.courseDescribe = courseDescribe;
    }

    public String getCoursePrice() {
        return coursePrice;
    }

    public void setCoursePrice(String coursePrice) {
        this.coursePrice = coursePrice;
    }

    public String getCourseDurtime() {
        return courseDurtime;
    }

    public void setCourseDurtime(String courseDurtime) {
        this.courseDurtime = courseDurtime;
    }

    /**
     * String fields appear in single quotes and resources element by element, so an array {"a",
     * "b"} shows as [a, b].
     */
    @Override
    public String toString() {
        return "SaveCourseInfoRequestBean{" +
                "teacherId=" + teacherId +
                ", coursePackageId=" + coursePackageId +
                ", courseTitle='" + courseTitle + '\'' +
                ", courseCoverImage='" + courseCoverImage + '\'' +
                ", courseFirstImage='" + courseFirstImage + '\'' +
                ", courseDescribe='" + courseDescribe + '\'' +
                ", coursePrice='" + coursePrice + '\'' +
                ", courseDurtime='" + courseDurtime + '\'' +
                ", resources=" + Arrays.toString(resources) +
                '}';
    }
}

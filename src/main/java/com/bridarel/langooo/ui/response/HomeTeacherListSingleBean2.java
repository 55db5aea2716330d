/*
 * Describes one home listing section with a title, a show-more flag, a category id and seven typed
 * lists. Each accessor pair reads or writes a single field with no checks or copying, so any call
 * order works and fields stay null, false or 0 until a setter runs.
 */
package com.bridarel.langooo.ui.response;

import com.bridarel.langooo.ui.bean.BannerBean;
import com.bridarel.langooo.ui.bean.CourseListBean;
import com.bridarel.langooo.ui.bean.LessonsGoodBean;
import com.bridarel.langooo.ui.bean.OpenClassBean;
import com.bridarel.langooo.ui.bean.SceneTestBean;
import com.bridarel.langooo.ui.bean.TeacherCategoryBean;
import com.bridarel.langooo.ui.bean.TeacherOnlineBean;

import java.util.List;

/**
 * Its lesson package list holds LessonsGoodBean elements, and the generic setter accepts no other
 * element type at compile time.
 */
public class HomeTeacherListSingleBean2 {
    private boolean showMore;//显示查看更过
    private String title;
    /**
     * A section with no category id reports 0, since the field is a primitive int.
     */
    private int categoryId;
    /**
     * Lists are held by reference: the setter stores the caller's list object and the getter hands
     * that same object back, so edits on either side are visible to both.
     */
    private List<BannerBean> tblBannerList;
    private List<TeacherOnlineBean> teacherList;
    private List<TeacherCategoryBean> platformCategroyList;
    private List<SceneTestBean> sceneVos;
    private List<OpenClassBean> openClassList;
    private List<CourseListBean> coursePackageIndexResponseVos;
    private List<LessonsGoodBean> lessonPackageVoList;

    public List<LessonsGoodBean> getLessonPackageVoList() {
        return lessonPackageVoList;
    }

    /**
     * Null is stored as given, so getLessonPackageVoList can return null even after this call.
     */
    public void setLessonPackageVoList(List<LessonsGoodBean> lessonPackageVoList) {
        this.lessonPackageVoList = lessonPackageVoList;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public List<SceneTestBean> getSceneVos() {
        return sceneVos;
    }

    public void setSceneVos(List<SceneTestBean> sceneVos) {
        this.sceneVos = sceneVos;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public List<OpenClassBean> getOpenClassList() {
        return openClassList;
    }

    public void setOpenClassList(List<OpenClassBean> openClassList) {
        this.openClassList = openClassList;
    }

    public List<CourseListBean> getCoursePackageIndexResponseVos() {
        return coursePackageIndexResponseVos;
    }

    public void setCoursePackageIndexResponseVos(List<CourseListBean> coursePackageIndexResponseVos) {
        this.coursePackageIndexResponseVos = coursePackageIndexResponseVos;
    }

    /**
     * No field is initialised here, so every list starts as null until its setter is called.
     */
    public HomeTeacherListSingleBean2() {

    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<BannerBean> getTblBannerList() {
        return tblBannerList;
    }

    public void setTblBannerList(List<BannerBean> tblBannerList) {
        this.tblBannerList = tblBannerList;
    }

    public List<TeacherOnlineBean> getTeacherList() {
        return teacherList;
    }

    public void setTeacherList(List<TeacherOnlineBean> teacherList) {
        this.teacherList = teacherList;
    }

    public List<TeacherCategoryBean> getPlatformCategroyList() {
        return platformCategroyList;
    }

    public void setPlatformCategroyList(List<TeacherCategoryBean> platformCategroyList) {
        this.platformCategroyList = platformCategroyList;
    }
}

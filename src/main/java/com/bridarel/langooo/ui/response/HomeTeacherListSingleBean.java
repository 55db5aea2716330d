/*
 * Carries the data for one home listing section: a title, a show-more flag, a category id and ten
 * typed lists, one per kind of item. Every member is a plain getter or setter over its own field,
 * so no call order matters and nothing is validated. Fields that are never set keep Java defaults:
 * null for the title and each list, false for showMore and 0 for categoryId. Readers should
 * therefore null-check a list before iterating it.
 */
package com.bridarel.langooo.ui.response;

import com.bridarel.langooo.ui.bean.BannerBean;
import com.bridarel.langooo.ui.bean.CourseListBean;
import com.bridarel.langooo.ui.bean.FindInfoBean;
import com.bridarel.langooo.ui.bean.LessonsBean;
import com.bridarel.langooo.ui.bean.LiveRecentDetailBean;
import com.bridarel.langooo.ui.bean.OpenClassBean;
import com.bridarel.langooo.ui.bean.SceneTestBean;
import com.bridarel.langooo.ui.bean.ShortVideoChildBean;
import com.bridarel.langooo.ui.bean.TeacherCategoryBean;
import com.bridarel.langooo.ui.bean.TeacherOnlineBean;

import java.util.List;

/**
 * Which of the ten lists is filled for a given section is not decided here; each can be set on its
 * own, and several may be non-null at once.
 */
public class HomeTeacherListSingleBean {
    private boolean showMore;//显示查看更过
    private String title;
    /**
     * As a primitive int, a missing category id reads back as 0, which cannot be told apart from a
     * real id of 0.
     */
    private int categoryId;
    /**
     * Each list field keeps the exact reference passed to its setter, with no copy, so a caller
     * that later adds to or clears that list changes what the getter returns.
     */
    private List<BannerBean> tblBannerList;
    private List<TeacherOnlineBean> teacherList;
    private List<TeacherCategoryBean> platformCategroyList;
    private List<SceneTestBean> sceneVos;
    private List<OpenClassBean> openClassList;
    private List<CourseListBean> coursePackageIndexResponseVos;
    private List<ShortVideoChildBean> shortVideoIndexResponseVos;
    private List<LessonsBean> lessonPackageVoList;
    private List<LiveRecentDetailBean> indexChapterDateVo;
    private List<FindInfoBean> hotConsultions;

    public List<ShortVideoChildBean> getShortVideoIndexResponseVos() {
        return shortVideoIndexResponseVos;
    }

    /**
     * Passing null here leaves the getter returning null, not an empty list.
     */
    public void setShortVideoIndexResponseVos(List<ShortVideoChildBean> shortVideoIndexResponseVos) {
        this.shortVideoIndexResponseVos = shortVideoIndexResponseVos;
    }

    public List<FindInfoBean> getHotConsultions() {
        return hotConsultions;
    }

    public void setHotConsultions(List<FindInfoBean> hotConsultions) {
        this.hotConsultions = hotConsultions;
    }

    public List<LiveRecentDetailBean> getIndexChapterDateVo() {
        return indexChapterDateVo;
    }

    public void setIndexChapterDateVo(List<LiveRecentDetailBean> indexChapterDateVo) {
        this.indexChapterDateVo = indexChapterDateVo;
    }

    public List<LessonsBean> getLessonPackageVoList() {
        return lessonPackageVoList;
    }

    public void setLessonPackageVoList(List<LessonsBean> lessonPackageVoList) {
        this.lessonPackageVoList = lessonPackageVoList;
    }

    /**
     * Follows the JavaBeans is-prefix form for a boolean property named showMore.
     */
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
     * Leaves every field at its default, so the bean is only useful after setters fill the section
     * it represents.
     */
    public HomeTeacherListSingleBean() {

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

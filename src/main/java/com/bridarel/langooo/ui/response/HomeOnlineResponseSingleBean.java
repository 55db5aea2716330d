/*
 * Describes one home section: a title, a showMore flag, an int categoryId and six lists, one each
 * of BannerBean, TeacherOnlineBean, YxHomeBean, YxHomePreBean, OpenClassBean and CourseListBean,
 * each with a plain getter and setter. One type serves every section, so an instance often has
 * only some lists filled and the rest null. Nothing here checks which lists belong together.
 */
package com.bridarel.langooo.ui.response;

import com.bridarel.langooo.ui.bean.BannerBean;
import com.bridarel.langooo.ui.bean.CourseListBean;
import com.bridarel.langooo.ui.bean.OpenClassBean;
import com.bridarel.langooo.ui.bean.TeacherOnlineBean;
import com.bridarel.langooo.ui.bean.YxHomeBean;
import com.bridarel.langooo.ui.bean.YxHomePreBean;

import java.util.List;

/**
 * 首页在线
 */
public class HomeOnlineResponseSingleBean {
    private String title;

    /**
     * As a primitive boolean it reads false until set, and its reader is isShowMore, so under
     * JavaBeans naming the property is showMore.
     */
    private boolean showMore;

    private List<BannerBean> tblBannerList;

    private List<TeacherOnlineBean> teacherList;

    /**
     * Live entries here use YxHomeBean, as in HomeLiveMoreResponseBean. Notices use YxHomePreBean,
     * whereas that class holds YxHomePreCategoryBean, so the two notice lists cannot be assigned
     * to each other.
     */
    private List<YxHomeBean> currentPlayngLiveRoomList;

    private List<YxHomePreBean> yunxinLiveNoticeList;

    /**
     * A primitive int, so it reads 0 until set, and 0 cannot be told apart from a category never
     * supplied.
     */
    private int categoryId;

    private List<OpenClassBean> openClassList;

    /**
     * Holds CourseListBean items despite its name. Its accessors come first in the class but
     * behave like the others, storing and returning the list by reference.
     */
    private List<CourseListBean> coursePackageIndexResponseVos;

    public List<CourseListBean> getCoursePackageIndexResponseVos() {
        return coursePackageIndexResponseVos;
    }

    public void setCoursePackageIndexResponseVos(List<CourseListBean> coursePackageIndexResponseVos) {
        this.coursePackageIndexResponseVos = coursePackageIndexResponseVos;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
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

    public List<YxHomeBean> getCurrentPlayngLiveRoomList() {
        return currentPlayngLiveRoomList;
    }

    public void setCurrentPlayngLiveRoomList(List<YxHomeBean> currentPlayngLiveRoomList) {
        this.currentPlayngLiveRoomList = currentPlayngLiveRoomList;
    }

    public List<YxHomePreBean> getYunxinLiveNoticeList() {
        return yunxinLiveNoticeList;
    }

    public void setYunxinLiveNoticeList(List<YxHomePreBean> yunxinLiveNoticeList) {
        this.yunxinLiveNoticeList = yunxinLiveNoticeList;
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
}

/*
 * Groups results tied to one keyword: five separately typed lists plus an int topicType. The lists
 * are lesson packages, teachers, consultations, short videos and recommendations. The class
 * neither fills nor checks them. Any list may be null if never set, or empty if set to an empty
 * list, so callers should handle both cases before iterating.
 */
package com.bridarel.langooo.ui.response;

import com.bridarel.langooo.ui.bean.FindInfoChildBean;
import com.bridarel.langooo.ui.bean.LessonsGoodBean;
import com.bridarel.langooo.ui.bean.RecommendBean;
import com.bridarel.langooo.ui.bean.ShortVideoChildBean;
import com.bridarel.langooo.ui.bean.TeacherOnlineBean;

import java.util.List;

public class SingleSearchResponseBean {
    private String keyWords;
    /**
     * Each list setter stores the given list itself, and each getter hands back that same
     * reference. A caller that changes a returned list therefore changes the one held here.
     */
    private List<LessonsGoodBean> lessonPackageList;
    private List<TeacherOnlineBean> teacherList;
    private List<FindInfoChildBean> consultationList;
    private List<ShortVideoChildBean> shortVideoInfoList;
    private List<RecommendBean> thirdUserRecommendList;
    /**
     * topicType reads 0 until set; the class gives its values no meaning and checks no range.
     */
    private int topicType;

    public int getTopicType() {
        return topicType;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public List<LessonsGoodBean> getLessonPackageList() {
        return lessonPackageList;
    }

    public void setLessonPackageList(List<LessonsGoodBean> lessonPackageList) {
        this.lessonPackageList = lessonPackageList;
    }

    public List<TeacherOnlineBean> getTeacherList() {
        return teacherList;
    }

    public void setTeacherList(List<TeacherOnlineBean> teacherList) {
        this.teacherList = teacherList;
    }

    public List<FindInfoChildBean> getConsultationList() {
        return consultationList;
    }

    public void setConsultationList(List<FindInfoChildBean> consultationList) {
        this.consultationList = consultationList;
    }

    public List<ShortVideoChildBean> getShortVideoInfoList() {
        return shortVideoInfoList;
    }

    public void setShortVideoInfoList(List<ShortVideoChildBean> shortVideoInfoList) {
        this.shortVideoInfoList = shortVideoInfoList;
    }

    public List<RecommendBean> getThirdUserRecommendList() {
        return thirdUserRecommendList;
    }

    public void setThirdUserRecommendList(List<RecommendBean> thirdUserRecommendList) {
        this.thirdUserRecommendList = thirdUserRecommendList;
    }
}

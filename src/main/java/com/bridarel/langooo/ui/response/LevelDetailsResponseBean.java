/*
 * Bundles a lesson package's detail data: the package itself, share data, a live-room status, a
 * today flag, a condition text, two nullable button codes, an inner bean holding two counts, and a
 * list of TeacherBean entries. Fields are declared between the methods rather than first, but Java
 * initialises them all the same way, to null, 0 or false. toString is the only method that reads
 * more than one field.
 */
package com.bridarel.langooo.ui.response;

import com.bridarel.langooo.ui.bean.LessonsBean;
import com.bridarel.langooo.ui.bean.ShareBean;
import com.bridarel.langooo.ui.bean.TeacherBean;

import java.util.List;

public class LevelDetailsResponseBean {

    private LessonsBean lessonPackageVo;
    private ShareBean shareResponseVo;
    private int liveRoomStatus;

    @Override
    public String toString() {
        // Builds its text from four fields only; liveRoomStatus, todayLessonFlag, conditionDesc
        // and the two button codes never appear in it. Nested beans print through their own
        // toString, and a null reference prints as the word null.
        return "LevelDetailsResponseBean{" +
                "lessonPackageVo=" + lessonPackageVo +
                ", shareResponseVo=" + shareResponseVo +
                ", lessonDetailGroupInfo=" + lessonDetailGroupInfo +
                ", lessonGroupScuessLeadersList=" + lessonGroupScuessLeadersList +
                '}';
    }

    public int getTodayLessonFlag() {
        return todayLessonFlag;
    }

    public void setTodayLessonFlag(int todayLessonFlag) {
        this.todayLessonFlag = todayLessonFlag;
    }

    /**
     * Declared after its accessors; field order in the source has no effect on how Java
     * initialises it, so it starts at 0.
     */
    private int todayLessonFlag;

    public int getLiveRoomStatus() {
        return liveRoomStatus;
    }

    public void setLiveRoomStatus(int liveRoomStatus) {
        this.liveRoomStatus = liveRoomStatus;
    }

    private String conditionDesc;

    public String getConditionDesc() {
        return conditionDesc;
    }

    public void setConditionDesc(String conditionDesc) {
        this.conditionDesc = conditionDesc;
    }

    /**
     * Integer rather than int, so an absent value stays null; assigning the getter's result to an
     * int unboxes it and throws NullPointerException when it is null.
     */
    private Integer originButton;
    private Integer groupButton;

    public Integer getOriginButton() {
        return originButton;
    }

    public void setOriginButton(Integer originButton) {
        this.originButton = originButton;
    }

    public Integer getGroupButton() {
        return groupButton;
    }

    public void setGroupButton(Integer groupButton) {
        this.groupButton = groupButton;
    }

    /**
     * LessonsDetailsBean is a non-static inner class, so each instance of it is tied to an
     * enclosing LevelDetailsResponseBean and must be created through one.
     */
    private LessonsDetailsBean lessonDetailGroupInfo;//拼团信息实体

    private List<TeacherBean> lessonGroupScuessLeadersList;//入营列表

    public LessonsBean getLessonPackageVo() {
        return lessonPackageVo;
    }

    public void setLessonPackageVo(LessonsBean lessonPackageVo) {
        this.lessonPackageVo = lessonPackageVo;
    }

    public ShareBean getShareResponseVo() {
        return shareResponseVo;
    }

    public void setShareResponseVo(ShareBean shareResponseVo) {
        this.shareResponseVo = shareResponseVo;
    }

    public LessonsDetailsBean getLessonDetailGroupInfo() {
        return lessonDetailGroupInfo;
    }

    public void setLessonDetailGroupInfo(LessonsDetailsBean lessonDetailGroupInfo) {
        this.lessonDetailGroupInfo = lessonDetailGroupInfo;
    }

    public List<TeacherBean> getLessonGroupScuessLeadersList() {
        return lessonGroupScuessLeadersList;
    }

    public void setLessonGroupScuessLeadersList(List<TeacherBean> lessonGroupScuessLeadersList) {
        this.lessonGroupScuessLeadersList = lessonGroupScuessLeadersList;
    }

    /**
     * 拼团信息
     */
    public class LessonsDetailsBean {

        /**
         * 成功开团次数
         */
        private int lessonSucessGroupNum;

        /**
         * 开团成团总数
         */
        private int lessonSucessGroupMemberNum;

        /**
         * Both counts are primitive ints inside the inner bean, so unset values read as 0.
         */
        public int getLessonSucessGroupNum() {
            return lessonSucessGroupNum;
        }

        public void setLessonSucessGroupNum(int lessonSucessGroupNum) {
            this.lessonSucessGroupNum = lessonSucessGroupNum;
        }

        public int getLessonSucessGroupMemberNum() {
            return lessonSucessGroupMemberNum;
        }

        public void setLessonSucessGroupMemberNum(int lessonSucessGroupMemberNum) {
            this.lessonSucessGroupMemberNum = lessonSucessGroupMemberNum;
        }

        @Override
        public String toString() {
            return "LessonsDetailsBean{" +
                    "lessonSucessGroupNum=" + lessonSucessGroupNum +
                    ", lessonSucessGroupMemberNum=" + lessonSucessGroupMemberNum +
                    '}';
        }
    }
}

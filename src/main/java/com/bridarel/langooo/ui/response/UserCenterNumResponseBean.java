/*
 * Holds a teacher's experience value, level, audio-intro play count, line price, teaching duration
 * and call description. The only constructor takes all six values, and each setter can still
 * replace its field afterward. toString prints all six fields.
 */
package com.bridarel.langooo.ui.response;

/**
 * 老师的等级和个人音频自我介绍播放量
 */

public class UserCenterNumResponseBean {

    /**
     * The code computes no link between empiricalValue and level; both are stored exactly as
     * passed.
     */
    private int empiricalValue;
    private int level;
    //音频自我介绍播放量
    private int audioIntroducePlayNum;
    /**
     * This price is an int, while UserCourseOnlineResponseBean stores its teacherLinePrice as a
     * String, so moving the value between the two needs an explicit conversion.
     */
    private int teacherLinePrice;

    private String teacherTeachingDuration;//教学时长
    private String callDesc;

    /**
     * Declaring this constructor removes Java's implicit no-argument constructor, so every direct
     * creation must supply all six values in this order.
     */
    public UserCenterNumResponseBean(int empiricalValue, int level, int audioIntroducePlayNum, int teacherLinePrice, String teacherTeachingDuration, String callDesc) {
        this.empiricalValue = empiricalValue;
        this.level = level;
        this.audioIntroducePlayNum = audioIntroducePlayNum;
        this.teacherLinePrice = teacherLinePrice;
        this.teacherTeachingDuration = teacherTeachingDuration;
        this.callDesc = callDesc;
    }

    public int getEmpiricalValue() {
        return empiricalValue;
    }

    public void setEmpiricalValue(int empiricalValue) {
        this.empiricalValue = empiricalValue;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getAudioIntroducePlayNum() {
        return audioIntroducePlayNum;
    }

    public void setAudioIntroducePlayNum(int audioIntroducePlayNum) {
        this.audioIntroducePlayNum = audioIntroducePlayNum;
    }

    public int getTeacherLinePrice() {
        return teacherLinePrice;
    }

    public void setTeacherLinePrice(int teacherLinePrice) {
        this.teacherLinePrice = teacherLinePrice;
    }

    public String getTeacherTeachingDuration() {
        return teacherTeachingDuration;
    }

    public void setTeacherTeachingDuration(String teacherTeachingDuration) {
        this.teacherTeachingDuration = teacherTeachingDuration;
    }

    public String getCallDesc() {
        return callDesc;
    }

    public void setCallDesc(String callDesc) {
        this.callDesc = callDesc;
    }

    @Override
    public String toString() {
        return "UserCenterNumResponseBean{" +
                "empiricalValue=" + empiricalValue +
                ", level=" + level +
                ", audioIntroducePlayNum=" + audioIntroducePlayNum +
                ", teacherLinePrice=" + teacherLinePrice +
                ", teacherTeachingDuration='" + teacherTeachingDuration + '\'' +
                ", callDesc='" + callDesc + '\'' +
                '}';
    }
}

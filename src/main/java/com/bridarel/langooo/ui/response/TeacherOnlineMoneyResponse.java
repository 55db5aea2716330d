/*
 * Holds values for one connect record: an int id, a long remainTime, a consumption string, an
 * appointment status and balance duration, and two course duration strings. The fields are set and
 * read through accessors with nothing linking one value to another.
 */
package com.bridarel.langooo.ui.response;

public class TeacherOnlineMoneyResponse {
    private int connectRecordId;
    /**
     * remainTime and appointBalanceDuration are long and read 0 until set; the class fixes no unit
     * for them.
     */
    private long remainTime;
    private String consumption;

    private long appointBalanceDuration;

    private int appointStatus;

    /**
     * courseDurtime and courseRemainDurtion are Strings, so callers must parse them and allow null
     * when they were never set.
     */
    private String courseDurtime;

    public String getCourseRemainDurtion() {
        return courseRemainDurtion;
    }

    public void setCourseRemainDurtion(String courseRemainDurtion) {
        this.courseRemainDurtion = courseRemainDurtion;
    }

    /**
     * Declared after its accessors, which Java allows; it behaves like the other String fields.
     */
    private String courseRemainDurtion;

    public String getCourseDurtime() {
        return courseDurtime;
    }

    public void setCourseDurtime(String courseDurtime) {
        this.courseDurtime = courseDurtime;
    }

    public int getAppointStatus() {
        return appointStatus;
    }

    public void setAppointStatus(int appointStatus) {
        this.appointStatus = appointStatus;
    }

    public long getAppointBalanceDuration() {
        return appointBalanceDuration;
    }

    public void setAppointBalanceDuration(long appointBalanceDuration) {
        this.appointBalanceDuration = appointBalanceDuration;
    }

    public int getConnectRecordId() {
        return connectRecordId;
    }

    public void setConnectRecordId(int connectRecordId) {
        this.connectRecordId = connectRecordId;
    }

    public long getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }

    public String getConsumption() {
        return consumption;
    }

    public void setConsumption(String consumption) {
        this.consumption = consumption;
    }

    @Override
    public String toString() {
        // Prints only connectRecordId, remainTime and consumption; the appointment and course
        // fields are left out.
        return "TeacherOnlineMoneyResponse{" +
                "connectRecordId=" + connectRecordId +
                ", remainTime=" + remainTime +
                ", consumption='" + consumption + '\'' +
                '}';
    }
}

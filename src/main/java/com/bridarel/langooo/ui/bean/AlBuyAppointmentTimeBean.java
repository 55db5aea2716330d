/*
 * Groups a time string and a weekDays string with the list of AlBuyAppointmentBean entries that
 * belong under them.
 */
package com.bridarel.langooo.ui.bean;

import java.util.List;

public class AlBuyAppointmentTimeBean {

    private String time;
    private String weekDays;
    private List<AlBuyAppointmentBean> timetableList;

    /**
     * The list is stored by reference, so later changes made through the caller's list also show
     * through getTimetableList.
     */
    public AlBuyAppointmentTimeBean(String time, String weekDays, List<AlBuyAppointmentBean> timetableList) {
        this.time = time;
        this.weekDays = weekDays;
        this.timetableList = timetableList;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWeekDays() {
        return weekDays;
    }

    public void setWeekDays(String weekDays) {
        this.weekDays = weekDays;
    }

    public List<AlBuyAppointmentBean> getTimetableList() {
        return timetableList;
    }

    public void setTimetableList(List<AlBuyAppointmentBean> timetableList) {
        this.timetableList = timetableList;
    }

    @Override
    public String toString() {
        return "AlBuyAppointmentTimeBean{" +
                "time='" + time + '\'' +
                ", weekDays='" + weekDays + '\'' +
                ", timetableList=" + timetableList +
                '}';
    }
}

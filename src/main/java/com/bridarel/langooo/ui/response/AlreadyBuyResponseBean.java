/*
 * Groups three kinds of purchased items (course packages, open classes and easy-talk items), each
 * as a count beside a list of its own bean type. Setters store the list reference they get and
 * getters hand back that same list, so a caller changing a returned list changes this bean.
 * Nothing ties a count to its list's size: each is set separately, and either may be set without
 * the other.
 */
package com.bridarel.langooo.ui.response;

import com.bridarel.langooo.ui.bean.AlreadyBuyCourseBean;
import com.bridarel.langooo.ui.bean.AlreadyBuyOpenClassBean;
import com.bridarel.langooo.ui.bean.AlreadyBuySpokenBean;

import java.util.List;

public class AlreadyBuyResponseBean {

    /**
     * Counts default to 0 and lists to null, so a response without a list leaves null, not an
     * empty list, while its count may still be set to a nonzero value.
     */
    private int myCoursePackageNum;
    private List<AlreadyBuyCourseBean> myCoursePackageList;

    private int myOpenClassNum;
    /**
     * Open-class entries use AlreadyBuyOpenClassBean; the element type differs per list, so the
     * lists cannot be merged without conversion.
     */
    private List<AlreadyBuyOpenClassBean> myOpenClassList;

    private int myEasyTalkNum;
    private List<AlreadyBuySpokenBean> myEasyTalkList;


    public int getMyCoursePackageNum() {
        return myCoursePackageNum;
    }

    public void setMyCoursePackageNum(int myCoursePackageNum) {
        this.myCoursePackageNum = myCoursePackageNum;
    }

    public List<AlreadyBuyCourseBean> getMyCoursePackageList() {
        return myCoursePackageList;
    }

    public void setMyCoursePackageList(List<AlreadyBuyCourseBean> myCoursePackageList) {
        this.myCoursePackageList = myCoursePackageList;
    }

    public int getMyOpenClassNum() {
        return myOpenClassNum;
    }

    public void setMyOpenClassNum(int myOpenClassNum) {
        this.myOpenClassNum = myOpenClassNum;
    }

    public List<AlreadyBuyOpenClassBean> getMyOpenClassList() {
        return myOpenClassList;
    }

    public void setMyOpenClassList(List<AlreadyBuyOpenClassBean> myOpenClassList) {
        this.myOpenClassList = myOpenClassList;
    }

    public int getMyEasyTalkNum() {
        return myEasyTalkNum;
    }

    public void setMyEasyTalkNum(int myEasyTalkNum) {
        this.myEasyTalkNum = myEasyTalkNum;
    }

    public List<AlreadyBuySpokenBean> getMyEasyTalkList() {
        return myEasyTalkList;
    }

    public void setMyEasyTalkList(List<AlreadyBuySpokenBean> myEasyTalkList) {
        this.myEasyTalkList = myEasyTalkList;
    }

    @Override
    public String toString() {
        // Prints every count and list, each list through its own toString, and an unset list as
        // null.
        return "AlreadyBuyResponseBean{" +
                "myCoursePackageNum=" + myCoursePackageNum +
                ", myCoursePackageList=" + myCoursePackageList +
                ", myOpenClassNum=" + myOpenClassNum +
                ", myOpenClassList=" + myOpenClassList +
                ", myEasyTalkNum=" + myEasyTalkNum +
                ", myEasyTalkList=" + myEasyTalkList +
                '}';
    }
}

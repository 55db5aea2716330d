/*
 * Wraps one int count, unReadMessageNum, with a getter, setter and toString; because no
 * constructor is declared, it reads 0 until set.
 */
package com.bridarel.langooo.ui.bean;

public class MsgNumberBean {

    /**
     * unReadMessageNum : 0
     */

    private int unReadMessageNum;

    public int getUnReadMessageNum() {
        return unReadMessageNum;
    }

    public void setUnReadMessageNum(int unReadMessageNum) {
        this.unReadMessageNum = unReadMessageNum;
    }

    @Override
    public String toString() {
        return "MsgNumberBean{" +
                "unReadMessageNum=" + unReadMessageNum +
                '}';
    }
}

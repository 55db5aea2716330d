/*
 * A mutable event payload. The two-argument constructor sets code and extra; the no-argument one
 * leaves the strings null and the ints zero for the setters to fill. extra can only be set through
 * the constructor, and time and tipType have setters but no getters here.
 */
package com.bridarel.langooo_im.event;

/**
 * IM 与页面间经 EventBus 传递的事件：code 为事件名或事件码，extra 为附带文字（如对方账号），
 * type 为附带的序号（如点中的分类位置），time / tipType 为通话剩余时间提示
 */
public class EventBusLibBean {

    private String code;
    private String extra;
    private int type;
    private int time;
    private int tipType;

    public EventBusLibBean() {
    }

    public EventBusLibBean(String code, String extra) {
        this.code = code;
        this.extra = extra;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getExtra() {
        return extra;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTipType(int tipType) {
        this.tipType = tipType;
    }
}

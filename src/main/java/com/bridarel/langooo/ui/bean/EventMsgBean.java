/*
 * Plain message object. Its constructors take code alone, code with text, or code with an index,
 * and the other fields are filled through setters. getInstance is a shortcut for new
 * EventMsgBean(code). Fields not given stay at 0, null or false, so a receiver cannot tell an
 * unset index from index 0.
 */
package com.bridarel.langooo.ui.bean;

/**
 * An EventBus message. code tells what happened (user.EventCode or a screen's own number); msg and
 * content carry text, index a position, id an item id, and noRefresh asks the receiver not to
 * reload.
 */
public class EventMsgBean {
    private int code;
    private String msg;
    private String content;
    private int index;
    private int id;
    private boolean noRefresh;

    /**
     * Leaves code at 0 until setCode is called.
     */
    public EventMsgBean() {
    }

    public EventMsgBean(int code) {
        this.code = code;
    }

    public EventMsgBean(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * With this form msg and content stay null and id stays 0.
     */
    public EventMsgBean(int code, int index) {
        this.code = code;
        this.index = index;
    }

    /**
     * Returns a new object on each call, not a shared one.
     */
    public static EventMsgBean getInstance(int code) {
        return new EventMsgBean(code);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isNoRefresh() {
        return noRefresh;
    }

    /**
     * The flag is false by default, so a reload happens unless the sender sets it.
     */
    public void setNoRefresh(boolean noRefresh) {
        this.noRefresh = noRefresh;
    }

    @Override
    public String toString() {
        // Prints all six fields on one line with quotes around msg and content; a null text prints
        // as 'null'.
        return "EventMsgBean{code=" + code + ", msg='" + msg + "', content='" + content + "', index=" + index
                + ", id=" + id + ", noRefresh=" + noRefresh + '}';
    }
}

/*
 * Holds one question topic for a list that renders DelegateSuperBean items by type. The
 * constructor fixes the item type to ITEM_ANSWER_QUE_MAIN, and all other state is filled through
 * plain setters that do no checks.
 */
package com.bridarel.langooo.ui.bean.answer;

import com.bridarel.langooo.ui.bean.DelegateSuperBean;

public class AnswerQueBean extends DelegateSuperBean {
    //所需要展示的图片集合


    private String[] topicImageList;

    private int topicsId;

    private String topicsTitle;

    private String topicsDesc;

    private int answerNum;

    private int viewNum;

    private String dateTime;

    /**
     * The item type is set here rather than through a setter, so every instance is tagged as a
     * main question row from the moment it is created.
     */
    public AnswerQueBean(){
        setItemType(ITEM_ANSWER_QUE_MAIN);
    }

    /**
     * Returns the stored array itself, so changing an element through it also changes this bean's
     * images.
     */
    public String[] getTopicImageList() {
        return topicImageList;
    }

    /**
     * Stores the caller's array by reference; null is accepted and kept.
     */
    public void setTopicImageList(String[] topicImageList) {
        this.topicImageList = topicImageList;
    }

    public int getTopicsId() {
        return topicsId;
    }

    public void setTopicsId(int topicsId) {
        this.topicsId = topicsId;
    }

    public String getTopicsTitle() {
        return topicsTitle;
    }

    public void setTopicsTitle(String topicsTitle) {
        this.topicsTitle = topicsTitle;
    }

    public String getTopicsDesc() {
        return topicsDesc;
    }

    public void setTopicsDesc(String topicsDesc) {
        this.topicsDesc = topicsDesc;
    }

    public int getAnswerNum() {
        return answerNum;
    }

    public void setAnswerNum(int answerNum) {
        this.answerNum = answerNum;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}

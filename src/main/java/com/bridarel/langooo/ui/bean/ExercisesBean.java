/*
 * Holds one exercise as a list row: an id, a topic type and name, the content, the correct-answer
 * and total counts, a submitted flag, and a showTitle switch. It implements MultiItemEntity so it
 * can sit in a multi-type adapter, and Serializable so it can be written with Java serialization.
 */
package com.bridarel.langooo.ui.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization id is computed from the class shape. It
 * changes whenever a field is added, removed or retyped.
 */
public class ExercisesBean implements MultiItemEntity, Serializable {

    private int id;
    private int topicType;
    private String topicName;
    private String content;
    private int correctAnswerNum;
    private int totalNum;
    private int isSubmitAnswer;
    /**
     * Starts false, so the heading stays hidden unless setShowTitle(true) is called.
     */
    private boolean showTitle = false; //是否显示此题目对应标题

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTopicType() {
        return topicType;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCorrectAnswerNum() {
        return correctAnswerNum;
    }

    public void setCorrectAnswerNum(int correctAnswerNum) {
        this.correctAnswerNum = correctAnswerNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getIsSubmitAnswer() {
        return isSubmitAnswer;
    }

    public void setIsSubmitAnswer(int isSubmitAnswer) {
        this.isSubmitAnswer = isSubmitAnswer;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    @Override
    public String toString() {
        return "ExercisesBean{" +
                "id=" + id +
                ", topicType=" + topicType +
                ", topicName='" + topicName + '\'' +
                ", content='" + content + '\'' +
                ", correctAnswerNum=" + correctAnswerNum +
                ", totalNum=" + totalNum +
                ", isSubmitAnswer=" + isSubmitAnswer +
                ", showTitle=" + showTitle +
                '}';
    }

    @Override
    public int getItemType() {
        return 1;
    }
}

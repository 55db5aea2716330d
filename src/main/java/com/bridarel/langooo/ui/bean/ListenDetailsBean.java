/*
 * The details of one listening piece as a delegate row. It holds id, name, cover and audio
 * addresses, row and progress counts, a completed flag, keywords, and its sentences as
 * ListenSentenceBean. Only the keyword list can be replaced after creation.
 */
package com.bridarel.langooo.ui.bean;

import java.util.List;

public class ListenDetailsBean extends DelegateSuperBean {
    private int id;
    private String name;
    private String coverUrl;
    private String audioUrl;
    private int totalRow;
    private int totalNum;
    /**
     * comletedNum and totalNum are separate stored counts, and no ratio is computed here.
     */
    private int comletedNum;
    private int isCompleted;
    private List<String> keyWordsList;
    private List<ListenSentenceBean> contentList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public int getTotalRow() {
        return totalRow;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getComletedNum() {
        return comletedNum;
    }

    public int getIsCompleted() {
        return isCompleted;
    }

    public List<String> getKeyWordsList() {
        return keyWordsList;
    }

    /**
     * Swaps in the new list reference and leaves the old list unchanged.
     */
    public void setKeyWordsList(List<String> keyWordsList) {
        this.keyWordsList = keyWordsList;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<ListenSentenceBean> getContentList() {
        return contentList;
    }
}

/*
 * One chat line: its id, its own number, the number of the next line, isMe, a head image, the
 * content, and a showTag value. showTag is the only field that can be changed afterwards.
 */
package com.bridarel.langooo.ui.bean;

public class ChatQuestionBean {
    private int id;
    private int number;
    /**
     * nextNumber is a String while number is an int, so comparing the two needs a conversion
     * first.
     */
    private String nextNumber;
    private int isMe;
    private String headImg;
    private String content;
    private int showTag;

    public int getId() {
        return id;
    }

    public int getNumber() {
        return number;
    }

    public String getNextNumber() {
        return nextNumber;
    }

    public int getIsMe() {
        return isMe;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getContent() {
        return content;
    }

    public int getShowTag() {
        return showTag;
    }

    public void setShowTag(int showTag) {
        this.showTag = showTag;
    }
}

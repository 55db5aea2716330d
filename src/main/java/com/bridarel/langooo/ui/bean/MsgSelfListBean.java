/*
 * A read-only row of a message list: id, name, avatar, content, a creation time as text and a
 * message count. All are unassigned here and default to 0 or null.
 */
package com.bridarel.langooo.ui.bean;

public class MsgSelfListBean {
    private int id;
    private String name;
    private String headImg;
    private String content;
    private String createTime;
    private int messageNum;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getMessageNum() {
        return messageNum;
    }
}

/*
 * Holds one activity scene entry: names, images, topic texts, a topic id and a share image, all
 * read-only. It also has a check flag, the one field that can change.
 */
package com.bridarel.langooo.ui.bean;

public class ActiveSceneListBean {
    private int topicId;
    private String name;
    private String enName;
    private String thumbnail;
    private String img;
    private String topic;
    private String chTopic;
    private String shareImg;
    private boolean check;

    public int getTopicId() {
        return topicId;
    }

    public String getName() {
        return name;
    }

    public String getEnName() {
        return enName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getImg() {
        return img;
    }

    public String getTopic() {
        return topic;
    }

    public String getChTopic() {
        return chTopic;
    }

    public String getShareImg() {
        return shareImg;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * check starts false and changes only through this setter.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }
}

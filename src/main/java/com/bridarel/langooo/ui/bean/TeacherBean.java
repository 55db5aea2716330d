/*
 * Serializable teacher summary: id, nickname, avatar and an int isFollow flag. All are read-only
 * and unassigned in this class.
 */
package com.bridarel.langooo.ui.bean;

import java.io.Serializable;

public class TeacherBean implements Serializable {
    private int id;
    private String nickName;
    private String headImg;
    private int isFollow;

    public int getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getIsFollow() {
        return isFollow;
    }
}

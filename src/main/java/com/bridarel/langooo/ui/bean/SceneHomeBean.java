/*
 * Read-only scene entry: id, name, cover image, a join count and a further count, num. Nothing
 * here assigns them, so unset fields read 0 or null.
 */
package com.bridarel.langooo.ui.bean;

public class SceneHomeBean {
    private int id;
    private String name;
    private String coverImage;
    private int joinNum;
    private int num;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public int getNum() {
        return num;
    }
}

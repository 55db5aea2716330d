/*
 * A title with an int type fixed at construction; only the title can be read back.
 */
package com.bridarel.langooo.ui.bean;

public class TitleBean {
    private String title;
    private int type;

    public TitleBean(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }
}

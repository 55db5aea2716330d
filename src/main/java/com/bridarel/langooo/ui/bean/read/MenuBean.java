/*
 * A menu entry with id, title and a select flag, all mutable. setSelect changes only this entry,
 * so keeping a single selection across a menu is up to callers.
 */
package com.bridarel.langooo.ui.bean.read;

public class MenuBean {
    private int id;
    private String title;
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

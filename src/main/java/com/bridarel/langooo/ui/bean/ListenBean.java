/*
 * One listening or reading row whose item type is set by its constructor. It holds id, index,
 * name, nameCh, labels, duration as text, a browse count, and isBrowse and isNew flags, all
 * read-only.
 */
package com.bridarel.langooo.ui.bean;

import java.util.List;

public class ListenBean extends DelegateSuperBean {
    private int id;
    private int index;
    private String name;
    private String nameCh;
    /**
     * The getter returns this list itself, not a copy, and it is null when no labels were set.
     */
    private List<String> lables;
    /**
     * duration is text, so any arithmetic on it needs parsing.
     */
    private String duration;
    private int browserNum;
    private int isBrowse;
    private int isNew;

    /** A row of type 101, the listening and reading lists' item row. */
    public ListenBean() {
        setItemType(ITEM_READ_LISTEN);
    }

    public int getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public String getNameCh() {
        return nameCh;
    }

    public List<String> getLables() {
        return lables;
    }

    public String getDuration() {
        return duration;
    }

    public int getBrowserNum() {
        return browserNum;
    }

    public int getIsBrowse() {
        return isBrowse;
    }

    public int getIsNew() {
        return isNew;
    }
}

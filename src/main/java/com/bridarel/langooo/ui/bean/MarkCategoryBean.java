/*
 * Read-only id, name and record count. Nothing here assigns them, so they read 0 or null by
 * default.
 */
package com.bridarel.langooo.ui.bean;

public class MarkCategoryBean {
    private int id;
    private String categoryName;
    private int recordNum;

    public int getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getRecordNum() {
        return recordNum;
    }
}

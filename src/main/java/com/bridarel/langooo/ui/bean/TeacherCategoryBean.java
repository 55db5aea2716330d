/*
 * A category cell in a delegate-based list. The constructor calls the inherited setItemType with
 * ITEM_LANGOOO_ONLINE_CATEGORY_CELL, so every instance carries that type, while id, name and
 * isSelect stay mutable.
 */
package com.bridarel.langooo.ui.bean;

public class TeacherCategoryBean extends DelegateSuperBean {
    private int id;
    private String categroyName;
    /**
     * isSelect is an int, not a boolean, and setIsSelect stores any value unchecked.
     */
    private int isSelect;

    public TeacherCategoryBean() {
        setItemType(ITEM_LANGOOO_ONLINE_CATEGORY_CELL);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategroyName() {
        return categroyName;
    }

    public void setCategroyName(String categroyName) {
        this.categroyName = categroyName;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }
}

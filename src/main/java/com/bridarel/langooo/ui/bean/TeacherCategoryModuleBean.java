/*
 * Wraps a list of DelegateSuperBean items together with oldIndex and newIndex, which callers set
 * and read. The class does not check either index against the list.
 */
package com.bridarel.langooo.ui.bean;

import java.util.List;

public class TeacherCategoryModuleBean extends DelegateSuperBean {
    private int oldIndex;
    private int newIndex;
    /**
     * The list reference is stored as given, so changes the caller makes to it later show through
     * the getter.
     */
    private List<DelegateSuperBean> mTeacherCategoryList;

    public int getOldIndex() {
        return oldIndex;
    }

    public void setOldIndex(int oldIndex) {
        this.oldIndex = oldIndex;
    }

    public int getNewIndex() {
        return newIndex;
    }

    public void setNewIndex(int newIndex) {
        this.newIndex = newIndex;
    }

    public List<DelegateSuperBean> getmTeacherCategoryList() {
        return mTeacherCategoryList;
    }

    public void setmTeacherCategoryList(List<DelegateSuperBean> mTeacherCategoryList) {
        this.mTeacherCategoryList = mTeacherCategoryList;
    }
}

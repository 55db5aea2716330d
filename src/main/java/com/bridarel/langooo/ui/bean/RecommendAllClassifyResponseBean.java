/*
 * Holds one list of CategroyUserBean items with a getter, a setter and toString, and no other
 * logic.
 */
package com.bridarel.langooo.ui.bean;

import java.util.List;

public class RecommendAllClassifyResponseBean {
    /**
     * The list stays null until it is set, and the getter returns the stored list itself, so edits
     * to it change this bean.
     */
    private List<CategroyUserBean> categroyUserList;

    public List<CategroyUserBean> getCategroyUserList() {
        return categroyUserList;
    }

    public void setCategroyUserList(List<CategroyUserBean> categroyUserList) {
        this.categroyUserList = categroyUserList;
    }

    @Override
    public String toString() {
        return "RecommendAllClassifyResponseBean{" +
                "categroyUserList=" + categroyUserList +
                '}';
    }
}

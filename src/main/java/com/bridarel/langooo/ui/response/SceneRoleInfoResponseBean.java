/*
 * Holds an int role number, a list of RoleBean entries and a background image string, all set and
 * read through accessors with no checks.
 */
package com.bridarel.langooo.ui.response;

import com.bridarel.langooo.ui.bean.RoleBean;

import java.util.List;

public class SceneRoleInfoResponseBean {
    private int roleNo;
    /**
     * The list is stored and returned by reference, not copied, and stays null until
     * setRoleListPageInfo is called.
     */
    private List<RoleBean> roleListPageInfo;
    private String backGroundImg;

    public int getRoleNo() {
        return roleNo;
    }

    public void setRoleNo(int roleNo) {
        this.roleNo = roleNo;
    }

    public List<RoleBean> getRoleListPageInfo() {
        return roleListPageInfo;
    }

    public String getBackGroundImg() {
        return backGroundImg;
    }

    public void setBackGroundImg(String backGroundImg) {
        this.backGroundImg = backGroundImg;
    }

    public void setRoleListPageInfo(List<RoleBean> roleListPageInfo) {
        this.roleListPageInfo = roleListPageInfo;
    }
}

/*
 * Packs the home page menu into one list item of type ITEM_HOME_MENU, holding the first-level
 * MenuBean list, a read flag and a HomeMaskTipBean.
 */
package com.bridarel.langooo.ui.bean.home;

import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.read.MenuBean;

import java.util.List;

/**
 * 主页面 功能菜单
 */

public class HomeMenuBean extends DelegateSuperBean {

    private boolean isRead;

    /**
     * Kept by reference, so calling setHomeMaskTipBean on the held tip object later changes what
     * this menu item reports.
     */
    private HomeMaskTipBean homeMaskTipBean;

    //一级目录
    private List<MenuBean>menuList;

    public HomeMenuBean(){
        setItemType(ITEM_HOME_MENU);
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public HomeMaskTipBean getHomeMaskTipBean() {
        return homeMaskTipBean;
    }

    public void setHomeMaskTipBean(HomeMaskTipBean homeMaskTipBean) {
        this.homeMaskTipBean = homeMaskTipBean;
    }

    public List<MenuBean> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<MenuBean> menuList) {
        this.menuList = menuList;
    }
}

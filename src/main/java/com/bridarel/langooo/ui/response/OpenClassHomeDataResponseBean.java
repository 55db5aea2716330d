/*
 * Holds one recommended OpenClassBean, two separate lists of OpenClassBean and a list of
 * ClassCategoryOpenClassBean, each behind a plain getter and setter with no copying or checks.
 */
package com.bridarel.langooo.ui.response;

import com.bridarel.langooo.ui.bean.ClassCategoryOpenClassBean;
import com.bridarel.langooo.ui.bean.OpenClassBean;

import java.util.List;

public class OpenClassHomeDataResponseBean {
    private OpenClassBean recommendOpenClass;

    /**
     * smallOpenClassList and openClassList share an element type but are distinct fields, so
     * filling one leaves the other null.
     */
    private List<OpenClassBean> smallOpenClassList;

    private List<ClassCategoryOpenClassBean> openClassCategoryList;

    private List<OpenClassBean> openClassList;

    public OpenClassBean getRecommendOpenClass() {
        return recommendOpenClass;
    }

    public void setRecommendOpenClass(OpenClassBean recommendOpenClass) {
        this.recommendOpenClass = recommendOpenClass;
    }

    public List<OpenClassBean> getSmallOpenClassList() {
        return smallOpenClassList;
    }

    public void setSmallOpenClassList(List<OpenClassBean> smallOpenClassList) {
        this.smallOpenClassList = smallOpenClassList;
    }

    public List<ClassCategoryOpenClassBean> getOpenClassCategoryList() {
        return openClassCategoryList;
    }

    public void setOpenClassCategoryList(List<ClassCategoryOpenClassBean> openClassCategoryList) {
        this.openClassCategoryList = openClassCategoryList;
    }

    public List<OpenClassBean> getOpenClassList() {
        return openClassList;
    }

    /**
     * The list object is kept exactly as passed; null is accepted and is returned as null.
     */
    public void setOpenClassList(List<OpenClassBean> openClassList) {
        this.openClassList = openClassList;
    }
}

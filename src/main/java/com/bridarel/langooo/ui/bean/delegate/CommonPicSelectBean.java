/*
 * Represents one cell in a picture picker list, holding a picture address, a flag for the add
 * entry and a delete-button mode. Its item type is fixed to ITEM_COMMON_PIC_SELECT on
 * construction.
 */
package com.bridarel.langooo.ui.bean.delegate;

import com.bridarel.langooo.ui.bean.DelegateSuperBean;

/**
 * 图片选择
 */

public class CommonPicSelectBean extends DelegateSuperBean {

    /**
     * Defaults to false, so a new bean is not the add entry until setAddPic(true) is called.
     */
    private boolean isAddPic = false;
    private String picUrl;// 展示图片
    /**
     * 0:默认不展示删除按钮
     * 1:展示删除按钮
     */
    private int showType = 0;

    public CommonPicSelectBean() {
        setItemType(ITEM_COMMON_PIC_SELECT);
    }

    /**
     * Values other than 0 and 1 are stored unchanged; nothing here limits the range.
     */
    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public boolean isAddPic() {
        return isAddPic;
    }

    public void setAddPic(boolean addPic) {
        isAddPic = addPic;
    }


}

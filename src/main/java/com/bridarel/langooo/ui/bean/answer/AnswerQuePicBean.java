/*
 * Wraps a single picture address as a list item whose type is fixed to ITEM_ANSWER_QUE_PIC at
 * construction.
 */
package com.bridarel.langooo.ui.bean.answer;

import com.bridarel.langooo.ui.bean.DelegateSuperBean;

public class AnswerQuePicBean extends DelegateSuperBean {
    //所需要展示的图片


    private String picUrl;

    public AnswerQuePicBean(){
        setItemType(ITEM_ANSWER_QUE_PIC);
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}

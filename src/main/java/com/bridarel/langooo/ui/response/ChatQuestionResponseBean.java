/*
 * Holds a list of ChatQuestionBean items together with a background image string and a title for
 * one response, with plain accessors.
 */
package com.bridarel.langooo.ui.response;

import com.bridarel.langooo.ui.bean.ChatQuestionBean;

import java.util.List;

public class ChatQuestionResponseBean {

    /**
     * The setter stores the list reference and the getter returns it; it is null until set, and
     * neither the list nor its entries are checked.
     */
    private List<ChatQuestionBean> tblEasyTalkTestVos;
    private String backGroundImg;
    private String title;

    public List<ChatQuestionBean> getTblEasyTalkTestVos() {
        return tblEasyTalkTestVos;
    }

    public void setTblEasyTalkTestVos(List<ChatQuestionBean> tblEasyTalkTestVos) {
        this.tblEasyTalkTestVos = tblEasyTalkTestVos;
    }

    public String getBackGroundImg() {
        return backGroundImg;
    }

    public void setBackGroundImg(String backGroundImg) {
        this.backGroundImg = backGroundImg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Prints the list through its own toString and the two strings quoted, e.g. title='null'
        // when unset.
        return "ChatQuestionResponseBean{" +
                "tblEasyTalkTestVos=" + tblEasyTalkTestVos +
                ", backGroundImg='" + backGroundImg + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}

/*
 * Holds two article Strings, chineseArticle and englishArticle, plus a toggle, tagging itself
 * ITEM_READ_LISTEN_SUBTITLE through the inherited setItemType.
 */
package com.bridarel.langooo.ui.bean;

public class ListenSentenceBean extends DelegateSuperBean {
    private String chineseArticle, englishArticle;
    /**
     * Starts false and changes only through setShowChinese; nothing in this class ties it to
     * whether chineseArticle is set.
     */
    private boolean isShowChinese = false;

    public ListenSentenceBean() {
        setItemType(ITEM_READ_LISTEN_SUBTITLE);
    }

    public String getChineseArticle() {
        return chineseArticle;
    }

    public void setChineseArticle(String chineseArticle) {
        this.chineseArticle = chineseArticle;
    }

    public String getEnglishArticle() {
        return englishArticle;
    }

    public void setEnglishArticle(String englishArticle) {
        this.englishArticle = englishArticle;
    }

    public boolean isShowChinese() {
        return isShowChinese;
    }

    public void setShowChinese(boolean showChinese) {
        isShowChinese = showChinese;
    }
}

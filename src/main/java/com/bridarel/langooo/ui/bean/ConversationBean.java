/*
 * Holds one conversation theme: its id, title and description, a thumbnail and a full image, share
 * data, view and join counts, a recommend flag and a creation time. Its only constructor gives the
 * instance the ITEM_TYPE_CONVERSATION item type through setItemType, which it inherits from
 * DelegateSuperBean. Everything else is plain setter and getter storage with no checks and no
 * derived values.
 */
package com.bridarel.langooo.ui.bean;

/**
 * Extends DelegateSuperBean so that the item type set in the constructor travels with each
 * instance.
 */
public class ConversationBean extends DelegateSuperBean {
    // 主题id
    private int themeId;
    // 主题描述
    private String themeDesc;
    // 主题标题
    private String themeTitle;
    //缩略图
    private String themeSmallImg ;
    //实图
    private String themeImg;
    //分享
    private ShareBean shareResponseVo;
    //查看数
    private int  toViewTotalNum ;
    //是否可以今日推荐
    private int isRecommod ;
    //参与数
    private int joinTotalNum ;
    //创建时间
    private String createTime ;

    /**
     * Sets the item type at creation, so every new instance starts as ITEM_TYPE_CONVERSATION until
     * some later setItemType call changes it.
     */
    public ConversationBean() {
        setItemType(ITEM_TYPE_CONVERSATION);
    }

    /**
     * The recommend flag is an int that accepts any value, and it defaults to 0.
     */
    public int getIsRecommod() {
        return isRecommod;
    }

    public void setIsRecommod(int isRecommod) {
        this.isRecommod = isRecommod;
    }

    public String getThemeSmallImg() {
        return themeSmallImg;
    }

    public void setThemeSmallImg(String themeSmallImg) {
        this.themeSmallImg = themeSmallImg;
    }

    public String getThemeDesc() {
        return themeDesc;
    }

    public void setThemeDesc(String themeDesc) {
        this.themeDesc = themeDesc;
    }

    public int getThemeId() {
        return themeId;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public String getThemeImg() {
        return themeImg;
    }

    public void setThemeImg(String themeImg) {
        this.themeImg = themeImg;
    }

    public String getThemeTitle() {
        return themeTitle;
    }

    public void setThemeTitle(String themeTitle) {
        this.themeTitle = themeTitle;
    }

    /**
     * The view count and the join count are separate fields that are set independently, and
     * neither is incremented here.
     */
    public int getToViewTotalNum() {
        return toViewTotalNum;
    }

    public void setToViewTotalNum(int toViewTotalNum) {
        this.toViewTotalNum = toViewTotalNum;
    }

    /**
     * The nested ShareBean is held by reference and is null until set.
     */
    public ShareBean getShareResponseVo() {
        return shareResponseVo;
    }

    public void setShareResponseVo(ShareBean shareResponseVo) {
        this.shareResponseVo = shareResponseVo;
    }

    public int getJoinTotalNum() {
        return joinTotalNum;
    }

    public void setJoinTotalNum(int joinTotalNum) {
        this.joinTotalNum = joinTotalNum;
    }

    /**
     * The creation time here is a String, unlike CourseBean's long createTime.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}

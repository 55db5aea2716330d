/*
 * Holds the details of one mark as plain mutable state: every field has a getter and setter, and
 * an instance is filled either field by field through the no-arg constructor and setters, or
 * mostly at once through the long constructor. The boxed Integer fields stay null until set, while
 * the int fields autherId and coursePackageId read 0, so callers must null-check the boxed ones
 * before unboxing. categoryList and shareResponse hold other bean types from this package, and
 * toString builds a one-line text form of most fields.
 */
package com.bridarel.langooo.ui.bean;

import java.util.List;

public class MarkDetailsBean {

    /**
     * id : 1
     * markCategoryId : 66589ac7490c4219923cd28140dc06a7
     * markCategoryName : ABS
     * markType : 1
     * coverImg :
     * sentenceId : 1805
     * wordText : abecedarian
     * phrase : abecedarian
     * createUser : 1805
     * translatedPhrase : 识字的
     * markResId : 33
     * markResType : 1
     * webLinkUrl :
     * "autherId": 5,
     * shareResponse : xxxxxxxxxxxx
     * thumbnail :
     */

    private Integer id;
    /**
     * Kept as a String rather than a number; nothing here checks its format.
     */
    private String markCategoryId;
    private String markCategoryName;
    private Integer markType;
    private String coverImg;
    private Integer sentenceId;
    private String wordText;
    private String phrase;
    private Integer createUser;
    private String translatedPhrase;
    private Integer markResId;
    private Integer markResType;
    private String webLinkUrl;
    /**
     * Holds the caller's list reference as given by the constructor or setter, so later changes to
     * that list show through getCategoryList; null until assigned.
     */
    private List<MarkBean> categoryList;
    private String thumbnail;
    /**
     * Nested share data, stored by reference and null until set.
     */
    private ShareBean shareResponse;
    /**
     * Primitive int, so it reads 0 when never set, unlike the boxed fields, which read null; a
     * stored 0 cannot be told apart from an absent value.
     */
    private int autherId;
    /**
     * Also a primitive that reads 0 by default; it is assigned only by the long constructor or
     * setCoursePackageId.
     */
    private int coursePackageId;
    /**
     * Not a constructor parameter: only setContent assigns it, so it stays null after either
     * constructor.
     */
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCoursePackageId() {
        return coursePackageId;
    }

    public void setCoursePackageId(int coursePackageId) {
        this.coursePackageId = coursePackageId;
    }

    public int getAutherId() {
        return autherId;
    }

    public void setAutherId(int autherId) {
        this.autherId = autherId;
    }

    /**
     * Creates an empty bean with all reference fields null and both ints 0, for code that fills it
     * through setters.
     */
    public MarkDetailsBean() {
    }

    /**
     * Takes the fields in declaration order except content, and assigns each argument as given
     * with no checks, so nulls are accepted for every boxed or reference parameter. For example,
     * passing null for markType makes getMarkType return null, and assigning that to an int would
     * throw NullPointerException on unboxing.
     */
    public MarkDetailsBean(Integer id, String markCategoryId, String markCategoryName, Integer markType, String coverImg, Integer sentenceId, String wordText, String phrase, Integer createUser, String translatedPhrase, Integer markResId, Integer markResType, String webLinkUrl, List<MarkBean> categoryList, String thumbnail, ShareBean shareResponse,int autherId,int coursePackageId) {
        this.id = id;
        this.markCategoryId = markCategoryId;
        this.markCategoryName = markCategoryName;
        this.markType = markType;
        this.coverImg = coverImg;
        this.sentenceId = sentenceId;
        this.wordText = wordText;
        this.phrase = phrase;
        this.createUser = createUser;
        this.translatedPhrase = translatedPhrase;
        this.markResId = markResId;
        this.markResType = markResType;
        this.webLinkUrl = webLinkUrl;
        this.categoryList = categoryList;
        this.thumbnail = thumbnail;
        this.shareResponse = shareResponse;
        this.autherId=autherId;
        this.coursePackageId=coursePackageId;
    }

    public ShareBean getShareResponse() {
        return shareResponse;
    }

    public void setShareResponse(ShareBean shareResponse) {
        this.shareResponse = shareResponse;
    }

    public List<MarkBean> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<MarkBean> categoryList) {
        this.categoryList = categoryList;
    }

    /**
     * Returns the boxed value, which is null if neither a constructor argument nor setId supplied
     * one.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getMarkCategoryId() {
        return markCategoryId;
    }

    public void setMarkCategoryId(String markCategoryId) {
        this.markCategoryId = markCategoryId;
    }

    public String getMarkCategoryName() {
        return markCategoryName;
    }

    public void setMarkCategoryName(String markCategoryName) {
        this.markCategoryName = markCategoryName;
    }

    public Integer getMarkType() {
        return markType;
    }

    public void setMarkType(Integer markType) {
        this.markType = markType;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public Integer getSentenceId() {
        return sentenceId;
    }

    public void setSentenceId(Integer sentenceId) {
        this.sentenceId = sentenceId;
    }

    public String getWordText() {
        return wordText;
    }

    public void setWordText(String wordText) {
        this.wordText = wordText;
    }

    public String getPhrase() {
        return phrase;
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }

    public Integer getCreateUser() {
        return createUser;
    }

    public void setCreateUser(Integer createUser) {
        this.createUser = createUser;
    }

    public String getTranslatedPhrase() {
        return translatedPhrase;
    }

    public void setTranslatedPhrase(String translatedPhrase) {
        this.translatedPhrase = translatedPhrase;
    }

    public Integer getMarkResId() {
        return markResId;
    }

    public void setMarkResId(Integer markResId) {
        this.markResId = markResId;
    }

    public Integer getMarkResType() {
        return markResType;
    }

    public void setMarkResType(Integer markResType) {
        this.markResType = markResType;
    }

    public String getWebLinkUrl() {
        return webLinkUrl;
    }

    public void setWebLinkUrl(String webLinkUrl) {
        this.webLinkUrl = webLinkUrl;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public String toString() {
        // String concatenation prints any null field as the text null instead of failing; String
        // fields are wrapped in single quotes, while numbers, the list and shareResponse are
        // printed bare through their own string forms.
        return "MarkDetailsBean{" +
                "id=" + id +
                ", markCategoryId='" + markCategoryId + '\'' +
                ", markCategoryName='" + markCategoryName + '\'' +
                ", markType=" + markType +
                ", coverImg='" + coverImg + '\'' +
                ", sentenceId=" + sentenceId +
                ", wordText='" + wordText + '\'' +
                ", phrase='" + phrase + '\'' +
                ", createUser=" + createUser +
                ", translatedPhrase='" + translatedPhrase + '\'' +
                ", markResId=" + markResId +
                ", markResType=" + markResType +
                ", webLinkUrl='" + webLinkUrl + '\'' +
                ", categoryList=" + categoryList +
                ", thumbnail='" + thumbnail + '\'' +
                ", shareResponse=" + shareResponse +
                ", autherId=" + autherId +
                '}';
    }
}

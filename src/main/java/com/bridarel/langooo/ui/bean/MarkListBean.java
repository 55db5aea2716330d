/*
 * Carries one entry of a mark list with two groups of fields: the eleven-argument constructor
 * fills id through isCilck, while markResId, title, labelIds, teacherId, ids and content can only
 * be assigned through their setters. Boxed fields are null and primitives 0 until set. The isCilck
 * flag starts false and has a plain getter and setter that no other member reads. toString prints
 * only the constructor group.
 */
package com.bridarel.langooo.ui.bean;

import java.util.List;

public class MarkListBean {

    /**
     * id : 2
     * markCategoryId : 66589ac7490c4219923cd28140dc06a7
     * markType : 2
     * sentenceId : 235
     * wordText : victorious
     * phrase : The champion team brought victorious home last night.
     * createUser : 1805
     * translatedPhrase : 得胜的；另外的
     * createDate : 1560821814000
     * recordList : []
     */
    private Integer markResId;

    private String title;

    private String labelIds;

    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int teacherId;

    /**
     * Kept as a single String; this class does not split or parse it.
     */
    private String ids;

    private String content;

    private Integer id;
    private String markCategoryId;
    private Integer markType;
    private Integer sentenceId;
    private String wordText;
    private String phrase;
    private Integer createUser;
    private String translatedPhrase;
    /**
     * Primitive long, so it reads 0 when never set; the value is stored and returned unchanged.
     */
    private long createDate;
    /**
     * Stores the caller's list reference as given, so changes to that list are visible through
     * getRecordList; null until assigned.
     */
    private List<MarkBean> recordList;
    /**
     * The false initializer runs before any constructor body, so the no-arg constructor leaves it
     * false and the full constructor then overwrites it with its argument.
     */
    private boolean isCilck = false;

    /**
     * Leaves every field at its default: references null, teacherId and createDate 0, isCilck
     * false.
     */
    public MarkListBean() {
    }

    /**
     * Assigns only the first group of fields; markResId, title, labelIds and content stay null and
     * teacherId stays 0 until their setters are called.
     */
    public MarkListBean(Integer id, String markCategoryId, Integer markType, Integer sentenceId, String wordText, String phrase, Integer createUser, String translatedPhrase, long createDate, List<MarkBean> recordList, boolean isCilck) {
        this.id = id;
        this.markCategoryId = markCategoryId;
        this.markType = markType;
        this.sentenceId = sentenceId;
        this.wordText = wordText;
        this.phrase = phrase;
        this.createUser = createUser;
        this.translatedPhrase = translatedPhrase;
        this.createDate = createDate;
        this.recordList = recordList;
        this.isCilck = isCilck;
    }

    public Integer getMarkResId() {
        return markResId;
    }

    public void setMarkResId(Integer markResId) {
        this.markResId = markResId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLabelIds() {
        return labelIds;
    }

    public void setLabelIds(String labelIds) {
        this.labelIds = labelIds;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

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

    public Integer getMarkType() {
        return markType;
    }

    public void setMarkType(Integer markType) {
        this.markType = markType;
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

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public List<MarkBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<MarkBean> recordList) {
        this.recordList = recordList;
    }

    /**
     * With the getter named isCilck and the setter setCilck, JavaBeans-style introspection sees
     * this flag as a boolean property named cilck.
     */
    public boolean isCilck() {
        return isCilck;
    }

    public void setCilck(boolean cilck) {
        isCilck = cilck;
    }

    @Override
    public String toString() {
        // Prints the constructor-filled fields only, with Strings in single quotes and null fields
        // shown as the text null.
        return "MarkListBean{" +
                "id=" + id +
                ", markCategoryId='" + markCategoryId + '\'' +
                ", markType=" + markType +
                ", sentenceId=" + sentenceId +
                ", wordText='" + wordText + '\'' +
                ", phrase='" + phrase + '\'' +
                ", createUser=" + createUser +
                ", translatedPhrase='" + translatedPhrase + '\'' +
                ", createDate=" + createDate +
                ", recordList=" + recordList +
                ", isCilck=" + isCilck +
                '}';
    }
}

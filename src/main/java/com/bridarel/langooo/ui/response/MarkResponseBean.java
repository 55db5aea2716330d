/*
 * Represents one mark record: a String ids, a numeric id, a category id, a mark type, a sentence
 * id, the word text, a creator, a delete flag, and a resource id and type. All numeric fields are
 * Integer, so any of them may be null, and the nine-argument constructor fills every field except
 * ids. Apart from the accessors, toString is the only method that reads several fields at once.
 */
package com.bridarel.langooo.ui.response;

public class MarkResponseBean {
    /**
     * ids is a String kept apart from the Integer id; the full constructor never sets it and
     * toString leaves it out, so it is reachable only through setIds and getIds.
     */
    private String ids;

    private Integer id;// ID

    /**
     * Unlike id, sentenceId and markResId, the category id is a String.
     */
    private String markCategoryId;// 主题ID

    private Integer markType;//标记类型 1单词 2句子

    private Integer sentenceId;// 句子ID

    private String wordText;// 单词

    private Integer createUser;// 创建人

    private Integer idDelete;// 是否删除 0：未删除 1：已删除

    private Integer markResId;// 标记资源ID

    private Integer markResType;//标记资源 0文章识别1单词识别2电子书解析

    public MarkResponseBean() {
    }

    /**
     * Assigns the nine arguments to the same-named fields; passing null for any Integer leaves
     * that field null, and unboxing it later throws NullPointerException.
     */
    public MarkResponseBean(Integer id, String markCategoryId, Integer markType, Integer sentenceId, String wordText,
                            Integer createUser, Integer idDelete, Integer markResId, Integer markResType) {
        this.id = id;
        this.markCategoryId = markCategoryId;
        this.markType = markType;
        this.sentenceId = sentenceId;
        this.wordText = wordText;
        this.createUser = createUser;
        this.idDelete = idDelete;
        this.markResId = markResId;
        this.markResType = markResType;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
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

    public Integer getCreateUser() {
        return createUser;
    }

    public void setCreateUser(Integer createUser) {
        this.createUser = createUser;
    }

    public Integer getIdDelete() {
        return idDelete;
    }

    public void setIdDelete(Integer idDelete) {
        this.idDelete = idDelete;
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

    /**
     * Wraps String fields in single quotes and prints Integers bare, with null fields shown as
     * null.
     */
    @Override
    public String toString() {
        return "MarkResponseBean{" +
                "id=" + id +
                ", markCategoryId='" + markCategoryId + '\'' +
                ", markType=" + markType +
                ", sentenceId=" + sentenceId +
                ", wordText='" + wordText + '\'' +
                ", createUser=" + createUser +
                ", idDelete=" + idDelete +
                ", markResId=" + markResId +
                ", markResType=" + markResType +
                '}';
    }
}

/*
 * Builds mark requests for sentences, words and resources. Each of its nine constructors sets a
 * different subset of fields, and anything a constructor does not set stays 0 or null. Two
 * constructors fix markType themselves, 2 for a word and 1 for a sentence, matching the field
 * comment. One fixes markType to 3 and markResType to 4. Setters can still change any field after
 * construction.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class MarkRequestBean extends BaseRequestBean {

    /**
     * Sets markCategoryId, markType and ids; sentenceId, wordText and the resource fields stay at
     * their defaults.
     */
    public MarkRequestBean(String markCategoryId, int markType, String ids) {

        this.setMarkCategoryId(markCategoryId);
        this.setMarkType(markType);
        this.setIds(ids);
    }


    /**
     * Like the three-argument form above but leaves markType at 0.
     */
    public MarkRequestBean(String markCategoryId, String ids) {
        this.setMarkCategoryId(markCategoryId);
        this.setIds(ids);
    }

    /**
     * Assigns fields directly and hard-codes markType=3 and markResType=4; markCategoryId, ids and
     * coursePackageId keep their defaults.
     */
    public MarkRequestBean(int markResId, String teacherId, String content) {
        this.markType = 3;
        this.markResId = markResId;
        this.markResType = 4;
        this.teacherId = teacherId;
        this.content = content;
    }

    /// <summary>
    /// 句子标记
    /// </summary>
    public MarkRequestBean(int markType, int sentenceId, int markResId, int markResType, int coursePackageId) {
        // Sentence form: sentenceId is set and wordText stays null. markType comes from the caller
        // and is not forced to 1.
        this.setMarkType(markType);
        this.setSentenceId(sentenceId);
        this.setMarkResId(markResId);
        this.setMarkResType(markResType);
        this.setCoursePackageId(coursePackageId);
    }

    /// <summary>
    /// 单词标记
    /// </summary>
    public MarkRequestBean(int markType, String wordText, int markResId, int markResType, int coursePackageId) {
        // Word form: its String second parameter is what separates it from the sentence
        // constructor, which takes an int there. sentenceId stays 0.
        this.setMarkType(markType);
        this.setWordText(wordText);
        this.setMarkResId(markResId);
        this.setMarkResType(markResType);
        this.setCoursePackageId(coursePackageId);
    }

    public MarkRequestBean(String markCategoryId, int markType, int sentenceId, String wordText,
                           int markResId, int markResType, int coursePackageId) {
        // Sets both sentenceId and wordText, so the caller passes 0 or null for whichever one does
        // not apply.
        this.setMarkCategoryId(markCategoryId);
        this.setMarkType(markType);
        this.setSentenceId(sentenceId);
        this.setWordText(wordText);
        this.setMarkResId(markResId);
        this.setMarkResType(markResType);
        this.setCoursePackageId(coursePackageId);


    }

    /// <summary>
    /// 添加单词标记
    /// </summary>
    public MarkRequestBean(String markCategoryId, String wordText, int id) {
        // Forces markType to 2 and sets id. For example, new MarkRequestBean("5", "hello", 9)
        // gives markType=2, wordText=hello, id=9 and sentenceId=0.
        this.setMarkCategoryId(markCategoryId);
        this.setMarkType(2);
        this.setWordText(wordText);
        this.setId(id);
    }

    /// <summary>
    /// 添加句子标记
    /// </summary>
    public MarkRequestBean(String markCategoryId, int sentenceId, int id) {
        // Forces markType to 1. The signature (String, int, int) differs from the word form's
        // (String, String, int) only in the second parameter's type, so passing a String there
        // selects the word constructor.
        this.setMarkType(1);
        this.setMarkCategoryId(markCategoryId);
        this.setSentenceId(sentenceId);
        this.setId(id);
    }

    /**
     * Same as the word constructor above but without coursePackageId, which stays 0. The setters
     * run in a different order from the parameters, which has no effect because each writes its
     * own field.
     */
    public MarkRequestBean(int markType, String wordText, int markResId, int markResType) {
        this.setMarkType(markType);
        this.setWordText(wordText);
        this.setMarkResType(markResType);
        this.setMarkResId(markResId);
    }


    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private String content;


    /**
     * ids is a single String; how several ids are joined into it is decided by callers.
     */
    private String ids;

    private String teacherId;

    /**
     * 课程包Id
     */
    private int coursePackageId;


    /**
     * 标记类别Id
     */
    private String markCategoryId;

    /**
     * 标记类型id  1句子 2单词
     */
    private int markType;

    /**
     * 句子Id
     */
    private int sentenceId;

    /**
     * 单词
     */
    private String wordText;

    /// <summary>
    /// 标记资源Id
    /// </summary>
    private int markResId;
    /// <summary>
    /// 标记资源类型
    /// </summary>
    private int markResType;

    public int getCoursePackageId() {
        return coursePackageId;
    }

    public void setCoursePackageId(int coursePackageId) {
        this.coursePackageId = coursePackageId;
    }

    public String getMarkCategoryId() {
        return markCategoryId;
    }

    public void setMarkCategoryId(String markCategoryId) {
        this.markCategoryId = markCategoryId;
    }

    public int getMarkType() {
        return markType;
    }

    public void setMarkType(int markType) {
        this.markType = markType;
    }

    public int getSentenceId() {
        return sentenceId;
    }

    public void setSentenceId(int sentenceId) {
        this.sentenceId = sentenceId;
    }

    public String getWordText() {
        return wordText;
    }

    public void setWordText(String wordText) {
        this.wordText = wordText;
    }

    /**
     * id is set only by the word and sentence add constructors or by setId; every other
     * constructor leaves it at 0.
     */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMarkResId() {
        return markResId;
    }

    public void setMarkResId(int markResId) {
        this.markResId = markResId;
    }

    public int getMarkResType() {
        return markResType;
    }

    public void setMarkResType(int markResType) {
        this.markResType = markResType;
    }

}

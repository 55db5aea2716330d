/*
 * Carries paging values, a type, a topic id and topic text fields for a request, all as Strings.
 * No constructor is declared, so callers fill each field through its setter, and any field left
 * unset stays null.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

public class AnswerQueRequestBean extends BaseRequestBean {

    //第几页
    private String page;

    public String getPage() {
        return page;
    }

    /**
     * The page number is taken as text, so callers convert any int before setting it; nothing here
     * checks that the value is numeric.
     */
    public void setPage(String page) {
        this.page = page;
    }

    public String getPagesize() {
        return pagesize;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTopicsId() {
        return topicsId;
    }

    public void setTopicsId(String topicsId) {
        this.topicsId = topicsId;
    }
    //每页记录数
    private String pagesize;
    /**
     * type is a String here, unlike the int type fields of the other beans in this package, and it
     * stays null until setType is called.
     */
    private String type;
    // 话题id
    private String topicsId;

    private String content;
    /**
     * This is a single String, not a collection; how several entries are joined into it is left to
     * the caller.
     */
    private String topicImageList;
    private String topicsTitle;
    private String topicsDesc;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTopicsTitle() {
        return topicsTitle;
    }

    public void setTopicsTitle(String topicsTitle) {
        this.topicsTitle = topicsTitle;
    }

    public String getTopicsDesc() {
        return topicsDesc;
    }

    public void setTopicsDesc(String topicsDesc) {
        this.topicsDesc = topicsDesc;
    }

    public String getTopicImageList() {
        return topicImageList;
    }

    public void setTopicImageList(String topicImageList) {
        this.topicImageList = topicImageList;
    }
}

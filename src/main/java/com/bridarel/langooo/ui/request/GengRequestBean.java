/*
 * Gathers optional query parameters for many different server calls into one bean built on
 * BaseRequestBean. Every field is text, even paging values such as page and pagesize, so callers
 * turn numbers into strings before setting them. Each setter only stores its argument. Fields that
 * are not set stay null, and nothing in this class reads them back.
 */
package com.bridarel.langooo.ui.request;

import com.bridarel.langooo.api.base.BaseRequestBean;

/**
 * The general request: each screen sets the few fields its call needs, all as text.
 */
public class GengRequestBean extends BaseRequestBean {
    private String id;
    private String type;
    /**
     * Paging is text here: a caller asking for page 2 with 20 items sets "2" and "20" rather than
     * ints.
     */
    private String page;
    private String pagesize;
    private String topicId;
    private String topicType;
    private String themeId;
    private String taskId;
    private String chapterid;
    private String categroyId;
    private String platformCategroyId;
    /**
     * The name is plural but the field is a single String, so any group of ids must already be
     * joined into one string by the caller.
     */
    private String useCategroyIds;
    private String keyWords;
    private String isHotSatus;
    private String summaryStatus;
    private String noticeFlag;
    private String beInvitePhone;
    private String beInviteUid;
    private String traceStr;

    /**
     * Setters return void, so calls cannot be chained. Setting a field again overwrites the
     * earlier value.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setChapterid(String chapterid) {
        this.chapterid = chapterid;
    }

    public void setCategroyId(String categroyId) {
        this.categroyId = categroyId;
    }

    public void setPlatformCategroyId(String platformCategroyId) {
        this.platformCategroyId = platformCategroyId;
    }

    public void setUseCategroyIds(String useCategroyIds) {
        this.useCategroyIds = useCategroyIds;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public void setIsHotSatus(String isHotSatus) {
        this.isHotSatus = isHotSatus;
    }

    public void setSummaryStatus(String summaryStatus) {
        this.summaryStatus = summaryStatus;
    }

    public void setNoticeFlag(String noticeFlag) {
        this.noticeFlag = noticeFlag;
    }

    public void setBeInvitePhone(String beInvitePhone) {
        this.beInvitePhone = beInvitePhone;
    }

    public void setBeInviteUid(String beInviteUid) {
        this.beInviteUid = beInviteUid;
    }

    public void setTraceStr(String traceStr) {
        this.traceStr = traceStr;
    }
}
